package com.ibm.btools.orion;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the XML binding library's XmlSerializer (the maker's own code, not to be used):
 * writes an XmlObject as XML and fills one from XML, by the rules of XmlObject. The root element
 * carries the target namespace of the Schema class of the object's package, where there is one.
 * Reading matches elements and attributes by local name and skips those the class lacks.
 */
public class XmlSerializer
{
    public void serialize(IXmlSerializable obj, OutputStream out)
    {
        try {
            Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
            serialize(obj, w);
            w.flush();
        } catch (IOException e) {
            throw new SerializationException("cannot write " + obj.getName(), e);
        }
    }

    public void serialize(IXmlSerializable obj, Writer out)
    {
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        String ns = useNamespaces() ? namespace(obj.getClass()) : null;
        write(s, obj, obj.getName(), ns == null ? "" : " xmlns=\"" + escape(ns, true) + "\"");
        try {
            out.write(s.toString());
            out.flush();
        } catch (IOException e) {
            throw new SerializationException("cannot write " + obj.getName(), e);
        }
    }

    public void deserialize(InputStream in, IXmlDeserializable obj)
    {
        Element root;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            root = f.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new SerializationException("cannot read XML", e);
        }
        obj.setName(localName(root));
        fill(obj, root);
    }

    /** Whether the root element declares its target namespace. */
    protected boolean useNamespaces()
    {
        return true;
    }

    private static String namespace(Class<?> c)
    {
        try {
            Object ns = Class.forName(c.getPackage().getName() + ".Schema").getField("targetNamespace").get(null);
            return (String) ns.getClass().getField("m_uri").get(ns);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private void write(StringBuilder s, Object obj, String name, String extra)
    {
        s.append('<').append(name).append(extra);
        StringBuilder body = new StringBuilder();
        try {
            for (Field f : XmlObject.contentFields(obj.getClass())) {
                Object v = f.get(obj);
                if (v == null)
                    continue;
                if (XmlObject.isSimple(f.getType()))
                    s.append(' ').append(f.getName()).append("=\"").append(escape(v.toString(), true)).append('"');
                else if (v instanceof XmlObjectVector)
                    for (Object item : (XmlObjectVector<?>) v)
                        write(body, item, f.getName(), "");
                else if (v instanceof Attribute && ((Attribute) v).namespace != null && useNamespaces())
                    write(body, v, f.getName(), " xmlns=\"" + escape(((Attribute) v).namespace.m_uri, true) + "\"");
                else if (v instanceof XmlObject)
                    write(body, v, f.getName(), "");
            }
        } catch (IllegalAccessException e) {
            throw new SerializationException("cannot write " + name, e);
        }
        if (obj instanceof XmlObject) {
            for (java.util.Map.Entry<String, String> a : ((XmlObject) obj).otherAttributes.entrySet())
                s.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue(), true)).append('"');
            for (Element other : ((XmlObject) obj).otherElements)
                writeNode(body, other);
        }
        if (obj instanceof XmlObject && ((XmlObject) obj).value != null)
            body.append(escape(((XmlObject) obj).value, false));
        if (body.length() == 0)
            s.append("/>");
        else
            s.append('>').append(body).append("</").append(name).append('>');
    }

    /** Writes an element read that no field holds, by local names. */
    private static void writeNode(StringBuilder s, Node n)
    {
        if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
            s.append(escape(n.getNodeValue(), false));
            return;
        }
        if (n.getNodeType() != Node.ELEMENT_NODE)
            return;
        String name = localName(n);
        s.append('<').append(name);
        org.w3c.dom.NamedNodeMap attrs = n.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            if (!a.getNodeName().startsWith("xmlns"))
                s.append(' ').append(localName(a)).append("=\"").append(escape(a.getNodeValue(), true)).append('"');
        }
        s.append('>');
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
            writeNode(s, c);
        s.append("</").append(name).append('>');
    }

    private void fill(Object obj, Element e)
    {
        String ns = e.getNamespaceURI();
        if (obj instanceof Attribute && ns != null && !ns.equals(e.getParentNode().getNamespaceURI()))
            ((Attribute) obj).namespace = new com.ibm.btools.entity.CWTypeLibrary.NameSpace(e.getPrefix(), ns);
        try {
            if (obj instanceof XmlObject) {
                org.w3c.dom.NamedNodeMap attrs = e.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Node a = attrs.item(i);
                    if (!a.getNodeName().startsWith("xmlns") && !hasSimpleField(obj, localName(a)))
                        ((XmlObject) obj).otherAttributes.put(localName(a), a.getNodeValue());
                }
            }
            for (Field f : XmlObject.contentFields(obj.getClass()))
                if (XmlObject.isSimple(f.getType()) && e.hasAttribute(f.getName()))
                    f.set(obj, convert(e.getAttribute(f.getName()), f.getType()));
            StringBuilder text = new StringBuilder();
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
                    text.append(n.getNodeValue());
                if (n.getNodeType() != Node.ELEMENT_NODE)
                    continue;
                Field f;
                try {
                    f = obj.getClass().getField(localName(n));
                } catch (NoSuchFieldException unknown) {
                    if (obj instanceof XmlObject)
                        ((XmlObject) obj).otherElements.add((Element) n);
                    continue;
                }
                if (XmlObjectVector.class.isAssignableFrom(f.getType())) {
                    if (f.get(obj) == null)
                        f.set(obj, new XmlObjectVector<Object>(XmlObject.elementClass(f)));
                    @SuppressWarnings("unchecked")
                    XmlObjectVector<Object> v = (XmlObjectVector<Object>) f.get(obj);
                    Object item = v.getElementClass().getDeclaredConstructor().newInstance();
                    fill(item, (Element) n);
                    v.add(item);
                } else if (XmlObject.class.isAssignableFrom(f.getType())) {
                    Object child = f.getType().getDeclaredConstructor().newInstance();
                    fill(child, (Element) n);
                    f.set(obj, child);
                }
            }
            if (obj instanceof XmlObject && text.toString().trim().length() > 0)
                ((XmlObject) obj).value = text.toString();
        } catch (ReflectiveOperationException | IllegalArgumentException ex) {
            throw new SerializationException("cannot read element " + localName(e), ex);
        }
    }

    private static boolean hasSimpleField(Object obj, String name)
    {
        try {
            return XmlObject.isSimple(obj.getClass().getField(name).getType());
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    private static Object convert(String s, Class<?> t)
    {
        if (t == String.class)
            return s;
        if (t == int.class || t == Integer.class)
            return Integer.valueOf(s.trim());
        if (t == long.class || t == Long.class)
            return Long.valueOf(s.trim());
        if (t == boolean.class || t == Boolean.class)
            return Boolean.valueOf(s.trim());
        if (t == double.class || t == Double.class)
            return Double.valueOf(s.trim());
        throw new IllegalArgumentException("unsupported attribute type " + t);
    }

    private static String localName(Node n)
    {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().replaceFirst("^.*:", "");
    }

    private static String escape(String v, boolean attribute)
    {
        StringBuilder s = new StringBuilder(v.length());
        for (char c : v.toCharArray()) {
            switch (c) {
                case '&': s.append("&amp;"); break;
                case '<': s.append("&lt;"); break;
                case '>': s.append("&gt;"); break;
                case '"': s.append(attribute ? "&quot;" : "\""); break;
                default: s.append(c);
            }
        }
        return s.toString();
    }
}
