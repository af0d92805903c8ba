package PrineVel;

import PrineVel.Exceptions.EncryptionException;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;
import PrineVel.dom.Element;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

/**
 * One section (subsystem) of a configuration: its attributes by name.
 * Each attribute is a CxProperty; the values of an encrypted one are kept
 * encrypted with the key of the configuration, so getAttrValue gives them
 * in plain text and getAttrValue(name, true) as stored.  Sections read
 * from XML also keep the elements they were read from, and the
 * supportedBusinessObjects section keeps its business objects.
 */
public class CxConfigObject
{
    private String name;
    private final CxConfig owner;
    /**
     * Attributes by name in insertion order, so getAttrs lists them as read or set.
     */
    private final Map attrs = new LinkedHashMap();
    /**
     * Elements the attributes were read from, plus the section element under the section's own
     * name.
     */
    private final Map elements = new HashMap();
    private final Map supportedBOs = new LinkedHashMap();
    /**
     * Set when a value marked encrypted was found in plain text while reading.
     */
    private boolean encryptionRequired;

    /**
     * With no owner the key comes from CxContext.config.
     */
    public CxConfigObject(String name)
    {
        this.name = name;
        this.owner = null;
    }

    /** Makes the section of a property element; its nested properties become the attributes. */
    public CxConfigObject(CxProperty section, CxConfig owner)
    {
        this.name = section.getName();
        this.owner = owner;
        CxProperty[] kids = section.getAllChildProps();
        // A section with no child properties gets no attributes.
        for (int i = 0; kids != null && i < kids.length; i++)
            setAttrNameValueFromProperty(kids[i]);
    }

    public CxConfigObject(Element section, CxConfig owner)
    {
        this(section, owner, false);
    }

