package PrineVel.metadata.client;

import com.ibm.btools.entity.CWTypeLibrary.shortNameElement;
import com.ibm.btools.entity.RepositoryAPI.processingInstruction;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObjectVector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class contains command-specific processing instructions for
 * the repository.
 */
public class ProcessingInstructions implements MMSConstants, Serializable {
  public static final String COPYRIGHT =
          "(C) Copyright IBM Corporation 1997, 2004.";

  /**
   * Operation name; the no-argument constructor starts it as "create".
   */
  String m_operation;
  /**
   * Shared Collections.EMPTY_LIST until the first addOption, which swaps in an ArrayList;
   * addOption checks for that exact instance, so keep using that constant as the empty default.
   */
  List m_options;

  public ProcessingInstructions() {
    this("create", Collections.EMPTY_LIST);
  }

  public ProcessingInstructions(String op, List options) {
    m_operation = op;
    m_options = options;
  }

  /**
   * Starts from the defaults, so when the XML has no options the list stays the shared empty list.
   */
  public ProcessingInstructions(processingInstruction xmlInstruction) {
    this();
    m_operation = xmlInstruction.getOperation();
    XmlObjectVector xmlOptions = xmlInstruction.getOptions();
    List options = new ArrayList();
    if (xmlOptions != null) {
      for (Iterator i = xmlOptions.iterator(); i.hasNext();) {
        XmlEntity element = (XmlEntity)i.next();
        options.add(XmlEntity.getMyValue(element));
      }
      m_options = options;
    }
  }

  public final processingInstruction toXmlProcessingInstruction() {
    processingInstruction result = new processingInstruction();
    result.operation.setValue(m_operation);
    // An empty list writes no "option" array at all, not an empty one.
    if (!m_options.isEmpty()) {
      result.initializeArray("option");
      for (Iterator iter = m_options.iterator(); iter.hasNext();) {
        shortNameElement option = new shortNameElement();
        option.setValue((String)iter.next());
        result.option.add(option);
      }
    }
    return result;
  }

  public String getOperation() {
    return m_operation;
  }
  public void setOperation(String op) {
    m_operation = op;
  }
  public List getOptions() {
    return m_options;
  }
  public void setOptions(List options) {
    m_options = options;
  }
  public void addOption(String option) {
    // Identity check, not isEmpty: a caller-supplied empty list is kept and added to directly.
    if (m_options == Collections.EMPTY_LIST) {
      m_options = new ArrayList();
    }
    m_options.add(option);
  }

  public boolean containsOption(String option) {
    return m_options.contains(option);
  }

  /**
   * defines the encoding to use for the repository stored in the server
   * @parm encoding the Java specific encoding name
   * @exception IllegalArgumentException when null or empty string is sent
   */
  public void setReposInEncoding(String encoding) {
    if (encoding == null) {
      throw new IllegalArgumentException("null encoding");
    } else if (encoding.trim().equals("")) {
      throw new IllegalArgumentException("blank encoding specified");
    }
    
    // The encoding is stored as two entries, the marker then its value, e.g. [...,
    // "OPT_REPOS_IN_ENCODING", "Cp1252"].
    String currEncoding = getReposInEncoding();
    if (currEncoding == null) {
      // this is the first instance of specifying the encoding
      addOption("OPT_REPOS_IN_ENCODING");
      addOption(encoding);
    } else {
      // already set; modify this instance
      // note, may not work since, the encoding stored may not be equal
      int index = m_options.indexOf(currEncoding);
      m_options.set(index, encoding);
    }
  }
  
  /**
   * @return returns String of null when no encoding was explicitly specified
   *         need to derive default encoding from local JVM
   */
  public String getReposInEncoding() {
    // Relies on the pair layout; a marker as the last entry makes get(index+1) throw
    // IndexOutOfBoundsException.
    int index = m_options.indexOf("OPT_REPOS_IN_ENCODING");
    if (index < 0) {
      return null;
    } else {
      return (String)m_options.get(index+1);
    }
  }
  
