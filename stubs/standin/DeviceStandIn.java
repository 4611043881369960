// STAND-IN, not part of the program (see the class comment and README.md).
package standin;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import rcp.dtuprotocol.ProtocolMessage;
import rcp.dtuprotocol.ProtocolMessageCoder;
import rcp.terminalconfiguration.model.ModelFactory;
import rcp.terminalconfiguration.model.Parameter;
import rcp.terminalconfiguration.model.ServiceFactory;
import rcp.transport.FrameCodec;
import rcp.utils.arrays.ArraysConvert;

/**
 * STAND-IN, not part of the program: plays the GSM terminal, which is not rebuilt here. It keeps a
 * value for every parameter the program's ModelFactory and ServiceFactory define (seeded with a
 * valid value), checks the password (action 4 on command 78), answers reads and acknowledges
 * writes, answers unknown commands with "not supported" and carries out the service commands:
 * password change, reboot, factory defaults (password back to 0000), time, bridges, relays and
 * the firmware exchange (83 offset, 84 size, 86 data; it logs the image size and CRC32). Every
 * few seconds it prints a debug text line between frames. It serves one connection at a time.
 * <p>
 * Start on a pseudo-terminal pair made by socat (Debian package socat):
 *
 * <pre>
 * socat pty,link=/tmp/ttyV0,raw,echo=0 pty,link=/tmp/standin-device,raw,echo=0 &amp;
 * java -cp &lt;classpath&gt; standin.DeviceStandIn /tmp/standin-device [password]
 * </pre>
 *
 * and choose /tmp/ttyV0 as the port in Preferences (serial_local); Preferences offers links named
 * tty* in /tmp and /dev, so the stand-in's end is named otherwise. The password is 0000 when left
 * out.
 */
public class DeviceStandIn {

	private static final byte START = (byte) 0xc0;
	private static final byte STOP = (byte) 0xc2;
	private static final int PASSWORD = 78;
	private static final int REBOOT = 0x7c;
	private static final int DEFAULTS = 0x7e;
	private static final int TIME = 0x8d;
	private static final int BRIDGE_SERIAL = 0xbd;
	private static final int BRIDGE_MODEM = 0xd9;
	private static final int RELAY = 0x81;
	private static final int RELAY_TIMED = 0x92;
	private static final int OFFSET = 83;
	private static final int SIZE = 84;
	private static final int FIRMWARE_DATA = 86;
	/** The largest part asked for at once: the program's maximum for the Size parameter (84). */
	private static final int PART = 128000;
	private static final int IMEI = 0x76;
	private static final String FACTORY_PASSWORD = "0000";
	private static final int DEBUG_PERIOD = 3000;
	/** Seeds for text parameters: the first one a parameter accepts is taken. */
	private static final String[] TEXTS = { "standin", "10.0.0.1:5000", "10.0.0.1", "353000000000001", "0000", "" };

	private final Map<Integer, byte[]> values = new HashMap<Integer, byte[]>();
	private final long started = System.currentTimeMillis();
	private String password;
	private final String imei;
	private boolean authenticated;
	/** Device time minus host time, in seconds: the clock starts at 0, as one never set. */
	private long clockOffset = -now();
	private byte[] bootRequest;
	private byte[] image;
	private int received;
	private boolean imageDone;
	/** CRC32 of the last image received whole, or -1 while none has been. */
	private long lastImageCrc = -1;
	private int lastImageLength = -1;

	public DeviceStandIn(String password) {
		this(password, "353000000000001");
	}

	/** A device with this IMEI (parameter 0x76), as the TCP mode announces it. */
	public DeviceStandIn(String password, String imei) {
		this.password = password;
		this.imei = imei;
		seed();
	}

	public static void main(String[] args) {
		if (args.length < 1) {
			System.err.println("usage: DeviceStandIn <pty-or-file path> [password]");
			System.exit(2);
		}
		try (InputStream in = new FileInputStream(args[0]); OutputStream out = new FileOutputStream(args[0])) {
			log("serving " + args[0]);
			new DeviceStandIn(args.length > 1 ? args[1] : FACTORY_PASSWORD).serve(in, out);
		} catch (IOException e) {
			log(e.toString());
		}
		log("stream ended");
	}

