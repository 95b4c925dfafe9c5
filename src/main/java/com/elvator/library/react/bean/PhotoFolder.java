package com.elvator.library.react.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery folder: its name and path, the cover image (url), its images and how many of them
 * the user has selected.
 */
public class PhotoFolder {

    private String name;
    private String url;
    private String path;
    private int count;
    private ArrayList<Image> images = new ArrayList<>();
    private List<String> selectUrlList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void increaseCount() {
        count++;
    }

    public void addImage(Image image) {
        images.add(image);
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public void addSelect(String url) {
        selectUrlList.add(url);
    }

    public List<String> getSelectUrlList() {
        return selectUrlList;
    }
}
