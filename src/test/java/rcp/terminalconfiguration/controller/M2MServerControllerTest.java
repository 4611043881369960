/*
 * Checks the m2m24_server connection. The Controller listens on a free INPUT_PORT, and a
 * DeviceTcpClient connects to it as a device would. The device must then appear in the device
 * list, and Read all must return its IMEI. The @After stops the Controller and the device even
 * when the test fails.
 */
package rcp.terminalconfiguration.controller;

import static org.junit.Assert.assertEquals;
import static rcp.terminalconfiguration.controller.ControllerFixture.await;
import static rcp.terminalconfiguration.controller.ControllerFixture.freePort;
import static rcp.terminalconfiguration.controller.ControllerFixture.param;
import static rcp.terminalconfiguration.controller.ControllerFixture.preferences;
import static rcp.terminalconfiguration.controller.ControllerFixture.readAll;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;

import standin.DeviceTcpClient;

/** Job 13: m2m24_server, the device stand-in connecting to the program's TcpServer. */
public class M2MServerControllerTest {

	private static final String DEVICE = "356000000000003";

	private DeviceTcpClient device;

	@After
	public void stop() throws Exception {
		Controller.INSTANCE.stop();
		if (device != null) {
			device.stop();
		}
	}

	@Test
	public void connectingDeviceIsListedAndRead() throws Exception {
		int port = freePort();
		preferences("CONNECTION", "m2m24_server", "INPUT_PORT", port);
		Controller.INSTANCE.start();
		device = new DeviceTcpClient("127.0.0.1", port, DEVICE, "0000");
		// The Controller may not be listening yet when start returns, so the connection is tried
		// again every poll until start no longer throws IOException.
		await("device connected to INPUT_PORT", () -> {
			try {
				device.start();
				return true;
			} catch (IOException notYetListening) {
				return false;
			}
		});
		await("device listed", () -> Controller.INSTANCE.getDeviceList().getDevices().stream()
				.anyMatch(d -> d.getImei().equals(DEVICE)));
		readAll();
		assertEquals(DEVICE, param(0x76).getValue());
	}
}
