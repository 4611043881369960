/*
 * Eclipse view with one collapsible section for service settings: an enable check box and a host
 * port text field, each bound to a model Parameter. User edits write straight into the Parameter
 * and mark both it and the widget's decoration UNSYNC. Each "model" event refreshes the widgets
 * and decorations from the parameters' values and states. The section is enabled and expanded
 * unless the SYSTEM_AUTH_TYPE1 value equals ASSOCIATED_CHANNEL; this check runs when the part is
 * built, on focus and on every event. The view registers for model events at the end of
 * createPartControl and removes itself in dispose.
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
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
 * ServiceSettingsView shows the service settings sub view.
 */
public class ServiceSettingsView extends ViewPart implements PropertyChangeListener
{

    /**
     * Creates the form, the section and most widgets; disposing it in dispose releases what it
     * created.
     */
    private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());
    /**
     * Background for host port text that fails Parameter.isValid. The view creates this color and
     * disposes it in dispose.
     */
    private Color invalidColor = new Color(Display.getCurrent(), 255, 182, 193);

    private Text textHostPort;
    /**
     * Shows the sync state of the host port parameter: UNSYNC after a committed edit, and the
     * parameter's own state after each model event.
     */
    private MyControlDecoration textHostPortCD;

    private Button buttonEnable;
    /**
     * Same role as textHostPortCD, for the enable check box.
     */
    private MyControlDecoration buttonEnableCD;

    private Composite container;
    private Section section;


    // Channel value for which this service is inactive
    private static final int ASSOCIATED_CHANNEL = 4;

    /** Disposes the invalid color and the toolkit, and stops listening to the model. */
    @Override
    public void dispose()
    {
        // Dispose colors
        if (invalidColor != null)
        {
            invalidColor.dispose();
        }
        formToolkit.dispose();
        // Stops model events from reaching a view whose widgets are being disposed.
        ModelManager.INSTANCE.removePropertyChangeListener("model", this);
        super.dispose();
    }


    /**
     * Get the active state of the view: 0 if inactive, 1 otherwise.
     *
     */
    public int getActiveState()
    {
        // Parameter 67 holds the channel
        Parameter param = ModelManager.INSTANCE.getModel().
                getParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE1);
        // The result is 1 when the parameter is absent or empty, or when it holds any channel
        // other than ASSOCIATED_CHANNEL. For example, "4" gives 0, while "2" or "" give 1. A
        // non-numeric value makes parseInt throw NumberFormatException to the caller.
        if (param!=null)
        {
            String channelStr = param.getValue();
            if (channelStr != null && !channelStr.equals(""))
            {
                int channel = Integer.parseInt(channelStr);

                return   (channel == ASSOCIATED_CHANNEL) ? 0 : 1;
            }
        }
        return 1;
    }


    /**
     * Create contents of the view part.
     *
     * @param parent the parent
     */
    @Override
    public void createPartControl(final Composite parent)
    {
        // FillLayout lets the scrolled form take the whole part.
        container = new Composite(parent, SWT.NONE);
        container.setLayout(new FillLayout(SWT.HORIZONTAL));

        // Create scroll bar for scrolling on sectors
        ScrolledForm scrolledForm = formToolkit.createScrolledForm(container);
        formToolkit.paintBordersFor(scrolledForm);
        scrolledForm.setText(Messages.ServiceSettingsView_0);
        Composite body = scrolledForm.getBody();
        formToolkit.decorateFormHeading(scrolledForm.getForm());
        formToolkit.paintBordersFor(body);
        // One column, so the section stretches across the form width.
        scrolledForm.getBody().setLayout(new GridLayout(1, false));


        // Create section bar
        section = formToolkit.createSection(scrolledForm.getBody(), Section.TWISTIE
                | Section.TITLE_BAR);
        section.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        formToolkit.paintBordersFor(section);
        section.setText(Messages.ServiceSettingsView_1);


        // Initial state from the model as it is now; setFocus and propertyChange repeat this same
        // check later.
        if (getActiveState() != 0)
        {
            section.setEnabled(true);
            section.setExpanded(true);
        }
        else
        {
            section.setEnabled(false);
            section.setExpanded(false);
        }


        // Every field lives in the section's client, so collapsing or disabling the section hides
        // or disables them all together.
        Composite composite = formToolkit.createComposite(section, SWT.NONE);
        formToolkit.paintBordersFor(composite);
        section.setClient(composite);
        // Four columns: the info icon, then the checkbox row is padded with three empty labels, the
        // last of which is the icon cell of the Host Port row.
        GridLayout gl_composite = new GridLayout(4, false);
        gl_composite.horizontalSpacing = 10;
        composite.setLayout(gl_composite);


        // Create Label
        Label lblNewLabel = formToolkit.createLabel(composite, Messages.ServiceSettingsView_lblNewLabel_text,
                SWT.NONE);

        // Create, set and add listener to Information image
        lblNewLabel.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseUp(MouseEvent e)
            {
                // Clicking the info icon opens the help text through ControlUtils, attached to the
                // part's shell.
                ControlUtils.showTooltip(parent.getShell(),
                        Messages.ServiceSettingsView_lblNewLabel_toolTipText);
            }
        });
        // Set information image
        lblNewLabel.setImage(ResourceManager.getPluginImage(
                        "rcp.terminalconfiguration", "icons/info-14.png"));




        // Create Button
        buttonEnable = new Button(composite, SWT.CHECK);
        buttonEnable.setToolTipText("");
        buttonEnableCD = new MyControlDecoration(buttonEnable, SWT.LEFT | SWT.TOP);
        // Store the enable state in parameter 32 and mark it unsynchronized
        buttonEnable.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                Parameter param =
                        ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ON_SERVICE_CHANNEL);
                // Writes "1" when checked and "0" when not. The parameter and the decoration are
                // marked UNSYNC on every click, even when two clicks restore the old value.
                if(param != null && buttonEnable != null)
                {
                    param.setValue(buttonEnable.getSelection()?"1":"0" );
                    param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
                    buttonEnableCD.setState(ConcurrentFlag.State.UNSYNC);
                }
            }
        });
        // Once the composite's GridLayout lays out its children, these bounds are replaced.
        buttonEnable.setBounds(0, 0, 105, 22);
        // Gives the check box the toolkit's colors and its focus and keyboard handling.
        formToolkit.adapt(buttonEnable, true, true);
        buttonEnable.setText(Messages.ServiceSettingsView_2);


        // Two end the checkbox row; the third leaves the icon column of the Host Port row empty, so
        // its label lines up under the check box.
        new Label(composite, SWT.NONE);
        new Label(composite, SWT.NONE);
        new Label(composite, SWT.NONE);


        // Create Host Port
        Label label = formToolkit.createLabel(composite, Messages.ServiceSettingsView_3, SWT.NONE);
        label.setToolTipText("");
        // Create text field
        textHostPort = formToolkit.createText(composite, "", SWT.NONE);
        textHostPortCD = new MyControlDecoration(textHostPort, SWT.LEFT | SWT.TOP);
        textHostPort.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent e)
            {
                Parameter param =
                         ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVICE_SERVER);
                // Commits only on focus loss, and only when the text differs from the stored
                // value, so leaving the field unchanged keeps the parameter's sync state. The
                // commit does not call isValid; validity only drives the background color.
                if (param != null && textHostPort != null)
                {
                    // Set value
                    if( !textHostPort.getText().equals(param.getValue()) )
                    {
                        param.setValue(textHostPort.getText());
                        param.stateFlag.setState(ConcurrentFlag.State.UNSYNC);
                        textHostPortCD.setState(ConcurrentFlag.State.UNSYNC);
                    }
                }
            }
        });
        textHostPort.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                Parameter param =
                        ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WS_ADR_SERVICE_SERVER);
                if(param != null && textHostPort != null)
                {
                    // Runs on every keystroke, and also when propertyChange calls setText, so a
                    // model value that fails isValid is colored as well. Setting the background to
                    // null restores the default.
                    boolean result = param.isValid(textHostPort.getText());
                    if (!result)
                    {
                        textHostPort.setBackground(invalidColor);
                    }
                    else
                    {
                        textHostPort.setBackground(null);
                    }
                }

            }
        });
        // Left aligned without grab, so the field keeps its 250 pixel hint.
        GridData gd_textHostPort = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
        gd_textHostPort.widthHint = 250;
        textHostPort.setLayoutData(gd_textHostPort);
        // Fills the fourth column of the Host Port row, after the empty icon cell, the label and
        // the field.
        formToolkit.createLabel(composite, Messages.ServiceSettingsView_6, SWT.NONE);


        // Add as property change listener
        ModelManager.INSTANCE.addPropertyChangeListener("model",this);
        // Notify property change listener
        ModelManager.INSTANCE.notifyListeners(this, "model");
    }

    /**
     * Updates the section according to the active state.
     */
    @Override
    public void setFocus()
    {
        // Checked again each time the view gets focus, so a changed channel value is picked up
        // even without a model event.
        if (getActiveState() != 0)
        {
            section.setEnabled(true);
            section.setExpanded(true);
        }
        else
        {
            section.setEnabled(false);
            section.setExpanded(false);
        }

    }
    // Property change
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if(!evt.getPropertyName().equals("model"))
        {
            return;
        }
        // Refresh the view from the model
        Display.getDefault().syncExec(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // All steps share one try. An exception, such as NumberFormatException
                        // from a non-numeric channel or enable value, stops the rest of the
                        // refresh and is dropped.
                        try
                        {
                            // Set active state of the view
                            if (getActiveState() != 0)
                            {
                                section.setEnabled(true);
                                section.setExpanded(true);
                            }
                            else
                            {
                                section.setEnabled(false);
                                section.setExpanded(false);
                            }
                            Parameter param;
                            param = ModelManager.INSTANCE.getModel().
                                    getParameter(IWRXCommandKey.WS_ON_SERVICE_CHANNEL);
                            // A missing parameter leaves its widget and decoration as they were.
                            if(param != null)
                            {
                                String value = param.getValue();
                                if (value != null && !value.equals("") )
                                {
                                    // Only the value 1 checks the box; "0" or "2", for example,
                                    // leave it unchecked.
                                    buttonEnable.setSelection(Integer.parseInt(value)==1);
                                }
                                else
                                {
                                    buttonEnable.setSelection(false);
                                }
                                // The decoration mirrors the parameter's state, so a local UNSYNC
                                // mark is replaced by whatever state the model now reports.
                                buttonEnableCD.setState(param.stateFlag.getState());
                            }
                            param = ModelManager.INSTANCE.getModel().
                                    getParameter(IWRXCommandKey.WS_ADR_SERVICE_SERVER);
                            if(param != null )
                            {
                                String value = param.getValue();
                                if (value != null)
                                {
                                    // setText fires the modify listener, which recolors the field.
                                    // It also replaces any text typed but not yet committed by
                                    // focus loss.
                                    textHostPort.setText(value);
                                }
                                else
                                {
                                    textHostPort.setText("");
                                }
                                textHostPortCD.setState(param.stateFlag.getState());
                            }
                        }
                        catch (Exception e)
                        {
                        }
                    }
                });
    }
}
