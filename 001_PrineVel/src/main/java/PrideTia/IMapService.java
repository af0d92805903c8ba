package PrideTia;

/**
 * Remote reference to IMapService; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IMapService extends IMapServiceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IMapService
