package PrideTia;

/**
 * Parameter of a map method: name, direction, position and business object type.
 */
public final class NativeMapDLMParmInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String parmName = null;
  public boolean isInput = false;
  /**
   * position is a 32-bit CORBA long. Direction is held both in isInput and in which
   * NativeMapDLMInfo array holds the entry, and this class does not link the two.
   */
  public int position = (int)0;
  public BusinessObjectDefinitionId parmType = null;

  public NativeMapDLMParmInfo ()
  {
  }

  public NativeMapDLMParmInfo (String _parmName, boolean _isInput, int _position, BusinessObjectDefinitionId _parmType)
  {
    parmName = _parmName;
    isInput = _isInput;
    position = _position;
    parmType = _parmType;
  }
} // class NativeMapDLMParmInfo
