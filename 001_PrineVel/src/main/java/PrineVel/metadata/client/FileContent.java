/*
 * Wraps a file so that Java serialization sends its bytes rather than its path. writeObject emits
 * the name, the length and the raw bytes, and readObject rebuilds them as a new temporary file on
 * the receiving side. A null file is sent as a placeholder name with length zero, which the reader
 * turns into an empty temporary file rather than null.
 */
package PrineVel.metadata.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * To keep the client code simple, filecontent implements custom 
 * serialization to simply write out the file content without a base
 * 64 encoding.
 */
public class FileContent implements Serializable {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    private static final int XFERBLK = 1024;

    private File file;
    /**
     * Creates the FileContent
     * @param fileContent the exported file.
     */
    public FileContent(File fileContent) {
        file = fileContent;
    }

    /**
     * Returns the file. 
     * @return File the content file, null if none.
     */
    public File getFile() {
        return file;
    }

    private void writeObject(ObjectOutputStream out) 
        throws IOException {
        String name = file == null ? "null_file" : file.getName();
        long len = file == null ? 0 : file.length();
        
        out.writeUTF(name);
        out.writeLong(len);
        if (file != null)
            writeBytes(out);
    }

    private void writeBytes(ObjectOutputStream out)
        throws IOException {
        FileInputStream fis = new FileInputStream(file);
        long len = file.length();

        byte[] data = new byte[XFERBLK];
        int verify = 0;
        int cnt = 0;
        // The file is read in 1024-byte blocks until end of file. For example, a 2500-byte file
        // goes out as 1024, 1024 and 452 bytes, and verify ends at 2500, matching len.
        while (0 <= (cnt = fis.read(data))) {
            verify += cnt;
            // The length was already written ahead of the bytes, so a file that grew since then is
            // rejected as soon as the count passes it.
            if (verify > len)
                throw new IllegalStateException(
                    "File size changed during transmission");
            out.write(data, 0, cnt);
        }
        fis.close();

        if (verify != len)
            throw new IllegalStateException("File size changed during transmission");
    }

    private void readObject(ObjectInputStream in)
      throws IOException {
        String name = in.readUTF();
        // Any directory part of the sent name is stripped before it is used as the temp file
        // suffix.
        file = File.createTempFile("xfer.", new File(name).getName());
        long len = in.readLong();
        
        FileOutputStream fos = 
          new FileOutputStream(file);
        int cnt = 0;
        byte[] data = new byte[XFERBLK];
        while (len > 0) {
            cnt = in.read(data);
            if (cnt < 0)
                throw new IllegalStateException("Cannot decode transmission");
            len -= cnt;
            fos.write(data, 0, cnt);
        }
        fos.close();
    }
}
