package com.sytavik.mqttandroidlib;

public final class R {

    public static final class string {
        public static final int app_name = 2131689511;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755014;
        public static final int AppTheme = 2131755015;

        private style() {
        }
    }

    private R() {
    }
}
