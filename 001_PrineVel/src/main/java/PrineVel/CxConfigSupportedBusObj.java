package PrineVel;

import PrineVel.dom.Element;

import org.w3c.dom.Node;

/**
 * A business object a connector supports, as listed in the
 * supportedBusinessObjects section of its configuration: its name,
 * whether it must be mapped, and the message id of its messages.
 */
public class CxConfigSupportedBusObj
{
    /**
     * Element names of the configuration; childText matches them by local name.
     */
    static final String BO_DETAILS = "boDetails";
    private static final String NAME = "name";
    private static final String IS_MAPPING_REQUIRED = "isMappingRequired";
    private static final String MSG_ID = "msgId";

    private final String name;
    private final String msgId;
    private final boolean mappingRequired;

    public CxConfigSupportedBusObj(String name)
    {
        this(name, null, false);
    }

    public CxConfigSupportedBusObj(String name, String msgId, boolean mappingRequired)
    {
        this.name = name;
        this.msgId = msgId;
        this.mappingRequired = mappingRequired;
    }

    /** Reads a boDetails element of the configuration. */
    public CxConfigSupportedBusObj(org.w3c.dom.Element boDetails)
    {
        // A missing child gives null, and a missing or non-true isMappingRequired gives false.
        this(childText(boDetails, NAME), childText(boDetails, MSG_ID),
             "true".equalsIgnoreCase(childText(boDetails, IS_MAPPING_REQUIRED)));
    }

    private static String childText(org.w3c.dom.Element e, String localName)
    {
        // Only direct children count; the first match wins and its text is trimmed.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof org.w3c.dom.Element && localName.equals(n.getLocalName()))
                return n.getTextContent().trim();
        return null;
    }

    public String getName()
    {
        return name;
    }

    /** The name, as the standalone agent names the business object's file. */
    public String toString()
    {
        return name;
    }

    public String getMsgId()
    {
        return msgId;
    }

    public boolean isMappingRequired()
    {
        return mappingRequired;
    }

    /** Appends the boDetails element of the business object to the parent. */
    public void appendTo(Element parent)
    {
        Element details = parent.createElement(BO_DETAILS, parent.getNamespace());
        details.addContent(parent.createElement(NAME, parent.getNamespace()).setText(name));
        details.addContent(parent.createElement(IS_MAPPING_REQUIRED, parent.getNamespace())
                           .setText(String.valueOf(mappingRequired)));
        // msgId is left out when null, so reading the element back gives null again.
        if (msgId != null)
            details.addContent(parent.createElement(MSG_ID, parent.getNamespace()).setText(msgId));
        parent.addContent(details);
    }
}
