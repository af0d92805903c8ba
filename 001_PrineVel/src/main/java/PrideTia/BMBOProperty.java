package PrideTia;

/**
 * Business object that a benchmark sends through a collaboration port, with the verb, the object size and the component that produces it.
 */
public final class BMBOProperty implements org.omg.CORBA.portable.IDLEntity
{
  public String collaboration = null;
  public String port = null;
  public String busobj = null;
  public String verb = null;
  /**
   * size starts at 0 and the strings start null until they are set or BMBOPropertyHelper.read
   * fills them.
   */
  public int size = (int)0;
  public String componentName = null;

  public BMBOProperty ()
  {
  }

  public BMBOProperty (String _collaboration, String _port, String _busobj, String _verb, int _size, String _componentName)
  {
    collaboration = _collaboration;
    port = _port;
    busobj = _busobj;
    verb = _verb;
    size = _size;
    componentName = _componentName;
  }
} // class BMBOProperty
