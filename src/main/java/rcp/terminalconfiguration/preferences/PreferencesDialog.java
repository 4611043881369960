/*
 * Shows a modal preferences dialog that copies connection, serial, CSD, SMS, password and update
 * settings from the plugin's preference store into SWT widgets and writes them back.
 * createDialogArea builds a tree on the left and a StackLayout panel on the right, then calls
 * fillPreferences to load stored values and modifyConnectionType to adjust the serial page.
 * Selecting a tree item swaps the visible page through processSelection, while the connection
 * radio buttons recolor the tree icons through selectImage. OK and Apply both run accept, which
 * compares each widget with its stored key, writes the values that differ, and derives TIMEOUT,
 * RS-485 and BAUDRATE. The update page lists and edits P2 repositories and can schedule an
 * UpdateJob.
 */
package rcp.terminalconfiguration.preferences;

import java.net.URI;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.equinox.p2.core.IProvisioningAgent;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wb.swt.ResourceManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.serialtransport.SerialTransportUtils;
import rcp.terminalconfiguration.Activator;
import rcp.terminalconfiguration.P2Util;
import rcp.terminalconfiguration.UpdateJob;

/**
 * A JFace Dialog whose widget fields exist only after createDialogArea has run; accept,
 * fillPreferences, modifyConnectionType and the icon helpers all dereference those fields, so none
 * of them may be called before the dialog area is built.
 */
public class PreferencesDialog extends Dialog {

	static final Logger LOG = LoggerFactory.getLogger(PreferencesDialog.class.getName());
	
	/**
	 * Created once per dialog instance on the default display and disposed in close; it adapts the
	 * separator label and paints borders for the SMS group and its combos.
	 */
	private final FormToolkit formToolkit = new FormToolkit(Display.getDefault());
	/**
	 * The tree items are compared by identity in processSelection and selectTreeItem; trtmSecurity
	 * is the parent node, and the four other items are its children, one per connection kind.
	 */
	private Tree tree;
	private TreeItem trtmSecurity;
	private TreeItem trtmLocal;
	private TreeItem trtmTcpServer;
	private TreeItem trtmLocalServer;
	
	/**
	 * Status icons loaded at the start of createDialogArea; the item of the chosen connection gets
	 * its own icon and every other child item gets offlineImage.
	 */
	private Image serialImage;
	private Image tcpImage;
	private Image localImage;
	private Image csdImage;
	private Image offlineImage;
	
	/**
	 * contentPanel uses the StackLayout held in layout, so only layout.topControl is visible, and
	 * a change of topControl takes effect only after contentPanel.layout() is called.
	 */
	private Composite contentPanel;
	private StackLayout layout;
	private Composite compositeConnectionType;
	private Composite compositeSerialPort;
	private Composite compositeTcpServer;
	private Composite compositeLocalServer;
	private Composite compositeCSD;
	private Group groupSerialPort;
	private Group groupTcpServer;
	private Text textPassword;
	private Button btnSavePassword;
	/**
	 * Filled with the ports from SerialTransportUtils plus one extra entry,
	 * Messages.PreferencesDialog_2, so the stored PORT can also be that entry.
	 */
	private Combo comboSerialPortNames;
	/**
	 * Holds USB, RS-232 or RS-485; its text is stored as CONNECTION-TYPE and drives both
	 * modifyConnectionType and changePreferencesBaudrate.
	 */
	private Combo comboConnectionType;
	private Button btnSerialCTS;
	private Text textTcpHost;
	private Text textTcpPort;
	private Text textTcpLogin;
	private Text textTcpPassword;
	private Text textTcpTimeout;
	private Text textLocalPort;
	private Group grpLocalTcp;
	private Label labelLocalPort;
	private Group groupConnection;
	private Group groupConnection_1;
	/**
	 * Radio buttons for the connection kinds; accept checks them in the order 1, 2, 3, 4 and turns
	 * the first selected one into the CONNECTION string and the TIMEOUT value.
	 */
	private Button btnRadioButton1;
	private Button btnRadioButton2;
	private Button btnRadioButton3;
	private Composite compositeSelfUpdate;
	private Button btnSelfUpdate;
	private Button btnAutoInstall;
	private Button btnNewButton;
	private Composite compositeButtons;
	private Button btnAdd;
	private Button btnDelete;
	private Group groupRepo;
	private List listRepo;
	private ListViewer listViewer;
	/**
	 * Made visible for RS-232 and RS-485 and hidden for USB by modifyConnectionType.
	 */
	private Label lblMessage;
	private TreeItem trtmCSD;
	private Button btnRadioButton4;
	private Label lblNewLabel_3;
	private Combo comboCSDPortNames;
	private Label lblNewLabel_5;
	private Combo comboCSDBaudrate;
	private Button btnCSDCTS;
	private Button btnCSDRS485;
	private Label lblNewLabel_6;
	private Text textCSDTimeOut;
	private Label lblNewLabel_7;
	private Text textCSDTelNumber;
	private Group group_2;
	private Text textCSDPassword;
	private Button btnCSDSavePassword;
	private Composite compositeSMS;
	private Group group_3;
	private Group group_4;
	private Text textSMSPassword;
	private Button btnSMSSavePassword;
	private Label lblNewLabel_8;
	private Combo comboSMSPortNames;
	private Label lblNewLabel_9;
	private Combo comboSMSBaudrate;
	private Button btnSMSCTS;
	private Button btnSMSRS485;
	private Label lblWrx;
	private Text textSMSTelNumber;
	private Label label;
	private Label label_3;

	/**
	 * @wbp.parser.constructor
	 */
	public PreferencesDialog(Shell parentShell) {
		// Application-modal with title trim and a resizable border; the pages use grab-and-fill
		// grid data, so they stretch with the shell.
		super(parentShell);
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
	}
	/**
	 * Validates repository addresses typed into the add-repository InputDialog; JFace disables the
	 * dialog's OK button while isValid returns a non-null message.
	 */
	class RepoValidator implements IInputValidator {
		public String isValid(String newText) {
			String regex = "^https?:\\/\\/\\S+:\\d+\\/\\S+\\/$";		
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(newText);
			// find is used, but the ^ and $ anchors make the pattern match only when it spans the
			// whole text.
			boolean  found = matcher.find();
			if (!found)
				return Messages.PreferencesDialog_3;
			// A null result tells the InputDialog that the text is acceptable.
			return null;
		}
	}
	
