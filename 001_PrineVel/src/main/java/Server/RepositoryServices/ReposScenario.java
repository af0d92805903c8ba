package Server.RepositoryServices;

import Model.ModelScenario;

import PrineVel.CxVersion;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import com.ibm.btools.entity.Collaboration.scenario;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A scenario of a collaboration template or collaboration (its owner, the key): a version, a
 * description, properties, and the model of its process diagram. The diagram is read from the
 * template document; when a separate model blob is stored (blobExists, set by setContent) it is
 * kept under the owner and scenario name, and it goes along when the scenario is copied to another owner.
 */
public class ReposScenario extends ReposEntityWithProperties
{
    private static final String MY_TABLE_NAME = "CxReposScenarios";
    /**
     * The blob type is fixed for every scenario; the blob owner is "owner:name", as in
     * propertyOwner.
     */
    private static final String MODEL_BLOB_TYPE = "Process Designer";

    private String key;
    private String modelOwner;
    private String description;
    private boolean blobExists;
    private ModelScenario modelScenario;
    private byte[] content;
    private boolean isNewObject = true;

    /**
     * Used by the repository, which makes each stored entity by its class name.
     */
    public ReposScenario() {
        // Gives the default message prefix.
        this("Scenario");
    }

    public ReposScenario(String msgPrefix) {
        setReposObjType(REPOS_SCENARIOS);
        myTableName = MY_TABLE_NAME;
        this.msgPrefix = msgPrefix;
        properties = new Hashtable();
    }

