/*
 * Holds a business object's current attribute values, inherited from BusinessObject, together with
 * a parallel array of reference values for the same spec. An instance is built either from two
 * business objects or by reading a string message. In the string form, the base object's
 * serialization comes first and is followed by a reference section. That section holds a subheader
 * marker, a format version, the spec name and version, the verb and the attribute count, then one
 * token per attribute. For object-typed attributes the token is a child count followed by nested
 * serialized business objects; toStringMessageT writes this layout and initrefValues reads it
 * back.
 */
package PrineVel;

import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.SerializationVersionFormatException;

public class TransactionBusinessObject extends BusinessObject
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 

	/**
	 * One slot per spec attribute, indexed like Values: type numbers 1 to 7 hold strings, type 0
	 * holds a BusinessObject for cardinality "1" or a CxObjectContainer otherwise, and an absent
	 * value is null.
	 */
	protected Object[] refValues;

	protected static String DUMP_FORMAT_HEADER = "Transaction Business Object Dump";
	protected static String REFVAL_FORMAT_HEADER = "Transaction Referenced Values Dump";
	protected static String SUBHEADER_MARKER = "TransactionBusinessObject";
	protected static String REFERENCE_VALUES = "Reference Values";


	public TransactionBusinessObject(BusinessObject ActBO, BusinessObject RefBO)
	throws BusObjSpecNameNotFoundException,BusObjInvalidVerbException,
		   CxObjectInvalidAttrException
	{
		// The inherited state comes from the actual object's spec, cloned values and verb; the
		// reference object supplies only its values, and setRefAttrValues rejects them if their
		// count differs from this spec's attribute count.
		super(ActBO.getSpecFor(), (Object[])ActBO.cloneValues(),ActBO.getVerb());

		setRefAttrValues((Object[])RefBO.cloneValues());
	}

	
	public TransactionBusinessObject(StringMessage message)
	throws BusObjSpecNameNotFoundException, BusObjInvalidVerbException,
		   CxObjectInvalidAttrException, CxObjectInvalidAttrException,
		   SerializationVersionFormatException
		{
		super(message);
		// super(message) has already consumed the base section, so the positions taken around
		// initrefValues measure the characters of the reference section and add them to
		// stringifiedLength, making the recorded length cover both sections.
		int startMessagePos = message.getCurrentPosition();
    	initrefValues(message);
    	int endMessagePos = message.getCurrentPosition();
    	setStringifiedLength(stringifiedLength + (endMessagePos-startMessagePos));
	}

    /**
     * The message must be positioned right after the base section, because tokens are read in a
     * fixed order; theSpec and verb are overwritten with the values read here.
     */
    public void initrefValues(StringMessage message)
    	throws BusObjSpecNameNotFoundException, BusObjInvalidVerbException,
	   		   CxObjectInvalidAttrException,  CxObjectInvalidAttrException,
	   		   SerializationVersionFormatException
	{
	   	// First token should be the subheader marker.
		String marker = message.nextToken();

		// This marker should be TransactionBusinessObject
		if (!marker.equals(SUBHEADER_MARKER))
		{
		}

		// Skip the serialization version
		message.nextToken();

	   	String name = message.nextToken();

		// Get spec version
		CxVersion vers;
		String versionString = message.nextToken();
		try
		{
			vers = new CxVersion(versionString);
		}
		catch (CxVersionFormatException vfe)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(88,6,
											message.toString()));
			throw new CxObjectInvalidAttrException(
								CxContext.msgs.generateMsg(88,6,
											message.toString()));
		}

	   	verb = message.nextToken();

	   	// The spec is looked up by both name and version, so a known name with an unknown version
	   	// also ends in BusObjSpecNameNotFoundException.
	   	theSpec = CxContext.getSpecDir().find(name,vers);

		if (theSpec ==  null)
			throw new BusObjSpecNameNotFoundException(
                           CxContext.msgs.generateMsg(64,6,
                               vers.toString(),name));

		refValues = new Object[theSpec.getAttributeCount()];

	    // A non-numeric count token raises NumberFormatException, and a count different from the
	    // spec's attribute count throws before the attribute loop; neither is caught by the
	    // handler below.
	    int number = Integer.parseInt(message.nextToken());

	    // initialize each attribute value
	    if (number != theSpec.getAttributeCount())
	    	throw new CxObjectInvalidAttrException(null);

	    // A CxObjectInvalidAttrException inside the loop is logged and not rethrown, so
	    // construction completes with the slots read so far filled and the rest null.
	    try
	    {
	    	for (int i=0; i < number; i++)
	    	{
	    		String attribute = message.nextToken();

				try
				{
					CxObjectAttr cxa = theSpec.getAttribute(i);

					switch (cxa.getTypeNum())
					{
						// Case attribute is of CxObject type
						case 0:
							// For example, token "2" on an attribute whose cardinality is not "1"
							// makes two BusinessObject(message) calls, each consuming one nested
							// serialization in order; token "0" leaves the slot null.
							int count = Integer.parseInt(attribute);
							if ( count > 0 )
							{
						  	  if (cxa.getCardinality().equals("1"))
								refValues[i] =
											(Object) new BusinessObject(message);
							  else
							  {
								CxObjectContainer container =
									new CxObjectContainer((CxObjectSpec)null);
									refValues[i] = container;
        						for (int j=0; j < count; j++ )
								{
									BusinessObject bo = new BusinessObject(message);
									// The container is created without a spec and takes its spec
									// from each child as it is inserted.
									container.setTheSpec((BusObjSpec)bo.getSpecFor());
									container.insertObject(bo);
								}
							  }
							}
							break;
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
							// Set attribute to string value
							setRefAttrValue(i, (Object)
								(attribute).toString() );
							break;
					}
				}
				catch (SerializationVersionFormatException sex)
				{
					// Both nested exception types are rewrapped so that the outer handler logs
					// them the same way.
					throw new CxObjectInvalidAttrException(
												sex.getExceptionObject());
				}
				catch (CxObjectNoSuchAttributeException neasnex)
				{
					throw new CxObjectInvalidAttrException(
											   neasnex.getExceptionObject());
				}
	    	}
	    }
  		catch (CxObjectInvalidAttrException ciaex)
  		{
			CxExceptionObject exObj = CxContext.msgs.generateMsg(53,
						8,theSpec.getName());
			exObj.setExceptionStackString(ciaex);
			CxContext.log.logMsg(exObj);
  		}
	}

	/**
	 * The caller's array must have at least the attribute count of slots; strings are copied by
	 * reference, object values are cloned, and a null object value leaves the caller's slot
	 * unchanged.
	 */
	public void getRefAttrValues(Object[] srcValues)
	throws CxObjectNoSuchAttributeException
	{
		for (int i = 0; i < theSpec.getAttributeCount(); i++)
		{
			CxObjectAttr ai = theSpec.getAttribute(i);

			if (ai.getTypeNum() != 0)
				srcValues[i] = getRefAttrValue(i);
			else if (ai.getTypeNum() == 0 &&
				     ai.getCardinality().equals("1"))
			{
				Object o = getRefAttrValue(i);

				if (o != null)
					srcValues[i] = ((BusinessObject)o).clone();
			}
			else if (ai.getTypeNum() == 0 &&
					 !ai.getCardinality().equals("1"))
			{
				Object o = getRefAttrValue(i);

				if (o != null)
					srcValues[i] = ((CxObjectContainer)o).clone();
			}
		}
	}

	public Object getRefAttrValue(String attrName)
		throws CxObjectNoSuchAttributeException
	{
		int idx = theSpec.getAttributeIndex(attrName);
		return refValues[idx];
	}

	/**
	 * Valid indexes run from 0 to refValues.length - 1; anything else produces an exception
	 * message carrying the index, the object name and the array size.
	 */
	public Object getRefAttrValue(int idx)
		throws CxObjectNoSuchAttributeException
	{
		// Verify attribute index range
		if (idx >= refValues.length || idx < 0)
		{
			Integer attrsSize = new Integer(refValues.length);
			Integer theIdx = new Integer(idx);
			throw new CxObjectNoSuchAttributeException(
				CxContext.msgs.generateMsg(67,6,
					theIdx.toString(),getName(),attrsSize.toString()));
		}
		else
		{
			return refValues[idx];
		}
	}

	/**
	 * For types 1 through 7, a non-null value is stored as its toString() form, and object-type
	 * values are stored as given. The default branch calls value.toString(), so a null value there
	 * throws NullPointerException.
	 */
	public void setRefAttrValue(String attrNm, Object value)
		throws CxObjectNoSuchAttributeException, CxObjectInvalidAttrException
	{
		int theAttrType = theSpec.getAttribute(attrNm).getTypeNum();

		switch (theAttrType)
		{
			case 0:
				refValues[theSpec.getAttributeIndex(attrNm)] = value;
				return;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				if (value != null)
					refValues[theSpec.getAttributeIndex(attrNm)] = value.toString();
				else
					refValues[theSpec.getAttributeIndex(attrNm)] = value;
				return;

			default:
				CxVector pargs = new CxVector(3);
				pargs.addElement(value.toString());
				pargs.addElement(attrNm);
				pargs.addElement(getName());

				throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(58,6, pargs));
        }
	}

	/**
	 * Builds a plain business object whose values are the reference values under the current spec
	 * and verb; it returns null if that constructor throws either caught exception.
	 */
	public BusinessObject getRefBusObj()
	{
		BusinessObject rbo = null;

		try
		{
			rbo = new BusinessObject(super.getSpecFor(), refValues, super.getVerb());
		}
		catch (CxObjectInvalidAttrException ciae)
		{
		}
		catch (BusObjInvalidVerbException bove)
		{
		}

		return rbo;
	}
	
	public Object clone()
	{
		Object newObject = null;

		try
		{
			// The two temporary objects feed the two-object constructor; the loops below then
			// replace each non-null object or container entry with its own clone, so nested
			// objects in the copy are separate clones.
			BusinessObject abo = new BusinessObject(this.theSpec,
				this.Values,this.verb);
			BusinessObject rbo = new BusinessObject(this.theSpec,
				this.refValues,this.verb);
			TransactionBusinessObject newTbo =
				new TransactionBusinessObject(abo,rbo);

			for (int l = 0; l < getAttrCount(); l++)
			{
				CxObjectAttr attr = getAttrType(l);

				if (attr.isObjectType())
					if (this.Values[l] != null)
						if (attr.isMultipleCard())
							newTbo.Values[l] =
								((CxObjectContainer)this.Values[l]).clone();
						else
							newTbo.Values[l] =
								((BusinessObject)this.Values[l]).clone();
			}

			for (int l = 0; l < getAttrCount(); l++)
			{
				CxObjectAttr attr = getAttrType(l);

				if (attr.isObjectType())
					if (this.refValues[l] != null)
						if (attr.isMultipleCard())
							newTbo.refValues[l] =
								((CxObjectContainer)this.refValues[l]).clone();
						else
							newTbo.refValues[l] =
								((BusinessObject)this.refValues[l]).clone();
			}

			newObject = (Object)newTbo;
		}
		catch (CxObjectInvalidAttrException ciae)
		{
			newObject = null;
		}
		catch (CxObjectNoSuchAttributeException ciae)
		{
			newObject = null;
		}
		catch (BusObjSpecNameNotFoundException ciae)
		{
			newObject = null;
		}
		catch (BusObjInvalidVerbException ciae)
		{
			newObject = null;
		}

		return newObject;
	}

	/**
	* Invokes the business object handler for this Business Object.
	*/
	public int doVerbFor(ReturnStatusDescriptor rsd)
	{
		BOHandlerInterface boh =
			((BusObjSpec)theSpec).getVerbHandler();

		// With no verb handler registered on the spec, the missing handler is logged and -1 is
		// returned; otherwise the handler's doBestEffort result is passed through.
		if( boh == null)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(80260,
				2,theSpec.getName()));
			return -1;
		}
		else
			return boh.doBestEffort(this, rsd);
	}

	/**
	 * Follows the same storage rules as the name-based overload, but finds the attribute by
	 * position through the spec.
	 */
	public void setRefAttrValue(int idx, Object value)
		throws CxObjectNoSuchAttributeException, CxObjectInvalidAttrException
	{
		int theAttrType = theSpec.getAttribute(idx).getTypeNum();

		switch (theAttrType)
		{
			case 0:
				refValues[idx] = value;
				return;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				if (value != null)
					refValues[idx] = value.toString();
				else
					refValues[idx] = value;
				return;

			default:
				CxVector pargs = new CxVector(3);
				pargs.addElement(value.toString());
				pargs.addElement( theSpec.getAttribute(idx).AttribName );
				pargs.addElement(getName());

				throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(59,6));
        }
	}

	/**
	 * The length must equal the spec's attribute count; the stored array is a shallow copy, so
	 * later changes to the caller's array do not reach refValues, while the element objects are
	 * shared.
	 */
	public void setRefAttrValues(Object[] newValue)
		throws CxObjectInvalidAttrException
	{
		if ( newValue != null )
		{
		    if (newValue.length != theSpec.getAttributeCount())
				throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(59,6));
		}

		if (newValue.length != theSpec.getAttributeCount())
			throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(59,6));

		refValues  = newValue.clone();
	}

	/**
	 * Compares this object's reference values with the other object's current attribute values,
	 * read through getAttrValue, and requires an equal spec; an index the other object lacks
	 * yields false.
	 */
	public boolean equalsRefAttrs(BusinessObject compareTo)
	{
		if (compareTo == null)
			return false;
		else if (!(compareTo instanceof CxObject))
			return false;
		else if (((BusObjSpec)compareTo.getSpecFor()).equals(theSpec))
		{
			for (int idx = 0; idx < refValues.length-1; idx++)
			{
				Object compor = null;

				try
				{
					compor = compareTo.getAttrValue(idx);
				}
				catch (CxObjectNoSuchAttributeException casnex)
				{
					return false;
				}

				// Null values on either side are not compared
				if (compor == null)
				{
                }
				else if (refValues[idx] == null)
				{
                }
				else if (refValues[idx].equals(compor))
				{
                }
                else
					return false;
			}
		}
		else
			return false;

		return true;
	}

	/**
	 * Appends the reference values after the base serialization.
	 */
	protected void processToStringMessage(StringMessage m)
	{
		// Base data must be written before the reference section, because the message constructor
		// reads super(message) first and then initrefValues.
		super.processToStringMessage(m);
		toStringMessageT(m);
	}

	/**
	 * Prints name, verb or the null marker, delta or after-image type and the current values, then
	 * a reference header followed by simple and object reference values.
	 */
	protected void processDumpAttributes(CxStringBuffer b)
	{
		b.append(DUMP_FORMAT_NEWLINE);
		b.append(DUMP_FORMAT_NAME+getName());

		b.append(DUMP_FORMAT_NEWLINE);
		b.append(DUMP_FORMAT_VERB);

		if (verb != null)
			b.append(verb);
		else
			b.append(DUMP_FORMAT_NULL);

		b.append(DUMP_FORMAT_NEWLINE);
		b.append(DUMP_FORMAT_TYPE);

		if (this.isDelta())
			b.append(DUMP_FORMAT_DELTA);
		else
			b.append(DUMP_FORMAT_AFTERIMAGE);

		processDumpSimpleAttributes(b);
		processDumpObjectAttributes(b);

		b.append(DUMP_FORMAT_NEWLINE);
		b.append(REFERENCE_VALUES);

		b.append(DUMP_FORMAT_NEWLINE);
		b.append(DUMP_FORMAT_NAME+getName());

		processDumpSimpleOldValues(b);
		processDumpObjectOldValues(b);
	}

	private void processDumpSimpleOldValues(CxStringBuffer b)
	{
	 	b.append(DUMP_FORMAT_NEWLINE);
		b.append(DUMP_FORMAT_ATTRHDR);
	 	b.append(DUMP_FORMAT_NEWLINE);

		int nAttr = theSpec.getAttributeCount();

		for (int l = 0; l < nAttr; l++)
		{
			try
			{
				CxObjectAttr childAttr = 
					theSpec.getAttribute(l);

				if (!childAttr.isObjectType())
				{
					b.append(DUMP_FORMAT_NEWLINE);
					b.append(childAttr.toString());
					b.append(DUMP_FORMAT_COMMA);

					// The ignore check runs before the blank check, so a value matching both
					// prints as the null marker.
					if (isIgnoreValue(refValues[l]))
						b.append(DUMP_FORMAT_NULL);
					else if (isBlankValue(refValues[l]))
						b.append(DUMP_FORMAT_BLANK);
					else
						b.append(refValues[l]);
				}
			}
			catch(CxObjectNoSuchAttributeException asnex)
			{
				b.append(DUMP_FORMAT_NEWLINE);
				b.append(DUMP_FORMAT_NULL);
			}
		}
	}

	private void processDumpObjectOldValues(CxStringBuffer b)
	{
		int nAttr = theSpec.getAttributeCount();

		for (int l = 0; l < nAttr; l++)
		{
			try
			{
				CxObjectAttr childAttr =
					theSpec.getAttribute(l);

				if (childAttr.isObjectType())
				{
					b.append(DUMP_FORMAT_NEWLINE);
					b.append(childAttr.toString());
					b.append(DUMP_FORMAT_COMMA);

					// A cardinality "1" child dumps itself; other cardinalities print the
					// container's delta or after-image type and then each child in order.
					if (childAttr.getCardinality().equals("1"))
					{
						if (isBlankValue(refValues[l]))
							b.append(DUMP_FORMAT_BLANK);
						else if (isIgnoreValue(refValues[l]))
							b.append(DUMP_FORMAT_NULL);
						else
							((CxObject)refValues[l]).dump(b);
					}
					else
					{
						if (isBlankValue(refValues[l]))
							b.append(DUMP_FORMAT_BLANK);
						else
						{
							CxObjectContainer childContainer = (CxObjectContainer)refValues[l];
			
							// Determine the type of the Container (delta or full)
							b.append(DUMP_FORMAT_NEWLINE);
							b.append(DUMP_FORMAT_TYPE);
			
							if (childContainer.isDelta())
								b.append(DUMP_FORMAT_DELTA);
							else
								b.append(DUMP_FORMAT_AFTERIMAGE);
			
							int nobjs = childContainer.getObjectCount();
			
							for (int j = 0; j < nobjs; j++)
							{
								BusinessObject bo = (BusinessObject) childContainer.getObject(j);
								bo.dump(b);
							}
						}
					}
				}
			}
			catch (CxObjectNoSuchAttributeException asnex)
			{
				b.append(DUMP_FORMAT_NEWLINE);
				b.append(DUMP_FORMAT_NULL);
			}
			catch (java.lang.NullPointerException nex)
			{
				b.append(DUMP_FORMAT_NULL);
			}
		}
	}

	protected void processDumpHeader(CxStringBuffer b)
	{
		b.append(DUMP_FORMAT_NEWLINE);
		b.append(DUMP_FORMAT_HEADER);
	}

	/**
	 * Serializes the reference values into the string message.
	 */
	private void toStringMessageT(StringMessage m)
	{		
		BusinessObject bo = null;
		CxObjectContainer toc = null;
		int dobjSize = 0;
		CxObjectAttr attr = null;
		StringBuffer sb = null;
		Object value = null;

		// We start with the subheader marker
		m.appendField(SUBHEADER_MARKER);
		
		// Newest version of streaming
		m.appendField("4.2.0.0");

		// Then the object name and spec version
		m.appendField(new String(theSpec.getName()));
		m.appendField(new String(theSpec.getVersion().toString()));

		//Append the verb to the internal representation
		m.appendField(verb);
		
		m.appendField(String.valueOf(theSpec.getAttributeCount()));

		for (int l = 0; l < refValues.length; l++)
		{
				value = refValues[l];
	
				try
				{
				attr = theSpec.getAttribute( l );
				}
				catch ( CxObjectNoSuchAttributeException e)
				{
					attr  = null;
				}

		   if(attr.getTypeNum() != 0)
			{
				// A simple-typed null is written as CXNULL_MARKER, so the token count per
				// attribute stays one.
				if ( value != null)
				{
					m.appendField(value.toString());
				}
				else //value == null
				{
					sb = new StringBuffer(CXNULL_MARKER);

					m.appendField(sb.toString());
				}
			}
			else
			{   
				// value is a CxObject or a CxObjectContainer
				if ( value != null )
				{
					if (attr.getCardinality().equals("1"))
					{
						m.appendField(ONE_COUNT_MARKER);
						bo = (BusinessObject) value;
						bo.toStringMessage(m);
					}

					else //multi card or something else
					{
						// For example, a container holding three objects writes "3" followed by
						// three nested serializations, which initrefValues reads back by parsing
						// "3" and reading three objects.
						toc = (CxObjectContainer) value;
						dobjSize = toc.getObjectCount();

						String dobjStr = String.valueOf(dobjSize);
						m.appendField(dobjStr);

						for ( int k = 0; k < dobjSize; k++ )
						{
							BusinessObject o = (BusinessObject) toc.getObject( k );
							o.toStringMessage(m);
						}
					}
				}
				else
				{
					// value is null, use the zero count marker
					m.appendField(ZERO_COUNT_MARKER);
				}
			}
		}
	}
}
