/*
 * Shows the terminal's administration, Bluetooth, time and test-SMS settings in an Eclipse view,
 * taking values from the shared ModelManager model and writing user edits back to it. Each control
 * is bound to one Parameter, looked up by IWRXCommandKey, and is paired with a MyControlDecoration
 * that shows the parameter's sync state. When the user edits a control, the listener stores the
 * value, marks the parameter UNSYNC and sets the decoration to match. Model changes arrive through
 * propertyChange for the "model" property, which copies every parameter back into its control on
 * the UI thread. The widgets must exist before propertyChange runs, so createPartControl registers
 * the view as a listener only at its end, and dispose unregisters it.
 */
package rcp.terminalconfiguration.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wb.swt.ResourceManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.terminalconfiguration.controller.Controller;
import rcp.terminalconfiguration.model.ConcurrentFlag;
import rcp.terminalconfiguration.model.IWRXCommandKey;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;

/**
 * A view part that also listens to the model. The private fields hold the widgets that
 * propertyChange and updateList update after createPartControl has built them. Each field ending
 * in CD is the sync-state decoration for the control of the same name.
 */
public class AdminSettingsView extends ViewPart implements PropertyChangeListener {
	/**
	 * Used only by the admin-numbers dialog handler, to log values that the parameters reject.
	 */
	static final Logger LOG = LoggerFactory.getLogger(AdminSettingsView.class.getName());

