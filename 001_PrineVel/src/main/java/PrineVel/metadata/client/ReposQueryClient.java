/*
 * Client for a metadata server. It builds SOAP requests as DOM trees, sends them through a
 * SOAPPacketWriter bound to a transport session, and turns reply bodies into artifact lists,
 * reports or exceptions. Jar deploy and export go straight to the ITransportSession, while delete,
 * query, compile, update, progress and summary fill a SOAPRequestDocument body through NodeWriter.
 * Their replies are searched by tag name from the parent element of the body node. Update streams
 * a jar as size-bounded zip chunks and keeps its buffers, zip writers and first chunk failure in
 * fields, so an instance carries one update at a time. Asynchronous compile and deploy return a
 * service ID that queryServiceProgress polls and cleanupServiceProgress releases.
 */
package PrineVel.metadata.client;

import PrineVel.Base64;
import PrineVel.SOAPServices.SOAPConstants;
import PrineVel.SOAPServices.SOAPRequestDocument;
import PrineVel.SOAPServices.SOAPResponseDocument;
import PrineVel.io.CxByteArrayOutputStream;
import PrineVel.io.ZipInputStreamReader;
import PrineVel.io.ZipOutputStreamWriter;
import PrineVel.metadata.CompileException;
import PrineVel.metadata.DeployException;
import PrineVel.metadata.MetadataMessageException;
import PrineVel.metadata.MetadataTransportException;
import PrineVel.metadata.MultipleCompileDeployException;
import PrineVel.metadata.ServiceProgressNotFoundException;
import PrineVel.metadata.model.Artifact;
import PrineVel.metadata.model.ArtifactSet;
import PrineVel.util.cleanup.FileCleanUp;

import PrideTia.ITransportSession;

import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.entity.RepositoryAPI.deployException;
import com.ibm.btools.entity.RepositoryAPI.deployHeader;
import com.ibm.btools.entity.RepositoryAPI.zipfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every reply check below walks up from the SOAP body node to its parent element and searches the
 * whole subtree by tag name, so an element with a matching tag anywhere in the reply counts, not
 * only a direct child of the body.
 */
public class ReposQueryClient implements ReposAPIConstants, MMSConstants, SOAPConstants, MetadataOperations, ServerMetadataQueries {
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
   protected boolean m_debug;
   protected String m_clientName;
   protected String m_clientVersion;
   protected SOAPPacketWriter m_soapWriter;
   /**
    * Weak reference to a PacketWriter. The constructor leaves it empty, and setSession forwards
    * the new session to it only while it still holds a writer.
    */
   protected WeakReference m_deployWriterRef;
   protected final int OUTPUT_BUFLEN = 1024;
   protected final int INPUT_BUFLEN = 1024;
   /**
    * Chunk ids passed to sendChunk: update numbers its intermediate chunks 0, 1, 2 and so on, and
    * sends the final chunk as -1, which handleUpdateReply treats differently.
    */
   public static final int FIRST_PACKET = 0;
   public static final int LAST_PACKET = -1;
   /**
    * Threshold of 26,214,400 bytes on the sum of raw entry lengths read from the jar, not on the
    * size of the compressed chunk that is actually sent.
    */
   private static final long MAX_PACKETLEN = 25600 * 1024;
   protected NodeWriter m_nodeWriter;
   protected NodeReader m_nodeReader;
   protected ZipInputStreamReader m_zipInput;
   protected ZipOutputStreamWriter m_zipOutput;
   /**
    * m_bos collects the zip bytes of the chunk being built, and m_sink holds one entry's raw
    * bytes; both are reset at the start of update and as each chunk or entry is consumed.
    */
   protected CxByteArrayOutputStream m_bos;
   protected CxByteArrayOutputStream m_sink;
   protected ITransportSession m_session;
   /**
    * First DeployException returned for a non-final chunk of the current update. It is cleared
    * when update starts and thrown only after every chunk has been sent.
    */
   private DeployException m_chunkFailure;
   
   /**
    * The SOAP writer is bound to the given session here. setSession can rebind it later without
    * rebuilding the other helpers.
    */
   public ReposQueryClient(String clientName, String clientVersion, ITransportSession session) {
      m_clientName    = clientName;
      m_clientVersion = clientVersion;
      m_session       = session;
      m_soapWriter    = new SOAPPacketWriter(session);
      m_nodeWriter    = new NodeWriter();
      m_nodeReader    = new NodeReader();
      m_deployWriterRef = new WeakReference(null);
      m_bos           = new CxByteArrayOutputStream(OUTPUT_BUFLEN);
      m_sink          = new CxByteArrayOutputStream();
   }
   
   /**
    * Deploy artifacts using the zip-input stream
    */
   public void deploy(ZipInputStream zipInput, ProcessingInstructions instructions) throws MetadataTransportException, MetadataMessageException, DeployException, java.io.IOException {
      // Always throws IllegalStateException after printing its stack trace; nothing is sent to the
      // session.
      final IllegalStateException dnouExc = new IllegalStateException("do not use this method, it is removed now!");
      dnouExc.fillInStackTrace();
      dnouExc.printStackTrace();
      throw dnouExc;
   }
   
