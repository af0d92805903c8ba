package Model;

import java.util.Vector;

/**
 * This is the model class to represent entities in a package.  An entity is also a directory
 * for the method(transaction) entity. It can have the following forms: interface entity, BO entity,
 * and Impl entity.
 */
public class  ModelEntity
{

	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
    
    // entity private attribute
	private String 				m_name;
	private ModelVersion		m_version;
	private String 		m_classpath; // this references the entity that contains implementation

	private ModelUserDeclaration m_declarations;
	private ModelImports 		m_imports;
    private Vector              m_modelMethods;
	private ModelInitialization	m_initializations;
    
   
    // constructor
    /** 
     * Constructor with no parameters specified (and also sets up contained elements)
     */
    public ModelEntity()
    {
        // All three fields start null, and name lookups in other classes then compare against a
        // null name.
        this(null, null, null);
    }
    
    /** 
     * Constructor with specified name, version and classpath.
     */
    public ModelEntity(String name, ModelVersion entityVersion, String classPath)
    {
		m_name = name;
		m_version = entityVersion;
		m_classpath = classPath;
        
        // initialize containment vectors
        m_modelMethods = new Vector();
		
        // These helpers have no parent process; they are used only as string lists.
        m_imports = new ModelImports(null);
		m_declarations = new ModelUserDeclaration(null);
		m_initializations = new ModelInitialization();
    }
 
    /**
     * Get method to get the entity name
     */
    public String getEntityName()
    {
        return m_name;         
    }
    
    /**
     * Set method to set the name of the entity
     */
    public void setEntityName(String name)
    {
        m_name = name;         
    }
    
	/**
	 * Get method to query the entity's version
	 */ 
	public ModelVersion getEntityVersion()
	{
		return m_version;         
	}
	
	/**
	 * Set method to set the entity's version
	 */
	public void setEntityVersion(ModelVersion version)
	{
		m_version = version;         
	}
    
 	/**
	 * Get method to query the entity's classpath
	 */ 
	public String getClassPath()
	{
		return m_classpath;         
	}

    /**
     * Set method to set the classpath of the entity
     */
    public void setClassPath(String classpath)
    {
		m_classpath = classpath;         
    }
    
	/**
	 * Returns a normal vector of ModelDiagram objects within entity.
	 *
	 * @return all transactions in Vector of ModelDiagram elements
	 */
    public Vector getAllDLMMethods()
	{
		return m_modelMethods;
	}
    
	/**
	 * Returns a ModelDiagram instance from a specified method name
	 *
	 * @return ModelDiagram of a particular method name, or null if none matches
	 */
    public ModelDiagram getDLMMethod(String methodName)
	{
		// Linear scan; the first diagram whose name matches wins, and a null methodName matches
		// nothing.
		for( int i = 0; i < m_modelMethods.size(); i++){

            if ( ((ModelDiagram)m_modelMethods.elementAt(i)).getEntityName().equals(methodName) )
				return (ModelDiagram)m_modelMethods.elementAt(i);
            
        }		

        return null;
	}
	 

	public Vector getImports()
	{
		if ( m_imports == null)
			return null;
		else
			return m_imports.getImports();
	}
	
	public Vector getUserDeclarations()
	{
		
		if (m_declarations == null)
			return null;
		else 
			return m_declarations.getUserDeclarations();
	}

	public void addImports(String im)
	{
		m_imports.addImport(im);
	}

	public void addDeclarations(String dec)
	{
		m_declarations.addDeclaration(dec);
	}

	public void addInitializations(String w)
	{
		m_initializations.addInitialization(w);
	}

    public void addDLMMethod(ModelDiagram func)
    {
        // Duplicates are not checked, so two diagrams may share a name and getDLMMethod returns
        // the first one.
        m_modelMethods.add(func);
    }



	public Vector getInitializations()
	{
		if ( m_initializations == null)
			return null;
		else 
			return m_initializations.getInitializations();
	}



}
