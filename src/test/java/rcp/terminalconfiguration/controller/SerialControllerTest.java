/*
 * Drives the Controller over serial_local against a DeviceStandIn with password 0000 on one pty
 * pair, shared by every test in the class. The pair, the preferences and the Controller are set up
 * once. Before each test, the @Before waits until the device end has sent a frame with action 5
 * and command 78, the sign used here that the Controller is logged in. The tests share the model
 * and the static pty field. The reconnect test replaces that field, and @AfterClass closes
 * whichever pair it holds at the end.
 */
package rcp.terminalconfiguration.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static rcp.terminalconfiguration.controller.ControllerFixture.IMEI;
import static rcp.terminalconfiguration.controller.ControllerFixture.await;
import static rcp.terminalconfiguration.controller.ControllerFixture.param;
import static rcp.terminalconfiguration.controller.ControllerFixture.preferences;
import static rcp.terminalconfiguration.controller.ControllerFixture.readAll;
import static rcp.terminalconfiguration.controller.ControllerFixture.service;
import static rcp.terminalconfiguration.controller.ControllerFixture.synced;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rcp.terminalconfiguration.model.ConcurrentFlag.State;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;
import standin.DeviceStandIn;

/** The Controller over serial_local with the device stand-in on a pty: jobs 3, 5, 6, 7, 8, 11, 15. */
public class SerialControllerTest {

	/** The status parameters the watchdog polls. */
	private static final List<Integer> POLLED = Arrays.asList(0x7b, 0x76, 0x7a, 0x8d, 0x84, 0x92);

	private static ControllerFixture.Pty pty;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception {
		pty = new ControllerFixture.Pty(new DeviceStandIn("0000")::serve);
		preferences("CONNECTION", "serial_local", "PORT", pty.a);
		Controller.INSTANCE.start();
	}

	@Before
	public void connected() throws Exception {
		await("logged in to the device", () -> pty.sent(5, 78) > 0); // commands need the connection
	}

	@AfterClass
	public static void stop() {
		Controller.INSTANCE.stop();
		pty.close();
	}

	@Test // job 3
	public void watchdogLogsInAndPollsTheStatus() throws Exception {
		// No test command triggers this; only the Controller's own polling fills these values, so
		// the test just waits until none is null.
		await("status polled", () -> POLLED.stream().allMatch(c -> param(c).getValue() != null));
		assertEquals(IMEI, param(0x76).getValue());
		assertEquals("standin", param(0x7a).getValue());
	}

	@Test // job 5
	public void readAllTakesTheDeviceValues() throws Exception {
		readAll();
		assertEquals(IMEI, param(0x76).getValue());
		assertEquals("300", param(2).getValue());
	}

	@Test // job 6
	public void writeAllStoresTheEditedValuesInTheDevice() throws Exception {
		readAll();
		edit(3, "2");
		edit(0xa0, "written");
		// Write all sends the parameters that edit marked UNSYNC. The await takes their return to
		// SYNC as the device's acceptance. The second readAll clears the model and reads again, so
		// the asserted values come from the device rather than from the edited model.
		Controller.INSTANCE.writeAllParametersCommand();
		await("written", () -> synced(param(3)) && synced(param(0xa0)));
		readAll();
		assertEquals("2", param(3).getValue());
		assertEquals("written", param(0xa0).getValue());
	}

	@Test // job 7
	public void savedModelOpensBackWithItsValues() throws Exception {
		readAll();
		edit(0xa1, "unsaved");
		// Takes a snapshot of every value, keyed by command, before saving, to compare against
		// after clearModel and restoreModel.
		Map<Byte, String> saved = new HashMap<Byte, String>();
		for (Parameter p : ModelManager.INSTANCE.getModel().getParametersAsCollection()) {
			saved.put(p.getCommand(), p.getValue());
		}
		File file = folder.newFile("model.xml");
		ModelManager.INSTANCE.saveModel(file.getPath());
		ModelManager.INSTANCE.clearModel();
		ModelManager.INSTANCE.restoreModel(file.getPath());
		for (Parameter p : ModelManager.INSTANCE.getModel().getParametersAsCollection()) {
			// Polled values are skipped because the Controller's polling can change them between
			// save and compare. The mask turns the signed byte back into the Integer in POLLED:
			// (byte) 0x8d is -115, and -115 & 0xff gives 141, which is 0x8d.
			if (!POLLED.contains(p.getCommand() & 0xff)) {
				assertEquals(p.getName(), saved.get(p.getCommand()), p.getValue());
			}
		}
		assertEquals("unsaved", param(0xa1).getValue());

		File newer = folder.newFile("newer.xml");
		// A file with version 8, named newer, must be refused with a RuntimeException. The model
		// must stay untouched, which the unchanged 0xa1 value shows.
		Files.writeString(newer.toPath(), "<model version=\"8\"/>");
		assertThrows(RuntimeException.class, () -> ModelManager.INSTANCE.restoreModel(newer.getPath()));
		assertEquals("unsaved", param(0xa1).getValue());

		File broken = folder.newFile("broken.xml");
		// Truncated XML with version 7 must fail as well, still without replacing the loaded
		// model.
		Files.writeString(broken.toPath(), "<model version=\"7\"><parameters>");
		assertThrows(Exception.class, () -> ModelManager.INSTANCE.restoreModel(broken.getPath()));
		assertEquals("unsaved", param(0xa1).getValue());
	}

