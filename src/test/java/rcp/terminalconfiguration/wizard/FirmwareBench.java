package rcp.terminalconfiguration.wizard;

import static org.junit.Assert.assertNotNull;

import java.io.Closeable;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

import rcp.serialtransport.PtyPair;
import rcp.terminalconfiguration.TestPlugin;
import rcp.terminalconfiguration.controller.Controller;
import rcp.terminalconfiguration.model.ConcurrentFlag.State;
import rcp.terminalconfiguration.model.ModelManager;
import standin.DeviceStandIn;

/**
 * Test bench for the firmware upload: a socat pseudo-terminal pair with the device stand-in served
 * in-process on one end, the plug-in object outside OSGi with PORT set to the other end
 * (serial_local), and the Controller started on it. It counts the bytes the program sends.
 */
class FirmwareBench implements Closeable {

	final DeviceStandIn device = new DeviceStandIn("0000");
	final AtomicLong bytesFromProgram = new AtomicLong();
	private final PtyPair pty = new PtyPair("Fw" + ProcessHandle.current().pid());

	/** Make the default display on this thread first: its events are dispatched while this waits. */
	FirmwareBench() throws Exception {
		pty.serve((in, out) -> device.serve(new FilterInputStream(in) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				int n = super.read(b, off, len);
				bytesFromProgram.addAndGet(Math.max(n, 0));
				return n;
			}
		}, out));

		// All preferences before start: after it every change resets the device through PlatformUI.
		PreferenceStore store = TestPlugin.create();
		store.setValue("CONNECTION", "serial_local");
		store.setValue("PORT", pty.a);
		Controller.INSTANCE.start();
		// Connected and authenticated once the watchdog's ping (0x7b) has been answered.
		if (!dispatchUntil(Display.getDefault(), () -> ModelManager.INSTANCE.getModel().getParameter((byte) 0x7b).stateFlag
				.getState() == State.SYNC, 20000)) {
			throw new IllegalStateException("the Controller did not connect to the stand-in");
		}
	}

	/** A firmware file: 17 header bytes, then the payload; returns the payload. */
	static byte[] writeImage(File file, int payloadLength) throws IOException {
		byte[] all = new byte[17 + payloadLength];
		new Random(payloadLength).nextBytes(all);
		Files.write(file.toPath(), all);
		return Arrays.copyOfRange(all, 17, all.length);
	}

	static long crc(byte[] bytes) {
		CRC32 crc = new CRC32();
		crc.update(bytes);
		return crc.getValue();
	}

	/** Dispatches the display's events until the condition holds; false when the time is up first. */
	static boolean dispatchUntil(Display display, BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			if (!display.readAndDispatch()) {
				Thread.sleep(10);
			}
		}
		return true;
	}

	static void click(Button button) {
		button.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
	}

	interface Match<T> {
		boolean test(T t);
	}

	static <T extends Control> T find(Composite root, Class<T> type, Match<T> match) {
		List<Control> todo = new ArrayList<Control>();
		todo.add(root);
		while (!todo.isEmpty()) {
			Control c = todo.remove(0);
			if (type.isInstance(c) && match.test(type.cast(c))) {
				return type.cast(c);
			}
			if (c instanceof Composite) {
				for (Control child : ((Composite) c).getChildren()) {
					todo.add(child);
				}
			}
		}
		assertNotNull("no " + type.getSimpleName(), null);
		return null;
	}

	@Override
	public void close() {
		Controller.INSTANCE.stop();
		pty.close();
	}
}
