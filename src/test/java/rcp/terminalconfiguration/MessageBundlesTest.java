package rcp.terminalconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

import org.junit.Test;

/** Every Messages class finds each of its keys in its bundle, and the "auto" port texts agree. */
public class MessageBundlesTest {

	@Test
	public void everyKeyIsInItsBundleAndTheAutoPortTextsAgree() throws Exception {
		for (String pkg : new String[] { "rcp.terminalconfiguration", "rcp.terminalconfiguration.controller",
				"rcp.terminalconfiguration.model", "rcp.terminalconfiguration.preferences", "rcp.terminalconfiguration.view" }) {
			Properties bundle = new Properties();
			try (InputStream in = getClass().getResourceAsStream("/" + pkg.replace('.', '/') + "/messages.properties")) {
				bundle.load(in);
			}
			for (Field field : Class.forName(pkg + ".Messages").getDeclaredFields()) {
				if (Modifier.isPublic(field.getModifiers()) && field.getType() == String.class) {
					assertTrue(pkg + " " + field.getName(), bundle.containsKey(field.getName()));
				}
			}
		}
		assertEquals(rcp.terminalconfiguration.controller.Messages.Controller_0,
				rcp.terminalconfiguration.preferences.Messages.PreferencesDialog_2);
		assertEquals(rcp.terminalconfiguration.controller.Messages.Controller_0,
				rcp.terminalconfiguration.preferences.Messages.DeviceConnectionInitializer_0);
		Long.parseLong(rcp.terminalconfiguration.view.Messages.AlarmOutputSettingsView_txtOutputResetTimeout_text);
	}
}
