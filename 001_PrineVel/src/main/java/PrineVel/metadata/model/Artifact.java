/*
 * Holds one artifact's name, type, version, structure version, error code and message, plus a list
 * of dependency artifacts and a list of CompileException problems. It can be built from plain
 * values, from a ComponentInfo (optionally copying its direct prerequisites one level deep), or
 * from a repository XML artifact, whose dependency tree is copied in full. Equality and hashing
 * use only name and type. toXmlArtifact turns the object back into the XML form, writing each
 * dependency shallowly, and toXml serializes that form to a Writer. Both lists start as the shared
 * immutable Collections.EMPTY_LIST, which addDependant replaces with an ArrayList the first time
 * something is added.
 */
package PrineVel.metadata.model;

import PrineVel.metadata.CompileException;
import PrineVel.metadata.client.ErrorMessages;
import PrineVel.metadata.client.ReposAPIConstants;

import com.ibm.btools.entity.RepositoryAPI.artifact;
import com.ibm.btools.entity.RepositoryAPI.compileException;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Artifact implements ReposAPIConstants, ErrorMessages, ComponentInfo, Serializable 
{
	public static final String COPYRIGHT = 
		"(C) Copyright IBM Corporation 1997, 2003.";

    // name of the artifact
    // ex. businessObject
    protected String m_name;

    // specifies the artifact type
    // ex. businessobject
    protected String m_type;

    // version of this artifact
    protected String m_version;

    // version of structure of this artifact
    protected String m_structureVersion;
    
    // subtype information of this artifact
    protected String m_SubType=new String("none");

    // artifacts this artifact depends on
    protected List m_dependencies;

    // compilation error code
    protected int m_errorCode;
    /**
     * Text paired with m_errorCode; the value constructors set it to an empty string, and the XML
     * constructor copies it from the source.
     */
    protected String m_errorMessage;

    // compile problems from the compiler
    protected List m_compileProblems;

    /**
     * Sets version and structure version to "*v", the error code to 2812 and the message to empty.
     * Every constructor without an explicit code uses these same values.
     */
    public Artifact(String name, String type)
    {
        this(name, type, "*v", "*v", 2812, "");
    }

    public Artifact(String name, String type, String version, String structureVersion)
    {
        this(name, type, version, structureVersion, 2812, "");
    }
    
    /**
     * The delegate constructor has no subtype parameter, so the subtype is assigned afterwards;
     * every other constructor leaves it as "none".
     */
    public Artifact(String name, String type, String version, String structureVersion, String subType)
    {
        this(name, type, version, structureVersion, 2812, "");
        m_SubType=subType;
    }

    /**
     * Both lists start as Collections.EMPTY_LIST, which is immutable, so adding through the list
     * returned by getDependencies would throw UnsupportedOperationException; use addDependant
     * instead.
     */
    public Artifact(String name, String type, String version, String structureVersion, int errorCode, String errorMessage)
    {
        m_name = name;
        m_type = type;
        m_version = version;

        m_structureVersion = structureVersion;

        m_errorCode = errorCode;
        m_errorMessage = errorMessage;

        m_dependencies = Collections.EMPTY_LIST;
        m_compileProblems = Collections.EMPTY_LIST;
    }

    public Artifact(ComponentInfo componentInfo)
    {
        this(componentInfo, false);
    }

    /**
     * Only name and type are taken from componentInfo, so the version stays "*v". Each child is
     * built with precreateDependants false, so only one level is copied and a prerequisite cycle
     * cannot recurse.
     */
    public Artifact(ComponentInfo componentInfo, boolean precreateDependants)
    {
        this(componentInfo.getComponentName(), componentInfo.getComponentType());
        if (precreateDependants)
        {
            List l = new ArrayList();

            for (Iterator iter = componentInfo.getDirectPrerequisites().iterator(); iter.hasNext();)
            {
                ComponentInfo child = (ComponentInfo)iter.next();

                // no endless loop
                l.add(new Artifact(child, false));
            }

            setDependencies(l);
        }
    }

    /**
     * Recurses through the whole XML dependency tree. A null dependency or problem vector leaves
     * the matching list as EMPTY_LIST.
     */
    public Artifact(artifact source)
    {
        this(source.getArtifactName(), source.getType(), source.getVersion(), source.getStructureVersion(), source.getErrorCode(), source.getErrorMessage());

        XmlObjectVector dependants = source.getDependencies();
        if (dependants != null)
        {
            m_dependencies = new ArrayList(dependants.size());
            for (Iterator iter = dependants.iterator(); iter.hasNext(); )
            {
                artifact xmlDependant = (artifact)iter.next();
                m_dependencies.add(new Artifact(xmlDependant));
            }
        }

        XmlObjectVector problems = source.getCompileProblems();
        if (problems != null)
        {
            m_compileProblems = new ArrayList(problems.size());
            for (Iterator iter = problems.iterator(); iter.hasNext(); )
            {
                compileException xmlProblem = (compileException)iter.next();
                m_compileProblems.add(new CompileException(xmlProblem));
            }
        }
    }

    /**
     * contains relies on equals, so a dependency matches on name and type alone; versions are
     * ignored.
     */
    public boolean isDependent(Artifact consumer)
    {
        return m_dependencies.contains(consumer);
    }

    /**
     * Hashes the name and type joined together, which keeps hashCode consistent with equals. A
     * pair like ("ab","c") and ("a","bc") gets the same hash, but equals still tells them apart. A
     * null field is appended as the text "null".
     */
    public int hashCode()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(m_name).append(m_type);

        return sb.toString().hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj == null || obj instanceof Artifact == false)
        {
            return false;
        }
        boolean nameEquals = isEqual(((Artifact)obj).getName(), m_name);
        boolean typeEquals = isEqual(((Artifact)obj).getType(), m_type);

        return nameEquals && typeEquals;
    }

    /**
     * Two nulls are equal through the reference check. A null str1 with a non-null str2 returns
     * false. Otherwise String.equals decides.
     */
    protected boolean isEqual(String str1, String str2)
    {
        if (str1 == str2)
        {
            return true;
        } 
        if (str1 == null)
        {
            return false;
        }

        return str1.equals(str2);
    }

    // return XmlObject for this object
    public final artifact toXmlArtifact()
    {
        // create XmlObject for this object
        artifact xmlArtifact = toshallowXML();

        // create dependants (if any)
        if (m_dependencies.isEmpty() == false)
        {
           // This runs only when there is at least one dependency, so an artifact without
           // dependencies has no dependency array in its XML.
           xmlArtifact.initializeArray("dependency");

           for (Iterator iter = m_dependencies.iterator(); iter.hasNext();)
           {
               Artifact consumer = (Artifact)iter.next();
               // toshallowXML drops each dependency's own dependencies and compile problems, so an
               // XML round trip keeps only one level of the tree.
               xmlArtifact.dependency.add(consumer.toshallowXML());             
           }
        }

        // create compile problems (if any)
        if (m_compileProblems.isEmpty() == false)
        {
            xmlArtifact.initializeArray("compileProblem");

            for (Iterator iter = m_compileProblems.iterator(); iter.hasNext();)
            {
                CompileException problem = (CompileException)iter.next();
                xmlArtifact.compileProblem.add(problem.toXmlCompileException());             
            }
        }

        return xmlArtifact;
    }

    /**
     * Copies only name, type, version and structure version. The copy gets error code 2812, an
     * empty message, empty lists and subtype "none".
     */
    public final Artifact shallowClone()
    {
        return new Artifact(m_name, m_type, m_version, m_structureVersion);
    }

    /**
     * Nests each dependency's full toString, recursively. Compile problems, error data and subtype
     * are not shown.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(256);
        sb.append("Artifact[");

        sb.append("name= ").append(m_name);
        sb.append(", type= ").append(m_type);
        sb.append(", version= ").append(m_version);
        sb.append(", structureVersion= ").append(m_structureVersion);

        sb.append(" ## dependants(");
        for (Iterator iter = m_dependencies.iterator(); iter.hasNext(); )
        {
            sb.append(((Artifact)iter.next()).toString());
            if (iter.hasNext())
            {
                sb.append(", ");
            }
        }
        sb.append(")");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Builds the XML object through toXmlArtifact, so the same shallow-dependency rule applies to
     * what is written.
     */
    public final void toXml(Writer out)
    {
        XmlSerializer xmlSerializer = new XmlSerializer();

        // get the xmlArtifact for this artifact
        artifact xmlArtifact = toXmlArtifact();

        xmlSerializer.serialize(xmlArtifact, out);
    }

    public String getName()
    {
        return m_name;
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        m_type = type;
    }

    public void setVersion(String version)
    {
        m_version = version;
    }

    public String getVersion()
    {
        return m_version;
    }

    public String getStructureVersion()
    {
        return m_structureVersion;
    }

    public List getDependencies()
    {
        return m_dependencies;
    }

    /**
     * Keeps the caller's list itself, so later changes to it on either side are shared.
     * addDependant appends to this list unless it is the EMPTY_LIST constant.
     */
    public void setDependencies(List consumers)
    {
        m_dependencies = consumers;
    }

    /**
     * The identity check recognizes only the EMPTY_LIST constant. For example, on a new artifact
     * the first call swaps in an ArrayList with capacity 5 and returns true.
     */
    public boolean addDependant(Artifact consumer)
    {
        if (m_dependencies == Collections.EMPTY_LIST)
        {
            m_dependencies = new ArrayList(5);
        }
        return m_dependencies.add(consumer);
    }

    public int getErrorCode()
    {
        return m_errorCode;
    }

    public void setErrorCode(int errorCode)
    {
        m_errorCode = errorCode;
    }

    public List getCompileProblems()
    {
        return m_compileProblems;
    }

    /**
     * Stored as given. toXmlArtifact casts every element to CompileException.
     */
    public void setCompileProblems(List problems)
    {
        m_compileProblems = problems;
    }

    // implement ComponentInfo
    public Set getDirectDependents()
    {
        // Dependents are not tracked, so this always throws.
        throw new UnsupportedOperationException();
    }

    // implement ComponentInfo
    public Set getDirectPrerequisites()
    {
        // Copies the dependency list into a new HashSet, so entries equal by name and type
        // collapse. Two dependencies with the same name and type but versions "1" and "2" yield
        // one element.
        List consumers = getDependencies();
        Set result = new HashSet(consumers.size());
        result.addAll(consumers);

        return result;
    }

    // implement ComponentInfo
    public String getComponentVersion()
    {
        return getVersion();
    }

    // implement ComponentInfo
    public String getComponentType()
    {
        return getType();
    }

    // implement ComponentInfo
    public String getComponentName()
    {
        return getName();
    }

    /**
     * Not included in equals, hashCode or either XML conversion.
     */
    public String getSubType(){
    	return m_SubType;
    }

    public String getErrorMessage()
    {
        return m_errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        m_errorMessage = errorMessage;
    }
    /**
     * Copies the scalar fields only. Dependencies, compile problems and subtype are left out.
     */
    private artifact toshallowXML()
    {
        artifact xmlArtifact = new artifact();

        xmlArtifact.setArtifactName(m_name);
        xmlArtifact.setType(m_type);
        xmlArtifact.setVersion(m_version);
        xmlArtifact.setStructureVersion(m_structureVersion);

        xmlArtifact.setErrorCode(m_errorCode);
        xmlArtifact.setErrorMessage(m_errorMessage);

        return xmlArtifact;
    }
}
