/*
 * Reads one IBM MQ queue through three separate queue-manager connections: one browses forward for
 * new messages, one re-reads a given message by id without removing it, and one removes a message
 * by id. A caller takes the next message from peekMessage, turns it into a business object with
 * readThisWIPObject (RFH header check, UTF-8 decoding or secure-message unwrapping, then
 * JMSTransportUtil conversion), and finally removes it with dequeueMsg. The shared retry flag
 * allows one reconnect per failure, and isFirstMsg picks browse-first or browse-next. The
 * _suspendReceive and _shutdown flags, signalled through this object's monitor, pause or end
 * peekMessage. prepareQforNewEvents moves the browse cursor past messages already recorded in the
 * persistent WIP store.
 */
package PrineVel.Messaging.jms;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Exceptions.WBISecurityException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MQSeries.CxMQSession;
import PrineVel.Messaging.MsgDanglingMessageContextException;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPHelper;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;
import PrineVel.security.WBIcrypto.CxSecureMessage;
import PrineVel.security.WBIcrypto.PrivacyService;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.ByteArrayInputStream;
import java.io.CharConversionException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;

import sun.io.ByteToCharConverter;

public class JmsOWIPHandle implements OWIPMsgHandle {

	private PrivacyService privacyService;    
    private JMSTransportUtil jmsTransportUtil;
    
    /**
     * Each connection has its own queue handle and therefore its own browse cursor, so by-id reads
     * through qForGetMsg do not move the listener's position.
     */
    private MQQueueManager qMgrForLisenter = null; 
	private MQQueueManager qMgrForDelete = null; 
	private MQQueueManager qMgrForGetSpecificMsg = null; 
	/**
	 * Browse options, used for both the listener handle and the by-id read handle; neither removes
	 * messages.
	 */
	private int openOptionsBrowse = MQC.MQOO_BROWSE | MQC.MQOO_INPUT_AS_Q_DEF | MQC.MQOO_FAIL_IF_QUIESCING; 
	/**
	 * Options for qForDelete, whose gets are destructive.
	 */
	private int openOptionsRead = MQC.MQOO_INPUT_AS_Q_DEF | MQC.MQOO_FAIL_IF_QUIESCING;	
	/**
	 * Milliseconds a browse blocks before failing with MQRC_NO_MSG_AVAILABLE, so peekMessage
	 * re-checks the shutdown and suspend flags about every 10 seconds.
	 */
	private final int waitInterval = 10000; 	

	private MQQueue qForBrowsebyLisnter = null; 
	private MQQueue qForDelete = null; 
	private MQQueue qForGetMsg = null;
	private MQGetMessageOptions gmo = null;
	private MQGetMessageOptions gmoBrowseFirst = null;
	private MQGetMessageOptions gmoBrowseNext = null;	
 

	private String qMgrName = null; 
	private String qName= null; 
	private String hostName = null; 
	private String channel = null; 
	/**
	 * Used only for client connections; the constructor replaces it with connParams[3] when
	 * isLocalBinding is false.
	 */
	private Integer port = new Integer("1414");
	private boolean isLocalBinding = true;
	/**
	 * Layout: [0] queue manager name, [1] channel, [2] host, [3] Integer port; the last three are
	 * read only for client binding.
	 */
	private Object[] connParams = null;
	private String connectorName ;
	
	/**
	 * init sets this to true so the next browse starts at the queue head; prepareQforNewEvents
	 * clears it after placing the cursor on a recovered message.
	 */
	private boolean isFirstMsg ;	
	/**
	 * True while a failure may still trigger reconnect; it is set false during the
	 * reconnect-and-repeat, so a second failure propagates instead of recursing again, and each
	 * path sets it back to true.
	 */
	private boolean retry = true;
	/**
	 * Polled by peekMessage; changes to this flag and to _shutdown are signalled with notifyAll on
	 * this object.
	 */
	private boolean _suspendReceive = false;
	private boolean _shutdown = false;

    public static final String COPYRIGHT = "(C) Copyright Example Vendor 2004.";

