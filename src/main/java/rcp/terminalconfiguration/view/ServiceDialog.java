/*
 * Modal dialog that turns button clicks into device service commands on the Controller singleton:
 * a password change, reboot, factory defaults, time setting, two bridge requests, and a firmware
 * upload from a chosen file. The "CONNECTION" preference decides whether a reboot follows a
 * password change or defaults, and a value of "sms" makes Start do nothing. While the dialog area
 * exists, the dialog listens to ModelManager for "model" events. It registers in createDialogArea
 * and unregisters in close. propertyChange uses the model's busy flag to switch Start and Stop.
 */
package rcp.terminalconfiguration.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.terminalconfiguration.Activator;
import rcp.terminalconfiguration.controller.Controller;
import rcp.terminalconfiguration.controller.FirmwareUpdateAlgorithms;
import rcp.terminalconfiguration.controller.FirmwareUpdateData;
import rcp.terminalconfiguration.exception.FirmwareUpdateException;
import rcp.terminalconfiguration.model.ModelManager;

/**
 * ServiceDialog offers the device service functions: password change,
 * reboot, defaults, time setting, bridges and firmware update.
 */
public class ServiceDialog extends Dialog implements PropertyChangeListener
{
    /**
     * Used only by propertyChange, when an event arrives before the firmware buttons have been
     * built.
     */
    static final Logger LOG = LoggerFactory.getLogger(ServiceDialog.class.getName());

    /**
     * Password entry; textNewPassCopy holds the confirmation, and the two must match exactly
     * before anything is sent.
     */
    private Text textNewPass;
    private Text textNewPassCopy;
    /**
     * Seeded from the FW_FILE preference. It is written back to that preference only when a file
     * is picked in the file dialog, not when the path is typed.
     */
    private Text textFirmwareFile;

    /**
     * Public, like progressBar and lblResult, for the Controller; null until createDialogArea
     * has run.
     */
    public Button buttonFirmwareStart;
    /**
     * After the first model event, its enabled state follows the model's busy flag, set in
     * propertyChange.
     */
    private Button buttonFirmwareStop;
    /**
     * Reset to 0 at each Start and handed to FirmwareUpdateData for that run.
     */
    public ProgressBar progressBar;
    /**
     * Cleared at each Start, then set either to the missing-file message or to the text of the
     * FirmwareUpdateException.
     */
    public Label lblResult;


