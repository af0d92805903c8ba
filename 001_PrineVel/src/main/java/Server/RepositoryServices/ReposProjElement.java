/*
 * Holds one component of a project and writes it as a row under a project name supplied by the
 * caller. The table is package-visible so that ReposProject can delete every row of a project in
 * one statement.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

/**
 * A component listed in a project: its name, its type and a description.
 */
public class ReposProjElement extends RepositoryEntity
{
    static final String MY_TABLE_NAME = "CxReposProjElements";

    private String type;
    private String description;

    public ReposProjElement() {
        setReposObjType(REPOS_PROJELEMENTS);
        myTableName = MY_TABLE_NAME;
    }

    public ReposProjElement(String name, String type) {
        this();
        setEntityName(name);
        this.type = type;
    }

    public void initAccessors() {
        // Rows are accessed by projectName; a component is written only through its project.
        ReposTable.accessors(this, MY_TABLE_NAME, "projectName");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "projectName VARCHAR(80) not null, name VARCHAR(80) not null, type VARCHAR(30), description VARCHAR(2000)",
                "projectName");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /**
     * One insert per call; the description may still be null when the row is written.
     */
    void write(PersistentSession con, String projectName) throws RepositoryException {
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (projectName, name, type, description) values (?, ?, ?, ?)",
                ReposTable.params(projectName, getEntityName(), type, description), MY_TABLE_NAME);
    }

    public String getType() { return type; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
