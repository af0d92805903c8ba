/*
 * Serializes XmlObjects to text and attaches that text to a DOM node, either as a text child
 * (write) or inside a new named child element (writeElement). Nodes are created through the node's
 * owner document. createElement(node, tag) already appends the child, so the three-argument form
 * returns an element that is attached and holds tval as text.
 */
package PrineVel.metadata.client;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class NodeWriter {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    private XmlSerializer m_xs;

    public NodeWriter(){
        this.m_xs = new XmlSerializer();
    }
    
    /**
     * The StringWriter is not cleared first, so each call needs an empty one or earlier output is
     * repeated. writeSep adds an empty separator element after the text.
     */
    public void write(Node node, XmlObject src, StringWriter sw, boolean writeSep) {
	m_xs.serialize(src, sw);
	Text tnode = this.createText(node, sw.toString());
	node.appendChild(tnode);
        if (writeSep)
            node.appendChild(createElement(node, "separator", ""));
    }

    public void writeElement(
        Node node,
        XmlObject src,
        StringWriter sw,
        String tag)
        throws IOException {
        m_xs.serialize(src, sw);
        node.appendChild(createElement(node, tag, sw.toString()));
    }

    public Text createText(Node node, String tval) {
        return node.getOwnerDocument().createTextNode(tval);
    }

    public Element createElement(Node node, String tag, String tval) {
        Element ch = createElement(node, tag);
        Document doc = node.getOwnerDocument();
        ch.appendChild(doc.createTextNode(tval));
        return ch;
    }

    public Element createElement(Node node, String tag) {
        Element ch = node.getOwnerDocument().createElement(tag);
        node.appendChild(ch);
        return ch;
    }

    public void setAttribute(Element e, String name, String val) {
        e.setAttribute(name, val);
    }
}
