/*
 * Declares the ten operations an IMapService servant implements. Each returns strings,
 * DtpMapNameType or DtpMapAttributes values, alone or in arrays. Each may throw ICxServerError,
 * which IMapServicePOA sends back as an exception reply.
 */
package PrideTia;

/**
 * Operations that an IMapService servant implements and that its stub forwards.
 */
public interface IMapServiceOperations
{
  String[] IrunSpecificMap (String arg0, String arg1, String[] arg2, String arg3, String arg4) throws PrideTia.ICxServerError;
  String[] IrunMap (String arg0, String[] arg1, String arg2, String arg3) throws PrideTia.ICxServerError;
  DtpMapNameType[] IgetMapNames (String[] arg0, String[] arg1) throws PrideTia.ICxServerError;
  DtpMapAttributes IgetRunTimeBoundMap (String[] arg0, String arg1) throws PrideTia.ICxServerError;
  DtpMapAttributes[] IgetRunTimeSameSrcBOsMaps (String[] arg0, String arg1) throws PrideTia.ICxServerError;
  /**
   * The last argument is a boolean, and IMapServicePOA reads it after both string arrays.
   */
  DtpMapAttributes IchooseMap (String arg0, String[] arg1, String[] arg2, boolean arg3) throws PrideTia.ICxServerError;
  DtpMapAttributes IgetImplicitMap (String arg0, String[] arg1, String[] arg2) throws PrideTia.ICxServerError;
  DtpMapAttributes[] IgetSameSrcBOsMaps (String[] arg0) throws PrideTia.ICxServerError;
  DtpMapAttributes[] IgetAllToBeDeployedMaps (String arg0) throws PrideTia.ICxServerError;
  DtpMapNameType[] IgetMapsForConnectorDestBO (String arg0, String arg1) throws PrideTia.ICxServerError;
} // interface IMapServiceOperations
