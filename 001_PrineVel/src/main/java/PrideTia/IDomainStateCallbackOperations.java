package PrideTia;

/**
 * Operations that an IDomainStateCallback servant implements and its stub forwards.
 */
public interface IDomainStateCallbackOperations
{
  /**
   * Both notifications take the whole member record, return nothing and declare no user exception.
   */
  void InotifyCallback (IDomainMemberDef theMember);
  void InotifyDeleteCallback (IDomainMemberDef theMember);
} // interface IDomainStateCallbackOperations
