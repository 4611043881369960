/*
 * Supplies localized text for the controller package through Eclipse NLS. When the class is first
 * used, the static block calls NLS.initializeMessages. That call loads the properties bundle named
 * by BUNDLE_NAME and gives each public static String field the value whose key equals the field
 * name. Callers then read the fields directly, as FirmwareUpdateController does for its log lines.
 */
package rcp.terminalconfiguration.controller;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * The base name resolves to messages.properties and its locale variants in this package, so
	 * moving the class or the file requires changing this value.
	 */
	private static final String BUNDLE_NAME = "rcp.terminalconfiguration.controller.messages"; //$NON-NLS-1$

	/**
	 * Being final and initialized to null, this field is never filled from the bundle and always
	 * reads null.
	 */
	static final String ModelFactory_1 = null;
	/**
	 * Each field name must match a key in the bundle. Renaming a field without renaming its key
	 * leaves it holding NLS's missing-message text instead of the translation.
	 */
	public static String Controller_0;
	public static String Controller_1;
	public static String Controller_10;
	public static String Controller_100;
	public static String Controller_103;
	public static String Controller_11;
	public static String Controller_12;
	public static String Controller_13;
	public static String Controller_14;
	public static String Controller_15;
	public static String Controller_16;
	public static String Controller_17;
	public static String Controller_18;
	public static String Controller_2;
	public static String Controller_20;
	public static String Controller_21;
	public static String Controller_22;
	public static String Controller_23;
	public static String Controller_24;
	public static String Controller_25;
	public static String Controller_26;
	public static String Controller_27;
	public static String Controller_28;
	public static String Controller_29;
	public static String Controller_3;
	public static String Controller_30;
	public static String Controller_31;
	public static String Controller_32;
	public static String Controller_33;
	public static String Controller_34;
	public static String Controller_35;
	public static String Controller_36;
	public static String Controller_37;
	public static String Controller_38;
	public static String Controller_39;
	public static String Controller_4;
	public static String Controller_40;
	public static String Controller_41;
	public static String Controller_42;
	public static String Controller_43;
	public static String Controller_44;
	public static String Controller_45;
	public static String Controller_46;
	public static String Controller_47;
	public static String Controller_48;
	public static String Controller_49;
	public static String Controller_5;
	public static String Controller_50;
	public static String Controller_51;
	public static String Controller_52;
	public static String Controller_53;
	public static String Controller_54;
	public static String Controller_55;
	public static String Controller_56;
	public static String Controller_57;
	public static String Controller_58;
	public static String Controller_59;
	public static String Controller_6;
	public static String Controller_60;
	public static String Controller_61;
	public static String Controller_62;
	public static String Controller_63;
	public static String Controller_65;
	public static String Controller_66;
	public static String Controller_67;
	public static String Controller_68;
	public static String Controller_69;
	public static String Controller_7;
	public static String Controller_70;
	public static String Controller_71;
	public static String Controller_72;
	public static String Controller_73;
	public static String Controller_79;
	public static String Controller_8;
	public static String Controller_83;
	public static String Controller_88;
	public static String Controller_89;
	public static String Controller_9;
	public static String Controller_90;
	public static String Controller_92;
	public static String Controller_93;
	public static String Controller_94;
	public static String Controller_96;
	public static String Controller_97;
	public static String Controller_98;
	/**
	 * These keys hold the log texts of FirmwareUpdateController. Some are followed directly by a
	 * number or offset, so their text has to read well with a value appended.
	 */
	public static String FirmwareUpdateController_0;
	public static String FirmwareUpdateController_1;
	public static String FirmwareUpdateController_2;
	public static String FirmwareUpdateController_3;
	public static String FirmwareUpdateController_7;
	public static String FirmwareUpdateController_8;
	public static String FirmwareUpdateController_9;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor keeps the class a static holder only.
	 */
	private Messages() {
	}

	
}
