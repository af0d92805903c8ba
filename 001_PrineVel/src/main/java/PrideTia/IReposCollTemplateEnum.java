package PrideTia;

/**
 * Remote-reference type for IReposCollTemplateEnum: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposCollTemplateEnum extends IReposCollTemplateEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposCollTemplateEnum
