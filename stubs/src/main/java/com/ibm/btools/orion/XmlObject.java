package com.ibm.btools.orion;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XML binding library's XmlObject (the maker's own code, not to be used): an
 * XML element bound to a class. Its public fields are its content, in declaration order: a
 * field of simple type (string, number, boolean) is an attribute, an XmlObject field a child
 * element and an XmlObjectVector field repeated child elements, each named after the field.
 * Its text value, if any, is the text of the element. A new object starts with its simple-typed
 * child elements and its empty repeated elements in place; other child elements start absent
 * until initializeScalar or a caller sets them. Attributes and elements read that no field
 * holds are kept and written back.
 */
public class XmlObject implements IXmlSerializable, IXmlDeserializable
{
    private String m_name;
    protected String value;
    /** Attributes and child elements read that no field holds, kept to be written back. */
    final java.util.Map<String, String> otherAttributes = new java.util.LinkedHashMap<String, String>();
    final List<org.w3c.dom.Element> otherElements = new ArrayList<org.w3c.dom.Element>();

    public XmlObject()
    {
        try {
            for (Field f : contentFields(getClass())) {
                if (XmlObjectVector.class.isAssignableFrom(f.getType()))
                    f.set(this, new XmlObjectVector<Object>(elementClass(f)));
                else if (PrimitiveXmlObject.class.isAssignableFrom(f.getType()))
                    f.set(this, f.getType().getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new SerializationException("cannot create " + getClass().getName(), e);
        }
    }

    /** The element name; the class name when none was set. */
    public String getName()
    {
        return m_name != null ? m_name : getClass().getSimpleName();
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setElementValue(String value)
    {
        this.value = value;
    }

    /** The value as a number; 0 when there is none. */
    public int getIntValue()
    {
        return value == null || value.trim().length() == 0 ? 0 : Integer.parseInt(value.trim());
    }

    public void setIntValue(int v)
    {
        value = Integer.toString(v);
    }

    public boolean getBoolValue()
    {
        return value != null && Boolean.valueOf(value.trim()).booleanValue();
    }

    public void setBoolValue(boolean v)
    {
        value = Boolean.toString(v);
    }

    /** Sets the child-element field of that name to a new object of its type. */
    public void initializeScalar(String fieldName)
    {
        try {
            Field f = getClass().getField(fieldName);
            f.set(this, f.getType().getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new SerializationException("no element " + fieldName + " in " + getName(), e);
        }
    }

    /** Creates, where absent, the child element and the grandchild element of those names. */
    public void initializeBranch(String child, String grandchild)
    {
        try {
            Field f = getClass().getField(child);
            if (f.get(this) == null)
                initializeScalar(child);
            XmlObject c = (XmlObject) f.get(this);
            if (c.getClass().getField(grandchild).get(c) == null)
                c.initializeScalar(grandchild);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new SerializationException("no element " + child + "/" + grandchild + " in " + getName(), e);
        }
    }

    /**
     * Checks that each repeated element holds only objects of its element class, and that the
     * child elements are valid in turn.
     */
    public void validate()
    {
        try {
            for (Field f : contentFields(getClass())) {
                Object v = f.get(this);
                if (v instanceof XmlObjectVector) {
                    for (Object item : (XmlObjectVector<?>) v) {
                        if (!((XmlObjectVector<?>) v).getElementClass().isInstance(item))
                            throw new SerializationException("element " + f.getName() + " of " + getName() + " holds a "
                                                             + (item == null ? "null" : item.getClass().getName()), null);
                        ((XmlObject) item).validate();
                    }
                } else if (v instanceof XmlObject) {
                    ((XmlObject) v).validate();
                }
            }
        } catch (IllegalAccessException e) {
            throw new SerializationException("cannot validate " + getName(), e);
        }
    }

    /** Writes this object as XML. */
    public void toXML(java.io.Writer out)
    {
        new XmlSerializer().serialize(this, out);
    }

    /** Sets the repeated-element field of that name to a new empty vector. */
    public void initializeArray(String fieldName)
    {
        try {
            Field f = getClass().getField(fieldName);
            f.set(this, new XmlObjectVector<Object>(elementClass(f)));
        } catch (ReflectiveOperationException e) {
            throw new SerializationException("no repeated element " + fieldName + " in " + getName(), e);
        }
    }

    /** The public instance fields that make up the content. */
    static List<Field> contentFields(Class<?> c)
    {
        List<Field> fields = new ArrayList<Field>();
        for (Field f : c.getFields())
            if (!Modifier.isStatic(f.getModifiers()))
                fields.add(f);
        return fields;
    }

    /** The element class of a repeated-element field, from its declared type argument. */
    static Class<?> elementClass(Field f)
    {
        if (f.getGenericType() instanceof ParameterizedType)
            return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        return XmlObject.class;
    }

    static boolean isSimple(Class<?> t)
    {
        return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class;
    }
}
