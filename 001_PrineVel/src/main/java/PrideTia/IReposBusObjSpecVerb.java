package PrideTia;

/**
 * Remote-reference type for IReposBusObjSpecVerb: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposBusObjSpecVerb extends IReposBusObjSpecVerbOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposBusObjSpecVerb
