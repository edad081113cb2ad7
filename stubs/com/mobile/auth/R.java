// Stand-in for the R class of the Aliyun number-auth AAR (com.mobile.auth.R): the fields the code reads, each the
// same resource as in the app R (one merged resource table).
package com.mobile.auth;

public final class R {
    public static final class attr {
        public static final int strokeColor = cn.telleto.android.digitize.oxford_learnerdict_17204.R.attr.strokeColor;
        public static final int strokeWidth = cn.telleto.android.digitize.oxford_learnerdict_17204.R.attr.strokeWidth;
    }
    public static final class id {
        public static final int center = cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.center;
        public static final int container = cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.container;
        public static final int content = cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.content;
        public static final int design_bottom_sheet = cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.design_bottom_sheet;
        public static final int message = cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.message;
        public static final int scrollView = cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.scrollView;
    }
    public static final class layout {
        public static final int layout_loading = cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_loading;
    }
    public static final class string {
        public static final int app_name = cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.app_name;
    }
}
