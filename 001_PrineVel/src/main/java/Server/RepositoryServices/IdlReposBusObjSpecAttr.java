package Server.RepositoryServices;

import PrideTia.IBusObjSpecAttrStruct;
import PrideTia.IReposBusObjSpecAttrPOA;

/**
 * This is a class to supply an implementation for the repository interface object
 * and to convert this object from a non-CORBA repository object
 * in the server to an OMG CORBA object.
 *
 * @see ReposBusObjSpecAttr
 */

public class IdlReposBusObjSpecAttr extends IReposBusObjSpecAttrPOA
{
    public static final String COPYRIGHT = "(C) Copyright Acme Corporation 1997, 2003.";
    /**
     * This is null after the no-arg constructor, and every accessor dereferences it.
     * setReposBusObjSpecAttr must be called before use.
     */
    private ReposBusObjSpecAttr reposBusObjSpecAttr;

    /**
     * No-arg constructor
     */
    public IdlReposBusObjSpecAttr()
    {
    }

    /**
     * Constructs a repository IReposBusObjSpecAttr instance with object
     *
     * @param reposBusObjSpecAttr a repository IReposBusObjSpecAttr object
     */
    public IdlReposBusObjSpecAttr(ReposBusObjSpecAttr reposBusObjSpecAttr)
    {
        this.reposBusObjSpecAttr = reposBusObjSpecAttr;
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final String Iname()
    {
        // IDL strings cannot carry null, so every string getter in this class returns "" for a
        // missing value. As a result, the struct built in getIBusObjSpecAttrStruct never holds a
        // null string.
        String ret = reposBusObjSpecAttr.getEntityName();
        if (ret == null)
        {
            ret = "";
        }

        return ret;
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final int IordinalPosition()
    {
        return(reposBusObjSpecAttr.getOrdinalPosition());
    }

   //  See interface in IReposBusObjSpecAttrOperations for comments

    public final void IordinalPosition(int ordinal)
    {
        // The ordinal is stored as given, with no range or duplicate check in this class.
        reposBusObjSpecAttr.setOrdinalPosition(ordinal);
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final String IattrType()
    {
        String ret = reposBusObjSpecAttr.getType();
        if (ret == null)
        {
            ret = "";
        }

        return ret;
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final void IattrType(String type)
    {
        reposBusObjSpecAttr.setType(type);
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final boolean IisKey()
    {
        return reposBusObjSpecAttr.getIsKey();
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final void IisKey(boolean key)
    {
        reposBusObjSpecAttr.setIsKey(key);
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final boolean IisForeignKey()
    {
        return reposBusObjSpecAttr.getIsForeignKey();
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final void IisForeignKey(boolean key)
    {
        reposBusObjSpecAttr.setIsForeignKey(key);
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final boolean IisRequired()
    {
        return reposBusObjSpecAttr.getIsRequired();
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final void IisRequired(boolean required)
    {
        reposBusObjSpecAttr.setIsRequired(required);
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final String IdefaultValue()
    {
       String ret = reposBusObjSpecAttr.getDefaultValue();
       if (ret == null)
       {
           ret = "";
       }

       return ret;
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final void IdefaultValue(String value)
    {
        reposBusObjSpecAttr.setDefaultValue(value);
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final String IbusObjRefVersion()
    {
        String ret = reposBusObjSpecAttr.getVersion();
        if (ret == null)
        {
            ret = "";
        }

        return ret;
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final void IbusObjRefVersion(String version)
    {
        reposBusObjSpecAttr.setVersion(version);
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final String Icardinality()
    {
        String ret = reposBusObjSpecAttr.getCardinality();
        if (ret == null)
        {
            ret = "";
        }

        return ret;
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments
    public final void Icardinality(String cardinality)
    {
        reposBusObjSpecAttr.setCardinality(cardinality);
    }
    
    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final String IrelationshipType()
    {
        String ret = reposBusObjSpecAttr.getRelationshipType();
        if (ret == null)
        {
            ret = "";
        }

        return ret;
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments
    public final void IrelationshipType(String relationshipType)
    {
        reposBusObjSpecAttr.setRelationshipType(relationshipType);
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final int ImaxLength()
    {
        return reposBusObjSpecAttr.getMaxLength();
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments
    public final void ImaxLength(int maxLength)
    {
        // Any int is stored as given, including zero or negative values.
        reposBusObjSpecAttr.setMaxLength(maxLength);
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments

    public final boolean IisRequiredServerBound()
    {
        return reposBusObjSpecAttr.getIsRequiredServerBound();
    }

    //  See interface in IReposBusObjSpecAttrOperations for comments
    public final void IisRequiredServerBound(boolean isRequiredServerBound)
    {
        reposBusObjSpecAttr.setIsRequiredServerBound(isRequiredServerBound);
    }

    /**
    *  Retrieves the app specific info that corresponds to this object.
    *  This object can be retrieved from the IReposBusObjSpecAttr
    */
     public final String IappSpecificInfo()
     {
        String ret = reposBusObjSpecAttr.getAppSpecificInfo();

        if (ret == null)
            ret = "";

        return(ret);
     }

    /**
    *  Sets the app specific info that corresponds to this object.
    */
     public final void IappSpecificInfo(String info)
     {
        reposBusObjSpecAttr.setAppSpecificInfo(info);
     }

    /**
    *  Determines whether or not this object represents an atomic datatype such as
    *  integer or string.
    */
     public final boolean IisSimpleType()
     {
         return(reposBusObjSpecAttr.isSimpleType());
     }

    /**
    *  Upgrading is not supported; this method does nothing.
    *
    *  @param version The major version to upgrade to.
    */
    public final void Iupgrade(String version)
    {
    }

    /**
    *  A language independent way of representing this object as data.
    *  This will be used for passing through the dispatcher
    **/
    public final IBusObjSpecAttrStruct getIBusObjSpecAttrStruct()
    {
        // Get the transferable struct
        IBusObjSpecAttrStruct attrStruct = new IBusObjSpecAttrStruct(
        		Iname(),
                IordinalPosition(),
                IattrType(),
                IbusObjRefVersion(),
                Icardinality(),
                IrelationshipType(),
                ImaxLength(),
                IisKey(),
                IisForeignKey(),
                IisRequired(),
                IappSpecificInfo(),
                IdefaultValue(),
                IisRequiredServerBound(),
                IisSimpleType(),
                Icomments()
            );

        // The struct arguments above must stay in the parameter order of the IBusObjSpecAttrStruct
        // constructor. Several adjacent fields share a type (six strings before ImaxLength, four
        // booleans after it), so a swap would still compile but put values in the wrong fields.
        return(attrStruct);
    }

	public final void Icomments(String comments)
	{
		reposBusObjSpecAttr.setComments(comments);
	}

	public final String Icomments()
	{
		// Comments follow the same null-to-empty rule as the other string getters, since the
		// struct carries them too.
		String comments = reposBusObjSpecAttr.getComments();

		if (comments == null)
		{
			comments = "";
		}
		return comments;
	}

    public final ReposBusObjSpecAttr getReposBusObjSpecAttr()
    {
        return reposBusObjSpecAttr;
    }

    public final void setReposBusObjSpecAttr(ReposBusObjSpecAttr reposBusObjSpecAttr)
    {
        // Replacing the wrapped attribute changes what an already registered CORBA reference to
        // this servant reads and writes.
        this.reposBusObjSpecAttr = reposBusObjSpecAttr;
    }

}
