package rcp.terminalconfiguration.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static rcp.terminalconfiguration.controller.ControllerFixture.IMEI;
import static rcp.terminalconfiguration.controller.ControllerFixture.await;
import static rcp.terminalconfiguration.controller.ControllerFixture.param;
import static rcp.terminalconfiguration.controller.ControllerFixture.preferences;
import static rcp.terminalconfiguration.controller.ControllerFixture.service;
import static rcp.terminalconfiguration.controller.ControllerFixture.synced;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import standin.DeviceStandIn;

/**
 * Job 10 and the password, defaults and reboot of job 8, over serial_local. The device starts
 * with password 1234 while the program has 0000. The second test goes on from the first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PasswordControllerTest {

	private static ControllerFixture.Pty pty;

	@BeforeClass
	public static void start() throws Exception {
		pty = new ControllerFixture.Pty(new DeviceStandIn("1234")::serve);
		preferences("CONNECTION", "serial_local", "PORT", pty.a);
		Controller.INSTANCE.start();
	}

	@AfterClass
	public static void stop() {
		Controller.INSTANCE.stop();
		pty.close();
	}

	@Test // job 10; the PasswordDialog it would open needs the workbench
	public void a_wrongPasswordReadsNothingUntilFactoryDefaults() throws Exception {
		await("password rejected twice", () -> pty.sent(5, 0xff) >= 2);
		assertEquals(0, pty.sent(5, 78));
		assertNull(param(0x76).getValue());
		// Defaults go without the password on a USB line and bring back the factory password 0000.
		Controller.INSTANCE.defaultsCommand();
		await("IMEI polled", () -> IMEI.equals(param(0x76).getValue()));
	}

	@Test // job 8: the Service dialog's password change, then the reboot it sends
	public void b_newPasswordIsNeededAfterTheReboot() throws Exception {
		int rejected = pty.sent(5, 0xff);
		Controller.INSTANCE.setPasswordCommand("5678");
		Controller.INSTANCE.rebootCommand();
		await("new password acknowledged", () -> synced(service(78)));
		await("old password rejected after the reboot", () -> pty.sent(5, 0xff) > rejected);
	}
}
