/*
 * Extends the base message header with the layout version of the MQSeries message body, which the
 * mapping code compares against known versions to choose how to read and write the body.
 */
package PrineVel.Messaging.MQSeries;

import PrineVel.CxVersion;
import PrineVel.Messaging.CxMsgHeader;

public class CxMQMsgHeader extends CxMsgHeader
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	/** Version of the message layout used on the MQSeries message.
	 */
	public CxVersion formatVersion;
	public CxMQMsgHeader( int type, CxVersion formatVersion, String name, CxVersion version, String id)
	{
		// The base constructor takes name before type, unlike this one.
		super( name, type, version, id);
		this.formatVersion = formatVersion;
	}

	public CxMQMsgHeader( String name, int type, CxVersion version, String id)
	{
		// Headers built without a layout version get the current one, 1.1.2.
		this( type, CxMQMapping.CURR_MESSAGE_VERSION, name, version, id);
	}
}
