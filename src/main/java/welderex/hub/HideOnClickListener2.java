package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.exam.activity.WordExamActivity;

import kotlin.reflect.KProperty;

public final class HideOnClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // GONE: the clicked view hides itself and gives up its layout space.
        view.setVisibility(View.GONE);
    }
}
