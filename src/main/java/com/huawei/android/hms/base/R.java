package com.huawei.android.hms.base;

public final class R {

    public static final class color {
        public static final int emui_color_gray_1 = 2130968633;
        public static final int emui_color_gray_10 = 2130968634;
        public static final int emui_color_gray_7 = 2130968635;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131165274;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131296285;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131493087;
        public static final int hms_bindfaildlg_message = 2131493088;
        public static final int hms_bindfaildlg_title = 2131493089;
        public static final int hms_confirm = 2131493095;
        public static final int hms_is_spoof = 2131493108;
        public static final int hms_spoof_hints = 2131493110;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131558564;

        private style() {
        }
    }

    private R() {
    }
}