    /**
     * Copies the static binding mode and connection parameters from JMSTransportUtil, then opens
     * all connections; an MQException becomes a TransportException carrying the completion and
     * reason codes.
     */
    public JmsOWIPHandle(JMSTransportUtil jmsTransportUtil, String qName) throws TransportException {
        this.jmsTransportUtil = jmsTransportUtil;
        this.connectorName = jmsTransportUtil.src;
        this.privacyService = jmsTransportUtil.getPrivacyService();
        
        isLocalBinding = JMSTransportUtil.isLocalBinding;
        connParams = JMSTransportUtil.connParams;
        
		this.qName = qName;
		this.qMgrName = (String) connParams[0];
		if (!isLocalBinding) {
			this.channel = (String) connParams[1];
			this.hostName = (String) connParams[2];
			this.port = (Integer) connParams[3];
		}
        try {
            init();
        } catch (MQException e) {
            throw new TransportException (new CxExceptionObject("JmsOWIPHelper", 0, 0,
                  "failed to start connection to " + qName + ". " + CxMQSession.getMQException(e)));
        }        
	}

	/**
	 * Queues are closed before their managers. Setting _shutdown and notifying wakes a peekMessage
	 * that is waiting in suspend, so that it returns null.
	 */
	public void release() { 
		try { 
			if (qForBrowsebyLisnter != null) { 
			    qForBrowsebyLisnter.close(); 
                qForBrowsebyLisnter = null;
            }
            if (qForGetMsg != null) { 
                qForGetMsg.close(); 
                qForGetMsg = null;
            } 			
            if (qForDelete != null) { 
			    qForDelete.close(); 
                qForDelete = null;
            } 			
			if (qMgrForLisenter != null) { 
			    qMgrForLisenter.close(); 
                qMgrForLisenter = null;
            }			
			if (qMgrForGetSpecificMsg != null) { 
			    qMgrForGetSpecificMsg.close(); 
                qMgrForGetSpecificMsg = null;
            }						 
			_shutdown = true;
			synchronized (this) {
				this.notifyAll();
			}
		}
		catch (Exception e) { 
			e.printStackTrace();
		} 		
	} 

 	/**
 	 * Creates only the members that are still null, so after a failure the caller nulls just the
 	 * broken manager and queue and this rebuilds them. MQEnvironment fields are static, so they
 	 * are set again before each client connection. It always resets isFirstMsg, so browsing
 	 * restarts from the head after any reconnect.
 	 */
 	private void init() throws MQException { 		
		if (qMgrForLisenter == null) {
			if (!isLocalBinding) {
				MQEnvironment.hostname = hostName ; 
				MQEnvironment.port = port;	
				MQEnvironment.channel = channel; 
			}		
			if (qMgrName == null) 	
				qMgrForLisenter = new MQQueueManager(""); 
			else 
				qMgrForLisenter = new MQQueueManager(qMgrName); 	 
		} 
		
		if (qMgrForGetSpecificMsg == null) {
			if (!isLocalBinding) {
				MQEnvironment.hostname = hostName ; 
				MQEnvironment.port = port;	
				MQEnvironment.channel = channel; 
			}				
			if (qMgrName == null) 	
				qMgrForGetSpecificMsg = new MQQueueManager(""); 
			else 
				qMgrForGetSpecificMsg = new MQQueueManager(qMgrName); 	
		} 

		if (qMgrForDelete == null) {
			if (!isLocalBinding) {
				MQEnvironment.hostname = hostName ; 
				MQEnvironment.port = port;	
				MQEnvironment.channel = channel; 
			}			
			if (qMgrName == null) 	
				qMgrForDelete = new MQQueueManager(""); 
			else 
				qMgrForDelete = new MQQueueManager(qMgrName); 	
		} 

		isFirstMsg = true;
		
		if (qForBrowsebyLisnter == null)
			qForBrowsebyLisnter = qMgrForLisenter.accessQueue(qName, openOptionsBrowse, null, null, null); 
		
		if (qForGetMsg == null)	
			qForGetMsg = qMgrForGetSpecificMsg.accessQueue(qName, openOptionsBrowse, null, null, null); 
			
		if (qForDelete == null)				
			qForDelete = qMgrForDelete.accessQueue(qName, openOptionsRead, null, null, null); 
		
		
		if (gmo == null) 
			gmo = new MQGetMessageOptions(); 			
		
		if (gmoBrowseFirst == null) {
			gmoBrowseFirst = new MQGetMessageOptions(); 			
			// gmo holds default options; this adds a waitInterval wait and positions on the first
			// message.
			gmoBrowseFirst.options = gmo.options | MQC.MQGMO_WAIT | MQC.MQGMO_BROWSE_FIRST;
			gmoBrowseFirst.waitInterval = waitInterval; 
		}
		
		if (gmoBrowseNext == null) { 
			gmoBrowseNext = new MQGetMessageOptions(); 			
			gmoBrowseNext.options = gmo.options | MQC.MQGMO_WAIT | MQC.MQGMO_BROWSE_NEXT ;		
			gmoBrowseNext.waitInterval = waitInterval; 	
		}	
	} 