   /**
    * Deploy artifacts using the jar file.
    */
   public void deploy(File deployJar, ProcessingInstructions instructions) 
            throws MultipleCompileDeployException, DeployException {
      // The jar is wrapped as FileContent and deployed synchronously through the session, which
      // returns the full run report.
      final FileContent extjbcJar = new FileContent(deployJar);
      ServiceRunReport report = m_session.deploy(extjbcJar, instructions);      
      // Key 61001 means another operation blocks this one. The type is 1 only when the first
      // result artifact's error message is "deployment" (case ignored); it is 0 otherwise,
      // including when the result list is empty.
      if (report.getMessageKey() == 61001)
      {
         int multiCompileDeployType = 0;

         List reportArtifacts = report.getResults();
         Iterator it = reportArtifacts.iterator();
         if (it.hasNext()) 
         {
            Artifact art = (Artifact)it.next();
            if ("deployment".equalsIgnoreCase(art.getErrorMessage())) 
            {
               multiCompileDeployType = 1;
            }
         }
         throw new MultipleCompileDeployException(multiCompileDeployType);
      }
      
      // Any message key other than 2812 fails the call, and so does any result artifact whose
      // error code is not 5060. Example: key 2812 with every artifact at 5060 returns normally,
      // but one artifact at another code throws a DeployException carrying the whole report.
      boolean fatalError = (report.getMessageKey() != 2812);
      boolean deployFailed = hasDeployErrors(report.getResults());
      if (fatalError || deployFailed) {
         throw new DeployException(report);
      }
   }
   
   /**
    * Starts an asynchronous deploy and returns its service ID.
    */
   public String asyncDeploy(File deployJar, ProcessingInstructions instructions) 
         throws MultipleCompileDeployException, DeployException {
      final FileContent extjbcJar = new FileContent(deployJar);
      
      // calling async service
      
      DeployInitReport retReport = m_session.asyncDeploy(extjbcJar, instructions);
      // The same 61001 check as deploy, but here the type comes from the init report's current
      // operation and not from a result artifact.
      if (retReport.getMessageKey() == 61001)
      {
    	  int multiCompileDeployType = 0;
    	  if ("deployment".equalsIgnoreCase(retReport.getCurOperation()))
    	  {
    		  multiCompileDeployType = 1;
    	  }
    	  
          throw new MultipleCompileDeployException(multiCompileDeployType);  
    	  
      }    
      // Any key other than 61001 returns the service ID without further checks; the caller learns
      // of failures through queryServiceProgress.
      return retReport.getServiceID();
     
   }

   /**
    * Delete one or more artifacts.
    */
   public final void delete(List artifacts, boolean force, boolean dropManaged, boolean dropRepos) throws MetadataTransportException, MetadataMessageException, DeployException {
      // Each set flag becomes a child element with text "true", and unset flags add nothing. A
      // null artifact list sends the request with flags only.
      SOAPRequestDocument soapReq = new SOAPRequestDocument("delete", "delete", null, "", "");
      Element elem = null;
      Node opParams = soapReq.getBodyNode();
     
      if (force) {
         elem = m_nodeWriter.createElement(opParams, "force", "true");
      }  
      if (dropRepos) {
    	  elem = m_nodeWriter.createElement(opParams, "dropRepos", "true");
      }
      if (dropManaged) {
         elem = m_nodeWriter.createElement(opParams, "deep", "true");
      }
  
      if (artifacts != null) {
         Iterator it = artifacts.iterator();
         while (it.hasNext()) {
            Artifact artifact = (Artifact) it.next();
            elem = m_nodeWriter.createElement(opParams, "artifact");
            elem.setAttribute("name", artifact.getName());
            elem.setAttribute("type", artifact.getType());
            elem.setAttribute("version", artifact.getVersion());
            // Each artifact contributes name, type, version and subtype attributes, so these
            // getters are read for every entry in the list.
            elem.setAttribute("subtype", artifact.getSubType());
         }
      }

      SOAPResponseDocument soapResp = m_soapWriter.write(soapReq);
      Node opResults = soapResp.getBodyNode();

      // If there are security errors create securityErrorException with the
      // list fo erros with reason code and description..
      if (hasSecurityErrors(opResults))  { 
         // Security errors are checked first, so a reply carrying both kinds raises code 81019 and
         // never reaches the general error branch.
         List list = getSecurityErrors(opResults);
         throw new DeployException("Delete operation denied because of security violation.", 81019, false, list);
      }
      if (hasErrors(opResults)) {
         List artifacts1 = getErrors(opResults);
         // The message depends only on dropRepos, and the code is always 1 with the parsed error
         // artifacts attached.
         String errorMsg = (dropRepos)? "The Repository Tables were not cleared": "One or more components could not be deleted"; 
         throw new DeployException(errorMsg, 1, false, artifacts1);
      }
   }
  
   /**
    * Sends one artifact element with the given name and type. A security error throws 81019;
    * otherwise the body's "artifact" children are translated into an unmodifiable list.
    */
   public final List query(String artifactName, String artifactType) throws MetadataTransportException, MetadataMessageException, DeployException {
      SOAPRequestDocument soapReq = new SOAPRequestDocument("ReposQuery", "query", null, m_clientName, m_clientVersion);
      Node opParams = soapReq.getBodyNode();
      buildQueryRequest(opParams, artifactName, artifactType);
      SOAPResponseDocument soapResp = m_soapWriter.write(soapReq);
      // If there are security errors create securityErrorException with the
      // list fo erros with reason code and description..
     
      Node opResult = soapResp.getBodyNode();
      if (hasSecurityErrors(opResult)) {
         List list = getSecurityErrors(opResult);
        throw new DeployException("Query operation denied because of security violation.", 81019, false, list);
      }

      NodeList artList = opResult.getChildNodes();
      // Only the body node's direct children are translated here, unlike the subtree-wide tag
      // searches used for error checks.
      return Collections.unmodifiableList(ReposQueryNodeTranslator.nodes2artifacts(artList, "artifact"));
   }

