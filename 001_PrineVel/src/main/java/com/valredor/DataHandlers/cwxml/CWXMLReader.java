/*
 * Builds a business object tree from SAX events, with startElement, characters and endElement
 * walking the XML while a stack of Context frames records which object is being filled and at
 * which attribute position. currBO points at the object that receives values. The root element
 * creates the top object. Each element for an object-typed attribute pushes a child context and
 * creates its children, or a container of them when the attribute has multiple cardinality. Leaf
 * elements buffer their text and store it at the current position, and a closing element whose
 * derived type differs from the context's parent type pops back to the parent frame.
 */
package com.valredor.DataHandlers.cwxml;

import PrineVel.BusinessObject;
import PrineVel.BusinessObjectInterface;
import PrineVel.CxObjectAttr;
import PrineVel.CxObjectContainer;
import PrineVel.CxObjectSpec;
import PrineVel.CxStringBuffer;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.ReturnStatusDescriptor;

import com.valredor.DataHandlers.text.BusObjConstants;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class uses a parser-independent SAX2 API to 
 * parse XML and populate ValreDor BOes
 */
public class CWXMLReader extends DefaultHandler implements BusObjConstants{

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
	/**
	 * Root object, replaced when the root element starts; getBO returns it once parsing is done.
	 */
	private BusinessObject topBO;
	/**
	 * Object that currently receives attribute values; child definition begin moves it down, and
	 * the saved BO in a child's BusObjContext moves it back up.
	 */
	private BusinessObject currBO;
	/**
	 * Parent Context frames; when it is empty, the current context belongs to the top object.
	 */
	private Stack contextStack;
	private Context currentContext;
	/**
	 * Name of the leaf element whose text is being collected; it is null between leaves, so
	 * characters outside a leaf are dropped.
	 */
	private String currentTag;
	/**
	 * Collects text across several characters calls, since SAX may split one value.
	 */
	private CxStringBuffer buf;
	public Object rsd;
	/**
	 * When this equals "WAS", onBusObjAttribute maps placeholder values instead of storing them
	 * raw.
	 */
	private String brokerName = null;	

	/**
	 * The constructor initalizes some fields.
	 */
	public CWXMLReader(BusinessObjectInterface busObj, 
			boolean supportsClientSideGroupingFlag, 
			String encoding, 
			Object rsd,
			String brokerName) {
		// The grouping flag and encoding arguments are not kept, and the topBO set here is
		// replaced by onBusObjDefinitionBegin once the root element starts.
		topBO = (BusinessObject) busObj;
		contextStack = new Stack();
		buf = new CxStringBuffer();
		this.rsd = rsd;
		this.brokerName = brokerName;
	}

	/**
	 * Called at the beginning of parsing the XML document
	 */
	public void startDocument() throws SAXException {
		// Re-initialize class members
		contextStack.clear();
		// A null context makes the next startElement treat its element as the root, so the reader
		// can parse another document.
		currentContext = null;
		currentTag = null;
	}

	/**
	 * Called at the beginning of parsing each XML element.
	 */
	public void startElement(String uri, String localName, String name, Attributes attList) throws SAXException{
	    CxObjectAttr attr = null;
	    String tag = null;
		// With no namespace URI, the type is the prefix of the qualified name, so "ns1:Customer"
		// gives "ns1", and such names must contain a colon. Otherwise it is the URI text after the
		// last slash, so "urn:a/Cust" gives "Cust".
		if (uri == null || uri.equalsIgnoreCase(""))
			tag = name.substring(0, name.indexOf(":"));
		else
			tag = uri.substring(uri.lastIndexOf("/")+1 , uri.length());
		// The first element starts the root object; the tag becomes the root context's parent
		// type, which endElement later compares against.
		if (currentContext == null) {
			try {
				beginBusObj(tag, localName, attList, true);
			} catch (Exception e) {
				throw new SAXException(e);
			}
			return;
		}
		// A position of -1 means the context is between objects, either new or just after end(),
		// so this element starts the next object of the group.
		if (currentContext.getPosition() < 0) {
			// Represents a new BO within this context
			try {
				beginBusObj(uri, localName, attList, false);
			} catch (Exception e) {
				throw new SAXException(e);
			}
			return;
		}
		BusObjContext cxt = currentContext.getBusObjContext();
		CxObjectSpec spec = cxt.getSpec();
		int index = 0;
		try {
			// An unknown element name makes getAttribute throw, and that is wrapped in a
			// SAXException that stops the parse.
			attr = spec.getAttribute(localName);
			// Fill the attributes skipped before this element with empty values
			for (int i = currentContext.getPosition(); i < spec.getAttributeIndex(localName); i++) {
				if (spec.getAttribute(i).isObjectType()){
					try {
						onBusObjChildDefinitionBegin(cxt, i, null, 0);
						onBusObjChildDefinitionEnd(cxt, null);
					} catch (Exception e) {
						throw new SAXException(e);
					}
				}else{
					try{
						index = i;
						onBusObjAttribute(index, null);
					}catch (Exception e){
						throw new SAXException(e);
					}
				}
				currentContext.incPosition();
			}
		} catch (CxObjectNoSuchAttributeException ex) {
			throw new SAXException(ex);
		}
		// An object-typed attribute pushes the parent frame and opens a context for the child
		// type.
		if (attr.isObjectType()) {
			Context prevContext = currentContext;
			contextStack.push(currentContext);
			String pType = attr.getTypeName();
			String size;
			try {
				// Carries the number of child objects for a multiple-cardinality attribute.
				size = attList.getValue("size");
				currentContext = beginChildContext(
						pType,      // Parent Type Name/ BO Name
						localName,          // BO Name		
						pType,      // BO name
						size);    // size (in case of cardinality n)
				if (currentContext == null) { // returning to parent context
					currentContext = prevContext;
					contextStack.pop();
				}
			} catch (Exception e) {
				throw new SAXException(e);
			}
		} else {
			// A simple attribute is remembered so its text is buffered until the matching
			// endElement.
			currentTag = localName;
		}

	}
	
