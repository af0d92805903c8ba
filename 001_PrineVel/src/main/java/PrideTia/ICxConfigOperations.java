package PrideTia;

/**
 * Operations that an ICxConfig servant implements and its stub forwards.
 */
public interface ICxConfigOperations
{
  /**
   * Takes an array of attributes and returns an array of the same type. Either call can raise
   * ICwServerException.
   */
  PrideTia.IconfigAttr[] IgetAttrValue (PrideTia.IconfigAttr[] p_attrValues) throws PrideTia.ICwServerException;
  void IsetAttrValue (PrideTia.IconfigAttr[] p_attrValue) throws PrideTia.ICwServerException;
  void Iupdate () throws PrideTia.ICwServerException;
  /**
   * This is the only operation here that declares no user exception.
   */
  String IgetConfigFileName ();
} // interface ICxConfigOperations
