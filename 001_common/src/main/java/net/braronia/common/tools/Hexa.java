package net.braronia.common.tools;

public class Hexa {

	/**
	 * @return the value in uppercase hexadecimal, one digit for 0 to 15
	 */
	public static String toHexa(final int value) {
		return Integer.toHexString(value).toUpperCase();
	}
}