    public ReposScenario(String key, String name, String msgPrefix) {
        this(msgPrefix);
        this.key = key;
        // modelOwner is where the model blob is currently stored. It starts as the key and moves
        // in copyModel.
        this.modelOwner = key;
        setEntityName(name);
        // New scenarios start at version 1.0.0.
        setEntityVersion(new CxVersion(1, 0, 0));
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "ownerName");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "ownerName VARCHAR(80) not null, name VARCHAR(80) not null, version VARCHAR(30), "
                + "description VARCHAR(2000), blobExists VARCHAR(6)", "ownerName");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /** the owner of the properties of this scenario */
    private String propertyOwner() {
        // Key "Order" and name "Main" give "Order:Main". The model blob is stored under the same
        // string.
        return key + ":" + getEntityName();
    }

    /**
     * Puts the scenarios of an owner, with their properties, into the table, keyed by name.
     * Verbs that start a scenario are kept on the ports, so loadVerbs asks for nothing more here.
     */
    public void load(PersistentSession con, String owner, Hashtable scenarios, boolean loadVerbs) throws RepositoryException {
        // With a null session the method opens its own and releases it; a session that was passed
        // in is left open.
        boolean release = con == null;
        if (release)
            con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select name, version, description, blobExists from " + MY_TABLE_NAME
                    + " where ownerName = ?", ReposTable.params(owner), MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
                Object row = e.nextElement();
                ReposScenario s = new ReposScenario(owner, ReposTable.str(row, 0), msgPrefix);
                // A malformed stored version becomes 0.0.0 instead of failing the load.
                s.setVersion(ReposTable.str(row, 1));
                s.description = ReposTable.str(row, 2);
                s.blobExists = ReposTable.bool(row, 3);
                s.isNewObject = false;
                // Properties are kept under "owner:name", not the owner alone.
                s.loadProperties(con, msgPrefix, s.propertyOwner());
                scenarios.put(s.getEntityName(), s);
            }
        } finally {
            if (release)
                con.release();
        }
    }

    /**
     * Writes the scenario: inserted when new, otherwise updated.
     */
    public void update(PersistentSession con) throws RepositoryException {
        // Properties owned elsewhere, for example after setKey or a rename, are re-owned to the
        // current key and name before they are written.
        for (Enumeration e = getAllProperties(); e.hasMoreElements(); ) {
            ReposProperty p = (ReposProperty) e.nextElement();
            if (!propertyOwner().equals(p.getOwnerName()))
                p.changeOwnerShip(propertyOwner(), REPOS_SCENARIOS);
        }
        if (isNewObject) {
            ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (ownerName, name, version, description, blobExists) "
                    + "values (?, ?, ?, ?, ?)", ReposTable.params(key, getEntityName(), getVersion(), description,
                            ReposTable.bool(blobExists)), MY_TABLE_NAME);
            writeAllProperties(con);
            writeContent(con);
            // Cleared only after the row, the properties and the content are all written. If any
            // step throws, the next update inserts again.
            isNewObject = false;
        } else {
            ReposTable.run(con, "update " + MY_TABLE_NAME + " set version = ?, description = ?, blobExists = ? "
                    + "where ownerName = ? and name = ?", ReposTable.params(getVersion(), description,
                            ReposTable.bool(blobExists), key, getEntityName()), MY_TABLE_NAME);
            updateAllProperties(con);
            writeContent(con);
        }
    }

    private void writeContent(PersistentSession con) throws RepositoryException {
        // With no new content the stored blob is left as it is.
        if (content == null)
            return;
        ReposBlob blob = new ReposBlob(MODEL_BLOB_TYPE, propertyOwner());
        blob.setBlob(content);
        blob.update(con);
        // Cleared so that a later update does not write the same model again.
        content = null;
    }

    /**
     * Sets the stored model of the scenario; it is written with the scenario.
     */
    public void setContent(byte[] content) {
        this.content = content;
        blobExists = true;
    }

    public void delete(PersistentSession con) throws RepositoryException {
        deleteAllProperties(con);
        // The blob is deleted only when one is recorded.
        if (blobExists)
            new ReposBlob(MODEL_BLOB_TYPE, propertyOwner()).delete(con);
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where ownerName = ? and name = ?",
                ReposTable.params(key, getEntityName()), MY_TABLE_NAME);
    }

    /**
     * Copies the stored model blob of this scenario to the given owner.
     */
    public void copyModel(String newOwner) throws RepositoryException {
        // This does nothing when there is no blob or the model is already under that owner. The
        // blob is read from modelOwner, not from key.
        if (!blobExists || newOwner.equals(modelOwner))
            return;
        ReposBlob from = new ReposBlob(MODEL_BLOB_TYPE, modelOwner + ":" + getEntityName());
        from.retrieveIt();
        // A data type of 0 after retrieveIt is taken as no stored blob, and nothing is copied.
        if (from.getDataType() == 0)
            return;
        ReposBlob to = new ReposBlob(MODEL_BLOB_TYPE, newOwner + ":" + getEntityName());
        to.setBlob(from.getBlob());
        to.setClientFlags(from.getClientFlags());
        to.update();
        // Recorded so that a second call for the same owner is a no-op.
        modelOwner = newOwner;
    }

    /**
     * Moves the properties of this scenario to the given owner.
     */
    public void transferProperties(String newOwner) {
        // The key is not changed here. Unless setKey is given the same owner before update, update
        // moves these properties back to the current key.
        for (Enumeration e = getAllProperties(); e.hasMoreElements(); )
            ((ReposProperty) e.nextElement()).changeOwnerShip(newOwner + ":" + getEntityName(), REPOS_SCENARIOS);
    }

    public ModelScenario createEmptyModelScenario() {
        modelScenario = new ModelScenario();
        modelScenario.setEntityName(getEntityName());
        return modelScenario;
    }

    public ModelScenario getModelScenario() {
        return modelScenario;
    }

    public scenario toXmlObject() {
        scenario xml = new scenario();
        xml.name.setValue(getEntityName());
        xml.version.setValue(getVersion());
        xml.description.setValue(description);
        xml.propertySet = toXmlPropertySet();
        return xml;
    }

    public String getVersion() {
        // Returns null while no version is set.
        return getEntityVersion() == null ? null : getEntityVersion().toString();
    }

    public void setVersion(String version) {
        try {
            setEntityVersion(new CxVersion(version));
        } catch (CxVersionFormatException e) {
            setEntityVersion(new CxVersion(0, 0, 0));
        }
    }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public void setBlobExists(boolean blobExists) { this.blobExists = blobExists; }
    public void setKey(String key) { this.key = key; }
    public void setMsgPrefix(String msgPrefix) { this.msgPrefix = msgPrefix; }
    public void setIsNewObject(boolean isNewObject) { this.isNewObject = isNewObject; }
}
