package rcp.terminalconfiguration.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import rcp.terminalconfiguration.TestPlugin;
import rcp.terminalconfiguration.model.ConcurrentFlag.State;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;

/**
 * Job 6, editing in a settings view: the SIM view shows the model's "switch to other SIM" time,
 * colours an out-of-range entry, and on leaving the field puts a valid entry into the model marked
 * for writing (UNSYNC), which Write all sends.
 */
public class SettingsViewEditTest {

	private static final RGB INVALID = new RGB(255, 182, 193);

	@Test
	public void simViewEditGoesIntoTheModelForWriting() {
		TestPlugin.create();
		Display display = new Display();
		try {
			Shell window = new Shell(display);
			new SimSettingsView().createPartControl(window);
			Parameter switchTime = ModelManager.INSTANCE.getModel().getParameter((byte) 0x36);
			assertTrue(switchTime.setValue("20"));
			switchTime.stateFlag.setState(State.SYNC);
			ModelManager.INSTANCE.notifyListeners(this, "model");
			Text text = textAfter(window, Messages.SimSettingsView_53);
			assertEquals("20", text.getText());

			text.setText("3"); // the range is 5 - 1440 minutes
			assertEquals(INVALID, text.getBackground().getRGB());
			text.setText("45");
			assertNotEquals(INVALID, text.getBackground().getRGB());
			text.notifyListeners(SWT.FocusOut, null);
			assertEquals("45", switchTime.getValue());
			assertEquals(State.UNSYNC, switchTime.stateFlag.getState());
			window.dispose();
		} finally {
			display.dispose();
		}
	}

	/** The text field following the label with this text. */
	private static Text textAfter(Control root, String label) {
		if (root instanceof Composite) {
			Control[] children = ((Composite) root).getChildren();
			for (int i = 0; i < children.length; i++) {
				if (children[i] instanceof Label && label.equals(((Label) children[i]).getText())) {
					for (int j = i + 1; j < children.length; j++) {
						if (children[j] instanceof Text) {
							return (Text) children[j];
						}
					}
				}
				Text found = textAfter(children[i], label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