   /**
    * Worked example with three 10 MB entries (10,485,760 bytes each): after two entries nBytes is
    * 20,971,520, and the third would make 31,457,280, which exceeds 26,214,400. Chunk 0 is sent
    * holding the first two, then the third starts a new chunk and is sent last as -1. An empty
    * jar, or one whose entries read zero bytes, sends nothing.
    */
   public final void update(JarInputStream jarInputStream) throws MetadataTransportException, MetadataMessageException, DeployException {
      int nPackets = 0;
      int nBytes = 0;

      try {
         // Clearing the buffers and the stored failure makes each call independent of leftovers
         // from an earlier update on this instance.
         m_bos.reset();
         m_sink.reset();
         m_chunkFailure = null;
         // A fresh ZipOutputStream over m_bos makes every chunk its own zip archive rather than a
         // slice of one large archive.
         m_zipOutput = new ZipOutputStreamWriter(new ZipOutputStream(m_bos));
         m_zipInput = new ZipInputStreamReader(jarInputStream);

         while (m_zipInput.hasNext()) {
            ZipEntry zentry = m_zipInput.next();

            String zname = zentry.getName();
            trace(2, "zip entry: " + zname + ", size = " + zentry.getSize());
            // The entry's bytes land in m_sink, and readLen counts them for the threshold check
            // before the entry is written.
            int readLen = m_zipInput.read(m_sink);   // read the entry

            if ((nBytes + readLen) > MAX_PACKETLEN) {
               // send a packet
               sendChunk(nPackets++);
               // After a chunk is sent, the buffer and the zip writer are both replaced, and the
               // byte count restarts so the current entry opens the next chunk.
               m_bos.reset();
               m_zipOutput = new ZipOutputStreamWriter(new ZipOutputStream(m_bos));
               nBytes = 0;
            }

            m_zipOutput.writeEntry(zentry, m_sink.getByteArray(), readLen);
            nBytes += readLen;
            // The sink is cleared per entry so getByteArray never carries bytes from the previous
            // entry.
            m_sink.reset();
         }

         if (nBytes > 0) {
            trace(4, "sending the last chunk: " + nBytes + " bytes");
            sendChunk(LAST_PACKET); // signal the last packet
         }

         try {
            // Close failures are ignored, since every chunk has already been sent by this point.
            m_zipOutput.close();
            m_zipInput.close();
         } catch (IOException e) {
         }
         // A failure reported for an intermediate chunk surfaces only here, after the final
         // chunk's reply has been handled.
         if (m_chunkFailure != null) {
            throw m_chunkFailure;
         }
         
      } catch (IOException e) {
         // I/O failures while reading the jar or writing chunks are reported as a
         // MetadataMessageException with code 201.
         throw new MetadataMessageException(e.getMessage(), 201);
      }
   }

   /**
    * Takes the current contents of m_bos, Base64-encodes them, sends them as an update request and
    * hands the reply to handleUpdateReply with the same chunk id. On the final chunk that call may
    * throw.
    */
   private final void sendChunk(int chunkId) throws MetadataMessageException, MetadataTransportException, DeployException {
      byte[] dbytes = m_bos.toByteArray();
      trace(4, "sending chunk-" + chunkId + ": " + dbytes.length + " bytes");
      SOAPRequestDocument soapReq = buildUpdateRequest(Base64.encode(dbytes, true), chunkId);
      SOAPResponseDocument soapResp = m_soapWriter.write(soapReq);
      handleUpdateReply(soapResp.getBodyNode(), chunkId);
   }

   /**
    * The body receives a deploy header holding the chunk id and then the Base64 zip text. Any
    * failure while building it becomes a MetadataMessageException with code 201.
    */
   private final SOAPRequestDocument buildUpdateRequest(String dbase64, int chunkId) throws MetadataMessageException {
      SOAPRequestDocument soapReq = null;
      try {
         soapReq = new SOAPRequestDocument("ReposQuery", "update", null, m_clientName, m_clientVersion);

         // package the deploy header 
         final deployHeader deployHdr = new deployHeader(chunkId);
         // package the request parameter 
         final zipfile deployZip = new zipfile(dbase64);
         final StringWriter swriter = new StringWriter(256);
         // create a text node for base64-encoded deploy data
         final StringWriter xmlWriter = new StringWriter(dbase64.length() + 512);
         m_nodeWriter.write(soapReq.getBodyNode(), deployHdr, swriter, true);
         m_nodeWriter.write(soapReq.getBodyNode(), deployZip, xmlWriter, false);
         
      } catch (Exception e) {
         throw new MetadataMessageException(e.getMessage(), 201);
      }
      return soapReq;
   }

   /**
    * The reply's first child is read as the deploy header. When its error code is not 2812, the
    * child at index 2 is read as the server's deploy exception.
    */
   private final List handleUpdateReply(Node respNode, int chunkId) throws MetadataMessageException, DeployException {
      try {
         NodeList nlist1 = respNode.getChildNodes();
         printNodes(nlist1);
         final deployHeader deployHdr = new deployHeader();

         m_nodeReader.read(nlist1.item(0), deployHdr);
         if (deployHdr.getErrorCode() != 2812) {
            final deployException deployExc = new deployException();

            m_nodeReader.read(nlist1.item(2), deployExc);
            DeployException e1 = new DeployException(deployExc);
            // only the last chunk reports a failure; earlier chunks hand back the failed artifacts
            if (chunkId == LAST_PACKET) {
              throw e1;
            }

            // Only the first intermediate failure is kept; later ones still return their artifacts
            // but do not replace it.
            if (m_chunkFailure == null) {
               m_chunkFailure = e1;
            }
            return e1.getArtifacts();
         }

      } catch (DeployException e) {
         // Rethrown as is, so the generic catch below does not wrap the final chunk's
         // DeployException as code 201.
         throw e;
      } catch (Exception e) {
         throw new MetadataMessageException("update reply failed: " + e.getMessage(), 201);
      }

      // A header code of 2812 yields an empty, immutable list.
      return Collections.EMPTY_LIST;
   }

