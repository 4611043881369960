/*
 * Opens the PreferencesDialog without blocking on a real SWT Display and drives it as a user
 * would. Controls are found by walking the widget tree for a type and a text, text fields by the
 * label before them, and clicks are sent as Selection events. Each test makes a fresh store with
 * TestPlugin.create, then checks it after Apply, OK and the workbench advisor's postShutdown. Each
 * Display is disposed in finally so that the next test can create its own on the same thread.
 */
package rcp.terminalconfiguration.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import rcp.terminalconfiguration.ApplicationWorkbenchAdvisor;
import rcp.terminalconfiguration.TestPlugin;
import rcp.terminalconfiguration.view.PasswordDialog;

/**
 * Job 2, the Preferences dialog: it shows the stored connection settings, Apply stores the edited
 * M2M24 server settings and keeps the dialog open, and OK stores the chosen connection kind with
 * its timeout and closes it. A password typed here or in the PasswordDialog is masked, and one not
 * to be saved is cleared at exit, before the store is written.
 */
public class PreferencesDialogTest {

	@Test
	public void applyAndOkStoreTheConnectionSettings() {
		PreferenceStore store = TestPlugin.create();
		// Stored before the dialog opens so that its password field starts with this value.
		store.setValue("PASSWORD", "0000");
		Display display = new Display();
		try {
			Shell parent = new Shell(display);
			Shell shell = openPreferences(parent);

			Button serial = find(shell, Button.class, b -> b.getText().equals(Messages.PreferencesDialog_btnRadioButton_text));
			Button m2m24 = find(shell, Button.class, b -> b.getText().equals(Messages.PreferencesDialog_btnRadioButton_text_1));
			// The stored connection is serial_local, as the check after Apply confirms, so the
			// serial radio starts selected.
			assertTrue(serial.getSelection());
			assertEquals("0000", textAfter(shell, Messages.PreferencesDialog_label_text).getText());

			Group server = find(shell, Group.class, g -> g.getText().equals(Messages.PreferencesDialog_108));
			textAfter(server, Messages.PreferencesDialog_109).setText("127.0.0.1");
			textAfter(server, Messages.PreferencesDialog_110).setText("7002");
			textAfter(server, Messages.PreferencesDialog_111).setText("1234");
			textAfter(server, Messages.PreferencesDialog_112).setText("secret");
			textAfter(server, Messages.PreferencesDialog_114).setText("5000");
			// Apply writes the five server fields but leaves CONNECTION and TIMEOUT at their
			// stored values, serial_local and 2000, and the shell stays open.
			click(find(shell, Button.class, b -> b.getText().equals(Messages.PreferencesDialog_button_apply_text)));
			assertFalse(shell.isDisposed());
			assertEquals("127.0.0.1", store.getString("TCP_HOST"));
			assertEquals("7002", store.getString("TCP_PORT"));
			assertEquals("1234", store.getString("TCP_LOGIN"));
			assertEquals("secret", store.getString("TCP_PASSWORD"));
			assertEquals("5000", store.getString("TCP_TIMEOUT"));
			assertEquals("serial_local", store.getString("CONNECTION"));
			assertEquals("2000", store.getString("TIMEOUT"));

			// A programmatic setSelection neither fires events nor clears the other radio, so both
			// radios are set by hand and the click then sends the Selection the dialog reacts to.
			serial.setSelection(false);
			m2m24.setSelection(true);
			click(m2m24);
			textAfter(shell, Messages.PreferencesDialog_label_text).setText("4321");
			click(find(shell, Button.class, b -> b.getText().equals(IDialogConstants.OK_LABEL)));
			assertTrue(shell.isDisposed());
			assertEquals("m2m24_client", store.getString("CONNECTION"));
			// TIMEOUT now holds 5000, the value typed into the server group's timeout field, since
			// OK stores the chosen kind's timeout with it.
			assertEquals("5000", store.getString("TIMEOUT"));
			assertEquals("4321", store.getString("PASSWORD"));
			parent.dispose();
		} finally {
			display.dispose();
		}
	}

