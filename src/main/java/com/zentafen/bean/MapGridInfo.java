/*
 * Serializable row model for an area grid, holding area names, a map name, and type, group and
 * sort integers; constructors fill only the names and group, leaving the rest for setters.
 */
package com.zentafen.bean;

import java.io.Serializable;

public class MapGridInfo implements Serializable {

    /**
     * An instance's area_type starts at 0 under every constructor, which equals TYPE_TITLE, until
     * setArea_type changes it.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ASIA_ITEM = 1;
    public static final int TYPE_OTHER_ITEM = 2;
    public static final int TYPE_LAST = 3;

    private String area_cn;
    private String area_en;
    private String map_name;
    private int area_type;
    private int group_id;
    private int area_sort;

    public MapGridInfo() {
    }

    /**
     * Leaves area_en and map_name null and area_type and area_sort 0; the three-argument form also
     * sets area_en.
     */
    public MapGridInfo(String area_cn, int group_id) {
        this.area_cn = area_cn;
        this.group_id=group_id;
    }

    public MapGridInfo(String area_cn, int group_id, String area_en) {
        this.area_cn = area_cn;
        this.group_id=group_id;
        this.area_en=area_en;
    }

    public String getArea_cn() {
        return area_cn;
    }

    public void setArea_cn(String area_cn) {
        this.area_cn = area_cn;
    }

    public String getArea_en() {
        return area_en;
    }

    public void setArea_en(String area_en) {
        this.area_en = area_en;
    }

    public String getMap_name() {
        return map_name;
    }

    public void setMap_name(String map_name) {
        this.map_name = map_name;
    }

    public int getArea_type() {
        return area_type;
    }

    public void setArea_type(int area_type) {
        this.area_type = area_type;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getArea_sort() {
        return area_sort;
    }

    public void setArea_sort(int area_sort) {
        this.area_sort = area_sort;
    }
}
