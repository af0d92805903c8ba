/*
 * Exposes the server's configuration to remote callers as a CORBA servant. One servant is created
 * on first use, activated under the root POA, narrowed to ICxConfig and cached in a static field
 * for later calls. Reads and writes go through CxContext.config, and writes to the tracing
 * subsystem attributes also change live trace levels through CxContext.trace. Log and trace file
 * settings are gathered during the write loop and applied afterwards, resetting the log or trace
 * file. Configuration failures reach the remote caller as ICwServerException carrying the original
 * message and zero codes.
 */
package PrineVel;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.ICwServerException;
import PrideTia.ICxConfig;
import PrideTia.ICxConfigHelper;
import PrideTia.ICxConfigPOA;
import PrideTia.IconfigAttr;

import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * CX Interface to Config information
 */

public class IdlCxConfig extends ICxConfigPOA
{
    public static final String COPYRIGHT =
		"(C) Copyright Sample Software Ltd. 1997, 2004.";
	/**
	 * Keeps instances from being built directly, so the only servant is the one getICxConfig
	 * creates.
	 */
	private IdlCxConfig() {}

	/**
	 * Attribute names whose value is an integer trace level; IsetAttrValue passes non-empty values
	 * to CxContext.trace.setTraceFor as well as storing them.
	 */
	private static final String MQSERIES_TRACE_LEVEL = "MQSERIES_TRACE_LEVEL";
	private static final String DOMAIN_STATE_SERVICE = "DOMAIN_STATE_SERVICE";
	private static final String DB_CONNECTIVITY      = "DB_CONNECTIVITY";
	private static final String EVENT_MANAGEMENT     = "EVENT_MANAGEMENT";
	private static final String REPOSITORY           = "REPOSITORY";
	private static final String MESSAGING            = "MESSAGING";
	private static final String DATAHANDLERS         = "DATAHANDLERS";
	private static final String USER_DB_CONNECTION   = "USER_DB_CONNECTION";

	private static final String LOGGING                  = "LOGGING";
	private static final String LOG_FILE                 = "LOG_FILE";
	private static final String TRACING                  = "TRACING";
	private static final String TRACE_FILE               = "TRACE_FILE";
	private static final String MIRROR_LOG               = "MIRROR_LOG_TO_STDOUT";
	private static final String MIRROR_TRACE             = "MIRROR_TRACE_TO_STDOUT";
	private static final String PERSISTENT_MONITORING_SERVICE = "PERSISTENT_MONITORING_SERVICE";
	private static final String FLOWCONTROL = "FLOWCONTROL";

	/**
	 * Subsystem under which the mirror flags and log and trace file names are stored after the
	 * write loop.
	 */
	private String logSubSystemName   = LOGGING;
	private String traceSubSystemName = TRACING;

  	/**
  	 * Reference shared by every caller of getICxConfig once created.
  	 */
  	private static ICxConfig iCxConfig;
	public static ICxConfig getICxConfig () throws ServantNotActive, WrongPolicy
	{
		// The first call activates a new servant and caches the narrowed reference; later calls
		// return the cached one. ServantNotActive and WrongPolicy come from the POA calls and are
		// passed on.
		if (iCxConfig == null)
        {
			// create a servant that acts like an IDL interface
			org.omg.CORBA.Object cxConfigObj =
				CxCorbaConfig.getRootPOA().servant_to_reference (new IdlCxConfig());

            // return answer
			    iCxConfig = ICxConfigHelper.narrow (cxConfigObj);
		}
		return iCxConfig;
	}
    
    /**
     * Get a value for an element from the Config tree
     *
     * @param attrStruct
     *		Struct containing 1) The SubSystemName
     *						  2) The AttributeName
     * 						  3) The AttributeValue
     *
     * @return The attributeStruct with the data set from the tree
     */
    public final IconfigAttr[] IgetAttrValue (IconfigAttr[] attrStruct) throws ICwServerException
	{
		try
		{
			int    i;
			// An empty array is returned unchanged.
			int    len = attrStruct.length;

			for (i = 0; i < len; i++)
			{
				// Overwrites attrValue in the caller's own element, looked up by its subsystem and
				// attribute name.
				attrStruct[i].attrValue = CxContext.config.getAttrValueFromUI(attrStruct[i].subsystemName,attrStruct[i].attrName);
			}
			return attrStruct;
		}

		catch (InterchangeExceptions i)
		{
			throw new ICwServerException(i.getMessage(), 0, 0, 0);
		}
	}


