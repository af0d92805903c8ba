/*
 * Sends a deploy request over the SOAP transport of the superclass. write reads the whole jar into
 * memory, Base64-encodes it and builds a ReposQuery deploy request. The request body carries the
 * processing instructions and then the encoded zip. handleDeployReply decodes the first body child
 * as a deployException and throws DeployException unless it holds code 2812 with no artifacts.
 * Failures in building the message or parsing the reply become MetadataMessageException with code
 * 201, while a DeployException passes through unchanged.
 */
package PrineVel.metadata.client;

import PrineVel.Base64;
import PrineVel.ByteBuffer;
import PrineVel.SOAPServices.SOAPConstants;
import PrineVel.SOAPServices.SOAPRequestDocument;
import PrineVel.metadata.DeployException;
import PrineVel.metadata.MetadataMessageException;
import PrineVel.metadata.MetadataTransportException;

import PrideTia.ITransportSession;

import com.ibm.btools.entity.RepositoryAPI.deployException;
import com.ibm.btools.entity.RepositoryAPI.processingInstruction;
import com.ibm.btools.entity.RepositoryAPI.zipfile;
import com.ibm.btools.orion.SerializationException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PacketWriter extends SOAPPacketWriter implements SOAPConstants {

   public static final String COPYRIGHT =
       "(C) Copyright IBM Corporation 1997, 2003.";

   private static final int OUTPUT_BUFLEN = 1024;

   protected ByteBuffer byteBuffer;

   protected NodeWriter m_nodeWriter;

   protected NodeReader m_nodeReader;

   protected String m_clientName;

   protected String m_clientVersion;

   public PacketWriter (ITransportSession sess,
		     String clientName,
		     String clientVersion,
		     NodeWriter nodeWriter,
		     NodeReader nodeReader) {
      super(sess);
	  m_clientName = clientName;
	  m_clientVersion = clientVersion;
      m_nodeWriter = nodeWriter;
      m_nodeReader = nodeReader;
   }

   public void write(File jar, ProcessingInstructions options)
      throws MetadataTransportException,
	  MetadataMessageException,
      DeployException,
	  IOException {

	InputStream in = new BufferedInputStream(new FileInputStream(jar));
	byte[] buf = new byte[OUTPUT_BUFLEN];
	ByteBuffer byteBuffer = new ByteBuffer(OUTPUT_BUFLEN);
	int offset = 0;
	int len = 0;
	// Each read fills buf from its start, so offset stays 0 and only len bytes are appended.
	while ( ( len = in.read(buf)) != -1)
         byteBuffer.append(buf, offset, len);
	 in.close();
	 // The jar travels as text inside the XML request body, which is why it is Base64-encoded
	 // rather than sent as raw bytes.
	 String ejar =  Base64.encode(byteBuffer.getArray(), true);
	 SOAPRequestDocument reqDoc = buildDeployRequest(options,ejar);
	 // The body node of the reply returned by super.write is checked. Returning normally means the
	 // deploy succeeded.
	 handleDeployReply(super.write(reqDoc).getBodyNode());
   }


   private final SOAPRequestDocument buildDeployRequest(
                                     ProcessingInstructions options,
                                     String ejar) 
      throws MetadataMessageException {
      SOAPRequestDocument reqDoc = null;
      try {
         reqDoc = new SOAPRequestDocument(
                         "ReposQuery", "deploy", null,
                         m_clientName, m_clientVersion);
         processingInstruction inst = options.toXmlProcessingInstruction();
         zipfile zip = new zipfile(ejar);
         StringWriter sw = new StringWriter(512);
         // Each part gets its own StringWriter because NodeWriter.write appends the writer's whole
         // content. A shared writer would repeat the instructions inside the zip text. This one is
         // sized for the encoded jar plus 512 characters.
         StringWriter swZip = new StringWriter(512 + ejar.length());
         // Only the instructions get a separator element, so it sits between them and the zip.
         m_nodeWriter.write(reqDoc.getBodyNode(), inst, sw, true);
         m_nodeWriter.write(reqDoc.getBodyNode(), zip, swZip, false);
         return reqDoc;
       }
       catch (Exception e) {
          e.printStackTrace();
          throw new MetadataMessageException(e.getMessage(), 201);
       }
    }

    private final void handleDeployReply(Node bodyNode) 
      throws MetadataMessageException, DeployException {
	try {
            // We have to throw a DeployException if any error arises
            // during deployment.
            // We know service error code is 2812 if no exception therefore
            // we do not have to check error report object
	    NodeList children = bodyNode.getChildNodes();
	    printNodes(children);
	    deployException dxml = new deployException();
	    // Only the first child of the body is decoded into the deployException.
	    m_nodeReader.read(children.item(0), dxml);

            if (	    ((dxml.getErrorCode()!=2812)|(dxml.getArtifacts().size() > 0)))
	       throw new DeployException(dxml);
	}
	catch (Exception e) {
	   String msg = e.getMessage();
	   // A DeployException is rethrown unchanged so callers keep the server's error details. A
	   // SerializationException adds its inner exception to the message.
	   if (e instanceof DeployException) {
	   	throw (DeployException) e;
	   }
	   else if (e instanceof SerializationException) {
	       SerializationException se = (SerializationException) e;
	       msg = msg + ": " + se.innerException;
	   }
	   throw new MetadataMessageException(
                         "deploy reply failed: " + msg, 201); 
	}
    }
}
