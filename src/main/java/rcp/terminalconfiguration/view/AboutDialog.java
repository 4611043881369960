/*
 * A modal JFace About dialog that shows a logo beside read-only contact text. Both the image and
 * the text are chosen by comparing the JVM "user.language" property with "en": an exact match
 * selects the EU pair, any other language selects the RU pair. The layout is two grid columns,
 * with OK and Cancel buttons and a fixed initial size.
 */
package rcp.terminalconfiguration.view;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.ResourceManager;

public class AboutDialog extends Dialog {
	private Label lblNewLabel;
	private StyledText styledText;
	
	/**
	 * Concatenated into both about texts when the dialog is constructed; as a compile-time
	 * constant it is also inlined into any class that references it.
	 */
	public static final String version = "1.18.2 (2023-08-08)";
	/**
	 * Plugin-relative paths resolved against the "rcp.terminalconfiguration" bundle; the EU name
	 * includes a space, so it must match the file exactly.
	 */
	private String logoImageRU = "icons/logo/teleofis_logo3_about.png";
	private String logoImageEU = "icons/logo/ADGT_logo_for DTU software.png";
	
	private String aboutTextRU = "Программа настройки 3G/GPRS терминалов EXAMPLETEL серии WRX\n" + 
								"Версия программы: " + version + "\n" + 
								"\n" + 
								"По вопросам технической поддержки и \n" + 
								"приобретения оборудования обращаться:\n" + 
								"\n" + 
								"Телефон (Москва): +7 (000) 000-00-00\n" +
								"Телефон (Россия):  8 (800) 000-00-00\n" +
								"E-mail: support@vendor.example\n" + 
								"Web: https://vendor.example\n" + 
								"\n" +
								"(с) 2013-2023, АО \"Пример\"";
								
	private String aboutTextEU = "ADM Configuration Tool\n" +
								"\n" +
								"Version: " + version + "\n" +
								"\n" +
								"Phone:  +420 000 000 000\n" +
								"E-mail: info@vendor-eu.example\n" +
								"Web: https://vendor-eu.example";
	
	public AboutDialog(Shell parentShell) {
		super(parentShell);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Read each time the dialog area is built; for example "de" or "ru" both fall through to
		// the RU logo and text.
		String locale = System.getProperty("user.language");
		
		Composite container = (Composite) super.createDialogArea(parent);
		// The cast works because the parent Dialog gives its area a GridLayout; two columns put
		// the logo left and the text right.
		GridLayout gridLayout = (GridLayout) container.getLayout();
		gridLayout.numColumns = 2;
		
		lblNewLabel = new Label(container, SWT.NONE);
		lblNewLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		if (locale.equals("en"))
			lblNewLabel.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", logoImageEU));
		else
			lblNewLabel.setImage(ResourceManager.getPluginImage("rcp.terminalconfiguration", logoImageRU));
		
		styledText = new StyledText(container, SWT.BORDER);
		styledText.setEditable(false);
		if (locale.equals("en"))
			styledText.setText(aboutTextEU);
		else
			styledText.setText(aboutTextRU);
		// The text grabs spare width and height, so resizing grows it while the logo keeps its
		// natural size.
		styledText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		return container;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button; both buttons close the dialog, differing only in return code.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
	
	@Override
	protected Point getInitialSize() {
		// Fixed 900×560 pixels replaces the size JFace would compute from the contents.
		return new Point(900, 560);
	}

}
