package PrineVel.xbom.bo;

import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.model.BusObjSchema;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the events of a business object as an XML document: the object
 * is an element named after its type, with version, verb, locale and
 * delta as attributes; each set attribute is a child element holding its
 * value, and each child object an element named after the attribute that
 * holds it.  Unset attributes are left out.
 */
public class BusObjXMLWriter implements BusObjHandler
{
    /** Prefix of business object elements when the dynamic prefix option is on. */
    public static final String DYNAMIC_PREFIX = "bo";
    public static final String DYNAMIC_NS = "urn:businessobject";

    private final Writer m_out;
    private String m_indent = "";
    private String m_newLine = "";
    private boolean m_dynamicPrefix;
    private int m_depth;

    /** The events carry the definitions, so the schema is not read here. */
    public BusObjXMLWriter(BusObjSchema schema, Writer out)
    {
        m_out = out;
    }

    /** With the option on, business object elements are written in the bo namespace. */
    public void setDynamicBusObjPrefixOption(boolean on)
    {
        m_dynamicPrefix = on;
    }

    /** Lays the document out in lines indented by two spaces, or all on one line. */
    public void setOutputFormat(boolean indent)
    {
        setOutputFormat("  ", indent);
    }

    public void setOutputFormat(String indent, boolean newLines)
    {
        // The indent is used only together with new lines. Without them the document is a single
        // line.
        m_indent = newLines ? indent : "";
        m_newLine = newLines ? "\n" : "";
    }

    private String objName(String name)
    {
        return m_dynamicPrefix ? DYNAMIC_PREFIX + ":" + name : name;
    }

    private void line(String text) throws IOException
    {
        for (int i = 0; i < m_depth; i++)
            m_out.write(m_indent);
        m_out.write(text);
        m_out.write(m_newLine);
    }

    private static String esc(String s)
    {
        // & is replaced first so the entities added after are not escaped again: a<b becomes
        // a&lt;b.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String attr(String name, String value)
    {
        return value == null ? "" : " " + name + "=\"" + esc(value) + "\"";
    }

    public void onBusObjDefinitionBegin(BusObjContext definition, String version, String verb,
                                        String locale, boolean delta)
        throws BusObjDocumentException, IOException
    {
        // The declaration names UTF-8, so the Writer should encode UTF-8.
        m_out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + m_newLine);
        // The bo namespace is declared on the root only; child elements reuse the prefix.
        line("<" + objName(definition.getType())
             + (m_dynamicPrefix ? attr("xmlns:" + DYNAMIC_PREFIX, DYNAMIC_NS) : "")
             + attr("version", version) + attr("verb", verb) + attr("locale", locale)
             + attr("delta", String.valueOf(delta)) + ">");
        m_depth++;
    }

    public void onBusObjAttribute(BusObjContext header, int attrPosition, String value)
        throws BusObjDocumentException, IOException
    {
        // Unset values write nothing, and BusObjXMLReader then reports them as null.
        if (value == null)
            return;
        String name = header.getAttribute(attrPosition).getName();
        line("<" + name + ">" + esc(value) + "</" + name + ">");
    }

    /**
     * Nothing is written for the group; each instance writes its own element.
     */
    public void onBusObjChildDefinitionBegin(BusObjContext parent, int parentAttrOrdinal,
                                             BusObjContext child, int instanceCount)
    {
    }

    public void onBusObjChildObjectBegin(BusObjContext header, int instanceIndex, String version,
                                         String verb, boolean delta)
        throws BusObjDocumentException, IOException
    {
        // Named after the holding attribute, which is the name BusObjXMLReader matches. The type
        // is kept as an attribute.
        line("<" + objName(header.getName()) + attr("type", header.getType()) + attr("version", version)
             + attr("verb", verb) + attr("delta", String.valueOf(delta)) + ">");
        m_depth++;
    }

    public void onBusObjChildObjectEnd(BusObjContext header) throws BusObjDocumentException, IOException
    {
        // Depth goes down before writing, so the closing tag lines up with its opening tag.
        m_depth--;
        line("</" + objName(header.getName()) + ">");
    }

    public void onBusObjChildDefinitionEnd(BusObjContext parent, BusObjContext child)
    {
    }

    public void onBusObjDefinitionEnd(BusObjContext header) throws BusObjDocumentException, IOException
    {
        m_depth--;
        line("</" + objName(header.getType()) + ">");
        // Flushed but not closed; the Writer stays with the caller.
        m_out.flush();
    }
}
