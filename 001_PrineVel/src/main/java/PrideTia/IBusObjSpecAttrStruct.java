/*
 * Carries one attribute's settings by value as public fields, which a caller fills either one at a
 * time after the no-argument constructor or all at once through the full constructor.
 */
package PrideTia;

/**
 * One attribute of a business object definition, passed by value with all its settings.
 */
public final class IBusObjSpecAttrStruct implements org.omg.CORBA.portable.IDLEntity
{
  public String Iname = null;
  public int IordinalPosition = (int)0;
  public String IattrType = null;
  public String IbusObjRefVersion = null;
  public String Icardinality = null;
  public String IrelationshipType = null;
  public int ImaxLength = (int)0;
  public boolean IisKey = false;
  public boolean IisForeignKey = false;
  public boolean IisRequired = false;
  public String IappSpecificInfo = null;
  public String IdefaultValue = null;
  public boolean IisRequiredServerBound = false;
  public boolean IisSimpleType = false;
  public String Icomments = null;

  /**
   * Leaves every field at its default: null for each String, 0 for both ints and false for all
   * five flags.
   */
  public IBusObjSpecAttrStruct ()
  {
  }

  /**
   * Copies each argument into the field of the same name without any check, so null strings,
   * negative positions or lengths and contradictory flags are stored exactly as given.
   */
  public IBusObjSpecAttrStruct (String _Iname, int _IordinalPosition, String _IattrType, String _IbusObjRefVersion, String _Icardinality, String _IrelationshipType, int _ImaxLength, boolean _IisKey, boolean _IisForeignKey, boolean _IisRequired, String _IappSpecificInfo, String _IdefaultValue, boolean _IisRequiredServerBound, boolean _IisSimpleType, String _Icomments)
  {
    Iname = _Iname;
    IordinalPosition = _IordinalPosition;
    IattrType = _IattrType;
    IbusObjRefVersion = _IbusObjRefVersion;
    Icardinality = _Icardinality;
    IrelationshipType = _IrelationshipType;
    ImaxLength = _ImaxLength;
    IisKey = _IisKey;
    IisForeignKey = _IisForeignKey;
    IisRequired = _IisRequired;
    IappSpecificInfo = _IappSpecificInfo;
    IdefaultValue = _IdefaultValue;
    IisRequiredServerBound = _IisRequiredServerBound;
    IisSimpleType = _IisSimpleType;
    Icomments = _Icomments;
  }
} // class IBusObjSpecAttrStruct
