/*
 * Declares the operations of a remote business object that a servant implements: reading and
 * writing attribute values by name, with one getter and one setter per value kind, plus queries on
 * attribute metadata and whole-object conversions. IBusinessObjectPOA implements this interface
 * abstractly and routes each incoming request to the matching method, so a concrete servant
 * subclass supplies every body. Each checked exception declared here is caught by that skeleton
 * and sent back to the remote caller as an exception reply instead of a normal reply, so declaring
 * a new exception means adding a matching catch there too.
 */
package SydeFen;

/**
 * Operations that an IBusinessObject servant implements and that its stub forwards.
 */
public interface IBusinessObjectOperations
{
  String IgetName ();
  /**
   * The verb comes back as a narrow IDL string, and IVerbNotSetException is the only failure the
   * caller can receive.
   */
  String IgetVerb () throws SydeFen.IVerbNotSetException;
  void IsetVerb (String verb) throws SydeFen.IInvalidVerbException;
  /**
   * Each typed getter from here through IgetBusinessObjectArrayAttribute declares the same four
   * exceptions, and the skeleton relays each one separately so the client can tell them apart; the
   * int result travels as a 32-bit IDL long.
   */
  int IgetIntAttribute (String name) throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException;
  float IgetFloatAttribute (String name) throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException;
  double IgetDoubleAttribute (String name) throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException;
  /**
   * String and long-text values cross the wire as wide strings, while date values use narrow
   * strings, so the stub and skeleton must use the matching read and write calls for each.
   */
  String IgetStringAttribute (String name) throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException;
  String IgetLongTextAttribute (String name) throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException;
  String IgetDateAttribute (String name) throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException;
  boolean IgetBooleanAttribute (String name) throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException;
  SydeFen.IBusinessObject IgetBusinessObjectAttribute (String name) throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException;
  SydeFen.IBusinessObjectArray IgetBusinessObjectArrayAttribute (String name) throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException;
  /**
   * Setters declare only type and name failures, so a successful call gets an empty normal reply.
   */
  void IsetFloatAttribute (String name, float value) throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException;
  void IsetIntAttribute (String name, int value) throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException;
  void IsetStringAttribute (String name, String value) throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException;
  void IsetLongTextAttribute (String name, String value) throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException;
  void IsetDateAttribute (String name, String value) throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException;
  void IsetDoubleAttribute (String name, double value) throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException;
  void IsetBooleanAttribute (String name, boolean value) throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException;
  void IsetBusinessObjectAttribute (String name, SydeFen.IBusinessObject value) throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException;
  void IsetBusinessObjectArrayAttribute (String name, SydeFen.IBusinessObjectArray valueSet) throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException;
  /**
   * The result is marshalled as an object reference through IBusinessObjectHelper; ICxAccessError
   * is its only declared failure.
   */
  SydeFen.IBusinessObject Iduplicate () throws SydeFen.ICxAccessError;
  /**
   * This metadata lookup and the ones after it can report IValueNotSetException, which the
   * skeleton sends as its own exception reply.
   */
  String IgetAppSpecificInfo (String attrName) throws SydeFen.IInvalidAttributeNameException, SydeFen.IValueNotSetException;
  String IgetBOAppSpecificInfo () throws SydeFen.IValueNotSetException;
  String IgetDefaultValue (String name) throws SydeFen.IInvalidAttributeNameException, SydeFen.IValueNotSetException;
  boolean IisIgnoreValue (String name) throws SydeFen.IInvalidAttributeNameException, SydeFen.IValueNotSetException;
  boolean IisBlankValue (String attributeName) throws SydeFen.IInvalidAttributeNameException;
  void IsetAttributeToBlank (String attributeName) throws SydeFen.IInvalidAttributeNameException;
  void IsetAttributeToIgnore (String attributeName) throws SydeFen.IInvalidAttributeNameException;
  String ItoString ();
  boolean IisKey (String attributeName) throws SydeFen.IInvalidAttributeNameException;
  boolean IisRequired (String attributeName) throws SydeFen.IInvalidAttributeNameException;
  boolean Iequals (SydeFen.IBusinessObject other);
  boolean IequalsKeys (SydeFen.IBusinessObject other);
  int IgetAttributeType (String name) throws SydeFen.IInvalidAttributeNameException;
  /**
   * The index-based methods take an int that arrives as an IDL long and report out-of-range or bad
   * indexes only through IInvalidIndexException.
   */
  int IgetAttributeTypeAtIndex (int i) throws SydeFen.IInvalidIndexException;
  boolean IisAttributeMultipleCardinality (String attributeName) throws SydeFen.IInvalidAttributeNameException;
  /**
   * In the skeleton the attribute name is read as a wide string and the value as a narrow one, so
   * callers must encode them that way.
   */
  void IsetAttributes (String attributName, String attributeValue) throws SydeFen.IMalFormedDataException;
  /**
   * ItoExternalForm and Iserialize both return wide strings on the wire.
   */
  String ItoExternalForm (String format) throws SydeFen.IMalFormedDataException;
  String Iserialize ();
  int IgetAttributeCount ();
  String IgetAttributeName (int i) throws SydeFen.IInvalidIndexException;
} // interface IBusinessObjectOperations
