package PrineVel;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Exceptions.SetDefaultFailedException;

import java.util.Enumeration;
import java.util.Random;

/**
 * Holds one value per attribute of its spec in Values, indexed as in the spec. Ignore values are
 * marked by the shared NULL_VALUE and blanks by BLANK_VALUE. Most tests compare against these
 * markers by reference.
 */
public class CxObjectBase extends PrineVelObjectBase implements CxObject
{

   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2004.";


   //Attribute Values
   protected Object[] Values;

   /**
    * Key attribute values in spec order, filled by cacheKeyAttrs on construction or on first use
    * of getKeyAttrs. The setAttrValue methods do not refresh it, so it holds the value objects
    * present when it was filled. It stays null when the spec has no key attributes.
    */
   protected CxVector keyValues;

   // Special character values used to represent attribute values
   public static String NULL_VALUE = null;
   /**
    * Default blank marker. isBlank compares by reference, so a value counts as blank there only if
    * it is this very object.
    */
   public static String BLANK_VALUE = "";

   protected static String nullStr = "";
   protected static String DUMP_FORMAT_HEADER = "CxObjectBase Dump";
   protected static String HEADER_MARKER = "CxObjectBase";

   // Spec
   protected CxObjectSpec theSpec;

   // Parent
   protected CxObject Parent;

   private static final String SUBSCRIPT_START = "[";

   private static final String SUBSCRIPT_END = "]";

   /**
    * Marks a path segment with no subscript.
    */
   private static final int SUBSCRIPT_NONE = -1;

   private static final String FIELD_SEPARATOR = ".";

   private static final char FIELD_SEPARATOR_CHAR = '.';

   private static final char SUBSCRIPT_START_CHAR = '[';

   private static final char SUBSCRIPT_END_CHAR = ']';


/**
 * Constructor for CxObjectBase
 */
   CxObjectBase()
   {
      //does nothing
   }

/**
 * Constructor for CxObjectBase
 * @param aSpec CxObjectSpec to create object for
 * @param aValues Values for object
 */
   CxObjectBase(CxObjectSpec aSpec, Object[] aValues) throws CxObjectInvalidAttrException
   {
      // The spec must be set first. setAttrValues checks the array length against it, and the key
      // cache below reads the spec for each index.
      theSpec = aSpec;
      setAttrValues(aValues);   
      cacheKeyAttrs(); // the values may have been changed, re-cache the keys.
   }

/**
 * Constructor for CxObjectBase
 * @param sm StringMessage to restore object values from
 */
   CxObjectBase(StringMessage sm) throws SerializationVersionFormatException
   {
	   super(sm);
	   return;
   }

/**
 * Method getName
 * @return current spec name
 */
   public String getName()
   {
      return theSpec.getName();
   }

/**
 * Method getVersion
 * @return current spec version
 */
   public CxVersion getVersion()
   {
      return theSpec.getVersion();
   }

/**
 * Method getSpecFor
 * @return spec for the object
 */
   public CxObjectSpec getSpecFor()
   {
      return theSpec;
   }

/**
 * Method setSpecFor
 * @param aSpec spec to set object
 */
   public void setSpecFor(CxObjectSpec aSpec)
   {
      theSpec = aSpec;
   }

/**
 * Method getAttrValue
 * @param anAttrName name of attribute
 * @return the value of the attribute identified by attrName
 * @exception CxObjectNoSuchAttributeException
 */
   public Object getAttrValue (String anAttrName) throws CxObjectNoSuchAttributeException
   {

      Object retValue;
      int index = theSpec.getAttributeIndex(anAttrName);
      // Unlike the index overload, no bounds check is made here. The index comes from the spec.
      retValue = Values[index];
      return retValue;
   }

   
/**
 * Method getAttrValues
 * @return the array of attribute values
 */
   protected Object[] getAttrValues()
   {
      // Returns the backing array itself. Writes to it bypass the type checks and the dirty flag
      // of setAttrValue.
      return Values;
   }

/**
 * Method getAttrValue
 * @param attrIndex index of attribute
 * @return the attribute value
 * @exception CxObjectNoSuchAttributeException
 */
   public Object getAttrValue(int attrIndex) throws CxObjectNoSuchAttributeException
   {
      
      // Check bounds of attribute values vetor
      if ( ( attrIndex >= Values.length ) || ( attrIndex < 0 ) ) {
            throw
               new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(67, 6, (new Integer(attrIndex)).toString(), getName(),(new Integer(Values.length)).toString()));
      }
      
      return Values[attrIndex];
   }

/**
 * Method getAttrValue
 * @param attrName name of multiple cardinal attribute
 * @param index index in attribute values vector
 * @return the attribute value
 * @exception CxObjectNoSuchAttributeException
 * @see getAttrValue(int, int)
 */
   public Object getAttrValue(String attrName, int index) throws CxObjectNoSuchAttributeException
   {

      return getAttrValue(theSpec.getAttributeIndex(attrName), index);
   }

/**
 * Method getAttrValue
 * @param attrIndex index of attribute
 * @param index index in attribute values vector
 * @return the attribute value
 * @exception CxObjectNoSuchAttributeException
 */
   public Object getAttrValue(int attrIndex, int index) throws CxObjectNoSuchAttributeException
   {

      CxObjectAttr attr = theSpec.getAttribute(attrIndex);
      
      // Only multiple-cardinality object attributes hold a container. For them an unset attribute
      // returns null instead of failing. Every other attribute has one value, reached with index
      // 0.
      if ((attr.isObjectType()) &&
          (attr.isMultipleCard())) {      
         if (Values[attrIndex] == null) {
            return null;
         }
         return ((CxObjectContainer)Values[attrIndex]).getObject(index);
      }
      else if (index != 0) {   // If not Multiple Cardinal, then index has to be zero
         CxVector argList = new CxVector(3);
         argList.addElement(Integer.toString(index));
         argList.addElement(attr.getName());
         argList.addElement("1");
         throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(67, 8, argList));
      }
      else {
         return Values[attrIndex];
      }         
   }


/**
 * Method makeNewAttrObject
 * @param attrIndex index of attribute
 * @return New object for this attribute type
 */
   public Object makeNewAttrObject (int attrIndex) throws CxObjectNoSuchAttributeException
   {

      Object theObj;

      CxObjectAttr attr = theSpec.getAttribute(attrIndex);

      // Check for type of object to return
      switch (attr.getTypeNum()) {

         case 0:   // Object Attribute
            try {
               theObj = new BusinessObject(attr.getTypeName(), attr.getBOVersion(), true);
            } catch (BusObjSpecNameNotFoundException bonfe) {
               theObj = null;
            }
            break;

         default:
            try {
               theObj = Class.forName(attr.getTypeName()).newInstance();
            } catch (Exception e) {

               theObj = null;
            }
      }

      return theObj;

   }

/** 
 * Make a new object for the attribute with the given name.
 */
public Object makeNewAttrObject(String attrName) throws CxObjectNoSuchAttributeException {
   return makeNewAttrObject(theSpec.getAttributeIndex(attrName));
}

/**
 * Method getKeyStr
 * @return String made from the concatenation
 *         of the String representations of each of
 *         the Key Attributes in the object.
 */
   public synchronized String getKeyStr() {

      Object theAttrVal;
      CxStringBuffer key = new CxStringBuffer();
      CxVector theKeys = getKeyAttrs();
      int maxKeys = (theKeys == null) ? 0 : theKeys.size();

      // Key parts are joined with no separator, so keys "12","3" and "1","23" both give "123". A
      // child object contributes its own getChildKey. For a container only the object at position
      // 0 is used. Plain values must be Strings for the cast.
      for(int keyCnt=0; keyCnt < maxKeys; keyCnt++) {

         theAttrVal = theKeys.elementAt(keyCnt);
         if (theAttrVal instanceof BusinessObject) {
            key.append(((BusinessObject)theAttrVal).getChildKey());
         } else if (theAttrVal instanceof CxObjectContainer) {
            key.append(((BusinessObject)((CxObjectContainer)theAttrVal).getObject(0)).getChildKey());
         } else {
            key.append((String)theAttrVal);
         }
      }
      return key.toString();
   }