   /**
    * The reply is checked in a fixed order: a record-not-found marker, then security errors, then
    * ProgressInfo, then the message portion. The first of these that applies decides whether the
    * call throws or returns.
    */
   public ServiceProgressReport queryServiceProgress(String serviceID, boolean isDetailedReport) throws MetadataTransportException, MetadataMessageException, ServiceProgressNotFoundException, DeployException {
      List deployedArtifacts = null;
      
      SOAPRequestDocument soapReq = new SOAPRequestDocument("progress", "query", null, "", "");
      Node opParams = soapReq.getBodyNode();
      m_nodeWriter.createElement(opParams, "ServiceID", serviceID);
      if (isDetailedReport)
      {
    	  m_nodeWriter.createElement(opParams, "retrieveDetailedReport", "true");
      }
      else
      {
    	  m_nodeWriter.createElement(opParams, "retrieveDetailedReport", "false");
      }
      SOAPResponseDocument soapResp = m_soapWriter.write(soapReq);
      Node opResult = soapResp.getBodyNode();
      Element rootElem = (Element)opResult.getParentNode();
      NodeList listNodeServiceNotFound = rootElem.getElementsByTagName("ServiceProgressRecordNotFound");
      
      if (listNodeServiceNotFound.getLength() > 0)
      {
        // The ID reported missing is taken from the reply, not from the serviceID argument.
        String serviceIDNotFound = ((Element)listNodeServiceNotFound.item(0))
          .getElementsByTagName("ServiceID").item(0).getFirstChild().getNodeValue();
      	throw new ServiceProgressNotFoundException(serviceIDNotFound);
      }      
      // check security errors
      NodeList listNodeSecurityError = rootElem.getElementsByTagName("securityError");
      if (listNodeSecurityError.getLength() > 0)
      {
    	  // security error happened
          String codeVal = ((Element)listNodeSecurityError.item(0))
          .getElementsByTagName("code").item(0).getFirstChild().getNodeValue();          
          String descVal = ((Element)listNodeSecurityError.item(0))
          .getElementsByTagName("description").item(0).getFirstChild().getNodeValue(); 
          // A security error uses the server's code and description and attaches an empty progress
          // report: zero counts, 0.0 percent, empty strings and null artifacts.
          DeployException deployException = new DeployException(descVal, Integer.parseInt(codeVal), false, new ArrayList());
          deployException.setServiceProgressReport(new ServiceProgressReport(0, 0, 0.0, "", "", (List)null));
          throw deployException;
      }
      
      // A reply with no ProgressInfo element at all also ends in ServiceProgressNotFoundException,
      // this time carrying the requested ID.
      NodeList listNodeProgressInfo = rootElem.getElementsByTagName("ProgressInfo");
      if (listNodeProgressInfo.getLength() > 0)
      {
    	  Element progressInfoElmt = (Element)listNodeProgressInfo.item(0);
    	  //get data in the xml
          // the progress info should always be retrieved
    	  int totalItemsNum = Integer.parseInt(
    			  progressInfoElmt.getElementsByTagName("totalItemsNum").item(0).getFirstChild().getNodeValue());
    	  int finishedItemsNum = Integer.parseInt(
    			  progressInfoElmt.getElementsByTagName("finishedItemsNum").item(0).getFirstChild().getNodeValue());    	  
    	  double finishedPercent = Double.parseDouble(
    			  progressInfoElmt.getElementsByTagName("finishedPercent").item(0).getFirstChild().getNodeValue());
    	  String curItemName = 
    		  progressInfoElmt.getElementsByTagName("curItemName").item(0).getFirstChild().getNodeValue();
    	  String curItemDescription = 
    		  progressInfoElmt.getElementsByTagName("curItemDescription").item(0).getFirstChild().getNodeValue();
    	  String opType = 
    		  progressInfoElmt.getElementsByTagName("opType").item(0).getFirstChild().getNodeValue();
    	  String statusCode = 
    			  progressInfoElmt.getElementsByTagName("status").item(0).getFirstChild().getNodeValue();
    	  
    	  // defaults, overwritten from the message portion below
    	  int messageID = 2812;
    	  // These defaults are overwritten below, since messageKey, severity and isSuccess are
    	  // parsed unconditionally.
    	  int severity = 2;
    	  String errorMessage = "";
    	  boolean isSuccess = true;
    	  
    	  // read the message portion of the soap body
          messageID = Integer.parseInt(
                  rootElem.getElementsByTagName("messageKey").item(0).getFirstChild().getNodeValue());
          severity = Integer.parseInt(
                  rootElem.getElementsByTagName("severity").item(0).getFirstChild().getNodeValue());
          // if there is no error message, just use empty string
          Node errorMessageNode = rootElem.getElementsByTagName("errorMessage").item(0).getFirstChild();
          
          // An empty errorMessage element has no child node, so the message stays "".
          if (errorMessageNode != null)
          { 
             errorMessage = errorMessageNode.getNodeValue();
          	 
          }
          isSuccess = Boolean.valueOf(rootElem.getElementsByTagName("isSuccess").item(0).getFirstChild().getNodeValue()).booleanValue();

          // The operation counts as failed if the message key is not 2812 or any "error" element
          // appears anywhere in the reply.
          boolean operationFailed =  ((messageID != 2812) || (hasErrors(opResult)));
          // Include deployed/compiled artifacts if the detailed report flag is true
          if (isDetailedReport)
          {
	          // get deployed artifacts if op type is Deploy
	          // get compiled artifacts if op type is Compile
	          if ("OP_COMPILE".equalsIgnoreCase(opType))
	          {
	        	  // For compile, failed artifacts come first and the successful ones are appended
	        	  // to the same list. Under the detailed flag, an op type other than OP_COMPILE or
	        	  // OP_DEPLOY leaves the list null.
	        	  deployedArtifacts = getCompileErrors(opResult);
	        	  
	        	  // add the successfully compiled artifacts
	        	  addCompileSuccessArtifacts(opResult, deployedArtifacts);
	        	  
	          }
	          else if ("OP_DEPLOY".equalsIgnoreCase(opType))
	          {
	        	  deployedArtifacts = getDeployArtifacts(opResult);
	          }
          }
          else
          {
        	  // if detailedReport is not needed, then we just return
        	  // array with no elements
        	  deployedArtifacts = new ArrayList(0);
          }

          // Failure throws only once status is ST_COMPLETE. Example: a failed deploy still at
          // another status returns a normal report, and only a poll after completion throws with
          // the report attached.
          if (operationFailed && "ST_COMPLETE".equalsIgnoreCase(statusCode))
          {
	          // we need to throw an DeployException here with deployedArtifacts
	          String errorMessage2Display = "";
	          int deployMessageKey = 2812;
	          // Compile failures get a fixed message and code 3002, while deploy failures pass on
	          // the server's message and key. Any other op type throws with "" and 2812.
	          if ("OP_COMPILE".equalsIgnoreCase(opType))
	          {
	        	  errorMessage2Display = "One or more components could not be compiled";
	        	  deployMessageKey = 3002;
	        	  
	          }
	          else if ("OP_DEPLOY".equalsIgnoreCase(opType))
	          {
	        	  errorMessage2Display = errorMessage;
	        	  deployMessageKey = messageID;

	          }
	          DeployException deployException = 
	        	  new DeployException(errorMessage2Display, deployMessageKey, isSuccess, deployedArtifacts);
	          ServiceProgressReport progressReport = new ServiceProgressReport(totalItemsNum, finishedItemsNum, finishedPercent, curItemName, curItemDescription, deployedArtifacts); 
	          deployException.setServiceProgressReport(progressReport);
	          throw deployException;
          }
          
          return new ServiceProgressReport(totalItemsNum, finishedItemsNum, finishedPercent, curItemName, curItemDescription, deployedArtifacts);
          
      }
      else
      {
      	throw new ServiceProgressNotFoundException(serviceID);
      }

   }  

