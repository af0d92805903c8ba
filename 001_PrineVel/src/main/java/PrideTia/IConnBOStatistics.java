package PrideTia;

/**
 * Remote-reference type for IConnBOStatistics: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IConnBOStatistics extends IConnBOStatisticsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IConnBOStatistics
