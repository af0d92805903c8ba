/*
 * Remote object type combining its operations with CORBA object behaviour.
 */
package PrideTia;

public interface ISecurityAdminService
	extends ISecurityAdminServiceOperations,
		org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity
{
}
