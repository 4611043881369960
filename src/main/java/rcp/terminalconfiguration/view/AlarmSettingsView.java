/*
 * Presents alarm settings as an Eclipse view and keeps them in two-way step with four parameters
 * of the model held by ModelManager.INSTANCE. createPartControl builds a header section with a
 * type combo and two hours:minutes text fields, then three checkbox sections, and finally
 * registers the view as a "model" listener. User edits go straight into the parameters, and each
 * edit marks its parameter UNSYNC: the text fields on focus loss as minute counts, the combo as
 * its selection index, and the checkbox group chosen by the combo as a bit mask built by
 * updateModel. propertyChange runs the reverse path on the UI thread, reading the parameters back
 * into the widgets. dispose frees the color and the toolkit and unregisters the listener.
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
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wb.swt.ResourceManager;
import org.eclipse.wb.swt.SWTResourceManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.terminalconfiguration.model.ConcurrentFlag.State;
import rcp.terminalconfiguration.model.IWRXCommandKey;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;

/**
 * Registered with ModelManager.INSTANCE as a listener for the property name "model" from the end
 * of createPartControl until dispose.
 */
public class AlarmSettingsView extends ViewPart implements PropertyChangeListener {
	final static Logger LOG = LoggerFactory.getLogger(AlarmSettingsView.class.getName());
	
