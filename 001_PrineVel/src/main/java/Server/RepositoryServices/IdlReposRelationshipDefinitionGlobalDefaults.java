package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposRelationshipDefinitionGlobalDefaultsPOA;

import PrineVel.Exceptions.RepositoryException;

/**
 * CORBA servant for the global defaults of the relationship definitions: the database that
 * relationships use unless they name their own. Every call goes to RelnDefinitionGlobalDefaults.
 */
public class IdlReposRelationshipDefinitionGlobalDefaults extends IReposRelationshipDefinitionGlobalDefaultsPOA
{
    private RelnDefinitionGlobalDefaults defaults;
    /**
     * The failure of the constructor; it is set only when defaults is null.
     */
    private RepositoryException loadError;

    /**
     * Reads the defaults; with createIfMissing they are made when the repository has none. A
     * failure to read is reported by the calls that change or save the defaults.
     */
    public IdlReposRelationshipDefinitionGlobalDefaults(boolean createIfMissing) {
        try {
            defaults = new RelnDefinitionGlobalDefaults(createIfMissing);
        } catch (RepositoryException e) {
            loadError = e;
        }
    }

    /**
     * Every call that needs the defaults goes through this, so a failed read is reported again on
     * each such call.
     */
    private RelnDefinitionGlobalDefaults defaults() throws ICxServerError {
        if (defaults == null)
            throw new ICxServerError(loadError.getMessage(), loadError.getExceptionObject().getMsgNumber());
        return defaults;
    }

    private static ICxServerError error(RepositoryException e) {
        return new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
    }

    public void IsetDbmsURL(String url) throws ICxServerError {
        try {
            defaults().setDbmsURL(url);
        } catch (RepositoryException e) {
            throw error(e);
        }
    }

    /**
     * The string getters never fail: unread or unset values come back as "".
     */
    public String IgetDbmsURL() {
        return defaults == null || defaults.getDbmsURL() == null ? "" : defaults.getDbmsURL();
    }

    public void IsetDbmsLoginName(String loginName) throws ICxServerError {
        try {
            defaults().setDbmsLoginName(loginName);
        } catch (RepositoryException e) {
            throw error(e);
        }
    }

    public String IgetDbmsLoginName() {
        return defaults == null || defaults.getDbmsLoginName() == null ? "" : defaults.getDbmsLoginName();
    }

    public void IsetDbmsPassword(String password) throws ICxServerError {
        try {
            defaults().setDbmsPassword(password);
        } catch (RepositoryException e) {
            throw error(e);
        }
    }

    public String IgetDbmsPassword() {
        return defaults == null || defaults.getDbmsPassword() == null ? "" : defaults.getDbmsPassword();
    }

    public void IsetDbmsType(int dbmsType) throws ICxServerError {
        try {
            defaults().setDbmsType(dbmsType);
        } catch (RepositoryException e) {
            throw error(e);
        }
    }

    /**
     * Unlike the string getters, this throws when the defaults could not be read.
     */
    public int IgetDbmsType() throws ICxServerError {
        return defaults().getDbmsType();
    }

    public boolean IcheckGlobalDefaultExists() {
        // Also false when the defaults could not be read.
        return defaults != null && defaults.isGlobalDefaultExists();
    }

    public void Isave() throws ICxServerError {
        try {
            defaults().save();
        } catch (RepositoryException e) {
            throw error(e);
        }
    }
}
