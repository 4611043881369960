/*
 * An Eclipse workbench view that shows a device's identity and its GSM status, all taken from the
 * shared ModelManager.INSTANCE model, above a toolbar of device and file actions.
 * createPartControl builds a scrollable two-column grid of caption labels and non-editable text
 * fields, each field paired with a MyControlDecoration that shows the parameter's sync state. It
 * then registers the view for "ping" events and fires one at once, so the fields fill in straight
 * away. propertyChange moves each update onto the UI thread and refreshes a fixed set of fields
 * for "ping" or "model" events; the toolbar hands reads, writes and reboots to Controller.INSTANCE
 * and XML save and restore to ModelManager. dispose removes the "ping" registration that
 * createPartControl adds.
 */
package rcp.terminalconfiguration.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISizeProvider;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wb.swt.ResourceManager;
import org.eclipse.wb.swt.SWTResourceManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.terminalconfiguration.Activator;
import rcp.terminalconfiguration.controller.Controller;
import rcp.terminalconfiguration.model.ConcurrentFlag;
import rcp.terminalconfiguration.model.IWRXCommandKey;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;
import rcp.terminalconfiguration.preferences.PreferencesDialog;

/**
 * Listens for model property changes and copies the matching parameter values into its widgets; it
 * never writes values back into the model.
 */
public class DeviceInfoView extends ViewPart implements PropertyChangeListener {

    /**
     * Records the outcome of file open and save and the refusals under an SMS connection; stack
     * traces also go to standard error.
     */
    static final Logger LOG = LoggerFactory.getLogger(DeviceInfoView.class.getName());

    /**
     * Public identifier under which the workbench refers to this view.
     */
    public static final String ID = "rcp.terminalconfiguration.view.DeviceInfoView"; //$NON-NLS-1$
    /**
     * Value fields, created in createPartControl and given text only by propertyChange; the user
     * never edits them, whether they were made with SWT.READ_ONLY or made non-editable afterwards.
     */
    private Text textModel;
    private Text textGSMFw;
    private Text textIMEI;
    private Text textMcFw;
    private Text textCCID;
    private Text textIMSI;
    private Text textOperator;
    private Text textIP;
    private Text textQuality;
    private Text textWRXModelName;
    private Text textTime;
    private Text text3Gmode;
    private Text textPower;

    /**
     * One decoration per value field. propertyChange passes it the parameter's ConcurrentFlag
     * state before it writes the value, so the marker follows the field's sync status.
     */
    private MyControlDecoration cdWRXModelName;
    private MyControlDecoration cdIMEI;
    private MyControlDecoration cdOperator;
    private MyControlDecoration cdQuality;
    private MyControlDecoration cdTime;
    private MyControlDecoration cdCCID;
    private MyControlDecoration cdIMSI;
    private MyControlDecoration cdIP;
    private MyControlDecoration cdModel;
    private MyControlDecoration cd3Gmode;
    private MyControlDecoration cdPower;
    private MyControlDecoration cdMcFw;
    private MyControlDecoration cdGSMFw;

    /**
     * Signal-strength icons from no signal (signal0) to full (signal5), loaded once in
     * createPartControl. Each refresh compares the label's current image to the chosen icon with
     * equals before swapping, so an unchanged level is not set again.
     */
    private Image signal0;
    private Image signal1;
    private Image signal2;
    private Image signal3;
    private Image signal4;
    private Image signal5;
    /**
     * Icon next to the quality field; it starts as signal0 and is switched by the GSM_QUALITY
     * handling in propertyChange.
     */
    private Label labelSignal;

    /**
     * Unregisters from the singleton model before disposal, so later "ping" notifications no
     * longer reach this view's disposed widgets.
     */
    @Override
    public void dispose() {
        ModelManager.INSTANCE.removePropertyChangeListener("ping", this);
        super.dispose();
    }

    /**
     * Gives the workbench an ISizeProvider for this view and passes every other adapter type to
     * the superclass.
     */
    @Override
    public Object getAdapter(Class adapter) {
        if (ISizeProvider.class == adapter) {
            return new ISizeProvider() {
                @Override
                public int getSizeFlags(boolean width) {
                    // Lets the view be maximised, minimised and stretched to fill its area.
                    return SWT.MAX | SWT.MIN | SWT.FILL;
                }

                @Override
                public int computePreferredSize(boolean width, int availableParallel, int availablePerpendicular, int preferredResult) {
                    // Returns the workbench's own preferred size for both width and height, so the
                    // view asks for no custom size.
                    if (width) {
                        return preferredResult;
                    } else {
                        return preferredResult;
                    }
                }
            };
        }
        return super.getAdapter(adapter);
    }

