package PrideTia;

/**
 * A breakpoint set in a collaboration: the scenario it belongs to and the graphic id of its node.
 */
public final class IBreakPoint implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Both fields keep these defaults until a caller assigns them, because there is no value
   * constructor.
   */
  public String scenario = null;
  public int graphicId = (int)0;

  public IBreakPoint ()
  {
  }
} // class IBreakPoint
