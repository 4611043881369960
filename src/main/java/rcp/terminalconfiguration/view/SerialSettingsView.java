/*
 * Edits four UART settings of the shared model: baud rate, a combined parity and word-length
 * choice, stop bits, and hardware flow control. In each widget's selection listener the choice is
 * written as a string into the matching Parameter, which is then marked UNSYNC, and the widget's
 * decoration shows the same state. In the other direction, propertyChange reacts to "model" events
 * from ModelManager by reading every parameter back into its widget on the UI thread and copying
 * each parameter's state flag to its decoration. createPartControl registers the view and then
 * calls notifyListeners for the same property name, and dispose unregisters it and releases the
 * colour and toolkit.
 */
package rcp.terminalconfiguration.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.ViewPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.terminalconfiguration.model.ConcurrentFlag.State;
import rcp.terminalconfiguration.model.IWRXCommandKey;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;

public class SerialSettingsView extends ViewPart implements PropertyChangeListener {
	
	static final Logger LOG = LoggerFactory.getLogger(SerialSettingsView.class.getName());
	
	/**
	 * Owned by this view and disposed in dispose(). It adapts every widget so that it matches the
	 * form look.
	 */
	private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());
	/**
	 * An explicitly allocated SWT colour. It is not freed by the garbage collector, so it is
	 * disposed in dispose().
	 */
	private Color invalidColor = new Color(Display.getCurrent(), 255, 182, 193);

	private Combo comboBaudrate;
	private MyControlDecoration comboBaudrateCD;
	private Combo comboParityAndLength;
	/**
	 * The parity combo has two decorations, one at top-left and one at bottom-left. They let the
	 * sync state of each of its two parameters show separately.
	 */
	private MyControlDecoration comboParityAndLengthCD1;
	private MyControlDecoration comboParityAndLengthCD2;
	private Combo comboStop;
	private MyControlDecoration comboStopCD;
	private Button buttonHardwareFlow;
	private MyControlDecoration buttonHardwareFlowCD;
	
	@Override
	public void dispose() {
		if(invalidColor != null)
			invalidColor.dispose();
		formToolkit.dispose();
		// Uses the same property name as the registration in createPartControl, so model events
		// stop reaching this view once its widgets are gone.
		ModelManager.INSTANCE.removePropertyChangeListener("model", this); //$NON-NLS-1$
		
		super.dispose();
	}
	
	@Override 
	public void createPartControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new FillLayout(SWT.HORIZONTAL));
		ScrolledForm scrolledForm = formToolkit.createScrolledForm(container);
		formToolkit.paintBordersFor(scrolledForm);
		scrolledForm.setText(Messages.SerialSettingsView_3);
		Composite body = scrolledForm.getBody();
		formToolkit.decorateFormHeading(scrolledForm.getForm());
		formToolkit.paintBordersFor(body);
		scrolledForm.getBody().setLayout(new GridLayout(1, false));
		
		// A collapsible section with a title bar. It holds the two-column grid of labels and
		// inputs.
		Section section = formToolkit.createSection(scrolledForm.getBody(), Section.TWISTIE|Section.TITLE_BAR);
		section.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		formToolkit.paintBordersFor(section);
		section.setText(Messages.SerialSettingsView_0);
		section.setExpanded(true);
		
		Composite composite = formToolkit.createComposite(section, SWT.NONE);
		formToolkit.paintBordersFor(composite);
		section.setClient(composite);
		GridLayout gl_composite = new GridLayout(2, false);
		gl_composite.marginLeft = 5;
		gl_composite.horizontalSpacing = 10;
		composite.setLayout(gl_composite);
		
		Label lblNewLabel = formToolkit.createLabel(composite, Messages.SerialSettingsView_6, SWT.NONE);
		lblNewLabel.setToolTipText(""); //$NON-NLS-1$
		lblNewLabel.setBounds(0, 0, 60, 15);
		comboBaudrate = new Combo(composite, SWT.READ_ONLY);
		comboBaudrateCD = new MyControlDecoration(comboBaudrate, SWT.LEFT | SWT.TOP);
		comboBaudrate.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// find the baudrate parameter
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_BAUDRATE);
				// If the model has no such parameter, the selection changes nothing and nothing is
				// marked.
				if(param != null && comboBaudrate != null) {
					// The baud rate is stored as the visible item text, for example "9600".
					// propertyChange looks that text up again.
					param.setValue(comboBaudrate.getText());
					// Both the model flag and the decoration are set to UNSYNC, so the local
					// change shows until a later model event brings another state.
					param.stateFlag.setState(State.UNSYNC);
					comboBaudrateCD.setState(State.UNSYNC);
				}
			}
		});
		
		GridData gd_comboBaudrate = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_comboBaudrate.widthHint = 220;
		comboBaudrate.setLayoutData(gd_comboBaudrate);
		// propertyChange matches the parameter value against these exact strings.
		comboBaudrate.setItems(new String[] {"600", "1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"});
		formToolkit.adapt(comboBaudrate);
		formToolkit.paintBordersFor(comboBaudrate);
		
		Label label_1 = formToolkit.createLabel(composite, Messages.SerialSettingsView_17, SWT.NONE);
		label_1.setToolTipText(""); //$NON-NLS-1$
		comboParityAndLength = new Combo(composite, SWT.READ_ONLY);
		comboParityAndLengthCD1 = new MyControlDecoration(comboParityAndLength, SWT.LEFT | SWT.TOP);
		comboParityAndLengthCD2 = new MyControlDecoration(comboParityAndLength, SWT.LEFT | SWT.BOTTOM);
		comboParityAndLength.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// try to find both parity and length
				Parameter param1 = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_PARITY);
				Parameter param2 = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_WORD);
				if(param1 != null && param2 != null && comboParityAndLength != null) {
					// The index selects a pair of parity and word codes: index 0 gives parity "0"
					// and word "0", index 3 gives "1" and "1", and index 5 gives "1" and "2". Any
					// other index, such as -1 with no selection, matches no case and leaves both
					// values unchanged.
					int val = comboParityAndLength.getSelectionIndex();
					switch(val) {
					case 0:
						param1.setValue("0"); //$NON-NLS-1$
						param2.setValue("0"); //$NON-NLS-1$
						break;
					case 1:
						param1.setValue("1"); //$NON-NLS-1$
						param2.setValue("0"); //$NON-NLS-1$
						break;
					case 2:
						param1.setValue("2"); //$NON-NLS-1$
						param2.setValue("0"); //$NON-NLS-1$
						break;
					case 3:
						param1.setValue("1"); //$NON-NLS-1$
						param2.setValue("1"); //$NON-NLS-1$
						break;
					case 4:
						param1.setValue("2"); //$NON-NLS-1$
						param2.setValue("1"); //$NON-NLS-1$
						break;
					case 5:
						param1.setValue("1"); //$NON-NLS-1$
						param2.setValue("2"); //$NON-NLS-1$
						break;
					}
					// Both parameters and both decorations are marked UNSYNC after every
					// selection, even when only one of the codes changed.
					param1.stateFlag.setState(State.UNSYNC);
					param2.stateFlag.setState(State.UNSYNC);
					comboParityAndLengthCD1.setState(State.UNSYNC);
					comboParityAndLengthCD2.setState(State.UNSYNC);
				}
			}
		});
		GridData gd_comboParityAndLength = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_comboParityAndLength.widthHint = 220;
		comboParityAndLength.setLayoutData(gd_comboParityAndLength);
		// The item order must match the case indices in the switch above and the select calls in
		// propertyChange.
		comboParityAndLength.setItems(new String[] {Messages.SerialSettingsView_1, Messages.SerialSettingsView_2, Messages.SerialSettingsView_4, Messages.SerialSettingsView_5, Messages.SerialSettingsView_7, Messages.SerialSettingsView_8});
		formToolkit.adapt(comboParityAndLength);
		formToolkit.paintBordersFor(comboParityAndLength);
		
		Label label_2 = formToolkit.createLabel(composite, Messages.SerialSettingsView_21, SWT.NONE);
		label_2.setToolTipText(""); //$NON-NLS-1$
		comboStop = new Combo(composite, SWT.READ_ONLY);
		comboStopCD = new MyControlDecoration(comboStop, SWT.LEFT | SWT.TOP);
		comboStop.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// find the stop bits parameter
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_STOP);
				if(param != null && comboStop != null) {
					// Stop bits are stored as the item index, not its text. For example, choosing
					// "0,5" (index 1) stores "1", and propertyChange parses that back with
					// select(1).
					param.setValue(Integer.toString(comboStop.getSelectionIndex()));
					param.stateFlag.setState(State.UNSYNC);
					comboStopCD.setState(State.UNSYNC);
				}
			}
		});
		
		GridData gd_comboStop = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_comboStop.widthHint = 220;
		comboStop.setLayoutData(gd_comboStop);
		// The position of each item defines its stored code, so reordering this list changes what
		// the model receives.
		comboStop.setItems(new String[] {"1", "0,5", "2", "1,5"});
		formToolkit.adapt(comboStop);
		formToolkit.paintBordersFor(comboStop);
		
		buttonHardwareFlow = new Button(composite, SWT.CHECK);
		buttonHardwareFlow.setToolTipText(""); //$NON-NLS-1$
		buttonHardwareFlowCD = new MyControlDecoration(buttonHardwareFlow, SWT.LEFT | SWT.TOP);
		buttonHardwareFlow.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// find the hardware flow parameter
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_FLOW_CONTROL);
				if(param != null && buttonHardwareFlow != null) {
					// The flag is stored as "1" when checked and "0" otherwise.
					param.setValue(buttonHardwareFlow.getSelection()?"1":"0"); //$NON-NLS-1$ //$NON-NLS-2$
					param.stateFlag.setState(State.UNSYNC);
					buttonHardwareFlowCD.setState(State.UNSYNC);
				}
			}
		});
		// Spans both grid columns because no label sits in front of the checkbox.
		buttonHardwareFlow.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 2, 1));
		formToolkit.adapt(buttonHardwareFlow, true, true);
		buttonHardwareFlow.setText(Messages.SerialSettingsView_29);
		section.setExpanded(true);
		
		// Registers first and then triggers a notification for "model", so the widgets can be
		// filled from the model's current values.
		ModelManager.INSTANCE.addPropertyChangeListener("model", this); //$NON-NLS-1$
		ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
	}

	@Override
	public void setFocus() {
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Events for any other property name are ignored.
		if(!evt.getPropertyName().equals("model")) //$NON-NLS-1$
			return;
		
		// syncExec runs the update on the UI thread and blocks the caller until it finishes. SWT
		// widgets may only be touched from that thread, and events can come from other threads.
		Display.getDefault().syncExec(new Runnable() {

			@Override
			public void run() {
				try {
					
					// find and set baudrate
					Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_BAUDRATE);
					if(param != null) {
						String value = param.getValue();
						// A null or empty value clears the selection instead of guessing one.
						if(value == null || value.equals("")) { //$NON-NLS-1$
							comboBaudrate.deselectAll();
						}
						else {
							try {
								// indexOf needs an exact text match. For example, a value of
								// "14400" is not in the list, so it gives -1 and the first item,
								// "600", is selected.
								int idx = comboBaudrate.indexOf(value); // first try to search static list
								if(idx >= 0)
									comboBaudrate.select(idx);
								else
									comboBaudrate.select(0);
							}
							catch(Exception ex) {
								// ignored
							}
						}
						// The decoration takes whatever state the parameter holds, not only
						// UNSYNC.
						comboBaudrateCD.setState(param.stateFlag.getState());
					}
					
					// find and set stop bits
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_STOP);
					if(param != null) {
						String value = param.getValue();
						if(value == null || value.equals("")) { //$NON-NLS-1$
							comboStop.deselectAll();
						}
						else {
							// The value is used directly as the item index. A non-numeric value
							// throws NumberFormatException, which the outer catch swallows, so the
							// remaining fields are not updated in this pass. Out-of-range indices
							// are ignored by Combo.select.
							comboStop.select(Integer.parseInt(value));
						}
						comboStopCD.setState(param.stateFlag.getState());
					}

					// find and set parity and datalength
					Parameter param1 = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_WORD);
					Parameter param2 = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_PARITY);
					if(param1 != null && param2 != null) {
						String value1 = param1.getValue();
						String value2 = param2.getValue();
						if(value1 == null || value1.equals("") || value2 == null || value2.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
							comboParityAndLength.deselectAll();
						}
						else {
							// With word 0, parity 0, 1 or 2 selects items 0, 1 or 2. With word 1,
							// parity 1 or 2 selects item 3 or 4. Any other word value selects item
							// 5, so word "2" with parity "1" gives 5. Pairs that match nothing,
							// such as word 1 with parity 0, leave the selection as it was.
							int ival1 = Integer.parseInt(value1);
							int ival2 = Integer.parseInt(value2);
							if(ival1 == 0) {
								switch(ival2) {
								case 0:
									comboParityAndLength.select(0);
									break;
								case 1:
									comboParityAndLength.select(1);
									break;
								case 2:
									comboParityAndLength.select(2);
									break;
								}
							}
							else if(ival1 == 1) {
								switch(ival2) {
								case 1:
									comboParityAndLength.select(3);
									break;
								case 2:
									comboParityAndLength.select(4);
									break;
								}
							}
							else {
								comboParityAndLength.select(5);
							}
						}
						// The top decoration reflects the word-length state and the bottom one
						// reflects the parity state.
						comboParityAndLengthCD1.setState(param1.stateFlag.getState());
						comboParityAndLengthCD2.setState(param2.stateFlag.getState());
					}
					
					// find and set hardware flow
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_FLOW_CONTROL);
					if(param != null) {
						String value = param.getValue();
						if(value == null || value.equals("")) { //$NON-NLS-1$
							buttonHardwareFlow.setSelection(false);
						}
						else {
							// Only the exact value "1" checks the box, and any other non-empty
							// value unchecks it.
							buttonHardwareFlow.setSelection(value.equals("1")); //$NON-NLS-1$
						}
						buttonHardwareFlowCD.setState(param.stateFlag.getState());
					}
				}
				catch(Exception e) {
					// Do not display exceptions when model is empty
				}
			}
		});
	}
}
