/*
 * Shows a dialog of five labelled text fields, each paired with a model parameter, and reports the
 * edited strings back through getters. The constructor stores the initial strings and parameters,
 * and createDialogArea builds the rows. Each field copies its text into its string field on every
 * edit. When focus leaves a field whose text differs from its parameter's value, the field marks
 * that parameter and its decoration as unsynchronized. While the dialog is open it listens for
 * "model" events from ModelManager and refreshes all five decorations from the parameters' flags,
 * and it stops listening in close.
 */
package rcp.terminalconfiguration.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

import rcp.terminalconfiguration.model.ConcurrentFlag;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;

/**
 * FiveStringDialog is class for displaying dialog with five string fields  
 */
public class FiveStringDialog extends Dialog implements PropertyChangeListener {

	private Text textPhone1;
	private Text textPhone2;
	private Text textPhone3;
	private Text textPhone4;
	private Text textPhone5;
	private String string1;
	private String string2;
	private String string3;
	private String string4;
	private String string5;
	private String name;
	private String example;
	/**
	 * Any of the five parameters may be null; the focus listeners skip a null parameter, and the
	 * decoration refreshes ignore the exception it causes.
	 */
	private Parameter param1;
	private Parameter param2;
	private Parameter param3;
	private Parameter param4;
	private Parameter param5;
	/**
	 * Each decoration starts in the unsynchronized state, because the MyControlDecoration
	 * constructor sets it, until a parameter flag says otherwise.
	 */
	private MyControlDecoration textPhone1CD;
	private MyControlDecoration textPhone2CD;
	private MyControlDecoration textPhone3CD;
	private MyControlDecoration textPhone4CD;
	private MyControlDecoration textPhone5CD;

