package rcp.tcptransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import rcp.dtuprotocol.ProtocolMessage;
import rcp.dtuprotocol.ProtocolMessageCoder;
import rcp.m2mtcpclient.M2M24ClientTransport;
import rcp.m2mtcpclient.TcpClientParameters;
import rcp.m2mtcpclient.model.GroupInfo;
import rcp.serialtransport.ByteMessageDID;
import rcp.transport.ITransport;
import standin.DeviceTcpClient;
import standin.RelayServerStandIn;

/** The TCP branches no Controller test takes: a device that disconnects, a refused group login. */
public class TcpTransportsTest {

	private static final int TIMEOUT = 5000;
	private static final String IMEI_A = "356000000000001";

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
	public void serverDropsDeviceThatDisconnects() throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		TcpServer server = new TcpServer(callback);
		transport = server;
		assertTrue(server.open(new TcpServerParameters(port)));
		DeviceTcpClient device = device(port, IMEI_A);
		Long did = receive(server, 7, 1).getDID();

		device.stop();
		assertEquals(did, receive(server, 7, 0xff).getDID());
		assertTrue(server.getDeviceList().getDevices().isEmpty());
		assertTrue(events.contains("remove " + IMEI_A));
	}

	@Test
	public void clientIsRefusedWithWrongGroupPassword() throws Exception {
		M2M24ClientTransport client = relayClient();
		client.authFlag.clear();
		client.authenticate(new GroupInfo(1234, "wrong"));
		assertFalse(client.authFlag.isOk(TIMEOUT));
		assertFalse("refused, not timed out", client.authFlag.isTimeout());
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
