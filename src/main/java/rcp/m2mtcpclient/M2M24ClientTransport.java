package rcp.m2mtcpclient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.m2mtcpclient.model.Device;
import rcp.m2mtcpclient.model.DeviceList;
import rcp.m2mtcpclient.model.GroupInfo;
import rcp.serialtransport.ByteMessageDID;
import rcp.tcptransport.ICallback;
import rcp.transport.FrameCodec;
import rcp.transport.ITransport;

/**
 * Client of a relay server that many devices are connected to (CONNECTION m2m24_client).
 * <p>
 * Client-relay protocol: every message is one frame (FrameCodec, the start and stop bytes given
 * to the constructor) whose body is an envelope [type][8-byte id, big-endian][payload]:
 * <ul>
 * <li>LOGIN (client to relay): id = group login, payload = group password (UTF-8).</li>
 * <li>REFUSED (relay to client): wrong login or password; id 0, no payload; the relay then closes
 * the connection.</li>
 * <li>LIST (relay to client): the whole device list, as entries [8-byte DID][15-byte IMEI]; id 0.
 * The first one after LOGIN accepts the login; another follows every change of the list.</li>
 * <li>FRAME (both ways): id = DID of the device, payload = a protocol message body to or from
 * it.</li>
 * </ul>
 */
public class M2M24ClientTransport implements ITransport {

	static final Logger LOG = LoggerFactory.getLogger(M2M24ClientTransport.class.getName());

	public static final byte LOGIN = 1;
	public static final byte REFUSED = 2;
	public static final byte LIST = 3;
	public static final byte FRAME = 4;
	public static final int IMEI_LENGTH = 15;
	private static final int CONNECT_TIMEOUT = 5000;

	/** The outcome of the last authenticate. */
	public ConcurrentResult authFlag = new ConcurrentResult();

	private final ICallback callback;
	private final FrameCodec codec;
	private final BlockingQueue<ByteMessageDID> frames = new LinkedBlockingQueue<ByteMessageDID>();
	private volatile Map<Long, String> devices = Collections.emptyMap();
	private volatile Socket socket;
	private volatile Long lastDid;

	public M2M24ClientTransport(ICallback callback, byte start, byte stop) {
		this.callback = callback;
		this.codec = new FrameCodec(start, stop, new FrameCodec.Sink() {
			@Override
			public void frame(List<Byte> body) {
				receive(body);
			}

			@Override
			public void text(List<Byte> line) {
			}
		});
	}

	/** The envelope body of one client-relay message. */
	public static byte[] envelope(byte type, long id, byte[] payload) {
		return ByteBuffer.allocate(9 + payload.length).put(type).putLong(id).put(payload).array();
	}

	@Override
	public synchronized boolean open(Object params) {
		close();
		TcpClientParameters p = (TcpClientParameters) params;
		final Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(p.getHost(), p.getPort()), CONNECT_TIMEOUT);
		} catch (IOException e) {
			LOG.error("cannot connect to " + p.getHost() + ":" + p.getPort() + ": " + e.getMessage());
			return false;
		}
		socket = s;
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				read(s);
			}
		}, "M2M24ClientTransport " + p.getHost() + ":" + p.getPort());
		reader.setDaemon(true);
		reader.start();
		return true;
	}

	private void read(Socket s) {
		try {
			codec.feed(s.getInputStream());
		} catch (IOException e) {
			LOG.debug(e.getMessage());
		}
		if (socket == s) {
			LOG.info("relay server closed the connection");
		}
		drop(s);
	}

	private void receive(List<Byte> body) {
		if (body.size() < 9) {
			return;
		}
		ByteBuffer buffer = ByteBuffer.allocate(body.size());
		for (Byte b : body) {
			buffer.put(b);
		}
		buffer.flip();
		byte type = buffer.get();
		long id = buffer.getLong();
		if (type == REFUSED) {
			LOG.error("relay server refused the group login");
			authFlag.setOk(false);
		} else if (type == LIST) {
			Map<Long, String> list = new LinkedHashMap<Long, String>();
			byte[] imei = new byte[IMEI_LENGTH];
			while (buffer.remaining() >= 8 + IMEI_LENGTH) {
				long did = buffer.getLong();
				buffer.get(imei);
				list.put(did, new String(imei, StandardCharsets.US_ASCII));
			}
			devices = list;
			authFlag.setOk(true);
			callback.init(new ArrayList<String>(list.values()));
		} else if (type == FRAME) {
			frames.add(new ByteMessageDID(new ArrayList<Byte>(body.subList(9, body.size())), id));
		}
	}

	/** Logs in to the relay with the group login and password; the outcome comes in authFlag. */
	public void authenticate(GroupInfo group) {
		if (!send(envelope(LOGIN, group.getLogin(), group.getPassword().getBytes(StandardCharsets.UTF_8)))) {
			authFlag.setOk(false);
		}
	}

	private boolean send(byte[] body) {
		Socket s = socket;
		if (s == null) {
			return false;
		}
		try {
			OutputStream out = s.getOutputStream();
			synchronized (out) {
				out.write(codec.wrap(body));
				out.flush();
			}
			return true;
		} catch (IOException e) {
			LOG.error(e.getMessage());
			return false;
		}
	}

	@Override
	public boolean isOpen() {
		return socket != null;
	}

	@Override
	public void close() {
		drop(socket);
	}

	private synchronized void drop(Socket s) {
		if (s == null || s != socket) {
			return;
		}
		socket = null;
		try {
			s.close();
		} catch (IOException e) {
			LOG.error(e.getMessage());
		}
		devices = Collections.emptyMap();
		frames.clear();
		lastDid = null;
		authFlag.setOk(false);
		callback.init(Collections.emptyList());
	}

	/** Sends to the device of the last received frame. */
	@Override
	public boolean sendBytes(byte[] data) {
		Long did = lastDid;
		return did != null && send(envelope(FRAME, did, data));
	}

	@Override
	public boolean sendBytes(byte[] data, Long did) {
		if (did == null || !devices.containsKey(did)) {
			return sendBytes(data);
		}
		return send(envelope(FRAME, did, data));
	}

	@Override
	public ByteMessageDID receiveDID(int timeout) {
		ByteMessageDID message = ByteMessageDID.poll(frames, timeout);
		if (message != null) {
			lastDid = message.getDID();
		}
		return message;
	}

	/** The relay carries no debug text: waits timeout ms and returns null. */
	@Override
	public ByteMessageDID receiveDebugDID(int timeout) {
		try {
			Thread.sleep(timeout);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return null;
	}

	public DeviceList getDeviceList() {
		List<Device> list = new ArrayList<Device>();
		for (Map.Entry<Long, String> device : devices.entrySet()) {
			list.add(new Device(device.getKey(), device.getValue(), device.getValue(), 1));
		}
		DeviceList deviceList = new DeviceList();
		deviceList.setDevices(list);
		return deviceList;
	}

	/** Throws once the connection is lost, so that the Controller's watchdog connects again. */
	@Override
	public List<Long> getDids() {
		if (socket == null) {
			throw new IllegalStateException("not connected to the relay server");
		}
		return new ArrayList<Long>(devices.keySet());
	}

	@Override
	public String getNameByDid(Long did) {
		String name = did == null ? null : devices.get(did);
		return name == null ? "" : name;
	}
}
