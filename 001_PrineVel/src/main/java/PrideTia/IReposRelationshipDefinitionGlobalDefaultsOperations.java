/*
 * Declares ten operations: set/get pairs for a DBMS URL, login name, password and type, an
 * existence check, and a save; the setters, IgetDbmsType and Isave may raise ICxServerError, and
 * the rest declare no checked exception.
 */
package PrideTia;

/**
 * Operations that an IReposRelationshipDefinitionGlobalDefaults servant implements and its stub
 * forwards.
 */
public interface IReposRelationshipDefinitionGlobalDefaultsOperations
{
  void IsetDbmsURL (String url) throws PrideTia.ICxServerError;
  String IgetDbmsURL ();
  void IsetDbmsLoginName (String loginName) throws PrideTia.ICxServerError;
  String IgetDbmsLoginName ();
  void IsetDbmsPassword (String password) throws PrideTia.ICxServerError;
  String IgetDbmsPassword ();
  void IsetDbmsType (int dbmsType) throws PrideTia.ICxServerError;
  int IgetDbmsType () throws PrideTia.ICxServerError;
  boolean IcheckGlobalDefaultExists ();
  void Isave () throws PrideTia.ICxServerError;
} // interface IReposRelationshipDefinitionGlobalDefaultsOperations
