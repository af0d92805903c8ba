package PrideTia;

/**
 * Calendar date and time of day, as passed between client and server.
 */
public final class DateDef implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Each part is a 32-bit long and nothing here checks ranges, so a month of 13 passes through as
   * is.
   */
  public int year = (int)0;
  public int month = (int)0;
  public int day = (int)0;
  public int hour = (int)0;
  public int minute = (int)0;
  public int second = (int)0;

  public DateDef ()
  {
  }

  public DateDef (int _year, int _month, int _day, int _hour, int _minute, int _second)
  {
    year = _year;
    month = _month;
    day = _day;
    hour = _hour;
    minute = _minute;
    second = _second;
  }
} // class DateDef
