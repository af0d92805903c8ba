package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.EncryptionException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.ConnectionCacheException;
import PrineVel.PersistentServices.PersistentSession;

import com.ibm.btools.entity.Relationship.Relationship;
import com.ibm.btools.orion.XmlSerializer;

import java.io.StringWriter;

/**
 * 
 * This class is responsible for managing the global defaults for the repository.  They are stored
 * in the "System Global Defaults" relationship definition
 */
public class RelnDefinitionGlobalDefaults
{

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	//This is the name of the global defaults relationship
	public static final String GLOBAL_DEFAULTS_REL_DEF_NAME = "System Global Defaults";
	public static final String GLOBAL_DEFAULTS_REL_DEF_VERSION = "1.0.0";

	//holds the relationship definition for the global defaults
	private ReposRelnDefinition helper;
	
	/**  The class constructor
	 * 
	 *   @param createIfMissing indicates whether the global defaults relationship should be created if missing
	 */
	public RelnDefinitionGlobalDefaults(boolean createIfMissing) throws RepositoryException
	{
		// A null session makes the lookup go by name and version instead of through a session.
		this(null, createIfMissing);
	}
	
	public RelnDefinitionGlobalDefaults(PersistentSession rsess, boolean createIfMissing) throws RepositoryException
	{
		ReposRelnDefinition rr = new ReposRelnDefinition();
	
		// If the definition is missing and createIfMissing is false, helper stays null, and every
		// accessor except isGlobalDefaultExists then throws NullPointerException.
		try
		{
			//first try to get the global defaults 
			if (rsess == null)
				helper = rr.retrieve(GLOBAL_DEFAULTS_REL_DEF_NAME, GLOBAL_DEFAULTS_REL_DEF_VERSION);
			else
				helper = rr.retrieve(rsess, GLOBAL_DEFAULTS_REL_DEF_NAME);
		}
		catch(ReposEntityNotFoundException ex)
		{
			//the global defaults do not exist yet, so create it
			if (createIfMissing)
				helper = new ReposRelnDefinition(GLOBAL_DEFAULTS_REL_DEF_NAME, GLOBAL_DEFAULTS_REL_DEF_VERSION);
		}
		catch(PersistentSessionException cse)
		{
			throw new RepositoryException(cse.getExceptionObject());
		}
	}
	
	
	/**  The class constructor
	 */
	public RelnDefinitionGlobalDefaults() throws RepositoryException
	{
		this(true);
	}
	
	/**  Checks to see whether the global defaults exist or not
	*/
	public boolean isGlobalDefaultExists()
	{
		if (helper == null) {
			return false;
		} else {
			return true;
		}
	}

	/** Set the dbms url of the global defaults
	 *
	 *  @param url the url of the database
	 */
	public void setDbmsURL(String url) throws RepositoryException
	{
		// Null arguments are ignored, so a setter call never clears a stored value; the same holds
		// for the login name and password setters.
		if (url != null)
			helper.setDbmsURL(url);
	}
	
	/**  Get the dbms url of the global defaults
	*/
	public String getDbmsURL()
	{
		return helper.getDbmsURL();
	}
	
	/** Set the login name of the global defaults
	 *
	 *  @param loginName the login name of the database
	 */
	public void setDbmsLoginName(String loginName) throws RepositoryException
	{
		if (loginName != null)
			helper.setDbmsLoginName(loginName);
	}
	
	/**  Get the login name of the global defaults
	*/
	public String getDbmsLoginName()
	{
		return helper.getDbmsLoginName();
	}
	
	/** Set the password of the global defaults
	 *
	 *  @param password the password of the database
	 */
	public void setDbmsPassword(String password) throws RepositoryException
	{
		if (password != null)
			helper.setDbmsPassword(password);
	}
	
	/** Set the password of the global defaults
	 *
	 * @param rsess
	 *  @param password the password of the database
	 */
	public void setDbmsPassword(PersistentSession rsess, String password) throws RepositoryException
	{
		if (password != null)
			helper.setDbmsPassword(rsess, password);		
	}
	
	/**  Get the password of the global defaults
	*/
	public String getDbmsPassword()
	{
		// Without an argument the password is returned as stored, with decrypt false.
		return helper.getDbmsPassword(false);
	}
	
	/**  Get the password of the global defaults
	*/
	public String getDbmsPassword(boolean decrypt)
	{
		return helper.getDbmsPassword(decrypt);
	}
	