	/**
	 * Writes widget values into the preference store; each key is compared first and set only when
	 * it differs, so pressing OK or Apply with nothing changed rewrites only TIMEOUT and the
	 * values set by changePreferencesBaudrate. Called from okPressed and from the OK and Apply
	 * listeners.
	 */
	private void accept() {
		IPreferenceStore ps = Activator.getDefault().getPreferenceStore();
		// The password text is stored whatever the save check box says; only fillPreferences
		// consults SAVE_PASSWORD, to decide whether to show the stored text.
		if (ps.getBoolean("SAVE_PASSWORD") != btnSavePassword.getSelection())
			ps.setValue("SAVE_PASSWORD", btnSavePassword.getSelection());
		if (!ps.getString("PASSWORD").equals(textPassword.getText()))
			ps.setValue("PASSWORD", textPassword.getText());
		if (ps.getBoolean("SAVE_CSD-PASSWORD") != btnCSDSavePassword.getSelection())
			ps.setValue("SAVE_CSD-PASSWORD", btnCSDSavePassword.getSelection());
		if (!ps.getString("CSD-PASSWORD").equals(textCSDPassword.getText()))
			ps.setValue("CSD-PASSWORD", textCSDPassword.getText());
		if (ps.getBoolean("SAVE_SMS-PASSWORD") != btnSMSSavePassword.getSelection())
			ps.setValue("SAVE_SMS-PASSWORD", btnSMSSavePassword.getSelection());
		if (!ps.getString("SMS-PASSWORD").equals(textSMSPassword.getText()))
			ps.setValue("SMS-PASSWORD", textSMSPassword.getText());

		// Both timeouts are stored before the connection is handled because the TCP and CSD
		// branches below copy TIMEOUT from these freshly written keys.
		if (!textTcpTimeout.getText().equals(ps.getString("TCP_TIMEOUT")))
				ps.setValue("TCP_TIMEOUT", textTcpTimeout.getText());
		if (!textCSDTimeOut.getText().equals(ps.getString("CSD_TIMEOUT")))
			ps.setValue("CSD_TIMEOUT", textCSDTimeOut.getText());
		
		// the chosen connection kind also decides the timeout in use
		String connection = new String("");
		if (btnRadioButton1.getSelection()) {
			connection = "serial_local";
			ps.setValue("TIMEOUT", "2000");
		} else if (btnRadioButton2.getSelection()) {
			connection = "m2m24_client";
			// Copies the TCP timeout just stored, so a text of "5000" in textTcpTimeout makes
			// TIMEOUT "5000"; the local serial and server kinds use the fixed values 2000 and
			// 10000 instead.
			ps.setValue("TIMEOUT", ps.getString("TCP_TIMEOUT"));
		} else if (btnRadioButton3.getSelection()) {
			connection = "m2m24_server";
			ps.setValue("TIMEOUT", "10000");
		}
		else if (btnRadioButton4.getSelection()) {
			connection = "serial_csd";
			ps.setValue("TIMEOUT", ps.getString("CSD_TIMEOUT"));
		}
		if (!connection.equals(ps.getString("CONNECTION")))
			ps.setValue("CONNECTION", connection);
		
		// A read-only combo reports -1 when nothing is selected, for example when the stored port
		// matched no listed item; the stored PORT is then kept.
		int index = comboSerialPortNames.getSelectionIndex();
		if (index != -1) {
			String val = comboSerialPortNames.getItem(index);
			if (!val.equals(ps.getString("PORT")))
				ps.setValue("PORT", val);
		}
		// modifyConnectionType clears this check box whenever it hides it, so for USB and RS-485
		// CTS_CONTROL is stored as false.
		if (btnSerialCTS.getSelection() != ps.getBoolean("CTS_CONTROL"))
			ps.setValue("CTS_CONTROL", btnSerialCTS.getSelection());
		if (!textTcpHost.getText().equals(ps.getString("TCP_HOST")))
			ps.setValue("TCP_HOST", textTcpHost.getText());
		if (!textTcpPort.getText().equals(ps.getString("TCP_PORT")))
			ps.setValue("TCP_PORT", textTcpPort.getText());
		if (!textTcpLogin.getText().equals(ps.getString("TCP_LOGIN")))
			ps.setValue("TCP_LOGIN", textTcpLogin.getText());
		if (!textTcpPassword.getText().equals(ps.getString("TCP_PASSWORD")))
			ps.setValue("TCP_PASSWORD", textTcpPassword.getText());
		if (!textLocalPort.getText().equals(ps.getString("INPUT_PORT")))
			ps.setValue("INPUT_PORT", textLocalPort.getText());
		
		index = comboCSDPortNames.getSelectionIndex();
		if (index != -1) {
			String val = comboCSDPortNames.getItem(index);
			if (!val.equals(ps.getString("CSD_PORT")))
				ps.setValue("CSD_PORT", val);
		}
		index = comboCSDBaudrate.getSelectionIndex();
		if (index != -1) {
			String val = comboCSDBaudrate.getItem(index);
			if (!val.equals(ps.getString("CSD_BAUDRATE")))
				ps.setValue("CSD_BAUDRATE", val);
		}
		index = comboSMSPortNames.getSelectionIndex();
		if (index != -1) {
			String val = comboSMSPortNames.getItem(index);
			if (!val.equals(ps.getString("SMS_PORT")))
				ps.setValue("SMS_PORT", val);
		}
		index = comboSMSBaudrate.getSelectionIndex();
		if (index != -1) {
			String val = comboSMSBaudrate.getItem(index);
			if (!val.equals(ps.getString("SMS_BAUDRATE")))
				ps.setValue("SMS_BAUDRATE", val);
		}

		
		if (ps.getBoolean("CSD_CTS_CONTROL") != btnCSDCTS.getSelection())
			ps.setValue("CSD_CTS_CONTROL", btnCSDCTS.getSelection());
		
		if (ps.getBoolean("SMS_CTS_CONTROL") != btnSMSCTS.getSelection())
			ps.setValue("SMS_CTS_CONTROL", btnSMSCTS.getSelection());

		// CONNECTION-TYPE has to be stored before changePreferencesBaudrate runs, because that
		// method reads the type back from the store rather than from the combo.
		index = comboConnectionType.getSelectionIndex();
		if (index != -1) {
			String val = comboConnectionType.getItem(index);
			if (!val.equals(ps.getString("CONNECTION-TYPE")))
				ps.setValue("CONNECTION-TYPE", val);
			// Runs whenever a type is selected, even an unchanged one, so RS-485 and BAUDRATE are
			// realigned with the type on every accept.
			changePreferencesBaudrate();
		}
		
		if (ps.getBoolean("CSD-RS-485") != btnCSDRS485.getSelection())
			ps.setValue("CSD-RS-485", btnCSDRS485.getSelection());
		if (!ps.getString("CSD_TELEPHONE-NUMBER").equals(textCSDTelNumber.getText()))
			ps.setValue("CSD_TELEPHONE-NUMBER", textCSDTelNumber.getText());
		
		if (ps.getBoolean("SMS-RS-485") != btnSMSRS485.getSelection())
			ps.setValue("SMS-RS-485", btnSMSRS485.getSelection());
		if (!ps.getString("SMS_TELEPHONE-NUMBER").equals(textSMSTelNumber.getText()))
			ps.setValue("SMS_TELEPHONE-NUMBER", textSMSTelNumber.getText());

		// The self-update check boxes are stored on every accept.
		if (ps.getBoolean("SELF_UPDATE") != btnSelfUpdate.getSelection())
			ps.setValue("SELF_UPDATE", btnSelfUpdate.getSelection());
		if (ps.getBoolean("AUTO_UPDATE") != btnAutoInstall.getSelection())
			ps.setValue("AUTO_UPDATE", btnAutoInstall.getSelection());
	}
	
