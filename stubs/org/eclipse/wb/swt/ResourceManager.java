// Stand-in for the resource helper of the WindowBuilder designer, which no package registry
// serves: only the member this program calls, written from its callers.
package org.eclipse.wb.swt;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

/** Images loaded from a plug-in's files, cached by plug-in and path. */
public class ResourceManager extends SWTResourceManager {

	private static final Map<String, Image> images = new HashMap<String, Image>();

	/** The image at path inside the plug-in symbolicName, or null when there is none. */
	public static Image getPluginImage(String symbolicName, String path) {
		String key = symbolicName + '/' + path;
		Image image = images.get(key);
		if (image == null || image.isDisposed()) {
			URL url = null;
			try {
				Bundle bundle = Platform.getBundle(symbolicName);
				url = bundle != null ? bundle.getEntry(path) : null;
			} catch (RuntimeException | LinkageError e) {
				// no OSGi framework running: look on the class path
			}
			if (url == null) {
				url = ResourceManager.class.getClassLoader().getResource(path);
			}
			if (url == null) {
				return null;
			}
			try (InputStream in = url.openStream()) {
				image = new Image(Display.getCurrent(), in);
			} catch (Exception e) {
				return null;
			}
			images.put(key, image);
		}
		return image;
	}
}
