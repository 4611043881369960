package rcp.serialtransport;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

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

	/** The next message of a transport's receive queue, or null after timeout ms. */
	public static ByteMessageDID poll(BlockingQueue<ByteMessageDID> queue, int timeout) {
		try {
			return queue.poll(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}
}
