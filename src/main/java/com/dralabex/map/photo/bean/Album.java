package com.dralabex.map.photo.bean;

/**
 * A gallery folder (MediaStore bucket) with the image shown as its cover.
 */
public class Album {
    private String id;
    private String name;
    private String coverPath;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
