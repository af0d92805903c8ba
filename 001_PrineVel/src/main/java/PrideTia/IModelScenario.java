package PrideTia;

/**
 * Remote reference to IModelScenario; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IModelScenario extends IModelScenarioOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IModelScenario
