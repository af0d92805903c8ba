package PrineVel;

import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.xbom.model.BusObjSpecAttribute;
import PrineVel.xbom.model.BusObjSpecDefinition;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;


/**
 * This class is the generalized base class for PrineVel classes which
 * have an attribute list
 */

public class CxObjectSpecBase extends PrineVelObjectBase implements CxObjectSpec
{
	public static final String COPYRIGHT =
		"(C) Copyright Acme Widgets Ltd. 1997, 2003.";

	/**
	 * The name of this object spec
	 */
	protected String name;

	/**
	 * The attributes of this object
	 */
	protected CxObjectAttr[] attrList;

	/**
	 * Used to store attribute list in a hashtable by attribute name
	 */
	protected CxHashMap attrList_in_HashMap;

	/**
	 * The object spec header marker
	*/
	protected static String HEADER_MARKER = "CxObjectSpecBase";

	/**
	 * The version of the object spec
	 */
	protected CxVersion myVer;

	/*
	 * Dump formatting values.
	 */
	protected static String DUMP_FORMAT_HEADER = "CxObjectSpecBase Dump";
	protected static String DUMP_FORMAT_ATTRHDR = "Attributes: (Name, Type)";
	protected static int DUMP_SIZE_PAD = 128;

	/**
	 * Constructor
	 * @param nameVal
	 *            The name value to assign to the object spec
	 * @param verObject
	 *            The version of the object spec
	 * @param atrList
	 *            The attributes of the object spec
	 */
	public CxObjectSpecBase(String nameVal, CxVersion verObject, CxObjectAttr[] atrList)
	{

		super();

		name = nameVal;
		myVer = verObject;

		try
		{

			// The array is copied but the attributes themselves are shared; a null array or a null
			// entry throws here.
			attrList = atrList.clone();
			//Let's put each attr into hashtable
			attrList_in_HashMap = new CxHashMap(); 
			// The map goes from name to index; with duplicate names the later index wins.
			for(int i=0; i<attrList.length; i++)
				attrList_in_HashMap.put(attrList[i].AttribName,new Integer(i));
		}
		catch (Throwable t)
		{

			throw t;

		}
	}

	/**
	 * @param nameVal
	 *            The name of the object
	 * @param verObject
	 *            The version of the object spec
	 * @param initSize
	 *            The initial size of the array
	 *
	 */
	public CxObjectSpecBase(
		String nameVal,
		CxVersion verObject,
		int initSize)
	{

		super();

		name = nameVal;
		myVer = verObject;

		// Every slot starts null, and lookups by name fail until setAttribute fills that slot.
		attrList = new CxObjectAttr[initSize];
		//The hash is filled as each attr is set
		attrList_in_HashMap = new CxHashMap(); 
		
	}

	/**
	 * @param from
	 *            The StringMessage containing the object
	 */
	public CxObjectSpecBase(StringMessage from) throws SerializationVersionFormatException
	{

		super(from);
	}

	/**
	 * Dependent constructor
	 *
	 */
	protected CxObjectSpecBase()
	{

		super();
	}

	/**
	 * Constructor. Creates a object spec from an IDL object spec.
	 * @param objSpec BusObjSpecDefinition name node to construct this obj from
	 */
	public CxObjectSpecBase(BusObjSpecDefinition objSpec)
	{
		super();
		
		name = objSpec.getName();
			// A bad version leaves myVer null, which would fail later in equals, hashCode and
			// serialization.
			try {
				myVer = new CxVersion(objSpec.getVersion());
			} catch (CxVersionFormatException e3) {
				// an invalid version leaves the version unset
			}
		
		Collection records = objSpec.getAttributes();

		try
		{
	   	 	attrList = new CxObjectAttr[records.size()];
	   	 	attrList_in_HashMap = new CxHashMap();
			int i = 0;
			Iterator it = records.iterator();
			while (it.hasNext()) 
			{
				BusObjSpecAttribute rec = (BusObjSpecAttribute) it.next();
				CxObjectAttr nextAttr =
					new CxObjectAttr(rec.getName(), rec.getTypeDesc());
				attrList[i] = nextAttr;
				attrList_in_HashMap.put(nextAttr.AttribName,new Integer(i));
				i++;
			}
		}
		catch (CxObjectInvalidAttrException e)
		{
			// On a bad attribute the error is logged and construction goes on, so later slots of
			// the array stay null.
			CxExceptionObject tempExc = CxContext.msgs.generateMsg(60, 8, name);
				tempExc.setExceptionStackString(e);
	    		CxContext.log.logMsg(tempExc);
		}
	}

