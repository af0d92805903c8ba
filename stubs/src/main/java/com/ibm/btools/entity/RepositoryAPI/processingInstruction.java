package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.shortNameElement;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity processingInstruction (the maker's own code, not
 * to be used): the operation of a repository request and its options.
 */
public class processingInstruction extends XmlObject
{
    public PrimitiveXmlObject operation;
    public XmlObjectVector<shortNameElement> option;

    public String getOperation()
    {
        return operation.getValue();
    }

    public XmlObjectVector getOptions()
    {
        return option;
    }
}
