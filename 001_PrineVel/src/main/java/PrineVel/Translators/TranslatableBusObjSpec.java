/*
 * Lets a parser fill in a spec's name, version, text, attributes and verbs one at a time.
 * Attributes go into the inherited array and the name-to-index map together, so the two stay in
 * step.
 */
package PrineVel.Translators;

import PrineVel.BusObjSpec;
import PrineVel.BusObjVerb;
import PrineVel.CxHashMap;
import PrineVel.CxObjectAttr;
import PrineVel.CxVersion;

/**
 * A business object spec built piece by piece while its definition is
 * parsed.
 */
public class TranslatableBusObjSpec extends BusObjSpec
{
    public TranslatableBusObjSpec()
    {
        super();
        // Starting from empty structures lets appendAttribute copy and put without null checks.
        attrList = new CxObjectAttr[0];
        attrList_in_HashMap = new CxHashMap();
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setVersion(CxVersion version)
    {
        myVer = version;
    }

    public void setAppText(String text)
    {
        super.setAppText(text);
    }

    /** Adds the attribute after the ones already there. */
    public void appendAttribute(TranslatableAttribute attr)
    {
        CxObjectAttr[] longer = new CxObjectAttr[attrList.length + 1];
        System.arraycopy(attrList, 0, longer, 0, attrList.length);
        longer[attrList.length] = attr;
        // The old length is the new attribute's index; with two attributes already there, the
        // third maps to 2.
        attrList_in_HashMap.put(attr.AttribName, Integer.valueOf(attrList.length));
        attrList = longer;
    }

    public void appendVerb(BusObjVerb verb)
    {
        addVerb(verb);
    }
}