	@Test // job 8: time and bridges; password, defaults and reboot in PasswordControllerTest
	public void serviceCommandsReachTheDevice() throws Exception {
		// Whole seconds, taken before setTimeCommand, so a clock value the device reports as set
		// afterwards must be at least this number.
		long now = System.currentTimeMillis() / 1000;
		Controller.INSTANCE.setTimeCommand();
		await("device clock set", () -> param(0x8d).getValue() != null && Long.parseLong(param(0x8d).getValue()) >= now);
		Controller.INSTANCE.setBridgeSerialUSB();
		Controller.INSTANCE.setBridgeModemUSB();
		await("bridges acknowledged", () -> synced(service(0xbd)) && synced(service(0xd9)));
		assertTrue(synced(service(0x8d)));
	}

	@Test // job 11, as the Alarm outputs view sends it
	public void relayOnTimedOnAndOff() throws Exception {
		relay(0x81, "1");
		await("relay on", () -> "1".equals(param(0x92).getValue()));
		// The shift binds tighter than the bar: 30 << 8 is 7680, and 7680 | 1 is 7681. That is the
		// string the device then reports in 0x92.
		relay(0x92, Long.toString(1 | 30 << 8)); // on, reset after 30 s
		await("relay on for 30 s", () -> "7681".equals(param(0x92).getValue()));
		relay(0x81, "0");
		await("relay off", () -> "0".equals(param(0x92).getValue()));
	}

	@Test // job 15
	public void deviceDebugTextReachesTheDebugStream() throws Exception {
		new ConsolePlugin(); // MessageConsole needs the console plug-in object, which OSGi would make
		List<String> lines = new CopyOnWriteArrayList<String>();
		// A real MessageConsoleStream cannot print without the workbench (ConsolePlugin.getStandardDisplay):
		// keep what the Controller prints to it.
		Controller.INSTANCE.setDebugMessageStream(new MessageConsoleStream(new MessageConsole("Debug", null)) {
			// Only println is overridden, so the list keeps each line the Controller prints with
			// it. The device sends its debug text without a request, so the test only waits for
			// it.
			@Override
			public void println(String message) {
				lines.add(message);
			}
		});
		await("debug text", () -> lines.stream().anyMatch(l -> l.startsWith("DEBUG (") && l.contains("debug: uptime")));
	}

	@Test // the cable pulled and plugged in again: the missed ping reconnects
	public void deviceThatComesBackIsLoggedInAgain() throws Exception {
		// Keeps the part after /tmp/tty so the new pair gets the same link the Controller uses.
		// For example, /tmp/tty0ctl123x45 gives 0ctl123x45.
		String name = pty.a.substring("/tmp/tty".length());
		pty.close();
		// Waits until the old link is gone before a pair with the same name is made.
		await("device gone", () -> !new File(pty.a).exists());
		// Reassigning the static field makes @AfterClass close the new pair. The new pair's frame
		// count starts at zero, so the await needs a fresh login.
		pty = new ControllerFixture.Pty(name, new DeviceStandIn("0000")::serve);
		await("logged in again", () -> pty.sent(5, 78) > 0);
	}

	/** As a settings view does it: the value, marked UNSYNC. */
	private static void edit(int command, String value) {
		// The setValue result is asserted so that a value the parameter refuses fails here, not
		// later at the compare.
		assertTrue(param(command).setValue(value));
		param(command).stateFlag.setState(State.UNSYNC);
	}

	/** Sends a relay parameter as the view does and waits for the device's acknowledgement of it. */
	private static void relay(int command, String value) throws Exception {
		// Relay parameters live in the service model. Command 0x81 goes through setRelayCommand
		// and any other command through setRelayConditionalCommand. The await passes once the
		// Controller sets p back to SYNC.
		Parameter p = service(command);
		p.setValue(value);
		p.stateFlag.setState(State.UNSYNC);
		if (command == 0x81) {
			Controller.INSTANCE.setRelayCommand(p);
		} else {
			Controller.INSTANCE.setRelayConditionalCommand(p);
		}
		await("relay command " + command + " acknowledged", () -> synced(p));
	}
}
