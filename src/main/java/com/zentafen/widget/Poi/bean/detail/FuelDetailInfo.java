package com.zentafen.widget.Poi.bean.detail;

import java.util.List;

/**
 * Gson-mapped fuel station detail: its price list.
 */
public class FuelDetailInfo {

    private List<Fuel> price;

    public List<Fuel> getPrice() {
        return price;
    }

    /**
     * One fuel type with its price and the time the price was taken.
     */
    public static class Fuel {
        private String types;
        private double price;
        private String time;

        public String getTypes() {
            return types;
        }

        public double getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }
    }
}
