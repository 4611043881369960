package rcp.terminalconfiguration.controller;

import static org.junit.Assert.fail;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.eclipse.jface.preference.PreferenceStore;

import rcp.dtuprotocol.ProtocolMessage;
import rcp.dtuprotocol.ProtocolMessageCoder;
import rcp.serialtransport.PtyPair;
import rcp.terminalconfiguration.TestPlugin;
import rcp.terminalconfiguration.model.ConcurrentFlag.State;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;
import rcp.transport.FrameCodec;

/** Shared by the Controller tests: preferences, polling, and stand-ins on a socat pty pair. */
final class ControllerFixture {

	/** The value DeviceStandIn gives the IMEI parameter (0x76). */
	static final String IMEI = "353000000000001";
	private static final long DEADLINE = 60000;

	private ControllerFixture() {
	}

	/**
	 * The plug-in with the program's defaults, TIMEOUT lowered to 1 s, and the given key/value
	 * pairs. Call before Controller.start(): later changes reach setCurrentDid, which needs the
	 * workbench.
	 */
	static void preferences(Object... keyValues) {
		PreferenceStore store = TestPlugin.create();
		store.setValue("TIMEOUT", 1000);
		for (int i = 0; i < keyValues.length; i += 2) {
			store.setValue((String) keyValues[i], String.valueOf(keyValues[i + 1]));
		}
	}

	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + DEADLINE;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out: " + what);
			}
			Thread.sleep(20);
		}
	}

	static Parameter param(int command) {
		return ModelManager.INSTANCE.getModel().getParameter((byte) command);
	}

	static Parameter service(int command) {
		return ModelManager.INSTANCE.getService().getParameter((byte) command);
	}

	static boolean synced(Parameter parameter) {
		return parameter.stateFlag.getState() == State.SYNC;
	}

	/** A fresh model (as on a change of device), then Read all; waits until every readable value is in. */
	static void readAll() throws InterruptedException {
		ModelManager.INSTANCE.clearModel();
		Controller.INSTANCE.readAllParametersCommand();
		await("all parameters read", () -> ModelManager.INSTANCE.getModel().getParametersAsCollection().stream()
				.filter(p -> p.getAttribute() != Parameter.ATTRIBUTE.WRITE_ONLY && p.isEnabled())
				.allMatch(ControllerFixture::synced));
	}

	static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * A socat pty pair whose program end, a link /tmp/tty0ctl..., comes before other /tmp/tty*
	 * links in the port search; the stand-in serves the other end. The frames the stand-in sends
	 * are kept.
	 */
	static final class Pty extends PtyPair {
		private final List<ProtocolMessage> sent = new CopyOnWriteArrayList<ProtocolMessage>();

		Pty(StandIn standIn) throws Exception {
			this("0ctl" + ProcessHandle.current().pid() + "x" + System.nanoTime() % 100000, standIn);
		}

		/** The pair /tmp/tty{name}, /tmp/standin{name}. */
		Pty(String name, StandIn standIn) throws Exception {
			super(name);
			serve((in, out) -> standIn.serve(in, new Tap(out)));
		}

		/** How many frames with this action and command the stand-in has sent. */
		int sent(int action, int command) {
			return (int) sent.stream().filter(m -> m.getAction() == action && m.getCommand() == command).count();
		}

		/** Passes the stand-in's bytes on and decodes the frames among them. */
		private class Tap extends FilterOutputStream implements FrameCodec.Sink {
			private final FrameCodec codec = new FrameCodec((byte) 0xc0, (byte) 0xc2, this);

			Tap(OutputStream out) {
				super(out);
			}

			@Override
			public void write(byte[] bytes, int offset, int length) throws IOException {
				for (int i = offset; i < offset + length; i++) {
					codec.feed(bytes[i]);
				}
				out.write(bytes, offset, length);
			}

			@Override
			public void frame(List<Byte> body) {
				ProtocolMessage message = ProtocolMessageCoder.decode(body);
				if (message != null) {
					sent.add(message);
				}
			}

			@Override
			public void text(List<Byte> line) {
			}
		}
	}
}
