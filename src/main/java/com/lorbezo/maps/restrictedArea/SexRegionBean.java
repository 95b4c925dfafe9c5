/*
 * Holds two fixed tables of country codes. Mwm lists map-file ids per country, and some countries
 * have several. Region lists one region id per country. Each nested class exposes a getter per
 * country plus a list getter that gathers all of them into one static list, which the membership
 * checks scan linearly. The list is rebuilt on every call, so its contents always match the
 * constants.
 */
package com.lorbezo.maps.restrictedArea;

import java.util.ArrayList;
import java.util.List;

public class SexRegionBean {

    /**
     * The array getters return the stored array itself, so writing into the result of getJapan,
     * getAmerica or getGerman changes the ids every later caller sees.
     */
    static class Mwm {
        private static final int Thailand = 64;//泰国
        private static final int[] Japan = new int[]{65, 66, 84};//日本
        private static final int Singapore = 79;//新加坡
        private static final int Malaysia = 73;//马来西亚
        private static final int Korea = 80;//韩国
        private static final int[] America = new int[]{298, 325};//美国
        private static final int Australia = 347;//澳大利亚
        private static final int NewZealand = 359;//新西兰
        private static final int[] German=new int[]{142,141};//德国
        private static final int France=129;//法国
        private static final int Netherlands=167;//荷兰
        /**
         * A shared buffer behind getList; it is cleared and refilled on each call rather than
         * replaced.
         */
        private static ArrayList <Integer> mList = new ArrayList<>();

        public static int[] getJapan() {
            return Japan;
        }

        public static int[] getAmerica() {
            return America;
        }

        public static int getAustralia() {
            return Australia;
        }

        public static int getNewZealand() {
            return NewZealand;
        }

        public static int getThailand() {
            return Thailand;
        }

        public static int getMalaysia() {
            return Malaysia;
        }

        public static int getSingapore() {
            return Singapore;
        }

        public static int getKorea() {
            return Korea;
        }

        public static int getFrance() {
            return France;
        }

        public static int[] getGerman() {
            return German;
        }
        public static int getNetherlands(){
            return Netherlands;
        }
        /**
         * Flattens every constant into 15 entries: single ids are added once and each array
         * element in turn, so Japan contributes 65, 66 and 84. The same list object is returned on
         * every call, so a reference kept from an earlier call is rewritten by the next one.
         */
        public static List<Integer> getList() {
            mList.clear();
            mList.add(getThailand());
            for (int mwm : getJapan()) {
                mList.add(mwm);
            }
            mList.add(getSingapore());
            mList.add(getMalaysia());
            mList.add(getKorea());
            for (int mwm : getAmerica()) {
                mList.add(mwm);
            }
            mList.add(getAustralia());
            mList.add(getNewZealand());
            for (int mwm:getGerman()){
                mList.add(mwm);
            }
            mList.add(getFrance());
            mList.add(getNetherlands());
            return mList;

        }
    }

    /**
     * Unlike Mwm, every country here has exactly one id, and these are the values
     * RestrictedFragment passes to UploadTask.uploadGoTo.
     */
    static class Region {
        private static final int Thailand = 10138;//泰国
        private static final int Japan = 10071;//日本
        private static final int Singapore = 10118;//新加坡
        private static final int Malaysia = 10084;//马来西亚
        private static final int Korea = 10122;//韩国
        private static final int America = 10158;//美国
        private static final int Australia = 10008;//澳大利亚
        private static final int NewZealand = 10095;//新西兰
        private static final int German = 10046;//德国
        private static final int France = 10162;//法国
        private static final int Netherlands = 10056;//荷兰
        private static List<Integer> mList = new ArrayList <>();


        public static int getJapan() {
            return Japan;
        }

        public static int getAmerica() {
            return America;
        }

        public static int getAustralia() {
            return Australia;
        }

        public static int getNewZealand() {
            return NewZealand;
        }

        public static int getThailand() {
            return Thailand;
        }

        public static int getMalaysia() {
            return Malaysia;
        }

        public static int getSingapore() {
            return Singapore;
        }

        public static int getKorea() {
            return Korea;
        }

        public static int getGerman() {
            return German;
        }
        public static int getFrance() {
            return France;
        }
        public static int getNetherlands() {
            return Netherlands;
        }
        /**
         * Returns the 11 region ids, ordered alphabetically by field name, in the same reused
         * list; clearing first keeps repeated calls from growing it.
         */
        public static List<Integer> getmList() {
            mList.clear();
            mList.add(getAmerica());
            mList.add(getAustralia());
            mList.add(getFrance());
            mList.add(getGerman());
            mList.add(getJapan());
            mList.add(getKorea());
            mList.add(getMalaysia());
            mList.add(getNetherlands());
            mList.add(getNewZealand());
            mList.add(getSingapore());
            mList.add(getThailand());

            return mList;
        }
    }


}
