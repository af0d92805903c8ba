package Collaboration.LLBP;

import Collaboration.BusObj;
import Collaboration.ContinuationContext;

/**
* SWAServiceCallContext
*/
public class SWAServiceCallContext extends LLBPServiceCallContext
{
	static public final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";

	private final SWAEventBusObjConsumer m_swaConsumer;
	private final SWAEventBusObjConsumer m_compSwaConsumer;

	/**
	* SWAServiceCallContext Constructor
	*
	* @param swaConsumer the SWAEventBusObjConsumer for the source
	* @param boSrc the source BusObj
	* @param verbSrc the source verb
	* @param compSwaConsumer the SWAEventBusObjConsumer for the destination
	* @param boDest the destination BusObj
	* @param verbDest the destination verb
	* @param cc the ContinuationContext
	* @param messageSequence an integer indicating the sequence of the invokation
	*/
	public SWAServiceCallContext(SWAEventBusObjConsumer swaConsumer,
			BusObj boSrc, String verbSrc, SWAEventBusObjConsumer compSwaConsumer,
			BusObj boDest, String verbDest, ContinuationContext cc, int messageSequence)
	{
		// The plain consumer slots of the base context are passed as null; the source and
		// destination consumers live only in the SWA-specific fields below.
		super(null, boSrc, verbSrc, null, boDest, verbDest, cc, messageSequence);

		m_swaConsumer = swaConsumer;
		m_compSwaConsumer = compSwaConsumer;
	}

	/**
	 * Returns the source-side consumer given to the constructor.
	 */
	public SWAEventBusObjConsumer getSWAConsumer()
	{
		return m_swaConsumer;
	}

	/**
	 * Returns the destination (compensating) consumer given to the constructor.
	 */
	public SWAEventBusObjConsumer getCompSWAConsumer()
	{
		return m_compSwaConsumer;
	}
}
