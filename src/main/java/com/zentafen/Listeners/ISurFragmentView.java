package com.zentafen.Listeners;

/**
 * View contract letting a listener close the fragment and hide the keyboard.
 */
public interface ISurFragmentView {
    void closeFragment();

    void closeKeyboard();

}
