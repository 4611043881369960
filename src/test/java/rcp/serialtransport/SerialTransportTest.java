package rcp.serialtransport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rcp.serialtransport.PtyPair.exchange;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.junit.Test;

import rcp.dtuprotocol.ProtocolMessage;
import standin.DeviceStandIn;

/** SerialTransport against the device stand-in over a socat pseudo-terminal pair. */
public class SerialTransportTest {

	@Test
	public void exchangeWithDeviceStandIn() throws Exception {
		try (PtyPair pty = new PtyPair()) {
			List<String> ports = Arrays.asList(SerialTransportUtils.getPortList());
			assertTrue(ports.contains(pty.a));
			assertFalse(ports.contains(pty.b));
			pty.serve(new DeviceStandIn("1234")::serve);
			SerialTransport transport = new SerialTransport((byte) 0xc0, (byte) 0xc2, true);
			assertTrue(transport.open(new SerialParameters(pty.a, 115200, 8, 1, 0, false)));
			assertEquals(Collections.singletonList(-1L), transport.getDids());

			ProtocolMessage answer = exchange(transport, 0, 2, new byte[0]);
			assertEquals(0xff, answer.getCommand());
			assertArrayEquals(new byte[] { 2, 1 }, answer.getData());
			answer = exchange(transport, 4, 78, "0000".getBytes());
			assertEquals(5, answer.getAction());
			assertEquals(0xff, answer.getCommand());
			answer = exchange(transport, 4, 78, "1234".getBytes());
			assertEquals(5, answer.getAction());
			assertEquals(78, answer.getCommand());

			answer = exchange(transport, 0, 2, new byte[0]); // baud rate, 4 bytes
			assertEquals(2, answer.getAction());
			assertEquals(4, answer.getData().length);
			byte[] baud = { (byte) 0x80, 0x25, 0, 0 }; // 9600
			answer = exchange(transport, 1, 2, baud);
			assertEquals(3, answer.getAction());
			assertEquals(2, answer.getCommand());
			assertArrayEquals(baud, exchange(transport, 0, 2, new byte[0]).getData());
			answer = exchange(transport, 0, 0xd2, new byte[0]);
			assertArrayEquals(new byte[] { (byte) 0xd2, 2 }, answer.getData());

			ByteMessageDID line = transport.receiveDebugDID(5000);
			assertNotNull(line);
			assertTrue(new String(ArrayUtils.toPrimitive(line.getBytes().toArray(new Byte[0]))).startsWith("debug"));
			transport.close();
			assertFalse(transport.isOpen());
			assertTrue(transport.getDids().isEmpty());
		}
	}
}
