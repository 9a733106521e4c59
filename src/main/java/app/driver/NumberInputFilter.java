/*
 * Android InputFilter with four behaviours chosen by the mode given to the constructor: a
 * character whitelist, a decimal-amount limiter and two identical length caps. Each call follows
 * the InputFilter contract: returning null keeps the typed text, returning "" drops it, and any
 * other value replaces it.
 */
package app.driver;

import android.text.InputFilter;
import android.text.Spanned;

public final class NumberInputFilter implements InputFilter {

    public final int mode;


    public NumberInputFilter(int i) {

        this.mode = i;

    }


    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {

        switch (this.mode) {

            case 0:

                StringBuilder sb2 = null;
                if (charSequence != null) {

                    StringBuilder sb = new StringBuilder();

                    int i5 = 0;

                    while (i5 < charSequence.length()) {

                        char charAt = charSequence.charAt(i5);

                        // Mode 0 keeps only digits, '+', space and '-', so "+7 (900)" becomes "+7
                        // 900". A null source gives null, which keeps the input as is.
                        if (Character.isDigit(charAt) || charAt == '+' || charAt == ' ' || charAt == '-') {

                            sb.append(charAt);

                        }

                        i5++;

                    }

                    sb2 = sb;

                }

                return sb2;

            case 1:

                String obj = null;
                // In an empty field, a first "0", "." or "," is refused, so an amount cannot start
                // with them.
                if (spanned == null || spanned.length() == 0) {

                    if ("0".equals(charSequence)) {
                        return "";
                    }

                    if (charSequence != null) {
                        obj = charSequence.toString();
                    }

                    if (".".equals(obj)) {

                        return "";

                    } else {

                        if (charSequence != null) {
                            obj = charSequence.toString();
                        }

                        if (",".equals(obj)) {
                            return "";
                        }

                    }
                }

                if (spanned == null || spanned.length() == 0) {
                    return charSequence != null ? charSequence : "";
                }

                Character character = null;
                if (spanned.length() - 3 >= 0 && spanned.length() - 3 < spanned.length()) {
                    character = Character.valueOf(spanned.charAt(spanned.length() - 3));
                }

                // In a non-empty field the check looks at the current text. If its third character
                // from the end is '.' or ',', two decimals are already present, so "12.50" refuses
                // more input; text longer than 6 characters refuses it too.
                if ((character != null && character.charValue() == '.') || (character != null && character.charValue() == ',') || spanned.length() > 6) {
                    return "";
                }

                return charSequence != null ? charSequence : "";

            case 2:

                // Modes 2 and above accept input only while the current text has at most 9
                // characters.
                return (spanned == null || spanned.length() <= 9) && charSequence != null ? charSequence : "";

            default:

                return (spanned == null || spanned.length() <= 9) && charSequence != null ? charSequence : "";

        }
    }

}
