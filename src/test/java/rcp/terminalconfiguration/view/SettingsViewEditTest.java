package rcp.terminalconfiguration.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeSupport;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;
import org.junit.Test;

import rcp.terminalconfiguration.TestPlugin;
import rcp.terminalconfiguration.model.ConcurrentFlag.State;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;

/**
 * Job 6, editing in a settings view: the SIM view shows the model's "switch to other SIM" time,
 * colours an out-of-range entry, and on leaving the field puts a valid entry into the model marked
 * for writing (UNSYNC), which Write all sends. The model keeps what the boxes show when the last
 * band is unticked or the alarm type changes, and a closed view no longer listens to the model.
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

	@Test
	public void modelFollowsTheBoxesWhenTheLastBandGoesOrTheAlarmTypeChanges() {
		TestPlugin.create();
		Display display = new Display();
		try {
			Shell window = new Shell(display);
			new SimSettingsView().createPartControl(window);
			Parameter bands = ModelManager.INSTANCE.getModel().getParameter((byte) -50);
			bands.setRawValue(new byte[] { 1, 0, 0, 0 }); // B1 only
			ModelManager.INSTANCE.notifyListeners(this, "model");
			Button b1 = find(window, Button.class, Messages.SimSettingsView_31);
			b1.setSelection(false);
			Runnable enter = pressEnter(display); // on the warning that all bands are selected again
			b1.notifyListeners(SWT.Selection, new Event());
			display.timerExec(-1, enter);
			assertTrue(find(window, Button.class, Messages.SimSettingsView_38).getSelection());
			assertArrayEquals(new byte[] { (byte) 0x95, 0, 8, 8 }, bands.getRawValue());

			// by hours with hours 0 and 1 ticked, then by days of the week with no day ticked
			new AlarmOutputSettingsView().createPartControl(window);
			new AlarmSettingsView().createPartControl(window);
			int[][] typeAndMask = { { 0xB5, 0xB6 }, { 29, 30 } };
			for (int[] pair : typeAndMask) {
				ModelManager.INSTANCE.getModel().getParameter((byte) pair[0]).setValue("0");
				ModelManager.INSTANCE.getModel().getParameter((byte) pair[1]).setValue("3");
			}
			ModelManager.INSTANCE.notifyListeners(this, "model");
			for (Control view : Arrays.copyOfRange(window.getChildren(), 1, 3)) {
				Combo type = find(view, Combo.class, Messages.AlarmSettingsView_9);
				type.select(1);
				type.notifyListeners(SWT.Selection, new Event());
			}
			for (int[] pair : typeAndMask) {
				assertEquals("1", ModelManager.INSTANCE.getModel().getParameter((byte) pair[0]).getValue());
				assertEquals("0", ModelManager.INSTANCE.getModel().getParameter((byte) pair[1]).getValue());
			}
			window.dispose();
		} finally {
			display.dispose();
		}
	}

	@Test
	public void closedViewsStopListeningToTheModel() throws Exception {
		TestPlugin.create();
		Display display = new Display();
		try {
			Field field = ModelManager.class.getDeclaredField("propertyChangeSupport");
			field.setAccessible(true);
			PropertyChangeSupport listeners = (PropertyChangeSupport) field.get(ModelManager.INSTANCE);
			int before = listeners.getPropertyChangeListeners().length;
			for (ViewPart view : Arrays.asList(new DeviceInfoView(), new SerialSettingsView(), new SimSettingsView(),
					new WorkSettingsView(), new AlarmSettingsView(), new AlarmOutputSettingsView(),
					new AdminSettingsView(), new CsdSettingsView(), new ServiceSettingsView())) {
				Shell window = new Shell(display);
				view.createPartControl(window);
				window.dispose();
				view.dispose();
				assertEquals(view.getClass().getSimpleName(), before, listeners.getPropertyChangeListeners().length);
			}
		} finally {
			display.dispose();
		}
	}

	/** Presses Enter every half second, for a message box this thread opens; returns the timer. */
	private static Runnable pressEnter(Display display) {
		Runnable enter = new Runnable() {
			@Override
			public void run() {
				for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
					Event key = new Event();
					key.type = type;
					key.character = SWT.CR;
					key.keyCode = SWT.CR;
					display.post(key);
				}
				display.timerExec(500, this);
			}
		};
		display.timerExec(500, enter);
		return enter;
	}

	/** The first control of this type, in the tree under root, whose text or items hold this text. */
	private static <T extends Control> T find(Control root, Class<T> type, String text) {
		if (type.isInstance(root) && (root instanceof Button ? ((Button) root).getText().equals(text)
				: Arrays.asList(((Combo) root).getItems()).contains(text))) {
			return type.cast(root);
		}
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) {
				T found = find(child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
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
