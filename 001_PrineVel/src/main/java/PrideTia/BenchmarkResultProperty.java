package PrideTia;

/**
 * Output file of a benchmark run: its name and its text.
 */
public final class BenchmarkResultProperty implements org.omg.CORBA.portable.IDLEntity
{
  public String fileName = null;
  /**
   * Travels as a CORBA wstring, while fileName travels as a plain string.
   */
  public String contents = null;

  public BenchmarkResultProperty ()
  {
  }

  public BenchmarkResultProperty (String _fileName, String _contents)
  {
    fileName = _fileName;
    contents = _contents;
  }
} // class BenchmarkResultProperty
