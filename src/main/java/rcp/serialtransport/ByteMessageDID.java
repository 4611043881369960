package rcp.serialtransport;

import java.util.List;

/** Bytes received from one device: a frame body or a line of debug text, with the device id. */
public class ByteMessageDID {

	private final List<Byte> bytes;
	private final Long did;

	public ByteMessageDID(List<Byte> bytes, Long did) {
		this.bytes = bytes;
		this.did = did;
	}

	public List<Byte> getBytes() {
		return bytes;
	}

	public Long getDID() {
		return did;
	}
}
