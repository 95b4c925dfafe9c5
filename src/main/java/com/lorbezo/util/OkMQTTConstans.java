/*
 * Holds debug and release endpoints for registering an offline push token.
 */
package com.lorbezo.util;

@Deprecated
public class OkMQTTConstans {

    public static String REG_PUSH_URL_DEBUG = "https://chat-dev.example/api/ios_offlinepush_token_client.php";
    public static String REG_PUSH_URL_RELEASE = "https://chat.example/api/ios_offlinepush_token_client.php";

}
