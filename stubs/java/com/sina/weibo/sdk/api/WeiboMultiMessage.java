// Stand-in for the Sina Weibo SDK (WeiboMultiMessage): a Weibo message of text and image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
