/*
 * Keeps one lazily created, process-wide list of country-change callbacks. getInstance builds that
 * single instance with double-checked locking on the class. addListener skips a listener already
 * in the list, while removeListener and clearAllListener shrink it. Nothing here invokes the
 * callbacks; the list is exposed through getmListeners for iteration.
 */
package com.zentafen.Listeners;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CountryChangedDispatch {

    private static CountryChangedDispatch mCountryChangedDispatch;

    private List<CallBackCountryChanged> mListeners = null;

    CountryChangedDispatch() {
        mListeners = new ArrayList<>();
    }
    public List<CallBackCountryChanged> getmListeners() {
        return mListeners;
    }

    /**
     * 添加监听
     * @param listener
     */
    public void addListener(CallBackCountryChanged listener) {
        // Identity (==) check, so the same object is never added twice, while an equal but
        // distinct object still can be.
        for (CallBackCountryChanged callBackCountryChanged : mListeners) {
            if (callBackCountryChanged == listener) {
                return;
            }
        }
        mListeners.add(listener);
    }

    /**
     * 删除监听
     * @param listener
     * @return
     */
    public boolean removeListener(CallBackCountryChanged listener) {
        // List.remove uses equals and drops only the first match; it returns false if the listener
        // was not registered.
        return mListeners.remove(listener);
    }

    /**
     * 清除所有监听
     */
    public void clearAllListener() {
        mListeners.clear();
    }

    public static CountryChangedDispatch getInstance() {
        if (mCountryChangedDispatch == null) {
            synchronized (CountryChangedDispatch.class) {
                if (mCountryChangedDispatch == null) {
                    mCountryChangedDispatch = new CountryChangedDispatch();
                }
            }
        }
        return mCountryChangedDispatch;
    }
}
