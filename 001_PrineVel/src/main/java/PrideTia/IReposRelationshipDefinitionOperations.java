/*
 * Declares the thirty-one operations that a relationship-definition servant implements and
 * IReposRelationshipDefinitionPOA dispatches to. They cover get/set pairs for the name, version
 * data, three boolean flags, the data source and the whole attribute set, plus role management,
 * three save variants, start/stop and a numeric state.
 */
package PrideTia;

/**
 * Operations that an IReposRelationshipDefinition servant implements and its stub forwards.
 */
public interface IReposRelationshipDefinitionOperations
{
  /**
   * IsetInstanceAttributes is the only setter that also declares ICwServerException.
   */
  void IsetInstanceAttributes (PrideTia.RelationshipDefinitionInstanceAttributes attributes) throws PrideTia.ICxServerError, PrideTia.ICwServerException;
  /**
   * IgetInstanceAttributes is the only operation here that declares ICwServerNullException.
   */
  PrideTia.RelationshipDefinitionInstanceAttributes IgetInstanceAttributes () throws PrideTia.ICxServerError, PrideTia.ICwServerNullException;
  void IsetName (String name) throws PrideTia.ICxServerError;
  String IgetName ();
  void IsetVersionInfo (PrideTia.VersionRelatedInformation versionInfo) throws PrideTia.ICxServerError;
  PrideTia.VersionRelatedInformation IgetVersionInfo ();
  void IsetIsIdentity (boolean isIdentity) throws PrideTia.ICxServerError;
  boolean IgetIsIdentity ();
  void IsetIsStatic (boolean isStatic) throws PrideTia.ICxServerError;
  boolean IgetIsStatic ();
  void IsetIsCached (boolean isCached) throws PrideTia.ICxServerError;
  boolean IgetIsCached ();
  void IsetDataSource (PrideTia.DataSourceDef dataSource) throws PrideTia.ICxServerError;
  PrideTia.DataSourceDef IgetDataSource ();
  void IsetRoleList (PrideTia.RelationshipRoleInstanceAttributes[] attributes) throws PrideTia.ICxServerError;
  PrideTia.IReposRelationshipRole IcreateEmptyRelationshipRole (String name) throws PrideTia.ICxServerError;
  PrideTia.IReposRelationshipRole IcreateRelationshipRole (PrideTia.RelationshipRoleInstanceAttributes attributes) throws PrideTia.ICxServerError;
  void IaddRole (PrideTia.IReposRelationshipRole role) throws PrideTia.ICxServerError;
  void IaddRoles (PrideTia.IReposRelationshipRole[] roles) throws PrideTia.ICxServerError;
  void IremoveRole (String roleName) throws PrideTia.ICxServerError;
  void IremoveRoles (String[] roleNames) throws PrideTia.ICxServerError;
  PrideTia.IReposRelationshipRole IgetRole (String name) throws PrideTia.ICxServerError;
  PrideTia.IReposRelationshipRole[] IgetRoles ();
  /**
   * The save variants declare different exceptions: Isave and IsaveIgnore declare ICxServerError,
   * while IsaveInsert declares only ICwServerException, so callers must handle each one
   * accordingly.
   */
  void Isave (boolean phonyL) throws PrideTia.ICxServerError;
  void IsaveInsert (boolean groupTransaction, boolean saveOptional, boolean phonyFlag) throws PrideTia.ICwServerException;
  int IsaveIgnore (boolean phonyQ, boolean phonyR) throws PrideTia.ICxServerError;
  boolean IhasCompatibleRuntimeSchema ();
  void Istart () throws PrideTia.ICwServerException;
  void Istop () throws PrideTia.ICwServerException;
  /**
   * IsetState and IgetState declare no checked exceptions; the state is an int carried as an IDL
   * long.
   */
  void IsetState (int newState);
  int IgetState ();
} // interface IReposRelationshipDefinitionOperations
