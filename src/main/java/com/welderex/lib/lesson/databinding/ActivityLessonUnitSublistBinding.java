package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityLessonUnitSublistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bottomSheet;

    @NonNull
    public final LayoutLessonActivateBinding includeActivate;

    @NonNull
    public final LayoutLessonPayBinding includePay;

    @NonNull
    public final ImageView ivActionBack;

    @NonNull
    public final ImageView ivActionJoinStudy;

    @NonNull
    public final ImageView ivActionSelectAll;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final TextView tvActionCancel;

    @NonNull
    public final TextView tvActionDelete;

    @NonNull
    public final TextView tvActionDownload;

    @NonNull
    public final TextView tvActionSelectAll;

    @NonNull
    public final TextView tvActionSetting;

    @NonNull
    public final TextView tvMenuBatchDelete;

    @NonNull
    public final TextView tvMenuBatchDownload;

    @NonNull
    public final TextView tvOfflinePlayLimit;

    private ActivityLessonUnitSublistBinding(@NonNull LinearLayout rootView, @NonNull View bottomSheet, @NonNull LayoutLessonActivateBinding includeActivate, @NonNull LayoutLessonPayBinding includePay, @NonNull ImageView ivActionBack, @NonNull ImageView ivActionJoinStudy, @NonNull ImageView ivActionSelectAll, @NonNull LinearLayout llMenu, @NonNull TextView tvActionCancel, @NonNull TextView tvActionDelete, @NonNull TextView tvActionDownload, @NonNull TextView tvActionSelectAll, @NonNull TextView tvActionSetting, @NonNull TextView tvMenuBatchDelete, @NonNull TextView tvMenuBatchDownload, @NonNull TextView tvOfflinePlayLimit) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.includeActivate = includeActivate;
        this.includePay = includePay;
        this.ivActionBack = ivActionBack;
        this.ivActionJoinStudy = ivActionJoinStudy;
        this.ivActionSelectAll = ivActionSelectAll;
        this.llMenu = llMenu;
        this.tvActionCancel = tvActionCancel;
        this.tvActionDelete = tvActionDelete;
        this.tvActionDownload = tvActionDownload;
        this.tvActionSelectAll = tvActionSelectAll;
        this.tvActionSetting = tvActionSetting;
        this.tvMenuBatchDelete = tvMenuBatchDelete;
        this.tvMenuBatchDownload = tvMenuBatchDownload;
        this.tvOfflinePlayLimit = tvOfflinePlayLimit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLessonUnitSublistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLessonUnitSublistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_lesson_unit_sublist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLessonUnitSublistBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.ll_menu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.tv_menu_batch_download;
            TextView tvMenuBatchDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuBatchDownload == null) {
                break missingId;
            }

            id = R.id.tv_menu_batch_delete;
            TextView tvMenuBatchDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuBatchDelete == null) {
                break missingId;
            }

            id = R.id.iv_action_back;
            ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
            if (ivActionBack == null) {
                break missingId;
            }

            id = R.id.include_pay;
            View includePay = ViewBindings.findChildViewById(rootView, id);
            if (includePay == null) {
                break missingId;
            }
            LayoutLessonPayBinding binding_includePay = LayoutLessonPayBinding.bind(includePay);

            id = R.id.tv_action_setting;
            TextView tvActionSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvActionSetting == null) {
                break missingId;
            }

            id = R.id.iv_action_join_study;
            ImageView ivActionJoinStudy = ViewBindings.findChildViewById(rootView, id);
            if (ivActionJoinStudy == null) {
                break missingId;
            }

            id = R.id.tv_action_cancel;
            TextView tvActionCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvActionCancel == null) {
                break missingId;
            }

            id = R.id.iv_action_select_all;
            ImageView ivActionSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivActionSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_action_select_all;
            TextView tvActionSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvActionSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_action_download;
            TextView tvActionDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDownload == null) {
                break missingId;
            }

            id = R.id.tv_action_delete;
            TextView tvActionDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDelete == null) {
                break missingId;
            }

            id = R.id.bottom_sheet;
            View bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.include_activate;
            View includeActivate = ViewBindings.findChildViewById(rootView, id);
            if (includeActivate == null) {
                break missingId;
            }
            LayoutLessonActivateBinding binding_includeActivate = LayoutLessonActivateBinding.bind(includeActivate);

            id = R.id.tv_offline_play_limit;
            TextView tvOfflinePlayLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflinePlayLimit == null) {
                break missingId;
            }

            return new ActivityLessonUnitSublistBinding((LinearLayout) rootView, bottomSheet, binding_includeActivate, binding_includePay, ivActionBack, ivActionJoinStudy, ivActionSelectAll, llMenu, tvActionCancel, tvActionDelete, tvActionDownload, tvActionSelectAll, tvActionSetting, tvMenuBatchDelete, tvMenuBatchDownload, tvOfflinePlayLimit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
