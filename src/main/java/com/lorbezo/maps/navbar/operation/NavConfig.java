/*
 * Holds the bottom navigation bar configuration that Gson reads from the server: a default region
 * config, a version number, and a raw "region_list" JSON object whose values are per-region
 * configs. Gson cannot fill regionConfigList directly, so parsingOtherRegionConfig must run after
 * deserialization. It tags the default config and converts each value of the raw object into a
 * RegionConfig. Until it runs, or when "region_list" is missing, empty or not an object,
 * regionConfigList stays null.
 */
package com.lorbezo.maps.navbar.operation;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dralabex.module.common.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NavConfig {

    private static final String TAG = "NavConfig";

    /**
     * Whatever "region_id" the server sends here is overwritten with "default" by
     * parsingOtherRegionConfig.
     */
    @SerializedName("default")
    @Expose
    private RegionConfig defaultConfig;
    /**
     *      方便解析map类型
     */
    @SerializedName("region_list")
    @Expose
    private JsonElement jsonElement;

    //region config list

    private List<RegionConfig> regionConfigList;

    public RegionConfig getDefaultConfig() {
        return defaultConfig;
    }

    public void setDefaultConfig(RegionConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    @SerializedName("version")
    @Expose
    private long version;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }


    public JsonElement getJsonElement() {
        return jsonElement;
    }

    public void setJsonElement(JsonElement jsonElement) {
        this.jsonElement = jsonElement;
    }

    public List<RegionConfig> getRegionConfigList() {
        return regionConfigList;
    }

    public void setRegionConfigList(List<RegionConfig> regionConfigList) {
        this.regionConfigList = regionConfigList;
    }


    /**
     * 解析其他地区的配置信息
     * @param navConfigResult 本身的配置信息
     */
    public static void parsingOtherRegionConfig(NavConfig navConfigResult){
        RegionConfig defaultConfig = navConfigResult.getDefaultConfig();
        if(defaultConfig!=null){
            // The fixed id makes saveSpecificConfig look for default.txt and default.png for this
            // entry.
            defaultConfig.setId("default");
        }
        JsonElement element = navConfigResult.getJsonElement();
        // An array, primitive or JSON null under "region_list" leaves regionConfigList untouched,
        // and so possibly null.
        if(element!=null&&element.isJsonObject()){
            JsonObject jsonObject = element.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> allSet =  jsonObject.entrySet();
            if(allSet!=null&&!allSet.isEmpty()){
                Gson gson = new Gson();
                List<RegionConfig> regionConfigList = new ArrayList<>(allSet.size());
                for(Map.Entry<String, JsonElement> entry:allSet){
                    // Keys serve only to look up each value; a region's id comes from its own
                    // "region_id" field, not from the key.
                    JsonObject jsonSpecific = jsonObject.getAsJsonObject(entry.getKey());
                    try {
                        RegionConfig temp = gson.fromJson(jsonSpecific,RegionConfig.class);
                        // A value that Gson cannot map is logged and skipped, so
                        // {"a":{...},"b":<bad>} yields a one-element list.
                        regionConfigList.add(temp);
                    }catch (JsonSyntaxException e){
                        LogUtils.e(TAG,"JsonSyntaxException : ",e);
                    }
                }
                // Set only when the object has at least one entry; the list follows the object's
                // entry order.
                navConfigResult.setRegionConfigList(regionConfigList);
            }
        }
    }


}
