package com.elvator.library.location;

/**
 * Protobuf-lite messages of the points upload (upload_points), in the form of
 * ImageLocationListDataOuterClass. The messages, all fields required:
 * <pre>
 * message Location {
 *   double lat = 1; double lng = 2; float sp = 3; float accuracy = 4;
 *   int32 tz = 5; int32 ts = 6; string bss = 7; string cid = 8; string lac = 9;
 * }
 * message LocationListData {
 *   repeated Location locations = 1; string muid = 2; string userid = 3; string appType = 4;
 * }
 * </pre>
 */
public final class LocationListDataOuterClass {
    private LocationListDataOuterClass() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
    public interface LocationOrBuilder extends
            // @@protoc_insertion_point(interface_extends:Location)
            com.google.protobuf.MessageLiteOrBuilder {


        /**
         * <code>required double lat = 1;</code>
         * @return Whether the lat field is set.
         */
        boolean hasLat();
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>required double lat = 1;</code>
         * @return The lat.
         */
        double getLat();

        /**
         * <code>required double lng = 2;</code>
         * @return Whether the lng field is set.
         */
        boolean hasLng();
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>required double lng = 2;</code>
         * @return The lng.
         */
        double getLng();

        /**
         * <code>required float sp = 3;</code>
         * @return Whether the sp field is set.
         */
        boolean hasSp();
        /**
         * <pre>
         * 速度
         * </pre>
         *
         * <code>required float sp = 3;</code>
         * @return The sp.
         */
        float getSp();

        /**
         * <code>required float accuracy = 4;</code>
         * @return Whether the accuracy field is set.
         */
        boolean hasAccuracy();
        /**
         * <pre>
         * 精度
         * </pre>
         *
         * <code>required float accuracy = 4;</code>
         * @return The accuracy.
         */
        float getAccuracy();

        /**
         * <code>required int32 tz = 5;</code>
         * @return Whether the tz field is set.
         */
        boolean hasTz();
        /**
         * <pre>
         * 时区
         * </pre>
         *
         * <code>required int32 tz = 5;</code>
         * @return The tz.
         */
        int getTz();

        /**
         * <code>required int32 ts = 6;</code>
         * @return Whether the ts field is set.
         */
        boolean hasTs();
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required int32 ts = 6;</code>
         * @return The ts.
         */
        int getTs();

        /**
         * <code>required string bss = 7;</code>
         * @return Whether the bss field is set.
         */
        boolean hasBss();
        /**
         * <pre>
         * wifi bssid
         * </pre>
         *
         * <code>required string bss = 7;</code>
         * @return The bss.
         */
        java.lang.String getBss();

        /**
         * <code>required string cid = 8;</code>
         * @return Whether the cid field is set.
         */
        boolean hasCid();
        /**
         * <pre>
         * 基站 cell id
         * </pre>
         *
         * <code>required string cid = 8;</code>
         * @return The cid.
         */
        java.lang.String getCid();

        /**
         * <code>required string lac = 9;</code>
         * @return Whether the lac field is set.
         */
        boolean hasLac();
        /**
         * <pre>
         * 基站 lac
         * </pre>
         *
         * <code>required string lac = 9;</code>
         * @return The lac.
         */
        java.lang.String getLac();

    }
    /**
     * Protobuf type {@code Location}
     */
    public  static final class Location extends
            com.google.protobuf.GeneratedMessageLite<
                    Location, Location.Builder> implements
            // @@protoc_insertion_point(message_implements:Location)
            LocationOrBuilder {
        private Location() {
            bss_ = "";
            cid_ = "";
            lac_ = "";
        }
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        public static final int LAT_FIELD_NUMBER = 1;
        private double lat_;
        @java.lang.Override
        public boolean hasLat() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        @java.lang.Override
        public double getLat() {
            return lat_;
        }
        private void setLat(double value) {
            bitField0_ |= 0x00000001;
            lat_ = value;
        }

        public static final int LNG_FIELD_NUMBER = 2;
        private double lng_;
        @java.lang.Override
        public boolean hasLng() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        @java.lang.Override
        public double getLng() {
            return lng_;
        }
        private void setLng(double value) {
            bitField0_ |= 0x00000002;
            lng_ = value;
        }

        public static final int SP_FIELD_NUMBER = 3;
        private float sp_;
        @java.lang.Override
        public boolean hasSp() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        @java.lang.Override
        public float getSp() {
            return sp_;
        }
        private void setSp(float value) {
            bitField0_ |= 0x00000004;
            sp_ = value;
        }

        public static final int ACCURACY_FIELD_NUMBER = 4;
        private float accuracy_;
        @java.lang.Override
        public boolean hasAccuracy() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        @java.lang.Override
        public float getAccuracy() {
            return accuracy_;
        }
        private void setAccuracy(float value) {
            bitField0_ |= 0x00000008;
            accuracy_ = value;
        }

        public static final int TZ_FIELD_NUMBER = 5;
        private int tz_;
        @java.lang.Override
        public boolean hasTz() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        @java.lang.Override
        public int getTz() {
            return tz_;
        }
        private void setTz(int value) {
            bitField0_ |= 0x00000010;
            tz_ = value;
        }

        public static final int TS_FIELD_NUMBER = 6;
        private int ts_;
        @java.lang.Override
        public boolean hasTs() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        @java.lang.Override
        public int getTs() {
            return ts_;
        }
        private void setTs(int value) {
            bitField0_ |= 0x00000020;
            ts_ = value;
        }

        public static final int BSS_FIELD_NUMBER = 7;
        private java.lang.String bss_;
        @java.lang.Override
        public boolean hasBss() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        @java.lang.Override
        public java.lang.String getBss() {
            return bss_;
        }
        private void setBss(java.lang.String value) {
            value.getClass();
            bitField0_ |= 0x00000040;
            bss_ = value;
        }

        public static final int CID_FIELD_NUMBER = 8;
        private java.lang.String cid_;
        @java.lang.Override
        public boolean hasCid() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        @java.lang.Override
        public java.lang.String getCid() {
            return cid_;
        }
        private void setCid(java.lang.String value) {
            value.getClass();
            bitField0_ |= 0x00000080;
            cid_ = value;
        }

        public static final int LAC_FIELD_NUMBER = 9;
        private java.lang.String lac_;
        @java.lang.Override
        public boolean hasLac() {
            return ((bitField0_ & 0x00000100) != 0);
        }
        @java.lang.Override
        public java.lang.String getLac() {
            return lac_;
        }
        private void setLac(java.lang.String value) {
            value.getClass();
            bitField0_ |= 0x00000100;
            lac_ = value;
        }

        public static Location parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Protobuf type {@code Location}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Location, Builder> implements
                // @@protoc_insertion_point(builder_implements:Location)
                LocationOrBuilder {
            // Construct using Location.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public boolean hasLat() {
                return instance.hasLat();
            }
            @java.lang.Override
            public double getLat() {
                return instance.getLat();
            }
            public Builder setLat(double value) {
                copyOnWrite();
                instance.setLat(value);
                return this;
            }

            @java.lang.Override
            public boolean hasLng() {
                return instance.hasLng();
            }
            @java.lang.Override
            public double getLng() {
                return instance.getLng();
            }
            public Builder setLng(double value) {
                copyOnWrite();
                instance.setLng(value);
                return this;
            }

            @java.lang.Override
            public boolean hasSp() {
                return instance.hasSp();
            }
            @java.lang.Override
            public float getSp() {
                return instance.getSp();
            }
            public Builder setSp(float value) {
                copyOnWrite();
                instance.setSp(value);
                return this;
            }

            @java.lang.Override
            public boolean hasAccuracy() {
                return instance.hasAccuracy();
            }
            @java.lang.Override
            public float getAccuracy() {
                return instance.getAccuracy();
            }
            public Builder setAccuracy(float value) {
                copyOnWrite();
                instance.setAccuracy(value);
                return this;
            }

            @java.lang.Override
            public boolean hasTz() {
                return instance.hasTz();
            }
            @java.lang.Override
            public int getTz() {
                return instance.getTz();
            }
            public Builder setTz(int value) {
                copyOnWrite();
                instance.setTz(value);
                return this;
            }

            @java.lang.Override
            public boolean hasTs() {
                return instance.hasTs();
            }
            @java.lang.Override
            public int getTs() {
                return instance.getTs();
            }
            public Builder setTs(int value) {
                copyOnWrite();
                instance.setTs(value);
                return this;
            }

            @java.lang.Override
            public boolean hasBss() {
                return instance.hasBss();
            }
            @java.lang.Override
            public java.lang.String getBss() {
                return instance.getBss();
            }
            public Builder setBss(java.lang.String value) {
                copyOnWrite();
                instance.setBss(value);
                return this;
            }

            @java.lang.Override
            public boolean hasCid() {
                return instance.hasCid();
            }
            @java.lang.Override
            public java.lang.String getCid() {
                return instance.getCid();
            }
            public Builder setCid(java.lang.String value) {
                copyOnWrite();
                instance.setCid(value);
                return this;
            }

            @java.lang.Override
            public boolean hasLac() {
                return instance.hasLac();
            }
            @java.lang.Override
            public java.lang.String getLac() {
                return instance.getLac();
            }
            public Builder setLac(java.lang.String value) {
                copyOnWrite();
                instance.setLac(value);
                return this;
            }


            // @@protoc_insertion_point(builder_scope:Location)
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Location();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "bitField0_",
                            "lat_",
                            "lng_",
                            "sp_",
                            "accuracy_",
                            "tz_",
                            "ts_",
                            "bss_",
                            "cid_",
                            "lac_",
                    };
                    java.lang.String info =
                            "\u0001\u0009\u0000\u0001\u0001\u0009\u0009\u0000\u0000\u0009\u0001\u0500\u0000\u0002\u0500\u0001\u0003\u0501\u0002\u0004\u0501\u0003\u0005\u0504\u0004\u0006\u0504\u0005\u0007\u0508\u0006\u0008\u0508\u0007\u0009\u0508\u0008";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Location> parser = PARSER;
                    if (parser == null) {
                        synchronized (Location.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Location>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    byte isInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                    memoizedIsInitialized = isInitialized;
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:Location)
        private static final Location DEFAULT_INSTANCE;
        static {
            Location defaultInstance = new Location();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    Location.class, defaultInstance);
        }

