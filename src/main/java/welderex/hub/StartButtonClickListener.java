/*
 * On click, hides the start button inside the stored view (visibility 8 is View.GONE) and tells
 * the guide adapter the guide is finished by invoking its onGuideFinished callback with true.
 */
package welderex.hub;

import android.view.View;
import android.widget.Button;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StartButtonClickListener implements android.view.View.OnClickListener{
    public final View view;
    public final GuidePagerAdapter callback;

    public StartButtonClickListener(View view, GuidePagerAdapter adapter) {
		this.view = view;
		this.callback = adapter;
	}

	public void onClick(View clickedView) {
        GuidePagerAdapter adapter = this.callback ;
        Intrinsics.checkNotNullParameter(adapter, "");
        ((Button)view.findViewById(R.id.btn_start)).setVisibility(8);
        Function1 listener = adapter.onGuideFinished;
        // The callback is optional; when it is not set, the click only hides the button.
        if (listener != null) {
            listener.invoke(true);
        }
    }
}
