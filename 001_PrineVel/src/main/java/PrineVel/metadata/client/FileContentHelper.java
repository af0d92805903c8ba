/*
 * Marshals a FileContent onto CORBA streams as the file length (longlong), the base name (wstring)
 * and then the raw bytes (octets). Reading writes those bytes into a new temporary file. A null
 * file is sent as length -1 with nothing after it and comes back as a FileContent holding null. A
 * zero-length file sends only the name. insert, extract, read and write delegate to
 * writeFileContent and readFileContent, which ExportResultHelper also calls directly. I/O failures
 * become IllegalStateException.
 */
package PrineVel.metadata.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class FileContentHelper {
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";
	private static String _id = "IDL:IdlPrineVel/metadata/client/FileContent:1.0";
	private static final int XFERBLK = 1024;

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;

	public static void insert(org.omg.CORBA.Any a, FileContent that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		// This is the same round trip as in ExportResultHelper: write the value, set the type,
		// then reload the Any from the written bytes.
		a.read_value(out.create_input_stream(), type());
	}

	public static FileContent extract(org.omg.CORBA.Any a) {
		return read(a.create_input_stream());
	}

	public static synchronized org.omg.CORBA.TypeCode type() {
		if (__typeCode == null) {
			synchronized (typeCodeClass == null
				? typeCodeClass = loadClass("org.omg.CORBA.TypeCode")
				: typeCodeClass) {
				if (__typeCode == null) {
					if (__active) {
						return org
							.omg
							.CORBA
							.ORB
							.init()
							.create_recursive_tc(
							_id);
					}
					__active = true;
					org.omg.CORBA.ValueMember[] _members0 =
						new org.omg.CORBA.ValueMember[0];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					__typeCode =
						org
							.omg
							.CORBA
							.ORB
							.init()
							.create_value_tc(
							id(),
							"FileContent",
							(short) 1,
							null,
							_members0);
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static FileContent read(org.omg.CORBA.portable.InputStream istream) {
		return readFileContent(istream);
	}

	public static void write(
		org.omg.CORBA.portable.OutputStream ostream,
		FileContent value) {
		writeFileContent(value, ostream);
	}

	/**
	 * To keep the client code simple, filecontent implements custom 
	 * serialization to simply write out the file content without a base
	 * 64 encoding.
	 */
	public static void writeFileContent(
		FileContent fc,
		org.omg.CORBA.portable.OutputStream out) {
		File file = fc.getFile();
		// -1 marks "no file". Real lengths are never negative, so the reader can tell the two
		// cases apart.
		long len = file == null ? -1 : file.length();

		out.write_longlong(len);
		if (len < 0)
			return;

		out.write_wstring(file.getName());

		if (len > 0)
			try {
				writeFile(file, out);
			} catch (IOException ie) {
				throw new IllegalStateException(
					"cannot transmit file:" + file);
			}

	}

	private static void writeFile(
		File file,
		org.omg.CORBA.portable.OutputStream out)
		throws IOException {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException fe) {
			throw new IllegalStateException("File not found:" + file);
		}

		long len = file.length();
		byte[] data = new byte[XFERBLK];
		int verify = 0;
		int cnt = 0;
		while (0 <= (cnt = fis.read(data))) {
			verify += cnt;
			// The reader stops after exactly the length already sent in the header, so extra bytes
			// from a file that grew are rejected at once.
			if (verify > len)
				throw new IllegalStateException(
					"File size changed during transmission");
			out.write_octet_array(data, 0, cnt);
		}
		fis.close();

		// A file that shrank would leave the reader short of the announced length, so the total is
		// checked again after the loop.
		if (verify != len)
			throw new IllegalStateException(
				"File size changed during transmission");

	}

	public static FileContent readFileContent(
		org.omg.CORBA.portable.InputStream in) {
		try {
			File file = readFile(in);
			return new FileContent(file);
		} catch (IOException ie) {
			ie.printStackTrace();
			throw new IllegalStateException("Cannot decode transmission");
		}
	}

	private static File readFile(org.omg.CORBA.portable.InputStream in)
		throws IOException {
		long len = in.read_longlong();
		if (len < 0)
			return null;

		// Only the last path element of the sent name is kept, and it is used as the temp file
		// suffix.
		String name = new File(in.read_wstring()).getName();
		File file = File.createTempFile("xfer.", name);

		FileOutputStream fos = new FileOutputStream(file);
		byte[] data = new byte[XFERBLK];
		// Octets are read in blocks of at most 1024, with the last block cut to what remains. For
		// example, len 2500 reads 1024, then 1024, then 452.
		while (len > 0) {
			int blocksize = 1024;
			if (len < 1024)
				blocksize = (int) len;

			in.read_octet_array(data, 0, blocksize);
			if (blocksize < 0)
				throw new IllegalStateException("Cannot decode transmission");

			len -= blocksize;
			fos.write(data, 0, blocksize);
		}
		fos.close();
		return file;
	}

	static Class typeCodeClass;
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
