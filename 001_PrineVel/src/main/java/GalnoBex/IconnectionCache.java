package GalnoBex;

/**
 * Remote reference to IconnectionCache; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IconnectionCache extends IconnectionCacheOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IconnectionCache
