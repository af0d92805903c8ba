package PrideTia;

/**
 * Remote-reference type for IComponentFlowDescriptor: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IComponentFlowDescriptor extends IComponentFlowDescriptorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IComponentFlowDescriptor
