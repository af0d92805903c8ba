package PrideTia;

/**
 * Remote reference to IRange; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IRange extends IRangeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IRange
