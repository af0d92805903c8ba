package PrineVel.flowmonitor;

import PrineVel.Exceptions.FlowMonitorDequeueException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.common.ExtendedObject;

import com.ibm.wbis.flowmonitor.components.ComponentKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects dequeued events into a batch and writes them together, on size, age, or an idle queue.
 */
public class FlowEventConsumerThread extends ExtendedObject implements java.lang.Runnable, Messages
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004."; //$NON-NLS-1$
	public static final long DEFAULT_QUEUE_WAIT_TIMOUT_MS = 100;
	/**
	 * A batch is written once it is at least this many ms old, even if not full.
	 */
	public static final long BATCH_HOLD_TIMOUT_MS = 540;
	public static final int BATCH_SIZE = PersistentFlowEventRecord.BATCH_COMMIT_COUNT;

	protected FMEventQueue queue;
	protected PersistentFlowEventRecord eventWriter;
	protected List eventBatch;
	/**
	 * isRunning ends the loop for good; isActive only pauses it.
	 */
	protected volatile boolean isRunning = true;
	protected volatile boolean isActive = true;
	protected long lastTimestamp;
	protected long queueWaitTimeout = DEFAULT_QUEUE_WAIT_TIMOUT_MS; // in ms

	public FlowEventConsumerThread(FMEventQueue queue, ComponentKey key)
	{
		super(9);
		this.queue = queue;
		eventWriter = new PersistentFlowEventRecord();
		eventBatch = new ArrayList();
		lastTimestamp = getTimestamp();
	}

	public void run()
	{
		while (isRunning)
		{
			if (!isActive)
			{
				// While paused the loop spins with yield instead of sleeping, so it keeps a CPU
				// busy until reactivated or stopped.
				Thread.yield();
				continue;
			}
			try
			{
				// Written before dequeuing so a batch made ready by the previous pass is flushed
				// before the thread may block.
				synchronized (this)
				{
					if (shouldWrite())
					{
						writeRecords();
					}
				}

				if (isTraceEnabled(5))
					trace("FlowEventConsumerThread.dequeue"); //$NON-NLS-1$

				MinimalEventRecord minimalEvent = queue.dequeue(queueWaitTimeout);

				if (minimalEvent == null)
				{
					// if the dequeue returns null (did not block) then we should
					// apply an indefinite wait so that we do not consume the free cpu
					queueWaitTimeout = 0;

					if (isTraceEnabled(5))
						trace("FlowEventConsumerThread applying indefinite dequeue block"); //$NON-NLS-1$
				}
				else
				{
					// undo any existing indefinite wait
					queueWaitTimeout = DEFAULT_QUEUE_WAIT_TIMOUT_MS;

					if (isTraceEnabled(5))
						trace("FlowEventConsumerThread.storing event"); //$NON-NLS-1$

					synchronized (this)
					{
						eventBatch.add(minimalEvent);
					}
				}
			}
			catch (FlowMonitorDequeueException dqe)
			{
				log(4056, 2, dqe.getMessage());
			}
			catch (InterruptedException IE)
			{
				//interrupted by dequeue(long interval) with timeout
				synchronized (this)
				{
					if(shouldWrite())
						writeRecords();
				}
			}
		}
	}

	/**
	 * @return boolean indicating whether or not the consumer thread has permission to write records
	 */
	private boolean shouldWrite()
	{
		// Example: lastTimestamp 1000 and now 1540 gives 540 >= 540, so the batch is old enough.
		boolean timeoutExpired = getTimestamp() - lastTimestamp >= BATCH_HOLD_TIMOUT_MS;
		boolean full = eventBatch.size() >= BATCH_SIZE;
		boolean emptyQueue = queueWaitTimeout == 0;
		boolean recordsExist = eventBatch.size() > 0;

		if (isTraceEnabled(4))
		{
			trace("FlowEventConsumerThread: recordsExist=" //$NON-NLS-1$
					+ recordsExist
					+ ", timeout=" //$NON-NLS-1$
					+ timeoutExpired
					+ ", batchReady=" //$NON-NLS-1$
					+ full
					+ ", queueWillBlock=" //$NON-NLS-1$
					+ emptyQueue);
		}
		// An empty batch is never written, whatever the other conditions say.
		return recordsExist && (timeoutExpired || full || emptyQueue);
	}

	private void writeRecords()
	{
		try
		{
			if (isTraceEnabled(5))
				trace("FlowEventConsumerThread: writing batch of " //$NON-NLS-1$
						+ eventBatch.size() + " records."); //$NON-NLS-1$
																	// delegate to writer
			eventWriter.write(eventBatch);
		}
		catch (InterchangeExceptions ice)
		{
			log(4056, 2, ice.getMessage());
		}
		finally
		{
			// Runs even if the write fails: the batch is dropped, not retried, and the age clock
			// restarts.
			queueWaitTimeout = DEFAULT_QUEUE_WAIT_TIMOUT_MS;
			eventBatch.clear();
			lastTimestamp = getTimestamp();
		}
	}

	public synchronized void shutdown()
	{
		if (isTraceEnabled(3))
			trace("FlowEventConsumerThread: begin graceful shutdown"); //$NON-NLS-1$

		// The batch is drained from the calling thread under the same lock run uses for the
		// batch, and events still in the queue are not written.
		drainBatch();
		isActive = false;
		stopThread();
	}

	/**
	 * Write events out through the event writer and empty the batch
	 */
	private void drainBatch()
	{
		if (isTraceEnabled(3))
			trace("FlowEventConsumerThread: draining in-memory records"); //$NON-NLS-1$
		if (eventBatch.size() > 0)
		{
			writeRecords();
		}
		else
		{
			if (isTraceEnabled(3))
				trace("FlowEventConsumerThread: no events to drain"); //$NON-NLS-1$
		}
	}
	
	private static long getTimestamp()
	{
		// Timestamps come from the service control clock rather than the system clock, so batch
		// age follows that source.
		return ServiceControl.home.getInstance().getCurrentTimestamp();
	}
	
	public void activate()
	{
		isActive = true;
	}

	public void deactivate()
	{
		isActive = false;
	}

	public void stopThread()
	{
		isRunning = false;
	}
}
