package PrideTia;

/**
 * Remote reference to IRunTimeEntity; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IRunTimeEntity extends IRunTimeEntityOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IRunTimeEntity
