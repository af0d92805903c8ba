package PrineVel.flowmonitor;

/**
 * Daemon thread that refreshes a shared timestamp every SLEEP_TIME_MS milliseconds,
 * so callers can read the current time cheaply.
 */
public class MonitorTimerThread extends Thread {
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * A value read from getTimestamp can be up to about this many milliseconds old.
	 */
	private static final long SLEEP_TIME_MS = 25;

	public long timestamp;
	private boolean isRunning;
	
	/**
	 * The constructor starts the thread. As a daemon thread, it does not keep the JVM running.
	 */
	public MonitorTimerThread() {	
		timestamp = System.currentTimeMillis();
		isRunning = true;
		this.setName("MonitorTimerThread");
		this.setDaemon(true);
		this.start();
	}
	
	public void run() {
		while (isRunning) {
			try {
				Thread.sleep(SLEEP_TIME_MS);
				setTimestamp();
			} catch (InterruptedException e) {}
		}
	}
	
	private final synchronized void setTimestamp() {
		timestamp = System.currentTimeMillis();
	}
	
	public final synchronized long getTimestamp() {
		return timestamp;
	}

	/**
	 * The loop checks the flag only after each sleep, so the thread stops within about one sleep
	 * period.
	 */
	public void stopThread() {
		isRunning = false;
	}
}
