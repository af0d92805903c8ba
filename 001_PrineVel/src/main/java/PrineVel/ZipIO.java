/*
 * Compresses byte arrays into in-memory zip archives and reads them back through java.util.zip.
 * Writing goes through m_zos into m_bos: compressEntity adds one entry and getcompressedData
 * returns the archive. Reading uses m_zis over data given to setCompressedData, with hasMoreEntry
 * advancing to the next entry and nextEntry returning its bytes. The static methods do single-shot
 * compression and decompression, and read bytes pass through ISO-8859-1 strings, which map each
 * byte to one character.
 */
package PrineVel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipIO
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 

	//Constants
	private static final String ZIP_ENCODING = "8859_1";

	private byte m_compressedContent[];
	private ByteArrayOutputStream m_bos = new ByteArrayOutputStream();
	private ZipOutputStream m_zos;
	private ZipInputStream m_zis;
	private ZipEntry m_zipEntry;

	//Constructor
	public ZipIO()
	{
		m_zos = new ZipOutputStream( m_bos );
		m_zos.setMethod( ZipOutputStream.DEFLATED );
	}

	public ZipIO(byte[] compressed_data)
	{
		this();
		setCompressedData( compressed_data );
	}

	 public final byte[] getcompressedData()
	{
		byte[] result = null;
		if ( m_bos != null) result = m_bos.toByteArray();
		return result;
	 }

	//Required to setup input zip stream.
	public final void setCompressedData( byte[] compressed_data )
	{
		InputStream is = null;

		// The stream may be closed right away, because closing a ByteArrayInputStream has no
		// effect on later reads.
		m_compressedContent = compressed_data;

		is = new ByteArrayInputStream(m_compressedContent);

		try
		{
			m_zis = new ZipInputStream( is );
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException ioe)
				{
				}
			}
		}
	}

	//This method may only be used one time per object instance.
	public final void compressEntity( String entity, byte[] contents )	 throws IOException
	{
		ZipEntry entry = new ZipEntry( entity );
		entry.setSize( contents.length );
		m_zos.putNextEntry(entry);
		m_zos.write(contents);
		m_zos.closeEntry();
		// finish() completes the archive, so no further entry can be added to this instance;
		// getcompressedData returns the finished bytes.
		m_zos.finish();
	}

	// Utility Method
	public static final byte[] unCompress( byte[] content ) throws IOException
	{
		int size = 0;

		byte[] result = null;
		ZipEntry zipEntry = null;
		InputStream is =  new ByteArrayInputStream( content );
		try
		{
			ZipInputStream zis = new ZipInputStream( is );
			// It has been assumed that for the current implementation there
			// will only be one entry per zip object and therefore we needn't
			// worry about trying to loop through zip entries.
			zipEntry = null;
			// Only the first entry is read; an archive with no entries returns null.
			zipEntry = zis.getNextEntry();
			if ( zipEntry == null)
				return result;
			size = (int)zipEntry.getSize();
			byte[] buf = new byte[1024];
			int num = 0;
			StringBuffer sb = new StringBuffer();
			// Each chunk is decoded and later re-encoded with the same single-byte charset, so the
			// returned array holds the entry's original bytes.
			while ((num = zis.read(buf)) > -1)
			{
				sb.append( new String(buf,0,num, ZIP_ENCODING) );
			}
			zis.close();
			result = sb.toString().getBytes(ZIP_ENCODING);
		}
		finally
		{
			if (is != null)
				is.close();
		}
		return result;
	 }

	// Another utility method
	public static final byte[] compressData( String part, byte[] content ) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		ZipOutputStream zos =   new ZipOutputStream(bos);
		zos.setMethod( ZipOutputStream.DEFLATED );
		ZipEntry entry = new ZipEntry( part );
		entry.setSize( content.length );
		zos.putNextEntry(entry);
		zos.write(content);
		zos.closeEntry();
		zos.finish();
		return bos.toByteArray();
	}

	public final byte[] nextEntry() throws IOException
	{
		byte[] buf = null;
		int size = 0;
		int num = 0;
		StringBuffer sb = null;
		// hasMoreEntry must have returned true first to set m_zipEntry; otherwise this returns
		// null.
		if (m_zis != null && m_zipEntry != null)
		{
			size = (int) m_zipEntry.getSize();
			buf = new byte[1024];
			num = 0;
			sb = new StringBuffer();
			while ((num = m_zis.read(buf)) > -1)
			{
				sb.append( new String(buf,0,num, ZIP_ENCODING) );
			}
			buf = sb.toString().getBytes(ZIP_ENCODING);
		}
		return buf;
	}

	public final boolean hasMoreEntry()
	{
	   boolean result = false;
	   if( m_compressedContent == null)
	   {
		  result = false;
	   }
	   else if ( m_zis == null )
	   {
		  result = false;
	   }
	   else
	   {
		  try
		  {
			 // Advancing past the current entry happens here, and an IOException is reported as no
			 // more entries.
			 m_zipEntry = m_zis.getNextEntry();
		  }
		  catch (IOException ioe)
		  {
			 return false;
		  }

		  if( m_zipEntry == null)
		  {
			 result = false;
		  }
		  else
		  {
			 result = true;
		  }
	   }
	   return result;
	}
}