	/** Plays the device on the streams until the input ends. */
	public void serve(InputStream in, OutputStream out) throws IOException {
		final List<List<Byte>> frames = new ArrayList<List<Byte>>();
		FrameCodec codec = new FrameCodec(START, STOP, new FrameCodec.Sink() {
			@Override
			public void frame(List<Byte> body) {
				frames.add(body);
			}

			@Override
			public void text(List<Byte> line) {
			}
		});
		synchronized (this) {
			authenticated = false;
		}
		Thread debug = startDebugLines(out);
		try {
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) >= 0) {
				codec.feed(buffer, n);
				for (List<Byte> body : frames) {
					ProtocolMessage message = ProtocolMessageCoder.decode(body);
					if (message == null) {
						log("damaged frame dropped");
						continue;
					}
					ProtocolMessage reply = handle(message);
					if (reply != null) {
						send(out, codec.wrap(ProtocolMessageCoder.encode(reply)));
					}
				}
				frames.clear();
			}
		} finally {
			debug.interrupt();
		}
	}

	private synchronized ProtocolMessage handle(ProtocolMessage message) {
		int command = message.getCommand();
		int action = message.getAction();
		byte[] data = message.getData();
		if (command != FIRMWARE_DATA) {
			log("<- action " + action + " command " + command + " [" + ArraysConvert.bytesToHex(data) + "]");
		}
		if (action == 4) {
			authenticated = command == PASSWORD && Arrays.equals(data, password.getBytes());
			log(authenticated ? "authenticated" : "wrong password");
			return authenticated ? reply(message, 5, PASSWORD, new byte[0])
					: reply(message, 5, 0xff, new byte[] { (byte) PASSWORD, 1 });
		}
		if (action != 0 && action != 1) {
			return null;
		}
		if (command == FIRMWARE_DATA) { // written without reply
			if (authenticated) {
				firmwareData(data);
			}
			return null;
		}
		int answer = action + 2;
		// The program sends factory defaults without authentication on a local USB line.
		if (!authenticated && command != DEFAULTS) {
			return reply(message, answer, 0xff, new byte[] { (byte) command, 1 });
		}
		if (!values.containsKey(command)) {
			return reply(message, answer, 0xff, new byte[] { (byte) command, 2 });
		}
		if ((command == OFFSET || command == SIZE) && data.length >= 4) {
			return reply(message, answer, command, boot(command, data));
		}
		if (action == 0) {
			return reply(message, answer, command,
					command == TIME ? ArraysConvert.intToArray((int) (now() + clockOffset)) : values.get(command));
		}
		write(command, data);
		return reply(message, answer, command, new byte[0]);
	}

	private void write(int command, byte[] data) {
		values.put(command, data);
		switch (command) {
		case PASSWORD:
			password = new String(data);
			log("password changed");
			break;
		case REBOOT:
			authenticated = false;
			log("reboot");
			break;
		case DEFAULTS:
			seed();
			password = FACTORY_PASSWORD;
			log("factory defaults, password " + FACTORY_PASSWORD);
			break;
		case TIME:
			clockOffset = (ArraysConvert.arrayToInt(data, 0) & 0xffffffffL) - now();
			log("time set to " + (now() + clockOffset));
			break;
		case BRIDGE_SERIAL:
			log("bridge serial-USB on");
			break;
		case BRIDGE_MODEM:
			log("bridge modem-USB on");
			break;
		case RELAY:
			values.put(RELAY_TIMED, new byte[] { data[0], 0, 0, 0, 0 });
			log("relay output " + (data[0] != 0 ? "on" : "off"));
			break;
		case RELAY_TIMED:
			long seconds = (ArraysConvert.arrayToInt(data, 1) & 0xffffffffL);
			log("relay output " + (data[0] != 0 ? "on" : "off") + " with reset timeout " + seconds + " s");
			break;
		default:
			break;
		}
	}

	/** CRC32 of the last firmware image received whole, -1 before the first. */
	public synchronized long getLastImageCrc() {
		return lastImageCrc;
	}

	/** Length of the last firmware image received whole, -1 before the first. */
	public synchronized int getLastImageLength() {
		return lastImageLength;
	}

	/**
	 * A boot request (4-byte payload length + 17 header bytes) read on 83 or 84. The device asks
	 * for what is still missing, in parts: offset = the first missing byte, size = the rest of the
	 * image but at most PART bytes (0 once it has all arrived).
	 */
	private byte[] boot(int command, byte[] request) {
		if (image == null || !Arrays.equals(request, bootRequest) || (command == OFFSET && imageDone)) {
			bootRequest = request;
			image = new byte[ArraysConvert.arrayToInt(request, 0)];
			received = 0;
			imageDone = false;
			log("boot request for an image of " + image.length + " bytes");
		}
		if (command == OFFSET) {
			return ArraysConvert.intToArray(received);
		}
		int size = Math.min(image.length - received, PART);
		if (size == 0 && !imageDone) {
			imageDone = true;
			CRC32 crc = new CRC32();
			crc.update(image);
			lastImageCrc = crc.getValue();
			lastImageLength = image.length;
			log("firmware image received: " + image.length + " bytes, CRC32 " + String.format("%08X", lastImageCrc));
		} else if (size > 0) {
			log("asking for " + size + " bytes at " + received);
		}
		return ArraysConvert.intToArray(size);
	}

	/** A data frame: 4-byte little-endian offset, then the bytes. */
	private void firmwareData(byte[] data) {
		if (image == null || imageDone || data.length < 4) {
			return;
		}
		int offset = ArraysConvert.arrayToInt(data, 0);
		int length = Math.min(data.length - 4, image.length - offset);
		if (offset < 0 || offset > received || length <= 0) {
			return;
		}
		System.arraycopy(data, 4, image, offset, length);
		received = Math.max(received, offset + length);
	}

	private void seed() {
		values.clear();
		for (int command = 0; command < 256; command++) {
			Parameter parameter = ModelFactory.createParameter((byte) command);
			if (parameter == null) {
				parameter = ServiceFactory.createParameter((byte) command);
			}
			if (parameter != null) {
				values.put(command, sample(parameter));
			}
		}
		values.put(IMEI, imei.getBytes(StandardCharsets.US_ASCII));
	}

	/** A value valid for the parameter, encoded as the program encodes it. */
	private static byte[] sample(Parameter parameter) {
		if (parameter.getType() == Parameter.TYPE.RAW) {
			return new byte[parameter.getLength()];
		}
		if (parameter.getType() == Parameter.TYPE.STRING) {
			for (String text : TEXTS) {
				if (parameter.isValid(text)) {
					parameter.setValue(text);
					break;
				}
			}
		} else {
			parameter.setValue(Long.toString(Math.max(parameter.getMin(), 0)));
		}
		return parameter.getOutValue();
	}

	private static ProtocolMessage reply(ProtocolMessage request, int action, int command, byte[] data) {
		ProtocolMessage reply = new ProtocolMessage();
		reply.setProtocolVersion(request.getProtocolVersion());
		reply.setAction((byte) action);
		reply.setCommand(command);
		reply.setData(data);
		return reply;
	}

	private Thread startDebugLines(final OutputStream out) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						Thread.sleep(DEBUG_PERIOD);
						String line = "debug: uptime " + (System.currentTimeMillis() - started) / 1000 + " s\n";
						send(out, line.getBytes(StandardCharsets.US_ASCII));
					}
				} catch (InterruptedException | IOException e) {
					// the connection ended
				}
			}
		}, "DeviceStandIn debug");
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/** Whole frames and whole text lines only: the two writers never interleave. */
	private static void send(OutputStream out, byte[] bytes) throws IOException {
		synchronized (out) {
			out.write(bytes);
			out.flush();
		}
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static void log(String text) {
		System.out.println(String.format("%tT", System.currentTimeMillis()) + " device: " + text);
	}
}