	/**
	 * Derives RS-485 and BAUDRATE from the stored CONNECTION-TYPE: USB gives false and "115200",
	 * RS-232 gives false and "9600", RS-485 gives true and "9600". Any other string, including an
	 * empty one, leaves both keys untouched. Being static, it can run without a dialog as long as
	 * the Activator is available.
	 */
	public static void changePreferencesBaudrate() {
		IPreferenceStore ps = Activator.getDefault().getPreferenceStore();
		String conType = ps.getString("CONNECTION-TYPE");
		if (conType.equals("USB")) {
			if (ps.getBoolean("RS-485"))
				ps.setValue("RS-485", false);
			String strBaudrate = "115200";
			if (!strBaudrate.equals(ps.getString("BAUDRATE")))
				ps.setValue("BAUDRATE", strBaudrate);
		} else if (conType.equals("RS-232")) {
			if (ps.getBoolean("RS-485"))
				ps.setValue("RS-485", false);
			String strBaudrate = "9600";
			if (!strBaudrate.equals(ps.getString("BAUDRATE")))
				ps.setValue("BAUDRATE", strBaudrate);
		} else if (conType.equals("RS-485")) {
			if (!ps.getBoolean("RS-485"))
				ps.setValue("RS-485", true);
			String strBaudrate = "9600";
			if (!strBaudrate.equals(ps.getString("BAUDRATE")))
				ps.setValue("BAUDRATE", strBaudrate);
		}
	}
	
	
	/**
	 * Copies stored preferences into the widgets; it touches widgets from every page, so
	 * createDialogArea calls it only after all pages exist.
	 */
	private void fillPreferences() {
		IPreferenceStore ps = Activator.getDefault().getPreferenceStore();
		// A stored password appears only when its save flag is set; otherwise the field starts
		// empty. The same rule is repeated below for the CSD and SMS passwords.
		boolean savePasword = ps.getBoolean("SAVE_PASSWORD");
		if (savePasword)
			textPassword.setText(ps.getString("PASSWORD"));
		else
			textPassword.setText("");
		btnSavePassword.setSelection(savePasword);
		
		savePasword = ps.getBoolean("SAVE_CSD-PASSWORD");
		if (savePasword)
			textCSDPassword.setText(ps.getString("CSD-PASSWORD"));
		else
			textCSDPassword.setText("");
		btnCSDSavePassword.setSelection(savePasword);
		
		savePasword = ps.getBoolean("SAVE_SMS-PASSWORD");
		if (savePasword)
			textSMSPassword.setText(ps.getString("SMS-PASSWORD"));
		else
			textSMSPassword.setText("");
		btnSMSSavePassword.setSelection(savePasword);
		
		// Maps the stored CONNECTION to a tree icon and a radio button; an unknown or empty value
		// selects no radio button and leaves all four icons offline.
		String connection = ps.getString("CONNECTION");
		if (connection.equals("serial_local")) {
			selectTreeItem(trtmLocal);
			btnRadioButton1.setSelection(true);
		} else if (connection.equals("m2m24_client")) {
			selectTreeItem(trtmTcpServer);
			btnRadioButton2.setSelection(true);
		} else if (connection.equals("m2m24_server")) {
			btnRadioButton3.setSelection(true);
			selectTreeItem(trtmLocalServer);
		} else if (connection.equals("serial_transparent")) {
			selectTreeItem(trtmLocalServer);
			btnRadioButton3.setSelection(true);
		} else if (connection.equals("serial_csd")) {
			selectTreeItem(trtmCSD);
			btnRadioButton4.setSelection(true);
		}
		// The local port label and field are enabled on every load, whatever the connection kind.
		setEnabledLocalServer(true);
		
		
		String port = ps.getString("PORT");
		// Linear search for the stored port; when no item matches, the combo keeps its current
		// selection, here none, and accept later keeps the stored value.
		int selectionIndex = 0;
		for (String item : comboSerialPortNames.getItems()) {
			if (item.equals(port)) {
				comboSerialPortNames.select(selectionIndex);
				break;
			}
			++selectionIndex;
		}

		// When the stored type matches no item, the combo keeps the USB selection made in
		// createDialogArea.
		port = ps.getString("CONNECTION-TYPE");
		selectionIndex = 0;
		for (String item : comboConnectionType.getItems()) {
			if (item.equals(port)) {
				comboConnectionType.select(selectionIndex);
				break;
			}
			++selectionIndex;
		}
		btnSerialCTS.setSelection(ps.getBoolean("CTS_CONTROL"));
		textTcpHost.setText(ps.getString("TCP_HOST"));
		textTcpPort.setText(ps.getString("TCP_PORT"));
		textTcpLogin.setText(ps.getString("TCP_LOGIN"));
		textTcpPassword.setText(ps.getString("TCP_PASSWORD"));
		// IPreferenceStore returns an empty string for a missing string key, so unset keys leave
		// these text fields empty.
		textTcpTimeout.setText(ps.getString("TCP_TIMEOUT"));
		textLocalPort.setText(ps.getString("INPUT_PORT"));
		
		port = ps.getString("CSD_PORT");
		selectionIndex = 0;
		for (String item : comboCSDPortNames.getItems()) {
			if (item.equals(port)) {
				comboCSDPortNames.select(selectionIndex);
				break;
			}
			++selectionIndex;
		}
		
		port = ps.getString("SMS_PORT");
		selectionIndex = 0;
		for (String item : comboSMSPortNames.getItems()) {
			if (item.equals(port)) {
				comboSMSPortNames.select(selectionIndex);
				break;
			}
			++selectionIndex;
		}
		
		port = ps.getString("CSD_BAUDRATE");
		selectionIndex = 0;
		for (String item : comboCSDBaudrate.getItems()) {
			if (item.equals(port)) {
				comboCSDBaudrate.select(selectionIndex);
				break;
			}
			++selectionIndex;
		}
		
		port = ps.getString("SMS_BAUDRATE");
		selectionIndex = 0;
		for (String item : comboSMSBaudrate.getItems()) {
			if (item.equals(port)) {
				comboSMSBaudrate.select(selectionIndex);
				break;
			}
			++selectionIndex;
		}
		
		btnCSDCTS.setSelection(ps.getBoolean("CSD_CTS_CONTROL"));
		btnCSDRS485.setSelection(ps.getBoolean("CSD-RS-485"));
		textCSDTimeOut.setText(ps.getString("CSD_TIMEOUT"));
		textCSDTelNumber.setText(ps.getString("CSD_TELEPHONE-NUMBER"));
		
		btnSMSCTS.setSelection(ps.getBoolean("SMS_CTS_CONTROL"));
		btnSMSRS485.setSelection(ps.getBoolean("SMS-RS-485"));
		textSMSTelNumber.setText(ps.getString("SMS_TELEPHONE-NUMBER"));
		
		btnSelfUpdate.setSelection(ps.getBoolean("SELF_UPDATE"));
		btnAutoInstall.setSelection(ps.getBoolean("AUTO_UPDATE"));
	}
	
