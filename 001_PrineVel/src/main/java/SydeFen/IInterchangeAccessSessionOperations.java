/*
 * Declares the operations a session servant must supply: setting a locale, creating business
 * objects and arrays by type, running a named collaboration on a business object or on an
 * externally formatted string, releasing created objects, logging out, and reporting a string
 * through IgetICSVersion. IInterchangeAccessSessionPOA dispatches incoming requests to these
 * methods, and IInterchangeAccessSessionPOATie forwards them to a delegate.
 */
package SydeFen;

public interface IInterchangeAccessSessionOperations
{

  // Initialization methods.
  void setLocale (String IlocaleIn);


  // Business methods
  void IreleaseBusinessObjectArray (SydeFen.IBusinessObjectArray ObjectArrayIn);
  void IreleaseBusinessObject (SydeFen.IBusinessObject ObjectIn);
  void logout ();
  IBusinessObject IexecuteCollaboration (String ICollaborationNameIn, String IVerbActionIn, IBusinessObject RootIn) throws IExecuteCollaborationError;
  String IexecuteCollaborationExtFmt (String ICollaborationNameIn, String IVerbActionIn, String ExternalBO, String ByteEncoding, String Format) throws IExecuteCollaborationError;
  IBusinessObject IcreateBusinessObjectWithVerb (String ObjectTypeIn, String IACTIn) throws ICxAccessError;
  IBusinessObjectArray IcreateBusinessObjectArray (String ObjTypeIn) throws ICxAccessError;
  IBusinessObject IcreateBusinessObject (String IobjectTypeIn) throws ICxAccessError;
  IBusinessObject IcreateBusinessObjectFrom (String IobjectNameIn, String IobjectTypeIn) throws ICxAccessError;
  String IgetICSVersion ();

} // interface IInterchangeAccessSessionOperations
