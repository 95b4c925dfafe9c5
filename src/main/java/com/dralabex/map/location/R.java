package com.dralabex.map.location;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131820698;

        private string() {}
    }
}
