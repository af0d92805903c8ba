package PrineVel.Messaging.MQSeries;

import PrineVel.CxContext;
import PrineVel.CxListBuffer;
import PrineVel.CxPointer;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.DelimBasedStringMessage;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.CxMsgHeader;
import PrineVel.Messaging.MessageMapping;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.TransactionBusObjMsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;

import com.ibm.mq.MQMessage;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import sun.io.ByteToCharConverter;

/** CxMQMapping is used to convert between the format of messages
 * used within Collaborations and by the Message Engine and those imposed
 * by MQSeries.
 */
public class CxMQMapping implements MessageMapping
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";

	/** Current version of MQSeries Header information.
	 */
	public static final CxVersion CURR_MESSAGE_VERSION = new CxVersion(1,1,2);
	/** Older version of MQSeries header information.
	 */
	public static final CxVersion OLD_MESSAGE_VERSION = new CxVersion(1,1,1);
	/** Even older version of information placed in the MQSeries header information.
	 */
	public static final CxVersion RETSTAT_AND_BYTE_VERSION = new CxVersion(1,1,0);

	/** Use this method to map a BusObjMsgObject (a message object wrapper that
	 * contains a businessObject) to a MQSeries message object.
	 * @param busObjMsgObj (BusObjMsgObject) containing the businessObject metatype to be mapped
	 * @return (MQMessage) Object that can be sent to MQSeries.
	 */
	public Object mapToMsg(BusObjMsgObject busObjMsgObj) throws MsgDrvException
	{
		MQMessage mqMessage = new MQMessage();
		// determine if this is a persistent message
		if (busObjMsgObj.getMagicId().equals("SubscriptionDelivery"))
			mqMessage.persistence = 1; // persistent
		// grab the version of this businessObject and the BO name
		Object tempObj = busObjMsgObj.getMsg();
		String tempString = null;
		StringMessage busObjMsg = null;
		if (tempObj instanceof String)
		{
			tempString = (String) tempObj;
			busObjMsg = new StringMessage(tempString);
		}
		else
			busObjMsg = new StringMessage((CxListBuffer)tempObj);
		String busObjType = null;
		CxVersion appVersion = null;
		String busObjName = null;
		try
		{
			busObjType = busObjMsg.nextToken();
			busObjMsg.nextToken(); // skip the magicID
			busObjName = busObjMsg.nextToken();
			try {appVersion = new CxVersion(busObjMsg.nextToken());}
			catch (CxVersionFormatException e) {appVersion = null;}
		}
		catch (SerializationVersionFormatException sevE)
		{
			throw new MsgDrvException( sevE.getExceptionObject());
		}
		if (busObjMsgObj instanceof TransactionBusObjMsgObject)
		{
			CxMQMsgHeader header = new CxMQMsgHeader( 3, this.CURR_MESSAGE_VERSION, busObjName, appVersion, busObjMsgObj.getMagicId());
			putHeader(mqMessage, header);
			try {putTypedData(busObjMsgObj, mqMessage, header);}
			catch(IOException ioE) {throw new MsgDrvException( CxContext.msgs.generateMsg(9014, 7, ioE.toString()));}
		}
		else if (busObjType.equals("BusinessObject"))
		{
			CxMQMsgHeader header = new CxMQMsgHeader( 2, this.CURR_MESSAGE_VERSION, busObjName, appVersion, busObjMsgObj.getMagicId());
			putHeader(mqMessage, header);
			try {putTypedData(busObjMsgObj, mqMessage, header);	}
			catch(IOException ioE) {throw new MsgDrvException( CxContext.msgs.generateMsg(9014, 7, ioE.toString()));}
		}
		else
		{
			// trying to use a message other than BusObjMsgObject format with MQSeries.
			CxVector args = new CxVector( 2);
			args.addElement(busObjType);
			args.addElement("TIB/RV");
			throw new MsgDrvException( CxContext.msgs.generateMsg(9017, 6, args));
		}
		return mqMessage;
	}

	/** Use this method to map an UntypedMsgObject (a message object wrapper that
	 * contains a untyped string) to a MQSeries message object.
	 * @param untypedMsgObj (UntypedMsgObject)
	 * @return (MQMessage) Object that can be sent to MQSeries.
	 */
	public Object mapToMsg(UntypedMsgObject untypedMsgObj) throws MsgDrvException
	{
		MQMessage mqMessage = new MQMessage();
		// set the message header
		CxVersion tmpVer = new CxVersion(0, 0, 0);
		CxMQMsgHeader header = new CxMQMsgHeader( 1, this.CURR_MESSAGE_VERSION, untypedMsgObj.getName(), tmpVer, untypedMsgObj.getMagicId());
		putHeader( mqMessage, header);
		try {mqMessage.writeUTF((String)untypedMsgObj.getMsg());}
		catch(IOException ioE)
		{
			CxVector args = new CxVector( 3);
			args.addElement(untypedMsgObj.getName());
			args.addElement("MQSERIES");
			args.addElement((String)untypedMsgObj.getMsg());
			args.addElement(ioE.toString());
			throw new MsgDrvException( CxContext.msgs.generateMsg(9018, 6, args));
		}
		return mqMessage;
	}

	/** Use this method get the message type of a MQSeries message object.
	 * Returns the message type as an integer.
	 * @param msg MQSeries message object.
	 * @return int message type read from the header
	 */
	public int getMsgType(Object msg) throws MsgDrvException
	{
		int msgType = 0;
		// read the message header
		CxMsgHeader header = getHeader(msg);
		msgType = header.type;
		// 2: business object, 1: untyped, 3: transaction
		if (msgType != 2 && msgType != 1 && msgType != 3)
		{
			throw new MsgDrvException( CxContext.msgs.generateMsg(9010, 7, Integer.toString(msgType)));
		}
		return msgType;
	}

	/** This method takes a MQSeries message object and maps it into an
	 * untyped collaboration message object. It requires the MQSeries message
	 * header as an argument as well as the full MQSeries message object.
	 * @param mqMessage (MQSeries Message Object)
	 * @param header (CxMsgHeader) Collabration message header
	 * @return UntypedMsgObject
	 */
	public UntypedMsgObject mapToUntypedMsg(Object mqMessage, CxMsgHeader header) throws MsgDrvException
	{
		MQMessage msg = (MQMessage)mqMessage;
		// create an UntypedMsg and set the msg appropriately.
		UntypedMsgObject untypedMsgObject = null;
		try
		{
			String stringMsg = msg.readUTF();
			untypedMsgObject = new UntypedMsgObject( stringMsg, header.id, header.name);
		}
		catch(IOException ioE)
		{
			CxVector args = new CxVector(2);
			args.addElement(header.name);
			args.addElement("MQSERIES");
			args.addElement(ioE.toString());
			throw new MsgDrvException( CxContext.msgs.generateMsg(9012, 7, args));
		}
		return untypedMsgObject;
	}

	/** This method takes a MQSeries message object and maps it into a typed collaboration message.
	 * It returns the message as a collaboration message object.
	 * @param mqMessage (MQSeries Message Object)
	 * @param messageHeader (CxMsgHeader) Collabration message header
	 * @return (MsgObject) Appropriate subclass of MsgObject, either BusObjMsgObject or TransactionBusObjMsgObject
	 */
	public MsgObject mapToTypedMsg(Object mqMessage, CxMsgHeader messageHeader) throws MsgDrvException
	{
		MQMessage msg = (MQMessage)mqMessage;
		CxMQMsgHeader header = (CxMQMsgHeader) messageHeader;
		MsgObject msgObject = null; // the MsgObject that gets returned
		ReturnStatusDescriptor returnObject = null;
		CxListBuffer busObjString = null;
		String busObjStringUsingJava = null;
		int strLen = 0;

		//read message body - containing returnObject and busObject'sString
		boolean oldMessage = (header.formatVersion.compareTo( this.RETSTAT_AND_BYTE_VERSION) <= 0)? true : false;
		try
		{
			if (header.type == 2)
			{
				if (header.formatVersion.compareTo( this.RETSTAT_AND_BYTE_VERSION) == 0)
				{
					returnObject = new ReturnStatusDescriptor();
				}
				// handle messages containing old versions of ReturnObjects.
				else if (header.formatVersion.compareTo( this.OLD_MESSAGE_VERSION) == 0)
				{
					String sReturnObj = msg.readUTF();
					try {returnObject = new ReturnStatusDescriptor( new StringMessage(sReturnObj));}
					catch(SerializationVersionFormatException e) {returnObject = new ReturnStatusDescriptor( new DelimBasedStringMessage(sReturnObj, "\u0004"));}
				}
				else if (header.formatVersion.compareTo( this.CURR_MESSAGE_VERSION) == 0)
				{
					String sReturnObj = msg.readUTF();
					try {returnObject = new ReturnStatusDescriptor( new StringMessage(sReturnObj));}
					catch(SerializationVersionFormatException e) {returnObject = new ReturnStatusDescriptor( new DelimBasedStringMessage(sReturnObj, "\u0004"));}
				}
			}
			strLen = msg.getDataLength();
			if (header.formatVersion.compareTo( this.RETSTAT_AND_BYTE_VERSION) == 0)
			{
				busObjStringUsingJava = msg.readString( msg.getDataLength());
			}
			else if (header.formatVersion.compareTo(this.OLD_MESSAGE_VERSION) == 0)
			{
				byte[] byteMsg = new byte[msg.getDataLength()];
				msg.readFully(byteMsg);
				busObjStringUsingJava = getStringFromStream(byteMsg);
			}
			else if (header.type == 3)
			{
				byte[] byteMsg = new byte[msg.getDataLength()];
				msg.readFully(byteMsg);
				busObjStringUsingJava = getStringFromStreamUsingJava(byteMsg);
			}
			else busObjString = getCharListFromMQMsg(msg);
			//
			// Since we generally will get reused MQMessages, we need to
			//    ensure that we don't keep a jumbo-sized chunk around forever.
			//
			int maxChunk = CxListBuffer.getMaxChunkSize();
			if (strLen > maxChunk)
				msg.resizeBuffer(maxChunk);
		}
		catch (IOException ioE)
		{
			throw new MsgDrvException( CxContext.msgs.generateMsg(9019, 7, "MQSERIES", ioE.toString()));
		}
		if (header.type == 2)
		{
			if (busObjStringUsingJava != null)
				msgObject = new BusObjMsgObject(busObjStringUsingJava, header.id);
			else
				msgObject = new BusObjMsgObject(busObjString, header.id);
			((BusObjMsgObject)msgObject).setReturnObj(returnObject);
		}
		else if (header.type == 3)
		{
			msgObject = new TransactionBusObjMsgObject( busObjStringUsingJava, header.id);
		}
		else throw new MsgDrvException( CxContext.msgs.generateMsg(9010, 7, Integer.toString(header.type)));
		return msgObject;
	}

	/** Decodes the remaining UTF8 bytes of the message into a list buffer,
	 * one chunk at a time.
	 */
	private final CxListBuffer getCharListFromMQMsg(MQMessage msg) throws UnsupportedEncodingException, IOException
	{
		int chunkSize	= CxListBuffer.getMaxChunkSize();
		int bytesLeft	= msg.getDataLength();

		int bufsize	= Math.min(chunkSize, bytesLeft);
		byte[] buf	= new byte[bufsize];

		ByteToCharConverter btc =
			getBTCConverter("UTF8");
		int max_c_per_b = btc.getMaxCharsPerByte();
		CxListBuffer cl = new CxListBuffer(bytesLeft);
  		char []c_buf = new char[Math.min(chunkSize, buf.length*max_c_per_b)];

		int nbr_bytes_left = 0;
		int nextBufOffset = 0;
		int nbr_c_bytes = 0;
		int nbr_bytes;
		boolean all_done = false;

		try
		{
			while (! all_done)
			{
			  if (nbr_bytes_left == 0) // Need to reload buffer buf.
			  {
	  		    nbr_bytes_left = msg.getDataLength();
				// no data left to read
		        if (nbr_bytes_left == 0)
		        {
		          all_done = true;
		     	  continue;
		        }
		        if (nbr_bytes_left > buf.length) nbr_bytes_left = buf.length;
	            msg.readFully(buf, 0, nbr_bytes_left);
		        nextBufOffset = 0;
	          }
			  nbr_c_bytes = btc.convert(buf,
									nextBufOffset,
								    nextBufOffset + nbr_bytes_left,
						  			c_buf, 0, c_buf.length);
			  nbr_bytes = btc.nextByteIndex();
			  cl.append(c_buf, 0, nbr_c_bytes);
			  nbr_bytes_left -= nbr_bytes;
			  nextBufOffset = nbr_bytes;
			}
			int bc = btc.flush(c_buf, 0, c_buf.length);
			if (bc > 0)
			  cl.append(c_buf, 0, bc);
		} catch (CharConversionException e) {
			throw new UnsupportedEncodingException();
		}

	    return cl;
	}

	/** This method puts the message header (defined by CxMsgHeader) on the
	 * MQSeries message object.
	 * @param mqMessage (MQSeries Message Object)
	 * @param header (CxMsgHeader) Collabration message header
	 */
	private final void putHeader(Object mqMessage, CxMQMsgHeader header) throws MsgDrvException
	{
		MQMessage msg = (MQMessage)mqMessage;
		try
		{
			msg.writeInt(header.type);
			msg.writeUTF(header.formatVersion.toString());
			msg.writeUTF(header.name);
			msg.writeUTF(header.version.toString());
			msg.writeUTF(header.id);
		}
		catch (IOException ioE)
		{
			throw new MsgDrvException( CxContext.msgs.generateMsg(9015, 7, ioE.toString()));
		}
	}

	/** This method puts the business object data (and, for business object
	 * messages, the return status) on the MQSeries message object.
	 * @param busObj (BusObjMsgObject) containing the businessObject metatype to be mapped
	 * @param mqMessage (MQSeries Message Object)
	 * @param header (CxMsgHeader) Collabration message header
	 * @return n/a
	 */
	private final void putTypedData( BusObjMsgObject busObj, MQMessage mqMessage, CxMQMsgHeader header) throws IOException
	{
		int strLen = 0;
		boolean oldMessage = (header.formatVersion.compareTo( this.RETSTAT_AND_BYTE_VERSION) <= 0)? true : false;
		if ((header.type == 2) && (header.formatVersion.compareTo( this.OLD_MESSAGE_VERSION) >= 0))
		{
			mqMessage.writeUTF(busObj.getReturnObj().toStringMessage().toString());
		}
		Object tempObj = busObj.getMsg();
		if (tempObj instanceof String)
		{
			if (header.formatVersion.compareTo( this.RETSTAT_AND_BYTE_VERSION) == 0)
			{
				mqMessage.writeString((String)tempObj);
			}
			else if (header.formatVersion.compareTo( this.OLD_MESSAGE_VERSION) == 0)
			{
				mqMessage.write(getByteStream((String)tempObj));
			}
			else mqMessage.write(getByteStreamUsingJava((String)tempObj));
		}
		else
		{
			CxPointer cp = new CxPointer();
			((CxListBuffer)tempObj).getByteList(cp, "UTF8");
			ArrayList al = (ArrayList)cp.value;
			cp.value = null;
			int sz = al.size();
			for (int i = 0; i < sz; i++)
				mqMessage.write((byte[])al.remove(0));
		}
	}

	/** Writes each character of the string as two bytes, high byte first.
	 */
	private byte[] getByteStream(String msg)
	{
		int sz = msg.length() * 2;
		byte[] byteStream = new byte[sz];
		for (int msgPos = 0, streamPos = 0; streamPos < sz;)
		{
			byteStream[streamPos++] = (byte)(msg.charAt(msgPos) >> 8);
			byteStream[streamPos++] = (byte)(msg.charAt(msgPos++));
		}
		return byteStream;
	}
	/** Encodes the string as UTF8 bytes.
	 */
	private byte[] getByteStreamUsingJava(String msg) throws UnsupportedEncodingException
	{
		return msg.getBytes("UTF8");
	}

	/** Decodes UTF8 bytes into a string.
	 */
	private String getStringFromStreamUsingJava(byte[] byteStream) throws UnsupportedEncodingException
	{
		return new String(byteStream, "UTF8");
	}

	/** Rebuilds a string from two bytes per character, high byte first.
	 */
	private String getStringFromStream(byte[] byteStream)
	{
		int sz = byteStream.length;
		char[] msg = new char[sz/2];
		for (int msgPos = 0, streamPos = 0; streamPos < sz;)
		{
			msg[msgPos++] = (char)(((byteStream[streamPos++] & 0xFF) << 8) + (byteStream[streamPos++] & 0xFF));
		}
		return new String(msg);
	}

	// This converter is used by getCharListFromMQMsg to
	// convert byte streams into characters. It is used so we
	// don't have to create a new Converter on each invocation.
	private static ThreadLocal btcConverter = null;
	private static ByteToCharConverter getBTCConverter(String encoding)
			   	throws UnsupportedEncodingException
	{
		SoftReference sf = null;
		ByteToCharConverter btc = null;
		//
		// Assume we'll typically use a single character encoding
		//
		if (btcConverter == null)
			btcConverter = new ThreadLocal();
		sf = (SoftReference) btcConverter.get();
		if ((sf == null) ||
			((btc = (ByteToCharConverter)sf.get()) == null) ||
			(! (encoding.equals(btc.getCharacterEncoding())))) {
			btc = ByteToCharConverter.getConverter(encoding);
			sf = new SoftReference(btc);
			btcConverter.set(sf);
		} else {
			btc.reset();
		}
		return btc;
	}

	/** This method gets the message header from the MQSeries message object.
	 * It returns a CxMQMsgHeader object.
	 * @param mqMessage (MQSeries Message Object)
	 * @return (CxMsgHeader) Collabration message header
	 */
	public final CxMsgHeader getHeader(Object mqMessage) throws MsgDrvException
	{
		MQMessage msg = (MQMessage)mqMessage;
		int type = 0;
		String objectName = null;
		CxVersion version = null;
		String id = null;
		try
		{
			// read the message header
			type = msg.readInt();
			String formatStr = msg.readUTF();
			CxVersion formatVersion = null;
			objectName = msg.readUTF();
			String tempStr = msg.readUTF();
			version = null;
			formatVersion = null;
			try{version = new CxVersion(tempStr); formatVersion = new CxVersion(formatStr);}
			catch(CxVersionFormatException verEx) {version = null; formatVersion = null;}
			id = msg.readUTF();
			CxMQMsgHeader header = new CxMQMsgHeader( type, formatVersion, objectName, version, id);
			return header;
		}
		catch (IOException ioE)
		{
			throw new MsgDrvException( CxContext.msgs.generateMsg( 9016, 7, ioE.toString()));
		}
	}
}
