package rcp.terminalconfiguration.model;

/**
 * Builds the Parameter descriptions, keyed by a one-byte id, and fills a Model with a fixed set of
 * them. Every entry is one constructor call with positional arguments: several longs, several
 * booleans and two strings. Swapping two arguments of the same type still compiles, so check each
 * argument's position against its neighbours when editing an entry.
 */
public class ModelFactory {

	/**
	 * Returns a new Parameter for the given id, or null when no case matches. Each call builds a
	 * fresh object, so two calls with the same id never return the same instance. The switch is on
	 * a byte, so every case label must lie in -128..127. An id from 128 up has to be written as
	 * its value minus 256. A label such as 130 does not compile, and neither does a label used
	 * twice, so each id has at most one entry.
	 */
	public static Parameter createParameter(byte id) {
		// Stays null for any id that no case claims, for example 0 or 12 through 15.
		Parameter p = null;

		switch (id) {
		// 0x82 is 130, and 130 − 256 = -126. All negative ids in this switch are unsigned ids
		// above 127 seen as Java bytes.
		case -126:
			// Labels come from Messages keys. Each //$NON-NLS-1$ marks the pattern literal on its
			// own line as not to be externalised.
			p = new Parameter(Messages.ModelFactory_81, 
					(byte) -126, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, false); //$NON-NLS-1$
			break;
		case -125:
			// Across the entries, the integer after the attribute matches the byte count needed
			// for the upper bound. Here 4294967295 = 2^32 − 1 is the largest 4-byte unsigned
			// value, and 4 is passed. Likewise 255 goes with 1 and 65535 with 2. STRING entries
			// pass 0.
			p = new Parameter(Messages.ModelFactory_82, 
					(byte) -125, 0L, 4294967295L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$", true, false, false); //$NON-NLS-1$
			break;
		case -124:
			p = new Parameter(Messages.ModelFactory_83, 
					(byte) -124, 0L, 4294967295L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$", true, false, false); //$NON-NLS-1$
			break;
		case -115:
			p = new Parameter(Messages.ModelFactory_11, 
					(byte) -115, 0L, Long.MAX_VALUE, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$", true, false, false); //$NON-NLS-1$
			break;
		case -114:
			p = new Parameter(Messages.ModelFactory_71, 
					(byte) -114, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, true); //$NON-NLS-1$
			break;
		case -113:
			// The host:port pattern needs at least one letter, digit, hyphen or dot, then a colon,
			// then at least one digit. So "name:123" matches, and "name" alone or "name:" does
			// not. The pattern does not bound the number after the colon. The 32 passed as the
			// upper bound is the only other limit on the value.
			p = new Parameter(Messages.ModelFactory_72, 
					(byte) -113, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -110:
			// 1099511627775 = 2^40 − 1, the largest 5-byte unsigned value, and 5 is passed
			// alongside it.
			p = new Parameter(Messages.ModelFactory_52, 
					(byte) -110, 0L, 1099511627775L, Parameter.TYPE.RELAY_PROTOCOL,
					Parameter.ATTRIBUTE.READ_ONLY, 5, true, "^\\d+$", true, false, false); //$NON-NLS-1$
			break;
		case -108:
			p = new Parameter(Messages.ModelFactory_13, 
					(byte) -108, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 1, true, "^\\d$", true, false, false); //$NON-NLS-1$
			break;
		case -107:
			p = new Parameter(Messages.ModelFactory_37, 
					(byte) -107, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-2]$", true, true, true); //$NON-NLS-1$
			break;
		case -106:
			p = new Parameter(Messages.ModelFactory_38, 
					(byte) -106, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-2]$", true, true, true); //$NON-NLS-1$
			break;
		case -104:
			p = new Parameter(Messages.ModelFactory_85, 
					(byte) -104, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -103:
			p = new Parameter(Messages.ModelFactory_86, 
					(byte) -103, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -102:
			p = new Parameter(Messages.ModelFactory_87, 
					(byte) -102, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -101:
			p = new Parameter(Messages.ModelFactory_88, 
					(byte) -101, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -100:
			p = new Parameter(Messages.ModelFactory_90, 
					(byte) -100, 0L, 10L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -99:
			p = new Parameter(Messages.ModelFactory_91, 
					(byte) -99, 0L, 10L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -98:
			p = new Parameter(Messages.ModelFactory_92, 
					(byte) -98, 0L, 10L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -97:
			p = new Parameter(Messages.ModelFactory_93, 
					(byte) -97, 0L, 10L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -96:
			// The pattern allows letters, digits, hyphen, dot, underscore and space, with at least
			// one character. An empty value does not match.
			p = new Parameter(Messages.ModelFactory_95, 
					(byte) -96, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, true, true); //$NON-NLS-1$
			break;
		case -95:
			p = new Parameter(Messages.ModelFactory_96, 
					(byte) -95, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, true, true); //$NON-NLS-1$
			break;
		case -94:
			p = new Parameter(Messages.ModelFactory_97, 
					(byte) -94, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, true, true); //$NON-NLS-1$
			break;
		case -93:
			p = new Parameter(Messages.ModelFactory_98, 
					(byte) -93, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, true, true); //$NON-NLS-1$
			break;
		case -92:
			// This entry matches -113 in every argument except the id, including the Messages key.
			// Only the id tells these entries apart.
			p = new Parameter(Messages.ModelFactory_72, 
					(byte) -92, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -91:
			// This entry matches -92 and -113 in every argument except the id.
			p = new Parameter(Messages.ModelFactory_72, 
					(byte) -91, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -90:
			p = new Parameter(Messages.ModelFactory_99, 
					(byte) -90, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -89:
			// The pattern allows only digits and plus signs, with at least one character. It does
			// not fix where a plus may appear.
			p = new Parameter(Messages.ModelFactory_104, 
					(byte) -89, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case -88:
			p = new Parameter(Messages.ModelFactory_105, 
					(byte) -88, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case -87:
			p = new Parameter(Messages.ModelFactory_106, 
					(byte) -87, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case -86:
			// This pattern has the widest character set in the table: letters, digits, space and -
			// . , _ @ # : ; ? ! > <. Entries -85 and -77 repeat it exactly, so a change to one is
			// not carried to the others.
			p = new Parameter(Messages.ModelFactory_107, 
					(byte) -86, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\,\\_\\@\\#\\:\\;\\?\\!\\>\\<\\ ]+$", true, false, true); //$NON-NLS-1$
			break;
		case -85:
			p = new Parameter(Messages.ModelFactory_108, 
					(byte) -85, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\,\\_\\@\\#\\:\\;\\?\\!\\>\\<\\ ]+$", true, false, true); //$NON-NLS-1$
			break;
		case -84:
			// The pattern accepts any run of digits, for example 50. The 100..5000 range is
			// carried only by the numeric bounds. Entry -83 has the same limits.
			p = new Parameter(Messages.ModelFactory_102, 
					(byte) -84, 100L, 5000L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -83:
			p = new Parameter(Messages.ModelFactory_101, 
					(byte) -83, 100L, 5000L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -82:
			p = new Parameter(Messages.ModelFactory_100, 
					(byte) -82, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -81:
			p = new Parameter(Messages.ModelFactory_103, 
					(byte) -81, 0L, 4294967295L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -80:
			p = new Parameter(Messages.ModelFactory_109, 
					(byte) -80, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -79:
			p = new Parameter(Messages.ModelFactory_110, 
					(byte) -79, 0L, 4294967295L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -78:
			p = new Parameter(Messages.ModelFactory_111, 
					(byte) -78, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -77:
			p = new Parameter(Messages.ModelFactory_112, 
					(byte) -77, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\,\\_\\@\\#\\:\\;\\?\\!\\>\\<\\ ]+$", true, false, true); //$NON-NLS-1$
			break;
		case -76:
			// 1440 needs two bytes (up to 65535), hence the 2. Ids 27, 28, 54 and 55 use the same
			// upper bound with 2.
			p = new Parameter(Messages.ModelFactory_114, 
					(byte) -76, 0L, 1440L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -75:
			p = new Parameter(Messages.ModelFactory_116, 
					(byte) -75, 0L, 4L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-4]$", true, true, true); //$NON-NLS-1$
			break;
		case -74:
			p = new Parameter(Messages.ModelFactory_117, 
					(byte) -74, 0L, Long.MAX_VALUE, Parameter.TYPE.TIMETABLE,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -73:
			p = new Parameter(Messages.ModelFactory_115, 
					(byte) -73, 0L, 4294967295L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -72:
			p = new Parameter(Messages.ModelFactory_113, 
					(byte) -72, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -69:
			p = new Parameter(Messages.ModelFactory_60, 
					(byte) -69, 0L, 4000L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case -68:
			p = new Parameter(Messages.ModelFactory_61, 
					(byte) -68, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -66:
			// This entry matches -68 in every argument except the id, including the Messages key.
			p = new Parameter(Messages.ModelFactory_61, 
					(byte) -66, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -65:
			p = new Parameter(Messages.ModelFactory_118, 
					(byte) -65, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+$", true, false, true); //$NON-NLS-1$
			break;
		case -64:
			p = new Parameter(Messages.ModelFactory_119, 
					(byte) -64, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+$", true, false, true); //$NON-NLS-1$
			break;
		case -63:
			p = new Parameter(Messages.ModelFactory_120, 
					(byte) -63, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+$", true, false, true); //$NON-NLS-1$
			break;
		case -62:
			p = new Parameter(Messages.ModelFactory_121, 
					(byte) -62, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+$", true, false, true); //$NON-NLS-1$
			break;
		case -61:
			p = new Parameter(Messages.ModelFactory_122, 
					(byte) -61, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+$", true, false, true); //$NON-NLS-1$
			break;
		case -60:
			p = new Parameter(Messages.ModelFactory_123, 
					(byte) -60, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case -59:
			p = new Parameter(Messages.ModelFactory_124, 
					(byte) -59, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case -58:
			p = new Parameter(Messages.ModelFactory_125, 
					(byte) -58, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, true); //$NON-NLS-1$
			break;
		case -57:
			// The lower bound is 1, not 0, although the pattern "^\\d+$" would also accept 0.
			p = new Parameter(Messages.ModelFactory_126, 
					(byte) -57, 1L, 3600L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -51:
			p = new Parameter(Messages.ModelFactory_128, 
					(byte) -51, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -50:
			p = new Parameter(Messages.ModelFactory_129, 
					(byte) -50, 0L, 255L, Parameter.TYPE.RAW,
					Parameter.ATTRIBUTE.READ_WRITE, 16, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -45:
			p = new Parameter(Messages.ModelFactory_130, 
					(byte) -45, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case -44:
			// The pattern demands exactly four digits, so "0042" matches and "42" does not. Being
			// a STRING, the leading zeros are kept in the text. Ids 74 and 75 follow the same
			// rule.
			p = new Parameter(Messages.ModelFactory_131, 
					(byte) -44, 0L, 4L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9]{4}$", true, true, true); //$NON-NLS-1$
			break;
		case -42:
			// This is the only entry whose label is an inline literal rather than a Messages key.
			p = new Parameter("\u0412\u0440\u0435\u043c\u044f \u0442\u0438\u0448\u0438\u043d\u044b \u0432 \u043a\u0430\u043d\u0430\u043b\u0435 \u0434\u043e \u043f\u0435\u0440\u0435\u0445\u043e\u0434\u0430 \u0432 \u0440\u0435\u0436\u0438\u043c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438", 
					(byte) -42, 0L, 3600L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 1:
			p = new Parameter(Messages.ModelFactory_14, 
					(byte) 1, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-2]$", true, false, true); //$NON-NLS-1$
			break;
		case 2:
			// The upper bound 115200 is above 65535, so it needs more than two bytes, and 4 is
			// passed. The pattern alone would accept values below 300. That lower bound comes only
			// from the numeric arguments.
			p = new Parameter(Messages.ModelFactory_15, 
					(byte) 2, 300L, 115200L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 3:
			p = new Parameter(Messages.ModelFactory_16, 
					(byte) 3, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-2]$", true, true, true); //$NON-NLS-1$
			break;
		case 4:
			p = new Parameter(Messages.ModelFactory_17, 
					(byte) 4, 0L, 3L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-3]$", true, true, true); //$NON-NLS-1$
			break;
		case 5:
			p = new Parameter(Messages.ModelFactory_18, 
					(byte) 5, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[012]$", true, true, true); //$NON-NLS-1$
			break;
		case 6:
			p = new Parameter(Messages.ModelFactory_19, 
					(byte) 6, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[01]$", true, true, true); //$NON-NLS-1$
			break;
		case 7:
			p = new Parameter(Messages.ModelFactory_20, 
					(byte) 7, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, true, true); //$NON-NLS-1$
			break;
		case 8:
			// These STRING entries use 31 as the upper bound instead of the 32 used by most
			// others. Their pattern also admits @ and /. Ids 9, 10, 17, 18 and 19 repeat both.
			p = new Parameter(Messages.ModelFactory_21, 
					(byte) 8, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case 9:
			p = new Parameter(Messages.ModelFactory_22, 
					(byte) 9, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case 10:
			p = new Parameter(Messages.ModelFactory_23, 
					(byte) 10, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case 11:
			p = new Parameter(Messages.ModelFactory_24, 
					(byte) 11, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, true, true); //$NON-NLS-1$
			break;
		case 16:
			p = new Parameter(Messages.ModelFactory_25, 
					(byte) 16, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, true, true); //$NON-NLS-1$
			break;
		case 17:
			p = new Parameter(Messages.ModelFactory_26, 
					(byte) 17, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case 18:
			p = new Parameter(Messages.ModelFactory_27, 
					(byte) 18, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case 19:
			p = new Parameter(Messages.ModelFactory_28, 
					(byte) 19, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case 20:
			p = new Parameter(Messages.ModelFactory_29, 
					(byte) 20, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, true, true); //$NON-NLS-1$
			break;
		case 25:
			p = new Parameter(Messages.ModelFactory_47, 
					(byte) 25, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, true, true); //$NON-NLS-1$
			break;
		case 27:
			p = new Parameter(Messages.ModelFactory_49, 
					(byte) 27, 0L, 1440L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 28:
			p = new Parameter(Messages.ModelFactory_48, 
					(byte) 28, 0L, 1440L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 29:
			p = new Parameter(Messages.ModelFactory_50, 
					(byte) 29, 0L, 4L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-4]$", true, true, true); //$NON-NLS-1$
			break;
		case 30:
			p = new Parameter(Messages.ModelFactory_51, 
					(byte) 30, 0L, Long.MAX_VALUE, Parameter.TYPE.TIMETABLE,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 32:
			p = new Parameter(Messages.ModelFactory_45, 
					(byte) 32, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, true); //$NON-NLS-1$
			break;
		case 38:
			p = new Parameter(Messages.ModelFactory_12, 
					(byte) 38, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 39:
			p = new Parameter(Messages.ModelFactory_46, 
					(byte) 39, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 40:
			// 65535 = 2^16 − 1, the largest 2-byte unsigned value, and the lower bound is 1. The
			// same limits appear at id 81.
			p = new Parameter(Messages.ModelFactory_53, 
					(byte) 40, 1L, 65535L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 41:
			// Here the pattern "^[1-6]$" matches the bounds exactly, so 0 and 7 fail at the
			// pattern as well as at the range.
			p = new Parameter(Messages.ModelFactory_54, 
					(byte) 41, 1L, 6L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[1-6]$", true, true, true); //$NON-NLS-1$
			break;
		case 42:
			p = new Parameter(Messages.ModelFactory_55, 
					(byte) 42, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^\\d+\\.\\d+\\.\\d+\\.\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 43:
			p = new Parameter(Messages.ModelFactory_56, 
					(byte) 43, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^\\d+\\.\\d+\\.\\d+\\.\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 44:
			p = new Parameter(Messages.ModelFactory_57, 
					(byte) 44, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^\\d+\\.\\d+\\.\\d+\\.\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 45:
			p = new Parameter(Messages.ModelFactory_58, 
					(byte) 45, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^\\d+\\.\\d+\\.\\d+\\.\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 46:
			p = new Parameter(Messages.ModelFactory_59, 
					(byte) 46, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^\\d+\\.\\d+\\.\\d+\\.\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 47:
			p = new Parameter(Messages.ModelFactory_39, 
					(byte) 47, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, true); //$NON-NLS-1$
			break;
		case 48:
			p = new Parameter(Messages.ModelFactory_40, 
					(byte) 48, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case 49:
			p = new Parameter(Messages.ModelFactory_41, 
					(byte) 49, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case 50:
			p = new Parameter(Messages.ModelFactory_42, 
					(byte) 50, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case 51:
			p = new Parameter(Messages.ModelFactory_43, 
					(byte) 51, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case 52:
			p = new Parameter(Messages.ModelFactory_44, 
					(byte) 52, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case 53:
			p = new Parameter(Messages.ModelFactory_63, 
					(byte) 53, 1L, 60L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 54:
			p = new Parameter(Messages.ModelFactory_35, 
					(byte) 54, 5L, 1440L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 55:
			p = new Parameter(Messages.ModelFactory_36, 
					(byte) 55, 15L, 1440L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 57:
			p = new Parameter(Messages.ModelFactory_73, 
					(byte) 57, 1L, 48L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 58:
			// 255 is the largest 1-byte unsigned value, with a lower bound of 1.
			p = new Parameter(Messages.ModelFactory_32, 
					(byte) 58, 1L, 255L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 59:
			p = new Parameter(Messages.ModelFactory_33, 
					(byte) 59, 1L, 255L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 60:
			p = new Parameter(Messages.ModelFactory_34, 
					(byte) 60, 0L, 7L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-7]$", true, true, true); //$NON-NLS-1$
			break;
		case 61:
			p = new Parameter(Messages.ModelFactory_62, 
					(byte) 61, 0L, 3L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-3]$", true, false, true); //$NON-NLS-1$
			break;
		case 62:
			p = new Parameter(Messages.ModelFactory_64, 
					(byte) 62, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case 63:
			p = new Parameter(Messages.ModelFactory_65, 
					(byte) 63, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case 64:
			p = new Parameter(Messages.ModelFactory_66, 
					(byte) 64, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case 65:
			p = new Parameter(Messages.ModelFactory_67, 
					(byte) 65, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case 66:
			p = new Parameter(Messages.ModelFactory_68, 
					(byte) 66, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case 67:
			p = new Parameter(Messages.ModelFactory_89, 
					(byte) 67, 0L, 10L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 68:
			p = new Parameter(Messages.ModelFactory_94, 
					(byte) 68, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, true, true); //$NON-NLS-1$
			break;
		case 69:
			p = new Parameter(Messages.ModelFactory_74, 
					(byte) 69, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case 70:
			p = new Parameter(Messages.ModelFactory_75, 
					(byte) 70, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case 71:
			p = new Parameter(Messages.ModelFactory_76, 
					(byte) 71, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case 72:
			p = new Parameter(Messages.ModelFactory_77, 
					(byte) 72, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case 73:
			p = new Parameter(Messages.ModelFactory_78, 
					(byte) 73, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case 74:
			p = new Parameter(Messages.ModelFactory_30, 
					(byte) 74, 0L, 4L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9]{4}$", true, true, true); //$NON-NLS-1$
			break;
		case 75:
			p = new Parameter(Messages.ModelFactory_31, 
					(byte) 75, 0L, 4L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9]{4}$", true, true, true); //$NON-NLS-1$
			break;
		case 79:
			p = new Parameter(Messages.ModelFactory_79, 
					(byte) 79, 0L, 5L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-5]$", true, false, true); //$NON-NLS-1$
			break;
		case 80:
			p = new Parameter(Messages.ModelFactory_69, 
					(byte) 80, 1L, 1024L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 81:
			p = new Parameter(Messages.ModelFactory_70, 
					(byte) 81, 1L, 65535L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 82:
			p = new Parameter(Messages.ModelFactory_8, 
					(byte) 82, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case 92:
			// This is the only entry with a negative lower bound. It is also the only one whose
			// pattern allows a leading + or -, so "-5" and "+5" both match, within -12..12.
			p = new Parameter(Messages.ModelFactory_10, 
					(byte) 92, -12L, 12L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[+-]?\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 93:
			p = new Parameter(Messages.ModelFactory_84, 
					(byte) 93, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case 116:
			p = new Parameter(Messages.ModelFactory_0, 
					(byte) 116, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case 117:
			p = new Parameter(Messages.ModelFactory_1, 
					(byte) 117, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case 118:
			// This STRING entry allows digits only, with an upper bound of 15 rather than 32.
			p = new Parameter(Messages.ModelFactory_2, 
					(byte) 118, 0L, 15L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9]+$", true, false, false); //$NON-NLS-1$
			break;
		case 119:
			p = new Parameter(Messages.ModelFactory_3, 
					(byte) 119, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case 120:
			p = new Parameter(Messages.ModelFactory_4, 
					(byte) 120, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case 121:
			p = new Parameter(Messages.ModelFactory_5, 
					(byte) 121, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case 122:
			p = new Parameter(Messages.ModelFactory_6, 
					(byte) 122, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case 123:
			// This is a NUMBER entry with bounds 0..32 and 1 as the integer argument. 32 fits in
			// one byte.
			p = new Parameter(Messages.ModelFactory_7, 
					(byte) 123, 0L, 32L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 1, true, "^\\d+$", true, false, false); //$NON-NLS-1$
			break;
		case 125:
			p = new Parameter(Messages.ModelFactory_80, 
					(byte) 125, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, false); //$NON-NLS-1$
			break;
		case 127:
			p = new Parameter(Messages.ModelFactory_9, 
					(byte) 127, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		// Unknown ids fall through here and return null. Callers must handle null, because no
		// exception is thrown.
		default:
			break;
		}
		return p;
	}

	/**
	 * Adds one Parameter per listed id to the given Model, in the order written, which is not
	 * numeric order. Every id listed has a case in createParameter, so this method never passes
	 * null to addParameter. An id added here without a matching case would pass null.
	 */
	public static void fillParametersTable(Model m){
		// Hex and decimal ids are mixed: 0x74 is 116, 0x7B is 123 and 0x7F is 127. These match the
		// decimal case labels in createParameter.
		m.addParameter(createParameter((byte)0x74));
		m.addParameter(createParameter((byte)0x75));
		m.addParameter(createParameter((byte)0x76));
		m.addParameter(createParameter((byte)0x77));
		m.addParameter(createParameter((byte)0x78));
		m.addParameter(createParameter((byte)0x79));
		m.addParameter(createParameter((byte)0x7A));
		m.addParameter(createParameter((byte)0x7B));
		// 0x52 is 82, the read-only STRING entry.
		m.addParameter(createParameter((byte)0x52));
		m.addParameter(createParameter((byte)0x7F));
		// (byte)-115 is the id 0x8D, since 141 − 256 = -115.
		m.addParameter(createParameter((byte)-115));
		m.addParameter(createParameter((byte)92));
		m.addParameter(createParameter((byte)93));
		m.addParameter(createParameter((byte)2));
		m.addParameter(createParameter((byte)3));
		m.addParameter(createParameter((byte)4));
		m.addParameter(createParameter((byte)5));
		m.addParameter(createParameter((byte)6));
		m.addParameter(createParameter((byte)7));
		m.addParameter(createParameter((byte)8));
		m.addParameter(createParameter((byte)9));
		m.addParameter(createParameter((byte)10));
		m.addParameter(createParameter((byte)11));
		m.addParameter(createParameter((byte)-107));
		m.addParameter(createParameter((byte)16));
		m.addParameter(createParameter((byte)17));
		m.addParameter(createParameter((byte)18));
		m.addParameter(createParameter((byte)19));
		m.addParameter(createParameter((byte)20));
		m.addParameter(createParameter((byte)-106));
		m.addParameter(createParameter((byte)74));
		m.addParameter(createParameter((byte)75));
		m.addParameter(createParameter((byte)58));
		m.addParameter(createParameter((byte)59));
		m.addParameter(createParameter((byte)60));
		m.addParameter(createParameter((byte)54));
		m.addParameter(createParameter((byte)55));
		m.addParameter(createParameter((byte)47));
		m.addParameter(createParameter((byte)-58));
		m.addParameter(createParameter((byte)48));
		m.addParameter(createParameter((byte)49));
		m.addParameter(createParameter((byte)50));
		m.addParameter(createParameter((byte)51));
		m.addParameter(createParameter((byte)52));
		m.addParameter(createParameter((byte)32));
		m.addParameter(createParameter((byte)39));
		m.addParameter(createParameter((byte)25));
		m.addParameter(createParameter((byte)28));
		m.addParameter(createParameter((byte)27));
		m.addParameter(createParameter((byte)29));
		m.addParameter(createParameter((byte)30));
		m.addParameter(createParameter((byte)38));
		m.addParameter(createParameter((byte)-104));
		m.addParameter(createParameter((byte)-103));
		m.addParameter(createParameter((byte)-102));
		m.addParameter(createParameter((byte)-101));
		m.addParameter(createParameter((byte)40));
		m.addParameter(createParameter((byte)41));
		m.addParameter(createParameter((byte)42));
		m.addParameter(createParameter((byte)43));
		m.addParameter(createParameter((byte)44));
		m.addParameter(createParameter((byte)45));
		m.addParameter(createParameter((byte)46));
		m.addParameter(createParameter((byte)67));
		m.addParameter(createParameter((byte)-100));
		m.addParameter(createParameter((byte)-99));
		m.addParameter(createParameter((byte)-98));
		m.addParameter(createParameter((byte)-97));
		m.addParameter(createParameter((byte)68));
		m.addParameter(createParameter((byte)-96));
		m.addParameter(createParameter((byte)-95));
		m.addParameter(createParameter((byte)-94));
		m.addParameter(createParameter((byte)-93));
		m.addParameter(createParameter((byte)61));
		m.addParameter(createParameter((byte)53));
		m.addParameter(createParameter((byte)-57));
		m.addParameter(createParameter((byte)62));
		m.addParameter(createParameter((byte)63));
		m.addParameter(createParameter((byte)64));
		m.addParameter(createParameter((byte)65));
		m.addParameter(createParameter((byte)66));
		m.addParameter(createParameter((byte)-65));
		m.addParameter(createParameter((byte)-64));
		m.addParameter(createParameter((byte)-63));
		m.addParameter(createParameter((byte)-62));
		m.addParameter(createParameter((byte)-61));
		m.addParameter(createParameter((byte)-51));
		m.addParameter(createParameter((byte)80));
		m.addParameter(createParameter((byte)81));
		m.addParameter(createParameter((byte)-114));
		m.addParameter(createParameter((byte)-113));
		m.addParameter(createParameter((byte)-92));
		m.addParameter(createParameter((byte)-91));
		m.addParameter(createParameter((byte)-68));
		m.addParameter(createParameter((byte)-66));
		m.addParameter(createParameter((byte)57));
		m.addParameter(createParameter((byte)-69));
		m.addParameter(createParameter((byte)69));
		m.addParameter(createParameter((byte)70));
		m.addParameter(createParameter((byte)71));
		m.addParameter(createParameter((byte)72));
		m.addParameter(createParameter((byte)73));
		m.addParameter(createParameter((byte)79));
		m.addParameter(createParameter((byte)125));
		m.addParameter(createParameter((byte)-126));
		m.addParameter(createParameter((byte)-125));
		m.addParameter(createParameter((byte)-124));
		m.addParameter(createParameter((byte)-110));
		m.addParameter(createParameter((byte)-108));
		m.addParameter(createParameter((byte)-50));
		m.addParameter(createParameter((byte)-45));
		m.addParameter(createParameter((byte)-44));
		m.addParameter(createParameter((byte)-81));
		m.addParameter(createParameter((byte)-82));
		m.addParameter(createParameter((byte)-84));
		m.addParameter(createParameter((byte)-89));
		m.addParameter(createParameter((byte)-88));
		m.addParameter(createParameter((byte)-87));
		m.addParameter(createParameter((byte)-60));
		m.addParameter(createParameter((byte)-59));
		m.addParameter(createParameter((byte)-85));
		m.addParameter(createParameter((byte)-86));
		m.addParameter(createParameter((byte)-90));
		m.addParameter(createParameter((byte)-83));
		m.addParameter(createParameter((byte)-80));
		m.addParameter(createParameter((byte)-79));
		m.addParameter(createParameter((byte)-78));
		m.addParameter(createParameter((byte)-77));
		m.addParameter(createParameter((byte)-72));
		m.addParameter(createParameter((byte)-76));
		m.addParameter(createParameter((byte)-73));
		m.addParameter(createParameter((byte)-75));
		m.addParameter(createParameter((byte)-74));
		m.addParameter(createParameter((byte)-42));
	}

}
