/*
 * Deletes a file once a chosen object, either the File itself or a stream over it, is no longer
 * strongly reachable. Each instance is a weak reference enqueued on Sweeper's shared queue, whose
 * thread calls clear to delete the file and drop the instance from the registered set.
 * deleteOnExit catches files still present at JVM exit.
 */
package PrineVel.util.cleanup;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FileCleanUp extends WeakReference
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";

	/**
	 * Strongly holds each live instance; otherwise the reference object could itself be collected
	 * and never enqueued.
	 */
	private static final Set registered = Collections.synchronizedSet(new HashSet());

	private File file;

	public FileCleanUp(File file)
	{
		super(file, Sweeper.getCleanUpQueue());
		// A fresh File keeps the path without strongly holding the referent.
		this.file = new File(file.getAbsolutePath());
	}

	public FileCleanUp(InputStream in, File file)
	{
		super(in, Sweeper.getCleanUpQueue());
		this.file = new File(file.getAbsolutePath());
	}

	public FileCleanUp(OutputStream out, File file)
	{
		super(out, Sweeper.getCleanUpQueue());
		this.file = new File(file.getAbsolutePath());
	}

	public static void register(File file)
	{
		if (file == null)
		{
			return;
		}

		file.deleteOnExit();
		registered.add(new FileCleanUp(file));
	}

	public static void register(InputStream in, File file)
	{
		file.deleteOnExit();
		registered.add(new FileCleanUp(in, file));
	}

	public static void register(OutputStream out, File file)
	{
		file.deleteOnExit();
		registered.add(new FileCleanUp(out, file));
	}

	public synchronized void clear()
	{
		try {
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even if delete throws, so the instance always leaves the registered set.
			super.clear();
			registered.remove(this);
		}
	}
}
