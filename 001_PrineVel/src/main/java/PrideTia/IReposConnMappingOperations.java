/*
 * Declares the calls an IReposConnMapping servant must implement: four string attributes, each as
 * a no-argument getter paired with a same-named one-argument setter, plus property calls that can
 * each fail with ICxServerError.
 */
package PrideTia;

/**
 * Operations that an IReposConnMapping servant implements and its stub forwards.
 */
public interface IReposConnMappingOperations
{
  String Iname ();
  void Iname (String _newval);
  String IjavaClassName ();
  void IjavaClassName (String _newval);
  String IjavaClassFileName ();
  void IjavaClassFileName (String _newval);
  String Iversion ();
  void Iversion (String _newval);
  IReposProperty IcreateEmptyProperty (String Iname) throws ICxServerError;
  IReposProperty IgetProperty (String Iname) throws ICxServerError;
  void IaddProperty (IReposProperty newProperty) throws ICxServerError;
  void IdeleteProperty (String iName) throws ICxServerError;
  IReposPropEnum IgetAllProperties () throws ICxServerError;
} // interface IReposConnMappingOperations
