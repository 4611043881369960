/*
 * Keeps the plug-in's running instance in a static field and loads images from the plug-in's
 * bundle by path; the field is set on construction and start and cleared on stop.
 */
package rcp.terminalconfiguration;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in: its shared instance, preference store and images.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "rcp.terminalconfiguration"; //$NON-NLS-1$

	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null from then on, which
		// P2Util.getAgent treats as no agent.
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
