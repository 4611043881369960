/*
 * Builds an Eclipse view that edits the alarm-output, input and SMS alarm parameters held in the
 * shared ModelManager model, and offers buttons that switch the output on or off through
 * Controller. Edits are written back as strings into Parameter objects and marked UNSYNC, and a
 * MyControlDecoration next to each bound control is given that same state. Text fields recolour on
 * every keystroke according to Parameter.isValid and are stored only when focus leaves them; check
 * boxes and combos are stored as soon as they are selected. propertyChange reads the values back
 * into the widgets on the UI thread whenever a "model" event arrives, and refreshes the two
 * read-only readings on a "ping" event. createPartControl must create every widget before it
 * registers for events and requests the first refresh.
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wb.swt.ResourceManager;
import org.eclipse.wb.swt.SWTResourceManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.terminalconfiguration.controller.Controller;
import rcp.terminalconfiguration.model.ConcurrentFlag.State;
import rcp.terminalconfiguration.model.IWRXCommandKey;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;

/**
 * The view is registered under the "model" property at the end of createPartControl and
 * deregistered in dispose, so property events reach it only between those two calls.
 */
public class AlarmOutputSettingsView extends ViewPart implements PropertyChangeListener {
	/**
	 * Used by the time-field listeners, which log parse failures at debug level instead of showing
	 * them to the user.
	 */
	static final Logger LOG = LoggerFactory.getLogger(AlarmOutputSettingsView.class.getName());

