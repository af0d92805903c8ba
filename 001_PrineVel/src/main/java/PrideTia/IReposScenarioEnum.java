package PrideTia;

/**
 * Remote-reference type for IReposScenarioEnum: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposScenarioEnum extends IReposScenarioEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposScenarioEnum
