package Server.SecurityServices;

import PrineVel.CxContext;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.security.WBIcrypto.SecurityConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * An implementation of CwAdminService using an LDAP server as user repository.
 */
public class CwAdminServiceLdapProvider extends CwAdminServiceBaseProvider {
    public static final String COPYRIGHT =
        "(C) Copyright Example Ltd 2004.";

	/**
	 * initLdap rewrites this to protocol:host:port. A later initLdap call, such as the reconnect
	 * in checkPassword, then parses it back to the same three parts and keeps the port.
	 */
	private String ldapUrl;
	private String amindDN = "";
    private String adminPwd = "";
    private String searchBase = ""; // the pdn to start searching user
    private String userNameAttr = "uid"; // uid attribute value is username
    private String searchFilter = null;
    private String defaultSearchFilter = SecurityConstants.defaultSearchCriteria;
    /**
     * Zero asks the server for no count limit. A negative value is never passed to the search
     * controls.
     */
    private long maxNumOfReturns = 0; // no limit
    private String ldapSSL = "false"; // default ssl is off
    private String trustStore = null; // trust store path for LDAP over SSL
    
	/**
	 * Index 2 must stay the user name attribute. The configuration constructor overwrites it; the
	 * connection constructor leaves it at uid.
	 */
	private String[] returningAttrs = {"cn", "sn", userNameAttr}; // attributes for getAllUsers
	
	private DirContext ctx;
	
	/** 
	 Empty constructor. The configuration for the LDAP server is read from the
	 security configuration.
	 */
    public CwAdminServiceLdapProvider() {
	    // This constructor does not connect. isProviderReady stays false until initLdap is called.
	    CxSecurityConfig securityConfig = CxContext.config.getSecurityConfig();
			
	    ldapUrl = securityConfig.get(SecurityConstants.ldapUrl);
	    amindDN = securityConfig.get(SecurityConstants.ldapUserDn);
	    adminPwd = securityConfig.get(SecurityConstants.ldapUserPassword);
	    searchBase = securityConfig.get(SecurityConstants.ldapUserbaseDN);
	    userNameAttr = securityConfig.get(SecurityConstants.ldapUserNameAttribute);
		
	    // Keeps the attribute list for getAllUsers in step with the configured user name
	    // attribute.
	    returningAttrs[2] = userNameAttr;
	    
		searchFilter = securityConfig.get(SecurityConstants.ldapSearchCriteria);

		String maxNumText = securityConfig.get(SecurityConstants.ldapMaxNumEntriesReturn);	
		try {
			// A missing or non-numeric value falls back to 0, meaning no limit.
			maxNumOfReturns = Long.valueOf(maxNumText).longValue();
		} catch (NumberFormatException n) {
			maxNumOfReturns = 0;
		}

		ldapSSL = securityConfig.get(SecurityConstants.ldapSSL);	

		trustStore = securityConfig.get("pathtokeystore");
 
	}    

    /** 
     Creates the provider using the given properties and connects to the LDAP server.
     
     @param adminId Directory administrator DN
     @param adminPwd Directory administrator password
     @param ldapUrl LDAP server URL
     @param ldapSSL "true" to use SSL
     @param trustStorePath Trust Store path
     @exception CwSecurityException
     */
    public CwAdminServiceLdapProvider(String adminId, String adminPwd, String ldapUrl, String ldapSSL, String trustStorePath) throws CwSecurityException {
		// Only connection settings are set here. searchBase stays empty and userNameAttr stays
		// uid, so user searches run from the directory context itself.
		this.ldapUrl = ldapUrl;
		this.amindDN = adminId;
		this.adminPwd = adminPwd;
		this.ldapSSL 	= ldapSSL;
		this.trustStore = trustStorePath;

		initLdap();
	    
    }
    
