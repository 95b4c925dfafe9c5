package com.zentafen.travel.assistor.browser;

import com.zentafen.ui.fragment.WebViewBaseFragment;

/**
 * The page that creates a trip (page=trip-create). A trip detail page closes it before it shows.
 */
public class TravelCreateBrowser extends WebViewBaseFragment {
}
