/*
 * Parses an XML business object document into a DOM tree and replays it as handler events. The
 * schema's definitions drive the walk, not the order of elements in the document. The root's local
 * name picks the definition, and read sends the begin event with the root's attributes. readObject
 * then visits each defined attribute in definition order: a simple attribute gives one value
 * event, and an attribute holding business objects gives a child-definition begin, one
 * begin/recurse/end per child element, and a child-definition end. Elements that no defined
 * attribute names are never visited.
 */
package PrineVel.xbom.bo;

import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.model.BusObjSchema;
import PrineVel.xbom.model.BusObjSpecAttribute;
import PrineVel.xbom.model.BusObjSpecDefinition;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads a business object document written by BusObjXMLWriter and hands
 * its parts to a handler, in the same order BusObjEncoder does.
 */
public class BusObjXMLReader
{
    private final BusObjSchema m_schema;
    private final BusObjHandler m_handler;

    public BusObjXMLReader(BusObjSchema schema, BusObjHandler handler)
    {
        m_schema = schema;
        m_handler = handler;
    }

    public void read(Reader in) throws BusObjDocumentException, IOException, SAXException
    {
        Element root;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // These features turn on secure processing and turn off external general entities,
            // external parameter entities and external DTD loading, so parsing reads only the text
            // from in.
            dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            root = dbf.newDocumentBuilder().parse(new InputSource(in)).getDocumentElement();
        } catch (ParserConfigurationException e) {
            // setFeature throws ParserConfigurationException when the parser does not support a
            // feature, so an unsupported feature also ends here; a SAXException for malformed text
            // passes out unwrapped.
            throw new BusObjDocumentException(e.toString());
        }
        // getLocalName depends on the namespace-aware factory; with a prefixed root such as
        // "bo:Order" it gives "Order".
        String type = root.getLocalName();
        BusObjContext ctx = new BusObjContext(m_schema.getBusObjSpecDefinition(type), type);
        // A missing delta attribute reads as the empty string, and Boolean.valueOf gives false for
        // anything but "true" in any case; the other values come through attr, so they are null
        // when absent.
        m_handler.onBusObjDefinitionBegin(ctx, attr(root, "version"), attr(root, "verb"),
                                          attr(root, "locale"), Boolean.valueOf(root.getAttribute("delta")).booleanValue());
        readObject(root, ctx);
        m_handler.onBusObjDefinitionEnd(ctx);
    }

    private static String attr(Element e, String name)
    {
        // getAttribute returns "" for a missing attribute, so hasAttribute is checked first so
        // that absent and empty can be told apart.
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /**
     * Looks only at direct children, in document order; text nodes and deeper descendants are
     * skipped.
     */
    private static List children(Element parent, String localName)
    {
        List l = new ArrayList();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && localName.equals(n.getLocalName()))
                l.add(n);
        return l;
    }

    private void readObject(Element obj, BusObjContext ctx) throws BusObjDocumentException, IOException
    {
        for (Iterator it = ctx.getBusObjDefinition().getAttributes().iterator(); it.hasNext(); ) {
            BusObjSpecAttribute a = (BusObjSpecAttribute) it.next();
            List found = children(obj, a.getName());
            if (!a.isBusObj()) {
                // Only the first matching element is used, and getTextContent joins all text below
                // it; with no element the value is null.
                String value = found.isEmpty() ? null : ((Element) found.get(0)).getTextContent();
                m_handler.onBusObjAttribute(ctx, a.getOrdinalPosition(), value);
                continue;
            }
            BusObjSpecDefinition childDef = m_schema.getBusObjSpecDefinition(a.getTypeDesc());
            // With no instances the handler gets a null child context and a count of 0, and the
            // loop below does not run.
            BusObjContext childCtx = found.isEmpty() ? null : new BusObjContext(childDef, a.getName());
            m_handler.onBusObjChildDefinitionBegin(ctx, a.getOrdinalPosition(), childCtx, found.size());
            for (int i = 0; i < found.size(); i++) {
                Element child = (Element) found.get(i);
                // i is the 0-based index in document order; the child's type and locale attributes
                // are not read here.
                m_handler.onBusObjChildObjectBegin(childCtx, i, attr(child, "version"), attr(child, "verb"),
                                                   Boolean.valueOf(child.getAttribute("delta")).booleanValue());
                readObject(child, childCtx);
                m_handler.onBusObjChildObjectEnd(childCtx);
            }
            m_handler.onBusObjChildDefinitionEnd(ctx, childCtx);
        }
    }
}
