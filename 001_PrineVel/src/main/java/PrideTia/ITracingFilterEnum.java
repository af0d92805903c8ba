package PrideTia;

/**
 * Remote reference to ITracingFilterEnum; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ITracingFilterEnum extends ITracingFilterEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ITracingFilterEnum
