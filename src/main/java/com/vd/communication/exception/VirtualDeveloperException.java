package com.vd.communication.exception;

/**
 * <p>Error raised by the cloud connector.</p>
 */
public class VirtualDeveloperException extends Exception {

    /**
     * The cause is null when no underlying exception exists.
     */
    public VirtualDeveloperException(String message, Throwable cause) {
        super(message, cause);
    }
}
