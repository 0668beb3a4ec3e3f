package com.torrotia.entity;

/**
 * Result of the calls that only report success (password, name, unbind, account deletion). The
 * callers only check that the result is present.
 */
public class MessageEntiry {
    private String message;

    public String getMessage() {
        return message;
    }
}