    /**
     * Builds a resizable, application-modal window with a title bar; the widgets are created later
     * in createDialogArea.
     */
    public ServiceDialog(Shell parentShell)
    {
        super(parentShell);
        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        // Three groups (password, device commands, firmware) are placed side by side in the
        // Dialog's own container.
        Composite container = (Composite)super.createDialogArea(parent);
        // Registered before the firmware buttons exist, which is why propertyChange checks them
        // for null. close removes this listener again.
        ModelManager.INSTANCE.addPropertyChangeListener("model", this); //$NON-NLS-1$
        // RowLayout wraps by default, so the groups move onto a new row when the dialog is too
        // narrow.
        container.setLayout(new RowLayout(SWT.HORIZONTAL));

        Group groupPassword = new Group(container, SWT.NONE);
        groupPassword.setText(Messages.ServiceDialog_0);
        // Two columns: a label beside each field, and the change button spanning both columns
        // underneath.
        groupPassword.setLayout(new GridLayout(2, false));

        Label labelNewPass = new Label(groupPassword, SWT.NONE);
        labelNewPass.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        labelNewPass.setText(Messages.ServiceDialog_1);

        textNewPass = new Text(groupPassword, SWT.BORDER | SWT.PASSWORD);
        GridData gd_textNewPass = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        // Both password fields keep at least 150 pixels of width and may grow with the group.
        gd_textNewPass.widthHint = 150;
        gd_textNewPass.minimumWidth = 150;
        textNewPass.setLayoutData(gd_textNewPass);

        Label labelNewPassCopy = new Label(groupPassword, SWT.NONE);
        labelNewPassCopy.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        labelNewPassCopy.setText(Messages.ServiceDialog_2);

        textNewPassCopy = new Text(groupPassword, SWT.BORDER | SWT.PASSWORD);
        GridData gd_textNewPassCopy = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_textNewPassCopy.widthHint = 150;
        gd_textNewPassCopy.minimumWidth = 150;
        textNewPassCopy.setLayoutData(gd_textNewPassCopy);

        Button buttonChangePass = new Button(groupPassword, SWT.NONE);
        buttonChangePass.addSelectionListener(new SelectionAdapter()
        {
            // Comparison is exact, so case and spaces count, and two empty fields also count as a
            // match. On a match the password command is queued, then a reboot only when CONNECTION
            // is not "sms".
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                // Checked if both passwords are the same
                if (textNewPass.getText().equals(textNewPassCopy.getText()))
                {
                    // Set device password
                    Controller.INSTANCE.setPasswordCommand(textNewPass.getText());

                    // No reboot when the connection is SMS
                    if(!Activator.getDefault().
                            getPreferenceStore().getString("CONNECTION").equals("sms"))
                    {
                        // Reboot gateway
                        Controller.INSTANCE.rebootCommand();
                    }
                }
                else
                {
                    // On a mismatch nothing is sent; the user only sees a modal box with a single
                    // OK button.
                    MessageBox dialog =
                          new MessageBox(getShell(), SWT.ICON_QUESTION | SWT.OK);
                    dialog.setText(Messages.ServiceDialog_3);
                    dialog.setMessage(Messages.ServiceDialog_4);

                    // Open the message box
                    dialog.open();
                }
            }
        });
        // Spans both columns, so the button sits centred under the two fields.
        buttonChangePass.setLayoutData(
                    new GridData(SWT.CENTER, SWT.CENTER, false, false, 2, 1));
        buttonChangePass.setText(Messages.ServiceDialog_5);

        Group groupDevice = new Group(container, SWT.NONE);
        groupDevice.setText(Messages.ServiceDialog_6);
        // One column: each command button fills the group's width, so all buttons share the same
        // width.
        groupDevice.setLayout(new GridLayout(1, false));

