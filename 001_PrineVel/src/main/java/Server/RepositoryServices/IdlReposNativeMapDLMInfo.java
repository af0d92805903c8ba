/*
 * Serves one repository DLM entry for native maps over CORBA by forwarding each
 * IReposNativeMapDLMInfo call to a ReposDLM delegate. Null strings come back as "" and numeric
 * fields as -1 when there is no delegate, and repository exceptions are rethrown as ICxServerError
 * or ICwServerNullException. The delegate is fixed at construction: it is passed in, built from a
 * NativeMapDLMInfo struct, or retrieved by native map name and version. Property and parameter
 * objects returned to clients are wrapped in servants, registered through OrbObjActivator and
 * queued with IdlCache under the session context. Client references passed back in are turned into
 * local servants through the root POA.
 */
package Server.RepositoryServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;

import PrideTia.BusinessObjectDefinitionId;
import PrideTia.DlmId;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposNativeMapDLMInfoPOA;
import PrideTia.IReposNativeMapDLMParm;
import PrideTia.IReposNativeMapDLMParmHelper;
import PrideTia.IReposPropEnum;
import PrideTia.IReposPropEnumHelper;
import PrideTia.IReposProperty;
import PrideTia.IReposPropertyHelper;
import PrideTia.NativeMapDLMInfo;
import PrideTia.NativeMapDLMParmInfo;
import PrideTia.NativeMapId;

import Server.OrbObjActivator;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;
import java.util.Vector;

