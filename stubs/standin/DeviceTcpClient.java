// STAND-IN, not part of the program (see the class comment and README.md).
package standin;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.dtuprotocol.ProtocolMessage;
import rcp.dtuprotocol.ProtocolMessageCoder;
import rcp.transport.FrameCodec;

/**
 * STAND-IN, not part of the program: the device stand-in (DeviceStandIn) in its TCP mode. It
 * connects to a host and port (the program's own TcpServer on INPUT_PORT, or RelayServerStandIn's
 * device port), announces its IMEI with an action-7 frame (command 1, data [0][15 IMEI digits]),
 * waits for the action-6 registration answer and then plays the device on the connection; started
 * from the command line, it connects again a few seconds after the connection is lost.
 * <p>
 * Start: {@code java -cp <classpath> standin.DeviceTcpClient <host> <port> <imei> [password]}
 * (password 0000 when left out).
 */
public class DeviceTcpClient {

	static final Logger LOG = LoggerFactory.getLogger(DeviceTcpClient.class.getName());

	private static final byte START = (byte) 0xc0;
	private static final byte STOP = (byte) 0xc2;

	private final String host;
	private final int port;
	private final String imei;
	private final String password;
	private Socket socket;
	private Thread thread;

	public DeviceTcpClient(String host, int port, String imei, String password) {
		this.host = host;
		this.port = port;
		this.imei = imei;
		this.password = password;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: DeviceTcpClient <host> <port> <imei> [password]");
			System.exit(2);
		}
		DeviceTcpClient client = new DeviceTcpClient(args[0], Integer.parseInt(args[1]), args[2],
				args.length > 3 ? args[3] : "0000");
		while (true) { // like a device, it connects again after losing the connection
			try {
				client.start();
				client.thread.join();
			} catch (IOException e) {
				LOG.info(args[2] + ": " + e.getMessage());
			}
			Thread.sleep(3000);
		}
	}

	/** Connects, sends the announce frame and plays the device in a thread of its own. */
	public void start() throws IOException {
		socket = new Socket(host, port);
		InputStream in = socket.getInputStream();
		OutputStream out = socket.getOutputStream();
		ProtocolMessage announce = new ProtocolMessage();
		announce.setAction((byte) 7);
		announce.setCommand(1);
		byte[] data = new byte[16];
		System.arraycopy(imei.getBytes(StandardCharsets.US_ASCII), 0, data, 1, 15);
		announce.setData(data);
		out.write(new FrameCodec(START, STOP, null).wrap(ProtocolMessageCoder.encode(announce)));
		out.flush();
		thread = new Thread(() -> run(in, out), "DeviceTcpClient " + imei);
		thread.setDaemon(true);
		thread.start();
	}

	/** Drops the connection: the device is gone. */
	public void stop() throws IOException {
		socket.close();
	}

	private void run(InputStream in, OutputStream out) {
		try (Socket s = socket) {
			awaitRegistration(in);
			LOG.info(imei + " registered at " + host + ":" + port);
			new DeviceStandIn(password, imei).serve(in, out);
		} catch (IOException e) {
			LOG.info(imei + ": " + e.getMessage());
		}
	}

	/** Reads up to the end of the action-6 frame, byte by byte, so serve gets what follows it. */
	private static void awaitRegistration(InputStream in) throws IOException {
		boolean[] registered = { false };
		FrameCodec codec = new FrameCodec(START, STOP, new FrameCodec.Sink() {
			@Override
			public void frame(List<Byte> body) {
				ProtocolMessage message = ProtocolMessageCoder.decode(body);
				registered[0] |= message != null && message.getAction() == 6;
			}

			@Override
			public void text(List<Byte> line) {
			}
		});
		while (!registered[0]) {
			int b = in.read();
			if (b < 0) {
				throw new EOFException("closed before registration");
			}
			codec.feed((byte) b);
		}
	}
}
