package PrideTia;

/**
 * Remote-reference type for IReposBenchmark: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposBenchmark extends IReposBenchmarkOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposBenchmark
