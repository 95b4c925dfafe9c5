/*
 * Maps a region ID to the address of a fixed route-info page for the fuel guide. Each listed
 * region appends its own constant route id to one shared prefix, and a switch picks which id to
 * use.
 */
package com.zentafen.feature.fuel;

public class FuelGuideRouter {

    /**
     * Callers must handle null, because any region ID outside the ten listed cases falls to
     * default. For example, 10024 returns the shared prefix with "3124" appended.
     */
    public static String getFuleGuideUrl(int regionID) {
        switch (regionID) {
            case 10008:
                return "https://m.carhire.example/v2/?m=route/info&id=" + "5463";
            case 10024:
                return "https://m.carhire.example/v2/?m=route/info&id=" + "3124";
            case 10046:
                return "https://m.carhire.example/v2/?m=route/info&id=" + "3968";
            case 10067:
                return "https://m.carhire.example/v2/?m=route/info&id=" + "8808";
            case 10095:
                return "https://m.carhire.example/v2/?m=route/info&id=" + "7247";
            case 10138:
                return "https://m.carhire.example/v2/?m=route/info&id=" + "8957";
            case 10142:
                return "https://m.carhire.example/v2/?m=route/info&id=" + "9567";
            case 10145:
                return "https://m.carhire.example/v2/?m=route/info&id=" + "6389";
            case 10158:
                return "https://m.carhire.example/v2/?m=route/info&id=" + "7698";
            case 10162:
                return "https://m.carhire.example/v2/?m=route/info&id=" + "8896";
            default:
                return null;
        }
    }

}
