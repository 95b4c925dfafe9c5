/*
 * Callback receiving each address search hit and the final hit count.
 */
package com.dralabex.map.jniobj;

public abstract class AddrSearchCallback {

    public abstract void onFinish(int count);

    public abstract void onResult(int index, int count, String name, double lat, double lng);
}
