package com.elvator.library.location;

public final class ImageLocationListDataOuterClass {
    private ImageLocationListDataOuterClass() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
    public interface ImageOrBuilder extends
            // @@protoc_insertion_point(interface_extends:Image)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 纬度
         * </pre>
         *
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
         * <pre>
         * 经度
         * </pre>
         *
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
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required int32 ts = 3;</code>
         * @return Whether the ts field is set.
         */
        boolean hasTs();
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required int32 ts = 3;</code>
         * @return The ts.
         */
        int getTs();
    }
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * Protobuf type {@code Image}
     */
    public  static final class Image extends
            com.google.protobuf.GeneratedMessageLite<
                    Image, Image.Builder> implements
            // @@protoc_insertion_point(message_implements:Image)
            ImageOrBuilder {
        private Image() {
        }
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        public static final int LAT_FIELD_NUMBER = 1;
        private double lat_;
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>required double lat = 1;</code>
         * @return Whether the lat field is set.
         */
        @java.lang.Override
        public boolean hasLat() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>required double lat = 1;</code>
         * @return The lat.
         */
        @java.lang.Override
        public double getLat() {
            return lat_;
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>required double lat = 1;</code>
         * @param value The lat to set.
         */
        private void setLat(double value) {
            bitField0_ |= 0x00000001;
            lat_ = value;
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>required double lat = 1;</code>
         */
        private void clearLat() {
            bitField0_ = (bitField0_ & ~0x00000001);
            lat_ = 0D;
        }

        public static final int LNG_FIELD_NUMBER = 2;
        private double lng_;
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>required double lng = 2;</code>
         * @return Whether the lng field is set.
         */
        @java.lang.Override
        public boolean hasLng() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>required double lng = 2;</code>
         * @return The lng.
         */
        @java.lang.Override
        public double getLng() {
            return lng_;
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>required double lng = 2;</code>
         * @param value The lng to set.
         */
        private void setLng(double value) {
            bitField0_ |= 0x00000002;
            lng_ = value;
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>required double lng = 2;</code>
         */
        private void clearLng() {
            bitField0_ = (bitField0_ & ~0x00000002);
            lng_ = 0D;
        }

        public static final int TS_FIELD_NUMBER = 3;
        private int ts_;
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required int32 ts = 3;</code>
         * @return Whether the ts field is set.
         */
        @java.lang.Override
        public boolean hasTs() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required int32 ts = 3;</code>
         * @return The ts.
         */
        @java.lang.Override
        public int getTs() {
            return ts_;
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required int32 ts = 3;</code>
         * @param value The ts to set.
         */
        private void setTs(int value) {
            bitField0_ |= 0x00000004;
            ts_ = value;
        }
        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * <code>required int32 ts = 3;</code>
         */
        private void clearTs() {
            bitField0_ = (bitField0_ & ~0x00000004);
            ts_ = 0;
        }

        public static Image parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Image parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Image parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Image parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Image parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Image parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Image parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Image parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Image parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Image parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Image parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Image parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Image prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 图片
         * </pre>
         *
         * Protobuf type {@code Image}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Image, Builder> implements
                // @@protoc_insertion_point(builder_implements:Image)
                ImageOrBuilder {
            // Construct using Image.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 纬度
             * </pre>
             *
             * <code>required double lat = 1;</code>
             * @return Whether the lat field is set.
             */
            @java.lang.Override
            public boolean hasLat() {
                return instance.hasLat();
            }
            /**
             * <pre>
             * 纬度
             * </pre>
             *
             * <code>required double lat = 1;</code>
             * @return The lat.
             */
            @java.lang.Override
            public double getLat() {
                return instance.getLat();
            }
            /**
             * <pre>
             * 纬度
             * </pre>
             *
             * <code>required double lat = 1;</code>
             * @param value The lat to set.
             * @return This builder for chaining.
             */
            public Builder setLat(double value) {
                copyOnWrite();
                instance.setLat(value);
                return this;
            }
            /**
             * <pre>
             * 纬度
             * </pre>
             *
             * <code>required double lat = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearLat() {
                copyOnWrite();
                instance.clearLat();
                return this;
            }

            /**
             * <pre>
             * 经度
             * </pre>
             *
             * <code>required double lng = 2;</code>
             * @return Whether the lng field is set.
             */
            @java.lang.Override
            public boolean hasLng() {
                return instance.hasLng();
            }
            /**
             * <pre>
             * 经度
             * </pre>
             *
             * <code>required double lng = 2;</code>
             * @return The lng.
             */
            @java.lang.Override
            public double getLng() {
                return instance.getLng();
            }
            /**
             * <pre>
             * 经度
             * </pre>
             *
             * <code>required double lng = 2;</code>
             * @param value The lng to set.
             * @return This builder for chaining.
             */
            public Builder setLng(double value) {
                copyOnWrite();
                instance.setLng(value);
                return this;
            }
            /**
             * <pre>
             * 经度
             * </pre>
             *
             * <code>required double lng = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearLng() {
                copyOnWrite();
                instance.clearLng();
                return this;
            }

            /**
             * <pre>
             * 时间戳
             * </pre>
             *
             * <code>required int32 ts = 3;</code>
             * @return Whether the ts field is set.
             */
            @java.lang.Override
            public boolean hasTs() {
                return instance.hasTs();
            }
            /**
             * <pre>
             * 时间戳
             * </pre>
             *
             * <code>required int32 ts = 3;</code>
             * @return The ts.
             */
            @java.lang.Override
            public int getTs() {
                return instance.getTs();
            }
            /**
             * <pre>
             * 时间戳
             * </pre>
             *
             * <code>required int32 ts = 3;</code>
             * @param value The ts to set.
             * @return This builder for chaining.
             */
            public Builder setTs(int value) {
                copyOnWrite();
                instance.setTs(value);
                return this;
            }
            /**
             * <pre>
             * 时间戳
             * </pre>
             *
             * <code>required int32 ts = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearTs() {
                copyOnWrite();
                instance.clearTs();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:Image)
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Image();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "bitField0_",
                            "lat_",
                            "lng_",
                            "ts_",
                    };
                    java.lang.String info =
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0003\u0001\u0500" +
                                    "\u0000\u0002\u0500\u0001\u0003\u0504\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Image> parser = PARSER;
                    if (parser == null) {
                        synchronized (Image.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Image>(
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


        // @@protoc_insertion_point(class_scope:Image)
        private static final Image DEFAULT_INSTANCE;
        static {
            Image defaultInstance = new Image();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    Image.class, defaultInstance);
        }

        public static Image getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Image> PARSER;

        public static com.google.protobuf.Parser<Image> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    public interface ImageLocationListDataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:ImageLocationListData)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>repeated .Image images = 1;</code>
         */
        java.util.List<Image>
        getImagesList();
        /**
         * <code>repeated .Image images = 1;</code>
         */
        Image getImages(int index);
        /**
         * <code>repeated .Image images = 1;</code>
         */
        int getImagesCount();

        /**
         * <pre>
         * 唯一id
         * </pre>
         *
         * <code>required string muid = 2;</code>
         * @return Whether the muid field is set.
         */
        boolean hasMuid();
        /**
         * <pre>
         * 唯一id
         * </pre>
         *
         * <code>required string muid = 2;</code>
         * @return The muid.
         */
        java.lang.String getMuid();
        /**
         * <pre>
         * 唯一id
         * </pre>
         *
         * <code>required string muid = 2;</code>
         * @return The bytes for muid.
         */
        com.google.protobuf.ByteString
        getMuidBytes();

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>required string userid = 3;</code>
         * @return Whether the userid field is set.
         */
        boolean hasUserid();
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>required string userid = 3;</code>
         * @return The userid.
         */
        java.lang.String getUserid();
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>required string userid = 3;</code>
         * @return The bytes for userid.
         */
        com.google.protobuf.ByteString
        getUseridBytes();

        /**
         * <pre>
         * 应用类型
         * </pre>
         *
         * <code>required string appType = 4;</code>
         * @return Whether the appType field is set.
         */
        boolean hasAppType();
        /**
         * <pre>
         * 应用类型
         * </pre>
         *
         * <code>required string appType = 4;</code>
         * @return The appType.
         */
        java.lang.String getAppType();
        /**
         * <pre>
         * 应用类型
         * </pre>
         *
         * <code>required string appType = 4;</code>
         * @return The bytes for appType.
         */
        com.google.protobuf.ByteString
        getAppTypeBytes();
    }
    /**
     * <pre>
     * 图片定位列表对象
     * </pre>
     *
     * Protobuf type {@code ImageLocationListData}
     */
    public  static final class ImageLocationListData extends
            com.google.protobuf.GeneratedMessageLite<
                    ImageLocationListData, ImageLocationListData.Builder> implements
            // @@protoc_insertion_point(message_implements:ImageLocationListData)
            ImageLocationListDataOrBuilder {
        private ImageLocationListData() {
            images_ = emptyProtobufList();
            muid_ = "";
            userid_ = "";
            appType_ = "";
        }
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        public static final int IMAGES_FIELD_NUMBER = 1;
        private com.google.protobuf.Internal.ProtobufList<Image> images_;
        /**
         * <code>repeated .Image images = 1;</code>
         */
        @java.lang.Override
        public java.util.List<Image> getImagesList() {
            return images_;
        }
        /**
         * <code>repeated .Image images = 1;</code>
         */
        public java.util.List<? extends ImageOrBuilder>
        getImagesOrBuilderList() {
            return images_;
        }
        /**
         * <code>repeated .Image images = 1;</code>
         */
        @java.lang.Override
        public int getImagesCount() {
            return images_.size();
        }
        /**
         * <code>repeated .Image images = 1;</code>
         */
        @java.lang.Override
        public Image getImages(int index) {
            return images_.get(index);
        }
        /**
         * <code>repeated .Image images = 1;</code>
         */
        public ImageOrBuilder getImagesOrBuilder(
                int index) {
            return images_.get(index);
        }
        private void ensureImagesIsMutable() {
            com.google.protobuf.Internal.ProtobufList<Image> tmp = images_;
            if (!tmp.isModifiable()) {
                images_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated .Image images = 1;</code>
         */
        private void setImages(
                int index, Image value) {
            value.getClass();
            ensureImagesIsMutable();
            images_.set(index, value);
        }

        /**
         * <code>repeated .Image images = 1;</code>
         */
        private void addImages(Image value) {
            value.getClass();
            ensureImagesIsMutable();
            images_.add(value);
        }
        /**
         * <code>repeated .Image images = 1;</code>
         */
        private void addImages(
                int index, Image value) {
            value.getClass();
            ensureImagesIsMutable();
            images_.add(index, value);
        }
        /**
         * <code>repeated .Image images = 1;</code>
         */
        private void addAllImages(
                java.lang.Iterable<? extends Image> values) {
            ensureImagesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, images_);
        }
        /**
         * <code>repeated .Image images = 1;</code>
         */
        private void clearImages() {
            images_ = emptyProtobufList();
        }
        /**
         * <code>repeated .Image images = 1;</code>
         */
        private void removeImages(
                int index) {
            ensureImagesIsMutable();
            images_.remove(index);
        }

        public static final int MUID_FIELD_NUMBER = 2;
        private java.lang.String muid_;
        /**
         * <pre>
         * 唯一id
         * </pre>
         *
         * <code>required string muid = 2;</code>
         * @return Whether the muid field is set.
         */
        @java.lang.Override
        public boolean hasMuid() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <pre>
         * 唯一id
         * </pre>
         *
         * <code>required string muid = 2;</code>
         * @return The muid.
         */
        @java.lang.Override
        public java.lang.String getMuid() {
            return muid_;
        }
        /**
         * <pre>
         * 唯一id
         * </pre>
         *
         * <code>required string muid = 2;</code>
         * @return The bytes for muid.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMuidBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(muid_);
        }
        /**
         * <pre>
         * 唯一id
         * </pre>
         *
         * <code>required string muid = 2;</code>
         * @param value The muid to set.
         */
        private void setMuid(
                java.lang.String value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            muid_ = value;
        }
        /**
         * <pre>
         * 唯一id
         * </pre>
         *
         * <code>required string muid = 2;</code>
         */
        private void clearMuid() {
            bitField0_ = (bitField0_ & ~0x00000001);
            muid_ = getDefaultInstance().getMuid();
        }
        /**
         * <pre>
         * 唯一id
         * </pre>
         *
         * <code>required string muid = 2;</code>
         * @param value The bytes for muid to set.
         */
        private void setMuidBytes(
                com.google.protobuf.ByteString value) {
            muid_ = value.toStringUtf8();
            bitField0_ |= 0x00000001;
        }

        public static final int USERID_FIELD_NUMBER = 3;
        private java.lang.String userid_;
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>required string userid = 3;</code>
         * @return Whether the userid field is set.
         */
        @java.lang.Override
        public boolean hasUserid() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>required string userid = 3;</code>
         * @return The userid.
         */
        @java.lang.Override
        public java.lang.String getUserid() {
            return userid_;
        }
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>required string userid = 3;</code>
         * @return The bytes for userid.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getUseridBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(userid_);
        }
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>required string userid = 3;</code>
         * @param value The userid to set.
         */
        private void setUserid(
                java.lang.String value) {
            value.getClass();
            bitField0_ |= 0x00000002;
            userid_ = value;
        }
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>required string userid = 3;</code>
         */
        private void clearUserid() {
            bitField0_ = (bitField0_ & ~0x00000002);
            userid_ = getDefaultInstance().getUserid();
        }
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>required string userid = 3;</code>
         * @param value The bytes for userid to set.
         */
        private void setUseridBytes(
                com.google.protobuf.ByteString value) {
            userid_ = value.toStringUtf8();
            bitField0_ |= 0x00000002;
        }

        public static final int APPTYPE_FIELD_NUMBER = 4;
        private java.lang.String appType_;
        /**
         * <pre>
         * 应用类型
         * </pre>
         *
         * <code>required string appType = 4;</code>
         * @return Whether the appType field is set.
         */
        @java.lang.Override
        public boolean hasAppType() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <pre>
         * 应用类型
         * </pre>
         *
         * <code>required string appType = 4;</code>
         * @return The appType.
         */
        @java.lang.Override
        public java.lang.String getAppType() {
            return appType_;
        }
        /**
         * <pre>
         * 应用类型
         * </pre>
         *
         * <code>required string appType = 4;</code>
         * @return The bytes for appType.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getAppTypeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(appType_);
        }
        /**
         * <pre>
         * 应用类型
         * </pre>
         *
         * <code>required string appType = 4;</code>
         * @param value The appType to set.
         */
        private void setAppType(
                java.lang.String value) {
            value.getClass();
            bitField0_ |= 0x00000004;
            appType_ = value;
        }
        /**
         * <pre>
         * 应用类型
         * </pre>
         *
         * <code>required string appType = 4;</code>
         */
        private void clearAppType() {
            bitField0_ = (bitField0_ & ~0x00000004);
            appType_ = getDefaultInstance().getAppType();
        }
        /**
         * <pre>
         * 应用类型
         * </pre>
         *
         * <code>required string appType = 4;</code>
         * @param value The bytes for appType to set.
         */
        private void setAppTypeBytes(
                com.google.protobuf.ByteString value) {
            appType_ = value.toStringUtf8();
            bitField0_ |= 0x00000004;
        }

        public static ImageLocationListData parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ImageLocationListData parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ImageLocationListData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ImageLocationListData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ImageLocationListData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ImageLocationListData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ImageLocationListData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ImageLocationListData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ImageLocationListData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ImageLocationListData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ImageLocationListData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ImageLocationListData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ImageLocationListData prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 图片定位列表对象
         * </pre>
         *
         * Protobuf type {@code ImageLocationListData}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ImageLocationListData, Builder> implements
                // @@protoc_insertion_point(builder_implements:ImageLocationListData)
                ImageLocationListDataOrBuilder {
            // Construct using ImageLocationListData.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated .Image images = 1;</code>
             */
            @java.lang.Override
            public java.util.List<Image> getImagesList() {
                return java.util.Collections.unmodifiableList(
                        instance.getImagesList());
            }
            /**
             * <code>repeated .Image images = 1;</code>
             */
            @java.lang.Override
            public int getImagesCount() {
                return instance.getImagesCount();
            }/**
             * <code>repeated .Image images = 1;</code>
             */
            @java.lang.Override
            public Image getImages(int index) {
                return instance.getImages(index);
            }
            /**
             * <code>repeated .Image images = 1;</code>
             */
            public Builder setImages(
                    int index, Image value) {
                copyOnWrite();
                instance.setImages(index, value);
                return this;
            }
            /**
             * <code>repeated .Image images = 1;</code>
             */
            public Builder setImages(
                    int index, Image.Builder builderForValue) {
                copyOnWrite();
                instance.setImages(index,
                        builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .Image images = 1;</code>
             */
            public Builder addImages(Image value) {
                copyOnWrite();
                instance.addImages(value);
                return this;
            }
            /**
             * <code>repeated .Image images = 1;</code>
             */
            public Builder addImages(
                    int index, Image value) {
                copyOnWrite();
                instance.addImages(index, value);
                return this;
            }
            /**
             * <code>repeated .Image images = 1;</code>
             */
            public Builder addImages(
                    Image.Builder builderForValue) {
                copyOnWrite();
                instance.addImages(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .Image images = 1;</code>
             */
            public Builder addImages(
                    int index, Image.Builder builderForValue) {
                copyOnWrite();
                instance.addImages(index,
                        builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .Image images = 1;</code>
             */
            public Builder addAllImages(
                    java.lang.Iterable<? extends Image> values) {
                copyOnWrite();
                instance.addAllImages(values);
                return this;
            }
            /**
             * <code>repeated .Image images = 1;</code>
             */
            public Builder clearImages() {
                copyOnWrite();
                instance.clearImages();
                return this;
            }
            /**
             * <code>repeated .Image images = 1;</code>
             */
            public Builder removeImages(
                    int index) {
                copyOnWrite();
                instance.removeImages(index);
                return this;
            }

            /**
             * <pre>
             * 唯一id
             * </pre>
             *
             * <code>required string muid = 2;</code>
             * @return Whether the muid field is set.
             */
            @java.lang.Override
            public boolean hasMuid() {
                return instance.hasMuid();
            }
            /**
             * <pre>
             * 唯一id
             * </pre>
             *
             * <code>required string muid = 2;</code>
             * @return The muid.
             */
            @java.lang.Override
            public java.lang.String getMuid() {
                return instance.getMuid();
            }
            /**
             * <pre>
             * 唯一id
             * </pre>
             *
             * <code>required string muid = 2;</code>
             * @return The bytes for muid.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getMuidBytes() {
                return instance.getMuidBytes();
            }
            /**
             * <pre>
             * 唯一id
             * </pre>
             *
             * <code>required string muid = 2;</code>
             * @param value The muid to set.
             * @return This builder for chaining.
             */
            public Builder setMuid(
                    java.lang.String value) {
                copyOnWrite();
                instance.setMuid(value);
                return this;
            }
            /**
             * <pre>
             * 唯一id
             * </pre>
             *
             * <code>required string muid = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearMuid() {
                copyOnWrite();
                instance.clearMuid();
                return this;
            }
            /**
             * <pre>
             * 唯一id
             * </pre>
             *
             * <code>required string muid = 2;</code>
             * @param value The bytes for muid to set.
             * @return This builder for chaining.
             */
            public Builder setMuidBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMuidBytes(value);
                return this;
            }

            /**
             * <pre>
             * 用户id
             * </pre>
             *
             * <code>required string userid = 3;</code>
             * @return Whether the userid field is set.
             */
            @java.lang.Override
            public boolean hasUserid() {
                return instance.hasUserid();
            }
            /**
             * <pre>
             * 用户id
             * </pre>
             *
             * <code>required string userid = 3;</code>
             * @return The userid.
             */
            @java.lang.Override
            public java.lang.String getUserid() {
                return instance.getUserid();
            }
            /**
             * <pre>
             * 用户id
             * </pre>
             *
             * <code>required string userid = 3;</code>
             * @return The bytes for userid.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getUseridBytes() {
                return instance.getUseridBytes();
            }
            /**
             * <pre>
             * 用户id
             * </pre>
             *
             * <code>required string userid = 3;</code>
             * @param value The userid to set.
             * @return This builder for chaining.
             */
            public Builder setUserid(
                    java.lang.String value) {
                copyOnWrite();
                instance.setUserid(value);
                return this;
            }
            /**
             * <pre>
             * 用户id
             * </pre>
             *
             * <code>required string userid = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearUserid() {
                copyOnWrite();
                instance.clearUserid();
                return this;
            }
            /**
             * <pre>
             * 用户id
             * </pre>
             *
             * <code>required string userid = 3;</code>
             * @param value The bytes for userid to set.
             * @return This builder for chaining.
             */
            public Builder setUseridBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUseridBytes(value);
                return this;
            }

            /**
             * <pre>
             * 应用类型
             * </pre>
             *
             * <code>required string appType = 4;</code>
             * @return Whether the appType field is set.
             */
            @java.lang.Override
            public boolean hasAppType() {
                return instance.hasAppType();
            }
            /**
             * <pre>
             * 应用类型
             * </pre>
             *
             * <code>required string appType = 4;</code>
             * @return The appType.
             */
            @java.lang.Override
            public java.lang.String getAppType() {
                return instance.getAppType();
            }
            /**
             * <pre>
             * 应用类型
             * </pre>
             *
             * <code>required string appType = 4;</code>
             * @return The bytes for appType.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getAppTypeBytes() {
                return instance.getAppTypeBytes();
            }
            /**
             * <pre>
             * 应用类型
             * </pre>
             *
             * <code>required string appType = 4;</code>
             * @param value The appType to set.
             * @return This builder for chaining.
             */
            public Builder setAppType(
                    java.lang.String value) {
                copyOnWrite();
                instance.setAppType(value);
                return this;
            }
            /**
             * <pre>
             * 应用类型
             * </pre>
             *
             * <code>required string appType = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearAppType() {
                copyOnWrite();
                instance.clearAppType();
                return this;
            }
            /**
             * <pre>
             * 应用类型
             * </pre>
             *
             * <code>required string appType = 4;</code>
             * @param value The bytes for appType to set.
             * @return This builder for chaining.
             */
            public Builder setAppTypeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAppTypeBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:ImageLocationListData)
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ImageLocationListData();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "bitField0_",
                            "images_",
                            Image.class,
                            "muid_",
                            "userid_",
                            "appType_",
                    };
                    java.lang.String info =
                            "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0004\u0001\u041b\u0002\u0508" +
                                    "\u0000\u0003\u0508\u0001\u0004\u0508\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ImageLocationListData> parser = PARSER;
                    if (parser == null) {
                        synchronized (ImageLocationListData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ImageLocationListData>(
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


        // @@protoc_insertion_point(class_scope:ImageLocationListData)
        private static final ImageLocationListData DEFAULT_INSTANCE;
        static {
            ImageLocationListData defaultInstance = new ImageLocationListData();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    ImageLocationListData.class, defaultInstance);
        }

        public static ImageLocationListData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<ImageLocationListData> PARSER;

        public static com.google.protobuf.Parser<ImageLocationListData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }



}
