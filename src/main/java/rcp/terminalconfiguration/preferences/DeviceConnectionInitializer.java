package rcp.terminalconfiguration.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

import rcp.terminalconfiguration.Activator;

/**
 * Class used to initialize default preference values.
 */
public class DeviceConnectionInitializer extends AbstractPreferenceInitializer {

	/**
	 * Eclipse calls this when the default preference scope is first needed; setDefault only sets
	 * fallbacks, so values the user saved still win.
	 */
	@Override
	public void initializeDefaultPreferences() {

		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		// Password
		store.setDefault("PASSWORD", "0000"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("SAVE_PASSWORD", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("TIMEOUT", "2000"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Serial
		store.setDefault("CONNECTION", "serial_local"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("CONNECTION-TYPE", "USB"); //$NON-NLS-1$ //$NON-NLS-2$

		PreferencesDialog.changePreferencesBaudrate();

		// TCP
		store.setDefault("TCP_TIMEOUT", "10000"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("TCP_HOST", ""); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("TCP_PORT", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		store.setDefault("CSD_TIMEOUT", "2000"); //$NON-NLS-1$ //$NON-NLS-2$
		// The default port comes from the messages bundle, so it can differ between locales.
		store.setDefault("PORT", Messages.DeviceConnectionInitializer_0); //$NON-NLS-1$

	}
}
