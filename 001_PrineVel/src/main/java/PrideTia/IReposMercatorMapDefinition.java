package PrideTia;

/**
 * Remote-reference type for IReposMercatorMapDefinition: joins its operations to CORBA object and
 * IDL entity behaviour.
 */
public interface IReposMercatorMapDefinition extends IReposMercatorMapDefinitionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposMercatorMapDefinition
