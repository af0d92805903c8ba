/*
 * Wraps one ReposMercMap and exposes it through the IReposMercatorMapDefinition operations. The
 * name, the source and destination business objects and the two flags use map properties of their
 * own, while every engine setting is kept as a named string option through the two option helpers.
 * Repository failures become ICxServerError carrying the exception's message and message number,
 * and every string getter turns null into an empty string. Changes stay in memory until Isave or
 * IsaveInsert runs map.update().
 */
package Server.RepositoryServices;

import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposMercatorMapDefinitionPOA;
import PrideTia.MercatorMapInstanceAttributes;
import PrideTia.VersionRelatedInformation;

import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;

/**
 * CORBA servant for a Mercator map. Mercator maps can no longer be created, but existing ones
 * can be read, changed and saved; the options of the Mercator engine are kept with the map.
 */
public class IdlReposMercatorMapDefinition extends IReposMercatorMapDefinitionPOA
{
    /**
     * The map that every operation reads and writes; only the constructors set it.
     */
    private ReposMercMap map;

    public IdlReposMercatorMapDefinition(ReposMercMap map) {
        this.map = map;
    }

    /**
     * Reads the stored map of the given name; without retrieve an unsaved map of that name is
     * made.
     */
    public IdlReposMercatorMapDefinition(String mapID, boolean retrieve) throws ICxServerError {
        try {
            // With retrieve, the map returned by retrieve(mapID) replaces the empty one built for
            // the call; without it, only a named map is built and nothing is read.
            map = retrieve ? new ReposMercMap().retrieve(mapID) : new ReposMercMap(mapID);
        } catch (RepositoryException e) {
            throw error(e);
        }
    }

    /**
     * Converts a repository or interchange failure into the CORBA error, keeping its text and the
     * message number from the exception object.
     */
    private static ICxServerError error(InterchangeExceptions e) {
        return new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
    }

    /**
     * Maps null to an empty string so that the getters never hand null back across the interface.
     */
    private static String safe(String s) {
        return s == null ? "" : s;
    }

    /**
     * An option that was never set reads as an empty string.
     */
    private String option(String name) {
        return safe(map.getOption(name));
    }

    /**
     * Stores the value under the given option name, turning a RepositoryException into
     * ICxServerError.
     */
    private void option(String name, String value) throws ICxServerError {
        try {
            map.setOption(name, value);
        } catch (RepositoryException e) {
            throw error(e);
        }
    }

    public void IsetInstanceAttributes(MercatorMapInstanceAttributes mmia) throws ICxServerError {
        try {
            // The name is set before the version, so when building the CxVersion from the version
            // text fails, the new name has already been applied.
            map.setEntityName(mmia.name);
            map.setEntityVersion(new CxVersion(mmia.versionInfo.version));
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public MercatorMapInstanceAttributes IgetInstanceAttributes() throws ICxServerError, ICwServerNullException {
        return new MercatorMapInstanceAttributes(safe(map.getEntityName()),
                new VersionRelatedInformation(map.getEntityVersion().toString(), false));
    }

    public void IsetName(String name) throws ICxServerError { map.setEntityName(name); }
    public String IgetName() { return safe(map.getEntityName()); }
    public void IsetPathToMercMap(String path) throws ICxServerError { option("PathToMercMap", path); }
    public String IgetPathToMercMap() { return option("PathToMercMap"); }

    public void IsetStatus(int status) throws ICxServerError { option("Status", Integer.toString(status)); }

    public int IgetStatus() {
        // Status is kept as decimal text: IsetStatus(3) stores "3" and this returns 3. A missing
        // option reads as 0, and text that is not a decimal integer makes parseInt throw
        // NumberFormatException.
        String s = map.getOption("Status");
        return s == null ? 0 : Integer.parseInt(s);
    }

    public void IsetAuditOpt(String opts) throws ICxServerError { option("AuditOpt", opts); }
    public String IgetAuditOpt() { return option("AuditOpt"); }
    public void IsetSrcOverride(String options) throws ICxServerError { option("SrcOverride", options); }
    public String IgetSrcOverride() { return option("SrcOverride"); }
    public void IsetDestOverride(String options) throws ICxServerError { option("DestOverride", options); }
    public String IgetDestOverride() { return option("DestOverride"); }
    public void IsetOutputOpt(String opt) throws ICxServerError { option("OutputOpt", opt); }
    public String IgetOutputOpt() { return option("OutputOpt"); }
    public void IsetInputOpt(String opt) throws ICxServerError { option("InputOpt", opt); }
    public String IgetInputOpt() { return option("InputOpt"); }
    public void IsetTraceOpt(String opts) throws ICxServerError { option("TraceOpt", opts); }
    public String IgetTraceOpt() { return option("TraceOpt"); }
    public void IsetODBCDataSrc(String dataSrc) throws ICxServerError { option("ODBCDataSrc", dataSrc); }
    public String IgetODBCDataSrc() { return option("ODBCDataSrc"); }
    public void IsetODBCUserName(String username) throws ICxServerError { option("ODBCUserName", username); }
    public String IgetODBCUserName() { return option("ODBCUserName"); }
    public void IsetODBCPassword(String password) throws ICxServerError { option("ODBCPassword", password); }
    public String IgetODBCPassword() { return option("ODBCPassword"); }
    public void IsetSrcBusObj(String name) throws ICxServerError { map.setSrcBusObj(name); }
    public String IgetSrcBusObj() { return safe(map.getSrcBusObj()); }
    public void IsetDestBusObj(String name) throws ICxServerError { map.setDestBusObj(name); }
    public String IgetDestBusObj() { return safe(map.getDestBusObj()); }
    public void IsetConsumeFailSupported(boolean b) throws ICxServerError { map.setConsumeFailSupported(b); }
    public boolean IgetConsumeFailSupported() { return map.getConsumeFailSupported(); }
    public void IsetIsConfigured(boolean isConfigured) { map.setIsConfigured(isConfigured); }
    public boolean IgetIsConfigured() { return map.getIsConfigured(); }

    public void Isave() throws ICxServerError {
        try {
            save();
        } catch (RepositoryException e) {
            throw error(e);
        }
    }

    /**
     * Saves the map; isInsert says it is not stored yet.
     */
    public void IsaveInsert(boolean isInsert) throws ICwServerException {
        // The flag is set before save() so it is already in place when map.update() runs.
        map.setIsNewObject(isInsert);
        try {
            save();
        } catch (RepositoryException e) {
            // Unlike Isave, a failure here is reported as ICwServerException, with the same
            // message and message number.
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
        }
    }

    /**
     * Both save operations end here; the map writes itself through update().
     */
    private void save() throws RepositoryException {
        map.update();
    }
}
