package com.dralabex.map.onlinemap.search.onlinesearch;

import java.util.Arrays;
import java.util.List;

/**
 * Response of the online search: the query as the server read it (extData) and one page of results (message).
 */
public class OnlineSearchResultBean {
    private ExtDataBean extData;
    private MessageBean message;

    public ExtDataBean getExtData() {
        return extData;
    }

    public MessageBean getMessage() {
        return message;
    }

    public static class ExtDataBean {
        /** Sub-category tags that stand for every kind: a row under them shows its own tag. */
        public static final List<String> IGONORESUBCATEGORY = Arrays.asList("全部", "All");

        private int request_id;
        /** 1 keyword search, 2 category search. */
        private int search_type;
        private String keyword;
        private List<String> subCategory;
        /** The cities the query was split into. */
        private List<CitysBean> citys;

        public int getRequest_id() {
            return request_id;
        }

        public int getSearch_type() {
            return search_type;
        }

        public String getKeyword() {
            return keyword;
        }

        public List<String> getSubCategory() {
            return subCategory;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public static class CitysBean {
            private String city_cn;
            private String city_en;
            private String region_cn;
            private String region_en;
            private String state_cn;
            private String state_en;
            private String map_name;
            private String search_keyword;
            private int mwm_id;
            private int region_id;
            private int city_id;
            private double lat;
            private double lng;

            public String getCity_cn() {
                return city_cn;
            }

            public String getCity_en() {
                return city_en;
            }

            public String getRegion_cn() {
                return region_cn;
            }

            public String getRegion_en() {
                return region_en;
            }

            public String getState_cn() {
                return state_cn;
            }

            public String getState_en() {
                return state_en;
            }

            public String getMap_name() {
                return map_name;
            }

            public String getSearch_keyword() {
                return search_keyword;
            }

            public void setSearch_keyword(String search_keyword) {
                this.search_keyword = search_keyword;
            }

            public int getMwm_id() {
                return mwm_id;
            }

            public void setMwm_id(int mwm_id) {
                this.mwm_id = mwm_id;
            }

            public int getRegion_id() {
                return region_id;
            }

            public void setRegion_id(int region_id) {
                this.region_id = region_id;
            }

            public int getCity_id() {
                return city_id;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }
    }

    public static class MessageBean {
        private int total;
        private int size;
        private int page;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public int getSize() {
            return size;
        }

        public int getPage() {
            return page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String grade;
            private String cn_name;
            private String en_name;
            private int comment_num;
            private String source;
            private int poi_type;
            private double dis;
            private long id;
            private double lat;
            private double lng;
            private int mwm_id;
            private String address;
            private String tags;
            private String recommends;
            private String thumb_pic;
            private double sort;
            private int region_id;
            private String region_cn;
            private String region_en;
            private String city_cn;
            private String city_en;
            private String state_cn;
            private String state_en;
            private int area_type;
            private int is_detail;
            private DetailBean detail;

            public String getGrade() {
                return grade;
            }

            public String getCn_name() {
                return cn_name;
            }

            public String getEn_name() {
                return en_name;
            }

            public int getComment_num() {
                return comment_num;
            }

            public String getSource() {
                return source;
            }

            public int getPoi_type() {
                return poi_type;
            }

            public double getDis() {
                return dis;
            }

            public long getId() {
                return id;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public int getMwm_id() {
                return mwm_id;
            }

            public String getAddress() {
                return address;
            }

            public String getTags() {
                return tags;
            }

            public String getRecommends() {
                return recommends;
            }

            public String getThumb_pic() {
                return thumb_pic;
            }

            public double getSort() {
                return sort;
            }

            public int getRegion_id() {
                return region_id;
            }

            public String getRegion_cn() {
                return region_cn;
            }

            public String getRegion_en() {
                return region_en;
            }

            public String getCity_cn() {
                return city_cn;
            }

            public String getCity_en() {
                return city_en;
            }

            public String getState_cn() {
                return state_cn;
            }

            public String getState_en() {
                return state_en;
            }

            public int getArea_type() {
                return area_type;
            }

            public int getIs_detail() {
                return is_detail;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public static class DetailBean {
                /** JSON text {"lat":…,"lng":…} of the navigation point. */
                private String nav_location;
                private String good_desc;
                private String memo;
                private String average_prices;
                private MinPriceBean min_price;
                private List<PriceBean> price;

                public String getNav_location() {
                    return nav_location;
                }

                public String getGood_desc() {
                    return good_desc;
                }

                public String getMemo() {
                    return memo;
                }

                public String getAverage_prices() {
                    return average_prices;
                }

                public MinPriceBean getMin_price() {
                    return min_price;
                }

                public List<PriceBean> getPrice() {
                    return price;
                }

                public static class MinPriceBean {
                    private double min_price;
                    private String types;

                    public double getMin_price() {
                        return min_price;
                    }

                    public String getTypes() {
                        return types;
                    }
                }

                /** One fuel price: kind, price and the time it was taken. */
                public static class PriceBean {
                    private String types;
                    private double price;
                    private String time;

                    public String getTypes() {
                        return types;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public String getTime() {
                        return time;
                    }
                }
            }
        }
    }
}
