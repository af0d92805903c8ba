package PrineVel;

import PrineVel.Exceptions.CxVersionFormatException;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * A version number in the format:
 * <PRE>
 *   <MajorVer>.<MinorVer>.<PointVer>
 * </PRE>
 *
 * A "*" component is read as LATEST.
 */

public class CxVersion implements java.io.Serializable
{

   /**
    * Fixed so that serialized instances stay readable while the field layout is unchanged.
    */
   static final long serialVersionUID = 0L + 4481863068281565491L;                                                                   

	// Class constructors
   public CxVersion(int majorVer, int minorVer, int pointVer)
   {
      this.majorVer = majorVer;
      this.minorVer = minorVer;
      this.pointVer = pointVer;
   }

   /**
    * Wrapper for initializing the version from a String which should
    * contain 3 period deliminated numbers.
    *
    * @param version contains the version's major, minor, and point value as a string.
    *
    * @exception CxVersionFormatException Thrown when String does not
    * conform to the versioning format.
    */
   public CxVersion(String version) throws CxVersionFormatException
   {
      if ((version != null) && (version.trim().length() != 0))
      {
         StringTokenizer st = new StringTokenizer(version, DELIMITER);
         try
         {
            String strVersionCompo = st.nextToken();

            if (strVersionCompo.equals("*"))
            {
               majorVer = LATEST;
            } 
            else
            {
               majorVer = Integer.parseInt(strVersionCompo);
            } 

            strVersionCompo = st.nextToken();

            if (strVersionCompo.equals("*"))
            {
               minorVer = LATEST;
            } 
            else
            {
               minorVer = Integer.parseInt(strVersionCompo);
            } 

            strVersionCompo = st.nextToken();

            if (strVersionCompo.equals("*"))
            {
               pointVer = LATEST;
            } 
            else
            {
               pointVer = Integer.parseInt(strVersionCompo);
            } 
         } 
         catch (NoSuchElementException nsee)
         {
            // Too few components and a non-numeric component both raise the same format message,
            // which includes the rejected input.
            throw new CxVersionFormatException(CxContext.msgs.generateMsg(87, 6, version));
         } 
         catch (NumberFormatException nfe)
         {
            throw new CxVersionFormatException(CxContext.msgs.generateMsg(87, 6, version));
         } 
      } 
      else
      { 
			// CxVersion string is null or empty  so can't get values
			// mark version as LATEST
			majorVer = LATEST;
			// A null or blank string yields LATEST in every position, the same result as "*.*.*".
			minorVer = LATEST;
			pointVer = LATEST;
      }
   } //CxVersion constructor

   /**
    * Creates the version string format.
    * @return The version string format.
    */
   public final static String toString(int versionMajor, int versionMinor, int versionPoint)
   {
      CxStringBuffer versionString = new CxStringBuffer(64);

      versionString.append(String.valueOf(versionMajor));
      versionString.append(DELIMITER);
      versionString.append(String.valueOf(versionMinor));
      versionString.append(DELIMITER);
      versionString.append(String.valueOf(versionPoint));

      return versionString.toString();
   }

   /**
    * @param version the string representing the version to be hashed
    *
    * @return an integer representation of the version.
    *
    * @exception CxVersionFormatException Thrown when String does not
    * conform to the versioning format.
    */
   public final static int hashCode(String version) throws CxVersionFormatException
   {
      // Unlike the constructor, this has no null or blank handling and no "*" handling; a "*"
      // component fails parseInt and raises a format exception.
      StringTokenizer st = new StringTokenizer(version, DELIMITER);
      int versionMajor = 0;
      int versionMinor = 0;
      int versionPoint = 0;

      try
      {
         String strVersionCompo = st.nextToken();

         versionMajor = Integer.parseInt(strVersionCompo);
         strVersionCompo = st.nextToken();
         versionMinor = Integer.parseInt(strVersionCompo);
         strVersionCompo = st.nextToken();
         versionPoint = Integer.parseInt(strVersionCompo);
      } 
      catch (NoSuchElementException nsee)
      {
         throw new CxVersionFormatException(CxContext.msgs.generateMsg(87, 6, version));
      } 
      catch (NumberFormatException nfe)
      {
         throw new CxVersionFormatException(CxContext.msgs.generateMsg(87, 6, version));
      } 

      return hashCode(versionMajor, versionMinor, versionPoint);
   }

   /**
    * @param major the major version number
    * @param minor the minor version number
    * @param point the point version number
    *
    * @return an integer representation of the version.
    */
   public final static int hashCode(int major, int minor, int point)
   {
      /*****************************
      * This hash will form as follows:
      *
      *     [000] [00] [000]
      *       |    |    |
      *       |    |   Point Version
      *       |   Minor Version
      *      Major Version
      *
      * Minor Version is assumed to be no greater than 99
      * Point Version is assumed to be no greater than 999
      ******************************/
      return (((major * 100) + minor) * 1000) + point;
   }

