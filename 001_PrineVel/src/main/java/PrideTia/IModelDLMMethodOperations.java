/*
 * Declares the 20 operations a model servant must implement, with the same argument order and
 * types the skeleton's _invoke reads from each request. They cover node and link lookup, graph
 * edits, per-graphics-id client data, a declaration block, and whole-model serialization to and
 * from bytes. Every operation except IisUniqueId and the two declaration-block methods can throw
 * ICxServerError, which the skeleton turns into an exception reply.
 */
package PrideTia;

/**
 * Operations that an IModelDLMMethod servant implements and that its stub forwards.
 */
public interface IModelDLMMethodOperations
{
  /**
   * One of three operations with no throws clause, so the skeleton calls it without a try block.
   * Any exception it raises is unchecked and leaves _invoke without a reply being built.
   */
  boolean IisUniqueId (int graphicsId);
  int IgetGraphicsIdFromUid (String uid) throws ICxServerError;
  String IgetUidFromGraphicsId (int graphicsId) throws ICxServerError;
  IModelNode IgetNode (int nodeId) throws ICxServerError;
  IModelLink IgetLink (int linkId) throws ICxServerError;
  void IaddNode (int nodeId, int parentId) throws ICxServerError;
  void IaddNodeWLabel (int nodeId, int parentId, String label) throws ICxServerError;
  void IaddNodeUnder (int nodeId, int parentId, int index) throws ICxServerError;
  void IremoveNode (int nodeId) throws ICxServerError;
  void IaddLink (int linkId, int sourceId, int targetId, int sourcePort, int targetPort) throws ICxServerError;
  void IremoveLink (int linkId) throws ICxServerError;
  void IsetOutgoingLink (int nodeId, int linkId) throws ICxServerError;
  void IsetIncomingLink (int nodeId, int linkId) throws ICxServerError;
  void IsetClientData (int graphicsId, byte[] data) throws ICxServerError;
  byte[] IgetClientData (int graphicsId) throws ICxServerError;
  boolean IClientDataExists (int graphicsId) throws ICxServerError;
  /**
   * The declaration block travels as a wide string (read_wstring and write_wstring in the
   * skeleton), unlike the uid and label strings, which use read_string.
   */
  void IsetDeclarationBlock (String declarationBlock);
  String IgetDeclarationBlock ();
  byte[] IserializeToByteArray () throws ICxServerError;
  void IdeserializeFromByteArray (byte[] input) throws ICxServerError;
} // interface IModelDLMMethodOperations
