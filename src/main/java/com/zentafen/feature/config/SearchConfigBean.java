/*
 * Holds search configuration parsed from JSON by Gson: two cut limits, default sort and limit
 * settings, per-kind keyword match values, distance and sort weights, extra weights per category
 * key, bilingual UI labels, and a list of categories. Each nested static class mirrors one JSON
 * object. @SerializedName supplies keys containing dots or underscores, and also the reserved word
 * default; fields without it use their own names as keys under Gson's default naming. No
 * validation happens here: absent keys leave numbers at zero and objects or lists null.
 */
package com.zentafen.feature.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchConfigBean {

    /**
     * Maps the top-level "config" object; null when that key is absent.
     */
    @SerializedName("config")
    private Config config;
    /**
     * The JSON key is default, a Java keyword, so the field is named defaultX and the annotation
     * restores the key.
     */
    @SerializedName("default")
    private Default defaultX;
    @SerializedName("keyword_match")
    private KeywordMatch keywordMatch;
    @SerializedName("keyword_weight")
    private KeywordWeight keywordWeight;
    /**
     * Per-category extra weights, keyed by names such as landmark.airport.
     */
    @SerializedName("keyword_sort_extra")
    private KeywordSortExtra keywordSortExtra;
    /**
     * Bilingual labels per category key, each an en/cn pair.
     */
    @SerializedName("ui_tag")
    private UiTag uiTag;
    /**
     * The top-level "category" value must be a JSON array; Gson builds a Category for each
     * element.
     */
    @SerializedName("category")
    private List<Category> category;

    public Config getConfig() {
        return config;
    }

    /**
     * Setters replace the whole nested object; nothing is merged with the previous value.
     */
    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * The accessor keeps the defaultX spelling; there is no getDefault.
     */
    public Default getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(Default defaultX) {
        this.defaultX = defaultX;
    }

    public KeywordMatch getKeywordMatch() {
        return keywordMatch;
    }

    public void setKeywordMatch(KeywordMatch keywordMatch) {
        this.keywordMatch = keywordMatch;
    }

    public KeywordWeight getKeywordWeight() {
        return keywordWeight;
    }

    public void setKeywordWeight(KeywordWeight keywordWeight) {
        this.keywordWeight = keywordWeight;
    }

    public KeywordSortExtra getKeywordSortExtra() {
        return keywordSortExtra;
    }

    public void setKeywordSortExtra(KeywordSortExtra keywordSortExtra) {
        this.keywordSortExtra = keywordSortExtra;
    }

    public UiTag getUiTag() {
        return uiTag;
    }

    public void setUiTag(UiTag uiTag) {
        this.uiTag = uiTag;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this bean.
     */
    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    /**
     * Holds kw_search_cut_limit and cat_search_cut_limit as ints; a whole-number JSON value is
     * required, and a fractional one such as 2.5 makes Gson fail the parse.
     */
    public static class Config {
        @SerializedName("kw_search_cut_limit")
        private int kwSearchCutLimit;
        @SerializedName("cat_search_cut_limit")
        private int catSearchCutLimit;

        /**
         * Returns 0 when the key was missing, since an int field keeps its default.
         */
        public int getKwSearchCutLimit() {
            return kwSearchCutLimit;
        }

        public void setKwSearchCutLimit(int kwSearchCutLimit) {
            this.kwSearchCutLimit = kwSearchCutLimit;
        }

        public int getCatSearchCutLimit() {
            return catSearchCutLimit;
        }

        public void setCatSearchCutLimit(int catSearchCutLimit) {
            this.catSearchCutLimit = catSearchCutLimit;
        }
    }

    /**
     * Settings under the "default" key: three int sort values, a double in_screen and an int
     * groonga_limit.
     */
    public static class Default {
        @SerializedName("groonga_sort")
        private int groongaSort;
        @SerializedName("online_sort")
        private int onlineSort;
        @SerializedName("mapsme_sort")
        private int mapsmeSort;
        /**
         * The only floating-point field of Default; for example 0.5 reads as 0.5, while the int
         * fields beside it reject such values.
         */
        @SerializedName("in_screen")
        private double inScreen;
        @SerializedName("groonga_limit")
        private int groongaLimit;

        public int getGroongaSort() {
            return groongaSort;
        }

        public void setGroongaSort(int groongaSort) {
            this.groongaSort = groongaSort;
        }

        public int getOnlineSort() {
            return onlineSort;
        }

        public void setOnlineSort(int onlineSort) {
            this.onlineSort = onlineSort;
        }

        public int getMapsmeSort() {
            return mapsmeSort;
        }

        public void setMapsmeSort(int mapsmeSort) {
            this.mapsmeSort = mapsmeSort;
        }

        public double getInScreen() {
            return inScreen;
        }

        public void setInScreen(double inScreen) {
            this.inScreen = inScreen;
        }

        public int getGroongaLimit() {
            return groongaLimit;
        }

        public void setGroongaLimit(int groongaLimit) {
            this.groongaLimit = groongaLimit;
        }
    }

    /**
     * Integer values keyed by match kind; the accessor for is_attractions is getIsAttractions
     * returning int, not a boolean isX accessor.
     */
    public static class KeywordMatch {
        @SerializedName("name_equals")
        private int nameEquals;
        @SerializedName("name_contains")
        private int nameContains;
        @SerializedName("tag_contains")
        private int tagContains;
        @SerializedName("address_full_match")
        private int addressFullMatch;
        @SerializedName("address_coarse_match")
        private int addressCoarseMatch;
        @SerializedName("is_attractions")
        private int isAttractions;

        public int getNameEquals() {
            return nameEquals;
        }

        public void setNameEquals(int nameEquals) {
            this.nameEquals = nameEquals;
        }

        public int getNameContains() {
            return nameContains;
        }

        public void setNameContains(int nameContains) {
            this.nameContains = nameContains;
        }

        public int getTagContains() {
            return tagContains;
        }

        public void setTagContains(int tagContains) {
            this.tagContains = tagContains;
        }

        public int getAddressFullMatch() {
            return addressFullMatch;
        }

        public void setAddressFullMatch(int addressFullMatch) {
            this.addressFullMatch = addressFullMatch;
        }

        public int getAddressCoarseMatch() {
            return addressCoarseMatch;
        }

        public void setAddressCoarseMatch(int addressCoarseMatch) {
            this.addressCoarseMatch = addressCoarseMatch;
        }

        public int getIsAttractions() {
            return isAttractions;
        }

        public void setIsAttractions(int isAttractions) {
            this.isAttractions = isAttractions;
        }
    }

    /**
     * No annotations, so the JSON keys must be exactly dist and sort; Category.Weight has the same
     * shape but is a separate type.
     */
    public static class KeywordWeight {
        private double dist;
        private double sort;

        public double getDist() {
            return dist;
        }

        public void setDist(double dist) {
            this.dist = dist;
        }

        public double getSort() {
            return sort;
        }

        public void setSort(double sort) {
            this.sort = sort;
        }
    }

    /**
     * Mixes annotated dotted keys, such as landmark.airport, with plain keys that match field
     * names, such as food. A dotted key is one flat JSON key string, not a nested path.
     */
    public static class KeywordSortExtra {
        @SerializedName("base.admin")
        private double baseAdmin;
        @SerializedName("landmark.airport")
        private double landmarkAirport;
        /**
         * From here on, unannotated fields take their own names as keys, except the two annotated
         * ones below.
         */
        private double attraction;
        private double shopping;
        private double entertainment;
        @SerializedName("landmark.store")
        private double landmarkStore;
        /**
         * Exists only here; UiTag has no matching label entry for landmark.online_search or for
         * history.
         */
        @SerializedName("landmark.online_search")
        private double landmarkOnlineSearch;
        private double history;
        private double hotel;
        private double food;
        private double fuel;

        public double getBaseAdmin() {
            return baseAdmin;
        }

        public void setBaseAdmin(double baseAdmin) {
            this.baseAdmin = baseAdmin;
        }

        public double getLandmarkAirport() {
            return landmarkAirport;
        }

        public void setLandmarkAirport(double landmarkAirport) {
            this.landmarkAirport = landmarkAirport;
        }

        public double getAttraction() {
            return attraction;
        }

        public void setAttraction(double attraction) {
            this.attraction = attraction;
        }

        public double getShopping() {
            return shopping;
        }

        public void setShopping(double shopping) {
            this.shopping = shopping;
        }

        public double getEntertainment() {
            return entertainment;
        }

        public void setEntertainment(double entertainment) {
            this.entertainment = entertainment;
        }

        public double getLandmarkStore() {
            return landmarkStore;
        }

        public void setLandmarkStore(double landmarkStore) {
            this.landmarkStore = landmarkStore;
        }

        public double getLandmarkOnlineSearch() {
            return landmarkOnlineSearch;
        }

        public void setLandmarkOnlineSearch(double landmarkOnlineSearch) {
            this.landmarkOnlineSearch = landmarkOnlineSearch;
        }

        public double getHistory() {
            return history;
        }

        public void setHistory(double history) {
            this.history = history;
        }

        public double getHotel() {
            return hotel;
        }

        public void setHotel(double hotel) {
            this.hotel = hotel;
        }

        public double getFood() {
            return food;
        }

        public void setFood(double food) {
            this.food = food;
        }

        public double getFuel() {
            return fuel;
        }

        public void setFuel(double fuel) {
            this.fuel = fuel;
        }
    }

    /**
     * Covers most of the category keys used in KeywordSortExtra, each mapped to an en/cn label
     * pair, and adds base.admin.country and base.admin.city.
     */
    public static class UiTag {
        @SerializedName("base.admin")
        private BaseAdmin baseAdmin;
        /**
         * base.admin, base.admin.country and base.admin.city are three separate flat keys, each
         * with its own label pair.
         */
        @SerializedName("base.admin.country")
        private BaseAdmin baseAdminCountry;
        @SerializedName("base.admin.city")
        private BaseAdmin baseAdminCity;
        @SerializedName("landmark.airport")
        private BaseAdmin landmarkAirport;
        @SerializedName("landmark.store")
        private BaseAdmin landmarkStore;
        /**
         * Plain keys from here on: attraction, shopping, entertainment, hotel, food and fuel.
         */
        private BaseAdmin attraction;
        private BaseAdmin shopping;
        private BaseAdmin entertainment;
        private BaseAdmin hotel;
        private BaseAdmin food;
        private BaseAdmin fuel;

        public BaseAdmin getBaseAdmin() {
            return baseAdmin;
        }

        public void setBaseAdmin(BaseAdmin baseAdmin) {
            this.baseAdmin = baseAdmin;
        }

        public BaseAdmin getBaseAdminCountry() {
            return baseAdminCountry;
        }

        public void setBaseAdminCountry(BaseAdmin baseAdminCountry) {
            this.baseAdminCountry = baseAdminCountry;
        }

        public BaseAdmin getBaseAdminCity() {
            return baseAdminCity;
        }

        public void setBaseAdminCity(BaseAdmin baseAdminCity) {
            this.baseAdminCity = baseAdminCity;
        }

        public BaseAdmin getLandmarkAirport() {
            return landmarkAirport;
        }

        public void setLandmarkAirport(BaseAdmin landmarkAirport) {
            this.landmarkAirport = landmarkAirport;
        }

        public BaseAdmin getLandmarkStore() {
            return landmarkStore;
        }

        public void setLandmarkStore(BaseAdmin landmarkStore) {
            this.landmarkStore = landmarkStore;
        }

        public BaseAdmin getAttraction() {
            return attraction;
        }

        public void setAttraction(BaseAdmin attraction) {
            this.attraction = attraction;
        }

        public BaseAdmin getShopping() {
            return shopping;
        }

        public void setShopping(BaseAdmin shopping) {
            this.shopping = shopping;
        }

        public BaseAdmin getEntertainment() {
            return entertainment;
        }

        public void setEntertainment(BaseAdmin entertainment) {
            this.entertainment = entertainment;
        }

        public BaseAdmin getHotel() {
            return hotel;
        }

        public void setHotel(BaseAdmin hotel) {
            this.hotel = hotel;
        }

        public BaseAdmin getFood() {
            return food;
        }

        public void setFood(BaseAdmin food) {
            this.food = food;
        }

        public BaseAdmin getFuel() {
            return fuel;
        }

        public void setFuel(BaseAdmin fuel) {
            this.fuel = fuel;
        }

        /**
         * Used as the label pair for every UiTag entry and for Category.uiTag; en and cn are read
         * from keys of the same names, and either is null when its key is absent.
         */
        public static class BaseAdmin {
            private String en;
            private String cn;

            public String getEn() {
                return en;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public String getCn() {
                return cn;
            }

            public void setCn(String cn) {
                this.cn = cn;
            }
        }
    }

    /**
     * One element of the top-level category array, with its own label pair, weight, alias lists
     * per language, excludes and database entries.
     */
    public static class Category {
        @SerializedName("ui_tag")
        private UiTag.BaseAdmin uiTag;
        @SerializedName("weight")
        private Weight weight;
        /**
         * Alias lists per language, read from cn_alias and en_alias; null when the key is absent,
         * empty when the JSON array is empty.
         */
        @SerializedName("cn_alias")
        private List<String> cnAlias;
        @SerializedName("en_alias")
        private List<String> enAlias;
        /**
         * Declared as List<?>, so Gson fills it with untyped values: strings, Double numbers,
         * booleans, lists or maps.
         */
        private List<?> excludes;
        /**
         * No annotation, so the key is db; each element is an object carrying a name.
         */
        private List<Db> db;

        public Weight getWeight() {
            return weight;
        }

        public void setWeight(Weight weight) {
            this.weight = weight;
        }


        public UiTag.BaseAdmin getUiTag() {
            return uiTag;
        }

        public void setUiTag(UiTag.BaseAdmin uiTag) {
            this.uiTag = uiTag;
        }

        public List<String> getCnAlias() {
            return cnAlias;
        }

        public void setCnAlias(List<String> cnAlias) {
            this.cnAlias = cnAlias;
        }

        public List<String> getEnAlias() {
            return enAlias;
        }

        public void setEnAlias(List<String> enAlias) {
            this.enAlias = enAlias;
        }

        public List<?> getExcludes() {
            return excludes;
        }

        public void setExcludes(List<?> excludes) {
            this.excludes = excludes;
        }

        public List<Db> getDb() {
            return db;
        }

        public void setDb(List<Db> db) {
            this.db = db;
        }

        /**
         * Annotated dist and sort keys, the same names KeywordWeight reads without annotations;
         * both are 0.0 when absent.
         */
        public static class Weight {
            @SerializedName("dist")
            private double dist;
            @SerializedName("sort")
            private double sort;

            public double getDist() {
                return dist;
            }

            public void setDist(double dist) {
                this.dist = dist;
            }

            public double getSort() {
                return sort;
            }

            public void setSort(double sort) {
                this.sort = sort;
            }
        }

        /**
         * Only the name string is mapped; Gson ignores any other keys in a db entry.
         */
        public static class Db {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
