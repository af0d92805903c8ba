/*
 * Writes definitions from a schema as XML schema text, built by joining strings rather than
 * through a DOM tree. write first gathers the names to emit with collect, then writes one
 * xsd:schema holding an xsd:complexType per name. Each type carries its version, application text
 * and verbs in an annotation, and an xsd:sequence with one xsd:element per attribute, whose
 * Attribute element holds its type and its non-null properties. Every value passes through esc,
 * which writes null as an empty string.
 */
package PrineVel.xbom.bx;

import PrineVel.BusObjVerb;
import PrineVel.CxObjectAttr;
import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.model.BusObjSchema;
import PrineVel.xbom.model.BusObjSpecAttribute;
import PrineVel.xbom.model.BusObjSpecDefinition;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Writes business object definitions of a schema as XML schema documents
 * that BusObjSpecXMLReader reads.
 */
public class BusObjSpecXMLWriter implements BusObjSpecConstants
{
    private final BusObjSchema schema;

    public BusObjSpecXMLWriter(BusObjSchema schema)
    {
        this.schema = schema;
    }

    /**
     * Writes the definition of the name; with withChildren the definitions
     * of the business objects it contains come in the same document, with
     * indent the document is laid out in lines.
     */
    public void write(String name, Writer out, boolean withChildren, boolean indent)
        throws BusObjDocumentException, IOException
    {
        // LinkedHashSet keeps first-seen order and drops repeats, so the named definition comes
        // first and each contained type is written once; an Order holding two Line attributes
        // writes Order, then Line a single time.
        Set names = new LinkedHashSet();
        collect(name, withChildren, names);
        // With indent off the whole document is one line; with it on, lines break but carry no
        // leading spaces.
        String nl = indent ? "\n" : "";
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + nl);
        out.write("<" + XSD_PREFIX + SCHEMA + " xmlns:xsd=\"" + XSD_NS + "\">" + nl);
        for (Iterator it = names.iterator(); it.hasNext(); )
            writeDefinition(schema.getBusObjSpecDefinition((String) it.next()), out, nl);
        out.write("</" + XSD_PREFIX + SCHEMA + ">" + nl);
        out.flush();
    }

    private void collect(String name, boolean withChildren, Set names) throws BusObjDocumentException
    {
        // add returns false for a name already seen, which stops the recursion when a type
        // contains itself directly or through others.
        if (!names.add(name) || !withChildren)
            return;
        // collect finishes before the first write, so any exception from these lookups comes
        // before the XML declaration is written.
        for (Iterator it = schema.getBusObjSpecDefinition(name).getAttributes().iterator(); it.hasNext(); ) {
            BusObjSpecAttribute a = (BusObjSpecAttribute) it.next();
            if (a.isBusObj())
                collect(a.getTypeDesc(), true, names);
        }
    }

    private void writeDefinition(BusObjSpecDefinition d, Writer out, String nl) throws IOException
    {
        out.write("<" + XSD_PREFIX + COMPLEX_TYPE + " " + NAME + "=\"" + esc(d.getName()) + "\">" + nl);
        // The application-information elements are written without a prefix or namespace; the
        // reader finds them by local name in any namespace.
        out.write("<" + XSD_PREFIX + ANNOTATION + "><" + XSD_PREFIX + APPINFO + "><" + BO_DEFINITION + " "
            + VERSION + "=\"" + esc(d.getVersion()) + "\" " + APP_SPECIFIC_INFO + "=\"" + esc(d.getAppText()) + "\">" + nl);
        for (Iterator it = d.getVerbs().iterator(); it.hasNext(); ) {
            BusObjVerb v = (BusObjVerb) it.next();
            out.write("<" + VERB + " " + NAME + "=\"" + esc(v.getVerb()) + "\" " + APP_SPECIFIC_INFO + "=\""
                + esc(v.getAppSpecificText()) + "\"/>" + nl);
        }
        out.write("</" + BO_DEFINITION + "></" + XSD_PREFIX + APPINFO + "></" + XSD_PREFIX + ANNOTATION + ">" + nl);
        out.write("<" + XSD_PREFIX + SEQUENCE + ">" + nl);
        for (Iterator it = d.getAttributes().iterator(); it.hasNext(); ) {
            CxObjectAttr a = ((BusObjSpecAttribute) it.next()).getAttr();
            // minOccurs is 1 only for a required attribute, and maxOccurs is unbounded only for
            // multiple cardinality.
            out.write("<" + XSD_PREFIX + ELEMENT + " " + NAME + "=\"" + esc(a.getName()) + "\" " + MIN_OCCURS + "=\""
                + (a.isRequiredAttr() ? "1" : "0") + "\" " + MAX_OCCURS + "=\"" + (a.isMultipleCard() ? UNBOUNDED : "1")
                + "\"><" + XSD_PREFIX + ANNOTATION + "><" + XSD_PREFIX + APPINFO + "><" + ATTRIBUTE + " " + TYPE
                + "=\"" + esc(a.getTypeName()) + "\"");
            // Names and values are parallel arrays read at the same index; a null value is left
            // out, so the reader never sees that property.
            String[] names = CxObjectAttr.PROPERTY_NAMES;
            String[] values = a.getPropertyValues();
            for (int i = 0; i < names.length; i++)
                if (values[i] != null)
                    out.write(" " + names[i] + "=\"" + esc(values[i]) + "\"");
            out.write("/></" + XSD_PREFIX + APPINFO + "></" + XSD_PREFIX + ANNOTATION + "></" + XSD_PREFIX + ELEMENT + ">" + nl);
        }
        out.write("</" + XSD_PREFIX + SEQUENCE + ">" + nl);
        out.write("</" + XSD_PREFIX + COMPLEX_TYPE + ">" + nl);
    }

    private static String esc(String s)
    {
        if (s == null)
            return "";
        // Ampersands are replaced first so that the entities added afterwards are not escaped
        // again; for example, "a<b" becomes "a&lt;b".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
