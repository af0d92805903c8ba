/*
 * Declares the node-specific properties a node servant must expose as set/get pairs, on top of the
 * operations inherited from IModelActivityElementOperations. None declares an exception.
 */
package PrideTia;

/**
 * Operations that an IModelNode servant implements and that its stub forwards.
 */
public interface IModelNodeOperations extends IModelActivityElementOperations
{
  void IsetCodeFragment (java.lang.String codeIn);
  java.lang.String IgetCodeFragment ();
  void IsetIteratorVariable (java.lang.String iVar);
  java.lang.String IgetIteratorVariable ();
  void IsetIteratorBusinessObj (java.lang.String bobj);
  java.lang.String IgetIteratorBusinessObj ();
  /**
   * Among the properties declared here, iterator type is the only one held as an int. Every other
   * value is a string.
   */
  void IsetIteratorType (int type);
  int IgetIteratorType ();
  void IsetRegBusObjName (java.lang.String brbo);
  java.lang.String IgetRegBusObjName ();
  void IsetRegBusObjVerb (java.lang.String brbv);
  java.lang.String IgetRegBusObjVerb ();
  void IsetCompBusObjName (java.lang.String bcbn);
  java.lang.String IgetCompBusObjName ();
  void IsetCompBusObjVerb (java.lang.String bcbv);
  java.lang.String IgetCompBusObjVerb ();
  void IsetRegBusObjRefName (java.lang.String brbonr);
  java.lang.String IgetRegBusObjRefName ();
  void IsetCompBusObjRefName (java.lang.String bcbonr);
  java.lang.String IgetCompBusObjRefName ();
} // interface IModelNodeOperations
