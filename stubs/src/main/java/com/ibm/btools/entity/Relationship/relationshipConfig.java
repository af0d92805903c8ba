package com.ibm.btools.entity.Relationship;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity relationshipConfig (the maker's own code, not to
 * be used): a relationship's settings.
 */
public class relationshipConfig extends XmlObject
{
    public PrimitiveXmlObject isStatic;
    public PrimitiveXmlObject isCached;
    public PrimitiveXmlObject state;
    public PrimitiveXmlObject isIdentity;
    public Database database;

    /** The database of a relationship. */
    public static class Database extends XmlObject
    {
        public String type;
        public PrimitiveXmlObject login;
        public Password password;
        public PrimitiveXmlObject jdbcUrl;

        public void setType(String type)
        {
            this.type = type;
        }

        public void setPassword(String password, boolean encrypted)
        {
            this.password = new Password();
            this.password.setValue(password);
            this.password.encrypted.setBoolValue(encrypted);
        }
    }

    /** A password, encrypted or not. */
    public static class Password extends XmlObject
    {
        public PrimitiveXmlObject encrypted;
    }
}
