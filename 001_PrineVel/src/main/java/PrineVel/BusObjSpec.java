package PrineVel;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.dom.DOMException;
import PrineVel.xbom.model.BusObjSpecAttribute;
import PrineVel.xbom.model.BusObjSpecDefinition;

import java.util.Iterator;
import java.util.Vector;

/**
 * The definition of a business object type: its attributes, its verbs,
 * the application specific text, the handler that runs its verbs in a
 * connector, and the parent type it is derived from.
 * <p>
 * Fields are set in processFromStringMessage, which runs inside the super
 * constructor, so none of them has an initializer.
 */
public class BusObjSpec extends CxObjectSpecBase
{
    /**
     * Written after the base fields and checked on read, so a text that is not a BusObjSpec fails
     * at the marker instead of being misread.
     */
    protected static String SPEC_MARKER = "BusObjSpec";

    private String appText;
    private Vector verbs;
    private BOHandlerInterface verbHandler;

    /** Name of the type this one is derived from, null for a base type. */
    private String parentName;

    /** Attribute of the parent that keys its children of this type. */
    private String parentKey;

    /** Attribute of this type that holds the parent's key. */
    private String myKey;

    protected BusObjSpec()
    {
        super();
        // Parent name and keys stay null here, which makes this a base type.
        verbs = new Vector();
        appText = "";
    }

    /** Restores a spec written by toStringMessage. */
    public BusObjSpec(StringMessage from) throws SerializationVersionFormatException
    {
        super(from);
    }

    /** Builds the spec of a business object definition. */
    public BusObjSpec(BusObjSpecDefinition defn) throws DOMException
    {
        super(defn);
        // A null text becomes empty, as in setAppText, so getAppText does not return null.
        appText = defn.getAppText() == null ? "" : defn.getAppText();
        verbs = new Vector(defn.getVerbs());
        Iterator it = defn.getAttributes().iterator();
        // Attributes are matched by position; definition attributes beyond attrList are ignored,
        // and a null getAttr keeps the attribute the super constructor built.
        for (int i = 0; it.hasNext() && i < attrList.length; i++) {
            CxObjectAttr full = ((BusObjSpecAttribute) it.next()).getAttr();
            if (full != null)
                attrList[i] = full;
        }
    }

    /** Describes the spec as a business object definition. */
    public BusObjSpecDefinition getBusObjSpecDefinition()
    {
        BusObjSpecDefinition defn = new BusObjSpecDefinition(getName(), String.valueOf(getVersion()));
        defn.setAppText(appText);
        for (int i = 0; i < verbs.size(); i++)
            defn.addVerb((BusObjVerb) verbs.elementAt(i));
        for (int i = 0; i < attrList.length; i++)
            defn.addAttribute(new BusObjSpecAttribute(attrList[i], i));
        return defn;
    }

    public String getAppText()
    {
        return appText;
    }

    protected void setAppText(String text)
    {
        appText = text == null ? "" : text;
    }

    protected void addVerb(BusObjVerb verb)
    {
        verbs.addElement(verb);
    }

    private BusObjVerb findVerb(String verbName)
    {
        for (int i = 0; i < verbs.size(); i++) {
            BusObjVerb v = (BusObjVerb) verbs.elementAt(i);
            // Verb names match without regard to case; if a name appears twice, the first verb
            // wins.
            if (v.getVerb().equalsIgnoreCase(verbName))
                return v;
        }
        return null;
    }

    public boolean isVerbSupported(String verbName)
    {
        // A null name is answered false without a search.
        return verbName != null && findVerb(verbName) != null;
    }

    /** Returns the application specific text of the verb, null for an unknown verb. */
    public String getVerbAppText(String verbName)
    {
        BusObjVerb v = findVerb(verbName);
        return v == null ? null : v.getAppSpecificText();
    }

    public BusObjVerb[] getVerbList()
    {
        // The array is new on each call, but the verb objects in it are the spec's own.
        return (BusObjVerb[]) verbs.toArray(new BusObjVerb[verbs.size()]);
    }