	 /**
     * Set a value for an element in the Config tree
     *
     * @param attrStruct
     *		Struct containing 1) The SubSystemName
     *						  2) The AttributeName
     * 						  3) The AttributeValue
     *                        4) AttribType
     */
	public final void IsetAttrValue(IconfigAttr[] attrStruct) throws ICwServerException
	{
		try
		{
			int    i;
			int    len = attrStruct.length;
			String attributeName;
		    // An empty string means no new file name was sent; a LOG_FILE or TRACE_FILE entry with
		    // a null value leaves it empty.
		    String fileName = "";
		    String traceFile = "";
			// The Changed flags record that a mirror entry arrived at all, so a value of false
			// still runs the block after the loop.
			boolean mirrorLog = false;
			boolean mirrorLogChanged = false;
			boolean mirrorTrace = false;
			boolean mirrorTraceChanged = false;
			boolean attributeType = false;

			for (i = 0; i < len; i++)
			{
				attributeName  = attrStruct[i].attrName;
				attributeType  = attrStruct[i].attrType;

				// LOG_FILE, MIRROR_LOG, TRACE_FILE and MIRROR_TRACE entries are only recorded
				// here; they are stored after the loop together with the file reset.
				if (attributeName.equals(LOG_FILE))
				{
					if (attrStruct[i].attrValue != null)
						fileName = attrStruct[i].attrValue;
				}
				else if (attributeName.equals(MIRROR_LOG))
				{
					// Boolean.valueOf is true only for "true" in any case, so "TRUE" gives true
					// while "yes" or null give false.
					mirrorLog = ((Boolean.valueOf(attrStruct[i].attrValue)).booleanValue()) ;
					mirrorLogChanged = true;
				}
				else if (attributeName.equals(TRACE_FILE))
				{
					if (attrStruct[i].attrValue != null)
						traceFile = attrStruct[i].attrValue;
				}
				else if (attributeName.equalsIgnoreCase(MIRROR_TRACE))
				{
					mirrorTrace = ((Boolean.valueOf(attrStruct[i].attrValue)).booleanValue()) ;
					mirrorTraceChanged = true;
				}
				else if (attributeName.equals(MQSERIES_TRACE_LEVEL) ||
						 attributeName.equals(DOMAIN_STATE_SERVICE) ||
						 attributeName.equals(DB_CONNECTIVITY) ||
						 attributeName.equals(EVENT_MANAGEMENT) ||
						 attributeName.equals(REPOSITORY) ||
						 attributeName.equals(DATAHANDLERS) ||
						 attributeName.equals(USER_DB_CONNECTION) ||
						 attributeName.equals(MESSAGING) ||
						 attributeName.equals(PERSISTENT_MONITORING_SERVICE)||
						 attributeName.equals(FLOWCONTROL))
				{
				 String trVal = attrStruct[i].attrValue;
					// An empty value leaves the live trace level alone but is still stored; "3"
					// sets the level to 3, and parseInt throws NumberFormatException for
					// non-numeric text.
					if (!trVal.equals(""))
					{
						int intTraceLevel = Integer.parseInt(trVal);
						CxContext.trace.setTraceFor(attributeName, intTraceLevel);
					}
            CxContext.config.setAttrValueFromUI(attrStruct[i].subsystemName,attributeName,trVal,attributeType);
        }
        else
            CxContext.config.setAttrValueFromUI(attrStruct[i].subsystemName,attributeName,attrStruct[i].attrValue,attributeType);
			}


			// Stores the flag as "TRUE" or "FALSE", then resets the log to the new or stored file
			// name and writes that name back.
			if (mirrorLogChanged == true)
			{
				try
				{
					CxContext.config.setAttrValueFromUI(logSubSystemName, MIRROR_LOG,
													   String.valueOf(mirrorLog).toUpperCase());
					// without a new name the log file keeps the one it has
					if (fileName.equals(""))
						fileName = CxContext.config.getAttrValueFromUI(logSubSystemName, LOG_FILE);
					if (!fileName.equalsIgnoreCase(CxContext.config.getAttrValueFromUI(logSubSystemName, LOG_FILE)))
						CxContext.log.resetLogFile(fileName);
					else
						CxContext.log.resetLogFile(fileName);

				   CxContext.config.setAttrValueFromUI(logSubSystemName, LOG_FILE, fileName);
				}
				catch (InterchangeExceptions e)
				{
					throw new ICwServerException(e.getMessage(), 0, 0, 0);
				}
			}
			else if (fileName != null && !fileName.equals(""))
			{
				try
				{
				   // reset the log file if its name changed
				   if (!fileName.equalsIgnoreCase(CxContext.config.getAttrValueFromUI(logSubSystemName, LOG_FILE)))
					   CxContext.log.resetLogFile(fileName);

				   // We have to set the parameter in configuration accordingly.
				   CxContext.config.setAttrValueFromUI(logSubSystemName, LOG_FILE, fileName);
				}
				catch (InterchangeExceptions e)
				{
					throw new ICwServerException(e.getMessage(), 0, 0, 0);
				}

			}

			// Stores the flag and the trace file name and resets the trace file with it; with no
			// TRACE_FILE entry that name is the empty string.
			if (mirrorTraceChanged == true)
			{
				try
				{
					CxContext.config.setAttrValueFromUI(traceSubSystemName, MIRROR_TRACE,
													   String.valueOf(mirrorTrace).toUpperCase());
					CxContext.config.setAttrValueFromUI(traceSubSystemName, TRACE_FILE, traceFile);
					CxContext.trace.resetTraceFile(traceFile);


				}
				catch (InterchangeExceptions e)
				{
					throw new ICwServerException(e.getMessage(), 0, 0, 0);
				}
			}
			else if (traceFile != null && !traceFile.equals(""))
			{
				try
				{
					CxContext.config.setAttrValueFromUI(traceSubSystemName, TRACE_FILE, traceFile);
					CxContext.trace.resetTraceFile(traceFile);
				}
				catch (InterchangeExceptions e)
				{
					throw new ICwServerException(e.getMessage(), 0, 0, 0);
				}
			}
		}

		catch (InterchangeExceptions i)
		{
			throw new ICwServerException(i.getMessage(), 0, 0, 0);
		}
	}

	/**
	 * Forwards to CxContext.config.update(), turning InterchangeExceptions into
	 * ICwServerException.
	 */
	public final void Iupdate() throws ICwServerException
	{
		try
		{
			CxContext.config.update();
		}
		catch (InterchangeExceptions i)
		{
			throw new ICwServerException(i.getMessage(), 0, 0, 0);
		}
	}

	/**
	 * Never returns null: a missing file name comes back as "".
	 */
	public final String IgetConfigFileName()
	{
      String configFileName = CxContext.config.getFileName();

      if (configFileName == null)
        return new String("");
      else
        return configFileName;
	}

	}
