/*
 * Converts in both directions between a ReposRelnRole and the RelationshipRoleInstanceAttributes
 * structure. The attribute constructor checks the role name, builds a new role for the given owner
 * relationship and copies the type, the business object attributes and the storage into it,
 * skipping any section that is null. IgetInstanceAttributes rebuilds the structure from the role,
 * replacing each null string with an empty one. printRole formats such structures as one line per
 * role.
 */
package Server.RepositoryServices;

import PrideTia.BusinessObjectDefinitionId;
import PrideTia.ColumnSpecification;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposRelationshipRolePOA;
import PrideTia.RelationshipRoleInstanceAttributes;
import PrideTia.RelationshipRoleStorageSpecification;
import PrideTia.RoleBOAttr;
import PrideTia.RoleType;
import PrideTia.StoredProcedureSpecification;
import PrideTia.TableSpecification;

import PrineVel.CxContext;
import PrineVel.CxVersion;

import java.util.Enumeration;
import java.util.Vector;

/**
 * CORBA handle of a role of a relationship definition. It converts between the role and its
 * description as RelationshipRoleInstanceAttributes.
 */
public class IdlReposRelationshipRole extends IReposRelationshipRolePOA
{
    /**
     * The role that all operations act on; getDelegate hands it to callers.
     */
    private ReposRelnRole delegate;

    public IdlReposRelationshipRole(ReposRelnRole delegate) {
        this.delegate = delegate;
    }

    /**
     * A new role of the given relationship, described by the attributes.
     */
    public IdlReposRelationshipRole(RelationshipRoleInstanceAttributes attrs, String ownerName, CxVersion ownerVersion,
            String msgPrefix) throws ICxServerError {
        // A null or empty name is rejected with message 2193 before any role is built.
        if (attrs.name == null || attrs.name.length() == 0)
            throw new ICxServerError(CxContext.msgs.generateMsg(2193, 6, msgPrefix, "Role name").getMsg(), 2193);
        delegate = new ReposRelnRole(attrs.name, ownerName, ownerVersion, msgPrefix);
        // Without a type section, no business object, flags or attributes are set on the role.
        if (attrs.type != null) {
            if (attrs.type.busObjDef != null) {
                delegate.setBusObjDefName(attrs.type.busObjDef.name);
                delegate.setBusObjVersion(attrs.type.busObjDef.version);
            }
            delegate.setIsCwManaged(attrs.type.isCwManaged);
            delegate.setIsSimpleBO(attrs.type.isSimpleBO);
            // A null attribute array is treated as empty, so no attributes are added.
            RoleBOAttr[] boAttrs = attrs.type.busObjAttrs == null ? new RoleBOAttr[0] : attrs.type.busObjAttrs;
            for (int i = 0; i < boAttrs.length; i++) {
                ColumnSpecification c = boAttrs[i].columnInfo;
                // When columnInfo is missing, the attribute gets a null column name and data type
                // and a length of 0.
                delegate.addRoleBOAttr(new ReposRelnRoleBOAttr(boAttrs[i].attributeName, boAttrs[i].isKey,
                        c == null ? null : c.name, c == null ? null : c.dataType, c == null ? 0 : c.length));
            }
        }
        if (attrs.storage != null) {
            // The run-time table is set only when it is given, but setColumns runs whenever
            // storage is present, even with null column names.
            if (attrs.storage.storageTable != null)
                delegate.setRunTimeTable(attrs.storage.storageTable.owner, attrs.storage.storageTable.name);
            delegate.setColumns(attrs.storage.relInstIdColumn, attrs.storage.statusColumn);
        }
    }

    public ReposRelnRole getDelegate() {
        return delegate;
    }

    private static String safe(String s) {
        return s == null ? "" : s;
    }

    public RelationshipRoleInstanceAttributes IgetInstanceAttributes() throws ICwServerNullException {
        // Attributes come out in the order that the role's enumeration yields them.
        Vector attrs = new Vector();
        for (Enumeration e = delegate.getAllRoleBOAttrs(); e.hasMoreElements(); ) {
            ReposRelnRoleBOAttr a = (ReposRelnRoleBOAttr) e.nextElement();
            attrs.addElement(new RoleBOAttr(safe(a.getEntityName()), a.getIsKey(),
                    new ColumnSpecification(safe(a.getColumnName()), safe(a.getDataType()), a.getLength())));
        }
        // Passing a RoleBOAttr array to toArray makes the result a RoleBOAttr[], which the cast
        // needs.
        RoleType type = new RoleType(new BusinessObjectDefinitionId(safe(delegate.getBusObjDefName()), safe(delegate.getBusObjVersion())),
                (RoleBOAttr[]) attrs.toArray(new RoleBOAttr[attrs.size()]), delegate.getIsCwManaged(), delegate.getIsSimpleBO());
        RelationshipRoleStorageSpecification storage = new RelationshipRoleStorageSpecification(
                new TableSpecification(safe(delegate.getRunTimeTableOwner()), safe(delegate.getRunTimeTableName())),
                safe(delegate.getInstIdColumn()), safe(delegate.getStatusColumn()));
        // The stored procedure part uses the role's fully formed procedure name.
        StoredProcedureSpecification sproc = new StoredProcedureSpecification(safe(delegate.getRunTimeSprocOwner()),
                safe(delegate.getFullyFormedRunTimeSprocName()));
        return new RelationshipRoleInstanceAttributes(safe(delegate.getEntityName()), type, storage, sproc);
    }

    /**
     * Writes the roles to the standard output or to the log.
     */
    public static void printRole(RelationshipRoleInstanceAttributes[] roles, boolean useStdOut) {
        // A null array prints nothing.
        if (roles == null)
            return;
        for (int i = 0; i < roles.length; i++) {
            RelationshipRoleInstanceAttributes r = roles[i];
            // For role Buyer with business object Order 1.0.0, table T and key attribute id, this
            // builds "Role: Buyer, business object Order 1.0.0, table T, key id".
            StringBuffer line = new StringBuffer("Role: ").append(r.name);
            if (r.type != null && r.type.busObjDef != null)
                line.append(", business object ").append(r.type.busObjDef.name).append(" ").append(r.type.busObjDef.version);
            if (r.storage != null && r.storage.storageTable != null)
                line.append(", table ").append(r.storage.storageTable.name);
            // Each attribute is appended in array order and marked as key or attribute by its
            // isKey flag.
            if (r.type != null && r.type.busObjAttrs != null)
                for (int k = 0; k < r.type.busObjAttrs.length; k++)
                    line.append(r.type.busObjAttrs[k].isKey ? ", key " : ", attribute ").append(r.type.busObjAttrs[k].attributeName);
            // useStdOut picks the standard output; otherwise the line goes to the log.
            if (useStdOut)
                System.out.println(line);
            else
                CxContext.log.logMsg(line.toString());
        }
    }
}
