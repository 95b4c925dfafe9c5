package com.zentafen.feature.setup;

import com.zentafen.ui.fragment.WebViewBaseFragment;

/**
 * The map screen's background web page: a WebViewBaseFragment that the screen's fragment
 * callbacks and the back-stack checks leave out (it closes no Flutter overlay and is not a page of
 * its own), and that SetupTaskManager reloads when the account cookies change.
 */
public class SetupWebviewFragment extends WebViewBaseFragment {
}
