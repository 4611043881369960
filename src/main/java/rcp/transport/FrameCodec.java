package rcp.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts frame bodies between a start and a stop byte and takes them out of a byte stream again.
 * Inside a frame the start, stop and escape bytes are sent as ESCAPE followed by the byte XOR
 * 0x20. Bytes outside frames are text; each line of it (ended by '\n') goes to the sink.
 */
public class FrameCodec {

	public static final byte ESCAPE = (byte) 0xdb;

	/** Receives what feed takes out of the stream. */
	public interface Sink {
		void frame(List<Byte> body);

		void text(List<Byte> line);
	}

	private final byte start;
	private final byte stop;
	private final Sink sink;
	private List<Byte> frame;
	private boolean escaped;
	private final List<Byte> text = new ArrayList<Byte>();

	public FrameCodec(byte start, byte stop, Sink sink) {
		this.start = start;
		this.stop = stop;
		this.sink = sink;
	}

	public byte[] wrap(byte[] body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(body.length + 8);
		out.write(start);
		for (byte b : body) {
			if (b == start || b == stop || b == ESCAPE) {
				out.write(ESCAPE);
				out.write(b ^ 0x20);
			} else {
				out.write(b);
			}
		}
		out.write(stop);
		return out.toByteArray();
	}

	/** Feeds everything the stream gives until it ends. */
	public void feed(InputStream in) throws IOException {
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) >= 0) {
			feed(buffer, n);
		}
	}

	public void feed(byte[] data, int length) {
		for (int i = 0; i < length; i++) {
			feed(data[i]);
		}
	}

	public void feed(byte b) {
		if (b == start) {
			frame = new ArrayList<Byte>();
			escaped = false;
		} else if (frame == null) {
			if (b == '\n') {
				if (!text.isEmpty()) {
					sink.text(new ArrayList<Byte>(text));
				}
				text.clear();
			} else if (b != '\r' && b != stop) {
				text.add(b);
			}
		} else if (b == stop) {
			List<Byte> body = frame;
			frame = null;
			sink.frame(body);
		} else if (b == ESCAPE) {
			escaped = true;
		} else {
			frame.add(escaped ? (byte) (b ^ 0x20) : b);
			escaped = false;
		}
	}
}
