/*
 * Accepts device connections on a TCP port and merges them into one transport. An accept thread
 * registers each socket under a new DID and starts a reader thread that feeds the connection's own
 * FrameCodec. Frame bodies and debug lines from all connections go into two shared queues, tagged
 * with the DID. receiveDID remembers the DID of the frame it returns, and sendBytes without a
 * known DID replies to it.
 */
package rcp.tcptransport;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.dtuprotocol.ProtocolMessage;
import rcp.dtuprotocol.ProtocolMessageCoder;
import rcp.m2mtcpclient.model.Device;
import rcp.m2mtcpclient.model.DeviceList;
import rcp.serialtransport.ByteMessageDID;
import rcp.transport.FrameCodec;
import rcp.transport.ITransport;

/**
 * Listens on a local port for devices (CONNECTION m2m24_server). Each connection gets a DID; a
 * device announces itself with an action-7 frame whose data bytes 1..15 hold its IMEI, which
 * becomes its name and puts it into the device list. Frames are 0xC0 ... 0xC2 (FrameCodec). When
 * an announced device disconnects it leaves the list and a frame with command 0xff, action 7 and
 * its DID is received in its place.
 */
public class TcpServer implements ITransport {

	static final Logger LOG = LoggerFactory.getLogger(TcpServer.class.getName());

	private static final byte START = (byte) 0xc0;
	private static final byte STOP = (byte) 0xc2;

	private final ICallback callback;
	/**
	 * Keyed by DID in a concurrent sorted map: the accept thread, the reader threads and callers
	 * all use it at once, and iteration runs in DID order.
	 */
	private final Map<Long, Connection> connections = new ConcurrentSkipListMap<Long, Connection>();
	private final BlockingQueue<ByteMessageDID> frames = new LinkedBlockingQueue<ByteMessageDID>();
	private final BlockingQueue<ByteMessageDID> debug = new LinkedBlockingQueue<ByteMessageDID>();
	/**
	 * DIDs start at 1 and close does not reset the counter, so the same server object does not
	 * reuse a DID.
	 */
	private final AtomicLong counter = new AtomicLong();
	private volatile ServerSocket server;
	/**
	 * The DID of the frame last returned by receiveDID; sendBytes replies to it.
	 */
	private volatile Long lastDid;
	private TcpServerParameters params;

	private class Connection implements FrameCodec.Sink {
		final long did;
		final Socket socket;
		final FrameCodec codec = new FrameCodec(START, STOP, this);
		/**
		 * Set at most once, by the reader thread, when the device announces itself; null keeps the
		 * connection out of the device list.
		 */
		volatile String imei;

		Connection(long did, Socket socket) {
			this.did = did;
			this.socket = socket;
		}

		void read() {
			try (Socket s = socket) {
				codec.feed(s.getInputStream());
			} catch (IOException e) {
				LOG.debug("connection " + did + ": " + e.getMessage());
			}
			// remove gives null once close has emptied the map, so connections dropped by close
			// report nothing; unannounced connections leave silently.
			if (connections.remove(did) != null && imei != null) {
				LOG.info("device " + imei + " disconnected");
				callback.remove(imei);
				// Action 7, command 0xff, no data and version 0, with a valid CRC, so it decodes
				// like a received body.
				ProtocolMessage gone = new ProtocolMessage();
				gone.setAction((byte) 7);
				gone.setCommand(0xff);
				frames.add(new ByteMessageDID(toList(ProtocolMessageCoder.encode(gone)), did));
			}
		}

		/**
		 * Synchronized per connection, so that frames sent from several threads do not interleave
		 * on the socket.
		 */
		synchronized boolean send(byte[] data) {
			try {
				OutputStream out = socket.getOutputStream();
				out.write(codec.wrap(data));
				out.flush();
				return true;
			} catch (IOException e) {
				LOG.error("send to connection " + did + ": " + e.getMessage());
				return false;
			}
		}

		@Override
		public void frame(List<Byte> body) {
			ProtocolMessage message = ProtocolMessageCoder.decode(body);
			// Only the first announcement counts; data byte 0 is skipped and bytes 1..15 must be
			// 15 digits, e.g. 16 data bytes with "123456789012345" after byte 0 name the device
			// 123456789012345.
			if (imei == null && message != null && message.getAction() == 7 && message.getCommand() != 0xff
					&& message.getData().length >= 16) {
				String name = new String(message.getData(), 1, 15, StandardCharsets.US_ASCII);
				if (name.matches("\\d{15}")) {
					imei = name;
					LOG.info("device " + imei + " connected as " + did);
					callback.put(imei);
				}
			}
			// Every body is queued while the connection is registered, even one that decode
			// rejects; once close has removed the connection, later frames from its reader are
			// dropped.
			if (connections.containsKey(did)) {
				frames.add(new ByteMessageDID(body, did));
			}
		}

