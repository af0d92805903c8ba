/*
 * Turns the bytes of one zip entry into that entry's data. Entry types that map to an entity class
 * are deserialized into a new instance of that class, and the remaining known types are kept as a
 * string. Both read variants choose the target with getXmlType before reading, then buffer the
 * whole entry in memory. When level 3 tracing is on, traceEntry also writes each decoded entry
 * into a per-type folder under a trace directory in the user's home, guarded by isWithinDirectory.
 */
package Server.metadata;

import PrineVel.CxContext;
import PrineVel.Exceptions.UnsupportedZipEntryException;
import PrineVel.Tracing.BaseTrace;
import PrineVel.io.ZipInputStreamReader;
import PrineVel.metadata.client.ConstantMaps;

import Server.metadata.management.DeploymentContentTypes;

import com.ibm.btools.entity.Benchmark.Benchmark;
import com.ibm.btools.entity.Collaboration.Collaboration_2;
import com.ibm.btools.entity.Connector.ContainerConfig;
import com.ibm.btools.entity.ObjectProperties.ObjectProperties;
import com.ibm.btools.entity.Relationship.Relationship;
import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.entity.RoleMemberShip.RolesForMembership;
import com.ibm.btools.entity.Schedule.Schedule;
import com.ibm.btools.entity.Security.Security;
import com.ibm.btools.orion.IXmlSerializable;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipInputStream;

/**
 * This class handles extraction of the xml objects from the zip file.
 */
