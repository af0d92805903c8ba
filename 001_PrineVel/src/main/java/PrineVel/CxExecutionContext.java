/*
 * Keeps one context object for a solution run; copyOf clones the object and then gives the copy
 * its own MapExeContext copy rather than sharing the original.
 */
package PrineVel;

import PrineVel.Dtp.MapExeContext;

/**
 * Context to Solution execution
 */
public class CxExecutionContext implements Cloneable
{
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";

   public	static final String		MAPCONTEXT="MAPCONTEXT";

   Object   mapContext = null;

    /**
     * The name is not used: every name reads and writes the same field.
     */
    public Object getContext(String contextName)
    {
        return mapContext;
    }

    public void setContext(String contextName, Object contextInfo)
    {
        mapContext = contextInfo;
    }
    
    public CxExecutionContext  copyOf(  )
    { 
       CxExecutionContext o=null;    
       try {
        o = ( CxExecutionContext )clone( );
       }
       catch( CloneNotSupportedException  e )
       {
    	   o=null;
       }
       // make sure this original context was not null and successful
       if (o != null && mapContext != null)
       {
          // Requires the stored context to be a MapExeContext.
          o.setContext(MAPCONTEXT, ((MapExeContext)mapContext).copyOf());
       }
       return  o;
    }
}