        public static Location getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Location> PARSER;

        public static com.google.protobuf.Parser<Location> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface LocationListDataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:LocationListData)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>repeated .Location locations = 1;</code>
         */
        java.util.List<Location>
        getLocationsList();
        /**
         * <code>repeated .Location locations = 1;</code>
         */
        Location getLocations(int index);
        /**
         * <code>repeated .Location locations = 1;</code>
         */
        int getLocationsCount();


        /**
         * <code>required string muid = 2;</code>
         * @return Whether the muid field is set.
         */
        boolean hasMuid();
        /**
         * <code>required string muid = 2;</code>
         * @return The muid.
         */
        java.lang.String getMuid();

        /**
         * <code>required string userid = 3;</code>
         * @return Whether the userid field is set.
         */
        boolean hasUserid();
        /**
         * <code>required string userid = 3;</code>
         * @return The userid.
         */
        java.lang.String getUserid();

        /**
         * <code>required string appType = 4;</code>
         * @return Whether the appType field is set.
         */
        boolean hasAppType();
        /**
         * <code>required string appType = 4;</code>
         * @return The appType.
         */
        java.lang.String getAppType();

    }
    /**
     * Protobuf type {@code LocationListData}
     */
    public  static final class LocationListData extends
            com.google.protobuf.GeneratedMessageLite<
                    LocationListData, LocationListData.Builder> implements
            // @@protoc_insertion_point(message_implements:LocationListData)
            LocationListDataOrBuilder {
        private LocationListData() {
            locations_ = emptyProtobufList();
            muid_ = "";
            userid_ = "";
            appType_ = "";
        }
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        public static final int LOCATIONS_FIELD_NUMBER = 1;
        private com.google.protobuf.Internal.ProtobufList<Location> locations_;
        @java.lang.Override
        public java.util.List<Location> getLocationsList() {
            return locations_;
        }
        @java.lang.Override
        public int getLocationsCount() {
            return locations_.size();
        }
        @java.lang.Override
        public Location getLocations(int index) {
            return locations_.get(index);
        }
        private void ensureLocationsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<Location> tmp = locations_;
            if (!tmp.isModifiable()) {
                locations_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void addLocations(Location value) {
            value.getClass();
            ensureLocationsIsMutable();
            locations_.add(value);
        }


        public static final int MUID_FIELD_NUMBER = 2;
        private java.lang.String muid_;
        @java.lang.Override
        public boolean hasMuid() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        @java.lang.Override
        public java.lang.String getMuid() {
            return muid_;
        }
        private void setMuid(
                java.lang.String value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            muid_ = value;
        }

        public static final int USERID_FIELD_NUMBER = 3;
        private java.lang.String userid_;
        @java.lang.Override
        public boolean hasUserid() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        @java.lang.Override
        public java.lang.String getUserid() {
            return userid_;
        }
        private void setUserid(
                java.lang.String value) {
            value.getClass();
            bitField0_ |= 0x00000002;
            userid_ = value;
        }

        public static final int APPTYPE_FIELD_NUMBER = 4;
        private java.lang.String appType_;
        @java.lang.Override
        public boolean hasAppType() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        @java.lang.Override
        public java.lang.String getAppType() {
            return appType_;
        }
        private void setAppType(
                java.lang.String value) {
            value.getClass();
            bitField0_ |= 0x00000004;
            appType_ = value;
        }


        public static LocationListData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Protobuf type {@code LocationListData}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LocationListData, Builder> implements
                // @@protoc_insertion_point(builder_implements:LocationListData)
                LocationListDataOrBuilder {
            // Construct using LocationListData.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public java.util.List<Location> getLocationsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getLocationsList());
            }
            @java.lang.Override
            public int getLocationsCount() {
                return instance.getLocationsCount();
            }
            @java.lang.Override
            public Location getLocations(int index) {
                return instance.getLocations(index);
            }
            public Builder addLocations(
                    Location.Builder builderForValue) {
                copyOnWrite();
                instance.addLocations(builderForValue.build());
                return this;
            }

            @java.lang.Override
            public boolean hasMuid() {
                return instance.hasMuid();
            }
            @java.lang.Override
            public java.lang.String getMuid() {
                return instance.getMuid();
            }
            public Builder setMuid(
                    java.lang.String value) {
                copyOnWrite();
                instance.setMuid(value);
                return this;
            }

            @java.lang.Override
            public boolean hasUserid() {
                return instance.hasUserid();
            }
            @java.lang.Override
            public java.lang.String getUserid() {
                return instance.getUserid();
            }
            public Builder setUserid(
                    java.lang.String value) {
                copyOnWrite();
                instance.setUserid(value);
                return this;
            }

            @java.lang.Override
            public boolean hasAppType() {
                return instance.hasAppType();
            }
            @java.lang.Override
            public java.lang.String getAppType() {
                return instance.getAppType();
            }
            public Builder setAppType(
                    java.lang.String value) {
                copyOnWrite();
                instance.setAppType(value);
                return this;
            }


            // @@protoc_insertion_point(builder_scope:LocationListData)
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LocationListData();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "bitField0_",
                            "locations_",
                            Location.class,
                            "muid_",
                            "userid_",
                            "appType_",
                    };
                    java.lang.String info =
                            "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0004\u0001\u041b\u0002\u0508\u0000\u0003\u0508\u0001\u0004\u0508\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<LocationListData> parser = PARSER;
                    if (parser == null) {
                        synchronized (LocationListData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<LocationListData>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    byte isInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                    memoizedIsInitialized = isInitialized;
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:LocationListData)
        private static final LocationListData DEFAULT_INSTANCE;
        static {
            LocationListData defaultInstance = new LocationListData();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    LocationListData.class, defaultInstance);
        }

        public static LocationListData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<LocationListData> PARSER;

        public static com.google.protobuf.Parser<LocationListData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }



}
