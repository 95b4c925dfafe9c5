package com.elvator.library.permission;

import android.content.Context;

import com.elvator.library.R;

/**
 * One step of a brand's keep-alive guide: its title and tips, the settings screen it opens
 * (package and class) and whether the user has done it.
 */
public class Solution {

    private String id;
    private String title;
    private String packageName;
    private String className;
    private String tips;
    private String brand;
    private int todo;
    private boolean done;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setTodo(int todo) {
        this.todo = todo;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * The text of the step's button: done, or an invitation to do it.
     */
    public CharSequence getDoneText(Context context) {
        return context.getString(done ? R.string.done : R.string.open_now);
    }
}
