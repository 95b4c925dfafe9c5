package com.dralabex.module.common.reflect;

/**
 * A reflective access failed: no such field or method, or it could not be reached.
 */
public class ReflectException extends RuntimeException {
    public ReflectException(Throwable cause) {
        super(cause);
    }

    public ReflectException(String message) {
        super(message);
    }
}
