package rcp.dtuprotocol;

import java.util.List;

/**
 * Frame body of a protocol message, as carried between the transport's start and stop bytes:
 * [version][action][command][length low][length high][data ...][crc low][crc high]. The CRC is
 * CRC-16/CCITT (polynomial 0x1021, start 0xffff) over every byte before it.
 */
public class ProtocolMessageCoder {

	private static final int HEADER = 5;
	private static final int CRC = 2;

	public static byte[] encode(ProtocolMessage message) {
		byte[] data = message.getData();
		byte[] frame = new byte[HEADER + data.length + CRC];
		frame[0] = message.getProtocolVersion();
		frame[1] = message.getAction();
		frame[2] = (byte) message.getCommand();
		frame[3] = (byte) data.length;
		frame[4] = (byte) (data.length >> 8);
		System.arraycopy(data, 0, frame, HEADER, data.length);
		int crc = crc16(frame, HEADER + data.length);
		frame[frame.length - 2] = (byte) crc;
		frame[frame.length - 1] = (byte) (crc >> 8);
		return frame;
	}

	/** @return the message, or null for a short, damaged or wrong-length frame */
	public static ProtocolMessage decode(List<Byte> bytes) {
		if (bytes == null || bytes.size() < HEADER + CRC) {
			return null;
		}
		byte[] frame = new byte[bytes.size()];
		for (int i = 0; i < frame.length; i++) {
			frame[i] = bytes.get(i);
		}
		int length = (frame[3] & 0xff) | (frame[4] & 0xff) << 8;
		if (frame.length != HEADER + length + CRC) {
			return null;
		}
		int crc = (frame[frame.length - 2] & 0xff) | (frame[frame.length - 1] & 0xff) << 8;
		if (crc != crc16(frame, HEADER + length)) {
			return null;
		}
		ProtocolMessage message = new ProtocolMessage();
		message.setProtocolVersion(frame[0]);
		message.setAction(frame[1]);
		message.setCommand(frame[2]);
		byte[] data = new byte[length];
		System.arraycopy(frame, HEADER, data, 0, length);
		message.setData(data);
		return message;
	}

	private static int crc16(byte[] data, int length) {
		int crc = 0xffff;
		for (int i = 0; i < length; i++) {
			crc ^= (data[i] & 0xff) << 8;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return crc & 0xffff;
	}
}
