package rcp.tcptransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import rcp.dtuprotocol.ProtocolMessage;
import rcp.dtuprotocol.ProtocolMessageCoder;
import rcp.m2mtcpclient.M2M24ClientTransport;
import rcp.m2mtcpclient.TcpClientParameters;
import rcp.m2mtcpclient.model.Device;
import rcp.m2mtcpclient.model.GroupInfo;
import rcp.serialtransport.ByteMessageDID;
import rcp.transport.ITransport;
import standin.DeviceTcpClient;
import standin.RelayServerStandIn;

/** TcpServer and M2M24ClientTransport against device stand-ins on loopback. */
public class TcpTransportsTest {

	private static final int TIMEOUT = 5000;
	private static final String IMEI_A = "356000000000001";
	private static final String IMEI_B = "356000000000002";

	private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	private final ICallback callback = new ICallback() {
		@Override
		public void init(List<String> names) {
			events.add("init " + names);
		}

		@Override
		public void put(String name) {
			events.add("put " + name);
		}

		@Override
		public void remove(String name) {
			events.add("remove " + name);
		}
	};
	private final List<DeviceTcpClient> devices = new ArrayList<DeviceTcpClient>();
	private ITransport transport;
	private RelayServerStandIn relay;

	@After
	public void tearDown() throws Exception {
		if (transport != null) {
			transport.close();
		}
		for (DeviceTcpClient device : devices) {
			device.stop();
		}
		if (relay != null) {
			relay.stop();
		}
	}

	@Test
	public void serverListsReadsAndDropsAnnouncedDevice() throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		TcpServer server = new TcpServer(callback);
		transport = server;
		assertTrue(server.open(new TcpServerParameters(port)));
		assertEquals(port, server.getParams().getPort());
		DeviceTcpClient device = device(port, IMEI_A);

		Long did = receive(server, 7, 1).getDID();
		List<Device> list = server.getDeviceList().getDevices();
		assertEquals(1, list.size());
		assertEquals(did.longValue(), list.get(0).getId());
		assertEquals(IMEI_A, list.get(0).getName());
		assertEquals(IMEI_A, list.get(0).getImei());
		assertTrue(list.get(0).getAuthCode() > 0);
		assertEquals(Arrays.asList(did), server.getDids());
		assertEquals(IMEI_A, server.getNameByDid(did));
		assertEquals("", server.getNameByDid(-1L));
		assertTrue(events.contains("put " + IMEI_A));

		// The Controller answers an announce without a DID: it must reach the announcing device.
		assertTrue(server.sendBytes(encode(6, 1, new byte[20])));
		exchange(server, did, 4, 78, "0000".getBytes(StandardCharsets.US_ASCII), 5);
		exchange(server, did, 0, 0x7b, new byte[0], 2);

		device.stop();
		assertEquals(did, receive(server, 7, 0xff).getDID());
		assertTrue(server.getDeviceList().getDevices().isEmpty());
		assertTrue(server.getDids().isEmpty());
		assertTrue(events.contains("remove " + IMEI_A));
	}

	@Test
	public void clientIsRefusedWithWrongGroupPassword() throws Exception {
		M2M24ClientTransport client = relayClient();
		client.authFlag.clear();
		client.authenticate(new GroupInfo(1234, "wrong"));
		assertFalse(client.authFlag.isOk(TIMEOUT));
		assertFalse("refused, not timed out", client.authFlag.isTimeout());
		assertTrue(client.getDids().isEmpty());
	}

	@Test
	public void clientListsTwoDevicesAndReadsOneByDid() throws Exception {
		M2M24ClientTransport client = relayClient();
		device(relay.getDevicePort(), IMEI_A);
		device(relay.getDevicePort(), IMEI_B);
		client.authFlag.clear();
		client.authenticate(new GroupInfo(1234, "secret"));
		assertTrue(client.authFlag.isOk(TIMEOUT));

		String both = "init [" + IMEI_A + ", " + IMEI_B + "]";
		String bothReversed = "init [" + IMEI_B + ", " + IMEI_A + "]";
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!events.contains(both) && !events.contains(bothReversed) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		List<Device> list = client.getDeviceList().getDevices();
		assertEquals(2, list.size());
		Long didB = null;
		for (Device device : list) {
			if (device.getImei().equals(IMEI_B)) {
				didB = device.getId();
			}
		}
		assertEquals(IMEI_B, client.getNameByDid(didB));

		exchange(client, didB, 4, 78, "0000".getBytes(StandardCharsets.US_ASCII), 5);
		exchange(client, didB, 0, 0x7b, new byte[0], 2);
	}

	private M2M24ClientTransport relayClient() throws Exception {
		relay = new RelayServerStandIn(0, 0, 1234, "secret");
		relay.start();
		M2M24ClientTransport client = new M2M24ClientTransport(callback, (byte) 0xc0, (byte) 0xc2);
		transport = client;
		assertTrue(client.open(new TcpClientParameters("127.0.0.1", relay.getClientPort(), "0000")));
		return client;
	}

	private DeviceTcpClient device(int port, String imei) throws Exception {
		DeviceTcpClient device = new DeviceTcpClient("127.0.0.1", port, imei, "0000");
		device.start();
		devices.add(device);
		return device;
	}

	private static byte[] encode(int action, int command, byte[] data) {
		ProtocolMessage message = new ProtocolMessage();
		message.setAction((byte) action);
		message.setCommand(command);
		message.setData(data);
		return ProtocolMessageCoder.encode(message);
	}

	/** Sends a frame to the device and waits for its reply with the given action. */
	private static void exchange(ITransport transport, Long did, int action, int command, byte[] data, int reply) {
		assertTrue(transport.sendBytes(encode(action, command, data), did));
		assertEquals(did, receive(transport, reply, command).getDID());
	}

	private static ByteMessageDID receive(ITransport transport, int action, int command) {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (System.currentTimeMillis() < end) {
			ByteMessageDID received = transport.receiveDID(100);
			ProtocolMessage message = received == null ? null : ProtocolMessageCoder.decode(received.getBytes());
			if (message != null && message.getAction() == action && message.getCommand() == command) {
				return received;
			}
		}
		fail("no frame with action " + action + ", command " + command);
		return null;
	}
}
