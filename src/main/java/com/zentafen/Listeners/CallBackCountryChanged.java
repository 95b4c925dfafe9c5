/*
 * Callback receiving a changed flag together with the related map information.
 */
package com.zentafen.Listeners;

import com.zentafen.bean.MwmMapInfo;

public interface CallBackCountryChanged {

    void onCountryChanged(boolean isChanged, MwmMapInfo mapInfo);
}