	/**
	 * Creates and styles every form widget in the view. The view owns it, and dispose releases it.
	 */
	private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());
	/**
	 * Light pink background shown on a control whose text or choice the bound parameter rejects.
	 * It is a native resource, so dispose frees it. Listeners reset the background to the default
	 * by passing null.
	 */
	private Color invalidColor = new Color(Display.getCurrent(), 255, 182, 193);
	private Combo comboDebug;
	/**
	 * Decoration showing whether the debug level has been sent, mirroring the parameter's state
	 * flag.
	 */
	private MyControlDecoration comboDebugCD;
	private Text textRestart;
	private MyControlDecoration textRestartCD;
	/**
	 * Link that opens the dialog for the five admin numbers. updateList rewrites its text with how
	 * many of the numbers are set.
	 */
	private ImageHyperlink imageHyperlink;
	private MyControlDecoration imageHyperlinkCD;
	private Button buttonTcpDebug;
	private MyControlDecoration buttonTcpDebugCD;
	private Button buttonPermitSTK;
	private MyControlDecoration buttonPermitSTKCD;
	private Button buttonNtpEnable;
	private MyControlDecoration buttonNtpEnableCD;
	private Button buttonSummer;
	private MyControlDecoration buttonSummerCD;
	private Text textNtpHost1;
	private MyControlDecoration textNtpHost1CD;
	private MyControlDecoration textNtpHost2CD;
	private MyControlDecoration textNtpHost3CD;
	private Combo comboTimeZone;
	private MyControlDecoration comboTimeZoneCD;
	private Text textNtpHost2;
	private Text textNtpHost3;
	/**
	 * Decoration for the read-only battery field, set from SYSTEM_BATTERY's state flag.
	 */
	private MyControlDecoration txtNewTextCD;
	/**
	 * Read-only field showing SYSTEM_BATTERY. It has no listeners, so the user cannot change the
	 * value here.
	 */
	private Text txtNewText;
	/**
	 * Phone number for the test SMS. Unlike the other inputs it is not filled from the model, and
	 * it is only read when the send button is pressed.
	 */
	private Text txtTestPhone;
	/**
	 * Sends the test SMS. It stays disabled for 30 seconds after each send.
	 */
	private Button button;
	/**
	 * Bluetooth PIN input, bound to SYSTEM_BLUETOOTH_PIN with the same validate-while-typing and
	 * commit-on-focus-loss pattern as the restart field.
	 */
	private Text text;
	private MyControlDecoration textCD;
	private MyControlDecoration btnCheckButtonCD;
	/**
	 * Bluetooth power checkbox, bound to SYSTEM_BLUETOOTH_POWER as "1" or "0".
	 */
	private Button btnCheckButton;

	@Override
	public void dispose() {
		// The null check guards against the colour never having been created.
		if(invalidColor != null) 
			invalidColor.dispose();
		formToolkit.dispose();
		// Unregistering stops the model from calling propertyChange, which would otherwise write
		// into widgets that are being disposed.
		ModelManager.INSTANCE.removePropertyChangeListener("model", this); //$NON-NLS-1$
		super.dispose();
	}

	/**
	 * Builds the form with all admin setting controls and registers for model changes.
	 */
	public void createPartControl(final Composite parent) {
		// Builds four sections, each using a GridLayout that fills its cells row by row. The order
		// in which widgets are created therefore decides where they sit, and the bare `new Label`
		// calls are empty fillers that complete rows. Adding or removing a widget shifts every
		// later cell, so fillers must be adjusted to match.
		final Composite container = new Composite(parent, SWT.NONE);
		// FillLayout makes the scrolled form take up the whole view area.
		container.setLayout(new FillLayout(SWT.HORIZONTAL));

		final ScrolledForm scrolledForm = formToolkit.createScrolledForm(container);
		formToolkit.paintBordersFor(scrolledForm);
		scrolledForm.setText(Messages.AdminSettingsView_0);
		final Composite body = scrolledForm.getBody();
		formToolkit.decorateFormHeading(scrolledForm.getForm());
		formToolkit.paintBordersFor(body);
		// A single column, so the sections stack vertically and each one fills the width.
		scrolledForm.getBody().setLayout(new GridLayout(1, false));

		final Section section = formToolkit.createSection(scrolledForm.getBody(), Section.TWISTIE
				| Section.TITLE_BAR);
		section.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(section);
		section.setText(Messages.AdminSettingsView_1);

		section.setExpanded(true);

		final Composite composite = formToolkit.createComposite(section, SWT.NONE);
		formToolkit.paintBordersFor(composite);
		section.setClient(composite);
		// Four columns: info icon, caption, input, and unit text or filler.
		final GridLayout gl_composite = new GridLayout(4, false);
		gl_composite.horizontalSpacing = 10;
		composite.setLayout(gl_composite);

		// Clicking the info icon shows its help text through ControlUtils.showTooltip, anchored on
		// the parent's shell. The same pattern repeats for every info icon below.
		final Label lblNewLabel = formToolkit.createLabel(composite, Messages.AdminSettingsView_lblNewLabel_text, SWT.NONE);
		lblNewLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_lblNewLabel_toolTipText);
			}
		});
		lblNewLabel.setImage(ResourceManager
				.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		final Label label = formToolkit.createLabel(composite, Messages.AdminSettingsView_2, SWT.NONE);

		label.setToolTipText("");

		// READ_ONLY limits the choice to the four listed items. The selection index is turned into
		// a terminal level by the switch in the listener.
		comboDebug = new Combo(composite, SWT.READ_ONLY);
		// The decoration sits at the top-left of the control and reflects the parameter's sync
		// state.
		comboDebugCD = new MyControlDecoration(comboDebug, SWT.LEFT | SWT.TOP);
		comboDebug.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// The parameter is fetched from the current model on every event instead of being
				// cached, so the handler always writes to whatever model ModelManager holds at
				// that moment.
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_DIAG_LEVEL);
				if(param != null && comboDebug != null) {
					// combo index to terminal debug level
					int debugLevel = 0;
					// The mapping is not the identity. Index 2 stores level 4 and index 3 stores
					// level 3, so an entry with index 3 becomes "3". Index -1 (nothing selected)
					// falls to the default and stores 0. The reverse switch in propertyChange has
					// to stay in step with this one.
					switch(comboDebug.getSelectionIndex()) {
					case 0:
						debugLevel = 0;
						break;
					case 1:
						debugLevel = 1;
						break;
					case 2:
						debugLevel = 4;
						break;
					case 3:
						debugLevel = 3;
						break;
					default:
						debugLevel = 0;
					}
					// setValue reports whether the value was accepted. A rejected value turns the
					// combo pink, but the parameter is still marked UNSYNC on the next lines.
					boolean result = param.setValue(Integer.toString(debugLevel));
					if(!result) {
						comboDebug.setBackground(invalidColor);
					} else {
						comboDebug.setBackground(null);
					}
					// Marks the parameter as changed locally. The decoration is set to the same
					// state, so the user can see the value is pending.
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					comboDebugCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}

		});
		final GridData gd_comboDebug = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_comboDebug.widthHint = 200;
		comboDebug.setLayoutData(gd_comboDebug);
		comboDebug.setItems(new String[] {
				Messages.AdminSettingsView_3, Messages.AdminSettingsView_4,
				Messages.AdminSettingsView_5, Messages.AdminSettingsView_8 });
		formToolkit.adapt(comboDebug);
		formToolkit.paintBordersFor(comboDebug);
		// Empty fourth cell that ends the debug-level row.
		new Label(composite, SWT.NONE);

		final Label lblNewLabel_1 = formToolkit.createLabel(composite, Messages.AdminSettingsView_lblNewLabel_1_text, SWT.NONE);
		lblNewLabel_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_lblNewLabel_1_toolTipText);
			}
		});
		lblNewLabel_1.setImage(ResourceManager.getPluginImage(
				"rcp.terminalconfiguration", "icons/info-14.png")); //$NON-NLS-1$ //$NON-NLS-2$

		// Checkbox stored as "1" when checked and "0" otherwise. Its setValue result is not
		// checked.
		buttonTcpDebug = new Button(composite, SWT.CHECK);
		buttonTcpDebug.setToolTipText(""); //$NON-NLS-1$
		buttonTcpDebugCD = new MyControlDecoration(buttonTcpDebug, SWT.LEFT | SWT.TOP);
		buttonTcpDebug.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_SEND_DEBUG);
				if(param != null && buttonTcpDebug != null) {
					param.setValue(buttonTcpDebug.getSelection() ? "1" : "0");
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					buttonTcpDebugCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		// Spans three columns, so the info icon and the checkbox together fill the four-column
		// row.
		buttonTcpDebug.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
		formToolkit.adapt(buttonTcpDebug, true, true);
		buttonTcpDebug.setText(Messages.AdminSettingsView_6);

		final Label lblNewLabel_2 = formToolkit.createLabel(composite, Messages.AdminSettingsView_lblNewLabel_2_text, SWT.NONE);
		lblNewLabel_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_lblNewLabel_2_toolTipText);
			}
		});
		lblNewLabel_2.setImage(ResourceManager.getPluginImage(
				"rcp.terminalconfiguration", "icons/info-14.png"));

		final Label label_7 = formToolkit.createLabel(composite, Messages.AdminSettingsView_7, SWT.NONE);

		label_7.setToolTipText(""); //$NON-NLS-1$

		// Two listeners share the restart parameter. The modify listener only colours the field on
		// each keystroke. The focus listener commits the text when the field loses focus.
		textRestart = formToolkit.createText(composite, "", SWT.NONE);
		textRestartCD = new MyControlDecoration(textRestart, SWT.LEFT | SWT.TOP);
		textRestart.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(final FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TIME_RESTART);
				if(param != null && textRestart != null) {
					// Committing only when the text differs keeps a focus pass with no edit from
					// marking the parameter UNSYNC. If getValue returns null, equals is false, so
					// even an empty text is committed as "".
					if(!textRestart.getText().equals(param.getValue())) {
						param.setValue(textRestart.getText());
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						textRestartCD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		textRestart.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TIME_RESTART);
				if(param != null && textRestart != null) {
					// isValid checks the typed text without storing it. The pink background is the
					// only feedback while typing.
					boolean result = param.isValid(textRestart.getText());
					if(!result) {
						textRestart.setBackground(invalidColor);
					} else {
						textRestart.setBackground(null);
					}
				}
			}
		});
		final GridData gd_textRestart = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textRestart.widthHint = 250;
		textRestart.setLayoutData(gd_textRestart);

		// Unit text in the third column. The filler after it sits in the first column of the next
		// row, because the hyperlink row has no info icon.
		formToolkit.createLabel(composite, Messages.AdminSettingsView_10, SWT.NONE);
		new Label(composite, SWT.NONE);

		// The admin-numbers link occupies the second column. The two fillers after its setup
		// complete the row.
		imageHyperlink = formToolkit.createImageHyperlink(composite, SWT.NONE);
		imageHyperlinkCD = new MyControlDecoration(imageHyperlink, SWT.LEFT | SWT.TOP);
		// Opens one dialog that edits the five parameters 0x45 to 0x49 together. The link text and
		// decoration are refreshed by updateList after the dialog is confirmed.
		imageHyperlink.addHyperlinkListener(new IHyperlinkListener() {
			@Override
			public void linkExited(final HyperlinkEvent e) {
			}
			@Override
			public void linkEntered(final HyperlinkEvent e) {
			}
			@Override
			public void linkActivated(final HyperlinkEvent e) {
				// Each number defaults to "" when its parameter is missing or holds null or an
				// empty value, so the dialog never receives null strings.
				String phone1 = "", phone2 = "", phone3 = "", phone4 = "", phone5 = "";
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN1);
				if(param != null) {
					String value = param.getValue();
					if(value != null && !value.equals("")) {
						phone1 = value;
					}
				}
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN2);
				if(param != null) {
					String value = param.getValue();
					if(value != null && !value.equals("")) {
						phone2 = value;
					}
				}
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN3);
				if(param != null) {
					String value = param.getValue();
					if(value != null && !value.equals("")) {
						phone3 = value;
					}
				}
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN4);
				if(param != null) {
					String value = param.getValue();
					if(value != null && !value.equals("")) {
						phone4 = value;
					}
				}
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN5);
				if(param != null) {
					String value = param.getValue();
					if(value != null && !value.equals("")) {
						phone5 = value;
					}
				}

				// The dialog opens on the active shell. It receives the five current numbers and
				// also the five Parameter objects, fetched again from the model, any of which may
				// be null.
				FiveStringDialog dialog = new FiveStringDialog(Display.getDefault()
						.getActiveShell(), phone1, phone2, phone3, phone4, phone5,
						Messages.AdminSettingsView_21, Messages.AdminSettingsView_22,
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN1),
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN2),
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN3),
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN4),
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN5));
				final int result = dialog.open();
				// Any result but OK leaves all five parameters unchanged.
				if(result == Window.OK) {
					// The finally block runs updateList even if a setValue throws, so the link
					// count and decoration always reflect what was actually stored.
					try {
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN1);
						if(param != null) {
							// A parameter that is null is skipped. A value that setValue rejects
							// is logged between two message parts, and the remaining numbers are
							// still written.
							if(!param.setValue(dialog.getString1()))
								LOG.error(Messages.AdminSettingsView_12 + dialog.getString1()
										+ Messages.AdminSettingsView_13);
						}
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN2);
						if(param != null) {
							if(!param.setValue(dialog.getString2()))
								LOG.error(Messages.AdminSettingsView_14 + dialog.getString2()
										+ Messages.AdminSettingsView_15);
						}
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN3);
						if(param != null) {
							if(!param.setValue(dialog.getString3()))
								LOG.error(Messages.AdminSettingsView_16 + dialog.getString3()
										+ Messages.AdminSettingsView_17);
						}
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN4);
						if(param != null) {
							if(!param.setValue(dialog.getString4()))
								LOG.error(Messages.AdminSettingsView_18 + dialog.getString4()
										+ Messages.AdminSettingsView_19);
						}
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN5);
						if(param != null) {
							if(!param.setValue(dialog.getString5()))
								LOG.error(Messages.AdminSettingsView_20 + dialog.getString5()
										+ Messages.AdminSettingsView_23);
						}
					} finally {
						updateList();
					}
				}
			}
		});
		// The telephone icon, with a fixed link caption that updateList replaces with the count.
		imageHyperlink.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/16x16/telephone.png"));
		formToolkit.paintBordersFor(imageHyperlink);
		imageHyperlink.setText(Messages.AdminSettingsView_25);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);

		// Info icon with no caption. Its help text is only reachable by clicking it.
		final Label label_3 = formToolkit.createLabel(composite, "", SWT.NONE);
		label_3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_24);
			}
		});
		label_3.setImage(ResourceManager
				.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		formToolkit.createLabel(composite, Messages.AdminSettingsView_label_1_text_1, SWT.NONE);

		// Created with placeholder text that is cleared right after. It is read-only and gets its
		// value from SYSTEM_BATTERY in propertyChange.
		txtNewText = formToolkit.createText(composite, "New Text", SWT.NONE);
		txtNewTextCD = new MyControlDecoration(txtNewText, SWT.LEFT | SWT.TOP);
		final GridData gd_txtNewText = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_txtNewText.widthHint = 250;
		txtNewText.setLayoutData(gd_txtNewText);
		txtNewText.setEditable(false);
		txtNewText.setText(""); //$NON-NLS-1$

		formToolkit.createLabel(composite, Messages.AdminSettingsView_label_2_text_1, SWT.NONE);
		final Label label_i = formToolkit.createLabel(composite, "", SWT.NONE);
		label_i.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_33);
			}
		});
		label_i.setImage(ResourceManager
				.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		// STK permission checkbox, stored as "1" or "0" in SYSTEM_PERMIT_STK.
		buttonPermitSTK = new Button(composite, SWT.CHECK);
		buttonPermitSTK.setToolTipText(""); //$NON-NLS-1$
		buttonPermitSTKCD = new MyControlDecoration(buttonPermitSTK, SWT.LEFT | SWT.TOP);
		buttonPermitSTK.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PERMIT_STK);
				if(param != null && buttonPermitSTK != null) {
					param.setValue(buttonPermitSTK.getSelection() ? "1" : "0");
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					buttonPermitSTKCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		buttonPermitSTK.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
		formToolkit.adapt(buttonPermitSTK, true, true);
		buttonPermitSTK.setText(Messages.AdminSettingsView_32);

		// The Bluetooth section uses its own four-column grid.
		final Section sctnBluetooth = formToolkit.createSection(scrolledForm.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sctnBluetooth.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(sctnBluetooth);
		sctnBluetooth.setText(Messages.AdminSettingsView_sctnBluetooth_text);

		sctnBluetooth.setExpanded(true);

		final Composite compos_bt = formToolkit.createComposite(sctnBluetooth, SWT.NONE);
		formToolkit.paintBordersFor(compos_bt);
		sctnBluetooth.setClient(compos_bt);
		final GridLayout gl_compos_bt = new GridLayout(4, false);
		gl_compos_bt.horizontalSpacing = 10;
		compos_bt.setLayout(gl_compos_bt);

		final Label label_info = formToolkit.createLabel(compos_bt, "", SWT.NONE);
		label_info.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_34);
			}
		});
		label_info.setImage(ResourceManager
				.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		// Bluetooth power checkbox. It is adapted to the form style before its listener is
		// attached.
		btnCheckButton = new Button(compos_bt, SWT.CHECK);
		btnCheckButtonCD = new MyControlDecoration(btnCheckButton, SWT.LEFT | SWT.TOP);
		formToolkit.adapt(btnCheckButton, true, true);
		btnCheckButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_BLUETOOTH_POWER);
				if(param != null && btnCheckButton != null) {
					param.setValue(btnCheckButton.getSelection() ? "1" : "0");
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					btnCheckButtonCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		btnCheckButton.setText(Messages.AdminSettingsView_btnCheckButton_text);
		// Three fillers: two end the first row after the icon and checkbox, and the third sits
		// under the info icon so the PIN row starts in the second column.
		new Label(compos_bt, SWT.NONE);
		new Label(compos_bt, SWT.NONE);
		new Label(compos_bt, SWT.NONE);

		final Label lblPin = new Label(compos_bt, SWT.NONE);
		formToolkit.adapt(lblPin, true, true);
		lblPin.setText(Messages.AdminSettingsView_lblPin_text);

		// Placeholder text is cleared immediately. propertyChange fills the field from
		// SYSTEM_BLUETOOTH_PIN.
		text = formToolkit.createText(compos_bt, "New Text", SWT.NONE);
		textCD = new MyControlDecoration(text, SWT.LEFT | SWT.TOP);
		final GridData gd_text_ = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_text_.widthHint = 250;
		text.setLayoutData(gd_text_);
		text.setText(""); //$NON-NLS-1$
		text.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(final FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_BLUETOOTH_PIN);
				if(param != null && text != null) {
					// A null stored PIN makes equals false, so losing focus commits the field's
					// text even when it is empty.
					if(!text.getText().equals(param.getValue())) {
						param.setValue(text.getText());
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						textCD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_BLUETOOTH_PIN);
				if(param != null && text != null)
				{
					boolean result = param.isValid(text.getText());
					if(!result) {
						text.setBackground(invalidColor);
					} else {
						text.setBackground(null);
					}
				}
			}
		});

		// Hint text in the fourth column of the PIN row.
		final Label label_5 = new Label(compos_bt, SWT.NONE);
		formToolkit.adapt(label_5, true, true);
		label_5.setText(Messages.AdminSettingsView_label_5_text_1);

		final Section section_2 = formToolkit.createSection(scrolledForm.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		section_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(section_2);
		section_2.setText(Messages.WorkSettingsView_section_2_text);

		section_2.setExpanded(true);

		final Composite composite_2 = formToolkit.createComposite(section_2, SWT.NONE);
		formToolkit.paintBordersFor(composite_2);
		section_2.setClient(composite_2);
		// Five columns in this section. Row 1 is the info icon and the checkbox spanning four
		// cells; each later row starts with a filler under the icon.
		final GridLayout gl_composite_2 = new GridLayout(5, false);
		gl_composite_2.horizontalSpacing = 10;
		composite_2.setLayout(gl_composite_2);

		final Label lblNewLabel_3 = formToolkit.createLabel(composite_2, Messages.AdminSettingsView_lblNewLabel_3_text, SWT.NONE);
		lblNewLabel_3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_lblNewLabel_3_toolTipText);
			}
		});
		lblNewLabel_3.setImage(ResourceManager.getPluginImage(
				"rcp.terminalconfiguration", "icons/info-14.png"));

		// NTP checkbox stored as "1" or "0" in WS_NTP_ENABLE. It spans the four columns after the
		// info icon.
		buttonNtpEnable = new Button(composite_2, SWT.CHECK);
		buttonNtpEnable.setToolTipText(""); //$NON-NLS-1$
		buttonNtpEnableCD = new MyControlDecoration(buttonNtpEnable, SWT.LEFT | SWT.TOP);
		buttonNtpEnable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_ENABLE);
				if(param != null && buttonNtpEnable != null) {
					param.setValue(buttonNtpEnable.getSelection() ? "1" : "0");
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					buttonNtpEnableCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		buttonNtpEnable
				.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 4, 1));
		formToolkit.adapt(buttonNtpEnable, true, true);
		buttonNtpEnable.setText(Messages.WorkSettingsView_button_text);
		// First cell of the host-1 row, under the info icon.
		new Label(composite_2, SWT.NONE);

		final Label lblNtp = formToolkit.createLabel(composite_2, Messages.WorkSettingsView_lblNtp_text, SWT.NONE);

		lblNtp.setToolTipText(""); //$NON-NLS-1$

		// NTP host 1. Like the other host fields, it is validated while typing and committed when
		// it loses focus, and only if its text changed.
		textNtpHost1 = formToolkit.createText(composite_2, "", SWT.NONE);
		textNtpHost1CD = new MyControlDecoration(textNtpHost1, SWT.LEFT | SWT.TOP);
		textNtpHost1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(final FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_HOST1);
				if(param != null && textNtpHost1 != null) {
					if(!textNtpHost1.getText().equals(param.getValue())) {
						param.setValue(textNtpHost1.getText());
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						textNtpHost1CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		textNtpHost1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_HOST1);
				if(param != null && textNtpHost1 != null)
				{
					boolean result = param.isValid(textNtpHost1.getText());
					if(!result) {
						textNtpHost1.setBackground(invalidColor);
					} else {
						textNtpHost1.setBackground(null);
					}
				}
			}
		});
		final GridData gd_textNtpHost1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textNtpHost1.widthHint = 250;
		textNtpHost1.setLayoutData(gd_textNtpHost1);

		// Text after host 1. The next two fillers end this row and start the host-2 row under the
		// icon column.
		formToolkit.createLabel(composite_2, Messages.WorkSettingsView_label_7_text, SWT.NONE);
		new Label(composite_2, SWT.NONE);
		new Label(composite_2, SWT.NONE);

		formToolkit.createLabel(composite_2, Messages.AdminSettingsView_lblNtp_1_text, SWT.NONE);

		// NTP host 2. Its listeners are added in the reverse order to host 1, but they act the
		// same way.
		textNtpHost2 = formToolkit.createText(composite_2, "", SWT.NONE);
		textNtpHost2CD = new MyControlDecoration(textNtpHost2, SWT.LEFT | SWT.TOP);
		textNtpHost2.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_HOST2);
				if(param != null && textNtpHost2 != null) {
					boolean result = param.isValid(textNtpHost2.getText());
					if(!result) {
						textNtpHost2.setBackground(invalidColor);
					} else {
						textNtpHost2.setBackground(null);
					}
				}
			}
		});
		textNtpHost2.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(final FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_HOST2);
				if(param != null && textNtpHost2 != null) {
					if(!textNtpHost2.getText().equals(param.getValue())) {
						param.setValue(textNtpHost2.getText());
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						textNtpHost2CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		final GridData gd_textNtpHost2 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textNtpHost2.widthHint = 250;
		textNtpHost2.setLayoutData(gd_textNtpHost2);
		// Two fillers end the host-2 row, and the third starts the host-3 row.
		new Label(composite_2, SWT.NONE);
		new Label(composite_2, SWT.NONE);
		new Label(composite_2, SWT.NONE);

		formToolkit.createLabel(composite_2, Messages.AdminSettingsView_lblNtp_2_text, SWT.NONE);

		// NTP host 3, bound to WS_NTP_HOST3.
		textNtpHost3 = formToolkit.createText(composite_2, "", SWT.NONE);
		textNtpHost3CD = new MyControlDecoration(textNtpHost3, SWT.LEFT | SWT.TOP);
		textNtpHost3.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_HOST3);
				if(param != null && textNtpHost3 != null) {
					boolean result = param.isValid(textNtpHost3.getText());
					if(!result) {
						textNtpHost3.setBackground(invalidColor);
					} else {
						textNtpHost3.setBackground(null);
					}
				}
			}
		});
		textNtpHost3.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(final FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_HOST3);
				if(param != null && textNtpHost3 != null) {
					if(!textNtpHost3.getText().equals(param.getValue())) {
						param.setValue(textNtpHost3.getText());
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						textNtpHost3CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		final GridData gd_textNtpHost3 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textNtpHost3.widthHint = 250;
		textNtpHost3.setLayoutData(gd_textNtpHost3);
		// Two fillers end the host-3 row, and the third starts the time-zone row.
		new Label(composite_2, SWT.NONE);
		new Label(composite_2, SWT.NONE);
		new Label(composite_2, SWT.NONE);

		final Label label_9 = formToolkit.createLabel(composite_2, Messages.WorkSettingsView_label_9_text, SWT.NONE);

		label_9.setToolTipText(""); //$NON-NLS-1$

		// READ_ONLY time-zone list. Its 25 items run from UTC-12 to UTC+12 in one-hour steps,
		// which the listener relies on.
		comboTimeZone = new Combo(composite_2, SWT.READ_ONLY);
		comboTimeZoneCD = new MyControlDecoration(comboTimeZone, SWT.LEFT | SWT.TOP);
		comboTimeZone.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.TIME_ZONE);
				if(param != null && comboTimeZone != null) {
					// index 0 is UTC-12
					param.setValue(Byte.toString((byte) (comboTimeZone.getSelectionIndex() - 12)));
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					comboTimeZoneCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}

		});
		comboTimeZone.setItems(new String[] { "UTC-12", "UTC-11", "UTC-10", "UTC-9", "UTC-8",
		    "UTC-7", "UTC-6", "UTC-5", "UTC-4", "UTC-3", "UTC-2", "UTC-1", "UTC+0", "UTC+1",
		    "UTC+2", "UTC+3", "UTC+4", "UTC+5", "UTC+6", "UTC+7", "UTC+8", "UTC+9", "UTC+10",
		    "UTC+11", "UTC+12" });
		final GridData gd_comboTimeZone = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboTimeZone.widthHint = 130;
		comboTimeZone.setLayoutData(gd_comboTimeZone);
		formToolkit.adapt(comboTimeZone);
		formToolkit.paintBordersFor(comboTimeZone);
		// Two fillers end the time-zone row, and the third sits under the icon so the summer-time
		// checkbox starts in column two.
		new Label(composite_2, SWT.NONE);
		new Label(composite_2, SWT.NONE);
		new Label(composite_2, SWT.NONE);

		// Summer-time checkbox stored as "1" or "0" in GSM_TIME_SUMMER. It spans three columns,
		// and a filler takes the fifth.
		buttonSummer = new Button(composite_2, SWT.CHECK);
		buttonSummer.setToolTipText(""); //$NON-NLS-1$
		buttonSummerCD = new MyControlDecoration(buttonSummer, SWT.LEFT | SWT.TOP);
		buttonSummer.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_TIME_SUMMER);
				if(param != null && buttonSummer != null) {
					param.setValue(buttonSummer.getSelection() ? "1" : "0");
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					buttonSummerCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		buttonSummer.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
		formToolkit.adapt(buttonSummer, true, true);
		buttonSummer.setText(Messages.WorkSettingsView_button_text_1);
		new Label(composite_2, SWT.NONE);

		final Section section_3 = formToolkit.createSection(scrolledForm.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		section_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(section_3);
		section_3.setText(Messages.AdminSettingsView_11);

		section_3.setExpanded(true);

		final Composite composite_3 = formToolkit.createComposite(section_3, SWT.NONE);
		formToolkit.paintBordersFor(composite_3);
		section_3.setClient(composite_3);
		// Five columns, matching the NTP section, so the test-SMS rows line up the same way.
		final GridLayout gl_composite_3 = new GridLayout(5, false);
		gl_composite_3.horizontalSpacing = 10;
		composite_3.setLayout(gl_composite_3);

		final Label lblNewLabel_4 = formToolkit.createLabel(composite_3, Messages.AdminSettingsView_lblNewLabel_3_text, SWT.NONE);
		lblNewLabel_4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_26);
			}
		});
		lblNewLabel_4.setImage(ResourceManager.getPluginImage(
				"rcp.terminalconfiguration", "icons/info-14.png"));

		final Label lblTestNum = formToolkit.createLabel(composite_3, Messages.AdminSettingsView_31, SWT.NONE);

		lblTestNum.setToolTipText(""); //$NON-NLS-1$

		// Only the send button reads this field. No listener writes it to the model.
		txtTestPhone = formToolkit.createText(composite_3, "", SWT.NONE);
		final GridData gd_txtTestPhone = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtTestPhone.widthHint = 250;
		txtTestPhone.setLayoutData(gd_txtTestPhone);
		// Two fillers end the phone-number row, and the third sits under the icon so the button
		// starts in column two.
		new Label(composite_3, SWT.NONE);
		new Label(composite_3, SWT.NONE);
		new Label(composite_3, SWT.NONE);

		button = new Button(composite_3, SWT.NONE);
		// re-enables the button after the test command delay, unless the view is closed by then
		final Runnable timer = new Runnable() {
			@Override
			public void run() {
				if (!button.isDisposed())
					button.setEnabled(true);
			}
		};
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// An empty number does nothing. No parameter is touched and the button stays
				// enabled.
				if(!txtTestPhone.getText().isEmpty()) {
					// This parameter comes from getService() instead of getModel(), and the result
					// is used without a null check.
					Parameter parameter = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.SEND_TEST_SMS);
					parameter.setValue(txtTestPhone.getText());
					parameter.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					// The button is disabled before the command is handed to the Controller.
					// timerExec runs the re-enable Runnable on the UI thread 30000 ms (30 s)
					// later.
					button.setEnabled(false);
					button.getDisplay().timerExec(30000, timer);
					Controller.INSTANCE.setRelayConditionalCommand(parameter);
				}
			}
		});
		formToolkit.adapt(button, true, true);
		button.setText(Messages.AdminSettingsView_button_text);

		// Hint text next to the send button. The two fillers after it end the row.
		final Label label_4 = new Label(composite_3, SWT.NONE);
		formToolkit.adapt(label_4, true, true);
		label_4.setText(Messages.AdminSettingsView_label_4_text_1);
		new Label(composite_3, SWT.NONE);
		new Label(composite_3, SWT.NONE);
		section.setExpanded(true);
		section_2.setExpanded(true);
		section_3.setExpanded(true);
		// The view registers first and then requests a "model" notification, so the newly built
		// controls need not wait for a later model change to show their values.
		ModelManager.INSTANCE.addPropertyChangeListener("model", this); //$NON-NLS-1$
		ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
	}

	/**
	 * Reads the five admin-number parameters and marks the link UNSYNC if any one of them is
	 * UNSYNC, and SYNC otherwise, including when all five are missing. It must run on the UI
	 * thread because it changes widgets. linkActivated and propertyChange both end by calling it.
	 */
	private void updateList() {
		String phone1 = "", phone2 = "", phone3 = "", phone4 = "", phone5 = "";
		boolean unsync = false;
		Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN1);
		if(param != null) {
			if(param.stateFlag.getState() == ConcurrentFlag.State.UNSYNC)
				unsync = true;
			String value = param.getValue();
			if(value != null && !value.equals("")) {
				phone1 = value;
			}
		}
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN2);
		if(param != null) {
			if(param.stateFlag.getState() == ConcurrentFlag.State.UNSYNC)
				unsync = true;
			String value = param.getValue();
			if(value != null && !value.equals("")) {
				phone2 = value;
			}
		}
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN3);
		if(param != null) {
			if(param.stateFlag.getState() == ConcurrentFlag.State.UNSYNC)
				unsync = true;
			String value = param.getValue();
			if(value != null && !value.equals("")) {
				phone3 = value;
			}
		}
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN4);
		if(param != null) {
			if(param.stateFlag.getState() == ConcurrentFlag.State.UNSYNC)
				unsync = true;
			String value = param.getValue();
			if(value != null && !value.equals("")) {
				phone4 = value;
			}
		}
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_NUM_ADMIN5);
		if(param != null) {
			if(param.stateFlag.getState() == ConcurrentFlag.State.UNSYNC)
				unsync = true;
			String value = param.getValue();
			if(value != null && !value.equals("")) {
				phone5 = value;
			}
		}
		// Counts the non-empty numbers. For example, with numbers 1 and 3 set and the rest empty
		// or null, the link reads the caption followed by " (2)".
		int parameterNum = 0;
		if(!phone1.equals(""))
			parameterNum++;
		if(!phone2.equals(""))
			parameterNum++;
		if(!phone3.equals(""))
			parameterNum++;
		if(!phone4.equals(""))
			parameterNum++;
		if(!phone5.equals(""))
			parameterNum++;
		if(unsync)
			imageHyperlinkCD.setState(ConcurrentFlag.State.UNSYNC);
		else
			imageHyperlinkCD.setState(ConcurrentFlag.State.SYNC);
		imageHyperlink.setText(Messages.AdminSettingsView_41 + " (" + parameterNum + ")");
	}

	public void setFocus() {
	}

	/**
	 * Only the "model" property is handled. syncExec runs the refresh on the UI thread and blocks
	 * the notifying thread until it finishes, so the model can notify from any thread.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		if(!evt.getPropertyName().equals("model"))
			return;
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				// A single catch covers the whole refresh. An exception such as
				// NumberFormatException from a non-numeric value stops every later update,
				// including updateList, without any message. Updates made before the failure are
				// kept.
				try {
					Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TIME_RESTART);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							// setText fires the field's modify listener, so the background is
							// coloured again for the new value. It fires no focus event, so
							// nothing is committed or marked UNSYNC.
							textRestart.setText(value);
						} else {
							// When the restart value is null, the field shows "24" but the model
							// is left unchanged.
							textRestart.setText("24");
						}
						textRestartCD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_DIAG_LEVEL);
					if(param != null) {
						final String value = param.getValue();
						if(value != null && !value.equals("")) {
							// terminal debug level to combo index
							int debugLevelIndex = 0;
							// Reverse of the selection mapping: "4" selects index 2 and "3"
							// selects index 3. Any other level gives -1, which Combo.select
							// ignores, so the previous selection stays on screen.
							switch(Integer.parseInt(value)) {
							case 0:
								debugLevelIndex = 0;
								break;
							case 1:
								debugLevelIndex = 1;
								break;
							case 3:
								debugLevelIndex = 3;
								break;
							case 4:
								debugLevelIndex = 2;
								break;
							default:
								debugLevelIndex = -1;
							}
							// Setting the selection from code sends no selection event, so a
							// refresh never marks the parameter UNSYNC.
							comboDebug.select(debugLevelIndex);
						} else {
							comboDebug.deselectAll();
						}
						comboDebugCD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_SEND_DEBUG);
					if(param != null) {
						final String value = param.getValue();
						if(value != null && !value.equals("")) {
							// Only the value 1 checks the box, and any other number clears it.
							// setSelection called from code fires no selection listener.
							buttonTcpDebug.setSelection(Integer.parseInt(value) == 1);
						} else {
							buttonTcpDebug.setSelection(false);
						}
						buttonTcpDebugCD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_ENABLE);
					if(param != null) {
						final String value = param.getValue();
						if(value != null && !value.equals("")) {
							buttonNtpEnable.setSelection(Integer.parseInt(value) == 1);
						} else {
							buttonNtpEnable.setSelection(false);
						}
						buttonNtpEnableCD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_HOST1);
					if(param != null) {
						final String value = param.getValue();
						if(value != null) {
							textNtpHost1.setText(value);
						} else {
							textNtpHost1.setText("");
						}
						textNtpHost1CD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_HOST2);
					if(param != null) {
						final String value = param.getValue();
						if(value != null) {
							textNtpHost2.setText(value);
						} else {
							textNtpHost2.setText("");
						}
						textNtpHost2CD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_NTP_HOST3);
					if(param != null) {
						final String value = param.getValue();
						if(value != null) {
							textNtpHost3.setText(value);
						} else {
							textNtpHost3.setText("");
						}
						textNtpHost3CD.setState(param.stateFlag.getState());
					}
					// The battery decoration is set before the text. The field is read-only, so
					// the value only ever comes from here.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_BATTERY);
					if(param != null) {
						txtNewTextCD.setState(param.stateFlag.getState());
						String value = param.getValue();
						if(value != null) {
							txtNewText.setText(value);
						} else {
							txtNewText.setText("");
						}
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PERMIT_STK);
					if(param != null) {
						final String value = param.getValue();
						if(value != null && !value.equals("")) {
							buttonPermitSTK.setSelection(Integer.parseInt(value) == 1);
						} else {
							buttonPermitSTK.setSelection(false);
						}
						buttonPermitSTKCD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_BLUETOOTH_POWER);
					if(param != null) {
						final String value = param.getValue();
						if(value != null && !value.equals("")) {
							btnCheckButton.setSelection(Integer.parseInt(value) == 1);
						} else {
							btnCheckButton.setSelection(false);
						}
						btnCheckButtonCD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.TIME_ZONE);
					if(param != null) {
						final String value = param.getValue();
						if(value != null && !value.equals("")) {
							// "-3" selects index 9, which is "UTC-3". An offset outside -12 to 12
							// gives an index that select ignores, leaving the previous choice.
							comboTimeZone.select(Byte.parseByte(value) + 12);
						} else {
							comboTimeZone.deselectAll();
						}
						comboTimeZoneCD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_TIME_SUMMER);
					if(param != null) {
						final String value = param.getValue();
						if(value != null && !value.equals("")) {
							buttonSummer.setSelection(Integer.parseInt(value) == 1);
						} else {
							buttonSummer.setSelection(false);
						}
						buttonSummerCD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_BLUETOOTH_PIN);
					if(param != null) {
						final String value = param.getValue();
						if(value != null) {
							// As with the other text fields, setText triggers PIN validation and
							// colours the background, but does not commit the value.
							text.setText(value);
						} else {
							text.setText("");
						}
						textCD.setState(param.stateFlag.getState());
					}
					// Refreshes the admin-number link last, after every other control has been
					// filled.
					updateList();
				} catch(Exception e) {
				}
			}
		});
	}
}
