package com.zentafen.collect;

import java.util.List;

/**
 * Reply of a collect sync: server_action tells, in the order of the lists sent, which local
 * changes the server took; client_action lists the server's changes for this device.
 */
public class CollectSyncReceiveBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ClientActionBean client_action;
        private ServerActionBean server_action;

        public ClientActionBean getClient_action() {
            return client_action;
        }

        public ServerActionBean getServer_action() {
            return server_action;
        }

        public static class ServerActionBean {
            private List<AddBean> add;
            private List<CheckBean> check;
            private List<DeleteBean> delete;
            private List<UpdateBean> update;

            public List<AddBean> getAdd() {
                return add;
            }

            public List<CheckBean> getCheck() {
                return check;
            }

            public List<DeleteBean> getDelete() {
                return delete;
            }

            public List<UpdateBean> getUpdate() {
                return update;
            }

            public static class AddBean {
                private boolean status;
                private String msg;

                public boolean getStatus() {
                    return status;
                }

                public String getMsg() {
                    return msg;
                }
            }

            public static class CheckBean {
                private boolean status;

                public boolean getStatus() {
                    return status;
                }
            }

            public static class DeleteBean {
                private boolean status;

                public boolean getStatus() {
                    return status;
                }
            }

            public static class UpdateBean {
                private boolean status;

                public boolean getStatus() {
                    return status;
                }
            }
        }

        public static class ClientActionBean {
            private List<AddBeanX> add;
            private List<DeleteBeanX> delete;
            private List<UpdateBeanX> update;

            public List<AddBeanX> getAdd() {
                return add;
            }

            public List<DeleteBeanX> getDelete() {
                return delete;
            }

            public List<UpdateBeanX> getUpdate() {
                return update;
            }

            /**
             * A favourite added elsewhere, to store on this device.
             */
            public static class AddBeanX {
                private String id;
                private int time;
                private String memo;
                private InfoBean info;

                public String getId() {
                    return id;
                }

                public int getTime() {
                    return time;
                }

                public String getMemo() {
                    return memo;
                }

                public InfoBean getInfo() {
                    return info;
                }

                public static class InfoBean {
                    private String cn_name;
                    private String detail_region;
                    private double lat;
                    private double lng;
                    private long poi_id;
                    private String poi_type;
                    private String region_name;
                    private int region_id;

                    public String getCn_name() {
                        return cn_name;
                    }

                    public String getDetail_region() {
                        return detail_region;
                    }

                    public double getLat() {
                        return lat;
                    }

                    public double getLng() {
                        return lng;
                    }

                    public long getPoi_id() {
                        return poi_id;
                    }

                    public String getPoi_type() {
                        return poi_type;
                    }

                    public String getRegion_name() {
                        return region_name;
                    }

                    public int getRegion_id() {
                        return region_id;
                    }
                }
            }
        }

        /**
         * A favourite deleted elsewhere (id, time), and whether the delete sent at this position
         * was taken.
         */
        public static class DeleteBeanX {
            private String id;
            private int time;
            private boolean status;

            public String getId() {
                return id;
            }

            public int getTime() {
                return time;
            }

            public boolean isStatus() {
                return status;
            }
        }

        /**
         * A remark changed elsewhere (id, time, memo), and whether the update sent at this position
         * was taken.
         */
        public static class UpdateBeanX {
            private String id;
            private int time;
            private String memo;
            private boolean status;

            public String getId() {
                return id;
            }

            public int getTime() {
                return time;
            }

            public String getMemo() {
                return memo;
            }

            public boolean isStatus() {
                return status;
            }
        }
    }
}