	/**
	 * Loops until a browse returns a message and returns it without removing it; it returns null
	 * once release has set _shutdown.
	 */
	public MQMessage peekMessage() throws MQException {				 
		boolean moreThan4MB = false; 
        MQMessage msg = null;
		msg = new MQMessage(); 
        
		if (moreThan4MB) { 
			try { 
				msg.resizeBuffer(4096); 
			}
			catch (IOException ioe) { 
			} 
		}

	
		boolean haveMsg = false; 
        
		MQGetMessageOptions gmoT = null;
		
		while (!haveMsg) { 
			
			if (_shutdown) {
				return null;
			}
			
			// Blocks on this monitor until resumeReceive or release notifies; continue then
			// re-checks shutdown before browsing.
			if (_suspendReceive) {
				try {
					synchronized (this) {
						while (_suspendReceive && !_shutdown) {
							this.wait();
						}
					}	
				}
				catch (Exception e) {
					CxContext.log.logMsg(e);
				}
				continue;
			}
				
			// BROWSE_FIRST is used once after init or reconnect; later calls use BROWSE_NEXT,
			// which moves past messages already returned.
			if (isFirstMsg) { 
				gmoT = gmoBrowseFirst; 
				isFirstMsg = false; 
			} 
			else 
				gmoT = gmoBrowseNext; 
			
			// Clears the ids left over from the previous get so the browse matches any message
			// rather than that one.
			msg.correlationId = MQC.MQCI_NONE; 
			msg.messageId = MQC.MQMI_NONE; 

            try {
				qForBrowsebyLisnter.get(msg, gmoT); 
			}
			catch (MQException e) { 
				// A timeout with no message loops again, which re-checks the flags.
				if (e.reasonCode == MQC.MQRC_NO_MSG_AVAILABLE ) {
					continue; 
				}
			    else {
			    	if (retry == false) {
			    		throw e;
			    	}
					else {
						// Nulls the broken handles so init inside reconnect reopens them, then
						// repeats the peek once with retry off.
						qMgrForLisenter = null;
						qForBrowsebyLisnter = null;
						retry = false;
						try {
							reconnect(); 
							msg = peekMessage();
						}
						finally {
							retry = true;
						}
					}	
			    }
		    }
		
			// This compares references, so it passes once get has replaced the messageId array
			// assigned before the call.
			if (msg.messageId != MQC.MQMI_NONE) 
				   haveMsg = true; 
		} 
		
		if (moreThan4MB == false) { 
			try { 
				if (msg.getMessageLength() > CxListBuffer.getMaxChunkSize()) 
					moreThan4MB = true; 
			}
			catch (IOException ioe) { 
			} 
		}	
		return msg; 
	} 	

	/**
	 * Makes up to 3 attempts, each preceded by a 60-second sleep, while holding this monitor;
	 * resumeReceive and release block at their synchronized sections meanwhile. An interrupt skips
	 * the rest of the sleep, and the last MQException is thrown if every attempt fails.
	 */
	private void reconnect() throws MQException{
		int iterations = 0;
		boolean success = false;
		MQException lastError = null;
		synchronized (this) {			
			int maxIterations = 3;
			int sleepTime = 60;
			
			while ((!success) && (iterations++ < maxIterations)) {			
				try {
					Thread.sleep(sleepTime * 1000);
				}
				catch (InterruptedException e){				
				}
				
				try {
					init();
					success = true;
				}
				catch (MQException mqe) { 															
					success = false;					
					lastError = mqe;
				}		
			}
		}				
		if (!success) {
			throw lastError;
		}
	}

