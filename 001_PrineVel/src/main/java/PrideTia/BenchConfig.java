package PrideTia;

/**
 * Name, type and status of one benchmark definition.
 */
public final class BenchConfig implements org.omg.CORBA.portable.IDLEntity
{
  public String bmname = null;
  /**
   * type and status start at 0 and bmname starts null until they are set.
   */
  public int type = (int)0;
  public int status = (int)0;

  public BenchConfig ()
  {
  }

  public BenchConfig (String _bmname, int _type, int _status)
  {
    bmname = _bmname;
    type = _type;
    status = _status;
  }
} // class BenchConfig
