package net.braronia.common.handlers;

/**
 * The application window that owns the generators and panels of the library.
 */
public interface AppHandler {
}
