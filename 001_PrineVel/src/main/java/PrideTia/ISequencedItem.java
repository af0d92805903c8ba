package PrideTia;

/**
 * Remote reference to ISequencedItem; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ISequencedItem extends ISequencedItemOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ISequencedItem
