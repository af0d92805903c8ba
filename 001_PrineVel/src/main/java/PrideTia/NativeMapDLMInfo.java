/*
 * Public mutable struct that describes a map method: its DlmId, flags, description, owner and
 * trace numbers, timestamps held as strings, class path, method name and two parameter arrays.
 * NativeMapDLMInfoHelper marshals all twelve fields in the order declared here.
 */
package PrideTia;

/**
 * Map method with its state, class path and input and output parameters.
 */
public final class NativeMapDLMInfo implements org.omg.CORBA.portable.IDLEntity
{
  public DlmId dlm = null;
  public boolean isFrozen = false;
  public String description = null;
  public int ownerType = (int)0;
  public String creationDate = null;
  public String lastModified = null;
  public int traceLevel = (int)0;
  public boolean isCompiled = false;
  public String classPath = null;
  public String methodName = null;
  /**
   * Both parameter arrays start null. NativeMapDLMInfoHelper.write passes them to the array
   * helper, which reads their length, so callers must set them, even to empty arrays, before
   * writing.
   */
  public NativeMapDLMParmInfo[] inputParms = null;
  public NativeMapDLMParmInfo[] outputParms = null;

  public NativeMapDLMInfo ()
  {
  }

  public NativeMapDLMInfo (DlmId _dlm, boolean _isFrozen, String _description, int _ownerType, String _creationDate, String _lastModified, int _traceLevel, boolean _isCompiled, String _classPath, String _methodName, NativeMapDLMParmInfo[] _inputParms, NativeMapDLMParmInfo[] _outputParms)
  {
    dlm = _dlm;
    isFrozen = _isFrozen;
    description = _description;
    ownerType = _ownerType;
    creationDate = _creationDate;
    lastModified = _lastModified;
    traceLevel = _traceLevel;
    isCompiled = _isCompiled;
    classPath = _classPath;
    methodName = _methodName;
    inputParms = _inputParms;
    outputParms = _outputParms;
  }
} // class NativeMapDLMInfo