    /**
     * Create contents of the view part.
     * 
     * @param owner
     */
    @Override
    public void createPartControl(Composite owner) {

        // define language to choose logo picture for other countries
        String locale = System.getProperty("user.language");

        // Each of the six icons is fetched once here and kept in a field, so the refresh code can
        // compare image objects rather than load new ones.
        signal0 = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/signal_0.png");
        signal1 = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/signal_1.png");
        signal2 = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/signal_2.png");
        signal3 = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/signal_3.png");
        signal4 = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/signal_4.png");
        signal5 = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/signal_5.png");

        // Only horizontal expansion is turned on, so the content keeps its computed height and the
        // vertical scrollbar takes over when the view is shorter than the form.
        ScrolledComposite sc = new ScrolledComposite(owner, SWT.H_SCROLL | SWT.V_SCROLL);
        sc.setExpandHorizontal(true);

        Composite scroll = new Composite(sc, SWT.NONE);
        scroll.setLayout(new FillLayout());

        // Two-column grid: every row below adds a caption label and then its value control, and
        // any widget spanning 2 columns takes a whole row.
        Composite parent = new Composite(scroll, SWT.NONE);
        parent.setFont(SWTResourceManager.getFont("Droid Sans", 12, SWT.NORMAL));
        GridLayout gl_parent = new GridLayout(2, false);
        gl_parent.horizontalSpacing = 10;
        parent.setLayout(gl_parent);

        Label label_7 = new Label(parent, SWT.NONE);
        label_7.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 2, 1));
        label_7.setAlignment(SWT.CENTER);
        // An "en" user language shows one logo, and any other language shows logo.png.
        if (locale.equals("en")) {
            label_7.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/logo/ADGT_logo_for DTU software.png"));
        }
        else
            label_7.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/logo/logo.png"));

        Label label_8 = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        label_8.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

        // Three columns, so the six toolbar buttons below wrap into two rows of three.
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, 2, 1));
        composite.setLayout(new GridLayout(3, false));

        // Asks the controller to read all parameters from the device; the fields refresh only when
        // the model later notifies this view.
        Button buttonRead = new Button(composite, SWT.NONE);
        buttonRead.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                read();

            }
        });
        buttonRead.setToolTipText(Messages.DeviceInfoView_3);
        buttonRead.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
        buttonRead.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/down_arrow.png"));

        // Pushes the model's changes to the device and may offer a reboot; see write().
        Button buttonWrite = new Button(composite, SWT.NONE);
        buttonWrite.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                write();

            }
        });
        buttonWrite.setToolTipText(Messages.DeviceInfoView_6);
        buttonWrite.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
        buttonWrite.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/up_arrow.png"));

        // Opens the service dialog on the active workbench window's shell.
        Button buttonService = new Button(composite, SWT.NONE);
        buttonService.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                ServiceDialog dialog = new ServiceDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
                dialog.open();
            }
        });
        buttonService.setToolTipText(Messages.DeviceInfoView_9);
        buttonService.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/tool.png"));

        // Restores the model from an XML file that the user picks.
        Button buttonOpen = new Button(composite, SWT.NONE);
        buttonOpen.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {

                // Under an SMS connection, loading from a file is refused: the handler logs a
                // message and returns before any dialog opens.
                if (Activator.getDefault().getPreferenceStore().getString("CONNECTION").equals("sms")) {
                    LOG.info(Messages.DeviceInfoView_18);
                    return;
                }

                FileDialog dialog = new FileDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.OPEN);
                dialog.setText(Messages.DeviceInfoView_12);
                dialog.setFilterExtensions(new String[] { "*.xml", "*.*" });
                dialog.setFilterNames(new String[] { "*.xml File", "All Files" });
                // FileDialog.open returns null when the user cancels, so both null and an empty
                // name skip the restore.
                String filename = dialog.open();

                if (filename != null) {
                    if (!filename.equals("")) {
                        try {
                            // File-not-found, JAXB and XML-stream errors each log their own
                            // message. Every other exception falls into the general catch, which
                            // logs the exception's message.
                            ModelManager.INSTANCE.restoreModel(filename);
                            LOG.info(Messages.DeviceInfoView_7);
                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                            LOG.error(Messages.DeviceInfoView_0);
                        } catch (JAXBException e1) {
                            e1.printStackTrace();
                            LOG.error(Messages.DeviceInfoView_1);
                        } catch (XMLStreamException e1) {
                            e1.printStackTrace();
                            LOG.error("File version Read Error.");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            LOG.error("File open error: " + e1.getMessage());
                        }
                    }
                }
            }
        });
        buttonOpen.setToolTipText(Messages.DeviceInfoView_13);
        buttonOpen.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/folder.png"));

        Button buttonSave = new Button(composite, SWT.NONE);
        buttonSave.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {

                // Saving is refused under an SMS connection in the same way as opening.
                if (Activator.getDefault().getPreferenceStore().getString("CONNECTION").equals("sms")) {
                    LOG.info(Messages.DeviceInfoView_37);
                    return;
                }

                FileDialog dialog = new FileDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.SAVE);
                dialog.setText(Messages.DeviceInfoView_16);
                dialog.setFilterExtensions(new String[] { "*.xml", "*.*" });
                dialog.setFilterNames(new String[] { "*.xml File", "All Files" });
                String filename = dialog.open();

                if (filename != null) {
                    if (!filename.equals("")) {
                        try {
                            // JAXB errors and I/O errors are logged with separate messages; the
                            // model itself is left as it was.
                            ModelManager.INSTANCE.saveModel(filename);
                            LOG.info(Messages.DeviceInfoView_8);
                        } catch (JAXBException e1) {
                            e1.printStackTrace();
                            LOG.error(Messages.DeviceInfoView_2);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            LOG.error(Messages.DeviceInfoView_4);
                        }
                    }
                }
            }
        });
        buttonSave.setToolTipText(Messages.DeviceInfoView_17);
        buttonSave.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/hard_disk.png"));

        Button buttonPreferences = new Button(composite, SWT.NONE);
        buttonPreferences.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                preferences();

            }
        });
        buttonPreferences.setToolTipText(Messages.DeviceInfoView_20);
        buttonPreferences.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
        buttonPreferences.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/process.png"));

        Label label_4 = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        label_4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

        // Every caption label gets a width hint of 120 and every value field 150, so the two
        // columns line up from row to row.
        Label label = new Label(parent, SWT.NONE);
        GridData gd_label = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_label.widthHint = 120;
        label.setLayoutData(gd_label);
        label.setText(Messages.DeviceInfoView_23);

        textWRXModelName = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_textWRXModelName = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_textWRXModelName.widthHint = 150;
        textWRXModelName.setLayoutData(gd_textWRXModelName);
        // The decoration sits at the top-left corner of its field and gets its state in
        // propertyChange.
        cdWRXModelName = new MyControlDecoration(textWRXModelName, SWT.TOP | SWT.LEFT);

        Label lblImeiGsm = new Label(parent, SWT.NONE);
        GridData gd_lblImeiGsm = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_lblImeiGsm.widthHint = 120;
        lblImeiGsm.setLayoutData(gd_lblImeiGsm);
        lblImeiGsm.setText(Messages.DeviceInfoView_29);

        // Made with SWT.BORDER and then setEditable(false), which leaves the field read-only like
        // the fields made with SWT.READ_ONLY.
        textIMEI = new Text(parent, SWT.BORDER);
        textIMEI.setEditable(false);
        GridData gd_textIMEI = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_textIMEI.widthHint = 150;
        textIMEI.setLayoutData(gd_textIMEI);
        cdIMEI = new MyControlDecoration(textIMEI, SWT.TOP | SWT.LEFT);

        Label label_5 = new Label(parent, SWT.NONE);
        GridData gd_label_5 = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_label_5.widthHint = 120;
        label_5.setLayoutData(gd_label_5);
        label_5.setText(Messages.DeviceInfoView_24);

        textOperator = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_textOperator = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_textOperator.widthHint = 150;
        textOperator.setLayoutData(gd_textOperator);
        cdOperator = new MyControlDecoration(textOperator, SWT.TOP | SWT.LEFT);

        Label label_6 = new Label(parent, SWT.NONE);
        GridData gd_label_6 = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_label_6.widthHint = 120;
        label_6.setLayoutData(gd_label_6);
        label_6.setText(Messages.DeviceInfoView_25);

        // Zero margins let the quality field and its icon share one grid cell and still line up
        // with the single-field rows.
        Composite compositSignal = new Composite(parent, SWT.NONE);
        GridLayout gl_compositSignal = new GridLayout(2, false);
        gl_compositSignal.marginWidth = 0;
        gl_compositSignal.marginHeight = 0;
        compositSignal.setLayout(gl_compositSignal);

        textQuality = new Text(compositSignal, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_textQuality = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_textQuality.widthHint = 125;
        textQuality.setLayoutData(gd_textQuality);
        labelSignal = new Label(compositSignal, SWT.NONE);
        // Starts at the no-signal icon until the first valid GSM_QUALITY value arrives.
        labelSignal.setImage(signal0);
        cdQuality = new MyControlDecoration(textQuality, SWT.TOP | SWT.LEFT);

        Label label_2 = new Label(parent, SWT.NONE);
        GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_label_2.widthHint = 120;
        label_2.setLayoutData(gd_label_2);
        label_2.setText(Messages.DeviceInfoView_label_2_text);

        textTime = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
        textTime.setText("");
        GridData gd_textTime = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_textTime.widthHint = 150;
        textTime.setLayoutData(gd_textTime);
        cdTime = new MyControlDecoration(textTime, SWT.TOP | SWT.LEFT);

        Label lblCcid = new Label(parent, SWT.NONE);
        GridData gd_lblCcid = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_lblCcid.widthHint = 120;
        lblCcid.setLayoutData(gd_lblCcid);
        lblCcid.setText(Messages.DeviceInfoView_26);

        textCCID = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_textCCID = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_textCCID.widthHint = 150;
        textCCID.setLayoutData(gd_textCCID);
        cdCCID = new MyControlDecoration(textCCID, SWT.TOP | SWT.LEFT);

        Label lblImsi = new Label(parent, SWT.NONE);
        GridData gd_lblImsi = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_lblImsi.widthHint = 120;
        lblImsi.setLayoutData(gd_lblImsi);
        lblImsi.setText(Messages.DeviceInfoView_27);

        textIMSI = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
        textIMSI.setEditable(false);
        GridData gd_textIMSI = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_textIMSI.widthHint = 150;
        textIMSI.setLayoutData(gd_textIMSI);
        cdIMSI = new MyControlDecoration(textIMSI, SWT.TOP | SWT.LEFT);

        Label lblIpGprs = new Label(parent, SWT.NONE);
        GridData gd_lblIpGprs = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_lblIpGprs.widthHint = 120;
        lblIpGprs.setLayoutData(gd_lblIpGprs);
        lblIpGprs.setText(Messages.DeviceInfoView_28);

        textIP = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_textIP = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_textIP.widthHint = 150;
        textIP.setLayoutData(gd_textIP);
        cdIP = new MyControlDecoration(textIP, SWT.TOP | SWT.LEFT);

        Label lblGsm = new Label(parent, SWT.NONE);
        GridData gd_lblGsm = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_lblGsm.widthHint = 120;
        lblGsm.setLayoutData(gd_lblGsm);
        lblGsm.setText(Messages.DeviceInfoView_30);

        textModel = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_textModel = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_textModel.widthHint = 150;
        textModel.setLayoutData(gd_textModel);
        cdModel = new MyControlDecoration(textModel, SWT.TOP | SWT.LEFT);

        Label lblNewLabel_1 = new Label(parent, SWT.NONE);
        GridData gd_lblNewLabel_1 = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_lblNewLabel_1.widthHint = 120;
        lblNewLabel_1.setLayoutData(gd_lblNewLabel_1);
        lblNewLabel_1.setText(Messages.DeviceInfoView_lblNewLabel_1_text_1);

        text3Gmode = new Text(parent, SWT.BORDER);
        text3Gmode.setEditable(false);
        text3Gmode.setText("");
        GridData gd_text3Gmode = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_text3Gmode.widthHint = 150;
        text3Gmode.setLayoutData(gd_text3Gmode);
        cd3Gmode = new MyControlDecoration(text3Gmode, SWT.TOP | SWT.LEFT);

        Label lblNewLabel_2 = new Label(parent, SWT.NONE);
        GridData gd_lblNewLabel_2 = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_lblNewLabel_2.widthHint = 120;
        lblNewLabel_2.setLayoutData(gd_lblNewLabel_2);
        lblNewLabel_2.setText(Messages.DeviceInfoView_lblNewLabel_2_text);

        textPower = new Text(parent, SWT.BORDER);
        textPower.setText("");
        textPower.setEditable(false);
        GridData gd_textPower = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_textPower.widthHint = 150;
        textPower.setLayoutData(gd_textPower);
        cdPower = new MyControlDecoration(textPower, SWT.TOP | SWT.LEFT);

        Label label_1 = new Label(parent, SWT.NONE);
        GridData gd_label_1 = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_label_1.widthHint = 120;
        label_1.setLayoutData(gd_label_1);
        label_1.setText(Messages.DeviceInfoView_32);

        textMcFw = new Text(parent, SWT.BORDER);
        textMcFw.setEditable(false);
        GridData gd_textMcFw = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_textMcFw.widthHint = 150;
        textMcFw.setLayoutData(gd_textMcFw);
        cdMcFw = new MyControlDecoration(textMcFw, SWT.TOP | SWT.LEFT);

        Label lblGsm_1 = new Label(parent, SWT.NONE);
        GridData gd_lblGsm_1 = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_lblGsm_1.widthHint = 120;
        lblGsm_1.setLayoutData(gd_lblGsm_1);
        lblGsm_1.setText(Messages.DeviceInfoView_31);

        textGSMFw = new Text(parent, SWT.BORDER);
        textGSMFw.setEditable(false);
        GridData gd_textGSMFw = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_textGSMFw.widthHint = 150;
        textGSMFw.setLayoutData(gd_textGSMFw);
        cdGSMFw = new MyControlDecoration(textGSMFw, SWT.TOP | SWT.LEFT);
        // Two empty labels fill both cells of a grid row, putting a blank row between the last
        // field and the about link.
        new Label(parent, SWT.NONE);
        new Label(parent, SWT.NONE);

        // Centred row that spans both columns and holds an info icon and a link that opens the
        // about dialog.
        Composite composite_1 = new Composite(parent, SWT.NONE);
        composite_1.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 2, 1));
        composite_1.setLayout(new RowLayout(SWT.HORIZONTAL));

        Label lblNewLabel = new Label(composite_1, SWT.NONE);
        lblNewLabel.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/sticker/16x16/info.png"));

        Link link = new Link(composite_1, SWT.NONE);
        link.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                AboutDialog aboutDialog = new AboutDialog(Display.getDefault().getActiveShell());
                aboutDialog.open();
            }
        });
        link.setText(Messages.DeviceInfoView_36);

        // Another blank two-cell row under the about link.
        new Label(parent, SWT.NONE);
        new Label(parent, SWT.NONE);

        // The inner composite takes the form's preferred size. setMinSize with that same size
        // makes the scrollbars appear once the view is smaller than the form.
        scroll.setSize(parent.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        sc.setContent(scroll);
        sc.setMinSize(parent.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        // Registration has to come before the notify call, or the first "ping" would not reach
        // this view and the fields would stay empty until the next event.
        ModelManager.INSTANCE.addPropertyChangeListener("ping", this);
        ModelManager.INSTANCE.notifyListeners(this, "ping");

    }

    /**
     * Starts the device read and returns; the results arrive through propertyChange.
     */
    private void read() {
        Controller.INSTANCE.readAllParametersCommand();
    }

    /**
     * Sends all parameters to the device and asks whether to reboot when any unsynced parameter
     * needs a reboot to take effect.
     */
    private void write() {
        boolean rebootMustHave = false;
        // The scan runs before writeAllParametersCommand, so it sees the UNSYNC flags as they
        // stood when the user pressed Write. It stops at the first parameter that is both UNSYNC
        // and isRebootMustHave.
        for (Parameter parameter : ModelManager.INSTANCE.getModel().getParametersAsCollection()) {
            if (parameter.stateFlag.getState() == ConcurrentFlag.State.UNSYNC && parameter.isRebootMustHave()) {
                rebootMustHave = true;
                break;
            }
        }

        // Called whether or not a reboot is needed.
        Controller.INSTANCE.writeAllParametersCommand();

        // Under an SMS connection the reboot prompt is never shown, even when a reboot-requiring
        // parameter was changed.
        if (Activator.getDefault().getPreferenceStore().getString("CONNECTION").equals("sms")) {
            rebootMustHave = false;
        }

        // Question dialog with two buttons; the first label (index 0) is the default.
        if (rebootMustHave) {
            MessageDialog dialog = new MessageDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.DeviceInfoView_10, null,
                    Messages.DeviceInfoView_11, MessageDialog.QUESTION, new String[] { Messages.DeviceInfoView_14, Messages.DeviceInfoView_15 }, 0);
            int result = dialog.open();
            // Only the first button sends the reboot command; the second button or closing the
            // dialog returns another value and nothing more happens.
            if (result == 0) {
                Controller.INSTANCE.rebootCommand();
            }
        }
    }

    private void preferences() {
        PreferencesDialog dialog = new PreferencesDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
        dialog.open();
    }

    @Override
    public void setFocus() {
    }

    /**
     * Each handled event refreshes a fixed set of fields. Each parameter is handled in its own try
     * block, so a missing parameter or a bad value clears that one field and the rest still
     * update.
     */
    @Override
	public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("ping")) {
            // syncExec runs the refresh on the SWT UI thread and blocks the notifying thread until
            // it is done, since SWT widgets may only be touched on the UI thread.
            Display.getDefault().syncExec(new Runnable() {
                @Override
                public void run() {
                    // If GSM_IP is missing, param is null and the state lookup throws; the catch
                    // then empties the field and leaves the decoration as it was.
                    Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_IP);
                    try {
                        cdIP.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        // The text is set only when it differs, so frequent pings do not keep
                        // redrawing an unchanged field.
                        if (!textIP.getText().equals(value)) {
                            textIP.setText(value);
                        }
                    } catch (Exception e) {
                        // The inner try also swallows failures from the widget itself, so an error
                        // here never reaches the caller of syncExec.
                        try {
                            textIP.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    // The quality text is written before parsing, but if it is not a number the
                    // catch empties it again and resets the icon to no signal.
                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_QUALITY);
                    try {
                        cdQuality.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        textQuality.setText(value);
                        // Maps the number to an icon: 99 gives signal0, below 6 (negatives
                        // included) gives signal1, 6 to 11 signal2, 12 to 17 signal3, 18 to 23
                        // signal4, and 24 or more signal5. For example, 15 is not 99 and not below
                        // 6 or 12 but is below 18, so it shows signal3.
                        int ivalue = Integer.parseInt(value);
                        if (ivalue == 99) {
                            if (!signal0.equals(labelSignal.getImage())) {
                                labelSignal.setImage(signal0);
                            }
                        } else if (ivalue < 6) {
                            if (!signal1.equals(labelSignal.getImage())) {
                                labelSignal.setImage(signal1);
                            }
                        } else if (ivalue < 12) {
                            if (!signal2.equals(labelSignal.getImage())) {
                                labelSignal.setImage(signal2);
                            }
                        } else if (ivalue < 18) {
                            if (!signal3.equals(labelSignal.getImage())) {
                                labelSignal.setImage(signal3);
                            }
                        } else if (ivalue < 24) {
                            if (!signal4.equals(labelSignal.getImage())) {
                                labelSignal.setImage(signal4);
                            }
                        } else {
                            if (!signal5.equals(labelSignal.getImage())) {
                                labelSignal.setImage(signal5);
                            }
                        }

                    } catch (Exception e) {
                        // A null, missing or non-numeric quality empties the text and shows the
                        // no-signal icon.
                        try {
                            textQuality.setText("");
                            if (!signal0.equals(labelSignal.getImage())) {
                                labelSignal.setImage(signal0);
                            }
                        } catch (Exception e1) {
                        }
                    }

                    // GSM_TIME is taken as seconds since the epoch and shown after adding the
                    // TIME_ZONE offset in whole hours.
                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_TIME);
                    try {
                        cdTime.setState(param.stateFlag.getState());
                        String value = param.getValue();

                        int tzOffset = 0;

                        // UTC offset calculating
                        Parameter tzParam = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.TIME_ZONE);
                        // without a value -> we use default value
                        if (tzParam != null && tzParam.getValue() != null && !tzParam.getValue().isEmpty()) {
                            // A missing or empty TIME_ZONE leaves the offset at 0. A non-numeric
                            // one throws here, and the catch empties the time field.
                            tzOffset = Integer.parseInt(tzParam.getValue());
                        }

                        // Offset hours become seconds before the sum is turned into milliseconds.
                        // For example, value 0 with offset 3 gives (0 + 10800) * 1000 = 10800000
                        // ms, shown as 01-01-1970 03:00:00.
                        Date time = new Date(((Integer.parseInt(value) + (tzOffset * 60 * 60)) * 1000L));
                        SimpleDateFormat dt = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        // Formatting in GMT means only the manually added offset moves the clock;
                        // the machine's own time zone is not applied on top of it.
                        dt.setTimeZone(TimeZone.getTimeZone("GMT"));
                        textTime.setText(dt.format(time));
                    } catch (Exception e) {
                        try {
                            textTime.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_IMEI);
                    try {
                        cdIMEI.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        if (!textIMEI.getText().equals(value)) {
                            textIMEI.setText(value);
                        }
                    } catch (Exception e) {
                        try {
                            textIMEI.setText("");
                        } catch (Exception e1) {
                        }
                    }

                }
            });

        }

        else if (evt.getPropertyName().equals("model")) {
            // Refreshes the identity and firmware fields when a "model" event arrives, using the
            // same try, catch and clear pattern as the ping branch.
            Display.getDefault().syncExec(new Runnable() {
                @Override
                public void run() {
                    // SYSTEM_VERSION is written here and again further down; the second write
                    // gives the same result for the same parameter.
                    Parameter param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_VERSION); // mc firmware
                    try {
                        cdMcFw.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        textMcFw.setText(value);
                    } catch (Exception e) {
                        try {
                            textMcFw.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    // Unlike the ping branch, these fields are overwritten on every event without
                    // comparing to the current text.
                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_MODEL); // model
                    try {
                        cdModel.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        textModel.setText(value);

                    } catch (Exception e) {
                        try {
                            textModel.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_FIRMWARE); // gsm firmware
                    try {
                        cdGSMFw.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        textGSMFw.setText(value);
                    } catch (Exception e) {
                        try {
                            textGSMFw.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    // IMEI is refreshed by both the ping and the model branches, so whichever
                    // event arrives last decides its text.
                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_IMEI); // IMEI
                    try {
                        cdIMEI.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        textIMEI.setText(value);
                    } catch (Exception e) {
                        try {
                            textIMEI.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_CCID); // ICCID
                    try {
                        cdCCID.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        textCCID.setText(value);
                    } catch (Exception e) {
                        try {
                            textCCID.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_IMSI); // IMSI
                    try {
                        cdIMSI.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        textIMSI.setText(value);
                    } catch (Exception e) {
                        try {
                            textIMSI.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_OPERATOR); // Oper GSM
                    try {
                        cdOperator.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        textOperator.setText(value);
                    } catch (Exception e) {
                        try {
                            textOperator.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.SYSTEM_VERSION); // mc firmware
                    try {
                        cdMcFw.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        textMcFw.setText(value);
                    } catch (Exception e) {
                        try {
                            textMcFw.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    // The model name goes into the first field of the grid.
                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_MODEL); // WRX modem model name
                    try {
                        cdWRXModelName.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        textWRXModelName.setText(value);
                    } catch (Exception e) {
                        try {
                            textWRXModelName.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    // A value of 1 shows "3G" and any other integer shows "2G"; a missing or
                    // non-numeric value empties the field.
                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.GSM_3G_STATE); // 3G mode
                    try {
                        cd3Gmode.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        int ival = Integer.parseInt(value);
                        text3Gmode.setText(ival == 1 ? "3G" : "2G");
                    } catch (Exception e) {
                        try {
                            text3Gmode.setText("");
                        } catch (Exception e1) {
                        }
                    }

                    // The raw power value is cut down to one decimal place before display.
                    param = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.WRX_CMD_GET_POWER); // Power
                    try {
                        cdPower.setState(param.stateFlag.getState());
                        String value = param.getValue();
                        int ival = Integer.parseInt(value);
                        // Integer division drops the last two digits, then dividing by 10 gives
                        // one decimal. For example, 12345 becomes 123, then 12.3.
                        ival = ival / 100;
                        double d = ival;
                        d = d / 10;
                        // String.format uses the default locale, so the decimal separator follows
                        // the user's locale, such as "12.3" or "12,3".
                        textPower.setText(String.format("%.1f", d));
                    } catch (Exception e) {
                        try {
                            textPower.setText("");
                        } catch (Exception e1) {
                        }
                    }

                }
            });
        }

    }

}