/**
 * Return the value of key attribute with given name.
 * @param attrName The name of the key attribute
 * @return Key value string of the key attribute or null if not found.
 */
   public synchronized String getKeyValueByName(String attrName) {
   
      Object theAttrVal;
      String key = null;
      CxObjectAttr anAttr;
      
      for(int attrCnt=0; attrCnt < Values.length; attrCnt++) {
         try {
            anAttr = theSpec.getAttribute(attrCnt);
         } catch (CxObjectNoSuchAttributeException e) {
            return null;
         }
         // Every attribute is scanned, so if several key attributes share the name the last one
         // wins. A non-key attribute of that name is ignored and yields null.
         if(anAttr.getName().equals(attrName) && anAttr.isKeyAttr()) {
            theAttrVal = Values[attrCnt];
            
            if (theAttrVal instanceof BusinessObject) {
                key = ((BusinessObject)theAttrVal).getChildKey();
            } else if (theAttrVal instanceof CxObjectContainer) {
                key = ((BusinessObject)((CxObjectContainer)theAttrVal).getObject(0)).getChildKey();
            } else {
                key = (String)theAttrVal;
            }
         }
      }
      return key;
   }

/**
 * Method getKeyAttrs
 * @return Vector of Key Attributes
 */
   public synchronized CxVector
   getKeyAttrs() {
      // A null cache is recomputed on every call. For a spec with no key attributes this is always
      // the case.
      if (keyValues == null) {
	 cacheKeyAttrs();
      }
      return keyValues;
   }

   private synchronized void
   cacheKeyAttrs()
   {
      keyValues = actualGetKeyAttrs();
   }

   private synchronized CxVector
   actualGetKeyAttrs()
   {
      CxObjectAttr anAttr;
      CxVector theKeys = new CxVector();

      for(int attrCnt=0; attrCnt < Values.length; attrCnt++) {
         try {
            anAttr = theSpec.getAttribute(attrCnt);
         } catch (CxObjectNoSuchAttributeException e) {
            return null;
         }
         if(anAttr.isKeyAttr()) {
            theKeys.addElement(Values[attrCnt]);
         }
      }
      
      // An empty result is reported as null, not as an empty vector.
      if(theKeys.size() > 0) {
         return theKeys;
      }
      else{
         return null;
      }
   }

/**
 * Method getChildKey
 * @return String of key
 */
   public String getChildKey()
   {
      Object theAttrVal;
      String theSubKey = null; 
      String theNewKey = new String();
      CxVector theKeys = getKeyAttrs();
      if (theKeys == null)
         return theNewKey;
      Enumeration theEnum = theKeys.elements();

      while (theEnum.hasMoreElements()) {
         theAttrVal = theEnum.nextElement();
         if (theAttrVal instanceof BusinessObject) {
            theSubKey = ((BusinessObject)theAttrVal).getChildKey();
         } else if (theAttrVal instanceof CxObjectContainer) {
            theSubKey = ((BusinessObject)((CxObjectContainer)theAttrVal).getObject(0)).getChildKey();
         } else {
            theSubKey = (String)theAttrVal;
         }
         theNewKey = new StringBuffer(theNewKey)                              
                     .append(theSubKey)                                       
                     .toString();                                                                                      
      }
      return theNewKey;
   }
/**
 * Method getKeyAttrPairs
 * @return Vector of CxAttrNameValueString's from each key attribute
 */
   public synchronized CxVector
   getKeyAttrPairs() {
      CxObjectAttr anAttr;
      CxVector theKeys = new CxVector();
      CxAttrNameValueString keyPair = null;

      for(int attrCnt=0; attrCnt < Values.length; attrCnt++) {
         try {
            anAttr = theSpec.getAttribute(attrCnt);
         } catch (CxObjectNoSuchAttributeException e) {
            return null;
         }
         if(anAttr.isKeyAttr()) {
            keyPair = new CxAttrNameValueString();
            keyPair.keyName = anAttr.AttribName;
            // A missing key value is reported as BLANK_VALUE in the pair. Any other value is
            // reported as its toString().
            if (Values[attrCnt] == null) {
               keyPair.keyValue = BLANK_VALUE;
            }
            else {
               keyPair.keyValue = Values[attrCnt].toString();
            }
            theKeys.addElement(keyPair);
         }
      }

      if(theKeys.size() > 0) {
         return theKeys;
      } else {
         return null;
      }
   }

/**
 * Same as getKeyStr().hashCode()
 * @see getKeyStr()
 */
   public int hashCode() {
      // The hash comes only from the cached key string. It is the same for objects that share key
      // values.
      return this.getKeyStr().hashCode();
   }

/**
 * Method setKeyAttrs
 * @param theAttrs Set of new key attributes
 */
   public void
   setKeyAttrs(CxVector theAttrs)
		throws PrineVel.Exceptions.CxObjectNoSuchAttributeException,
		       PrineVel.Exceptions.CxObjectInvalidAttrException {

	   int attrCnt=0;
      CxObjectAttr anAttr;
      Enumeration theEnum = theAttrs.elements();

      // Elements of theAttrs go to key attributes in spec order: attrCnt advances over every
      // attribute, the enumeration only on key ones. With keys at indexes 1 and 3, the first
      // element goes to 1 and the second to 3.
      for(; ((theEnum.hasMoreElements()) && (attrCnt <= Values.length)); attrCnt++) {
         anAttr = theSpec.getAttribute(attrCnt);
         if(anAttr.isKeyAttr()) {
            setAttrValue(attrCnt, theEnum.nextElement());
         }
      }
   }

/**
 * Method getAttrType
 * @param anAttrName name of attribute
 * @return Attribute type object
 */
   public CxObjectAttr
   getAttrType(String anAttrName)
      throws CxObjectNoSuchAttributeException
   {
   
      return this.theSpec.getAttribute(anAttrName);
   }

/**
 * Method getAttrType
 * @param attrIndex index of attribute
 * @return Attribute type object
 */
   public CxObjectAttr getAttrType(int attrIndex) throws CxObjectNoSuchAttributeException
   {

      return this.theSpec.getAttribute(attrIndex);
   }

/**
 * Method getAttrDesc
 * @param anAttrName name of attribute
 * @return Attribute type object
 */
   public CxObjectAttr getAttrDesc(String anAttrName)
      throws CxObjectNoSuchAttributeException
   {
      if(anAttrName == null) {
         throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(17129, 6, "Null", getName()));
      }
      return this.getAttrType(anAttrName);
   }

/**
 * Method getAttrDesc
 * @param attrIndex index of attribute
 * @return Attribute type object
 */
   public CxObjectAttr getAttrDesc(int attrIndex) throws CxObjectNoSuchAttributeException
   {
      return this.getAttrType(attrIndex);
   }

/**
 * Method setAttrValue
 * @param anAttrName Name of attribute
 * @param theValue Value of attribute
 * @exception CxObjectNoSuchAttributeException
 * @exception CxObjectInvalidAttrException
 */
   public void
   setAttrValue(String anAttrName, Object theValue)
      throws
         CxObjectNoSuchAttributeException,
         CxObjectInvalidAttrException
   {

      setAttrValue(theSpec.getAttributeIndex(anAttrName), theValue);
   }