  public void setForceful() {
    addOption("force");
  }
  public boolean getIsForceful() {
    return m_options.contains("force");
  }
  public void setOverwriteComponents() {
    addOption("overwrite");
  }
  public boolean shouldOverwriteComponents() {
    return containsOption("overwrite");
  }
  public void setIgnoreCompileWarnings() {
    addOption("ignore_compile_warnings");
  }
  public boolean shouldIgnoreCompileWarnings() {
    return containsOption("ignore_compile_warnings");
  }
  public void setIgnoreDuplicateComponents() {
    addOption("ignore");
  }
  public boolean shouldIgnoreDuplicateComponents() {
    return containsOption("ignore");
  }
  public void setIgnoreMercatorMaps() {
      addOption("ignore_mercator_maps");
    }
  public boolean shouldIgnoreMercatorMaps() {
      return containsOption("ignore_mercator_maps");
    }
  /**
   * Stored as a marker/value pair, like the encoding.
   */
  public void setDoNotCreateRelationshipSchema(String userName) {
    addOption("OPT_DO_NOT_CREATE_RUNTIME_SCHEMA");
    addOption(userName);   // the value is later split on ':'
  }
  
  /**
   * returns a list of 0 or more user-specific schema names.  This method
   * is called by the server to determine which users do not want custom
   * relationship tables for.  Another magic string of "*" indicates not
   * to create any relationship tables period
   */
  public List doNotCreateRelationshipSchema() {
    int len = m_options.size();
    int idx = 0;
    while (idx < len) {
      // Only the first marker counts; later pairs are ignored.
      if ("OPT_DO_NOT_CREATE_RUNTIME_SCHEMA".equals((String)m_options.get(idx))) {
        break;
      }
      idx++;
    }
    
    if (idx < len) {
      // found instance of "OPT_DO_NOT_CREATE_RUNTIME_SCHEMA"; use next element
      try {
        List schemas = new ArrayList(1);
        String param = (String)m_options.get(idx+1);
        
        // A lone "*" is returned as is; any other value is split on ':', so "a:b" gives ["a",
        // "b"], and "a::b" also gives two entries because empty tokens are dropped.
        if (param.compareTo("*") == 0) {
          schemas.add("*");
        } else {
          StringTokenizer st = new StringTokenizer(param, ":");
          while (st.hasMoreTokens()) {
            schemas.add(st.nextToken());
          }
        }
        return schemas;

      } catch (Exception ge) {
        throw new IllegalArgumentException();
      }
    } else {
      return Collections.EMPTY_LIST;
    }
  }
  
  /**
   * Adds a bare "*" option, not a marker pair; doNotCreateRelationshipSchema does not see it.
   */
  public void setDoNotCreateAnyRuntimeSchema() {
    addOption("*");
  }
  
  /**
   * Also true when "*" was passed as the user name to setDoNotCreateRelationshipSchema, since that
   * value is stored as its own entry.
   */
  public boolean doNotCreateRelationshipsForAll() {
    return containsOption("*");
  }
  
  public void setValidate() {
    addOption("OPT_VALIDATE_DEPLOYMENT");
  }
  
  public boolean shouldValidate() {
    return containsOption("OPT_VALIDATE_DEPLOYMENT");
  }
  
  public void setCompilePackage() {
    addOption("compile_package");
  }
  
  public boolean shouldCompilePackage() {
    return containsOption("compile_package");
  }

  /**
   * 
   * this method is to skip HotDeploy validation
   */
  public void setHotDeployValidate() {
    addOption("skip_hd_validation");
  }  

  public boolean shouldHotDeployValidate() {
    return containsOption("skip_hd_validation");
  }

  public void setForceBOUpdate() {
	    addOption("force_bo_update");
	  }  

  public boolean shouldForceBOUpdate() {
	    return containsOption("force_bo_update");
  }
}
