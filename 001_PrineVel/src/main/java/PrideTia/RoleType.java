package PrideTia;

/**
 * Type of a relationship role: its business object, key attributes and how its ids are managed.
 */
public final class RoleType implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Object fields stay null until set. RoleTypeHelper writes the fields in this order.
   */
  public BusinessObjectDefinitionId busObjDef = null;
  public RoleBOAttr[] busObjAttrs = null;
  public boolean isCwManaged = false;
  public boolean isSimpleBO = false;

  public RoleType ()
  {
  }

  /**
   * Stores the array reference as given.
   */
  public RoleType (BusinessObjectDefinitionId _busObjDef, RoleBOAttr[] _busObjAttrs, boolean _isCwManaged, boolean _isSimpleBO)
  {
    busObjDef = _busObjDef;
    busObjAttrs = _busObjAttrs;
    isCwManaged = _isCwManaged;
    isSimpleBO = _isSimpleBO;
  }
} // class RoleType
