package PrideTia;

/**
 * Remote reference to TEClientAgent; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface TEClientAgent extends TEClientAgentOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface TEClientAgent