    /**
     * Reads a section element: property elements become attributes, other
     * child elements attributes holding their text.  Values marked
     * encrypted that the key cannot decrypt were written in plain text;
     * they are encrypted now and isEncriptionRequired tells the file must
     * be written again.  The section that holds the key (isKeySection) is
     * read as it is.
     */
    public CxConfigObject(Element section, CxConfig owner, boolean isKeySection)
    {
        this.name = section.getName();
        this.owner = owner;
        org.w3c.dom.Element dom = section.getDOMElement();
        // Kept under the section name so that getPropertyElement can return the section itself.
        elements.put(name, dom);
        CxPropertyXMLDocHandler propHandle = new CxPropertyXMLDocHandler();
        for (Node n = dom.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof org.w3c.dom.Element))
                continue;
            org.w3c.dom.Element c = (org.w3c.dom.Element) n;
            // Without a namespace-aware parse the local name is null, so the node name is used.
            String local = c.getLocalName() == null ? c.getNodeName() : c.getLocalName();
            if (local.equals("property")) {
                CxProperty p = propHandle.Element2Property(c, false);
                // The key section holds the key itself, so its values are not checked against the
                // key.
                if (!isKeySection && p.getEncryptionFlag())
                    encryptIfPlain(p);
                attrs.put(p.getName(), p);
                elements.put(p.getName(), c);
            } else if (local.equals(CxConfigSupportedBusObj.BO_DETAILS)) {
                CxConfigSupportedBusObj bo = new CxConfigSupportedBusObj(c);
                supportedBOs.put(bo.getName(), bo);
                // The business object also gets an attribute holding its name, so getSize,
                // getAttrs and removeAttrNameValue count it.
                attrs.put(bo.getName(), new CxProperty(bo.getName(), bo.getName()));
            } else {
                // Any other child becomes an attribute of its trimmed text, which includes the
                // text of nested elements.
                attrs.put(local, new CxProperty(local, c.getTextContent().trim()));
                elements.put(local, c);
            }
        }
    }

    private String key()
    {
        // Null when neither the owner nor CxContext.config is set.
        CxConfig cfg = owner != null ? owner : CxContext.config;
        return cfg == null ? null : cfg.getFileKey(true);
    }

    private static String[] strings(CxProperty p)
    {
        String[] s = p.getStringValues();
        // An empty array stands for a property with no values.
        return s == null ? new String[0] : s;
    }

    /** Encrypts the values of the property that the key cannot decrypt. */
    private void encryptIfPlain(CxProperty p)
    {
        String key = key();
        String[] values = strings(p);
        CxEncryptJavaInterface enc = new CxEncryptJavaInterface();
        for (int i = 0; i < values.length; i++) {
            // A value counts as plain when decrypting it throws anything; a value the key decrypts
            // is left as stored.
            try {
                enc.decrypt(values[i], key);
            } catch (Exception e) {
                try {
                    values[i] = enc.encrypt(values[i], key);
                    encryptionRequired = true;
                } catch (EncryptionException ee) {
                    // A value that cannot be encrypted stays as read, and encryptionRequired is
                    // not set for it.
                    CxContext.log.logMsg(ee.getMessage());
                }
            }
        }
        p.setValues(values);
    }

    /** Returns a copy of the property with the values of an encrypted one in plain text. */
    private CxProperty plain(CxProperty p, String key)
    {
        // An unencrypted property comes back as it is, not copied.
        if (!p.getEncryptionFlag())
            return p;
        String[] values = strings(p);
        CxEncryptJavaInterface enc = new CxEncryptJavaInterface();
        for (int i = 0; i < values.length; i++) {
            try {
                values[i] = enc.decrypt(values[i], key);
            } catch (EncryptionException e) {
                // A value that fails to decrypt stays as stored in the copy.
                if (CxContext.log != null)
                    CxContext.log.logMsg(e.getMessage());
            }
        }
        // The copy has no element; the stored property keeps its encrypted values.
        CxProperty copy = new CxProperty(p.getName(), (org.w3c.dom.Element) null);
        copy.setValues(values);
        copy.setEncryptionFlag(true);
        return copy;
    }

    /** Stores the property with the values of an encrypted one encrypted by the key. */
    private void putEncrypted(CxProperty p, String key)
    {
        if (p.getEncryptionFlag()) {
            String[] values = strings(p);
            CxEncryptJavaInterface enc = new CxEncryptJavaInterface();
            for (int i = 0; i < values.length; i++) {
                try {
                    // A value that fails to encrypt is logged and kept as given.
                    values[i] = enc.encrypt(values[i], key);
                } catch (EncryptionException e) {
                    if (CxContext.log != null)
                        CxContext.log.logMsg(e.getMessage());
                }
            }
            CxProperty copy = new CxProperty(p.getName(), (org.w3c.dom.Element) null);
            copy.setValues(values);
            copy.setEncryptionFlag(true);
            p = copy;
        }
        attrs.put(p.getName(), p);
    }

    private CxProperty get(String attrName) throws CxConfigException
    {
        CxProperty p = (CxProperty) attrs.get(attrName);
        // Message 12 of type 6 names the attribute and the section.
        if (p == null)
            throw new CxConfigException(CxContext.msgs.generateMsg(12, 6, attrName, name));
        return p;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /** Returns the names of the attributes. */
    public Enumeration getAttrs()
    {
        // A copy of the names, so attributes may be added or removed while walking.
        return Collections.enumeration(new java.util.ArrayList(attrs.keySet()));
    }

    public int getSize()
    {
        return attrs.size();
    }

    /** Tells whether values read from XML had to be encrypted. */
    public boolean isEncriptionRequired()
    {
        return encryptionRequired;
    }

    /** Returns the value in plain text: an encrypted attribute comes decrypted. */
    public String getAttrValue(String attrName) throws CxConfigException
    {
        return getAttrValue(attrName, false);
    }

    /** With plainOption the value comes as stored: encrypted for an encrypted attribute. */
    public String getAttrValue(String attrName, boolean plainOption) throws CxConfigException
    {
        CxProperty p = get(attrName);
        // Only the first value; further values of a multi-valued attribute are not returned.
        return plainOption || !p.getEncryptionFlag() ? p.getFirstValue() : plain(p, key()).getFirstValue();
    }

    public boolean isEncrypted(String attrName) throws CxConfigException
    {
        return get(attrName).getEncryptionFlag();
    }

    /** Returns the attribute with plain values, null if there is none. */
    public CxProperty getCxProperty(String attrName)
    {
        CxProperty p = (CxProperty) attrs.get(attrName);
        return p == null ? null : plain(p, key());
    }

    public CxProperty getAttrValueAsCxProperty(String attrName) throws CxConfigException
    {
        return plain(get(attrName), key());
    }

    /** Stores a property with plain values; an encrypted one is encrypted by the key. */
    public void setCxProperty(CxProperty p)
    {
        putEncrypted(p, key());
    }

    public void setAttrNameValue(String attrName, String value)
    {
        // Replaces any attribute of the name; the value does not pass through the key.
        attrs.put(attrName, new CxProperty(attrName, value));
    }

    /** Stores a plain value, encrypting it by the key when encrypt is set. */
    public void setEncryptAttrNameValue(String attrName, String value, boolean encrypt)
    {
        CxProperty p = new CxProperty(attrName, value);
        p.setEncryptionFlag(encrypt);
        putEncrypted(p, key());
    }

    /** Stores a value that is already encrypted, marked as encrypted or not. */
    public void setEncryptedAttrNameValue(String attrName, String value, boolean encrypted)
    {
        CxProperty p = new CxProperty(attrName, value);
        p.setEncryptionFlag(encrypted);
        // Unlike setEncryptAttrNameValue this stores the value as given, without the key.
        attrs.put(attrName, p);
    }

    /** Stores a property as read from XML, its values as they were stored. */
    public void setAttrNameValueFromProperty(CxProperty p)
    {
        attrs.put(p.getName(), p);
    }

    /** Stores a property whose encrypted values were encrypted by another key. */
    public void setAttrNameValueFromPropertyWitNewKey(CxProperty p, String newKey)
    {
        // Decrypts by newKey, then encrypts by this configuration's key; an unencrypted property
        // is stored as given.
        putEncrypted(plain(p, newKey), key());
    }

    public void removeAttrNameValue(String attrName)
    {
        // Removes the attribute together with its element and any business object of the name.
        attrs.remove(attrName);
        elements.remove(attrName);
        supportedBOs.remove(attrName);
    }

    /**
     * Tells whether the other section has the same attributes with the
     * same plain values; this section's encrypted values are decrypted by
     * myKey, the other's by otherKey.
     */
    public boolean compare(CxConfigObject other, String myKey, String otherKey)
    {
        // The same attribute names are required; their order does not matter.
        if (!attrs.keySet().equals(other.attrs.keySet()))
            return false;
        for (Iterator it = attrs.keySet().iterator(); it.hasNext(); ) {
            Object n = it.next();
            // Values are compared in plain text, so the same value under different keys compares
            // equal.
            String[] a = strings(plain((CxProperty) attrs.get(n), myKey));
            String[] b = strings(plain((CxProperty) other.attrs.get(n), otherKey));
            if (!java.util.Arrays.equals(a, b))
                return false;
        }
        return true;
    }

    /**
     * Returns the element an attribute (or, by the section name, the
     * section) was read from; for attributes set otherwise a new element
     * holding the value.
     */
    public org.w3c.dom.Element getPropertyElement(String attrName)
    {
        org.w3c.dom.Element e = (org.w3c.dom.Element) elements.get(attrName);
        if (e != null)
            return e;
        try {
            // A new element in its own new document on each call; changes to it are not kept in
            // the section.
            org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            e = doc.createElement(attrName);
            CxProperty p = (CxProperty) attrs.get(attrName);
            // An unknown name gives an empty element.
            if (p != null)
                e.setTextContent(p.getFirstValue());
            return e;
        } catch (javax.xml.parsers.ParserConfigurationException ex) {
            throw new IllegalStateException(ex.toString());
        }
    }

    /** Sets the supported business objects from a list of names separated by commas. */
    public void setSupportedBOs(String names)
    {
        // Commas and semicolons both separate; null gives no objects.
        StringTokenizer st = new StringTokenizer(names == null ? "" : names, ",;");
        while (st.hasMoreTokens()) {
            String n = st.nextToken().trim();
            // Blank names are skipped; existing objects stay, and a repeated name is replaced by
            // one with no msgId and mapping not required.
            if (n.length() > 0) {
                supportedBOs.put(n, new CxConfigSupportedBusObj(n));
                attrs.put(n, new CxProperty(n, n));
            }
        }
    }

    /** Returns the supported business object of the name, null if there is none. */
    public CxConfigSupportedBusObj getSupportedBO(String boName)
    {
        return (CxConfigSupportedBusObj) supportedBOs.get(boName);
    }

    public CxConfigSupportedBusObj[] getAllSupportedBOs()
    {
        // Listed in the order the objects were added.
        return (CxConfigSupportedBusObj[]) supportedBOs.values().toArray(new CxConfigSupportedBusObj[supportedBOs.size()]);
    }
}