	/**
	 * Set the dbms type of the global defaults
	 *
	 * @param dbmsType
	 */
	public void setDbmsType(int dbmsType)  throws RepositoryException
	{
		helper.setDBMS(dbmsType);
	}


	/**
	 *  Get the dbms type of the global defaults
	 */
	public int getDbmsType()
	{
		return helper.getDBMS();
	}
		
	/**  This creates/updates if already exists
	*/
	public void save() throws RepositoryException
	{
		helper.write(false);		
	}
	
	/** initialize a global defaults from a Relationship.
	 *
	 * @param rsess
	 * @param r
	 * 
	 */	 
	public void initFromXml(PersistentSession rsess, Relationship r)  throws RepositoryException
	{
		
		try
		{
			// now we ensure that the branches we care about exist, by
			// specifying what branches are required
			r.initializeBranch("header", "installID");

			// A missing configuration or database branch is reported with the same message as the
			// NullPointerException handler below.
			if (r.configuration == null || r.configuration.database == null) {
				CxExceptionObject msg = CxContext.msgs.generateMsg(2215, 6, GLOBAL_DEFAULTS_REL_DEF_NAME);
				throw new RepositoryException(msg);
			}
			
			//populate default db info
			setDbmsURL(r.configuration.database.jdbcUrl.getValue());
			setDbmsLoginName(r.configuration.database.login.getValue());

			String key = r.header.installID.getValue();
			// The password is decrypted only when the header install id is present and the
			// encrypted flag is set and true; otherwise the value is stored as given.
			if ((key != null) && (r.configuration.database.password.encrypted != null) && (r.configuration.database.password.encrypted.getBoolValue())) {
				try {
					CxEncryptJavaInterface encryptor = new CxEncryptJavaInterface();
					String clearPwd = encryptor.decrypt(r.configuration.database.password.getValue(), key);
					setDbmsPassword(rsess, clearPwd);
				} catch (EncryptionException e) {
					throw new RepositoryException(e.getExceptionObject());
				}
			} else {
				setDbmsPassword(rsess, r.configuration.database.password.getValue());
			}
			
			String dbmsStringType = null;
			try 
			{
				// If the type cannot be derived from the URL, dbmsStringType stays null and that
				// null is passed on for conversion.
				dbmsStringType = ConnectionCache.getDBTypeFromJdbcConnName(getDbmsURL());
			} catch (ConnectionCacheException e) {
			}
			setDbmsType(ReposRelnDefinition.dbmsStringTypeToIntType(dbmsStringType));
		}	
		catch (NullPointerException ne) 
		{
			CxExceptionObject msg = CxContext.msgs.generateMsg(2215, 6, GLOBAL_DEFAULTS_REL_DEF_NAME);
			throw new RepositoryException(msg);
		}
	}

	/** convert the global defaults to an XML string.
	 *
	 * @return string containing the XML version of the global defaults.
	 * 
	 */	 
	public String toXml()
	{
		Relationship r = new Relationship();

		r.header.name.setValue(GLOBAL_DEFAULTS_REL_DEF_NAME);
		r.header.version.setValue(GLOBAL_DEFAULTS_REL_DEF_VERSION);
		
		// use the installation id stored in the repository
		ReposSysInfo si = null;
		// If the install id cannot be read, the header is left without one and serialization still
		// goes ahead.
		try 
		{
			si = new ReposSysInfo();
			si = si.retrieve("DBInstallId");
			r.header.installID.setValue(si.getValue());
		}
		catch (RepositoryException ex)
		{
		}

		r.configuration.initializeScalar("database");
		r.configuration.database.jdbcUrl.setValue(getDbmsURL());
		r.configuration.database.login.setValue(getDbmsLoginName());
		// The password is read decrypted here and passed to setPassword with true.
		r.configuration.database.setPassword(getDbmsPassword(true), true);

		XmlSerializer s = new XmlSerializer();
		// The 2048 is only the writer's starting capacity; the buffer grows for longer output.
		StringWriter sw = new StringWriter(2048);
		s.serialize(r, sw);
		return sw.toString();
	}
	
	/**  This creates/updates if already exists
	*/
	public final int write(PersistentSession rsess) throws RepositoryException, PersistentSessionException
	{
		// Unlike save, this write goes through the caller's session.
		return helper.write(rsess, false, true);		
	}

}
