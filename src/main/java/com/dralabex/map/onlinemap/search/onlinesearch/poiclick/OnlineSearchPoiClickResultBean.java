package com.dralabex.map.onlinemap.search.onlinesearch.poiclick;

import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;

import java.util.List;

/**
 * Response of the POI-click request: the tapped POI; its detail is read by PoiClickDetailDeSerial.
 */
public class OnlineSearchPoiClickResultBean {
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private double grade;
        private String cn_name;
        private String en_name;
        private int comment_num;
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
        private int area_type;
        private int is_detail;
        private DetailBean detail;

        public double getGrade() {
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
            private String tel;
            private String average_prices;
            private String memo;
            private String openinghours;
            private String good_desc;
            private int id;
            private NavLocationBean nav_location;
            private List<OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean> price;
            private MinPriceBean min_price;

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getAverage_prices() {
                return average_prices;
            }

            public void setAverage_prices(String average_prices) {
                this.average_prices = average_prices;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setOpeninghours(String openinghours) {
                this.openinghours = openinghours;
            }

            public String getGood_desc() {
                return good_desc;
            }

            public void setGood_desc(String good_desc) {
                this.good_desc = good_desc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public NavLocationBean getNav_location() {
                return nav_location;
            }

            public void setNav_location(NavLocationBean nav_location) {
                this.nav_location = nav_location;
            }

            public List<OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean> getPrice() {
                return price;
            }

            public void setPrice(List<OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean> price) {
                this.price = price;
            }

            public MinPriceBean getMin_price() {
                return min_price;
            }

            public void setMin_price(MinPriceBean min_price) {
                this.min_price = min_price;
            }

            public static class NavLocationBean {
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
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
        }
    }
}
