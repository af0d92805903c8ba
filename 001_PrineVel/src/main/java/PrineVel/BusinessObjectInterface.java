package PrineVel;

import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.IllegalLocaleException;

import java.util.Locale;

/**
 * A Business Object is a named instance of business data and its definition.
 * The value of the business data for an instance of a Business Object is contained
 * in the Business Object's attributes.
 * <p>
 * <b>Structure of a Business Object</b>
 * <p>
 * A Business Object comprises a business object header and one or more 
 * attribute entries.
 * <p>
 * <b>Business Object Header</b>:
 * <ul>
 * <li>Name of the object.
 * <li>Definition version.
 * <li>Verb.
 * <li>Application-specific information associated with the object.
 * </ul>
 * <p>
 * <b>Business Object Attribute Entries</b>:
 * <p>
 * There is an entry for each Business Object attribute present in the object.
 */
public interface BusinessObjectInterface
{
	/**
	 * Read-only contract for business object instances: header data (name, version, verb, app
	 * text, locale) plus indexed or named attribute access.
	 */
	public final String COPYRIGHT =
	  "(C) Copyright Sample Vendor Inc. 1997, 2003.";

  /**
   * Method clone.
   *
   * @return Object
   */

	public Object clone();

	/**
	 * Gets the locale of the Business Object.
	 *
	 * @return Locale
	 */

	public Locale getLocale();

	/**
	 * Sets the locale of the Business Object.
	 *
   * @param aLocale java.util.Locale
	 */
	public void setLocale(Locale aLocale);

	/**
	 * Sets the locale of the Business Object from its string form.
   *
   * @param localeAsString A String that will set the desired locale.
   * @exception  PrineVel.Exceptions.IllegalLocaleException
   */

	public void setLocale(String localeAsString)
          throws IllegalLocaleException;

	/**
	 * Dumps the contents of a BusinessObject to a human readable form.
   *
   * @return A String.
	 */

	public String dump();

	/**
	 * Performs the verb of this Business Object.
   *
   * @param ApplicationDataArea The return status descriptor.
   *
   * @return int
	 */
	public int doVerbFor(ReturnStatusDescriptor ApplicationDataArea);

	/**
	 * Returns the name value of the business object.
   *
   * @return A String.
	 */
	public String getName();

	/**
	 * Returns the Business Object version.
   *
   * @return A String.
	 */
	public String getBusinessObjectVersion();

	/**
	 * Returns the application-specific text associated with this object.
	 *
   * @return String
	 */
	public String getAppText();

	/**
	 * Returns the verb of the Business Object.
	 *
   * @return String
	 */
	public String getVerb();

	/**
	 * This method returns the app-text specific to the verb for this Business Object.
   *
   * @param verb A String
   * @return String
	 */
	public String getVerbAppText(String verb);

	/**
	 * This method returns a boolean that indicates whether or not the verb is supported.
   *
   * @param verb A String
   * @return boolean
	 */
	public boolean isVerbSupported(String verb);

	/**
	 * This method retrieves the number of attributes associated with the Business Object. 
	 *
   * @return int
	 */
	public int getAttrCount();

	/**
	 * Get the parent Business Object.
	 *
   * @return BusinessObjectInterface
	 */

	public BusinessObjectInterface getParentBusinessObject();

	/**
	 * This method retrieves the name of a Business Object attribute specified by its index.
	 *
   * @param idx An int representing the index of the attribute.
   * @return String
   * @exception PrineVel.Exceptions.CxObjectNoSuchAttributeException
	 */
	public String getAttrName(int idx)
                        throws CxObjectNoSuchAttributeException;

	/**
	 * Returns the attribute description through the name of the attribute. 
   *
	 * @param name String
   * @return CxObjectAttr
   * @exception PrineVel.Exceptions.CxObjectNoSuchAttributeException
	 */
	public CxObjectAttr getAttrDesc(String name)
                throws CxObjectNoSuchAttributeException;

	/**
	 * Returns the attribute description through the index of the attribute. 
   *
	 * @param idx int
   * @return CxObjectAttr
   * @exception PrineVel.Exceptions.CxObjectNoSuchAttributeException
	 */
	public CxObjectAttr getAttrDesc(int idx)
                throws CxObjectNoSuchAttributeException;


	/**
	 * This method gets the default value for the indexed attribute.
   *
	 * @param idx int
   * @return String
	 */
	public String getDefaultAttrValue (int idx)
                throws CxObjectNoSuchAttributeException;


	/**
	 * This method gets the default value for the named attribute.
   *
	 * @param name java.lang.String
   * @return String
	 */
	public String getDefaultAttrValue (String name)
                throws CxObjectNoSuchAttributeException;


