package com.huawei.hms.ads.ppsuiengineloader;

public final class R {

    public static final class color {
        public static final int common_theme_color = 2130968625;

        private color() {
        }
    }

    public static final class string {
        public static final int common_dnkeeperServer = 2131492979;
        public static final int hiad_common_str_2 = 2131493005;
        public static final int hiad_common_str_3 = 2131493006;

        private string() {
        }
    }

    private R() {
    }
}
