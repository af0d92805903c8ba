package Server.RepositoryServices;

import PrideTia.IReposAttributePOA;

/**
 * CORBA servant for one attribute of a property; every call goes to the ReposAttribute. Null
 * strings are returned as empty ones, since a CORBA string cannot be null.
 */
public class IdlReposAttribute extends IReposAttributePOA
{
    private ReposAttribute attribute;

    public IdlReposAttribute(ReposAttribute attribute) {
        this.attribute = attribute;
    }

    /**
     * The name can only be read here; this servant has no setter for it.
     */
    public String Iname() {
        String s = attribute.getAttributeName();
        return s == null ? "" : s;
    }

    /**
     * IattrType, Ivalue and Idescription are overloaded getter and setter pairs, the way IDL
     * attributes map to Java.
     */
    public int IattrType() {
        return attribute.getAttrType();
    }

    public void IattrType(int arg) {
        attribute.setAttrType(arg);
    }

    public String Ivalue() {
        String s = attribute.getAttributeValue();
        return s == null ? "" : s;
    }

    public void Ivalue(String arg) {
        attribute.setAttributeValue(arg);
    }

    public String Idescription() {
        String s = attribute.getDescription();
        return s == null ? "" : s;
    }

    public void Idescription(String arg) {
        attribute.setDescription(arg);
    }
}
