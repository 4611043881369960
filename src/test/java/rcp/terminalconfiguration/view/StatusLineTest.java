/*
 * Builds the status-line contribution on a bare shell and finds its label by searching the widget
 * tree. It then checks that the label text follows each value written to the CONNECTION key of the
 * store that TestPlugin.create returns.
 */
package rcp.terminalconfiguration.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import rcp.terminalconfiguration.Messages;
import rcp.terminalconfiguration.StatusLineContributionArea;
import rcp.terminalconfiguration.TestPlugin;

/**
 * Job 18, the status-line indicator: it shows the stored connection kind when it is put on the
 * status line and follows every change of the CONNECTION preference.
 */
public class StatusLineTest {

	@Test
	public void indicatorFollowsTheConnectionPreference() {
		PreferenceStore store = TestPlugin.create();
		Display display = new Display();
		try {
			Shell statusLine = new Shell(display);
			new StatusLineContributionArea("rcp.terminalconfiguration.status").fill(statusLine);
			CLabel indicator = find(statusLine);
			assertNotNull(indicator);
			// Before any value is set, the label already shows the serial_local text, which is the
			// same text the table's last row expects.
			assertEquals(Messages.StatusLineContributionArea_1, indicator.getText());

			// Each row pairs a stored connection value with the label text expected for it; the
			// last row puts the store back to the kind the label started from.
			String[][] kinds = { { "m2m24_client", Messages.StatusLineContributionArea_3 },
					{ "m2m24_server", Messages.StatusLineContributionArea_5 },
					{ "serial_csd", Messages.StatusLineContributionArea_0 },
					{ "serial_local", Messages.StatusLineContributionArea_1 } };
			for (String[] kind : kinds) {
				store.setValue("CONNECTION", kind[0]);
				// The stored value is the assertion message, so a failure names the connection
				// kind whose text was wrong.
				assertEquals(kind[0], kind[1], indicator.getText());
			}
			statusLine.dispose();
		} finally {
			display.dispose();
		}
	}

	/**
	 * Depth-first, pre-order: it returns the control itself if it is a CLabel, else the first
	 * CLabel among its children in order, or null when the subtree holds none.
	 */
	private static CLabel find(Control control) {
		if (control instanceof CLabel) {
			return (CLabel) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				CLabel label = find(child);
				if (label != null) {
					return label;
				}
			}
		}
		return null;
	}
}
