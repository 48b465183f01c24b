package com.gm99.bsj.resources;

public final class R {
    public static final class string {
        public static final int app_name = 2131099718;
    }
    public static final class raw {
        public static final int boing = 2131034112;
    }
    public static final class layout {
        public static final int customer_notitfication_layout = 2130903075;
    }
    public static final class id {
        public static final int icon = 2131427422;
        public static final int text = 2131427341;
        public static final int title = 2131427343;
    }
    public static final class drawable {
        public static final int icon = 2130837634;
        public static final int jpush_ic_richpush_actionbar_back = 2130837635;
        public static final int jpush_ic_richpush_actionbar_divider = 2130837636;
        public static final int notify_icon_small = 2130837646;
    }
    public static final class color {
        public static final int colorAccent = 2131361827;
        public static final int colorPrimary = 2131361828;
        public static final int colorPrimaryDark = 2131361829;
    }
}