public class IdlReposNativeMapDLMInfo extends IReposNativeMapDLMInfoPOA
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

	/**
	 * Session context given to each IdlReposProperty created here and used as the key when
	 * servants are queued with IdlCache for cleanup.
	 */
	private CwSessionContext mySessionContext;
	
	/**
	 * Repository object that every call here reads or changes. Getters fall back to "", false or
	 * -1 when it is null.
	 */
	private ReposDLM delegate;

	/**
	 * Wraps a ReposDLM that is already loaded or created; the session context is kept for servant
	 * registration.
	 */
	public IdlReposNativeMapDLMInfo(ReposDLM delegate, CwSessionContext SessionContext)
	{
		this.delegate = delegate;
		this.mySessionContext = SessionContext;
	}
	
	/**
	 * Builds a new ReposDLM from the struct's name and version, with the description "Native Map "
	 * plus the name. It then copies the other fields, the method and its parameter lists through
	 * IsetInstanceAttributes. NmDLMInfo and its dlm member must be non-null, because the name is
	 * read here before IsetDLMInfo's null checks.
	 */
	public IdlReposNativeMapDLMInfo(NativeMapDLMInfo NmDLMInfo) throws ICxServerError
	{
		try
		{
			delegate = new ReposDLM(NmDLMInfo.dlm.name, 
											 NmDLMInfo.dlm.version,
											 "Native Map " + NmDLMInfo.dlm.name);
		} catch (RepositoryException re) 
		{
			// The repository message number is kept in the CORBA exception so clients see the same
			// message id.
			throw new ICxServerError(re.getMessage(), re.getExceptionObject().getMsgNumber());
		}
		IsetInstanceAttributes(NmDLMInfo);
	}
	
	/**
	 * The ReposDLM built here only serves to call retrieve. The object that retrieve returns,
	 * looked up by nmid's name and version, becomes the delegate.
	 */
	public IdlReposNativeMapDLMInfo(NativeMapId nmid) throws ICxServerError
	{
		try
		{
			ReposDLM temp = new ReposDLM("Native Map " + nmid.name);
			delegate = temp.retrieve(nmid.name, nmid.version);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		}
	}
	
	/**
	 * Same as IsetDLMInfo, so a null struct or null dlm member leaves the delegate unchanged.
	 */
	public void IsetInstanceAttributes(NativeMapDLMInfo dlm) throws ICxServerError
	{
		IsetDLMInfo(dlm);
	}
	
	/**
	 * Flattens the delegate into a NativeMapDLMInfo; without a delegate it throws
	 * ICwServerNullException with message 40,2. entityName is only copied into the struct's
	 * method-name slot. The two parameter arrays always describe the delegate's first DLM method,
	 * because createParmArray never reads entityName.
	 */
	public NativeMapDLMInfo IgetInstanceAttributes(String entityName) throws ICwServerNullException
	{
		if (delegate == null)
			throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(),0,12,0);
			
		String name = entityName;
		if (name == null)
			name = "";
		
		String ver = delegate.getEntityVersion().toString();
		if (ver == null)
			ver = "";
		// Arguments are positional, so their order must follow the NativeMapDLMInfo field order;
		// type 1 yields input parameters and type 2 output parameters.
		NativeMapDLMInfo temp = new NativeMapDLMInfo(new DlmId(IgetName(), ver),
																  delegate.getIsFrozen(),
																  delegate.getDescription(),
																  delegate.getOwnerType(),
																  delegate.getCreationDate(),
																  delegate.getLastModified(),
																  delegate.getTraceLevel(),
																  delegate.getIsCompiled(),
																  delegate.getClassPath(),
																  name,
																  createParmArray(entityName,1),
																  createParmArray(entityName,2));
		return temp;
	}
	
	public String IgetName()
	{
		if (delegate == null)
		{
			return "";
		}
		String ent = delegate.getEntityName();
		if (ent == null)
		{
			return "";
		}
		return ent;
	}
	
	/**
	 * A null name is ignored and the current name stays.
	 */
	public void IsetName(String name) throws ICxServerError
	{
		if (name != null)
			delegate.setEntityName(name);
	}

	/**
	 * Returns the string form of the delegate's CxVersion, or "" when there is no delegate.
	 */
	public String IgetVersion()
	{
		if (delegate == null)
		{
			return "";
		}
		String ver = delegate.getEntityVersion().toString();
		if (ver == null)
		{
			return "";
		}
		return ver;
	}
	
	/**
	 * The string is parsed by the CxVersion constructor; a rejected value surfaces as
	 * ICxServerError carrying the repository message number. Without a delegate nothing happens.
	 */
	public void IsetVersion(String version) throws ICxServerError
	{
		try
		{
			if (delegate != null)
				delegate.setEntityVersion(new CxVersion(version));
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		}
	}
	public boolean IgetIsFrozen()
	{
		if (delegate == null)
		{
			return false;
		}
		return delegate.getIsFrozen();
	}

	public void IsetIsFrozen(boolean is)
	{
		if (delegate != null)
			delegate.setIsFrozen(is);
	}
	
	public String IgetDescription()
	{
		if (delegate == null)
		{
			return "";
		}
		String desc = delegate.getDescription();
		if (desc == null)
		{
			return "";
		}
		return desc;
	}
	
	public void IsetDescription(String des)
	{
		if (delegate != null)
			delegate.setDescription(des);
	}
	
	/**
	 * Without a delegate -1 is returned, so callers cannot tell it from a stored owner type of -1.
	 */
	public int IgetOwnerType()
	{
		if (delegate == null)
		{
			return -1;
		}
		return delegate.getOwnerType();
	}
	
	public void IsetOwnerType(int ot)
	{
		if (delegate != null)
			delegate.setOwnerType(ot);
	}
	
	public String IgetCreationDate()
	{
		if (delegate == null)
		{
			return "";
		}
		String cre = delegate.getCreationDate();
		if (cre == null)
		{
			return "";
		}
		return cre;
	}
	
	public void IsetCreationDate(String cd)
	{
		if (delegate != null)
			delegate.setCreationDate(cd);
	}
	
	public String IgetLastModified()
	{
		if (delegate == null)
		{
			return "";
		}
		String last = delegate.getLastModified();
		if (last == null)
		{
			return "";
		}
		return last;
	}
	
	public void IsetLastModified(String lm)
	{
		if (delegate != null)
			delegate.setLastModified(lm);
	}
	
	/**
	 * As with owner type, -1 stands in for a missing delegate.
	 */
	public int IgetTraceLevel()
	{
		if (delegate == null)
		{
			return -1;
		}
		return delegate.getTraceLevel();
	}

	public void IsetTraceLevel(int level)
	{
		if (delegate != null)
			delegate.setTraceLevel(level);
	}

	public boolean IgetIsCompiled()
	{
		if (delegate == null)
		{
			return false;
		}
		return delegate.getIsCompiled();
	}

	public void IsetIsCompiled(boolean is)
	{
		if (delegate != null)
			delegate.setIsCompiled(is);
	}

	public String IgetClassPath()
	{
		if (delegate == null)
		{
			return "";
		}
		String cp = delegate.getClassPath();
		if (cp == null)
		{
			return "";
		}
		return cp;
	}
	
	public void IsetClassPath(String cp)
	{
		if (delegate != null)
			delegate.setClassPath(cp);
	}

	/**
	 * Creates a property labelled with the DLM name in quotes; for a DLM named Orders the label
	 * reads Native Map (DLM) "Orders". The property is wrapped in an IdlReposProperty, registered
	 * with the ORB, narrowed and queued for session cleanup. Errors are reported with message
	 * number 0.
	 */
	public IReposProperty IcreateEmptyProperty(String name) throws ICxServerError
	{
		try
		{
			ReposProperty temp = delegate.createEmptyProperty(name, "Native Map (DLM) " + "\"" + delegate.getEntityName() + "\"");
			IReposProperty irp = IReposPropertyHelper.narrow(OrbObjActivator.registerObject(new IdlReposProperty(temp, mySessionContext)));
			IdlCache.addToCleanup(mySessionContext, irp);
			return irp;
		} catch (CorbaActiveObjException cae)
		{
			throw new ICxServerError(cae.getMessage(), 0);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), 0);
		}
	}
	
	/**
	 * reference_to_servant recovers the local IdlReposProperty behind the client reference, so
	 * only references activated in this server's root POA are accepted. Its ReposProperty is then
	 * added to the delegate, and each POA failure becomes ICxServerError with number 0.
	 */
	public void IaddProperty(IReposProperty irp) throws ICxServerError
	{
		try
		{
			IdlReposProperty temp = (IdlReposProperty) CxCorbaConfig.getRootPOA().reference_to_servant(irp);
			delegate.addProperty(temp.getReposProperty());
		} catch (org.omg.PortableServer.POAPackage.ObjectNotActive ona)
		{
			throw new ICxServerError(ona.getMessage(), 0);
		} catch (org.omg.PortableServer.POAPackage.WrongAdapter wa)
		{
			throw new ICxServerError(wa.getMessage(),0);
		} catch (org.omg.PortableServer.POAPackage.WrongPolicy wp)
		{
			throw new ICxServerError(wp.getMessage(),0);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), 0);
		}
	}
	
	public void IdeleteProperty(String name) throws ICxServerError
	{
		try
		{
			delegate.deleteProperty(name);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), 0);
		}
	}
	
	/**
	 * Wraps the named property in a new servant on every call, so repeated lookups register
	 * separate CORBA objects, each queued for cleanup. CORBA system exceptions are caught as well
	 * and turned into ICxServerError.
	 */
	public IReposProperty IgetProperty(String name) throws ICxServerError
	{
		try
		{
			IReposProperty irp = IReposPropertyHelper.narrow(OrbObjActivator.registerObject(new IdlReposProperty(delegate.getProperty(name), mySessionContext)));
			IdlCache.addToCleanup(mySessionContext, irp);
			return irp;
		} catch (org.omg.CORBA.SystemException se)
		{
			throw new ICxServerError(se.getMessage(), 0);
		} catch (CorbaActiveObjException cae)
		{
			throw new ICxServerError(cae.getMessage(), 0);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), 0);
		}
	}
	
	/**
	 * Each property becomes a registered servant collected in a Vector, and an IdlReposPropEnum
	 * over those references is registered in turn. A registration failure is logged and reported
	 * as ICwServerNullException (message 40,2); servants registered before the failure stay queued
	 * with IdlCache.
	 */
	public IReposPropEnum IgetAllProperties() throws ICwServerNullException
	{
		IReposPropEnum irpe = null;
		try
		{
			Vector iPro = new Vector();
			Enumeration e = delegate.getAllProperties();
			while (e.hasMoreElements())
			{
				IReposProperty irp = IReposPropertyHelper.narrow(OrbObjActivator.registerObject(new IdlReposProperty((ReposProperty) e.nextElement(), mySessionContext)));
				IdlCache.addToCleanup(mySessionContext, irp);
				iPro.addElement(irp);
			}
			irpe = IReposPropEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposPropEnum(iPro.elements())));
			IdlCache.addToCleanup(mySessionContext, irpe);
		} catch (CorbaActiveObjException cae)
		{
			CxContext.log.logMsg(cae.getMessage());
			throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(),0,12,0);
		}
		return irpe;
	}
	
	/**
	 * Applies a struct to the delegate; a null struct or dlm member does nothing. Name and version
	 * are applied only when both are set. Booleans and ints are always copied, while null strings
	 * leave the existing values in place. When methodName is set, an empty method is created and
	 * added first, because setInputParms and setOutputParms find it again by name through
	 * getDLMMethod.
	 */
	public void IsetDLMInfo(NativeMapDLMInfo dlm) throws ICxServerError
	{
		try
		{
			if (dlm != null && dlm.dlm != null)
			{
				if (dlm.dlm.name != null && dlm.dlm.version != null)
					delegate.setupDLM(dlm.dlm.name, dlm.dlm.version);
				
				delegate.setIsFrozen(dlm.isFrozen);
				if (dlm.description != null)
					delegate.setDescription(dlm.description);
				
				delegate.setOwnerType(dlm.ownerType);
				if (dlm.creationDate != null)
					delegate.setCreationDate(dlm.creationDate);
				
				if (dlm.lastModified != null)
					delegate.setLastModified(dlm.lastModified);
				delegate.setTraceLevel(dlm.traceLevel);
				delegate.setIsCompiled(dlm.isCompiled);
				
				if (dlm.classPath != null)
					delegate.setClassPath(dlm.classPath);
				
				if (dlm.methodName != null)
				{
					ReposDLMMethod temp = delegate.createEmptyDLMMethod(dlm.methodName);
					delegate.addDLMMethod(temp);
					if (dlm.inputParms != null)
						setInputParms(dlm.inputParms, dlm.methodName);
					if (dlm.outputParms != null)
						setOutputParms(dlm.outputParms, dlm.methodName);
				}
			}
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		}
	}
	
	/**
	 * Builds the same struct as IgetInstanceAttributes, but has no null-delegate check and takes
	 * the name straight from the delegate.
	 */
	public NativeMapDLMInfo IgetDLMInfo(String entityName)
	{
		String name = entityName;
		String v = delegate.getEntityName();
		String ver = delegate.getEntityVersion().toString();
		if (name == null)
			name = "";
		if (v == null)
			v = "";
		if (ver == null)
			ver = "";

		NativeMapDLMInfo temp = new NativeMapDLMInfo(new DlmId(v, ver),
													     delegate.getIsFrozen(),
													     delegate.getDescription(),
													     delegate.getOwnerType(),
													     delegate.getCreationDate(),
													     delegate.getLastModified(),
													     delegate.getTraceLevel(),
													     delegate.getIsCompiled(),
													     delegate.getClassPath(),
													     name,
													     createParmArray(entityName,1),
													     createParmArray(entityName,2));
		return temp;
	}

	/**
	 * Gives server-side code the live ReposDLM, not a copy made here.
	 */
	public ReposDLM getDelegate()
	{
		return delegate;
	}
	
	/**
	 * Setters only change the delegate; this call has it write its state through ReposDLM.write.
	 */
	public void Isave() throws ICxServerError
	{
		try
		{
			delegate.write();
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		}
	}
	
	public void delete() throws ICxServerError
	{
		try
		{
			delegate.delete();
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		}
	}
	
	/**
	 * Finds the method by name and then its input reference by parameter name. The result carries
	 * isInput true, the reference's sequence number, and its object type and version, with nulls
	 * replaced by "".
	 */
	public NativeMapDLMParmInfo IgetInputParmInfo(String methodName, String parmName) throws ICxServerError, ICwServerNullException
	{
		if (delegate == null)
			throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(),0,12,0);
			
		try
		{
			ReposDLMParmReference prmref = delegate.getDLMMethod(methodName).getSpecificInParm(parmName);
			
			String name = parmName;
			if (name == null)
				name = "";
			
			String pt = prmref.getParmObjType();
			String vr = prmref.getVersionReq();
			
			if (pt == null)
				pt = "";
			if (vr == null)
				vr = "";
			
			NativeMapDLMParmInfo parm = new NativeMapDLMParmInfo( name,
																true,
																prmref.getseqNo(),
																new BusinessObjectDefinitionId(pt, vr));
			return parm;
		} catch (RepositoryException re)
		{
			throw new ICxServerError(re.getMessage(), re.getExceptionObject().getMsgNumber());
		}
	}
	
	/**
	 * Mirrors IgetInputParmInfo for an output reference; the result carries isInput false.
	 */
	public NativeMapDLMParmInfo IgetOutputParmInfo(String methodName, String parmName) throws ICxServerError, ICwServerNullException
	{
		if (delegate == null)
			throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(),0,12,0);
			
		try
		{
			ReposDLMParmReference prmref = delegate.getDLMMethod(methodName).getSpecificOutParm(parmName);
			String pt = prmref.getParmObjType();
			String vr = prmref.getVersionReq();
			
			String name = parmName;
			if (name == null)
				name = "";
			if (pt == null)
				pt = "";
			if (vr == null)
				vr = "";
			
			NativeMapDLMParmInfo parm = new NativeMapDLMParmInfo( name,
																false,
																prmref.getseqNo(),
																new BusinessObjectDefinitionId(pt, vr));
			return parm;
		} catch (RepositoryException re)
		{
			throw new ICxServerError(re.getMessage(), re.getExceptionObject().getMsgNumber());
		}
	}
	
	/**
	 * Creates an empty parameter reference on the named method with usage 1 for input and 2 for
	 * output, then wraps, registers and queues it. Any exception, including a missing method, is
	 * logged and reported as ICwServerNullException with message 40,2.
	 */
	public IReposNativeMapDLMParm IcreateEmptyParm(String methodName, String name, int seq, boolean isInput) throws ICwServerNullException
	{
		IReposNativeMapDLMParm temp = null;
		IdlReposDLMParm parm = null;
		try
		{
			ReposDLMMethod m = delegate.getDLMMethod(methodName);
			
			// parameter usage: 1 = input, 2 = output
			parm = new IdlReposDLMParm(m.createEmptyParmRef(name, 
															seq, 
															(isInput) ? 1 : 2));
			temp = IReposNativeMapDLMParmHelper.narrow(OrbObjActivator.registerObject(parm));
			IdlCache.addToCleanup(mySessionContext, temp);
		} catch (Exception ex)
		{
			CxContext.log.logMsg(ex.getMessage());
			throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(),0,12,0);
		}
		return temp;
	}
	
	/**
	 * Without a delegate it throws ICwServerNullException. Registration failures map to
	 * ICxServerError with number 0, and repository errors keep their message number. Any other
	 * exception is logged and becomes ICwServerNullException; the specific catches must come
	 * before the general Exception clause.
	 */
	public IReposNativeMapDLMParm IgetInputParm(String methodName, String parmName) throws ICxServerError, ICwServerNullException
	{
		if (delegate == null)
			throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(),0,12,0);
			
		IReposNativeMapDLMParm temp = null;
		IdlReposDLMParm parm = null;
		try
		{
			ReposDLMMethod m = delegate.getDLMMethod(methodName);
			parm = new IdlReposDLMParm(m.getSpecificInParm(parmName));
			temp = IReposNativeMapDLMParmHelper.narrow(OrbObjActivator.registerObject(parm));
			IdlCache.addToCleanup(mySessionContext, temp);
		} catch (CorbaActiveObjException cae)
		{
			throw new ICxServerError(cae.getMessage(), 0);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		} catch (Exception ex)
		{
			CxContext.log.logMsg(ex.getMessage());
			throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(),0,12,0);
		}
		return temp;
	}
	
	/**
	 * Same as IgetInputParm but looks up the output reference.
	 */
	public IReposNativeMapDLMParm IgetOutputParm(String methodName, String parmName) throws ICxServerError, ICwServerNullException
	{
		if (delegate == null)
			throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(),0,12,0);
			
		IReposNativeMapDLMParm temp = null;
		IdlReposDLMParm parm = null;
		try
		{
			ReposDLMMethod m = delegate.getDLMMethod(methodName);
			parm = new IdlReposDLMParm(m.getSpecificOutParm(parmName));
			temp = IReposNativeMapDLMParmHelper.narrow(OrbObjActivator.registerObject(parm));
			IdlCache.addToCleanup(mySessionContext, temp);
		} catch (CorbaActiveObjException cae)
		{
			throw new ICxServerError(cae.getMessage(), 0);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		} catch (Exception ex)
		{
			CxContext.log.logMsg(ex.getMessage());
			throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(),0,12,0);
		}
		return temp;
	}
	
	/**
	 * Turns the client reference back into its IdlReposDLMParm servant and adds the wrapped
	 * ReposDLMParmReference as an input parameter of the named method. Errors are mapped as in
	 * IaddProperty, except that repository errors keep their message number.
	 */
	public void IaddInputParm(String methodName, IReposNativeMapDLMParm input) throws ICxServerError
	{
		try
		{
			ReposDLMMethod method = delegate.getDLMMethod(methodName);
			IdlReposDLMParm idlp = (IdlReposDLMParm) CxCorbaConfig.getRootPOA().reference_to_servant(input);
			method.addInParmReference(idlp.getDelegate());
		} catch (org.omg.PortableServer.POAPackage.ObjectNotActive ona)
		{
			throw new ICxServerError(ona.getMessage(), 0);
		} catch (org.omg.PortableServer.POAPackage.WrongAdapter wa)
		{
			throw new ICxServerError(wa.getMessage(),0);
		} catch (org.omg.PortableServer.POAPackage.WrongPolicy wp)
		{
			throw new ICxServerError(wp.getMessage(),0);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		}
	}
	
	/**
	 * Output counterpart of IaddInputParm.
	 */
	public void IaddOutputParm(String methodName, IReposNativeMapDLMParm output) throws ICxServerError
	{
		try
		{
			ReposDLMMethod method = delegate.getDLMMethod(methodName);
			IdlReposDLMParm idlp = (IdlReposDLMParm) CxCorbaConfig.getRootPOA().reference_to_servant(output);
			method.addOutParmReference(idlp.getDelegate());
		} catch (org.omg.PortableServer.POAPackage.ObjectNotActive ona)
		{
			throw new ICxServerError(ona.getMessage(), 0);
		} catch (org.omg.PortableServer.POAPackage.WrongAdapter wa)
		{
			throw new ICxServerError(wa.getMessage(),0);
		} catch (org.omg.PortableServer.POAPackage.WrongPolicy wp)
		{
			throw new ICxServerError(wp.getMessage(),0);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		}
	}
	
	/**
	 * Removes the named input reference from the named method; repository errors keep their
	 * message number.
	 */
	public void IdeleteInputParm(String methodName, String parmName) throws ICxServerError
	{
		try
		{
			ReposDLMMethod method = delegate.getDLMMethod(methodName);
			method.deleteInParmReference(parmName);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		}
	}
	
	public void IdeleteOutputParm(String methodName, String parmName) throws ICxServerError
	{
		try
		{
			ReposDLMMethod method = delegate.getDLMMethod(methodName);
			method.deleteOutParmReference(parmName);
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		}
	}
	
	/**
	 * Clears every parameter reference, input and output, of the named method.
	 */
	public void IdeleteAllParms(String methodName) throws ICxServerError
	{
		try
		{
			ReposDLMMethod method = delegate.getDLMMethod(methodName);
			method.deleteAllParms();
		} catch (InterchangeExceptions ex)
		{
			throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
		}
	}

	/**
	 * Turns each struct entry into an input reference with usage 1, the entry's position as
	 * sequence number, and the parmType name and version. An entry {order, 1, {Order, 1.0.0}}
	 * becomes reference order, seq 1, object type Order, version Order's 1.0.0. A
	 * RepositoryException part way through leaves earlier entries already added.
	 */
	private void setInputParms(NativeMapDLMParmInfo[] parms, String methodName) throws ICxServerError
	{
		try
		{
			ReposDLMMethod method = delegate.getDLMMethod(methodName);
			
			ReposDLMParmReference prmRef;
			
			for (int i = 0; i < parms.length; i++)
			{
				prmRef = method.createEmptyParmRef(parms[i].parmName, parms[i].position, 1);
				prmRef.setParmObjType(parms[i].parmType.name);
				prmRef.setVersionReq(parms[i].parmType.version);
				method.addInParmReference(prmRef);
			}
		} catch (RepositoryException re)
		{
			throw new ICxServerError(re.getMessage(), re.getExceptionObject().getMsgNumber());
		}
	}
	
	/**
	 * Same as setInputParms but creates references with usage 2 and adds them as output
	 * parameters.
	 */
	private void setOutputParms(NativeMapDLMParmInfo[] parms, String methodName) throws ICxServerError
	{
		try
		{
			ReposDLMMethod method = delegate.getDLMMethod(methodName);
			
			ReposDLMParmReference prmRef;
			
			for (int i = 0; i < parms.length; i++)
			{
				prmRef = method.createEmptyParmRef(parms[i].parmName, parms[i].position, 2);
				prmRef.setParmObjType(parms[i].parmType.name);
				prmRef.setVersionReq(parms[i].parmType.version);
				method.addOutParmReference(prmRef);
			}
		} catch (RepositoryException re)
		{
			throw new ICxServerError(re.getMessage(), re.getExceptionObject().getMsgNumber());
		}
	}

	// type 1 builds the input parameters of the first DLM method, any other value the output parameters;
	// the array is filled from the last slot backwards
	private NativeMapDLMParmInfo[] createParmArray(String entityName, int type)
	{
		// Only the first method from getAllDLMMethods() is read, so a DLM with several methods
		// reports just one. If the enumeration is empty, an empty array is returned.
		Enumeration methods = delegate.getAllDLMMethods();
		if (!methods.hasMoreElements())
			return new NativeMapDLMParmInfo[0];
		ReposDLMMethod m = (ReposDLMMethod) methods.nextElement();
		NativeMapDLMParmInfo[] parms;
		if (type == 1)
		{
			// The array length comes from the method's parameter count, and the enumeration below
			// is expected to yield exactly that many references.
			parms = new NativeMapDLMParmInfo[m.getNumInputParms()];
		} else
		{
			parms = new NativeMapDLMParmInfo[m.getNumOutputParms()];
		}
		
		Enumeration e;
		if (type == 1)
		{
			e = m.getInputParms();
		} else
		{
			e = m.getOutputParms();
		}
		// With input references enumerated A, B, C the index starts at 2, so A lands in slot 2, B
		// in 1 and C in 0, reversing enumeration order.
		int i = parms.length-1;
		while (e.hasMoreElements())
		{
			ReposDLMParmReference ref = (ReposDLMParmReference) e.nextElement();
			String t = ref.getParmObjType();
			String v = ref.getVersionReq();
			String n = ref.getEntityName();
			
			if (n == null)
				n = "";
			
			if (t == null)
				t = "";
			if (v == null)
				v = "";
			
			NativeMapDLMParmInfo p = new NativeMapDLMParmInfo(n,
															ref.getparmUsage() == 1,
															ref.getseqNo(),
															new BusinessObjectDefinitionId(t,v));
			parms[i--] = p;
		}
		return parms;
	}

}
