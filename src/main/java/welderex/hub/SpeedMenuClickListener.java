/*
 * Click handler that opens a bottom menu of playback speeds for one lesson video fragment. Each
 * click builds a new MediaBottomMenuDialog from the speed labels. It preselects the entry at the
 * position of the fragment's current playback speed in speedPositions. A SpeedSelectListener that
 * shares the same fragment and arrays is attached. The dialog is shown through the fragment's
 * child fragment manager.
 */
package welderex.hub;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.welderex.lib.lesson.repo.media.LessonVideoPlayFragment;
import com.welderex.lib.lesson.repo.media.MediaBottomMenuDialog;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedMenuClickListener implements android.view.View.OnClickListener {
    public final List speedMenu;
    public final Float[] speedPositions;
    public final LessonVideoPlayFragment fragment;

    public SpeedMenuClickListener(LessonVideoPlayFragment fragment, List speedMenu, Float[] speedPositions) {
        this.speedMenu = speedMenu;
        this.speedPositions = speedPositions;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int defaultValue = LessonVideoPlayFragment.DEFAULT_VALUE;
        List speedMenuArr = this.speedMenu;
        Intrinsics.checkNotNullParameter(speedMenuArr, "$speedMenuArr");
        Float[] speedPosArr = this.speedPositions;
        Intrinsics.checkNotNullParameter(speedPosArr, "$speedPosArr");
        LessonVideoPlayFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The index is found in speedPositions but used as the selected entry of speedMenu, so the
        // two must line up entry by entry.
        MediaBottomMenuDialog mediaBottomMenuDialog = new MediaBottomMenuDialog((List) speedMenuArr, ArrayUtils2.INSTANCE.indexOf(speedPosArr, this$0.getPlaybackSpeed()));
        // Gets the same fragment and arrays, so a chosen entry can be matched back to its speed
        // value.
        mediaBottomMenuDialog.onSpeedSelected = new SpeedSelectListener(this$0, speedMenuArr, speedPosArr);

        // The child manager ties the dialog to this fragment's lifecycle, not to the host's.
        FragmentManager parentFragmentManager = this$0.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "childFragmentManager");
        // The tag lets the shown dialog be found again with findFragmentByTag.
        mediaBottomMenuDialog.show(parentFragmentManager, "MediaBottomMenuDialog");
    }
}
