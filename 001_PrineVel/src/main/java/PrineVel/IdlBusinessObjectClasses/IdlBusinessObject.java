/*
 * Exposes one wrapped business object to remote callers as a CORBA servant, translating each
 * interface call into calls on that object and its attribute spec. Getters fetch the raw attribute
 * value, reject the ignore and blank markers, then convert the stored text into the requested
 * type. Setters check the declared type number, turn the value into a string and store it with
 * setAttributeWithCreate. Child objects and containers leave as new servants registered on the
 * root POA, and incoming references are resolved back to their local servants before use. Library
 * exceptions are rethrown as the matching interface exceptions.
 */
package PrineVel.IdlBusinessObjectClasses;

import Collaboration.BusObj;

import PrineVel.BusinessObject;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxLogging;
import PrineVel.CxObjectBase;
import PrineVel.CxObjectContainer;
import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;

import SydeFen.IAttributeBlankException;
import SydeFen.IAttributeNotSetException;
import SydeFen.IBusinessObject;
import SydeFen.IBusinessObjectArray;
import SydeFen.IBusinessObjectArrayHelper;
import SydeFen.IBusinessObjectHelper;
import SydeFen.IBusinessObjectPOA;
import SydeFen.ICxAccessError;
import SydeFen.IInvalidAttributeNameException;
import SydeFen.IInvalidAttributeTypeException;
import SydeFen.IInvalidIndexException;
import SydeFen.IInvalidVerbException;
import SydeFen.IMalFormedDataException;
import SydeFen.IValueNotSetException;
import SydeFen.IVerbNotSetException;

import Server.AccessInterfaces.InterchangeAccessSession;

import com.valredor.DataHandlers.DataHandler;