	/**
	 * Gives the chosen item its own icon and the three other child items offlineImage; any other
	 * item, such as trtmSecurity, changes nothing.
	 */
	private void selectTreeItem(TreeItem selectedItem) {
		if (selectedItem == trtmLocal) {
			selectedItem.setImage(serialImage);
			trtmTcpServer.setImage(offlineImage);
			trtmLocalServer.setImage(offlineImage);
			trtmCSD.setImage(offlineImage);
		} else if (selectedItem == trtmTcpServer) {
			selectedItem.setImage(tcpImage);
			trtmLocal.setImage(offlineImage);
			trtmLocalServer.setImage(offlineImage);
			trtmCSD.setImage(offlineImage);
		} else if (selectedItem == trtmLocalServer) {
			selectedItem.setImage(localImage);
			trtmLocal.setImage(offlineImage);
			trtmTcpServer.setImage(offlineImage);
			trtmCSD.setImage(offlineImage);
		} else if (selectedItem == trtmCSD) {
			selectedItem.setImage(csdImage);
			trtmLocal.setImage(offlineImage);
			trtmTcpServer.setImage(offlineImage);
			trtmLocalServer.setImage(offlineImage);
		}
	}
	
	/**
	 * Index 0 to 3 matches radio buttons 1 to 4 and lights the corresponding tree item; 4 and any
	 * other index set all four items to offline.
	 */
	private void selectImage(int index) {
		switch (index) {
		case 0:
			trtmLocal.setImage(serialImage);
			trtmTcpServer.setImage(offlineImage);
			trtmLocalServer.setImage(offlineImage);
			trtmCSD.setImage(offlineImage);
			break;
		case 1:
			trtmLocal.setImage(offlineImage);
			trtmTcpServer.setImage(tcpImage);
			trtmLocalServer.setImage(offlineImage);
			trtmCSD.setImage(offlineImage);
			break;
		case 2:
			trtmLocal.setImage(offlineImage);
			trtmTcpServer.setImage(offlineImage);
			trtmLocalServer.setImage(localImage);
			trtmCSD.setImage(offlineImage);
			break;
		case 3:
			trtmLocal.setImage(offlineImage);
			trtmTcpServer.setImage(offlineImage);
			trtmLocalServer.setImage(offlineImage);
			trtmCSD.setImage(csdImage);
			break;
		case 4:
			trtmLocal.setImage(offlineImage);
			trtmTcpServer.setImage(offlineImage);
			trtmLocalServer.setImage(offlineImage);
			trtmCSD.setImage(offlineImage);
			break;
		default:
			trtmLocal.setImage(offlineImage);
			trtmTcpServer.setImage(offlineImage);
			trtmLocalServer.setImage(offlineImage);
			trtmCSD.setImage(offlineImage);
			break;
		}
	}
	
	/**
	 * Only the first selected item counts; trtmSecurity shows the connection-type page, and each
	 * child item shows its own settings page.
	 */
	private void processSelection() {
		TreeItem[] selectedItems = tree.getSelection();
		if (selectedItems.length > 0) {
			TreeItem selectedItem = selectedItems[0];
			if (selectedItem == trtmSecurity) {
				layout.topControl = compositeConnectionType;
				contentPanel.layout();
			} else if (selectedItem == trtmLocal) {
				layout.topControl = compositeSerialPort;
				contentPanel.layout();
			} else if (selectedItem == trtmTcpServer) {
				layout.topControl = compositeTcpServer;
				contentPanel.layout();
			} else if (selectedItem == trtmLocalServer) {
				layout.topControl = compositeLocalServer;
				contentPanel.layout();
			} else if (selectedItem == trtmCSD) {
				layout.topControl = compositeCSD;
				contentPanel.layout();
			}
		}
	}
	
	/**
	 * Enables or disables the local port label and text together.
	 */
	private void setEnabledLocalServer(boolean enabled) {
		textLocalPort.setEnabled(enabled);
		labelLocalPort.setEnabled(enabled);
	}
	
	/**
	 * Converts the repository URIs known to the P2 agent into strings in the order P2Util returns
	 * them; the repository list is reset from this array after each add or delete.
	 */
	protected String[] getPaths() {
		URI[] uris = P2Util.getKnownRepositories(P2Util.getAgent());
		String[] rawUri = new String[uris.length];
		int index = 0;
		for (URI uri : uris) {
			rawUri[index] = uri.toString();
			++index;
		}
		return rawUri;
	}
	
