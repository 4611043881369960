/*
 * Builds a scrollable form for editing the model's work parameters and keeps it in step with the
 * shared ModelManager.INSTANCE model in both directions. User edits flow into Parameter objects
 * through focus-lost, selection and hyperlink listeners. These set the value and mark both the
 * Parameter's state flag and the widget's MyControlDecoration UNSYNC, while modify listeners only
 * tint invalid text. Model changes flow back through propertyChange, which refreshes every widget
 * on the UI thread. The silence time lives in two parameters, one in seconds and one in minutes,
 * and getTimeSilence and setTimeSilence convert between them; createPartControl builds every
 * widget before it registers the view as a listener, and dispose unregisters it.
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

import rcp.terminalconfiguration.model.ConcurrentFlag;
import rcp.terminalconfiguration.model.ConcurrentFlag.State;
import rcp.terminalconfiguration.model.IWRXCommandKey;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;

/**
 * «Параметры работы»:  рабочие параметры
 *
 */
public class WorkSettingsView extends ViewPart implements PropertyChangeListener {

	/**
	 * Creates and styles every form widget on the default display; it holds resources of its own,
	 * so dispose releases it before the view goes away.
	 */
	private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());
	
	/**
	 * Selection index of comboClientProtocol1 that turns on the switch-time field and clears the
	 * other connections' authentication through correctAuthParam; that combo has five items, so
	 * index 4 is its last entry.
	 */
	private final static int ASSOCIATED_CHANNEL = 4;
	private final static int NO_AUTH_CHANNEL = 0;
	
	/**
	 * Background given to a text field whose content its Parameter's isValid rejects; setting a
	 * null background restores the default. Being a created Color, it is released explicitly in
	 * dispose.
	 */
	private Color invalidColor = new Color(Display.getCurrent(), 255, 182, 193);
		
	// Клиент
	
	private Text textClientHost1;
	/**
	 * Each input widget has a MyControlDecoration twin that mirrors its Parameter's ConcurrentFlag
	 * state: the listeners set it UNSYNC on an edit, and propertyChange copies the Parameter's
	 * state back onto it.
	 */
	private MyControlDecoration textClientHost1CD;
	private MyControlDecoration textClientHost2CD;
	private MyControlDecoration textClientHost3CD;
	private MyControlDecoration textClientHost4CD;
	private MyControlDecoration textClientHost5CD;
	
	/**
	 * Listening port for server mode, stored in WS_IN_PORT; propertyChange shows 1 when the model
	 * value is null.
	 */
	private Text textServerPort;
	private MyControlDecoration textServerPortCD;
	
	private Text textClientAuthKey1;
	private MyControlDecoration textClientAuthKey1CD;
	private MyControlDecoration textClientAuthKey2CD;
	private MyControlDecoration textClientAuthKey3CD;
	private MyControlDecoration textClientAuthKey4CD;
	private MyControlDecoration textClientAuthKey5CD;
	
	private Text textMaxTcpSize;
	private MyControlDecoration textMaxTcpSizeCD;
	
	private Text textTcpTimeout;
	private MyControlDecoration textTcpTimeoutCD;
	
	private Text textGprsSilentTime;
	private MyControlDecoration textGprsSilentTimeCD;
	
	private Text textSwitchTime;
	private MyControlDecoration textSwitchTimeCD;
	
	/**
	 * Selection index 1 puts the form into server mode and any other index into client mode; the
	 * index is stored as text in WS_SERVER.
	 */
	private Combo comboClientServer;
	private MyControlDecoration comboClientServer1CD;
	
	/**
	 * Protocol combos for the five client connections; each stores its selection index as text in
	 * SYSTEM_AUTH_TYPE1 to SYSTEM_AUTH_TYPE5 respectively.
	 */
	private Combo comboClientProtocol1;
	private Combo comboClientProtocol2;
	private Combo comboClientProtocol3;
	private Combo comboClientProtocol4;
	private Combo comboClientProtocol5;

	private MyControlDecoration comboClientProtocol1CD;
	private MyControlDecoration comboClientProtocol2CD;
	private MyControlDecoration comboClientProtocol3CD;
	private MyControlDecoration comboClientProtocol4CD;
	private MyControlDecoration comboClientProtocol5CD;
	
	/**
	 * comboMaxConnections stores its index plus one in WS_MAX_IN_CONNECT; comboModeTestConnection
	 * stores its plain index in SYSTEM_CHECK_TCP_CONNECTION and gets a different item list for
	 * each mode.
	 */
	private Combo comboMaxConnections;
	private Combo comboModeTestConnection;
	
	private MyControlDecoration comboMaxConnectionsCD;
	private MyControlDecoration comboModeTestConnectionCD;
	
	/**
	 * The five client sections are always enabled or disabled together and opposite to
	 * sectionServer, both by the mode combo listener and by propertyChange.
	 */
	private Section sectionClient1;
	private Section sectionClient2;
	private Section sectionClient3;
	private Section sectionClient4;
	private Section sectionClient5;
	
	// Сервер
	
	private Section sectionServer;
	
	/**
	 * Each hyperlink opens a dialog over a list of five parameters, and its text shows how many of
	 * them are non-empty: mghprlnkIp covers WS_IP1 to WS_IP5, imageHyperlink covers
	 * SYSTEM_TCP_SERVER1 to SYSTEM_TCP_SERVER5 and imageHyperlink1 covers SYSTEM_PING_SERVER1 to
	 * SYSTEM_PING_SERVER5.
	 */
	private ImageHyperlink mghprlnkIp;
	private MyControlDecoration mghprlnkIpCD;
	private ImageHyperlink imageHyperlink;
	private MyControlDecoration imageHyperlinkCD;
	private ImageHyperlink imageHyperlink1;
	private MyControlDecoration imageHyperlinkCD1;
	
	private Composite composite_7;
	private Label label_7;
	private Label label_9;
	private Label lblNewLabel;
	private Label lblNewLabel_1;
	private Text textClientHost2;
	private Text textClientAuthKey2;
	private Text textClientHost3;
	private Text textClientAuthKey3;
	private Text textClientHost4;
	private Text textClientAuthKey4;
	private Text textClientHost5;
	private Text textClientAuthKey5;
	/**
	 * Check box for SINGLE_ACTIVE_CONNECTION, stored as 1 when checked and 0 otherwise.
	 */
	private Button btnCheckButton;
	private MyControlDecoration btnCheckButtonCD;
	/**
	 * Check box for BINDING_NUMBER_TO_SERVER, stored the same way as btnCheckButton.
	 */
	private Button button;
	private MyControlDecoration buttonCD;

	
	/**
	 * Releases what this view created and detaches it from the model; the superclass is disposed
	 * last, after the view's own resources and the listener are gone.
	 */
	public void dispose() {
		if (invalidColor != null) {
			invalidColor.dispose();
		}
		formToolkit.dispose();
		// Unregistering stops later model notifications from reaching propertyChange, which would
		// otherwise work on widgets that no longer exist; it uses the same property name, model,
		// as the registration at the end of createPartControl.
		ModelManager.INSTANCE.removePropertyChangeListener("model", this);
		super.dispose();
	}

	/**
	 * Получить значение времени без связи
	 * @return время
	 */
	private String getTimeSilence() {
		// Returns the silence time in seconds, or null when no usable value exists. The seconds
		// parameter WS_S_TIME_SILENCE is preferred, and the minutes parameter WS_TIME_SILENCE is
		// used when the seconds one is missing, NOT_SUPPORTED or empty. When both exist and the
		// seconds value is set, the minutes value is rewritten from it as a side effect, without
		// touching its state flag. Integer.parseInt throws NumberFormatException on a non-numeric
		// stored value.
		Integer intValue = null;
		
		Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_S_TIME_SILENCE);
		// The seconds parameter is unusable here, so the result comes from the minutes value times
		// 60.
		if (param == null || param.stateFlag.getState() == State.NOT_SUPPORTED) {
			param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_TIME_SILENCE);
			if (param != null && param.getValue() != null && !param.getValue().equals("")) {
				// Example: a minutes value of 5 yields 300; an empty or missing minutes value
				// yields null.
				intValue = Integer.parseInt(param.getValue()) * 60;
			} else {
				return null;
			}
		} else {
			// Both parameters are looked up so that the minutes copy can be kept consistent with
			// the seconds value.
			Parameter param2 = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_TIME_SILENCE);
			if (param2 != null) {
				if (param.getValue() != null && !param.getValue().equals("")) {
					// Whole minutes, rounded down with a floor of 1: 90 seconds gives 1, 30
					// seconds gives 0 which is raised to 1, and 150 seconds gives 2.
					intValue = Integer.parseInt(param.getValue()) / 60;
					if (intValue == 0)
						intValue = 1;
					param2.setValue(String.valueOf(intValue));
					// The result is the seconds value itself, parsed again because intValue was
					// reused for the minutes figure; 90 returns 90, not 60.
					intValue = Integer.parseInt(param.getValue());
				} else {
					if (param2.getValue() != null && !param2.getValue().equals("")) {
						// The seconds value is empty, so the minutes value times 60 is returned
						// instead; for example 3 minutes returns 180.
						intValue = Integer.parseInt(param2.getValue()) * 60;
					} else {
						return null;
					}
				}
			} else {
				// There is no minutes parameter, so only the seconds value counts.
				if (param.getValue() != null && !param.getValue().equals("")) {
					intValue = Integer.parseInt(param.getValue());
				} else {
					return null;
				}
			}
		}
		
		String retVal = String.valueOf(intValue);
		return retVal;
	}
	
	
	/**
	 * Задать значение времени без связи
	 * @param value время
	 */
	private void setTimeSilence(String value) {
		// Writes a silence time given in seconds to both silence parameters and marks each one
		// that exists UNSYNC; a null value changes nothing. Integer.parseInt throws
		// NumberFormatException on non-numeric text, and depending on the branch the seconds
		// parameter may already have been written by then.
		if (value == null) 
			return;
		
		Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_S_TIME_SILENCE);
		if (param != null) {
			// A NOT_SUPPORTED seconds parameter still receives a value, but one rounded to whole
			// minutes.
			if (param.stateFlag.getState() == State.NOT_SUPPORTED) {
				Integer intMinValue = Integer.parseInt(value);
				if (intMinValue > 60) {
					// Values above 60 are rounded down to a multiple of 60, and anything up to 60
					// becomes 60: 150 gives 120, 60 gives 60, 45 gives 60.
					intMinValue = intMinValue - intMinValue % 60;
				} else {
					intMinValue = 60;
				}
				String s = String.valueOf(intMinValue);
				param.setValue(s);
			} else {
				param.setValue(value);
			}
			// The parameter is marked UNSYNC even when the written text equals its old value.
			param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
		}
		
		// The minutes value is derived from the original input, not from the rounded one: 150
		// gives 2, and 59 gives 0, which is raised to 1.
		Integer intValue = Integer.parseInt(value);
		intValue = intValue / 60;
		if (intValue == 0)
			intValue = 1;
		String s = String.valueOf(intValue);
		
		// The minutes parameter is written whether or not the seconds parameter exists.
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_TIME_SILENCE);
		if (param != null) {
			param.setValue(s);
			param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
		}
	}
	
	/**
	 * Authentication types of client connections 2 to 5; connection 1 is absent because
	 * correctAuthParam runs when connection 1 itself is set to ASSOCIATED_CHANNEL.
	 */
	private final static byte[] array_cmd = {IWRXCommandKey.SYSTEM_AUTH_TYPE2, IWRXCommandKey.SYSTEM_AUTH_TYPE3, IWRXCommandKey.SYSTEM_AUTH_TYPE4, IWRXCommandKey.SYSTEM_AUTH_TYPE5}; 
	
	/**
	 * Сбросить параметры аутентификации
	 */
	private void correctAuthParam() {
		// Zeroes WS_ON_SERVICE_CHANNEL and every non-zero authentication type of connections 2 to
		// 5, marking each written parameter UNSYNC. WS_ON_SERVICE_CHANNEL is written and marked
		// even if it already holds 0, so each call marks it UNSYNC. The combos for connections 2
		// to 5 are not touched here; they show the zeros only after propertyChange selects them
		// again.
		Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ON_SERVICE_CHANNEL);
		if (param != null) {
			param.setValue("0");
			param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
		}
		
		for (byte cmd : array_cmd) {
			param = ModelManager.INSTANCE.getModel().getParameter(cmd);
			if (param == null)
				continue;
			String value = param.getValue();
			
			// Missing or empty values are left alone, and values already at 0 are skipped, so
			// their state flags stay unchanged.
			if (value != null && !value.equals("")) {
				// A non-numeric value makes Integer.parseInt throw NumberFormatException, which
				// ends the loop at that parameter.
				if (Integer.parseInt(value) == 0) {
					continue;
				} else {
					param.setValue("0");
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
				}
			}			
		}
	}
	
	/**
	 * Задать время возврата в командный режим
	 * @param value Время в секундах
	 */
	private void setTimeReturnCmdMode(String value) {
		if (value == null) 
			return;
		// The method acts only when the text differs from 0xD6's current value, so re-entering the
		// same number leaves the state flag alone. Without a silence time (getTimeSilence gives
		// null) the cap is off, as with a silence of 0.
		Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_BACK_CMD_TIME);
		// A missing SYSTEM_BACK_CMD_TIME parameter turns the whole call into a no-op.
		if (param != null) {
			String s = param.getValue();
			if (!value.equals(s)) {
				String silence = getTimeSilence();
				Integer intSilence = silence == null ? 0 : Integer.parseInt(silence);
				// Non-numeric text throws NumberFormatException here, before anything is written.
				Integer intValue = Integer.parseInt(value);
				// Время таймаута при связи не должно быть больше времени бездействия
				if (intValue != 0 && intSilence != 0 && intValue > intSilence) { 
					// Example: with a silence of 300 seconds, entering 500 stores 300 while 200
					// stays 200; 0 is never capped. The getTimeSilence call above may also rewrite
					// the minutes silence parameter.
					intValue = intSilence;
				}
				param.setValue(String.valueOf(intValue));
				param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
			}
		}
	}
	
	/**
	 * Create contents of the view part.
	 * @param parent
	 */
	@Override
	public void createPartControl(Composite parent) {
		
		// Builds the form from top to bottom in a one-column grid inside a ScrolledForm: the mode
		// section, five client sections, the server section, the connection-check section and the
		// packet section. Each row holds an info or blank icon, a caption, the input control and
		// often a trailing label, and filler labels are added where a row has fewer cells. Widgets
		// start empty; their contents come from propertyChange once the view registers itself at
		// the end.
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new FillLayout(SWT.HORIZONTAL));
		
		// The FillLayout container lets the scrolled form take the whole view area; the toolkit
		// paints form borders for the body and for each section.
		ScrolledForm scrldfrmParaetri = formToolkit.createScrolledForm(container);
		formToolkit.paintBordersFor(scrldfrmParaetri);
		scrldfrmParaetri.setText(Messages.WorkSettingsView_0);
		Composite body = scrldfrmParaetri.getBody();
		formToolkit.decorateFormHeading(scrldfrmParaetri.getForm());
		formToolkit.paintBordersFor(body);
		scrldfrmParaetri.getBody().setLayout(new GridLayout(1, false));
		
		// Mode section, laid out in three columns: icon, caption and control, with no trailing
		// label.
		Section section = formToolkit.createSection(scrldfrmParaetri.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		section.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(section);
		section.setText(Messages.WorkSettingsView_1);
		section.setExpanded(true);
		
		Composite composite = formToolkit.createComposite(section, SWT.NONE);
		formToolkit.paintBordersFor(composite);
		section.setClient(composite);
		GridLayout gl_composite = new GridLayout(3, false);
		gl_composite.horizontalSpacing = 10;
		composite.setLayout(gl_composite);
		
		// Info icon: a mouse click passes the parent shell and a help message to
		// ControlUtils.showTooltip. Every info-14 label below follows the same pattern.
		Label lblNewLabel_2 = formToolkit.createLabel(composite, Messages.WorkSettingsView_lblNewLabel_2_text, SWT.NONE);
		lblNewLabel_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_lblNewLabel_2_toolTipText);
			}
		});
		lblNewLabel_2.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		Label label = formToolkit.createLabel(composite, Messages.WorkSettingsView_2, SWT.NONE);
		label.setToolTipText("");
		label.setBounds(0, 0, 60, 15);
		
		// READ_ONLY limits the user to the two listed modes.
		comboClientServer = new Combo(composite, SWT.READ_ONLY);
		comboClientServer1CD = new MyControlDecoration(comboClientServer, SWT.LEFT | SWT.TOP);
		comboClientServer.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_SERVER);
				if (param != null) {
					// Selecting the current mode again writes nothing and leaves the state flag
					// alone; a change stores the new index as text.
					if (comboClientServer != null && !Integer.toString(comboClientServer.getSelectionIndex()).equals(param.getValue())) {
						param.setValue(Integer.toString(comboClientServer.getSelectionIndex()));
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						comboClientServer1CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
				
				// sectionClient2 to sectionClient5 are not null-checked, so this relies on all of
				// them existing once sectionClient1 and sectionServer do, which holds once
				// createPartControl has finished.
				if (sectionClient1 != null && sectionServer != null) {
					if (comboClientServer.getSelectionIndex() == 1) {
						sectionClient1.setEnabled(false);
						sectionClient2.setEnabled(false);
						sectionClient3.setEnabled(false);
						sectionClient4.setEnabled(false);
						sectionClient5.setEnabled(false);
						sectionServer.setEnabled(true);
					} else {
						sectionClient1.setEnabled(true);
						sectionClient2.setEnabled(true);
						sectionClient3.setEnabled(true);
						sectionClient4.setEnabled(true);
						sectionClient5.setEnabled(true);
						sectionServer.setEnabled(false);
					}
				}
				// The test-connection items are replaced by four server-mode or three client-mode
				// entries. removeAll clears the current selection, and nothing here writes
				// SYSTEM_CHECK_TCP_CONNECTION or changes the list links' enabled state, so those
				// keep their earlier settings until the user picks again or propertyChange runs.
				if (comboModeTestConnection != null) {
					comboModeTestConnection.removeAll();
					if (comboClientServer.getSelectionIndex() == 1) {
						comboModeTestConnection.setItems(new String[] {Messages.WorkSettingsView_31, Messages.WorkSettingsView_32, Messages.WorkSettingsView_37, Messages.WorkSettingsView_40});
					} else {
						comboModeTestConnection.setItems(new String[] {Messages.WorkSettingsView_48, Messages.WorkSettingsView_49, Messages.WorkSettingsView_50});
					}
				}
			}
		});
		GridData gd_comboClientServer = new GridData(SWT.LEFT, SWT.TOP, true, false, 1, 1);
		gd_comboClientServer.widthHint = 200;
		comboClientServer.setLayoutData(gd_comboClientServer);
		// Two items, so the stored mode is 0 or 1, where 1 is server mode.
		comboClientServer.setItems(new String[] {Messages.WorkSettingsView_3, Messages.WorkSettingsView_4});
		
		Label lblNewLabel_13 = formToolkit.createLabel(composite, "", SWT.NONE);
		lblNewLabel_13.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_8);
			}
		});
		lblNewLabel_13.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		formToolkit.createLabel(composite, Messages.WorkSettingsView_label_23_text_1, SWT.NONE);
		
		// Unlike the text fields, each click writes and marks UNSYNC without comparing against the
		// stored value.
		btnCheckButton = new Button(composite, SWT.CHECK);
		btnCheckButtonCD = new MyControlDecoration(btnCheckButton, SWT.LEFT | SWT.TOP);
		btnCheckButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SINGLE_ACTIVE_CONNECTION);
				if (param != null) {
					if (btnCheckButton != null) {
						// A checked box stores 1 and an unchecked one 0; propertyChange treats
						// only the integer 1 as checked.
						param.setValue(btnCheckButton.getSelection() ? "1" : "0");
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						btnCheckButtonCD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		formToolkit.adapt(btnCheckButton, true, true);
		btnCheckButton.setText("");
		
		Label lblNewLabel_13_ = formToolkit.createLabel(composite, "", SWT.NONE);
		lblNewLabel_13_.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_11);
			}
		});
		lblNewLabel_13_.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		Label label_24 = new Label(composite, SWT.NONE);
		label_24.setText(Messages.WorkSettingsView_label_24_text);
		formToolkit.adapt(label_24, true, true);
		
		// Same write pattern as btnCheckButton, for BINDING_NUMBER_TO_SERVER.
		button = new Button(composite, SWT.CHECK);
		buttonCD = new MyControlDecoration(button, SWT.LEFT | SWT.TOP);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.BINDING_NUMBER_TO_SERVER);
				if (param != null) {
					if (button != null) {
						param.setValue(button.getSelection() ? "1" : "0");
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						buttonCD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		button.setText("");
		formToolkit.adapt(button, true, true);
		
		// Section for client connection 1, expanded at the end of createPartControl while sections
		// 2 to 5 stay collapsed. Besides host, protocol and key it holds the switch-time field,
		// which only connection 1 has.
		sectionClient1 = formToolkit.createSection(scrldfrmParaetri.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionClient1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionClient1);
		sectionClient1.setText(Messages.WorkSettingsView_5);
		
		Composite composite_3 = formToolkit.createComposite(sectionClient1, SWT.NONE);
		formToolkit.paintBordersFor(composite_3);
		sectionClient1.setClient(composite_3);
		GridLayout gl_composite_3 = new GridLayout(4, false);
		gl_composite_3.horizontalSpacing = 10;
		composite_3.setLayout(gl_composite_3);
		
		// A blank icon keeps the caption column aligned with rows that carry an info icon.
		Label lblNewLabel_8 = formToolkit.createLabel(composite_3, Messages.WorkSettingsView_lblNewLabel_8_text, SWT.NONE);
		lblNewLabel_8.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/blank_14.png"));
		
		Label label_4 = formToolkit.createLabel(composite_3, Messages.WorkSettingsView_6, SWT.NONE);
		label_4.setToolTipText("");
		label_4.setBounds(0, 0, 60, 15);
		
		textClientHost1 = formToolkit.createText(composite_3, "", SWT.NONE);
		textClientHost1CD = new MyControlDecoration(textClientHost1, SWT.LEFT | SWT.TOP);
		// The text is written to 0x26 only on focus loss and only when it differs, so tabbing
		// through unchanged fields marks nothing UNSYNC. Invalid text is refused by setValue but
		// still marked UNSYNC here; the modify listener below only colours it.
		textClientHost1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER1);
				if (param != null) {
					if (textClientHost1 != null) {
						if (!textClientHost1.getText().equals(param.getValue())) {
							param.setValue(textClientHost1.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textClientHost1CD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		// Runs on every keystroke and on each setText from propertyChange; it only colours the
		// field and leaves the model untouched.
		textClientHost1.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER1);
				if (param != null && textClientHost1 != null) {
					boolean result = param.isValid(textClientHost1.getText());
					if (!result)
						textClientHost1.setBackground(invalidColor);
					else
						textClientHost1.setBackground(null);
				}
			}
		});
		GridData gd_textClientHost1 = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textClientHost1.widthHint = 250;
		textClientHost1.setLayoutData(gd_textClientHost1);
		
		formToolkit.createLabel(composite_3, Messages.WorkSettingsView_9, SWT.NONE);
		
		Label lblI = formToolkit.createLabel(composite_3, Messages.WorkSettingsView_44, SWT.NONE);
		lblI.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_77);
			}
		});
		lblI.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		Label label_1 = formToolkit.createLabel(composite_3, Messages.WorkSettingsView_10, SWT.NONE);
		label_1.setToolTipText("");
		
		// Protocol for connection 1, with five items where the other connections have four; index
		// ASSOCIATED_CHANNEL exists only here.
		comboClientProtocol1 = new Combo(composite_3, SWT.READ_ONLY);
		comboClientProtocol1CD = new MyControlDecoration(comboClientProtocol1, SWT.LEFT | SWT.TOP);
		comboClientProtocol1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE1);
				if (param != null) {
					if (comboClientProtocol1 != null) {
						// The index is written and marked UNSYNC even when the user selects the
						// current entry again.
						param.setValue(Integer.toString(comboClientProtocol1.getSelectionIndex()));
						
						// Leaving ASSOCIATED_CHANNEL disables the switch-time field; choosing it
						// enables the field and resets the service channel and the other
						// connections' authentication through correctAuthParam.
						if (comboClientProtocol1.getSelectionIndex() != ASSOCIATED_CHANNEL) {
							textSwitchTime.setEnabled(false);
						} else {
							textSwitchTime.setEnabled(true);
							correctAuthParam();
						}
						
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						comboClientProtocol1CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		GridData gd_comboClientProtocol1 = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_comboClientProtocol1.widthHint = 200;
		comboClientProtocol1.setLayoutData(gd_comboClientProtocol1);
		comboClientProtocol1.setItems(new String[] {Messages.WorkSettingsView_51, Messages.WorkSettingsView_12, Messages.WorkSettingsView_13, Messages.WorkSettingsView_15, Messages.WorkSettingsView_63});
		
		// Filler cell that completes the four-column row.
		new Label(composite_3, SWT.NONE);
		
		Label lblI_1 = formToolkit.createLabel(composite_3, Messages.WorkSettingsView_lblI_1_text, SWT.NONE);
		lblI_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_79);
			}
		});
		lblI_1.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		Label label_2 = formToolkit.createLabel(composite_3, Messages.WorkSettingsView_14, SWT.NONE);
		label_2.setToolTipText("");
		
		// Key for connection 1, stored in SYSTEM_ID_USER1 with the same compare-then-write focus
		// handling as the host field.
		textClientAuthKey1 = formToolkit.createText(composite_3, "", SWT.NONE);
		textClientAuthKey1CD = new MyControlDecoration(textClientAuthKey1, SWT.LEFT | SWT.TOP);
		textClientAuthKey1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER1);
				if (param != null) {
					if (textClientAuthKey1 != null) {
						if (!textClientAuthKey1.getText().equals(param.getValue())) {
							param.setValue(textClientAuthKey1.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textClientAuthKey1CD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		textClientAuthKey1.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER1);
				if (param != null) {
					if (textClientAuthKey1 != null) {
						boolean result = param.isValid(textClientAuthKey1.getText());
						if (!result)
							textClientAuthKey1.setBackground(invalidColor);
						else 
							textClientAuthKey1.setBackground(null);
					}
				}
			}
		});
		GridData gd_textClientAuthKey1 = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textClientAuthKey1.widthHint = 250;
		textClientAuthKey1.setLayoutData(gd_textClientAuthKey1);
		
		new Label(composite_3, SWT.NONE);
		
		Label lblTimeSwitch = formToolkit.createLabel(composite_3, Messages.WorkSettingsView_lblNewLabel_6_text, SWT.NONE);
		lblTimeSwitch.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_62);
			}
		});
		lblTimeSwitch.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		Label lblNameSwitchTime = formToolkit.createLabel(composite_3, Messages.WorkSettingsView_72, SWT.NONE);
		lblNameSwitchTime.setToolTipText("");
		
		// Return-to-command-mode time, in seconds per the setter's Javadoc; enabled only while
		// connection 1 uses ASSOCIATED_CHANNEL.
		textSwitchTime = formToolkit.createText(composite_3, "", SWT.NONE);
		textSwitchTimeCD = new MyControlDecoration(textSwitchTime, SWT.LEFT | SWT.TOP);
		textSwitchTime.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// The write goes through setTimeReturnCmdMode so the value can be capped by the
				// silence time. The decoration is marked UNSYNC together with 0xD6.
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_BACK_CMD_TIME);
				if (param != null) {
					if (textSwitchTime != null) {
						if (!textSwitchTime.getText().equals(param.getValue())) {
							setTimeReturnCmdMode(textSwitchTime.getText());
							textSwitchTimeCD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		// Colouring checks the raw text only; capping by the silence time happens on focus loss.
		textSwitchTime.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_BACK_CMD_TIME);
				if (param != null) {
					if (textSwitchTime != null) {
						boolean result = param.isValid(textSwitchTime.getText());
						if (!result)
							textSwitchTime.setBackground(invalidColor);
						else 
							textSwitchTime.setBackground(null);
					}
				}
			}
		});
		GridData gd_textSwitchTime = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textSwitchTime.widthHint = 250;
		textSwitchTime.setLayoutData(gd_textSwitchTime);
		
		// No protocol is selected yet at this point, so getSelectionIndex returns -1 and the field
		// starts disabled; propertyChange repeats this check after it selects the stored protocol.
		if (comboClientProtocol1.getSelectionIndex() != ASSOCIATED_CHANNEL) {
			textSwitchTime.setEnabled(false);
		} else {
			textSwitchTime.setEnabled(true);
			correctAuthParam();
		}
		
		formToolkit.createLabel(composite_3, Messages.WorkSettingsView_78, SWT.NONE);
		
		// Section for connection 2. Connections 2 to 5 share one layout: host, a four-entry
		// protocol combo and key, with filler labels padding each row to four cells.
		sectionClient2 = formToolkit.createSection(scrldfrmParaetri.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionClient2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionClient2);
		sectionClient2.setText(Messages.WorkSettingsView_section_2_text_1);
		
		Composite composite_2 = formToolkit.createComposite(sectionClient2, SWT.NONE);
		formToolkit.paintBordersFor(composite_2);
		sectionClient2.setClient(composite_2);
		GridLayout gl_composite_2 = new GridLayout(4, false);
		gl_composite_2.horizontalSpacing = 10;
		composite_2.setLayout(gl_composite_2);
		
		Label lblNewLabel_9 = formToolkit.createLabel(composite_2, Messages.WorkSettingsView_lblNewLabel_9_text, SWT.NONE);
		lblNewLabel_9.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/blank_14.png"));
		
		label_7 = formToolkit.createLabel(composite_2, Messages.WorkSettingsView_label_7_text_1, SWT.NONE);
		
		textClientHost2 = formToolkit.createText(composite_2, "", SWT.NONE);
		textClientHost2CD = new MyControlDecoration(textClientHost2, SWT.LEFT | SWT.TOP);
		textClientHost2.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER2);
				if (param != null) {
					if (textClientHost2 != null) {
						if (!textClientHost2.getText().equals(param.getValue())) {
							param.setValue(textClientHost2.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textClientHost2CD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		textClientHost2.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER2);
				if (param != null) {
					if (textClientHost2 != null) {
						boolean result = param.isValid(textClientHost2.getText());
						if (!result)
							textClientHost2.setBackground(invalidColor);
						else 
							textClientHost2.setBackground(null);
					}
				}
			}
		});
		GridData gd_textClientHost2 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textClientHost2.widthHint = 250;
		textClientHost2.setLayoutData(gd_textClientHost2);
		
		formToolkit.createLabel(composite_2, Messages.WorkSettingsView_label_19_text, SWT.NONE);
		
		new Label(composite_2, SWT.NONE);
		
		formToolkit.createLabel(composite_2, Messages.WorkSettingsView_label_10_text, SWT.NONE);
		
		// Four-entry protocol combo that writes its index to SYSTEM_AUTH_TYPE2; unlike connection
		// 1, it has no effect on other widgets.
		comboClientProtocol2 = new Combo(composite_2, SWT.READ_ONLY);
		comboClientProtocol2CD = new MyControlDecoration(comboClientProtocol2, SWT.LEFT | SWT.TOP);
		comboClientProtocol2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE2);
				if (param != null) {
					if (comboClientProtocol2 != null) {
						param.setValue(Integer.toString(comboClientProtocol2.getSelectionIndex()));
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						comboClientProtocol2CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		comboClientProtocol2.setItems(new String[] {Messages.WorkSettingsView_19, Messages.WorkSettingsView_20, Messages.WorkSettingsView_23, Messages.WorkSettingsView_24});
		GridData gd_comboClientProtocol2 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboClientProtocol2.widthHint = 200;
		comboClientProtocol2.setLayoutData(gd_comboClientProtocol2);
		// Unlike comboClientProtocol1, this combo is adapted to the toolkit's form colours.
		formToolkit.adapt(comboClientProtocol2);
		formToolkit.paintBordersFor(comboClientProtocol2);
		
		new Label(composite_2, SWT.NONE);
		
		new Label(composite_2, SWT.NONE);
		
		formToolkit.createLabel(composite_2, Messages.WorkSettingsView_label_15_text, SWT.NONE);
		
		// Key for connection 2 in SYSTEM_ID_USER2. Here the modify listener is added before the
		// focus listener, which makes no difference because they react to different events.
		textClientAuthKey2 = formToolkit.createText(composite_2, "", SWT.NONE);
		textClientAuthKey2CD = new MyControlDecoration(textClientAuthKey2, SWT.LEFT | SWT.TOP);
		textClientAuthKey2.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER2);
				if (param != null) {
					if (textClientAuthKey2 != null) {
						boolean result = param.isValid(textClientAuthKey2.getText());
						if (!result)
							textClientAuthKey2.setBackground(invalidColor);
						else 
							textClientAuthKey2.setBackground(null);
					}
				}
			}
		});
		textClientAuthKey2.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER2);
				if (param != null) {
					if (textClientAuthKey2 != null) {
						if (!textClientAuthKey2.getText().equals(param.getValue())) {
							param.setValue(textClientAuthKey2.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textClientAuthKey2CD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		GridData gd_textClientAuthKey2 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textClientAuthKey2.widthHint = 250;
		textClientAuthKey2.setLayoutData(gd_textClientAuthKey2);
		
		new Label(composite_2, SWT.NONE);
		
		// Section for connection 3, with the same structure as connection 2, bound to
		// WS_ADR_SERVER3, SYSTEM_AUTH_TYPE3 and SYSTEM_ID_USER3.
		sectionClient3 = formToolkit.createSection(scrldfrmParaetri.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionClient3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionClient3);
		sectionClient3.setText(Messages.WorkSettingsView_section_3_text);
		
		Composite composite_5 = formToolkit.createComposite(sectionClient3, SWT.NONE);
		formToolkit.paintBordersFor(composite_5);
		sectionClient3.setClient(composite_5);
		GridLayout gl_composite_5 = new GridLayout(4, false);
		gl_composite_5.horizontalSpacing = 10;
		composite_5.setLayout(gl_composite_5);
		
		Label lblNewLabel_10 = formToolkit.createLabel(composite_5, Messages.WorkSettingsView_lblNewLabel_10_text, SWT.NONE);
		lblNewLabel_10.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/blank_14.png"));
		
		label_9 = formToolkit.createLabel(composite_5, Messages.WorkSettingsView_label_9_text_1, SWT.NONE);
		
		textClientHost3 = formToolkit.createText(composite_5, "", SWT.NONE);
		textClientHost3CD = new MyControlDecoration(textClientHost3, SWT.LEFT | SWT.TOP);
		textClientHost3.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER3);
				if (param != null) {
					if (textClientHost3 != null) {
						boolean result = param.isValid(textClientHost3.getText());
						if (!result)
							textClientHost3.setBackground(invalidColor);
						else 
							textClientHost3.setBackground(null);
					}
				}
			}
		});
		textClientHost3.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER3);
				if (param != null) {
					if (textClientHost3 != null) {
						if (!textClientHost3.getText().equals(param.getValue())) {
							param.setValue(textClientHost3.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textClientHost3CD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		GridData gd_textClientHost3 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textClientHost3.widthHint = 250;
		textClientHost3.setLayoutData(gd_textClientHost3);
		
		formToolkit.createLabel(composite_5, Messages.WorkSettingsView_label_20_text, SWT.NONE);
		
		new Label(composite_5, SWT.NONE);
		
		formToolkit.createLabel(composite_5, Messages.WorkSettingsView_label_11_text, SWT.NONE);
		
		comboClientProtocol3 = new Combo(composite_5, SWT.READ_ONLY);
		comboClientProtocol3CD = new MyControlDecoration(comboClientProtocol3, SWT.LEFT | SWT.TOP);
		comboClientProtocol3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE3);
				if (param != null) {
					if (comboClientProtocol3 != null) {
						param.setValue(Integer.toString(comboClientProtocol3.getSelectionIndex()));
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						comboClientProtocol3CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		comboClientProtocol3.setItems(new String[] {Messages.WorkSettingsView_27, Messages.WorkSettingsView_28, Messages.WorkSettingsView_29, Messages.WorkSettingsView_30});
		GridData gd_comboClientProtocol3 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboClientProtocol3.widthHint = 200;
		comboClientProtocol3.setLayoutData(gd_comboClientProtocol3);
		formToolkit.adapt(comboClientProtocol3);
		formToolkit.paintBordersFor(comboClientProtocol3);
		
		new Label(composite_5, SWT.NONE);
		
		new Label(composite_5, SWT.NONE);
		
		formToolkit.createLabel(composite_5, Messages.WorkSettingsView_label_16_text, SWT.NONE);
		
		textClientAuthKey3 = formToolkit.createText(composite_5, "", SWT.NONE);
		textClientAuthKey3CD = new MyControlDecoration(textClientAuthKey3, SWT.LEFT | SWT.TOP);
		textClientAuthKey3.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER3);
				if (param != null) {
					if (textClientAuthKey3 != null) {
						boolean result = param.isValid(textClientAuthKey3.getText());
						if (!result)
							textClientAuthKey3.setBackground(invalidColor);
						else 
							textClientAuthKey3.setBackground(null);
					}
				}
			}
		});
		textClientAuthKey3.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER3);
				if (param != null) {
					if (textClientAuthKey3 != null) {
						if (!textClientAuthKey3.getText().equals(param.getValue())) {
							param.setValue(textClientAuthKey3.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textClientAuthKey3CD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		GridData gd_textClientAuthKey3 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textClientAuthKey3.widthHint = 250;
		textClientAuthKey3.setLayoutData(gd_textClientAuthKey3);
		
		new Label(composite_5, SWT.NONE);
		
		// Section for connection 4, bound to WS_ADR_SERVER4, SYSTEM_AUTH_TYPE4 and
		// SYSTEM_ID_USER4.
		sectionClient4 = formToolkit.createSection(scrldfrmParaetri.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionClient4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionClient4);
		sectionClient4.setText(Messages.WorkSettingsView_section_4_text);
		
		Composite composite_6 = formToolkit.createComposite(sectionClient4, SWT.NONE);
		formToolkit.paintBordersFor(composite_6);
		sectionClient4.setClient(composite_6);
		GridLayout gl_composite_6 = new GridLayout(4, false);
		gl_composite_6.horizontalSpacing = 10;
		composite_6.setLayout(gl_composite_6);
		
		Label lblNewLabel_11 = formToolkit.createLabel(composite_6, Messages.WorkSettingsView_lblNewLabel_11_text, SWT.NONE);
		lblNewLabel_11.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/blank_14.png"));
		
		lblNewLabel = formToolkit.createLabel(composite_6, Messages.WorkSettingsView_lblNewLabel_text, SWT.NONE);
		
		textClientHost4 = formToolkit.createText(composite_6, "", SWT.NONE);
		textClientHost4CD = new MyControlDecoration(textClientHost4, SWT.LEFT | SWT.TOP);
		textClientHost4.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER4);
				if (param != null) {
					if (textClientHost4 != null) {
						boolean result = param.isValid(textClientHost4.getText());
						if (!result)
							textClientHost4.setBackground(invalidColor);
						else 
							textClientHost4.setBackground(null);
					}
				}
			}
		});
		textClientHost4.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER4);
				if (param != null) {
					if (textClientHost4 != null) {
						if (!textClientHost4.getText().equals(param.getValue())) {
							param.setValue(textClientHost4.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textClientHost4CD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		GridData gd_textClientHost4 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textClientHost4.widthHint = 250;
		textClientHost4.setLayoutData(gd_textClientHost4);
		
		formToolkit.createLabel(composite_6, Messages.WorkSettingsView_label_21_text, SWT.NONE);
		
		new Label(composite_6, SWT.NONE);
		
		formToolkit.createLabel(composite_6, Messages.WorkSettingsView_label_12_text, SWT.NONE);
		
		comboClientProtocol4 = new Combo(composite_6, SWT.READ_ONLY);
		comboClientProtocol4CD = new MyControlDecoration(comboClientProtocol4, SWT.LEFT | SWT.TOP);
		comboClientProtocol4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE4);
				if (param != null) {
					if (comboClientProtocol4 != null) {
						param.setValue(Integer.toString(comboClientProtocol4.getSelectionIndex()));
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						comboClientProtocol4CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		comboClientProtocol4.setItems(new String[] {Messages.WorkSettingsView_33, Messages.WorkSettingsView_34, Messages.WorkSettingsView_35, Messages.WorkSettingsView_36});
		GridData gd_comboClientProtocol4 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboClientProtocol4.widthHint = 200;
		comboClientProtocol4.setLayoutData(gd_comboClientProtocol4);
		formToolkit.adapt(comboClientProtocol4);
		formToolkit.paintBordersFor(comboClientProtocol4);
		
		new Label(composite_6, SWT.NONE);
		
		new Label(composite_6, SWT.NONE);
		
		formToolkit.createLabel(composite_6, Messages.WorkSettingsView_label_17_text, SWT.NONE);
		
		textClientAuthKey4 = formToolkit.createText(composite_6, "", SWT.NONE);
		textClientAuthKey4CD = new MyControlDecoration(textClientAuthKey4, SWT.LEFT | SWT.TOP);
		textClientAuthKey4.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER4);
				if (param != null) {
					if (textClientAuthKey4 != null) {
						boolean result = param.isValid(textClientAuthKey4.getText());
						if (!result)
							textClientAuthKey4.setBackground(invalidColor);
						else 
							textClientAuthKey4.setBackground(null);
					}
				}
			}
		});
		textClientAuthKey4.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER4);
				if (param != null) {
					if (textClientAuthKey4 != null) {
						if (!textClientAuthKey4.getText().equals(param.getValue())) {
							param.setValue(textClientAuthKey4.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textClientAuthKey4CD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		GridData gd_textClientAuthKey4 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textClientAuthKey4.widthHint = 250;
		textClientAuthKey4.setLayoutData(gd_textClientAuthKey4);
		
		new Label(composite_6, SWT.NONE);
		
		// Section for connection 5, bound to WS_ADR_SERVER5, SYSTEM_AUTH_TYPE5 and
		// SYSTEM_ID_USER5; its composite is kept in a field.
		sectionClient5 = formToolkit.createSection(scrldfrmParaetri.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionClient5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionClient5);
		sectionClient5.setText(Messages.WorkSettingsView_section_5_text);
		
		composite_7 = formToolkit.createComposite(sectionClient5, SWT.NONE);
		formToolkit.paintBordersFor(composite_7);
		sectionClient5.setClient(composite_7);
		GridLayout gl_composite_7 = new GridLayout(4, false);
		gl_composite_7.horizontalSpacing = 10;
		composite_7.setLayout(gl_composite_7);
		
		Label lblNewLabel_12 = formToolkit.createLabel(composite_7, Messages.WorkSettingsView_lblNewLabel_12_text, SWT.NONE);
		lblNewLabel_12.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/blank_14.png"));
		
		lblNewLabel_1 = formToolkit.createLabel(composite_7, Messages.WorkSettingsView_lblNewLabel_1_text, SWT.NONE);
		
		textClientHost5 = formToolkit.createText(composite_7, "", SWT.NONE);
		textClientHost5CD = new MyControlDecoration(textClientHost5, SWT.LEFT | SWT.TOP);
		textClientHost5.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER5);
				if (param != null) {
					if (textClientHost5 != null) {
						boolean result = param.isValid(textClientHost5.getText());
						if (!result)
							textClientHost5.setBackground(invalidColor);
						else 
							textClientHost5.setBackground(null);
					}
				}
			}
		});
		textClientHost5.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER5);
				if (param != null) {
					if (textClientHost5 != null) {
						if (!textClientHost5.getText().equals(param.getValue())) {
							param.setValue(textClientHost5.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textClientHost5CD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		GridData gd_textClientHost5 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textClientHost5.widthHint = 250;
		textClientHost5.setLayoutData(gd_textClientHost5);
		
		formToolkit.createLabel(composite_7, Messages.WorkSettingsView_label_22_text, SWT.NONE);
		
		new Label(composite_7, SWT.NONE);
		
		formToolkit.createLabel(composite_7, Messages.WorkSettingsView_label_14_text, SWT.NONE);
		
		comboClientProtocol5 = new Combo(composite_7, SWT.READ_ONLY);
		comboClientProtocol5CD = new MyControlDecoration(comboClientProtocol5, SWT.LEFT | SWT.TOP);
		comboClientProtocol5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE5);
				if (param != null) {
					if (comboClientProtocol5 != null) {
						param.setValue(Integer.toString(comboClientProtocol5.getSelectionIndex()));
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						comboClientProtocol5CD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		comboClientProtocol5.setItems(new String[] {Messages.WorkSettingsView_41, Messages.WorkSettingsView_45, Messages.WorkSettingsView_46, Messages.WorkSettingsView_47});
		GridData gd_comboClientProtocol5 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboClientProtocol5.widthHint = 200;
		comboClientProtocol5.setLayoutData(gd_comboClientProtocol5);
		formToolkit.adapt(comboClientProtocol5);
		formToolkit.paintBordersFor(comboClientProtocol5);
		
		new Label(composite_7, SWT.NONE);
		
		new Label(composite_7, SWT.NONE);
		
		formToolkit.createLabel(composite_7, Messages.WorkSettingsView_label_18_text, SWT.NONE);
		
		textClientAuthKey5 = formToolkit.createText(composite_7, "", SWT.NONE);
		textClientAuthKey5CD = new MyControlDecoration(textClientAuthKey5, SWT.LEFT | SWT.TOP);
		textClientAuthKey5.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER5);
				if (param != null) {
					if (textClientAuthKey5 != null) {
						boolean result = param.isValid(textClientAuthKey5.getText());
						if (!result)
							textClientAuthKey5.setBackground(invalidColor);
						else 
							textClientAuthKey5.setBackground(null);
					}
				}
			}
		});
		textClientAuthKey5.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER5);
				if (param != null) {
					if (textClientAuthKey5 != null) {
						if (!textClientAuthKey5.getText().equals(param.getValue())) {
							param.setValue(textClientAuthKey5.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textClientAuthKey5CD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		GridData gd_textClientAuthKey5 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textClientAuthKey5.widthHint = 250;
		textClientAuthKey5.setLayoutData(gd_textClientAuthKey5);
		
		new Label(composite_7, SWT.NONE);
		
		// Server-mode section with the listening port, the connection limit and the WS_IP list; it
		// is enabled only when the mode combo is at index 1.
		sectionServer = formToolkit.createSection(scrldfrmParaetri.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sectionServer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sectionServer);
		sectionServer.setText(Messages.WorkSettingsView_17);
		sectionServer.setExpanded(true);
		
		Composite composite_4 = formToolkit.createComposite(sectionServer, SWT.NONE);
		formToolkit.paintBordersFor(composite_4);
		sectionServer.setClient(composite_4);
		GridLayout gl_composite_4 = new GridLayout(4, false);
		gl_composite_4.horizontalSpacing = 10;
		composite_4.setLayout(gl_composite_4);
		
		new Label(composite_4, SWT.NONE);
		
		Label label_5 = formToolkit.createLabel(composite_4, Messages.WorkSettingsView_18, SWT.NONE);
		label_5.setToolTipText("");
		label_5.setBounds(0, 0, 60, 15);
		
		textServerPort = formToolkit.createText(composite_4, "", SWT.NONE);
		textServerPortCD = new MyControlDecoration(textServerPort, SWT.LEFT | SWT.TOP);
		textServerPort.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IN_PORT);
				if (param != null) {
					if (textServerPort != null) {
						// Compare-then-write on focus loss, so an unchanged port writes nothing.
						// If the model value is null while the field shows the default 1, the
						// first focus loss writes 1, because 1 does not equal null.
						if (!textServerPort.getText().equals(param.getValue())) {
							param.setValue(textServerPort.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textServerPortCD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		textServerPort.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IN_PORT);
				if (param != null) {
					if (textServerPort != null) {
						boolean result = param.isValid(textServerPort.getText());
						if (!result)
							textServerPort.setBackground(invalidColor);
						else 
							textServerPort.setBackground(null);
					}
				}
			}
		});
		GridData gd_textServerPort = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textServerPort.widthHint = 250;
		textServerPort.setLayoutData(gd_textServerPort);
		
		formToolkit.createLabel(composite_4, Messages.WorkSettingsView_21, SWT.NONE);
		
		Label lblNewLabel_3 = formToolkit.createLabel(composite_4, Messages.WorkSettingsView_lblNewLabel_3_text, SWT.NONE);
		lblNewLabel_3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_lblNewLabel_3_toolTipText);
			}
		});
		lblNewLabel_3.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		Label label_6 = formToolkit.createLabel(composite_4, Messages.WorkSettingsView_22, SWT.NONE);
		label_6.setToolTipText("");
		
		// Limit on incoming connections; the combo shows 1 to 5, and the stored value is the index
		// plus one.
		comboMaxConnections = new Combo(composite_4, SWT.READ_ONLY);
		comboMaxConnectionsCD = new MyControlDecoration(comboMaxConnections, SWT.LEFT | SWT.TOP);
		comboMaxConnections.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_MAX_IN_CONNECT);
				if (param != null) {
					if (comboMaxConnections != null) {
						// Example: index 2, which shows 3, stores 3; propertyChange subtracts one
						// again when it selects.
						param.setValue(Integer.toString(comboMaxConnections.getSelectionIndex() + 1));
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						comboMaxConnectionsCD.setState(ConcurrentFlag.State.UNSYNC);
					}
				}
			}
		});
		// Item texts equal the values they store, so the visible number is exactly what
		// WS_MAX_IN_CONNECT receives.
		comboMaxConnections.setItems(new String[] {"1", "2", "3", "4", "5"});
		GridData gd_comboMaxConnections = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboMaxConnections.widthHint = 200;
		comboMaxConnections.setLayoutData(gd_comboMaxConnections);
		
		new Label(composite_4, SWT.NONE);
		
		new Label(composite_4, SWT.NONE);
		
		// Link that edits the WS_IP list in a FiveStringDialog; updateList1 replaces its text with
		// the count of filled entries.
		mghprlnkIp = formToolkit.createImageHyperlink(composite_4, SWT.NONE);
		mghprlnkIpCD = new MyControlDecoration(mghprlnkIp, SWT.LEFT | SWT.TOP);
		mghprlnkIp.addHyperlinkListener(new IHyperlinkListener() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				String ip1 = "";
				String ip2 = "";
				String ip3 = "";
				String ip4 = "";
				String ip5 = "";
				
				// Null and empty values both reach the dialog as empty strings.
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP1);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						ip1 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP2);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						ip2 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP3);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						ip3 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP4);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						ip4 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP5);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						ip5 = value;
					}
				}
				
				// The dialog receives the five current values, two messages and the five Parameter
				// objects themselves; the Parameters are looked up again here, so a missing one is
				// passed as null.
				FiveStringDialog dialog = new FiveStringDialog(Display.getDefault().getActiveShell(), ip1, ip2, ip3, ip4, ip5, Messages.WorkSettingsView_38, Messages.WorkSettingsView_39,
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP1), ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP2),
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP3), ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP4), ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP5));
				int result = dialog.open();
				// Cancel leaves the model and the link unchanged. On OK each existing parameter
				// gets the dialog's string; no state flag is set here, so the link's decoration
				// follows whatever flags the parameters hold afterwards.
				if (result == Window.OK) {
					try {
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP1);
						if (param != null)
							param.setValue(dialog.getString1());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP2);
						if (param != null)
							param.setValue(dialog.getString2());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP3);
						if (param != null)
							param.setValue(dialog.getString3());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP4);
						if (param != null)
							param.setValue(dialog.getString4());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP5);
						if (param != null)
							param.setValue(dialog.getString5());
					} finally {
						// In finally so that the count and decoration are refreshed even if one of
						// the setValue calls throws.
						updateList1();
					}
				}
			}
			@Override
			public void linkEntered(HyperlinkEvent e) {
			}
			@Override
			public void linkExited(HyperlinkEvent e) {
			}
		});
		mghprlnkIp.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/16x16/database_server.png"));
		formToolkit.paintBordersFor(mghprlnkIp);
		mghprlnkIp.setText(Messages.WorkSettingsView_42);
		
		new Label(composite_4, SWT.NONE);
		
		new Label(composite_4, SWT.NONE);
		
		// Connection-check section, holding the mode combo and the two server lists it switches
		// between.
		Section sctnTcp = formToolkit.createSection(scrldfrmParaetri.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sctnTcp.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(sctnTcp);
		sctnTcp.setText(Messages.WorkSettingsView_43);
		sctnTcp.setExpanded(true);
		
		Composite composite_1 = formToolkit.createComposite(sctnTcp, SWT.NONE);
		formToolkit.paintBordersFor(composite_1);
		sctnTcp.setClient(composite_1);
		GridLayout gl_composite_1 = new GridLayout(4, false);
		gl_composite_1.horizontalSpacing = 10;
		composite_1.setLayout(gl_composite_1);
		
		Label lblNewLabel_7 = formToolkit.createLabel(composite_1, Messages.WorkSettingsView_lblNewLabel_7_text, SWT.NONE);
		lblNewLabel_7.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_lblNewLabel_7_toolTipText);
			}
		});
		lblNewLabel_7.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		Label label_ICMP = formToolkit.createLabel(composite_1, Messages.WorkSettingsView_7, SWT.NONE);
		label_ICMP.setToolTipText("");
		
		// Mode for SYSTEM_CHECK_TCP_CONNECTION; the selection index is stored directly.
		comboModeTestConnection = new Combo(composite_1, SWT.READ_ONLY);
		comboModeTestConnectionCD = new MyControlDecoration(comboModeTestConnection, SWT.LEFT | SWT.TOP);
		comboModeTestConnection.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_CHECK_TCP_CONNECTION);
				if (param != null) {
					if (comboModeTestConnection != null) {
						param.setValue(Integer.toString(comboModeTestConnection.getSelectionIndex()));
						param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
						comboModeTestConnectionCD.setState(ConcurrentFlag.State.UNSYNC);
						
						// Indices 0 and 3 disable both list links, 1 enables only the
						// SYSTEM_TCP_SERVER list link and 2 only the SYSTEM_PING_SERVER list link.
						// Any other index, such as -1 when nothing is selected, leaves both links
						// as they were.
						switch(comboModeTestConnection.getSelectionIndex()) {
						case 0:
						case 3:
							imageHyperlink.setEnabled(false);
							imageHyperlink1.setEnabled(false);
							break;
						case 1:
							imageHyperlink.setEnabled(true);
							imageHyperlink1.setEnabled(false);
							break;
						case 2:
							imageHyperlink.setEnabled(false);
							imageHyperlink1.setEnabled(true);
							break;
						}
						
					}
				}
			}
		});
		comboModeTestConnection.setItems(new String[] {Messages.WorkSettingsView_52, Messages.WorkSettingsView_53, Messages.WorkSettingsView_54, Messages.WorkSettingsView_57});
		// Four items are set and the last is removed, so the combo starts with three entries until
		// propertyChange or the mode combo replaces the list.
		comboModeTestConnection.remove(3);  // Убрать последний пункт
		GridData gd_comboModeTestConnection = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboModeTestConnection.widthHint = 200;
		comboModeTestConnection.setLayoutData(gd_comboModeTestConnection);
		
		new Label(composite_1, SWT.NONE);
		
		new Label(composite_1, SWT.NONE);
		
		// Link for SYSTEM_TCP_SERVER1 to SYSTEM_TCP_SERVER5; its dialog flow mirrors the WS_IP
		// link and ends in updateList2.
		imageHyperlink = formToolkit.createImageHyperlink(composite_1, SWT.NONE);
		imageHyperlinkCD = new MyControlDecoration(imageHyperlink, SWT.LEFT | SWT.TOP);
		imageHyperlink.addHyperlinkListener(new IHyperlinkListener() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				String server1 = "";
				String server2 = "";
				String server3 = "";
				String server4 = "";
				String server5 = "";
				
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER1);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						server1 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER2);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						server2 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER3);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						server3 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER4);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						server4 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER5);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						server5 = value;
					}
				}
				
				// Same dialog contract as the WS_IP link, with this list's messages and
				// parameters.
				FiveStringDialog dialog = new FiveStringDialog(Display.getDefault().getActiveShell(), server1, server2, server3, server4, server5, Messages.WorkSettingsView_55, Messages.WorkSettingsView_56, 
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER1), ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER2),
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER3), ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER4), ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER5));
				int result = dialog.open();
				if (result == Window.OK) {
					try {
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER1);
						if (param != null)
							param.setValue(dialog.getString1());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER2);
						if (param != null)
							param.setValue(dialog.getString2());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER3);
						if (param != null)
							param.setValue(dialog.getString3());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER4);
						if (param != null)
							param.setValue(dialog.getString4());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER5);
						if (param != null)
							param.setValue(dialog.getString5());
					} finally {
						// Runs even if a setValue throws, so the count and decoration stay
						// current.
						updateList2();
					}
				}
			}
			@Override
			public void linkEntered(HyperlinkEvent e) {
			}
			@Override
			public void linkExited(HyperlinkEvent e) {
			}
		});
		imageHyperlink.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/16x16/database_server.png"));
		formToolkit.paintBordersFor(imageHyperlink);
		imageHyperlink.setText(Messages.WorkSettingsView_59);
		
		new Label(composite_1, SWT.NONE);
		
		new Label(composite_1, SWT.NONE);
		
		new Label(composite_1, SWT.NONE);
		
		// Link for SYSTEM_PING_SERVER1 to SYSTEM_PING_SERVER5; its dialog flow mirrors the other
		// two links and ends in updateList3.
		imageHyperlink1 = formToolkit.createImageHyperlink(composite_1, SWT.NONE);
		imageHyperlinkCD1 = new MyControlDecoration(imageHyperlink1, SWT.LEFT | SWT.TOP);
		imageHyperlink1.addHyperlinkListener(new IHyperlinkListener() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				String host1 = "";
				String host2 = "";
				String host3 = "";
				String host4 = "";
				String host5 = "";
				
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER1);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						host1 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER2);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						host2 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER3);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						host3 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER4);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						host4 = value;
					}
				}
				
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER5);
				if (param != null) {
					String value = param.getValue();
					if (value != null && !value.equals("")) {
						host5 = value;
					}
				}
				
				FiveStringDialog dialog = new FiveStringDialog(Display.getDefault().getActiveShell(), host1, host2, host3, host4, host5, Messages.WorkSettingsView_16, Messages.WorkSettingsView_25, 
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER1), ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER2),
						ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER3), ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER4), ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER5));
				int result = dialog.open();
				if (result == Window.OK) {
					try {
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER1);
						if (param != null)
							param.setValue(dialog.getString1());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER2);
						if (param != null)
							param.setValue(dialog.getString2());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER3);
						if (param != null)
							param.setValue(dialog.getString3());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER4);
						if (param != null)
							param.setValue(dialog.getString4());
						
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER5);
						if (param != null)
							param.setValue(dialog.getString5());
					} finally {
						updateList3();
					}
				}
			}
			@Override
			public void linkEntered(HyperlinkEvent e) {
			}
			@Override
			public void linkExited(HyperlinkEvent e) {
			}
		});
		imageHyperlink1.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/16x16/database_server.png"));
		formToolkit.paintBordersFor(imageHyperlink1);
		imageHyperlink1.setText(Messages.WorkSettingsView_26);
		
		new Label(composite_1, SWT.NONE);
		
		new Label(composite_1, SWT.NONE);
		
		// Packet section with UART_PACK_SIZE, UART_PACK_TIMEOUT and the silence time, each as a
		// text field followed by a trailing label.
		Section section_1 = formToolkit.createSection(scrldfrmParaetri.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		section_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(section_1);
		section_1.setText(Messages.WorkSettingsView_60);
		section_1.setExpanded(true);
		
		Composite composite_11 = formToolkit.createComposite(section_1, SWT.NONE);
		formToolkit.paintBordersFor(composite_11);
		section_1.setClient(composite_11);
		GridLayout gl_composite_11 = new GridLayout(4, false);
		gl_composite_11.horizontalSpacing = 10;
		composite_11.setLayout(gl_composite_11);
		
		Label lblNewLabel_4 = formToolkit.createLabel(composite_11, Messages.WorkSettingsView_lblNewLabel_4_text, SWT.NONE);
		lblNewLabel_4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_lblNewLabel_4_toolTipText);
			}
		});
		lblNewLabel_4.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		Label label_5_1 = formToolkit.createLabel(composite_11, Messages.WorkSettingsView_61, SWT.NONE);
		label_5_1.setToolTipText("");
		
		// Bound to UART_PACK_SIZE with compare-then-write on focus loss; propertyChange shows a
		// null model value as 1.
		textMaxTcpSize = formToolkit.createText(composite_11, "", SWT.NONE);
		textMaxTcpSizeCD = new MyControlDecoration(textMaxTcpSize, SWT.LEFT | SWT.TOP);
		textMaxTcpSize.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_PACK_SIZE);
				if (param != null) {
					if (textMaxTcpSize != null) {
						if (!textMaxTcpSize.getText().equals(param.getValue())) {
							param.setValue(textMaxTcpSize.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textMaxTcpSizeCD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		textMaxTcpSize.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_PACK_SIZE);
				if (param != null) {
					if (textMaxTcpSize != null) {
						boolean result = param.isValid(textMaxTcpSize.getText());
						if (!result)
							textMaxTcpSize.setBackground(invalidColor);
						else 
							textMaxTcpSize.setBackground(null);
					}
				}
			}
		});
		GridData gd_textMaxTcpSize = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textMaxTcpSize.widthHint = 250;
		textMaxTcpSize.setLayoutData(gd_textMaxTcpSize);
		
		formToolkit.createLabel(composite_11, Messages.WorkSettingsView_64, SWT.NONE);
		
		Label lblNewLabel_5 = formToolkit.createLabel(composite_11, Messages.WorkSettingsView_lblNewLabel_5_text, SWT.NONE);
		lblNewLabel_5.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_lblNewLabel_5_toolTipText);
			}
		});
		lblNewLabel_5.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		Label label_5_2 = formToolkit.createLabel(composite_11, Messages.WorkSettingsView_65, SWT.NONE);
		label_5_2.setToolTipText("");
		
		// Bound to UART_PACK_TIMEOUT in the same way; propertyChange shows a null model value as
		// 1.
		textTcpTimeout = formToolkit.createText(composite_11, "", SWT.NONE);
		textTcpTimeoutCD = new MyControlDecoration(textTcpTimeout, SWT.LEFT | SWT.TOP);
		textTcpTimeout.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_PACK_TIMEOUT);
				if (param != null) {
					if (textTcpTimeout != null) {
						if (!textTcpTimeout.getText().equals(param.getValue())) {
							param.setValue(textTcpTimeout.getText());
							param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
							textTcpTimeoutCD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		textTcpTimeout.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_PACK_TIMEOUT);
				if (param != null) {
					if (textTcpTimeout != null) {
						boolean result = param.isValid(textTcpTimeout.getText());
						if (!result)
							textTcpTimeout.setBackground(invalidColor);
						else 
							textTcpTimeout.setBackground(null);
					}
				}
			}
		});
		GridData gd_textTcpTimeout = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_textTcpTimeout.widthHint = 250;
		textTcpTimeout.setLayoutData(gd_textTcpTimeout);
		
		formToolkit.createLabel(composite_11, Messages.WorkSettingsView_68, SWT.NONE);
		
		Label lblNewLabel_6 = formToolkit.createLabel(composite_11, Messages.WorkSettingsView_lblNewLabel_6_text, SWT.NONE);
		lblNewLabel_6.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.WorkSettingsView_lblNewLabel_6_toolTipText);
			}
		});
		lblNewLabel_6.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));
		
		Label label_5_5 = formToolkit.createLabel(composite_11, Messages.WorkSettingsView_69, SWT.NONE);
		label_5_5.setToolTipText("");
		
		// Silence time, shown and entered in seconds and backed by both silence parameters.
		textGprsSilentTime = formToolkit.createText(composite_11, "", SWT.NONE);
		textGprsSilentTimeCD = new MyControlDecoration(textGprsSilentTime, SWT.LEFT | SWT.TOP);
		textGprsSilentTime.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Compares against the converted seconds value rather than a raw parameter. When
				// getTimeSilence returns null, focus loss writes nothing, so the default 10 shown
				// in that case never reaches the model this way. The call may itself rewrite the
				// minutes parameter.
				String value = getTimeSilence();
				if (value != null) {
					if (textGprsSilentTime != null) {
						if (!textGprsSilentTime.getText().equals(value)) {
							// setTimeSilence writes both parameters and marks them UNSYNC, and the
							// decoration is marked to match.
							setTimeSilence(textGprsSilentTime.getText());
							textGprsSilentTimeCD.setState(ConcurrentFlag.State.UNSYNC);
						}
					}
				}
			}
		});
		textGprsSilentTime.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Validity is checked only against the seconds parameter; when that parameter is
				// missing, no colouring happens even though the minutes one is in use.
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_S_TIME_SILENCE);
				if (param != null) {
					if (textGprsSilentTime != null) {
						boolean result = param.isValid(textGprsSilentTime.getText());
						if (!result)
							textGprsSilentTime.setBackground(invalidColor);
						else 
							textGprsSilentTime.setBackground(null);
					}
				}
			}
		});
		
		GridData gd_textGprsSilentTime = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textGprsSilentTime.widthHint = 250;
		textGprsSilentTime.setLayoutData(gd_textGprsSilentTime);
		
		formToolkit.createLabel(composite_11, Messages.WorkSettingsView_76, SWT.NONE);
		
		// Expands the mode, first client, server and packet sections; the TCP section was already
		// expanded when it was created, and client sections 2 to 5 stay collapsed.
		section.setExpanded(true);
		sectionClient1.setExpanded(true);
		sectionServer.setExpanded(true);
		section_1.setExpanded(true);
		
		// Registration comes last because propertyChange uses the widget fields without null
		// checks; the notifyListeners call then passes this view and the model property name, the
		// only name propertyChange accepts.
		ModelManager.INSTANCE.addPropertyChangeListener("model", this);
		ModelManager.INSTANCE.notifyListeners(this, "model");
	}

	/**
	 * Refreshes the WS_IP link. It counts the non-empty values among WS_IP1 to WS_IP5 and sets the
	 * decoration UNSYNC if any existing parameter is UNSYNC, and SYNC otherwise; a missing
	 * parameter counts as empty and synchronised. It runs after the dialog closes with OK and on
	 * every propertyChange refresh.
	 */
	private void updateList1() {
		String ip1 = "";
		String ip2 = "";
		String ip3 = "";
		String ip4 = "";
		String ip5 = "";
		
		// A single UNSYNC entry is enough to mark the whole list UNSYNC.
		boolean unsync = false;
		
		Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP1);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				ip1 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP2);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				ip2 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP3);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				ip3 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP4);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				ip4 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IP5);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				ip5 = value;
			}
		}
		
		// Example: values only in WS_IP1 and WS_IP3 give a count of 2, shown as the caption
		// followed by (2).
		int parameterNum = 0;
		if (!ip1.equals("")) parameterNum++;
		if (!ip2.equals("")) parameterNum++;
		if (!ip3.equals("")) parameterNum++;
		if (!ip4.equals("")) parameterNum++;
		if (!ip5.equals("")) parameterNum++;
		
		// The decoration shows SYNC for every state other than UNSYNC, NOT_SUPPORTED included.
		if (unsync) {
			mghprlnkIpCD.setState(State.UNSYNC);
		} else {
			mghprlnkIpCD.setState(State.SYNC);
		}
		
		// This replaces the text set at creation with a different message plus the count.
		mghprlnkIp.setText(Messages.WorkSettingsView_88 + " (" + parameterNum +")");
	}
	
	/**
	 * Same computation as updateList1, over SYSTEM_TCP_SERVER1 to SYSTEM_TCP_SERVER5, updating
	 * imageHyperlink and its decoration.
	 */
	private void updateList2() {
		String server1 = "";
		String server2 = "";
		String server3 = "";
		String server4 = "";
		String server5 = "";
		
		boolean unsync = false;
		
		Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER1);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				server1 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER2);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				server2 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER3);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				server3 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER4);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				server4 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_TCP_SERVER5);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				server5 = value;
			}
		}
		
		// Example: all five servers set gives (5), and none set gives (0).
		int parameterNum = 0;
		if (!server1.equals("")) parameterNum++;
		if (!server2.equals("")) parameterNum++;
		if (!server3.equals("")) parameterNum++;
		if (!server4.equals("")) parameterNum++;
		if (!server5.equals("")) parameterNum++;
		
		if (unsync) {
			imageHyperlinkCD.setState(State.UNSYNC);
		} else {
			imageHyperlinkCD.setState(State.SYNC);
		}
		
		imageHyperlink.setText(Messages.WorkSettingsView_105 + " (" + parameterNum +")");
	}
	
	/**
	 * Same computation over SYSTEM_PING_SERVER1 to SYSTEM_PING_SERVER5, updating imageHyperlink1
	 * and imageHyperlinkCD1.
	 */
	private void updateList3() {
		String host1 = "";
		String host2 = "";
		String host3 = "";
		String host4 = "";
		String host5 = "";
		
		boolean unsync = false;
		
		Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER1);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				host1 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER2);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				host2 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER3);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				host3 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER4);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				host4 = value;
			}
		}
		
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_PING_SERVER5);
		if (param != null) {
			if (param.stateFlag.getState() == State.UNSYNC) {
				unsync = true;
			}
			String value = param.getValue();
			if (value != null && !value.equals("")) {
				host5 = value;
			}
		}
		
		int parameterNum = 0;
		if (!host1.equals("")) parameterNum++;
		if (!host2.equals("")) parameterNum++;
		if (!host3.equals("")) parameterNum++;
		if (!host4.equals("")) parameterNum++;
		if (!host5.equals("")) parameterNum++;
		
		if (unsync) {
			imageHyperlinkCD1.setState(State.UNSYNC);
		} else {
			imageHyperlinkCD1.setState(State.SYNC);
		}

		imageHyperlink1.setText(Messages.WorkSettingsView_58 + " (" + parameterNum +")");
	}
	
	/**
	 * No widget is given focus explicitly.
	 */
	@Override
	public void setFocus() {
	}

	/**
	 * Reloads every widget from the model when the model property changes, and ignores every other
	 * property name. Calling equals on the name means the event must carry a non-null property
	 * name.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (!evt.getPropertyName().equals("model"))
			return;
		// syncExec runs the refresh on the UI thread and blocks the notifying thread until it
		// finishes, so notifications may come from any thread.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				// Any exception, such as NumberFormatException from a non-numeric value, ends the
				// refresh where it happens and is swallowed, so widgets after that point keep
				// their previous contents.
				try {

					// The mode is applied first because it rebuilds the test-connection item list,
					// which the SYSTEM_CHECK_TCP_CONNECTION step further down then selects from.
					Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_SERVER);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							// A programmatic select does not fire the selection listener, so the
							// mode is not written back to the model.
							comboClientServer.select(Integer.parseInt(value));
							
							// The item list is cleared on every refresh that finds a stored mode;
							// value 1 gets the four server-mode entries and any other value gets
							// the three client-mode entries.
							comboModeTestConnection.removeAll();
							if (value.equals("1")) {
								sectionClient1.setEnabled(false);
								sectionClient2.setEnabled(false);
								sectionClient3.setEnabled(false);
								sectionClient4.setEnabled(false);
								sectionClient5.setEnabled(false);
								sectionServer.setEnabled(true);
								
								if (comboModeTestConnection != null) {
									comboModeTestConnection.setItems(new String[] {Messages.WorkSettingsView_66, Messages.WorkSettingsView_67, Messages.WorkSettingsView_70, Messages.WorkSettingsView_71});
								}
							} else {
								sectionClient1.setEnabled(true);
								sectionClient2.setEnabled(true);
								sectionClient3.setEnabled(true);
								sectionClient4.setEnabled(true);
								sectionClient5.setEnabled(true);
								sectionServer.setEnabled(false);
								
								if (comboModeTestConnection != null) {
									comboModeTestConnection.setItems(new String[] {Messages.WorkSettingsView_73, Messages.WorkSettingsView_74, Messages.WorkSettingsView_75});
								}
							}
						} else {
							// With no stored mode, the combo is cleared, but the sections and the
							// test-connection list keep their state.
							comboClientServer.deselectAll();
						}
						// The decoration copies the parameter's state whether or not a value is
						// present.
						comboClientServer1CD.setState(param.stateFlag.getState());
					}
					
					// Setting text fires the modify listeners, which colour invalid values. It
					// does not fire the focus listeners, so setting the text never writes back to
					// the model (getTimeSilence and correctAuthParam below still may).
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER1);
					if (param != null) {
						String value = param.getValue();
						if (value != null){
							textClientHost1.setText(value);
						} else {
							textClientHost1.setText("");
						}
						textClientHost1CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER2);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {
							textClientHost2.setText(value);
						} else {
							textClientHost2.setText("");
						}
						textClientHost2CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER3);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {
							textClientHost3.setText(value);
						} else {
							textClientHost3.setText("");							
						}
						textClientHost3CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER4);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {
							textClientHost4.setText(value);
						} else {
							textClientHost4.setText("");
						}
						textClientHost4CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVER5);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {
							textClientHost5.setText(value);
						} else {
							textClientHost5.setText("");
						}
						textClientHost5CD.setState(param.stateFlag.getState());
					}
					
					// Check boxes are selected only for the integer 1; any other number or an
					// empty value clears them.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SINGLE_ACTIVE_CONNECTION);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							btnCheckButton.setSelection((Integer.parseInt(value) == 1));
						} else {
							btnCheckButton.setSelection(false);
						}
						btnCheckButtonCD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.BINDING_NUMBER_TO_SERVER);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							button.setSelection((Integer.parseInt(value) == 1));
						} else {
							button.setSelection(false);
						}
						buttonCD.setState(param.stateFlag.getState());
					}
					
					// Protocols are selected by the stored index, and an empty value clears the
					// selection; the switch-time check near the end reads the selection made here
					// for connection 1.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE1);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							comboClientProtocol1.select(Integer.parseInt(value));
						} else {
							comboClientProtocol1.deselectAll();
						}
						comboClientProtocol1CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE2);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							comboClientProtocol2.select(Integer.parseInt(value));
						} else {
							comboClientProtocol2.deselectAll();
						}
						comboClientProtocol2CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE3);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							comboClientProtocol3.select(Integer.parseInt(value));
						} else {
							comboClientProtocol3.deselectAll();
						}
						comboClientProtocol3CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE4);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							comboClientProtocol4.select(Integer.parseInt(value));
						} else {
							comboClientProtocol4.deselectAll();
						}
						comboClientProtocol4CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE5);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							comboClientProtocol5.select(Integer.parseInt(value));
						} else {
							comboClientProtocol5.deselectAll();
						}
						comboClientProtocol5CD.setState(param.stateFlag.getState());
					}
					
					// Key texts: a null value shows an empty field.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER1);
					if (param != null) {
						String value = param.getValue();
						if (value != null){
							textClientAuthKey1.setText(value);
						} else {
							textClientAuthKey1.setText("");
						}
						textClientAuthKey1CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER2);
					if (param != null) {
						String value = param.getValue();
						if (value != null){
							textClientAuthKey2.setText(value);
						} else {
							textClientAuthKey2.setText("");
						}
						textClientAuthKey2CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER3);
					if (param != null) {
						String value = param.getValue();
						if (value != null){
							textClientAuthKey3.setText(value);
						} else {
							textClientAuthKey3.setText("");
						}
						textClientAuthKey3CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER4);
					if (param != null) {
						String value = param.getValue();
						if (value != null){
							textClientAuthKey4.setText(value);
						} else {
							textClientAuthKey4.setText("");
						}
						textClientAuthKey4CD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_ID_USER5);
					if (param != null) {
						String value = param.getValue();
						if (value != null){
							textClientAuthKey5.setText(value);
						} else {
							textClientAuthKey5.setText("");
						}
						textClientAuthKey5CD.setState(param.stateFlag.getState());
					}
					
					// A null port is shown as 1 but not written; the port's focus listener decides
					// when that value reaches the model.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_IN_PORT);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {
							textServerPort.setText(value);
						} else {
							textServerPort.setText("1");
						}
						textServerPortCD.setState(param.stateFlag.getState());
					}
					
					// Stored values 1 to 5 map to indices 0 to 4; for example 3 selects the third
					// entry.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_MAX_IN_CONNECT);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							comboMaxConnections.select(Integer.parseInt(value) - 1);
						} else {
							comboMaxConnections.deselectAll();
						}
						comboMaxConnectionsCD.setState(param.stateFlag.getState());
					}
					
					// The selection is restored into the list that the mode step just rebuilt.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_CHECK_TCP_CONNECTION);
					if (param != null) {
						String value = param.getValue();
						if (value != null && !value.equals("")) {
							comboModeTestConnection.select(Integer.parseInt(value));
						} else {
							comboModeTestConnection.deselectAll();
						}
						comboModeTestConnectionCD.setState(param.stateFlag.getState());
						
						// Link enabling follows the stored value with the same mapping as the
						// combo listener: 0 or 3 disables both, 1 enables the SYSTEM_TCP_SERVER
						// link and 2 the SYSTEM_PING_SERVER link. An empty value leaves the links
						// unchanged.
						if (value != null && !value.equals("")) {
							switch(Integer.parseInt(value)) {
							case 0:
							case 3:
								imageHyperlink.setEnabled(false);
								imageHyperlink1.setEnabled(false);
								break;
							case 1:
								imageHyperlink.setEnabled(true);
								imageHyperlink1.setEnabled(false);
								break;
							case 2:
								imageHyperlink.setEnabled(false);
								imageHyperlink1.setEnabled(true);
								break;
							}
						}
					}
					
					// A null value is shown as 1.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_PACK_SIZE);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {
							textMaxTcpSize.setText(value);
						} else {
							textMaxTcpSize.setText("1");
						}
						textMaxTcpSizeCD.setState(param.stateFlag.getState());
					}
					
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.UART_PACK_TIMEOUT);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {
							textTcpTimeout.setText(value);
						} else {
							textTcpTimeout.setText("1");
						}
						textTcpTimeoutCD.setState(param.stateFlag.getState());
					}
					
					// The decoration's state comes from the seconds parameter unless it is missing
					// or NOT_SUPPORTED, in which case the minutes parameter's state is used; this
					// matches the source getTimeSilence picks.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_S_TIME_SILENCE);
					if (param == null || param.stateFlag.getState() == State.NOT_SUPPORTED) {
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_TIME_SILENCE);
					} 
					if (param != null) {
						// Displays seconds converted by getTimeSilence, which may also rewrite the
						// minutes parameter.
						String value = getTimeSilence();
						if (value != null) {
							textGprsSilentTime.setText(value);
						} else {
							// Without a usable value, 10 is shown but not stored.
							textGprsSilentTime.setText("10");
						}
						textGprsSilentTimeCD.setState(param.stateFlag.getState());
					}
					
					// A null value shows 0, and stored values are shown raw, without the cap that
					// setTimeReturnCmdMode applies.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_BACK_CMD_TIME);
					if (param != null) {
						String value = param.getValue();
						if (value != null) {
							textSwitchTime.setText(value);
						} else {
							textSwitchTime.setText("0");
						}
						textSwitchTimeCD.setState(param.stateFlag.getState());
					}
					
					
					// Re-evaluated after the protocol selection above. While connection 1 uses
					// ASSOCIATED_CHANNEL, each refresh calls correctAuthParam, which marks
					// WS_ON_SERVICE_CHANNEL UNSYNC again.
					if (comboClientProtocol1.getSelectionIndex() != ASSOCIATED_CHANNEL) {
						textSwitchTime.setEnabled(false);
					} else {
						textSwitchTime.setEnabled(true);
						correctAuthParam();
					}
					
					// The list links are refreshed last, after their enabled state has been
					// decided.
					updateList1();
					updateList2();
					updateList3();
				} catch(Exception e) {
					
				}
			}
		});
		
	}
}
