/*
 * Handles the video retry button: when the network is available, it hides the retry layout and
 * plays url again with the enabled flag; with no network the click does nothing.
 */
package welderex.hub;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.welderex.framework.api.WelderexAppRequestApi;
import com.welderex.lib.lesson.databinding.FragmentLessonVideoPlayBinding;
import com.welderex.lib.lesson.repo.media.LessonVideoPlayFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final LessonVideoPlayFragment fragment;
    public final String url;
    public final boolean enabled;

    public RetryClickListener(LessonVideoPlayFragment fragment, String url, boolean enabled) {
        this.fragment = fragment;
        this.url = url;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        LessonVideoPlayFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (WelderexAppRequestApi.Companion.isNetworkAvailable(fragment.getContext())) {
            ViewBinding viewBinding = fragment.getBinding();
            // Throws if the fragment's view binding has already been released.
            Intrinsics.checkNotNull(viewBinding);
            RelativeLayout relativeLayout = ((FragmentLessonVideoPlayBinding) viewBinding).rlRetry;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.rlRetry");
            // The retry layout is hidden before playback restarts.
            ViewExtensionsKt.setVisible(relativeLayout, false);
            fragment.playMedia(url, enabled);
        }
    }
}
