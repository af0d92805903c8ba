package PrideTia;

/**
 * Component that takes part in a benchmark; isWorkGenerator marks the one that produces the workload.
 */
public final class BMComponent implements org.omg.CORBA.portable.IDLEntity
{
  public int type = (int)0;
  public String name = null;
  /**
   * isWorkGenerator is false and type is 0 until they are set or read.
   */
  public boolean isWorkGenerator = false;

  public BMComponent ()
  {
  }

  public BMComponent (int _type, String _name, boolean _isWorkGenerator)
  {
    type = _type;
    name = _name;
    isWorkGenerator = _isWorkGenerator;
  }
} // class BMComponent