/**
 * Method setAttrValue
 * @param attrIndex index of attribute
 * @param aValue Value of attribute
 * @exception CxObjectNoSuchAttributeException
 * @exception CxObjectInvalidAttrException
 */
   public void setAttrValue(int attrIndex, Object aValue)
      throws
            CxObjectNoSuchAttributeException,
            CxObjectInvalidAttrException
   {

      CxVector argList;
      CxObjectAttr anAttr = this.theSpec.getAttribute(attrIndex);      

      switch (anAttr.getTypeNum()) {

         case 0:     // Object
         {
            // Check for null value
            if (aValue == null) {
               // A null clears the slot. For a multiple-cardinality attribute this discards the
               // whole container.
               Values[attrIndex] = null;
            }
            // Check for object cardinality by definition
            else if (anAttr.hasCardinality("1")) {
               // A single-cardinality object attribute accepts only a CxObjectBase whose spec name
               // matches the attribute type, compared without regard to case. The stored object
               // then gets this object as its parent.
               if ((aValue instanceof CxObjectBase) && (((CxObjectBase)aValue).getName().equalsIgnoreCase(anAttr.getTypeName()))) {

                  Values[attrIndex] = aValue;
                  ((CxObjectBase)aValue).setParent(this);
               }
               else {
                  // Object is not of proper type to store in attribute
                  argList = new CxVector(3);
                  argList.addElement(aValue.toString());
                  argList.addElement(this.theSpec.getAttribute(attrIndex).AttribName);
                  argList.addElement(this.getName());
                  throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(58, 6, argList));
               }
            }
            
            // Check if we are setting object container
            else if ((aValue instanceof CxObjectContainer) || (aValue instanceof CxObjectBase)) {
               // A container replaces the current one whole, and only when its spec name matches
               // the attribute type; a container with no spec is rejected. A single object is
               // instead appended to the existing container, or to a new one built from that
               // object's spec. Repeated calls therefore add objects rather than replace them.
               if (aValue instanceof CxObjectContainer) {
                  if (!(((CxObjectContainer)aValue).getTheSpec() == null) && ((CxObjectContainer)aValue).getTheSpec().getName().equalsIgnoreCase(anAttr.getTypeName())) {

                     Values[attrIndex] = aValue;
                     ((CxObjectContainer)aValue).setParent(this);
                  }
                  else {
                     // Object is not of proper type to store in attribute
                     argList = new CxVector(3);
                     argList.addElement(aValue.toString());
                     argList.addElement(anAttr.AttribName);
                     argList.addElement(this.getName());
                     throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(58, 6, argList));
                  }
                  
               }
               else {
              // Check if object is of correct type to store in container
              if (((CxObjectBase)aValue).getName().equalsIgnoreCase(anAttr.getTypeName())) {
                 // Check to see if the container has already been created
                 if (Values[attrIndex] != null) {
                    ((CxObjectContainer)Values[attrIndex]).insertObject(((CxObject)aValue));      
                 }
                 else {
                    // Create Container
                    Values[attrIndex] = new CxObjectContainer(((CxObject)aValue).getSpecFor());
                    ((CxObjectContainer)Values[attrIndex]).insertObject(((CxObject)aValue));
                 }
                 ((CxObjectBase)aValue).setParent(this);
              }
              else {
                 // Object is not of proper type to store in attribute
                 argList = new CxVector(3);
                 argList.addElement(aValue.toString());
                 argList.addElement(anAttr.AttribName);
                 argList.addElement(this.getName());
                 throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(58, 6, argList));
              }

               }
              
            }
            // Object is not of proper type to store in attribute
            else {
               argList = new CxVector(3);
               argList.addElement(aValue.toString());
               argList.addElement(anAttr.AttribName);
               argList.addElement(this.getName());
               throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(58, 6, argList));
            }
            break;
         }
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         {
            // Strings are immutable and thus can safely be shared.
            if (aValue != null) {
               // Types 1 to 7 are all stored in String form, so an Integer 42 is stored as "42".
               aValue = aValue.toString();
            }
            Values[attrIndex] = aValue;
            break;
         }
         default:
         {
            // Type numbers outside 0 to 7 are rejected.
            argList = new CxVector(3);
            argList.addElement(aValue.toString());
            argList.addElement(this.theSpec.getAttribute(attrIndex).AttribName);
            argList.addElement(this.getName());
            throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(58, 6, argList));
         }
      }      
      
      // Reached only after a value was stored. Every throw above leaves the dirty flag untouched.
      setStringifiedDirtyFlag(true);      
   }

   
/**
 * Method setAttrValue
 * @param aParentName name of attribute that holds container
 * @param attrIndex index of attribute in the container
 * @param anObject new object for container
 * @exception CxObjectNoSuchAttributeException
 * @see setAttrValue(int, int, Object)
 */
   public void setAttrValue(String aParentName, int attrIndex, Object anObject)
      throws
            CxObjectNoSuchAttributeException,
            CxObjectInvalidAttrException
   {
      int parIndex = theSpec.getAttributeIndex(aParentName);
      setAttrValue(parIndex, attrIndex, anObject);
   }
   
/**
 * Method setAttrValue
 * @param parIndex index of parent attribute (where container is held)
 * @param attrIndex index of attribute in the container
 * @param anObject new object for container
 * @exception CxObjectNoSuchAttributeException
 * @exception CxObjectInvalidAttrException
 */
   public void setAttrValue(int parIndex, int attrIndex, Object anObject)
      throws
            CxObjectNoSuchAttributeException,
            CxObjectInvalidAttrException
   {
      CxVector argList;
      CxObjectAttr anAttr = this.theSpec.getAttribute(parIndex);
   
      // Check to make sure that value is valid
      if ((anObject == null) || (!(anObject instanceof CxObjectBase))) {
         argList = new CxVector(3);
         argList.addElement(anAttr.getName());
         argList.addElement(Integer.toString(attrIndex));
         throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(106, 6, argList));
      }
   
      // Check to make sure that parent is an object before setting
      if (anAttr.isObjectType()) {
         ((CxObjectBase)anObject).setParent(this);
         // The parent link above is set before these checks, so it changes even when they throw.
         // For a multiple-cardinality attribute the object replaces position attrIndex of the
         // container, which is created on first use from the object's spec. A single attribute
         // takes only position 0.
         if ( (anAttr.isMultipleCard()) && (anAttr.isType(anObject)) ) {
            if (Values[parIndex] == null) {
               Values[parIndex] = new CxObjectContainer(((CxObject)anObject).getSpecFor());
            }
            ((CxObjectContainer)Values[parIndex]).setObject(attrIndex, (CxObject)anObject);
         }
         else if (attrIndex == 0 && anAttr.isType(anObject)) {
            // attrIndex must be zero if not Multiple Cardinal
            Values[parIndex] = anObject;
         }
         else {
            CxVector argList2 = new CxVector(3);
            argList2.addElement(Integer.toString(attrIndex));
            argList2.addElement(anAttr.getName());
            argList2.addElement("1");
            throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(67, 8, argList2));
         }
      }
      else {
         // Attempting to set NonObject attribute with Multiple Cardinal
         CxVector argList2 = new CxVector(3);
         argList2.addElement(Integer.toString(attrIndex));
         argList2.addElement(anAttr.getName());
         argList2.addElement("1");
         throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(67, 8, argList2));
      }    
      
      setStringifiedDirtyFlag(true);      
   }

/**
 * Method setAttrValues
 * @param theValues Sets values for the object
 * @exception CxObjectInvalidAttrException
*/
   public void
   setAttrValues(Object[] theValues)
      throws CxObjectInvalidAttrException{
      if ((theValues != null) && (theValues.length != theSpec.getAttributeCount())) {
          throw new CxObjectInvalidAttrException(
             CxContext.msgs.generateMsg(59, 6));
      }
      // The array is copied, so later writes to the caller's array do not reach this object; the
      // element objects themselves are shared. A non-null array must hold exactly one slot per
      // spec attribute; a null one gives that many empty slots.
      Values = (theValues == null) ? new Object[theSpec.getAttributeCount()] : theValues.clone();
   }

/**
 * setDefaultAttrValues sets all attributes with default values.
 */
public void setDefaultAttrValues() {

   // For object attributes, an empty container is created for a multiple
   // cardinal attribute that has none yet, then the method is called
   // recursively on every contained object (or on the single object).
   // For other attributes the default value is set, if available.
   try {
      // Exceptions are caught outside the loop, so the first failure ends the pass and leaves
      // later attributes untouched.
      for (int i = 0; i < getAttrCount(); i++) {
         CxObjectAttr currAttr = theSpec.getAttribute(i);
         
         if (currAttr.isObjectType()) {
           if (currAttr.isMultipleCard()) {
              // check to see if container already exists
              if (getAttrValue(i) == null) {
                 CxObject tmpObj = null;
                 try {
                    // This object is built only to obtain the spec for the new empty container.
                    tmpObj = new BusinessObject(currAttr.getTypeName());
                 }
                 catch (BusObjSpecNameNotFoundException cxnf) {
                 }
                 CxObjectContainer cont = new CxObjectContainer ( tmpObj.getSpecFor());
                 Values[i] = cont;
              }
           }
           Object tmpObj;
           // get the attribute. IF attribute is container,
           // we will get a container, else a businessObjectInterface
           if ((tmpObj = getAttrValue(i)) != null) {
                // now we check the cardinality of the attribute,
                // if multiple card., then we iterate over the container,
                // otherwise, invoke the method on the object itself
                if (currAttr.isMultipleCard()) {
                   CxObjectContainer cont = (CxObjectContainer)tmpObj;
                   
                   for (int counter = 0; counter < cont.getObjectCount(); counter++) {
                      ((CxObjectBase)cont.getObject(counter)).setDefaultAttrValues();
                   }
                }
                else  {
                   ((CxObjectBase)tmpObj).setDefaultAttrValues();
                }
           }
         }
         else {
            String tmpStr = null;
            
            // Only a non-empty default is written. An attribute without one keeps its current
            // value. The default goes through setAttrValue like any other value.
            if (null != (tmpStr = currAttr.getDefault()) && (tmpStr.length() > 0)) {
               setAttrValue(i, tmpStr);
            }
         }
      }
   }
   // Not much we can do here, exceptions are really not expected
   catch (CxObjectNoSuchAttributeException cxnf) {
   }
   catch (CxObjectInvalidAttrException inv) {
   }
}

