/*
 * Binds localized strings for the preferences UI through Eclipse NLS. When the class is first
 * loaded, the static block copies each entry of the "messages" properties bundle into the public
 * static String field whose name equals that entry's key. Callers then read the fields directly,
 * such as Messages.DeviceConnectionInitializer_0 used as the default for the PORT preference. The
 * match is by exact name, so a field and its properties key must be renamed together.
 */
package rcp.terminalconfiguration.preferences;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties family in this package; NLS picks the locale-specific variant of
	 * this bundle, so changing the value redirects every field below.
	 */
	private static final String BUNDLE_NAME = "rcp.terminalconfiguration.preferences.messages"; //$NON-NLS-1$
	
	/**
	 * Read by DeviceConnectionInitializer as the PORT default; it is filled before that read
	 * because touching any field triggers the static initializer.
	 */
	public static String DeviceConnectionInitializer_0;

	/**
	 * Each PreferencesDialog_ field is looked up by its exact name as a key; the numeric and
	 * widget-derived suffixes are just key names and carry no ordering.
	 */
	public static String PreferencesDialog_0;
	public static String PreferencesDialog_102;
	public static String PreferencesDialog_103;
	public static String PreferencesDialog_104;
	public static String PreferencesDialog_105;
	public static String PreferencesDialog_106;
	public static String PreferencesDialog_108;
	public static String PreferencesDialog_109;
	public static String PreferencesDialog_110;
	public static String PreferencesDialog_111;
	public static String PreferencesDialog_112;
	public static String PreferencesDialog_114;
	public static String PreferencesDialog_116;
	public static String PreferencesDialog_124;
	public static String PreferencesDialog_125;
	public static String PreferencesDialog_1;
	public static String PreferencesDialog_15;
	public static String PreferencesDialog_2;
	public static String PreferencesDialog_3;
	public static String PreferencesDialog_5;
	public static String PreferencesDialog_6;
	public static String PreferencesDialog_90;
	public static String PreferencesDialog_93;
	public static String PreferencesDialog_97;
	public static String PreferencesDialog_98;
	public static String PreferencesDialog_99;
	public static String PreferencesDialog_button_1_text_2;
	public static String PreferencesDialog_button_apply_text;
	public static String PreferencesDialog_group_text;
	public static String PreferencesDialog_btnRadioButton_text;
	public static String PreferencesDialog_btnRadioButton_text_1;
	public static String PreferencesDialog_btnRadioButton_text_2;
	public static String PreferencesDialog_group_1_text;
	public static String PreferencesDialog_btnCheckButton_text_2;
	public static String PreferencesDialog_btnCheckButton_1_text;
	public static String PreferencesDialog_btnNewButton_text;
	public static String PreferencesDialog_group_2_text;
	public static String PreferencesDialog_lblMessage_text;
	public static String PreferencesDialog_btnRadioButton_text_3;
	public static String PreferencesDialog_groupConnection_text;
	public static String PreferencesDialog_lblNewLabel_3_text_1;
	public static String PreferencesDialog_lblNewLabel_5_text;
	public static String PreferencesDialog_btnCheckButton_text_1;
	public static String PreferencesDialog_btnCheckButton_1_text_1;
	public static String PreferencesDialog_lblNewLabel_6_text;
	public static String PreferencesDialog_lblNewLabel_7_text_1;
	public static String PreferencesDialog_group_2_text_1;
	public static String PreferencesDialog_btnCheckButton_text_4;
	public static String PreferencesDialog_group_3_text;
	public static String PreferencesDialog_group_4_text_1;
	public static String PreferencesDialog_btnCheckButton_text_3;
	public static String PreferencesDialog_lblNewLabel_8_text;
	public static String PreferencesDialog_lblNewLabel_9_text;
	public static String PreferencesDialog_btnCheckButton_text_5;
	public static String PreferencesDialog_btnCheckButton_1_text_2;
	public static String PreferencesDialog_lblWrx_text;
	public static String PreferencesDialog_label_text;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class serves only as a holder of static fields and is never instantiated.
	 */
	private Messages() {}
}
