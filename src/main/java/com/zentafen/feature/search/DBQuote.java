/*
 * Shared category strings: DBQuoteMapper translates table names to and from these values, and
 * UNKNOWN marks results whose source has no category.
 */
package com.zentafen.feature.search;

public interface DBQuote {

  String UNKNOWN = "UNKNOWN";
  String ATTRACTION = "attraction";
  String FOOD = "food";
  String HOTEL = "hotel";
  String FUEL = "fuel";
  String FORBIDDANCE = "forbiddance";
  String AIRPORT = "landmark.airport";
  String STORE = "landmark.store";
  String ONLINE = "landmark.online_search";
  String SHOPPING = "shopping";
  String COUNTRY_OR_CITY = "country_city";
  String ENTERTAINMENT = "entertainment";
  String LIMO_CAMP = "limo_camp";
}
