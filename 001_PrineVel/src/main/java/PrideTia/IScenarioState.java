package PrideTia;

/**
 * Remote reference to IScenarioState; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IScenarioState extends IScenarioStateOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IScenarioState
