package GalnoBex;

/**
 * Remote reference to ItIProcessTestDriver; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ItIProcessTestDriver extends ItIProcessTestDriverOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ItIProcessTestDriver