	/**
	 * The context bytes are the MQ message id; failures are wrapped with the context in hex and
	 * the connector name.
	 */
	public void dequeueMsg(MsgContext msgContext) throws MsgDrvException { 
    	try {
			deleteMessage(msgContext.getMsgContext()); 
    	} catch (MQException e) { 
    		CxExceptionObject e1;
    		e1 = CxContext.msgs.generateMsg(9037, 8, msgContext.getMsgContextAsHexString(), connectorName, CxMQSession.getMQException(e));
            e1.setExceptionStackString(e);
            throw new MsgDrvException(e1);
    	}
    }
    
    /**
     * Destructive get matched on messageId with a 1-byte buffer; accepting truncation removes the
     * message without copying its body.
     */
    public void deleteMessage(byte[] ctx) throws MQException { 
		MQGetMessageOptions gmo = new MQGetMessageOptions(); 
		MQMessage msg = new MQMessage();
		gmo.options |= MQC.MQGMO_ACCEPT_TRUNCATED_MSG; 
		
		msg.correlationId = MQC.MQCI_NONE;

		msg.messageId = ctx;		
			
		try {
			qForDelete.get(msg, gmo, 1); 			
		}
		 catch (MQException e1) { 
		 	// Truncation means the message was removed. MQRC_NO_MSG_AVAILABLE is rethrown without
		 	// a reconnect, because the id is not on the queue.
		 	if (e1.reasonCode == MQC.MQRC_TRUNCATED_MSG_ACCEPTED) 
		 		return; 
			else if (e1.reasonCode == MQC.MQRC_NO_MSG_AVAILABLE)
				throw e1;
			else {	
				 	if (retry == false) {
				 		throw e1;
				 	}
					else {
						// Rebuilds only the delete connection, then repeats once with retry off.
						qMgrForDelete = null;
						qForDelete = null;
						retry = false;
						try {
							reconnect(); 
							deleteMessage(ctx);
						}
						finally {
							retry = true;
						}
					}	
		   }
		}		
	}   

    
	public WIPObject readThisWIPObject(MsgContext mc) throws MsgDrvException {
        return readThisWIPObject(mc, qForGetMsg);
    }

	/**
	 * Browses the message by id, extracts its body, and converts it; a null from getBOMsg becomes
	 * a MsgDrvException with the context in hex.
	 */
	public WIPObject readThisWIPObject(MsgContext mc, MQQueue qForMsg) throws MsgDrvException {
        MQMessage mqmsg = getMsgFromQusingCtx(mc, qForMsg);
		CxListBuffer boMsg = getBOMsg(mqmsg);
		if (boMsg == null) {
			throw new MsgDrvException( CxContext.msgs.generateMsg (9038, 8, mc.getMsgContextAsHexString(), connectorName, "conversion from mq msg to BO failed."));
        }        
        BusObjMsgObject busObjMsg = jmsTransportUtil.convertCxListToBO(boMsg);
		boMsg = null;
		return busObjMsg;
	}

