package rcp.serialtransport;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The device reached by a data call (CSD) of a modem on a serial port: open dials the number with
 * AT commands and, once the modem reports CONNECT, carries frames like SerialTransport; close
 * hangs up.
 */
public class CSDTransport extends SerialTransport {

	static final Logger LOG = LoggerFactory.getLogger(CSDTransport.class.getName());

	private static final int COMMAND_TIMEOUT = 3000;
	private static final int DIAL_TIMEOUT = 60000;
	private static final int GUARD_TIME = 1100;

	public CSDTransport(byte start, byte stop, boolean debug) {
		super(start, stop, debug);
	}

	@Override
	protected boolean connect(SerialParameters params) {
		String phone = ((CSDParameters) params).getPhone();
		if (!"OK".equals(command("AT", COMMAND_TIMEOUT))) {
			LOG.error("The modem does not answer on " + params.getPort());
			return false;
		}
		LOG.info("Dialling " + phone);
		String result = command("ATD" + phone, DIAL_TIMEOUT);
		if (result == null || !result.startsWith("CONNECT")) {
			LOG.error("No connection to " + phone + ": " + (result == null ? "no answer from the modem" : result));
			return false;
		}
		LOG.info(result);
		return true;
	}

	/** Sends an AT command and returns the modem's final result line, or null after timeout ms. */
	private String command(String command, int timeout) {
		write((command + "\r").getBytes(StandardCharsets.US_ASCII));
		long end = System.currentTimeMillis() + timeout;
		StringBuilder line = new StringBuilder();
		byte[] b = new byte[1];
		// Byte by byte, so that nothing after the CONNECT line is taken from the frame reader.
		while (System.currentTimeMillis() < end) {
			int n = port.readBytes(b, 1);
			if (n < 0) {
				return null;
			}
			if (n == 0 || b[0] == '\r') {
				continue;
			}
			if (b[0] != '\n') {
				line.append((char) b[0]);
				continue;
			}
			String result = line.toString().trim();
			line.setLength(0);
			if (result.equals("OK") || result.startsWith("CONNECT") || result.equals("ERROR")
					|| result.equals("NO CARRIER") || result.equals("BUSY") || result.equals("NO ANSWER")
					|| result.equals("NO DIALTONE")) {
				return result;
			}
		}
		return null;
	}

	@Override
	public void close() {
		if (isOpen()) {
			try {
				Thread.sleep(GUARD_TIME);
				write("+++".getBytes(StandardCharsets.US_ASCII));
				Thread.sleep(GUARD_TIME);
				write("ATH\r".getBytes(StandardCharsets.US_ASCII));
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			LOG.info("Hung up");
		}
		super.close();
	}
}