	/**
	 * Gets the object name.
	 * @return The name of this object spec
	 */
	public String getName()
	{

		return name;
	}

	/**
	 * Gets the object spec version
	 * @return The version of this object
	 */
	public CxVersion getVersion()
	{

		return myVer;
	}

	/**
	 * Gets the indicated attribute (optional methods)
	 * @param attrName
	 *            The name of the attribute
	 * @return The attribute
	 * @exception CxObjectNoSuchAttributeException
	 *                If no attribute by that name exists in the given
	 * object.
	 */
	public CxObjectAttr getAttribute(String attrName)
		throws CxObjectNoSuchAttributeException
	{

		int attribIndex = getAttributeIndex(attrName);

		return attrList[attribIndex];
	}

	/**
	 * Gets the attribute by index (optional methods)
	 * @param atPos
	 *            The attribute position
	 * @return The attribute
	 * @exception CxObjectNoSuchAttributeException
	 *                If no attribute exists at that position
	 *                in the object.
	 */
	public CxObjectAttr getAttribute(int atPos) throws CxObjectNoSuchAttributeException
	{

		if ((atPos >= 0) && (atPos < attrList.length))
		{
			return attrList[atPos];
		}

		Integer atPosInt = new Integer(atPos);

		Vector listExc = new Vector(2);
		listExc.addElement(atPosInt.toString());
		listExc.addElement(name);

		throw new CxObjectNoSuchAttributeException(
			CxContext.msgs.generateMsg(56, 8, listExc));
	}

	/**
	 * Gets the attribute index (optional methods)
	 * @param attrName
	 *            The name of the attribute whose index is sought
	 * @return The attribute position
	 * @exception CxObjectNoSuchAttributeException
	 *                If no attribute by that name exist in the given
	 * object.
	 */
	public int getAttributeIndex(String attrName) throws CxObjectNoSuchAttributeException
	{
		Integer tmpInt = null;
		
		tmpInt = ((Integer)(attrList_in_HashMap.get(attrName)));
		
		if (tmpInt != null) 
			return (tmpInt.intValue());

		Vector listExc = new Vector(2);
		listExc.addElement(attrName);
		listExc.addElement(name);

		throw new CxObjectNoSuchAttributeException(
			CxContext.msgs.generateMsg(55, 8, listExc));
	}

	/**
	 * Gets the attribute count
	 * @return The attribute count
	 */
	public int getAttributeCount()
	{

		return attrList.length;
	}

	/**
	 * Gets the entire list.
	 * @return The list of attributes
	 */
	public Enumeration getAttributeList()
	{

		return new CxObjectAttrEnumerator(attrList);
	}

	/**
	 * Sets the attribute at the position specified. Only use with Set/List
	 * (optional methods)
	 * @param attr
	 *            The attribute to set
	 * @param atPos
	 *            The position in the list
	 * @return The previous attribute at that location
	 * @exception CxObjectInvalidAttrException
	 *                Thrown when the attribute is incorrect
	 */
	public CxObjectAttr setAttribute(CxObjectAttr attr, int atPos)
		throws CxObjectInvalidAttrException
	{

		CxObjectAttr oldAttr = null;

		// Valid positions run from zero up to the array length minus one; the array is never grown
		// here.
		if (attrList.length <= atPos || atPos < 0)
		{
			Integer atPosInt = new Integer(atPos);

			Vector listExc = new Vector(2);
			listExc.addElement(atPosInt.toString());
			listExc.addElement(name);

			throw new CxObjectInvalidAttrException(
				CxContext.msgs.generateMsg(56, 8, listExc));
		}
		
		oldAttr = attrList[atPos];
		attrList[atPos] = attr;
		if (oldAttr != null)
			rebuildAttrMap();

		//Let's put attr into hashtable 
		attrList_in_HashMap.put(attr.AttribName, new Integer(atPos));
		
		return oldAttr;
	}

