package PrideTia;

/**
 * Remote-reference type for IReposNativeMapDLMParm: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposNativeMapDLMParm extends IReposNativeMapDLMParmOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposNativeMapDLMParm
