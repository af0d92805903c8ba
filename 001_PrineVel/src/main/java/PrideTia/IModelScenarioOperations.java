/*
 * Declares the twenty-one scenario-model operations that IModelScenarioPOA._invoke dispatches to.
 * Most of them are keyed by integer graphics ids, and each parameter order is the order _invoke
 * reads the arguments off the wire. Every operation except IisUniqueId, IsetDeclarationBlock and
 * IgetDeclarationBlock can raise ICxServerError.
 */
package PrideTia;

/**
 * Operations that an IModelScenario servant implements and that its stub forwards.
 */
public interface IModelScenarioOperations
{
  boolean IisUniqueId (int graphicsId);
  int IgetGraphicsIdFromUid (String uid) throws ICxServerError;
  String IgetUidFromGraphicsId (int graphicsId) throws ICxServerError;
  IModelNode IgetNode (int graphicsId) throws ICxServerError;
  IModelLink IgetLink (int graphicsId) throws ICxServerError;
  void IaddNode (int parentNodeGraphicsId, int graphicsId) throws ICxServerError;
  void IaddNodeUnder (int parentLinkGraphicsId, int nodeGraphicsId, int graphicsId) throws ICxServerError;
  void IremoveNode (int graphicsId) throws ICxServerError;
  void IaddLink (int parentNodeGraphicsId, int graphicsId, int nodeGraphicsId, int outgoingLinkGraphicsId, int incomingLinkGraphicsId) throws ICxServerError;
  void IremoveLink (int graphicsId) throws ICxServerError;
  void IsetOutgoingLink (int graphicsId, int outgoingLinkGraphicsId) throws ICxServerError;
  void IsetIncomingLink (int graphicsId, int incomingLinkGraphicsId) throws ICxServerError;
  void IsetClientData (int graphicsId, byte[] clientData) throws ICxServerError;
  /**
   * This is the only operation that declares a second exception, ICwServerNullException, which
   * _invoke marshals with its own helper.
   */
  byte[] IgetClientData (int graphicsId) throws ICxServerError, ICwServerNullException;
  boolean IClientDataExists (int graphicsId) throws ICxServerError;
  IStringEnumeration IgetComposites (int graphicsId) throws ICxServerError;
  /**
   * The declaration block travels as a wide string on the wire, unlike the narrow uid strings of
   * the id lookups.
   */
  void IsetDeclarationBlock (String declarationBlock);
  String IgetDeclarationBlock ();
  byte[] IserializeToByteArray () throws ICxServerError;
  void IdeserializeFromByteArray (byte[] data) throws ICxServerError;
  void IclearDiagram (int graphicsId) throws ICxServerError;
} // interface IModelScenarioOperations
