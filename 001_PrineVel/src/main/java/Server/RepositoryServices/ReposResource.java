/*
 * Stores a resource of an owner (an owner name plus an owner type) as a row of CxReposResources,
 * keyed by resource name, owner name and owner type, and keeps the resource's pool allocations
 * alongside it as ReposResourcePoolAllocation objects. One private query serves existence checks,
 * single reads and owner-wide listings. Reads fetch the value first and then the allocations.
 * Writes store the row before its allocations, and deletes remove the allocations before the row.
 * exists(), retrieveValue(), update() and the two-argument getAllResourceInfoForOwner open a
 * session with getConnection and release it in a finally block, while the overloads that take a
 * session leave releasing it to the caller.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.ResourceManagement.ResourceAllocationInfo;
import PrineVel.ResourceManagement.ResourceInfo;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A resource that an owner (for example a connector, owner type "3") may use up to a value, with
 * the pool allocations of the resource classes it takes from.
 */
public class ReposResource extends RepositoryEntity
{
    /**
     * Shared by the schema, the accessors and every statement below.
     */
    private static final String MY_TABLE_NAME = "CxReposResources";

    /**
     * Together with the entity name and ownerType, this selects the row each statement works on.
     */
    private String ownerName;
    private String ownerType;
    private int resourceValue;
    /**
     * Starts empty so that update, delete and toInfo loop zero times until allocations are loaded
     * or set.
     */
    private ReposResourcePoolAllocation[] allocations = new ReposResourcePoolAllocation[0];

    /**
     * Sets the object type, the table and the message prefix that RepositoryEntity uses.
     */
    public ReposResource() {
        setReposObjType(REPOS_RESOURCE);
        myTableName = MY_TABLE_NAME;
        msgPrefix = "Resource";
    }

    /**
     * The resource name becomes the entity name, and resourceValue stays 0 until it is set or
     * read.
     */
    public ReposResource(String resourceName, String ownerName, String ownerType) {
        this();
        setEntityName(resourceName);
        this.ownerName = ownerName;
        this.ownerType = ownerType;
    }

