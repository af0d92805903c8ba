package PrideTia;

/**
 * Remote reference to ISubmission; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ISubmission extends ISubmissionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ISubmission