    public BusObjVerb[] getSupportedVerbs()
    {
        return getVerbList();
    }

    public BOHandlerInterface getVerbHandler()
    {
        return verbHandler;
    }

    public void setVerbHandler(BOHandlerInterface handler)
    {
        verbHandler = handler;
    }

    public String getParentKey()
    {
        return parentKey;
    }

    public String getMyKey()
    {
        return myKey;
    }

    /**
     * Returns the spec the given one is derived from, or the given spec
     * itself where it is a base type.
     */
    public BusObjSpec getParentSpec(BusObjSpec spec) throws BusObjSpecNameNotFoundException
    {
        // Reads the parentName of the argument, not of this spec, so any spec can be asked through
        // any instance.
        if (spec.parentName == null)
            return spec;
        // Looked up by name alone; no version is given.
        BusObjSpec parent = CxContext.getSpecDir().find(spec.parentName);
        if (parent == null)
            throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(64, 6,
                CxVersion.LATESTVERSION.toString(), spec.parentName));
        return parent;
    }

    /** Returns the name of the base type this type derives from, its own name for a base type. */
    public String getBaseType() throws BusObjSpecNameNotFoundException
    {
        BusObjSpec spec = this;
        // Climbs one parent per step until a spec is its own parent; e.g. C derived from B derived
        // from A gives A. A parent missing from the directory throws.
        for (BusObjSpec parent = getParentSpec(spec); parent != spec; parent = getParentSpec(spec))
            spec = parent;
        return spec.getName();
    }

    private static void put(StringMessage to, String value)
    {
        // Null is written as NULL_MARKER so that get can turn it back into null.
        to.appendField(value == null ? NULL_MARKER : value);
    }

    private static String get(StringMessage from) throws SerializationVersionFormatException
    {
        String s = from.nextToken();
        return NULL_MARKER.equals(s) ? null : s;
    }

    /** Writes the spec: the attributes, then the verbs, keys and attribute properties. */
    protected void processToStringMessage(StringMessage to)
    {
        super.processToStringMessage(to);
        // The field order here must match processFromStringMessage exactly: marker, text, parent
        // name, parent key, own key, verb count, verb pairs, then the properties of each
        // attribute.
        to.appendField(SPEC_MARKER);
        put(to, appText);
        put(to, parentName);
        put(to, parentKey);
        put(to, myKey);
        to.appendField(String.valueOf(verbs.size()));
        for (int i = 0; i < verbs.size(); i++) {
            BusObjVerb v = (BusObjVerb) verbs.elementAt(i);
            put(to, v.getVerb());
            put(to, v.getAppSpecificText());
        }
        for (int i = 0; i < attrList.length; i++) {
            // Properties are read back by PROPERTY_NAMES, so getPropertyValues must give one value
            // per name, in that order.
            String[] props = attrList[i].getPropertyValues();
            for (int j = 0; j < props.length; j++)
                put(to, props[j]);
        }
    }

    protected void processFromStringMessage(StringMessage from) throws SerializationVersionFormatException
    {
        super.processFromStringMessage(from);
        // Created before any read, because this runs before the constructors of this class could
        // set it.
        verbs = new Vector();
        String marker = from.nextToken();
        if (!SPEC_MARKER.equals(marker))
            throw new SerializationVersionFormatException(CxContext.msgs.generateMsg(4, 6, SPEC_MARKER, marker));
        appText = get(from);
        // An absent text becomes empty, as in the other constructors.
        if (appText == null)
            appText = "";
        parentName = get(from);
        parentKey = get(from);
        myKey = get(from);
        int n = Integer.parseInt(from.nextToken());
        for (int i = 0; i < n; i++) {
            // The verb name is read before its text; the two get calls must stay in this order.
            String verb = get(from);
            verbs.addElement(new BusObjVerb(verb, get(from)));
        }
        for (int i = 0; i < attrList.length; i++)
            for (int j = 0; j < CxObjectAttr.PROPERTY_NAMES.length; j++)
                attrList[i].setProperty(CxObjectAttr.PROPERTY_NAMES[j], get(from));
    }
}
