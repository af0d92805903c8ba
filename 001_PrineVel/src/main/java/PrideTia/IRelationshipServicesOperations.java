/*
 * Declares the twenty-four remote operations of the relationship service. IRelationshipServicesPOA
 * looks each one up by name and calls it, and every one may end in ICwServerException, which the
 * skeleton sends back as an exception reply instead of a normal result.
 */
package PrideTia;

/**
 * Operations that an IRelationshipServices servant implements and that its stub forwards.
 */
public interface IRelationshipServicesOperations
{
  /**
   * The skeleton reads IdlKey and IdlRelationshipId as narrow strings but IdlReserved as a wide
   * string, so changing a parameter's type also means changing the matching read in _invoke.
   */
  RelationshipInstance IcreateRelationshipInstance (String IdlKey, String IdlRelationshipId, String IdlReserved) throws ICwServerException;
  RelationshipInstance[] IretrieveRelationshipInstances (String IdlKey, RelReqPkg IdlRelationshipPkg) throws ICwServerException;
  int ICountRelationshipInstances (String IdlKey, RelReqPkg IdlRelationshipPkg) throws ICwServerException;
  RelationshipInstance[] IretrieveRelationshipInstancesByName (String IdlRelationshipName) throws ICwServerException;
  RelationshipInstance IretrieveRelationshipInstanceByID (String IdlKey, int IdlRelationshipId) throws ICwServerException;
  /**
   * StartID and EndID each travel as a 32-bit CORBA long, and the skeleton passes both through as
   * they arrive, so any rule on their order belongs to the implementing servant.
   */
  RelationshipInstance[] IretrieveRelationshipInstanceByIDRange (String IdlKey, int StartID, int EndID) throws ICwServerException;
  RelationshipInstance[] IretrieveParticipantInstanceByName (String IdlKey, String IdlParticipantName) throws ICwServerException;
  /**
   * IdlParticipantValue is sent as a wide string, unlike the key and name before it.
   */
  RelationshipInstance[] IretrieveParticipantInstanceByValue (String IdlKey, String IdlParticipantName, String IdlParticipantValue) throws ICwServerException;
  RelationshipInstance[] IretrieveRelationshipInstanceByValue (String IdlKey, String IdlRelationshipName, String IdlRelationshipValue) throws ICwServerException;
  RelationshipInstance IretrieveParticipantByID (String IdlKey, String IdlName, int IdlID, String IdlReserved) throws ICwServerException;
  RelationshipInstance IretrieveCurrentParticipantInstance (String IdlKey, String IdlName, int IdlID, String IdlReserved) throws ICwServerException;
  /**
   * DateDef arguments are unmarshalled with DateDefHelper, one per date, in the order the
   * parameters are declared.
   */
  ParticipantInstance[] IretrieveParticipantActivityToDate (String IdlKey, String IdlName, DateDef IdlEffToDate) throws ICwServerException;
  ParticipantInstance[] IretrieveParticipantActivity (String IdlKey, String IdlName, DateDef IdlEffFromDate, DateDef IdlEffToDate) throws ICwServerException;
  RelationshipInstance[] IretrieveDeactivatedParticipantInstance (String IdlKey, String IdlVersionRetro1) throws ICwServerException;
  RelationshipInstance IaddParticipantInstance (String IdlKey, String IdlName, int IdlID, String IdlReserved) throws ICwServerException;
  RelationshipInstance IupdateParticipantInstance (String IdlKey, String IdlName, int IdlID, String IdlReserved) throws ICwServerException;
  /**
   * Void operations still produce a reply with an empty body, so the caller learns either that the
   * call completed or that it ended in ICwServerException.
   */
  void IdeleteAllParticipantInstances (String IdlKey, boolean DeleteInactive) throws ICwServerException;
  void IdeleteASpecificParticipantInstance (String IdlKey, String IdlName, int IdlID, String IdlReserved, boolean DeleteInactive) throws ICwServerException;
  void IreverseParticipantActivity (String IdlKey, String IdlName, DateDef IdlEffFromDate, DateDef IdlEffToDate) throws ICwServerException;
  void IreverseParticipantActivityToDate (String IdlKey, String IdlName, DateDef IdlEffToDate) throws ICwServerException;
  void IdeleteDeActivatedParticipants (String IdlKey, String IdlName, DateDef IdlEffToDate) throws ICwServerException;
  RelationshipInstance IactivateParticipantInstance (String IdlKey, String IdlName, int IdlID, String IdlReserved) throws ICwServerException;
  void IreloadRelationshipCache (String IdlKey) throws ICwServerException;
  void IunloadRelationshipCache (String IdlKey) throws ICwServerException;
} // interface IRelationshipServicesOperations
