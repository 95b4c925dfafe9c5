// Stand-in for the Sina Weibo SDK (AccessTokenHelper): the stand-in signs nobody in, so there is no token to keep.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AccessTokenHelper {
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
    }
}