	/**
	 * Creates the child objects for attribute i of the parent and moves currBO down to them. It
	 * acts only when count is positive and childCxt is non-null, and it saves the parent in
	 * childCxt so the end step can restore currBO.
	 */
	private void onBusObjChildDefinitionBegin(BusObjContext cxt, int i, BusObjContext childCxt, int count)throws Exception{
		String childType;
		CxObjectContainer cont;
		BusinessObject child;
		if (count > 0 && childCxt != null){
			childType = childCxt.getName();		
			CxObjectSpec pSpec = cxt.getSpec();
			CxObjectAttr attr = pSpec.getAttribute(i);
			// With multiple cardinality, a container gets count new objects, each parented to
			// currBO, and currBO moves to the first one; otherwise a single child is set directly.
			if (attr.isMultipleCard()){
				cont = new CxObjectContainer((CxObjectSpec) null);
				childCxt.setBO(currBO);
				childCxt.setContainer(cont);
				for (int idx = 0; idx < count; idx++) {
					child = new BusinessObject(childType);
					if (idx == 0)
						childCxt.setSpec(child.getSpecFor());
					child.setParent(currBO);
					cont.setTheSpec(child.getSpecFor());
					cont.insertObject(child);
				}
				currBO.setAttrValue(i, cont);
				currBO = (BusinessObject) cont.getBusinessObject(0);
			} else {
				childCxt.setBO(currBO);
				child = new BusinessObject(childType);
				childCxt.setSpec(child.getSpecFor());
				child.setParent(currBO);
				currBO.setAttrValue(i, child);
				currBO = child;
			}
		}
	}
	
	/**
	 * delta is true only for the exact value "true". begin() resets the position to 0 so attribute
	 * matching starts at index 0; for the root, the context it resets is the one
	 * onBusObjDefinitionBegin has just created.
	 */
	private void beginBusObj(String parentType, String busObjName, Attributes attList, boolean isTopBO) throws Exception {
		String version = attList.getValue("version");
		if (version == null)
			version = "0.0.0";
		String locale = attList.getValue("locale");
		String verb = attList.getValue("verb");
		boolean delta = "true".equals(attList.getValue("delta"));
		if (isTopBO) {
			onBusObjDefinitionBegin(parentType, busObjName, version, verb, locale, delta);
		} else {
			onBusObjChildObjectBegin(currentContext.getBusObjContext(), currentContext.getCount(), version, verb, delta);
		}
		
		currentContext.begin();		
	}
	
	
	/**
	 * The root context has group size 1 and position in parent -1, and verb and locale are copied
	 * only when they are non-empty.
	 */
	private void onBusObjDefinitionBegin(String parentType, String busObjName, String version, String verb, String locale, boolean delta)
		throws Exception {
	
		topBO = new BusinessObject(busObjName);
		currBO = topBO;	
		BusObjContext busObjCxt = new BusObjContext(topBO.getSpecFor(), busObjName, -1);
		currentContext = new Context(parentType, busObjCxt, 1);
		if (null != verb && !"".equals(verb))
			topBO.setVerb(verb);
		if (null != locale && !"".equals(locale))
			topBO.setLocale(locale);
	}
	
