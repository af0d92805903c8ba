/*
 * Holds one method of a map with its input and output parameter lists, and saves and loads them
 * through two tables keyed by the map's name and version. retrieveForDLM rebuilds all methods of a
 * map by reading the method rows first and then attaching each parameter row to the method of the
 * same name. write inserts a method row and its parameter rows, and expects deleteForDLM to have
 * cleared the map's earlier rows first. getModelDLMMethod returns a model, building it once from
 * the parameters when none was set.
 */
package Server.RepositoryServices;

import Model.ModelDLMMethod;
import Model.ModelDLMParmReference;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One method of a map: its input and output parameters and, once read from the map document,
 * the model of its process diagram.
 */
public class ReposDLMMethod extends RepositoryEntity
{
    static final String MY_TABLE_NAME = "CxReposDLMMethods";

    /**
     * Parameters read with usage 1 and those added through addInParmReference; each list keeps at
     * most one entry per name when built through the add methods.
     */
    private Vector inParms = new Vector();
    private Vector outParms = new Vector();
    /**
     * Stays null until createEmptyModelDLMMethod or getModelDLMMethod sets it; after that it is
     * reused.
     */
    private ModelDLMMethod modelDLMMethod;
    private boolean isNewObject = true;

    public ReposDLMMethod() {
        setReposObjType(REPOS_DLMMETHODS);
        myTableName = MY_TABLE_NAME;
    }

