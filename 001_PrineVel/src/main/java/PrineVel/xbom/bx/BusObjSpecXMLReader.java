/*
 * Builds business object definitions from XML schema files into one schema object that every read
 * call adds to. read parses a file with a namespace-aware DOM parser and turns each
 * xsd:complexType found anywhere in it into a definition. readDefinition takes the version,
 * application text and verbs from the BusinessObjectDefinition element, and one attribute per
 * xsd:element, with properties from that element's Attribute element. The lookup methods ask the
 * accumulated schema, so definitions from earlier files stay visible.
 */
package PrineVel.xbom.bx;

import PrineVel.BusObjVerb;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Grammar.NameValuePair;
import PrineVel.Translators.TranslatableAttribute;
import PrineVel.dom.DOMException;
import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.model.BusObjSchema;
import PrineVel.xbom.model.BusObjSpecAttribute;
import PrineVel.xbom.model.BusObjSpecDefinition;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the business object definitions of XML schema documents written
 * by BusObjSpecXMLWriter; the definitions of all documents read are kept
 * together.
 */
public class BusObjSpecXMLReader implements BusObjSpecConstants
{
    private final BusObjSchema schema = new BusObjSchema();

    public BusObjSpecXMLReader()
    {
    }

    /**
     * Reads the definitions of the document file; a file that is not well-formed XML ends in
     * DOMException.
     */
    public void read(String fileName) throws FileNotFoundException, IOException, DOMException, BusObjDocumentException
    {
        File f = new File(fileName);
        // isFile is false for a missing path and for a directory, so both give
        // FileNotFoundException before any parsing.
        if (!f.isFile())
            throw new FileNotFoundException(fileName);
        org.w3c.dom.Document doc;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            doc = dbf.newDocumentBuilder().parse(f);
        } catch (IOException e) {
            // I/O failures keep their own type; every other failure, such as a SAXException for
            // malformed text, becomes a DOMException whose message starts with the file name.
            throw e;
        } catch (Exception e) {
            throw new DOMException(fileName + ": " + e.getMessage());
        }
        // getElementsByTagNameNS searches all descendants in document order, so nested complex
        // types are read as definitions too.
        NodeList types = doc.getElementsByTagNameNS(XSD_NS, COMPLEX_TYPE);
        for (int i = 0; i < types.getLength(); i++)
            schema.addBusObjSpecDefinition(readDefinition((Element) types.item(i)));
    }

    /**
     * Searches every descendant, not only the children, in any namespace, and returns the first in
     * document order, or null when there is none.
     */
    private static Element first(Element parent, String localName)
    {
        NodeList l = parent.getElementsByTagNameNS("*", localName);
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }

    private BusObjSpecDefinition readDefinition(Element type) throws BusObjDocumentException
    {
        // A type without this element ends the whole read; definitions already added from earlier
        // types of the same file stay in the schema.
        Element info = first(type, BO_DEFINITION);
        if (info == null)
            throw new BusObjDocumentException("No " + BO_DEFINITION + " in type " + type.getAttribute(NAME));
        // A missing name or version attribute reads as an empty string, not null.
        BusObjSpecDefinition d = new BusObjSpecDefinition(type.getAttribute(NAME), info.getAttribute(VERSION));
        d.setAppText(info.getAttribute(APP_SPECIFIC_INFO));
        NodeList verbs = info.getElementsByTagNameNS("*", VERB);
        for (int i = 0; i < verbs.getLength(); i++) {
            Element v = (Element) verbs.item(i);
            d.addVerb(new BusObjVerb(v.getAttribute(NAME), v.getAttribute(APP_SPECIFIC_INFO)));
        }
        // The index i becomes the attribute's ordinal position, counting each xsd:element below
        // the type in document order; for example, the third element gets position 2.
        NodeList elements = type.getElementsByTagNameNS(XSD_NS, ELEMENT);
        for (int i = 0; i < elements.getLength(); i++) {
            Element e = (Element) elements.item(i);
            Element attrInfo = first(e, ATTRIBUTE);
            if (attrInfo == null)
                throw new BusObjDocumentException("No " + ATTRIBUTE + " in element " + e.getAttribute(NAME));
            try {
                TranslatableAttribute a = new TranslatableAttribute(e.getAttribute(NAME), attrInfo.getAttribute(TYPE));
                NamedNodeMap props = attrInfo.getAttributes();
                for (int j = 0; j < props.getLength(); j++) {
                    Node p = props.item(j);
                    // Every attribute of the Attribute element except Type becomes a name/value
                    // field; DOM keeps a NamedNodeMap in no set order, so fields may come in any
                    // order.
                    if (!TYPE.equals(p.getNodeName()))
                        a.addField(new NameValuePair(p.getNodeName(), p.getNodeValue()));
                }
                d.addAttribute(new BusObjSpecAttribute(a, i));
            } catch (CxObjectInvalidAttrException ex) {
                // The attribute error is rethrown with its exception object, so one bad attribute
                // ends the read.
                throw new BusObjDocumentException(ex.getExceptionObject());
            }
        }
        return d;
    }

    public Collection getBusObjSpecDefinitionNames()
    {
        return schema.getBusObjSpecDefinitionNames();
    }

    public BusObjSpecDefinition getBusObjSpecDefinition(String name) throws BusObjDocumentException
    {
        return schema.getBusObjSpecDefinition(name);
    }
}
