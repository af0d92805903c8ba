/*
 * Adapts a PersistentSession to the IconnectionPOA interface, so that each interface call maps
 * onto one session call and every exception comes back as an ISQLException. IexecuteSQL passes SQL
 * text to executeImmediate. ImoreElements and IgetNext walk the rows the session currently holds,
 * returning each row as an array of strings. Irelease hands the session back.
 */
package PrineVel.PersistentServices;

import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;

import GalnoBex.ISQLException;
import GalnoBex.IconnectionPOA;

import java.util.Enumeration;

public class IdlConnection extends IconnectionPOA 
{
    public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    private PersistentSession theRealConnection;

    public IdlConnection(PersistentSession theRealConnection) {
        
        this.theRealConnection = theRealConnection;
    }

    public void IexecuteSQL(String sql) throws ISQLException {
       
        try {
            theRealConnection.executeImmediate(sql);
        } catch (Exception e) {
            // An InterchangeExceptions contributes only its message, while any other exception
            // contributes its toString, which includes the class name.
            if (e instanceof InterchangeExceptions) {
               	throw new ISQLException(((InterchangeExceptions)e).getMessage());
            } else {
                throw new ISQLException(e.toString());
	    }
	}
    }

    public String[] IgetNext() throws ISQLException {
       
        int count = 0;
        try {
       	    CxVector getNextVector = (CxVector)theRealConnection.nextElement();
      
            String[] retval = new String[getNextVector.size()];
            Enumeration elements = getNextVector.elements();
	    while (elements.hasMoreElements()) {
	        Object obj = elements.nextElement();
                // A null column becomes the literal text "null", so a null value and the string
                // "null" look the same to the caller; for example, the row [5, null, "x"] becomes
                // {"5", "null", "x"}.
                if (obj == null) {
                    retval[count++] = "null";
		} else {
		    retval[count++] = obj.toString();
		}
	    }
            return retval;
        } catch (Exception e) {
	    System.out.println("GETNEXT error");
            if (e instanceof InterchangeExceptions) { 
            	throw new ISQLException(((InterchangeExceptions) e).getMessage());
	    } else {			
                e.printStackTrace();
	        throw new ISQLException(e.toString());
	    }
	}
    }

    public boolean ImoreElements() throws ISQLException {
        
        try {
            if (theRealConnection == null) 
	        System.out.println("WHAT!!!!!!!!!!!!!!!!");
            return theRealConnection.hasMoreElements();
	} catch (Exception e) {
	    System.out.println("MORE ELEMENTS ERROR");
            if (e instanceof InterchangeExceptions) { 
       	        throw new ISQLException(((InterchangeExceptions)e).getMessage());
	    } else {
		throw new ISQLException(e.toString());
	    }
	}
    }

    public void IsetMaxConnections(int max) {
    
    }

    public void Irelease() {
        
	theRealConnection.release();
    }
}