	/**
	 * This method gets an attribute value of the Business Object by the name
   * of the attribute.
	 *
   * @param name java.lang.String
   * @return java.lang.Object
   * @exception PrineVel.Exceptions.CxObjectNoSuchAttributeException
	 */
	public Object getAttrValue(String name)
                  throws CxObjectNoSuchAttributeException;

	/**
	 * This method gets an attribute value of the Business Object by the index
   * of the attribute.
	 *
   * @param idx The index of the attribute
   * @return java.lang.Object
   * @exception PrineVel.Exceptions.CxObjectNoSuchAttributeException
	 */
	public Object getAttrValue(int idx)
                  throws CxObjectNoSuchAttributeException;

	/**
	 * This method returns the type of the attribute value, looked up by index.
   *
   * @param idx int
   * @return int
   * @exception  CxObjectNoSuchAttributeException
	 */
	public int getAttributeType (int idx)
                throws CxObjectNoSuchAttributeException;

	/**
	 * This method returns the type of the attribute value, looked up by name.
   *
   * @param name java.lang.String
   * @return int
   * @exception CxObjectNoSuchAttributeException
	 */
	public int getAttributeType (String name)
                throws CxObjectNoSuchAttributeException;

	/**
	 * This method returns the index of the attribute in the Business Object
   * from an attribute name.
   *
	 * @param name java.lang.String
   * @return int
   * @exception CxObjectNoSuchAttributeException
	 */
	public int getAttributeIndex (String name)
                throws CxObjectNoSuchAttributeException;

	/**
	 * Checks if the value for the attribute is blank.
   *
	 * @param idx int
   * @return boolean
	 */
	public boolean isBlank (int idx);


	/**
	 * Checks if the value for the attribute is blank.
   *
	 * @param name java.lang.String
   * @return boolean
	 */
	public boolean isBlank (String name);

	/**
	 * Determines if the value of the indexed attribute should be ignored. 
	 *
   * @param idx int
   * @return boolean
	 */
	public boolean isIgnore (int idx);


	/**
	 * Determines if the value of the named attribute should be ignored. 
	 *
   * @param name A String
   * @return boolean
	 */
	public boolean isIgnore (String name);

	/**
	 * This method sets the verb of the Business Object.
	 * 
   * @param aVerb The new verb
	 * @exception PrineVel.Exceptions.BusObjInvalidVerbException
	 */

	public void setVerb (String aVerb)
                  throws BusObjInvalidVerbException;


	/**
	 * Places the corresponding Object value into the named
   * Business Object Attribute.
   *
	 * @param name java.lang.String
	 * @param obj java.lang.Object
	 */
	public void setAttrValue (String name, Object obj)
                          throws CxObjectNoSuchAttributeException,
                                 CxObjectInvalidAttrException;

	/**
	 * Places the corresponding Object value into the indexed
   * Business Object Attribute.
	 *
	 * @param idx int
	 * @param obj java.lang.Object
	 */
	public void setAttrValue (int idx, Object obj)
                          throws CxObjectNoSuchAttributeException,
                                 CxObjectInvalidAttrException;

	/**
	 * This method sets the default values for the Business Object attributes.
   */
	public void setDefaultAttrValues();

	/**
	 * Creates a new attribute object by index of the attribute.
	 *
   * @param idx An int representing the index of the attribute in the BO
	 * @return Object
	 */
	public Object makeNewAttrObject (int idx)
                      throws CxObjectNoSuchAttributeException
				              ;

	/**
	 * Creates a new attribute object by the name of the attribute.
	 *
   * @param name A String
	 * @return Object
	 */
	public Object makeNewAttrObject (String name)
                      throws CxObjectNoSuchAttributeException
				              ;

	/**
	 * Returns the attribute obtained by the name of the attribute.
	 *
	 * @param name A String
	 * @return Object
	 * @exception  PrineVel.Exceptions.CxObjectNoSuchAttributeException  
	 */
	public Object getAttribute (String name)
                              throws CxObjectNoSuchAttributeException
				                      ;

	/**
	 * Places a new value into the named attribute, creating the attribute's
   * object where needed.
   *
	 * @param name A String
	 * @param obj java.lang.Object
	 */
	public void setAttributeWithCreate (String name, Object obj)
                         throws CxObjectNoSuchAttributeException, 
                                CxObjectInvalidAttrException, 
                                BusObjSpecNameNotFoundException;

	/**
	 * Sets the event id of the object.
	 *
   * @param objEventId A String
	 */
	public void setObjectEventId (String objEventId);

	/**
	 * This method fetches a formatted object key string.
	 * @return A String
	 **/
	public String getPrintableKeys();

}
