package PrineVel.Dtp;

import PrineVel.CxContext;
import PrineVel.Exceptions.DtpDateException;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A date and time for maps and business objects, read from and written to text by a format
 * in which Y stands for the 4-digit year, M the month, D the day, h the hour (0-23), m the
 * minute and s the second, each other character standing for itself (e.g. "Y-M-D h:m:s").
 */
public class DtpDate
{
	private Calendar cal;
	private boolean inGMT;

	/**
	 * The current date and time.
	 */
	public DtpDate() throws DtpDateException
	{
		this(System.currentTimeMillis(), false);
	}

	/**
	 * The given time in milliseconds since 1970, in GMT when inGMT is set, else in local time.
	 */
	public DtpDate(long millis, boolean inGMT) throws DtpDateException
	{
		// Remembered so toString() prints in the same zone the date was made in.
		this.inGMT = inGMT;
		cal = inGMT ? Calendar.getInstance(TimeZone.getTimeZone("GMT")) : Calendar.getInstance();
		cal.setTimeInMillis(millis);
	}

	/**
	 * Reads a local date from text in the given format; fields left out of the format are 0
	 * (the day and month 1).
	 */
	public DtpDate(String date, String format) throws DtpDateException
	{
		cal = Calendar.getInstance();
		// Clearing first makes every field the format lacks take its calendar default instead of
		// the current time.
		cal.clear();
		// Non-lenient, so a day such as February 30 or hour 24 is rejected below rather than
		// rolled over.
		cal.setLenient(false);
		int pos = 0;
		for (int i = 0; i < format.length(); i++) {
			char c = format.charAt(i);
			int field = calendarField(c);
			if (field < 0) {
				if (pos >= date.length() || date.charAt(pos) != c)
					throw badDate(date, format);
				pos++;
				continue;
			}
			int start = pos;
			// The widths cap how many digits a field takes, so "YMD" reads "20240105" as 2024, 01,
			// 05. Fewer digits are accepted when a non-digit follows.
			int maxLen = c == 'Y' ? 4 : 2;
			while (pos < date.length() && pos - start < maxLen && Character.isDigit(date.charAt(pos)))
				pos++;
			if (pos == start)
				throw badDate(date, format);
			int value = Integer.parseInt(date.substring(start, pos));
			// Calendar months count from 0.
			cal.set(field, c == 'M' ? value - 1 : value);
		}
		// Text left over after the format ends makes the date invalid.
		if (pos != date.length())
			throw badDate(date, format);
		try {
			// Computing the time is what makes a non-lenient calendar check the fields.
			cal.getTimeInMillis();
		}
		catch (IllegalArgumentException e) {
			throw badDate(date, format);
		}
	}

	/**
	 * The date as text in the given format, in local time.
	 */
	public String toString(String format)
	{
		return getDate(format, false);
	}

	/**
	 * The date as a business object attribute value ("YMD hms"), in GMT when it was made
	 * so, else in local time.
	 */
	public String toString()
	{
		return getDate("YMD hms", inGMT);
	}

	/**
	 * The date as text in the given format, in GMT when inGMT is set, else in local time.
	 */
	public String getDate(String format, boolean inGMT)
	{
		Calendar c = inGMT ? Calendar.getInstance(TimeZone.getTimeZone("GMT")) : Calendar.getInstance();
		c.setTimeInMillis(cal.getTimeInMillis());
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < format.length(); i++) {
			char f = format.charAt(i);
			int field = calendarField(f);
			if (field < 0) {
				sb.append(f);
				continue;
			}
			// Values shorter than the width are left-padded with zeros, so 9:03 gives "09" and
			// "03". A year over 4 digits prints in full.
			int value = c.get(field) + (f == 'M' ? 1 : 0);
			String digits = Integer.toString(value);
			for (int n = digits.length(); n < (f == 'Y' ? 4 : 2); n++)
				sb.append('0');
			sb.append(digits);
		}
		return sb.toString();
	}

	private static int calendarField(char c)
	{
		switch (c) {
			case 'Y': return Calendar.YEAR;
			case 'M': return Calendar.MONTH;
			case 'D': return Calendar.DAY_OF_MONTH;
			case 'h': return Calendar.HOUR_OF_DAY;
			case 'm': return Calendar.MINUTE;
			case 's': return Calendar.SECOND;
			default: return -1;
		}
	}

	private static DtpDateException badDate(String date, String format)
	{
		return new DtpDateException(CxContext.msgs.generateMsg("Date " + date + " does not match the format " + format, 6));
	}
}
