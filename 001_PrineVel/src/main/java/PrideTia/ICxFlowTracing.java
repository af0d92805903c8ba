package PrideTia;

/**
 * Remote-reference type for ICxFlowTracing: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface ICxFlowTracing extends ICxFlowTracingOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ICxFlowTracing