	public FiveStringDialog(Shell parentShell, String string1, String string2, String string3, String string4, String string5, String name,
			String example, Parameter param1, Parameter param2, Parameter param3, Parameter param4, Parameter param5) {
		super(parentShell);
		this.string1 = string1;
		this.string2 = string2;
		this.string3 = string3;
		this.string4 = string4;
		this.string5 = string5;
		this.name = name;
		this.example = example;
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
		this.param4 = param4;
		this.param5 = param5;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// The title comes from Messages, while the label of every row shows the same name
		// argument.
		shell.setText(Messages.FiveStringDialog_0);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = (GridLayout) container.getLayout();
		gridLayout.horizontalSpacing = 10;
		// Two columns, so each label sits to the left of its text field and every label-and-field
		// pair fills one row.
		gridLayout.numColumns = 2;
		Label label = new Label(container, SWT.NONE);
		label.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false, 1, 1));
		label.setText(name);
		{
			textPhone1 = new Text(container, SWT.BORDER);
			textPhone1CD = new MyControlDecoration(textPhone1, SWT.TOP | SWT.LEFT);
			textPhone1.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					// The check only ever sets UNSYNC; a field returns to the synchronized look
					// only when a later model event reports SYNC for its parameter.
					Parameter param = param1;
					// Comparing with equals means leaving a field without changing it, or after
					// typing back the original value, leaves the flag alone.
					if (param != null && textPhone1 != null && (!textPhone1.getText().equals(param.getValue()))) {
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						textPhone1CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			});
			textPhone1.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					// The string is kept in a field rather than read from the widget, so the
					// getters still work after close has disposed the widgets.
					string1 = textPhone1.getText();
				}
			});
			textPhone1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		}

		Label label_1 = new Label(container, SWT.NONE);
		label_1.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false, 1, 1));
		label_1.setText(name);
		{
			textPhone2 = new Text(container, SWT.BORDER);
			textPhone2CD = new MyControlDecoration(textPhone2, SWT.TOP | SWT.LEFT);
			textPhone2.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					Parameter param = param2;
					if (param != null && textPhone2 != null && (!textPhone2.getText().equals(param.getValue()))) {
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						textPhone2CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			});
			textPhone2.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					string2 = textPhone2.getText();
				}
			});
			textPhone2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		}

		Label label_2 = new Label(container, SWT.NONE);
		label_2.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false, 1, 1));
		label_2.setText(name);
		{
			textPhone3 = new Text(container, SWT.BORDER);
			textPhone3CD = new MyControlDecoration(textPhone3, SWT.TOP | SWT.LEFT);
			textPhone3.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					Parameter param = param3;
					if (param != null && textPhone3 != null && (!textPhone3.getText().equals(param.getValue()))) {
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						textPhone3CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			});
			textPhone3.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					string3 = textPhone3.getText();
				}
			});
			textPhone3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		}

		Label label_3 = new Label(container, SWT.NONE);
		label_3.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false, 1, 1));
		label_3.setText(name);
		{
			textPhone4 = new Text(container, SWT.BORDER);
			textPhone4CD = new MyControlDecoration(textPhone4, SWT.TOP | SWT.LEFT);
			textPhone4.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					Parameter param = param4;
					if (param != null && textPhone4 != null && (!textPhone4.getText().equals(param.getValue()))) {
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						textPhone4CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			});
			textPhone4.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					string4 = textPhone4.getText();
				}
			});
			textPhone4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		}

		Label label_4 = new Label(container, SWT.NONE);
		label_4.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false, 1, 1));
		label_4.setText(name);
		{
			textPhone5 = new Text(container, SWT.BORDER);
			textPhone5CD = new MyControlDecoration(textPhone5, SWT.TOP | SWT.LEFT);
			textPhone5.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					Parameter param = param5;
					if (param != null && textPhone5 != null && (!textPhone5.getText().equals(param.getValue()))) {
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						textPhone5CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			});
			textPhone5.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					string5 = textPhone5.getText();
				}
			});
			textPhone5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		}

		// Text is filled only after all five listeners are attached, so each setText fires its
		// modify listener and writes the same value back into its string field.
		textPhone1.setText(string1);
		textPhone2.setText(string2);
		textPhone3.setText(string3);
		textPhone4.setText(string4);
		textPhone5.setText(string5);

		// Three empty labels pad the grid. Two fill the sixth row and one fills the first cell of
		// the seventh, so the example label lands under the text fields.
		new Label(container, SWT.NONE);

		new Label(container, SWT.NONE);

		new Label(container, SWT.NONE);

		Label labelExample = new Label(container, SWT.NONE);
		labelExample.setFont(SWTResourceManager.getFont("Droid Sans", 10, SWT.BOLD));
		labelExample.setText(example);
		
		// A null parameter makes the flag lookup throw, and the empty catch skips it, so that
		// field keeps the warning set when its decoration was created.
		Parameter param = param1;
		try {		
			textPhone1CD.setState(param.stateFlag.getState());
		} catch (Exception e) {}

		param = param2;
		try {
			textPhone2CD.setState(param.stateFlag.getState());
		} catch (Exception e) {}
		
		param = param3;
		try {
			textPhone3CD.setState(param.stateFlag.getState());
		} catch (Exception e) {}
		
		param = param4;
		try {
			textPhone4CD.setState(param.stateFlag.getState());
			} catch (Exception e) {}
		
		param = param5;
		try {
			textPhone5CD.setState(param.stateFlag.getState());
			} catch (Exception e) {}

		// Registration happens after all decorations exist, because the handler calls setState on
		// every one of them.
		ModelManager.INSTANCE.addPropertyChangeListener("model", this);

		// The container is returned with its layout already changed to two columns with 10-pixel
		// spacing.
		return container;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected Point getInitialSize() {
		// Fixed size in pixels: 722 wide by 459 high.
		return new Point(722, 459);
	}

	@Override
	public boolean close() {
		// Listener removal comes before super.close so that later model events no longer reach
		// decorations whose widgets are being disposed.
		ModelManager.INSTANCE.removePropertyChangeListener("model", this);
		return super.close();
	}

	/**
	 * Each getter returns the text as last edited, or the constructor's value if that field was
	 * never changed.
	 */
	public String getString1() {
		return string1;
	}

	public String getString2() {
		return string2;
	}

	public String getString3() {
		return string3;
	}

	public String getString4() {
		return string4;
	}

	public String getString5() {
		return string5;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Events for any other property name are ignored.
		if(!evt.getPropertyName().equals("model")) return;  //$NON-NLS-1$
		// syncExec runs the refresh on the UI thread and blocks the thread that fired the event
		// until it ends, because the decorations may only be touched from the display thread.
		Display.getDefault().syncExec(new Runnable(){
			@Override
			public void run() {
				// Same null handling as when the dialog was built: a null parameter or flag
				// throws, and the empty catch leaves that one decoration unchanged.
				Parameter param = param1;
				try {
					textPhone1CD.setState(param.stateFlag.getState());
				} catch (Exception e) {}
				
				param = param2;
				try {
					textPhone2CD.setState(param.stateFlag.getState());
				} catch (Exception e) {}
				
				param = param3;
				try {
					textPhone3CD.setState(param.stateFlag.getState());
				} catch (Exception e) {}
				
				param = param4;
				try {
					textPhone4CD.setState(param.stateFlag.getState());
				} catch (Exception e) {}
				
				param = param5;
				try {
					textPhone5CD.setState(param.stateFlag.getState());
				} catch (Exception e) {}
				
			}
		});
		
		
	}
}
