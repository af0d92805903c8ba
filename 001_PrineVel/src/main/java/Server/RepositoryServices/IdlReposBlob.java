/*
 * Exposes a repository blob record to CORBA clients by forwarding each IDL call to a ReposBlob
 * delegate built in the constructor. Component type names pass through a whitelist on the way in
 * and on the way out. Only the nine recognised names reach the delegate or the client, and any
 * other value becomes an empty string. Repository failures are turned into ICwServerException
 * warnings by throwWarningException, which keeps the repository message and message number; this
 * covers construction, the type and data-type setters, and save, update, delete and retrieve. Text
 * and id reads replace null with an empty string, while a null blob raises ICwServerNullException.
 */
package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.Exceptions.RepositoryException;

import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.IReposBlobPOA;

public class IdlReposBlob extends IReposBlobPOA
  {
    public static final String COPYRIGHT = "(C) Copyright Example Corporation 1997, 2004.";

    /**
     * Assigned only by the constructors, and each I-method forwards to it, so all blob state lives
     * in the ReposBlob rather than in this servant.
     */
    private ReposBlob delegate = null;

    /**
     * Builds a delegate for a new blob of the given type. A null or unrecognised type reaches
     * ReposBlob as "" because of the whitelist translation. A RepositoryException from ReposBlob
     * surfaces as an ICwServerException warning.
     */
    public IdlReposBlob(String componentType) throws ICwServerException
      {
        String localComponentType = "";
        try{
            localComponentType = translateToReposBlobComponentType( componentType);
            delegate = new ReposBlob(localComponentType);
            } catch(RepositoryException sqle){throwWarningException(sqle);}
       }

    /**
     * Same as the one-argument form, except that the id is also handed to ReposBlob; only the
     * component type is translated, and the id passes through unchanged.
     */
    public IdlReposBlob(String componentType, String id) throws ICwServerException
      {
        String localComponentType = "";
        try{
            localComponentType = translateToReposBlobComponentType( componentType);
            delegate = new ReposBlob(localComponentType, id);
            } catch(RepositoryException sqle){throwWarningException(sqle);}
        }

    public void IsetBlob(byte[] blob)
      {
        delegate.setBlob(blob);
       }

    public void IsetText(String text)
      {
        delegate.setText(text);
       }

    /**
     * Translates before storing: for example, "Map Tool" is stored as is, while "map tool" fails
     * the case-sensitive equals checks and is stored as "".
     */
    public void IsetComponentType(String componentType) throws ICwServerException
      {
            String localComponentType = "";
        try 
        { 
            localComponentType = translateToReposBlobComponentType( componentType);
            delegate.setComponentType(localComponentType);
        }
            catch(RepositoryException sqle)  
                {
                     throwWarningException(sqle);
                }
       }

    /**
     * Translating on the way out means a stored type that is not in the list, or a null one,
     * reaches the client as "" rather than as its raw value.
     */
    public String IgetComponentType()
      {
        String localComponentType = delegate.getComponentType();
        localComponentType = translateToIdlComponentType(localComponentType);
        return localComponentType;
       }

    public void IsetId(String id)
      {
        delegate.setId(id);
       }

    /**
     * Null becomes "" so the client always receives a non-null string; IgetText follows the same
     * rule.
     */
    public String IgetId()
      {
        String id = delegate.getId();
        if(id==null) 
            { 
               id = "";
            }
       
    return id;
       }

    /**
     * ReposBlob.setDataType may reject the value with a RepositoryException, which is passed back
     * to the client as a warning rather than as an error.
     */
    public void IsetDataType(int dataType) throws ICwServerException
      {
        try
          {
            delegate.setDataType(dataType);
           }
        catch(RepositoryException sqle)
          {
            throwWarningException(sqle);
           }
       }

    public int IgetDataType()
      {
        return delegate.getDataType();
       }

    /**
     * Flags map to the delegate's client flags and are passed unchecked in both directions.
     */
    public void IsetFlags(int flags)
      {
        delegate.setClientFlags(flags);
       }

    public int IgetFlags()
      {
        return delegate.getClientFlags();
       }

    /**
     * Isave, Iupdate, Idelete and Iretrieve each run one repository operation on the delegate
     * (write, update, delete, retrieveIt) and convert a RepositoryException into a warning. None
     * of them returns anything, so callers read any loaded values through the getters afterwards.
     */
    public void Isave() throws ICwServerException
      {
        try { delegate.write(); } catch (RepositoryException sqle) {throwWarningException(sqle);}
       }

    public void Iupdate() throws ICwServerException
      {
        try { delegate.update(); } catch(RepositoryException sqle) {throwWarningException(sqle);}
       }

    public void Idelete() throws ICwServerException
      {
        try { delegate.delete(); } catch(RepositoryException sqle){throwWarningException(sqle);}
       }

    public void Iretrieve() throws ICwServerException
      {
        try { delegate.retrieveIt(); } catch(RepositoryException sqle){throwWarningException(sqle);}
       }

    public String IgetText()
      {
        String text = delegate.getText();
        if(text==null) 
            { 
               text = "";
            }
            return text;
            }

    /**
     * Unlike IgetText and IgetId, a missing value is not defaulted here: a null blob raises
     * ICwServerNullException, with its message generated from CxContext.msgs.
     */
    public byte[] IgetBlob() throws ICwServerNullException
      {
        byte[] blob = delegate.getBlob();
        if (blob == null)
      	    throw new ICwServerNullException(CxContext.msgs.
                                                     generateMsg(40,2).getMsg(),0,12,0);
        return blob;
       }

    // Known component types map to themselves; anything else becomes "".
    private String translateToReposBlobComponentType(String ComponentType) 
    {
         String translatedComponentType = "";
        
        // Null is tested first so equals is never called on a null reference; the later
        // comparisons are exact and case-sensitive.
        if(ComponentType==null)
        {
           translatedComponentType = "";
        }
        else if(ComponentType.equals("BusObj"))
        {
            translatedComponentType = "BusObj";
        }
        else if(ComponentType.equals("Collaboration"))
         { 
            translatedComponentType = "Collaboration";
         }
        else if(ComponentType.equals("CollabTemplate"))
        {
            translatedComponentType = "CollabTemplate";
        }
        else if(ComponentType.equals("Connector"))
        {
           translatedComponentType = "Connector";
        }
        else if(ComponentType.equals("CSM"))
        {
            translatedComponentType = "CSM";
        }
        else if(ComponentType.equals("Map"))
        {
            translatedComponentType = "Map";
        }
        else if(ComponentType.equals("Map Tool"))
        {
            translatedComponentType = "Map Tool";
        }    
        else if(ComponentType.equals("Process Designer"))
        {
            translatedComponentType = "Process Designer";
        }    
        else if(ComponentType.equals("Relationship"))
        {
            translatedComponentType = "Relationship";
        }        
        return translatedComponentType;
    }

    // Known component types map to themselves; anything else becomes "".
    private String translateToIdlComponentType(String ComponentType) {
         // Mirrors translateToReposBlobComponentType with the same nine names, so a round trip
         // through IsetComponentType and IgetComponentType returns either the name unchanged or
         // "".
         String translatedComponentType = "";
        
        if(ComponentType==null)
        {
           translatedComponentType = "";
        }
        else if(ComponentType.equals("BusObj"))
        {
            translatedComponentType = "BusObj";
        }
        else if(ComponentType.equals("Collaboration"))
         { 
            translatedComponentType = "Collaboration";
         }
        else if(ComponentType.equals("CollabTemplate"))
        {
            translatedComponentType = "CollabTemplate";
        }
        else if(ComponentType.equals("Connector"))
        {
           translatedComponentType = "Connector";
        }
        else if(ComponentType.equals("CSM"))
        {
            translatedComponentType = "CSM";
        }
        else if(ComponentType.equals("Map"))
        {
            translatedComponentType = "Map";
        }
        else if(ComponentType.equals("Map Tool"))
        {
            translatedComponentType = "Map Tool";
        }    
        else if(ComponentType.equals("Process Designer"))
        {
            translatedComponentType = "Process Designer";
        }    
        else if(ComponentType.equals("Relationship"))
        {
            translatedComponentType = "Relationship";
        }        
        return translatedComponentType;
    }
    
    /**
     * Always throws and never returns, so each caller's catch block ends here. The wrapped
     * exception's message and the message number from its exception object are kept, with
     * warningType 2 and errorType 0 as the last two arguments.
     */
    private void throwWarningException(RepositoryException re) throws ICwServerException
      {
        int warningType = 2;
        int errorType = 0;
        throw new ICwServerException(re.getMessage(), re.getExceptionObject().getMsgNumber(),
                                  warningType, errorType);
       }

   }
