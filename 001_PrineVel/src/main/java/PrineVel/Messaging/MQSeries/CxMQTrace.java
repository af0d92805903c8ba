package PrineVel.Messaging.MQSeries;

import PrineVel.CxConfigException;
import PrineVel.CxContext;

import com.ibm.mq.MQEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 *	This utility class encapsulates the configuration based tracing support
 *	for WMQ (formerly MQSeries).
 */
public final class CxMQTrace {

	public final static String COPYRIGHT =
	"(C) Copyright Acme Software 1997, 2003.";

	/**
	 *	Initialize MQSeries Java tracing utility.  Trace level is governed
	 *	by the configuration file.  Trace file is defined in the config
	 *	file.  The default directory is ~/mqseries/ and the default
	 *	filename is CwMQ.trc.
	 */
	public final static void setupMQSeriesTracing() {
		// The default trace file sits under the user's home directory, for example
		// ~/mqseries/CwMQ.trc.
		String workingDir = System.getProperty("user.home");

		String fileSep = System.getProperty("file.separator");

		String default_trace_file =
			workingDir + fileSep +
			"mqseries" + fileSep +
			"CwMQ.trc";

		String tmproot = null;

		int trace_level = 0;    //trace disabled, by default

		try
		{
			tmproot = CxContext.config.getAttrValue("TRACING", "MQSERIES_TRACE_LEVEL");

			trace_level = Integer.parseInt(tmproot);

		} catch ( Exception cce)
		{
			// A value that is not numeric is reported as invalid before the default of 0 is
			// logged. A missing value logs only that default.
			if (cce instanceof NumberFormatException) {
				CxContext.log.logMsg(
					CxContext.msgs.generateMsg(
						102, 4, 
						tmproot, 
						"MQSERIES_TRACE_LEVEL", 
						"TRACING"
					)
				);
			}

			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(
					159, 2, "0", "MQSERIES_TRACE_LEVEL", "TRACING"
				)
			);

			trace_level = 0; // trace is off!
		}

		String trace_file = null;

		try {

			trace_file   = CxContext.config.getAttrValue("TRACING", "MQSERIES_TRACE_FILE");

		} catch (CxConfigException cce) {

			// Couldn't read mqtrace_file, use default

			trace_file = default_trace_file;

			CxContext.log.logMsg( CxContext.msgs.generateMsg( 159, 2, trace_file, "MQSERIES_TRACE_FILE", "TRACING" ) );
		}

		try {
			// Any level of 0 or below, the fallback included, turns MQ tracing off.
			if (trace_level > 0)
			{
				MQEnvironment.enableTracing( trace_level,new FileOutputStream(trace_file) );
			} else {
				MQEnvironment.disableTracing();
			}
		} catch (IOException ioe ) {
			CxContext.log.logMsg( CxContext.msgs.generateMsg(14, 4, trace_file) );
		} catch (NoClassDefFoundError ncdfe) {
			CxContext.log.logMsg( CxContext.msgs.generateMsg(9079, 4, ncdfe.getMessage()) );
		}
	}
}
