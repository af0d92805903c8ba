package PrideTia;

/**
 * Remote reference to TESupportAgent; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface TESupportAgent extends TESupportAgentOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface TESupportAgent