    public ReposDLMMethod(String methodName) {
        this();
        setEntityName(methodName);
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "dlmName");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "dlmName VARCHAR(80) not null, dlmVersion VARCHAR(30) not null, methodName VARCHAR(80) not null",
                "dlmName, dlmVersion");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /**
     * Reads the methods of a map, with their parameters, in the order written.
     */
    static Vector retrieveForDLM(PersistentSession con, String dlmName, String dlmVersion) throws RepositoryException {
        // Loaded methods are marked as stored so they are not treated as new.
        Vector methods = new Vector();
        Vector rows = ReposTable.rows(con, "select methodName from " + MY_TABLE_NAME + " where dlmName = ? and dlmVersion = ?",
                ReposTable.params(dlmName, dlmVersion), MY_TABLE_NAME);
        for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
            ReposDLMMethod m = new ReposDLMMethod(ReposTable.str(e.nextElement(), 0));
            m.isNewObject = false;
            methods.addElement(m);
        }
        // The parameter rows come in seqNo order and are appended in that order, so each method's
        // input and output lists end up sorted by seqNo.
        Vector parms = ReposTable.rows(con, "select " + ReposDLMParmReference.COLUMNS + " from " + ReposDLMParmReference.MY_TABLE_NAME
                + " where dlmName = ? and dlmVersion = ? order by seqNo", ReposTable.params(dlmName, dlmVersion),
                ReposDLMParmReference.MY_TABLE_NAME);
        for (Enumeration e = parms.elements(); e.hasMoreElements(); ) {
            Object row = e.nextElement();
            for (Enumeration m = methods.elements(); m.hasMoreElements(); ) {
                ReposDLMMethod method = (ReposDLMMethod) m.nextElement();
                // Column 2 of a parameter row holds the method name. The loop has no break, so a
                // row is added to every method of that name, each time as a new reference.
                if (method.getEntityName().equals(ReposTable.str(row, 2))) {
                    ReposDLMParmReference ref = new ReposDLMParmReference(row);
                    (ref.getparmUsage() == 1 ? method.inParms : method.outParms).addElement(ref);
                }
            }
        }
        return methods;
    }

    /**
     * Writes the method row, then every input parameter followed by every output parameter, all
     * under the given map name and version.
     */
    void write(PersistentSession con, String dlmName, String dlmVersion) throws RepositoryException {
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (dlmName, dlmVersion, methodName) values (?, ?, ?)",
                ReposTable.params(dlmName, dlmVersion, getEntityName()), MY_TABLE_NAME);
        for (Enumeration e = getAllParms(); e.hasMoreElements(); )
            ((ReposDLMParmReference) e.nextElement()).write(con, dlmName, dlmVersion, getEntityName());
        isNewObject = false;
    }

    /**
     * Deletes the parameter rows before the method rows, so no parameters are left without their
     * method.
     */
    static void deleteForDLM(PersistentSession con, String dlmName, String dlmVersion) throws RepositoryException {
        ReposTable.run(con, "delete from " + ReposDLMParmReference.MY_TABLE_NAME + " where dlmName = ? and dlmVersion = ?",
                ReposTable.params(dlmName, dlmVersion), ReposDLMParmReference.MY_TABLE_NAME);
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where dlmName = ? and dlmVersion = ?",
                ReposTable.params(dlmName, dlmVersion), MY_TABLE_NAME);
    }

    public ReposDLMParmReference createEmptyParmRef(String parmName, int seqNo, int parmUsage) {
        return new ReposDLMParmReference(parmName, seqNo, parmUsage);
    }

    public void addInParmReference(ReposDLMParmReference ref) {
        replace(inParms, ref);
    }

    public void addOutParmReference(ReposDLMParmReference ref) {
        replace(outParms, ref);
    }

    /**
     * A reference with the same name is removed first, so the new one ends up last in the list.
     */
    private static void replace(Vector parms, ReposDLMParmReference ref) {
        ReposDLMParmReference old = find(parms, ref.getEntityName());
        if (old != null)
            parms.removeElement(old);
        parms.addElement(ref);
    }

    /**
     * Exact, case-sensitive name search; returns null when nothing matches.
     */
    private static ReposDLMParmReference find(Vector parms, String name) {
        for (Enumeration e = parms.elements(); e.hasMoreElements(); ) {
            ReposDLMParmReference ref = (ReposDLMParmReference) e.nextElement();
            if (ref.getEntityName().equals(name))
                return ref;
        }
        return null;
    }

    /**
     * When no parameter has the name, find returns null and nothing is removed.
     */
    public void deleteInParmReference(String name) {
        inParms.removeElement(find(inParms, name));
    }

    public void deleteOutParmReference(String name) {
        outParms.removeElement(find(outParms, name));
    }

    public void deleteAllParms() {
        inParms.removeAllElements();
        outParms.removeAllElements();
    }

    /**
     * Returns the input parameter of the given name, or null.
     */
    public ReposDLMParmReference getSpecificInParm(String name) {
        return find(inParms, name);
    }

    public ReposDLMParmReference getSpecificOutParm(String name) {
        return find(outParms, name);
    }

    public Enumeration getInputParms() {
        return inParms.elements();
    }

    public Enumeration getOutputParms() {
        return outParms.elements();
    }

    /**
     * Copies the input list and then adds the outputs, so the enumeration lists inputs first and
     * doesn't change when the lists change later.
     */
    public Enumeration getAllParms() {
        Vector all = new Vector(inParms);
        all.addAll(outParms);
        return all.elements();
    }

    public int getNumInputParms() {
        return inParms.size();
    }

    public int getNumOutputParms() {
        return outParms.size();
    }

    /**
     * Each call replaces any earlier model with a new empty one that has only the method name.
     */
    public ModelDLMMethod createEmptyModelDLMMethod() {
        modelDLMMethod = new ModelDLMMethod();
        modelDLMMethod.setEntityName(getEntityName());
        return modelDLMMethod;
    }

    /**
     * Returns the model of the method; a method stored before maps had documents gets a model
     * built from its parameters.
     */
    public ModelDLMMethod getModelDLMMethod() {
        // For example, an input parameter x with seqNo 1 becomes an input model reference x with
        // the same object type and seqNo 1. Outputs are handled the same way, after the inputs.
        if (modelDLMMethod == null) {
            createEmptyModelDLMMethod();
            for (Enumeration e = inParms.elements(); e.hasMoreElements(); ) {
                ReposDLMParmReference ref = (ReposDLMParmReference) e.nextElement();
                modelDLMMethod.addInputParm(new ModelDLMParmReference(ref.getEntityName(), ref.getParmObjType(), ref.getseqNo()));
            }
            for (Enumeration e = outParms.elements(); e.hasMoreElements(); ) {
                ReposDLMParmReference ref = (ReposDLMParmReference) e.nextElement();
                modelDLMMethod.addOutputParm(new ModelDLMParmReference(ref.getEntityName(), ref.getParmObjType(), ref.getseqNo()));
            }
        }
        return modelDLMMethod;
    }

    public void setIsNewObject(boolean isNewObject) {
        this.isNewObject = isNewObject;
    }
}
