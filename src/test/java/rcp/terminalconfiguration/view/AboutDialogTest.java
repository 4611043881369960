/*
 * Builds the DeviceInfoView in a plain shell, clicks its first Link, and checks that a new shell
 * opens with AboutDialog.version in a StyledText and an image on a Label. The click blocks until
 * the dialog closes. A timer queued beforehand therefore inspects and closes the dialog from
 * inside that nested event loop, passing its findings out through one-element arrays.
 */
package rcp.terminalconfiguration.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import rcp.terminalconfiguration.TestPlugin;

/**
 * Job 17: the About link of the device-info panel opens the About dialog with the logo and the
 * program's version.
 */
public class AboutDialogTest {

	@Test
	public void aboutLinkOpensTheDialogWithLogoAndVersion() throws Exception {
		TestPlugin.create();
		Display display = new Display();
		try {
			Shell window = new Shell(display);
			new DeviceInfoView().createPartControl(window);
			Link about = first(window, Link.class);
			assertNotNull(about);

			final String[] text = { null };
			final boolean[] logo = { false };
			// Runs once after 500 ms in whichever event loop is running. It skips the main window
			// and every shell without a StyledText, records the text and whether any label has an
			// image, then closes the dialog so that notifyListeners can return.
			display.timerExec(500, () -> {
				for (Shell shell : display.getShells()) {
					StyledText styled = first(shell, StyledText.class);
					if (shell != window && styled != null) {
						text[0] = styled.getText();
						for (Label label : all(shell, Label.class)) {
							logo[0] |= label.getImage() != null;
						}
						shell.close();
					}
				}
			});
			about.notifyListeners(SWT.Selection, null); // returns when the dialog is closed
			// If the click opened no dialog, the timer has not run yet. This loop dispatches
			// events for up to 5 s, sleeping 10 ms when idle, so the timer can run; a still-null
			// text then fails the assert.
			long end = System.currentTimeMillis() + 5000;
			while (text[0] == null && System.currentTimeMillis() < end) {
				if (!display.readAndDispatch()) {
					Thread.sleep(10);
				}
			}
			assertNotNull("no About dialog", text[0]);
			assertTrue(text[0], text[0].contains(AboutDialog.version));
			assertTrue("no logo", logo[0]);
			window.dispose();
		} finally {
			display.dispose();
		}
	}

	/**
	 * Returns the first match in depth-first order, root included, or null when there is none. The
	 * timer uses that null to skip shells that are not the dialog.
	 */
	private static <T extends Control> T first(Control root, Class<T> type) {
		List<T> found = all(root, type);
		return found.isEmpty() ? null : found.get(0);
	}

	private static <T extends Control> List<T> all(Control root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}
}
