/*
 * Holds web page links built from BaseUrl roots. As interface constants they are fixed when the
 * interface is first initialized, so changing the debug flag afterwards does not change them.
 */
package com.zentafen.network.base;

public interface WebViewUrl {

    //商家详情
    String CAR_STORE_DETAIL_ZZC = BaseUrl.getZZCUrl() + "/w/book/v2/retail.php?retail_type=pickup&store_id=";
    //商家详情
    String CAR_STORE_DETAIL_ERC = BaseUrl.getERCUrl() + "/dralabex/dealer_store?store_id=";

    String DRALABEX_ZUCHE = BaseUrl.getZZCUrl() + "/w/welcome.php?ref=dralabex";

    String GOOGLE_PLAY_ZRC_APP = "https://play.google.com/store/apps/details?id=com.example.rentalapp";
}