/**
 * setDefaultAttrValues sets all attributes with default values.
 * But in this version we fill cardinal attributes with the number
 * specified by fill
 * @param fill Set maximum cardinal attributes to this number
 */
public void setDefaultAttrValues(int fill) {

   try {
      // As in the no-argument form, the first exception ends the pass.
      for (int i = 0; i < getAttrCount(); i++) {
         CxObjectAttr currAttr = this.getAttrType(i);
         
         if (currAttr.isObjectType()) {
           if (currAttr.isMultipleCard()) {
              // Each pass appends a new object, since setAttrValue adds a single object to the
              // container; existing children are kept. Each child is filled with the same fill.
              // With fill 2 and two nested multiple-cardinality levels, this adds 2 children and 4
              // grandchildren.
              for (int j = 0; j < fill; j++) {
                 CxObjectBase ob = (CxObjectBase)makeNewAttrObject(i);
                 ob.setDefaultAttrValues(fill);
                 this.setAttrValue(i,ob);
              }
           }
           else {
              // A single-cardinality child is replaced by a fresh filled object on every call.
              CxObjectBase ob = (CxObjectBase)makeNewAttrObject(i);
              ob.setDefaultAttrValues(fill);
              this.setAttrValue(i,ob);
           }
         }
         else {
            String tmpStr = null;
            
            if (null != (tmpStr = currAttr.getDefault()) &&
                  (tmpStr.length() > 0)) {
               setAttrValue(i, tmpStr);
            }
         }
      }
   }
   // Not much we can do here, exceptions are really not expected
   catch (CxObjectNoSuchAttributeException cxnf) {
   }
   catch (CxObjectInvalidAttrException inv) {
   }
}

/**
 * Sets key and object event id attributes to random values.
 * If recurse is true, object attributes are descended into
 * and their contents randomized as well.
 */
public void randomizeKeyAttrs( Random rand, boolean recurse ) {
   try {
      // The catch is outside the loop, so one failure stops randomizing the remaining attributes.
      for ( int i = 0; i < getAttrCount(); i++ ) {
         CxObjectAttr currAttr = this.getAttrType(i);
         // With recurse false, object attributes fall through to the key test below.
         if ( currAttr.isObjectType() && recurse ) { // recur on objects
            if ( currAttr.isMultipleCard()) {
               Enumeration iter = ((CxObjectContainer)Values[i]).getObjectList();
               while ( iter.hasMoreElements() ) {
                  ((CxObjectBase)iter.nextElement()).randomizeKeyAttrs( rand, recurse );
               }
            }
            else {
               ((CxObjectBase)Values[i]).randomizeKeyAttrs( rand, recurse );
            }
         }
         else if ( currAttr.isKeyAttr() || currAttr.isObjectEventIdAttr() ) { // set to random value
            // Values are decimal forms of any int, so they may be negative, as in "-42".
            this.setAttrValue( i, String.valueOf((rand.nextInt())));
         }
      }
   } catch (CxObjectNoSuchAttributeException cxnf) {
   }
   catch (CxObjectInvalidAttrException inv) {
   }
}

/**
 * Method getDefaultAttrValue
 * @param attrIndex index for desired attribute
 * @return Default value set for attribute
 * @exception CxObjectNoSuchAttributeException
 */
   public String
   getDefaultAttrValue(int attrIndex)
      throws CxObjectNoSuchAttributeException {

      // Check bounds of attribute values vetor
      if ( ( attrIndex >= Values.length ) || ( attrIndex < 0 ) ) {
            throw
               new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(67, 6, (new Integer(attrIndex)).toString(), getName(),(new Integer(Values.length)).toString()));
      }

      return theSpec.getAttribute(attrIndex).getDefault();
   }

   /**
    * Method getDefaultAttrValue
    * @param attrName name for desired attribute
    * @return Default value set for attribute
    * @exception CxObjectNoSuchAttributeException
    */
   public String
   getDefaultAttrValue(String attrName)
      throws CxObjectNoSuchAttributeException {

      return getDefaultAttrValue(theSpec.getAttributeIndex(attrName));
   }


/**
* Method isBlank
*
* @param anAttrName Name of attribute
* @return true of attribute has been set to blank, ie no value specified
*/
public boolean
isBlank(String anAttrName) {

   boolean verdict = false;

   try {
      // True only when the stored reference is the BLANK_VALUE object itself. An equal String
      // built elsewhere does not count. setAttrValue keeps the reference for String input because
      // String.toString returns the same object. An unknown name gives false.
      verdict = (this.getAttrValue(anAttrName)
                 == this.BLANK_VALUE);
   } catch (CxObjectNoSuchAttributeException nsae) {
   }
   return verdict;
}

/**
 * Same as isBlank(String), but allows caller to see the exception.
 */
public boolean
isBlankWithException(String anAttrName)
throws CxObjectNoSuchAttributeException
{
   boolean verdict = false;
   verdict = (this.getAttrValue(anAttrName)
              == this.BLANK_VALUE);
   return verdict;
}

/**
* Method isBlank
*
* @param anAttrIndex index of attribute
* @return true of attribute has been set to blank, ie no value specified
*/
public boolean
isBlank(int anAttrIndex) {

   boolean verdict = false;

   try {
      verdict = (this.getAttrValue(anAttrIndex)
                 == this.BLANK_VALUE);
   } catch (CxObjectNoSuchAttributeException nsae) {
   }
   return verdict;
}



/**
* Method isIgnore
*
* @param anAttrName Name of attribute
* @return true of attribute has been set to NULL, ie Ignore this value.
*/
public boolean
isIgnore(String anAttrName) {

   boolean verdict = false;

   try {
      // Identity test against NULL_VALUE. While NULL_VALUE is null, this is also true for
      // attributes never set. An unknown name gives false rather than an exception.
      verdict = (this.getAttrValue(anAttrName)
                 == this.NULL_VALUE);
   } catch (CxObjectNoSuchAttributeException nsae) {
   }
   return verdict;
}

/**
 * Same as isIgnore(String), but allows caller to see the exception.
 */
public boolean
isIgnoreWithException(String anAttrName)
throws CxObjectNoSuchAttributeException
{
   boolean verdict = false;
   verdict = (this.getAttrValue(anAttrName)
              == this.NULL_VALUE);
   return verdict;
}

/**
* Method isIgnore
*
* @param anAttrIndex Index of attribute
* @return true of attribute has been set to Ignore
*/
public boolean
isIgnore(int anAttrIndex) {

   boolean verdict = false;

   try {
      verdict = (this.getAttrValue(anAttrIndex)
                 == this.NULL_VALUE);
   } catch (CxObjectNoSuchAttributeException nsae) {
   }
   return verdict;
}

/**
To check for BLANK_VALUE, logically.
*/
public static boolean
isBlankValue(Object val)
{
   if(val == null) return false;
	// Unlike isBlank, this accepts any object equal to BLANK_VALUE, not only the same reference. A
	// null is never blank here, even if BLANK_VALUE has been set to null.
	return (val == BLANK_VALUE) 
	|| (val.equals(BLANK_VALUE));
}

/**
To check for NULL_VALUE, logically.
*/
public static boolean
isIgnoreValue(Object val)
{
	// Both the current NULL_VALUE marker and a plain null count as ignore, so this test stays true
	// for unset slots even after setNULL_VALUE changes the marker.
	return (val == NULL_VALUE) || (val == null);
}