   /**
    * Collects failed artifacts from every "error" element, then successful ones from every
    * "success" element, so failures always precede successes in the returned list.
    */
   private List getDeployArtifacts(Node opResult)
   {
       Element rootElem = (Element)opResult.getParentNode();
       List artifactList = new ArrayList();
       String name = null;
       String type = null;
       String version = null;
       String structureVersion = null;
       int errorCode = 2812;
       String errorMessage = null;
       NodeList errors = rootElem.getElementsByTagName("error");
       int nErrors = errors.getLength();
       
       for (int i = 0; i < nErrors; ++i)
       {
       	   // artifacts that failed
           Node error = errors.item(i);
           if (error.getNodeType() == Node.ELEMENT_NODE)
           {
               NodeList subNodeList = error.getChildNodes();
       	
               if (subNodeList != null)
               {
	               // The child at index 1 is read as the artifact node, so the exact child layout,
	               // including any whitespace text nodes, must match the server's output.
	               Node artifactNode = subNodeList.item(1);
	               NamedNodeMap attrMap = artifactNode.getAttributes();
	               // A text node has no attribute map and is skipped. An element must carry every
	               // attribute read below, or getNamedItem returns null and the call fails.
	               if (attrMap != null)
	               {
	               	 // error has artifact 
	                 name = (attrMap.getNamedItem("name")).getNodeValue();
	                 type = (attrMap.getNamedItem("type")).getNodeValue();
	                 version = (attrMap.getNamedItem("version")).getNodeValue();
	                 structureVersion = (attrMap.getNamedItem("structureVersion")).getNodeValue();
	                 errorCode = Integer.parseInt((attrMap.getNamedItem("errorcode")).getNodeValue());
	                 errorMessage = (attrMap.getNamedItem("errormessage")).getNodeValue();
	                 Artifact compiledArtifact = new Artifact(name, type, version, structureVersion, errorCode, errorMessage);
	                 artifactList.add(compiledArtifact);
	               }
               }
           }
       }
       
       // all deployed artifacts should have success artifacts
       NodeList success = rootElem.getElementsByTagName("success");
       int nSuccess = success.getLength();
       for (int i = 0; i < nSuccess; ++i)
       {
           Node error = success.item(i);
           if (error.getNodeType() == Node.ELEMENT_NODE)
           {
               NodeList subNodeList = error.getChildNodes();
       	
               if (subNodeList != null)
               {
	               Node artifactNode = subNodeList.item(1);
	               NamedNodeMap attrMap = artifactNode.getAttributes();
	               if (attrMap != null)
	               {
	                 name = (attrMap.getNamedItem("name")).getNodeValue();
	                 type = (attrMap.getNamedItem("type")).getNodeValue();
	                 Artifact deployedArtifact = new Artifact(name, type);
	                 // Successful deploy entries get code 5060, the value hasDeployErrors treats
	                 // as no error, and the message "DeploySuccess".
	                 deployedArtifact.setErrorCode(5060);
	                 deployedArtifact.setErrorMessage("DeploySuccess");
	                 artifactList.add(deployedArtifact);
	               }
               }
           }
       }
       
       return artifactList;
   }     
   
