package PrineVel.metadata.client;

import PrineVel.SOAPServices.SOAPConstants;
import PrineVel.SOAPServices.SOAPRequestDocument;
import PrineVel.metadata.model.Artifact;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlSerializer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Small utility class to isolate node translation on select
 * query operations for SOAPPacketWriter
 *
 */
public class ReposQueryNodeTranslator implements ReposAPIConstants, SOAPConstants  {

  public static final String COPYRIGHT =
          "(C) Copyright IBM Corporation 1997, 2003.";

  /**
   * A query request inserted into the Body of the packet:
   * <pre>
   * <qName name='itemName' type='metaDataType'/>
   * </pre>
   * @param packet the Packet
   * @param qName the query root name
   * @param itemName describes either filename or Qualified metadata element name.
   * @param metaDataType the metadata type
   */
  static void queryRequest(
          SOAPRequestDocument packet,
          String qName,
          String itemName,
          String metaDataType
          ) {

    Document doc = packet.getDocument();

    // Create the query request node.
    Element queryReq = doc.createElement(qName);
    queryReq.setAttribute("name", itemName);
    queryReq.setAttribute("type", metaDataType);


    // Append the request to packet's body
    Node body = packet.getBodyNode();
    body.appendChild(queryReq);

  }


  /**
   * Appends the metadata xml doc. and the optimized document to the tail end of
   * Body with a seperator element. <br>
   *
   * before encoding:<br>
   * <pre>
   * Body:<br>
   *   bogroup<br>
   *   seperatorElement<br>
   *   base64Encoded;<br>
   * </pre>
   * @param packet, the request document for this Packet.
   * @param xmlSource, the metadata xml document.
   * @param base64Encoded, the base64-encoded payload
   */
  static void deployRequest(SOAPRequestDocument packet,
          StringWriter xmlSource,
          StringWriter base64Encoded) {


    // Flushing first makes sure toString returns everything written so far.
    xmlSource.flush();
    base64Encoded.flush();

    Node body = packet.getBodyNode();
    Document doc = body.getOwnerDocument();
    Text xml = doc.createTextNode(xmlSource.toString());
    Element separatorElement = doc.createElement("separator");
    Text optimizedPayload = doc.createTextNode(base64Encoded.toString());



    // The order is fixed: XML text, then the empty separator element, then the base64 payload. The
    // receiver splits the body on the separator, so the three parts must stay in this order.
    body.appendChild(xml);
    body.appendChild(separatorElement);
    body.appendChild(optimizedPayload);

  }

  /**
   * Extracts the text contained with Node. This is typically
   * an XML string.
   * @param xmlTextNode the text node
   * @param dataObject the target of text
   */
  static public final void textNode2object(Node xmlTextNode, IXmlDeserializable dataObject)
          throws Exception {
    // The node value is encoded as UTF-8 before parsing; a null node value throws
    // NullPointerException.
    byte[] bytes = xmlTextNode.getNodeValue().getBytes("UTF8");
    bytes2object(bytes, dataObject);
  }

  /**
   * Stashes strings, constructed from the bytes, onto the object
   * @param xmlBinary the raw byts
   * @param dataObject the target of text
   */
  static public final void bytes2object(byte[] xmlBinary, IXmlDeserializable dataObject)
          throws Exception {

    ByteArrayInputStream bin = new ByteArrayInputStream(xmlBinary);
    BufferedInputStream in = new BufferedInputStream(bin);

    XmlSerializer S = new XmlSerializer();
    S.deserialize(in, dataObject);
  }


  /**
   *  Translates the NodeList to a list of artifacts, reading the name,
   *  type, version and structureVersion attributes of each element.
   * @param targetElementNodes the nodes we are interested in.
   * @param targetElementName, the Element name that we pass to deploy.
   * @return the list of Artifact objects
   */
  public static List nodes2artifacts(NodeList targetElementNodes,
    String targetElementName
    )
  {
    List result;

    int numElements = targetElementNodes.getLength();

    // With no nodes the shared empty list is returned, and it is immutable; only a non-empty input
    // yields a list callers can add to.
    if (numElements > 0)
      result = new ArrayList ();
    else
      result = java.util.Collections.EMPTY_LIST;

    for (int i = 0; i < numElements; ++i) {

        Node childNode = targetElementNodes.item(i);
        String childName = childNode.getLocalName();

        // Process only element nodes
        if (childNode.getNodeType() == Node.ELEMENT_NODE) {

            // Nodes with no local name (built without namespaces) are not filtered by name, so
            // every element among them is taken.
            if (childName != null && childName.equals(targetElementName) == false)
              continue;

            NamedNodeMap attributes = childNode.getAttributes();

            // A missing attribute becomes "" through getNamedItem, never null.
            String name = getNamedItem(attributes, "name");
            String type = getNamedItem(attributes, "type");
            String version = getNamedItem(attributes, "version");
            String sVersion = getNamedItem(attributes, "structureVersion");
            Artifact artifact = new Artifact(name, type, version, sVersion);

            result.add(artifact);
        }
    }
    return result;
  }

  static String getNamedItem(NamedNodeMap attributes, String name) {
    Node node = attributes.getNamedItem(name);
    return (node == null ? "" : node.getNodeValue());
  }

}