	/**
	 * The characters event occurs for each SAX element's value.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException{
		// Text outside leaf elements, such as whitespace between object elements, is discarded.
		if (currentTag != null) {
			buf.append(new String(ch, start, length));
		}
	}
	
	/**
	 * Called at the end of parsing of each XML element.
	 */
	public void endElement(String uri, String localName, String name) throws SAXException{
		// Once the root has closed, further events are ignored.
		if (currentContext == null)
			return;
		String value;
		try {
		BusObjContext cxt = currentContext.getBusObjContext();
		String parentType = null;
		if (uri == null || uri.equalsIgnoreCase(""))
			parentType = name.substring(0, name.indexOf(":"));
		else
			parentType = uri.substring(uri.lastIndexOf("/")+1 , uri.length());
		
		// A closing element whose derived type differs from the context's parent type closes the
		// context itself rather than an attribute.
		if (!currentContext.getParentType().equals(parentType)) {
			if (contextStack.isEmpty()) {
				// We are done with everything here
				onBusObjDefinitionEnd(cxt);
				currentContext = null;
			} else {
				// A child that received no values is cleared to null in its parent's slot. The
				// parent frame is then popped, currBO is restored from the child's saved BO, and
				// the parent position moves past the attribute.
				if (currentContext.isBOEmpty()) {
					BusinessObject parent = (BusinessObject) currBO.getParent();
					parent.setAttrValue(cxt.getPositionInParent(), null);
				}
				currentContext = null;
				currentContext = (Context) contextStack.pop();
				onBusObjChildDefinitionEnd(currentContext.getBusObjContext(), cxt);
				
				currentContext.incPosition();
				
			}
			return;
		}
		// Closing an object element with no leaf open finishes one object of the group. end() sets
		// the position to -1 and increments the count, so the next start selects the next
		// container entry.
		if (currentTag == null && cxt.getName().equals(localName)) {	
			onBusObjChildObjectEnd(cxt);
			currentContext.end();	
		} else if ((currentTag != null) && (currentTag.equals(localName))) {
			// The buffered text is stored at the current position, the position advances, and a
			// fresh buffer is made so the next leaf starts empty.
			value = buf.toString();
			onBusObjAttribute(currentContext.getPosition(), value);
			currentContext.incPosition();
			buf = null;
			buf = new CxStringBuffer();
			currentTag = null;
		}
		} catch (Exception e) {
			throw new SAXException(e);
		}
	}
	
	/**
	 * Marks a child context as non-empty before storing the value. Under the "WAS" broker, ignore
	 * placeholders (the three constants, or "CxIgnore" in any case) leave the attribute untouched,
	 * blank placeholders store BLANK_VALUE, and any other value is stored raw.
	 */
	private void onBusObjAttribute(int idx, String val) throws Exception {
		if (currBO != null){
			if (!contextStack.empty() && currentContext.isBOEmpty()) {
				currentContext.setBOAsNotEmpty();
			}
			// check current Broker and set the value accordingly
			if (brokerName != null && brokerName.equals("WAS")) {

				if ((val != null)
					&& ((val.equals(BusObjConstants.intCxIgnoreReplace))
						|| (val.equals(BusObjConstants.floatCxIgnoreReplace))
						|| (val.equals(BusObjConstants.doubleCxIgnoreReplace))
						|| (val.equalsIgnoreCase("CxIgnore"))))
					;
				else if ((val != null)
					&& ((val.equals(BusObjConstants.intCxBlankReplace))
						|| (val.equals(BusObjConstants.floatCxBlankReplace))
						|| (val.equals(BusObjConstants.doubleCxBlankReplace)))) {
					currBO.setAttrValue(idx, BusinessObject.getBLANK_VALUE());
				} else
					currBO.setAttrValue(idx, val);
			} else
				currBO.setAttrValue(idx, val);
		}
	}
	
	/**
	 * A null child context, as used for skipped attributes, leaves currBO where it is.
	 */
	private void onBusObjChildDefinitionEnd(BusObjContext childBOContext, BusObjContext childContext) {
		if (childContext != null) {		
			currBO = childContext.getBO();
		}
	}
	
	private void onBusObjDefinitionEnd(BusObjContext cxt) {
	}
	
	private void onBusObjChildObjectEnd(BusObjContext cxt) {
	}
	
	private Context beginChildContext(String parentType, String busObjName, String boName, String count) throws Exception {
		// Size defaults to 1, and "0" or non-numeric text keeps it at 1; size "3" builds a group
		// of three objects.
		int size = 1;
		if (count != null && !count.equals("0")){
			try {
				size = Integer.parseInt(count);
			}catch (NumberFormatException e) {;}   //The case where count is an attribute and not an element. Size should be default =1
		}
		// Records the parent's current position as the child's slot, with its spec left null until
		// onBusObjChildDefinitionBegin fills it from the first child created.
		BusObjContext cxt = new BusObjContext(null, boName, currentContext.getPosition());		
		Context newContext = new Context(parentType, cxt, size);
		onBusObjChildDefinitionBegin(currentContext.getBusObjContext(), currentContext.getPosition(), newContext.getBusObjContext(), size);
		return newContext;
	}
	