   /**
    * Sends the service ID under the cleanup operation. The reply body is not inspected, so only
    * transport or message failures from write can surface.
    */
   public void cleanupServiceProgress(String serviceID) throws MetadataTransportException, MetadataMessageException
   {
	  SOAPRequestDocument soapReq = new SOAPRequestDocument("progress", "cleanup", null, "", "");
	  Node opParams = soapReq.getBodyNode();
	  m_nodeWriter.createElement(opParams, "ServiceID", serviceID);

	  SOAPResponseDocument soapResp = m_soapWriter.write(soapReq);
   }

   /**
    * Artifacts must be non-null because the list is iterated directly. The mode element asks for a
    * synchronous compile, and the reply is checked for a concurrent operation, then security
    * errors, then compile errors.
    */
   public final void compile(List artifacts, boolean ignoreWarnings) throws MetadataTransportException, MetadataMessageException, MultipleCompileDeployException, DeployException {
      SOAPRequestDocument soapReq = new SOAPRequestDocument("compile", "compile", null, "", "");
      Element elem = null;
      Node opParams = soapReq.getBodyNode();

      if (ignoreWarnings) {
         elem = m_nodeWriter.createElement(opParams, "ignorewarnings", "true");
      }
      m_nodeWriter.createElement(opParams, "CompileMode", "synchronous");
      
      Iterator it = artifacts.iterator();
      while (it.hasNext()) {
         Artifact artifact = (Artifact) it.next();
         elem = m_nodeWriter.createElement(opParams, "artifact");
         elem.setAttribute("name", artifact.getName());
         elem.setAttribute("type", artifact.getType());
      }
      
      SOAPResponseDocument soapResp = m_soapWriter.write(soapReq);
      Node opResults = soapResp.getBodyNode();

      // another compile or deploy is already running on the server
      Element rootElem = (Element)opResults.getParentNode();
      NodeList listNodeMulCompDep = rootElem.getElementsByTagName("MultipleCompileDeploy");
      if (listNodeMulCompDep.getLength() > 0)
      {
        // The subtype is the marker element's first text. Anything other than "deployment" leaves
        // the type at 0.
        String subType = listNodeMulCompDep.item(0).getFirstChild().getNodeValue();
        int multiCompileDeployType = 0;
        
        // determine the type
        if ("compilation".equalsIgnoreCase(subType))
        {
        	multiCompileDeployType = 0;
        }
        else if ("deployment".equalsIgnoreCase(subType))
        {
        	multiCompileDeployType = 1;
        }
        throw new MultipleCompileDeployException(multiCompileDeployType);
      }
      
      // If there are security errors create securityErrorException with the
      // list of errors with reason code and description..
      if (hasSecurityErrors(opResults))  { 
         List list = getSecurityErrors(opResults);
         throw new DeployException("Compile operation denied because of security violation.", 81019, false, list);
      }
      
      if (hasErrors(opResults)) {
         List failedArtifacts = getCompileErrors(opResults);
         // Each failed artifact carries its compile problems, as built by getCompileErrors.
         throw new DeployException("One or more components could not be compiled", 3002, false, failedArtifacts);
      }
   }
   
   /**
    * Same request as compile but in asynchronous mode. Only the concurrent-operation marker and
    * the ServiceID are checked, and a missing ServiceID throws with code 5006.
    */
   public String asyncCompile(List artifacts, boolean ignoreWarnings) throws MetadataTransportException, MetadataMessageException, MultipleCompileDeployException, DeployException {
	  String serviceID = "";
	   
      SOAPRequestDocument soapReq = new SOAPRequestDocument("compile", "compile", null, "", "");
      Element elem = null;
      Node opParams = soapReq.getBodyNode();
      if (ignoreWarnings) {
         elem = m_nodeWriter.createElement(opParams, "ignorewarnings", "true");
      }
      m_nodeWriter.createElement(opParams, "CompileMode", "asynchronous");
 
      Iterator it = artifacts.iterator();
      while (it.hasNext()) {
         Artifact artifact = (Artifact) it.next();
         elem = m_nodeWriter.createElement(opParams, "artifact");
         elem.setAttribute("name", artifact.getName());
         elem.setAttribute("type", artifact.getType());
      }
      SOAPResponseDocument soapResp = m_soapWriter.write(soapReq);
      Node opResults = soapResp.getBodyNode();

      // another compile or deploy is already running on the server
      Element rootElem = (Element)opResults.getParentNode();
      NodeList listNodeMulCompDep = rootElem.getElementsByTagName("MultipleCompileDeploy");
      if (listNodeMulCompDep.getLength() > 0)
      {
        String subType = listNodeMulCompDep.item(0).getFirstChild().getNodeValue();
        int multiCompileDeployType = 0;
        
        // determine the type
        if ("compilation".equalsIgnoreCase(subType))
        {
        	multiCompileDeployType = 0;
        }
        else if ("deployment".equalsIgnoreCase(subType))
        {
        	multiCompileDeployType = 1;
        }
        throw new MultipleCompileDeployException(multiCompileDeployType);
      }
      
      NodeList listNodeServiceID = rootElem.getElementsByTagName("ServiceID");
      if (listNodeServiceID.getLength() > 0)
      {
    	  serviceID = listNodeServiceID.item(0).getFirstChild().getNodeValue();
      }
      else
      {
          throw new DeployException("ServiceID not found in the returned SOAP message!!", 
            5006, false, new ArrayList(0));      	  
      }
      return serviceID;
   }
 