public class XmlObjectHandler extends BaseTrace 
   implements ZipEntryHandler, DeployContentHandler, DeploymentContentTypes 
{
   public static final String COPYRIGHT = 
    "(C) Copyright Example Vendor 1997, 2004.";
	//Trace
	private static final String TRACE_SUBSYSTEM = "METADATA";

   /**
    * One serializer serves both to deserialize entries and to re-serialize them for trace files.
    */
   protected XmlSerializer m_xs;

   /**
    * Chunk size, in bytes, for each read call in the ZipInputStream variant.
    */
   final int OUTPUT_BUFLEN = 2048;

    public XmlObjectHandler() {
   	    super(TRACE_SUBSYSTEM);
		m_xs = new XmlSerializer();
		// The trace directory is set up only if level 3 is enabled at construction; traceEntry
		// checks the level again and returns if no directory was set.
		if (isTraceEnabled(3)) {
		    super.configureTraceDirectory(System.getProperty("user.home") +
				                          File.separator + "repository" +
				                          File.separator + "trace" +
				                          File.separator + "deploy");
		}
	}

	/**
	 * read() is called when content of a zip file entry is
	 * retrieved.
	 * @param zip
	 * @param xzEntry
	 * @exception UnsupportedZipEntryException
	 * @exception UnsupportedEncodingException
	 */
	public void read(ZipInputStream zip, XmlZipEntry xzEntry) throws
		UnsupportedZipEntryException, UnsupportedEncodingException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		byte[] buff = null, xmlUTF8 = null;
		// The type is resolved first, so an unsupported type throws before any bytes are consumed.
		XmlObject xmlObject = getXmlType(xzEntry, xzEntry.getName());
		try {
			int n = 0;
			byte b[] = new byte[OUTPUT_BUFLEN];
			try {
				// ZipInputStream.available reports 1 until the entry's end is reached, and the
				// inner loop reads until read returns -1, so the outer loop normally runs once.
				while (zip.available() == 1) {      
					while ((n = zip.read(b, 0, b.length)) > -1) {
						baos.write(b,0,n);
					}
				}
			} finally { 
				// closeEntry runs even if reading fails, which positions the stream for the next
				// entry.
				zip.closeEntry();
			}
		} catch (IOException e) {
			// I/O failures are rethrown unchecked, carrying only the message text.
			throw new IllegalStateException(e.getMessage());
		}
		if (xmlObject == null) {
			xmlUTF8 = null;
			// A null target means a text type (0, 2, 7 or 8); the bytes are decoded as UTF-8 and
			// stored as a String.
			xzEntry.setData(new String(baos.toByteArray(),"UTF8"));
		} else {
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			// deserialize fills in the fresh instance made by getXmlType, and that instance
			// becomes the entry's data.
			m_xs.deserialize(bais,xmlObject);
			xzEntry.setData(xmlObject);
		}
		traceEntry(xzEntry);

		return;
	}

	/**
	 * read() is called when content of a zip file entry is 
	 * retrieved.
	 * @param zip
	 * @param xzEntry
	 * @exception UnsupportedZipEntryException
	 */
	public void read(ZipInputStreamReader zip, XmlZipEntry xzEntry)
		throws UnsupportedZipEntryException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		byte[] buff = null, xmlUTF8 = null;
		XmlObject xmlObject = getXmlType(xzEntry, xzEntry.getName());
		try {
			// The reader copies the whole entry into baos in one call.
			zip.read(baos);
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		}
		if (xmlObject == null) {
			xmlUTF8 = null;
			String xmlString;
			try {
				xmlString = new String(baos.toByteArray(),"UTF8");
			}
			catch (UnsupportedEncodingException uee) {
				// Unlike the other variant, an unsupported UTF8 encoding falls back to the
				// platform default charset instead of throwing.
				xmlString = new String(baos.toByteArray());
			}
			xzEntry.setData(xmlString);
		} else {
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			m_xs.deserialize(bais,xmlObject);
			xzEntry.setData(xmlObject);
		}
		traceEntry(xzEntry);
	}
	
	/**
	 * @param xzEntry ZipEntry as parsed from an XML stream
	 * @param entryName String formatted Name of the ZipEntry.
	 * @return XmlObject (deployment-specific extension of
	 * an IxmlSerializable), or null for entries kept as plain text
	 * @exception UnsupportedZipEntryException
	 */
	private XmlObject getXmlType(XmlZipEntry xzEntry, String entryName)
		throws UnsupportedZipEntryException {
		IXmlSerializable xmlObject = null;
		// Types 5 and 11 share Relationship, while 1 and 13 map to two different ContainerConfig
		// classes; for example, type 9 yields a new Benchmark.
		switch (xzEntry.getType()) {
			case 0 :
			case 2 :
			case 7 :
			case 8 : {
				break;
			}
			case 1 : {
				xmlObject = new ContainerConfig();
				break;
			}
			case 5 :
			case 11 : {
				xmlObject = new Relationship();
				break;
			}
			case 6 : {
				xmlObject = new Collaboration_2();
				break;
			}
			case 9 : {
				xmlObject = new Benchmark();
				break;
			}
			case 10 : {
				xmlObject = new Schedule();
				break;
			}
			case 12 : {
				xmlObject = new RepositorySummary();
				break;
			}
			case 13 : {
				xmlObject =
   					new com.ibm.btools.entity.ConfigFile.ContainerConfig();
				break;
			}
			case 23 : {
				xmlObject = new ObjectProperties();
				break;
			}
			case 24 : {
				xmlObject = new Security();
				break;
			}
			case 25 : {
				xmlObject = new RolesForMembership();
				break;
			}
			default : {
				// Any type not listed, such as 3 or 4, is rejected with message 2726, which names
				// the entry.
				throw new UnsupportedZipEntryException(CxContext.msgs.generateMsg(2726,6,entryName));
			}
		}
		// The cast throws ClassCastException if a chosen class is not an XmlObject; null passes
		// through unchanged.
		return (XmlObject)xmlObject;
	}
	
	private void traceEntry(XmlZipEntry xmlZE) {
		if (!isTraceEnabled(3)) return;
		File parent = getTraceDirectory();
		if (parent == null) {
				return;
		}
		// Each type gets its own subfolder, named by its string form from ConstantMaps.
		String typeAt = ConstantMaps.deployTypeDispenser.int2type(xmlZE.getType());
		File trace = new File(parent, typeAt);
		if (!trace.exists()) {
				trace.mkdirs();
		}
		File output = new File(trace.getAbsolutePath(), xmlZE.getFilename());
		// A filename that resolves outside the type folder, for instance through .. segments, is
		// skipped rather than written.
		if (!isWithinDirectory(trace, output)) {
				return;
		}
		if (output.exists()) { 
			output.delete();
		}
		try {
		FileOutputStream fos = new FileOutputStream(output);
		Object o = xmlZE.getData();
		// Deserialized objects are re-serialized, while text entries are written with the platform
		// default charset through getBytes.
		if (o instanceof XmlObject) {
			m_xs.serialize((XmlObject)o,fos);
		} 
		else {
			fos.write(((String)o).getBytes());
		}
		fos.flush();
		fos.close();
		} catch(IOException ignored) {}
	}

	/**
	 * Compares canonical paths. Appending the separator stops a sibling folder such as trace/ab
	 * from matching the prefix trace/a, and a failure to canonicalize counts as outside.
	 */
	private static boolean isWithinDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
}
