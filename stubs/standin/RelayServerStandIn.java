// STAND-IN, not part of the program (see the class comment and README.md).
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.dtuprotocol.ProtocolMessage;
import rcp.dtuprotocol.ProtocolMessageCoder;
import rcp.m2mtcpclient.M2M24ClientTransport;
import rcp.transport.FrameCodec;

/**
 * STAND-IN, not part of the program: a plain replacement for the remote relay server that many
 * devices connect to (the real server is not rebuilt). Devices connect to the device port and
 * announce their IMEI with an action-7 frame; the relay answers with action 6 (command 1, 20 zero
 * bytes, as the Controller does) and gives each a DID. The program (M2M24ClientTransport) connects
 * to the client port and logs in with the group login and password; the relay then sends it the
 * device list and every change of it, and relays frames both ways by DID (protocol in
 * M2M24ClientTransport). Frames are 0xC0 ... 0xC2 on both ports.
 * <p>
 * Start: {@code java -cp <classpath> standin.RelayServerStandIn <device port> <client port>
 * <group login> <group password>}; devices: {@code standin.DeviceTcpClient localhost
 * <device port> <imei>}.
 */
public class RelayServerStandIn {

	static final Logger LOG = LoggerFactory.getLogger(RelayServerStandIn.class.getName());

	private static final byte START = (byte) 0xc0;
	private static final byte STOP = (byte) 0xc2;

	private final ServerSocket deviceServer;
	private final ServerSocket clientServer;
	private final long login;
	private final String password;
	private final AtomicLong counter = new AtomicLong();
	private final Map<Long, Peer> devices = new ConcurrentSkipListMap<Long, Peer>();
	private final Set<Peer> clients = ConcurrentHashMap.newKeySet();
	private final Set<Peer> peers = ConcurrentHashMap.newKeySet();
	private final List<Thread> acceptors = new ArrayList<Thread>();

	/** Binds both ports (0: any free port). */
	public RelayServerStandIn(int devicePort, int clientPort, long login, String password) throws IOException {
		this.deviceServer = new ServerSocket(devicePort);
		this.clientServer = new ServerSocket(clientPort);
		this.login = login;
		this.password = password;
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("usage: RelayServerStandIn <device port> <client port> <group login> <group password>");
			System.exit(2);
		}
		RelayServerStandIn relay = new RelayServerStandIn(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
				Long.parseLong(args[2]), args[3]);
		relay.start();
		LOG.info("relay: devices on port " + relay.getDevicePort() + ", clients on port " + relay.getClientPort());
		Thread.currentThread().join();
	}

	public int getDevicePort() {
		return deviceServer.getLocalPort();
	}

	public int getClientPort() {
		return clientServer.getLocalPort();
	}

	public void start() {
		acceptors.add(thread("relay devices", () -> accept(deviceServer, true)));
		acceptors.add(thread("relay clients", () -> accept(clientServer, false)));
	}

	/** Returns once both ports are free: a closed port stays bound until its accept call has returned. */
	public void stop() throws IOException, InterruptedException {
		deviceServer.close();
		clientServer.close();
		for (Peer peer : peers) {
			peer.socket.close();
		}
		for (Thread acceptor : acceptors) {
			acceptor.join();
		}
	}

	private static Thread thread(String name, Runnable task) {
		Thread thread = new Thread(task, name);
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	private void accept(ServerSocket server, boolean device) {
		while (!server.isClosed()) {
			try {
				Peer peer = new Peer(server.accept(), device);
				peers.add(peer);
				thread("relay peer", peer::read);
			} catch (IOException e) {
				if (!server.isClosed()) {
					LOG.error("accept: " + e.getMessage());
				}
			}
		}
	}

	/** Sends the device list to every logged-in client. */
	private void sendList() {
		List<Peer> list = new ArrayList<Peer>(devices.values());
		ByteBuffer payload = ByteBuffer.allocate(list.size() * (8 + M2M24ClientTransport.IMEI_LENGTH));
		for (Peer device : list) {
			payload.putLong(device.did).put(device.imei.getBytes(StandardCharsets.US_ASCII));
		}
		byte[] body = M2M24ClientTransport.envelope(M2M24ClientTransport.LIST, 0, payload.array());
		for (Peer client : clients) {
			client.send(body);
		}
	}

	/** One connection: a device (once announced it has a DID and an IMEI) or a client. */
	private class Peer implements FrameCodec.Sink {
		final Socket socket;
		final boolean device;
		final FrameCodec codec = new FrameCodec(START, STOP, this);
		long did;
		String imei;

		Peer(Socket socket, boolean device) {
			this.socket = socket;
			this.device = device;
		}

		void read() {
			try (Socket s = socket) {
				codec.feed(s.getInputStream());
			} catch (IOException e) {
				LOG.debug(e.getMessage());
			}
			peers.remove(this);
			clients.remove(this);
			if (imei != null && devices.remove(did) != null) {
				LOG.info("device " + imei + " (" + did + ") gone");
				sendList();
			}
		}

		synchronized void send(byte[] body) {
			try {
				OutputStream out = socket.getOutputStream();
				out.write(codec.wrap(body));
				out.flush();
			} catch (IOException e) {
				LOG.debug(e.getMessage());
			}
		}

		@Override
		public void frame(List<Byte> body) {
			byte[] bytes = new byte[body.size()];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = body.get(i);
			}
			if (device) {
				fromDevice(body, bytes);
			} else if (bytes.length >= 9) {
				fromClient(bytes);
			}
		}

		private void fromDevice(List<Byte> body, byte[] bytes) {
			if (imei != null) {
				byte[] envelope = M2M24ClientTransport.envelope(M2M24ClientTransport.FRAME, did, bytes);
				for (Peer client : clients) {
					client.send(envelope);
				}
				return;
			}
			ProtocolMessage message = ProtocolMessageCoder.decode(body);
			if (message == null || message.getAction() != 7 || message.getData().length < 16) {
				return;
			}
			String name = new String(message.getData(), 1, 15, StandardCharsets.US_ASCII);
			if (!name.matches("\\d{15}")) {
				return;
			}
			ProtocolMessage registered = new ProtocolMessage();
			registered.setAction((byte) 6);
			registered.setCommand(1);
			registered.setData(new byte[20]);
			send(ProtocolMessageCoder.encode(registered));
			did = counter.incrementAndGet();
			imei = name;
			devices.put(did, this);
			LOG.info("device " + imei + " announced as " + did);
			sendList();
		}

		private void fromClient(byte[] bytes) {
			ByteBuffer buffer = ByteBuffer.wrap(bytes);
			byte type = buffer.get();
			long id = buffer.getLong();
			byte[] payload = new byte[buffer.remaining()];
			buffer.get(payload);
			if (type == M2M24ClientTransport.LOGIN) {
				if (id == login && password.equals(new String(payload, StandardCharsets.UTF_8))) {
					LOG.info("client logged in as " + id);
					clients.add(this);
					sendList();
				} else {
					LOG.info("client refused: login " + id);
					send(M2M24ClientTransport.envelope(M2M24ClientTransport.REFUSED, 0, new byte[0]));
					try {
						socket.close();
					} catch (IOException e) {
						LOG.debug(e.getMessage());
					}
				}
			} else if (type == M2M24ClientTransport.FRAME && clients.contains(this)) {
				Peer target = devices.get(id);
				if (target != null) {
					target.send(payload);
				}
			}
		}

		@Override
		public void text(List<Byte> line) {
		}
	}
}