		@Override
		public void text(List<Byte> line) {
			debug.add(new ByteMessageDID(line, did));
		}
	}

	public TcpServer(ICallback callback) {
		this.callback = callback;
	}

	@Override
	public synchronized boolean open(Object params) {
		close();
		this.params = (TcpServerParameters) params;
		try {
			server = new ServerSocket(this.params.getPort());
		} catch (IOException e) {
			LOG.error("cannot listen on port " + this.params.getPort() + ": " + e.getMessage());
			return false;
		}
		final ServerSocket listener = server;
		start("TcpServer accept " + listener.getLocalPort(), new Runnable() {
			@Override
			public void run() {
				accept(listener);
			}
		});
		return true;
	}

	private void accept(ServerSocket listener) {
		while (!listener.isClosed()) {
			try {
				Socket socket = listener.accept();
				final Connection connection = new Connection(counter.incrementAndGet(), socket);
				// Under the object's lock: if close or a new open ran since accept returned, the
				// socket is closed and this thread ends; otherwise the connection is registered
				// before its reader starts.
				synchronized (this) {
					if (server != listener) {
						socket.close();
						return;
					}
					connections.put(connection.did, connection);
				}
				start("TcpServer connection " + connection.did, new Runnable() {
					@Override
					public void run() {
						connection.read();
					}
				});
			} catch (IOException e) {
				// close unblocks accept with an exception; that one is not logged, and the loop
				// ends because the listener is closed.
				if (!listener.isClosed()) {
					LOG.error("accept: " + e.getMessage());
				}
			}
		}
	}

	private static void start(String name, Runnable task) {
		Thread thread = new Thread(task, name);
		thread.setDaemon(true);
		thread.start();
	}

	public TcpServerParameters getParams() {
		return params;
	}

	@Override
	public boolean isOpen() {
		ServerSocket s = server;
		return s != null && !s.isClosed();
	}

	@Override
	public synchronized void close() {
		if (server == null) {
			return;
		}
		try {
			server.close();
		} catch (IOException e) {
			LOG.error(e.getMessage());
		}
		server = null;
		// The map is emptied before the sockets are closed, so their reader threads find no entry
		// and report nothing.
		List<Connection> dropped = new ArrayList<Connection>(connections.values());
		connections.clear();
		for (Connection connection : dropped) {
			try {
				connection.socket.close();
			} catch (IOException e) {
				LOG.error(e.getMessage());
			}
		}
		frames.clear();
		debug.clear();
		lastDid = null;
		callback.init(Collections.emptyList());
	}

	@Override
	public boolean sendBytes(byte[] data) {
		Long did = lastDid;
		Connection connection = did == null ? null : connections.get(did);
		return connection != null && connection.send(data);
	}

	@Override
	public boolean sendBytes(byte[] data, Long did) {
		Connection connection = did == null ? null : connections.get(did);
		return connection == null ? sendBytes(data) : connection.send(data);
	}

	/** The next frame; its DID is then the one sendBytes(data) answers. */
	@Override
	public ByteMessageDID receiveDID(int timeout) {
		ByteMessageDID message = ByteMessageDID.poll(frames, timeout);
		if (message != null) {
			lastDid = message.getDID();
		}
		return message;
	}

	@Override
	public ByteMessageDID receiveDebugDID(int timeout) {
		return ByteMessageDID.poll(debug, timeout);
	}

	/**
	 * Only announced connections, in DID order; name and IMEI are both the IMEI, and the auth code
	 * is 1.
	 */
	public DeviceList getDeviceList() {
		List<Device> devices = new ArrayList<Device>();
		for (Connection connection : connections.values()) {
			String imei = connection.imei;
			if (imei != null) {
				devices.add(new Device(connection.did, imei, imei, 1));
			}
		}
		DeviceList list = new DeviceList();
		list.setDevices(devices);
		return list;
	}

	@Override
	public List<Long> getDids() {
		List<Long> dids = new ArrayList<Long>();
		for (Device device : getDeviceList().getDevices()) {
			dids.add(device.getId());
		}
		return dids;
	}

	@Override
	public String getNameByDid(Long did) {
		Connection connection = did == null ? null : connections.get(did);
		return connection == null || connection.imei == null ? "" : connection.imei;
	}

	private static List<Byte> toList(byte[] data) {
		List<Byte> list = new ArrayList<Byte>(data.length);
		for (byte b : data) {
			list.add(b);
		}
		return list;
	}
}
