/*
 * Runs one daemon thread, started during class initialization, that blocks on the shared reference
 * queue and calls clear on each enqueued reference; for FileCleanUp that deletes its file.
 * Exceptions from clear are printed and interruptions ignored, so the loop never exits.
 */
package PrineVel.util.cleanup;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public class Sweeper implements Runnable
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";

	static ReferenceQueue finalizationQueue = new ReferenceQueue();
	private static Thread worker;
	private static final String NAME = "Clean up of external resources";

	static
	{
		setWorker();
	}

	private static void setWorker()
	{
		worker = new Thread(new Sweeper(), NAME);
		worker.setDaemon(true);
		worker.start();
	}

	public static ReferenceQueue getCleanUpQueue()
	{
		return finalizationQueue;
	}

	public void run()
	{
		while (true)
		{
			try
			{
				Reference r = finalizationQueue.remove();
				try
				{
					r.clear();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
