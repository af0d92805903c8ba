package PrideTia;

/**
 * Remote reference to IScenarioStateEnumeration; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IScenarioStateEnumeration extends IScenarioStateEnumerationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IScenarioStateEnumeration
