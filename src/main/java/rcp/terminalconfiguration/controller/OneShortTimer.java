/*
 * One-shot timeout flag: setAndShedule raises the flag and starts a countdown. A background thread
 * decrements the count about once per millisecond and lowers the flag when it reaches zero. The
 * thread starts on first use and runs until close, which interrupts and joins it.
 */
package rcp.terminalconfiguration.controller;

public class OneShortTimer {
	
	private volatile boolean flag = false;
	private int timerValue;
	private Thread timerThread;
	private boolean terminated;
	private Object locker = new Object();
	
	class TimerThread implements Runnable {
		@Override
		public void run() {
			while (!terminated) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {}
				synchronized(OneShortTimer.this.locker) {
					// A zero count means idle, so the thread ticks without effect until the next
					// setAndShedule.
					if (OneShortTimer.this.timerValue > 0) {
						OneShortTimer.this.timerValue--;
						if (OneShortTimer.this.timerValue <= 0) 
							flag = false;
					}
				}
			}
		}
	}
	public void setAndShedule(int v) {
		// The flag is raised together with the count, so the timer thread cannot clear it in
		// between. Calling again restarts the count.
		synchronized(locker) {
			flag = true;
			timerValue = v;
		}
		if (timerThread == null) {
			terminated = false;
			timerThread = new Thread(new TimerThread());
			timerThread.setName("Timer Thread");
			timerThread.start();
		}
	}

	public boolean isSet() {
		return flag;
	}
	/**
	 * Lowers the flag without resetting the count.
	 */
	public void clear() {
		flag = false;
	}

	public void close() {
		if (timerThread != null) {
			terminated = true;
			try {
				timerThread.interrupt();
				timerThread.join();
			} catch (InterruptedException e) {} finally{
				timerThread = null;
			}
		}
	}
}
