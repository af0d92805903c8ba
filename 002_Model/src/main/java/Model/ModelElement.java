package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * This is the base class for all model elements.  This class defines
 * a unique identifier attribute where all model elements extend from.
 */
public class ModelElement implements Serializable
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	public static final String EMPTY_STRING = "";

	/**
	 * Identifiers take the form type_number; getUid rewrites old type prefixes on read.
	 */
	protected String uid = EMPTY_STRING;
	protected String description = EMPTY_STRING;

	//attributes for object serialization
	static final long serialVersionUID = 1234554321L;
	private static int currentClassVersion = 3;
	/**
	 * A new element starts at version 3, which writeObject stores in the version 1 layout, the
	 * only layout that readObject accepts.
	 */
	private int objectVersion = getCurrentVersion();

	/**
	Old type prefixes in the identifier are renamed to their current names.
	@return The element's unique identifier.
	*/
	public String getUid()
	{
		// Only the first two underscore-separated parts are read, so "Activity_7_x" becomes
		// "SubDiagram_7" and the tail is dropped.
		StringTokenizer tokenizer = new StringTokenizer(uid, "_");
		String strCheck = new String();
		String strUidNumber = new String();
		String strNewType = new String();

		int tokenNum = 0;
		while (tokenNum < 2 && tokenizer.hasMoreTokens())
		{
			if (tokenNum == 0)
			{
				strCheck = tokenizer.nextToken();
			}
			else if (tokenNum == 1)
			{
				strUidNumber = tokenizer.nextToken();
			}

			tokenNum++;
		}

		if (strCheck.equals("Activity"))
		{
			strNewType = "SubDiagram";
		}
		else if (strCheck.equals("Service"))
		{
			strNewType = "ServiceCall";
		}
		else if (strCheck.equals("Message"))
		{
			strNewType = "ServiceLink";
		}
		else if (strCheck.equals("Transition"))
		{
			strNewType = "TransitionLink";
		}
		else
		{
			return uid;
		}

		strCheck = EMPTY_STRING;
		strCheck += strNewType;
		strCheck += "_";
		strCheck += strUidNumber;

		// The renamed identifier is stored, so later calls return it unchanged from the else
		// branch.
		setUid(strCheck);

		return uid;
	}

	/**
	Sets the element's unique identifier.
	@param uid The unique identifier to set.
	*/
	public void setUid(String uid)
	{
		if (uid == null)
		{
			this.uid = EMPTY_STRING;
		}
		else
		{
			this.uid = uid;
		}
	}

	public void setVersion(int version)
	{
		this.objectVersion = version;
	}

	/**
	@return The element's description.
	*/
	public String getDescription()
	{
		return description;
	}

	/**
	Sets the element's description.
	@param description The description to set.
	*/
	public void setDescription(String description)
	{
		if (description == null)
		{
			this.description = EMPTY_STRING;
		}
		else
		{
			this.description = description;
		}
	}

	public static final int getCurrentVersion()
	{
		return currentClassVersion;
	}

    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        int writeVersion = (objectVersion == currentClassVersion) ? 1 : objectVersion;
        stream.writeInt(writeVersion);
        switch(writeVersion)
        {
	        case 1:
	            stream.writeObject(uid);
	            stream.writeObject(description);
	            break;
	        default:
	        	throw new IOException("Unknown version in serializing object.");
        }
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
    	objectVersion = stream.readInt();

        switch(objectVersion)
        {
	        case 1:
	         //Turn a version 1 object into the current version.
	          uid = (String) stream.readObject();
	          description = (String) stream.readObject();

	          // After reading, the object reports the current version, not the version it was read
	          // with.
	          objectVersion = currentClassVersion; //Change object version--like a reading conversion.
	          break;
	        default:
	             	throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }

}
