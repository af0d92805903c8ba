/*
 * Static JNDI helpers for an LDAP directory. authenticateAndCreatCtx performs a simple bind and
 * returns the DirContext that the two search methods take as their first argument. Both searches
 * cover the whole subtree under the given base. findPDN returns the names of matching entries.
 * findEntries prints each match and all its attribute values to standard output, masking
 * userPassword values.
 */
package Server.SecurityServices;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.naming.AuthenticationException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class CwAdminLdapHelper
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

  /**
   * Scope 2 is the subtree scope, and the attribute list "1.1" asks the server for no attributes,
   * so only entry names come back. Returns null, not an empty list, when nothing matches, so
   * callers must check for null before iterating.
   */
  public static List findPDN(DirContext ctx, String base, String target)
    throws NamingException
  {
    SearchControls scls = new SearchControls();
    scls.setSearchScope(2);
    scls.setReturningAttributes(new String[] { "1.1" });

    List returnCol = new ArrayList(2);

    NamingEnumeration results = ctx.search(base, target, scls);
    if (!results.hasMore()) {
      System.out.println(target + " is not found.");
      return null;
    }
    while (results.hasMore()) {
      SearchResult sr = (SearchResult)results.next();

      String dn = sr.getName();

      returnCol.add(dn);

      System.out.println(dn);
    }

    return returnCol;
  }

  /**
   * The bind happens inside the InitialDirContext constructor, so bad credentials show up there as
   * a NamingException thrown to the caller. SSL is used only when secure equals "true" ignoring
   * case, and any other value, null included, keeps a plain connection.
   */
  public static DirContext authenticateAndCreatCtx(String username, String password, String ldapURL, String secure)
    throws NamingException
  {
    Hashtable env = new Hashtable();
    env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");

    env.put("java.naming.provider.url", ldapURL);
    env.put("java.naming.security.authentication", "simple");

    if ("true".equalsIgnoreCase(secure)) {
      env.put("java.naming.security.protocol", "ssl");
    }

    env.put("java.naming.security.principal", username);
    env.put("java.naming.security.credentials", password);
    DirContext ctx = new InitialDirContext(env);
    return ctx; }

  /**
   * The target is wrapped as "(&(" + target + "))", so it must be a bare assertion: "uid=jdoe"
   * becomes "(&(uid=jdoe))". Results are capped at 100 entries. Every exception is printed here
   * rather than thrown, so the caller gets no signal of failure.
   */
  public static void findEntries(DirContext ctx, String target, String baseDN) {
    SearchControls cons = new SearchControls();
    cons.setSearchScope(2);
    cons.setCountLimit(100L);
    try
    {
      NamingEnumeration result = ctx.search(baseDN, "(&(" + target + "))", cons);

      if (!result.hasMore())
      {
        System.out.println("The person is not found.");
        return;
      }
      while (result.hasMore()) {
        SearchResult sr = (SearchResult)result.next();

        System.out.println(sr.getName());
        NamingEnumeration attrs = sr.getAttributes().getAll();

        while (attrs.hasMore()) {
          Attribute attr = (Attribute)attrs.next();
          String attrId = attr.getID();
          Enumeration vals = attr.getAll();

          while (vals.hasMoreElements()) {
            Object o = vals.nextElement();
            // The attribute ID is compared ignoring case, and one masked line is printed for each
            // stored value.
            if (attrId.equalsIgnoreCase("userPassword"))
            {
              // password values are never printed
              System.out.println(attrId + ": ********");
              continue;
            }

            System.out.println(attrId + ": " + o);
          }
        }
      }
    }
    catch (AuthenticationException ae)
    {
      ae.printStackTrace();
    }
    catch (Exception e)
    {
      System.out.println(e.toString());
      e.printStackTrace();
    }
  }
}
