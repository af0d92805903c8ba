package PrineVel;

import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.SerializationVersionFormatException;

import java.util.Enumeration;

/**
 * This is a utility class that stores attribute values together with the
 * object spec (name, version and attribute definitions) that describes them.
 *
 */
public class CxObjectValsWithSpecBase
    extends CxObjectSpecBase
    implements CxObject
{
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";

    /**
     * isBlank and isIgnore compare against these two by reference, so only this exact instance
     * counts as blank, while isBlankValue also accepts any equal string.
     */
    public static Object NULL_VALUE = null;
    public static Object BLANK_VALUE = "";

    //
    // attribute values
    //
    protected Object [] Values;

    protected static String HEADER_MARKER = "CxObjectValsWithSpecBase";

    // dump attribute formatting
    protected static String DUMP_FORMAT_HEADER  = "CxObjectValsWithSpecBase Dump";
    protected static String DUMP_FORMAT_ATTRHDR = "Attributes: (Name, Type, Value)";

    private CxObject Parent;

    protected CxObjectValsWithSpecBase ()
    { }

    /**
     * This constructor does not fill Values itself; setAttrValues must supply one entry per
     * attribute before the value accessors are used.
     */
    public CxObjectValsWithSpecBase (String objName, CxVersion objVer, CxObjectAttr [] attrs)
    {
        super( objName, objVer, attrs );
    }

    //
    // Creates the spec and sets all attribute values at once.
    //
    public CxObjectValsWithSpecBase (String objName, CxVersion objVer, CxObjectAttr [] attrs, Object [] vals)
        throws CxObjectInvalidAttrException
    {
        super( objName, objVer, attrs );
        // Values becomes a copy of vals, and a length that differs from the attribute list throws.
        setAttrValues( vals );
    }

    public CxObjectValsWithSpecBase (String objName, CxVersion objVer, int attrs)
    {
        super( objName, objVer, attrs );
    }

    //
    // Processing message version
    //
    public CxObjectValsWithSpecBase (StringMessage message)
        throws SerializationVersionFormatException
    {
        super( message );
    }

    //
    // CxObjectSpec interface method 
    //
    public CxObjectSpec getSpecFor()
    {
        // The object serves as its own spec.
        return this;
    }

    //
    // attribute value accessors
    //

    /**
     * Return the attribute value for the requested named attribute.
     *
     * @param attrName  a String containing a defined attribute name
     * @return  Object the value of the requested attribute
     * @throws  CxObjectNoSuchAttributeException
     */
    public Object getAttrValue (String attrName)
        throws CxObjectNoSuchAttributeException
    {
        int index = getAttributeIndex( attrName );
        // getAttributeIndex throws for an unknown name; the lookup also relies on Values having
        // one slot per attribute.
        return Values[index];
    }

    /**
     * Return the attribute value for the requested attribute index.
     *
     * @param attrIndex an int containing the index of the desired value
     * @return Object the value of the requested attribute
     * @throws CxObjectNoSuchAttributeException
     */
    public Object getAttrValue (int attrIndex)
        throws CxObjectNoSuchAttributeException
    {
        // Checks against Values rather than the attribute list, so a bad index raises the checked
        // exception instead of ArrayIndexOutOfBoundsException.
        if ((attrIndex >= Values.length) || (attrIndex < 0))
        {
            Integer idx = new Integer(attrIndex);
            Integer attrCnt = new Integer(Values.length);

            // The message arguments are the bad index, this object's name and the number of
            // values.
            CxExceptionObject excp = CxContext.msgs.generateMsg(67, 6, idx.toString(), getName(), attrCnt.toString());
            throw new CxObjectNoSuchAttributeException(excp);
        }

        return Values[attrIndex];
    }

    /**
     * Creates a new object for the given attribute.  This base
     * implementation always returns null.
     *
     * @param   index   the index of the attribute type
     * @return  Object, the new attribute object (here null)
     *
     */
    public Object makeNewAttrObject (int index)
        throws CxObjectNoSuchAttributeException
    {
        // setDefaultAttrValues calls setDefaultAttrValues on the returned object, so subclasses
        // with required object-typed attributes need to override this.
        return null;
    }

    /**
     * An out-of-range index reports false instead of throwing.
     */
    public boolean isBlank (int index)
    {
        boolean blank = false;

        //
        // reference comparison against BLANK_VALUE
        //
        try { blank = (getAttrValue( index ) == BLANK_VALUE); } 
        catch( CxObjectNoSuchAttributeException e ) {}

        return blank;
    }

    public boolean isBlank (String index)
    {
        boolean blank = false;

        try {    
            blank = (getAttrValue( index ) == BLANK_VALUE);
        } 
        catch( CxObjectNoSuchAttributeException e ) { }

        return blank;
    }

    /**
     * An unset (null) value counts as ignore; an out-of-range index reports false.
     */
    public boolean isIgnore (int index)
    {
        boolean ignore = false;
        try { ignore = (getAttrValue( index ) == NULL_VALUE); } 
        catch( CxObjectNoSuchAttributeException e ) {}
        return ignore;
    }

    public boolean isIgnore (String index)
    {
        boolean ignore = false;
        try { ignore = (getAttrValue( index ) == NULL_VALUE); } 
        catch( CxObjectNoSuchAttributeException e ) {}
        return ignore;
    }

    public static boolean isBlankValue( Object v )
    {
        // Unlike isBlank, any string equal to BLANK_VALUE counts. A null argument throws
        // NullPointerException.
        if( v == BLANK_VALUE || v.equals(BLANK_VALUE) )
            return true;
        else
            return false;
    }

    public static boolean isIgnoreValue( Object v )
    {
        if( v == NULL_VALUE )
            return true;
        else
            return false;
    }

    /**
     * Public accessor to return the attribute attributes of the requested attribute.
     *
     * @param attrName  a String containing a defined attribute name
     *
     * @return CxObjectAttr     the attribute attributes of the requested attribute
     *
     * @exception   CxObjectNoSuchAttributeException
     */
    public CxObjectAttr getAttrType (String attrName)
        throws CxObjectNoSuchAttributeException
    {
        return getAttribute( attrName );
    }

    /**
     * Return the attribute attributes for the requested attribute index.
     *
     * @param   attrIndex   an int containing the index of the desired value
     * @return  CxObjectAttr   the requested attribute attributes
     *
     * @exception   CxObjectNoSuchAttributeException
     *
     */
    public CxObjectAttr getAttrType (int attrIndex)
        throws CxObjectNoSuchAttributeException
    {
        return getAttribute( attrIndex );
    }

    /**
     * Sets the attribute value of the requested attribute to the value supplied.
     * @param   name    String, the name of the attribute
     * @param   val     Object, the value to be set
     */
    public void setAttrValue (String name, Object val)
        throws CxObjectNoSuchAttributeException, CxObjectInvalidAttrException
    {
        setAttrValue( getAttributeIndex( name ), val );
    } // end setAttrValue method


    /**
     * Sets the attribute value of the requested attribute to the value supplied.
     * @param   index   int, the index of the attribute
     * @param   val     Object, the value to be set     
     */
    public void setAttrValue (int index, Object val)
        throws CxObjectNoSuchAttributeException, CxObjectInvalidAttrException
    {
        CxObjectAttr attr = getAttribute( index );

        // Type 0 holds child objects, types 1 to 4 are stored in their string form, and any other
        // type number is rejected.
        switch (attr.getTypeNum())
        {
        case 0:
            // object-typed attribute
            CxObjectBase actual = ((CxObjectBase) val);
            // The parent is set before storing, so a child placed in a container also points back
            // to this object.
            actual.setParent( this );

            //
            // If this is a single-valued object, then just put 
            // that object into the Values array. Otherwise it
            // should be part of a multi-valued object.
            //
            if( attr.hasCardinality( "1" ) )
            {
                Values[index] = actual;
            } 
            else 
            {
                // The container is created from the first object's spec; later calls add to it
                // instead of replacing the value.
                if( Values[index] == null )
                    Values[index] = new CxObjectContainer( ((CxObject) val).getSpecFor() );
                ((CxObjectContainer) Values[index]).insertObject( (CxObject) val );
            }  
            break;
        case 1:
        case 2:
        case 3:
        case 4:
            // Null stays null, so it still reads as ignore instead of becoming the string "null".
            Values[index] = (val != null) ? val.toString() : val;
            break;

        default:
            CxVector varray = new CxVector(3);
            varray.addElement(val.toString());
            varray.addElement(name);
            varray.addElement(getName());
            CxExceptionObject excp = CxContext.msgs.generateMsg(58, 6, varray);
            throw new CxObjectInvalidAttrException(excp);
        } 
    } // end setAttrValue method

    /**
     * Sets all the attribute values on this object from the passed array.
     * @param val array of objects.
     * @exception CxObjectInvalidAttrException if the length of the array
     * does not match the length of the attributes required by this spec.
     */
    public void setAttrValues (Object[] val)
        throws CxObjectInvalidAttrException
    {
        // The array is copied, so later changes to the caller's array do not alter this object;
        // the elements are shared.
        if (val != null && val.length == attrList.length) {
            Values = val.clone();
        } else {

            CxExceptionObject excp = CxContext.msgs.generateMsg(59, 8);
            throw new CxObjectInvalidAttrException(excp);
        }
    } // end setAttrValues method

    /**
     * Required object-typed attributes get a new child filled with its own defaults; other
     * attributes take their spec default only when it is non-empty. The exceptions are caught
     * outside the loop, so a failure leaves every later attribute unset.
     */
    public void setDefaultAttrValues ()
    {
        String defval;
        CxObjectAttr attr;

        try
        {
            for (int i = 0; i < getAttrCount(); ++i) 
            {
                attr = getAttrType( i );

                if( attr.isObjectType() && attr.isRequiredAttr() )
                {
                    CxObject obj = (CxObject) makeNewAttrObject( i );
                    obj.setDefaultAttrValues();
                    setAttrValue( i, obj );
                    continue;
                } 
                else 
                {
                    defval = attr.getDefault();
                    if( defval == null || defval.length() <= 0 )
                        continue; 
                    
                    setAttrValue( i, defval );
                }
            }
        } 
        catch( CxObjectNoSuchAttributeException nsae ) { }
        catch( CxObjectInvalidAttrException iae )      { }
    }

    public String getDefaultAttrValue (int index)
        throws CxObjectNoSuchAttributeException
    {
        // Checked against Values, so an index must fall within both Values and the attribute list.
        if ((index >= Values.length) || (index < 0))
        {
            Integer attrCnt = new Integer(Values.length);
            Integer idx = new Integer(index);

            CxExceptionObject excp = CxContext.msgs.generateMsg(67, 6, idx.toString(), getName(), attrCnt.toString());
            throw new CxObjectNoSuchAttributeException(excp);
        }

        CxObjectAttr attr = getAttribute( index );
        return attr.getDefault();
    }

    public String getDefaultAttrValue (String name)
        throws CxObjectNoSuchAttributeException
    {
        return getDefaultAttrValue( getAttributeIndex( name ) );
    }

    // summary accessor methods

    /**
     * Gets the number of attribute values held by this object.
     *
     * @return  an int, the number of attribute values of this object.
     *
     */

    public int getAttrCount ()
    {
        // This counts values, not spec attributes; getAttributeCount gives the latter.
        return Values.length;
    } // end getAttrCount method

    public Enumeration getAttrValueList()
    {
        // The enumerator works on a copy of the array, so later sets are not seen; the value
        // objects are shared.
        return new CxObjectValuesEnumerator( Values );
    }

    /**
     * Only name and version are compared; attribute values are ignored.
     */
    public boolean sameKind (CxObject other)
    {
        if (other != null)
        {
            CxObjectSpec otherSpec = other.getSpecFor();

            if ((otherSpec.getName().equals( name  )) &&
                (otherSpec.getVersion().equals( myVer)))
                return true;
        }

        return false;
    } // end sameKind method
    

    /**
     * Returns a clone of the Values member of this instance.
     * @return  Object, a copy of the Values member
     */
    public Object cloneValues ()
    {
	// The copy is shallow: the array is new but its elements are shared.
	try { return (Values.clone()); } 
        finally { }
        
    }

    //
    // cloning operations
    //

    public Object clone()
    {
	Object retValue = null; 
	// The copy is always a CxObjectValsWithSpecBase, even when called on a subclass, and is null
	// if construction throws.
	try { retValue = new CxObjectValsWithSpecBase( name, myVer, attrList, Values); } 
        catch( CxObjectInvalidAttrException e ) { }
        return retValue;
    }

    /**
     * The other object must be both a CxObject and a CxObjectSpec with the same name and version.
     * Values are then compared one by one, and a missing index in the other object gives false.
     */
    public boolean equals (Object obj)
    {
        CxObjectSpec spec;

        if( obj != null && 
            (obj instanceof CxObject) &&
            (obj instanceof CxObjectSpec))
        {
            spec = (CxObjectSpec) obj;
            if (spec.getName().equals( name ))
            {
                if (spec.getVersion().equals( myVer ))
                {
                    try
                    {
                        // end of pre-sanity checks

                        Object attrValue;
                        for (int i=0; i < Values.length; ++i)
                        {
                            attrValue = ((CxObject) obj).getAttrValue( i );
                            if (Values[i].equals( attrValue ) == false)
                                return false;
                        }
                    } 
                    catch (CxObjectNoSuchAttributeException ne)
                    {
                        return false;
                    }
                    return true;
                }
            }
        }

        return false;
    } // end equal method


    /**
     * Uses only name and version, which equals also requires, so equal objects share a hash code.
     */
    public int hashCode () 
    {
        return name.hashCode() * 37 + myVer.hashCode();
    }

    /**
     * Returns the parent object of this object in the tree.
     * @return  CxObject the parent of this object
     */
    public CxObject getParent ()
    {
        return this.Parent;
    } // end getParent method

    //
    // Marshaling methods
    //

    protected void processFromStringMessage (StringMessage msg)
        throws SerializationVersionFormatException
    {
        // The header token is consumed to keep the tokens aligned; a mismatch is not rejected.
        String tmpStr =  msg.nextToken();
        if( !tmpStr.equals( HEADER_MARKER ) )
            ;

        name = msg.nextToken();

        // An unparsable version leaves myVer null instead of failing the read.
        try { myVer  = new CxVersion( msg.nextToken() ); } 
        catch( CxVersionFormatException e ) { myVer = null; }

        // A non-numeric count token throws NumberFormatException.
        int cnt = Integer.parseInt(msg.nextToken());

        //
        // parse STRING TOKENS into correct CxObjectAttritubes
        //
        attrList = new CxObjectAttr[ cnt ];
        try
        {
	    CxObjectAttr tmpAttr;
	    for( int i=0; i<cnt; i++ )
            {
                // Each attribute takes two tokens. After an invalid one, the rest of the array
                // stays null and only a log entry records it.
                tmpAttr = new CxObjectAttr( msg.nextToken(),
                                            msg.nextToken() );
                attrList[i] = tmpAttr;
            }
        }
        catch( CxObjectInvalidAttrException ae )
        {
            CxExceptionObject logMsg = CxContext.msgs.generateMsg(60, 8, name);
	    logMsg.setExceptionStackString(ae);

            CxContext.log.logMsg( logMsg );
        }

        // read and ignore any trailing token
        tmpStr = msg.nextToken();
        if( tmpStr != null )
            tmpStr = tmpStr;
    }

    protected void processToStringMessage (StringMessage msg)
    {
        // The spec is written first and the values after it; subclasses that carry values override
        // processValuesStringMessage.
        super.processToStringMessage( msg );
        processValuesStringMessage( msg );
    }

    // values are not written to the message by this class
    protected void processValuesStringMessage (StringMessage msg)
    {
    }
    
    protected void processDumpAttributes (StringBuffer buf)
    {
        buf.append( DUMP_FORMAT_NEWLINE );
        buf.append( DUMP_FORMAT_NAME + this.getName() );

        buf.append( DUMP_FORMAT_NEWLINE + DUMP_FORMAT_ATTRHDR );
        buf.append( DUMP_FORMAT_NEWLINE );

        CxObjectAttr attr;

        int attrs = getAttributeCount();
        for( int i = 0; i < attrs; i++ )
        {
            try
            {
                attr = getAttribute( i );
                // An unset value prints as "null".
                buf.append( DUMP_FORMAT_NEWLINE + attr.toString() + DUMP_FORMAT_COMMA + Values[i] );
            } 
            catch( CxObjectNoSuchAttributeException e )
            { 
                buf.append( DUMP_FORMAT_NEWLINE + DUMP_FORMAT_NULL );
            }
        }
    }

    public void setParent( CxObject parent )
    {
        Parent = parent;
    }

}