/**
 * Method findUnequalAttributes
 * Will compare all attributes to determine which ones don't
 * have the same value as attributes inside the copy object.
 * Will return an Enumeration consisting of the index of
 * attributes where PRE-IMAGE does not equal COPY.
 * @param theOb   The object to compare.
 */
public Enumeration
findUnequalAttributes(CxObjectBase theOb)
throws PrineVel.Exceptions.CxObjectNoSuchAttributeException
{
  Object copyAttr;
  CxVector diffList = new CxVector();

  if (theOb == null)
    return diffList.elements();

  // Different specs yield null, whereas a null argument yields an empty enumeration.
  if (theOb.getSpecFor().equals(theSpec) == false)
    return null;  //We're not pointing to the same thing

  // Step through all of this object's attributes looking for a difference
  for ( int i=0; i<this.Values.length; i++ ) {
    copyAttr = theOb.getAttrValue(i);
    // Two nulls count as equal, and a non-null value is compared with its own equals. The result
    // lists, as Integer objects, the indexes of slots that differ.
    if (this.Values[i] != null)
    {
      if (this.Values[i].equals(copyAttr) == false) {
        diffList.addElement(new Integer(i));
      }
    }
    else
    if (copyAttr != null)
    {
       diffList.addElement(new Integer(i));
    }
  }

  //return index of attrs where values differ
  return diffList.elements();
}

/**
 * Method getAttrCount
 * Returns number of attribute values in this object
 * @return the attribute count
 */
	public int
	getAttrCount()
	{
	return Values.length;
	}

/**
 * Method getAttrValuesList
 * @return an "enumerator" of *all* the attribute values of this object.
 */
public Enumeration
getAttrValueList()
{
	return new CxObjectValuesEnumerator( this.Values );
}


/**
 * This is a private helper method for the equals() method.
 * It decides if the two objects are "identity equal", given the
 * specified parameters.  Usually called recursively.
 */
private boolean
isIdentityEqual(CxObject obj1, CxObject obj2, BusObjSpec parentSpec,  // these change when it recurs
              String parentKey, String childKey,                      // to go up a level to the parent.
				  boolean nullEqual)
{
	/*
	 * Logic of this routine:
	 * Consider obj1 to be the parent, and obj2 to be the child.
	 * parentKey is looked up in p = parentSpec's parent spec; if it
	 * can't be found in p, the search continues with p's parent, etc.
    */
   BusObjSpec parent = null;
   try {
      // Both objects must share the base type at every level of the climb.
      if ((((BusObjSpec) obj1.getSpecFor()).getBaseType()).
            equals(((BusObjSpec) obj2.getSpecFor()).getBaseType()) == false)
         return false;		//not even the same type of object
      parent = parentSpec.getParentSpec(parentSpec);
   } catch (BusObjSpecNameNotFoundException bon) {
      return false;
   }

	// getParentSpec returning the same spec marks the top of the hierarchy and ends the climb.
	if (parent.equals(parentSpec)) 
      return false; // we're at the top and equality has failed
   
	try {				//look for attribute in *this* spec.
		// Only the presence of parentKey in this spec matters. If it is absent, recursion moves
		// one level up with the same objects and keys.
		parent.getAttribute(parentKey);
   }	catch(CxObjectNoSuchAttributeException caonsae) {
	   //couldn't find it, so continue looking up the hierarchy
	   return this.isIdentityEqual(obj1, obj2, parent, 
									parentKey, childKey, nullEqual);
   }

	try {				// we found parentKey at this level, so continue...
		Object parentKeyVal = obj1.getAttrValue(parentKey);
		Object childKeyVal = obj2.getAttrValue(childKey);
			
		// With nullEqual false, a NULL_VALUE on either side ends the match.
		if (nullEqual == false)
			if ((parentKeyVal == NULL_VALUE) || (childKeyVal == NULL_VALUE))
				return false; //stop if one of the two is nulled
			
		return childKeyVal.equals(parentKeyVal);  //match or don't match
		
	} catch (CxObjectNoSuchAttributeException caonsae) {
		return false;
	}	
}


   /**
    * Returns a boolean value indicating whether this object is equal to
    * another object, <code>obj</code>, depending on other parameters.
    * Objects must've same spec name and version info to return true.
    * If not the same spec and <code>keysOnly==true</code> then "relational"
    * identity-comparisons will be performed: If the two objects are related to
    * each other via <code>parentKey</code>'s or <code>myKey</code>'s, then
    * true will be returned.
    *
    * @param obj Object to compare.
    * @param noObjects If <code>true</code> BusinessObject and CxObjectContainer
    * attributes will not be compared.
    * @param keysOnly If <code>true</code> only key attribute values will be compared.
    * @param nullEqual If <code>false</code> a NULL_VALUE attribute value is not equal to
    * any other value, including NULL_VALUE.
    * @param donotDisqualifyByObjectEventId If <code>true</code> BusinessObject attributes will not
    * be disqualified for not having identical object event id's and will be compared.
    * @return <code>true</code> if this object is the same as <code>obj</code> parameter; otherwise, <code>false</code>
    */
	public boolean
	equals(Object obj,
			boolean noObjects,
			boolean keysOnly,
			boolean nullEqual,
			boolean donotDisqualifyByObjectEventId )
   {
      // While NULL_VALUE is null, a null argument returns nullEqual, so the one-argument equals
      // returns true for null.
      if (obj == NULL_VALUE) {
      	return nullEqual;
      } else if (!(obj instanceof CxObject)) {
         return false;
      }
      
      CxObject cxObj = (CxObject)obj;
      
      CxObjectSpec otherSpec = cxObj.getSpecFor();
      
      // Compare object specs to be sure object is the same
      if ((otherSpec.equals(theSpec) == false)) {      	
      
      	// Objects of different specs can match only in key-only mode, through the parent-key
      	// relation tried in both directions.
      	if (!keysOnly) {
      	   return false;
      	}

      	String pKey = ((BusObjSpec) theSpec).getParentKey();
			
      	if (isIdentityEqual(cxObj, this,(BusObjSpec) theSpec, pKey
      	      			, ((BusObjSpec) theSpec).getMyKey(), nullEqual)) {
      	   return true;
      	} else if (isIdentityEqual(this, cxObj, (BusObjSpec) otherSpec, 
      										((BusObjSpec) otherSpec).getParentKey()
      											, ((BusObjSpec) otherSpec).getMyKey(), nullEqual)) {
				return true;
			}
			return false;
      }
            
      // Compare attributes to be sure object is the same
      int attrCount = Values.length;
      for (int i=0; i < attrCount; i++) {
         // Get object for this attribute
         CxObjectAttr theAttr;         
         
         try {
            // Attribute types are taken from the other object. Its spec equals ours at this point.
            theAttr = cxObj.getAttrType(i);
         } catch (CxObjectNoSuchAttributeException e) {
            return false;
         } 
         
      	// Object event id attributes never take part in the comparison.
      	if (theAttr.isObjectEventIdAttr())
      		continue;

         boolean isBOC = theAttr.getTypeNum() == 0;  
         if (keysOnly && !theAttr.isKeyAttr()) continue;
         if (noObjects && isBOC) continue;
         
         Object theirAttr;
         try {
            theirAttr = cxObj.getAttrValue(i);
         } catch (CxObjectNoSuchAttributeException e) {
            return false;
         } 
         
         Object ourAttr = Values[i];
      
         // compare them to see if they are the same
         // if not, then objects are different
         if (nullEqual == false) {
         	if ((theirAttr == NULL_VALUE) || (ourAttr == NULL_VALUE))
         		return false;
         }
         
         // With nullEqual true, a NULL_VALUE on our side matches anything. A NULL_VALUE on their
         // side is still compared with our value.
         if (ourAttr == NULL_VALUE)
		 	continue;
		 	
         if (isBOC){
            if (theAttr.getCardinality().equals("1")) {
            	// A single object on our side must be a BusinessObject to be compared in depth.
            	// Anything else makes the objects unequal.
            	if (ourAttr instanceof BusinessObject){
		           if (((BusinessObject)ourAttr).equals(theirAttr, keysOnly,nullEqual, donotDisqualifyByObjectEventId ) == false)
						return false;
            	}else { //not much else we can do - idea is that ours repre. is non-flat, theirs is flat.
            		return false;
            	} //end else
            }
            else {
               if (((CxObjectContainer)ourAttr).equals(theirAttr, keysOnly, nullEqual, donotDisqualifyByObjectEventId) == false) {
                  return false;
               }
            }
         }
         else {  //Don't consider the primitive equal unless it's both kind.
            // Plain values compare with equals, so "5" and an Integer 5 differ.
            if ( ourAttr.equals(theirAttr) == false ) {
               return false;
            }
         }
         
      }  // End for-loop
      return true;
   }

   /**
    * @see equals(Object, boolean, boolean, boolean, boolean)
    *
    */
	public boolean
	equals(Object obj) {

		// Compares all attributes including objects, takes NULL_VALUE as a match, and does not
		// disqualify by event id.
		return this.equals( obj, false, false, true, true );
	}

