/*
 * The CORBA object-reference type for the engine session interface.
 */
package PrideTia;

public interface IEngineSession extends IEngineSessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IEngineSession
