package PrideTia;

/**
 * Remote reference to IUtilityService; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IUtilityService extends IUtilityServiceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IUtilityService