	/**
	 * Creates the form, sections, labels and texts below; it is disposed in dispose, which
	 * releases the resources the toolkit allocated itself.
	 */
	private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());
	/**
	 * Background set on a field whose text fails the pattern, the parse or isValid; a field
	 * returns to its normal colour through setBackground(null). The colour is allocated on the
	 * display of the thread that constructs the view and is disposed in dispose.
	 */
	private Color invalidColor = new org.eclipse.swt.graphics.Color(Display.getCurrent(), 255, 182, 193);

	/**
	 * Releases the colour and the toolkit that this view allocated itself, then detaches from
	 * ModelManager, so later "model" events no longer run the refresh against disposed widgets.
	 * super.dispose runs last, after the view's own resources and listener are gone.
	 */
	@Override
	public void dispose() {
		if (invalidColor != null)
			invalidColor.dispose();
		formToolkit.dispose();
		// The property name must match the one passed to addPropertyChangeListener in
		// createPartControl; with a different name the registration would stay behind after the
		// view closes.
		ModelManager.INSTANCE.removePropertyChangeListener("model", this);

		super.dispose();
	}

	/**
	 * Shows the alarm time as hours:minutes, while IO_OUTPUT_ALARM_TIME stores a plain minute
	 * count; the focus listener converts in one direction and propertyChange in the other.
	 */
	private Text textAlarmTime;
	/**
	 * Each MyControlDecoration field is attached to the control declared just before it and is
	 * given that control's Parameter state, both when the user edits the control and when
	 * propertyChange refreshes it.
	 */
	private MyControlDecoration textAlarmTimeCD;
	private Combo comboAlarmType;
	private MyControlDecoration comboAlarmTypeCD;
	/**
	 * Month-day check boxes: updateModel and propertyChange map m1 to bit 0 and m31 to bit 30 of
	 * IO_OUTPUT_ALARM_MASK, with mLast on bit 31.
	 */
	private Button m1;
	private Button m2;
	private Button m3;
	private Button m4;
	private Button m5;
	private Button m6;
	private Button m7;
	private Button m8;
	private Button m9;
	private Button m10;
	private Button m11;
	private Button m12;
	private Button m13;
	private Button m14;
	private Button m15;
	private Button m16;
	private Button m17;
	private Button m18;
	private Button m19;
	private Button m20;
	private Button m21;
	private Button m22;
	private Button m23;
	private Button m24;
	private Button m25;
	private Button m26;
	private Button m27;
	private Button m28;
	private Button m29;
	private Button m30;
	private Button m31;
	/**
	 * Weekday check boxes on bits 0 to 6 of the mask, w1 lowest. Only the shift each one gets in
	 * updateModel and propertyChange matters, not the order the fields are declared in.
	 */
	private Button w1;
	private Button w5;
	private Button w2;
	private Button w6;
	private Button w3;
	private Button w7;
	private Button w4;
	/**
	 * Hour check boxes on bits 0 to 23 of the mask. h23 is the last mask box created, so
	 * updateModel takes a non-null h23 as the sign that all mask boxes exist.
	 */
	private Button h0;
	private Button h1;
	private Button h2;
	private Button h3;
	private Button h4;
	private Button h5;
	private Button h6;
	private Button h7;
	private Button h8;
	private Button h9;
	private Button h10;
	private Button h11;
	private Button h12;
	private Button h13;
	private Button h14;
	private Button h15;
	private Button h16;
	private Button h17;
	private Button h18;
	private Button h19;
	private Button h20;
	private Button h21;
	private Button h22;
	private Button h23;
	/**
	 * At most one of these three is enabled and expanded at a time, chosen by the alarm type
	 * index: 0 day, 1 week, 2 month, anything else none.
	 */
	private Section sectionMonth;
	private Section sectionWeek;
	private Section sectionDay;
	/**
	 * Sits on bit 31 of the month mask, the one bit above m31.
	 */
	private Button mLast;
	/**
	 * Shows IO_OUTPUT_ALARM_PERIOD as hours:minutes:seconds, while the parameter stores a total
	 * number of seconds.
	 */
	private Text textConnectionTime;
	private MyControlDecoration textConnectionTimeCD;
	private Label lblNewLabel_1;
	private Label lblNewLabel_2;
	private Label lblNewLabel;
	private Label label_5;
	/**
	 * The selected position itself is the stored value, so the order of the items set on this
	 * combo defines the encoding.
	 */
	private Combo comboOutputActive;
	private MyControlDecoration comboOutputActiveCD;
	private Section sectionOutputManual;
	private Composite compositeOutputManual;
	private Section sectionIO;
	private Composite compositeIO;
	private Label lblNewLabel_3;
	private Label lblNewLabel_4;
	private Label label_6;
	private Label label_7;
	/**
	 * Bound to WRX_CMD_PULL_UP as "1" or "0"; the input-type combo writes the same parameter, and
	 * the box then shows that value after the refresh the combo requests.
	 */
	private Button buttonADCPullup;
	private MyControlDecoration controlDecorationPullUp;
	/**
	 * Read-only display of WRX_CMD_GET_IN1, refreshed on both "ping" and "model" events and never
	 * written back.
	 */
	private Text txtADCValue;	
	private Label label_8;
	private Label lblNewLabel_5;
	private Label label_9;
	/**
	 * Not bound to any parameter: btnOutputOn parses whatever the field holds at click time, and
	 * propertyChange never changes it.
	 */
	private Text txtOutputResetTimeout;
	private Composite composite_6;
	private Button btnOutputOn;
	private Button btnOutputOff;
	private Label label_10;
	private Section sectionOutputControl;
	private Composite compositeOutputControl;
	private Label lblNewLabel_6;
	private Label label_11;
	private Button buttonOutputCheckEnable;
	private MyControlDecoration buttonOutputCheckEnableCD;
	private Label lblNewLabel_7;
	private Label label_12;
	private Text txtOutputCheckDelay;
	private MyControlDecoration txtOutputCheckDelayCD;
	private Label lblNewLabel_8;
	private Label label_13;
	private Combo comboOutputCheckActive;
	private MyControlDecoration comboOutputCheckActiveCD;
	private Label lblNewLabel_9;
	private Label lblSms;
	private Text txtOutputCheckSMS;
	private MyControlDecoration txtOutputCheckSMSCD;
	private Label label_14;
	private Label label_15;
	/**
	 * Has no parameter of its own; its handler presets other parameters, and propertyChange never
	 * sets its selection, so it shows the last choice made in this view.
	 */
	private Combo comboInputType;
	private Button btnSmsState;
	private MyControlDecoration btnSmsStateCD;
	private Combo comboSmsFront;
	private MyControlDecoration comboSmsFrontCD;
	private Text textSmsValueMax;
	private MyControlDecoration textSmsValueCD;
	private Text textSmsValueHyst;
	private MyControlDecoration txtSmsHystCD;
	private Text txtSmsDelay;
	private MyControlDecoration txtSmsDelayCD;
	private Text txtSmsNumber1;
	private MyControlDecoration txtSmsNumber1CD;
	private Text txtSmsNumber2;
	private MyControlDecoration txtSmsNumber2CD;
	private Text txtSmsNumber3;
	private MyControlDecoration txtSmsNumber3CD;
	private Text txtSmsNumber4;
	private MyControlDecoration txtSmsNumber4CD;
	private Text txtSmsNumber5;
	private MyControlDecoration txtSmsNumber5CD;
	private Text txtSmsOnText;
	private MyControlDecoration txtSmsOnTextCD;
	private Text txtSmsOffText;
	private MyControlDecoration txtSmsOffTextCD;
	private Label lblNewLabel_10;
	private Label lblNewLabel_11;
	private Label lblNewLabel_12;
	private Label lblNewLabel_13;
	private Label lblNewLabel_14;
	private Label label_10_1;
	private Label label_11_1;
	private Label label_12_1;
	private Label label_14_1;
	private Label label_13_1;
	private Label lblSms_2;
	private Label label_15_1;
	private Label lblNewLabel_15;
	private Label label_17;
	/**
	 * Shows only the low byte of WRX_CMD_RELAY_PROTOCOL, the part btnOutputOn uses for the output
	 * state.
	 */
	private Text txtOutValue;
	private Label label_18;
	private Section sctnSms_1;
	private Composite composite;
	private Label lblNewLabel_16;
	private Label lblNewLabel_17;
	private Label lblNewLabel_18;
	private Label label_19;
	private Label label_20;
	private Label label_21;
	private Label label_22;
	private Label label_23;
	private Label label_24;

	/**
	 * Builds the form from top to bottom: readings, manual output, alarm schedule, the month, week
	 * and day mask sections, the SMS number list, output control and SMS alarm settings. Most
	 * section clients use a four-column grid of info icon, caption, input and unit label, and the
	 * bare new Label calls fill cells so that later controls stay in their columns. Listeners look
	 * up their Parameter when the event fires instead of caching it. The last two statements
	 * register for model events and request a first refresh, and they must stay after all widget
	 * creation because propertyChange dereferences every field.
	 */
	public void createPartControl(Composite parent) {
		
		// FillLayout lets the single scrolled form take the whole part area and scroll when the
		// sections are taller than the view.
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new FillLayout(SWT.HORIZONTAL));

		ScrolledForm scrldfrmCsd = formToolkit.createScrolledForm(container);
		formToolkit.paintBordersFor(scrldfrmCsd);
		scrldfrmCsd.setText(Messages.AlarmOutputSettingsView_scrldfrmCsd_text);
		Composite body = scrldfrmCsd.getBody();
		formToolkit.decorateFormHeading(scrldfrmCsd.getForm());
		formToolkit.paintBordersFor(body);
		// A single column, so the Sections stack vertically in the order they are created here;
		// moving a section's block of code moves that section on screen.
		scrldfrmCsd.getBody().setLayout(new GridLayout(1, false));

		sectionIO = formToolkit.createSection(scrldfrmCsd.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionIO.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionIO);
		sectionIO.setText(Messages.AlarmOutputSettingsView_section_5_text);
		sectionIO.setExpanded(true);

		compositeIO = formToolkit.createComposite(sectionIO, SWT.NONE);
		formToolkit.paintBordersFor(compositeIO);
		sectionIO.setClient(compositeIO);
		// Four columns: info icon, caption, value and unit. Where a row has no unit label, an
		// empty Label takes the fourth cell so the next row starts in column one again.
		GridLayout gl_compositeIO = new GridLayout(4, false);
		gl_compositeIO.horizontalSpacing = 10;
		compositeIO.setLayout(gl_compositeIO);

		lblNewLabel_3 = formToolkit.createLabel(compositeIO, Messages.AlarmOutputSettingsView_lblNewLabel_3_text, SWT.NONE);
		// Clicking the info icon opens this row's help text through ControlUtils.showTooltip on
		// the part's shell. Every info label below follows the same pattern, each with its own
		// message constant.
		lblNewLabel_3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(),
						Messages.AlarmOutputSettingsView_lblNewLabel_3_toolTipText);
			}
		});
		// setImage makes the label show the icon in place of its caption text, which is why every
		// info label still carries a text that never appears.
		lblNewLabel_3.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		label_6 = formToolkit.createLabel(compositeIO, Messages.AlarmOutputSettingsView_label_6_text, SWT.NONE);

		// Made non-editable both by the READ_ONLY style and by setEditable(false); only
		// propertyChange writes its text.
		txtADCValue = formToolkit.createText(compositeIO, "", SWT.READ_ONLY);
		txtADCValue.setEditable(false);
		GridData gd_txtADCValue = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtADCValue.widthHint = 150;
		txtADCValue.setLayoutData(gd_txtADCValue);

		label_8 = formToolkit.createLabel(compositeIO, Messages.AlarmOutputSettingsView_label_8_text, SWT.NONE);

		lblNewLabel_15 = formToolkit.createLabel(compositeIO, Messages.AlarmOutputSettingsView_lblNewLabel_15_text_1, SWT.NONE);
		lblNewLabel_15.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AlarmOutputSettingsView_lblNewLabel_15_toolTipText);
			}
		});
		lblNewLabel_15.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		label_17 = formToolkit.createLabel(compositeIO, Messages.AlarmOutputSettingsView_label_17_text_1, SWT.NONE);

		txtOutValue = formToolkit.createText(compositeIO, "", SWT.READ_ONLY);
		txtOutValue.setEditable(false);
		GridData gd_txtOutValue = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtOutValue.widthHint = 150;
		txtOutValue.setLayoutData(gd_txtOutValue);

		label_18 = formToolkit.createLabel(compositeIO, Messages.AlarmOutputSettingsView_label_18_text_1, SWT.NONE);

		lblNewLabel_4 = formToolkit.createLabel(compositeIO, Messages.AlarmOutputSettingsView_lblNewLabel_4_text, SWT.NONE);
		lblNewLabel_4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(),
						Messages.AlarmOutputSettingsView_lblNewLabel_4_toolTipText);
			}
		});
		lblNewLabel_4.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		label_7 = formToolkit.createLabel(compositeIO, Messages.AlarmOutputSettingsView_label_7_text, SWT.NONE);

		// The pull-up row has no unit label, so the empty Label created after its listener fills
		// the fourth column.
		buttonADCPullup = new Button(compositeIO, SWT.CHECK);
		formToolkit.adapt(buttonADCPullup, true, true);
		buttonADCPullup.setText(Messages.AlarmOutputSettingsView_button_text);
		controlDecorationPullUp = new MyControlDecoration(buttonADCPullup, SWT.TOP | SWT.LEFT);
		// Writes the check state into WRX_CMD_PULL_UP as "1" or "0" and marks both the parameter
		// and its decoration UNSYNC; this handler makes no Controller call. The null checks skip
		// the update when the model has no such parameter.
		buttonADCPullup.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_CMD_PULL_UP);
				if(param!=null && buttonADCPullup!=null)
				{					
					param.setValue(buttonADCPullup.getSelection() ? "1" : "0");
					param.stateFlag.setState(State.UNSYNC);
					controlDecorationPullUp.setState(State.UNSYNC);		
				}
			}
		});
		
		new Label(compositeIO, SWT.NONE);

		lblNewLabel = formToolkit.createLabel(compositeIO, Messages.AlarmOutputSettingsView_lblNewLabel_text, SWT.NONE);
		lblNewLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(),
						Messages.AlarmOutputSettingsView_lblNewLabel_toolTipText);
			}
		});
		lblNewLabel.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		label_5 = formToolkit.createLabel(compositeIO, Messages.AlarmOutputSettingsView_label_5_text, SWT.NONE);

		comboOutputActive = new Combo(compositeIO, SWT.READ_ONLY);
		// Stores the selected position as text: the first item gives "0" and the second "1", and
		// propertyChange selects by the same number. A model without IO_OUTPUT_OUTPUT_ACTIVE makes
		// the selection change nothing.
		comboOutputActive.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_OUTPUT_ACTIVE);
				if(param!=null && comboOutputActive!=null)
				{
					param.setValue(Integer.toString(comboOutputActive.getSelectionIndex()));
					param.stateFlag.setState(State.UNSYNC);
					comboOutputActiveCD.setState(State.UNSYNC);	
				}
			}
		});
		// Item order is the stored encoding; swapping these two would swap the meaning of every
		// stored 0 and 1.
		comboOutputActive.setItems(new String[] { Messages.AlarmOutputSettingsView_9, Messages.AlarmOutputSettingsView_10 });
		comboOutputActiveCD = new MyControlDecoration(comboOutputActive, SWT.TOP | SWT.LEFT);
		formToolkit.adapt(comboOutputActive);
		formToolkit.paintBordersFor(comboOutputActive);
		
		new Label(compositeIO, SWT.NONE);

		sectionOutputManual = formToolkit.createSection(scrldfrmCsd.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionOutputManual.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionOutputManual);
		sectionOutputManual.setText(Messages.AlarmOutputSettingsView_section_4_text);
		sectionOutputManual.setExpanded(true);

		compositeOutputManual = formToolkit.createComposite(sectionOutputManual, SWT.NONE);
		formToolkit.paintBordersFor(compositeOutputManual);
		sectionOutputManual.setClient(compositeOutputManual);
		GridLayout gl_compositeOutputManual = new GridLayout(4, false);
		gl_compositeOutputManual.horizontalSpacing = 10;
		compositeOutputManual.setLayout(gl_compositeOutputManual);

		lblNewLabel_14 = formToolkit.createLabel(compositeOutputManual,
				Messages.AlarmOutputSettingsView_lblNewLabel_5_text, SWT.NONE);
		lblNewLabel_14.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(),
						Messages.AlarmOutputSettingsView_lblNewLabel_14_toolTipText);
			}
		});
		lblNewLabel_14.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		label_9 = formToolkit.createLabel(compositeOutputManual, Messages.AlarmOutputSettingsView_label_9_text, SWT.NONE);

		// Starts with the text of a message constant and is never refreshed from the model;
		// btnOutputOn reads it only when clicked.
		txtOutputResetTimeout = formToolkit.createText(compositeOutputManual, "", SWT.NONE);
		txtOutputResetTimeout.setText(Messages.AlarmOutputSettingsView_txtOutputResetTimeout_text);		
		GridData gd_txtOutputResetTimeout = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtOutputResetTimeout.widthHint = 250;
		txtOutputResetTimeout.setLayoutData(gd_txtOutputResetTimeout);

		label_10_1 = formToolkit.createLabel(compositeOutputManual, Messages.AlarmOutputSettingsView_label_10_text, SWT.NONE);

		new Label(compositeOutputManual, SWT.NONE);

		composite_6 = formToolkit.createComposite(compositeOutputManual, SWT.NONE);
		formToolkit.paintBordersFor(composite_6);
		composite_6.setLayout(new GridLayout(2, false));

		btnOutputOn = formToolkit.createButton(composite_6, Messages.AlarmOutputSettingsView_btnNewButton_text, SWT.NONE);
		// A timeout of exactly 0 sends "1" through WRX_CMD_SET_RELAY with setRelayCommand; any
		// other number packs state and timeout into WRX_CMD_RELAY_PROTOCOL and sends it with
		// setRelayConditionalCommand. These parameters come from getService rather than getModel,
		// and Controller is called at once instead of waiting for a later sync. An exception
		// anywhere in the block, including an empty or non-numeric timeout, colours the timeout
		// field and skips the remaining steps.
		btnOutputOn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				try
				{
					long resetTimeout = Long.parseLong(txtOutputResetTimeout.getText());
					// Clears an earlier invalid highlight as soon as the text parses, before
					// either send path runs.
					txtOutputResetTimeout.setBackground(null);
										
					// For "0" the device is sent WRX_CMD_SET_RELAY with value "1"; for "30" it is
					// sent the packed RELAY_PROTOCOL value traced below.
					if(resetTimeout==0)
					{						
						Parameter param = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.WRX_CMD_SET_RELAY);
						param.setValue("1");	
						param.stateFlag.setState(State.UNSYNC);
						Controller.INSTANCE.setRelayCommand(param);
					}
					else
					{
						Parameter param = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL);			
						// Parsing the constant text always gives 1, so the low byte of the packed
						// value is always the on state.
						long data1 = Long.parseLong("1");		
						// The timed switch-on value packs two fields. The low byte holds the
						// output state, which is always 1 here, and bits 8 to 39 hold the reset
						// timeout. For a timeout of 30 the result is 1 | (30 << 8) = 1 | 7680 =
						// 7681. The mask keeps the low 32 bits of the timeout, so any timeout bits
						// from bit 32 up are dropped.
						long data2 = Long.parseLong(txtOutputResetTimeout.getText());
						// low byte: output state, bytes 1..4: reset timeout
						long out = (data1 & 0xFFL) | ((data2 << 8) & 0XFFFFFFFF00L);
					
						// The packed number is stored as decimal text; propertyChange later masks
						// it back to the low byte, so 7681 is shown in txtOutValue as 1.
						param.setValue(Long.toString(out));
						param.stateFlag.setState(State.UNSYNC);
						Controller.INSTANCE.setRelayConditionalCommand(param);					
					}
				}
				catch(Exception ex)
				{
					txtOutputResetTimeout.setBackground(invalidColor);
				}
				
			}
		});
		btnOutputOn.setToolTipText(Messages.AlarmOutputSettingsView_btnOutputOn_toolTipText);
		GridData gd_btnOutputOn = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnOutputOn.minimumWidth = 150;
		btnOutputOn.setLayoutData(gd_btnOutputOn);

		btnOutputOff = formToolkit.createButton(composite_6, Messages.AlarmOutputSettingsView_btnNewButton_1_text, SWT.NONE);
		// Always sends "0" through WRX_CMD_SET_RELAY with setRelayCommand and ignores the reset
		// timeout field, so switching off has no timed variant.
		btnOutputOff.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {			
				Parameter param = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.WRX_CMD_SET_RELAY);
				param.setValue("0");
				param.stateFlag.setState(State.UNSYNC);
				Controller.INSTANCE.setRelayCommand(param);
			}
		});
		btnOutputOff.setToolTipText(Messages.AlarmOutputSettingsView_btnOutputOff_toolTipText);
		GridData gd_btnOutputOff = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnOutputOff.minimumWidth = 150;
		btnOutputOff.setLayoutData(gd_btnOutputOff);

		// composite_6 holds the caption column of its row; these two labels fill the value and
		// unit columns so the grid row is complete.
		new Label(compositeOutputManual, SWT.NONE);
		new Label(compositeOutputManual, SWT.NONE);

		Section sectionOutputAlarm = formToolkit.createSection(scrldfrmCsd.getBody(),
				Section.TWISTIE | Section.TITLE_BAR);
		sectionOutputAlarm.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(sectionOutputAlarm);
		sectionOutputAlarm.setText(Messages.AlarmOutputSettingsView_38);		
		sectionOutputAlarm.setExpanded(true);

		Composite compositeOutputAlarm = formToolkit.createComposite(sectionOutputAlarm, SWT.NONE);
		formToolkit.paintBordersFor(compositeOutputAlarm);
		sectionOutputAlarm.setClient(compositeOutputAlarm);
		GridLayout gl_compositeOutputAlarm = new GridLayout(4, false);
		gl_compositeOutputAlarm.horizontalSpacing = 10;
		compositeOutputAlarm.setLayout(gl_compositeOutputAlarm);

		// The first row of the alarm section has no info icon, so an empty Label takes column one
		// and the caption, combo and trailing empty Label fill the rest.
		new Label(compositeOutputAlarm, SWT.NONE);

		Label label = formToolkit.createLabel(compositeOutputAlarm, Messages.AlarmSettingsView_2, SWT.NONE);
		label.setToolTipText("");

		comboAlarmType = new Combo(compositeOutputAlarm, SWT.READ_ONLY);
		GridData gd_comboAlarmType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboAlarmType.widthHint = 200;
		comboAlarmType.setLayoutData(gd_comboAlarmType);
		comboAlarmTypeCD = new MyControlDecoration(comboAlarmType, SWT.TOP | SWT.LEFT);
		// Stores the chosen index as IO_OUTPUT_ALARM_TYPE and marks it UNSYNC. The same index is
		// what updateModel branches on when it runs at the end of this handler.
		comboAlarmType.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_ALARM_TYPE);
				if(param!=null && comboAlarmType!=null)
				{
					param.setValue(Integer.toString(comboAlarmType.getSelectionIndex()));
					param.stateFlag.setState(State.UNSYNC);
					comboAlarmTypeCD.setState(State.UNSYNC);	
				}
				
				
				// Index 0 opens only the day section, 1 only the week section and 2 only the month
				// section; index 3 disables all three. updateModel and propertyChange use the same
				// mapping. Changing the type calls updateModel, so 0xB6 takes the mask of the newly
				// opened section's check boxes.
				if (comboAlarmType.getSelectionIndex() == 0) {
					if (sectionMonth != null) {
						sectionMonth.setEnabled(false);
						sectionMonth.setExpanded(false);
					}
					if (sectionWeek != null) {
						sectionWeek.setEnabled(false);
						sectionWeek.setExpanded(false);
					}
					if (sectionDay != null){
						sectionDay.setEnabled(true);
						sectionDay.setExpanded(true);
					}
				} else if (comboAlarmType.getSelectionIndex() == 1) {
					if (sectionMonth != null){
						sectionMonth.setEnabled(false);
						sectionMonth.setExpanded(false);
					}
					if (sectionWeek != null) {
						sectionWeek.setEnabled(true);
						sectionWeek.setExpanded(true);
					}
					if (sectionDay != null){
						sectionDay.setEnabled(false);
						sectionDay.setExpanded(false);
					}
					
				} else if (comboAlarmType.getSelectionIndex() == 2) {
					if (sectionMonth != null) {
						sectionMonth.setEnabled(true);
						sectionMonth.setExpanded(true);
					}
					if (sectionWeek != null) {
						sectionWeek.setEnabled(false);
						sectionWeek.setExpanded(false);
					}
					if (sectionDay != null){
						sectionDay.setEnabled(false);
						sectionDay.setExpanded(false);
					}
					
				} else {
					if (sectionMonth != null){
						sectionMonth.setEnabled(false);
						sectionMonth.setExpanded(false);
					}
					if (sectionWeek != null) {
						sectionWeek.setEnabled(false);
						sectionWeek.setExpanded(false);
					}
					if (sectionDay != null){
						sectionDay.setEnabled(false);
						sectionDay.setExpanded(false);
					}
				}
				// With index 3 updateModel matches no branch and sets no bit, so the stored mask
				// becomes "0" and is still marked UNSYNC.
				updateModel();
			}
		});
		// Four items for indices 0 to 3; the section switch above, updateModel and propertyChange
		// all depend on this order, so reordering the items changes which section and bit layout
		// each stored type selects.
		comboAlarmType.setItems(new String[] { Messages.AlarmOutputSettingsView_11, Messages.AlarmOutputSettingsView_12, Messages.AlarmOutputSettingsView_13,
				Messages.AlarmOutputSettingsView_14 });
		formToolkit.adapt(comboAlarmType);
		formToolkit.paintBordersFor(comboAlarmType);

		new Label(compositeOutputAlarm, SWT.NONE);

		lblNewLabel_1 = formToolkit.createLabel(compositeOutputAlarm, Messages.AlarmSettingsView_lblNewLabel_1_text, SWT.NONE);
		lblNewLabel_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(),
						Messages.AlarmOutputSettingsView_39);
			}
		});
		lblNewLabel_1.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		Label label_111 = formToolkit.createLabel(compositeOutputAlarm, Messages.AlarmSettingsView_8, SWT.NONE);
		label_111.setToolTipText("");

		textAlarmTime = formToolkit.createText(compositeOutputAlarm, "", SWT.NONE);
		textAlarmTimeCD = new MyControlDecoration(textAlarmTime, SWT.TOP | SWT.LEFT);
		// Stores the time only when the text has the digits:digits form; any other text leaves the
		// stored minutes as they were. For example "7:30" becomes 7 * 60 + 30 = 450. The parameter
		// and its decoration turn UNSYNC only when "450" differs from the current value, so focus
		// passing through the field without an edit keeps the current state.
		textAlarmTime.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				 
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_ALARM_TIME);
				if(param!=null && textAlarmTime!=null)
				{
					String userValue = textAlarmTime.getText();
					
					if (!userValue.matches("^\\d+:\\d+$")) {
						return;
					}
					
					try
					{
						String[] time = userValue.split(":");
						// A part with more digits than an int can hold makes parseInt throw
						// NumberFormatException; the catch below logs it at debug level and stores
						// nothing.
						int timeInMinutes = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
						
						if(!Integer.toString(timeInMinutes).equals(param.getValue()))
						{
							param.setValue(Integer.toString(timeInMinutes));
							param.stateFlag.setState(State.UNSYNC);
							textAlarmTimeCD.setState(State.UNSYNC);
						}
					}
					catch(Exception ex)
					{
						LOG.debug("Exception: " + ex.getMessage());
					}
				}				
			}
		});
		// Runs on every text change, including the setText calls made by propertyChange, and only
		// recolours the field; it never writes to the model. The field is valid when it has the
		// digits:digits form and isValid accepts the minute count. The pattern does not cap the
		// minute part, so "1:90" reaches isValid as 90 + 60 = 150.
		textAlarmTime.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_ALARM_TIME);
				if(param!=null && textAlarmTime!=null)
				{
					String userValue = textAlarmTime.getText();
					
					if (userValue.matches("^\\d+:\\d+$")) {
						try
						{
							String[] time = userValue.split(":");
							int timeInMinutes = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
							
							boolean result = param.isValid(Integer.toString(timeInMinutes));
							
							if(result)
							{
								textAlarmTime.setBackground(null);
								return;
							}
						}
						catch(Exception ex)
						{
							LOG.debug("Exception: " + ex.getMessage());
						}
					}
					
					// Reached on a pattern mismatch, a count rejected by isValid or a parse
					// exception, because only the accepted path returns early.
					textAlarmTime.setBackground(invalidColor);
				}	
				
			}
		});
			
		GridData gd_textAlarmTime = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textAlarmTime.widthHint = 250;
		textAlarmTime.setLayoutData(gd_textAlarmTime);

		formToolkit.createLabel(compositeOutputAlarm, Messages.AlarmSettingsView_label_2_text, SWT.NONE);

		lblNewLabel_2 = formToolkit.createLabel(compositeOutputAlarm, Messages.AlarmSettingsView_lblNewLabel_2_text, SWT.NONE);
		lblNewLabel_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(),
						Messages.AlarmOutputSettingsView_43);
			}
		});
		lblNewLabel_2.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		Label label_311 = formToolkit.createLabel(compositeOutputAlarm, Messages.AlarmOutputSettingsView_46, SWT.NONE);
		label_311.setToolTipText("");

		textConnectionTime = formToolkit.createText(compositeOutputAlarm, "", SWT.NONE);
		textConnectionTimeCD = new MyControlDecoration(textConnectionTime, SWT.TOP | SWT.LEFT);
		// Same rules as the alarm time, with three parts: "1:02:03" gives 1 * 3600 + 2 * 60 + 3 =
		// 3723 seconds, stored as "3723" if that differs from the current value.
		textConnectionTime.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_ALARM_PERIOD);
				if(param!=null && textConnectionTime!=null)
				{
					String userValue = textConnectionTime.getText();
					
					if (!userValue.matches("^\\d+:\\d+:\\d+$")) {
						return;
					}
					
					try
					{					
						String[] time = userValue.split(":");
						// Leading zeros in any part are harmless because each part is parsed on
						// its own: "0:15:00" and "0:15:0" both give 900.
						int timeInSeconds = Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]);
					
						if(!Integer.toString(timeInSeconds).equals(param.getValue()))
						{
							param.setValue(Integer.toString(timeInSeconds));
							param.stateFlag.setState(State.UNSYNC);
							textConnectionTimeCD.setState(State.UNSYNC);
						}
					}
					catch(Exception ex)
					{
						LOG.debug("Exception: " + ex.getMessage());
					}
				}
			}
		});
		// Recolours by the hours:minutes:seconds pattern and isValid on the converted seconds,
		// never writing to the model; the focus listener above does the storing.
		textConnectionTime.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_ALARM_PERIOD);
				if(param!=null && textConnectionTime!=null)
				{
					String userValue = textConnectionTime.getText();
					
					if (userValue.matches("^\\d+:\\d+:\\d+$")) {
						try
						{
							String[] time = userValue.split(":");
							int timeInSeconds = Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]);
							
							boolean result = param.isValid(Integer.toString(timeInSeconds));
							
							if(result)
							{
								textConnectionTime.setBackground(null);
								return;
							}
						}
						catch(Exception ex)
						{
							LOG.debug("Exception: " + ex.getMessage());
						}
					}
					
					// Reached for any text that is not accepted, including a partial entry such as
					// "1:2" typed on the way to "1:2:3".
					textConnectionTime.setBackground(invalidColor);
				}				
			}
		});
				
		GridData gd_textConnectionTime = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textConnectionTime.widthHint = 250;
		textConnectionTime.setLayoutData(gd_textConnectionTime);

		formToolkit.createLabel(compositeOutputAlarm, Messages.AlarmSettingsView_label_4_text, SWT.NONE);
		sectionOutputAlarm.setExpanded(true);

		// The three schedule sections start disabled and collapsed, since setExpanded(true) is
		// never called on them here; the first "model" refresh or an alarm type selection opens
		// the one matching the type.
		sectionMonth = formToolkit.createSection(scrldfrmCsd.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionMonth.setEnabled(false);
		sectionMonth.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionMonth);
		sectionMonth.setText(Messages.AlarmSettingsView_11);

		Composite compositeMonth = formToolkit.createComposite(sectionMonth, SWT.NONE);
		formToolkit.paintBordersFor(compositeMonth);
		sectionMonth.setClient(compositeMonth);
		// Eleven columns: 31 day boxes fill two full rows and nine cells of the third, the two
		// empty Labels after m31 complete that row, and mLast spans eight columns followed by
		// three empty Labels, making a fourth row of eleven.
		GridLayout gl_compositeMonth = new GridLayout(11, false);
		gl_compositeMonth.marginLeft = 5;
		gl_compositeMonth.horizontalSpacing = 10;
		compositeMonth.setLayout(gl_compositeMonth);

		m1 = new Button(compositeMonth, SWT.CHECK);
		// Every check box in the month, week and day sections calls updateModel, which rebuilds
		// the whole mask from the active section instead of toggling one bit.
		m1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m1, true, true);
		m1.setText(Messages.AlarmSettingsView_6);

		m2 = new Button(compositeMonth, SWT.CHECK);
		m2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m2, true, true);
		m2.setText(Messages.AlarmSettingsView_7);

		m3 = new Button(compositeMonth, SWT.CHECK);
		m3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m3, true, true);
		m3.setText(Messages.AlarmSettingsView_15);

		m4 = new Button(compositeMonth, SWT.CHECK);
		m4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m4, true, true);
		m4.setText(Messages.AlarmSettingsView_16);

		m5 = new Button(compositeMonth, SWT.CHECK);
		m5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m5, true, true);
		m5.setText(Messages.AlarmSettingsView_17);

		m6 = new Button(compositeMonth, SWT.CHECK);
		m6.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m6, true, true);
		m6.setText(Messages.AlarmSettingsView_18);

		m7 = new Button(compositeMonth, SWT.CHECK);
		m7.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m7, true, true);
		m7.setText(Messages.AlarmSettingsView_19);

		m8 = new Button(compositeMonth, SWT.CHECK);
		m8.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m8, true, true);
		m8.setText(Messages.AlarmSettingsView_20);

		m9 = new Button(compositeMonth, SWT.CHECK);
		m9.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m9, true, true);
		m9.setText(Messages.AlarmSettingsView_21);

		m10 = new Button(compositeMonth, SWT.CHECK);
		m10.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m10, true, true);
		m10.setText(Messages.AlarmSettingsView_22);

		m11 = new Button(compositeMonth, SWT.CHECK);
		m11.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m11, true, true);
		m11.setText(Messages.AlarmSettingsView_23);

		m12 = new Button(compositeMonth, SWT.CHECK);
		m12.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m12, true, true);
		m12.setText(Messages.AlarmSettingsView_24);

		m13 = new Button(compositeMonth, SWT.CHECK);
		m13.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m13, true, true);
		m13.setText(Messages.AlarmSettingsView_25);

		m14 = new Button(compositeMonth, SWT.CHECK);
		m14.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m14, true, true);
		m14.setText(Messages.AlarmSettingsView_26);

		m15 = new Button(compositeMonth, SWT.CHECK);
		m15.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m15, true, true);
		m15.setText(Messages.AlarmSettingsView_27);

		m16 = new Button(compositeMonth, SWT.CHECK);
		m16.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m16, true, true);
		m16.setText(Messages.AlarmSettingsView_28);

		m17 = new Button(compositeMonth, SWT.CHECK);
		m17.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m17, true, true);
		m17.setText(Messages.AlarmSettingsView_29);

		m18 = new Button(compositeMonth, SWT.CHECK);
		m18.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m18, true, true);
		m18.setText(Messages.AlarmSettingsView_30);

		m19 = new Button(compositeMonth, SWT.CHECK);
		m19.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m19, true, true);
		m19.setText(Messages.AlarmSettingsView_31);

		m20 = new Button(compositeMonth, SWT.CHECK);
		m20.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m20, true, true);
		m20.setText(Messages.AlarmSettingsView_32);

		m21 = new Button(compositeMonth, SWT.CHECK);
		m21.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m21, true, true);
		m21.setText(Messages.AlarmSettingsView_33);

		m22 = new Button(compositeMonth, SWT.CHECK);
		m22.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m22, true, true);
		m22.setText(Messages.AlarmSettingsView_34);

		m23 = new Button(compositeMonth, SWT.CHECK);
		m23.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m23, true, true);
		m23.setText(Messages.AlarmSettingsView_35);

		m24 = new Button(compositeMonth, SWT.CHECK);
		m24.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m24, true, true);
		m24.setText(Messages.AlarmSettingsView_36);

		m25 = new Button(compositeMonth, SWT.CHECK);
		m25.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m25, true, true);
		m25.setText(Messages.AlarmSettingsView_37);

		m26 = new Button(compositeMonth, SWT.CHECK);
		m26.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m26, true, true);
		m26.setText(Messages.AlarmSettingsView_38);

		m27 = new Button(compositeMonth, SWT.CHECK);
		m27.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m27, true, true);
		m27.setText(Messages.AlarmSettingsView_39);

		m28 = new Button(compositeMonth, SWT.CHECK);
		m28.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m28, true, true);
		m28.setText(Messages.AlarmSettingsView_40);

		m29 = new Button(compositeMonth, SWT.CHECK);
		m29.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m29, true, true);
		m29.setText(Messages.AlarmSettingsView_41);

		m30 = new Button(compositeMonth, SWT.CHECK);
		m30.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m30, true, true);
		m30.setText(Messages.AlarmSettingsView_42);

		m31 = new Button(compositeMonth, SWT.CHECK);
		m31.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m31, true, true);
		m31.setText(Messages.AlarmSettingsView_52);
		new Label(compositeMonth, SWT.NONE);
		new Label(compositeMonth, SWT.NONE);

		// The extra month option, packed into the highest bit of the 32-bit month mask.
		mLast = new Button(compositeMonth, SWT.CHECK);
		mLast.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		// Spans eight columns so that it sits alone in its row, with the three empty Labels after
		// it completing the eleven cells.
		mLast.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 8, 1));
		formToolkit.adapt(mLast, true, true);
		mLast.setText(Messages.AlarmSettingsView_button_text);
		new Label(compositeMonth, SWT.NONE);
		new Label(compositeMonth, SWT.NONE);
		new Label(compositeMonth, SWT.NONE);

		sectionWeek = formToolkit.createSection(scrldfrmCsd.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionWeek.setEnabled(false);
		sectionWeek.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionWeek);
		sectionWeek.setText(Messages.AlarmSettingsView_43);

		Composite compositeWeek = formToolkit.createComposite(sectionWeek, SWT.NONE);
		formToolkit.paintBordersFor(compositeWeek);
		sectionWeek.setClient(compositeWeek);
		// Seven columns, so the seven weekday boxes form one row.
		GridLayout gl_compositeWeek = new GridLayout(7, false);
		gl_compositeWeek.horizontalSpacing = 10;
		gl_compositeWeek.marginLeft = 5;
		compositeWeek.setLayout(gl_compositeWeek);

		w1 = new Button(compositeWeek, SWT.CHECK);
		w1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w1, true, true);
		w1.setText(Messages.AlarmSettingsView_44);

		w2 = new Button(compositeWeek, SWT.CHECK);
		w2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w2, true, true);
		w2.setText(Messages.AlarmSettingsView_46);

		w3 = new Button(compositeWeek, SWT.CHECK);
		w3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w3, true, true);
		w3.setText(Messages.AlarmSettingsView_48);

		w4 = new Button(compositeWeek, SWT.CHECK);
		w4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w4, true, true);
		w4.setText(Messages.AlarmSettingsView_50);

		w5 = new Button(compositeWeek, SWT.CHECK);
		w5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w5, true, true);
		w5.setText(Messages.AlarmSettingsView_45);

		w6 = new Button(compositeWeek, SWT.CHECK);
		w6.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		w6.setForeground(SWTResourceManager.getColor(SWT.COLOR_BLACK));
		formToolkit.adapt(w6, true, true);
		w6.setText(Messages.AlarmSettingsView_47);

		w7 = new Button(compositeWeek, SWT.CHECK);
		w7.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w7, true, true);
		w7.setText(Messages.AlarmSettingsView_49);

		sectionDay = formToolkit.createSection(scrldfrmCsd.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionDay.setEnabled(false);
		sectionDay.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionDay);
		sectionDay.setText(Messages.AlarmSettingsView_51);

		Composite compositeDay = formToolkit.createComposite(sectionDay, SWT.NONE);
		formToolkit.paintBordersFor(compositeDay);
		sectionDay.setClient(compositeDay);
		// Twelve columns, so the hour boxes h0 to h23 form two rows of twelve.
		GridLayout gl_compositeDay = new GridLayout(12, false);
		gl_compositeDay.marginLeft = 5;
		gl_compositeDay.horizontalSpacing = 10;
		compositeDay.setLayout(gl_compositeDay);

		h0 = new Button(compositeDay, SWT.CHECK);
		h0.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h0, true, true);
		h0.setText(Messages.AlarmSettingsView_h0_text);

		h1 = new Button(compositeDay, SWT.CHECK);
		h1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h1, true, true);
		h1.setText(Messages.AlarmSettingsView_h1_text);

		h2 = new Button(compositeDay, SWT.CHECK);
		h2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h2, true, true);
		h2.setText(Messages.AlarmSettingsView_h2_text);

		h3 = new Button(compositeDay, SWT.CHECK);
		h3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h3, true, true);
		h3.setText(Messages.AlarmSettingsView_h3_text);

		h4 = new Button(compositeDay, SWT.CHECK);
		h4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h4, true, true);
		h4.setText(Messages.AlarmSettingsView_h4_text);

		h5 = new Button(compositeDay, SWT.CHECK);
		h5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h5, true, true);
		h5.setText(Messages.AlarmSettingsView_h5_text);

		h6 = new Button(compositeDay, SWT.CHECK);
		h6.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h6, true, true);
		h6.setText(Messages.AlarmSettingsView_h6_text);

		h7 = new Button(compositeDay, SWT.CHECK);
		h7.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h7, true, true);
		h7.setText(Messages.AlarmSettingsView_h7_text);

		h8 = new Button(compositeDay, SWT.CHECK);
		h8.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h8, true, true);
		h8.setText(Messages.AlarmSettingsView_h8_text);

		h9 = new Button(compositeDay, SWT.CHECK);
		h9.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h9, true, true);
		h9.setText(Messages.AlarmSettingsView_h9_text);

		h10 = new Button(compositeDay, SWT.CHECK);
		h10.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h10, true, true);
		h10.setText(Messages.AlarmSettingsView_53);

		h11 = new Button(compositeDay, SWT.CHECK);
		h11.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h11, true, true);
		h11.setText(Messages.AlarmSettingsView_54);

		h12 = new Button(compositeDay, SWT.CHECK);
		h12.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h12, true, true);
		h12.setText(Messages.AlarmSettingsView_55);

		h13 = new Button(compositeDay, SWT.CHECK);
		h13.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h13, true, true);
		h13.setText(Messages.AlarmSettingsView_56);

		h14 = new Button(compositeDay, SWT.CHECK);
		h14.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h14, true, true);
		h14.setText(Messages.AlarmSettingsView_57);

		h15 = new Button(compositeDay, SWT.CHECK);
		h15.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h15, true, true);
		h15.setText(Messages.AlarmSettingsView_58);

		h16 = new Button(compositeDay, SWT.CHECK);
		h16.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h16, true, true);
		h16.setText(Messages.AlarmSettingsView_59);

		h17 = new Button(compositeDay, SWT.CHECK);
		h17.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h17, true, true);
		h17.setText(Messages.AlarmSettingsView_60);

		h18 = new Button(compositeDay, SWT.CHECK);
		h18.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h18, true, true);
		h18.setText(Messages.AlarmSettingsView_61);

		h19 = new Button(compositeDay, SWT.CHECK);
		h19.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h19, true, true);
		h19.setText(Messages.AlarmSettingsView_62);

		h20 = new Button(compositeDay, SWT.CHECK);
		h20.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h20, true, true);
		h20.setText(Messages.AlarmSettingsView_63);

		h21 = new Button(compositeDay, SWT.CHECK);
		h21.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h21, true, true);
		h21.setText(Messages.AlarmSettingsView_64);

		h22 = new Button(compositeDay, SWT.CHECK);
		h22.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h22, true, true);
		h22.setText(Messages.AlarmSettingsView_65);

		h23 = new Button(compositeDay, SWT.CHECK);
		h23.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h23, true, true);
		h23.setText(Messages.AlarmSettingsView_66);

		
		// Lists the five SMS numbers WRX_ADC_NUM1 to WRX_ADC_NUM5; each field follows the same
		// validate-on-change, store-on-focus-loss pattern.
		sctnSms_1 = formToolkit.createSection(scrldfrmCsd.getBody(), Section.TWISTIE
				|Section.TITLE_BAR);
		sctnSms_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(sctnSms_1);
		sctnSms_1.setText(Messages.AlarmOutputSettingsView_sctnSms_1_text);
		sctnSms_1.setExpanded(true);
		
		composite = formToolkit.createComposite(sctnSms_1, SWT.NONE);
		formToolkit.paintBordersFor(composite);
		sctnSms_1.setClient(composite);
		// Only the first row has an info icon; every later row starts with an empty Label, so
		// caption, field and unit stay in columns two to four.
		GridLayout gl_composite = new GridLayout(4, false);
		gl_composite.horizontalSpacing = 10;
		composite.setLayout(gl_composite);
		
		// The "Label" text is never shown, because setImage below makes the label display the
		// icon.
		lblNewLabel_16 = formToolkit.createLabel(composite, "Label", SWT.NONE);
		lblNewLabel_16.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AlarmOutputSettingsView_lblNewLabel_16_toolTipText);
			}
		});
		lblNewLabel_16.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		formToolkit.createLabel(composite, Messages.AdminSettingsView_label_5_text, SWT.NONE);
		
		// Its listeners are attached further down, after those of number 5; this makes no
		// difference, since none of them fires until the user or propertyChange changes the text.
		txtSmsNumber1 = formToolkit.createText(composite, "", SWT.NONE);
		GridData gd_txtSmsNumber1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtSmsNumber1.widthHint = 200;
		txtSmsNumber1.setLayoutData(gd_txtSmsNumber1);
		txtSmsNumber1CD = new MyControlDecoration(txtSmsNumber1, SWT.TOP | SWT.LEFT);
		
		formToolkit.createLabel(composite, Messages.AdminSettingsView_label_14_text, SWT.NONE);
		new Label(composite, SWT.NONE);
		
		formToolkit.createLabel(composite, Messages.AdminSettingsView_label_6_text, SWT.NONE);
		
		txtSmsNumber2 = formToolkit.createText(composite, "", SWT.NONE);
		GridData gd_txtSmsNumber2 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtSmsNumber2.widthHint = 200;
		txtSmsNumber2.setLayoutData(gd_txtSmsNumber2);
		txtSmsNumber2CD = new MyControlDecoration(txtSmsNumber2, SWT.TOP | SWT.LEFT);
		// Colours the field by isValid on each change without touching the model; the focus
		// listener below does the storing. Every plain text field after this one uses this same
		// pair, keyed on its own parameter.
		txtSmsNumber2.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM2);
				if(param!=null && txtSmsNumber2!=null)
				{					
					boolean result = param.isValid(txtSmsNumber2.getText());
						
					if(!result)
					{
						txtSmsNumber2.setBackground(invalidColor);
					}
					else
					{
						txtSmsNumber2.setBackground(null);
					}
				}	
				
			}
		});
		// Compares against the stored string, so leaving the field unedited keeps the current sync
		// state. The text is stored whether or not isValid accepted it, and when the model value
		// is null any text, even an empty one, differs and is stored.
		txtSmsNumber2.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM2);
				if(param!=null && txtSmsNumber2!=null)
				{
					if(!txtSmsNumber2.getText().equals(param.getValue()))
					{
						param.setValue(txtSmsNumber2.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtSmsNumber2CD.setState(State.UNSYNC);
					}
				}
			}
		});
		
		label_19 = formToolkit.createLabel(composite, Messages.AlarmOutputSettingsView_label_19_text, SWT.NONE);
		new Label(composite, SWT.NONE);
		
		formToolkit.createLabel(composite, Messages.AdminSettingsView_label_10_text, SWT.NONE);
		
		txtSmsNumber3 = formToolkit.createText(composite, "", SWT.NONE);
		GridData gd_txtSmsNumber3 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtSmsNumber3.widthHint = 200;
		txtSmsNumber3.setLayoutData(gd_txtSmsNumber3);
		txtSmsNumber3CD = new MyControlDecoration(txtSmsNumber3, SWT.TOP | SWT.LEFT);
		txtSmsNumber3.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM3);
				if(param!=null && txtSmsNumber3!=null)
				{					
					boolean result = param.isValid(txtSmsNumber3.getText());
											
					if(!result)
					{
						txtSmsNumber3.setBackground(invalidColor);
					}
					else
					{
						txtSmsNumber3.setBackground(null);
					}
				}	
				
			}
		});
		txtSmsNumber3.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM3);
				if(param!=null && txtSmsNumber3!=null)
				{
					if(!txtSmsNumber3.getText().equals(param.getValue()))
					{
						param.setValue(txtSmsNumber3.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtSmsNumber3CD.setState(State.UNSYNC);
					}
				}
			}
		});
	
		label_20 = formToolkit.createLabel(composite, Messages.AlarmOutputSettingsView_label_20_text, SWT.NONE);
		new Label(composite, SWT.NONE);
		
		label_22 = formToolkit.createLabel(composite, Messages.AlarmOutputSettingsView_label_22_text, SWT.NONE);
		
		txtSmsNumber4 = formToolkit.createText(composite, "", SWT.NONE);
		GridData gd_txtSmsNumber4 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtSmsNumber4.widthHint = 200;
		txtSmsNumber4.setLayoutData(gd_txtSmsNumber4);
		txtSmsNumber4CD = new MyControlDecoration(txtSmsNumber4, SWT.TOP | SWT.LEFT);
		txtSmsNumber4.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM4);
				if(param!=null && txtSmsNumber4!=null)
				{					
					boolean result = param.isValid(txtSmsNumber4.getText());
						
					if(!result)
					{
						txtSmsNumber4.setBackground(invalidColor);
					}
					else
					{
						txtSmsNumber4.setBackground(null);
					}
				}	
				
				
			}
		});
		txtSmsNumber4.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM4);
				if(param!=null && txtSmsNumber4!=null)
				{
					if(!txtSmsNumber4.getText().equals(param.getValue()))
					{
						param.setValue(txtSmsNumber4.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtSmsNumber4CD.setState(State.UNSYNC);
					}
				}
			}
		});
	
		label_23 = formToolkit.createLabel(composite, Messages.AlarmOutputSettingsView_label_20_text, SWT.NONE);
		new Label(composite, SWT.NONE);
		
		formToolkit.createLabel(composite, Messages.AlarmOutputSettingsView_0, SWT.NONE);
		
		txtSmsNumber5 = formToolkit.createText(composite, "", SWT.NONE);
		GridData gd_txtSmsNumber5 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtSmsNumber5.widthHint = 200;
		txtSmsNumber5.setLayoutData(gd_txtSmsNumber5);
		txtSmsNumber5CD = new MyControlDecoration(txtSmsNumber5, SWT.TOP | SWT.LEFT);
		txtSmsNumber5.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM5);
				if(param!=null && txtSmsNumber5!=null)
				{					
					boolean result = param.isValid(txtSmsNumber5.getText());
						
					if(!result)
					{
						txtSmsNumber5.setBackground(invalidColor);
					}
					else
					{
						txtSmsNumber5.setBackground(null);
					}
				}	
				
				
			}
		});
		txtSmsNumber5.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM5);
				if(param!=null && txtSmsNumber5!=null)
				{
					if(!txtSmsNumber5.getText().equals(param.getValue()))
					{
						param.setValue(txtSmsNumber5.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtSmsNumber5CD.setState(State.UNSYNC);
					}
				}
			}
		});
	
		label_24 = formToolkit.createLabel(composite, Messages.AlarmOutputSettingsView_label_20_text, SWT.NONE);		
		// The same pair as for numbers 2 to 5, keyed on WRX_ADC_NUM1.
		txtSmsNumber1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM1);
				if(param!=null && txtSmsNumber1!=null)
				{					
					boolean result = param.isValid(txtSmsNumber1.getText());
						
					if(!result)
					{
						txtSmsNumber1.setBackground(invalidColor);
					}
					else
					{
						txtSmsNumber1.setBackground(null);
					}
				}	
				
				
			}
		});
		txtSmsNumber1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM1);
				if(param!=null && txtSmsNumber1!=null)
				{
					if(!txtSmsNumber1.getText().equals(param.getValue()))
					{
						param.setValue(txtSmsNumber1.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtSmsNumber1CD.setState(State.UNSYNC);
					}
				}
			}
		});
		
		sectionOutputControl = formToolkit.createSection(scrldfrmCsd.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionOutputControl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionOutputControl);
		sectionOutputControl.setText(Messages.AlarmOutputSettingsView_section_6_text);
		sectionOutputControl.setExpanded(true);

		compositeOutputControl = formToolkit.createComposite(sectionOutputControl, SWT.NONE);
		formToolkit.paintBordersFor(compositeOutputControl);
		sectionOutputControl.setClient(compositeOutputControl);
		GridLayout gl_compositeOutputControl = new GridLayout(4, false);
		gl_compositeOutputControl.horizontalSpacing = 10;
		compositeOutputControl.setLayout(gl_compositeOutputControl);
		
		lblNewLabel_10 = formToolkit.createLabel(compositeOutputControl, Messages.AlarmOutputSettingsView_lblNewLabel_6_text_1, SWT.NONE);
		lblNewLabel_10.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AlarmOutputSettingsView_lblNewLabel_10_toolTipText);
			}
		});
		lblNewLabel_10.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		label_11_1 = formToolkit.createLabel(compositeOutputControl, Messages.AlarmOutputSettingsView_label_11_text, SWT.NONE);
		
		// Bound to IO_OUTPUT_CONTROL as "1" or "0"; propertyChange ticks it only when the stored
		// value parses to exactly 1.
		buttonOutputCheckEnable = new Button(compositeOutputControl, SWT.CHECK);
		buttonOutputCheckEnable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_CONTROL);
				if(param!=null && buttonOutputCheckEnable!=null)
				{
					param.setValue(buttonOutputCheckEnable.getSelection() ? "1" : "0");
					param.stateFlag.setState(State.UNSYNC);
					buttonOutputCheckEnableCD.setState(State.UNSYNC);
				}
			}
		});
		buttonOutputCheckEnableCD = new MyControlDecoration(buttonOutputCheckEnable, SWT.LEFT | SWT.TOP);
		formToolkit.adapt(buttonOutputCheckEnable, true, true);
		buttonOutputCheckEnable.setText(Messages.AlarmOutputSettingsView_button_text_1);		
		
		new Label(compositeOutputControl, SWT.NONE);
		
						
		lblNewLabel_11 = formToolkit.createLabel(compositeOutputControl, Messages.AlarmOutputSettingsView_lblNewLabel_7_text, SWT.NONE);
		lblNewLabel_11.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AlarmOutputSettingsView_lblNewLabel_11_toolTipText);
			}
		});
		lblNewLabel_11.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		label_12_1 = formToolkit.createLabel(compositeOutputControl, Messages.AlarmOutputSettingsView_label_12_text, SWT.NONE);
		
		txtOutputCheckDelay = formToolkit.createText(compositeOutputControl, "", SWT.NONE);
		// Recolours by isValid on IO_OUTPUT_CONTROL_DELAY; the decoration field this pair uses is
		// assigned just after, which works because neither listener can fire before
		// createPartControl returns.
		txtOutputCheckDelay.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_DELAY);
				if(param!=null && txtOutputCheckDelay!=null)
				{					
					boolean result = param.isValid(txtOutputCheckDelay.getText());
											
					if(!result)
					{
						txtOutputCheckDelay.setBackground(invalidColor);
					}
					else
					{
						txtOutputCheckDelay.setBackground(null);
					}
				}	
				
				
			}
		});
		// Stores the delay text on focus loss when it differs from the model value, marking
		// parameter and decoration UNSYNC.
		txtOutputCheckDelay.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_DELAY);
				if(param!=null && txtOutputCheckDelay!=null)
				{
					if(!txtOutputCheckDelay.getText().equals(param.getValue()))
					{
						param.setValue(txtOutputCheckDelay.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtOutputCheckDelayCD.setState(State.UNSYNC);
					}
				}
			}
		});
		txtOutputCheckDelayCD = new MyControlDecoration(txtOutputCheckDelay, SWT.LEFT | SWT.TOP);
		GridData gd_txtOutputCheckDelay = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtOutputCheckDelay.widthHint = 250;
		txtOutputCheckDelay.setLayoutData(gd_txtOutputCheckDelay);
		
		label_14_1 = formToolkit.createLabel(compositeOutputControl, Messages.AlarmOutputSettingsView_label_14_text, SWT.NONE);
		
		lblNewLabel_12 = formToolkit.createLabel(compositeOutputControl, Messages.AlarmOutputSettingsView_lblNewLabel_8_text, SWT.NONE);
		lblNewLabel_12.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AlarmOutputSettingsView_lblNewLabel_12_toolTipText);
			}
		});
		lblNewLabel_12.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		label_13_1 = formToolkit.createLabel(compositeOutputControl, Messages.AlarmOutputSettingsView_label_13_text, SWT.NONE);
		
		// As with the output-active combo, the selected position is the stored value of
		// IO_OUTPUT_CONTROL_ACTIVE, so the order of the two items below is the encoding.
		comboOutputCheckActive = new Combo(compositeOutputControl, SWT.READ_ONLY);
		comboOutputCheckActive.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_ACTIVE);
				if(param!=null && comboOutputCheckActive!=null)
				{
					param.setValue(Integer.toString(comboOutputCheckActive.getSelectionIndex()));
					param.stateFlag.setState(State.UNSYNC);
					comboOutputCheckActiveCD.setState(State.UNSYNC);
				}
			}
		});
		comboOutputCheckActiveCD = new MyControlDecoration(comboOutputCheckActive, SWT.LEFT | SWT.TOP);
		comboOutputCheckActive.setItems(new String[] { Messages.AlarmOutputSettingsView_2, Messages.AlarmOutputSettingsView_3 });
		GridData gd_comboOutputCheckActive = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboOutputCheckActive.widthHint = 200;
		comboOutputCheckActive.setLayoutData(gd_comboOutputCheckActive);
		formToolkit.adapt(comboOutputCheckActive);
		formToolkit.paintBordersFor(comboOutputCheckActive);
	
		new Label(compositeOutputControl, SWT.NONE);
		
		lblNewLabel_13 = formToolkit.createLabel(compositeOutputControl, Messages.AlarmOutputSettingsView_lblNewLabel_9_text, SWT.NONE);
		lblNewLabel_13.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AlarmOutputSettingsView_lblNewLabel_13_toolTipText);
			}
		});
		lblNewLabel_13.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		lblSms_2 = formToolkit.createLabel(compositeOutputControl, Messages.AlarmOutputSettingsView_lblSms_text, SWT.NONE);
		
		txtOutputCheckSMS = formToolkit.createText(compositeOutputControl, "", SWT.NONE);
		txtOutputCheckSMS.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_SMS);
				if(param!=null && txtOutputCheckSMS!=null)
				{					
					boolean result = param.isValid(txtOutputCheckSMS.getText());
						
					if(!result)
					{
						txtOutputCheckSMS.setBackground(invalidColor);
					}
					else
					{
						txtOutputCheckSMS.setBackground(null);
					}
				}	
				
				
			}
		});
		txtOutputCheckSMS.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_SMS);
				if(param!=null && txtOutputCheckSMS!=null)
				{
					if(!txtOutputCheckSMS.getText().equals(param.getValue()))
					{
						param.setValue(txtOutputCheckSMS.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtOutputCheckSMSCD.setState(State.UNSYNC);
					}
				}
			}
		});
		txtOutputCheckSMSCD = new MyControlDecoration(txtOutputCheckSMS, SWT.LEFT | SWT.TOP);
		GridData gd_txtOutputCheckSMS = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtOutputCheckSMS.widthHint = 250;
		txtOutputCheckSMS.setLayoutData(gd_txtOutputCheckSMS);
		
		label_15_1 = formToolkit.createLabel(compositeOutputControl, Messages.AlarmOutputSettingsView_label_15_text, SWT.NONE);

		// Settings for the SMS alarm on the input: on/off state, input type, threshold,
		// hysteresis, edge, delay and the two message texts.
		Section sctnSms = formToolkit.createSection(scrldfrmCsd.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sctnSms.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(sctnSms);
		sctnSms.setText(Messages.AdminSettingsView_sctnSms_text);
		sctnSms.setExpanded(true);

		Composite compositeSms = formToolkit.createComposite(sctnSms, SWT.NONE);
		formToolkit.paintBordersFor(compositeSms);
		sctnSms.setClient(compositeSms);
		GridLayout gl_compositeSms = new GridLayout(4, false);
		gl_compositeSms.horizontalSpacing = 10;
		compositeSms.setLayout(gl_compositeSms);

		// This local variable shadows the field of the same name, so the field keeps referring to
		// the info label in the readings section; the same applies to the other Label locals in
		// this section whose names match fields.
		Label lblNewLabel_4 = formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_lblNewLabel_4_text_1, SWT.NONE);
		lblNewLabel_4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_lblNewLabel_4_toolTipText);
			}
		});
		lblNewLabel_4.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		// Sits in column two of its row, and the two empty Labels after it fill columns three and
		// four. It stores WRX_ADC_STATUS as "1" or "0".
		btnSmsState = new Button(compositeSms, SWT.CHECK);
		btnSmsStateCD = new MyControlDecoration(btnSmsState, SWT.LEFT | SWT.TOP);
		btnSmsState.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_STATUS);
				if(param!=null && btnSmsState!=null)
				{
					param.setValue(btnSmsState.getSelection() ? "1" : "0");
					param.stateFlag.setState(State.UNSYNC);
					btnSmsStateCD.setState(State.UNSYNC);
				}
			}
		});
		formToolkit.adapt(btnSmsState, true, true);
		btnSmsState.setText(Messages.AdminSettingsView_btnSms_text);
		new Label(compositeSms, SWT.NONE);
		new Label(compositeSms, SWT.NONE);
		
		Label lblNewLabel_5 = formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_lblNewLabel_5_text_1, SWT.NONE);
		lblNewLabel_5.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_lblNewLabel_5_toolTipText);
			}
		});
		lblNewLabel_5.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_label_16_text, SWT.NONE);
		
		comboInputType = new Combo(compositeSms, SWT.READ_ONLY);
		// Index 1 sets WRX_CMD_PULL_UP to "0"; index 2 sets it to "1" and presets
		// WRX_ADC_MAX_VALUE to "2100" and WRX_ADC_HYST to "100". Index 0, the blank item, changes
		// no parameter. Only the stateFlags are marked here; the notifyListeners call at the end
		// makes propertyChange redraw the pull-up box, both text fields and their decorations from
		// the model.
		comboInputType.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_CMD_PULL_UP);
				
				Parameter paramMax = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_MAX_VALUE);
				Parameter paramMin = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_HYST);
							
				if(comboInputType.getSelectionIndex() == 1)
				{					
					param.setValue("0");
					param.stateFlag.setState(State.UNSYNC);					
				}
				else if(comboInputType.getSelectionIndex() == 2)
				{					
					param.setValue("1");
					param.stateFlag.setState(State.UNSYNC);
					
					paramMax.setValue("2100");
					paramMax.stateFlag.setState(State.UNSYNC);
					
					paramMin.setValue("100");
					paramMin.stateFlag.setState(State.UNSYNC);					
				}
				
				ModelManager.INSTANCE.notifyListeners(this, "model");
			}
		});
		// The blank first item gives index 0, which leaves all parameters as they were; the two
		// real types are at indices 1 and 2.
		comboInputType.setItems(new String[] { "", Messages.AdminSettingsView_9, Messages.AdminSettingsView_27});
		GridData gd_comboInputType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboInputType.widthHint = 250;
		comboInputType.setLayoutData(gd_comboInputType);
		formToolkit.adapt(comboInputType);
		formToolkit.paintBordersFor(comboInputType);
		
		new Label(compositeSms, SWT.NONE);

		Label lblNewLabel_6 = formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_lblNewLabel_6_text_1, SWT.NONE);
		lblNewLabel_6.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_lblNewLabel_6_toolTipText);
			}
		});
		lblNewLabel_6.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_label_1_text, SWT.NONE);

		textSmsValueMax = formToolkit.createText(compositeSms, "", SWT.NONE);
		textSmsValueCD = new MyControlDecoration(textSmsValueMax, SWT.TOP | SWT.LEFT);
		// Recolours the threshold field by isValid on WRX_ADC_MAX_VALUE; the 2100 preset from the
		// input-type combo arrives here through setText during the refresh.
		textSmsValueMax.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_MAX_VALUE);
				if(param!=null && textSmsValueMax!=null)
				{					
					boolean result = param.isValid(textSmsValueMax.getText());
						
					if(!result)
					{
						textSmsValueMax.setBackground(invalidColor);
					}
					else
					{
						textSmsValueMax.setBackground(null);
					}
				}	
								
				
			}
		});
		// Stores the threshold text on focus loss when it differs from the model value.
		textSmsValueMax.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_MAX_VALUE);
				if(param!=null && textSmsValueMax!=null)
				{
					if(!textSmsValueMax.getText().equals(param.getValue()))
					{
						param.setValue(textSmsValueMax.getText());
						param.stateFlag.setState(State.UNSYNC);
						textSmsValueCD.setState(State.UNSYNC);
					}
				}
			}
		});
		GridData gd_textSmsValueMax = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textSmsValueMax.widthHint = 250;
		textSmsValueMax.setLayoutData(gd_textSmsValueMax);

		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_label_11_text, SWT.NONE);

		Label lblNewLabel_7 = formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_lblNewLabel_7_text_1, SWT.NONE);
		lblNewLabel_7.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_lblNewLabel_7_toolTipText);
			}
		});
		lblNewLabel_7.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_label_2_text, SWT.NONE);

		textSmsValueHyst = formToolkit.createText(compositeSms, "", SWT.NONE);
		txtSmsHystCD = new MyControlDecoration(textSmsValueHyst, SWT.TOP | SWT.LEFT);
		
		textSmsValueHyst.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_HYST);
				if(param!=null && textSmsValueHyst!=null)
				{					
					boolean result = param.isValid(textSmsValueHyst.getText());
											
					if(!result)
					{
						textSmsValueHyst.setBackground(invalidColor);
					}
					else
					{
						textSmsValueHyst.setBackground(null);
					}
				}	
						
			
			}
		});
		textSmsValueHyst.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_HYST);
				if(param!=null && textSmsValueHyst!=null)
				{
					if(!textSmsValueHyst.getText().equals(param.getValue()))
					{
						param.setValue(textSmsValueHyst.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtSmsHystCD.setState(State.UNSYNC);
					}
				}
			}
		});
		GridData gd_textSmsValueHyst = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textSmsValueHyst.widthHint = 250;
		textSmsValueHyst.setLayoutData(gd_textSmsValueHyst);

		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_label_12_text, SWT.NONE);

		Label lblNewLabel_8 = formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_lblNewLabel_8_text_1, SWT.NONE);
		lblNewLabel_8.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_lblNewLabel_8_toolTipText);
			}
		});
		lblNewLabel_8.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_label_3_text, SWT.NONE);
		
		comboSmsFront = new Combo(compositeSms, SWT.READ_ONLY);
		comboSmsFrontCD = new MyControlDecoration(comboSmsFront, SWT.TOP | SWT.LEFT);
		// The three items give stored WRX_ADC_FRONT values 0, 1 and 2; the items are set before
		// the listener, which only stores the selected position.
		comboSmsFront.setItems(new String[] { Messages.AdminSettingsView_28, Messages.AdminSettingsView_29, Messages.AdminSettingsView_30 });
		comboSmsFront.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_FRONT);
				if(param!=null && comboSmsFront!=null)
				{
					param.setValue(Integer.toString(comboSmsFront.getSelectionIndex()));
					param.stateFlag.setState(State.UNSYNC);
					comboSmsFrontCD.setState(State.UNSYNC);
				}
			}
		});
		GridData gd_comboSmsFront = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboSmsFront.widthHint = 250;
		comboSmsFront.setLayoutData(gd_comboSmsFront);
		formToolkit.adapt(comboSmsFront);
		formToolkit.paintBordersFor(comboSmsFront);

		new Label(compositeSms, SWT.NONE);

		Label lblNewLabel_9 = formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_lblNewLabel_9_text, SWT.NONE);
		lblNewLabel_9.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AdminSettingsView_lblNewLabel_9_toolTipText);
			}
		});
		lblNewLabel_9.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_label_4_text, SWT.NONE);

		txtSmsDelay = formToolkit.createText(compositeSms, "", SWT.NONE);
		txtSmsDelayCD = new MyControlDecoration(txtSmsDelay, SWT.TOP | SWT.LEFT);
		txtSmsDelay.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_DELAY);
				if(param!=null && txtSmsDelay!=null)
				{					
					boolean result = param.isValid(txtSmsDelay.getText());
											
					if(!result)
					{
						txtSmsDelay.setBackground(invalidColor);
					}
					else
					{
						txtSmsDelay.setBackground(null);
					}
				}	
								
				
			}
		});
		txtSmsDelay.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_DELAY);
				if(param!=null && txtSmsDelay!=null)
				{
					if(!txtSmsDelay.getText().equals(param.getValue()))
					{
						param.setValue(txtSmsDelay.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtSmsDelayCD.setState(State.UNSYNC);
					}
				}
			}
		});
		GridData gd_txtSmsDelay = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtSmsDelay.widthHint = 250;
		txtSmsDelay.setLayoutData(gd_txtSmsDelay);
	

		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_label_13_text, SWT.NONE);

		lblNewLabel_17 = formToolkit.createLabel(compositeSms, Messages.AlarmOutputSettingsView_lblNewLabel_17_text, SWT.NONE);
		lblNewLabel_17.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AlarmOutputSettingsView_lblNewLabel_17_toolTipText);
			}
		});
		lblNewLabel_17.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_lblSms_text, SWT.NONE);

		txtSmsOnText = formToolkit.createText(compositeSms, "", SWT.NONE);
		txtSmsOnTextCD = new MyControlDecoration(txtSmsOnText, SWT.TOP | SWT.LEFT);
		txtSmsOnText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_ONTEXT);
				if(param!=null && txtSmsOnText!=null)
				{					
					boolean result = param.isValid(txtSmsOnText.getText());
											
					if(!result)
					{
						txtSmsOnText.setBackground(invalidColor);
					}
					else
					{
						txtSmsOnText.setBackground(null);
					}
				}	
				
				
			}
		});
		txtSmsOnText.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_ONTEXT);
				if(param!=null && txtSmsOnText!=null)
				{
					if(!txtSmsOnText.getText().equals(param.getValue()))
					{
						param.setValue(txtSmsOnText.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtSmsOnTextCD.setState(State.UNSYNC);
					}
				}
			}
		});
		GridData gd_txtSmsOnText = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtSmsOnText.widthHint = 250;
		txtSmsOnText.setLayoutData(gd_txtSmsOnText);

		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_label_15_text, SWT.NONE);

		lblNewLabel_18 = formToolkit.createLabel(compositeSms, Messages.AlarmOutputSettingsView_lblNewLabel_18_text, SWT.NONE);
		lblNewLabel_18.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.AlarmOutputSettingsView_lblNewLabel_18_toolTipText);
			}
		});
		lblNewLabel_18.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		formToolkit.createLabel(compositeSms, Messages.AdminSettingsView_lblSms_1_text, SWT.NONE);

		txtSmsOffText = formToolkit.createText(compositeSms, "", SWT.NONE);
		txtSmsOffTextCD = new MyControlDecoration(txtSmsOffText, SWT.TOP | SWT.LEFT);
		txtSmsOffText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_OFFTEXT);
				if(param!=null && txtSmsOffText!=null)
				{					
					boolean result = param.isValid(txtSmsOffText.getText());
											
					if(!result)
					{
						txtSmsOffText.setBackground(invalidColor);
					}
					else
					{
						txtSmsOffText.setBackground(null);
					}
				}	
				
				
			}
		});
		txtSmsOffText.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_OFFTEXT);
				if(param!=null && txtSmsOffText!=null)
				{
					if(!txtSmsOffText.getText().equals(param.getValue()))
					{
						param.setValue(txtSmsOffText.getText());
						param.stateFlag.setState(State.UNSYNC);
						txtSmsOffTextCD.setState(State.UNSYNC);
					}
				}
			}
		});
		GridData gd_txtSmsOffText = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtSmsOffText.widthHint = 250;
		txtSmsOffText.setLayoutData(gd_txtSmsOffText);

		label_21 = formToolkit.createLabel(compositeSms, Messages.AlarmOutputSettingsView_label_21_text, SWT.NONE);
		sctnSms.setExpanded(true);

		// Registration follows the creation of every widget because propertyChange touches them
		// all.
		ModelManager.INSTANCE.addPropertyChangeListener("model", this);
		// Requests a "model" notification, which is what fills the form from the current model and
		// sets each decoration to its parameter's state when the view opens.
		ModelManager.INSTANCE.notifyListeners(this, "model");
	}

	/**
	 * Left empty, so activating the view moves keyboard focus to no particular field.
	 */
	@Override
	public void setFocus() {
		
	}
	
	// Packs the checked hours, weekdays or month days into a bit mask, depending on the alarm type
	public void updateModel()
	{
		// Looks up IO_OUTPUT_ALARM_MASK on each call rather than caching it, so a model replaced
		// in ModelManager is picked up.
		Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_ALARM_MASK);
		
		// A null h23 means createPartControl has not yet created the mask boxes, so the method
		// returns without touching the parameter.
		if(param != null && h23!=null)
		{
			// Starts from zero, so boxes in inactive sections never add bits; switching type and
			// back drops the old section's bits from the stored mask even though those boxes stay
			// ticked.
			long table = 0;			
			
			// Day mask example: with h0, h1 and h23 ticked the result is 1 + 2 + 8388608 =
			// 8388611.
			if(comboAlarmType.getSelectionIndex() == 0)
			{
				table |= (h0.getSelection() ? 1L : 0L) << 0;
				table |= (h1.getSelection() ? 1L : 0L) << 1;
				table |= (h2.getSelection() ? 1L : 0L) << 2;
				table |= (h3.getSelection() ? 1L : 0L) << 3;
				table |= (h4.getSelection() ? 1L : 0L) << 4;
				table |= (h5.getSelection() ? 1L : 0L) << 5;
				table |= (h6.getSelection() ? 1L : 0L) << 6;
				table |= (h7.getSelection() ? 1L : 0L) << 7;
				table |= (h8.getSelection() ? 1L : 0L) << 8;
				table |= (h9.getSelection() ? 1L : 0L) << 9;
				table |= (h10.getSelection() ? 1L : 0L) << 10;
				table |= (h11.getSelection() ? 1L : 0L) << 11;
				table |= (h12.getSelection() ? 1L : 0L) << 12;
				table |= (h13.getSelection() ? 1L : 0L) << 13;
				table |= (h14.getSelection() ? 1L : 0L) << 14;
				table |= (h15.getSelection() ? 1L : 0L) << 15;
				table |= (h16.getSelection() ? 1L : 0L) << 16;
				table |= (h17.getSelection() ? 1L : 0L) << 17;
				table |= (h18.getSelection() ? 1L : 0L) << 18;
				table |= (h19.getSelection() ? 1L : 0L) << 19;
				table |= (h20.getSelection() ? 1L : 0L) << 20;
				table |= (h21.getSelection() ? 1L : 0L) << 21;
				table |= (h22.getSelection() ? 1L : 0L) << 22;
				table |= (h23.getSelection() ? 1L : 0L) << 23;
			}
			else  if(comboAlarmType.getSelectionIndex() == 1)
			{				
				// Week mask example: with w1 and w3 ticked the result is 1 + 4 = 5; bits 7 and
				// above stay clear.
				table |= (w1.getSelection() ? 1L : 0L) << 0;
				table |= (w2.getSelection() ? 1L : 0L) << 1;
				table |= (w3.getSelection() ? 1L : 0L) << 2;
				table |= (w4.getSelection() ? 1L : 0L) << 3;
				table |= (w5.getSelection() ? 1L : 0L) << 4;
				table |= (w6.getSelection() ? 1L : 0L) << 5;
				table |= (w7.getSelection() ? 1L : 0L) << 6;				
			}
			else if(comboAlarmType.getSelectionIndex() == 2)
			{
				// Uses all 32 low bits. mLast alone gives 1L << 31 = 2147483648, which a long
				// holds as a positive number, so the stored decimal text has no minus sign.
				table |= (m1.getSelection() ? 1L : 0L) << 0;
				table |= (m2.getSelection() ? 1L : 0L) << 1;
				table |= (m3.getSelection() ? 1L : 0L) << 2;
				table |= (m4.getSelection() ? 1L : 0L) << 3;
				table |= (m5.getSelection() ? 1L : 0L) << 4;
				table |= (m6.getSelection() ? 1L : 0L) << 5;
				table |= (m7.getSelection() ? 1L : 0L) << 6;
				table |= (m8.getSelection() ? 1L : 0L) << 7;
				table |= (m9.getSelection() ? 1L : 0L) << 8;
				table |= (m10.getSelection() ? 1L : 0L) << 9;
				table |= (m11.getSelection() ? 1L : 0L) << 10;
				table |= (m12.getSelection() ? 1L : 0L) << 11;
				table |= (m13.getSelection() ? 1L : 0L) << 12;
				table |= (m14.getSelection() ? 1L : 0L) << 13;
				table |= (m15.getSelection() ? 1L : 0L) << 14;
				table |= (m16.getSelection() ? 1L : 0L) << 15;
				table |= (m17.getSelection() ? 1L : 0L) << 16;
				table |= (m18.getSelection() ? 1L : 0L) << 17;
				table |= (m19.getSelection() ? 1L : 0L) << 18;
				table |= (m20.getSelection() ? 1L : 0L) << 19;
				table |= (m21.getSelection() ? 1L : 0L) << 20;
				table |= (m22.getSelection() ? 1L : 0L) << 21;
				table |= (m23.getSelection() ? 1L : 0L) << 22;
				table |= (m24.getSelection() ? 1L : 0L) << 23;
				table |= (m25.getSelection() ? 1L : 0L) << 24;
				table |= (m26.getSelection() ? 1L : 0L) << 25;
				table |= (m27.getSelection() ? 1L : 0L) << 26;
				table |= (m28.getSelection() ? 1L : 0L) << 27;
				table |= (m29.getSelection() ? 1L : 0L) << 28;
				table |= (m30.getSelection() ? 1L : 0L) << 29;
				table |= (m31.getSelection() ? 1L : 0L) << 30;
				table |= (mLast.getSelection() ? 1L : 0L) << 31;				
			}
			
			// Written as decimal text and marked UNSYNC on every call, even when the mask has not
			// changed.
			param.setValue(Long.toString(table));
			param.stateFlag.setState(State.UNSYNC);
		}
	}
	
	/**
	 * Handles two event names: "ping" refreshes the two read-only readings, and "model" refreshes
	 * every bound control from the model. Both run through Display.syncExec, so widgets are
	 * touched only on the UI thread and the calling thread waits until the values are applied.
	 * Other names are ignored.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		if(evt.getPropertyName().equals("ping"))
		{
			// Errors are swallowed here, so a bad value does not reach the code that sent the
			// ping; a non-numeric RELAY_PROTOCOL value, for example, leaves txtOutValue as it was.
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					try
					{
						Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_CMD_GET_IN1);
						
						if(param!=null)
						{						
							String value = param.getValue();
							
							if(value!=null && !value.equals(""))
							{
								txtADCValue.setText(value);
							}
							else
							{
								txtADCValue.setText("");
							}
						}
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL);
						
						if(param!=null)
						{						
							String value = param.getValue();
							
							if(value!=null && !value.equals(""))
							{
								// Keeps only the low byte: 7681 & 0xFF = 1, so a timed switch-on
								// made with btnOutputOn reads as 1.
								long valueLong = Long.parseLong(value) & 0xFFL;								
								txtOutValue.setText(Long.toString(valueLong));
							}
							else
							{
								txtOutValue.setText("");
							}
						}
					}
					catch(Exception ex)
					{
						
					}
				}
			});
		}
		
		// A "ping" event was already handled above and ends here, as does every name except
		// "model".
		if (!evt.getPropertyName().equals("model")) return;		
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				// One try covers the whole refresh, so the first exception, for example a
				// non-numeric combo value, skips every later parameter in this run and is dropped
				// silently. Only the two time fields catch their own parse errors.
				try
				{	
					Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_OUTPUT_ACTIVE);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null && !value.equals(""))
						{									
							// Combo.select ignores an index outside the item range, leaving the
							// previous selection in place. It also fires no selection event, so
							// refreshing never writes the value back or marks it UNSYNC.
							comboOutputActive.select(Integer.parseInt(value));
						}
						else
						{
							comboOutputActive.deselectAll();
						}
						
						// Each decoration copies the parameter's current state, so edits that are
						// still unsynced show as UNSYNC after a refresh too.
						comboOutputActiveCD.setState(param.stateFlag.getState());	
					}
					
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_CONTROL);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null && !value.equals(""))
						{									
							// setSelection fires no selection event, so the refresh does not rerun
							// the check box handler.
							buttonOutputCheckEnable.setSelection(Integer.parseInt(value) == 1);
						}
						else
						{
							buttonOutputCheckEnable.setSelection(false);
						}
						
						buttonOutputCheckEnableCD.setState(param.stateFlag.getState());	
					}
					
					
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_DELAY);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						// Unlike the combos, an empty string is shown as it is; only null falls
						// back to "1000". This step puts the fallback only in the field, and it is
						// stored once the field gains and loses focus, because null differs from
						// any text.
						if(value!=null)
						{								
							// setText fires the field's ModifyListener, which recolours it by
							// isValid; the focus listener does not run, so nothing is stored.
							txtOutputCheckDelay.setText(value);
						}
						else
						{
							txtOutputCheckDelay.setText("1000");
						}
						
						txtOutputCheckDelayCD.setState(param.stateFlag.getState());	
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_ACTIVE);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null && !value.equals(""))
						{									
							comboOutputCheckActive.select(Integer.parseInt(value));
						}
						else
						{
							comboOutputCheckActive.deselectAll();
						}
						
						comboOutputCheckActiveCD.setState(param.stateFlag.getState());	
					}
					
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_SMS);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null)
						{								
							txtOutputCheckSMS.setText(value);
						}
						else
						{
							txtOutputCheckSMS.setText("");
						}
						
						txtOutputCheckSMSCD.setState(param.stateFlag.getState());	
					}

					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_ALARM_TIME);
					
					// Turns stored minutes back into "h:m" without zero padding: 450 becomes
					// "7:30" and 485 becomes "8:5", which the edit pattern still accepts. A
					// non-numeric value prints a stack trace and keeps the old text, and the
					// decoration is still updated.
					if (param != null && textAlarmTime != null) {
						String value = param.getValue();
						if (value != null) {
							try
							{
								int time = Integer.parseInt(value);
								int hours = time / 60;
								int minutes = time % 60;								
								textAlarmTime.setText(Integer.toString(hours) + ":" + Integer.toString(minutes));
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
							}
						} else {
							// A null value shows "0:0", which the focus listener would store as 0
							// minutes once the field gains and loses focus.
							textAlarmTime.setText("0:0");
						}
						
						textAlarmTimeCD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_ALARM_PERIOD);
					
					// Converts seconds back to h:m:s: 3723 gives 3723 / 3600 = 1 hour, 123 / 60 =
					// 2 minutes and 123 % 60 = 3 seconds, shown as "1:2:3".
					if (param != null && textConnectionTime != null) {
						String value = param.getValue();
						if (value != null) {
							try
							{
								int time = Integer.parseInt(value);
								int hours = time / 3600;
								int minutes = (time % 3600) / 60;								
								int seconds = (time % 3600) % 60;								
								
								textConnectionTime.setText(Integer.toString(hours) + ":" + Integer.toString(minutes) + ":" + Integer.toString(seconds));
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
							}
						} else {
							// A null period shows "0:15:0", which the focus listener would read as
							// 900 seconds.
							textConnectionTime.setText("0:15:0");
						}
						textConnectionTimeCD.setState(param.stateFlag.getState());					
					}

					// The type must be restored before the mask below, because the mask is decoded
					// into the boxes of whichever section the combo now selects; the section
					// switch mirrors the one in the combo's own handler.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_ALARM_TYPE);
					if (param != null && comboAlarmType!=null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							comboAlarmType.select(Integer.parseInt(value));
							if(Integer.parseInt(value) == 0)
							{
								if(sectionMonth!=null)
								{
									sectionMonth.setEnabled(false);
									sectionMonth.setExpanded(false);
								}
								
								if(sectionWeek!=null)
								{
									sectionWeek.setEnabled(false);
									sectionWeek.setExpanded(false);
								}
											
								if(sectionDay!=null){
									sectionDay.setEnabled(true);
									sectionDay.setExpanded(true);
								}
								
								
							}
							else if(Integer.parseInt(value) == 1)
							{
								if(sectionMonth!=null)
								{
									sectionMonth.setEnabled(false);
									sectionMonth.setExpanded(false);
								}
								
								if(sectionWeek!=null)
								{
									sectionWeek.setEnabled(true);
									sectionWeek.setExpanded(true);
								}
											
								if(sectionDay!=null){
									sectionDay.setEnabled(false);
									sectionDay.setExpanded(false);
								}
								
								
							}
							else if(Integer.parseInt(value) == 2)
							{
								if(sectionMonth!=null)
								{
									sectionMonth.setEnabled(true);
									sectionMonth.setExpanded(true);
								}
								
								if(sectionWeek!=null)
								{
									sectionWeek.setEnabled(false);
									sectionWeek.setExpanded(false);
								}
											
								if(sectionDay!=null){
									sectionDay.setEnabled(false);
									sectionDay.setExpanded(false);
								}
								
								
							}
							else
							{
								if(sectionMonth!=null)
								{
									sectionMonth.setEnabled(false);
									sectionMonth.setExpanded(false);
								}
								
								if(sectionWeek!=null)
								{
									sectionWeek.setEnabled(false);
									sectionWeek.setExpanded(false);
								}
											
								if(sectionDay!=null){
									sectionDay.setEnabled(false);
									sectionDay.setExpanded(false);
								}
							}
						} else {
							// After deselectAll the selection index is -1, so the mask step below
							// matches no branch and leaves every box as it was.
							comboAlarmType.deselectAll();
						}
						
						comboAlarmTypeCD.setState(param.stateFlag.getState());					
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.IO_OUTPUT_ALARM_MASK);
					
					// Decodes only the active section. For type 1 and mask "5", w1 and w3 are
					// ticked and w2 and w4 to w7 cleared, while the day and month boxes keep their
					// old state. A null value clears all 63 boxes of every section.
					if (param != null && comboAlarmType!=null) {
						String value = param.getValue();
						if (value != null) {
							
							// Only null is checked, so an empty string reaches Long.parseLong,
							// throws, and ends the refresh at this point through the outer catch.
							long table = Long.parseLong(value);
							
							if(comboAlarmType.getSelectionIndex() == 0)
							{
								h0.setSelection(((table >> 0) & 1) == 1);
								h1.setSelection(((table >> 1) & 1) == 1);
								h2.setSelection(((table >> 2) & 1) == 1);
								h3.setSelection(((table >> 3) & 1) == 1);
								h4.setSelection(((table >> 4) & 1) == 1);
								h5.setSelection(((table >> 5) & 1) == 1);
								h6.setSelection(((table >> 6) & 1) == 1);
								h7.setSelection(((table >> 7) & 1) == 1);
								h8.setSelection(((table >> 8) & 1) == 1);
								h9.setSelection(((table >> 9) & 1) == 1);
								
								h10.setSelection(((table >> 10) & 1) == 1);
								h11.setSelection(((table >> 11) & 1) == 1);
								h12.setSelection(((table >> 12) & 1) == 1);
								h13.setSelection(((table >> 13) & 1) == 1);
								h14.setSelection(((table >> 14) & 1) == 1);
								h15.setSelection(((table >> 15) & 1) == 1);
								h16.setSelection(((table >> 16) & 1) == 1);
								h17.setSelection(((table >> 17) & 1) == 1);
								h18.setSelection(((table >> 18) & 1) == 1);
								h19.setSelection(((table >> 19) & 1) == 1);
								
								h20.setSelection(((table >> 20) & 1) == 1);
								h21.setSelection(((table >> 21) & 1) == 1);
								h22.setSelection(((table >> 22) & 1) == 1);
								h23.setSelection(((table >> 23) & 1) == 1);
							}
							else  if(comboAlarmType.getSelectionIndex() == 1)
							{
								w1.setSelection(((table >> 0) & 1) == 1);
								w2.setSelection(((table >> 1) & 1) == 1);
								w3.setSelection(((table >> 2) & 1) == 1);
								w4.setSelection(((table >> 3) & 1) == 1);
								w5.setSelection(((table >> 4) & 1) == 1);
								w6.setSelection(((table >> 5) & 1) == 1);
								w7.setSelection(((table >> 6) & 1) == 1);								
							}
							else if(comboAlarmType.getSelectionIndex() == 2)
							{
								m1.setSelection(((table >> 0) & 1) == 1);
								m2.setSelection(((table >> 1) & 1) == 1);
								m3.setSelection(((table >> 2) & 1) == 1);
								m4.setSelection(((table >> 3) & 1) == 1);
								m5.setSelection(((table >> 4) & 1) == 1);
								m6.setSelection(((table >> 5) & 1) == 1);
								m7.setSelection(((table >> 6) & 1) == 1);
								m8.setSelection(((table >> 7) & 1) == 1);
								m9.setSelection(((table >> 8) & 1) == 1);
								m10.setSelection(((table >> 9) & 1) == 1);
								
								m11.setSelection(((table >> 10) & 1) == 1);
								m12.setSelection(((table >> 11) & 1) == 1);
								m13.setSelection(((table >> 12) & 1) == 1);
								m14.setSelection(((table >> 13) & 1) == 1);
								m15.setSelection(((table >> 14) & 1) == 1);
								m16.setSelection(((table >> 15) & 1) == 1);
								m17.setSelection(((table >> 16) & 1) == 1);
								m18.setSelection(((table >> 17) & 1) == 1);
								m19.setSelection(((table >> 18) & 1) == 1);
								m20.setSelection(((table >> 19) & 1) == 1);
								
								m21.setSelection(((table >> 20) & 1) == 1);
								m22.setSelection(((table >> 21) & 1) == 1);
								m23.setSelection(((table >> 22) & 1) == 1);
								m24.setSelection(((table >> 23) & 1) == 1);
								m25.setSelection(((table >> 24) & 1) == 1);
								m26.setSelection(((table >> 25) & 1) == 1);
								m27.setSelection(((table >> 26) & 1) == 1);								
								m28.setSelection(((table >> 27) & 1) == 1);
								m29.setSelection(((table >> 28) & 1) == 1);
								m30.setSelection(((table >> 29) & 1) == 1);
								m31.setSelection(((table >> 30) & 1) == 1);
								mLast.setSelection(((table >> 31) & 1) == 1);
							}
							
						} else {
							h0.setSelection(false);
							h1.setSelection(false);
							h2.setSelection(false);
							h3.setSelection(false);
							h4.setSelection(false);
							h5.setSelection(false);
							h6.setSelection(false);
							h7.setSelection(false);
							h8.setSelection(false);
							h9.setSelection(false);
							
							h10.setSelection(false);
							h11.setSelection(false);
							h12.setSelection(false);
							h13.setSelection(false);
							h14.setSelection(false);
							h15.setSelection(false);
							h16.setSelection(false);
							h17.setSelection(false);
							h18.setSelection(false);
							h19.setSelection(false);
							
							h20.setSelection(false);
							h21.setSelection(false);
							h22.setSelection(false);
							h23.setSelection(false);
							
							w1.setSelection(false);
							w2.setSelection(false);
							w3.setSelection(false);
							w4.setSelection(false);
							w5.setSelection(false);
							w6.setSelection(false);
							w7.setSelection(false);								
							
							m1.setSelection(false);
							m2.setSelection(false);
							m3.setSelection(false);
							m4.setSelection(false);
							m5.setSelection(false);
							m6.setSelection(false);
							m7.setSelection(false);
							m8.setSelection(false);
							m9.setSelection(false);
							m10.setSelection(false);
							
							m11.setSelection(false);
							m12.setSelection(false);
							m13.setSelection(false);
							m14.setSelection(false);
							m15.setSelection(false);
							m16.setSelection(false);
							m17.setSelection(false);
							m18.setSelection(false);
							m19.setSelection(false);
							m20.setSelection(false);
							
							m21.setSelection(false);
							m22.setSelection(false);
							m23.setSelection(false);
							m24.setSelection(false);
							m25.setSelection(false);
							m26.setSelection(false);
							m27.setSelection(false);								
							m28.setSelection(false);
							m29.setSelection(false);
							m30.setSelection(false);
							m31.setSelection(false);
							mLast.setSelection(false);
						}
					}				

					// The SMS alarm box is ticked only when the stored value parses to exactly 1;
					// an empty value clears it.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_STATUS);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {

							btnSmsState.setSelection(Integer.parseInt(value) == 1);

						} else {
							btnSmsState.setSelection(false);
						}

						btnSmsStateCD.setState(param.stateFlag.getState());
					}
					
					// As with the other combos, the stored number selects the item at that
					// position and an empty value clears the selection.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_FRONT);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {

							comboSmsFront.select(Integer.parseInt(value));

						} else {
							comboSmsFront.deselectAll();
						}
						
						comboSmsFrontCD.setState(param.stateFlag.getState());

					}
					
					// Null falls back to a display default: "5000" here, and "200" and "20" for
					// the hysteresis and delay fields below. The defaults pass through the modify
					// listeners for colouring and reach the model once the field gains and loses
					// focus.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_MAX_VALUE);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {

							textSmsValueMax.setText(value);
						} else {
							textSmsValueMax.setText("5000");
						}
						
						textSmsValueCD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_HYST);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {
							textSmsValueHyst.setText(value);
						} else {
							textSmsValueHyst.setText("200");
						}
						
						txtSmsHystCD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_DELAY);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {
							txtSmsDelay.setText(value);
						} else {
							txtSmsDelay.setText("20");
						}
						
						txtSmsDelayCD.setState(param.stateFlag.getState());
					}
					
					// The five number fields show an empty text for a null value, so a missing
					// number and an empty number look the same.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM1);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null)
						{								
							txtSmsNumber1.setText(value);
						}
						else
						{
							txtSmsNumber1.setText("");
						}
						
						txtSmsNumber1CD.setState(param.stateFlag.getState());	
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM2);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null)
						{								
							txtSmsNumber2.setText(value);
						}
						else
						{
							txtSmsNumber2.setText("");
						}
						
						txtSmsNumber2CD.setState(param.stateFlag.getState());	
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM3);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null)
						{								
							txtSmsNumber3.setText(value);
						}
						else
						{
							txtSmsNumber3.setText("");
						}
						
						txtSmsNumber3CD.setState(param.stateFlag.getState());	
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM4);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null)
						{								
							txtSmsNumber4.setText(value);
						}
						else
						{
							txtSmsNumber4.setText("");
						}
						
						txtSmsNumber4CD.setState(param.stateFlag.getState());	
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_NUM5);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null)
						{								
							txtSmsNumber5.setText(value);
						}
						else
						{
							txtSmsNumber5.setText("");
						}
						
						txtSmsNumber5CD.setState(param.stateFlag.getState());	
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_ONTEXT);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null)
						{								
							txtSmsOnText.setText(value);
						}
						else
						{
							txtSmsOnText.setText("");
						}
						
						txtSmsOnTextCD.setState(param.stateFlag.getState());	
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_ADC_OFFTEXT);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null)
						{								
							txtSmsOffText.setText(value);
						}
						else
						{
							txtSmsOffText.setText("");
						}
						
						txtSmsOffTextCD.setState(param.stateFlag.getState());	
					}
					

					// The same reading as in the "ping" branch, repeated so that a model refresh
					// also updates it.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_CMD_GET_IN1);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null && !value.equals(""))
						{
							txtADCValue.setText(value);
						}
						else
						{
							txtADCValue.setText("");
						}						
						
					}
					
					// Same masking as in the "ping" branch: only the low byte of the packed value
					// is shown.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL);
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null && !value.equals(""))
						{
							long valueLong = Long.parseLong(value) & 0xFFL;								
							txtOutValue.setText(Long.toString(valueLong));
						}
						else
						{
							txtOutValue.setText("");
						}						
						
					}					
					
					
					// Shows changes made both by the pull-up check box and by the input-type
					// combo, which both write WRX_CMD_PULL_UP; the stored string must be exactly
					// "1" to tick the box.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_CMD_PULL_UP);					
					
					if(param!=null)
					{						
						String value = param.getValue();
						
						if(value!=null && !value.equals(""))
						{
							buttonADCPullup.setSelection(value.equals("1"));
						}
						else
						{
							buttonADCPullup.setSelection(false);
						}
						
						controlDecorationPullUp.setState(param.stateFlag.getState());
					}
					
					

				}
				catch(Exception ex)
				{
					
				}
			}
		});
	}
}
