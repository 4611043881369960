package rcp.m2mtcpclient;

/**
 * The outcome of an exchange that one thread waits for and another reports. clear() forgets the
 * outcome; setOk(ok) reports it; isOk(timeout) waits for it. reset() tells waiters that the link
 * is still active, which restarts their waiting time.
 */
public class ConcurrentResult {

	private Boolean result;
	private boolean timedOut;
	private long lastReset;

	public synchronized void clear() {
		result = null;
		timedOut = false;
	}

	public synchronized void setOk(boolean ok) {
		result = ok;
		timedOut = false;
		notifyAll();
	}

	/** True when a positive outcome is reported now; does not wait. */
	public synchronized boolean checkOk() {
		return Boolean.TRUE.equals(result);
	}

	/**
	 * Waits until an outcome is reported or timeout ms pass without one (counted from the last
	 * reset, if later); true only for a positive outcome.
	 */
	public synchronized boolean isOk(long timeout) {
		long begin = System.currentTimeMillis();
		while (result == null) {
			long left = Math.max(begin, lastReset) + timeout - System.currentTimeMillis();
			if (left <= 0) {
				timedOut = true;
				return false;
			}
			try {
				wait(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return result;
	}

	/** True when the last isOk ended because no outcome came in time. */
	public synchronized boolean isTimeout() {
		return timedOut;
	}

	public synchronized void reset() {
		lastReset = System.currentTimeMillis();
		notifyAll();
	}
}
