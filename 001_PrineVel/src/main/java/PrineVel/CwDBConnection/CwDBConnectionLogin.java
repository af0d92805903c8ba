/*
 * Holds the connection name, JDBC URL, user name and password of one database login, with equality
 * and hashing defined on the URL and user name alone so that instances can serve as map keys. The
 * copy constructor backs clone, and the three-argument equalsLogin builds on the two-argument form
 * by also requiring a stored, matching password. Every field can be changed through a setter, so a
 * login whose URL or user name changes after it is used as a key no longer hashes as it did when
 * inserted.
 */
package PrineVel.CwDBConnection;

import java.io.Serializable;

/**
 * CwDBConnectionLogin contains database login information.
 * It is used internally as a key to manage multiple
 * database connection pools.
 */

public class CwDBConnectionLogin implements Serializable, Cloneable {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    private static final long serialVersionUID = 1L;

    private String m_connName;
    private String m_jdbcURL;
    private String m_username;
    private String m_password;

    public CwDBConnectionLogin() {
        this(null, null, null, null);
    }

    public CwDBConnectionLogin(String jdbcURL, String username) {
        this(null, jdbcURL, username, null);
    }

    public CwDBConnectionLogin(CwDBConnectionLogin login) {
        this(login.m_connName, login.m_jdbcURL, login.m_username, login.m_password);
    }

    public CwDBConnectionLogin(String connName, String jdbcURL, String username, String password) {
        m_connName = connName;
        m_jdbcURL = jdbcURL;
        m_username = username;
        m_password = password;
    }

    /**
     * The returned copy comes from the copy constructor, so it carries the same four field values;
     * the object made by super.clone() is discarded, and null is returned only if that call
     * throws.
     */
    public Object clone() {
        try {
            super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
        return new CwDBConnectionLogin(this);
    }

    /**
     * Only the URL and user name feed the hash, each counted as 0 when null, which matches equals,
     * since it also ignores connection name and password.
     */
    public int hashCode() {
        return ((m_jdbcURL == null) ? 0 : m_jdbcURL.hashCode()) << 8 + ((m_username == null) ? 0 : m_username.hashCode());
    }

    public boolean equals(Object obj) {
        if (obj instanceof CwDBConnectionLogin) {
            CwDBConnectionLogin loginInfo = (CwDBConnectionLogin)obj;
            return equalsLogin(loginInfo.getJdbcURL(), loginInfo.getUsername());
        } else {
            return false;
        }
    }

    /**
     * A null stored field matches only a null argument, and non-null fields are compared with
     * String.equals. For example, a login with URL null and user "app" matches (null, "app") but
     * not ("jdbc:x", "app").
     */
    public boolean equalsLogin(String jdbcURL, String username) {
        if (m_jdbcURL == null || m_username == null) {
            if (m_jdbcURL == null && m_username == null) {
                return (jdbcURL == null && username == null);
            } else if (m_jdbcURL == null) {
                return (jdbcURL == null && m_username.equals(username));
            } else if (m_username == null) {
                return (username == null && m_jdbcURL.equals(jdbcURL));
            }
            return false;
        }

        return (m_jdbcURL.equals(jdbcURL) && m_username.equals(username));
    }

    /**
     * A login with no stored password never matches, even when the given password is also null;
     * otherwise URL, user name and password must all match.
     */
    public boolean equalsLogin(String jdbcURL, String username, String password) {
        if (!equalsLogin(jdbcURL, username)) return false;
        if (m_password != null) {
            return m_password.equals(password);
        } else {
            return false;
        }
    }

    public String getConnName() {
        return m_connName;
    }

    public String getJdbcURL() {
        return m_jdbcURL;
    }

    public String getUsername() {
        return m_username;
    }

    public String getPassword() {
        return m_password;
    }

    public void setConnName(String connName) {
        m_connName = connName;
    }

    public void setJdbcURL(String jdbcURL) {
        m_jdbcURL = jdbcURL;
    }

    public void setUsername(String username) {
        m_username = username;
    }

    public void setPassword(String password) {
        m_password = password;
    }
}
