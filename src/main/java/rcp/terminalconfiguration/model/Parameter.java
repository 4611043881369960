/*
 * Describes one terminal setting, keyed by a one-byte command code: its limits, data type, access
 * attribute and current value as display text. Text from the editor or a file goes through isValid
 * via setValue. setReceiveValue turns bytes read from the terminal into that text, and getOutValue
 * turns the text back into bytes to send. outData and exchangeValue track the last bytes
 * exchanged, and finished promotes a sent value into exchangeValue. Only @XmlElement fields reach
 * XML, so rawValue, rebootMustHave, crcControl, exchangeValue, outData and restored keep their
 * defaults after unmarshalling.
 */
package rcp.terminalconfiguration.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import rcp.utils.arrays.ArraysConvert;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class Parameter {

	public enum ATTRIBUTE {
		READ_ONLY, WRITE_ONLY, READ_WRITE, WRITE_NO_REPLY
	};

	public enum TYPE {
		NUMBER, STRING, TIMETABLE, RAW, RELAY_PROTOCOL
	}

	@XmlElement
	private String name; // Имя параметра
	@XmlElement
	private byte command; // Команда
	@XmlElement
	private long min; // для числовых - min, для строковых - min длина
	@XmlElement
	private long max; // для числовых - max, для строковых - max длина
	@XmlElement
	private TYPE type; // Тип данных

	@XmlElement
	private ATTRIBUTE attribute; // Атрибуты (чтение/запись)

	@XmlElement
	private int length; // Длина в байтах

	@XmlElement
	private boolean valid;
	@XmlElement
	private String value; // Значение

	/**
	 * Used in place of value when type is RAW.
	 */
	private byte[] rawValue; // Массив байт "сырых" данных

	@XmlElement
	private String pattern; // Паттерн для проверки допустимости ввода в редактор

	@XmlElement
	private boolean enabled;
	// Параметр можно сохранять или не сохранять в модели
	// в зависимости от настроек терминала

	@XmlElement
	public ConcurrentFlag stateFlag;
	private boolean rebootMustHave;

	private boolean crcControl;
	private byte[] exchangeValue;
	// значение для обмена (считанное или загруженное)
	private byte[] outData;
	// последнее отправленное значение

	private boolean restored;

	/**
	 * Used by JAXB; stateFlag is created here and replaced if the XML carries one.
	 */
	public Parameter() {
		stateFlag = new ConcurrentFlag(this);
		restored = false;
	}

	public Parameter(String name, byte command, long min, long max, TYPE type,
			ATTRIBUTE attribute, int length, boolean valid, String pattern,
			boolean enabled, boolean rebootMustHave, boolean crcControl) {
		this.name = name;
		this.command = command;
		this.min = min;
		this.max = max;
		this.type = type;
		this.attribute = attribute;
		this.length = length;
		this.valid = valid;
		this.pattern = pattern;
		this.enabled = enabled;
		this.rebootMustHave = rebootMustHave;
		this.stateFlag = new ConcurrentFlag(this);
		this.crcControl = crcControl;
		this.restored = false;
	}

	public boolean isRestored() {
		return restored;
	}

	public void setRestored(boolean restored) {
		this.restored = restored;
	}

	public boolean isCrcControl() {
		return this.crcControl;
	}

	public void setCRCControl(boolean crcControl) {
		this.crcControl = crcControl;
	}

	public boolean isRebootMustHave() {
		return this.rebootMustHave;
	}

	public void setRebootMustHave(boolean rebootMustHave) {
		this.rebootMustHave = rebootMustHave;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getCommand() {
		return command;
	}

	public void setCommand(byte command) {
		this.command = command;
	}

	public long getMin() {
		return min;
	}

	public void setMin(long min) {
		this.min = min;
	}

	public long getMax() {
		return max;
	}

	public void setMax(long max) {
		this.max = max;
	}

	public TYPE getType() {
		return type;
	}

	public void setType(TYPE type) {
		this.type = type;
	}

	public ATTRIBUTE getAttribute() {
		return attribute;
	}

	public void setAttribute(ATTRIBUTE attribute) {
		this.attribute = attribute;
	}

	/**
	 * метод проверки value из компонента редактирования string на допустимость
	 * ввода value для данного параметра
	 * 
	 * @return true - valid
	 */
	public boolean isValid(String value) {
		if (value == null) {
			return false;
		}

		// Возможность замены имени терминала пустой строкой
		if (!(value.equals("")) && !(value.matches(pattern))) {
			return false;
		}

		// Проверка диапазона
		if (type == TYPE.NUMBER) {
			try { // парсится и попадает в интервал включительно
				// Parsed as int, so text beyond the int range fails even if max is larger; with
				// min 0 and max 15, "7" passes while "16" and "x" fail.
				int valueInt = Integer.parseInt(value);
				if (valueInt >= min && valueInt <= max) {
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		} else if (type == TYPE.TIMETABLE) {
			try { // парсится и попадает в интервал включительно
				long valueLong = Long.parseLong(value);
				if (valueLong >= min && valueLong <= max) {
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				return false;
			}

		} else if (type == TYPE.STRING) {
			// Bounds count characters inclusively; RAW and RELAY_PROTOCOL have no range branch and
			// pass once the pattern matches.
			if ((value.length() < min || (value.length() > max))) {
				return false;
			}
		}

		return true;

	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getValue() {
		return value;
	}

	public boolean setValue(String value) {
		// On rejection the previous value is kept and false is returned.
		if (this.isValid(value)) {
			this.value = value;
			return true;
		} else {
			System.out.println(
					"Wrong param valid: " + name + " value: " + value);
			return false;
		}
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public byte[] getRawValue() {
		return rawValue;
	}

	public void setRawValue(byte[] rawValue) {
		this.rawValue = rawValue;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * данные, считанные из socket преобразуем в display
	 *
	 */
	public void setReceiveValue(byte[] rcvData) {
		boolean success = false;

		if (getType() == TYPE.NUMBER) {
			// One byte is signed only when min is negative: 0xFF gives "-1" then, otherwise "255".
			// Lengths 0 and 3 match no branch and count as failure.
			if (rcvData.length == 1) {
				if (min < 0) { // -128..127
					// signed byte
					success = setValue(Byte.toString(rcvData[0]));
				} else { // unsigned byte
					success = setValue(Integer.toString(rcvData[0] & 0xff));
				}
			} else if (rcvData.length == 2) { // 2 bytes
				success = setValue(Integer
						.toString(ArraysConvert.arrayToUShort(rcvData, 0)));
			} else if (rcvData.length >= 4) { // >=4 bytes
				success = setValue(Integer
						.toString(ArraysConvert.arrayToInt(rcvData, 0)));
			}
		} else if (getType() == TYPE.TIMETABLE) {
			// Only the first four bytes count, least significant first: {0x01, 0x02, 0x00, 0x00}
			// gives 1 + 2*256 = 513, and any fifth byte is ignored.
			if (rcvData.length >= 4) { // >=4 bytes
				long num = (rcvData[0] & 0xffL)
						| (rcvData[1] & 0xffL) << 8 | (rcvData[2] & 0xffL) << 16
						| (rcvData[3] & 0xffL) << 24;

				success = setValue(Long.toString(num));
			}
		} else if (getType() == TYPE.STRING) {
			// Decoded with the platform default charset; every character outside the allowed set
			// is dropped before validation.
			String value = new String(rcvData);
			success = setValue(
					value.replaceAll("[^a-zA-Z0-9\\_\\.\\:\\+\\,\\-\\@\\ \\>\\"
							+ "<\\#\\;\\?\\!\\/]", ""));
		} else if (getType() == TYPE.RELAY_PROTOCOL) {
			if (rcvData.length >= 5) { // >=5 bytes
				// Five bytes, least significant first, giving at most 2^40 - 1.
				long num = (rcvData[0] & 0xffL)
						| (rcvData[1] & 0xffL) << 8 | (rcvData[2] & 0xffL) << 16
						| (rcvData[3] & 0xffL) << 24 | (rcvData[4] & 0xffL) << 32;

				success = setValue(Long.toString(num));
			}
		} else if (getType() == TYPE.RAW) {
			// RAW data is stored as-is, without validation, and always counts as success.
			setRawValue(rcvData);
			success = true;
		}

		if (success) {
			exchangeValue = rcvData;
		} else {
			System.out.println("Wrong param: " + name + " value: "
					+ ArraysConvert.bytesToHex(rcvData));
		}
		// After a failure outData falls back to the previous exchangeValue; stateFlag.finished
		// runs either way.
		outData = exchangeValue;
		stateFlag.finished();
	}

	/**
	 * преобразуем значение параметра из display в массив байт для socket
	 * 
	 * @return byte[] - массив байт для записи в socket, если null - значение
	 *         параметра не правильное
	 */
	public byte[] getOutValue() {
		// Stays empty for a NUMBER whose length is not 1, 2 or 4, and that empty array is what
		// gets returned.
		outData = new byte[0];

		String value = getValue();

		if (getType() == TYPE.RAW) {
			byte[] raw_value = getRawValue();
			if (raw_value == null) {
				outData = null;
				stateFlag.setState(ConcurrentFlag.State.WRONG_VALUE);
				return outData;
			}
			outData = raw_value;
		} else {
			if (value == null) {
				outData = null;
				stateFlag.setState(ConcurrentFlag.State.WRONG_VALUE);
				return outData;
			}
		}

		if (getType() == TYPE.NUMBER) {
			if (getLength() == 1) {
				// Narrowing keeps the low bits: with length 1, 200 becomes (byte) -56, bit pattern
				// 0xC8.
				outData = new byte[] { (byte) Long.parseLong(value) };
			} else if (getLength() == 2) {
				outData = ArraysConvert.shortToArray(
						(short) Long.parseLong(value));
			} else if (getLength() == 4) {
				outData = ArraysConvert.intToArray(
						(int) Long.parseLong(value));
			}
		} else if (getType() == TYPE.TIMETABLE) {
			// Example: 513 becomes {0x01, 0x02, 0x00, 0x00, 0x00}.
			long data = Long.parseLong(value);
			// 5 байт, последний байт всегда 0
			outData = new byte[] { (byte) ((data >> 0) & 0xff),
					(byte) ((data >> 8) & 0xff), (byte) ((data >> 16) & 0xff),
					(byte) ((data >> 24) & 0xff), 0 };
		} else if (getType() == TYPE.STRING) {
			// Uses the platform default charset; length plays no part for strings.
			outData = value.getBytes();
		} else if (getType() == TYPE.RELAY_PROTOCOL) {
			long data = Long.parseLong(value);
			outData = new byte[] { (byte) ((data >> 0) & 0xff),
					(byte) ((data >> 8) & 0xff), (byte) ((data >> 16) & 0xff),
					(byte) ((data >> 24) & 0xff), (byte) ((data >> 32) & 0xff) };

		}
		return outData;
	}

	/**
	 * Copies the bytes from the last getOutValue into exchangeValue, or leaves it unchanged when
	 * that call produced null.
	 */
	public void finished() {
		if (outData != null) {
			exchangeValue = outData;
		}
	}

	public byte[] getExchangeData() {
		return this.exchangeValue;
	}

}
