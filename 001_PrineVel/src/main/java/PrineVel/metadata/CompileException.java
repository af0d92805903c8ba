package PrineVel.metadata;

import com.ibm.btools.entity.RepositoryAPI.compileException;

/**
 * Reports compilation warnings and errors. These results can be obtained by
 * catching a {@link DeployException} and invoking
 * {@link PrineVel.metadata.model.Artifact#getCompileProblems()} on each object
 * in the list returned by {@link DeployException#getArtifacts()}.
 * 
 * 
 * @see PrineVel.metadata.model.Artifact#getCompileProblems()
 * @see PrineVel.metadata.DeployException#getArtifacts()
 * 
 * 
 */
public class CompileException extends CxException
{
  /**
   * Identifies the copyright for this class.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

  /**
   * Indicates whether this exception is fatal.
   */
  boolean m_isError;

  /**
   * Class constructor initializes the class.
   * 
   * @param errorMessage Message describing the exception
   * @param errorCode Integer corresponding to the error code
   * @param isError Flag that indicates whether the execption is fatal
   */
  public CompileException(String errorMessage, int errorCode, boolean isError)
  {
    super(errorMessage, errorCode);
    m_isError = isError;
  }

  /**
   * Class constructor instantiates an object from an XML representation.
   * 
   * @param xml_i The XML object containing the compilation exception information
   */
  public CompileException(compileException xml_i)
  {
    // Integer.parseInt throws NumberFormatException when the XML error code is missing or not a
    // decimal integer, so a malformed element fails construction instead of yielding a default
    // code.
    this(xml_i.getErrorMessage(),
         Integer.parseInt(xml_i.getErrorCode()),
         Boolean.valueOf(xml_i.isError()).booleanValue());
  }

  /**
   * Accessor method returns an XML representation of this object.
   * 
   * @return Exception's XML representation
   */
  public compileException toXmlCompileException()
  {
    compileException xml_l = new compileException();

    // Every field is written as text; the XML constructor parses these strings back, so errorCode
    // and isError must stay in Integer.toString and String.valueOf form for the two to round-trip.
    xml_l.isError.setValue(String.valueOf(m_isError));
    xml_l.errorCode.setValue(Integer.toString(m_errorCode));
    // getMessage() is the message given at construction; toString() is not used here because it
    // prefixes the code and class name.
    xml_l.errorMessage.setValue(getMessage());

    return xml_l;
  }

  /**
   * Accessor method indicates whether this exception is fatal.
   * 
   * @return Flag indicating whether the exception is fatal
   */
  public boolean isError()
  {
    return m_isError;
  }
}