	/**
	 * BROWSE_FIRST with messageId set finds the first message with that id without removing it,
	 * and positions this handle's cursor there. Without a wait option, an absent id fails at once
	 * and is reported as MsgDanglingMessageContextException.
	 */
	private MQMessage getMsgFromQusingCtx(MsgContext mc, MQQueue qForMsg) throws MsgDrvException { 
		MQGetMessageOptions gmo = new MQGetMessageOptions(); 
		gmo.options |= MQC.MQGMO_BROWSE_FIRST;
		MQMessage msg = null;		
		msg = new MQMessage(); 
		
		msg.messageId = mc.getMsgContext(); 		
		try { 
			qForMsg.get(msg, gmo); 
		}
		catch (MQException e) { 
			CxExceptionObject e1;
			if (e.reasonCode == MQC.MQRC_NO_MSG_AVAILABLE) {
				throw new MsgDanglingMessageContextException( CxContext.msgs.generateMsg(9038, 4, mc.getMsgContextAsHexString(), connectorName, JmsOWIPHandle.getMQException(e)));
			}
			else {
				if (retry == false) {
					// log the stack dump
					e1 = CxContext.msgs.generateMsg(9038, 8, mc.getMsgContextAsHexString(), connectorName, JmsOWIPHandle.getMQException(e));
					e1.setExceptionStackString(e);
					throw new MsgDrvException(e1);				
				}
				else {
					// The by-id connection is rebuilt whichever handle failed, and the repeat
					// reads through qForGetMsg.
					qMgrForGetSpecificMsg = null;
					qForGetMsg = null;
					retry = false;
					try {
						reconnect(); 												
					}
					catch (MQException e2) { 
						// log the stack dump
						e1 = CxContext.msgs.generateMsg(9038, 8, mc.getMsgContextAsHexString(), connectorName, JmsOWIPHandle.getMQException(e2));
						e1.setExceptionStackString(e2);
						// The finally below is not reached on this path, so retry is restored here
						// before throwing.
						retry = true;
						throw new MsgDrvException(e1);
					}
					try {
						msg = getMsgFromQusingCtx(mc, qForGetMsg);
					}
					finally {
						retry = true;
					}
				}	
			
			} 
		} 
		return msg; 
	}

	/**
	 * Expects the first three characters to be RFH, reads the header length from the int at offset
	 * 8 (the one at offset 4 is skipped), and treats the rest as body. For a 1000-byte message
	 * with hdrSize 200, the body is the 800 bytes from offset 200. IO, class, and security errors
	 * are logged and give null.
	 */
	public CxListBuffer getBOMsg(MQMessage msg) {
		CxListBuffer boMsg = null;

		try {
			String mqMsgHeader;
			int typeOffset = 3;

			if (!("RFH".equalsIgnoreCase(msg.readString(typeOffset)))) {
				return null;
			}

			msg.seek(4);
			msg.readInt4();
			int hdrSize = msg.readInt4();
			int bodySize;

			msg.seek(0);
			byte body1[] = new byte[hdrSize];
			msg.readFully(body1, 0, hdrSize);
			// Decoded with the platform default charset; the result is searched only for the mcd
			// markers and PrivacyLevel.
			mqMsgHeader = new String(body1);
			
			// Only MRM, XML and JMS object messages are handled
			if (mqMsgHeader.indexOf("<mcd><Msd>mrm") == -1 && mqMsgHeader.indexOf("<mcd><Msd>xml") == -1 
					&& mqMsgHeader.indexOf("<mcd><Msd>jms_object") == -1) {
				return null;
			}

			bodySize = msg.getMessageLength() - hdrSize;
			byte body[] = new byte[bodySize];
			msg.seek(hdrSize);
			msg.readFully(body);

			// MRM and XML bodies are decoded as UTF-8; jms_object bodies are deserialized and
			// unwrapped.
			if (mqMsgHeader.indexOf("<mcd><Msd>jms_object") == -1) {
				boMsg = getCharList(body);
			}
			else {
				String boMsgFromJMSObject = getBoMsgFromJmsObject(body,mqMsgHeader);
				boMsg = new CxListBuffer(boMsgFromJMSObject);
			}
			body = null;
		
			int maxChunkSize = CxListBuffer.getMaxChunkSize();
			// For large messages, the MQMessage buffer is shrunk once its body has been copied
			// out.
			if (bodySize > maxChunkSize) {
				msg.resizeBuffer(maxChunkSize);					
			}
		}
		catch (IOException e) { 
			jmsTransportUtil.log(CxContext.msgs.generateMsg(9075, 6, new String(msg.messageId)).getFormattedMsg());
			return null;	
		} 
		catch (ClassNotFoundException cnfe) { 			
			jmsTransportUtil.log(CxContext.msgs.generateMsg(9075, 6, new String(msg.messageId)).getFormattedMsg());
			return null;	
		} 
		catch (WBISecurityException wse) { 
			jmsTransportUtil.log(CxContext.msgs.generateMsg(9075, 6, new String(msg.messageId)).getFormattedMsg());		
			return null;	
		} 
		return boMsg;
	}
	
