package net.braronia.common.handlers;

/**
 * Holds the code being edited; the buttons of the window add to it or clear it.
 */
public interface CodeHandler {

	void addCode(String code);

	void clearCode();

	String getCode();
}
