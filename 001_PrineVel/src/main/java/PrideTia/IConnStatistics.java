package PrideTia;

/**
 * Remote-reference type for IConnStatistics: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IConnStatistics extends IConnStatisticsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IConnStatistics