	/**
	 * Decodes the message data from offset 0 as UTF-8 in input chunks of at most the list-buffer
	 * chunk size, reading the next chunk when curByteCount reaches zero. The converter is then
	 * flushed, and a malformed sequence surfaces as UnsupportedEncodingException.
	 */
	private final CxListBuffer getCharListFromMQMsg(MQMessage msg) throws UnsupportedEncodingException, IOException {
		msg.seek(0);

		ByteToCharConverter btc;

		int maxChunkSize = CxListBuffer.getMaxChunkSize();
		int msgLen = msg.getDataLength();
		byte inBytes[] = new byte[Math.min(maxChunkSize, msgLen)];

		btc = getBTCConverter("UTF8");
		int outArraySize = Math.min(maxChunkSize, btc.getMaxCharsPerByte() * inBytes.length);

		CxListBuffer outClb = new CxListBuffer(msgLen);
		int curByteCount = 0;
		int curByteOffset = 0;
		int curCharOffset = 0;
		char[] outChars = new char[outArraySize];
		int outLen;
		boolean lastBuffer = false;
		try {
			while (!lastBuffer) {
				if (curByteCount == 0) {
					curByteCount = msg.getDataLength();
					if (curByteCount == 0) {
						// No data left
						lastBuffer = true;
						continue;
					}
					
					if (curByteCount > inBytes.length) {
						curByteCount = inBytes.length;
					}
					msg.readFully(inBytes, 0, curByteCount);
					curByteOffset = 0;
				}
				
				outLen = btc.convert(inBytes, curByteOffset, curByteOffset + curByteCount, outChars, 0, outArraySize);
				curByteOffset = btc.nextByteIndex();
				outClb.append(outChars, 0, outLen);
				curByteCount -= curByteOffset;
			}
			
			curCharOffset = btc.flush(outChars, 0, outChars.length);
			if (curCharOffset > 0) {
				outClb.append(outChars, 0, curCharOffset);
			}
		} catch (CharConversionException cce) {
			throw new UnsupportedEncodingException();
		}

		return outClb;
	}

	/**
	 * Decodes the whole array as UTF-8 in slices of at most outArraySize bytes. nextByteIndex is
	 * absolute, so the remainder is msg.length minus it. For 10000 bytes and a 4096 chunk, the
	 * fully consumed slices start at 0, 4096, and 8192. UTF-8 never yields more chars than bytes,
	 * so one slice fits outChars. Empty input only flushes.
	 */
	private final CxListBuffer getCharList(byte[] msg) throws UnsupportedEncodingException {
		ByteToCharConverter btc = getBTCConverter("UTF8");
		int CxListBufferChunkSize = CxListBuffer.getMaxChunkSize();
		CxListBuffer cbr = new CxListBuffer(msg.length);
		int msgLen = msg.length, newLen;
		int outArraySize = Math.min(CxListBufferChunkSize, msgLen);

		int inByteOffset = 0;
		char[] outChars = new char[outArraySize];

		try { // outerloop
			while (msgLen > 0) {
				newLen = btc.convert(msg, inByteOffset, (inByteOffset + Math.min(msgLen, outArraySize)), outChars, 0, outArraySize);
				inByteOffset = btc.nextByteIndex();
				cbr.append(outChars, 0, newLen);
				msgLen = msg.length - inByteOffset;
			}
			int curCharOffset = btc.flush(outChars, 0, outChars.length);
			if (curCharOffset > 0) {
				cbr.append(outChars, 0, curCharOffset);
			}
		} catch (CharConversionException cce) {
			throw new UnsupportedEncodingException();
		}
		return cbr;
	}
	
	/**
	 * One soft-referenced converter per thread; the ThreadLocal is created on first use.
	 */
	private static ThreadLocal btcConverter = null;   
    /**
     * Reuses this thread's cached converter, after a reset, when its encoding matches; otherwise
     * it creates and caches a new one, which the collector may reclaim.
     */
    private static ByteToCharConverter getBTCConverter(String encoding) throws UnsupportedEncodingException {
        SoftReference soft = null;
        ByteToCharConverter converter = null;

        if (null == btcConverter)
            btcConverter = new ThreadLocal();

        soft = (SoftReference) (btcConverter.get());
        // if something in cache
        if (null != soft 
        && null != (converter = (ByteToCharConverter) (soft.get()))
        && encoding.equals(converter.getCharacterEncoding())) {
            converter.reset();
        } else {
            converter = ByteToCharConverter.getConverter(encoding);
            btcConverter.set(new SoftReference(converter));
        }
       return converter;
    }	

