package net.braronia.common.handlers;

/**
 * Holds the selected country, by its code.
 */
public interface CountryHandler {

	String getCountryCode();

	void setCountryCode(String countryCode);
}
