/*
 * Translates in both directions between table names ending in "_tbl" and DBQuote category strings.
 * Both directions use one fixed lookup table that is built once at class load.
 */
package com.zentafen.feature.search;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DBQuoteMapper {

  /**
   * Every value is distinct, so the reverse scan in dbQuoteToMapsmeTbl matches at most one key.
   */
  private static final Map<String, String> MAPPER = new HashMap<String, String>() {
    {
      put("poi_tbl", DBQuote.ATTRACTION);
      put("food_tbl", DBQuote.FOOD);
      put("hotel_tbl", DBQuote.HOTEL);
      put("fuel_tbl", DBQuote.FUEL);
      put("shopping_tbl", DBQuote.SHOPPING);
      put("airport_tbl", DBQuote.AIRPORT);
      put("store_tbl", DBQuote.STORE);
      put("online_search_tbl", DBQuote.ONLINE);
      put("entertainment_poi_tbl", DBQuote.ENTERTAINMENT);
      put("forbiddance_tbl", DBQuote.FORBIDDANCE);
      put("limo_camp_tbl", DBQuote.LIMO_CAMP);
    }
  };

  /**
   * mapsme -> zentafen
   */
  public static String mapsmeTbltoDbQuote(String mapsmeTbl) {
    // Empty input and UNKNOWN both give "", so callers see a single no-category value.
    if (TextUtils.isEmpty(mapsmeTbl) || TextUtils.equals(mapsmeTbl, DBQuote.UNKNOWN)) {
      return "";
    }

    // Names without the suffix pass through unchanged, e.g. "food" stays "food", while an unlisted
    // "_tbl" name gets null from the HashMap lookup below.
    if (!mapsmeTbl.endsWith("_tbl")) {
      return mapsmeTbl;
    }
    String dbQuote = MAPPER.get(mapsmeTbl);
    if (TextUtils.isEmpty(dbQuote)) {
    }
    return dbQuote;
  }

  public static String dbQuoteToMapsmeTbl(String dbQuoteName) {
    if (TextUtils.isEmpty(dbQuoteName)) return "";
    // A linear scan by value; an unmatched name is returned as given, e.g. "parking" stays
    // "parking".
    for (Map.Entry<String, String> entry : MAPPER.entrySet()) {
      if (TextUtils.equals(dbQuoteName, entry.getValue())) {
        return entry.getKey();
      }
    }
    return dbQuoteName;
  }
}
