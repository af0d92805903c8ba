package PrideTia;

/**
 * Operations that an IDomainStateManager servant implements and its stub forwards.
 */
public interface IDomainStateManagerOperations
{
  /**
   * Only the single-member lookups declare ICxServerError. The array lookups and listener calls
   * declare no user exception.
   */
  IDomainMemberDef IgetMember (String theMemberName, String theVersion, int theMemberType) throws ICxServerError;
  IDomainMemberDef IgetMemberIgnoreVersion (String theMemberName, int theMemberType) throws ICxServerError;
  IDomainMemberDef[] IgetMembers (int theMemberType);
  IDomainMemberDef[] IgetAllMembers ();
  void IaddListener (IDomainStateListenerDef theListener);
  void IremoveListener (IDomainStateListenerDef theListener);
} // interface IDomainStateManagerOperations
