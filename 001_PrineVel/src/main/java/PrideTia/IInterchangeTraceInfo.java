package PrideTia;

/**
 * Remote-reference type for IInterchangeTraceInfo: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IInterchangeTraceInfo extends IInterchangeTraceInfoOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IInterchangeTraceInfo