        Button buttonDeviceReboot = new Button(groupDevice, SWT.NONE);
        // Unlike the password and defaults handlers, this reboot is queued on any connection type,
        // including "sms".
        buttonDeviceReboot.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                // Reboot device
                Controller.INSTANCE.rebootCommand();
            }
        });
        buttonDeviceReboot.setLayoutData(
                    new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        buttonDeviceReboot.setText(Messages.ServiceDialog_7);


        Button buttonDeviceDefaults = new Button(groupDevice, SWT.NONE);
        buttonDeviceDefaults.addSelectionListener(new SelectionAdapter()
        {
            // The defaults command is queued on every click; the reboot after it follows the same
            // "sms" rule as the password change.
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                // Restore device to default settings
                Controller.INSTANCE.defaultsCommand();

                // No reboot when the connection is SMS
                if(!Activator.getDefault().
                        getPreferenceStore().getString("CONNECTION").equals("sms"))
                {
                    // Reboot the device
                    Controller.INSTANCE.rebootCommand();
                }
            }
        });
        buttonDeviceDefaults.setLayoutData(
                    new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        buttonDeviceDefaults.setText(Messages.ServiceDialog_8);


        Button buttonSetTime = new Button(groupDevice, SWT.NONE);
        buttonSetTime.addSelectionListener(new SelectionAdapter()
        {
            // Takes no input from the dialog; only the command is requested.
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                // Set device time
                Controller.INSTANCE.setTimeCommand();
            }
        });
        buttonSetTime.setLayoutData(
                    new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        buttonSetTime.setText(Messages.ServiceDialog_button_text);


        // Request the device to bridge serial and USB
        Button buttonBrifgeUSB = new Button(groupDevice, SWT.NONE);
        // Both bridge buttons queue their command on any connection type, with no "sms" check.
        buttonBrifgeUSB.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                Controller.INSTANCE.setBridgeSerialUSB();
            }
        });
        buttonBrifgeUSB.setLayoutData(
                    new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        buttonBrifgeUSB.setText(Messages.ServiceDialog_12);


        // Request the device to bridge modem and USB
        Button buttonBridgeModem = new Button(groupDevice, SWT.NONE);
        buttonBridgeModem.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                Controller.INSTANCE.setBridgeModemUSB();
            }
        });
        buttonBridgeModem.setLayoutData(
                    new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        buttonBridgeModem.setText(Messages.ServiceDialog_17);

        Group groupFirmware = new Group(container, SWT.NONE);
        groupFirmware.setText(Messages.ServiceDialog_9);
        // Three columns: label, path field and browse button. The progress bar, the result label
        // and the Start/Stop row each span all three columns.
        groupFirmware.setLayout(new GridLayout(3, false));


        Label labelFirmwareFile = new Label(groupFirmware, SWT.NONE);
        GridData gd_labelFirmwareFile =
                new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        labelFirmwareFile.setLayoutData(gd_labelFirmwareFile);
        labelFirmwareFile.setText(Messages.ServiceDialog_10);

        textFirmwareFile = new Text(groupFirmware, SWT.BORDER);
        // Left aligned while grabbing extra space: the cell grows, but the field stays at its 250
        // pixel hint.
        GridData gd_textFirmwareFile = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
        gd_textFirmwareFile.widthHint = 250;
        gd_textFirmwareFile.minimumWidth = 250;
        textFirmwareFile.setLayoutData(gd_textFirmwareFile);
        // Set path to input field of dialog
        textFirmwareFile.setText(Activator.getDefault().getPreferenceStore().getString("FW_FILE"));


        Button buttonFirmwareOpen = new Button(groupFirmware, SWT.NONE);
        buttonFirmwareOpen.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {

                // Select the firmware file from the openFile dialog
                FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
                // Patterns and display names are paired by index, so the two arrays must keep the
                // same length and order.
                String [] filterExt = { "*.crt", "*.*" };
                dialog.setFilterExtensions(filterExt);
                String[] names = {"*.crt Firmware Encrypted File", "All Files"};
                dialog.setFilterNames(names);
                // open returns null when the user cancels; the field and the preference are then
                // left unchanged.
                String fileSelected = dialog.open();
                if (fileSelected != null)
                {
                    // Set path to input field of dialog
                    textFirmwareFile.setText(fileSelected);
                    // Persisted so that the next dialog opens with the same path filled in.
                    Activator.getDefault().getPreferenceStore().
                                    setValue("FW_FILE", fileSelected);
                }
            }
        });
        buttonFirmwareOpen.setText(Messages.ServiceDialog_11);


        progressBar = new ProgressBar(groupFirmware, SWT.NONE);
        // The progress bar and the result label below it each take a full row of the firmware
        // group.
        progressBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1));

        lblResult = new Label(groupFirmware, SWT.NONE);
        lblResult.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1));


        // Buttons Start/Cancel configuration process of composite
        Composite composite = new Composite(groupFirmware, SWT.NONE);
        // Two columns put Start and Stop side by side in the centred row.
        composite.setLayout(new GridLayout(2, false));
        composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 3, 1));

        buttonFirmwareStart = new Button(composite, SWT.NONE);
        // Inside the listener, this refers to the anonymous SelectionAdapter, so the dialog is
        // captured here and passed to firmwareUpdateFinishedCommand.
        final ServiceDialog serviceDialog = this;
        buttonFirmwareStart.addSelectionListener(new SelectionAdapter()
        {
            // Over an "sms" connection, or with an empty path, the click does nothing and shows no
            // message. A missing or unreadable file is reported only in lblResult. Start is
            // disabled before any command is queued, so a second click cannot start another run.
            // It becomes enabled again when the file cannot be read, or when propertyChange finds
            // the model not busy.
            @Override
            public void widgetSelected(SelectionEvent e)
            {

                if(Activator.getDefault().
                        getPreferenceStore().getString("CONNECTION").equals("sms"))
                {
                    return;
                }
                if(textFirmwareFile.getText().equals(""))
                {
                    return;
                }
                // The path is taken exactly as typed. exists() is also true for a directory, so
                // the only check here is that the path exists.
                File file = new File(textFirmwareFile.getText());

                // Checks if file exists
                if(!file.exists())
                {
                    lblResult.setText(Messages.ServiceDialog_18);
                    return;
                }

                // Disable Start button
                buttonFirmwareStart.setEnabled(false);

                // Clear Result and Progress Bar
                lblResult.setText("");
                progressBar.setSelection(0);

                // One data object per run carries the progress bar, the STM_CRYPT type and the
                // file name into processFirmwareUpdateData, and then into the firmware command.
                FirmwareUpdateData wizardData = new FirmwareUpdateData(progressBar);
                // Firmware update with encrypted file
                wizardData.setType(FirmwareUpdateData.TYPE.STM_CRYPT);
                // Set the firmware file path
                wizardData.setFilename(textFirmwareFile.getText());
                // Processing runs synchronously in this handler, before any command is queued. On
                // failure, Start is enabled again and the run ends there.
                try
                {
                    // Process the encrypted file
                    FirmwareUpdateAlgorithms.processFirmwareUpdateData(wizardData);
                }
                catch (FirmwareUpdateException e1)
                {
                    // Nothing is sent: the file could not be read
                    lblResult.setText(e1.getMessage());
                    buttonFirmwareStart.setEnabled(true);
                    return;
                }
                // Three commands are requested in this order: upload with the processed data,
                // reboot, then the finished notice for this dialog.
                Controller.INSTANCE.firmwareUpdateCommand(wizardData);
                // Reboot the device
                Controller.INSTANCE.rebootCommand();
                // Notify this dialog when the update has finished
                Controller.INSTANCE.firmwareUpdateFinishedCommand(serviceDialog);
            }
        });
        buttonFirmwareStart.setText(Messages.ServiceDialog_13);


        buttonFirmwareStop = new Button(composite, SWT.NONE);
        // interrupt takes no argument, so the dialog passes nothing about the current run.
        buttonFirmwareStop.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                // Interrupt upload process
                Controller.INSTANCE.interrupt();
            }
        });
        buttonFirmwareStop.setText(Messages.ServiceDialog_14);


        return container;
    }
    /**
     * Replaces the default OK and Cancel pair with a single default OK button. In JFace, OK ends
     * in close, which removes the model listener.
     */
    protected void createButtonsForButtonBar(Composite parent)
    {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }

    @Override
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        // configureShell runs before the contents are created, so the title is set before any
        // widget exists.
        shell.setText(Messages.ServiceDialog_15);
    }

    @Override
    public boolean close()
    {
        // Runs for OK, Escape and the window close box alike. Removing the listener first keeps
        // model events from reaching widgets that super.close disposes.
        ModelManager.INSTANCE.removePropertyChangeListener("model", this); //$NON-NLS-1$
        return super.close();
    }

    @Override
    protected Point getInitialSize()
    {
        // Starting size in pixels; the shell can still be resized by the user.
        return new Point(860, 620);
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Update Start/Stop buttons according to the busy state
        Display.getDefault().syncExec(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Any exception thrown while reading the model or updating the buttons is
                        // caught and dropped, which leaves both buttons as they were.
                        try
                        {
                            if(( buttonFirmwareStart != null) && (buttonFirmwareStop != null))
                            {
                                // Start and Stop are always set opposite: Start enabled when idle,
                                // Stop enabled when busy.
                                boolean busy = ModelManager.INSTANCE.getModel().isBusy();

                                buttonFirmwareStart.setEnabled(!busy);
                                buttonFirmwareStop.setEnabled(busy);
                            }
                            else
                            {
                                LOG.error(Messages.ServiceDialog_16);
                            }
                        }
                        catch (Exception e)
                        {
                        }
                    }
                });
    }
}
