package PrineVel.XMLServices;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.XMLException;

import Server.RepositoryServices.ReposBusObjSpecAttr;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class BODependencyWriter extends XMLDOMBase {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	private Element eParent;
	private ReposBusObjSpecAttr reposAttr;


	/**
	 * The document is built at construction: a DependencyAnalysis root with name and version
	 * attributes, and a Description element that becomes the default parent for all written
	 * objects.
	 */
	public BODependencyWriter() throws XMLException {
		Element element = createDOM("DependencyAnalysis");
		setAttribute(element, "Name", "DependencyAnalysis.xml");
		setAttribute(element, "Version", "1.0.0");
		this.eParent = addElement(element, "Description", null);
	}

	/**
	 * Each callback only collects the parse message into a local list, so no warning, error or
	 * fatal error is reported or rethrown from here.
	 */
	private class BDKErrorHandler implements ErrorHandler {
		public void warning(SAXParseException exception) {
			Vector params = new Vector(2);
			params.addElement(exception.getMessage());
			
		}
		public void error(SAXParseException exception) throws SAXException {
			Vector params = new Vector(2);
			params.addElement(exception.getMessage());

		}
		public void fatalError(SAXParseException exception) throws SAXException {
			Vector params = new Vector(2);
			params.addElement(exception.getMessage());
			
		}
	}

	/** Writes an Object element for each of the given object names */
	public void convertToXml(Enumeration eObjects, int type) throws XMLException {
		//add each object under the Description element
		while (eObjects.hasMoreElements()) {
			String objectName = (String)eObjects.nextElement();
			writeObj(eParent, objectName, type);
		}
	}

	/**
	 * A null parent falls back to the Description element, so top-level objects land directly
	 * under it; the new Object element is returned so callers can nest children beneath it.
	 */
	public Element writeObj(Element eParent, String objectName, int type) throws XMLException {
		//if no parent, then at global root level=Description
		if (eParent == null) {
			eParent = this.eParent;
		}
		Element element = addElement(eParent, "Object", null);
		setAttribute(element, "name", objectName);
		setAttribute(element, "type", type);
		return element;
	}

	public void setParams(ReposBusObjSpecAttr attr) {
		this.reposAttr = attr;
	}

	/**
	 * These attributes are written on the Description element itself, not on an Object element.
	 */
	public void setDescription(String objectName, String dependentType, long direction, long depth) throws XMLException {
		//write out the description attributes (name, type, direction and depth)
		setAttribute(eParent, "name", objectName);
		setAttribute(eParent, "type", dependentType);
		setAttribute(eParent, "direction", direction);
		setAttribute(eParent, "depth", depth);	
	}	
	
	
	public void writeOutBODependencies(Enumeration eSubBOs,
	   								   Element eParent,
	   								   long depth,
	   								   Hashtable markTable) throws RepositoryException, XMLException {
   		
   		// A depth of 1 writes only the direct sub-objects; each recursion level passes one less,
   		// and the loop stops once leftToProcess drops below zero, so a depth of 0 or less writes
   		// nothing.
   		long leftToProcess = depth - 1;
   		
		String subBoName;
	
		while (eSubBOs.hasMoreElements() && leftToProcess > -1) {
			subBoName = (String) eSubBOs.nextElement();

			// Only names not already on the current path are written and descended into, which
			// stops a cycle of business objects from recursing forever.
			if (! markTable.contains(subBoName)) {
				// mark current element as visited by putting on the table
				markTable.put(subBoName, subBoName);
			
				// 12 is the object type code written for business objects
				Element elem = writeObj(eParent, subBoName, 12);
				// This relies on setParams having been called first, since reposAttr is only
				// assigned there.
				Enumeration eTemp = reposAttr.retrieveSubBOs(subBoName);
   
				// Recurse to complete writing the rest of the BusObjs
				writeOutBODependencies(eTemp, elem, leftToProcess, markTable);

				// remove current element from table
				markTable.remove(subBoName);
			} 
		}
	}
}
