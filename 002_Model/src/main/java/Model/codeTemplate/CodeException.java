/*
 * Signals a failure in building or generating code. Code throws it when a place marker or marker
 * value is null, empty or missing, with a message built by ModelContext.msgs.
 */
package Model.codeTemplate;

import Model.ModelException;
import Model.ModelExceptionObject;

public class CodeException extends ModelException
{
    public static final String COPYRIGHT = 
        "(C) Copyright Sample Software Ltd. 1997, 2003.";
    
    /**
     * CodeException constructor.
     */
    public CodeException( String errorString )
    {
        super( errorString );
    }
    
    
    /**
     * CodeException constructor.
     */
    public CodeException( ModelExceptionObject errorString )
    {
        super( errorString );
    }
}
