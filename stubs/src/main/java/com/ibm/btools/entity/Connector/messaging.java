package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity messaging (the maker's own code, not to be used):
 * a connector's messaging settings.
 */
public class messaging extends XmlObject
{
    public XmlObjectVector<nameElement> HOST_NAME;
    public XmlObjectVector<nameElement> MESSAGING_TYPE;
    public XmlObjectVector<nameElement> PORT;
    public XmlObjectVector<nameElement> QUEUE_MANAGER;
    public XmlObjectVector<nameElement> CLIENT_CHANNEL;}
