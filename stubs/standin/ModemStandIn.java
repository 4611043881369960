// STAND-IN, not part of the program (see the class comment and README.md).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN, not part of the program: a GSM modem for the serial_csd connection, which is not
 * rebuilt here. It answers AT commands on its pseudo-terminal (AT... and ATH: OK; ATD: see below;
 * anything else ERROR). ATD&lt;any number&gt; answers CONNECT 9600 after a second and connects the call to a
 * DeviceStandIn run in the same process; bytes then go both ways until "+++" after a second of
 * silence returns to command mode (OK), where ATH hangs up.
 * <p>
 * Start on a pseudo-terminal pair made by socat (Debian package socat):
 *
 * <pre>
 * socat pty,link=/tmp/ttyM0,raw,echo=0 pty,link=/tmp/standin-modem,raw,echo=0 &amp;
 * java -cp &lt;classpath&gt; standin.ModemStandIn /tmp/standin-modem [device password]
 * </pre>
 *
 * and choose /tmp/ttyM0 as the CSD port in Preferences (serial_csd), with any telephone number.
 */
public class ModemStandIn {

	private static final long GUARD_TIME = 1000;

	private final DeviceStandIn device;
	private final StringBuilder line = new StringBuilder();
	private OutputStream out;
	/** The call's line to the device; null when there is no call. */
	private PipedOutputStream toDevice;
	private boolean online;
	private long lastByte;
	private int pluses;

	public ModemStandIn(String devicePassword) {
		device = new DeviceStandIn(devicePassword);
	}

	public static void main(String[] args) {
		if (args.length < 1) {
			System.err.println("usage: ModemStandIn <pty path> [device password]");
			System.exit(2);
		}
		try (InputStream in = new FileInputStream(args[0]); OutputStream out = new FileOutputStream(args[0])) {
			log("serving " + args[0]);
			new ModemStandIn(args.length > 1 ? args[1] : "0000").serve(in, out);
		} catch (IOException e) {
			log(e.toString());
		}
	}

	/** Plays the modem on the streams until the input ends. */
	public void serve(InputStream in, OutputStream out) throws IOException {
		this.out = out;
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		int n;
		while ((n = in.read(buffer)) >= 0) {
			for (int i = 0; i < n; i++) {
				if (online) {
					data(buffer[i], data);
				} else {
					command(buffer[i]);
				}
			}
			if (data.size() > 0 && toDevice != null) {
				try {
					data.writeTo(toDevice);
					toDevice.flush();
				} catch (IOException e) { // the device side is gone
					hangUp();
					result("NO CARRIER");
				}
			}
			data.reset();
		}
		hangUp();
	}

	private void command(byte b) throws IOException {
		if (b != '\r' && b != '\n') {
			line.append((char) b);
			return;
		}
		String command = line.toString().trim().toUpperCase();
		line.setLength(0);
		if (command.isEmpty()) {
			return;
		}
		log(command);
		if (command.startsWith("ATD")) {
			dial();
		} else if (command.startsWith("ATH")) {
			hangUp();
			result("OK");
		} else {
			result(command.startsWith("AT") ? "OK" : "ERROR");
		}
	}

	/** Adds the byte to the data for the device, unless it belongs to a "+++" escape. */
	private void data(byte b, ByteArrayOutputStream data) throws IOException {
		long now = System.currentTimeMillis();
		boolean quiet = now - lastByte >= GUARD_TIME;
		lastByte = now;
		if (b == '+' && (pluses > 0 || quiet)) {
			if (++pluses == 3) {
				pluses = 0;
				online = false;
				result("OK");
			}
			return;
		}
		for (; pluses > 0; pluses--) {
			data.write('+');
		}
		data.write(b);
	}

	private void dial() throws IOException {
		hangUp();
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		final PipedInputStream deviceIn = new PipedInputStream(4096);
		toDevice = new PipedOutputStream(deviceIn);
		final PipedOutputStream deviceOut = new PipedOutputStream();
		final PipedInputStream fromDevice = new PipedInputStream(deviceOut, 4096);
		Thread deviceThread = new Thread(() -> {
			try (PipedOutputStream o = deviceOut) {
				device.serve(deviceIn, o);
			} catch (IOException e) {
				log("device: " + e);
			}
		}, "ModemStandIn device");
		Thread relayThread = new Thread(() -> {
			byte[] buffer = new byte[1024];
			int n;
			try {
				while ((n = fromDevice.read(buffer)) >= 0) {
					synchronized (out) {
						out.write(buffer, 0, n);
						out.flush();
					}
				}
			} catch (IOException e) {
				// the call ended
			}
		}, "ModemStandIn relay");
		deviceThread.setDaemon(true);
		relayThread.setDaemon(true);
		result("CONNECT 9600");
		online = true;
		lastByte = System.currentTimeMillis();
		deviceThread.start();
		relayThread.start();
	}

	private void hangUp() {
		online = false;
		pluses = 0;
		if (toDevice != null) {
			try {
				toDevice.close();
			} catch (IOException e) {
				// already gone
			}
			toDevice = null;
			log("call ended");
		}
	}

	private void result(String text) throws IOException {
		synchronized (out) {
			out.write(("\r\n" + text + "\r\n").getBytes(StandardCharsets.US_ASCII));
			out.flush();
		}
	}

	private static void log(String text) {
		System.out.println(String.format("%tT", System.currentTimeMillis()) + " modem: " + text);
	}
}