/**
* Method equalKeys -  same as:
* <code>
* this.equalKeys(obj, true);
* </code>
*
* @param obj Object to compare.
* @return <code>true</code> if the two keysets are equivalent.
*          Otherwise, <code>false</code>
*/
public boolean
equalKeys(CxObject obj)
{
	return this.equals( obj, false, true, true, false);
}


/**
* Method equalKeys -  same as:<br>
* <code>
* this.equals(obj, false, true, nullEqual, false);
* </code>
* 
* @param obj Object to compare.
* @param nullEqual Are NULL_VALUE attribute values taken as equivalent?
* @return <code>true</code> if the two keysets are equivalent.
*          Otherwise, <code>false</code>
*/
public boolean
equalKeys(CxObject obj, boolean nullEqual)
{
	return this.equals( obj, false, true, nullEqual, false);
}

/**
 * Method equalsShallow.
 * Same as:
 * this.equals(obj, true, false, true, true);
 *
 * BusinessObject and CxObjectContainer attributes are not compared.
 *
 * @param obj Object to compare
 * @return <code>true</code> if the valid attributes are equal. 
 *         Otherwise, <code>false</code>
 */
    public boolean
    equalsShallow(CxObject obj)
    {

      return this.equals( obj, true, false, true, true );
    }

/**
 * Method equalAttr
 *
 * @param attrIndex index for desired attribute
 * @param aValue value to test the attribute value against
 * @return <code>true</code> if the value of the attribute specified by
 *          the index is equal to the value. Otherwise, <code>false</code>
 */
   public boolean
   equalAttr(int attrIndex, Object aValue) {

      // A NULL_VALUE argument matches any stored value.
      if ( aValue == NULL_VALUE ) {
         return true;
      }

      try {

         CxObjectAttr theAttr = theSpec.getAttribute(attrIndex);
         if (theAttr.isObjectType() && theAttr.isMultipleCard()) {
            // For multiple-cardinality object attributes, only a container or null passes the type
            // test.
            if (aValue != null && !(aValue instanceof CxObjectContainer)) {
                  return false;
            }
        } 
        else {
          if ( theAttr.isType(aValue) == false ) {
            return(false);
          }
        }

         // If value in bo is NULL, then return true
         if (this.Values[ attrIndex ] == NULL_VALUE) {
            return true;
         }

         if ( this.Values[attrIndex].equals(aValue) ) {
            return(true);
         }

         return(false);
      }
      catch (Exception e) {
         return(false);
      }
   }

/**
 * Method equalAttr
 *
 * @param anAttrName Name of attribute
 * @param aValue value to test the attribute value against
 * @return <code>true</code> if the value of the attribute specified by
 *          the name is equal to the value. Otherwise, <code>false</code>
 */
   public boolean
   equalAttr(String anAttrName, Object aValue) {

      try {
         return equalAttr(theSpec.getAttributeIndex(anAttrName), aValue);
      }
      catch (CxObjectNoSuchAttributeException w) {
         return false;
      }
   }

/**
 * Method compareAttr
 *
 * @param attrIndex index for desired attribute
 * @param aValue value to test attribute value against
 * @return Returns the comparison of the attribute value and the value.
 *          If the values are the same then 0 is returned else if the
 *          attribute value is less then aValue then negative is returned
 *          else positive is returned. Integer.MIN_VALUE is returned if
 *          the attribute cannot be found or aValue is not the proper type.
 */
   public int compareAttr(int attrIndex, Object aValue)
      throws
         CxObjectNoSuchAttributeException,
         CxObjectInvalidAttrException
   {
      // If aValue is NULL_VALUE, then return 0.
      if ( aValue == (Object)NULL_VALUE ) {
         return(0);
      }
      
      // The exceptions thrown inside this try are caught below. Every failure, including an object
      // attribute or a mismatched type, comes back as Integer.MIN_VALUE.
      try {
      
         CxVector argList;
         CxObjectAttr theAttr = theSpec.getAttribute(attrIndex);
   
         // Check if attribute is object
         if (theAttr.isObjectType()) {
            argList = new CxVector(3);
            argList.addElement(aValue.toString());
            argList.addElement(theAttr.AttribName);
            argList.addElement(getName());
            throw
               new CxObjectInvalidAttrException(
               CxContext.msgs.generateMsg(58, 6, argList));
         }
   
         // if Attribute does not match value to be compared, then throw exception
         if (theAttr.isType(aValue) == false) {
            argList = new CxVector(3);
            argList.addElement(aValue.toString());
            argList.addElement(theAttr.AttribName);
            argList.addElement(getName());
            throw
               new CxObjectInvalidAttrException(
                  CxContext.msgs.generateMsg(58, 6, argList)
                  );
         }
         
         // If value in bo is NULL, then return 0
         if (this.Values[ attrIndex ] == NULL_VALUE) {
            return 0;
         }
         
         if (aValue == null) {
            return Integer.MIN_VALUE;
         }
         
      // Comparison is on String forms, so ordering is by characters. "10" against "9" gives a
      // negative result although 10 is the larger number.
      return this.Values[attrIndex].toString().compareTo(aValue.toString());
      }
      catch (Exception e) {
         return Integer.MIN_VALUE;
      }

   }

/**
 * Method compareAttr
 *
 * @param anAttrName Name of attribute
 * @param aValue Value of attribute
 * @return Returns the comparison of the attribute value and the value.
 *          If the values are the same then 0 is returned else if the
 *          attribute value is less then aValue then negative is returned
 *          else positive value is returned.
 * @throws PrineVel.Exceptions.CxObjectNoSuchAttributeException if attribute cannot be found
 */
   public int compareAttr(String anAttrName, Object aValue)
      throws
         CxObjectNoSuchAttributeException,
         CxObjectInvalidAttrException
   {
      return compareAttr(theSpec.getAttributeIndex(anAttrName), aValue);
   }