   /**
    * For each "error" element, the artifact node at child index 1 supplies name, type and error
    * code. Each of its children with an errormessage attribute becomes a CompileException with
    * code 0.
    */
   private List getCompileErrors(Node opResult)
   {
       Element rootElem = (Element)opResult.getParentNode();
       NodeList errors = rootElem.getElementsByTagName("error");
       List artifactList = new ArrayList();
       String name = null;
       String type = null;
       String errorCode = null;
       Artifact problemArtifact = null;
       List compileProblems = null; 
       CompileException compileException = null;
       boolean isArtifactProcessed = false;
       int nErrors = errors.getLength();
       
       for (int i = 0; i < nErrors; ++i)
       {
           Node error = errors.item(i);
           if (error.getNodeType() == Node.ELEMENT_NODE)
           {
               NodeList subNodeList = error.getChildNodes();
       	
               if (subNodeList != null)
               {
	               Node artifactNode = subNodeList.item(1);
	               NamedNodeMap attrMap = artifactNode.getAttributes();
	               compileProblems = null;
	               if (attrMap != null)
	               {
	                 name = (attrMap.getNamedItem("name")).getNodeValue();
	                 type = (attrMap.getNamedItem("type")).getNodeValue();
	                 errorCode = (attrMap.getNamedItem("errorcode")).getNodeValue();
	               }
	               problemArtifact = new Artifact(name, type);
	               problemArtifact.setErrorCode(Integer.parseInt(errorCode));
	               NodeList nodeList = artifactNode.getChildNodes();
	               
	               if (nodeList != null)
	               {
	               	 compileProblems = new ArrayList();
	               	
	                 // compile problem detected 
	                 int nProblems = nodeList.getLength();
	                 for(int j = 0; j < nProblems; ++j)
	                 {
	                   String errorMessage = null;
	                   String errorMessage2Compare = null;
	                   NamedNodeMap attrMap1 = nodeList.item(j).getAttributes();
	                 
	                   if (attrMap1 != null)
	                   {
	                     errorMessage = (attrMap1.getNamedItem("errormessage")).getNodeValue();
	                     
	                     if ((j > 0) && errorMessage.equals(errorMessage2Compare))
	                     {
	                     	isArtifactProcessed = true;
	                     }
	                  
	                     if (errorMessage != null)
	                     {
	                       errorMessage2Compare = errorMessage;
	                     }
	                   }
	                   
	                   if ((errorMessage != null) && (!isArtifactProcessed))
			           {
	                       compileException = new CompileException(errorMessage, 
                                           0, true); 
	                       if (compileProblems != null)
	                       {
	                       	   compileProblems.add(compileException);
	                       }
			           }

	                 }
	                 // Problems are attached only when the artifact node's child list is non-null,
	                 // and an attached list may still be empty.
	                 problemArtifact.setCompileProblems(compileProblems);
	               }
               }
           }
           artifactList.add(problemArtifact);
       }
    
       return artifactList;
   }     
   
   /**
    * Appends to the caller's list in place, marking each "success" artifact with code 5061 and
    * "CompileSuccess". It uses the same child index 1 layout as the error parsing.
    */
   private void addCompileSuccessArtifacts(Node opResult, List artifactList)
   {
       Element rootElem = (Element)opResult.getParentNode();
       NodeList success = rootElem.getElementsByTagName("success");
       String name = null;
       String type = null;
       int nSuccess = success.getLength();
       
       for (int i = 0; i < nSuccess; ++i)
       {
           Node successNode = success.item(i);
           if (successNode.getNodeType() == Node.ELEMENT_NODE)
           {
               NodeList subNodeList = successNode.getChildNodes();
       	
               if (subNodeList != null)
               {
	               Node artifactNode = subNodeList.item(1);
	               NamedNodeMap attrMap = artifactNode.getAttributes();
	               if (attrMap != null)
	               {
	                 name = (attrMap.getNamedItem("name")).getNodeValue();
	                 type = (attrMap.getNamedItem("type")).getNodeValue();
	                 Artifact compiledArtifact = new Artifact(name, type);
	                 compiledArtifact.setErrorCode(5061);
	                 compiledArtifact.setErrorMessage("CompileSuccess");
	                 artifactList.add(compiledArtifact);
	               }
               }
           }
       }
   }         

   /**
    * Delegates with isProcess false. The result is returned as a JarInputStream, which the
    * language allows only because ExportRunResult is a subtype of it.
    */
   public JarInputStream export(List artifacts, boolean isDependent) throws DeployException, java.io.IOException
   {
   	  return this.export(artifacts, isDependent, false);
   }   
   
   public ExportRunResult export(List artifacts, boolean isDependent, boolean isProcess) throws DeployException, java.io.IOException
   {
      // Copying into a HashSet drops artifacts that are equal under Artifact's equals and hashCode
      // before the session export.
      final Set artifactSet = new HashSet(artifacts);
      final ArtifactSet artifactList = new ArtifactSet(artifactSet);
      
      final ExportResult exportResult = m_session.export(artifactList, isDependent, isProcess);
      if (exportResult.getReport().getMessageKey() == 2812)
      {
	      // On key 2812 the exported file is opened, and the stream and file are registered with
	      // FileCleanUp before being wrapped with the report; any other key throws with that
	      // report.
	      final File file = exportResult.getFileContent().getFile();
	      FileInputStream fis = new FileInputStream(file);
	      FileCleanUp.register(fis, file);
	      
	      return new ExportRunResult(fis, exportResult.getReport());
      }
      else
      {
      	 throw new DeployException(exportResult.getReport());
      }
   }
	
   public final String getServerMode() throws MetadataTransportException, MetadataMessageException {
      SOAPRequestDocument soapReq = new SOAPRequestDocument("ServerMode", "getServerMode", null, m_clientName, m_clientVersion);
      SOAPResponseDocument soapResp = m_soapWriter.write(soapReq);
      // Returns the node value of the body's first child. That is its text for a text node and
      // null for an element.
      return soapResp.getBodyNode().getChildNodes().item(0).getNodeValue();
   }
   
