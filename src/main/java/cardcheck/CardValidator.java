package cardcheck;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CardValidator
{
	/**
	 * Accepted card number lengths; the Luhn loop below checks all four entries.
	 */
	public static final int VALID_LENGTHS[] = new int[] { 16, 18, 19, 22 };

	/**
	 * Checks that the cvv code consists of exactly three digits.
	 *
	 * @param cvv - cvv code to validate
	 *
	 * @return true if cvv code is valid
	 */
	public static boolean isValidCvv(String cvv)
	{
		if (cvv == null || cvv.length() == 0)
		{
			return false;
		}

		// Any length other than exactly three digits fails, so four-digit codes are rejected.
		Pattern pattern = Pattern.compile("^[0-9]{3}$");
		Matcher matcher = pattern.matcher(cvv);
		return matcher.matches();
	}

	/**
	 * Check if cc number is valid by using Luhn formula
	 *
	 * @param cardNumber - card number
	 *
	 * @return true if valid
	 */
	public static boolean isValidLuhn(String cardNumber)
	{
		if (cardNumber == null || cardNumber.length() == 0)
		{
			return false;
		}

		Pattern zeroPadded = Pattern.compile("[0]{1,}");
		Matcher  matcher = zeroPadded.matcher(cardNumber);

		// A number made only of zeros passes the Luhn sum, so it is rejected here first.
		if (matcher.matches())
		{
			return false;
		}

		boolean validLength = false;

		for (int i = 0; i < 4; i++)
		{
			if (cardNumber.length() == VALID_LENGTHS[i])
			{
				validLength = true;
			}
		}

		if (!validLength)
		{
			return false;
		}

		// the total sum of all the digits
		int surplus = 0;
		int size = cardNumber.length() - 1;
		int digit;

		// Walks from the rightmost digit; any non-digit character rejects the whole number.
		for (int i = size; i >= 0; i--)
		{
			try
			{
				digit = Integer.parseInt(cardNumber.substring(i, i + 1));
			}
			catch (NumberFormatException e)
			{
				return false;
			}

			// Doubles every second digit counting from the right, e.g. for length 16 the indexes
			// 14, 12, and so on.
			if ((cardNumber.length() - i) % 2 == 0)
			{
				// multiply the digit by 2
				digit *= 2;

				/* If the result is now a two-digit number, then add the two
                 * digits together to get a single digit number.
		 		 */
				if (digit > 9)
				{
					// Example: 7 doubled is 14, which becomes 1 + 4 = 5.
					digit = (digit / 10) + (digit % 10);
				}
			}
			// keep the running sum of doubled and undoubled digits
			surplus += digit;
		}

		return surplus % 10 == 0;
	}

	/**
	 * Validate expiry date. Can't be a date before current (past)
	 *
	 * @param expiry - Expiry date formatted MM/YY
	 *
	 * @return true if valid
	 */
	public static boolean isValidExpiry(String expiry)
	{

		if (expiry == null || expiry.length() == 0)
		{
			return false;
		}

		// Only the exact "MM/YY" length is accepted; the separator character at index 2 is not
		// checked.
		if (expiry.length() == 5)
		{
			int month = 0;
			int year = 0;

			try
			{
				month = Integer.parseInt(expiry.substring(0, 2));
				year = Integer.parseInt(expiry.substring(3, 5));
			}
			catch (NumberFormatException e)
			{
				return false;
			}

			if (!(month >= 1 && month <= 12))
			{
				return false;
			}

			Calendar cal = Calendar.getInstance();
			String currentYear = Integer.toString(cal.get(Calendar.YEAR));
			// keep only the last two digits of the year
			currentYear = currentYear.substring(2);
			// Calendar months are zero-based, so add one to compare with MM.
			int curMonth = cal.get(Calendar.MONTH) + 1;
			int curYear  = Integer.parseInt(currentYear);
			// Example: in year 24, month 5, "05/24" and "12/44" pass, while "04/24" and "01/45"
			// fail.
			boolean valid =

					// it's this year and not an earlier month, or...
					(year == curYear && month >= curMonth) ||

					// it's a later year, but at most 20 years after the current one
					(year > curYear && year <= curYear + 20);

			return valid;
		}

		return false;
	}
}
