package PrideTia;

/**
 * Remote-reference type for IFlowMonitorAdmin: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IFlowMonitorAdmin extends IFlowMonitorAdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IFlowMonitorAdmin
