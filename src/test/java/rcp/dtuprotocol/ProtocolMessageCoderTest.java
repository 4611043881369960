package rcp.dtuprotocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProtocolMessageCoderTest {

	private static List<Byte> list(byte[] bytes) {
		List<Byte> list = new ArrayList<Byte>();
		for (byte b : bytes) {
			list.add(b);
		}
		return list;
	}

	private static byte[] frame() {
		ProtocolMessage message = new ProtocolMessage();
		message.setProtocolVersion((byte) 0);
		message.setAction((byte) 2);
		message.setCommand(0x8d);
		message.setData(new byte[] { 1, (byte) 0xc0, (byte) 0xff, 0 });
		return ProtocolMessageCoder.encode(message);
	}

	@Test
	public void roundTrip() {
		ProtocolMessage decoded = ProtocolMessageCoder.decode(list(frame()));
		assertEquals(2, decoded.getAction());
		assertEquals(0x8d, decoded.getCommand());
		assertEquals(0, decoded.getProtocolVersion());
		assertArrayEquals(new byte[] { 1, (byte) 0xc0, (byte) 0xff, 0 }, decoded.getData());
	}

	@Test
	public void rejectsDamagedAndShortFrames() {
		for (int i = 0; i < frame().length; i++) {
			byte[] damaged = frame();
			damaged[i] ^= 0x10;
			assertNull("byte " + i, ProtocolMessageCoder.decode(list(damaged)));
		}
		byte[] whole = frame();
		byte[] shorter = new byte[whole.length - 1];
		System.arraycopy(whole, 0, shorter, 0, shorter.length);
		assertNull(ProtocolMessageCoder.decode(list(shorter)));
		assertNull(ProtocolMessageCoder.decode(list(new byte[] { 0, 0, 0 })));
	}
}
