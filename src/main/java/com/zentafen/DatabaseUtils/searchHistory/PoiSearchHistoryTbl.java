package com.zentafen.DatabaseUtils.searchHistory;

/**
 * Entity mapped to table "POI_SEARCH_HISTORY_TBL": one searched, picked or opened place.
 */
public class PoiSearchHistoryTbl {

    private Long dbid;
    private Long poiId;
    private String address;
    private String cnName;
    private String enName;
    private Double lat;
    private Double lng;
    private Integer dataFrom;
    private String tags;
    private String tableName;
    private Boolean isDeleted;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public PoiSearchHistoryTbl() {
    }

    public PoiSearchHistoryTbl(Long dbid, Long poiId, String address, String cnName, String enName, Double lat, Double lng, Integer dataFrom, String tags, String tableName, Boolean isDeleted) {
        this.dbid = dbid;
        this.poiId = poiId;
        this.address = address;
        this.cnName = cnName;
        this.enName = enName;
        this.lat = lat;
        this.lng = lng;
        this.dataFrom = dataFrom;
        this.tags = tags;
        this.tableName = tableName;
        this.isDeleted = isDeleted;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getDbid() {
        return dbid;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Integer getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(Integer dataFrom) {
        this.dataFrom = dataFrom;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
