/*
 * Declares the methods an IReposScenario servant implements. Iname is read-only, while Iversion,
 * Idescription and Icontent each form a getter and setter pair; the rest manage named properties
 * and model scenarios and declare their checked exceptions.
 */
package PrideTia;

/**
 * Operations that an IReposScenario servant implements and its stub forwards.
 */
public interface IReposScenarioOperations
{
  String Iname ();
  String Iversion ();
  void Iversion (String _value);
  String Idescription ();
  void Idescription (String _value);
  String Icontent ();
  void Icontent (String _value);
  /**
   * The only method here that declares two exception types; the skeleton catches each one
   * separately.
   */
  IReposProperty IcreateEmptyProperty (String _name) throws ICxServerError, ICwServerException;
  void IaddProperty (IReposProperty _property) throws ICxServerError;
  void IdeleteProperty (String _name) throws ICxServerError;
  IReposProperty IgetProperty (String _name) throws ICxServerError;
  IReposPropEnum IgetAllProperties () throws ICwServerNullException;
  IModelScenario IcreateEmptyModelScenario () throws ICwServerNullException;
  IModelScenario IgetModelScenario () throws ICxServerError;
} // interface IReposScenarioOperations
