/*
 * Builds an Eclipse view with three collapsible form sections (GPRS/modem options, SIM 1 and SIM
 * 2) and keeps its widgets in two-way sync with parameters held by the ModelManager singleton.
 * Each edit is written straight into the matching Parameter, whose state flag is set to UNSYNC,
 * and the widget's MyControlDecoration is given the same state. Text fields are committed on focus
 * loss and validated on every change, with invalid text shown on a coloured background. In the
 * other direction, propertyChange copies every parameter's value and state back into the widgets
 * on the UI thread whenever a "model" event arrives. createPartControl registers for those events
 * and then asks for an initial notification, so the form is filled as soon as it is built; dispose
 * removes the registration.
 */
package rcp.terminalconfiguration.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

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
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wb.swt.ResourceManager;

import rcp.terminalconfiguration.model.ConcurrentFlag;
import rcp.terminalconfiguration.model.IWRXCommandKey;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;

/**
 * Implements PropertyChangeListener so ModelManager can push "model" events to propertyChange,
 * which is the only path by which model values reach the widgets.
 */
public class SimSettingsView extends ViewPart implements PropertyChangeListener {
	/**
	 * Creates every form widget in this view and owns the colours it allocates for them; it is
	 * built against the default display when the view object is constructed and released in
	 * dispose.
	 */
	private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());
	/**
	 * Background given to any text field whose content fails Parameter.isValid. All modify
	 * listeners share this one instance, which this view owns and frees in dispose; setting a
	 * background of null restores the default.
	 */
	private Color invalidColor = new Color(Display.getCurrent(), 255, 182, 193);
	/**
	 * Each input widget below is paired with a MyControlDecoration. The decoration is handed the
	 * parameter's ConcurrentFlag state both when the user edits the widget (UNSYNC) and when
	 * propertyChange refreshes it from the model.
	 */
	private Text textSim1GprsName;
	private MyControlDecoration textSim1GprsNameCD;
	private Text textSim1GprsPassw;
	private MyControlDecoration textSim1GprsPasswCD;
	private Text textSim1GprsApn;
	private MyControlDecoration textSim1GprsApnCD;
	private Text textSim1Pin;
	private MyControlDecoration textSim1PinCD;

	/**
	 * SIM 2 text fields and decorations; these mirror the SIM 1 fields above, but with the SIM2_*
	 * and ADMIN_PIN_SIM2 keys.
	 */
	private Text textSim2Pin;
	private MyControlDecoration textSim2PinCD;
	private Text textSim2GprsName;
	private MyControlDecoration textSim2GprsNameCD;
	private Text textSim2GprsPassw;
	private MyControlDecoration textSim2GprsPasswCD;
	private Text textSim2GprsApn;
	private MyControlDecoration textSim2GprsApnCD;

	/**
	 * Per-SIM session fields, the two SIM timing fields, the enable check boxes and the GPRS/3G
	 * priority combos, each with its decoration.
	 */
	private Text textSim1GprsSession;
	private MyControlDecoration textSim1GprsSessionCD;
	private Text textSim2GprsSession;
	private MyControlDecoration textSim2GprsSessionCD;
	private Text textMainSimTime;
	private MyControlDecoration textMainSimTimeCD;
	private Text textSimSwitchTime;
	private MyControlDecoration textSimSwitchTimeCD;
	private Button btnSim1Enable;
	private MyControlDecoration btnSim1EnableCD;
	private Combo comboSim1Prio;
	private MyControlDecoration comboSim1PrioCD;
	private Button btnSim2Enable;
	private MyControlDecoration btnSim2EnableCD;
	private Combo comboSim2Prio;
	private MyControlDecoration comboSim2PrioCD;
	private Combo comboGprsSessionTime;
	private MyControlDecoration comboGprsSessionTimeCD;
	/**
	 * 3G priority captions and combos. Their decorations are created only after each combo's
	 * selection listener is attached; they exist before any user selection can reach the listener.
	 */
	private Label lblprio_3G_1;
	private Label lblprio_3G_2;
	private Combo comboPrio_3G_1;
	private Combo comboPrio_3G_2;
	private MyControlDecoration comboPrio_3G_1_CD;
	private MyControlDecoration comboPrio_3G_2_CD;
	/**
	 * Caption and six check boxes for the band mask. Each box maps to one bit of the
	 * SELECT_NBAND_MODEM raw value; their enabled state follows param.isEnabled() in
	 * propertyChange, and no decoration is attached to them.
	 */
	private Label label_8;
	private Button button_1;
	private Button button_2;
	private Button button_3;
	private Button button_4;
	private Button button_5;
	private Button button_6;

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	@Override
	public void dispose()
	{
		// The colour is allocated eagerly in the field initialiser, so this null check only guards
		// against a failed allocation.
		if(invalidColor != null)
			invalidColor.dispose();
		// Disposing the toolkit releases the colours and resources it created for the form
		// widgets.
		formToolkit.dispose();
		// Without this removal, later model events would run propertyChange against disposed
		// widgets. The key must match the "model" key used at registration.
		ModelManager.INSTANCE.removePropertyChangeListener("model", this);

		// The superclass disposal runs last, after this view's own resources and its listener are
		// released.
		super.dispose();
	}	

	/*
	 * Create contents of the view part.
	 */
	@Override
	public void createPartControl(Composite parent) {

		// A FillLayout container gives the single scrolled form all the space of the view part.
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new FillLayout(SWT.HORIZONTAL));

		// The scrolled form supplies scroll bars when the three sections together are taller than
		// the view.
		ScrolledForm scrolledForm = formToolkit.createScrolledForm(container);
		formToolkit.paintBordersFor(scrolledForm);
		scrolledForm.setText(Messages.SimSettingsView_0);
		Composite body = scrolledForm.getBody();
		formToolkit.decorateFormHeading(scrolledForm.getForm());
		formToolkit.paintBordersFor(body);

		// A one-column grid stacks the three sections vertically in creation order: GPRS, SIM 1,
		// SIM 2.
		scrolledForm.getBody().setLayout(new GridLayout(1, false));

		// TWISTIE lets the user collapse the section; TITLE_BAR draws its heading.
		Section sctnGprs = formToolkit.createSection(scrolledForm.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sctnGprs.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		formToolkit.paintBordersFor(sctnGprs);
		sctnGprs.setText(Messages.SimSettingsView_49);
		sctnGprs.setExpanded(true);

		Composite composite_2 = formToolkit.createComposite(sctnGprs, SWT.NONE);
		formToolkit.paintBordersFor(composite_2);
		sctnGprs.setClient(composite_2);
		// Every section client uses four columns: info icon, caption, input and trailing label.
		// Anonymous empty Labels fill unused cells so that each control lands in its column.
		// Removing or adding a single control therefore shifts every later control in that section
		// by one cell.
		GridLayout gl_composite_2 = new GridLayout(4, false);
		gl_composite_2.horizontalSpacing = 10;
		composite_2.setLayout(gl_composite_2);
		// Fills column one of this row, which has no info icon.
		new Label(composite_2, SWT.NONE);

		Label label_6 = formToolkit.createLabel(composite_2, Messages.SimSettingsView_50, SWT.NONE);
		label_6.setToolTipText("");
		// GridLayout recomputes child bounds on every layout pass, so these fixed bounds are
		// overwritten and have no lasting effect.
		label_6.setBounds(0, 0, 62, 17);

		// READ_ONLY means the user can only pick one of the listed items, so after a user
		// selection the index is within 0 to 7.
		comboGprsSessionTime = new Combo(composite_2, SWT.READ_ONLY);
		comboGprsSessionTimeCD = new MyControlDecoration(comboGprsSessionTime, SWT.TOP | SWT.LEFT);
		// Stores the selected index, not the item text, as the parameter value. For example,
		// choosing the third item stores "2". propertyChange later feeds that number back into
		// select().
		comboGprsSessionTime.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_TIME);
				// The parameter may be missing from the current model; in that case the selection
				// stays in the widget only and nothing is marked for sync.
				if(param != null && comboGprsSessionTime != null) {
					param.setValue(Integer.toString(comboGprsSessionTime.getSelectionIndex()));
					// Marks both the model parameter and the widget's decoration as UNSYNC, so the
					// pending change is visible until a model event brings a new state.
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					comboGprsSessionTimeCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		GridData gd_comboGprsSessionTime = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_comboGprsSessionTime.widthHint = 130;
		comboGprsSessionTime.setLayoutData(gd_comboGprsSessionTime);
		// Item order defines the stored values 0 to 7. Reordering or inserting items would change
		// the meaning of values already in the model.
		comboGprsSessionTime.setItems(new String[] {Messages.SimSettingsView_7, Messages.SimSettingsView_8, Messages.SimSettingsView_10, Messages.SimSettingsView_11, Messages.SimSettingsView_14, Messages.SimSettingsView_15, Messages.SimSettingsView_18, Messages.SimSettingsView_19});
		formToolkit.adapt(comboGprsSessionTime);
		formToolkit.paintBordersFor(comboGprsSessionTime);
		new Label(composite_2, SWT.NONE);

		Label lblNewLabel_9 = formToolkit.createLabel(composite_2, Messages.SimSettingsView_lblNewLabel_9_text, SWT.NONE);
		// Clicking the info icon opens the help text in a popup on the parent shell; the mouse-up
		// event is used, not hover.
		lblNewLabel_9.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {

				// parent is the createPartControl argument captured by this inner class, so the
				// popup is owned by the view's shell.
				ControlUtils.showTooltip(parent.getShell(), Messages.SimSettingsView_lblNewLabel_9_toolTipText);

			}
		});
		lblNewLabel_9.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		Label lblSim_1 = formToolkit.createLabel(composite_2, Messages.SimSettingsView_53, SWT.NONE);
		lblSim_1.setToolTipText("");

		// Text field for the WS_TIME_SIM_M parameter; its trailing unit label follows after the
		// listeners.
		textSimSwitchTime = formToolkit.createText(composite_2, "", SWT.NONE);
		textSimSwitchTimeCD = new MyControlDecoration(textSimSwitchTime, SWT.TOP | SWT.LEFT);
		// Commits on focus loss rather than per keystroke. Comparing against the model value means
		// that tabbing through an unchanged field does not mark it UNSYNC. When the model value is
		// null, equals() is false, so any text, including a default shown by propertyChange, gets
		// written on the first focus loss.
		textSimSwitchTime.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_TIME_SIM_M);

				if(param != null && textSimSwitchTime != null && !textSimSwitchTime.getText().equals(param.getValue())) {
					// The text is written even when isValid rejected it; validation only drives
					// the background colour.
					param.setValue(textSimSwitchTime.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSimSwitchTimeCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		// Validates only, on every change, and never writes to the model. SWT also fires this
		// listener when propertyChange calls setText, so colours are refreshed after each model
		// update as well.
		textSimSwitchTime.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_TIME_SIM_M);
				if(param != null && textSimSwitchTime != null) {

					boolean result = param.isValid(textSimSwitchTime.getText());

					if(!result) {
						textSimSwitchTime.setBackground(invalidColor);
					}
					else {
						// A null background restores the platform default once the text is valid
						// again.
						textSimSwitchTime.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSimSwitchTime = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		// A fixed width hint keeps all text inputs the same width, 250, regardless of content;
		// combos use 130.
		gd_textSimSwitchTime.widthHint = 250;
		textSimSwitchTime.setLayoutData(gd_textSimSwitchTime);
		formToolkit.createLabel(composite_2, Messages.SimSettingsView_56, SWT.NONE);

		Label lblNewLabel_10 = formToolkit.createLabel(composite_2, Messages.SimSettingsView_lblNewLabel_10_text, SWT.NONE);
		lblNewLabel_10.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {

				ControlUtils.showTooltip(parent.getShell(), Messages.SimSettingsView_lblNewLabel_10_toolTipText);

			}
		});
		lblNewLabel_10.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		Label label_7 = formToolkit.createLabel(composite_2, Messages.SimSettingsView_57, SWT.NONE);
		label_7.setToolTipText("");

		// Same focus-commit and modify-validate pattern as the switch time field, bound to
		// WS_TIME_SIM_N; propertyChange shows "15" here when the model value is null.
		textMainSimTime = formToolkit.createText(composite_2, "", SWT.NONE);
		textMainSimTimeCD = new MyControlDecoration(textMainSimTime, SWT.TOP | SWT.LEFT);
		textMainSimTime.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_TIME_SIM_N);

				if(param != null && textMainSimTime != null && !textMainSimTime.getText().equals(param.getValue())) {
					param.setValue(textMainSimTime.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textMainSimTimeCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		textMainSimTime.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_TIME_SIM_N);
				if(param != null && textMainSimTime != null) {

					boolean result = param.isValid(textMainSimTime.getText());

					if(!result) {
						textMainSimTime.setBackground(invalidColor);
					}
					else {
						textMainSimTime.setBackground(null);
					}
				}
			}
		});

		GridData gd_textMainSimTime = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textMainSimTime.widthHint = 250;
		textMainSimTime.setLayoutData(gd_textMainSimTime);
		formToolkit.createLabel(composite_2, Messages.SimSettingsView_60, SWT.NONE);
		// Fills column one of the band row, which has no info icon.
		new Label(composite_2, SWT.NONE);

		// label_8 is kept as a field because propertyChange enables and disables it together with
		// the six band boxes.
		label_8 = new Label(composite_2, SWT.NONE);
		formToolkit.adapt(label_8, true, true);
		label_8.setText(Messages.SimSettingsView_label_8_text);

		// A nested six-column grid puts all six band boxes on one row, in column three of the
		// outer grid.
		Composite composite_3 = new Composite(composite_2, SWT.NONE);
		formToolkit.adapt(composite_3);
		formToolkit.paintBordersFor(composite_3);
		composite_3.setLayout(new GridLayout(6, false));

		// Every band box calls updateBand, which rereads all six boxes rather than just the
		// clicked one, so the written mask always reflects the full set of boxes.
		button_1 = new Button(composite_3, SWT.CHECK);
		button_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateBand(parent);
			}
		});
		formToolkit.adapt(button_1, true, true);
		button_1.setText(Messages.SimSettingsView_31);

		button_2 = new Button(composite_3, SWT.CHECK);
		button_2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateBand(parent);
			}
		});
		formToolkit.adapt(button_2, true, true);
		button_2.setText(Messages.SimSettingsView_32);

		button_3 = new Button(composite_3, SWT.CHECK);
		button_3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateBand(parent);
			}
		});
		formToolkit.adapt(button_3, true, true);
		button_3.setText(Messages.SimSettingsView_34);

		button_4 = new Button(composite_3, SWT.CHECK);
		button_4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateBand(parent);
			}
		});
		formToolkit.adapt(button_4, true, true);
		button_4.setText(Messages.SimSettingsView_35);

		button_5 = new Button(composite_3, SWT.CHECK);
		button_5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateBand(parent);
			}
		});
		formToolkit.adapt(button_5, true, true);
		button_5.setText(Messages.SimSettingsView_38);

		button_6 = new Button(composite_3, SWT.CHECK);
		button_6.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateBand(parent);
			}
		});
		formToolkit.adapt(button_6, true, true);
		button_6.setText(Messages.SimSettingsView_39);
		// Fills column four so the band row is complete and the section's grid stays aligned.
		new Label(composite_2, SWT.NONE);

		// SIM 1 section, with the same four-column grid as the GPRS section.
		Section sctnSim = formToolkit.createSection(scrolledForm.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sctnSim.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(sctnSim);
		sctnSim.setText(Messages.SimSettingsView_1);
		sctnSim.setExpanded(true);

		Composite composite = formToolkit.createComposite(sctnSim, SWT.NONE);
		formToolkit.paintBordersFor(composite);
		sctnSim.setClient(composite);
		GridLayout gl_composite = new GridLayout(4, false);
		gl_composite.horizontalSpacing = 10;
		composite.setLayout(gl_composite);

		Label lblNewLabel_1 = formToolkit.createLabel(composite, Messages.SimSettingsView_lblNewLabel_1_text_2, SWT.NONE);
		lblNewLabel_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {

				ControlUtils.showTooltip(parent.getShell(), Messages.SimSettingsView_lblNewLabel_1_toolTipText);

			}
		});
		lblNewLabel_1.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		// Enable box for SIM1_POWER; its listener stores "1" when checked and "0" otherwise, and
		// propertyChange treats exactly 1 as checked.
		btnSim1Enable = new Button(composite, SWT.CHECK);
		btnSim1Enable.setToolTipText("");
		btnSim1EnableCD = new MyControlDecoration(btnSim1Enable, SWT.TOP | SWT.LEFT);
		btnSim1Enable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_POWER);

				if(param != null && btnSim1Enable != null) {
					// The check state is read after the click, so the value written is the new
					// state of the box.
					param.setValue(btnSim1Enable.getSelection() ? "1" : "0");
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					btnSim1EnableCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		formToolkit.adapt(btnSim1Enable, true, true);
		btnSim1Enable.setText(Messages.SimSettingsView_2);
		// Two empty cells complete the enable row, since it has neither a caption nor a trailing
		// label.
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);

		Label lblNewLabel_2 = formToolkit.createLabel(composite, Messages.SimSettingsView_lblNewLabel_2_text, SWT.NONE);
		lblNewLabel_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {

				ControlUtils.showTooltip(parent.getShell(), Messages.SimSettingsView_lblNewLabel_2_toolTipText);

			}
		});
		lblNewLabel_2.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		Label lblNewLabel = formToolkit.createLabel(composite, Messages.SimSettingsView_3, SWT.NONE);
		lblNewLabel.setToolTipText("");
		lblNewLabel.setBounds(0, 0, 60, 15);

		// Two items, so the stored SIM1_PRIO_GPRS value is "0" or "1".
		comboSim1Prio = new Combo(composite, SWT.READ_ONLY);
		comboSim1PrioCD = new MyControlDecoration(comboSim1Prio, SWT.TOP | SWT.LEFT);
		comboSim1Prio.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_PRIO_GPRS);
				if(param != null && comboSim1Prio != null) {
					param.setValue(Integer.toString(comboSim1Prio.getSelectionIndex()));
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					comboSim1PrioCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		GridData gd_comboSim1Prio = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_comboSim1Prio.widthHint = 130;
		comboSim1Prio.setLayoutData(gd_comboSim1Prio);
		// Item order fixes the stored indices 0 and 1, which propertyChange maps back with
		// select().
		comboSim1Prio.setItems(new String[] {Messages.SimSettingsView_4, Messages.SimSettingsView_5});
		formToolkit.adapt(comboSim1Prio);
		formToolkit.paintBordersFor(comboSim1Prio);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);

		Label lblPinSim = formToolkit.createLabel(composite, Messages.SimSettingsView_6, SWT.NONE);
		lblPinSim.setToolTipText("");

		// PIN field for ADMIN_PIN_SIM1; it has no trailing label, hence the two empty cells after
		// it.
		textSim1Pin = formToolkit.createText(composite, "", SWT.NONE);
		textSim1PinCD = new MyControlDecoration(textSim1Pin, SWT.TOP | SWT.LEFT);
		textSim1Pin.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_PIN_SIM1);

				// If the text equals the current model value, the parameter and decoration are
				// left in their current state.
				if(param != null && textSim1Pin != null && !textSim1Pin.getText().equals(param.getValue())) {
					param.setValue(textSim1Pin.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSim1PinCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		textSim1Pin.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_PIN_SIM1);
				if(param != null && textSim1Pin != null) {

					boolean result = param.isValid(textSim1Pin.getText());

					if(!result) {
						textSim1Pin.setBackground(invalidColor);
					}
					else {
						textSim1Pin.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSim1Pin = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSim1Pin.widthHint = 250;
		textSim1Pin.setLayoutData(gd_textSim1Pin);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);

		Label lblGprs = formToolkit.createLabel(composite, Messages.SimSettingsView_9, SWT.NONE);
		lblGprs.setToolTipText("");

		// GPRS login name for SIM 1, committed on focus loss and validated on each change.
		textSim1GprsName = formToolkit.createText(composite, "", SWT.NONE);
		textSim1GprsNameCD = new MyControlDecoration(textSim1GprsName, SWT.TOP | SWT.LEFT);
		textSim1GprsName.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_LOGIN_GPRS);

				if(param != null && textSim1GprsName != null && !textSim1GprsName.getText().equals(param.getValue())) {
					param.setValue(textSim1GprsName.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSim1GprsNameCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		textSim1GprsName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_LOGIN_GPRS);
				if(param != null && textSim1GprsName != null) {

					boolean result = param.isValid(textSim1GprsName.getText());

					if(!result) {
						textSim1GprsName.setBackground(invalidColor);
					}
					else {
						textSim1GprsName.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSim1GprsName = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSim1GprsName.widthHint = 250;
		textSim1GprsName.setLayoutData(gd_textSim1GprsName);
		formToolkit.createLabel(composite, Messages.SimSettingsView_12, SWT.NONE);
		new Label(composite, SWT.NONE);

		Label lblGprs_1 = formToolkit.createLabel(composite, Messages.SimSettingsView_13, SWT.NONE);
		lblGprs_1.setToolTipText("");

		// GPRS password for SIM 1, created as an ordinary text field; it follows the same commit
		// and validate pattern.
		textSim1GprsPassw = formToolkit.createText(composite, "", SWT.NONE);
		textSim1GprsPasswCD = new MyControlDecoration(textSim1GprsPassw, SWT.TOP | SWT.LEFT);
		textSim1GprsPassw.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_PASW_GPRS);

				if(param != null && textSim1GprsPassw != null && !textSim1GprsPassw.getText().equals(param.getValue())) {
					param.setValue(textSim1GprsPassw.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSim1GprsPasswCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		textSim1GprsPassw.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_PASW_GPRS);
				if(param != null && textSim1GprsPassw != null) {

					boolean result = param.isValid(textSim1GprsPassw.getText());

					if(!result) {
						textSim1GprsPassw.setBackground(invalidColor);
					}
					else {
						textSim1GprsPassw.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSim1GprsPassw = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSim1GprsPassw.widthHint = 250;
		textSim1GprsPassw.setLayoutData(gd_textSim1GprsPassw);
		formToolkit.createLabel(composite, Messages.SimSettingsView_16, SWT.NONE);
		new Label(composite, SWT.NONE);

		Label lblApn = formToolkit.createLabel(composite, Messages.SimSettingsView_17, SWT.NONE);
		lblApn.setToolTipText("");

		// APN for SIM 1, bound to SIM1_APN_GPRS.
		textSim1GprsApn = formToolkit.createText(composite, "", SWT.NONE);
		textSim1GprsApnCD = new MyControlDecoration(textSim1GprsApn, SWT.TOP | SWT.LEFT);
		textSim1GprsApn.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_APN_GPRS);

				if(param != null && textSim1GprsApn != null && !textSim1GprsApn.getText().equals(param.getValue())) {
					param.setValue(textSim1GprsApn.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSim1GprsApnCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		textSim1GprsApn.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_APN_GPRS);
				if(param != null && textSim1GprsApn != null) {

					boolean result = param.isValid(textSim1GprsApn.getText());

					if(!result) {
						textSim1GprsApn.setBackground(invalidColor);
					}
					else {
						textSim1GprsApn.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSim1GprsApn = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSim1GprsApn.widthHint = 250;
		textSim1GprsApn.setLayoutData(gd_textSim1GprsApn);
		formToolkit.createLabel(composite, Messages.SimSettingsView_20, SWT.NONE);

		Label lblNewLabel_3 = formToolkit.createLabel(composite, Messages.SimSettingsView_lblNewLabel_3_text_1, SWT.NONE);
		lblNewLabel_3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {

				ControlUtils.showTooltip(parent.getShell(), Messages.SimSettingsView_lblNewLabel_3_toolTipText);

			}
		});
		lblNewLabel_3.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		Label lblGprs_5 = formToolkit.createLabel(composite, Messages.SimSettingsView_21, SWT.NONE);
		lblGprs_5.setToolTipText("");

		// Session value for SIM 1; propertyChange shows "1" when the model value is null, and that
		// text is committed on the first focus loss.
		textSim1GprsSession = formToolkit.createText(composite, "", SWT.NONE);
		textSim1GprsSessionCD = new MyControlDecoration(textSim1GprsSession, SWT.TOP | SWT.LEFT);
		textSim1GprsSession.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM1);

				if(param != null && textSim1GprsSession != null && !textSim1GprsSession.getText().equals(param.getValue())) {
					param.setValue(textSim1GprsSession.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSim1GprsSessionCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		textSim1GprsSession.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM1);
				if(param != null && textSim1GprsSession != null) {

					boolean result = param.isValid(textSim1GprsSession.getText());

					if(!result) {
						textSim1GprsSession.setBackground(invalidColor);
					}
					else {
						textSim1GprsSession.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSim1GprsSession = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSim1GprsSession.widthHint = 250;
		textSim1GprsSession.setLayoutData(gd_textSim1GprsSession);
		formToolkit.createLabel(composite, Messages.SimSettingsView_24, SWT.NONE);

		Label lblNewLabel_4 = formToolkit.createLabel(composite, Messages.SimSettingsView_lblNewLabel_4_text, SWT.NONE);
		lblNewLabel_4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {

				ControlUtils.showTooltip(parent.getShell(), Messages.SimSettingsView_lblNewLabel_4_toolTipText);

			}
		});
		lblNewLabel_4.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		// Created directly and then adapted, rather than through createLabel, but it is styled by
		// the toolkit in the same way.
		lblprio_3G_1 = new Label(composite, SWT.NONE);
		lblprio_3G_1.setToolTipText("");
		formToolkit.adapt(lblprio_3G_1, true, true);
		lblprio_3G_1.setText(Messages.SimSettingsView_lblNewLabel_1_text);

		// Three items, so the stored SIM1_PRIO_3G value is "0", "1" or "2".
		comboPrio_3G_1 = new Combo(composite, SWT.READ_ONLY);
		comboPrio_3G_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_PRIO_3G);

				if(param != null && comboPrio_3G_1 != null) {
					param.setValue(Integer.toString(comboPrio_3G_1.getSelectionIndex()));
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					comboPrio_3G_1_CD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		comboPrio_3G_1.setItems(new String[] {Messages.SimSettingsView_43, Messages.SimSettingsView_59, Messages.SimSettingsView_61});
		GridData gd_comboPrio_3G_1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboPrio_3G_1.widthHint = 130;
		comboPrio_3G_1.setLayoutData(gd_comboPrio_3G_1);
		formToolkit.adapt(comboPrio_3G_1);
		formToolkit.paintBordersFor(comboPrio_3G_1);

		// Created after the combo is adapted and its borders painted, so the decoration is
		// attached to the fully configured control.
		comboPrio_3G_1_CD = new MyControlDecoration(comboPrio_3G_1, SWT.TOP | SWT.LEFT);
		new Label(composite, SWT.NONE);

		// SIM 2 section; it repeats the SIM 1 layout and listeners, but with the SIM2_* keys and
		// their own widgets.
		Section sctnSim_1 = formToolkit.createSection(scrolledForm.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sctnSim_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(sctnSim_1);
		sctnSim_1.setText(Messages.SimSettingsView_25);
		sctnSim_1.setExpanded(true);

		Composite composite_1 = formToolkit.createComposite(sctnSim_1, SWT.NONE);
		formToolkit.paintBordersFor(composite_1);
		sctnSim_1.setClient(composite_1);
		GridLayout gl_composite_1 = new GridLayout(4, false);
		gl_composite_1.horizontalSpacing = 10;
		composite_1.setLayout(gl_composite_1);

		Label lblNewLabel_5 = formToolkit.createLabel(composite_1, Messages.SimSettingsView_lblNewLabel_5_text, SWT.NONE);
		lblNewLabel_5.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {

				ControlUtils.showTooltip(parent.getShell(), Messages.SimSettingsView_lblNewLabel_5_toolTipText);

			}
		});
		lblNewLabel_5.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		btnSim2Enable = new Button(composite_1, SWT.CHECK);
		btnSim2Enable.setToolTipText("");
		btnSim2EnableCD = new MyControlDecoration(btnSim2Enable, SWT.TOP | SWT.LEFT);
		btnSim2Enable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Same "1"/"0" encoding as SIM 1, but for SIM2_POWER.
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_POWER);

				if(param != null && btnSim2Enable != null) {
					param.setValue(btnSim2Enable.getSelection() ? "1" : "0");
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					btnSim2EnableCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		// Overwritten by GridLayout on layout, just as the other fixed bounds in this view are.
		btnSim2Enable.setBounds(0, 0, 105, 22);
		formToolkit.adapt(btnSim2Enable, true, true);
		btnSim2Enable.setText(Messages.SimSettingsView_26);
		new Label(composite_1, SWT.NONE);
		new Label(composite_1, SWT.NONE);

		Label lblNewLabel_6 = formToolkit.createLabel(composite_1, Messages.SimSettingsView_lblNewLabel_6_text, SWT.NONE);
		lblNewLabel_6.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {

				ControlUtils.showTooltip(parent.getShell(), Messages.SimSettingsView_lblNewLabel_6_toolTipText);

			}
		});
		lblNewLabel_6.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		Label lblSim = formToolkit.createLabel(composite_1, Messages.SimSettingsView_27, SWT.NONE);
		lblSim.setToolTipText("");

		comboSim2Prio = new Combo(composite_1, SWT.READ_ONLY);
		comboSim2PrioCD = new MyControlDecoration(comboSim2Prio, SWT.TOP | SWT.LEFT);
		comboSim2Prio.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_PRIO_GPRS);

				if(param != null && comboSim2Prio != null) {
					param.setValue(Integer.toString(comboSim2Prio.getSelectionIndex()));
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					comboSim2PrioCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		GridData gd_comboSim2Prio = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_comboSim2Prio.widthHint = 130;
		comboSim2Prio.setLayoutData(gd_comboSim2Prio);
		// Two items, so the stored SIM2_PRIO_GPRS value is "0" or "1".
		comboSim2Prio.setItems(new String[] {Messages.SimSettingsView_28, Messages.SimSettingsView_29});
		formToolkit.adapt(comboSim2Prio);
		formToolkit.paintBordersFor(comboSim2Prio);
		new Label(composite_1, SWT.NONE);
		new Label(composite_1, SWT.NONE);

		Label lblPinSim_1 = formToolkit.createLabel(composite_1, Messages.SimSettingsView_30, SWT.NONE);
		lblPinSim_1.setToolTipText("");

		textSim2Pin = formToolkit.createText(composite_1, "", SWT.NONE);
		textSim2PinCD = new MyControlDecoration(textSim2Pin, SWT.TOP | SWT.LEFT);
		textSim2Pin.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_PIN_SIM2);

				// No write happens when the text matches the model, so the field is not flagged
				// without an edit.
				if(param != null && textSim2Pin != null && !textSim2Pin.getText().equals(param.getValue())) {
					param.setValue(textSim2Pin.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSim2PinCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		textSim2Pin.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_PIN_SIM2);
				if(param != null && textSim2Pin != null) {

					boolean result = param.isValid(textSim2Pin.getText());

					if(!result) {
						textSim2Pin.setBackground(invalidColor);
					}
					else {
						textSim2Pin.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSim2Pin = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSim2Pin.widthHint = 250;
		textSim2Pin.setLayoutData(gd_textSim2Pin);
		new Label(composite_1, SWT.NONE);
		new Label(composite_1, SWT.NONE);

		Label lblGprs_2 = formToolkit.createLabel(composite_1, Messages.SimSettingsView_33, SWT.NONE);
		lblGprs_2.setToolTipText("");

		textSim2GprsName = formToolkit.createText(composite_1, "", SWT.NONE);
		textSim2GprsNameCD = new MyControlDecoration(textSim2GprsName, SWT.TOP | SWT.LEFT);
		textSim2GprsName.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_LOGIN_GPRS);

				if(param != null && textSim2GprsName != null && !textSim2GprsName.getText().equals(param.getValue())) {
					param.setValue(textSim2GprsName.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSim2GprsNameCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		textSim2GprsName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_LOGIN_GPRS);
				if(param != null && textSim2GprsName != null) {

					boolean result = param.isValid(textSim2GprsName.getText());

					if(!result) {
						textSim2GprsName.setBackground(invalidColor);
					}
					else {
						textSim2GprsName.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSim2GprsName = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSim2GprsName.widthHint = 250;
		textSim2GprsName.setLayoutData(gd_textSim2GprsName);
		formToolkit.createLabel(composite_1, Messages.SimSettingsView_36, SWT.NONE);
		new Label(composite_1, SWT.NONE);

		Label lblGprs_3 = formToolkit.createLabel(composite_1, Messages.SimSettingsView_37, SWT.NONE);
		lblGprs_3.setToolTipText("");

		textSim2GprsPassw = formToolkit.createText(composite_1, "", SWT.NONE);
		textSim2GprsPasswCD = new MyControlDecoration(textSim2GprsPassw, SWT.TOP | SWT.LEFT);
		textSim2GprsPassw.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_PASW_GPRS);

				if(param != null && textSim2GprsPassw != null && !textSim2GprsPassw.getText().equals(param.getValue())) {
					param.setValue(textSim2GprsPassw.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSim2GprsPasswCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		textSim2GprsPassw.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_PASW_GPRS);
				if(param != null && textSim2GprsPassw != null) {

					boolean result = param.isValid(textSim2GprsPassw.getText());

					if(!result) {
						textSim2GprsPassw.setBackground(invalidColor);
					}
					else {
						textSim2GprsPassw.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSim2GprsPassw = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSim2GprsPassw.widthHint = 250;
		textSim2GprsPassw.setLayoutData(gd_textSim2GprsPassw);
		formToolkit.createLabel(composite_1, Messages.SimSettingsView_40, SWT.NONE);
		new Label(composite_1, SWT.NONE);

		Label lblApn_1 = formToolkit.createLabel(composite_1, Messages.SimSettingsView_41, SWT.NONE);
		lblApn_1.setToolTipText("");

		textSim2GprsApn = formToolkit.createText(composite_1, "", SWT.NONE);
		textSim2GprsApnCD = new MyControlDecoration(textSim2GprsApn, SWT.TOP | SWT.LEFT);
		textSim2GprsApn.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_APN_GPRS);

				// APN for SIM 2, committed only if the text differs from the model.
				if(param != null && textSim2GprsApn != null && !textSim2GprsApn.getText().equals(param.getValue())) {
					param.setValue(textSim2GprsApn.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSim2GprsApnCD.setState(ConcurrentFlag.State.UNSYNC);

				}
			}
		});

		textSim2GprsApn.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_APN_GPRS);
				if(param != null && textSim2GprsApn != null) {

					boolean result = param.isValid(textSim2GprsApn.getText());

					if(!result) {
						textSim2GprsApn.setBackground(invalidColor);
					}
					else {
						textSim2GprsApn.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSim2GprsApn = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSim2GprsApn.widthHint = 250;
		textSim2GprsApn.setLayoutData(gd_textSim2GprsApn);
		formToolkit.createLabel(composite_1, Messages.SimSettingsView_44, SWT.NONE);

		Label lblNewLabel_7 = formToolkit.createLabel(composite_1, Messages.SimSettingsView_lblNewLabel_7_text, SWT.NONE);
		lblNewLabel_7.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {

				ControlUtils.showTooltip(parent.getShell(), Messages.SimSettingsView_lblNewLabel_7_toolTipText);

			}
		});
		lblNewLabel_7.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		Label lblGprs_6 = formToolkit.createLabel(composite_1, Messages.SimSettingsView_45, SWT.NONE);
		lblGprs_6.setToolTipText("");

		textSim2GprsSession = formToolkit.createText(composite_1, "", SWT.NONE);
		textSim2GprsSessionCD = new MyControlDecoration(textSim2GprsSession, SWT.TOP | SWT.LEFT);
		textSim2GprsSession.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM2);

				// Session value for SIM 2; as with SIM 1, a null model value makes any shown text
				// differ, so it is committed on focus loss.
				if(param != null && textSim2GprsSession != null && !textSim2GprsSession.getText().equals(param.getValue())) {
					param.setValue(textSim2GprsSession.getText());
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					textSim2GprsSessionCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		textSim2GprsSession.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM2);
				if(param != null && textSim2GprsSession != null) {

					boolean result = param.isValid(textSim2GprsSession.getText());

					if(!result) {
						textSim2GprsSession.setBackground(invalidColor);
					}
					else {
						textSim2GprsSession.setBackground(null);
					}
				}
			}
		});

		GridData gd_textSim2GprsSession = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSim2GprsSession.widthHint = 250;
		textSim2GprsSession.setLayoutData(gd_textSim2GprsSession);
		formToolkit.createLabel(composite_1, Messages.SimSettingsView_48, SWT.NONE);

		Label lblNewLabel_8 = formToolkit.createLabel(composite_1, Messages.SimSettingsView_lblNewLabel_8_text, SWT.NONE);
		lblNewLabel_8.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(final MouseEvent e) {

				ControlUtils.showTooltip(parent.getShell(), Messages.SimSettingsView_lblNewLabel_8_toolTipText);

			}
		});
		lblNewLabel_8.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		lblprio_3G_2 = new Label(composite_1, SWT.NONE);
		lblprio_3G_2.setToolTipText("");
		formToolkit.adapt(lblprio_3G_2, true, true);
		lblprio_3G_2.setText(Messages.SimSettingsView_lblNewLabel_1_text_1);

		comboPrio_3G_2 = new Combo(composite_1, SWT.READ_ONLY);
		comboPrio_3G_2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_PRIO_3G);
				if(param != null && comboPrio_3G_2 != null) {
					param.setValue(Integer.toString(comboPrio_3G_2.getSelectionIndex()));
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					comboPrio_3G_2_CD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});
		// Three items; the stored SIM2_PRIO_3G value is the index, 0 to 2.
		comboPrio_3G_2.setItems(new String[] {Messages.SimSettingsView_64, Messages.SimSettingsView_65, Messages.SimSettingsView_66});
		GridData gd_combo = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_combo.widthHint = 130;
		comboPrio_3G_2.setLayoutData(gd_combo);
		formToolkit.adapt(comboPrio_3G_2);
		formToolkit.paintBordersFor(comboPrio_3G_2);

		// Decoration for the SIM 2 3G combo, created after its listener, matching the SIM 1 combo.
		comboPrio_3G_2_CD = new MyControlDecoration(comboPrio_3G_2, SWT.TOP | SWT.LEFT);
		new Label(composite_1, SWT.NONE);
		/*END Sim2 Settings Form******************************************************************/

		sctnSim.setExpanded(true);
		// The sections were already expanded when created, so these calls only repeat that state
		// before the view registers for "model" events and requests the initial notification.
		sctnSim_1.setExpanded(true);
		sctnGprs.setExpanded(true);

		/* Listen to Model changes. */
		ModelManager.INSTANCE.addPropertyChangeListener("model", this);

		/* Notify the listeners about the model initial state. */
		ModelManager.INSTANCE.notifyListeners(this,  "model");

	}
	/**
	 * Rebuilds the band mask from the six check boxes and writes it to SELECT_NBAND_MODEM. Boxes 1
	 * to 4 own bits 0, 2, 4 and 7 of byte 0, while boxes 5 and 6 own bit 3 of bytes 2 and 3. Bits
	 * that no box owns are left as they were.
	 */
	public void updateBand(Composite parent)
	{
		// If the parameter is absent, the click only changes the box and the model keeps its mask.
		Parameter param= ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SELECT_NBAND_MODEM);

		if(param != null){
			// The array is edited in place and then handed back through setRawValue. The indexing
			// below reads and writes bytes 0 to 3, so the raw value must be at least four bytes
			// long.
			byte[] value= param.getRawValue();


			if(button_1.getSelection()){
				// Sets or clears bit 0 of byte 0; the other five boxes use the same set-or-clear
				// pattern for their own bits.
				value[0] |= 1;
			}
			else{
				value[0] &= ~1;
			}

			if(button_2.getSelection()){
				// Value 4 is bit 2 of byte 0.
				value[0] |= 4;
			}
			else{
				value[0] &= ~4;
			}


			if(button_3.getSelection()){
				// Value 0x10 is bit 4 of byte 0.
				value[0] |= 0x10;
			}
			else{
				value[0] &= ~0x10;
			}



			if(button_4.getSelection()){
				// Value 0x80 is bit 7, the sign bit of the byte. The compound assignment narrows
				// back to byte, so the result is negative but correct. For example, a byte of 0x15
				// becomes 0x95, which is -107.
				value[0] |= 0x80;
			}
			else{
				// ~0x80 is the int -129; masking and narrowing back clears only bit 7. For
				// example, 0x95 becomes 0x15.
				value[0] &= ~0x80;
			}


			if(button_5.getSelection()){
				// Bit 3 of byte 2 is owned by box 5; box 6 uses bit 3 of byte 3.
				value[2] |= 8;
			}
			else{
				value[2] &= ~8;
			}


			if(button_6.getSelection()){
				value[3] |= 8;
			}
			else{
				value[3] &= ~8;
			}

			// Set to 1 as soon as any of the first four bytes is nonzero.
			byte exist_bit=0;

			// Any nonzero byte counts, including byte 1 and bits that no box controls. So with all
			// six boxes cleared, the mask still passes if other bits remain set.
			for(int i=0;i<4;i++)
			{
				if(value[i]!=0)
				{
					exist_bit=1;
					break;
				}
			}

			/* At least one band must stay selected; otherwise warn and select all. */
			if(exist_bit==0)
			{
				// The modal warning blocks until the user presses OK; only then are the boxes
				// restored.
				Shell shell = parent.getShell();
				MessageBox messageBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
				messageBox.setText(Messages.SimSettingsView_22);
				messageBox.setMessage(Messages.SimSettingsView_23);
				messageBox.open();
				// Rechecking all six boxes programmatically fires no selection events, so
				// updateBand is not re-entered.
				button_1.setSelection(true);
				button_2.setSelection(true);
				button_3.setSelection(true);
				button_4.setSelection(true);
				button_5.setSelection(true);
				button_6.setSelection(true);
				// the mask follows the boxes: every band bit is set again
				value[0] |= 1 | 4 | 0x10 | 0x80;
				value[2] |= 8;
				value[3] |= 8;
			}
			// The mask is written even when nothing changed, and the parameter is always marked
			// UNSYNC; no decoration exists for the band row.
			param.setRawValue(value);
			param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
		}

	}


	/**
	 * Nothing takes focus explicitly when the view is activated.
	 */
	@Override
	public void setFocus() {}

	/**
	 * Copies every parameter this view shows from the model into its widget, together with the
	 * parameter's sync state into the matching decoration.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Other property names are ignored, so only "model" events trigger a refresh.
		if (!evt.getPropertyName().equals("model")) {
			return;
		}

		// Widgets may only be touched on the UI thread. syncExec runs the refresh there and blocks
		// the notifying thread until it finishes, so the model is read while the caller waits.
		Display.getDefault().syncExec(new Runnable() {

			@Override
			public void run() {

				// Any exception, such as a non-numeric value reaching parseInt, ends the refresh
				// at that step; later fields keep their old content and decorations.
				try {
					// Each block looks the parameter up again. A missing parameter leaves its
					// widget and decoration untouched, which is not the same as a null value.
					Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_POWER);
					if(param != null) {
						String value = param.getValue();
						if(value != null && !value.equals("")) {
							// Only the number 1 checks the box. "0" or any other integer clears
							// it, and text that does not parse throws into the catch.
							btnSim1Enable.setSelection(Integer.parseInt(value) == 1);
						}
						else {
							btnSim1Enable.setSelection(false);
						}
						// The decoration mirrors the model's state, so a value confirmed by the
						// model replaces the UNSYNC shown after an edit.
						btnSim1EnableCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_PRIO_GPRS);
					if(param != null) {
						String value = param.getValue();
						if(value != null && !value.equals("")) {
							// The stored index is selected directly. SWT ignores an out-of-range
							// index, leaving the previous selection, and programmatic select fires
							// no selection event, so no UNSYNC is written.
							comboSim1Prio.select(Integer.parseInt(value));
						}
						else {
							// Null or empty means "no choice", shown as an empty combo rather than
							// as item 0.
							comboSim1Prio.deselectAll();
						}
						comboSim1PrioCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_PRIO_3G);
					if(param != null) { 
						String value = param.getValue();
						if(value != null && !value.equals("")) {
							comboPrio_3G_1.select(Integer.parseInt(value));
						}
						else {
							comboPrio_3G_1.deselectAll();
						}
						comboPrio_3G_1_CD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_PIN_SIM1);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							// setText fires the modify listener, so the field is revalidated and
							// recoloured against the new value.
							textSim1Pin.setText(value);	
						}
						else {
							// Only null falls back to empty here; an empty string is shown as it
							// is.
							textSim1Pin.setText("");
						}
						textSim1PinCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_LOGIN_GPRS);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textSim1GprsName.setText(value);
						}
						else {
							textSim1GprsName.setText("");
						}
						textSim1GprsNameCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_PASW_GPRS);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textSim1GprsPassw.setText(value);
						}
						else {
							textSim1GprsPassw.setText("");
						}
						textSim1GprsPasswCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM1_APN_GPRS);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textSim1GprsApn.setText(value);
						}
						else {
							textSim1GprsApn.setText("");
						}
						textSim1GprsApnCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM1);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textSim1GprsSession.setText(value);
						}
						else {
							// "1" is shown when the model has no value, but it is not written
							// back. The focus-loss listener later commits it, because null never
							// equals the text.
							textSim1GprsSession.setText("1");
						}
						textSim1GprsSessionCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_POWER);
					if(param != null) {
						String value = param.getValue();
						if(value != null && !value.equals("")) {
							// Same decoding as SIM 1: exactly 1 checks the box, and null or empty
							// clears it.
							btnSim2Enable.setSelection(Integer.parseInt(value) == 1);
						}
						else {
							btnSim2Enable.setSelection(false);
						}
						btnSim2EnableCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_PRIO_GPRS);
					if(param != null) {
						String value = param.getValue();
						if(value != null && !value.equals("")) {
							// Selects the stored SIM 2 GPRS priority index, or deselects all when
							// the value is null or empty.
							comboSim2Prio.select(Integer.parseInt(value));
						}
						else {
							comboSim2Prio.deselectAll();
						}
						comboSim2PrioCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_PRIO_3G);
					if(param != null) { 
						String value = param.getValue();
						if(value != null && !value.equals("")) {
							// Selects the stored SIM 2 3G priority index, or deselects all when
							// the value is null or empty.
							comboPrio_3G_2.select(Integer.parseInt(value));
						}
						else {
							comboPrio_3G_2.deselectAll();
						}
						comboPrio_3G_2_CD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_PIN_SIM2);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textSim2Pin.setText(value);
						}
						else {
							textSim2Pin.setText("");
						}
						textSim2PinCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_LOGIN_GPRS);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textSim2GprsName.setText(value);
						}
						else {
							textSim2GprsName.setText("");
						}
						textSim2GprsNameCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_PASW_GPRS);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textSim2GprsPassw.setText(value);
						}
						else {
							textSim2GprsPassw.setText("");
						}
						textSim2GprsPasswCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SIM2_APN_GPRS);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textSim2GprsApn.setText(value);	
						}
						else {
							textSim2GprsApn.setText("");
						}
						textSim2GprsApnCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM2);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textSim2GprsSession.setText(value);
						}
						else {
							// Display-only default for SIM 2's session field; the model stays null
							// until the user leaves the field.
							textSim2GprsSession.setText("1");
						}
						textSim2GprsSessionCD.setState(param.stateFlag.getState());
					}


					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_TIME);
					if(param != null) {
						String value = param.getValue();
						if(value != null && !value.equals("")) {
							// The stored index chooses one of the eight items; if it is out of
							// range, the previous selection stays.
							comboGprsSessionTime.select(Integer.parseInt(value));
						}
						else {
							comboGprsSessionTime.deselectAll();
						}
						comboGprsSessionTimeCD.setState(param.stateFlag.getState());
					}

					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_TIME_SIM_N);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textMainSimTime.setText(value);	
						}
						else {
							// "15" is the shown default for WS_TIME_SIM_N when the model has none;
							// it is committed only on focus loss.
							textMainSimTime.setText("15");
						}
						textMainSimTimeCD.setState(param.stateFlag.getState());
					}

					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_TIME_SIM_M);
					if(param != null) {
						String value = param.getValue();
						if(value != null) {
							textSimSwitchTime.setText(value);	
						}
						else {
							// "5" is the shown default for WS_TIME_SIM_M when the model has none;
							// like the other defaults, it is not written here.
							textSimSwitchTime.setText("5");
						}
						textSimSwitchTimeCD.setState(param.stateFlag.getState());
					}
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SELECT_NBAND_MODEM);
					if(param != null) {
						// The caption and all six boxes follow one enabled flag, so the whole band
						// row is greyed out together.
						label_8.setEnabled(param.isEnabled());
						button_1.setEnabled(param.isEnabled());
						button_2.setEnabled(param.isEnabled());
						button_3.setEnabled(param.isEnabled());
						button_4.setEnabled(param.isEnabled());
						button_5.setEnabled(param.isEnabled());
						button_6.setEnabled(param.isEnabled());

						// A null raw value leaves the boxes as they were; their enabled state has
						// already been applied.
						byte[] b_value = param.getRawValue();

						if(b_value != null) {
							// Each box shows one bit. The >> on a byte sign-extends first, but & 1
							// still isolates the bit. For example, with byte 0 equal to 0x95
							// (-107), -107 >> 7 is -1, and -1 & 1 is 1, so box 4 is checked; bits
							// 0, 2 and 4 are also set, so boxes 1 to 3 are checked too.
							button_1.setSelection((b_value[0] & 1)==1);
							button_2.setSelection(((b_value[0] >> 2)& 1)==1);
							button_3.setSelection(((b_value[0] >> 4)& 1)==1);
							button_4.setSelection(((b_value[0] >> 7) & 1)==1);
							// Boxes 5 and 6 read bit 3 of bytes 2 and 3, the same bits updateBand
							// writes, so a round trip keeps each box's state.
							button_5.setSelection(((b_value[2] >> 3)& 1)==1);
							button_6.setSelection(((b_value[3] >> 3)& 1)==1);
						}

					}
				}
				catch (Exception e) {
					/* Errors while refreshing the view are ignored. */
				}
			} 
		});
	} 
}