	/**
	 * Reads a single CxSecureMessage, takes the privacy level from the header text, and applies
	 * it. For <PrivacyLevel>Privacy</PrivacyLevel>, the start skips the tag name plus one
	 * character, giving Privacy. Any other level leaves the result null. A header without
	 * PrivacyLevel makes substring throw StringIndexOutOfBoundsException, which getBOMsg's
	 * handlers do not catch.
	 */
	private String getBoMsgFromJmsObject (byte[] jmsObjectMsg, String mqMsgHeader) throws IOException, ClassNotFoundException, WBISecurityException{
		ByteArrayInputStream bais = new ByteArrayInputStream(jmsObjectMsg);
		ObjectInputStream ois = new ObjectInputStream(bais);
		// a secure message holds only strings and byte arrays
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("PrineVel.security.WBIcrypto.CxSecureMessage;!*"));
		CxSecureMessage sMsg  = (CxSecureMessage) ois.readObject();

		int privacyStartIndex = mqMsgHeader.indexOf("PrivacyLevel") + "PrivacyLevel".length() + 1;
		int privacyEndIndex = mqMsgHeader.indexOf("</PrivacyLevel");
		String privacyLevel = mqMsgHeader.substring(privacyStartIndex,privacyEndIndex);
		String bomsg = null;
		