	/**
	 * For a group, currBO becomes entry num of the container, where num is the number of finished
	 * objects. A single child has no container, so currBO is already that child, and verb and
	 * delta are then set on it.
	 */
	private void onBusObjChildObjectBegin(BusObjContext cxt, int num, String version, String verb, boolean delta) throws Exception {
		if (!contextStack.empty() && currentContext.isBOEmpty()) {
			currentContext.setBOAsNotEmpty();
		}
		CxObjectContainer cont;
		if (cxt.getContainer() != null) {
			cont = cxt.getContainer();
			if (cont != null) {
				currBO = (BusinessObject) cont.getObject(num);
			}
		}
		if (currBO != null) {
			currBO.setVerb(verb);
			currBO.setDelta(delta);
		}
	}
	
	public BusinessObjectInterface getBO() {
		return topBO;
	}	
	/**
	 * Reads the status and description of the CWRSD processing instruction
	 * into the return status descriptor.
	 */
	public void processingInstruction(String target,	String data)throws SAXException {
		int index, indexend;
		String status, description;

		if (target.equals("CWRSD")) {
			index = data.indexOf("status=");
			if (index == -1)
				throw new SAXException(
					"Incorrect format of Processing instruction " + "CWRSD in XML instance");
			index = index + "status=".length() + 1;
			indexend = data.indexOf("\"", index);
			if (indexend == -1)
				throw new SAXException(
					"Incorrect format of Processing instruction " + "CWRSD in XML instance");
			status = data.substring(index, indexend);
			index = data.indexOf("description=");
			if (index == -1)
				throw new SAXException(
					"Incorrect format of Processing instruction " + "CWRSD in XML instance");
			index = index + "description=".length() + 1;
			indexend = data.indexOf("\"", index);
			if (indexend == -1)
				throw new SAXException(
					"Incorrect format of Processing instruction " + "CWRSD in XML instance");
			description = data.substring(index, indexend);
			
			if(rsd!= null && rsd instanceof ReturnStatusDescriptor){
			   ((ReturnStatusDescriptor)rsd).setStatus(new Integer(status));
			   ((ReturnStatusDescriptor)rsd).setErrorString(description);
			   
			 }
		}
		
	}

	/**
	 * One frame per object level: position is the next expected attribute index and is -1 between
	 * objects, count is the number of objects finished in the group, and the empty flag stays true
	 * until a value is set.
	 */
	public class Context {
		private BusObjContext m_boContext;
		private int m_groupSize;
		private int m_position = -1;
		private int m_count;
		private String m_boName;
		private String m_parentType;
		private boolean m_isBOEmpty = true;
		
		Context(String parentType, BusObjContext boContext, int size) {
			m_boContext = boContext;
			m_groupSize = size;
			m_parentType = parentType;
			m_boName = boContext.name;
		}		
		String getParentType() {
			return m_parentType;
		}
		int getGroupSize() {
			return m_groupSize;
		}
		BusObjContext getBusObjContext() {
			return m_boContext;
		}	
		void setBusObjContext(BusObjContext boContext) {
			m_boContext = boContext;
		}
		String getBusObjName() {
			return m_boName;
		}
		int getPosition() {
			return m_position;
		}
		void incPosition() {
			m_position++;
		}
		void begin() {
			m_position = 0;
		}
		void end() {
			m_position = -1;
			m_count++; // Increase the index of current Object
		}
		int getCount() {
			return m_count;
		}

		boolean isBOEmpty() {
			return m_isBOEmpty;
		}

		void setBOAsNotEmpty() {
			m_isBOEmpty = false;
		}		
	}
	
	/**
	 * Holds a child level's spec and name, the parent BO to restore, its container if any, and its
	 * slot index in the parent.
	 */
	public class BusObjContext {
		private CxObjectSpec spec;
		private String name;
		private BusinessObject bo;
		private CxObjectContainer container;
		private int posInParent;
		BusObjContext(CxObjectSpec spec, String name, int position) {
			this.spec = spec;
			this.name = name;
			bo = null;
			container = null;
			posInParent = position;
		}

		public void setBO(BusinessObject bo) {
			this.bo = bo;
		}

		public BusinessObject getBO() {
			return bo;
		}

		public void setContainer(CxObjectContainer container) {
			this.container = container;
		}

		public CxObjectContainer getContainer() {
			return container;
		}

		public CxObjectSpec getSpec() {
			return spec;
		}

		public void setSpec(CxObjectSpec spec) {
			this.spec = spec;
		}	

		public String getName() {
			return name;
		}

		public int getPositionInParent() {
			return posInParent;
		}
		
	}

}
