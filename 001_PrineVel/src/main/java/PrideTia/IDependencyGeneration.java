package PrideTia;

/**
 * Remote-reference type for IDependencyGeneration: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IDependencyGeneration extends IDependencyGenerationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IDependencyGeneration
