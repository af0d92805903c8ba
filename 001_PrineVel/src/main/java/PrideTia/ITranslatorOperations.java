package PrideTia;

/**
 * Operations that an ITranslator servant implements and that its stub forwards.
 */
public interface ITranslatorOperations
{
  /**
   * Every operation here declares ICxServerError, so implementations report server-side failure by
   * throwing it.
   */
  int IconversionLevel (String requesterBOName, String providerBOName) throws ICxServerError;
  String IcallSubMap (BusObjAttr[] srcAttrArray, BusObjAttr[] trgAttrArray, String repName, String trsdataString, String option) throws ICxServerError;
  String Icopy (BusObjAttr[] srcAttrArray, BusObjAttr[] trgAttrArray) throws ICxServerError;
  String Ijoin (BusObjAttr[] srcAttrArray, BusObjAttr[] trgAttrArray) throws ICxServerError;
  String Isplit (BusObjAttr[] srcAttrArray, BusObjAttr[] trgAttrArray) throws ICxServerError;
} // interface ITranslatorOperations
