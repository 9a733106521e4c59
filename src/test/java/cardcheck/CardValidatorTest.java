/*
 * Unit-tests CardValidator's three checks: the card number checksum and length, a three-digit CVV,
 * and an MM/YY expiry from this month through twenty years ahead.
 */
package cardcheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class CardValidatorTest {

    @Test
    public void luhnAcceptsOnlyWholeValidNumbersOfTheAcceptedLengths() {
        // The cases cover two accepted lengths, a changed last digit, an unaccepted length, an
        // all-zero number, an embedded space, and null.
        assertTrue(CardValidator.isValidLuhn("4111111111111111"));
        assertTrue(CardValidator.isValidLuhn("4111111111111111110"));
        assertFalse(CardValidator.isValidLuhn("4111111111111112"));
        assertFalse(CardValidator.isValidLuhn("41111111111111110"));
        assertFalse(CardValidator.isValidLuhn("0000000000000000"));
        assertFalse(CardValidator.isValidLuhn("4111 11111111111"));
        assertFalse(CardValidator.isValidLuhn(null));
    }

    @Test
    public void cvvIsExactlyThreeDigits() {
        assertTrue(CardValidator.isValidCvv("123"));
        assertFalse(CardValidator.isValidCvv("1234"));
        assertFalse(CardValidator.isValidCvv("12a"));
        assertFalse(CardValidator.isValidCvv(""));
    }

    @Test
    public void expiryIsThisMonthOrLaterWithinTwentyYears() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to get the 1 to 12 month that the expiry
        // string uses.
        int month = now.get(Calendar.MONTH) + 1;
        // Two-digit year. Example: a four-digit year ending in 26 gives 26, so year + 20 formats
        // as "46".
        int year = now.get(Calendar.YEAR) % 100;
        assertTrue(CardValidator.isValidExpiry(expiry(month, year)));
        assertTrue(CardValidator.isValidExpiry(expiry(1, year + 20)));
        // Twenty years ahead in January is accepted, one year more is not, so the limit counts
        // whole years from the current one.
        assertFalse(CardValidator.isValidExpiry(expiry(1, year + 21)));
        assertFalse(CardValidator.isValidExpiry(expiry(12, year - 1)));
        assertFalse(CardValidator.isValidExpiry(expiry(13, year + 1)));
        // Without the zero pad the month has one digit, and the string is rejected even though the
        // month is valid.
        assertFalse(CardValidator.isValidExpiry("1/30"));
    }

    private static String expiry(int month, int year) {
        // Zero-pads both fields to at least two digits, e.g. (3, 7) gives "03/07"; Locale.ROOT
        // keeps the digits ASCII.
        return String.format(Locale.ROOT, "%02d/%02d", month, year);
    }
}