/**
 * Method sameKind
 *
 * @param theObj Object to compare this object
 * @return Returns true if they are the same kind of object,
 *         else returns false.
 */
   public boolean
   sameKind(CxObject theObj)
   {
      if (theObj != null) {
	 return theSpec.equals(theObj.getSpecFor());
      }
      else {
          return false;
      }
   }

   /**
    * Dumps the name and attributes of this object
    * @param dumpStr Buffer to dump to
    */
   protected void processDumpAttributes(CxStringBuffer dumpStr) {
      // First Dump name
      dumpStr.append(this.DUMP_FORMAT_NEWLINE);
      dumpStr.append(this.DUMP_FORMAT_NAME + getName());

      // Then Simple attributes
      processDumpSimpleAttributes(dumpStr);

      // Then Object attributes
      processDumpObjectAttributes(dumpStr);
   }

   protected void processDumpSimpleAttributes(CxStringBuffer dumpStr) {

      //Dump out non-object attribute names & values
      dumpStr.append(this.DUMP_FORMAT_NEWLINE);
      dumpStr.append(this.DUMP_FORMAT_ATTRHDR);
      dumpStr.append(this.DUMP_FORMAT_NEWLINE);

      int attrCount = theSpec.getAttributeCount();

      for (int i = 0; i < attrCount; i++) {

         try {

            CxObjectAttr attr = theSpec.getAttribute(i);

            // Skip past Object attributes
            if (attr.isObjectType()) {
               continue;
            }

            dumpStr.append(this.DUMP_FORMAT_NEWLINE);
            dumpStr.append(attr.toString());
            dumpStr.append(this.DUMP_FORMAT_COMMA);

            // See if value is null
            if (isIgnoreValue(Values[i])) {
                dumpStr.append(this.DUMP_FORMAT_NULL);
            }
            // See if value is blank
            else if (isBlankValue(Values[i])) {
                dumpStr.append(this.DUMP_FORMAT_BLANK);
            }
            else {
               dumpStr.append(Values[i]);
            }
         }
         catch (CxObjectNoSuchAttributeException e) {
            dumpStr.append(this.DUMP_FORMAT_NEWLINE);
            dumpStr.append(this.DUMP_FORMAT_NULL);
         }
      }
   }

   protected void processDumpObjectAttributes(CxStringBuffer dumpStr) {

      //  Dump each attribute
      int attrCount = theSpec.getAttributeCount();

      for (int i = 0; i < attrCount; i++) {

         try {
            CxObjectAttr attr = theSpec.getAttribute(i);
            // Skip past non-Object attributes
            if (!attr.isObjectType()) {
               continue;
            }

            dumpStr.append(this.DUMP_FORMAT_NEWLINE);
            dumpStr.append(attr.toString());
            dumpStr.append(this.DUMP_FORMAT_COMMA);

            // If Single Cardinality
            if (attr.getCardinality().equals("1")) {
               // For single objects the blank test runs first, and a null slot prints as null.
               if (isBlankValue(Values[i])) {
                  dumpStr.append(this.DUMP_FORMAT_BLANK);
               } else if(isIgnoreValue(Values[i])) {
                  dumpStr.append(this.DUMP_FORMAT_NULL);
               }else {
                  ((CxObject)Values[i]).dump(dumpStr);
               }
            }
            // If Multiple Cardinality
            else {
               if (isBlankValue(Values[i])) {
                  dumpStr.append(this.DUMP_FORMAT_BLANK);
               }
               else {
                  CxObjectContainer cont = (CxObjectContainer)Values[i];
                  if (!isIgnoreValue(cont)) {
                     dumpStr.append(this.DUMP_FORMAT_NEWLINE);
                     dumpStr.append(this.DUMP_FORMAT_TYPE);

                     if (cont.isDelta())
                        dumpStr.append(this.DUMP_FORMAT_DELTA);
                     else
                        dumpStr.append(this.DUMP_FORMAT_AFTERIMAGE);

                     // Loop for each object in Container
                     int objCount = cont.getObjectCount();
                     for (int j = 0; j < objCount; j++) {
                        cont.getObject(j).dump(dumpStr);
                     }
                  }
               }
            }
         }
         catch (CxObjectNoSuchAttributeException e) {
            dumpStr.append(this.DUMP_FORMAT_NEWLINE);
            dumpStr.append(this.DUMP_FORMAT_NULL);
         } catch (NullPointerException npe) {
            // A null container or child prints as null instead of ending the dump.
            dumpStr.append(this.DUMP_FORMAT_NULL);
         }
      }
   }


   /**
    * Does nothing for this class.
    * @param aStr StringMessage to read from
    */
   protected void processFromStringMessage(StringMessage aStr ) {
   }

   /**
    * Does nothing for this class.
    * @param aStr StringMessage to write to
    */
   protected void processToStringMessage(StringMessage aStr) {
   }

   public Object cloneValues() {
      // Copies the array only. The value objects are shared.
      return Values.clone();
   } // end of cloneValues

   public Object clone() {
      try {
      	// The copy goes through the constructor, which copies the value array but shares the value
      	// objects, and always yields a CxObjectBase. The parent link is not copied.
      	CxObjectBase newOb = new CxObjectBase(theSpec, Values);
      	return newOb;
      } catch (CxObjectInvalidAttrException coiae) {
      	return null;
      }
   }  
   public CxObject getParent() {
      return(Parent);
   }

	public void 
	setStringifiedDirtyFlag(boolean b) {
        // stop looking as soon as we get an agreement...
        if (getStringifiedDirtyFlag() != b) {
           super.setStringifiedDirtyFlag(b);   // propagate the flag up through the parents
           CxObjectBase parent = (CxObjectBase)this.getParent();
           if (parent != null) {
              parent.setStringifiedDirtyFlag(b);
           }
        }
 	}
    
/**
 * Method getNULL_VALUE
 *
 * @return Class variable NULL_VALUE
 */
 	static public String
 	getNULL_VALUE() {
        return(NULL_VALUE);
    }

/**
 * Method setNULL_VALUE
 *
 * @param newVal Value to use for NULL_VALUE class variable
 */
    static public void
    setNULL_VALUE(String newVal) {
        // Changes the marker for every object in the process. Values stored under the old marker
        // no longer match the reference tests in isIgnore, equals, equalAttr and compareAttr.
        NULL_VALUE = newVal;
        return;
    }
    
/**
 * Method getBLANK_VALUE
 *
 * @return Class variable BLANK_VALUE
 */
 	static public String
 	getBLANK_VALUE() {
        return(BLANK_VALUE);
    }

