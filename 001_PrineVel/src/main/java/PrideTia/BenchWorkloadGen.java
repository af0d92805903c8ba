package PrideTia;

/**
 * Workload that a benchmark component generates: how many business objects of a name and verb it sends.
 */
public final class BenchWorkloadGen implements org.omg.CORBA.portable.IDLEntity
{
  public String componentName = null;
  public String busObjName = null;
  public String verb = null;
  /**
   * Marshalled as a 32-bit CORBA long; zero until set.
   */
  public int numberOfObjects = (int)0;

  /**
   * Leaves all three strings null until they are set or read fills them.
   */
  public BenchWorkloadGen ()
  {
  }

  public BenchWorkloadGen (String _componentName, String _busObjName, String _verb, int _numberOfObjects)
  {
    componentName = _componentName;
    busObjName = _busObjName;
    verb = _verb;
    numberOfObjects = _numberOfObjects;
  }
} // class BenchWorkloadGen
