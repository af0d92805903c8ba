/*
 * Fills an XmlObject from a DOM node whose value is XML text. The value is encoded as UTF-8 bytes
 * and handed to the one XmlSerializer kept per instance, which getSerializer also exposes.
 */
package PrineVel.metadata.client;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;

import org.w3c.dom.Node;

public class NodeReader {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

	private XmlSerializer m_xs;
	
	public NodeReader() {
		m_xs = new XmlSerializer();
	}

	public void read(Node node, XmlObject dest) throws Exception {
		String tval = node.getNodeValue();
		ByteArrayInputStream bais =
			new ByteArrayInputStream(tval.getBytes("UTF8"));
		m_xs.deserialize(bais, dest);
	}

	public XmlSerializer getSerializer() {
		return m_xs;
	}
}