	/**
	 * Adjusts the serial page to the selected type: USB hides the message and hides and clears
	 * CTS, RS-232 shows both, RS-485 shows the message and hides and clears CTS. Called from the
	 * combo's listener and once after fillPreferences.
	 */
	private void modifyConnectionType() {
		int index = comboConnectionType.getSelectionIndex();
		if (index != -1) {
			String val = comboConnectionType.getItem(index);
			if (val.equals("USB")) {
				if (lblMessage.getVisible())
					lblMessage.setVisible(false);
				if (btnSerialCTS.getVisible())
					btnSerialCTS.setVisible(false);
				// Clearing matters because accept stores the check box state even when it is
				// hidden.
				if (btnSerialCTS.getSelection())
					btnSerialCTS.setSelection(false);
			} else if (val.equals("RS-232")) {
				if (!lblMessage.getVisible())
					lblMessage.setVisible(true);
				if (!btnSerialCTS.getVisible())
					btnSerialCTS.setVisible(true);
			} else if (val.equals("RS-485")) {
				if (!lblMessage.getVisible())
					lblMessage.setVisible(true);
				if (btnSerialCTS.getVisible())
					btnSerialCTS.setVisible(false);
				if (btnSerialCTS.getSelection())
					btnSerialCTS.setSelection(false);
			}
		}
	}
	/**
	 * Create contents of the dialog.
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// The icons are loaded first because the tree items created below, and later
		// selectTreeItem, use them.
		offlineImage = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/network-status-offline.png"); //$NON-NLS-1$ //$NON-NLS-2$
		serialImage = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/network-status-busy.png"); //$NON-NLS-1$ //$NON-NLS-2$
		tcpImage = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/network-status-away.png"); //$NON-NLS-1$ //$NON-NLS-2$
		csdImage = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/network-status-blue.png"); //$NON-NLS-1$ //$NON-NLS-2$
		localImage = ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/network-status.png"); //$NON-NLS-1$ //$NON-NLS-2$
		// Shared by the CSD and SMS baud rate combos.
		String[] serialSpeeds = { "600", "1200", "2400", "4800", "9600",
				"19200", "38400", "57600", "115200" };
		ArrayList<String> portNameList = new ArrayList<String>(); 
		for (String oneItem : SerialTransportUtils.getPortList())
			portNameList.add(oneItem);
		// The extra entry goes into the serial and SMS port lists only; the CSD combo gets its own
		// list from a second getPortList call.
		portNameList.add(Messages.PreferencesDialog_2);
		String[] portNames = new String[portNameList.size()];
		portNameList.toArray(portNames);
		
		String[] csdPortNames = SerialTransportUtils.getPortList();
		Composite container = (Composite) super.createDialogArea(parent);
		// Two columns: the settings tree on the left and the stacked pages on the right.
		GridLayout gl_container = new GridLayout(2, false);
		container.setLayout(gl_container);
		
		Group 	groupSettings = new Group(container, SWT.NONE);
		groupSettings.setText(Messages.PreferencesDialog_90);
		groupSettings.setLayout(new GridLayout(1, false));
		GridData gd_groupSettings = new GridData(SWT.LEFT, SWT.FILL, false, true, 1, 1);
		groupSettings.setLayoutData(gd_groupSettings);
		
		tree = new Tree(groupSettings, SWT.BORDER);
		GridData gd_tree = new GridData(SWT.LEFT, SWT.FILL, true, true, 1, 1);
		tree.setLayoutData(gd_tree);
		// Every tree selection is routed to processSelection, which swaps the visible page.
		tree.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				processSelection();
			}
		});
		
		
		// The parent node; its four children each get offlineImage until fillPreferences lights
		// the stored connection.
		trtmSecurity = new TreeItem(tree, SWT.NONE);
		trtmSecurity.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/arrow-circle-double-135.png")); //$NON-NLS-1$ //$NON-NLS-2$
		trtmSecurity.setText(Messages.PreferencesDialog_93);
			trtmLocal = new TreeItem(trtmSecurity, SWT.NONE);
			trtmLocal.setImage(offlineImage);
			trtmLocal.setText(Messages.PreferencesDialog_97);
			trtmLocal.setExpanded(true);
			trtmTcpServer = new TreeItem(trtmSecurity, SWT.NONE);
			trtmTcpServer.setImage(offlineImage);
			trtmTcpServer.setText(Messages.PreferencesDialog_98);
			trtmTcpServer.setExpanded(true);
			trtmLocalServer = new TreeItem(trtmSecurity, SWT.NONE);
			trtmLocalServer.setImage(offlineImage);
			trtmLocalServer.setText(Messages.PreferencesDialog_99);
			trtmLocalServer.setExpanded(true);	
			trtmCSD = new TreeItem(trtmSecurity, SWT.NONE);
			trtmCSD.setImage(offlineImage);
			trtmCSD.setText(Messages.PreferencesDialog_15);
			trtmCSD.setExpanded(true);	
		// The parent is expanded after its children exist so that all four connection items are
		// visible at once.
		trtmSecurity.setExpanded(true);
		
		contentPanel = new Composite(container, SWT.NONE);
		layout = new StackLayout();
		contentPanel.setLayout(layout);
		GridData gd_composite = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		// Height hint only for the panel's preferred size; the fill-and-grab flags let it grow
		// with the dialog.
		gd_composite.heightHint = 113;
		contentPanel.setLayoutData(gd_composite);
		
		compositeConnectionType = new Composite(contentPanel, SWT.NONE);
		GridLayout gl_compositeConnectionType = new GridLayout(1, false);
		gl_compositeConnectionType.marginWidth = 0;
		gl_compositeConnectionType.marginHeight = 0;
		compositeConnectionType.setLayout(gl_compositeConnectionType);
		{
			groupConnection = new Group(compositeConnectionType, SWT.NONE);
			groupConnection.setLayout(new GridLayout(1, false));
			groupConnection.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
			groupConnection.setText(Messages.PreferencesDialog_group_text);
			{
				btnRadioButton1 = new Button(groupConnection, SWT.RADIO);
				// The radio buttons only recolor the tree icons; nothing reaches the store until
				// accept runs.
				btnRadioButton1.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						selectImage(0);
					}
				});
				btnRadioButton1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
				btnRadioButton1.setText(Messages.PreferencesDialog_btnRadioButton_text);
			}
			{
				btnRadioButton2 = new Button(groupConnection, SWT.RADIO);
				btnRadioButton2.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						selectImage(1);
					}
				});
				btnRadioButton2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
				btnRadioButton2.setText(Messages.PreferencesDialog_btnRadioButton_text_1);
			}
			{
				btnRadioButton3 = new Button(groupConnection, SWT.RADIO);
				btnRadioButton3.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						selectImage(2);
					}
				});
				btnRadioButton3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
				btnRadioButton3.setText(Messages.PreferencesDialog_btnRadioButton_text_2);
			}
			{
				btnRadioButton4 = new Button(groupConnection, SWT.RADIO);
				btnRadioButton4.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						selectImage(3);
					}
				});
				btnRadioButton4.setText(Messages.PreferencesDialog_btnRadioButton_text_3);
			}
			{
				// A horizontal separator between the connection choices and the password field.
				label_3 = new Label(groupConnection, SWT.SEPARATOR | SWT.HORIZONTAL);
				label_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
				label_3.setText(""); //$NON-NLS-1$
				formToolkit.adapt(label_3, true, true);
			}
			{
				label = new Label(groupConnection, SWT.NONE);
				label.setText(Messages.PreferencesDialog_label_text);
			}
			{
				textPassword = new Text(groupConnection, SWT.BORDER | SWT.PASSWORD);
				textPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
			{
				btnSavePassword = new Button(groupConnection, SWT.CHECK);
				btnSavePassword.setText(Messages.PreferencesDialog_102);
			}
		}
		// The connection-type page is visible first; processSelection switches pages later.
		layout.topControl = compositeConnectionType;
		compositeSerialPort = new Composite(contentPanel, SWT.NONE);
		GridLayout gl_compositeSerialPort = new GridLayout(1, false);
		gl_compositeSerialPort.marginLeft = 5;
		gl_compositeSerialPort.marginHeight = 0;
		gl_compositeSerialPort.marginWidth = 0;
		compositeSerialPort.setLayout(gl_compositeSerialPort);
		{
			groupSerialPort = new Group(compositeSerialPort, SWT.NONE);
			groupSerialPort.setLayout(new GridLayout(2, false));
			groupSerialPort.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			groupSerialPort.setText(Messages.PreferencesDialog_103);
			{
				Label label = new Label(groupSerialPort, SWT.NONE);
				label.setText(Messages.PreferencesDialog_104);
			}
			{
				comboSerialPortNames = new Combo(groupSerialPort, SWT.READ_ONLY);
				GridData gd_comboSerialPortNames = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
				// Width hint of 60 pixels keeps the port combo narrow inside the two-column group.
				gd_comboSerialPortNames.widthHint = 60;
				comboSerialPortNames.setLayoutData(gd_comboSerialPortNames);
				comboSerialPortNames.setItems(portNames);
			}
			{
				Label label = new Label(groupSerialPort, SWT.NONE);
				label.setText(Messages.PreferencesDialog_105);
			}
			{
				comboConnectionType = new Combo(groupSerialPort, SWT.READ_ONLY);
				comboConnectionType.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						modifyConnectionType();
					}
				});
				comboConnectionType.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
				comboConnectionType.setItems(new String[] { "USB", "RS-232", "RS-485" });
				// USB is preselected so the combo always has a selection; fillPreferences replaces
				// it with the stored type when one matches.
				comboConnectionType.select(0);
			}
			{
				btnSerialCTS = new Button(groupSerialPort, SWT.CHECK);
				btnSerialCTS.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
				btnSerialCTS.setText(Messages.PreferencesDialog_106);
			}
			{
				lblMessage = new Label(groupSerialPort, SWT.NONE);
				lblMessage.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
				lblMessage.setText(Messages.PreferencesDialog_lblMessage_text);
			}
		}
		
		compositeTcpServer = new Composite(contentPanel, SWT.NONE);
		GridLayout gl_compositeTcpServer = new GridLayout(1, false);
		gl_compositeTcpServer.marginLeft = 5;
		gl_compositeTcpServer.marginHeight = 0;
		gl_compositeTcpServer.marginWidth = 0;
		compositeTcpServer.setLayout(gl_compositeTcpServer);
		{
			groupTcpServer = new Group(compositeTcpServer, SWT.NONE);
			groupTcpServer.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			groupTcpServer.setText(Messages.PreferencesDialog_108);
			groupTcpServer.setLayout(new GridLayout(2, false));
			{
				Label label_1 = new Label(groupTcpServer, SWT.NONE);
				label_1.setText(Messages.PreferencesDialog_109);
			}
			{
				textTcpHost = new Text(groupTcpServer, SWT.BORDER);
				textTcpHost.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
			{
				Label lblNewLabel = new Label(groupTcpServer, SWT.NONE);
				lblNewLabel.setText(Messages.PreferencesDialog_110);
			}
			{
				textTcpPort = new Text(groupTcpServer, SWT.BORDER);
				textTcpPort.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
			{
				Label lblNewLabel_1 = new Label(groupTcpServer, SWT.NONE);
				lblNewLabel_1.setText(Messages.PreferencesDialog_111);
			}
			{
				textTcpLogin = new Text(groupTcpServer, SWT.BORDER);
				textTcpLogin.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
			{
				Label lblNewLabel_2 = new Label(groupTcpServer, SWT.NONE);
				lblNewLabel_2.setText(Messages.PreferencesDialog_112);
			}
			{
				textTcpPassword = new Text(groupTcpServer, SWT.BORDER | SWT.PASSWORD);
				textTcpPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
			{
				Label lblNewLabel_4 = new Label(groupTcpServer, SWT.NONE);
				lblNewLabel_4.setText(Messages.PreferencesDialog_114);
			}
			{
				textTcpTimeout = new Text(groupTcpServer, SWT.BORDER);
				textTcpTimeout.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
		}
		
		// Page for the local server: a single port field stored as INPUT_PORT.
		compositeLocalServer = new Composite(contentPanel, SWT.NONE);
		GridLayout gl_compositeLocalServer = new GridLayout(1, false);
		gl_compositeLocalServer.marginWidth = 0;
		compositeLocalServer.setLayout(gl_compositeLocalServer);
		{
			grpLocalTcp = new Group(compositeLocalServer, SWT.NONE);
			grpLocalTcp.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
			grpLocalTcp.setLayout(new GridLayout(2, false));
			grpLocalTcp.setText(Messages.PreferencesDialog_1);
			{
				labelLocalPort = new Label(grpLocalTcp, SWT.NONE);
				labelLocalPort.setText(Messages.PreferencesDialog_116);
			}
			{
				textLocalPort = new Text(grpLocalTcp, SWT.BORDER);
				textLocalPort.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
		}
		
		// CSD page: a password group spanning both columns, then label and control pairs in a
		// two-column grid.
		compositeCSD = new Composite(contentPanel, SWT.NONE);
		GridLayout gl_compositeCSD = new GridLayout(1, false);
		gl_compositeCSD.marginWidth = 0;
		gl_compositeCSD.marginHeight = 0;
		compositeCSD.setLayout(gl_compositeCSD);
		{
			groupConnection_1 = new Group(compositeCSD, SWT.NONE);
			groupConnection_1.setLayout(new GridLayout(2, false));
			groupConnection_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			groupConnection_1.setText(Messages.PreferencesDialog_groupConnection_text);
			{
				group_2 = new Group(groupConnection_1, SWT.NONE);
				group_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
				group_2.setText(Messages.PreferencesDialog_group_2_text_1);
				group_2.setLayout(new GridLayout(1, false));
				{
					textCSDPassword = new Text(group_2, SWT.BORDER | SWT.PASSWORD);
					textCSDPassword.setText(""); //$NON-NLS-1$
					textCSDPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
				}
				{
					btnCSDSavePassword = new Button(group_2, SWT.CHECK);
					btnCSDSavePassword.setText(Messages.PreferencesDialog_btnCheckButton_text_4);
				}
			
			}
			
			
			{
				lblNewLabel_3 = new Label(groupConnection_1, SWT.NONE);
				lblNewLabel_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
				lblNewLabel_3.setText(Messages.PreferencesDialog_lblNewLabel_3_text_1);
			}
			{
				comboCSDPortNames = new Combo(groupConnection_1, SWT.READ_ONLY);
				comboCSDPortNames.setItems(csdPortNames);
				comboCSDPortNames.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
			{
				lblNewLabel_5 = new Label(groupConnection_1, SWT.NONE);
				lblNewLabel_5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
				lblNewLabel_5.setText(Messages.PreferencesDialog_lblNewLabel_5_text);
			}
			{
				comboCSDBaudrate = new Combo(groupConnection_1, SWT.READ_ONLY);
				comboCSDBaudrate.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
				comboCSDBaudrate.setItems(serialSpeeds);
			}
			{
				btnCSDCTS = new Button(groupConnection_1, SWT.CHECK);
				btnCSDCTS.setText(Messages.PreferencesDialog_btnCheckButton_text_1);
			}
			{
				// An empty label fills the second column so that the next check box starts a new
				// row.
				Label label_1 = new Label(groupConnection_1, SWT.NONE);
			}
			{
				btnCSDRS485 = new Button(groupConnection_1, SWT.CHECK);
				btnCSDRS485.setText(Messages.PreferencesDialog_btnCheckButton_1_text_1);
			}
			{
				Label label_2 = new Label(groupConnection_1, SWT.NONE);
			}
			{
				lblNewLabel_6 = new Label(groupConnection_1, SWT.NONE);
				lblNewLabel_6.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
				lblNewLabel_6.setText(Messages.PreferencesDialog_lblNewLabel_6_text);
			}
			{
				textCSDTimeOut = new Text(groupConnection_1, SWT.BORDER);
				textCSDTimeOut.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
			{
				lblNewLabel_7 = new Label(groupConnection_1, SWT.NONE);
				lblNewLabel_7.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				lblNewLabel_7.setText(Messages.PreferencesDialog_lblNewLabel_7_text_1);
			}
			{
				textCSDTelNumber = new Text(groupConnection_1, SWT.BORDER);
				textCSDTelNumber.setText(""); //$NON-NLS-1$
				textCSDTelNumber.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
		
		}
		
		// Page for self-update settings and the P2 repository list.
		compositeSelfUpdate = new Composite(contentPanel, SWT.NONE);
		GridLayout gl_compositeSelfUpdate = new GridLayout(1, false);
		gl_compositeSelfUpdate.marginHeight = 0;
		compositeSelfUpdate.setLayout(gl_compositeSelfUpdate);
		{
			Group group_1 = new Group(compositeSelfUpdate, SWT.NONE);
			group_1.setLayout(new GridLayout(1, false));
			group_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			group_1.setText(Messages.PreferencesDialog_group_1_text);
			{
				btnSelfUpdate = new Button(group_1, SWT.CHECK);
				btnSelfUpdate.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
				btnSelfUpdate.setText(Messages.PreferencesDialog_btnCheckButton_text_2);
			}
			{
				btnAutoInstall = new Button(group_1, SWT.CHECK);
				btnAutoInstall.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
				btnAutoInstall.setText(Messages.PreferencesDialog_btnCheckButton_1_text);
			}
			{
				btnNewButton = new Button(group_1, SWT.NONE);
				GridData gd_btnNewButton = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
				gd_btnNewButton.widthHint = 80;
				btnNewButton.setLayoutData(gd_btnNewButton);
				btnNewButton.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						// Starts an update only when a provisioning agent is available; with no
						// agent the button does nothing.
						IProvisioningAgent agent = P2Util.getAgent();
						if (agent != null) {
							UpdateJob updateJob = new UpdateJob(agent, true);
							updateJob.schedule();
						}							
					}
				});
				btnNewButton.setText(Messages.PreferencesDialog_btnNewButton_text);
			}
			groupRepo = new Group(group_1, SWT.NONE);
			groupRepo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			groupRepo.setText(Messages.PreferencesDialog_group_2_text);
			groupRepo.setLayout(new GridLayout(1, false));
				listViewer = new ListViewer(groupRepo, SWT.BORDER | SWT.V_SCROLL);
				listRepo = listViewer.getList();
				// Filled from the known repositories, with the first one selected when the list is
				// not empty.
				listRepo.setItems(getPaths());
				if (listRepo.getItemCount() > 0)
					listRepo.select(0);
				GridData gd_listRepo = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
				gd_listRepo.heightHint = 45;
				listRepo.setLayoutData(gd_listRepo);
				
				compositeButtons = new Composite(groupRepo, SWT.NONE);
				compositeButtons.setLayout(new GridLayout(2, false));
				GridData gd_compositeButtons = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
				compositeButtons.setLayoutData(gd_compositeButtons);
				compositeButtons.setSize(71, 36);
				{
					btnAdd = new Button(compositeButtons, SWT.NONE);
					btnAdd.setText(""); //$NON-NLS-1$
					btnAdd.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/folder--plus.png")); //$NON-NLS-1$ //$NON-NLS-2$
					btnAdd.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(final SelectionEvent e) {
							// The dialog proposes an example address and validates input with
							// RepoValidator, so only matching text can be confirmed.
							final InputDialog dlg = new InputDialog(
									Display.getCurrent().getActiveShell(), Messages.PreferencesDialog_5,
									Messages.PreferencesDialog_6, "http://updates.example:80/configtool/", //$NON-NLS-1$
									new RepoValidator());
							if (dlg.open() == Window.OK) {
								final String path = dlg.getValue();
								final IProvisioningAgent agent = P2Util.getAgent();
								// After adding, the list is rebuilt from P2 rather than by
								// appending, so it shows exactly what the agent knows.
								P2Util.addRepository(agent, path);
								listRepo.setItems(getPaths());
								String[] repoItems = listRepo.getItems();
								int index = 0;
								boolean selected = false;
								// Selects the new entry when an item equals the typed path;
								// otherwise the first item is selected.
								for (String item : repoItems) {
									if (item.equals(path)) {
										listRepo.select(index);
										selected = true;
										break;
									}
									++index;
								}
								if (!selected && repoItems.length > 0)
									listRepo.select(0);
							}
						}
					});
				}
				{
					btnDelete = new Button(compositeButtons, SWT.NONE);
					btnDelete.setText(""); //$NON-NLS-1$
					btnDelete.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", "icons/folder--minus.png")); //$NON-NLS-1$ //$NON-NLS-2$
					btnDelete.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(final SelectionEvent e) {
							// Removes the selected repository from P2 and rebuilds the list;
							// nothing happens when no item is selected.
							final int idx = listRepo.getSelectionIndex();
							if (idx != -1) {
								final String uri = listRepo.getItem(idx);
								final IProvisioningAgent agent = P2Util.getAgent();
								P2Util.delRepository(agent, uri);
								listRepo.setItems(getPaths());
								// The new selection depends on the removed index: removing item 3
								// selects item 2, while removing item 0 or 1 selects item 0; an
								// empty list leaves nothing selected.
								if (listRepo.getItemCount() > 0)
									if (idx > 1)
										listRepo.select(idx - 1);
									else
										listRepo.select(0);
							}
						}
					});
				}
		}
		
		// SMS page, laid out like the CSD page with its own password group, port, baud rate and
		// telephone number.
		compositeSMS = new Composite(contentPanel, SWT.NONE);
		GridLayout gl_compositeSMS = new GridLayout(1, false);
		gl_compositeSMS.marginWidth = 0;
		gl_compositeSMS.marginHeight = 0;
		compositeSMS.setLayout(gl_compositeSMS);
		{
			group_3 = new Group(compositeSMS, SWT.NONE);
			group_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			group_3.setText(Messages.PreferencesDialog_group_3_text);
			GridLayout gl_group_3 = new GridLayout(2, false);
			group_3.setLayout(gl_group_3);
			{
				group_4 = new Group(group_3, SWT.NONE);
				group_4.setText(Messages.PreferencesDialog_group_4_text_1);
				group_4.setLayout(new GridLayout(1, false));
				group_4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
				// The form toolkit draws borders for the SMS group and its two combos.
				formToolkit.paintBordersFor(group_4);
				{
					textSMSPassword = new Text(group_4, SWT.BORDER | SWT.PASSWORD);
					textSMSPassword.setText(""); //$NON-NLS-1$
					textSMSPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
				}
				{
					btnSMSSavePassword = new Button(group_4, SWT.CHECK);
					btnSMSSavePassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
					btnSMSSavePassword.setText(Messages.PreferencesDialog_btnCheckButton_text_3);
				}
			}
			{
				lblNewLabel_8 = new Label(group_3, SWT.NONE);
				lblNewLabel_8.setText(Messages.PreferencesDialog_lblNewLabel_8_text);
			}
			{
				comboSMSPortNames = new Combo(group_3, SWT.READ_ONLY);
				comboSMSPortNames.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
				formToolkit.paintBordersFor(comboSMSPortNames);
				comboSMSPortNames.setItems(portNames);
			}
			{
				lblNewLabel_9 = new Label(group_3, SWT.NONE);
				lblNewLabel_9.setText(Messages.PreferencesDialog_lblNewLabel_9_text);
			}
			{
				comboSMSBaudrate = new Combo(group_3, SWT.READ_ONLY);
				comboSMSBaudrate.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
				formToolkit.paintBordersFor(comboSMSBaudrate);
				comboSMSBaudrate.setItems(serialSpeeds);
			}
			{
				btnSMSCTS = new Button(group_3, SWT.CHECK);
				btnSMSCTS.setText(Messages.PreferencesDialog_btnCheckButton_text_5);
			}
			{
				Label label_4 = new Label(group_3, SWT.NONE);
			}
			{
				btnSMSRS485 = new Button(group_3, SWT.CHECK);
				btnSMSRS485.setText(Messages.PreferencesDialog_btnCheckButton_1_text_2);
			}
			{
				Label label_5 = new Label(group_3, SWT.NONE);
			}
			{
				lblWrx = new Label(group_3, SWT.NONE);
				lblWrx.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				lblWrx.setText(Messages.PreferencesDialog_lblWrx_text);
			}
			{
				textSMSTelNumber = new Text(group_3, SWT.BORDER);
				textSMSTelNumber.setText(""); //$NON-NLS-1$
				textSMSTelNumber.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			}
		}
		
		// Once every page exists, the panel is laid out, the stored values are loaded, and the
		// serial page is adjusted to the loaded connection type, in that order.
		contentPanel.layout();
		fillPreferences();
		// Runs after fillPreferences so that the CTS and message visibility matches the stored
		// type and not the default USB selection.
		modifyConnectionType();
		return container;
	}

	@Override
	protected void okPressed() {
		// Stores the values before the base class closes the dialog with the OK return code.
		accept();
		super.okPressed();
	}

	@Override
	public boolean close() {
		// The toolkit is disposed after the shell is closed, so the widgets it adapted are already
		// gone.
		boolean closed = super.close();
		formToolkit.dispose();
		return closed;
	}
	
	/**
	 * Create contents of the button bar.
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button; okPressed calls accept and then closes the dialog.
		Button button_ok = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		button_ok.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		// A mouse release on OK also runs accept, so one click stores the values more than once;
		// since accept compares before most writes, the repeated run stores the same values.
		button_ok.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				accept();
			}
		});
		// CLIENT_ID is neither OK nor cancel, so the base dialog stays open when Apply is pressed;
		// the selection and mouseUp listeners both call accept.
		Button button_apply = createButton(parent, IDialogConstants.CLIENT_ID, Messages.PreferencesDialog_0, false);
		button_apply.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				accept();
			}
		});
		button_apply.setText(Messages.PreferencesDialog_button_apply_text);
		button_apply.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				accept();
			}
		});
		// Cancel closes without calling accept, so changes since the last Apply are not stored.
		Button button_cancel = createButton(parent, IDialogConstants.CANCEL_ID, Messages.PreferencesDialog_124, false);
		button_cancel.setText(Messages.PreferencesDialog_button_1_text_2);
	}

	@Override
	protected void configureShell(Shell shell) {
		// The minimum size is set before the base class configures the shell, and the title after
		// it.
		shell.setMinimumSize(new Point(500, 300));
		super.configureShell(shell);
		shell.setText(Messages.PreferencesDialog_125);
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		// A fixed initial size in pixels, used whatever the size computed for the contents.
		return new Point(878, 514);
	}
}
