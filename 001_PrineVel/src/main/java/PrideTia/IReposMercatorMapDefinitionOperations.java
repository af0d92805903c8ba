/*
 * Declares the calls an IReposMercatorMapDefinition servant must implement: paired set and get
 * methods for each attribute of a map definition, plus Isave and IsaveInsert.
 * IReposMercatorMapDefinitionPOA dispatches incoming requests to these methods by name, so each
 * name here must match a key in its method table.
 */
package PrideTia;

/**
 * Operations that an IReposMercatorMapDefinition servant implements and its stub forwards.
 */
public interface IReposMercatorMapDefinitionOperations
{
  /**
   * Every setter except IsetIsConfigured declares ICxServerError, which the skeleton writes back
   * to the caller as an exception reply.
   */
  void IsetInstanceAttributes (PrideTia.MercatorMapInstanceAttributes mmia) throws PrideTia.ICxServerError;
  PrideTia.MercatorMapInstanceAttributes IgetInstanceAttributes () throws PrideTia.ICxServerError, PrideTia.ICwServerNullException;
  void IsetName (String name) throws PrideTia.ICxServerError;
  String IgetName ();
  void IsetPathToMercMap (String pathToMercMap) throws PrideTia.ICxServerError;
  String IgetPathToMercMap ();
  void IsetStatus (int status) throws PrideTia.ICxServerError;
  int IgetStatus ();
  void IsetAuditOpt (String auditOpts) throws PrideTia.ICxServerError;
  String IgetAuditOpt ();
  void IsetSrcOverride (String options) throws PrideTia.ICxServerError;
  String IgetSrcOverride ();
  void IsetDestOverride (String options) throws PrideTia.ICxServerError;
  String IgetDestOverride ();
  void IsetOutputOpt (String outputOpt) throws PrideTia.ICxServerError;
  String IgetOutputOpt ();
  void IsetInputOpt (String inputOpt) throws PrideTia.ICxServerError;
  String IgetInputOpt ();
  void IsetTraceOpt (String traceOpts) throws PrideTia.ICxServerError;
  String IgetTraceOpt ();
  void IsetODBCDataSrc (String dataSrc) throws PrideTia.ICxServerError;
  String IgetODBCDataSrc ();
  void IsetODBCUserName (String username) throws PrideTia.ICxServerError;
  String IgetODBCUserName ();
  void IsetODBCPassword (String password) throws PrideTia.ICxServerError;
  String IgetODBCPassword ();
  void IsetSrcBusObj (String sourceBOpName) throws PrideTia.ICxServerError;
  String IgetSrcBusObj ();
  void IsetDestBusObj (String destinationBOpName) throws PrideTia.ICxServerError;
  String IgetDestBusObj ();
  void IsetConsumeFailSupported (boolean isConsumeFailSupported) throws PrideTia.ICxServerError;
  boolean IgetConsumeFailSupported ();
  /**
   * This is the only setter with no checked exception, so the skeleton calls it outside any try
   * block.
   */
  void IsetIsConfigured (boolean isConfigured);
  boolean IgetIsConfigured ();
  void Isave () throws PrideTia.ICxServerError;
  /**
   * IsaveInsert declares ICwServerException rather than the ICxServerError that Isave declares,
   * and the skeleton catches that type for this call.
   */
  void IsaveInsert (boolean isInsert) throws PrideTia.ICwServerException;
} // interface IReposMercatorMapDefinitionOperations
