package PrineVel.Connectors;

import PrineVel.CxProperty;
import PrineVel.Exceptions.XMLException;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Brings the properties of a connector written by an older version up to
 * the standard properties of this one, and converts flat name/value
 * attributes into CxProperty objects and property documents.  Attribute
 * type 8 marks an encrypted value.
 */
public class ConnUpgradeTemplate
{
    public static final int ENCRYPTED_TYPE = 8;

    /** Renamed attributes: old name, new name, default value. This version renames none. */
    private static final String[][] ATTRS_TO_UPDATE = new String[0][3];

    /** Attributes that are no longer used. This version drops none. */
    private static final String[] ATTRS_TO_DELETE = new String[0];

    public static boolean isStandardProperty(String name)
    {
        return ConnectorConstants.isStandardProperty(name);
    }

    /** Tells whether the controller uses the standard property. */
    public static boolean isControllerEndProp(String name)
    {
        String[] p = ConnectorConstants.standardProperty(name);
        // Column 2 of a standard property row holds its location letter; only C means the
        // controller.
        return p != null && p[2].equals("C");
    }

    /** Tells whether the agent uses the standard property. */
    public static boolean isAppEndProp(String name)
    {
        String[] p = ConnectorConstants.standardProperty(name);
        // Every standard property not marked C counts as the agent's, the L rows included; unknown
        // names are neither.
        return p != null && !p[2].equals("C");
    }

    public static String[][] getAllAttrsToUpdateForUpgrade()
    {
        // The shared array is returned, not a copy.
        return ATTRS_TO_UPDATE;
    }

    public static String[] getAllAttrsToDeleteForUpgrade()
    {
        return ATTRS_TO_DELETE;
    }

    /** Returns the standard properties a connector must have: name and default value. */
    public static String[][] getAllAttrsToAddForUpgrade(String connectorName)
    {
        String[][] all = ConnectorConstants.STANDARD_PROPERTIES;
        // Only name and default are copied, so callers get no location column and new rows instead
        // of the table's own.
        String[][] add = new String[all.length][2];
        for (int i = 0; i < all.length; i++) {
            add[i][0] = all[i][0];
            add[i][1] = all[i][1];
        }
        return add;
    }

    /** Makes the property of a name and plain value; type 8 makes it encrypted. */
    public static CxProperty toPropertyObject(String name, String value, int type)
    {
        CxProperty p = new CxProperty(name, value);
        // Any type other than 8 gives a plain property.
        p.setEncryptionFlag(type == ENCRYPTED_TYPE);
        String[] std = ConnectorConstants.standardProperty(name);
        // Names not in the table count as agent properties, only L rows as local configuration,
        // and none as a framework property; e.g. AdminInQueue gives 2 | 1 = 3,
        // ControllerTraceLevel 0, an unknown name 2.
        p.setLocation(ConnectorConstants.coculateLocation(std == null || !std[2].equals("C"),
                                                         std != null && std[2].equals("L"), false));
        return p;
    }

    /**
     * Converts the attributes of a connector, renamed and completed with
     * the standard properties it lacks, into properties.
     */
    public static CxProperty[] upgradeToCxPropertyObject(String connectorName, String[] names,
                                                         String[] values, Integer[] types)
    {
        List props = new ArrayList();
        Set seen = new HashSet();
        for (int i = 0; i < names.length; i++) {
            String name = upgradedName(names[i]);
            // The first value of a name wins; later duplicates, including names that map to the
            // same new name, are dropped.
            if (name == null || !seen.add(name))
                continue;
            // values and types are read at the index of names, so they must be at least as long as
            // names; a null type counts as 0.
            props.add(toPropertyObject(name, values[i], types[i] == null ? 0 : types[i].intValue()));
        }
        String[][] add = getAllAttrsToAddForUpgrade(connectorName);
        for (int i = 0; i < add.length; i++)
            if (seen.add(add[i][0]))
                props.add(toPropertyObject(add[i][0], add[i][1], 0));
        return (CxProperty[]) props.toArray(new CxProperty[props.size()]);
    }

    /** Returns the name an attribute has now, null for a dropped one. */
    private static String upgradedName(String name)
    {
        // Deletion is checked before renaming, so a name in both lists is dropped.
        for (int i = 0; i < ATTRS_TO_DELETE.length; i++)
            if (ATTRS_TO_DELETE[i].equals(name))
                return null;
        for (int i = 0; i < ATTRS_TO_UPDATE.length; i++)
            if (ATTRS_TO_UPDATE[i][0].equals(name))
                return ATTRS_TO_UPDATE[i][1];
        return name;
    }

    /**
     * Writes the upgraded attributes as a property document with standard
     * and user sections; encrypted values are encrypted by the key.
     */
    public static String upgradeToXML(String connectorName, String[] names, String[] values,
                                      Integer[] types, String key) throws XMLException
    {
        CxPropertyXMLDocHandler doc = new CxPropertyXMLDocHandler();
        // The key is set before any property is added, so it is in place for encrypted values.
        doc.setKey(key);
        // Both sections must exist before properties are placed under getStd or getUser.
        doc.setXMLDoc("<properties><std_properties/><user_properties/></properties>");
        CxProperty[] props = upgradeToCxPropertyObject(connectorName, names, values, types);
        for (int i = 0; i < props.length; i++)
            doc.addPropElement(isStandardProperty(props[i].getName()) ? doc.getStd() : doc.getUser(),
                               props[i].getName(), props[i]);
        return doc.getXMLDoc();
    }
}
