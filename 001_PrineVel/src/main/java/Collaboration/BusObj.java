package Collaboration;

import PrineVel.BusinessObject;
import PrineVel.CxObjectAttr;
import PrineVel.CxObjectContainer;
import PrineVel.FlowExecContext;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.InterchangeExceptions;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The business object as a collaboration sees it: attributes are read and written by name or by
 * path ("A.B[2].C"); child business objects come back as BusObj and lists of them as BusObjArray.
 * The methods starting with an underscore serve the code generated from collaboration templates.
 */
public class BusObj
{
    private BusinessObject content;

    /**
     * A new, empty business object of the given type.
     */
    public BusObj(String type) throws CollaborationException
    {
        try
        {
            content = new BusinessObject(type);
        }
        catch (BusObjSpecNameNotFoundException e)
        {
            // An unknown type name is reported as an ObjectException, not as the spec lookup
            // exception.
            throw new CollaborationException(BaseCollaboration.ObjectException, e.getExceptionObject());
        }
    }

    public BusObj(BusinessObject content)
    {
        this.content = content;
    }

    private static CollaborationException attributeException(InterchangeExceptions e)
    {
        return new CollaborationException(BaseCollaboration.AttributeException, e.getExceptionObject());
    }

    /**
     * Library values come back wrapped, so callers see BusObj and BusObjArray; any other value,
     * including null, passes unchanged.
     */
    private static Object wrap(Object value)
    {
        if (value instanceof BusinessObject)
            return new BusObj((BusinessObject)value);
        if (value instanceof CxObjectContainer)
            return new BusObjArray((CxObjectContainer)value);
        return value;
    }

    /**
     * Inverse of wrap: wrappers are opened before a value goes back into the business object, so
     * only library types are stored there.
     */
    private static Object unwrap(Object value)
    {
        if (value instanceof BusObj)
            return ((BusObj)value).content;
        if (value instanceof BusObjArray)
            return ((BusObjArray)value).getContainer();
        return value;
    }

    public BusinessObject getContent()
    {
        return content;
    }

    public BusinessObject _getContent()
    {
        return content;
    }

    /**
     * Replaces the business object; the new one must be of the same type.
     */
    public void _setContent(BusinessObject content) throws CollaborationException
    {
        // Only the type names are compared. A null argument throws NullPointerException here,
        // before anything is replaced.
        if (!content.getName().equals(this.content.getName()))
            throw new CollaborationException(BaseCollaboration.ObjectException,
                "Business object of type " + content.getName() + " given for " + this.content.getName());
        this.content = content;
    }

    public String getType()
    {
        return content.getName();
    }

    /**
     * Returns the type name, the same as getType.
     */
    public String getName()
    {
        return content.getName();
    }

    public String getVerb()
    {
        return content.getVerb();
    }

    public void setVerb(String verb) throws CollaborationException
    {
        try
        {
            content.setVerb(verb);
        }
        catch (InterchangeExceptions e)
        {
            throw new CollaborationException(BaseCollaboration.ObjectException, e.getExceptionObject());
        }
    }

    public void _setVerb(String verb) throws CollaborationException
    {
        setVerb(verb);
    }

    /**
     * The value of the attribute the path names.
     */
    public Object get(String path) throws CollaborationException
    {
        try
        {
            return wrap(content.getAttribute(path));
        }
        catch (InterchangeExceptions e)
        {
            throw attributeException(e);
        }
    }

    public String getString(String path) throws CollaborationException
    {
        Object v = get(path);
        // A missing value gives null, not the text "null"; a child object gives its dump.
        return v == null ? null : v.toString();
    }

    public void set(String attr, Object value) throws CollaborationException
    {
        try
        {
            // The name is resolved to an index first; a failure in either the lookup or the set
            // comes out as AttributeException.
            content.setAttrValue(content.getAttributeIndex(attr), unwrap(value));
        }
        catch (InterchangeExceptions e)
        {
            throw attributeException(e);
        }
    }

    /**
     * Sets the attribute the path names, creating the business objects along the path that do not
     * exist yet.
     */
    public void setWithCreate(String path, Object value) throws CollaborationException
    {
        try
        {
            content.setAttributeWithCreate(path, unwrap(value));
        }
        catch (InterchangeExceptions e)
        {
            throw attributeException(e);
        }
    }

    /**
     * Same as setWithCreate; the name the relationship services use.
     */
    public void _setAttributeWithCreate(String path, Object value) throws CollaborationException
    {
        setWithCreate(path, value);
    }

    public void setWithCreate(String path, int value) throws CollaborationException
    {
        // Boxed so that the path setter stores it as an Integer.
        setWithCreate(path, Integer.valueOf(value));
    }

    public FlowExecContext getFlowExecContext()
    {
        return content.getFlowContext();
    }

    public void setFlowExecContext(FlowExecContext ctx)
    {
        content.setFlowContext(ctx);
    }

    /**
     * The connector the business object came from, as its flow context records it.
     */
    public String getConsumer()
    {
        FlowExecContext ctx = content.getFlowContext();
        // Null when the business object carries no flow context.
        return ctx == null ? null : ctx.getOriginatorConnector();
    }

    /**
     * The key attributes and their values, for traces and messages.
     */
    public String getKeys() throws CollaborationException
    {
        // Each key attribute adds " name=value" with a leading space, so two keys read " id=7
        // code=A"; with no key attributes the result is empty.
        StringBuffer keys = new StringBuffer();
        try
        {
            for (int i = 0; i < content.getAttrCount(); i++)
            {
                CxObjectAttr attr = content.getAttrDesc(i);
                if (attr.isKeyAttr())
                    keys.append(' ').append(attr.getName()).append('=').append(content.getAttrValue(i));
            }
        }
        catch (InterchangeExceptions e)
        {
            throw attributeException(e);
        }
        return keys.toString();
    }

    /**
     * Empties all attributes and the verb.
     */
    public void clear()
    {
        content.clear();
    }

    /**
     * A deep copy.
     */
    public BusObj duplicate()
    {
        return new BusObj((BusinessObject)content.clone());
    }

    public CxObjectAttr _getAttributeType(String attr) throws CollaborationException
    {
        try
        {
            return content.getAttrDesc(attr);
        }
        catch (InterchangeExceptions e)
        {
            throw attributeException(e);
        }
    }

    /**
     * The names of all attributes, in their order.
     */
    public Enumeration _attrNames() throws CollaborationException
    {
        Vector names = new Vector();
        try
        {
            for (int i = 0; i < content.getAttrCount(); i++)
                names.add(content.getAttrName(i));
        }
        catch (InterchangeExceptions e)
        {
            throw attributeException(e);
        }
        return names.elements();
    }

    /**
     * The child business objects of the attribute, one or many, as BusObj.
     */
    public Enumeration _subObjs(String attr) throws CollaborationException
    {
        // An attribute that holds a plain value or null yields an empty enumeration.
        Vector children = new Vector();
        Object v = get(attr);
        if (v instanceof BusObj)
            children.add(v);
        else if (v instanceof BusObjArray)
        {
            // The elements are copied into the vector, so the enumeration does not follow later
            // changes to the container.
            BusObj[] elements = ((BusObjArray)v).getElements();
            for (int i = 0; i < elements.length; i++)
                children.add(elements[i]);
        }
        return children.elements();
    }

    public String toString()
    {
        return content.dump();
    }
}
