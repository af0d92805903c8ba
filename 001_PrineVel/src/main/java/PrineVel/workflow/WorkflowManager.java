package PrineVel.workflow;

import PrineVel.dom.DOMException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <code>WorkflowManager</code> receives <code>WorkflowMessage</code>
 * from various workflow message sources
 * for message processing.
 */
public class WorkflowManager
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
	// workflow manager (singleton)
	private static final WorkflowManager m_instance = new WorkflowManager();

	// workflow processor factory
	private final WorkflowProcessorFactory m_wpFactory =
		new WorkflowProcessorFactory();

	// processed message count
	private long m_count;

	// workflow timer tasks
	private final List m_wfTimers = new ArrayList();

	/**
	 * Until start sets this, process buffers messages in m_preInitMessages instead of dispatching
	 * them.
	 */
	private boolean m_initialized;

	/**
	 * constructs the workflow manager object.
	 */
	private WorkflowManager()
	{
	}

	/**
	 * Returns the instance of workflow manager.
	 */
	public static WorkflowManager getInstance()
	{
		return m_instance;
	}

	/**
	 * Adds workflow processor.
	 */
	public void addWorkflowProcessor(WorkflowProcessor processor)
	{
		m_wpFactory.addWorkflowProcessor(processor);
	}

	/**
	 * Adds timer task.
	 */
	public void addWorkflowTimerTask(TimerTask task, long interval)
	{
		m_wfTimers.add(new WorkflowTimer(task, interval));
	}

	/**
	 * Builds workflow processor factory instances from the given reader.
	 */
	public void build(Reader r)
		throws DOMException, IOException
	{
		m_wpFactory.build(r);
	}

	/**
	 * starts workflow manager.
	 */
	public void start()
		throws WorkflowException
	{
		// start workflow processors
		m_wpFactory.start();

		// start timer tasks
		Iterator i = m_wfTimers.iterator();
		while (i.hasNext())
		{
			WorkflowTimer t = (WorkflowTimer) i.next();
			t.start();
		}

		// Set before the drain so the process calls below dispatch rather than buffer again.
		m_initialized = true;

		// process pre-init messages, if any
		while (!m_preInitMessages.isEmpty())
		{
			// Removing from index 0 replays buffered messages in arrival order.
			WorkflowMessage message = (WorkflowMessage)m_preInitMessages.remove(0);
			process(message);
		}
	}

	/**
	 * shutdown workflow manager.
	 */
	public void shutdown(boolean verify)
		throws WorkflowException
	{
		// stop timer tasks
		Iterator i = m_wfTimers.iterator();
		while (i.hasNext())
		{
			WorkflowTimer t = (WorkflowTimer) i.next();
			t.shutdown();
		}

		m_wpFactory.shutdown(verify);

		if (verify)
		{
			// With verify, the processors' count must equal m_count. A mismatch is reported as
			// "received:processed", for example "10:9".
			long cnt = m_wpFactory.getMsgCount();
			if (cnt != m_count)
			{
				throw new WorkflowManagerIncorrectMessageCountException(
					m_count+":"+cnt);
			}
		}

		m_initialized = false;
	}

	
	private ArrayList m_preInitMessages = new ArrayList();
	
	/**
	 * accepts workflow message.
	 */
	public void process(WorkflowMessage message)
		throws WorkflowException
	{
		if (!m_initialized)
		{
			m_preInitMessages.add(message);
			return;
		}
		
		// If a destination has no processor, the tasks before it are already queued and m_count is
		// not incremented.
		WorkflowTask[] tasks = message.getWorkflowTasks();
		for (int i = 0; i < tasks.length; i++)
		{
			WorkflowTask task = tasks[i];
			WorkflowNode dst = task.getDestination();

			// find workflow processor for incoming message
			WorkflowProcessor processor =
				m_wpFactory.getWorkflowProcessor(dst);
			if (processor == null)
			{
				throw new WorkflowManagerIncorrectDestinationException(
					dst.toString());
			}

			// queue up the task to the workflow processor
			processor.process(task);
		}
		// m_count counts whole messages, not tasks, and only those fully dispatched.
		synchronized (this)
		{
			m_count++;
		}
	}

	/**
	 * Notifies time out.
	 */
	public void notifyExpiration(WorkflowTask task)
	{
		// TODO: implement time out routines
	}

	/**
	 * Accepts workflow response (from workflow processor).
	 */
	public void acceptResponse(WorkflowTask task)
	{
		// TODO: implement response routines
	}

	/**
	 * Each timer owns its own java.util.Timer. start and shutdown do nothing when it is already
	 * started or stopped.
	 */
	static class WorkflowTimer
	{
		final TimerTask m_task;
		final long m_interval;
		Timer m_timer;
		WorkflowTimer(TimerTask task, long interval)
		{
			m_task = task;
			m_interval = interval;
		}
		void start()
		{
			if (m_timer == null)
			{
				m_timer = new Timer();
				// The first run comes after one interval, then one every interval milliseconds. A
				// non-positive interval makes scheduleAtFixedRate throw.
				m_timer.scheduleAtFixedRate(m_task, m_interval, m_interval);
			}
		}
		void shutdown()
		{
			if (m_timer != null)
			{
				m_timer.cancel();
				m_timer = null;
			}
		}
	}
}
