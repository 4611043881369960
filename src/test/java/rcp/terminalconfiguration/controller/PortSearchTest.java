/*
 * Sets PORT to Messages.Controller_0 so that the Controller searches the serial ports itself for a
 * DeviceStandIn with password 0000. The test passes when the IMEI is polled, the device end has
 * sent frames with action 5 and command 78, and it has sent none with action 5 and command 0xff.
 */
package rcp.terminalconfiguration.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rcp.terminalconfiguration.controller.ControllerFixture.IMEI;
import static rcp.terminalconfiguration.controller.ControllerFixture.await;
import static rcp.terminalconfiguration.controller.ControllerFixture.param;
import static rcp.terminalconfiguration.controller.ControllerFixture.preferences;

import org.junit.Test;

import standin.DeviceStandIn;

/** Job 4: PORT "auto" probes the serial ports until the device stand-in answers. */
public class PortSearchTest {

	@Test
	public void autoPortFindsTheDevice() throws Exception {
		try (ControllerFixture.Pty pty = new ControllerFixture.Pty(new DeviceStandIn("0000")::serve)) {
			preferences("CONNECTION", "serial_local", "PORT", Messages.Controller_0);
			Controller.INSTANCE.start();
			try {
				await("IMEI polled", () -> IMEI.equals(param(0x76).getValue()));
				assertTrue("found on " + pty.a, pty.sent(5, 78) > 0);
				assertEquals(0, pty.sent(5, 0xff));
			} finally {
				Controller.INSTANCE.stop();
			}
		}
	}
}