	/**
	 * Built on the default display when the view object is created. Every form widget here comes
	 * from it or is adapted by it, and dispose releases it.
	 */
	private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());

	/**
	 * Owned by this view and released in dispose. It is made on the display current at
	 * construction. Both text fields' modify listeners set it as their background when the entry
	 * fails to parse or fails the parameter's isValid check.
	 */
	private Color invalidColor = new Color(Display.getCurrent(), 255, 182, 193);  // light red
	
	/**
	 * Holds the alarm time as digits, a colon and digits, while the parameter behind it stores the
	 * total in minutes.
	 */
	private Text textAlarmTime;
	/**
	 * Receives the alarm time parameter's state: UNSYNC after a committed edit, and the stored
	 * flag after each model refresh.
	 */
	private MyControlDecoration textAlarmTimeCD;
	/**
	 * Read-only, so its selection index is the position of one of the five items set in
	 * createPartControl, or -1 after deselectAll. That index is what the type parameter stores and
	 * what updateModel and propertyChange branch on.
	 */
	private Combo comboAlarmType;
	/**
	 * Follows the type parameter's state flag in the same way as the text field decorations do.
	 */
	private MyControlDecoration comboAlarmTypeCD;
	
	/**
	 * The m boxes map one to one onto the timetable bits when the combo index is 2. m1 is bit 0
	 * and m31 is bit 30, with mLast taking bit 31.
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
	 * Declared out of numeric order, but the bits follow the number and not the declaration: w1 is
	 * bit 0 up to w7 at bit 6, used when the combo index is 1. They are created, and so laid out,
	 * in numeric order.
	 */
	private Button w1;
	private Button w5;
	private Button w2;
	private Button w6;
	private Button w3;
	private Button w7;
	private Button w4;
	
	/**
	 * The h boxes give timetable bits 0 to 23 in numeric order, with h0 at bit 0. They are used
	 * when the combo index is 0.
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
	 * section_1 holds the m boxes, section_2 the w boxes and section_3 the h boxes. All three
	 * start disabled. The combo listener and propertyChange enable and expand the one that matches
	 * the selected index and collapse the others.
	 */
	private Section section_1;
	private Section section_2;
	private Section section_3;
	/**
	 * Highest bit of the m group. With it ticked the mask is at least 2147483648, which is beyond
	 * the int range, so the mask is built as a long.
	 */
	private Button mLast;
	
	/**
	 * Same digits-colon-digits entry as the alarm time, but bound to the WS_LENGTH_ON_GPRS
	 * parameter. For a null value it shows 0:15 rather than 0:0.
	 */
	private Text textConnectionTime;
	private MyControlDecoration textConnectionTimeCD;
	/**
	 * Info icon labels. A mouse-up on either passes its tooltip text and the view's shell to
	 * ControlUtils.showTooltip.
	 */
	private Label lblNewLabel_1;
	private Label lblNewLabel_2;

	
	/**
	 * Builds nothing. Every widget field stays null until createPartControl runs, which is why the
	 * listeners and propertyChange test fields for null before touching them.
	 */
	public AlarmSettingsView() {
		
	}

	/**
	 * Releases what this view allocated. The listener is removed before super.dispose, so the view
	 * is no longer registered for model notifications once its widgets are torn down.
	 */
	@Override
	public void dispose() {
		if (invalidColor != null) {
			invalidColor.dispose();
		}
		formToolkit.dispose();
		ModelManager.INSTANCE.removePropertyChangeListener("model", this);

		super.dispose();
	}

	/**
	 * Builds the form top to bottom: a header section holding a four-column grid of three rows,
	 * then the m, w and h sections in that order inside a one-column body. Only after every widget
	 * exists does it register for model changes and request a notification, because propertyChange
	 * writes to every widget field.
	 */
	@Override
	public void createPartControl(final Composite parent) {
		
		// FillLayout lets the single scrolled form take the whole view area, so the content
		// scrolls inside the form.
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new FillLayout(SWT.HORIZONTAL));

		final ScrolledForm scrldfrmCsd = formToolkit.createScrolledForm(container);
		formToolkit.paintBordersFor(scrldfrmCsd);
		scrldfrmCsd.setText(Messages.AlarmSettingsView_0);
		Composite body = scrldfrmCsd.getBody();
		formToolkit.decorateFormHeading(scrldfrmCsd.getForm());
		formToolkit.paintBordersFor(body);
		// One column, so the header section and the three checkbox sections stack vertically.
		scrldfrmCsd.getBody().setLayout(new GridLayout(1, false));
		
		// Has a twistie so the user can collapse it. It is expanded here, and the call near the
		// end of createPartControl expands it again.
		final Section section = formToolkit.createSection(scrldfrmCsd.getBody(), ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR);
		section.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		formToolkit.paintBordersFor(section);
		section.setText(Messages.AlarmSettingsView_1);
		section.setExpanded(true);
		
		Composite composite = formToolkit.createComposite(section, SWT.NONE);
		formToolkit.paintBordersFor(composite);
		section.setClient(composite);
		// Four columns per row, filled in creation order. Row 1 is an empty label, the type
		// caption, the combo and another empty label. That makes lblNewLabel_1 the first cell of
		// row 2, ahead of the alarm time caption, and lblNewLabel_2 the first cell of row 3.
		// Adding or removing a widget shifts every later cell.
		GridLayout gl_composite = new GridLayout(4, false);
		gl_composite.horizontalSpacing = 10;
		composite.setLayout(gl_composite);
		
		
		/** ROW #1 */
		new Label(composite, SWT.NONE);
		Label label = formToolkit.createLabel(composite, Messages.AlarmSettingsView_2, SWT.NONE);
		label.setToolTipText("");
		comboAlarmType = new Combo(composite, SWT.READ_ONLY);
		GridData gd_comboAlarmType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_comboAlarmType.widthHint = 200;
		comboAlarmType.setLayoutData(gd_comboAlarmType);
		// Created before the selection listener can fire, because that listener calls setState on
		// it.
		comboAlarmTypeCD = new MyControlDecoration(comboAlarmType, SWT.LEFT | SWT.TOP);
		comboAlarmType.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The selection index itself is the stored value, so the order of the items set
				// below defines the encoding. Index 0 shows section_3 with the h boxes, 1 shows
				// section_2 with the w boxes, 2 shows section_1 with the m boxes, and any other
				// index disables all three. Choosing a type calls updateModel, so parameter 30
				// takes the bits of the newly shown group's checkboxes.
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ALARM_TYPE_ALARM);
				// With no type parameter in the model nothing is stored, but the section switch
				// and updateModel below still run.
				if (param != null && comboAlarmType != null) {					
					// Stores the index as text, so picking the third item stores "2".
					param.setValue(Integer.toString(comboAlarmType.getSelectionIndex()));
					param.stateFlag.setState(State.UNSYNC);
					comboAlarmTypeCD.setState(State.UNSYNC);
				} 
				if (comboAlarmType.getSelectionIndex() == 0) { // HOURS
					if (section_1 != null) {
						section_1.setEnabled(false);
						section_1.setExpanded(false);
					}
					if (section_2 != null) {
						section_2.setEnabled(false);
						section_2.setExpanded(false);
					}
					if (section_3 != null) {
						section_3.setEnabled(true);
						section_3.setExpanded(true);
					}
				} else if (comboAlarmType.getSelectionIndex() == 1) { // WEEKDAYS
					if (section_1 != null) {
						section_1.setEnabled(false);
						section_1.setExpanded(false);
					}
					if (section_2 != null) {
						section_2.setEnabled(true);
						section_2.setExpanded(true);
					}
					if (section_3 != null) {
						section_3.setEnabled(false);
						section_3.setExpanded(false);
					}
				} else if (comboAlarmType.getSelectionIndex() == 2) { // DAYS OF THE MONTH
					if (section_1 != null) {
						section_1.setEnabled(true);
						section_1.setExpanded(true);
					}
					if (section_2 != null) {
						section_2.setEnabled(false);
						section_2.setExpanded(false);
					}
					if (section_3 != null) {
						section_3.setEnabled(false);
						section_3.setExpanded(false);
					}
				} else {
					if (section_1 != null) {
						section_1.setEnabled(false);
						section_1.setExpanded(false);
					}
					if (section_2 != null) {
						section_2.setEnabled(false);
						section_2.setExpanded(false);
					}
					if (section_3 != null) {
						section_3.setEnabled(false);
						section_3.setExpanded(false);
					}
				}
				// With index 3 or 4 the stored mask becomes 0, because none of updateModel's
				// branches sets a bit. The h, w and m boxes keep their ticks, so switching back
				// later to a group stores that group's old ticks again.
				updateModel();
			}
		});
		// Items are set after the listener is attached. Setting items fires no selection, so no
		// parameter changes here. Their order fixes the stored numbers 0 to 4. A stored number
		// outside that range, passed to select in propertyChange, leaves the current selection
		// unchanged.
		comboAlarmType.setItems(new String[] {Messages.AlarmSettingsView_9, Messages.AlarmSettingsView_10, Messages.AlarmSettingsView_12, Messages.AlarmSettingsView_13, Messages.AlarmSettingsView_14});
		formToolkit.adapt(comboAlarmType);
		formToolkit.paintBordersFor(comboAlarmType);
		new Label(composite, SWT.NONE);
		lblNewLabel_1 = formToolkit.createLabel(composite, Messages.AlarmSettingsView_lblNewLabel_1_text, SWT.NONE);
    	// Shows the help message on a mouse-up, not on hover.
    	lblNewLabel_1.addMouseListener(new MouseAdapter() {
    		public void mouseUp(MouseEvent e) {
    			ControlUtils.showTooltip(parent.getShell(), Messages.AlarmSettingsView_lblNewLabel_1_toolTipText);
    		}
    	});
    	lblNewLabel_1.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		/** ROW #2 */
		Label label_1 = formToolkit.createLabel(composite, Messages.AlarmSettingsView_8, SWT.NONE);
		label_1.setToolTipText("");
		
		textAlarmTime = formToolkit.createText(composite, "", SWT.NONE);
		textAlarmTimeCD = new MyControlDecoration(textAlarmTime, SWT.LEFT | SWT.TOP);				
		// Commits only on focus loss, so typing alone never changes the model. The modify listener
		// below only colors the field.
		textAlarmTime.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ALARM_TIME_ALARM);
				if (param != null && textAlarmTime != null) {
					String userValue = textAlarmTime.getText();
					// Requires one or more digits, a colon and one or more digits. Text such as
					// 7.30, :30 or 7:30:00 is ignored, and the parameter keeps its value.
					if (userValue.matches("^\\d+:\\d+$")) {
						try {
							String[] time = userValue.split(":");
							// Minutes are not capped at 59: 7:30 gives 450 and 0:90 gives 90. A
							// digit run too long for an int makes parseInt throw, and the empty
							// catch leaves the parameter untouched.
							int timeInMinutes = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
							// Skips the write when the minute count already matches. Leaving the
							// field unchanged, or typing 07:30 over a stored 450, does not mark
							// the parameter UNSYNC.
							if (!Integer.toString(timeInMinutes).equals(param.getValue())) {							
								param.setValue(Integer.toString(timeInMinutes));
								param.stateFlag.setState(State.UNSYNC);							
								textAlarmTimeCD.setState(State.UNSYNC);
							}
						} catch(Exception ex) {
						}
					}
				}
			}
		});
		// Runs on every change to the text, including the setText calls made by propertyChange, so
		// values loaded from the model are colored too.
		textAlarmTime.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ALARM_TIME_ALARM);
				if (param != null && textAlarmTime != null) {
					String userValue = textAlarmTime.getText();
					if (userValue.matches("^\\d+:\\d+$")) {
						try {
							String[] time = userValue.split(":");
							int timeInMinutes = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
							// The range is decided by the parameter's own isValid, not by this
							// view.
							boolean result = param.isValid(Integer.toString(timeInMinutes));
							if (result) {
								// A null color restores the default background, and the early
								// return skips the invalid color below.
								textAlarmTime.setBackground(null);
								return;
							}
						} catch(Exception ex) {
						}
					}
					// Reached when the format does not match, a number overflows int, or isValid
					// returns false. With no parameter in the model the color is left as it was.
					textAlarmTime.setBackground(invalidColor);
				}
			}
		});
		GridData gd_textAlarmTime = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textAlarmTime.widthHint = 250;
		textAlarmTime.setLayoutData(gd_textAlarmTime);
		// Fills the fourth cell of row 2, so lblNewLabel_2 below starts row 3.
		formToolkit.createLabel(composite, Messages.AlarmSettingsView_label_2_text, SWT.NONE);
		lblNewLabel_2 = formToolkit.createLabel(composite, Messages.AlarmSettingsView_lblNewLabel_2_text, SWT.NONE);
    	lblNewLabel_2.addMouseListener(new MouseAdapter() {
    		public void mouseUp(MouseEvent e) {
    			ControlUtils.showTooltip(parent.getShell(), Messages.AlarmSettingsView_lblNewLabel_2_toolTipText);
    		}
    	});
    	lblNewLabel_2.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png"));

		/** ROW #3 */		
		Label label_3 = formToolkit.createLabel(composite, Messages.AlarmSettingsView_label_3_text, SWT.NONE);
		label_3.setToolTipText("");
		
		textConnectionTime = formToolkit.createText(composite, "", SWT.NONE);
		textConnectionTimeCD = new MyControlDecoration(textConnectionTime, SWT.LEFT | SWT.TOP);
		textConnectionTime.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Same commit rules as the alarm time field, applied to WS_LENGTH_ON_GPRS: 1:15
				// becomes 75.
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_LENGTH_ON_GPRS);
				if (param != null && textConnectionTime != null) {
					String userValue = textConnectionTime.getText();
					if (userValue.matches("^\\d+:\\d+$")) {
						try {
							String[] time = userValue.split(":");
							int timeInMinutes = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
							if (!Integer.toString(timeInMinutes).equals(param.getValue())) {							
								param.setValue(Integer.toString(timeInMinutes));
								param.stateFlag.setState(State.UNSYNC);						
								textConnectionTimeCD.setState(State.UNSYNC);
							}
						} catch(Exception ex) {
						}
					}
				}
			}
		});
		// Same coloring as the alarm time field, with the range check delegated to this
		// parameter's isValid.
		textConnectionTime.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_LENGTH_ON_GPRS);
				if (param != null && textConnectionTime != null) {
					String userValue = textConnectionTime.getText();
					if (userValue.matches("^\\d+:\\d+$")) {
						try {
							String[] time = userValue.split(":");
							int timeInMinutes = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
							boolean result = param.isValid(Integer.toString(timeInMinutes));
							if (result) {
								textConnectionTime.setBackground(null);
								return;
							}
						} catch(Exception ex) {
						}
					}
					textConnectionTime.setBackground(invalidColor);
				}
			}
		});
		GridData gd_textConnectionTime = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_textConnectionTime.widthHint = 250;
		textConnectionTime.setLayoutData(gd_textConnectionTime);
		// Fourth cell of row 3, which completes the header grid.
		formToolkit.createLabel(composite, Messages.AlarmSettingsView_3, SWT.NONE);

		
		/** ROW #4 */
		section_1 = formToolkit.createSection(scrldfrmCsd.getBody(), ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR);
		section_1.setEnabled(false);
		section_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(section_1);
		section_1.setText(Messages.AlarmSettingsView_11);
		
		Composite composite_1 = formToolkit.createComposite(section_1, SWT.NONE);
		formToolkit.paintBordersFor(composite_1);
		section_1.setClient(composite_1);
		// Eleven columns: m1 to m11 fill row 1, m12 to m22 fill row 2, and m23 to m31 take nine
		// cells of row 3.
		GridLayout gl_composite_1 = new GridLayout(11, false);
		gl_composite_1.marginLeft = 5;
		gl_composite_1.horizontalSpacing = 10;
		composite_1.setLayout(gl_composite_1);
		
		// Every box in every group calls updateModel, which rebuilds the whole mask from the group
		// the combo selects, not just this box's bit. A tick in a group that is not selected
		// leaves the stored value unchanged.
		m1 = new Button(composite_1, SWT.CHECK);
		m1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m1, true, true);
		m1.setText(Messages.AlarmSettingsView_6);
		
		m2 = new Button(composite_1, SWT.CHECK);
		m2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m2, true, true);
		m2.setText(Messages.AlarmSettingsView_7);
		
		m3 = new Button(composite_1, SWT.CHECK);
		m3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m3, true, true);
		m3.setText(Messages.AlarmSettingsView_15);
		
		m4 = new Button(composite_1, SWT.CHECK);
		m4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m4, true, true);
		m4.setText(Messages.AlarmSettingsView_16);
		
		m5 = new Button(composite_1, SWT.CHECK);
		m5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m5, true, true);
		m5.setText(Messages.AlarmSettingsView_17);
		
		m6 = new Button(composite_1, SWT.CHECK);
		m6.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m6, true, true);
		m6.setText(Messages.AlarmSettingsView_18);
		
		m7 = new Button(composite_1, SWT.CHECK);
		m7.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m7, true, true);
		m7.setText(Messages.AlarmSettingsView_19);
		
		m8 = new Button(composite_1, SWT.CHECK);
		m8.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m8, true, true);
		m8.setText(Messages.AlarmSettingsView_20);
		
		m9 = new Button(composite_1, SWT.CHECK);
		m9.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m9, true, true);
		m9.setText(Messages.AlarmSettingsView_21);
		
		m10 = new Button(composite_1, SWT.CHECK);
		m10.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m10, true, true);
		m10.setText(Messages.AlarmSettingsView_22);
		
		m11 = new Button(composite_1, SWT.CHECK);
		m11.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m11, true, true);
		m11.setText(Messages.AlarmSettingsView_23);
		
		m12 = new Button(composite_1, SWT.CHECK);
		m12.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m12, true, true);
		m12.setText(Messages.AlarmSettingsView_24);
		
		m13 = new Button(composite_1, SWT.CHECK);
		m13.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m13, true, true);
		m13.setText(Messages.AlarmSettingsView_25);
		
		m14 = new Button(composite_1, SWT.CHECK);
		m14.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m14, true, true);
		m14.setText(Messages.AlarmSettingsView_26);
		
		m15 = new Button(composite_1, SWT.CHECK);
		m15.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m15, true, true);
		m15.setText(Messages.AlarmSettingsView_27);
		
		m16 = new Button(composite_1, SWT.CHECK);
		m16.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m16, true, true);
		m16.setText(Messages.AlarmSettingsView_28);
		
		m17 = new Button(composite_1, SWT.CHECK);
		m17.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m17, true, true);
		m17.setText(Messages.AlarmSettingsView_29);
		
		m18 = new Button(composite_1, SWT.CHECK);
		m18.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m18, true, true);
		m18.setText(Messages.AlarmSettingsView_30);
		
		m19 = new Button(composite_1, SWT.CHECK);
		m19.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m19, true, true);
		m19.setText(Messages.AlarmSettingsView_31);
		
		m20 = new Button(composite_1, SWT.CHECK);
		m20.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m20, true, true);
		m20.setText(Messages.AlarmSettingsView_32);
		
		m21 = new Button(composite_1, SWT.CHECK);
		m21.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m21, true, true);
		m21.setText(Messages.AlarmSettingsView_33);
		
		m22 = new Button(composite_1, SWT.CHECK);
		m22.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m22, true, true);
		m22.setText(Messages.AlarmSettingsView_34);
		
		m23 = new Button(composite_1, SWT.CHECK);
		m23.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m23, true, true);
		m23.setText(Messages.AlarmSettingsView_35);
		
		m24 = new Button(composite_1, SWT.CHECK);
		m24.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m24, true, true);
		m24.setText(Messages.AlarmSettingsView_36);
		
		m25 = new Button(composite_1, SWT.CHECK);
		m25.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m25, true, true);
		m25.setText(Messages.AlarmSettingsView_37);
		
		m26 = new Button(composite_1, SWT.CHECK);
		m26.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m26, true, true);
		m26.setText(Messages.AlarmSettingsView_38);
		
		m27 = new Button(composite_1, SWT.CHECK);
		m27.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m27, true, true);
		m27.setText(Messages.AlarmSettingsView_39);
		
		m28 = new Button(composite_1, SWT.CHECK);
		m28.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m28, true, true);
		m28.setText(Messages.AlarmSettingsView_40);
		
		m29 = new Button(composite_1, SWT.CHECK);
		m29.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m29, true, true);
		m29.setText(Messages.AlarmSettingsView_41);
		
		m30 = new Button(composite_1, SWT.CHECK);
		m30.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m30, true, true);
		m30.setText(Messages.AlarmSettingsView_42);
		
		m31 = new Button(composite_1, SWT.CHECK);
		m31.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(m31, true, true);
		m31.setText(Messages.AlarmSettingsView_52);
		// Two empty labels complete row 3, nine boxes plus two fillers making eleven cells, so
		// mLast starts row 4.
		new Label(composite_1, SWT.NONE);
		new Label(composite_1, SWT.NONE);
		
		mLast = new Button(composite_1, SWT.CHECK);
		mLast.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		// Spanning eight columns, plus the three empty labels below, fills the eleven cells of row
		// 4 and keeps mLast alone on its row.
		mLast.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 8, 1));
		formToolkit.adapt(mLast, true, true);
		mLast.setText(Messages.AlarmSettingsView_button_text);
		new Label(composite_1, SWT.NONE);
		new Label(composite_1, SWT.NONE);
		new Label(composite_1, SWT.NONE);

		/** ROW #5 */
		section_2 = formToolkit.createSection(scrldfrmCsd.getBody(), ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR);
		section_2.setEnabled(false);
		section_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(section_2);
		section_2.setText(Messages.AlarmSettingsView_43);
		
		Composite composite_2 = formToolkit.createComposite(section_2, SWT.NONE);
		formToolkit.paintBordersFor(composite_2);
		section_2.setClient(composite_2);
		GridLayout gl_composite_2 = new GridLayout(7, false);
		gl_composite_2.horizontalSpacing = 10;
		gl_composite_2.marginLeft = 5;
		composite_2.setLayout(gl_composite_2);
		
		w1 = new Button(composite_2, SWT.CHECK);
		w1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w1, true, true);
		w1.setText(Messages.AlarmSettingsView_44);
		
		w2 = new Button(composite_2, SWT.CHECK);
		w2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w2, true, true);
		w2.setText(Messages.AlarmSettingsView_46);
		
		w3 = new Button(composite_2, SWT.CHECK);
		w3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w3, true, true);
		w3.setText(Messages.AlarmSettingsView_48);
		
		w4 = new Button(composite_2, SWT.CHECK);
		w4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w4, true, true);
		w4.setText(Messages.AlarmSettingsView_50);
		
		w5 = new Button(composite_2, SWT.CHECK);
		w5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w5, true, true);
		w5.setText(Messages.AlarmSettingsView_45);
		
		w6 = new Button(composite_2, SWT.CHECK);
		w6.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		w6.setForeground(SWTResourceManager.getColor(SWT.COLOR_BLACK));
		formToolkit.adapt(w6, true, true);
		w6.setText(Messages.AlarmSettingsView_47);
		
		w7 = new Button(composite_2, SWT.CHECK);
		w7.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(w7, true, true);
		w7.setText(Messages.AlarmSettingsView_49);

		/** ROW #6 */
		section_3 = formToolkit.createSection(scrldfrmCsd.getBody(), ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR);
		section_3.setEnabled(false);
		section_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		formToolkit.paintBordersFor(section_3);
		section_3.setText(Messages.AlarmSettingsView_51);
		
		Composite composite_3 = formToolkit.createComposite(section_3, SWT.NONE);
		formToolkit.paintBordersFor(composite_3);
		section_3.setClient(composite_3);
		GridLayout gl_composite_3 = new GridLayout(12, false);
		gl_composite_3.marginLeft = 5;
		gl_composite_3.horizontalSpacing = 10;
		composite_3.setLayout(gl_composite_3);
		
		h0 = new Button(composite_3, SWT.CHECK);
		h0.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h0, true, true);
		h0.setText(Messages.AlarmSettingsView_h0_text);
		
		h1 = new Button(composite_3, SWT.CHECK);
		h1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h1, true, true);
		h1.setText(Messages.AlarmSettingsView_h1_text);
		
		h2 = new Button(composite_3, SWT.CHECK);
		h2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h2, true, true);
		h2.setText(Messages.AlarmSettingsView_h2_text);
		
		h3 = new Button(composite_3, SWT.CHECK);
		h3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h3, true, true);
		h3.setText(Messages.AlarmSettingsView_h3_text);
		
		h4 = new Button(composite_3, SWT.CHECK);
		h4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h4, true, true);
		h4.setText(Messages.AlarmSettingsView_h4_text);
		
		h5 = new Button(composite_3, SWT.CHECK);
		h5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h5, true, true);
		h5.setText(Messages.AlarmSettingsView_h5_text);
		
		h6 = new Button(composite_3, SWT.CHECK);
		h6.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h6, true, true);
		h6.setText(Messages.AlarmSettingsView_h6_text);
		
		h7 = new Button(composite_3, SWT.CHECK);
		h7.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h7, true, true);
		h7.setText(Messages.AlarmSettingsView_h7_text);
		
		h8 = new Button(composite_3, SWT.CHECK);
		h8.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h8, true, true);
		h8.setText(Messages.AlarmSettingsView_h8_text);
		
		h9 = new Button(composite_3, SWT.CHECK);
		h9.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h9, true, true);
		h9.setText(Messages.AlarmSettingsView_h9_text);
		
		h10 = new Button(composite_3, SWT.CHECK);
		h10.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h10, true, true);
		h10.setText(Messages.AlarmSettingsView_53);
		
		h11 = new Button(composite_3, SWT.CHECK);
		h11.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h11, true, true);
		h11.setText(Messages.AlarmSettingsView_54);
		
		h12 = new Button(composite_3, SWT.CHECK);
		h12.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h12, true, true);
		h12.setText(Messages.AlarmSettingsView_55);
		
		h13 = new Button(composite_3, SWT.CHECK);
		h13.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h13, true, true);
		h13.setText(Messages.AlarmSettingsView_56);
		
		h14 = new Button(composite_3, SWT.CHECK);
		h14.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h14, true, true);
		h14.setText(Messages.AlarmSettingsView_57);
		
		h15 = new Button(composite_3, SWT.CHECK);
		h15.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h15, true, true);
		h15.setText(Messages.AlarmSettingsView_58);
		
		h16 = new Button(composite_3, SWT.CHECK);
		h16.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h16, true, true);
		h16.setText(Messages.AlarmSettingsView_59);
		
		h17 = new Button(composite_3, SWT.CHECK);
		h17.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h17, true, true);
		h17.setText(Messages.AlarmSettingsView_60);
		
		h18 = new Button(composite_3, SWT.CHECK);
		h18.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h18, true, true);
		h18.setText(Messages.AlarmSettingsView_61);
		
		h19 = new Button(composite_3, SWT.CHECK);
		h19.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h19, true, true);
		h19.setText(Messages.AlarmSettingsView_62);
		
		h20 = new Button(composite_3, SWT.CHECK);
		h20.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h20, true, true);
		h20.setText(Messages.AlarmSettingsView_63);
		
		h21 = new Button(composite_3, SWT.CHECK);
		h21.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h21, true, true);
		h21.setText(Messages.AlarmSettingsView_64);
		
		h22 = new Button(composite_3, SWT.CHECK);
		h22.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h22, true, true);
		h22.setText(Messages.AlarmSettingsView_65);
		
		h23 = new Button(composite_3, SWT.CHECK);
		h23.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateModel();
			}
		});
		formToolkit.adapt(h23, true, true);
		h23.setText(Messages.AlarmSettingsView_66);
		
		/** Expand sections */
		section.setExpanded(true);
		
		/** Initialize from model */
		ModelManager.INSTANCE.addPropertyChangeListener("model", this);
		// Registration comes before this call, and both come after widget creation, because
		// propertyChange writes every checkbox and text field.
		ModelManager.INSTANCE.notifyListeners(this, "model");
	}

	/**
	 * Moves keyboard focus to no widget.
	 */
	@Override
	public void setFocus() {		
	}
	
	/**
	 * Rebuilds parameter 30 from the checkboxes of the active alarm type. Every checkbox listener
	 * and the alarm type listener call it.
	 */
	public void updateModel() {
		Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ALARM_TIMETABLE);
		// h23 is the last widget createPartControl creates, so a non-null h23 means the combo and
		// all the checkboxes exist.
		if (param != null && h23 != null) {
						
			// Starts at zero and only ORs in set bits. A combo index of 3, 4 or -1 therefore
			// stores 0 and replaces any previous mask.
			long table = 0;
			if (comboAlarmType.getSelectionIndex() == 0) { // HOURS
				// Box hN sets bit N. With h0 and h5 ticked the mask is 1 + 32 = 33.
				table |= (h0.getSelection() ? 1L : 0) << 0;
				table |= (h1.getSelection() ? 1L : 0) << 1;
				table |= (h2.getSelection() ? 1L : 0) << 2;
				table |= (h3.getSelection() ? 1L : 0) << 3;
				table |= (h4.getSelection() ? 1L : 0) << 4;
				table |= (h5.getSelection() ? 1L : 0) << 5;
				table |= (h6.getSelection() ? 1L : 0) << 6;
				table |= (h7.getSelection() ? 1L : 0) << 7;
				table |= (h8.getSelection() ? 1L : 0) << 8;
				table |= (h9.getSelection() ? 1L : 0) << 9;
				table |= (h10.getSelection() ? 1L : 0) << 10;
				table |= (h11.getSelection() ? 1L : 0) << 11;
				table |= (h12.getSelection() ? 1L : 0) << 12;
				table |= (h13.getSelection() ? 1L : 0) << 13;
				table |= (h14.getSelection() ? 1L : 0) << 14;
				table |= (h15.getSelection() ? 1L : 0) << 15;
				table |= (h16.getSelection() ? 1L : 0) << 16;
				table |= (h17.getSelection() ? 1L : 0) << 17;
				table |= (h18.getSelection() ? 1L : 0) << 18;
				table |= (h19.getSelection() ? 1L : 0) << 19;
				table |= (h20.getSelection() ? 1L : 0) << 20;
				table |= (h21.getSelection() ? 1L : 0) << 21;
				table |= (h22.getSelection() ? 1L : 0) << 22;				
				table |= (h23.getSelection() ? 1L : 0) << 23;
			} else if (comboAlarmType.getSelectionIndex() == 1) { // WEEKDAYS
				// w1 to w7 give bits 0 to 6. With w1 and w7 ticked the mask is 1 + 64 = 65.
				table |= (w1.getSelection() ? 1L : 0) << 0;
				table |= (w2.getSelection() ? 1L : 0) << 1;
				table |= (w3.getSelection() ? 1L : 0) << 2;
				table |= (w4.getSelection() ? 1L : 0) << 3;
				table |= (w5.getSelection() ? 1L : 0) << 4;
				table |= (w6.getSelection() ? 1L : 0) << 5;
				table |= (w7.getSelection() ? 1L : 0) << 6;				
			} else if (comboAlarmType.getSelectionIndex() == 2) { // DAYS OF THE MONTH
				// mN sets bit N-1 and mLast sets bit 31, so all 32 ticked give 4294967295. The 1L
				// operands keep the shift in long arithmetic, where bit 31 stays positive instead
				// of becoming the int sign bit.
				table |= (m1.getSelection() ? 1L : 0) << 0;
				table |= (m2.getSelection() ? 1L : 0) << 1;
				table |= (m3.getSelection() ? 1L : 0) << 2;
				table |= (m4.getSelection() ? 1L : 0) << 3;
				table |= (m5.getSelection() ? 1L : 0) << 4;
				table |= (m6.getSelection() ? 1L : 0) << 5;
				table |= (m7.getSelection() ? 1L : 0) << 6;
				table |= (m8.getSelection() ? 1L : 0) << 7;
				table |= (m9.getSelection() ? 1L : 0) << 8;
				table |= (m10.getSelection() ? 1L : 0) << 9;
				table |= (m11.getSelection() ? 1L : 0) << 10;
				table |= (m12.getSelection() ? 1L : 0) << 11;
				table |= (m13.getSelection() ? 1L : 0) << 12;
				table |= (m14.getSelection() ? 1L : 0) << 13;
				table |= (m15.getSelection() ? 1L : 0) << 14;
				table |= (m16.getSelection() ? 1L : 0) << 15;
				table |= (m17.getSelection() ? 1L : 0) << 16;
				table |= (m18.getSelection() ? 1L : 0) << 17;
				table |= (m19.getSelection() ? 1L : 0) << 18;
				table |= (m20.getSelection() ? 1L : 0) << 19;
				table |= (m21.getSelection() ? 1L : 0) << 20;
				table |= (m22.getSelection() ? 1L : 0) << 21;
				table |= (m23.getSelection() ? 1L : 0) << 22;
				table |= (m24.getSelection() ? 1L : 0) << 23;
				table |= (m25.getSelection() ? 1L : 0) << 24;
				table |= (m26.getSelection() ? 1L : 0) << 25;
				table |= (m27.getSelection() ? 1L : 0) << 26;
				table |= (m28.getSelection() ? 1L : 0) << 27;
				table |= (m29.getSelection() ? 1L : 0) << 28;
				table |= (m30.getSelection() ? 1L : 0) << 29;
				table |= (m31.getSelection() ? 1L : 0) << 30;
				table |= (mLast.getSelection() ? 1L : 0) << 31;
			}
			// Written as a decimal string and marked UNSYNC on every call, even when the mask
			// equals the stored value. Unlike the other three parameters, no decoration shows this
			// parameter's state.
			param.setValue(Long.toString(table));
			param.stateFlag.setState(State.UNSYNC);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Ignores every other property name.
		if (!evt.getPropertyName().equals("model")) {
			return;
		}		

		// syncExec runs the refresh on the UI thread and blocks the caller until it ends. A
		// notification from a non-UI thread can therefore touch the widgets, and its caller
		// returns only after they match the model. Called from the UI thread itself, the refresh
		// runs at once.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {								
				// An exception in any step ends the whole refresh, so the later steps are skipped
				// for that notification.
				try {					
					// The steps run in order: alarm time, connection time, type, timetable. Each
					// step reads its parameter afresh from the model.
					Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ALARM_TIME_ALARM);
					if (param != null && textAlarmTime != null) {
						String value = param.getValue();
						if (value != null) {
							try {
								// Stored minutes are split back without padding: 450 shows as
								// 7:30, 5 as 0:5 and 60 as 1:0. Each re-parses to the same minute
								// count when focus later leaves the field, so no UNSYNC follows.
								int time = Integer.parseInt(value);
								int hours = time / 60;
								int minutes = time % 60;
								// setText fires the modify listener, so the field is recolored
								// against isValid. It does not fire the focus listener, so the
								// parameter is neither rewritten nor marked UNSYNC.
								textAlarmTime.setText(Integer.toString(hours) + ":" + Integer.toString(minutes));
							}
							catch(Exception e) {
								// A non-numeric stored value leaves the field showing its previous
								// text.
								e.printStackTrace();
							}
						} else {
							// A null value shows 0:0 without writing it back. The parameter stays
							// null until the user commits a value by leaving the field.
							textAlarmTime.setText("0:0");
						}
						// The decoration takes whatever state the model holds, so it tracks the
						// parameter's flag rather than local edits.
						textAlarmTimeCD.setState(param.stateFlag.getState());
					}
				
					// Same conversion as above for the connection time parameter, reusing the
					// param variable.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_LENGTH_ON_GPRS);
					if (param != null && textConnectionTime != null) {
						String value = param.getValue();
						if (value != null) {						
							try {
								int time = Integer.parseInt(value);
								int hours = time / 60;
								int minutes = time % 60;
								textConnectionTime.setText(Integer.toString(hours) + ":" + Integer.toString(minutes));
							}
							catch(Exception e) {
								e.printStackTrace();
							}
						} else {
							// The null fallback here is 0:15, which stores as 15 minutes only once
							// committed on focus loss.
							textConnectionTime.setText("0:15");
						}
						textConnectionTimeCD.setState(param.stateFlag.getState());
					}

					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ALARM_TYPE_ALARM);
					if (param != null && comboAlarmType != null) {
						String value = param.getValue(); 
						// A null or empty type deselects the combo and leaves the index at -1, so
						// the timetable step below updates no group. The sections then keep their
						// current enabled and expanded state.
						if (value != null && !value.equals("")) {
							// A programmatic select fires no selection event, so loading the type
							// neither calls updateModel nor marks anything UNSYNC. A non-numeric
							// value throws here and, through the outer catch, skips the timetable
							// step.
							comboAlarmType.select(Integer.parseInt(value));
							// Repeats the combo listener's section switch, keyed on the stored
							// value rather than on the combo. The two must stay in step if the
							// item order changes.
							if (Integer.parseInt(value) == 0) { // HOURS
								if (section_1 != null) {
									section_1.setEnabled(false);
									section_1.setExpanded(false);
								}
								if (section_2 != null) {
									section_2.setEnabled(false);
									section_2.setExpanded(false);
								}
								if (section_3 != null) {
									section_3.setEnabled(true);
									section_3.setExpanded(true);
								}
							} else if (Integer.parseInt(value) == 1) { // WEEKDAYS
								if (section_1 != null) {
									section_1.setEnabled(false);
									section_1.setExpanded(false);
								}
								if (section_2 != null) {
									section_2.setEnabled(true);
									section_2.setExpanded(true);
								}
								if (section_3 != null) {
									section_3.setEnabled(false);
									section_3.setExpanded(false);
								}
							} else if (Integer.parseInt(value) == 2) { // DAYS OF THE MONTH
								if (section_1 != null) {
									section_1.setEnabled(true);
									section_1.setExpanded(true);
								}
								if (section_2 != null) {
									section_2.setEnabled(false);
									section_2.setExpanded(false);
								}
								if (section_3 != null) {
									section_3.setEnabled(false);
									section_3.setExpanded(false);
								}
							} else {
								if (section_1 != null) {
									section_1.setEnabled(false);
									section_1.setExpanded(false);
								}
								if (section_2 != null) {
									section_2.setEnabled(false);
									section_2.setExpanded(false);
								}
								if (section_3 != null) {
									section_3.setEnabled(false);
									section_3.setExpanded(false);
								}
							}
						} else {
							comboAlarmType.deselectAll();		
						}
						// Also reached when the value was empty, so the decoration still follows
						// the stored state.
						comboAlarmTypeCD.setState(param.stateFlag.getState());
					}
					// Parameter 29 is restored before this step on purpose. The bits below are
					// decoded into whichever checkbox group the combo now selects, so the same
					// number means hours, weekdays or days of the month depending on that index.
					// Only the active group is updated, and the other two keep whatever they showed
					// before.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ALARM_TIMETABLE);
					if (param != null && comboAlarmType != null) {
						String value = param.getValue();
						if (value != null) {
							// Decodes with the same bit layout that updateModel encodes: a stored
							// 33 with index 0 ticks h0 and h5 and clears the other h boxes.
							// setSelection fires no selection event, so updateModel is not
							// re-entered. A non-numeric value throws and ends the refresh.
							long table = Long.parseLong(value);
							if (comboAlarmType.getSelectionIndex() == 0) {
								h0.setSelection(((table >> 0) & 1L) == 1L);
								h1.setSelection(((table >> 1) & 1L) == 1L);
								h2.setSelection(((table >> 2) & 1L) == 1L);
								h3.setSelection(((table >> 3) & 1L) == 1L);
								h4.setSelection(((table >> 4) & 1L) == 1L);
								h5.setSelection(((table >> 5) & 1L) == 1L);
								h6.setSelection(((table >> 6) & 1L) == 1L);
								h7.setSelection(((table >> 7) & 1L) == 1L);
								h8.setSelection(((table >> 8) & 1L) == 1L);
								h9.setSelection(((table >> 9) & 1L) == 1L);
								h10.setSelection(((table >> 10) & 1L) == 1L);
								h11.setSelection(((table >> 11) & 1L) == 1L);
								h12.setSelection(((table >> 12) & 1L) == 1L);
								h13.setSelection(((table >> 13) & 1L) == 1L);
								h14.setSelection(((table >> 14) & 1L) == 1L);
								h15.setSelection(((table >> 15) & 1L) == 1L);
								h16.setSelection(((table >> 16) & 1L) == 1L);
								h17.setSelection(((table >> 17) & 1L) == 1L);
								h18.setSelection(((table >> 18) & 1L) == 1L);
								h19.setSelection(((table >> 19) & 1L) == 1L);
								h20.setSelection(((table >> 20) & 1L) == 1L);
								h21.setSelection(((table >> 21) & 1L) == 1L);
								h22.setSelection(((table >> 22) & 1L) == 1L);
								h23.setSelection(((table >> 23) & 1L) == 1L);
							} else if (comboAlarmType.getSelectionIndex() == 1) {
								w1.setSelection(((table >> 0) & 1L) == 1L);
								w2.setSelection(((table >> 1) & 1L) == 1L);
								w3.setSelection(((table >> 2) & 1L) == 1L);
								w4.setSelection(((table >> 3) & 1L) == 1L);
								w5.setSelection(((table >> 4) & 1L) == 1L);
								w6.setSelection(((table >> 5) & 1L) == 1L);
								w7.setSelection(((table >> 6) & 1L) == 1L);	
							} else if (comboAlarmType.getSelectionIndex() == 2) {
								m1.setSelection(((table >> 0) & 1L) == 1L);
								m2.setSelection(((table >> 1) & 1L) == 1L);
								m3.setSelection(((table >> 2) & 1L) == 1L);
								m4.setSelection(((table >> 3) & 1L) == 1L);
								m5.setSelection(((table >> 4) & 1L) == 1L);
								m6.setSelection(((table >> 5) & 1L) == 1L);
								m7.setSelection(((table >> 6) & 1L) == 1L);
								m8.setSelection(((table >> 7) & 1L) == 1L);
								m9.setSelection(((table >> 8) & 1L) == 1L);
								m10.setSelection(((table >> 9) & 1L) == 1L);
								m11.setSelection(((table >> 10) & 1L) == 1L);
								m12.setSelection(((table >> 11) & 1L) == 1L);
								m13.setSelection(((table >> 12) & 1L) == 1L);
								m14.setSelection(((table >> 13) & 1L) == 1L);
								m15.setSelection(((table >> 14) & 1L) == 1L);
								m16.setSelection(((table >> 15) & 1L) == 1L);
								m17.setSelection(((table >> 16) & 1L) == 1L);
								m18.setSelection(((table >> 17) & 1L) == 1L);
								m19.setSelection(((table >> 18) & 1L) == 1L);
								m20.setSelection(((table >> 19) & 1L) == 1L);
								m21.setSelection(((table >> 20) & 1L) == 1L);
								m22.setSelection(((table >> 21) & 1L) == 1L);
								m23.setSelection(((table >> 22) & 1L) == 1L);
								m24.setSelection(((table >> 23) & 1L) == 1L);
								m25.setSelection(((table >> 24) & 1L) == 1L);
								m26.setSelection(((table >> 25) & 1L) == 1L);
								m27.setSelection(((table >> 26) & 1L) == 1L);
								m28.setSelection(((table >> 27) & 1L) == 1L);
								m29.setSelection(((table >> 28) & 1L) == 1L);
								m30.setSelection(((table >> 29) & 1L) == 1L);
								m31.setSelection(((table >> 30) & 1L) == 1L);
								mLast.setSelection(((table >> 31) & 1L) == 1L);
							}
						} else {
							// A null timetable clears all three groups, whereas a stored value
							// updates only the group the combo selects.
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
				} catch (Exception e)  {
				}
			}
		});
	}




}
