package PrideTia;

/**
 * Remote-reference type for IReposScenario: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposScenario extends IReposScenarioOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposScenario
