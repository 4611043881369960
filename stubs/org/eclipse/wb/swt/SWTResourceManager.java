// Stand-in for the resource helper of the WindowBuilder designer, which no package registry
// serves: only the members this program calls, written from their callers.
package org.eclipse.wb.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/** System colours and fonts, fonts cached by name, height and style. */
public class SWTResourceManager {

	private static final Map<String, Font> fonts = new HashMap<String, Font>();

	/** A system colour (SWT.COLOR_*); the display owns it. */
	public static Color getColor(int systemColorID) {
		return Display.getCurrent().getSystemColor(systemColorID);
	}

	public static Font getFont(String name, int height, int style) {
		String key = name + '|' + height + '|' + style;
		Font font = fonts.get(key);
		if (font == null || font.isDisposed()) {
			font = new Font(Display.getCurrent(), new FontData(name, height, style));
			fonts.put(key, font);
		}
		return font;
	}
}