/**
 * Method setBLANK_VALUE
 *
 * @param newVal Value to use for BLANK_VALUE class variable
 */
    static public void
    setBLANK_VALUE(String newVal) {
        // Changes the marker for every object in the process. isBlank tests by reference, so
        // blanks stored before the change stop matching it. isBlankValue still matches them only
        // if they equal the new value.
        BLANK_VALUE = newVal;
        return;
    }


    public void setParent(CxObject Ob){
        Parent = Ob;
    }

    /**
     * Walks a path such as "A.B[2].C", creating missing intermediate objects, then sets the value
     * on the last name.
     */
    public final void setAttributeWithCreate (String attributePath,Object value)
                                     throws CxObjectNoSuchAttributeException,
                                            CxObjectInvalidAttrException,
                                            BusObjSpecNameNotFoundException {

       //Need to account for subscript
       int curPos = 0;
       if (attributePath == null || attributePath.length() == 0 ) {
          throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(17129, 6, CxMsgFormat.createParamList("null" , getName())));
       }
       CxObjectBase obj = this;
       while (curPos < attributePath.length()) {
          int period = attributePath.indexOf(FIELD_SEPARATOR_CHAR,curPos);
          String atrName = null;
          if ( period == -1 ) {
             atrName = attributePath.substring(curPos);
          }
          else {
             atrName = attributePath.substring(curPos,period);
          }
          // Skips the name and the period after it. For "Order.Line[1].Qty", curPos goes 0, 6, 14.
          curPos = curPos + atrName.length() + 1;

          int subscript = SUBSCRIPT_NONE;
          int openBracket = atrName.indexOf(SUBSCRIPT_START_CHAR);

          // If subscript, extract it, and if none present, then throw exception
          if (openBracket != -1) {
             int closeBracket = atrName.indexOf(SUBSCRIPT_END_CHAR,openBracket+1);
             // A subscript must follow a non-empty name and close at the end of the segment, as in
             // "Line[1]". "[1]" and "Line[1]x" are rejected. Integer.parseInt throws the unchecked
             // NumberFormatException for non-digits.
             if ((openBracket <= 0) || (closeBracket != (atrName.length()-1))) {
                throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(11047, 6, CxMsgFormat.createParamList(attributePath, getName())));
             }
             String subStr = atrName.substring(openBracket+1,closeBracket);
             subscript = Integer.parseInt(subStr); //Save subscript
             atrName = atrName.substring(0,openBracket);
          }

          CxObjectSpec anSpec = obj.getSpecFor();
          int attrIndex = anSpec.getAttributeIndex(atrName);
          CxObjectAttr anAttr = anSpec.getAttribute(attrIndex);

          // if attribute is a business object, then continue unpacking
          if (anAttr.isObjectType()) {

             if (period != -1) {  // Not last item in name

                // If not multiple cardinal (Ie cardinalitiy is 1)
                if (subscript == SUBSCRIPT_NONE) {

                   // Grap the business object
                   Object theObj = obj.getAttrValue(attrIndex);
                   // A missing single object is created from the attribute's type and attached
                   // before descending.
                   if (theObj == null) {              //bo desnt exist create new object
                      theObj = new BusinessObject(anAttr.getTypeName());
                      try {
                         obj.setAttrValue(attrIndex,theObj);
                      }
                      catch(CxObjectNoSuchAttributeException te1) {
                         throw te1;
                      }
                      catch ( CxObjectInvalidAttrException te2 ) {
                         throw te2;
                      }
                   }
                   else {                          // bo exists - Ensure that it is not multiple card
                      // An existing container reached without a subscript is rejected rather than
                      // descended into.
                      if (anAttr.isMultipleCard()) {
                         throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(11047, 6, CxMsgFormat.createParamList(attributePath, getName())));
                      }
                   }

                   // Move to bottom and continue with next name
                   obj = (CxObjectBase)theObj;
                }

                // Otherwise it is multiple cardinality object
                else {

                   // Grap the subscripted business object  (BO Container)
                   Object theObj = obj.getAttrValue(attrIndex,subscript);
                   // A missing object at the given position is created and placed there through
                   // setAttrValue(int, int, Object).
                   if (theObj == null) {              //bo desnt exist create new object
                      theObj = new BusinessObject(anAttr.getTypeName());
                      try {
                         obj.setAttrValue(attrIndex,subscript,theObj);
                      }
                      catch (CxObjectNoSuchAttributeException te1) {
                         throw te1;
                      }
                      catch(CxObjectInvalidAttrException te2){
                         throw te2;
                      }
                   }
                   // Move to bottom and continue with next name
                   obj = (CxObjectBase)theObj;
                }
             }

             else {   // last item is a name, so set the value

                if (subscript == SUBSCRIPT_NONE) {
                   obj.setAttrValue(attrIndex,value);
                }

                // Subscripted
                else {
                   obj.setAttrValue(attrIndex,subscript,value);
                }

             }
          }
          else {      // Not Business Object
             // Only the last segment may name a non-object attribute.
             if (period != -1) {
                // Ran out of business objects to drill down in, throw exception
                throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(11047, 6, CxMsgFormat.createParamList(attributePath, getName())));
             }
             obj.setAttrValue(attrIndex,value);
          }
       }
    }

	/**
	 * Reads a value by the same dotted path syntax without creating anything. A null anywhere
	 * along the path returns null.
	 */
	public final Object getAttribute(String atrName) throws PrineVel.Exceptions.CxObjectNoSuchAttributeException{

       int curPos = 0;
       if (atrName == null || atrName.length() == 0) {
          throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(17129, 6, CxMsgFormat.createParamList("null", getName())));
       }
       CxObjectBase obj = this;
       Object theObj = null;
       while (curPos < atrName.length()) {
          // A previous part of the path was not a business object
          if (obj == null) {
             throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(11047, 6, CxMsgFormat.createParamList(atrName, getName())));
          }

          // First find the first string up to the period
          int period = atrName.indexOf(FIELD_SEPARATOR_CHAR,curPos);
          String nameStr = null;
          if ( period == -1 ) {
             nameStr = atrName.substring(curPos);
          }
          else {
             nameStr = atrName.substring(curPos,period);
          }
          curPos = curPos + nameStr.length() + 1;

          // Look for subscript
          int ss0 = nameStr.indexOf(SUBSCRIPT_START_CHAR);
          if (ss0 != -1 ) {
             int ss1 = nameStr.indexOf(SUBSCRIPT_END_CHAR,ss0);
             // Here the subscript needs at least one character between the brackets, so "Line[]"
             // is rejected before parsing.
             if (ss0 > 0 && ss1 > ss0 + 1 && ss1 == nameStr.length() - 1) {
                int subscript = Integer.parseInt(nameStr.substring(ss0+1,ss1));
                // Get Attribute
                theObj = obj.getAttrValue(nameStr.substring(0,ss0),subscript);
             }
             else {
                // Invalid attribute name, throw execption and quit
                throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(11047, 6, CxMsgFormat.createParamList(nameStr,obj.getName())));
             }
          }
          else {
             theObj = obj.getAttrValue(nameStr);
          }
          if (theObj == null) {
			 return null;
          }
          else if (theObj instanceof BusinessObject) {
             obj = (BusinessObject)theObj;
          }
          else {
             // A non-object value ends the descent. A further segment then throws at the top of
             // the loop.
             obj = null;
          }
       }
       return theObj;
    }
    public int getAttributeIndex(String atrName)
	throws PrineVel.Exceptions.CxObjectNoSuchAttributeException

	{
       return theSpec.getAttributeIndex(atrName);
    }


    /*
     Returns the attribute name based on the index mentioned.
    */

    public String getAttrName(int index)
	throws PrineVel.Exceptions.CxObjectNoSuchAttributeException
	{
		return theSpec.getAttribute(index).getName();
	}

    /**
     * @return AppText
     */
    public String getAppText() {
       // Reads the app text from the spec directory entry for this name and version, not from
       // theSpec.
       BusObjSpec tempSpec = CxContext.getSpecDir().find(theSpec.getName(),theSpec.getVersion()); 
       return tempSpec.getAppText();
    }
    
  /**
   * Description:  Checks required attributes of the object and, when allowed,
   *               initializes unset ones with their default values.
   *               Object attributes are processed recursively.
   *
   * Algorithm:     The function gets the BusObjSpec corresponding to this object
   *                    based on its name and version number. Using the spec it goes through
   *                    attribute values for this object. If a required attribute value is not set, 
   *                    default value of the attribute, as indicated by its spec is used.
   *
   * @param ignoreRequired If <code>true</code> unset required attributes get their default
   *                       value; otherwise an unset required attribute fails.
   * @exception BusObjSpecNameNotFoundException
   * @exception SetDefaultFailedException >> this can happen when a required attribute value is null and there is no default mentioned for that attribute.
   *
   */
    public void initAndValidateAttributes(boolean ignoreRequired)
            throws BusObjSpecNameNotFoundException,
                   SetDefaultFailedException {

	// gets the spec here to ensure the spec is correct even if there
	// were changes made to the after image
        BusObjSpec tempSpec = CxContext.getSpecDir().find(theSpec.getName(),theSpec.getVersion());      
	if (tempSpec == null) {
            throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(64, 6, CxVersion.LATESTVERSION.toString(), this.getName()));
	}

        int sizeOfAttrValues = tempSpec.getAttributeCount();
	// An unknown attribute index ends validation without an error, leaving later attributes
	// unchecked.
	try {  
           // The last attribute is read separately and excluded from validation.
           String id = (String)getAttrValue(sizeOfAttrValues-1);	
           // With five attributes, indexes 0 to 3 are validated and index 4 is only read.
           for (int i = 0 ; i< sizeOfAttrValues - 1 ; i ++) {

              CxObjectAttr anAttr = this.getAttrType(i);
              Object aValue = this.getAttrValue(i);
              anAttr.getTypeNum();
		
              // Only unset values, null or NULL_VALUE, of required non-object attributes are
              // checked. With ignoreRequired false they fail. Otherwise they take the spec
              // default, which must itself be set.
              if (isIgnoreValue(aValue)) {
                 if (anAttr.isRequiredAttr() && !anAttr.isObjectType()) {
                    if (!ignoreRequired) {
                       throw new SetDefaultFailedException(CxContext.msgs.generateMsg(17205, 6, tempSpec.getName(), this.getAttrName(i)));
                    }
                    String defValue = this.getDefaultAttrValue (i);
                    if (isIgnoreValue(defValue)) {
                       throw new SetDefaultFailedException(CxContext.msgs.generateMsg(17206, 6, tempSpec.getName(), this.getAttrName(i))); 
                    }
                    // A default that the type check rejects is skipped, and the attribute stays
                    // unset.
                    try	{
                       this.setAttrValue (i, defValue);
                    } catch (CxObjectInvalidAttrException coie) {
                    }
                 }
              }
              else if (anAttr.isObjectType()) {
                 // Object attributes are validated recursively, whether a single object or each
                 // object of a container. Null children are skipped.
                 if (!anAttr.isMultipleCard()) {  //single cardinality
                    BusinessObjectInterface boi = (BusinessObjectInterface) aValue;
                    if (boi != null)
                       ((BusinessObject)boi).initAndValidateAttributes(ignoreRequired);
                 }
                 else {  //multiple cardinality
                    CxObjectContainerInterface coci= 
                                    (CxObjectContainer) aValue;
                    for (int j = 0 ;j < coci.getObjectCount() ; j++) {
                       BusinessObjectInterface boi = coci.getBusinessObject(j);
                       if (boi != null) 	
                          ((BusinessObject)boi).initAndValidateAttributes(ignoreRequired); //recurses for all multiple cardinality obj. 
                    }
                 }
              }
	  }// end of for
       }  // end of try
       catch (CxObjectNoSuchAttributeException coie2) {
       }
   }


}
