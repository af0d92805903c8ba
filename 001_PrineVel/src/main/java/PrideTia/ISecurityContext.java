/*
 * Marks an ISecurityContext remote reference as both a CORBA object and an IDL type.
 */
package PrideTia;

public interface ISecurityContext
	extends PrideTia.ISecurityContextOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
