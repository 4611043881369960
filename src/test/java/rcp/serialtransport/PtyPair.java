package rcp.serialtransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import rcp.dtuprotocol.ProtocolMessage;
import rcp.dtuprotocol.ProtocolMessageCoder;
import rcp.transport.ITransport;

/**
 * Two linked pseudo-terminals made by socat (which must be installed): the program's end at a and
 * the stand-in's end at b; only a is named /tmp/tty*, the links getPortList offers. Shared by the
 * transport, Controller and firmware tests.
 */
public class PtyPair implements Closeable {

	public final String a;
	public final String b;
	private final Process socat;

	public PtyPair() throws Exception {
		this("Test" + ProcessHandle.current().pid() + "x" + System.nanoTime() % 100000);
	}

	/** The ends are /tmp/tty{name} and /tmp/standin{name}. */
	public PtyPair(String name) throws Exception {
		a = "/tmp/tty" + name;
		b = "/tmp/standin" + name;
		socat = new ProcessBuilder("socat", "pty,link=" + a + ",raw,echo=0", "pty,link=" + b + ",raw,echo=0")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		for (int i = 0; i < 200 && !(Files.exists(Paths.get(a)) && Files.exists(Paths.get(b))); i++) {
			Thread.sleep(50);
		}
	}

	/** Runs a stand-in's serve on the b end in a daemon thread; it ends with socat. */
	public void serve(StandIn standIn) throws IOException {
		FileInputStream in = new FileInputStream(b);
		FileOutputStream out = new FileOutputStream(b);
		Thread thread = new Thread(() -> {
			try {
				standIn.serve(in, out);
			} catch (IOException e) {
				// socat ended
			}
		}, "stand-in " + b);
		thread.setDaemon(true);
		thread.start();
	}

	/** A stand-in's serve method. */
	public interface StandIn {
		void serve(InputStream in, OutputStream out) throws IOException;
	}

	@Override
	public void close() {
		socat.destroy(); // socat removes its links
	}

	/** Sends a request and returns the next frame received, decoded. */
	static ProtocolMessage exchange(ITransport transport, int action, int command, byte[] data) {
		ProtocolMessage request = new ProtocolMessage();
		request.setAction((byte) action);
		request.setCommand(command);
		request.setData(data);
		transport.sendBytes(ProtocolMessageCoder.encode(request));
		ByteMessageDID frame = transport.receiveDID(3000);
		assertNotNull("no answer to command " + command, frame);
		assertEquals(Long.valueOf(-1L), frame.getDID());
		ProtocolMessage answer = ProtocolMessageCoder.decode(frame.getBytes());
		assertNotNull(answer);
		return answer;
	}
}
