/*
 * Declares aesEncrypt for a string and logFile for a tag and message.
 */
package com.elvator.library.react;

public interface IMainUtils {
    String aesEncrypt(String str);

    boolean logFile(String tag, String msg);
}
