package com.elvator.library.location;

public interface LocationManager {

    /**
     * Values for setLocationMode.
     */
    int BATTERY_SAVING = 0, DEVICE_SENSORS = 1, HIGHT_ACCURACY = 2;

    /**
     * @param mLocationListener 位置信息更新监听器
     *
     */
    void setLocationListener(LocationListener mLocationListener);

    /**
     * @param isOnceLocation 是否一次性定位
     *
     */

    void setOnceLocation(boolean isOnceLocation);

    /**
     * @param interval 定位时间间隔
     */

    void setInterval(long interval);


    /**
     * @param locationMode       定位逻辑 {@link #BATTERY_SAVING, #DEVICE_SENSORS, #HIGHT_ACCURACY}
     *
     */

    void setLocationMode(int locationMode);

    /**
     * @param gpsFirst gps优先
     *
     */
    void setGpsFirst(boolean gpsFirst);

    /**
     * @param isMockEnable 允许/禁止模拟位置
     *
     */
    void setMockEnable(boolean isMockEnable);

    /**
     * 发起定位通知
     *
     */
    void start();

    /**
     * @param timeout 单次定位超时时间
     *
     */
    void setTimeout(long timeout);

    void stop();

    void onDestroy();
}
