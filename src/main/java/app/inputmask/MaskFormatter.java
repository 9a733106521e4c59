/*
 * Walks the mask once, keeping a separate cursor into the text that moves only when a text
 * character is consumed. The placeholder starts as a space and can be changed before format is
 * called.
 */
package app.inputmask;

import java.text.ParseException;

/**
 * Fits text into a mask much as Swing's MaskFormatter does with the literals kept in the value:
 * '#' a digit, 'U' a letter (made upper case), 'L' a letter (made lower case), '?' a letter, 'A' a
 * letter or digit, 'H' a hex digit, '*' any character, '\'' takes the next mask character as a
 * literal; any other mask character is a literal, put in where the text doesn't hold it. Mask
 * positions past the end of the text get the placeholder; text past the end of the mask is dropped.
 */
public class MaskFormatter {
    private final String mask;
    private char placeholder = ' ';

    public MaskFormatter(String mask) {
        this.mask = mask;
    }

    public char getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(char placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Throws ParseException at the offset of the first character of value that does not fit.
     */
    public String format(String value) throws ParseException {
        // index points into value. A literal that the text does not hold leaves it in place, so
        // the same text character meets the next mask position. With mask "##-##", "1234" gives
        // "12-34". "12-34" also gives "12-34", because its '-' is consumed. "12" gives "12-"
        // followed by two placeholders.
        StringBuilder result = new StringBuilder();
        int index = 0;
        for (int i = 0; i < mask.length(); i++) {
            char m = mask.charAt(i);
            boolean literal = false;
            // A quote as the last mask character has nothing to escape, so it is written out as a
            // literal quote.
            if (m == '\'' && i + 1 < mask.length()) {
                m = mask.charAt(++i);
                literal = true;
            }
            boolean inValue = index < value.length();
            char c = inValue ? value.charAt(index) : 0;
            if (literal || "#UL?AH*".indexOf(m) < 0) {
                result.append(m);
                // Typed key by key, the text lacks the literal: it is put in, "А1" becomes "А 1".
                if (inValue && c != m) continue;
            } else if (!inValue) {
                result.append(placeholder);
            } else if (accepts(m, c)) {
                result.append(m == 'U' ? Character.toUpperCase(c) : m == 'L' ? Character.toLowerCase(c) : c);
            } else {
                // The offset is a position in value, not in the mask. After an inserted literal
                // the two differ.
                throw new ParseException("Invalid character: " + c, index);
            }
            index++;
        }
        return result.toString();
    }

    private static boolean accepts(char rule, char c) {
        switch (rule) {
            case '#':
                return Character.isDigit(c);
            case 'U':
            case 'L':
            case '?':
                return Character.isLetter(c);
            case 'A':
                return Character.isLetterOrDigit(c);
            case 'H':
                return Character.digit(c, 16) >= 0;
            default:
                return true;
        }
    }
}
