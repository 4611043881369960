/*
 * Builds a fixed set of service parameters, one per command code, and loads them into a model.
 * createParameter tests the code against each known constant in turn and returns a new Parameter
 * for the matching branch, or null when none matches. fillParametersTable calls it for all
 * thirteen codes that have a branch, so none of its additions is null. Every parameter built here
 * has crcControl off, and only four set rebootMustHave.
 */
package rcp.terminalconfiguration.model;

public class ServiceFactory {

	/**
	 * Returns null for any code without a branch.
	 */
	public static Parameter createParameter(byte command) {
		Parameter parameter = null;

		// Read-only, 0..65535, the full range of its 2-byte length.
		if (command == IWRXCommandKey.COMMAND_GET_CRC) {
			parameter = new Parameter(Messages.ServiceFactory_6, IWRXCommandKey.COMMAND_GET_CRC,
					0, 65535, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 2, true,
					"^\\d+$", true, false, false);
		}

		if (command == IWRXCommandKey.COMMAND_REBOOT) {// 124
			parameter = new Parameter(Messages.ServiceFactory_0, IWRXCommandKey.COMMAND_REBOOT, 0,
					15, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.WRITE_ONLY,
					4, true, "^\\d+$",
					true, false, false);
		}

		// Takes 0 or 1, sent in 4 bytes, with rebootMustHave set.
		if (command == IWRXCommandKey.COMMAND_DEFAULTS) {// 126
			parameter = new Parameter(Messages.ServiceFactory_1, IWRXCommandKey.COMMAND_DEFAULTS, 0,
					1, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.WRITE_ONLY,
					4, true, "^\\d+$",
					true, true, false);
		}

		// Size and offset share the limits 0..128000, are read-only and use 4 bytes; their names
		// are plain strings rather than Messages keys.
		if (command == IWRXCommandKey.FIRMWARE_SIZE) {// 84
			parameter = new Parameter("Size", IWRXCommandKey.FIRMWARE_SIZE, 0,
					128000, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$",
					true, false, false);
		}

		if (command == IWRXCommandKey.FIRMWARE_ADDR) {// 83
			parameter = new Parameter("Offset", IWRXCommandKey.FIRMWARE_ADDR, 0,
					128000, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$",
					true, false, false);
		}

		// Length 0 goes unused for STRING, whose bytes come from the text. Up to 32 letters,
		// digits or underscores are allowed, and an empty value passes isValid because min is 0.
		if (command == IWRXCommandKey.ADMIN_PASW_SETTING) {// 78
			parameter = new Parameter(Messages.ServiceFactory_2, IWRXCommandKey.ADMIN_PASW_SETTING, 0,
					32, Parameter.TYPE.STRING, Parameter.ATTRIBUTE.WRITE_ONLY,
					0, true,
					"^[a-zA-Z0-9_]+$", true, true, false);
		}

		// The pattern admits only a single 0 or 1, matching the 0..1 range, sent as one byte.
		if (command == IWRXCommandKey.WRX_CMD_SET_RELAY) {// -127
			parameter = new Parameter(Messages.ServiceFactory_4, IWRXCommandKey.WRX_CMD_SET_RELAY, 0,
					1, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.WRITE_ONLY,
					1, true,
					"^[0-1]$", true, false, false);
		}

		// max is Integer.MAX_VALUE, the largest value isValid's int parsing accepts, sent in 4
		// bytes.
		if (command == IWRXCommandKey.GSM_TIME) {// -115
			parameter = new Parameter(Messages.ServiceFactory_3, IWRXCommandKey.GSM_TIME, 0,
					2147483647, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.WRITE_ONLY, 4, true,
					"^\\d+$", true, false, false);
		}

		// Letters, digits, hyphens and dots, then a colon and digits, as in "a.b:80"; at most 32
		// characters.
		if (command == IWRXCommandKey.WRX_SMS_CLIENT) {// -96
			parameter = new Parameter(Messages.ServiceFactory_7, IWRXCommandKey.WRX_SMS_CLIENT, 0,
					32, Parameter.TYPE.STRING, Parameter.ATTRIBUTE.WRITE_ONLY,
					0, true,
					"^[0-9a-zA-Z-\\.]+:\\d+$", true, false, false);
		}

		// This and the other bridge switch below take 0 or 1 in one byte and set rebootMustHave.
		if (command == IWRXCommandKey.BRIDGE_USB_USART) {// -67
			parameter = new Parameter(Messages.ServiceFactory_8, IWRXCommandKey.BRIDGE_USB_USART, 0,
					1, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.WRITE_ONLY,
					1, true,
					"^\\d+$", true, true, false);
		}

		// min 1 makes an empty value fail the length check; only digits and '+' are allowed, up to
		// 16 characters.
		if (command == IWRXCommandKey.SEND_TEST_SMS) {// -54
			parameter = new Parameter(Messages.ModelFactory_127, IWRXCommandKey.SEND_TEST_SMS, 1,
					16, Parameter.TYPE.STRING, Parameter.ATTRIBUTE.WRITE_ONLY,
					0, true,
					"^[\\+\\d]+$", true, false, false);
		}

		if (command == IWRXCommandKey.BRIDGE_USB_Modem) {// -39
			parameter = new Parameter(Messages.ServiceFactory_9, IWRXCommandKey.BRIDGE_USB_Modem, 0,
					1, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.WRITE_ONLY,
					1, true,
					"^\\d+$", true, true, false);
		}

		// max is 2^40 - 1 = 1099511627775, the largest value the five bytes written by getOutValue
		// for RELAY_PROTOCOL can hold.
		if (command == IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL) {// -110
			parameter = new Parameter(Messages.ServiceFactory_5, IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL, 0,
					1099511627775L, Parameter.TYPE.RELAY_PROTOCOL,
					Parameter.ATTRIBUTE.WRITE_ONLY,
					5, true, "^\\d+$", true, false, false);
		}

		return parameter;
	}

	/**
	 * Each call builds new instances, so every model filled here gets its own Parameter objects.
	 */
	public static void fillParametersTable(Model service) {
		service.addParameter(createParameter(IWRXCommandKey.FIRMWARE_ADDR)); // 0x53 - 83: Offset
		service.addParameter(createParameter(IWRXCommandKey.FIRMWARE_SIZE)); // 0x54 - 84: Size
		service.addParameter(createParameter(IWRXCommandKey.COMMAND_REBOOT)); // 0x7C
		service.addParameter(createParameter(IWRXCommandKey.COMMAND_DEFAULTS)); // 0x7E
		service.addParameter(createParameter(IWRXCommandKey.ADMIN_PASW_SETTING)); // 0x4E
		service.addParameter(createParameter(IWRXCommandKey.GSM_TIME)); // 0x8D
		
		service.addParameter(createParameter(IWRXCommandKey.WRX_CMD_SET_RELAY)); // 0x81
		service.addParameter(createParameter(IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL)); // 0x92
		
		
		service.addParameter(createParameter(IWRXCommandKey.COMMAND_GET_CRC)); // 0x00
		service.addParameter(createParameter(IWRXCommandKey.WRX_SMS_CLIENT)); // 0xA0
		
		
		service.addParameter(createParameter(IWRXCommandKey.BRIDGE_USB_USART)); // 0xBD
		
		service.addParameter(createParameter(IWRXCommandKey.SEND_TEST_SMS));
		service.addParameter(createParameter(IWRXCommandKey.BRIDGE_USB_Modem));
	}

}
