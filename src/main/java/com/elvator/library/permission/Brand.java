package com.elvator.library.permission;

import java.util.List;

/**
 * A phone brand of R.xml.brand_list: its name, the system property that identifies its ROM, the
 * name shown to the user and its keep-alive solutions.
 */
public class Brand {

    private String name;
    private String romKey;
    private String brandName;
    private List<Solution> solutions;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRomKey() {
        return romKey;
    }

    public void setRomKey(String romKey) {
        this.romKey = romKey;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<Solution> getSolutions() {
        return solutions;
    }

    public void setSolutions(List<Solution> solutions) {
        this.solutions = solutions;
    }
}