	/**
	 * Sets the attribute at the position specified. Only use with Set/List
	 * (optional methods)
	 * @param name
	 *            The name of attribute to set
	 * @param type
	 *            The name of the type
	 * @param atPos
	 *            The position in the list
	 * @return The previous attribute at that location
	 * @exception CxObjectInvalidAttrException
	 *                Thrown when the attribute is incorrect
	 */
	public CxObjectAttr setAttribute(
		String name,
		String type,
		int atPos)
		throws CxObjectInvalidAttrException
	{

		CxObjectAttr oldAttr = null;

		if (attrList.length <= atPos || atPos < 0)
		{
			Integer atPosInt = new Integer(atPos);

			Vector listExc = new Vector();
			listExc.addElement(atPosInt.toString());
			listExc.addElement(this.name);

			throw new CxObjectInvalidAttrException(
				CxContext.msgs.generateMsg(56, 8, listExc));
		}
		else
		{
			oldAttr = attrList[atPos];
			CxObjectAttr newAttribute = new CxObjectAttr(name, type);
			attrList[atPos] = newAttribute;
			
			//Let's put attr into hashtable 
			attrList_in_HashMap.put(newAttribute.AttribName, new Integer(atPos));
		}

		return oldAttr;
	}

	/**
	 * Truncates or expands the attribute list. If expanded, all new elements
	 * are null. Only use with Set/List
	 * @param count
	 *            Number of elements the attribute list should contain after
	 * this method call.
	 * @return same as count
	 */
	public int setAttributeCount(int count)
	{

		// A negative count changes nothing yet is returned as if applied.
		if (count < 0)
		{
			return count;
		}
		
		else if (count > attrList.length)
		{
			// Only the truncating branch rebuilds the name map; expanding adds only null slots.
			CxObjectAttr[] expandedAttrList = new CxObjectAttr[count];
			System.arraycopy(attrList, 0, expandedAttrList, 0, attrList.length);
			//entries past the copied ones stay null
			attrList = expandedAttrList;
		}
		else
		{
			CxObjectAttr[] truncatedAttrList =
				new CxObjectAttr[count];
			System.arraycopy(attrList, 0, truncatedAttrList, 0, count);
			attrList = truncatedAttrList;
			rebuildAttrMap();
		}

		return count;
	}

	/**
	 * Given an array of CxObjectAttr objects sets the attribute list of
	 * this object spec
	 * @param list
	 *            List of CxObjectAttr objects
	 * @exception CxObjectInvalidAttrException
	 *                Thrown when element of array is not of type
	 * CxObjectAttr
	 */
	public void setAttributeList(CxObjectAttr[] list)
		throws CxObjectInvalidAttrException
	{

		CxObjectAttr validAttr = null;

		try
		{
			for (int i = 0; i < list.length; i++)
			{
				validAttr = list[i];
				// Every entry is checked before anything is assigned, so a bad list leaves the
				// spec unchanged.
				if (validAttr == null || !(validAttr instanceof CxObjectAttr))
				{
					throw new CxObjectInvalidAttrException(
						CxContext.msgs.generateMsg(57, 8, name));
				}
			}

			attrList = list.clone();
			attrList_in_HashMap = new CxHashMap();

			//Let's put each attr into hashtable
			for(int i=0; i<attrList.length; i++)
				attrList_in_HashMap.put(attrList[i].AttribName,new Integer(i));
		}
		catch (Throwable t)
		{
			throw t;
		}
	}

	/**
	 * Rebuilds the name map from the current attribute list; with duplicate
	 * names the later index wins.
	 */
	private void rebuildAttrMap()
	{
		attrList_in_HashMap = new CxHashMap();
		for (int i = 0; i < attrList.length; i++)
			if (attrList[i] != null)
				attrList_in_HashMap.put(attrList[i].AttribName, new Integer(i));
	}

	/**
	 * Override equals only on Spec and Version attributes
	 * @param theObj
	 *            The object to compare
	 * @return true if the names and versions match
	 */
	public boolean equals(Object theObj)
	{
		CxObjectSpec otherSpecObj;

		if (theObj == null || !(theObj instanceof CxObjectSpec))
		{
			return false;
		}

		otherSpecObj = (CxObjectSpec) theObj;

		// A null name or version on the other spec, or a null name here, throws instead of
		// returning false.
		if (otherSpecObj.getName().equals(name)
			&& otherSpecObj.getVersion().equals(myVer))
		{
			return true;
		}

		return false;
	}
	
