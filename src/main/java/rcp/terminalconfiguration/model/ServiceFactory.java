package rcp.terminalconfiguration.model;

public class ServiceFactory {

	/**
	 * Returns null for any code without a branch. Codes above 0x7F arrive as negative bytes, so
	 * (byte) 0x81 matches -0x7F.
	 */
	public static Parameter createParameter(byte command) {
		Parameter parameter = null;

		if (command == 0) {
			parameter = new Parameter(Messages.ServiceFactory_6, (byte) 0x00,
					0, 65535, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 2, true,
					"^\\d+$", true, false, false);
		}

		if (command == 0x7C) {// 124
			parameter = new Parameter(Messages.ServiceFactory_0, (byte) 0x7C, 0,
					15, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.WRITE_ONLY,
					4, true, "^\\d+$",
					true, false, false);
		}

		if (command == 0x7E) {// 126
			parameter = new Parameter(Messages.ServiceFactory_1, (byte) 0x7E, 0,
					1, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.WRITE_ONLY,
					4, true, "^\\d+$",
					true, true, false);
		}

		// Offset and Size keep literal names; the other names come from Messages.
		if (command == 0x54) {// 84
			parameter = new Parameter("Size", (byte) 0x54, 0,
					128000, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$",
					true, false, false);
		}

		if (command == 0x53) {// 83
			parameter = new Parameter("Offset", (byte) 0x53, 0,
					128000, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.READ_ONLY, 4, true, "^\\d+$",
					true, false, false);
		}

		// Min length 0 lets an empty string through even though the pattern needs at least one
		// character.
		if (command == 0x4E) {// 78
			parameter = new Parameter(Messages.ServiceFactory_2, (byte) 0x4E, 0,
					32, Parameter.TYPE.STRING, Parameter.ATTRIBUTE.WRITE_ONLY,
					0, true,
					"^[a-zA-Z0-9_]+$", true, true, false);
		}

		if (command == -0x7F) {// -127
			parameter = new Parameter(Messages.ServiceFactory_4, (byte) 0x81, 0,
					1, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.WRITE_ONLY,
					1, true,
					"^[0-1]$", true, false, false);
		}

		// Max is Integer.MAX_VALUE, the largest value the int parse in isValid accepts.
		if (command == -0x73) {// -115
			parameter = new Parameter(Messages.ServiceFactory_3, (byte) 0x8D, 0,
					2147483647, Parameter.TYPE.NUMBER,
					Parameter.ATTRIBUTE.WRITE_ONLY, 4, true,
					"^\\d+$", true, false, false);
		}

		if (command == -0x60) {// -96
			parameter = new Parameter(Messages.ServiceFactory_7, (byte) 0xA0, 0,
					32, Parameter.TYPE.STRING, Parameter.ATTRIBUTE.WRITE_ONLY,
					0, true,
					"^[0-9a-zA-Z-\\.]+:\\d+$", true, false, false);
		}

		if (command == -0x43) {// -67
			parameter = new Parameter(Messages.ServiceFactory_8, (byte) 0xBD, 0,
					1, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.WRITE_ONLY,
					1, true,
					"^\\d+$", true, true, false);
		}

		// Min length 1, so an empty string is rejected.
		if (command == -0x36) {// -54
			parameter = new Parameter(Messages.ModelFactory_127, (byte) 0xCA, 1,
					16, Parameter.TYPE.STRING, Parameter.ATTRIBUTE.WRITE_ONLY,
					0, true,
					"^[\\+\\d]+$", true, false, false);
		}

		if (command == -0x27) {// -39
			parameter = new Parameter(Messages.ServiceFactory_9, (byte) 0xD9, 0,
					1, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.WRITE_ONLY,
					1, true,
					"^\\d+$", true, true, false);
		}

		// Max 1099511627775 is 2^40 - 1, the largest value that fits the 5 bytes of
		// RELAY_PROTOCOL.
		if (command == -0x6E) {// -110
			parameter = new Parameter(Messages.ServiceFactory_5, (byte) 0x92, 0,
					1099511627775L, Parameter.TYPE.RELAY_PROTOCOL,
					Parameter.ATTRIBUTE.WRITE_ONLY,
					5, true, "^\\d+$", true, false, false);
		}

		return parameter;
	}

	/**
	 * Every code listed here needs a branch in createParameter, otherwise null is passed to
	 * addParameter.
	 */
	public static void fillParametersTable(Model service) {
		service.addParameter(createParameter((byte) 0x53)); // 0x53 - 83: Offset
		service.addParameter(createParameter((byte) 0x54)); // 0x54 - 84: Size
		service.addParameter(createParameter((byte) 0x7C)); // 0x7C
		service.addParameter(createParameter((byte) 0x7E)); // 0x7E
		service.addParameter(createParameter((byte) 0x4E)); // 0x4E
		service.addParameter(createParameter((byte) 0x8D)); // 0x8D
		
		service.addParameter(createParameter((byte) 0x81)); // 0x81
		service.addParameter(createParameter((byte) 0x92)); // 0x92
		
		
		service.addParameter(createParameter((byte) 0x00)); // 0x00
		service.addParameter(createParameter((byte) 0xA0)); // 0xA0
		
		
		service.addParameter(createParameter((byte) 0xBD)); // 0xBD
		
		service.addParameter(createParameter((byte) 0xCA));
		service.addParameter(createParameter((byte) 0xD9));
	}

}