		if (privacyLevel.equalsIgnoreCase("Integrity")) {
			authenticateMsg(sMsg);
			bomsg = sMsg.getText();
		} else if(privacyLevel.equalsIgnoreCase("Privacy")) {
			bomsg = decrypt(sMsg);			
		} else if(privacyLevel.equalsIgnoreCase("Integrity_Plus_Privacy")) {
			// Decryption runs first because it stores the plaintext in sMsg, and that plaintext is
			// what authenticateMsg verifies.
			bomsg = decrypt(sMsg);			
			authenticateMsg(sMsg);
		} 
		return bomsg;
	}

	/**
	 * Uses the configured key alias and keystore password; the plaintext is decoded with the
	 * platform default charset and written back into sMsg.
	 */
	private String decrypt(CxSecureMessage sMsg) throws WBISecurityException {
		byte decryptedMsg[] = privacyService.getPrivacyProvider().decrypt(sMsg, privacyService.getAlias(),privacyService.getKeyStorePassword().toCharArray());
		String decryptedStr = new String(decryptedMsg);
		sMsg.setText(decryptedStr);
		return decryptedStr;
	}

	// Check for digital signature and Compare Hash value with the MessageDigest value
	private void authenticateMsg(CxSecureMessage sMsg) throws WBISecurityException {
		// The signer name is the alias for the public key; a failed check throws
		// WBISecurityException, which getBOMsg turns into null.
		String pubKeyAlias = sMsg.getSignerName();
		if(!(privacyService.getPrivacyProvider().verify(pubKeyAlias, sMsg.getText().getBytes(), sMsg.getSignature()))) {
			throw (new WBISecurityException(CxContext.msgs.generateMsg(84013, 6, pubKeyAlias)));
		}
	}

    /**
     * For completion code 2 and reason code 7, this gives "MQSeries:Completion code 2 Reason code
     * 7".
     */
    public static String getMQException(MQException mqe)	{
		StringBuffer s = new StringBuffer ();
		s.append("MQSeries");
		s.append (":Completion code ").append (mqe.completionCode);
		s.append (" Reason code ").append (mqe.reasonCode);
		return (s.toString());
 	}

	/**
	 * Checks that the connector exists, then walks WIP queue indexes from the store: highest
	 * first, then each next one given the previous index. For each index, it obtains the WIPKey,
	 * taking the existing one when a collaboration is recovering it, and loads the stored context.
	 * If that message is still on the queue, it browses it on the listener handle and clears
	 * isFirstMsg, so peekMessage continues after it.
	 */
	protected void prepareQforNewEvents() throws MsgDrvException {

		byte[] wipObj = null;			
		WIPKey wipKey = null;
		MsgContext msgContext = null;    
		CxExceptionObject e1 = null;		
		int queueIndex = -1;
		int previousIndex;

		try {
			EngineGlobals.getEngine ().getConnector(connectorName);
		}
		catch (CxEngineObjectNotFound ceonf) {
			 CxVector vargs = new CxVector( 1 );
			 vargs.addElement( connectorName );
			 e1 = CxContext.msgs.generateMsg (9036, 8, vargs, ceonf.getMessage ());
			 e1.setExceptionStackString(ceonf);
			 throw new MsgDrvException(e1);
		}


		PersistentBusinessObject persistentBO = new PersistentBusinessObject ("CxWIPObjects");	

		while (true) {
			previousIndex = queueIndex;
			queueIndex = -1;

			try {
				if (previousIndex == -1) {
					queueIndex = persistentBO.getHighestQueueIndex(connectorName);
				}
				else {			
					queueIndex = persistentBO.getHighestQueueIndex(connectorName, previousIndex);
				}
			}
			catch (PersistentBusinessObjectException e) {
				CxVector vcvargs = new CxVector();
				vcvargs.addElement(connectorName);
				e1 = CxContext.msgs.generateMsg(9036, 8, vcvargs, e.getMessage());
				e1.setExceptionStackString(e);
				throw new MsgDrvException(e1);
			}

			// No further index: the method returns with isFirstMsg still true, so browsing starts
			// from the head.
			if (queueIndex <= 0) { 
				return;
			}
							 
			// if a collab does not have Q index, then
			// a collab will get to here.
			// if check returns true, then engine has recovered it, so just get the existing instance
			try {
				WIPHelper wipHelper = CxContext.getWIPKeyCoordinator();
				if (!(wipHelper.isBeingRecoveredByCollab (connectorName, queueIndex))) { // then a collab can get it.
					wipKey = new WIPKey (connectorName, queueIndex, this);
				}
				else {
					wipKey = wipHelper.getWIPKey (connectorName, queueIndex, this);
				}
			}
			catch (WIPException e) {
				CxVector vcvargs = new CxVector();
				vcvargs.addElement(connectorName);
				e1 = CxContext.msgs.generateMsg(9036, 8, vcvargs, e.getMessage());
				e1.setExceptionStackString(e);
				throw new MsgDrvException(e1);
			}

			msgContext = wipKey.getMsgContext();
			if (msgContext == null) { 
				try {
					byte[] mc = persistentBO.getThisMsgContext(connectorName, wipKey.getIndex());
					// Contexts that are null or no longer than one byte are skipped, and the walk
					// moves to the next index.
					if ((mc != null) && (mc.length > 1)) { 
						msgContext = new MsgContext(mc, wipKey);
						wipKey.setMsgContext(msgContext);				
					}
					else { 
						continue; 
					}
				}
				catch (PersistentBusinessObjectException e) {
					CxVector vcvargs = new CxVector();
					vcvargs.addElement(connectorName);
					e1 = CxContext.msgs.generateMsg(9036, 8, vcvargs, e.getMessage());
					e1.setExceptionStackString(e);
					throw new MsgDrvException(e1);
				}
			}
			else {
				msgContext.getMsgContext();
			}
			if (msgContext != null && getMsgFromQusingCtx(msgContext, qForGetMsg) != null) { 
				getMsgFromQusingCtx(msgContext, qForBrowsebyLisnter);			
				isFirstMsg = false;
				return; 
			}
		}   
	}

	public void recoverEvents() throws MsgDrvException {}
	
	/**
	 * peekMessage sees the flag only on its next pass, after the current browse returns or times
	 * out.
	 */
	public void suspendReceive() {
		try {
			_suspendReceive = true;
			CxContext.log.logMsg("Suspend Receive JmsOWIPHandle");			
		}
		catch (Exception e) {
			CxContext.log.logMsg(e);
		}
	}
	
	/**
	 * Wakes a peekMessage that is waiting in its suspend loop.
	 */
	public void resumeReceive() {
		try {	
			_suspendReceive = false;
			synchronized (this) {
				this.notifyAll();
			}
			CxContext.log.logMsg("Resume Receive JmsOWIPHandle");			
		}
		catch (Exception e) {
			CxContext.log.logMsg(e);
		}
	}
}