	@Test
	public void typedPasswordsAreMaskedAndAnUnsavedOneLeavesAtExit() {
		PreferenceStore store = TestPlugin.create();
		Display display = new Display();
		try {
			Shell parent = new Shell(display);
			Shell shell = openPreferences(parent);
			Text password = textAfter(shell, Messages.PreferencesDialog_label_text);
			// A set SWT.PASSWORD style bit means the field masks what is typed.
			assertTrue((password.getStyle() & SWT.PASSWORD) != 0);
			password.setText("4321");
			Button save = find(shell, Button.class, b -> b.getText().equals(Messages.PreferencesDialog_102));
			// With saving unticked, OK still stores the password for this session; it is cleared
			// only later, by postShutdown.
			save.setSelection(false);
			click(find(shell, Button.class, b -> b.getText().equals(IDialogConstants.OK_LABEL)));
			assertEquals("4321", store.getString("PASSWORD"));

			PasswordDialog asked = new PasswordDialog(parent);
			asked.setBlockOnOpen(false);
			asked.open();
			// Takes the first Text found in the dialog's tree.
			Text typed = find(asked.getShell(), Text.class, t -> true);
			assertTrue((typed.getStyle() & SWT.PASSWORD) != 0);
			typed.setText("5678");
			click(find(asked.getShell(), Button.class, b -> b.getText().equals(IDialogConstants.OK_LABEL)));
			assertEquals("5678", store.getString("PASSWORD")); // used for this session

			// With saving off, postShutdown empties PASSWORD, including the value typed into the
			// PasswordDialog.
			new ApplicationWorkbenchAdvisor().postShutdown();
			assertEquals("", store.getString("PASSWORD"));
			parent.dispose();
		} finally {
			display.dispose();
		}
	}

	/** Opens the Preferences dialog without blocking; returns its shell. */
	private static Shell openPreferences(Shell parent) {
		// the repository list of the hidden self-update panel needs p2 in OSGi
		PreferencesDialog dialog = new PreferencesDialog(parent) {
			@Override
			protected String[] getPaths() {
				return new String[0];
			}
		};
		// Without blocking, open returns at once, so this thread can drive the dialog's shell
		// itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog.getShell();
	}

	/** The text field in the row of the label with this text. */
	private static Text textAfter(Composite root, String label) {
		// Only the first label with this text counts. The field is the first Text after that label
		// among the label's siblings, and an AssertionError fails the test when there is none.
		Label found = find(root, Label.class, l -> label.equals(l.getText()));
		Control[] siblings = found.getParent().getChildren();
		for (int i = 0; i < siblings.length; i++) {
			if (siblings[i] == found) {
				for (int j = i + 1; j < siblings.length; j++) {
					if (siblings[j] instanceof Text) {
						return (Text) siblings[j];
					}
				}
			}
		}
		throw new AssertionError("no text field after " + label);
	}

	private static void click(Button button) {
		// Runs the Selection listeners directly with a null event; the button's own selection
		// state is not changed.
		button.notifyListeners(SWT.Selection, null);
	}

	/**
	 * Controls are checked in depth-first order with the root first. If none matches,
	 * assertNotNull with null fails the test, so the final return null is never reached.
	 */
	private static <T extends Control> T find(Composite root, Class<T> type, Predicate<T> condition) {
		List<T> all = new ArrayList<T>();
		collect(root, type, all);
		for (T control : all) {
			if (condition.test(control)) {
				return control;
			}
		}
		assertNotNull("no such " + type.getSimpleName(), null);
		return null;
	}

	private static <T extends Control> void collect(Control control, Class<T> type, List<T> all) {
		if (type.isInstance(control)) {
			all.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collect(child, type, all);
			}
		}
	}
}
