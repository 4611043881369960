/*
 * Shows a modal JFace dialog with a masked password field and one action button. The button sends
 * the controller's defaults command and then its reboot command as soon as it is clicked, separate
 * from OK and Cancel. Pressing OK stores a non-empty password in the plug-in preference store
 * under the key "PASSWORD", and an empty field leaves the stored value as it was.
 */
package rcp.terminalconfiguration.view;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import rcp.terminalconfiguration.Activator;
import rcp.terminalconfiguration.controller.Controller;

public class PasswordDialog extends Dialog {
	
	private Label label;
	private Text textPassword;
	private Button btnNewButton;

	/**
	 * Create the dialog.
	 * @param parentShell
	 */
	public PasswordDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Create contents of the dialog.
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		// Uses two columns: the label and the password field share the first row, and the action
		// button spans both columns on its own row.
		container.setLayout(new GridLayout(2, false));
		
		label = new Label(container, SWT.NONE);
		label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		label.setText(Messages.PasswordDialog_0);
		
		// SWT.PASSWORD masks the typed characters. The widget is kept in a field so okPressed can
		// read it.
		textPassword = new Text(container, SWT.BORDER | SWT.PASSWORD);
		textPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Two empty labels add a blank row between the password field and the button.
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		
		btnNewButton = new Button(container, SWT.NONE);
		btnNewButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The commands go through the controller singleton at click time, defaults first
				// and reboot second, without reading or checking the password field.
				Controller.INSTANCE.defaultsCommand();
				Controller.INSTANCE.rebootCommand();
			}
		});
		// A horizontal span of 2 centres the button across both grid columns.
		btnNewButton.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 2, 1));
		btnNewButton.setText(Messages.PasswordDialog_btnNewButton_text);
		
		// This pair of empty labels fills the row below the button in the two-column grid.
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);

		return container;
	}

	/**
	 * Create contents of the button bar.
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		return new Point(419, 161);
	}
	
	@Override
	protected void okPressed() {
		// The empty check means that clearing the field and pressing OK does not overwrite a
		// stored password with an empty one.
		if(!textPassword.getText().isEmpty()) {
			Activator.getDefault().getPreferenceStore().setValue("PASSWORD", textPassword.getText()); //$NON-NLS-1$
		}
		// The text must be read before this call, because the superclass sets the OK return code
		// and closes the dialog, which disposes its widgets.
		super.okPressed();
	}
}
