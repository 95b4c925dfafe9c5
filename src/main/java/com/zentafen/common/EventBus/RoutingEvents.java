/*
 * Groups two route-planning events as static nested classes: an empty start marker and a finish
 * event whose success flag has no setter.
 */
package com.zentafen.common.EventBus;

public class RoutingEvents {
    public static class RoutingPlanFinish {
        private boolean isSuccess;

        public RoutingPlanFinish(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public boolean isSuccess() {
            return isSuccess;
        }
    }

    public static class RoutePlaningStart {

    }
}