import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class IdlBusinessObject extends IBusinessObjectPOA {
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  /**
   * The single business object behind this servant; every interface method reads or changes it,
   * and child servants built here wrap objects reached through it.
   */
  private  BusinessObject theObj = null;
  /**
   * Label passed with the failure message that ItoExternalForm generates before it rethrows.
   */
  private static String ITOEXTERNALFROM = "ItoExternalForm";

  /**
   * Builds a fresh object from the named spec and then sets its verb, so an unknown spec fails
   * before the verb is checked; both failures surface as ICxAccessError carrying the library's
   * message.
   */
  public IdlBusinessObject(String specName, String verb) throws ICxAccessError  {
    try {
      theObj = new BusinessObject(specName);
      theObj.setVerb(verb);	
	} catch (BusObjInvalidVerbException be) {
		throw new ICxAccessError(be.getMessage());
   	} catch (BusObjSpecNameNotFoundException bs) {
		throw new ICxAccessError(bs.getMessage());
	}
  }
  
  /**
   * Wraps an existing object without checks; used when child attributes or clones are handed out
   * as new servants.
   */
  public IdlBusinessObject(BusinessObject o){
    theObj = o;
  }
	
  /**
   * A null name comes back as an empty string, since the interface result is a plain string.
   */
  public String IgetName() {
    String n = theObj.getName();
    if(n==null) return "";
    return n;
  }
	
  /**
   * Treats a null verb and an empty verb alike, so callers get IVerbNotSetException instead of an
   * empty result.
   */
  public String IgetVerb() throws IVerbNotSetException {
    String n = theObj.getVerb();
    if(n==null || n.equals("")) {
       	throw new IVerbNotSetException(
		CxContext.msgs.generateMsg(30011,2).getMsg());
    }
    return n;
  }
	
  /**
   * Passes the verb straight to the object, which decides validity; a rejected verb becomes
   * IInvalidVerbException.
   */
  public void IsetVerb(String s) throws IInvalidVerbException {
    try {
      theObj.setVerb(s);
    }
    catch(BusObjInvalidVerbException b) {
	    throw new IInvalidVerbException(b.getMessage());
    }
  }

  /**
   * Each typed getter follows the same order: look up the value (unknown name gives
   * IInvalidAttributeNameException), reject the ignore marker as not set, reject the blank marker,
   * then convert. The ignore check comes first, so an attribute holding the ignore marker reports
   * not set rather than blank.
   */
  public int IgetIntAttribute(String s) throws IAttributeNotSetException,
                                               IInvalidAttributeNameException,
					       IInvalidAttributeTypeException,
					       IAttributeBlankException {      
    Object a = null;
    Object o=null;
    try {
      // The value stays null if the lookup returns null; the marker checks below then see null.
      if((o=theObj.getAttribute(s))!=null) a=o;
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
    if (CxObjectBase.isIgnoreValue(a)) {
      throw new IAttributeNotSetException(
		CxContext.msgs.generateMsg(30000,2,s).getMsg());
    }
    if (CxObjectBase.isBlankValue(a)) {
      throw new IAttributeBlankException(
		CxContext.msgs.generateMsg(30001,2,s).getMsg());
    }
    // Parses the stored text, e.g. "42" gives 42, while "12a" or "4.5" raise NumberFormatException
    // and become IInvalidAttributeTypeException.
    int n = -1;
    try {
      Integer i = new Integer((String)a);
      n = i.intValue();
    }
    catch(NumberFormatException nfe) {
      throw new IInvalidAttributeTypeException(nfe.getMessage());
    }
    return n;
  }
	
  public float IgetFloatAttribute(String s) throws IAttributeNotSetException,
                                                  IInvalidAttributeNameException,
  					          IInvalidAttributeTypeException,
					          IAttributeBlankException {
    Object a = null;
    Object o=null;    
    try {
      if((o=theObj.getAttribute(s))!=null) a=o;
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
    if (CxObjectBase.isIgnoreValue(a)) {
		throw new IAttributeNotSetException(
		CxContext.msgs.generateMsg(30000,2,s).getMsg());
    }
    if (CxObjectBase.isBlankValue(a)) {
		throw new IAttributeBlankException(
		CxContext.msgs.generateMsg(30001,2,s).getMsg());
    }
    // Parses the stored text as a float, e.g. "2.5" gives 2.5f; text that is not a number becomes
    // IInvalidAttributeTypeException.
    float n = -1;
    try {
      Float f = new Float((String)a);
      n = f.floatValue();
    }
    catch(NumberFormatException nfe) {
      throw new IInvalidAttributeTypeException(nfe.getMessage());
    }
    return n;
  }

  public double IgetDoubleAttribute(String s) throws IAttributeNotSetException,
                                              	   IInvalidAttributeNameException,
						   IInvalidAttributeTypeException,
						   IAttributeBlankException {
    Object a = null;
    Object o = null;
    try {
      if((o=theObj.getAttribute(s))!=null) a=o;
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
    if (CxObjectBase.isIgnoreValue(a)) {
	throw new IAttributeNotSetException(
		CxContext.msgs.generateMsg(30000,2,s).getMsg());
    }
    if (CxObjectBase.isBlankValue(a)) {
      throw new IAttributeBlankException(
		CxContext.msgs.generateMsg(30001,2,s).getMsg());
    }
    // Parses the stored text as a double, e.g. "1e3" gives 1000.0; text that is not a number
    // becomes IInvalidAttributeTypeException.
    double n = -1;
    try {
      Double d = new Double((String)a);
      n = d.doubleValue();
    }
    catch(NumberFormatException nfe) {
      throw new IInvalidAttributeTypeException(nfe.getMessage());
    }
    return n;
  }

  public String IgetStringAttribute(String s) throws IAttributeNotSetException,
                                               IInvalidAttributeNameException,
					       IInvalidAttributeTypeException,
					       IAttributeBlankException {
    Object a = null;
    Object o = null;
    try {
      if((o=theObj.getAttribute(s))!=null) a=o;
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
    if (CxObjectBase.isIgnoreValue(a)) {
		throw new IAttributeNotSetException(
		CxContext.msgs.generateMsg(30000,2,s).getMsg());
    }
    if (CxObjectBase.isBlankValue(a)) {
		throw new IAttributeBlankException(
		CxContext.msgs.generateMsg(30001,2,s).getMsg());
    }
    // Only a stored String is returned; a child object or container in this attribute raises a
    // type error naming "String".
    if (a instanceof String) {
      if(a==null) return "";
      return (String)a;
    }
	else {
		throw new IInvalidAttributeTypeException(
		CxContext.msgs.generateMsg(30002,6,s, "String").getMsg());
    }
  }
        
  public String IgetLongTextAttribute(String s) throws IAttributeNotSetException,
                                               IInvalidAttributeNameException,
					       IInvalidAttributeTypeException,
					       IAttributeBlankException {
    Object a = null;
    Object o = null;
    try {
      if((o=theObj.getAttribute(s))!=null) a=o;
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
    if (CxObjectBase.isIgnoreValue(a)) {
		throw new IAttributeNotSetException(
		CxContext.msgs.generateMsg(30000,2,s).getMsg());
    }
    if (CxObjectBase.isBlankValue(a)) {
		throw new IAttributeBlankException(
		CxContext.msgs.generateMsg(30001,2,s).getMsg());
    }
    // Same as the string getter, with the type error naming "LongText".
    if (a instanceof String) {
      if(a==null) return "";
      return (String)a;
    }
	else {
		throw new IInvalidAttributeTypeException(
		CxContext.msgs.generateMsg(30002,6,s, "LongText").getMsg());
    }
  }

  public String IgetDateAttribute(String s) throws IAttributeNotSetException,
                                               IInvalidAttributeNameException,
					       IInvalidAttributeTypeException,
					       IAttributeBlankException {
    Object a = null;
    Object o = null;
	java.text.SimpleDateFormat df = null;
    try {
      if((o=theObj.getAttribute(s))!=null) a=o;
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
    if (CxObjectBase.isIgnoreValue(a)) {
		throw new IAttributeNotSetException(
		CxContext.msgs.generateMsg(30000,2,s).getMsg());
    }
    if (CxObjectBase.isBlankValue(a)) {
		throw new IAttributeBlankException(
		CxContext.msgs.generateMsg(30001,2,s).getMsg());
	}
    // Stored dates are text; the value is returned unchanged only if it parses with the
    // day/month/year pattern, so "31/12/1999" passes and "abc" fails.
    if (a instanceof String) {
      if(a==null) return "";
	  //perform date check
	  String date = (String) a;
	  // A new formatter per call, so no formatter state is shared between calls.
	  df = new java.text.SimpleDateFormat("dd/MM/yyyy");

	  try {
		df.parse(date);
	  }
	  catch (Exception e) {
		throw new IInvalidAttributeTypeException(
		CxContext.msgs.generateMsg(30002,6,s, "Date").getMsg());
	  }

      return (String)a;
    }
	else {
	    throw new IInvalidAttributeTypeException(
		CxContext.msgs.generateMsg(30002,6,s, "Date").getMsg());
    }
  }

  public boolean IgetBooleanAttribute(String s) throws IAttributeNotSetException,
                                               IInvalidAttributeNameException,
					       IInvalidAttributeTypeException,
					       IAttributeBlankException {
	Object a = null;
    Object o = null;
    try {
      if((o=theObj.getAttribute(s))!=null) a=o;
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
    if (CxObjectBase.isIgnoreValue(a)) {
      throw new IAttributeNotSetException(
		CxContext.msgs.generateMsg(30000,2,s).getMsg());
    }
    if (CxObjectBase.isBlankValue(a)) {
      throw new IAttributeBlankException(
		CxContext.msgs.generateMsg(30001,2,s).getMsg());
    }
    boolean n = false;
    try {
      // Only "true" or "false" in any letter case pass, e.g. "TRUE" gives true; any other text
      // such as "yes" raises IInvalidAttributeTypeException without a message.
      String st = (String)a;	
	  //check if Strings equal true or false (case-insensitive)
		if ((st.equalsIgnoreCase("true")) || (st.equalsIgnoreCase("false"))) {
		  n = (Boolean.valueOf(st)).booleanValue();
		}
		else {
	      throw new IInvalidAttributeTypeException();
		}
    }
    catch(NumberFormatException nfe) {
      throw new IInvalidAttributeTypeException(nfe.getMessage());
    }
    return n;
  }
  
  public IBusinessObject IgetBusinessObjectAttribute(String s) throws IAttributeNotSetException,
                                                    IInvalidAttributeNameException,
  					            IInvalidAttributeTypeException,
					            IAttributeBlankException {     
    Object a = null;
    Object o = null;
    try {
      if((o=theObj.getAttribute(s))!=null) a=o;
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
    if (CxObjectBase.isIgnoreValue(a)) {
      throw new IAttributeNotSetException(
		CxContext.msgs.generateMsg(30000,2,s).getMsg());
    }
    if (CxObjectBase.isBlankValue(a)) {
      throw new IAttributeBlankException(
		CxContext.msgs.generateMsg(30001,2,s).getMsg());
    }
    // A child object is wrapped in its own servant and activated on the root POA, and the remote
    // reference is returned. If activation fails with ServantNotActive or WrongPolicy, the error
    // is logged and null is returned.
    if (a instanceof BusinessObject) {
	  try {
        IdlBusinessObject iboBot = new IdlBusinessObject((BusinessObject)a);
        return IBusinessObjectHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(iboBot));
      } catch (ServantNotActive e1) {
		  CxContext.log.logMsg(e1.getMessage());
	  } catch (WrongPolicy e2) {
		  CxContext.log.logMsg(e2.getMessage());
	  }
    }
    else {
      // Any value that is not a business object, including a container, is reported as a type
      // mismatch naming "SingleCardinality".
      throw new IInvalidAttributeTypeException(
		CxContext.msgs.generateMsg(30002,6,s, "SingleCardinality").getMsg());
	}
	return null;
  }
 
  public IBusinessObjectArray IgetBusinessObjectArrayAttribute(String s) throws IAttributeNotSetException,
                                                    IInvalidAttributeNameException,
						    IInvalidAttributeTypeException,
						    IAttributeBlankException {
    Object a = null;
    Object o = null;
    try {
      if((o=theObj.getAttribute(s))!=null) a=o;
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }	
    if (CxObjectBase.isIgnoreValue(a)) {
	throw new IAttributeNotSetException(
		CxContext.msgs.generateMsg(30000,2,s).getMsg());
    }
    if (CxObjectBase.isBlankValue(a)) {
	throw new IAttributeBlankException(
		CxContext.msgs.generateMsg(30001,2,s).getMsg());
    }

    // A container is wrapped in an array servant and activated the same way; any failure while
    // doing so returns null instead of an exception.
    if (a instanceof CxObjectContainer) {
      try {
        IdlBusinessObjectArray iboArray = new IdlBusinessObjectArray((CxObjectContainer)a);
        return IBusinessObjectArrayHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(iboArray));
      } catch (Exception e) { return null; }
    }
    else {
      // Values that are not containers report a type mismatch naming "MultipleCardinality".
      throw new IInvalidAttributeTypeException(
			CxContext.msgs.generateMsg(30002,6,s, "MultipleCardinality").getMsg());
    }
  }

  /**
   * Each setter first asks the spec for the attribute's type number and rejects values whose
   * number is outside the accepted set. A lookup failure is swallowed, so an unknown name still
   * reaches setAttributeWithCreate, which decides whether to create it or fail.
   */
  public void IsetFloatAttribute(String attr, float value) throws IInvalidAttributeTypeException,
                                      	         IInvalidAttributeNameException {
	try {
		int type = this.getAttributeType(attr);
		// Accepts only type numbers 3 and 4; a type exception thrown here is not caught by the
		// name-exception handler and reaches the caller.
		if (type != 3 && type != 4) {
		  throw new IInvalidAttributeTypeException();
		}
	} catch (IInvalidAttributeNameException ie) {}
    
	float a=value;
    // Stored as text, e.g. 1.5f becomes "1.5", which is the form IgetFloatAttribute parses back.
    String valueString = String.valueOf(a);
    try {
      // All three failures from the store, including a spec name lookup failure, are reported as
      // IInvalidAttributeNameException.
      theObj.setAttributeWithCreate(attr, valueString);
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
	catch(CxObjectInvalidAttrException c) {
		throw new IInvalidAttributeNameException(c.getMessage());
    }
	catch(BusObjSpecNameNotFoundException d) {
		throw new IInvalidAttributeNameException(d.getMessage());
    }
  }

  public void IsetIntAttribute(String attr, int value) throws IInvalidAttributeTypeException,
                                     	          IInvalidAttributeNameException {
	try {
		int type = this.getAttributeType(attr);
		// Accepts type numbers 2, 3 and 4, so an int can also be written into attributes that the
		// float and double setters accept.
		if (type != 2 && type != 3 && type != 4) {
		  throw new IInvalidAttributeTypeException();
		}
	} catch (IInvalidAttributeNameException ie) {}
	
    int a=value;
    // Stored as decimal text, e.g. 7 becomes "7".
    String valueString = String.valueOf(a);
    try {
      theObj.setAttributeWithCreate(attr, valueString);
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
	catch(CxObjectInvalidAttrException c) {
	   throw new IInvalidAttributeNameException(c.getMessage());
    }
    catch(BusObjSpecNameNotFoundException d) {
		throw new IInvalidAttributeNameException(d.getMessage());
    }
  }

  public void IsetStringAttribute(String attr, String value) throws IInvalidAttributeTypeException,
                                         	             IInvalidAttributeNameException {
	try {
		int type = this.getAttributeType(attr);
		// Accepts only type number 5; the string is stored exactly as given.
		if (type != 5) {
		  throw new IInvalidAttributeTypeException();
		}
	} catch (IInvalidAttributeNameException ie) {}

	String valueString=value;
    try {
      theObj.setAttributeWithCreate(attr, valueString);
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
	catch(CxObjectInvalidAttrException c) {
	   throw new IInvalidAttributeNameException(c.getMessage());
    }
    catch(BusObjSpecNameNotFoundException d) {
		throw new IInvalidAttributeNameException(d.getMessage());
    }
  }
	
  public void IsetLongTextAttribute(String attr, String value) throws IInvalidAttributeTypeException,
                                         	             IInvalidAttributeNameException {
	try {
		int type = this.getAttributeType(attr);
		// Accepts only type number 7; the text is stored exactly as given.
		if (type != 7) {
		  throw new IInvalidAttributeTypeException();
		}
	} catch (IInvalidAttributeNameException ie) {}
	
	String valueString=value;
    try {
      theObj.setAttributeWithCreate(attr, valueString);
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
	catch(CxObjectInvalidAttrException c) {
	   throw new IInvalidAttributeNameException(c.getMessage());
    }
    catch(BusObjSpecNameNotFoundException d) {
		throw new IInvalidAttributeNameException(d.getMessage());
    }
  } 
  public void IsetDateAttribute(String attr, String value) throws IInvalidAttributeTypeException,
                                         	             IInvalidAttributeNameException {
	try {
		int type = this.getAttributeType(attr);
		// Accepts only type number 6; the text is stored as given and, unlike IgetDateAttribute,
		// not checked against the day/month/year pattern.
		if (type != 6) {
		  throw new IInvalidAttributeTypeException();
		}
	} catch (IInvalidAttributeNameException ie) {}
	
	String valueString=value;
    try {
      theObj.setAttributeWithCreate(attr, valueString);
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
	catch(CxObjectInvalidAttrException c) {
	   throw new IInvalidAttributeNameException(c.getMessage());
    }
    catch(BusObjSpecNameNotFoundException d) {
		throw new IInvalidAttributeNameException(d.getMessage());
    }
  }	

  public void IsetDoubleAttribute(String attr, double value) throws IInvalidAttributeTypeException,
  						          IInvalidAttributeNameException {
	try {
		int type = this.getAttributeType(attr);
		// Accepts only type number 4, a narrower set than the float and int setters.
		if (type != 4) {
		  throw new IInvalidAttributeTypeException();
		}
	} catch (IInvalidAttributeNameException ie) {}
	
    double a = value;
	// Stored as text, e.g. 0.25 becomes "0.25".
	String valueString = String.valueOf(a);
    try {
      theObj.setAttributeWithCreate(attr, valueString);
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
	catch(CxObjectInvalidAttrException c) {
		throw new IInvalidAttributeNameException(c.getMessage());
    }
    catch(BusObjSpecNameNotFoundException d) {
		throw new IInvalidAttributeNameException(d.getMessage());
    }
  }

  public void IsetBooleanAttribute(String attr, boolean value) throws IInvalidAttributeTypeException,
                                     	           IInvalidAttributeNameException {
	try {
		int type = this.getAttributeType(attr);
		// Accepts only type number 1.
		if (type != 1) {
		  throw new IInvalidAttributeTypeException();
		}
	} catch (IInvalidAttributeNameException ie) {}

    boolean a = value;
	// Stored as "true" or "false", the only texts IgetBooleanAttribute accepts.
	String valueString = String.valueOf(a);
    try {
      theObj.setAttributeWithCreate(attr, valueString);
    }
    catch(CxObjectNoSuchAttributeException b) {
      throw new IInvalidAttributeNameException(b.getMessage());
    }
	catch(CxObjectInvalidAttrException c) {
		throw new IInvalidAttributeNameException(c.getMessage());
    }
	catch(BusObjSpecNameNotFoundException d) {
		throw new IInvalidAttributeNameException(d.getMessage());
    }
  }
	
  public void IsetBusinessObjectAttribute(String attr, IBusinessObject value) throws IInvalidAttributeTypeException,
                                   IInvalidAttributeNameException {
	try {
		int type = this.getAttributeType(attr);
		// Accepts only type number 0.
		if (type != 0) {
		  throw new IInvalidAttributeTypeException();
		}
	} catch (IInvalidAttributeNameException ie) {}
	  
    try {
        // Resolves the remote reference back to the local servant so the business object it wraps
        // can be stored; POA failures are reported as name errors.
        IdlBusinessObject e = (IdlBusinessObject) CxCorbaConfig.getRootPOA().reference_to_servant(value);
        theObj.setAttributeWithCreate(attr, e.getContent());
	}
      catch(CxObjectNoSuchAttributeException b) {
        throw new IInvalidAttributeNameException(b.getMessage());
      }
	  catch(CxObjectInvalidAttrException c) {
		    // Unlike the scalar setters, an invalid-attribute failure here is reported as a type
		    // error.
		    throw new IInvalidAttributeTypeException(c.getMessage());
      }
      catch(BusObjSpecNameNotFoundException d) {
		   throw new IInvalidAttributeNameException(d.getMessage());
      }
	  catch (ObjectNotActive e1) {
		    throw new IInvalidAttributeNameException(e1.getMessage());
	  }
      catch (WrongAdapter e2) {
			throw new IInvalidAttributeNameException(e2.getMessage());
      }
	  catch (WrongPolicy e3) {
		    throw new IInvalidAttributeNameException(e3.getMessage());
	  }
  }
	
  public void IsetBusinessObjectArrayAttribute(String attr, IBusinessObjectArray value) throws
		IInvalidAttributeTypeException, IInvalidAttributeNameException {
	try {
		int type = this.getAttributeType(attr);
		// Uses the same type-number check as the single-object setter.
		if (type != 0) {
		  throw new IInvalidAttributeTypeException();
		}
	} catch (IInvalidAttributeNameException ie) {}
	  
    try {
      // Resolves the remote reference back to its local array servant and stores the container it
      // wraps.
      IdlBusinessObjectArray e = (IdlBusinessObjectArray) CxCorbaConfig.getRootPOA().reference_to_servant(value);
      theObj.setAttributeWithCreate(attr, e.getContent());
	}
      catch(CxObjectNoSuchAttributeException b) {
        throw new IInvalidAttributeNameException(b.getMessage());
      }
	  catch(CxObjectInvalidAttrException c) {
		    throw new IInvalidAttributeTypeException(c.getMessage());
      }
      catch(BusObjSpecNameNotFoundException d) {
		   throw new IInvalidAttributeNameException(d.getMessage());
      }
	  catch (ObjectNotActive e1) {
		    throw new IInvalidAttributeNameException(e1.getMessage());
	  }
      catch (WrongAdapter e2) {
			throw new IInvalidAttributeNameException(e2.getMessage());
      }
	  catch (WrongPolicy e3) {
		    throw new IInvalidAttributeNameException(e3.getMessage());
	  }
  }

  /**
   * Clones the wrapped object, wraps the clone in a new servant and activates it, so the caller
   * gets a separate reference. Any failure, including activation, becomes ICxAccessError with the
   * exception's text.
   */
  public IBusinessObject Iduplicate() throws ICxAccessError {
    try {
      BusinessObject newBo = (BusinessObject) theObj.clone();
	  IdlBusinessObject newIdl = new IdlBusinessObject(newBo);
	  return IBusinessObjectHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(newIdl));
    } catch (Throwable e) {
	    throw new ICxAccessError(e.toString());
    }
  }

  public String IgetAppSpecificInfo(String attr) throws IInvalidAttributeNameException,
                                                   IValueNotSetException {	
    try {
      // Reads the app text from the attribute's spec entry, not from the value; null or empty
      // counts as not set.
      String retVal = theObj.getSpecFor().getAttribute(attr).getAppText();
      if(retVal==null || retVal.equals("")) {
		  throw new IValueNotSetException(
			CxContext.msgs.generateMsg(30020,2,attr).getMsg());
      }	
      return retVal;
	}
    catch(CxObjectNoSuchAttributeException b) {
	  throw new IInvalidAttributeNameException(b.getMessage());
    }
  }

  public String IgetBOAppSpecificInfo() throws IValueNotSetException {
	// Reads the object-level app text; null or empty raises IValueNotSetException naming the
	// object.
	String retVal = theObj.getAppText();
	if(retVal==null || retVal.equals("")) {
      throw new IValueNotSetException(
		CxContext.msgs.generateMsg(30013,2,theObj.getName()).getMsg());
    }
	return retVal;
  }
	
  public String IgetDefaultValue(String attr) throws IInvalidAttributeNameException,
                                                IValueNotSetException {
    String s = null;
    try {
      // The default comes from the attribute spec; an unknown name fails before the null or empty
      // check.
      s = theObj.getSpecFor().getAttribute(attr).getDefault();
    }
    catch(CxObjectNoSuchAttributeException b) {
	    throw new IInvalidAttributeNameException(b.getMessage());
    }
    if(s==null || s.equals("")) {
		throw new IValueNotSetException(
		CxContext.msgs.generateMsg(30012,2,attr).getMsg());
    }
    return s;
  }

  public boolean IisIgnoreValue(String s) throws IInvalidAttributeNameException {
    boolean val = false;
    try {
      // Delegates to the object, whose checked variant signals an unknown name instead of
      // answering false.
      val = theObj.isIgnoreWithException(s);
    }
    catch(CxObjectNoSuchAttributeException b) {
	    throw new IInvalidAttributeNameException(b.getMessage());
    }
    return val;
  }	

  public boolean IisBlankValue(String s) throws IInvalidAttributeNameException {
    boolean val = false;
    try {
      // Same delegation as IisIgnoreValue, for the blank marker.
      val = theObj.isBlankWithException(s);
    }
    catch(CxObjectNoSuchAttributeException b) {
	    throw new IInvalidAttributeNameException(b.getMessage());
    }
    return val;
  }

  public void IsetAttributeToBlank(String s) throws IInvalidAttributeNameException {
    try {
      // Stores the blank marker that the getters reject with IAttributeBlankException; the
      // attribute may be created by this call.
      theObj.setAttributeWithCreate(s, CxObjectBase.BLANK_VALUE);	
    }
    catch(CxObjectNoSuchAttributeException b) {
	    throw new IInvalidAttributeNameException(b.getMessage());
    }
	catch(CxObjectInvalidAttrException c) {
		throw new IInvalidAttributeNameException(c.getMessage());
    }
    catch(BusObjSpecNameNotFoundException d) {
		throw new IInvalidAttributeNameException(d.getMessage());
    }
  }    

  public void IsetAttributeToIgnore(String s) throws IInvalidAttributeNameException {
    try {
      // Stores the NULL_VALUE marker through the same create-capable path as the blank setter.
      theObj.setAttributeWithCreate(s, CxObjectBase.NULL_VALUE);
    }
    catch(CxObjectNoSuchAttributeException b) {
	    throw new IInvalidAttributeNameException(b.getMessage());
    }
	catch(CxObjectInvalidAttrException c) {
		throw new IInvalidAttributeNameException(c.getMessage());
    }
    catch(BusObjSpecNameNotFoundException d) {
		throw new IInvalidAttributeNameException(d.getMessage());
    }
  }                                      
	
  public String ItoString() {
	// Returns the object's dump text, with null mapped to an empty string.
	String ret = theObj.dump();
    if(ret==null) return "";
	return ret;
  }
		
  public String Iserialize() {
    // Serializes through the object's string message form, the same form ItoExternalForm uses for
    // its special format name.
    String ret = (theObj.toStringMessage()).toString();
    if(ret==null) return "";
    return ret;
  }

  public boolean IisKey(String attr) throws IInvalidAttributeNameException {
    try {
      // Answers from the spec entry, so the result depends on the attribute definition, not on its
      // current value.
      return (theObj.getSpecFor().getAttribute(attr).isKeyAttr());
    }
	catch(CxObjectNoSuchAttributeException b) {
		throw new IInvalidAttributeNameException(b.getMessage());
    }
  }
	
  public boolean IisRequired(String attr) throws IInvalidAttributeNameException {
	try {
      // Like IisKey, read from the spec entry rather than from the value.
      return (theObj.getSpecFor().getAttribute(attr).isRequiredAttr());
    }
	catch(CxObjectNoSuchAttributeException b) {
		throw new IInvalidAttributeNameException(b.getMessage());
    }
  }
	
  public boolean Iequals(IBusinessObject obj) {
	IdlBusinessObject e = null;
    try {
        // Resolves the argument back to its local servant; a POA failure is logged and leaves e
        // null, which makes the method return false instead of throwing.
        e = (IdlBusinessObject) CxCorbaConfig.getRootPOA().reference_to_servant(obj);
    } catch (ObjectNotActive e1) {
		CxContext.log.logMsg(e1.getMessage());
    } catch (WrongAdapter e2) {
		CxContext.log.logMsg(e2.getMessage());
    } catch (WrongPolicy e3) {
		CxContext.log.logMsg(e3.getMessage());
    }
    if (e == null) return false;
    BusinessObject b = e.getContent();
    // Compares the two wrapped objects with the object's own equals.
    return theObj.equals(b);
  }
	
  public boolean IequalsKeys(IBusinessObject obj){
	IdlBusinessObject e = null;
	try {
        // Same resolution as Iequals; only the final comparison differs.
        e = (IdlBusinessObject) CxCorbaConfig.getRootPOA().reference_to_servant(obj);
    } catch (ObjectNotActive e1) {
		CxContext.log.logMsg(e1.getMessage());
    } catch (WrongAdapter e2) {
		CxContext.log.logMsg(e2.getMessage());
    } catch (WrongPolicy e3) {
		CxContext.log.logMsg(e3.getMessage());
    }
    if (e == null) return false;
    BusinessObject b = e.getContent();
    // Compares only through equalKeys, so objects that differ outside their key attributes can
    // still match.
    return theObj.equalKeys(b);
	}

  public int IgetAttributeType(String s) throws IInvalidAttributeNameException {
    int ret = -1;
    try {
      // Reads the type number from the spec by name; this public version uses the spec directly,
      // while the setters use the private getAttributeType.
      ret = (theObj.getSpecFor().getAttribute(s).getTypeNum());
    }
	catch(CxObjectNoSuchAttributeException b) {
		throw new IInvalidAttributeNameException(b.getMessage());
    }
    return ret;
  }

  public int IgetAttributeTypeAtIndex(int s) throws IInvalidIndexException {
    int ret = -1;
    try {
      // Looks up the spec attribute by position; a missing entry is reported as
      // IInvalidIndexException.
      ret = (theObj.getSpecFor().getAttribute(s).getTypeNum());
    }
	catch(CxObjectNoSuchAttributeException b) {
		throw new IInvalidIndexException(b.getMessage());
    }
    return ret;
  }

  public boolean IisAttributeMultipleCardinality(String s) throws IInvalidAttributeNameException {
	boolean ret = false;
    try {
      // Read from the spec, so it reflects the definition, not whether a container is stored yet.
      ret = (theObj.getSpecFor().getAttribute(s).isMultipleCard());
    }
    catch(CxObjectNoSuchAttributeException b) {
	    throw new IInvalidAttributeNameException(b.getMessage());
    }
    return ret;
  }
		
  /**
   * Parses external data into the wrapped object in place; any failure, including an unknown
   * handler name, becomes IMalFormedDataException with the exception text.
   */
  public void IsetAttributes (String handlerName, String argument) throws IMalFormedDataException {
    DataHandler d = null;
    try {
      // handlerName selects the data handler to create; the argument is the data that getBO reads
      // into this object in place.
      d = DataHandler.createHandler(null, handlerName, null, null);
	  // Routes the handler's tracing to the data handler subsystem before it does any work.
	  d.setOption(InterchangeAccessSession.TRACINGSUBSYSTEM, InterchangeAccessSession.DATAHANDLERS);
      d.getBO(argument, theObj, null);
	} catch (Throwable e) {
	    throw new IMalFormedDataException(e.toString());
	} finally {
	    // Only clears the local reference; no handler cleanup is called.
	    d = null;
	}
  }

  /**
   * Renders the wrapped object as text through a named data handler. A null handler name throws
   * inside the try and is reported as IMalFormedDataException.
   */
  public String ItoExternalForm (String handlerName) throws IMalFormedDataException {
	String ret = null;
    DataHandler d = null;
	try {
	  // The "ValreDorBoFormat" name, in any letter case, bypasses data handlers and uses the
	  // object's own string message form.
	  if (handlerName.equalsIgnoreCase("ValreDorBoFormat")) {
        return theObj.toStringMessage().toString();
	  }
	  else {
        d = DataHandler.createHandler(null, handlerName, null, null);
	    d.setOption(InterchangeAccessSession.TRACINGSUBSYSTEM, InterchangeAccessSession.DATAHANDLERS);
        // A handler that returns null yields an empty string.
        ret = d.getStringFromBO(theObj, null);
		if (ret != null) return ret;
		else return "";
      }
	}catch (Throwable e) {
		// A failure message is generated with this method's label and the exception trace before
		// IMalFormedDataException is thrown.
		CxContext.msgs.generateMsg(30019,6,ITOEXTERNALFROM,
			CxLogging.getExceptionString(e));	
	    throw new IMalFormedDataException(e.toString());
	} finally {
	    d = null;
	}
  }
	
  public int IgetAttributeCount() {
    // Counts attributes defined by the spec, not attributes that currently hold values.
    return theObj.getSpecFor().getAttributeCount();
  }
	
  public String IgetAttributeName(int index) throws IInvalidIndexException {
    String name = null;
    try {
      // Names are looked up by position; a null name comes back as an empty string, and a missing
      // index raises IInvalidIndexException.
      name = theObj.getAttrType(index).getName();
    }
	catch(CxObjectNoSuchAttributeException b) {
		throw new IInvalidIndexException(b.getMessage());
    }
    if(name!=null) return name;
    else return "";
  }
		
  /**
   * Lets other servants reach the wrapped object after resolving a reference, as the object
   * setters and equality checks do.
   */
  public BusinessObject getContent() { return theObj; }

  /**
   * Builds a BusObj wrapper around the object on each call to read the declared type number. Any
   * failure, not only an unknown name, becomes IInvalidAttributeNameException, which the setters
   * catch and skip.
   */
  private int getAttributeType(String attr) throws IInvalidAttributeNameException {
    try {
	  BusObj theBusObj = new BusObj(theObj);
	  return theBusObj._getAttributeType(attr).getTypeNum();
	}catch (Exception e) {
		throw new IInvalidAttributeNameException(e.getMessage());
	}
  }
}
