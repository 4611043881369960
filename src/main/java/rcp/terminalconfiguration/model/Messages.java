/*
 * Holds translated UI strings as static fields that Eclipse NLS fills in from a properties bundle
 * when the class is first initialized. The static initializer passes the bundle name and this
 * class to NLS.initializeMessages. That call matches each public static String field to the
 * properties key of the same name, so callers read a text such as Messages.ModelFactory_0
 * directly, without any lookup call.
 */
package rcp.terminalconfiguration.model;

import org.eclipse.osgi.util.NLS;

/**
 * Message class
 * 
 *
 */
public class Messages extends NLS {

	/**
	 * A dotted bundle name: NLS turns the dots into path separators and looks for
	 * messages.properties in this package. For the default locale it first tries the
	 * locale-suffixed variants of that file.
	 */
	private static final String BUNDLE_NAME = "rcp.terminalconfiguration.model.messages";

	/**
	 * The constructor is private and empty because the class only carries static fields, which NLS
	 * sets by reflection without any instance.
	 */
	private Messages()
	{}

	/**
	 * Each field stays public static and non-final because NLS assigns it by reflection during
	 * class initialization, and it skips a final field. The field name is the exact properties
	 * key, so renaming a field here requires renaming its key in every messages file.
	 */
	public static String ModelFactory_0;

	public static String ModelFactory_1;

	/**
	 * The fields are in string sort order, so ModelFactory_10 and ModelFactory_100 come before
	 * ModelFactory_11. Lookup goes by name, so the order has no effect on which text a field
	 * receives.
	 */
	public static String ModelFactory_10;

	public static String ModelFactory_100;

	public static String ModelFactory_101;

	public static String ModelFactory_102;

	public static String ModelFactory_103;

	public static String ModelFactory_104;

	public static String ModelFactory_105;

	public static String ModelFactory_106;

	public static String ModelFactory_107;

	public static String ModelFactory_108;

	public static String ModelFactory_109;

	public static String ModelFactory_11;

	public static String ModelFactory_110;

	public static String ModelFactory_111;

	public static String ModelFactory_112;

	public static String ModelFactory_113;

	public static String ModelFactory_114;

	public static String ModelFactory_115;

	public static String ModelFactory_116;

	public static String ModelFactory_117;

	public static String ModelFactory_118;

	public static String ModelFactory_119;

	public static String ModelFactory_12;
	
	public static String ModelFactory_120;
	
	public static String ModelFactory_121;

	public static String ModelFactory_122;

	public static String ModelFactory_123;

	public static String ModelFactory_124;

	public static String ModelFactory_125;

	public static String ModelFactory_126;

	public static String ModelFactory_127;

	public static String ModelFactory_128;

	public static String ModelFactory_129;

	public static String ModelFactory_13;

	public static String ModelFactory_130;

	public static String ModelFactory_131;

	public static String ModelFactory_14;

	public static String ModelFactory_15;

	public static String ModelFactory_16;

	public static String ModelFactory_17;

	public static String ModelFactory_18;

	public static String ModelFactory_19;

	public static String ModelFactory_2;

	public static String ModelFactory_20;

	public static String ModelFactory_21;

	public static String ModelFactory_22;

	public static String ModelFactory_23;

	public static String ModelFactory_24;

	public static String ModelFactory_25;

	public static String ModelFactory_26;

	public static String ModelFactory_27;

	public static String ModelFactory_28;

	public static String ModelFactory_29;

	public static String ModelFactory_3;

	public static String ModelFactory_30;

	public static String ModelFactory_31;

	public static String ModelFactory_32;

	public static String ModelFactory_33;

	public static String ModelFactory_34;

	public static String ModelFactory_35;

	public static String ModelFactory_36;

	public static String ModelFactory_37;

	public static String ModelFactory_38;

	public static String ModelFactory_39;

	public static String ModelFactory_4;

	public static String ModelFactory_40;

	public static String ModelFactory_41;

	public static String ModelFactory_42;

	public static String ModelFactory_43;

	public static String ModelFactory_44;

	public static String ModelFactory_45;

	public static String ModelFactory_46;

	public static String ModelFactory_47;

	public static String ModelFactory_48;

	public static String ModelFactory_49;

	public static String ModelFactory_5;

	public static String ModelFactory_50;

	public static String ModelFactory_51;

	public static String ModelFactory_52;

	public static String ModelFactory_53;

	public static String ModelFactory_54;

	public static String ModelFactory_55;

	public static String ModelFactory_56;

	public static String ModelFactory_57;

	public static String ModelFactory_58;

	public static String ModelFactory_59;

	public static String ModelFactory_6;

	public static String ModelFactory_60;

	public static String ModelFactory_61;

	public static String ModelFactory_62;

	public static String ModelFactory_63;

	public static String ModelFactory_64;

	public static String ModelFactory_65;

	public static String ModelFactory_66;

	public static String ModelFactory_67;

	public static String ModelFactory_68;

	public static String ModelFactory_69;

	public static String ModelFactory_7;

	public static String ModelFactory_70;

	public static String ModelFactory_71;

	public static String ModelFactory_72;

	public static String ModelFactory_73;

	public static String ModelFactory_74;

	public static String ModelFactory_75;

	public static String ModelFactory_76;

	public static String ModelFactory_77;

	public static String ModelFactory_78;

	public static String ModelFactory_79;

	public static String ModelFactory_8;
	
	public static String ModelFactory_80;

	public static String ModelFactory_81;

	public static String ModelFactory_82;

	public static String ModelFactory_83;

	public static String ModelFactory_84;

	public static String ModelFactory_85;

	public static String ModelFactory_86;

	public static String ModelFactory_87;

	public static String ModelFactory_88;

	public static String ModelFactory_89;

	public static String ModelFactory_9;

	public static String ModelFactory_90;

	public static String ModelFactory_91;

	public static String ModelFactory_92;

	public static String ModelFactory_93;

	public static String ModelFactory_94;

	public static String ModelFactory_95;

	public static String ModelFactory_96;

	public static String ModelFactory_97;

	public static String ModelFactory_98;

	public static String ModelFactory_99;

	/**
	 * The ModelFactory keys above cover every index from 0 to 131, while ModelManager has only 0
	 * and 1.
	 */
	public static String ModelManager_0;

	public static String ModelManager_1;

	/**
	 * ServiceFactory_0 to ServiceFactory_9 appear in numeric order, which here matches string
	 * order because each index is a single digit.
	 */
	public static String ServiceFactory_0;

	
	public static String ServiceFactory_1;
	
	public static String ServiceFactory_2;
	
	public static String ServiceFactory_3;
	
	public static String ServiceFactory_4;
	
	public static String ServiceFactory_5;	
	
	public static String ServiceFactory_6;
	
	public static String ServiceFactory_7;
	
	public static String ServiceFactory_8;
	
	/**
	 * NLS ignores a key that has no field here. A field whose key is missing from the bundle gets
	 * a placeholder message instead of null, so a missing entry shows up as odd text on screen
	 * rather than as a NullPointerException.
	 */
	public static String ServiceFactory_9;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	
}
