/*
 * Builds the table of terminal settings that the configuration model holds. createParameter maps a
 * one-byte command id from IWRXCommandKey to a Parameter. Each Parameter carries a display label,
 * the id, lower and upper bounds, a value type, a read-only or read-write attribute, a byte
 * length, an input pattern and boolean flags on either side of that pattern. fillParametersTable
 * calls createParameter once per listed id and hands each result to Model.addParameter, in the
 * written sequence. Neither method keeps state, so they can be called in any order and any number
 * of times.
 */
package rcp.terminalconfiguration.model;

/**
 * Holds only static methods and no fields, so there is nothing to construct or share between
 * callers. Every Parameter's settings are written inline as constants in the cases below, and
 * nothing is read from outside except the IWRXCommandKey ids and the Messages labels.
 */
public class ModelFactory {

	/**
	 * Returns a new Parameter for the given id, or null when no case matches. Each call builds a
	 * fresh object, so two calls with the same id never return the same instance. The case labels
	 * are the IWRXCommandKey ids; a label used twice does not compile, so each id has at most one
	 * entry.
	 */
	public static Parameter createParameter(byte id) {
		// Starts as null and stays null only when the default branch runs, which is how an unknown
		// id reaches the caller. Every case assigns p exactly once and then breaks, so no case
		// falls through into the next one.
		Parameter p = null;

		// The byte id is compared against each IWRXCommandKey constant, so every case label must
		// be a compile-time constant assignable to byte. The order of the cases has no effect on
		// the result; only the matching label matters.
		switch (id) {
		case IWRXCommandKey.WRX_CMD_PULL_UP:
			// Argument order for every case is: label, id, lower bound, upper bound, value type,
			// attribute, byte length, a flag, the input pattern, then three more flags. Here the
			// bounds are 0 and 1, and the pattern ^[0-1]$ accepts only the single characters 0 and
			// 1, both of which fit in the one byte passed.
			p = new Parameter(Messages.ModelFactory_81, 
					IWRXCommandKey.WRX_CMD_PULL_UP, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_CMD_GET_POWER:
			// The integer after the attribute is the value's length in bytes. Here 4294967295 =
			// 2^32 − 1 is the largest 4-byte unsigned value, and 4 is passed. STRING entries pass 0.
			p = new Parameter(Messages.ModelFactory_82, 
					IWRXCommandKey.WRX_CMD_GET_POWER, 0L, 4294967295L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_CMD_GET_IN1:
			// Uses the same bounds, length and pattern as the power entry above. ^\d+$ accepts any
			// run of one or more digits, so a string such as 4294967296 passes the pattern even
			// though it is one above the upper bound given here.
			p = new Parameter(Messages.ModelFactory_83, 
					IWRXCommandKey.WRX_CMD_GET_IN1, 0L, 4294967295L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_TIME:
			// The upper bound is Long.MAX_VALUE, 2^63 − 1, the largest value a Java long holds,
			// and the byte length passed is 4. The entry is read-only, and its pattern accepts any
			// run of digits.
			p = new Parameter(Messages.ModelFactory_11, 
					IWRXCommandKey.GSM_TIME, 0L, Long.MAX_VALUE, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_NTP_ENABLE:
			// A 0-or-1 switch with the same bounds, length and pattern as the pull-up entry at the
			// top, differing from it only in the last flag, which is true here.
			p = new Parameter(Messages.ModelFactory_71, 
					IWRXCommandKey.WS_NTP_ENABLE, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_NTP_HOST1:
			// The pattern wants a name made of letters, digits, hyphens and dots, then a colon and
			// a run of digits. So abc-1.x:123 matches, while abc-1.x with no colon part, or a name
			// containing an underscore, does not. The maximum is 32.
			p = new Parameter(Messages.ModelFactory_72, 
					IWRXCommandKey.WS_NTP_HOST1, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL:
			// 1099511627775 is 2^40 − 1, the largest unsigned value that fits in 5 bytes, which
			// matches the length of 5 passed here. The value type is RELAY_PROTOCOL rather than
			// NUMBER, and the entry is read-only.
			p = new Parameter(Messages.ModelFactory_52, 
					IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL, 0L, 1099511627775L, Parameter.TYPE.RELAY_PROTOCOL,
					Parameter.ATTRIBUTE.READ_ONLY, 5, true, "^\\d+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_3G_STATE:
			// The pattern ^\d$ takes exactly one digit, so any of 0 through 9 passes it, while the
			// bounds given are only 0 and 1. One byte is passed as the length.
			p = new Parameter(Messages.ModelFactory_13, 
					IWRXCommandKey.GSM_3G_STATE, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 1, true, "^\\d$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM1_PRIO_3G:
			// A three-way choice of 0, 1 or 2, which the pattern ^[0-2]$ matches exactly as a
			// single character. The SIM2 entry that follows uses identical bounds, length, pattern
			// and flags, with only the label and id changed.
			p = new Parameter(Messages.ModelFactory_37, 
					IWRXCommandKey.SIM1_PRIO_3G, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-2]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM2_PRIO_3G:
			p = new Parameter(Messages.ModelFactory_38, 
					IWRXCommandKey.SIM2_PRIO_3G, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-2]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ADR_SERVER2:
			// Server addresses 2 to 5 share the host-and-port pattern, the 32-character maximum
			// and the flags of WS_ADR_SERVER1 further down. Only the label and id differ, so a
			// change to the accepted format has to be repeated in each of these cases.
			p = new Parameter(Messages.ModelFactory_85, 
					IWRXCommandKey.WS_ADR_SERVER2, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ADR_SERVER3:
			p = new Parameter(Messages.ModelFactory_86, 
					IWRXCommandKey.WS_ADR_SERVER3, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ADR_SERVER4:
			p = new Parameter(Messages.ModelFactory_87, 
					IWRXCommandKey.WS_ADR_SERVER4, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ADR_SERVER5:
			p = new Parameter(Messages.ModelFactory_88, 
					IWRXCommandKey.WS_ADR_SERVER5, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_AUTH_TYPE2:
			// Auth types 2 to 5 match SYSTEM_AUTH_TYPE1 near the end: 0 to 10 in one byte. Because
			// 10 has two digits, the pattern is ^\d+$ rather than a one-character class. Values
			// such as 11 or 99 therefore also satisfy the pattern, and the 0 to 10 range is
			// carried only by the bounds.
			p = new Parameter(Messages.ModelFactory_90, 
					IWRXCommandKey.SYSTEM_AUTH_TYPE2, 0L, 10L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_AUTH_TYPE3:
			p = new Parameter(Messages.ModelFactory_91, 
					IWRXCommandKey.SYSTEM_AUTH_TYPE3, 0L, 10L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_AUTH_TYPE4:
			p = new Parameter(Messages.ModelFactory_92, 
					IWRXCommandKey.SYSTEM_AUTH_TYPE4, 0L, 10L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_AUTH_TYPE5:
			p = new Parameter(Messages.ModelFactory_93, 
					IWRXCommandKey.SYSTEM_AUTH_TYPE5, 0L, 10L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_ID_USER2:
			// User ids 2 to 5 mirror SYSTEM_ID_USER1: up to 32 characters of letters, digits,
			// hyphen, dot, underscore and space. The + in the pattern requires at least one
			// character, so an empty string fails it.
			p = new Parameter(Messages.ModelFactory_95, 
					IWRXCommandKey.SYSTEM_ID_USER2, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_ID_USER3:
			p = new Parameter(Messages.ModelFactory_96, 
					IWRXCommandKey.SYSTEM_ID_USER3, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_ID_USER4:
			p = new Parameter(Messages.ModelFactory_97, 
					IWRXCommandKey.SYSTEM_ID_USER4, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_ID_USER5:
			p = new Parameter(Messages.ModelFactory_98, 
					IWRXCommandKey.SYSTEM_ID_USER5, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_NTP_HOST2:
			// NTP hosts 2 and 3 reuse ModelFactory_72, the same label as WS_NTP_HOST1, along with
			// its pattern, bounds and flags. The three entries differ only by id, so any screen
			// that shows these labels shows the same text three times.
			p = new Parameter(Messages.ModelFactory_72, 
					IWRXCommandKey.WS_NTP_HOST2, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_NTP_HOST3:
			p = new Parameter(Messages.ModelFactory_72, 
					IWRXCommandKey.WS_NTP_HOST3, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_STATUS:
			// A 0-or-1 value that is checked with ^\d+$ instead of ^[0-1]$. The pattern alone
			// therefore admits any digit string, such as 5 or 10, and only the bounds of 0 and 1
			// narrow it.
			p = new Parameter(Messages.ModelFactory_99, 
					IWRXCommandKey.WRX_ADC_STATUS, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_NUM1:
			// The class [\+\d]+ admits digits and plus signs in any position and in any count, so
			// +12345 and 1+2 both match. The maximum here is 16 rather than 32. WRX_ADC_NUM2
			// through NUM5 and the CSD and admin numbers use the same settings.
			p = new Parameter(Messages.ModelFactory_104, 
					IWRXCommandKey.WRX_ADC_NUM1, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_NUM2:
			p = new Parameter(Messages.ModelFactory_105, 
					IWRXCommandKey.WRX_ADC_NUM2, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_NUM3:
			p = new Parameter(Messages.ModelFactory_106, 
					IWRXCommandKey.WRX_ADC_NUM3, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_ONTEXT:
			// Free text of up to 32 characters drawn from letters, digits, space and the
			// punctuation - . , _ @ # : ; ? ! > <. Any other character, such as a quote or a
			// letter outside A to Z, fails the pattern. WRX_ADC_OFFTEXT and IO_OUTPUT_CONTROL_SMS
			// use the same pattern.
			p = new Parameter(Messages.ModelFactory_107, 
					IWRXCommandKey.WRX_ADC_ONTEXT, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\,\\_\\@\\#\\:\\;\\?\\!\\>\\<\\ ]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_OFFTEXT:
			p = new Parameter(Messages.ModelFactory_108, 
					IWRXCommandKey.WRX_ADC_OFFTEXT, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\,\\_\\@\\#\\:\\;\\?\\!\\>\\<\\ ]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_HYST:
			// The bounds are 100 to 5000 and the length is 4 bytes, and the lower bound is not
			// zero. WRX_ADC_MAX_VALUE below has the same range, length and flags.
			p = new Parameter(Messages.ModelFactory_102, 
					IWRXCommandKey.WRX_ADC_HYST, 100L, 5000L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_MAX_VALUE:
			p = new Parameter(Messages.ModelFactory_101, 
					IWRXCommandKey.WRX_ADC_MAX_VALUE, 100L, 5000L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_FRONT:
			// Three values, 0 to 2, held in one byte, but matched by the general digit pattern
			// rather than ^[0-2]$. The pattern alone would therefore also accept 3 or 20.
			p = new Parameter(Messages.ModelFactory_100, 
					IWRXCommandKey.WRX_ADC_FRONT, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_DELAY:
			// Covers the full 4-byte unsigned range, 0 to 4294967295, like the power reading at
			// the top, but this entry is READ_WRITE rather than READ_ONLY.
			p = new Parameter(Messages.ModelFactory_103, 
					IWRXCommandKey.WRX_ADC_DELAY, 0L, 4294967295L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.IO_OUTPUT_CONTROL:
			// A 0-or-1 value in one byte that uses the general digit pattern.
			// IO_OUTPUT_CONTROL_ACTIVE and IO_OUTPUT_OUTPUT_ACTIVE below are built the same way.
			p = new Parameter(Messages.ModelFactory_109, 
					IWRXCommandKey.IO_OUTPUT_CONTROL, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.IO_OUTPUT_CONTROL_DELAY:
			// Uses the same full 4-byte unsigned range as WRX_ADC_DELAY, from 0 to 4294967295,
			// with the same writable attribute and flags.
			p = new Parameter(Messages.ModelFactory_110, 
					IWRXCommandKey.IO_OUTPUT_CONTROL_DELAY, 0L, 4294967295L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.IO_OUTPUT_CONTROL_ACTIVE:
			p = new Parameter(Messages.ModelFactory_111, 
					IWRXCommandKey.IO_OUTPUT_CONTROL_ACTIVE, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.IO_OUTPUT_CONTROL_SMS:
			p = new Parameter(Messages.ModelFactory_112, 
					IWRXCommandKey.IO_OUTPUT_CONTROL_SMS, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\,\\_\\@\\#\\:\\;\\?\\!\\>\\<\\ ]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.IO_OUTPUT_ALARM_TIME:
			// 0 to 1440 needs two bytes because 1440 is above 255, the one-byte maximum, so the
			// length is 2. WS_ALARM_TIME_ALARM and WS_LENGTH_ON_GPRS use the same range and
			// length.
			p = new Parameter(Messages.ModelFactory_114, 
					IWRXCommandKey.IO_OUTPUT_ALARM_TIME, 0L, 1440L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.IO_OUTPUT_ALARM_TYPE:
			// The bounds are 0 to 4 in one byte. ^[0-4]$ matches exactly those five single
			// characters, as the WS_ALARM_TYPE_ALARM entry does.
			p = new Parameter(Messages.ModelFactory_116, 
					IWRXCommandKey.IO_OUTPUT_ALARM_TYPE, 0L, 4L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-4]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.IO_OUTPUT_ALARM_MASK:
			// The value type is TIMETABLE, with Long.MAX_VALUE as the upper bound and a byte
			// length of 4. WS_ALARM_TIMETABLE is built with the same arguments apart from its
			// label and id.
			p = new Parameter(Messages.ModelFactory_117, 
					IWRXCommandKey.IO_OUTPUT_ALARM_MASK, 0L, Long.MAX_VALUE, Parameter.TYPE.TIMETABLE,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.IO_OUTPUT_ALARM_PERIOD:
			// Full 4-byte unsigned range, 0 to 4294967295, but unlike the delay entries its
			// second-to-last flag is true.
			p = new Parameter(Messages.ModelFactory_115, 
					IWRXCommandKey.IO_OUTPUT_ALARM_PERIOD, 0L, 4294967295L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.IO_OUTPUT_OUTPUT_ACTIVE:
			p = new Parameter(Messages.ModelFactory_113, 
					IWRXCommandKey.IO_OUTPUT_OUTPUT_ACTIVE, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_BATTERY:
			// Read-only like the GSM information entries, yet its last flag is true where theirs
			// is false. The bounds are 0 to 4000, held in 4 bytes.
			p = new Parameter(Messages.ModelFactory_60, 
					IWRXCommandKey.SYSTEM_BATTERY, 0L, 4000L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SINGLE_ACTIVE_CONNECTION:
			p = new Parameter(Messages.ModelFactory_61, 
					IWRXCommandKey.SINGLE_ACTIVE_CONNECTION, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.BINDING_NUMBER_TO_SERVER:
			p = new Parameter(Messages.ModelFactory_61, 
					IWRXCommandKey.BINDING_NUMBER_TO_SERVER, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_PING_SERVER1:
			// Unlike the TCP and NTP server entries, ping servers take a bare name with no port.
			// The pattern ends right after the name characters, so abc.x matches, while abc.x:80
			// fails on the colon.
			p = new Parameter(Messages.ModelFactory_118, 
					IWRXCommandKey.SYSTEM_PING_SERVER1, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_PING_SERVER2:
			p = new Parameter(Messages.ModelFactory_119, 
					IWRXCommandKey.SYSTEM_PING_SERVER2, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_PING_SERVER3:
			p = new Parameter(Messages.ModelFactory_120, 
					IWRXCommandKey.SYSTEM_PING_SERVER3, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_PING_SERVER4:
			p = new Parameter(Messages.ModelFactory_121, 
					IWRXCommandKey.SYSTEM_PING_SERVER4, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_PING_SERVER5:
			p = new Parameter(Messages.ModelFactory_122, 
					IWRXCommandKey.SYSTEM_PING_SERVER5, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_NUM4:
			p = new Parameter(Messages.ModelFactory_123, 
					IWRXCommandKey.WRX_ADC_NUM4, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_ADC_NUM5:
			p = new Parameter(Messages.ModelFactory_124, 
					IWRXCommandKey.WRX_ADC_NUM5, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ON_CSD_UNKNOW:
			p = new Parameter(Messages.ModelFactory_125, 
					IWRXCommandKey.WS_ON_CSD_UNKNOW, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_S_TIME_SILENCE:
			// The bounds are 1 to 3600 in 2 bytes, because 3600 is above the one-byte maximum of
			// 255. The lower bound is 1, not 0, unlike SYSTEM_BACK_CMD_TIME, which allows 0 to
			// 3600.
			p = new Parameter(Messages.ModelFactory_126, 
					IWRXCommandKey.WS_S_TIME_SILENCE, 1L, 3600L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_PERMIT_STK:
			p = new Parameter(Messages.ModelFactory_128, 
					IWRXCommandKey.SYSTEM_PERMIT_STK, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SELECT_NBAND_MODEM:
			// The only entry with value type RAW. It passes a length of 16 bytes, while its bounds
			// are 0 to 255 and its pattern is a run of digits.
			p = new Parameter(Messages.ModelFactory_129, 
					IWRXCommandKey.SELECT_NBAND_MODEM, 0L, 255L, Parameter.TYPE.RAW,
					Parameter.ATTRIBUTE.READ_WRITE, 16, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_BLUETOOTH_POWER:
			p = new Parameter(Messages.ModelFactory_130, 
					IWRXCommandKey.SYSTEM_BLUETOOTH_POWER, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_BLUETOOTH_PIN:
			// ^[0-9]{4}$ demands exactly four digits, so 0123 passes and 123 or 12345 fail, which
			// agrees with the maximum of 4. The two SIM PIN entries use the same pattern and
			// bounds.
			p = new Parameter(Messages.ModelFactory_131, 
					IWRXCommandKey.SYSTEM_BLUETOOTH_PIN, 0L, 4L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9]{4}$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_BACK_CMD_TIME:
			// The label is an inline string literal of Unicode escapes instead of a Messages
			// field, so it is not looked up through Messages like the other labels. This line
			// carries no //$NON-NLS-1$ marker; the marker two lines down applies to the pattern on
			// its own line.
			p = new Parameter("\u0412\u0440\u0435\u043c\u044f \u0442\u0438\u0448\u0438\u043d\u044b \u0432 \u043a\u0430\u043d\u0430\u043b\u0435 \u0434\u043e \u043f\u0435\u0440\u0435\u0445\u043e\u0434\u0430 \u0432 \u0440\u0435\u0436\u0438\u043c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438", 
					IWRXCommandKey.SYSTEM_BACK_CMD_TIME, 0L, 3600L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.UART_TYPE:
			// The bounds are 0 to 2 with the pattern ^[0-2]$. This id has a case here but is not
			// among the ids that fillParametersTable adds.
			p = new Parameter(Messages.ModelFactory_14, 
					IWRXCommandKey.UART_TYPE, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-2]$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.UART_BAUDRATE:
			// 115200 is larger than 65535, the two-byte maximum, so 4 bytes are passed as the
			// length. The lower bound is 300, so 0 is out of range.
			p = new Parameter(Messages.ModelFactory_15, 
					IWRXCommandKey.UART_BAUDRATE, 300L, 115200L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.UART_PARITY:
			p = new Parameter(Messages.ModelFactory_16, 
					IWRXCommandKey.UART_PARITY, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-2]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.UART_STOP:
			// Four values, 0 to 3, each accepted by ^[0-3]$ as a single character and held in one
			// byte.
			p = new Parameter(Messages.ModelFactory_17, 
					IWRXCommandKey.UART_STOP, 0L, 3L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-3]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.UART_WORD:
			// ^[012]$ is the same character set as the ^[0-2]$ used elsewhere: exactly one of 0, 1
			// or 2.
			p = new Parameter(Messages.ModelFactory_18, 
					IWRXCommandKey.UART_WORD, 0L, 2L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[012]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.UART_FLOW_CONTROL:
			p = new Parameter(Messages.ModelFactory_19, 
					IWRXCommandKey.UART_FLOW_CONTROL, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[01]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM1_PRIO_GPRS:
			p = new Parameter(Messages.ModelFactory_20, 
					IWRXCommandKey.SIM1_PRIO_GPRS, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM1_LOGIN_GPRS:
			// Login, password and APN for both SIMs allow up to 31 characters, one less than the
			// 32 of the other text entries. The characters come from letters, digits, hyphen, dot,
			// underscore, @, space and slash.
			p = new Parameter(Messages.ModelFactory_21, 
					IWRXCommandKey.SIM1_LOGIN_GPRS, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM1_PASW_GPRS:
			p = new Parameter(Messages.ModelFactory_22, 
					IWRXCommandKey.SIM1_PASW_GPRS, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM1_APN_GPRS:
			p = new Parameter(Messages.ModelFactory_23, 
					IWRXCommandKey.SIM1_APN_GPRS, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM1_POWER:
			p = new Parameter(Messages.ModelFactory_24, 
					IWRXCommandKey.SIM1_POWER, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM2_PRIO_GPRS:
			p = new Parameter(Messages.ModelFactory_25, 
					IWRXCommandKey.SIM2_PRIO_GPRS, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM2_LOGIN_GPRS:
			p = new Parameter(Messages.ModelFactory_26, 
					IWRXCommandKey.SIM2_LOGIN_GPRS, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM2_PASW_GPRS:
			p = new Parameter(Messages.ModelFactory_27, 
					IWRXCommandKey.SIM2_PASW_GPRS, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM2_APN_GPRS:
			p = new Parameter(Messages.ModelFactory_28, 
					IWRXCommandKey.SIM2_APN_GPRS, 0L, 31L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\@\\ \\/]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SIM2_POWER:
			p = new Parameter(Messages.ModelFactory_29, 
					IWRXCommandKey.SIM2_POWER, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_SERVER:
			p = new Parameter(Messages.ModelFactory_47, 
					IWRXCommandKey.WS_SERVER, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_LENGTH_ON_GPRS:
			// 0 to 1440 in 2 bytes, the same range and length as the alarm time entries.
			p = new Parameter(Messages.ModelFactory_49, 
					IWRXCommandKey.WS_LENGTH_ON_GPRS, 0L, 1440L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ALARM_TIME_ALARM:
			p = new Parameter(Messages.ModelFactory_48, 
					IWRXCommandKey.WS_ALARM_TIME_ALARM, 0L, 1440L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ALARM_TYPE_ALARM:
			p = new Parameter(Messages.ModelFactory_50, 
					IWRXCommandKey.WS_ALARM_TYPE_ALARM, 0L, 4L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-4]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ALARM_TIMETABLE:
			p = new Parameter(Messages.ModelFactory_51, 
					IWRXCommandKey.WS_ALARM_TIMETABLE, 0L, Long.MAX_VALUE, Parameter.TYPE.TIMETABLE,
					Parameter.ATTRIBUTE.READ_WRITE, 4, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ON_SERVICE_CHANNEL:
			p = new Parameter(Messages.ModelFactory_45, 
					IWRXCommandKey.WS_ON_SERVICE_CHANNEL, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ADR_SERVER1:
			p = new Parameter(Messages.ModelFactory_12, 
					IWRXCommandKey.WS_ADR_SERVER1, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ADR_SERVICE_SERVER:
			p = new Parameter(Messages.ModelFactory_46, 
					IWRXCommandKey.WS_ADR_SERVICE_SERVER, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_IN_PORT:
			// 2^16 − 1 = 65535 is the largest value 2 bytes hold, so 1 to 65535 is the full
			// two-byte range except zero. UART_PACK_TIMEOUT uses the same bounds and length.
			p = new Parameter(Messages.ModelFactory_53, 
					IWRXCommandKey.WS_IN_PORT, 1L, 65535L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_MAX_IN_CONNECT:
			// ^[1-6]$ matches the bounds 1 to 6 exactly, so both 0 and 7 fail the pattern as well
			// as the bounds.
			p = new Parameter(Messages.ModelFactory_54, 
					IWRXCommandKey.WS_MAX_IN_CONNECT, 1L, 6L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[1-6]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_IP1:
			p = new Parameter(Messages.ModelFactory_55, 
					IWRXCommandKey.WS_IP1, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^\\d+\\.\\d+\\.\\d+\\.\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_IP2:
			p = new Parameter(Messages.ModelFactory_56, 
					IWRXCommandKey.WS_IP2, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^\\d+\\.\\d+\\.\\d+\\.\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_IP3:
			p = new Parameter(Messages.ModelFactory_57, 
					IWRXCommandKey.WS_IP3, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^\\d+\\.\\d+\\.\\d+\\.\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_IP4:
			p = new Parameter(Messages.ModelFactory_58, 
					IWRXCommandKey.WS_IP4, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^\\d+\\.\\d+\\.\\d+\\.\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_IP5:
			p = new Parameter(Messages.ModelFactory_59, 
					IWRXCommandKey.WS_IP5, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^\\d+\\.\\d+\\.\\d+\\.\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_ON_CSD:
			// A 0-or-1 switch matched by ^[0-1]$. Its second-to-last flag is false, like the CSD
			// number entries that follow.
			p = new Parameter(Messages.ModelFactory_39, 
					IWRXCommandKey.WS_ON_CSD, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_CSD_NUM1:
			p = new Parameter(Messages.ModelFactory_40, 
					IWRXCommandKey.WS_CSD_NUM1, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_CSD_NUM2:
			p = new Parameter(Messages.ModelFactory_41, 
					IWRXCommandKey.WS_CSD_NUM2, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_CSD_NUM3:
			p = new Parameter(Messages.ModelFactory_42, 
					IWRXCommandKey.WS_CSD_NUM3, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_CSD_NUM4:
			p = new Parameter(Messages.ModelFactory_43, 
					IWRXCommandKey.WS_CSD_NUM4, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_CSD_NUM5:
			p = new Parameter(Messages.ModelFactory_44, 
					IWRXCommandKey.WS_CSD_NUM5, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_TIME_SILENCE:
			// The bounds are 1 to 60 in one byte, since 60 is below the one-byte maximum of 255.
			p = new Parameter(Messages.ModelFactory_63, 
					IWRXCommandKey.WS_TIME_SILENCE, 1L, 60L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_TIME_SIM_M:
			// The lower bound is 5 here and 15 for WS_TIME_SIM_N below. Both allow up to 1440,
			// which needs 2 bytes.
			p = new Parameter(Messages.ModelFactory_35, 
					IWRXCommandKey.WS_TIME_SIM_M, 5L, 1440L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WS_TIME_SIM_N:
			p = new Parameter(Messages.ModelFactory_36, 
					IWRXCommandKey.WS_TIME_SIM_N, 15L, 1440L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_TIME_RESTART:
			// The bounds are 1 to 48 in one byte. Zero is excluded by the bounds, though the digit
			// pattern accepts it.
			p = new Parameter(Messages.ModelFactory_73, 
					IWRXCommandKey.SYSTEM_TIME_RESTART, 1L, 48L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM1:
			// 1 to 255 reaches the top of one unsigned byte, whose maximum is 255. The SIM2
			// session entry below is identical apart from its label and id.
			p = new Parameter(Messages.ModelFactory_32, 
					IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM1, 1L, 255L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM2:
			p = new Parameter(Messages.ModelFactory_33, 
					IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM2, 1L, 255L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_GPRS_SESSION_TIME:
			// 0 to 7 as a single character, matched exactly by ^[0-7]$.
			p = new Parameter(Messages.ModelFactory_34, 
					IWRXCommandKey.SYSTEM_GPRS_SESSION_TIME, 0L, 7L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-7]$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_CHECK_TCP_CONNECTION:
			// 0 to 3 as a single character, matched exactly by ^[0-3]$. Unlike most writable
			// entries, its second-to-last flag is false.
			p = new Parameter(Messages.ModelFactory_62, 
					IWRXCommandKey.SYSTEM_CHECK_TCP_CONNECTION, 0L, 3L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-3]$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_TCP_SERVER1:
			// TCP servers 1 to 5 use the same host-and-port pattern as the NTP hosts, with a colon
			// and digits required after the name.
			p = new Parameter(Messages.ModelFactory_64, 
					IWRXCommandKey.SYSTEM_TCP_SERVER1, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_TCP_SERVER2:
			p = new Parameter(Messages.ModelFactory_65, 
					IWRXCommandKey.SYSTEM_TCP_SERVER2, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_TCP_SERVER3:
			p = new Parameter(Messages.ModelFactory_66, 
					IWRXCommandKey.SYSTEM_TCP_SERVER3, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_TCP_SERVER4:
			p = new Parameter(Messages.ModelFactory_67, 
					IWRXCommandKey.SYSTEM_TCP_SERVER4, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_TCP_SERVER5:
			p = new Parameter(Messages.ModelFactory_68, 
					IWRXCommandKey.SYSTEM_TCP_SERVER5, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.]+:\\d+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_AUTH_TYPE1:
			p = new Parameter(Messages.ModelFactory_89, 
					IWRXCommandKey.SYSTEM_AUTH_TYPE1, 0L, 10L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_ID_USER1:
			p = new Parameter(Messages.ModelFactory_94, 
					IWRXCommandKey.SYSTEM_ID_USER1, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.ADMIN_NUM_ADMIN1:
			// Admin numbers 1 to 5 use the digits-and-plus pattern with a maximum of 16, the same
			// settings as the CSD and ADC numbers.
			p = new Parameter(Messages.ModelFactory_74, 
					IWRXCommandKey.ADMIN_NUM_ADMIN1, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.ADMIN_NUM_ADMIN2:
			p = new Parameter(Messages.ModelFactory_75, 
					IWRXCommandKey.ADMIN_NUM_ADMIN2, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.ADMIN_NUM_ADMIN3:
			p = new Parameter(Messages.ModelFactory_76, 
					IWRXCommandKey.ADMIN_NUM_ADMIN3, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.ADMIN_NUM_ADMIN4:
			p = new Parameter(Messages.ModelFactory_77, 
					IWRXCommandKey.ADMIN_NUM_ADMIN4, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.ADMIN_NUM_ADMIN5:
			p = new Parameter(Messages.ModelFactory_78, 
					IWRXCommandKey.ADMIN_NUM_ADMIN5, 0L, 16L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[\\+\\d]+$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.ADMIN_PIN_SIM1:
			// Four digits exactly, the same pattern and bounds as the Bluetooth PIN entry.
			p = new Parameter(Messages.ModelFactory_30, 
					IWRXCommandKey.ADMIN_PIN_SIM1, 0L, 4L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9]{4}$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.ADMIN_PIN_SIM2:
			p = new Parameter(Messages.ModelFactory_31, 
					IWRXCommandKey.ADMIN_PIN_SIM2, 0L, 4L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_WRITE, 0, true, "^[0-9]{4}$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.ADMIN_DIAG_LEVEL:
			// 0 to 5 as a single character, matched exactly by ^[0-5]$.
			p = new Parameter(Messages.ModelFactory_79, 
					IWRXCommandKey.ADMIN_DIAG_LEVEL, 0L, 5L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-5]$", true, false, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.UART_PACK_SIZE:
			// 1 to 1024 in 2 bytes, since 1024 is above the one-byte maximum of 255.
			p = new Parameter(Messages.ModelFactory_69, 
					IWRXCommandKey.UART_PACK_SIZE, 1L, 1024L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.UART_PACK_TIMEOUT:
			p = new Parameter(Messages.ModelFactory_70, 
					IWRXCommandKey.UART_PACK_TIMEOUT, 1L, 65535L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 2, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.SYSTEM_VERSION:
			// Read-only text of up to 32 characters, with the same pattern as the user ids.
			p = new Parameter(Messages.ModelFactory_8, 
					IWRXCommandKey.SYSTEM_VERSION, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.TIME_ZONE:
			// The only entry with a negative lower bound, −12 to 12, held in one byte. The pattern
			// ^[+-]?\d+$ allows one optional leading sign, so +3, -5 and 7 match. So does -120,
			// which lies outside the bounds.
			p = new Parameter(Messages.ModelFactory_10, 
					IWRXCommandKey.TIME_ZONE, -12L, 12L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[+-]?\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_TIME_SUMMER:
			p = new Parameter(Messages.ModelFactory_84, 
					IWRXCommandKey.GSM_TIME_SUMMER, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^\\d+$", true, true, true); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_MODEL:
			// Every entry from here through GSM_QUALITY is READ_ONLY and ends with the flags true,
			// false, false.
			p = new Parameter(Messages.ModelFactory_0, 
					IWRXCommandKey.GSM_MODEL, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_FIRMWARE:
			p = new Parameter(Messages.ModelFactory_1, 
					IWRXCommandKey.GSM_FIRMWARE, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_IMEI:
			// Digits only, up to 15 characters; letters and spaces, which the other GSM text
			// entries accept, fail this pattern.
			p = new Parameter(Messages.ModelFactory_2, 
					IWRXCommandKey.GSM_IMEI, 0L, 15L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9]+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_CCID:
			p = new Parameter(Messages.ModelFactory_3, 
					IWRXCommandKey.GSM_CCID, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_IMSI:
			p = new Parameter(Messages.ModelFactory_4, 
					IWRXCommandKey.GSM_IMSI, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_OPERATOR:
			p = new Parameter(Messages.ModelFactory_5, 
					IWRXCommandKey.GSM_OPERATOR, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_IP:
			// Held as a STRING with the general name pattern, not the dotted-digit pattern used by
			// WS_IP1 to WS_IP5.
			p = new Parameter(Messages.ModelFactory_6, 
					IWRXCommandKey.GSM_IP, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.GSM_QUALITY:
			// Typed NUMBER with bounds 0 to 32 in one byte, although the other GSM information
			// entries around it are STRING.
			p = new Parameter(Messages.ModelFactory_7, 
					IWRXCommandKey.GSM_QUALITY, 0L, 32L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 1, true, "^\\d+$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.ADMIN_SEND_DEBUG:
			// A writable 0-or-1 switch that shares the true, false, false ending of the read-only
			// entries around it.
			p = new Parameter(Messages.ModelFactory_80, 
					IWRXCommandKey.ADMIN_SEND_DEBUG, 0L, 1L, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_WRITE, 1, true, "^[0-1]$", true, false, false); //$NON-NLS-1$
			break;
		case IWRXCommandKey.WRX_MODEL:
			// Read-only text like the GSM model, with the same pattern and a maximum of 32.
			p = new Parameter(Messages.ModelFactory_9, 
					IWRXCommandKey.WRX_MODEL, 0L, 32L, Parameter.TYPE.STRING,
					Parameter.ATTRIBUTE.READ_ONLY, 0, true, "^[0-9a-zA-Z\\-\\.\\_\\ ]+$", true, false, false); //$NON-NLS-1$
			break;
		// Any id without a case lands here and leaves p null. The caller therefore receives null
		// rather than an exception.
		default:
			break;
		}
		return p;
	}

	/**
	 * Adds one Parameter per listed id to m, in the order written. Every id listed here has its
	 * own case in createParameter, so none of these calls passes null to addParameter. An id added
	 * to this list without a matching case would pass null. Calling the method twice on the same
	 * Model hands addParameter a second, separate set of objects.
	 */
	public static void fillParametersTable(Model m){
		// The first eleven entries, from GSM_MODEL through GSM_TIME, are all read-only information
		// values.
		m.addParameter(createParameter(IWRXCommandKey.GSM_MODEL));
		m.addParameter(createParameter(IWRXCommandKey.GSM_FIRMWARE));
		m.addParameter(createParameter(IWRXCommandKey.GSM_IMEI));
		m.addParameter(createParameter(IWRXCommandKey.GSM_CCID));
		m.addParameter(createParameter(IWRXCommandKey.GSM_IMSI));
		m.addParameter(createParameter(IWRXCommandKey.GSM_OPERATOR));
		m.addParameter(createParameter(IWRXCommandKey.GSM_IP));
		m.addParameter(createParameter(IWRXCommandKey.GSM_QUALITY));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_VERSION));
		m.addParameter(createParameter(IWRXCommandKey.WRX_MODEL));
		m.addParameter(createParameter(IWRXCommandKey.GSM_TIME));
		// Time zone and summer time come next, followed by the UART settings from baud rate to
		// flow control.
		m.addParameter(createParameter(IWRXCommandKey.TIME_ZONE));
		m.addParameter(createParameter(IWRXCommandKey.GSM_TIME_SUMMER));
		m.addParameter(createParameter(IWRXCommandKey.UART_BAUDRATE));
		m.addParameter(createParameter(IWRXCommandKey.UART_PARITY));
		m.addParameter(createParameter(IWRXCommandKey.UART_STOP));
		m.addParameter(createParameter(IWRXCommandKey.UART_WORD));
		m.addParameter(createParameter(IWRXCommandKey.UART_FLOW_CONTROL));
		// The SIM1 block is followed by the SIM2 block, each in the order prio, login, password,
		// APN, power and 3G prio.
		m.addParameter(createParameter(IWRXCommandKey.SIM1_PRIO_GPRS));
		m.addParameter(createParameter(IWRXCommandKey.SIM1_LOGIN_GPRS));
		m.addParameter(createParameter(IWRXCommandKey.SIM1_PASW_GPRS));
		m.addParameter(createParameter(IWRXCommandKey.SIM1_APN_GPRS));
		m.addParameter(createParameter(IWRXCommandKey.SIM1_POWER));
		m.addParameter(createParameter(IWRXCommandKey.SIM1_PRIO_3G));
		m.addParameter(createParameter(IWRXCommandKey.SIM2_PRIO_GPRS));
		m.addParameter(createParameter(IWRXCommandKey.SIM2_LOGIN_GPRS));
		m.addParameter(createParameter(IWRXCommandKey.SIM2_PASW_GPRS));
		m.addParameter(createParameter(IWRXCommandKey.SIM2_APN_GPRS));
		m.addParameter(createParameter(IWRXCommandKey.SIM2_POWER));
		m.addParameter(createParameter(IWRXCommandKey.SIM2_PRIO_3G));
		// The SIM PINs and session settings follow the two SIM blocks.
		m.addParameter(createParameter(IWRXCommandKey.ADMIN_PIN_SIM1));
		m.addParameter(createParameter(IWRXCommandKey.ADMIN_PIN_SIM2));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM1));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_SIM2));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_GPRS_SESSION_TIME));
		m.addParameter(createParameter(IWRXCommandKey.WS_TIME_SIM_M));
		m.addParameter(createParameter(IWRXCommandKey.WS_TIME_SIM_N));
		m.addParameter(createParameter(IWRXCommandKey.WS_ON_CSD));
		m.addParameter(createParameter(IWRXCommandKey.WS_ON_CSD_UNKNOW));
		m.addParameter(createParameter(IWRXCommandKey.WS_CSD_NUM1));
		m.addParameter(createParameter(IWRXCommandKey.WS_CSD_NUM2));
		m.addParameter(createParameter(IWRXCommandKey.WS_CSD_NUM3));
		m.addParameter(createParameter(IWRXCommandKey.WS_CSD_NUM4));
		m.addParameter(createParameter(IWRXCommandKey.WS_CSD_NUM5));
		m.addParameter(createParameter(IWRXCommandKey.WS_ON_SERVICE_CHANNEL));
		m.addParameter(createParameter(IWRXCommandKey.WS_ADR_SERVICE_SERVER));
		m.addParameter(createParameter(IWRXCommandKey.WS_SERVER));
		m.addParameter(createParameter(IWRXCommandKey.WS_ALARM_TIME_ALARM));
		m.addParameter(createParameter(IWRXCommandKey.WS_LENGTH_ON_GPRS));
		m.addParameter(createParameter(IWRXCommandKey.WS_ALARM_TYPE_ALARM));
		m.addParameter(createParameter(IWRXCommandKey.WS_ALARM_TIMETABLE));
		// Server addresses 1 to 5 are added here in sequence, even though their cases are spread
		// across the switch.
		m.addParameter(createParameter(IWRXCommandKey.WS_ADR_SERVER1));
		m.addParameter(createParameter(IWRXCommandKey.WS_ADR_SERVER2));
		m.addParameter(createParameter(IWRXCommandKey.WS_ADR_SERVER3));
		m.addParameter(createParameter(IWRXCommandKey.WS_ADR_SERVER4));
		m.addParameter(createParameter(IWRXCommandKey.WS_ADR_SERVER5));
		m.addParameter(createParameter(IWRXCommandKey.WS_IN_PORT));
		m.addParameter(createParameter(IWRXCommandKey.WS_MAX_IN_CONNECT));
		m.addParameter(createParameter(IWRXCommandKey.WS_IP1));
		m.addParameter(createParameter(IWRXCommandKey.WS_IP2));
		m.addParameter(createParameter(IWRXCommandKey.WS_IP3));
		m.addParameter(createParameter(IWRXCommandKey.WS_IP4));
		m.addParameter(createParameter(IWRXCommandKey.WS_IP5));
		// Auth types and user ids are each added in ascending order from 1 to 5.
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE1));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE2));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE3));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE4));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_AUTH_TYPE5));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_ID_USER1));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_ID_USER2));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_ID_USER3));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_ID_USER4));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_ID_USER5));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_CHECK_TCP_CONNECTION));
		m.addParameter(createParameter(IWRXCommandKey.WS_TIME_SILENCE));
		m.addParameter(createParameter(IWRXCommandKey.WS_S_TIME_SILENCE));
		// The TCP servers come before the ping servers, each numbered 1 to 5.
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_TCP_SERVER1));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_TCP_SERVER2));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_TCP_SERVER3));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_TCP_SERVER4));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_TCP_SERVER5));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_PING_SERVER1));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_PING_SERVER2));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_PING_SERVER3));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_PING_SERVER4));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_PING_SERVER5));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_PERMIT_STK));
		m.addParameter(createParameter(IWRXCommandKey.UART_PACK_SIZE));
		m.addParameter(createParameter(IWRXCommandKey.UART_PACK_TIMEOUT));
		// The NTP switch is added before its three hosts, which share one label.
		m.addParameter(createParameter(IWRXCommandKey.WS_NTP_ENABLE));
		m.addParameter(createParameter(IWRXCommandKey.WS_NTP_HOST1));
		m.addParameter(createParameter(IWRXCommandKey.WS_NTP_HOST2));
		m.addParameter(createParameter(IWRXCommandKey.WS_NTP_HOST3));
		m.addParameter(createParameter(IWRXCommandKey.SINGLE_ACTIVE_CONNECTION));
		m.addParameter(createParameter(IWRXCommandKey.BINDING_NUMBER_TO_SERVER));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_TIME_RESTART));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_BATTERY));
		m.addParameter(createParameter(IWRXCommandKey.ADMIN_NUM_ADMIN1));
		m.addParameter(createParameter(IWRXCommandKey.ADMIN_NUM_ADMIN2));
		m.addParameter(createParameter(IWRXCommandKey.ADMIN_NUM_ADMIN3));
		m.addParameter(createParameter(IWRXCommandKey.ADMIN_NUM_ADMIN4));
		m.addParameter(createParameter(IWRXCommandKey.ADMIN_NUM_ADMIN5));
		m.addParameter(createParameter(IWRXCommandKey.ADMIN_DIAG_LEVEL));
		m.addParameter(createParameter(IWRXCommandKey.ADMIN_SEND_DEBUG));
		// The command-style entries, including the 5-byte relay protocol and the RAW band
		// selection, come next.
		m.addParameter(createParameter(IWRXCommandKey.WRX_CMD_PULL_UP));
		m.addParameter(createParameter(IWRXCommandKey.WRX_CMD_GET_POWER));
		m.addParameter(createParameter(IWRXCommandKey.WRX_CMD_GET_IN1));
		m.addParameter(createParameter(IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL));
		m.addParameter(createParameter(IWRXCommandKey.GSM_3G_STATE));
		m.addParameter(createParameter(IWRXCommandKey.SELECT_NBAND_MODEM));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_BLUETOOTH_POWER));
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_BLUETOOTH_PIN));
		// The ADC entries are added in an order different from the one their cases use in the
		// switch.
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_DELAY));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_FRONT));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_HYST));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_NUM1));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_NUM2));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_NUM3));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_NUM4));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_NUM5));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_OFFTEXT));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_ONTEXT));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_STATUS));
		m.addParameter(createParameter(IWRXCommandKey.WRX_ADC_MAX_VALUE));
		// The IO output entries are added, with the control settings before the alarm settings.
		m.addParameter(createParameter(IWRXCommandKey.IO_OUTPUT_CONTROL));
		m.addParameter(createParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_DELAY));
		m.addParameter(createParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_ACTIVE));
		m.addParameter(createParameter(IWRXCommandKey.IO_OUTPUT_CONTROL_SMS));
		m.addParameter(createParameter(IWRXCommandKey.IO_OUTPUT_OUTPUT_ACTIVE));
		m.addParameter(createParameter(IWRXCommandKey.IO_OUTPUT_ALARM_TIME));
		m.addParameter(createParameter(IWRXCommandKey.IO_OUTPUT_ALARM_PERIOD));
		m.addParameter(createParameter(IWRXCommandKey.IO_OUTPUT_ALARM_TYPE));
		m.addParameter(createParameter(IWRXCommandKey.IO_OUTPUT_ALARM_MASK));
		// SYSTEM_BACK_CMD_TIME, the entry whose label is a literal string, is the last one added.
		m.addParameter(createParameter(IWRXCommandKey.SYSTEM_BACK_CMD_TIME));
	}

}
