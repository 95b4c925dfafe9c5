/*
 * Declares UI callbacks for going back, tab bar visibility and hiding the new-track tag.
 */
package com.elvator.library.react;

public interface IUIInterface {
    void back();

    void setTabBarVisibility(int visibility);

    void hideNewTrackTag();
}