   public boolean equals(Object obj)
   {
      boolean retVal = false;

      if ((obj != null) && (obj instanceof CxVersion))
      {  
			if (	(((CxVersion)obj).majorVer == majorVer) &&
					(((CxVersion)obj).minorVer == minorVer) &&
					(((CxVersion)obj).pointVer == pointVer))
         {
				retVal = true;
         } 
      } 

      return retVal;
   } // equals

	/**
	 * The return value will be less than, equal to, or greater than zero
	 * depending upon whether this CxVersion's major,minor,point is less than,
	 * equal to, or greater than the passed aVersion's major,minor,point.
	 *
	 * @param aVersion the CxVersion to be compared against.
	 *
	 * @return a value less than, equal to, or greater than zero
	 */
	public int compareTo(CxVersion aVersion)
	{
		if (this.majorVer == aVersion.majorVer)
		{
			if (this.minorVer == aVersion.minorVer)
			{
				if (this.pointVer == aVersion.pointVer)
				{
					return 0;
				}
				// The result is the raw difference of the first component that differs, for
				// example 3.1.0 against 2.9.0 gives 1. Callers should rely only on its sign.
				return (this.pointVer - aVersion.pointVer);
			}
			return (this.minorVer - aVersion.minorVer);
		}
		return (this.majorVer - aVersion.majorVer);
	} // compareTo

	/**
	 * The return value will be less than, equal to, or greater than zero
	 * depending upon whether this CxVersion's major,minor,point is less than,
	 * equal to, or greater than the passed aStringVersion's major,minor,point.
	 *
	 * @param aStringVersion the CxVersion's String representation to be 
	 * compared against.
	 *
	 * @return a value less than, equal to, or greater than zero;
	 * zero if aStringVersion is not a valid version
	 */
	public int compareTo(String aStringVersion)
	{
		try
		{
			CxVersion aVersion = new CxVersion(aStringVersion);

			// A null or blank string becomes LATEST here, so it compares as 0.0.0.
			return compareTo(aVersion);
		}
		catch (CxVersionFormatException cvfe)
		{
			// Do nothing.
		}
		// An unparsable string also gives 0, so a return of 0 cannot distinguish "equal" from
		// "invalid".
		return 0;
	} // compareTo

	/**
	 * Performs a comparison like a strcmp (only on the MAJOR position)
	 */
	public int compareMajor(CxVersion sourceVersion)
	{
		// This is a raw subtraction; only the sign of the result is meaningful.
		return (this.majorVer - sourceVersion.majorVer);
	} // compareMajor

	/**
	 * Performs a comparison like a strcmp (only on the MAJOR position)
	 */
	public int compareMajor(int aMajorNum)
	{
		return (this.majorVer - aMajorNum);
	} // compareMajor


	/**
	 * Performs a comparison like a strcmp (only on the MINOR position)
	 */
	public int compareMinor(CxVersion sourceVersion)
	{
		return (this.minorVer - sourceVersion.minorVer);
	} // compareMinor

	/**
	 * Performs a comparison like a strcmp (only on the MINOR position)
	 */
	public int compareMinor(int aMinorNum)
	{
		return (this.minorVer - aMinorNum);
	} // compareMinor


	/**
	 * Performs a comparison like a strcmp (only on the POINT position)
	 */
	public int comparePoint(CxVersion sourceVersion)
	{
		return (this.pointVer - sourceVersion.pointVer);
	} // comparePoint

	/**
	 * Performs a comparison like a strcmp (only on the POINT position)
	 */
	public int comparePoint(int aPointNum)
	{
		return (this.pointVer - aPointNum);
	} // comparePoint


	/**
	 * @return the version as major.minor.point, or LATESTVERSION_STRING
	 * for the latest version
	 */
	public String toString()
	{
		// LATEST is 0, so a version built as 0.0.0 equals LATESTVERSION and prints as "*.*.*"
		// rather than "0.0.0".
		if (this.equals(LATESTVERSION))
		{
			return LATESTVERSION_STRING;
		}
		else
		{	
      	CxStringBuffer versionString = new CxStringBuffer(64);

      	versionString.append(String.valueOf(majorVer));
      	versionString.append(DELIMITER);
      	versionString.append(String.valueOf(minorVer));
      	versionString.append(DELIMITER);
      	versionString.append(String.valueOf(pointVer));

      	return versionString.toString();
		}
	} // toString

	/**
	 * Returns the Hashcode of this CxVersion.
	 */
	public int hashCode()
	{
		// This delegates to the same packing used for version strings, so a CxVersion and its
		// string form hash alike when every component is numeric.
		return CxVersion.hashCode(majorVer, minorVer, pointVer);
	}

	private int majorVer;
	private int minorVer;
	private int pointVer;

	public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";
	public static final String DELIMITER = ".";
	/**
	 * "*" and "0" therefore parse to the same value, so a wildcard component cannot be told apart
	 * from a literal zero after construction.
	 */
	public static final int LATEST = 0;
	public static String LATESTVERSION_STRING = "*.*.*";	
	/**
	 * This is built from the constant LATEST, so it is ready before any instance's toString
	 * compares against it.
	 */
	public static CxVersion LATESTVERSION = new CxVersion(LATEST, LATEST, LATEST);
}
