package com.zentafen.travel.journey.beanData;

/**
 * The travel home data as first generated from a sample reply: its demo map is keyed by trip ids,
 * so each sample key became a class.
 */
public class TripData {

    public static class DataBean {

        public static class InfoMapBean {

            public static class DemoMapBean {

                public static class _$42F217BFM2U7VDBean {
                }
            }
        }
    }
}
