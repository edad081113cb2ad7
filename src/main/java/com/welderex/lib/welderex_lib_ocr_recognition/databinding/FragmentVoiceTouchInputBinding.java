/*
 * Gives inflate and bind access to the voice touch input layout but exposes no view fields, so
 * callers reach its views only through the root view.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class FragmentVoiceTouchInputBinding extends ViewDataBinding {

    public FragmentVoiceTouchInputBinding(Object _bindingComponent, View _root) {
        // 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
    }

    @NonNull
    public static FragmentVoiceTouchInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentVoiceTouchInputBinding>inflateInternal(inflater, R.layout.fragment_voice_touch_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoiceTouchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentVoiceTouchInputBinding>inflateInternal(inflater, R.layout.fragment_voice_touch_input, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVoiceTouchInputBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_voice_touch_input; the cast assumes that
        // layout.
        return (FragmentVoiceTouchInputBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_voice_touch_input);
    }
}
