package PrideTia;

/**
 * Remote reference to ITranslator; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ITranslator extends ITranslatorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ITranslator
