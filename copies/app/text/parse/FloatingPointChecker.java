/*
 * Validates floating-point text without parsing it, using one index that moves from the front and
 * one that moves from the back. Surrounding characters up to space are skipped in place. A sign, a
 * hexadecimal or decimal mantissa, an optional exponent and one f or d suffix are then matched in
 * order. The method returns as soon as a rule fails or the end is reached.
 */
package app.text.parse;

public abstract class FloatingPointChecker extends NumberCheckBase {

    // Checks whether the trimmed string is a decimal or hexadecimal floating-point literal,
    // "NaN" or "Infinity", with an optional sign, exponent and f/d suffix.
    public static final boolean isValidFloat(String str) {
        // length holds the last index, not the size, so an empty string gives -1 and fails the
        // check below; trimming moves indexes instead of copying the string.
        int length = str.length() - 1;
        int pos = 0;
        while (pos <= length && str.charAt(pos) <= ' ') {
            pos++;
        }
        if (pos > length) {
            return false;
        }
        while (length > pos && str.charAt(length) <= ' ') {
            length--;
        }
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos++;
        }
        if (pos > length) {
            return false;
        }
        boolean isHex;
        if (str.charAt(pos) == '0') {
            int next = pos + 1;
            // A lone zero such as "-0" is valid and returns before any hex or decimal scanning.
            if (next > length) {
                return true;
            }
            // OR-ing with 0x20 lowercases the letter, so both "0x" and "0X" start the hexadecimal
            // form.
            if ((str.charAt(next) | 0x20) == 120) {
                pos += 2;
                int intEnd = pos;
                while (intEnd <= length) {
                    char charAt = str.charAt(intEnd);
                    // The masked subtraction wraps characters below the range to large values, so
                    // one comparison each keeps only 0-9 and a-f or A-F in the loop.
                    if ((charAt - 48 & 0xffff) >= 10 && ((charAt | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                    }
                    intEnd++;
                }
                boolean hasIntDigits = pos != intEnd;
                // Reaching the end inside the hex mantissa fails because this form needs a p
                // exponent; "0x1A" returns false.
                if (intEnd <= length) {
                    boolean hasFracDigits;
                    if (str.charAt(intEnd) == '.') {
                        intEnd++;
                        int fracEnd = intEnd;
                        while (fracEnd <= length) {
                            char charAt = str.charAt(fracEnd);
                            if ((charAt - 48 & 0xffff) >= 10 && ((charAt | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                            fracEnd++;
                        }
                        hasFracDigits = intEnd != fracEnd;
                        intEnd = fracEnd;
                    } else {
                        hasFracDigits = false;
                    }
                    // At least one hex digit is needed on one side of the point, so "0x.p1" is
                    // rejected.
                    if (hasIntDigits || hasFracDigits) {
                        pos = intEnd;
                    } else {
                        pos = -1;
                    }
                } else {
                    pos = -1;
                }
                if (pos == -1 || pos > length) {
                    return false;
                }
                isHex = true;
            } else {
                isHex = false;
            }
        } else {
            isHex = false;
        }
        if (!isHex) {
            int intEnd = pos;
            while (intEnd <= length && (str.charAt(intEnd) - 48 & 0xffff) < 10) {
                intEnd++;
            }
            boolean hasIntDigits = pos != intEnd;
            if (intEnd > length) {
                pos = intEnd;
            } else {
                boolean hasFracDigits;
                if (str.charAt(intEnd) == '.') {
                    intEnd++;
                    pos = intEnd;
                    while (pos <= length && (str.charAt(pos) - 48 & 0xffff) < 10) {
                        pos++;
                    }
                    hasFracDigits = intEnd != pos;
                } else {
                    pos = intEnd;
                    hasFracDigits = false;
                }
                // With no digits at all, the remaining length picks a word: three characters pick
                // NaN and eight pick Infinity. The word is accepted only when
                // MoneyViewUpdater.indexOf returns pos.
                if (!hasIntDigits && !hasFracDigits) {
                    String special;
                    if (length == pos + 2) {
                        special = "NaN";
                    } else if (length == pos + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || MoneyViewUpdater.indexOf(str, special, pos, false) != pos) {
                        pos = -1;
                    } else {
                        pos = length + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            // Ending right after the mantissa accepts the text, e.g. "12", "1." or ".5".
            if (pos > length) {
                return true;
            }
        }
        int expPos = pos + 1;
        int marker = str.charAt(pos) | 0x20;
        // The marker is e for decimals and p for hex. Any other character passes only as a final f
        // or d on a decimal, so "1.5f" passes and "1.5x" fails.
        if (marker != (isHex ? 112 : 101)) {
            return !isHex && (marker == 102 || marker == 100) && expPos > length;
        }
        if (expPos > length) {
            return false;
        }
        if (str.charAt(expPos) == '+' || str.charAt(expPos) == '-') {
            expPos = pos + 2;
            if (expPos > length) {
                return false;
            }
        }
        while (expPos <= length && (str.charAt(expPos) - 48 & 0xffff) < 10) {
            expPos++;
        }
        if (expPos > length) {
            return true;
        }
        // One f or d may follow the exponent digits in either form, so "1e5d" is accepted here,
        // while "0x1.8p3" already passed at the check above.
        if (expPos == length) {
            int suffix = str.charAt(expPos) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }
}
