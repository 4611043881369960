/*
 * Runs the m2m24_client connection against a RelayServerStandIn that has two DeviceTcpClient
 * devices connected, one for each IMEI. The relay and the Controller are started once for the
 * class and shared by both tests, so each test first waits for both devices to be listed. The
 * static relay field and devices list are rebuilt by startRelay and emptied by stopRelay. The
 * reconnect test starts a new relay on the same ports, so the shared Controller still reaches it
 * whichever test runs first.
 */
package rcp.terminalconfiguration.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rcp.terminalconfiguration.controller.ControllerFixture.await;
import static rcp.terminalconfiguration.controller.ControllerFixture.param;
import static rcp.terminalconfiguration.controller.ControllerFixture.preferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rcp.m2mtcpclient.model.Device;
import standin.DeviceTcpClient;
import standin.RelayServerStandIn;

/** Job 12: m2m24_client through the relay stand-in with two devices. */
public class M2MClientControllerTest {

	private static final String IMEI_A = "356000000000001";
	private static final String IMEI_B = "356000000000002";

	private static final List<DeviceTcpClient> devices = new ArrayList<DeviceTcpClient>();
	private static RelayServerStandIn relay;

	@BeforeClass
	public static void start() throws Exception {
		startRelay(0, 0);
		// TCP_PORT takes the client port the relay reports after start, because startRelay(0, 0)
		// passes 0 for both ports instead of fixed numbers.
		preferences("CONNECTION", "m2m24_client", "TCP_HOST", "127.0.0.1", "TCP_PORT", relay.getClientPort(),
				"TCP_LOGIN", 1234, "TCP_PASSWORD", "secret");
		Controller.INSTANCE.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		Controller.INSTANCE.stop();
		stopRelay();
	}

	@Test
	public void listsBothDevicesAndTalksToTheChosenOne() throws Exception {
		await("both devices listed", () -> did(IMEI_A) != null && did(IMEI_B) != null);

		// The device list's selection: setCurrentDid sets the DID, then fails at the window title
		// (no workbench here) before it clears the model, which a fresh one needs not.
		Long didB = did(IMEI_B);
		try {
			Controller.INSTANCE.setCurrentDid(didB);
		} catch (IllegalStateException noWorkbench) {
			assertEquals(didB, Controller.INSTANCE.getCurrentDid());
		}
		await("chosen device logged in to and polled", () -> IMEI_B.equals(param(0x76).getValue()));
		assertTrue(Controller.INSTANCE.readParameter(param(2), didB));
		assertFalse("the other device was never logged in to", Controller.INSTANCE.readParameter(param(2), did(IMEI_A)));
	}

	@Test // the relay drops the connection and comes back: the failed tick reconnects
	public void logsInAgainWhenTheRelayComesBack() throws Exception {
		await("both devices listed", () -> did(IMEI_A) != null && did(IMEI_B) != null);
		stopRelay();
		await("device list emptied", () -> Controller.INSTANCE.getDeviceList().getDevices().isEmpty());
		// The new relay reuses the ports the old one reported. The Controller's stored TCP_PORT
		// therefore reaches it again, and reconnecting needs no preference change.
		startRelay(relay.getDevicePort(), relay.getClientPort());
		await("both devices listed again", () -> did(IMEI_A) != null && did(IMEI_B) != null);
	}

	/** The relay stand-in with the two devices connected to it. */
	private static void startRelay(int devicePort, int clientPort) throws Exception {
		relay = new RelayServerStandIn(devicePort, clientPort, 1234, "secret");
		relay.start();
		for (String imei : new String[] { IMEI_A, IMEI_B }) {
			devices.add(new DeviceTcpClient("127.0.0.1", relay.getDevicePort(), imei, "0000"));
			// Each client is added first and then started through the last list entry. stopRelay
			// can then stop every client that was added and clear the list before a restart adds
			// new ones.
			devices.get(devices.size() - 1).start();
		}
	}

	private static void stopRelay() throws Exception {
		for (DeviceTcpClient device : devices) {
			device.stop();
		}
		devices.clear();
		relay.stop();
	}

	/**
	 * Returns the ID of the listed device with this IMEI, or null while it is not listed; the
	 * awaits use null as "not yet".
	 */
	private static Long did(String imei) {
		for (Device device : Controller.INSTANCE.getDeviceList().getDevices()) {
			if (device.getImei().equals(imei)) {
				return device.getId();
			}
		}
		return null;
	}
}
