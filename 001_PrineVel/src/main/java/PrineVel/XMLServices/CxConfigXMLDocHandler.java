/*
 * Wraps a namespace-aware DOM document of container configuration, which is either parsed from a
 * string or a UTF-8 file, passed in, or built empty with one server or connector section. Property
 * elements, each with name, value, isEncrypted, updateMethod and location children, are appended
 * under those sections, and getChild/getChildren look a tag up in both the configuration and the
 * property namespace. Backslash-separated paths walk down from the root by node name to read or
 * replace text, attributes or whole nodes; setNodeValue and setAttrValueForNode then rewrite the
 * file named by the current configuration. The no-argument constructor leaves myDoc null, so the
 * tree methods need one of the other constructors.
 */
package PrineVel.XMLServices;

import PrineVel.CxContext;
import PrineVel.CxProperty;
import PrineVel.CxPropertyAccessor;
import PrineVel.Exceptions.XMLException;
import PrineVel.dom.DOMBuilder;
import PrineVel.dom.Document;
import PrineVel.dom.Element;
import PrineVel.dom.Namespace;
import PrineVel.security.WBIcrypto.SecurityConstants;

import com.ibm.btools.entity.CWTypeLibrary.Schema;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class CxConfigXMLDocHandler extends XMLDOMBase
{

	public final static String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2004.";

	public static final String URI_W3_XML =
		"http://www.w3.org/XML/1998/namespace";
	public static final String URI_W3_SCHEMA =
		"http://www.w3.org/2001/XMLSchema";
	public static final String URI_W3_INSTANCE =
		"http://www.w3.org/2001/XMLSchema-instance";
	public static final String URI_SAX_VALIDATION =
		"http://xml.org/sax/features/validation";
	public static final String URI_SAX_NAMESPACES =
		"http://xml.org/sax/features/namespaces";
	public static final String URI_SAX_NS_PREFIXES =
		"http://xml.org/sax/features/namespace-prefixes";

	public static final String PREFIX_XS = "xs";
	public static final String PREFIX_XML = "xml";

	public static final String CONTAINER_CONFIG = "ContainerConfig";
	public static final String CONNECTOR_CONFIG = "ConnectorConfig";
	public static final String SERVER_CONFIG = "ServerConfig";

	public static final Namespace m_xml = Namespace.getNamespace(PREFIX_XML, URI_W3_XML);
	public static final Namespace m_xs = Namespace.getNamespace(PREFIX_XS, URI_W3_SCHEMA);
	/**
	 * m_c qualifies the root, ServerConfig and ConnectorConfig elements, while m_tns qualifies
	 * property elements and is declared on the root by the boolean constructor.
	 */
	public static final Namespace m_c = Namespace.getNamespace(Schema.targetNamespace.m_prefix, Schema.targetNamespace.m_uri);
	public static final Namespace m_tns = Namespace.getNamespace(com.ibm.btools.entity.HierarchicalProperty.Schema.targetNamespace.m_prefix, com.ibm.btools.entity.HierarchicalProperty.Schema.targetNamespace.m_uri);

	private Hashtable messageTable = null;
	/**
	 * Wrapped document that every tree method reads; the constructors also pass its underlying W3C
	 * document to setDoc so the base class works on the same tree.
	 */
	Document myDoc = null;

	public CxConfigXMLDocHandler() {
		super();
	}

	//constructor to get the Document from the String-----used in sending the request messages.
	public CxConfigXMLDocHandler(String messageString,boolean nothing) throws IOException, SAXException,FactoryConfigurationError, ParserConfigurationException {
		// The boolean parameter only selects this overload over the file-name constructor; the
		// string itself is parsed as XML.
		InputSource is = new InputSource(new BufferedReader( new StringReader(messageString))); 
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 
		dbf.setNamespaceAware(true);
		// do not resolve external entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder db = dbf.newDocumentBuilder(); 
		myDoc = new Document( db.parse(is) );
		// Base-class helpers and this class's methods must see one tree, so the parsed document is
		// registered here right after parsing.
		setDoc(myDoc.getDocument());
	}

	public CxConfigXMLDocHandler(Document theDocument) {
		super();
		myDoc=theDocument;
		setDoc(myDoc.getDocument());
	}

	public CxConfigXMLDocHandler(String filename) throws IOException, SAXException,FactoryConfigurationError, ParserConfigurationException {
		//		 Make input stream into XML document object
		InputSource is = new InputSource(new BufferedReader( 
									 new InputStreamReader(
									 new FileInputStream(filename), "UTF8")));

		// Unlike the string constructor, this parser gets an error handler that rethrows, so even
		// a warning aborts parsing with a SAXException.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 
		dbf.setNamespaceAware(true);
		// do not resolve external entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder db = dbf.newDocumentBuilder(); 

		db.setErrorHandler( new ErrorHandler() {
						    public void error(SAXParseException e) throws SAXException { throw e;}
							public void fatalError(SAXParseException e) throws SAXException {throw e;}
							public void warning(SAXParseException e) throws SAXException { throw e;} } );

		myDoc = new Document( db.parse(is) );
		setDoc(myDoc.getDocument());

	}

	/**
	 * Builds a ContainerConfig root in m_c, declares the m_tns prefix on it as an xmlns attribute,
	 * and adds exactly one ServerConfig or ConnectorConfig child depending on isServer.
	 */
	public CxConfigXMLDocHandler(boolean isServer) {
		DOMBuilder builder = null;
		try
		{
			builder = DOMBuilder.getInstance();
			myDoc = builder.newDocument();
			Element rootElement = myDoc.createRootElement(CONTAINER_CONFIG, CxConfigXMLDocHandler.m_c );
			rootElement.setAttribute("xmlns:" + CxConfigXMLDocHandler.m_tns.getPrefix(), CxConfigXMLDocHandler.m_tns.getURI());
			rootElement.addContent(rootElement.createElement(isServer ? CxConfigXMLDocHandler.SERVER_CONFIG : CxConfigXMLDocHandler.CONNECTOR_CONFIG, CxConfigXMLDocHandler.m_c));
		}
		catch(Exception e)
		{
			return;
		}
		finally
		{
			if (builder != null)
			{
				// The builder is released in finally, so it is returned whether or not building
				// the tree succeeded.
				builder.release();
				builder = null;
			}
		}
	}

	
	/**
	 * Creates a property element holding only a name child, both in m_tns, and appends it to
	 * propertyTag; elements are created through the root so they belong to myDoc.
	 */
	public Element appendPropertyTagWithName(Element propertyTag, String propName) 
	{
		Element rootElement = myDoc.getRootElement();	
		Element property = rootElement.createElement("property", CxConfigXMLDocHandler.m_tns);
		Element propertyName = rootElement.createElement("name", CxConfigXMLDocHandler.m_tns);
		propertyName.setText(propName);
		property.addContent(propertyName);
		propertyTag.addContent(property);
		return property;
	}
	
	public Element appendElementTagWithName(Element parent, String name, boolean TNS) 
	{
		// TNS true puts the new element in the property namespace, false in the configuration
		// namespace.
		Element propertyTag = myDoc.getRootElement().createElement(name, TNS ? CxConfigXMLDocHandler.m_tns : CxConfigXMLDocHandler.m_c);
		parent.addContent(propertyTag);
		return propertyTag;
	}

	public Element getServerTag()
	{
		return myDoc.getRootElement().getChild(CxConfigXMLDocHandler.SERVER_CONFIG, CxConfigXMLDocHandler.m_c);
	}
	
	public Element getConnectorTag()
	{
		return myDoc.getRootElement().getChild(CxConfigXMLDocHandler.CONNECTOR_CONFIG, CxConfigXMLDocHandler.m_c);
	}

	/**
	 * A document built with isServer true holds only ServerConfig, so asking it for the connector
	 * tag finds no such child.
	 */
	public Element getRelaventTag(boolean isServerTag)
	{
		return isServerTag ? getServerTag() : getConnectorTag();
	}
	
	public Element addPropElement(Element parentTag, String propName, String propValue, int type)
	{
		// A null parent adds nothing and returns null.
		if (parentTag == null)
			return null;
		
		// Children are appended in a fixed order: name, value, isEncrypted, updateMethod, then
		// location holding reposController false, reposAgent false and localConfig true.
		Element property = parentTag.createElement("property", CxConfigXMLDocHandler.m_tns);
		
		Element name = parentTag.createElement("name", CxConfigXMLDocHandler.m_tns);
		name.setText(propName);
		
		Element value = parentTag.createElement("value", CxConfigXMLDocHandler.m_tns);
		// xml:space preserve marks the value's whitespace as significant, which keeps the
		// single-space placeholder below meaningful to readers.
		value.setAttribute("xml:space", "preserve");
		
		Element isEncrypted = parentTag.createElement("isEncrypted", CxConfigXMLDocHandler.m_tns);
		// type 8 marks an encrypted property
		isEncrypted.setText(type == 8 ? "true" : "false");

		Element updateMethod = parentTag.createElement("updateMethod", CxConfigXMLDocHandler.m_tns);
		updateMethod.setText("system restart"); //TODO externalize this to a parameter value
		
		Element location = parentTag.createElement("location", CxConfigXMLDocHandler.m_tns);
		Element reposCont = location.createElement("reposController", CxConfigXMLDocHandler.m_tns);
		reposCont.setText("false"); //TODO externalize this to a parameter value
		Element reposAgent = location.createElement("reposAgent", CxConfigXMLDocHandler.m_tns);
		reposAgent.setText("false"); //TODO externalize this to a parameter value
		Element localConfig = location.createElement("localConfig", CxConfigXMLDocHandler.m_tns);
		localConfig.setText("true"); //TODO externalize this to a parameter value	
		location.addContent(reposCont);
		location.addContent(reposAgent);
		location.addContent(localConfig);

		/* Insert a single space instead of a null or blank value */
		if(propValue == null || "".equalsIgnoreCase(propValue.trim())) {
			// For example a value of three spaces trims to empty and is stored as one space, so
			// the value element is never empty.
			propValue = " ";
		}
		
		value.setText(propValue);
		
		property.addContent(name);
		property.addContent(value);
		property.addContent(isEncrypted);
		property.addContent(updateMethod);
		property.addContent(location);

		parentTag.addContent(property);
		return property;
	}
	
	/**
	 * Recursive form: writes one value element per string value, then a nested property for each
	 * child property, then isEncrypted from the property's encryption flag, updateMethod and
	 * location, so child properties come before isEncrypted here.
	 */
	public Element addPropElement(Element parentTag, String propName, CxProperty prop)
	{
		if (parentTag == null)
			return null;
		
		Element property = parentTag.createElement("property", CxConfigXMLDocHandler.m_tns);
		
		Element name = parentTag.createElement("name", CxConfigXMLDocHandler.m_tns);
		name.setText(propName);
		property.addContent(name);

		String[] propValue = prop.getStringValues();
		
		if (propValue != null)
		{
			for (int i=0; i<propValue.length; i++)
			{
				Element value = parentTag.createElement("value", CxConfigXMLDocHandler.m_tns);
				value.setAttribute("xml:space", "preserve");
				/* Insert a single space instead of a null or blank value */
	            if(propValue[i] == null || "".equalsIgnoreCase(propValue[i].trim())) {
					// The placeholder is stored back into the array from getStringValues before it
					// is written.
					propValue[i] = " ";
				}
				value.setText(propValue[i]);
				property.addContent(value);
			}
		}

		CxProperty[] childProps = prop.getAllChildProps();

		if (childProps != null)
		{
			for (int i=0; i<childProps.length; i++)
			{
				// Passing the new property as parent nests each child property inside it, so
				// nesting depth follows the property tree.
				addPropElement(property, childProps[i].getName(), childProps[i]);
			}
		}

		Element isEncrypted = parentTag.createElement("isEncrypted", CxConfigXMLDocHandler.m_tns);
		isEncrypted.setText(new CxPropertyAccessor(prop).getEncryptionFlag() ? "true" : "false");
		property.addContent(isEncrypted);

		Element updateMethod = parentTag.createElement("updateMethod", CxConfigXMLDocHandler.m_tns);
		updateMethod.setText("system restart"); //TODO externalize this to a parameter value
		
		Element location = parentTag.createElement("location", CxConfigXMLDocHandler.m_tns);
		Element reposCont = location.createElement("reposController", CxConfigXMLDocHandler.m_tns);
		reposCont.setText("false"); //TODO externalize this to a parameter value
		Element reposAgent = location.createElement("reposAgent", CxConfigXMLDocHandler.m_tns);
		reposAgent.setText("false"); //TODO externalize this to a parameter value
		Element localConfig = location.createElement("localConfig", CxConfigXMLDocHandler.m_tns);
		localConfig.setText("true"); //TODO externalize this to a parameter value	
		location.addContent(reposCont);
		location.addContent(reposAgent);
		location.addContent(localConfig);

		property.addContent(updateMethod);
		property.addContent(location);

		parentTag.addContent(property);
		return property;
	}
	
	public void writeToFile(String filename) throws IOException {
		// Any existing file is deleted first, then a fresh stream writes the serialized document
		// as UTF-8.
		File f = new File(filename);
		f.delete();
		
		f = new File(filename);
		FileOutputStream fos = new FileOutputStream(f);
		OutputStreamWriter outWriter = new OutputStreamWriter(fos, "UTF8");
		myDoc.serialize(outWriter, true);
		outWriter.flush();
		outWriter.close();
		fos.close();
	}

	
	/**
	 * A null parent yields null; if either namespace lookup yields null the other list is returned
	 * as is, otherwise a new list holds the m_c matches followed by the m_tns matches.
	 */
	public List getChildren(Element parentTag, String tag) 
	{
		List list = null;
		
		if (parentTag == null)
			return list;
		
		List list1 = parentTag.getChildren(tag, CxConfigXMLDocHandler.m_c);
		List list2 = parentTag.getChildren(tag, CxConfigXMLDocHandler.m_tns);

		if (list1 == null)
			return list2;
		
		if (list2 == null)
			return list1;
		
		list = new ArrayList();
		list.addAll(list1);	
		list.addAll(list2);	
		return list;
	}

	public Element getChild(Element parentTag, String tag) 
	{
		Element child = null;
		
		if (parentTag == null)
			return child;
		
		// The configuration namespace is tried first; the property namespace is consulted only
		// when no m_c child has that name.
		child = parentTag.getChild(tag, CxConfigXMLDocHandler.m_c);
		
		if (child != null) 
			return child;

		return parentTag.getChild(tag, CxConfigXMLDocHandler.m_tns);
	}

	/**
	 * Same serialization as writeToFile, into memory.
	 */
	public String writeToString() throws IOException {
		StringWriter sw = new StringWriter();
		myDoc.serialize(sw, true);
		sw.flush();
		return sw.toString();
	}

	// This methods gets the value of the given node.
	// It expects a string of the format "parentNode\childNode\grandChildNode..."
	// E.g. getValueOfNode("AISTargetTable\Adapters\AdapterDetails\Supported") will return the Supported node
	// values for AISTargetTable section
	// and returns only the first value, even though there can be more than one value attached to a node
	// This can be enhanced to give an array
	public String getValueOfNode(String nodeString)throws XMLException{
		String value="";
		Element element2 = myDoc.getRootElement();
		String nodeName=null;

		// StringTokenizer skips empty segments, so two adjacent backslashes act like one and
		// leading or trailing backslashes are ignored.
		StringTokenizer st=new StringTokenizer(nodeString,"\\");

		int nodeCount = st.countTokens();
		Node requiredElement=element2.getDOMElement(); 
		
		while(st.hasMoreTokens()){
			// nodeCount holds the tokens still to match and reaches zero on the last one; for
			// "A\B" it is 2, A drops it to 1 and descends, B drops it to 0 and B's first child
			// value is returned.
			nodeCount--;
			nodeName = st.nextToken();
			NodeList nl=requiredElement.getChildNodes();
			boolean exists=false;
			int nodeListLength = nl.getLength();
			for(int i=0;i<nodeListLength;i++){
				
				Node node= nl.item(i);
				String name=node.getNodeName(); 

				// getNodeName returns the qualified name including any prefix, so path segments
				// must match it exactly, and only the first matching sibling is followed.
				if (name.equals(nodeName)){
					if(nodeCount==0){  
						Node textNode=node.getFirstChild(); 
						if(textNode==null){
							// A target with no child node raises message 2729 with that node's
							// name.
							throw new XMLException(CxContext.msgs.generateMsg(2729,6,nodeName));
						}
						return textNode.getNodeValue();

					}
					exists=true;

					requiredElement=node; 
					break;
				}

			}
			if(!exists){
				// Message 2728 is raised as soon as one level has no child of the requested name.
				throw new XMLException(CxContext.msgs.generateMsg(2728,6));
			}
		}
		// Reached only when the path has no tokens, such as an empty string or one made only of
		// backslashes.
		return "ERROR";
	}

	// This methods gets the given Node.
	// It expects a string of the format "parentNode\childNode\grandChildNode..."
	// E.g. getNodetoUpdate("AISTargetTable\Adapters\AdapterDetails\Supported") will return the Supported node
	// This method is used to get the node(or Element) in the XML and then update it with some other node value.
	// This is done as DOM package does not by itself allow a node to be updated.
	// Typically it would be used to get the value for something like node <A>value</A>
	public Node getNodetoUpdate(String nodeString)throws XMLException{
		// Same walk as getValueOfNode, but the matched node itself is returned.
		Element element2 = myDoc.getRootElement();
		String nodeName=null;

		StringTokenizer st=new StringTokenizer(nodeString,"\\");

		int nodeCount = st.countTokens();
		Node requiredElement=element2.getDOMElement();
		requiredElement.getOwnerDocument();
		Node returnNode=null;
		
		while(st.hasMoreTokens()){
			nodeCount--;
			nodeName = st.nextToken();
			NodeList nl=requiredElement.getChildNodes();
			boolean exists=false;
			int nodeListLength = nl.getLength();
			for(int i=0;i<nodeListLength;i++){
				
				Node node= nl.item(i);
				String name=node.getNodeName();

				if(name.equals(nodeName)){
					if(nodeCount==0){
						return node;
					}
					exists=true;

					requiredElement=node;
					break;
				}

			}
			if(!exists){
				throw new XMLException(CxContext.msgs.generateMsg(2728,6));
			}
		}
		// Still null here only for a path with no tokens; setNodeValue and setAttrValueForNode
		// check for that.
		return returnNode;
	}

	
	// This method sets a given node.
	// The method getNodetoUpdate(String) should be able to access the parent path of this node.
	// If replace is set, an existing child with the same name as the new node is removed first,
	// then the new node is appended.
	public void setNode(String path, Node newNode,boolean replace)throws XMLException{
		// path names the parent that will receive newNode, not the node being replaced.
		Node nOld=getNodetoUpdate(path);
		org.w3c.dom.Document doc=myDoc.getDocument();
		// newNode may belong to another document, and DOM only lets a node owned by this document
		// be appended, so it is deep-imported first.
		Node nNew=doc.importNode(newNode,true);
		Node nodeToRemove=null;
		if(replace){
			NodeList nl=nOld.getChildNodes();
			int nl2Count=nl.getLength();
			boolean exists=false;
			for(int i=0;i<nl2Count;i++){
				exists=false;
				Node node2=nl.item(i);
				// Only the first child whose node name equals newNode's is removed.
				if(node2.getNodeName().equals(newNode.getNodeName())){
					exists=true;
					nodeToRemove=node2;
					break;
				}
			}
			if(exists){
				nOld.removeChild(nodeToRemove);
			}
			
		} //end if replace
		// The new node is always appended last, so a replaced child moves to the end of its
		// parent's children.
		nOld.appendChild(nNew);
	}

	/**
	 * Walks the path like getValueOfNode and returns the named attribute of the last node; a
	 * missing attribute raises message 2729, and an empty path returns null.
	 */
	public String getAttrValueForNode(String nodeString, String attrName)throws XMLException{
		Element element2 = myDoc.getRootElement();
		String nodeName=null;

		StringTokenizer st=new StringTokenizer(nodeString,"\\");

		int nodeCount = st.countTokens();
		Node requiredElement=element2.getDOMElement();
		requiredElement.getOwnerDocument();
		String strAttrVal = null;
		Node node = null;
		
		while(st.hasMoreTokens()){
			nodeCount--;
			nodeName = st.nextToken();
			NodeList nl=requiredElement.getChildNodes();
			boolean exists=false;
			int nodeListLength = nl.getLength();

			for(int i=0;i<nodeListLength;i++){
				node= nl.item(i);
				String name=node.getNodeName(); 

				if(name.equals(nodeName)){
					if(nodeCount==0){
						NamedNodeMap nm = node.getAttributes();
						Node attrNode = nm.getNamedItem(attrName);
						if (attrNode == null)
							throw new XMLException(CxContext.msgs.generateMsg(2729,6,nodeName));  

						return attrNode.getNodeValue();
					}
					exists=true;

					requiredElement=node; 
					break;
				}

			}
			if(!exists){
				throw new XMLException(CxContext.msgs.generateMsg(2728,6));
			}
		}
		return strAttrVal;
	}

	/**
	 * Changes the first child's value of the node at the path and saves the whole document to the
	 * configured file; path failures and write failures are logged, not thrown.
	 */
	public void setNodeValue(String nodeString, String newValue)
	{
		String filepath = null;
		
		try 
		{
			org.w3c.dom.Node node = getNodetoUpdate(nodeString);
			if (node == null)
				return;
	
			org.w3c.dom.Node textNode = node.getFirstChild();
			// A node without any child is left unchanged and nothing is written.
			if (textNode != null) 
			{
				textNode.setNodeValue(newValue);
				filepath = CxContext.config.getFileName();
				writeToFile(filepath);
			}
		}
		catch (XMLException e) 
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84018,6,nodeString, e.toString()));
		}
		catch (IOException e)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84019,6, filepath, e.toString()));
		}
	}

	/**
	 * Sets the attribute on the node at the path, which the cast requires to be an element, then
	 * saves the whole document to the configured file.
	 */
	public void setAttrValueForNode(String nodeString, String attrName, String newValue)
	{
		
		String filepath = null;
		try 
		{
			org.w3c.dom.Node node = getNodetoUpdate(nodeString);
			if (node == null)
				return;
	
			((org.w3c.dom.Element) node).setAttribute(attrName, newValue);
			filepath = CxContext.config.getFileName();
			writeToFile(filepath);
		}
		catch (XMLException e) 
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84018,6,nodeString, e.toString()));
		}
		catch (IOException e)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84019,6, filepath, e.toString()));
		}
	}

	public String getNameSpaceOfRootElement(){
		// Returns the prefix of the m_c constant, not a prefix read from the loaded document.
		return m_c.getPrefix();
	}	
		


	
	public NodeList getPrivacyMsgList()
	{
		org.w3c.dom.Element securityTag = null;
		org.w3c.dom.NodeList messageList = null;
		
		// getElementsByTagName matches qualified names, so this takes the first descendant written
		// exactly as cw:security.
		securityTag = (org.w3c.dom.Element)(this.myDoc.getRootElement().getDOMElement().getElementsByTagName("cw:security").item(0));

		if (securityTag != null)
			messageList = securityTag.getElementsByTagName(SecurityConstants.message);

		// Null when no security element exists; otherwise every descendant of it whose qualified
		// name is SecurityConstants.message.
		return messageList;
	}

	
	/**
	 * Finds the first descendant named with the default security prefix, a colon and childTag, and
	 * returns its first child's value trimmed, or null when no such element exists.
	 */
	public String getValFromNode(org.w3c.dom.Element parent, String childTag)
	{
		org.w3c.dom.Node node = parent.getElementsByTagName(SecurityConstants.defaultNameSpacePrefix+":"+childTag).item(0);
		
		if(node == null) return null;
		
		String filterLangStr =  node.getFirstChild().getNodeValue().trim();
		
		return filterLangStr;
	}
}
