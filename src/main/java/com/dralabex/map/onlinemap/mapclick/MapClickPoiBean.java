/*
 * Carries the data of a point picked on the map: its position, names, address, category, source
 * table and id, country code, a flag to move the map and a zoom level. An instance is either
 * filled through its setters or assembled with the nested builder. The builder writes into one
 * instance and hands that same instance back from build. The string constants are key names for
 * other code to share, and nothing in this class reads them.
 */
package com.dralabex.map.onlinemap.mapclick;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class MapClickPoiBean {
  public static final String MAKI = "maki";
  public static final String POI_TABLE = "poi_tbl";
  public static final String POI_ID = "poi_id";
  public static final String NAME = "name";
  public static final String ADDRESS = "address";
  public static final String NAME_CN = "name_cn";
  public static final String NAME_EN = "name_en";
  public static final String CATEGORY_TYPE = "category_type";

  /**
   * Defaults to false. The builder only ever sets it to true, through setForceMoveMapField.
   */
  private boolean forceMoveMap;

  /**
   * The string fields start as empty strings rather than null, so a getter called before its
   * setter returns "".
   */
  private String tag = "";

  private LatLng position;
  /**
   * title：标题
   */
  private String title = "";
  /**
   * name：名称
   */
  private String name = "";

  private String maki = "";
  /**
   * nameEn：英文名称
   */
  private String nameEn = "";
  /**
   * address：地址
   */
  private String address = "";

  private String category_type = "";

  private String poiTable = "";
  /**
   * poi_id:点id
   */
  private long poiId = -1;

  /**
   * Unlike the other strings, this one stays null until it is set.
   */
  private String countryCode;

  /**
   * Stays 0 unless it is set through setZoom on the builder or through setSpeZoom.
   */
  private int speZoom = 0;

  public String getMaki() {
    return maki;
  }

  public void setMaki(String maki) {
    this.maki = maki;
  }

  public String getNameEn() {
    return nameEn;
  }

  public void setNameEn(String nameEn) {
    this.nameEn = nameEn;
  }

  public int getSpeZoom() {
    return speZoom;
  }

  public void setSpeZoom(int speZoom) {
    this.speZoom = speZoom;
  }

  public boolean isForceMoveMap() {
    return forceMoveMap;
  }

  public void setForceMoveMap(boolean forceMoveMap) {
    this.forceMoveMap = forceMoveMap;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getCategory_type() {
    return category_type;
  }

  public void setCategory_type(String category_type) {
    this.category_type = category_type;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public long getPoiId() {
    return poiId;
  }

  public void setPoiId(long poiId) {
    this.poiId = poiId;
  }

  public String getPoiTable() {
    return poiTable;
  }

  public void setPoiTable(String poiTable) {
    this.poiTable = poiTable;
  }

  public LatLng getPosition() {
    return position;
  }

  public void setPosition(LatLng position) {
    this.position = position;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String mCountryCode) {
    this.countryCode = mCountryCode;
  }

  /**
   * Each builder step forwards to the matching bean setter and returns the builder so calls can be
   * chained. build returns the same instance every time, so setter calls made after build still
   * change a bean that has already been handed out.
   */
  public static class MapPoiBeanBuilder implements IMapPoiBean {
    /**
     * Created together with the builder, so one builder produces exactly one bean.
     */
    private MapClickPoiBean mapClickPoiBean = new MapClickPoiBean();

    @Override
    public MapClickPoiBean build() {
      return mapClickPoiBean;
    }

    @Override
    public IMapPoiBean setLatlng(LatLng latlng) {
      mapClickPoiBean.setPosition(latlng);
      return this;
    }

    @Override
    public IMapPoiBean setCode(String code) {
      mapClickPoiBean.setCountryCode(code);
      return this;
    }

    @Override
    public IMapPoiBean setEnname(String enname) {
      mapClickPoiBean.setNameEn(enname);
      return this;
    }

    @Override
    public IMapPoiBean setName(String name) {
      mapClickPoiBean.setName(name);
      return this;
    }

    @Override
    public IMapPoiBean setPoiId(long id) {
      mapClickPoiBean.setPoiId(id);
      return this;
    }

    @Override
    public IMapPoiBean setPoiTable(String table) {
      mapClickPoiBean.setPoiTable(table);
      return this;
    }

    @Override
    public IMapPoiBean setAddress(String address) {
      mapClickPoiBean.setAddress(address);
      return this;
    }

    @Override
    public IMapPoiBean setCategoryType(String categoryType) {
      mapClickPoiBean.setCategory_type(categoryType);
      return this;
    }

    @Override
    public IMapPoiBean setForceMoveMapField() {
      mapClickPoiBean.setForceMoveMap(true);
      return this;
    }

    @Override
    public IMapPoiBean setZoom(int zoom) {
      mapClickPoiBean.setSpeZoom(zoom);
      return this;
    }

    @Override
    public IMapPoiBean setMaki(String maki) {
      mapClickPoiBean.setMaki(maki);
      return this;
    }
  }

  /**
   * Lists the chainable steps of the builder. setCode fills the country code, setEnname fills
   * nameEn, and setZoom fills speZoom. Title and tag have no builder step and are only reachable
   * through the bean's own setters.
   */
  public interface IMapPoiBean {
    IMapPoiBean setMaki(String maki);

    IMapPoiBean setForceMoveMapField();

    IMapPoiBean setLatlng(LatLng latlng);

    IMapPoiBean setCode(String code);

    IMapPoiBean setEnname(String enname);

    IMapPoiBean setName(String name);

    IMapPoiBean setPoiId(long id);

    IMapPoiBean setPoiTable(String table);

    IMapPoiBean setAddress(String address);

    IMapPoiBean setCategoryType(String categoryType);

    IMapPoiBean setZoom(int zoom);

    MapClickPoiBean build();
  }
}