    public ReposResource(String resourceName, String ownerName, String ownerType, int resourceValue) {
        this(resourceName, ownerName, ownerType);
        this.resourceValue = resourceValue;
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "ownerName");
    }

    /**
     * resourceValue is the only column that may be null.
     */
    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "resourceName VARCHAR(80) not null, ownerName VARCHAR(80) not null, ownerType VARCHAR(30) not null, "
                + "resourceValue integer", "ownerName, ownerType");
    }

    /**
     * Removes the resource rows of every owner in one statement; allocation rows are left to their
     * own class.
     */
    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /**
     * Column 0 of each row is resourceName and column 1 is resourceValue, and callers read them by
     * these positions. With oneResource the entity name narrows the match to this resource;
     * otherwise every resource of ownerName and ownerType is returned.
     */
    private Vector select(PersistentSession con, boolean oneResource) throws RepositoryException {
        String sql = "select resourceName, resourceValue from " + MY_TABLE_NAME + " where ownerName = ? and ownerType = ?";
        return oneResource
            ? ReposTable.rows(con, sql + " and resourceName = ?", ReposTable.params(ownerName, ownerType, getEntityName()), MY_TABLE_NAME)
            : ReposTable.rows(con, sql, ReposTable.params(ownerName, ownerType), MY_TABLE_NAME);
    }

    public boolean exists() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            return exists(con);
        } finally {
            con.release();
        }
    }

    /**
     * True when at least one row matches this name, owner and type.
     */
    public boolean exists(PersistentSession con) throws RepositoryException {
        return !select(con, true).isEmpty();
    }

    /**
     * Reads the value and the pool allocations of this resource.
     */
    public void retrieveValue() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            Vector rows = select(con, true);
            if (rows.isEmpty())
                throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6, "", "resource", getEntityName()));
            // Index 1 is resourceValue, following the column order of select.
            resourceValue = ReposTable.num(rows.firstElement(), 1);
            // Runs on the same session, before the finally block releases it.
            loadAllocations(con);
        } finally {
            con.release();
        }
    }

    /**
     * An empty vector gives an empty array, so an owner with no allocations still gets a usable
     * array.
     */
    private void loadAllocations(PersistentSession con) throws RepositoryException {
        Vector v = new ReposResourcePoolAllocation().retrieveAsAVector(con, getEntityName(), ownerName, ownerType);
        allocations = (ReposResourcePoolAllocation[]) v.toArray(new ReposResourcePoolAllocation[v.size()]);
    }

    /**
     * Returns the resources of an owner, with their allocations.
     */
    public Vector retrieveResourcesForOwner(PersistentSession con, String owner, String type) throws RepositoryException {
        Vector resources = new Vector();
        // A null name is enough here, because the owner-wide query does not use the entity name.
        ReposResource probe = new ReposResource(null, owner, type);
        for (Enumeration e = probe.select(con, false).elements(); e.hasMoreElements(); ) {
            Object row = e.nextElement();
            // Each row becomes a new resource, for example the row (cpu, 4) gives resource cpu
            // with value 4, and that resource then loads its own allocations, one query per
            // resource.
            ReposResource r = new ReposResource(ReposTable.str(row, 0), owner, type, ReposTable.num(row, 1));
            r.loadAllocations(con);
            resources.addElement(r);
        }
        return resources;
    }

    public static ResourceInfo[] getAllResourceInfoForOwner(String owner, String type) throws RepositoryException {
        // Created only to reach getConnection.
        ReposResource probe = new ReposResource();
        PersistentSession con = probe.getConnection();
        try {
            return getAllResourceInfoForOwner(owner, type, con);
        } finally {
            con.release();
        }
    }

    public static ResourceInfo[] getAllResourceInfoForOwner(String owner, String type, PersistentSession con)
            throws RepositoryException {
        Vector resources = new ReposResource().retrieveResourcesForOwner(con, owner, type);
        ResourceInfo[] infos = new ResourceInfo[resources.size()];
        for (int i = 0; i < infos.length; i++) {
            ReposResource r = (ReposResource) resources.elementAt(i);
            // toInfo gets the caller's session here, so resource classes are read on it.
            infos[i] = new ResourceInfo(r.getEntityName(), r.resourceValue, toInfo(r.allocations, con));
        }
        return infos;
    }

    public void update() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            update(con);
        } finally {
            con.release();
        }
    }

    /**
     * Stores the resource and its allocations: inserted when new, otherwise updated.
     */
    public void update(PersistentSession con) throws RepositoryException {
        // The existence check picks UPDATE or INSERT for the same key of name, owner and type, so
        // calling this twice leaves a single row.
        if (exists(con))
            ReposTable.run(con, "update " + MY_TABLE_NAME + " set resourceValue = ? where resourceName = ? and ownerName = ? and ownerType = ?",
                    ReposTable.params(new Integer(resourceValue), getEntityName(), ownerName, ownerType), MY_TABLE_NAME);
        else
            ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (resourceName, ownerName, ownerType, resourceValue) values (?, ?, ?, ?)",
                    ReposTable.params(getEntityName(), ownerName, ownerType, new Integer(resourceValue)), MY_TABLE_NAME);
        // Written after the resource row, on the same session.
        for (int i = 0; i < allocations.length; i++)
            allocations[i].update(con);
    }

    public void delete(PersistentSession con) throws RepositoryException {
        // Only the allocations held in this object are deleted, before the resource row.
        for (int i = 0; i < allocations.length; i++)
            allocations[i].delete(con);
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where resourceName = ? and ownerName = ? and ownerType = ?",
                ReposTable.params(getEntityName(), ownerName, ownerType), MY_TABLE_NAME);
    }

    public String getResourceName() { return getEntityName(); }
    public String getOwnerName() { return ownerName; }
    public String getOwnerType() { return ownerType; }
    public int getResourceValue() { return resourceValue; }
    public void setResourceValue(int resourceValue) { this.resourceValue = resourceValue; }
    /**
     * Returns the pool allocations, as allocation information.
     */
    public ResourceAllocationInfo[] getResourcePoolAllocations() throws RepositoryException {
        // The null session makes toInfo read each resource class on a session of its own.
        return toInfo(allocations, null);
    }

    /**
     * The tag of each allocation is its resource class's, which the resource classes keep; a null
     * session reads it with a session of its own.
     */
    private static ResourceAllocationInfo[] toInfo(ReposResourcePoolAllocation[] allocations, PersistentSession con)
            throws RepositoryException {
        ResourceAllocationInfo[] info = new ResourceAllocationInfo[allocations.length];
        for (int i = 0; i < info.length; i++) {
            // When retrieve returns null, the allocation's tag is left null instead of raising an
            // error.
            ReposResourceClass resourceClass = new ReposResourceClass().retrieve(con, allocations[i].getResourceClassName());
            info[i] = new ResourceAllocationInfo(allocations[i].getResourceClassName(),
                    resourceClass == null ? null : resourceClass.getResourceTag(),
                    allocations[i].getMinAllocValue(), allocations[i].getMaxAllocValue());
        }
        return info;
    }

    /**
     * Replaces the pool allocations; an allocation whose minimum is negative or above its maximum
     * is refused.
     */
    public void setResourcePoolAllocations(ReposResourcePoolAllocation[] allocations) throws RepositoryException {
        // Every allocation is checked before anything is assigned, so a single refused entry
        // leaves the current allocations unchanged. Example: min 0 with max 0 passes, min 5 with
        // max 3 is refused, and min -1 is refused.
        for (int i = 0; i < allocations.length; i++)
            if (allocations[i].getMinAllocValue() < 0 || allocations[i].getMinAllocValue() > allocations[i].getMaxAllocValue())
                throw new RepositoryException(msg.generateMsg(2001, 8, "resource pool allocation of " + getEntityName()));
        // The given array is kept as it is.
        this.allocations = allocations;
    }
}
