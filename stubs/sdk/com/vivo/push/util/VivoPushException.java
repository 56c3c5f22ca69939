package com.vivo.push.util;

/** Stand-in for vivo push's checked exception. */
public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
