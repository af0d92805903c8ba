package PrideTia;

/**
 * Remote-reference type for IReposNativeMapDLMInfo: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposNativeMapDLMInfo extends IReposNativeMapDLMInfoOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposNativeMapDLMInfo
