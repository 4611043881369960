/*
 * An Eclipse view that edits the CSD settings in the shared model: a checkbox for WS_ON_CSD, a
 * second checkbox for WS_ON_CSD_UNKNOW that is enabled only while the first is checked, and a
 * hyperlink that opens a dialog for the five CSD phone numbers. User edits go straight into the
 * model's Parameter objects, and the checkbox handlers also mark their parameter and decoration
 * UNSYNC. Model changes come back through propertyChange for the "model" property, which refreshes
 * every widget from the parameters on the UI thread and then calls updateList to refresh the
 * hyperlink's count and sync decoration. createPartControl registers the view as a listener, and
 * dispose unregisters it and frees the toolkit and colour.
 */
package rcp.terminalconfiguration.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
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

import rcp.terminalconfiguration.model.ConcurrentFlag;
import rcp.terminalconfiguration.model.IWRXCommandKey;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;

public class CsdSettingsView extends ViewPart implements PropertyChangeListener {

	/**
	 * Used only to report phone numbers that a parameter rejects after the dialog closes.
	 */
	static final Logger LOG = LoggerFactory.getLogger(CsdSettingsView.class.getName());

	/**
	 * Created on the default display and disposed in dispose, together with every widget it
	 * created.
	 */
	private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());

	private Color invalidColor = new Color(Display.getCurrent(), 255, 182, 193); // pink

	/**
	 * Each widget has a decoration next to it whose state is set to the matching parameter's
	 * ConcurrentFlag state, or to UNSYNC right after a user edit.
	 */
	private Button btnCsd;
	private MyControlDecoration btnCsdCD;
	private ImageHyperlink imageHyperlink;
	private MyControlDecoration imageHyperlinkCD;
	private Button btnUnknowCall;
	private MyControlDecoration btnUnknowCallCD;

	public CsdSettingsView () {}

	@Override
	public void dispose () {
		if (this.invalidColor != null) this.invalidColor.dispose();
		this.formToolkit.dispose();
		// The property name must match the one used at registration in createPartControl, or the
		// model keeps notifying a view whose widgets are disposed.
		ModelManager.INSTANCE.removePropertyChangeListener("model", this); //$NON-NLS-1$
		super.dispose();
	}

	@Override
	public void createPartControl (Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		// FillLayout makes the scrolled form take the whole view area.
		container.setLayout(new FillLayout(SWT.HORIZONTAL));

		ScrolledForm scrldfrmCsd = this.formToolkit.createScrolledForm(container);
		this.formToolkit.paintBordersFor(scrldfrmCsd);
		scrldfrmCsd.setText(Messages.CsdSettingsView_0);
		Composite body = scrldfrmCsd.getBody();
		this.formToolkit.decorateFormHeading(scrldfrmCsd.getForm());
		this.formToolkit.paintBordersFor(body);
		scrldfrmCsd.getBody().setLayout(new GridLayout(1, false));

		Section sctnCsd = this.formToolkit.createSection(scrldfrmCsd.getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sctnCsd.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		this.formToolkit.paintBordersFor(sctnCsd);
		sctnCsd.setText(Messages.CsdSettingsView_1);

		sctnCsd.setExpanded(true);

		Composite composite_5 = this.formToolkit.createComposite(sctnCsd, SWT.NONE);
		this.formToolkit.paintBordersFor(composite_5);
		sctnCsd.setClient(composite_5);
		// Two columns: the info label sits left of the CSD checkbox, and the empty Labels added
		// after each checkbox fill the first column, so the second checkbox and the hyperlink line
		// up under the first.
		GridLayout gl_composite_5 = new GridLayout(2, false);
		gl_composite_5.horizontalSpacing = 10;
		composite_5.setLayout(gl_composite_5);

		final Label lblNewLabel = this.formToolkit.createLabel(composite_5, Messages.CsdSettingsView_lblNewLabel_text,
		                                                       SWT.NONE);
		// Clicking the info icon shows the help text as a tooltip in the view's shell; the label
		// has no tooltip of its own.
		lblNewLabel.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseUp (MouseEvent e) {
				ControlUtils.showTooltip(parent.getShell(), Messages.CsdSettingsView_lblNewLabel_toolTipText);
			}
		});
		lblNewLabel.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/info-14.png")); //$NON-NLS-1$ //$NON-NLS-2$

		this.btnCsd = new Button(composite_5, SWT.CHECK);
		this.btnCsd.setToolTipText(""); //$NON-NLS-1$
		this.btnCsdCD = new MyControlDecoration(btnCsd, SWT.LEFT | SWT.TOP);
		this.btnCsd.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected (SelectionEvent e) {
				// The parameter is looked up on each click; if the model has none, the checkbox
				// still toggles on screen but nothing is written or marked.
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ON_CSD);
				if ((param != null) && (CsdSettingsView.this.btnCsd != null)) {
					param.setValue(CsdSettingsView.this.btnCsd.getSelection() ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
					// The parameter and its decoration are both marked UNSYNC so the change shows
					// as pending until a model refresh sets another state.
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					CsdSettingsView.this.btnCsdCD.setState(ConcurrentFlag.State.UNSYNC);

					// Unchecking only disables the second checkbox. Its selection and parameter
					// 0xc6 are left unchanged.
					if (CsdSettingsView.this.btnCsd.getSelection()) {
						CsdSettingsView.this.btnUnknowCall.setEnabled(true);
					}
					else {
						CsdSettingsView.this.btnUnknowCall.setEnabled(false);
					}
				}
			}
		});
		this.btnCsd.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		this.formToolkit.adapt(this.btnCsd, true, true);
		this.btnCsd.setText(Messages.CsdSettingsView_2);
		new Label(composite_5, SWT.NONE);

		this.btnUnknowCall = new Button(composite_5, SWT.CHECK);
		this.btnUnknowCall.setToolTipText(""); //$NON-NLS-1$
		this.btnUnknowCallCD = new MyControlDecoration(btnUnknowCall, SWT.LEFT | SWT.TOP);
		this.btnUnknowCall.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected (SelectionEvent e) {
				// Same write-and-mark pattern as the CSD checkbox, for the unknown-call parameter;
				// this handler never changes the other checkbox.
				Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ON_CSD_UNKNOW);
				if ((param != null) && (CsdSettingsView.this.btnUnknowCall != null)) {
					param.setValue(CsdSettingsView.this.btnUnknowCall.getSelection() ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
					param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
					CsdSettingsView.this.btnUnknowCallCD.setState(ConcurrentFlag.State.UNSYNC);
				}
			}
		});

		this.btnUnknowCall.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		this.formToolkit.adapt(this.btnUnknowCall, true, true);
		this.btnUnknowCall.setText(Messages.CsdSettingsView_3);
		new Label(composite_5, SWT.NONE);

		this.imageHyperlink = this.formToolkit.createImageHyperlink(composite_5, SWT.NONE);
		this.imageHyperlinkCD = new MyControlDecoration(imageHyperlink, SWT.LEFT | SWT.TOP);
		this.imageHyperlink.addHyperlinkListener(new IHyperlinkListener() {

			@Override
			public void linkEntered (HyperlinkEvent e) {}

			@Override
			public void linkExited (HyperlinkEvent e) {}

			@Override
			public void linkActivated (HyperlinkEvent e) {
				// The dialog is seeded with the current numbers; a missing parameter or a null or
				// empty value leaves that slot as an empty string.
				String phone1 = ""; //$NON-NLS-1$
				String phone2 = ""; //$NON-NLS-1$
				String phone3 = ""; //$NON-NLS-1$
				String phone4 = ""; //$NON-NLS-1$
				String phone5 = ""; //$NON-NLS-1$
				Parameter param;
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM1);
				if (param != null) {
					String value = param.getValue();
					if ((value != null) && !value.equals("")) //$NON-NLS-1$
						phone1 = value;
				}
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM2);
				if (param != null) {
					String value = param.getValue();
					if ((value != null) && !value.equals("")) //$NON-NLS-1$
						phone2 = value;
				}
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM3);
				if (param != null) {
					String value = param.getValue();
					if ((value != null) && !value.equals("")) //$NON-NLS-1$
						phone3 = value;
				}
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM4);
				if (param != null) {
					String value = param.getValue();
					if ((value != null) && !value.equals("")) //$NON-NLS-1$
						phone4 = value;
				}
				param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM5);
				if (param != null) {
					String value = param.getValue();
					if ((value != null) && !value.equals("")) //$NON-NLS-1$
						phone5 = value;
				}
				// Besides the five starting strings and two message texts, the dialog receives the
				// five Parameter objects themselves, and any of them may be null.
				FiveStringDialog dialog = new FiveStringDialog(Display.getDefault().getActiveShell(), phone1, phone2,
				                                               phone3, phone4, phone5, Messages.CsdSettingsView_13,
				                                               Messages.CsdSettingsView_14,
				                                               ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM1),
				                                               ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM2),
				                                               ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM3),
				                                               ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM4),
				                                               ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM5));
				int result = dialog.open();
				// Only OK writes back. Any other result leaves the model untouched and skips the
				// label refresh.
				if (result == Window.OK) {
					try {
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM1);
						if (param != null) {
							// A false return from setValue means the parameter refused the value;
							// it is only logged, and the remaining numbers are still written.
							// Unlike the checkbox handlers, this path sets no stateFlag itself.
							if (!param.setValue(dialog.getString1())) {
								LOG.error(Messages.CsdSettingsView_4 + dialog.getString1() + Messages.CsdSettingsView_5);
							}
						}
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM2);
						if (param != null) {
							if (!param.setValue(dialog.getString2())) {
								LOG.error(Messages.CsdSettingsView_6 + dialog.getString2() + Messages.CsdSettingsView_7);
							}
						}
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM3);
						if (param != null) {
							if (!param.setValue(dialog.getString3())) {
								LOG.error(Messages.CsdSettingsView_8 + dialog.getString3() + Messages.CsdSettingsView_9);
							}
						}
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM4);
						if (param != null) {
							if (!param.setValue(dialog.getString4())) {
								LOG.error(Messages.CsdSettingsView_10 + dialog.getString4()
								          + Messages.CsdSettingsView_11);
							}
						}
						param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM5);
						if (param != null) {
							if (!param.setValue(dialog.getString5())) {
								LOG.error(Messages.CsdSettingsView_12 + dialog.getString5()
								          + Messages.CsdSettingsView_15);
							}
						}
					}
					finally {
						// The finally block refreshes the count and decoration even if a setValue
						// call throws; the exception still propagates afterwards.
						updateList();
					}
				}
			}
		});
		this.imageHyperlink.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", //$NON-NLS-1$
		                                                            "icons/sticker/16x16/telephone.png")); //$NON-NLS-1$
		this.formToolkit.paintBordersFor(this.imageHyperlink);
		this.imageHyperlink.setText(Messages.CsdSettingsView_17);

		sctnCsd.setExpanded(true);

		// Registration comes before notifyListeners, so a "model" notification sent by that call
		// can reach this view and fill the widgets from the current model.
		ModelManager.INSTANCE.addPropertyChangeListener("model", this); //$NON-NLS-1$
		ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$

	}

	/**
	 * Rebuilds the hyperlink from the five number parameters: it counts the non-empty values and
	 * shows UNSYNC if any existing parameter is UNSYNC, otherwise SYNC, which includes the case
	 * where all five are missing.
	 */
	private void updateList () {
		String phone1 = ""; //$NON-NLS-1$
		String phone2 = ""; //$NON-NLS-1$
		String phone3 = ""; //$NON-NLS-1$
		String phone4 = ""; //$NON-NLS-1$
		String phone5 = ""; //$NON-NLS-1$
		boolean unsync = false;
		Parameter param;
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM1);
		if (param != null) {
			if (param.stateFlag.getState() == ConcurrentFlag.State.UNSYNC) unsync = true;
			String value = param.getValue();
			if ((value != null) && !(value.equals(""))) //$NON-NLS-1$
				phone1 = value;
		}
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM2);
		if (param != null) {
			if (param.stateFlag.getState() == ConcurrentFlag.State.UNSYNC) unsync = true;
			String value = param.getValue();
			if ((value != null) && !(value.equals(""))) //$NON-NLS-1$
				phone2 = value;
		}
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM3);
		if (param != null) {
			if (param.stateFlag.getState() == ConcurrentFlag.State.UNSYNC) unsync = true;
			String value = param.getValue();
			if ((value != null) && !(value.equals(""))) //$NON-NLS-1$
				phone3 = value;
		}
		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM4);
		if (param != null) {
			if (param.stateFlag.getState() == ConcurrentFlag.State.UNSYNC) unsync = true;
			String value = param.getValue();
			if ((value != null) && !(value.equals(""))) //$NON-NLS-1$
				phone4 = value;
		}

		param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_CSD_NUM5);
		if (param != null) {
			if (param.stateFlag.getState() == ConcurrentFlag.State.UNSYNC) unsync = true;
			String value = param.getValue();
			if ((value != null) && !(value.equals(""))) //$NON-NLS-1$
				phone5 = value;
		}

		// Example: NUM1 "123" and NUM3 "456", with the rest null or empty, gives a count of 2, so
		// the link reads the message text followed by " (2)".
		int parameterNum = 0;
		if (!phone1.equals("")) //$NON-NLS-1$
			++parameterNum;
		if (!phone2.equals("")) //$NON-NLS-1$
			++parameterNum;
		if (!phone3.equals("")) //$NON-NLS-1$
			++parameterNum;
		if (!phone4.equals("")) //$NON-NLS-1$
			++parameterNum;
		if (!phone5.equals("")) //$NON-NLS-1$
			++parameterNum;

		if (unsync) {
			imageHyperlinkCD.setState(ConcurrentFlag.State.UNSYNC);
		}
		else {
			imageHyperlinkCD.setState(ConcurrentFlag.State.SYNC);
		}

		imageHyperlink.setText(Messages.CsdSettingsView_33 + " (" + parameterNum + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setFocus () {}

	@Override
	public void propertyChange (PropertyChangeEvent evt) {
		// Events for any other property name are ignored.
		if (!evt.getPropertyName().equals("model")) return; //$NON-NLS-1$
		// syncExec runs the refresh on the UI thread and blocks the notifying thread until it is
		// done, so model events may come from any thread.
		Display.getDefault().syncExec(new Runnable() {

			public void run () {
				try {
					Parameter param;
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ON_CSD);
					if (param != null) {
						String value = param.getValue();
						if ((value != null) && !(value.equals(""))) //$NON-NLS-1$
						{
							// Only the number 1 counts as on; for example "2" or "0" both clear
							// the checkbox. A value that is not a number throws and goes to the
							// empty catch, so the remaining widgets and updateList are not
							// refreshed for that event.
							if (Integer.parseInt(value) == 1) {
								CsdSettingsView.this.btnCsd.setSelection(true);
								CsdSettingsView.this.btnUnknowCall.setEnabled(true);
							}
							else {
								CsdSettingsView.this.btnCsd.setSelection(false);
								CsdSettingsView.this.btnUnknowCall.setEnabled(false);
								// When CSD is off in the model, the second checkbox is also
								// cleared and disabled here; its own parameter is not touched.
								CsdSettingsView.this.btnUnknowCall.setSelection(false);
							}
						}
						else {
							CsdSettingsView.this.btnCsd.setSelection(false);
							CsdSettingsView.this.btnUnknowCall.setEnabled(false);
							CsdSettingsView.this.btnUnknowCall.setSelection(false);
						}
						btnCsdCD.setState(param.stateFlag.getState());
					}
					// This runs after the CSD block, so a WS_ON_CSD_UNKNOW value of 1 re-selects
					// the second checkbox even when the block above just cleared it. In that case
					// it stays disabled while showing as checked.
					param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ON_CSD_UNKNOW);
					if (param != null) {
						String value = param.getValue();
						if ((value != null) && !(value.equals(""))) //$NON-NLS-1$
						{
							CsdSettingsView.this.btnUnknowCall.setSelection(Integer.parseInt(value) == 1 ? true
								: false);
						}
						else {
							CsdSettingsView.this.btnUnknowCall.setSelection(false);
						}
						btnUnknowCallCD.setState(param.stateFlag.getState());
					}
					// Runs inside the same try block, so any exception thrown earlier skips the
					// hyperlink refresh.
					updateList();
				}
				catch (Exception ex) {}
			}
		});
	}
}
