/*
 * Holds one collaboration's repository description and run-time status as nineteen public fields
 * that CollaborationDetailedDescriptionHelper writes and reads in declaration order. Instances are
 * plain mutable values with no behaviour of their own, and IDLEntity marks the class as an IDL
 * type that an ORB can marshal.
 */
package PrideTia;

/**
 * Repository description of a collaboration together with its run-time status.
 */
public final class CollaborationDetailedDescription implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String version = null;
  public String description = null;
  /**
   * Dates and times are carried as strings, not as DateDef, and nothing in this class checks their
   * format.
   */
  public String installDate = null;
  public String creationTime = null;
  public String lastModified = null;
  public String startExecutiionTime = null;
  public String endExecutionTime = null;
  public String recurrenceFactor = null;
  public int maxTranLevel = (int)0;
  public boolean isDelTransaction = false;
  public String packageName = null;
  public String parent = null;
  public String parentVersion = null;
  public String fromTemplate = null;
  public int traceLevel = (int)0;
  public String messageRecipient = null;
  public int status = (int)0;
  public String statusMessage = null;

  /**
   * Leaves every string null and every int and boolean at zero or false, so callers fill the
   * fields afterwards.
   */
  public CollaborationDetailedDescription ()
  {
  }

  /**
   * Copies each argument into the field of the same name, in the same order that the helper
   * marshals them.
   */
  public CollaborationDetailedDescription (String _name, String _version, String _description, String _installDate, String _creationTime, String _lastModified, String _startExecutiionTime, String _endExecutionTime, String _recurrenceFactor, int _maxTranLevel, boolean _isDelTransaction, String _packageName, String _parent, String _parentVersion, String _fromTemplate, int _traceLevel, String _messageRecipient, int _status, String _statusMessage)
  {
    name = _name;
    version = _version;
    description = _description;
    installDate = _installDate;
    creationTime = _creationTime;
    lastModified = _lastModified;
    startExecutiionTime = _startExecutiionTime;
    endExecutionTime = _endExecutionTime;
    recurrenceFactor = _recurrenceFactor;
    maxTranLevel = _maxTranLevel;
    isDelTransaction = _isDelTransaction;
    packageName = _packageName;
    parent = _parent;
    parentVersion = _parentVersion;
    fromTemplate = _fromTemplate;
    traceLevel = _traceLevel;
    messageRecipient = _messageRecipient;
    status = _status;
    statusMessage = _statusMessage;
  }
} // class CollaborationDetailedDescription