	public int hashCode() {
		// Must agree with equals; a null name or version throws here.
		return this.name.hashCode()+myVer.hashCode();
	}


	/**
	 * Restore contents from an StringMessage object.
	 * @param from
	 *            The StringMessage object to restore from
	 */
	protected void processFromStringMessage(StringMessage from)
	throws SerializationVersionFormatException
	{

		int numAttr = 0;

		// Header
		String check = from.nextToken();
		// The header marker is read but not enforced, and the next token is skipped unread.
		if (!check.equals(HEADER_MARKER))
		{
			// an unknown header is tolerated
		}
		from.nextToken();

		// Name
		name = from.nextToken();
		
		// Version
		try {
			myVer = new CxVersion(from.nextToken());
		} catch (CxVersionFormatException e3) {
			// an invalid version leaves the previous version in place
		} 
			


		// A non-numeric count throws NumberFormatException, which is not declared by this method.
		numAttr = Integer.parseInt(from.nextToken());

		attrList = new CxObjectAttr[numAttr];
		attrList_in_HashMap = new CxHashMap();

		String attrName = null;
		String attrType = null;

		try
		{
			CxObjectAttr nextAttr;
			for (int i = 0; i < numAttr; i++)
			{
				attrName = from.nextToken();
				attrType = from.nextToken();

				nextAttr = new CxObjectAttr(attrName, attrType);

				attrList[i] = nextAttr;
				//Let's put attr into hashtable
				attrList_in_HashMap.put(nextAttr.AttribName, new Integer(i));
			}
		}
		catch (CxObjectInvalidAttrException e)
		{
			CxExceptionObject tempExc = CxContext.msgs.generateMsg(60, 8, name);
				tempExc.setExceptionStackString(e);
	    		CxContext.log.logMsg(tempExc);
		}
	}

	/**
	 * Dump contents of this object to an StringMessage for
	 * persistence storage or network transmission.
	 */
	protected void processToStringMessage(StringMessage to)
	{

		CxObjectAttr nextAttr;

		// add header
		to.appendField(HEADER_MARKER);
		// Two header fields are written here and read back as the marker token plus the skipped
		// token.
		to.appendField("4.2.0.0");

		//Object Name
		to.appendField(name);

		//Version
		to.appendField(myVer.toString());

		//  Attr count
		to.appendField(String.valueOf(attrList.length));

		// Attributes
		int shareCount = attrList.length;
		for (int i = 0; i < shareCount; i++)
		{
			// A null slot, for example one left by setAttributeCount, throws here during
			// serialization.
			nextAttr = attrList[i];
			to.appendField(nextAttr.getName());
			to.appendField(nextAttr.getTypeName());
		}
	}

	/**
	 * A rough stab at a "good size" to start with: the serialized
	 * object size plus a fixed padding of DUMP_SIZE_PAD.
	 * This should never be a functional constraint but
	 * instead simply an optimization.
	 * @return The "good" size to start the dump buffer.
	 */
	protected int estimateDumpSize()
	{
		// Only a starting buffer size; the output may grow past it.
		return (getStringifiedLength() + DUMP_SIZE_PAD);
	}
	/**
	 * Dump the attributes of an object to a string representation where each
	 * attribute will be on its own line. 
	 * @param dump The buffer of the whole structure to date.
	 */
	protected void processDumpAttributes(CxStringBuffer dump)
	{
		// Implicitly front pad the existing buffer so we don't have to worry.
		dump.append(DUMP_FORMAT_NEWLINE);
		dump.append(DUMP_FORMAT_NAME + getName());

		dump.append(DUMP_FORMAT_NEWLINE);
		dump.append(DUMP_FORMAT_ATTRHDR);
		dump.append(DUMP_FORMAT_NEWLINE);
		
		CxObjectAttr target;
		int shareCount = getAttributeCount();
		for (int i=0; i<shareCount; i++) {
			try {
				target = getAttribute(i);
				dump.append(DUMP_FORMAT_NEWLINE);
				dump.append(target.toString());
			}
			// Since we're looping, catch per attr to facilitate debug/support.
			catch (CxObjectNoSuchAttributeException oe) {
				dump.append(DUMP_FORMAT_NEWLINE);
				dump.append(DUMP_FORMAT_NULL);
			}
		}

	}

}
