package rcp.serialtransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import rcp.dtuprotocol.ProtocolMessage;
import rcp.dtuprotocol.ProtocolMessageCoder;
import rcp.transport.ITransport;

/**
 * Two linked pseudo-terminals made by socat (which must be installed): the program's end at a and
 * the stand-in's end at b; only a is named /tmp/tty*, the links getPortList offers.
 */
class PtyPair implements Closeable {

	final String a;
	final String b;
	private final Process socat;

	PtyPair() throws Exception {
		String name = "Test" + ProcessHandle.current().pid() + "x" + System.nanoTime() % 100000;
		a = "/tmp/tty" + name;
		b = "/tmp/standin" + name;
		socat = new ProcessBuilder("socat", "pty,link=" + a + ",raw,echo=0", "pty,link=" + b + ",raw,echo=0")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		for (int i = 0; i < 50 && !(Files.exists(Paths.get(a)) && Files.exists(Paths.get(b))); i++) {
			Thread.sleep(50);
		}
	}

	/** Runs a stand-in's serve on the b end in a daemon thread; it ends with socat. */
	void serve(StandIn standIn) throws IOException {
		FileInputStream in = new FileInputStream(b);
		FileOutputStream out = new FileOutputStream(b);
		Thread thread = new Thread(() -> {
			try {
				standIn.serve(in, out);
			} catch (IOException e) {
				// socat ended
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	interface StandIn {
		void serve(FileInputStream in, FileOutputStream out) throws IOException;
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
