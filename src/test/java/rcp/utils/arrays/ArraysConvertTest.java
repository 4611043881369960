/*
 * Round-trips numbers through Parameter. setValue must yield the given bytes from getOutValue, and
 * a fresh Parameter given those bytes by setReceiveValue must return the same decimal text. A few
 * ArraysConvert calls are then checked directly.
 */
package rcp.utils.arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import rcp.terminalconfiguration.model.Parameter;

/** The conversions as Parameter uses them for 1-, 2- and 4-byte numbers (little-endian). */
public class ArraysConvertTest {

	private static Parameter number(int length, long max) {
		return new Parameter("n", (byte) 1, 0, max, Parameter.TYPE.NUMBER, Parameter.ATTRIBUTE.READ_WRITE, length,
				true, "^\\d+$", true, false, false);
	}

	private static void check(int length, long max, String value, byte[] wire) {
		Parameter out = number(length, max);
		out.setValue(value);
		assertArrayEquals(wire, out.getOutValue());
		Parameter in = number(length, max);
		in.setReceiveValue(wire);
		assertEquals(value, in.getValue());
	}

	@Test
	public void numbersOnTheWire() {
		check(1, 255, "200", new byte[] { (byte) 200 });
		// 60000 is 0xEA60, so the low byte 0x60 comes first.
		check(2, 65535, "60000", new byte[] { (byte) 0x60, (byte) 0xea });
		// 513 is 0x0201: 01 02, padded with two zero bytes.
		check(4, 4294967295L, "513", new byte[] { 1, 2, 0, 0 });
		check(4, 4294967295L, "305419896", new byte[] { 0x78, 0x56, 0x34, 0x12 });
		// Offset 1 skips the leading 9, so bytes 1 to 4 are read as 0x12345678.
		assertEquals(0x12345678, ArraysConvert.arrayToInt(new byte[] { 9, 0x78, 0x56, 0x34, 0x12 }, 1));
		// Short -1 becomes FF FF, which reads back unsigned as 65535.
		assertEquals(65535, ArraysConvert.arrayToUShort(ArraysConvert.shortToArray((short) -1), 0));
		assertArrayEquals(new byte[] { 1, 2, 3 }, ArraysConvert.concat(new byte[] { 1 }, new byte[] { 2, 3 }));
		assertEquals("01 A2 FF", ArraysConvert.bytesToHex(new byte[] { 1, (byte) 0xa2, (byte) 0xff }));
	}
}