    /**
     * Initialize the Ldap context for current connection to LDAP server
     * @throws CwSecurityException
     */
	public void initLdap() throws CwSecurityException {
		StringTokenizer st = null;
		String protocol = null;
		String host = null;
		String port = null;

		st = new StringTokenizer(ldapUrl, ":");
		try {
			protocol = st.nextToken();
			host = st.nextToken();
			if (st.hasMoreTokens()) {
				port = st.nextToken();
			} else {
				// The standard ports are used: 636 with SSL, 389 without.
				if ("true".equalsIgnoreCase(ldapSSL)) {
					port = "636";
				} else {
					port = "389";
				}
			}
		} catch (NoSuchElementException n) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81141, 6));
		}
		// Only the ldap scheme is accepted, even with SSL on. SSL is chosen by ldapSSL, not by the
		// URL.
		if ("ldap".equalsIgnoreCase(protocol) != true) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81141, 6));
		}
		// The port only has to parse as an int; its value is not used.
		try {
			// validate the port number
			Integer.valueOf(port).intValue();
		} catch (NumberFormatException n) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81141, 6));
		}
		ldapUrl = protocol + ":" + host + ":" + port;
		if ("true".equalsIgnoreCase(ldapSSL)) {   		
			// Both a null path and the text "null", in any case, count as no trust store.
			if (trustStore == null || trustStore.equalsIgnoreCase("null")) {
				throw new CwSecurityException(CxContext.msgs.generateMsg(81140, 6));
			}
			// This is a JVM-wide system property, so it affects every SSL connection in the
			// process that relies on the default trust store.
			System.setProperty("javax.net.ssl.trustStore", trustStore);
		}
		try {
			// The field changes only if the bind succeeds. On failure, ctx keeps its previous
			// value, which is null on the first call.
			ctx = CwAdminLdapHelper.authenticateAndCreatCtx(amindDN, adminPwd, ldapUrl, ldapSSL);
		
		} catch (AuthenticationException a) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81129, 6,  a.toString()));
		} catch (NamingException n) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81164, 6, "create CwAdminServiceLdapProvider", amindDN, n.toString()));
		}
	}
    
    /**
     * Check whether the Ldap context has been initialized
     */
    public boolean isProviderReady() {
		if (ctx == null) {
			return false;
		}
		return true;
    }

	/**
	 * Authenticates a user against the LDAP server by binding with the user's DN.
	 * @param userName
	 * @param password
	 * @return true if the bind succeeded
	 */
	public boolean isUserAuthenticated(String userName, String password) throws NamingException, CwSecurityException {

		boolean result = false;

		// a bind without a password is an unauthenticated bind and proves nothing
		if (password == null || password.length() == 0) {
			return false;
		}

		// The user name is escaped so filter characters in it cannot widen the match.
		String filter = "(&(" + userNameAttr + "=" + escapeFilterValue(userName) + "))";

		// Names come back relative to searchBase, which is appended below to form the bind DN.
		List pdns = CwAdminLdapHelper.findPDN(ctx, searchBase, filter);

		if (pdns == null || pdns.isEmpty()){
			return false;
		}
		// Several entries for one name are an error rather than a failed login.
		if (pdns.size() > 1) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81127, 6,
									 userNameAttr, userName));
		}

		String dn = (String)pdns.get(0);
		String fullDn = dn + "," + searchBase;
		System.out.println("Authenticating user: " + fullDn);
		try {
			// This local context shadows the field, so the shared admin connection stays bound as
			// the administrator.
			DirContext ctx = null;
			ctx = CwAdminLdapHelper.authenticateAndCreatCtx(fullDn, password, ldapUrl, ldapSSL);
			if (ctx != null) {
				result = true;
				try {
					ctx.close();
				} catch (NamingException c) {
					// the bind already succeeded
				}
			}

		} catch (AuthenticationException a) {
			// Only rejected credentials become false. Other naming errors reach the caller, which
			// may reconnect and retry.
			result = false;
		}
		
		return result;
	}

	/**
	 * Escapes the special characters of an LDAP search filter value.
	 */
	private static String escapeFilterValue(String value) {
		// Each special character becomes a backslash and two hex digits. For example, "a*b("
		// becomes "a\2ab\28". Escaping works one character at a time, so an inserted backslash is
		// never escaped again.
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '*':
				sb.append("\\2a");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\0':
				sb.append("\\00");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
    
    /**
     This method creates the entry for a user in an LDAP server. The caller must 
     have the authority on the LDAP server to create the entry. If the entry for
     the specified user name already exists in the LDAP server, an exception
     will be thrown.
     
     @param userName User Name
     @param dn Distinguished name where this entry will be created
     @param cn Common name
     @param sn Short name
     @param password
	 @exception CwSecurityException
     */
    public void createUser (String userName, String dn, String cn, String sn, String password) 
    								throws CwSecurityException {
		if (isProviderReady() != true) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81165, 6, "createUser"));
		}
		// Blank or whitespace-only values are rejected, but accepted values are stored untrimmed.
		if (userName == null || userName.trim().length() == 0) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81123, 6, userNameAttr));
		}
		if (dn == null || dn.trim().length() == 0) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81123, 6, "dn"));
		}
		if (cn == null || cn.trim().length() == 0) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81123, 6, "cn"));
		}
		if (sn == null || sn.trim().length() == 0) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81123, 6, "sn"));
		}
		if (password == null || password.trim().length() == 0) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81123, 6, "password"));
		}

        // Uniqueness is checked only under searchBase, through the same filter used for lookups.
        CwUser user = getUser(userName);
        if (user != null){
            throw new CwSecurityException(CxContext.msgs.generateMsg(81124, 6, userNameAttr, userName));
        }
		BasicAttribute objclass = new BasicAttribute("objectclass");
		objclass.add("inetOrgPerson");
		Attributes attrs = new BasicAttributes();
		attrs.put(objclass);
		attrs.put(userNameAttr, userName);
		attrs.put("cn", cn);
		attrs.put("sn", sn);
		attrs.put("userPassword", password);
	
		// dn is the full distinguished name of the new entry
		try {
			ctx.createSubcontext(dn, attrs);
		} catch (NoPermissionException e) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81125, 6, "creatUser"));
		} catch (NamingException n) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81122, 6, "createUser", userName, n.toString()));
		}
    }
    
    /**
     This method returns a CwUser object for the given user name. If there is no 
     entry for this user name in the LDAP server, null will be returned. If entries
     for this user name are more than one in the LDAP server, an exception will be thrown.
     
     @param userName User Name
     @return CwUser the user having the specified user name
     @exception CwSecurityException
     */
    public CwUser getUser(String userName) throws CwSecurityException{
		if (isProviderReady() != true) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81165, 6, "getUser"));
		}
		CwUser user = null;
		SearchControls searchControls = new SearchControls();
		// The whole subtree below searchBase is searched.
		searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
	
		String filter = "(&(" + userNameAttr + "=" + escapeFilterValue(userName) + "))";
		try {
			NamingEnumeration results = ctx.search(searchBase, filter, searchControls);
			if (!results.hasMore()) {
				return null;
			}
			SearchResult si = (SearchResult) results.next();
			// the user name must identify a single entry
			if (results.hasMore()) {
				throw new CwSecurityException(CxContext.msgs.generateMsg(81121, 6, userName));
			}
			// The result name is relative to searchBase. For example, "uid=tuser" under
			// "ou=people,o=x" gives "uid=tuser,ou=people,o=x".
			String dn = si.getName();
			String fullDn = dn + "," + searchBase;
			Attributes attrs = si.getAttributes();
			String cn = (String)(attrs.get("cn")).get();
			String sn = (String)(attrs.get("sn")).get();	
			user = new CwUser(userName, fullDn, cn, sn);
	     
		} catch (NamingException n) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81122, 6, "getUser", userName, n.toString()));
		}
		return user;
	}
    
    /**
     Updating a user is not supported by this provider; it always throws.
     @param user the CwUser that is to be saved into repository
     @exception CwSecurityException
     */
    public void updateUser (CwUser user) throws CwSecurityException{
		throw new CwSecurityException(CxContext.msgs.generateMsg(81126, 6, "updateUser"));
    }
    
    /**
     This method deletes the entry for the given user in LDAP server.
     The guest user can not be deleted.
     @param userName username of the user whose entry is to be deleted from LDAP
     @exception CwSecurityException
     */
	public void deleteUser (String userName) throws CwSecurityException {
		if (isProviderReady() != true) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81165, 6, "deleteUser"));
		}

		// The guest check ignores case and runs before any directory lookup.
		if (userName.equalsIgnoreCase(SecurityConstants.guestUser)) {
			Vector msgArgs = new Vector(1);
			msgArgs.addElement(userName);
			throw new CwSecurityException(CxContext.msgs.generateMsg(81161, 6, msgArgs));
		}

		CwUser user = getUser(userName);
        if (user == null){
			Vector msgArgs = new Vector(1);
			msgArgs.addElement(userName);
            throw new CwSecurityException(msg.generateMsg(81040, 6, msgArgs));
        }
		// Deletion uses the full DN found by the lookup, not the user name.
		String dn = user.getDistinguishedName();
		try {
			ctx.destroySubcontext(dn);
		} catch (NoPermissionException e) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81125, 6, "deleteUser"));
		} catch (NamingException n) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81122, 6, "deleteUser", userName, n.toString()));
		}
    }
    
    /**
     This method will return an array of CwUser objects. It will find all the entries
     under the base distinguished name in LDAP server that match the search criteria.
     Only the attributes cn, sn and the user name attribute are read. If search criteria 
     is not specified in configuration, the default search filter will be used.
     Entries without the user name attribute are skipped.
     @return array of all users
     @throws CwSecurityException
     */
    public CwUser[] getAllUsers() throws CwSecurityException{
		if (isProviderReady() != true) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81165, 6, "getAllUsers"));
		}
		// The default replaces the field, so later calls reuse it without checking again.
		if (searchFilter == null || searchFilter.trim().length() == 0) {
			searchFilter = defaultSearchFilter;
		}
		SearchControls searchControls = new SearchControls();
		searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// A limit of 0 sets no cap. A negative value leaves the JNDI default, which is also 0.
		if (maxNumOfReturns >= 0) {
			searchControls.setCountLimit(maxNumOfReturns);
		}
		searchControls.setReturningAttributes (returningAttrs);

		List allUsers = new ArrayList();
		NamingEnumeration results;

		try {
			results = ctx.search(searchBase, searchFilter, searchControls);
			SearchResult si;
			CwUser user = null;
			Attribute myAtt = null;
			while (results.hasMore()) {
				si = (SearchResult) results.next();
				String dn = si.getName();
				String fullDn = dn + "," + searchBase;
				Attributes attrs = si.getAttributes();
				String cnAtt = (String)(attrs.get("cn")).get();
				String snAtt = (String)(attrs.get("sn")).get();
				myAtt =attrs.get(userNameAttr);
				// Entries matched by the filter but lacking the user name attribute are left out
				// of the result.
				if (myAtt == null){
					continue;
				}
				String usrName = (String)(myAtt.get());
				user = new CwUser(usrName, fullDn, cnAtt, snAtt);
				allUsers.add(user);
			} //end of while
		} catch (SizeLimitExceededException s) {
			// the configured maximum was reached; keep the entries read so far
		} catch (NamingException n) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81122, 6, "getAllUsers", "", n.toString()));
		}

		// The array holds users in the order the server returned them.
		int numRec = allUsers.size();
		CwUser[] cwuserArray  = new CwUser[numRec];
		for (int i=0; i<numRec; i++) {
			cwuserArray[i] = (CwUser)allUsers.get(i);
		} 
		return cwuserArray;    	
    }
    
	/**
	 Returns a list of user names of all the users in domain
	 @return String[] of names of all users
	 @throws CwSecurityException
	 */
    public String[] getAllUserNames() throws CwSecurityException{
		// The names come from getAllUsers, so the same filter, count limit and skipping rules
		// apply.
		CwUser[] allUsers = getAllUsers();
		String[] allUserNames = new String[allUsers.length];
		for (int i=0; i<allUsers.length; i++){
			allUserNames[i] = allUsers[i].getUserName();
		}
		return allUserNames;
    }

	/**
	 * Changes the password of the given user in the LDAP server.
	 */
	public void changePassword(String user, String newPwd)  throws CwSecurityException{		
		if (isProviderReady() != true) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81165, 6, "changePassword"));
		}
		
		// The lookup supplies the full DN that the modification needs.
		CwUser user1 = getUser(user);
		String dn = user1.getDistinguishedName();			

		BasicAttribute userPassword = new BasicAttribute("userPassword", newPwd);
		ModificationItem[] mods = new ModificationItem[1];
		// REPLACE drops every existing userPassword value and stores only the new one.
		mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, userPassword);
		try {
	        ctx.modifyAttributes(dn, mods);
	        
	        CxSecurityConfig securityConfig = CxContext.config.getSecurityConfig();
			String isRbacOn = securityConfig.getIsRBACOn();
			// When RBAC is on and the changed user is the server start user, the stored start
			// password is updated. This happens only if one is already stored. Success is logged
			// as 81166, failure as 81167.
			if (isRbacOn != null && "true".equalsIgnoreCase(isRbacOn)){ 
				// security is on
				String startServer = securityConfig.getServerStartUser();
				if(startServer != null && user.equalsIgnoreCase(startServer)) {
					// update the stored password of the server start user
					String oldStartServerPassword = securityConfig.getServerStartPassword();

					if( oldStartServerPassword != null) {
						Vector msgArgs = new Vector(1);
						msgArgs.add(user);
						boolean ok = securityConfig.setstartServerPassword(newPwd);
						if (ok) {
							logMsg("admin", CxContext.msgs.generateMsg(81166, 
    	                                2, msgArgs));
						} else {
							logMsg("admin", CxContext.msgs.generateMsg(81167,
                                        2, msgArgs));
						}
					}
				} 
			}	
 			
        } catch (NoPermissionException e) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81125, 6, "changePassword"));
		} catch (NamingException n) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81122, 6, "changePassword", user, n.toString()));
        } catch (Exception e) {
           System.out.println("change password failed"+e.toString());
        }
    }
	
	
    /**
     This method checks the password for a user in LDAP server. It returns 
     true if the password is same as the one for the user in LDAP server. It returns
     false otherwise.
     @param userName user name
     @param password user password
     @param useCache must be false; checking against a cache is not supported
     @return boolean whether the user is authenticated
     @exception CwSecurityException
     */
    public boolean checkPassword(String userName, String password, boolean useCache)
        throws CwSecurityException{
		if (isProviderReady() != true) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81165, 6, "checkPassword"));
		}
		if (useCache == true) {
			throw new CwSecurityException(CxContext.msgs.generateMsg(81128, 6));
		}
		// The guest account with the guest password is accepted without contacting the directory.
		if (SecurityConstants.guestUser.equalsIgnoreCase(userName) && 
			SecurityConstants.guestUserPwd.equalsIgnoreCase(password)){
				return true;
		}
		boolean result = false;
		boolean success = false;
		// A naming error on the first try triggers a reconnect through initLdap and exactly one
		// retry. A second naming error is wrapped as message 81122. An empty password always
		// yields false.
		try {
			result = isUserAuthenticated(userName, password);
			success = true;
		} catch(NamingException n) {
			// reconnect and try once more
			initLdap();
		}
		if (success == false) {
			try {
				result = isUserAuthenticated(userName, password);
			} catch(NamingException n) {
				throw new CwSecurityException(CxContext.msgs.generateMsg(81122, 6, "checkPassword", userName, n.toString()));
			}
		}
		return result;
    }
    
    // test method for ldap
	public static void main(String[] args) {
	    
		// Only these case numbers run. Numbers without a matching case do nothing.
		int[] cases = new int[]{
			3,7,8
		};

		for (int i=0;i<cases.length;i++) {
			try {
				test(cases[i]);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	private static void test (int testcase) throws CwSecurityException, NamingException{
		CwAdminServiceLdapProvider ldapSec = new CwAdminServiceLdapProvider(
						"cn=admin, ou=Dev, o=Example, c=us",
						"secret",
						"ldap://127.0.0.1",
						"true",
						"C:\\Program Files\\Example\\Java141\\jre\\lib\\security\\cacerts_ldap");

		switch (testcase) {
		case 1:
			ldapSec.createUser("osmith","cn=O Smith,cn=admin, ou=Dev, o=Example, c=us","K Smith","Smith","secret");
			break;
			
		case 2:
			CwUser user = ldapSec.getUser("ksmith");
			System.out.println(user);
			break;
			
		case 3:
			boolean result = ldapSec.checkPassword("tuser","secret", false);
			if (result == true) {
				System.out.println("This user is authenticated.");
			} else {
				System.out.println("This user is NOT authenticated.");
			}
			break;

		case 5:
			ldapSec.changePassword("jsmith","secret2");
			result = ldapSec.checkPassword("jsmith","secret2", false);
			if (result == true) {
				System.out.println("This user is authenticated.");
			} else {
				System.out.println("This user is NOT authenticated.");
			}	        
			break;

		case 6:
			ldapSec.deleteUser("msmith");
			break;

		case 7:
			System.err.println("<----------------- Testing getAllUsers() ----------------->");
			CwUser[] users = ldapSec.getAllUsers();
	        for (int i=0; i<users.length; i++) {
	        	
			    System.out.println(users[i]);
	        }							
			break;
			
		case 8:
			System.err.println("<----------------- Testing getAllUserNames() ----------------->");
			String[] names = ldapSec.getAllUserNames();
			for (int i=0; i<names.length; i++) {
				System.out.println(names[i]);
			}
			break;

		default:
		}
	}
}
