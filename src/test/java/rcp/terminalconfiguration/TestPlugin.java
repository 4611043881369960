package rcp.terminalconfiguration;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

import rcp.terminalconfiguration.preferences.DeviceConnectionInitializer;

/**
 * Test helper: the plug-in object outside OSGi, with an in-memory preference store that holds the
 * program's defaults.
 */
public class TestPlugin extends Activator {

	private final PreferenceStore store = new PreferenceStore();

	/** Creates the plug-in object and returns its preference store, filled with the defaults. */
	public static PreferenceStore create() {
		TestPlugin plugin = new TestPlugin();
		new DeviceConnectionInitializer().initializeDefaultPreferences();
		return plugin.store;
	}

	@Override
	public IPreferenceStore getPreferenceStore() {
		return store;
	}
}
