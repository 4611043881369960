/*
 * Checks the serial_csd connection from start to Read all. A ModemStandIn with password 0000
 * serves the far end of a pty pair, and CSD_PORT names the program end. The preferences are set
 * before start so the Controller reads them when it starts. The inner finally stops the Controller
 * before try-with-resources closes the pty, so the line does not vanish under a running
 * connection.
 */
package rcp.terminalconfiguration.controller;

import static org.junit.Assert.assertEquals;
import static rcp.terminalconfiguration.controller.ControllerFixture.IMEI;
import static rcp.terminalconfiguration.controller.ControllerFixture.await;
import static rcp.terminalconfiguration.controller.ControllerFixture.param;
import static rcp.terminalconfiguration.controller.ControllerFixture.preferences;
import static rcp.terminalconfiguration.controller.ControllerFixture.readAll;

import org.junit.Test;

import standin.ModemStandIn;

/** Job 14: serial_csd, dialling the device through the modem stand-in on a pty. */
public class CsdControllerTest {

	@Test
	public void dialsLogsInAndReads() throws Exception {
		try (ControllerFixture.Pty pty = new ControllerFixture.Pty(new ModemStandIn("0000")::serve)) {
			preferences("CONNECTION", "serial_csd", "CSD_PORT", pty.a, "CSD_BAUDRATE", 9600,
					"CSD_TELEPHONE-NUMBER", "+70000000000");
			Controller.INSTANCE.start();
			try {
				await("IMEI polled", () -> IMEI.equals(param(0x76).getValue()));
				readAll();
				assertEquals("300", param(2).getValue());
			} finally {
				Controller.INSTANCE.stop();
			}
		}
	}
}