   public final String getServerLocale() throws MetadataTransportException, MetadataMessageException {
      SOAPRequestDocument soapReq = new SOAPRequestDocument("ServerLocale", "getServerLocale", null, m_clientName, m_clientVersion);
      SOAPResponseDocument soapResp = m_soapWriter.write(soapReq);
      return soapResp.getBodyNode().getChildNodes().item(0).getNodeValue();
   }

   // get a summary of artifacts in repository and/or managed environment
   public RepositorySummary summary() throws IOException, DeployException, MetadataTransportException, MetadataMessageException {
      SOAPRequestDocument soapReq = new SOAPRequestDocument("ReposQuery", "summary", null, m_clientName, m_clientVersion);
      Node opParams = soapReq.getBodyNode();
      // Uses the fixed values "*n" and "*t" for name and type, then reads the body's first child
      // into a RepositorySummary; reader failures map to code 201.
      buildQueryRequest(opParams, "*n", "*t");
      SOAPResponseDocument soapResp = m_soapWriter.write(soapReq);
      final RepositorySummary sumrx = new RepositorySummary();
      try {
        m_nodeReader.read(soapResp.getBodyNode().getFirstChild(), sumrx);
      } catch (Exception e) {
         throw new MetadataMessageException(e.getMessage(), 201);
      }

      return sumrx;
   }

   /**
    * Rebinds the SOAP writer, and the deploy writer too when the weak reference still holds one,
    * so later requests use the new session.
    */
   public void setSession(ITransportSession session) {
      m_soapWriter.setSession(session);
      PacketWriter deployWriter = (PacketWriter) m_deployWriterRef.get();

      if (deployWriter != null) {
         deployWriter.setSession(session);
      }
   }
  
   public void setDebug(boolean flag1) {
      m_debug = flag1;
   }
   
   /**
    * Adds one artifact element with name and type attributes under the given body node. query and
    * summary both use it.
    */
   private final void buildQueryRequest(Node opParams, String artifactName, String artifactType) {
      Element elem = m_nodeWriter.createElement(opParams, "artifact");
      m_nodeWriter.setAttribute(elem, "name", artifactName);
      m_nodeWriter.setAttribute(elem, "type", artifactType);
   }

   // utility method to extract errorCode attribute from artifacts
   private boolean hasDeployErrors(List artifacts) {
      // Returns true at the first artifact whose code is not 5060; an empty list returns false.
      Iterator it = artifacts.iterator();
      while (it.hasNext()) {
        Artifact artifact = (Artifact) it.next();
        if (artifact.getErrorCode() != 5060) {
          return true;
        }
      }
      return false;
   }
   
   /**
    * Looks for "error" elements anywhere under the body's parent, not only among the body's
    * children.
    */
   private boolean hasErrors(Node opResults) {
	  Element rootElem = (Element)opResults.getParentNode();
	  NodeList errors = rootElem.getElementsByTagName("error");
      if (errors.getLength() > 0) return true;
      return false; 
   }
   
   private List getErrors(Node opResults) {
	  Element rootElem = (Element)opResults.getParentNode();
	  NodeList errorList = rootElem.getElementsByTagName("error");
	  return produceErrorMessage(errorList);
   }

   /**
    * Each element must contain an artifact with name, type and version plus code and description
    * text, or the lookup chain throws. Each match is printed to standard output and becomes an
    * Artifact with an empty structure version.
    */
   private List produceErrorMessage(NodeList errorList)
   {
	  int len = errorList.getLength();
      List errors = new ArrayList();
      for (int i = 0; i < len; i++) {
         Element error = (Element) errorList.item(i);
         String name = 
            error.getElementsByTagName("artifact").item(0).getAttributes().getNamedItem("name").getNodeValue();
         String type = 
            error.getElementsByTagName("artifact").item(0).getAttributes().getNamedItem("type").getNodeValue();
         String version = 
            error.getElementsByTagName("artifact").item(0).getAttributes().getNamedItem("version").getNodeValue(); 
         String code = 
            error.getElementsByTagName("code").item(0).getChildNodes().item(0).getNodeValue();
         String desc = 
            error.getElementsByTagName("description").item(0).getChildNodes().item(0).getNodeValue();
         System.out.println("Error occurred " + " name = " + name + ", type = " 
               + type + ", version =" + version + ", code =" + code + ", desc =" + desc);
         errors.add(new Artifact(name, type, version, "", Integer.parseInt(code), desc));
      }
      return errors;
   }
   
   /**
    * Mirrors hasErrors for "securityError" elements. Because of this check, the callers above
    * raise the 81019 branch before any general error handling.
    */
   private boolean hasSecurityErrors(Node opResults) {
	  final Element rootElem = (Element)opResults.getParentNode();
	  final NodeList errors = rootElem.getElementsByTagName("securityError");
      if (errors.getLength() > 0) return true;
      return false; 
   }
   
   /**
    * Security errors are parsed with the same shape as general errors, so each must carry an
    * artifact, a code and a description.
    */
   private List getSecurityErrors(Node opResults) {
	  final Element rootElem = (Element)opResults.getParentNode();
	  final NodeList errorList = rootElem.getElementsByTagName("securityError");
	  return produceErrorMessage(errorList);
   }

   /**
    * The type argument is not consulted; every message goes to standard output.
    */
   protected void trace(int type, String msg) {
      System.out.println(msg);
   }
   
   /**
    * Traces each node's value. Element nodes have a null value in DOM, so they print as "null".
    */
   protected void printNodes(NodeList nlist) {
      int len = nlist.getLength();
      for (int i = 0; i < len; i++) {
         String name = nlist.item(i).getNodeValue();
         trace(5, "deploy-node-request: " + name);
      }
   }
}
