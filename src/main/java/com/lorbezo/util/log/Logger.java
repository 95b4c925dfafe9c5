package com.lorbezo.util.log;

public interface Logger {
    void d(String msg, Object... args);

    void e(String msg, Object... args);
}
