/*
 * Supplies the view package's user-visible strings as public static String fields that Eclipse's
 * NLS filled in once from a properties bundle. Loading happens in the static initializer. The
 * first access to any field triggers class initialization, which runs that initializer, so callers
 * read finished values and make no setup call of their own. Each field takes the bundle entry
 * whose key is exactly its own name. Each value is shared by every caller for the life of the
 * class loader.
 */
package rcp.terminalconfiguration.view;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS lets the static initializer hand this class to NLS.initializeMessages, which
 * assigns its fields by reflection. The class has no methods of its own, and every member except
 * the constructor is static.
 */
public class Messages extends NLS {
	/**
	 * NLS reads this dotted name as a resource path, here
	 * rcp/terminalconfiguration/view/messages.properties, resolved through this class's loader. It
	 * also tries locale-specific variants such as messages_de.properties and falls back to the
	 * base file. Moving or renaming the properties file means changing this constant to match.
	 */
	private static final String BUNDLE_NAME = "rcp.terminalconfiguration.view.messages"; //$NON-NLS-1$
	/**
	 * From here on, every field's name is its lookup key. Renaming a field without renaming the
	 * matching entry in the properties file breaks the link, and the field then holds NLS's
	 * missing-message marker instead of the intended text. The fields must stay public, static and
	 * non-final, or NLS cannot assign them.
	 */
	public static String AdminSettingsView_0;
	public static String AdminSettingsView_1;
	/**
	 * The order is plain string sorting, so _10 comes before _2. NLS matches by name and ignores
	 * declaration order, so a new field can go anywhere without changing any value.
	 */
	public static String AdminSettingsView_10;
	public static String AdminSettingsView_11;
	public static String AdminSettingsView_12;
	public static String AdminSettingsView_13;
	public static String AdminSettingsView_14;
	public static String AdminSettingsView_15;
	public static String AdminSettingsView_16;
	public static String AdminSettingsView_17;
	public static String AdminSettingsView_18;
	public static String AdminSettingsView_19;
	public static String AdminSettingsView_2;
	public static String AdminSettingsView_20;
	public static String AdminSettingsView_21;
	public static String AdminSettingsView_22;
	public static String AdminSettingsView_23;
	public static String AdminSettingsView_24;
	public static String AdminSettingsView_25;
	public static String AdminSettingsView_26;
	public static String AdminSettingsView_27;
	public static String AdminSettingsView_28;
	public static String AdminSettingsView_29;
	public static String AdminSettingsView_3;
	public static String AdminSettingsView_30;
	public static String AdminSettingsView_31;
	public static String AdminSettingsView_32;
	public static String AdminSettingsView_33;
	public static String AdminSettingsView_34;
	public static String AdminSettingsView_4;
	/**
	 * The numeric suffix is part of the key, not an index. AdminSettingsView_41 follows _4 here
	 * with no _35 to _40 declared, so counting fields by suffix does not give the number of
	 * strings. No code may step through the keys by number.
	 */
	public static String AdminSettingsView_41;
	public static String AdminSettingsView_5;
	public static String AdminSettingsView_6;
	public static String AdminSettingsView_7;
	public static String AdminSettingsView_8;
	public static String AdminSettingsView_9;
	/**
	 * The AlarmSettingsView_ keys run from _0 to _66 with no number skipped, but they are still
	 * separate named fields. Adding _67 needs a new field here and a new entry in the properties
	 * file, and neither works without the other.
	 */
	public static String AlarmSettingsView_0;
	public static String AlarmSettingsView_1;
	public static String AlarmSettingsView_10;
	public static String AlarmSettingsView_11;
	public static String AlarmSettingsView_12;
	public static String AlarmSettingsView_13;
	public static String AlarmSettingsView_14;
	public static String AlarmSettingsView_15;
	public static String AlarmSettingsView_16;
	public static String AlarmSettingsView_17;
	public static String AlarmSettingsView_18;
	public static String AlarmSettingsView_19;
	public static String AlarmSettingsView_2;
	public static String AlarmSettingsView_20;
	public static String AlarmSettingsView_21;
	public static String AlarmSettingsView_22;
	public static String AlarmSettingsView_23;
	public static String AlarmSettingsView_24;
	public static String AlarmSettingsView_25;
	public static String AlarmSettingsView_26;
	public static String AlarmSettingsView_27;
	public static String AlarmSettingsView_28;
	public static String AlarmSettingsView_29;
	public static String AlarmSettingsView_3;
	public static String AlarmSettingsView_30;
	public static String AlarmSettingsView_31;
	public static String AlarmSettingsView_32;
	public static String AlarmSettingsView_33;
	public static String AlarmSettingsView_34;
	public static String AlarmSettingsView_35;
	public static String AlarmSettingsView_36;
	public static String AlarmSettingsView_37;
	public static String AlarmSettingsView_38;
	public static String AlarmSettingsView_39;
	public static String AlarmSettingsView_40;
	public static String AlarmSettingsView_41;
	public static String AlarmSettingsView_42;
	public static String AlarmSettingsView_43;
	public static String AlarmSettingsView_44;
	public static String AlarmSettingsView_45;
	public static String AlarmSettingsView_46;
	public static String AlarmSettingsView_47;
	public static String AlarmSettingsView_48;
	public static String AlarmSettingsView_49;
	public static String AlarmSettingsView_50;
	public static String AlarmSettingsView_51;
	public static String AlarmSettingsView_52;
	public static String AlarmSettingsView_53;
	public static String AlarmSettingsView_54;
	public static String AlarmSettingsView_55;
	public static String AlarmSettingsView_56;
	public static String AlarmSettingsView_57;
	public static String AlarmSettingsView_58;
	public static String AlarmSettingsView_59;
	public static String AlarmSettingsView_6;
	public static String AlarmSettingsView_60;
	public static String AlarmSettingsView_61;
	public static String AlarmSettingsView_62;
	public static String AlarmSettingsView_63;
	public static String AlarmSettingsView_64;
	public static String AlarmSettingsView_65;
	public static String AlarmSettingsView_66;
	public static String AlarmSettingsView_7;
	public static String AlarmSettingsView_8;
	public static String AlarmSettingsView_9;
	/**
	 * Among the CsdSettingsView_ keys, _16 is not declared and _33 is, so a lookup by number must
	 * check that the field exists rather than assume a contiguous range.
	 */
	public static String CsdSettingsView_0;
	public static String CsdSettingsView_1;
	public static String CsdSettingsView_10;
	public static String CsdSettingsView_11;
	public static String CsdSettingsView_12;
	public static String CsdSettingsView_13;
	public static String CsdSettingsView_14;
	public static String CsdSettingsView_15;
	public static String CsdSettingsView_17;
	public static String CsdSettingsView_2;
	public static String CsdSettingsView_3;
	public static String CsdSettingsView_33;
	public static String CsdSettingsView_4;
	public static String CsdSettingsView_5;
	public static String CsdSettingsView_6;
	public static String CsdSettingsView_7;
	public static String CsdSettingsView_8;
	public static String CsdSettingsView_9;
	/**
	 * DebugConsoleView_0 is the only key with its prefix here. A key with no field is not assigned
	 * anywhere, so adding a string to the properties file alone makes no new text available in
	 * code.
	 */
	public static String DebugConsoleView_0;
	/**
	 * The DeviceInfoView_ suffixes skip several values, among them 5, 19, 21, 22 and 33 to 35.
	 * Each declared field still resolves on its own, whatever the gaps.
	 */
	public static String DeviceInfoView_0;
	public static String DeviceInfoView_1;
	public static String DeviceInfoView_10;
	public static String DeviceInfoView_11;
	public static String DeviceInfoView_12;
	public static String DeviceInfoView_13;
	public static String DeviceInfoView_14;
	public static String DeviceInfoView_15;
	public static String DeviceInfoView_16;
	public static String DeviceInfoView_17;
	public static String DeviceInfoView_18;
	public static String DeviceInfoView_2;
	public static String DeviceInfoView_20;
	public static String DeviceInfoView_23;
	public static String DeviceInfoView_24;
	public static String DeviceInfoView_25;
	public static String DeviceInfoView_26;
	public static String DeviceInfoView_27;
	public static String DeviceInfoView_28;
	public static String DeviceInfoView_29;
	public static String DeviceInfoView_3;
	public static String DeviceInfoView_30;
	public static String DeviceInfoView_31;
	public static String DeviceInfoView_32;
	public static String DeviceInfoView_36;
	public static String DeviceInfoView_37;
	public static String DeviceInfoView_4;
	public static String DeviceInfoView_6;
	public static String DeviceInfoView_7;
	public static String DeviceInfoView_8;
	public static String DeviceInfoView_9;
	/**
	 * FiveStringDialog_0 has one declared key. Like every field here it is read directly as
	 * Messages.FiveStringDialog_0, with no getter.
	 */
	public static String FiveStringDialog_0;
	/**
	 * The SerialSettingsView_ keys run 0 to 8 and then jump to 17, 21 and 29. String sorting
	 * places those three among the single digits, which is why _17 sits right after _1.
	 */
	public static String SerialSettingsView_0;
	public static String SerialSettingsView_1;
	public static String SerialSettingsView_17;
	public static String SerialSettingsView_2;
	public static String SerialSettingsView_21;
	public static String SerialSettingsView_29;
	public static String SerialSettingsView_3;
	public static String SerialSettingsView_4;
	public static String SerialSettingsView_5;
	public static String SerialSettingsView_6;
	public static String SerialSettingsView_7;
	public static String SerialSettingsView_8;
	/**
	 * The ServiceDialog_ keys are split: _0 to _18 come here, then the FirmwareUpdate_ block, then
	 * _2 to _9 resume. The split has no effect, since lookup goes by field name and not position.
	 */
	public static String ServiceDialog_0;
	public static String ServiceDialog_1;
	public static String ServiceDialog_10;
	public static String ServiceDialog_11;
	public static String ServiceDialog_12;
	public static String ServiceDialog_13;
	public static String ServiceDialog_14;
	public static String ServiceDialog_15;
	public static String ServiceDialog_16;
	public static String ServiceDialog_17;
	public static String ServiceDialog_18;
	/**
	 * The FirmwareUpdate_ keys _0 to _4 sit inside the ServiceDialog_ run. Loading is name-based,
	 * so they need no grouping of their own.
	 */
	public static String FirmwareUpdate_0;
	public static String FirmwareUpdate_1;
	public static String FirmwareUpdate_2;
	public static String FirmwareUpdate_3;
	public static String FirmwareUpdate_4;
	public static String ServiceDialog_2;
	public static String ServiceDialog_3;
	public static String ServiceDialog_4;
	public static String ServiceDialog_5;
	public static String ServiceDialog_6;
	public static String ServiceDialog_7;
	public static String ServiceDialog_8;
	public static String ServiceDialog_9;
	/**
	 * The ServiceSettingsView_ keys are _0 to _3 and _6, with _4 and _5 not declared.
	 */
	public static String ServiceSettingsView_0;
	public static String ServiceSettingsView_1;
	public static String ServiceSettingsView_2;
	public static String ServiceSettingsView_3;
	public static String ServiceSettingsView_6;
	/**
	 * The SimSettingsView_ numbered keys become sparse above 41, so suffixes such as 42, 46, 47
	 * and 51 are absent. The later SimSettingsView_lblNewLabel fields are separate keys and do not
	 * fill those gaps.
	 */
	public static String SimSettingsView_0;
	public static String SimSettingsView_1;
	public static String SimSettingsView_10;
	public static String SimSettingsView_11;
	public static String SimSettingsView_12;
	public static String SimSettingsView_13;
	public static String SimSettingsView_14;
	public static String SimSettingsView_15;
	public static String SimSettingsView_16;
	public static String SimSettingsView_17;
	public static String SimSettingsView_18;
	public static String SimSettingsView_19;
	public static String SimSettingsView_2;
	public static String SimSettingsView_20;
	public static String SimSettingsView_21;
	public static String SimSettingsView_22;
	public static String SimSettingsView_23;
	public static String SimSettingsView_24;
	public static String SimSettingsView_25;
	public static String SimSettingsView_26;
	public static String SimSettingsView_27;
	public static String SimSettingsView_28;
	public static String SimSettingsView_29;
	public static String SimSettingsView_3;
	public static String SimSettingsView_30;
	public static String SimSettingsView_31;
	public static String SimSettingsView_32;
	public static String SimSettingsView_33;
	public static String SimSettingsView_34;
	public static String SimSettingsView_35;
	public static String SimSettingsView_36;
	public static String SimSettingsView_37;
	public static String SimSettingsView_38;
	public static String SimSettingsView_39;
	public static String SimSettingsView_4;
	public static String SimSettingsView_40;
	public static String SimSettingsView_41;
	public static String SimSettingsView_43;
	public static String SimSettingsView_44;
	public static String SimSettingsView_45;
	public static String SimSettingsView_48;
	public static String SimSettingsView_49;
	public static String SimSettingsView_5;
	public static String SimSettingsView_50;
	public static String SimSettingsView_53;
	public static String SimSettingsView_56;
	public static String SimSettingsView_57;
	public static String SimSettingsView_59;
	public static String SimSettingsView_6;
	public static String SimSettingsView_60;
	public static String SimSettingsView_61;
	public static String SimSettingsView_64;
	public static String SimSettingsView_65;
	public static String SimSettingsView_66;
	public static String SimSettingsView_7;
	public static String SimSettingsView_8;
	public static String SimSettingsView_9;
	/**
	 * WorkSettingsView_ is the largest numbered group. Its suffixes go up to 105, with gaps
	 * between 79 and 105, and the numbered block ends with _9 because of string sorting.
	 */
	public static String WorkSettingsView_0;
	public static String WorkSettingsView_1;
	public static String WorkSettingsView_10;
	public static String WorkSettingsView_105;
	public static String WorkSettingsView_11;
	public static String WorkSettingsView_12;
	public static String WorkSettingsView_13;
	public static String WorkSettingsView_14;
	public static String WorkSettingsView_15;
	public static String WorkSettingsView_16;
	public static String WorkSettingsView_17;
	public static String WorkSettingsView_18;
	public static String WorkSettingsView_19;
	public static String WorkSettingsView_2;
	public static String WorkSettingsView_20;
	public static String WorkSettingsView_21;
	public static String WorkSettingsView_22;
	public static String WorkSettingsView_23;
	public static String WorkSettingsView_24;
	public static String WorkSettingsView_25;
	public static String WorkSettingsView_26;
	public static String WorkSettingsView_27;
	public static String WorkSettingsView_28;
	public static String WorkSettingsView_29;
	public static String WorkSettingsView_3;
	public static String WorkSettingsView_30;
	public static String WorkSettingsView_31;
	public static String WorkSettingsView_32;
	public static String WorkSettingsView_33;
	public static String WorkSettingsView_34;
	public static String WorkSettingsView_35;
	public static String WorkSettingsView_36;
	public static String WorkSettingsView_37;
	public static String WorkSettingsView_38;
	public static String WorkSettingsView_39;
	public static String WorkSettingsView_4;
	public static String WorkSettingsView_40;
	public static String WorkSettingsView_41;
	public static String WorkSettingsView_42;
	public static String WorkSettingsView_43;
	public static String WorkSettingsView_44;
	public static String WorkSettingsView_45;
	public static String WorkSettingsView_46;
	public static String WorkSettingsView_47;
	public static String WorkSettingsView_48;
	public static String WorkSettingsView_49;
	public static String WorkSettingsView_5;
	public static String WorkSettingsView_50;
	public static String WorkSettingsView_51;
	public static String WorkSettingsView_52;
	public static String WorkSettingsView_53;
	public static String WorkSettingsView_54;
	public static String WorkSettingsView_55;
	public static String WorkSettingsView_56;
	public static String WorkSettingsView_57;
	public static String WorkSettingsView_58;
	public static String WorkSettingsView_59;
	public static String WorkSettingsView_6;
	public static String WorkSettingsView_60;
	public static String WorkSettingsView_61;
	public static String WorkSettingsView_62;
	public static String WorkSettingsView_63;
	public static String WorkSettingsView_64;
	public static String WorkSettingsView_65;
	public static String WorkSettingsView_66;
	public static String WorkSettingsView_67;
	public static String WorkSettingsView_68;
	public static String WorkSettingsView_69;
	public static String WorkSettingsView_7;
	public static String WorkSettingsView_70;
	public static String WorkSettingsView_71;
	public static String WorkSettingsView_72;
	public static String WorkSettingsView_73;
	public static String WorkSettingsView_74;
	public static String WorkSettingsView_75;
	public static String WorkSettingsView_76;
	public static String WorkSettingsView_77;
	public static String WorkSettingsView_78;
	public static String WorkSettingsView_79;
	public static String WorkSettingsView_8;
	public static String WorkSettingsView_88;
	public static String WorkSettingsView_9;
	/**
	 * From here on, the keys carry descriptive suffixes instead of numbers. To NLS they are
	 * ordinary keys, found and filled by exact name like the numbered ones.
	 */
	public static String WorkSettingsView_section_2_text;
	public static String WorkSettingsView_lblNtp_text;
	public static String WorkSettingsView_button_text;
	/**
	 * AlarmSettingsView_h0_text to _h9_text form ten consecutive keys. Any code that builds these
	 * names from a loop counter depends on all ten fields staying declared.
	 */
	public static String AlarmSettingsView_button_text;
	public static String AlarmSettingsView_h0_text;
	public static String AlarmSettingsView_h1_text;
	public static String AlarmSettingsView_h2_text;
	public static String AlarmSettingsView_h3_text;
	public static String AlarmSettingsView_h4_text;
	public static String AlarmSettingsView_h5_text;
	public static String AlarmSettingsView_h6_text;
	public static String AlarmSettingsView_h7_text;
	public static String AlarmSettingsView_h8_text;
	public static String AlarmSettingsView_h9_text;
	public static String DeviceInfoView_label_2_text;
	public static String AlarmSettingsView_label_3_text;
	public static String AlarmSettingsView_label_4_text;
	public static String AlarmSettingsView_label_2_text;
	public static String WorkSettingsView_label_7_text;
	public static String WorkSettingsView_label_9_text;
	/**
	 * A trailing _1, as in WorkSettingsView_button_text_1, makes a key distinct from the same stem
	 * without it. WorkSettingsView_button_text and WorkSettingsView_button_text_1 are two separate
	 * entries that may hold different text.
	 */
	public static String WorkSettingsView_button_text_1;
	public static String ServiceDialog_button_text;
	public static String DeviceInfoView_lblNewLabel_1_text_1;
	public static String SimSettingsView_lblNewLabel_1_text;
	public static String SimSettingsView_lblNewLabel_1_text_1;
	public static String DeviceInfoView_lblNewLabel_2_text;
	/**
	 * The M2MMultideviceView_ keys declared here are _1, _2, _4 and _5, with no _0 or _3.
	 */
	public static String M2MMultideviceView_1;
	public static String M2MMultideviceView_2;
	public static String M2MMultideviceView_4;
	public static String M2MMultideviceView_5;
	/**
	 * WorkSettingsView_section_2_text_1 stands apart from WorkSettingsView_section_2_text declared
	 * earlier. Changing one entry in the properties file leaves the other unchanged.
	 */
	public static String WorkSettingsView_section_2_text_1;
	public static String WorkSettingsView_section_3_text;
	public static String WorkSettingsView_section_4_text;
	public static String WorkSettingsView_section_5_text;
	public static String WorkSettingsView_label_7_text_1;
	public static String WorkSettingsView_label_9_text_1;
	public static String WorkSettingsView_lblNewLabel_text;
	public static String WorkSettingsView_lblNewLabel_1_text;
	public static String WorkSettingsView_label_10_text;
	public static String WorkSettingsView_label_11_text;
	public static String WorkSettingsView_label_12_text;
	public static String WorkSettingsView_label_14_text;
	public static String WorkSettingsView_label_15_text;
	public static String WorkSettingsView_label_16_text;
	public static String WorkSettingsView_label_17_text;
	public static String WorkSettingsView_label_18_text;
	public static String WorkSettingsView_label_19_text;
	public static String WorkSettingsView_label_20_text;
	public static String WorkSettingsView_label_21_text;
	public static String WorkSettingsView_label_22_text;
	/**
	 * Several AdminSettingsView_ descriptive keys come in plain and _1 forms, such as label_1_text
	 * and label_1_text_1 further down. Each form needs its own entry, and a missing one yields the
	 * marker string only for that field.
	 */
	public static String AdminSettingsView_lblNtp_1_text;
	public static String AdminSettingsView_lblNtp_2_text;
	public static String AdminSettingsView_sctnSms_text;
	public static String AdminSettingsView_btnSms_text;
	public static String AdminSettingsView_label_1_text;
	public static String AdminSettingsView_label_2_text;
	public static String AdminSettingsView_label_3_text;
	public static String AdminSettingsView_label_4_text;
	public static String AdminSettingsView_label_5_text;
	public static String AdminSettingsView_label_6_text;
	public static String AdminSettingsView_label_10_text;
	public static String AdminSettingsView_lblSms_text;
	public static String AdminSettingsView_lblSms_1_text;
	public static String AdminSettingsView_label_11_text;
	public static String AdminSettingsView_label_12_text;
	public static String AdminSettingsView_label_13_text;
	public static String AdminSettingsView_label_14_text;
	public static String AdminSettingsView_label_15_text;
	public static String AdminSettingsView_label_16_text;
	public static String AdminSettingsView_lblNewLabel_text;
	/**
	 * Keys ending in _toolTipText share a stem with a _text key, for example
	 * AdminSettingsView_lblNewLabel_text. The two are independent entries, so one can be present
	 * while the other falls back to the missing-message marker.
	 */
	public static String AdminSettingsView_lblNewLabel_toolTipText;
	public static String AdminSettingsView_lblNewLabel_1_text;
	public static String AdminSettingsView_lblNewLabel_2_text;
	public static String AdminSettingsView_lblNewLabel_1_toolTipText;
	public static String AdminSettingsView_lblNewLabel_2_toolTipText;
	public static String AdminSettingsView_lblNewLabel_3_text;
	public static String AdminSettingsView_lblNewLabel_3_toolTipText;
	/**
	 * The AdminSettingsView_lblNewLabel_4 to _8 text keys exist only in their _text_1 form.
	 * Referring to a _text form for those numbers would not compile, because no such field is
	 * declared.
	 */
	public static String AdminSettingsView_lblNewLabel_4_text_1;
	public static String AdminSettingsView_lblNewLabel_5_text_1;
	public static String AdminSettingsView_lblNewLabel_6_text_1;
	public static String AdminSettingsView_lblNewLabel_7_text_1;
	public static String AdminSettingsView_lblNewLabel_8_text_1;
	public static String AdminSettingsView_lblNewLabel_9_text;
	/**
	 * AlarmSettingsView_lblNewLabel_1 and _2 each have a text key and a tooltip key, declared as
	 * text, text, tooltip, tooltip. Declaration order has no effect on pairing, since each key is
	 * found by name.
	 */
	public static String AlarmSettingsView_lblNewLabel_1_text;
	public static String AlarmSettingsView_lblNewLabel_2_text;
	public static String AlarmSettingsView_lblNewLabel_1_toolTipText;
	public static String AlarmSettingsView_lblNewLabel_2_toolTipText;
	public static String CsdSettingsView_lblNewLabel_text;
	public static String CsdSettingsView_lblNewLabel_toolTipText;
	public static String ServiceSettingsView_lblNewLabel_text;
	public static String ServiceSettingsView_lblNewLabel_toolTipText;
	/**
	 * The SimSettingsView_lblNewLabel_1 to _10 series mixes suffix forms: _1 uses text_2, _3 uses
	 * text_1, and the rest use plain text. The tooltip keys for 1 to 10 all use the plain
	 * _toolTipText form.
	 */
	public static String SimSettingsView_lblNewLabel_1_text_2;
	public static String SimSettingsView_lblNewLabel_2_text;
	public static String SimSettingsView_lblNewLabel_3_text_1;
	public static String SimSettingsView_lblNewLabel_4_text;
	public static String SimSettingsView_lblNewLabel_5_text;
	public static String SimSettingsView_lblNewLabel_6_text;
	public static String SimSettingsView_lblNewLabel_7_text;
	public static String SimSettingsView_lblNewLabel_8_text;
	public static String SimSettingsView_lblNewLabel_9_text;
	public static String SimSettingsView_lblNewLabel_10_text;
	public static String SimSettingsView_lblNewLabel_1_toolTipText;
	public static String SimSettingsView_lblNewLabel_2_toolTipText;
	public static String SimSettingsView_lblNewLabel_3_toolTipText;
	public static String SimSettingsView_lblNewLabel_4_toolTipText;
	public static String SimSettingsView_lblNewLabel_5_toolTipText;
	public static String SimSettingsView_lblNewLabel_6_toolTipText;
	public static String SimSettingsView_lblNewLabel_7_toolTipText;
	public static String SimSettingsView_lblNewLabel_8_toolTipText;
	public static String SimSettingsView_lblNewLabel_9_toolTipText;
	public static String SimSettingsView_lblNewLabel_10_toolTipText;
	/**
	 * WorkSettingsView_lblNewLabel_2 to _7 have tooltip keys, but _8 to _12 only have text keys
	 * here. A tooltip for _8 or above would need a new field and a new entry first.
	 */
	public static String WorkSettingsView_lblNewLabel_2_text;
	public static String WorkSettingsView_lblNewLabel_3_text;
	public static String WorkSettingsView_lblNewLabel_4_text;
	public static String WorkSettingsView_lblNewLabel_5_text;
	public static String WorkSettingsView_lblNewLabel_6_text;
	public static String WorkSettingsView_lblNewLabel_2_toolTipText;
	public static String WorkSettingsView_lblNewLabel_3_toolTipText;
	public static String WorkSettingsView_lblNewLabel_7_text;
	public static String WorkSettingsView_lblNewLabel_7_toolTipText;
	public static String WorkSettingsView_lblNewLabel_4_toolTipText;
	public static String WorkSettingsView_lblNewLabel_5_toolTipText;
	public static String WorkSettingsView_lblNewLabel_6_toolTipText;
	public static String WorkSettingsView_lblNewLabel_8_text;
	public static String WorkSettingsView_lblNewLabel_9_text;
	public static String WorkSettingsView_lblNewLabel_10_text;
	public static String WorkSettingsView_lblNewLabel_11_text;
	public static String WorkSettingsView_lblNewLabel_12_text;
	/**
	 * These AdminSettingsView_lblNewLabel_4 to _9 tooltip keys complete the text fields declared
	 * above. Keeping each stem's text and tooltip entries consistent is the maintainer's job,
	 * because nothing here checks that both exist.
	 */
	public static String AdminSettingsView_lblNewLabel_4_toolTipText;
	public static String AdminSettingsView_lblNewLabel_5_toolTipText;
	public static String AdminSettingsView_lblNewLabel_6_toolTipText;
	public static String AdminSettingsView_lblNewLabel_7_toolTipText;
	public static String AdminSettingsView_lblNewLabel_8_toolTipText;
	public static String AdminSettingsView_lblNewLabel_9_toolTipText;
	/**
	 * The AlarmOutputSettingsView_ numbered keys are sparse, running from 0 to 46 with most
	 * numbers absent. The descriptive keys that follow belong to the same prefix but are
	 * independent entries.
	 */
	public static String AlarmOutputSettingsView_0;
	public static String AlarmOutputSettingsView_10;
	public static String AlarmOutputSettingsView_11;
	public static String AlarmOutputSettingsView_12;
	public static String AlarmOutputSettingsView_13;
	public static String AlarmOutputSettingsView_14;
	public static String AlarmOutputSettingsView_2;
	public static String AlarmOutputSettingsView_3;
	public static String AlarmOutputSettingsView_38;
	public static String AlarmOutputSettingsView_39;
	public static String AlarmOutputSettingsView_43;
	public static String AlarmOutputSettingsView_46;
	public static String AlarmOutputSettingsView_9;
	public static String AlarmOutputSettingsView_lblNewLabel_text;
	public static String AlarmOutputSettingsView_label_5_text;
	public static String AlarmOutputSettingsView_section_4_text;
	public static String AlarmOutputSettingsView_section_5_text;
	public static String AlarmOutputSettingsView_lblNewLabel_3_text;
	public static String AlarmOutputSettingsView_lblNewLabel_4_text;
	public static String AlarmOutputSettingsView_label_6_text;
	public static String AlarmOutputSettingsView_label_7_text;
	public static String AlarmOutputSettingsView_button_text;
	public static String AlarmOutputSettingsView_label_8_text;
	public static String AlarmOutputSettingsView_lblNewLabel_5_text;
	public static String AlarmOutputSettingsView_label_9_text;
	public static String AlarmOutputSettingsView_btnNewButton_text;
	public static String AlarmOutputSettingsView_btnNewButton_1_text;
	public static String AlarmOutputSettingsView_label_10_text;
	/**
	 * A key such as AlarmOutputSettingsView_txtOutputResetTimeout_text can supply a text field's
	 * initial content as well as a label. The loader treats it like any other string and applies
	 * no parsing or validation.
	 */
	public static String AlarmOutputSettingsView_txtOutputResetTimeout_text;
	public static String AlarmOutputSettingsView_section_6_text;
	public static String AlarmOutputSettingsView_lblNewLabel_6_text_1;
	public static String AlarmOutputSettingsView_label_11_text;
	public static String AlarmOutputSettingsView_button_text_1;
	public static String AlarmOutputSettingsView_lblNewLabel_7_text;
	public static String AlarmOutputSettingsView_label_12_text;
	public static String AlarmOutputSettingsView_lblNewLabel_8_text;
	public static String AlarmOutputSettingsView_label_13_text;
	public static String AlarmOutputSettingsView_lblNewLabel_9_text;
	public static String AlarmOutputSettingsView_lblSms_text;
	public static String AlarmOutputSettingsView_scrldfrmCsd_text;
	public static String AlarmOutputSettingsView_label_14_text;
	public static String AlarmOutputSettingsView_label_15_text;
	/**
	 * The btnOutputOn and btnOutputOff tooltip keys are the only AlarmOutputSettingsView_ tooltip
	 * keys here without a lblNewLabel stem. They have no matching _text field.
	 */
	public static String AlarmOutputSettingsView_btnOutputOn_toolTipText;
	public static String AlarmOutputSettingsView_btnOutputOff_toolTipText;
	public static String AlarmOutputSettingsView_lblNewLabel_3_toolTipText;
	public static String AlarmOutputSettingsView_lblNewLabel_4_toolTipText;
	public static String AlarmOutputSettingsView_lblNewLabel_toolTipText;
	public static String AlarmOutputSettingsView_lblNewLabel_10_toolTipText;
	public static String AlarmOutputSettingsView_lblNewLabel_11_toolTipText;
	public static String AlarmOutputSettingsView_lblNewLabel_12_toolTipText;
	public static String AlarmOutputSettingsView_lblNewLabel_13_toolTipText;
	public static String AlarmOutputSettingsView_lblNewLabel_14_toolTipText;
	/**
	 * AlarmOutputSettingsView_lblNewLabel_15 is declared as text_1 here, and its tooltip key comes
	 * later as lblNewLabel_15_toolTipText. NLS links each field to its own entry, whatever the
	 * distance between declarations.
	 */
	public static String AlarmOutputSettingsView_lblNewLabel_15_text_1;
	public static String AlarmOutputSettingsView_label_17_text_1;
	public static String AlarmOutputSettingsView_label_18_text_1;
	public static String AlarmOutputSettingsView_sctnSms_1_text;
	public static String AlarmOutputSettingsView_lblNewLabel_16_toolTipText;
	public static String AlarmOutputSettingsView_lblNewLabel_17_text;
	public static String AlarmOutputSettingsView_lblNewLabel_17_toolTipText;
	public static String AlarmOutputSettingsView_lblNewLabel_18_text;
	public static String AlarmOutputSettingsView_lblNewLabel_18_toolTipText;
	public static String AlarmOutputSettingsView_label_19_text;
	public static String AlarmOutputSettingsView_label_20_text;
	public static String AlarmOutputSettingsView_label_21_text;
	public static String AlarmOutputSettingsView_lblNewLabel_15_toolTipText;
	/**
	 * The keys from here on mix prefixes again, among them TooltipDialog_, PasswordDialog_ and
	 * MyControlDecoration_. They show that one bundle and one class serve several dialogs and
	 * views, and no per-class split exists.
	 */
	public static String TooltipDialog_0;
	public static String AdminSettingsView_label_1_text_1;
	public static String AdminSettingsView_label_2_text_1;
	/**
	 * PasswordDialog_0 and PasswordDialog_btnNewButton_text are separate entries. The dialog's
	 * strings load with everything else on first access and are not fetched lazily per dialog.
	 */
	public static String PasswordDialog_0;
	public static String WorkSettingsView_label_23_text_1;
	public static String WorkSettingsView_label_24_text;
	public static String PasswordDialog_btnNewButton_text;
	public static String AlarmOutputSettingsView_label_22_text;
	public static String AdminSettingsView_button_text;
	public static String AdminSettingsView_label_4_text_1;
	public static String AdminSettingsView_sctnBluetooth_text;
	public static String SimSettingsView_label_8_text;
	public static String AdminSettingsView_btnCheckButton_text;
	public static String AdminSettingsView_lblPin_text;
	public static String AdminSettingsView_label_5_text_1;
	/**
	 * MyControlDecoration_0 is a single key and, like every other field, is assigned once during
	 * class initialization. Changing the properties file afterwards does not refresh it without
	 * reloading the class.
	 */
	public static String MyControlDecoration_0;
	/**
	 * WorkSettingsView_lblI_text and WorkSettingsView_lblI_1_text end the field list. Any new
	 * field is picked up by the static initializer below wherever it is declared, provided the
	 * initializer stays after the fields are declared.
	 */
	public static String WorkSettingsView_lblI_text;
	public static String WorkSettingsView_lblI_1_text;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor prevents any instance from being created, so every string is read
	 * through the class, as in Messages.SimSettingsView_0. Subclasses outside this class cannot
	 * call it either.
	 */
	private Messages() {
	}
}
