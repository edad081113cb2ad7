package welderex.hub;

import android.content.Context;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.aliyun.player.IPlayer;
import com.google.android.material.slider.LabelFormatter;
import com.huawei.hmf.tasks.OnFailureListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.lib.lesson.module.unitlist.LessonUnitListActivity;
import com.welderex.lib.ocr.PhotoHmsTranslationActivity;
import com.welderex.log.api.WelderexLogApi;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.pathprovider.Messages;

/**
 * Each callback casts owner to its own type, so an owner of the wrong type throws
 * ClassCastException.
 */
public final class CallbackAdapter5 implements TabLayoutMediator.TabConfigurationStrategy,
        com.wdullaer.materialdatetimepicker.time.c.b, BasicMessageChannel.MessageHandler, DoubleFunction,
        LabelFormatter, OnFailureListener, IPlayer.OnStateChangedListener {
    public final Object owner;

    public CallbackAdapter5(Object o) {
        this.owner = o;
    }

    @Override
    public void onFailure(Exception e) {
        PhotoHmsTranslationActivity activity = (PhotoHmsTranslationActivity) this.owner;
        activity.handleFailure();
    }

    @Override
    public boolean b(int i) {
        RadialPickerLayout layout = (RadialPickerLayout) this.owner;
        Timepoint current = layout.h;
        Timepoint timepoint = new Timepoint(i, current.c, current.d);
        // When layout.i is false and PM is current, hours below 12 move up by 12, so 3 becomes 15.
        if (!layout.i && layout.getIsCurrentlyAmOrPm() == 1) {
            int hour = timepoint.b_3;
            if (hour < 12) {
                timepoint.b_3 = (hour + 12) % 24;
            }
        }
        // When layout.i is false and AM is current, hours 12 and up wrap down, so 12 becomes 0.
        if (!layout.i && layout.getIsCurrentlyAmOrPm() == 0) {
            int hour = timepoint.b_3;
            if (hour >= 12) {
                timepoint.b_3 = hour % 12;
            }
        }
        TimePickerDialog dialog = (TimePickerDialog) layout.e;
        // The result is the inverse of B0, checked at SECOND, MINUTE or HOUR precision depending
        // on B and C.
        return !dialog.N.B0(timepoint, 0,
                dialog.B ? Timepoint.b.SECOND : dialog.C ? Timepoint.b.MINUTE : Timepoint.b.HOUR);
    }

    @Override
    public String getFormattedValue(float f) {
        MediaAudioController controller = (MediaAudioController) this.owner;
        Long duration = controller.getPlayInfo().totalDuration;
        // f is read as a percentage of the duration, and a missing duration counts as 100. For
        // example, 50 with 240 gives 120; the cast truncates.
        float seconds = f / 100 * (duration != null ? duration.longValue() : 100L);
        return WelderexAppEnvApi.Companion.secondToTime((int) seconds);
    }

    @Override
    public double invoke(double value) {
        return Rgb.k((TransferParameters) this.owner, value);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        Context activity = (LessonUnitListActivity) this.owner;
        // Only positions 0 and 1 get a title; other tabs are left unchanged.
        if (i != 0) {
            if (i == 1) {
                tab.setText(activity.getString(R.string.lesson_dictionary));
            }
        } else {
            tab.setText(activity.getString(R.string.lesson_introduce));
        }
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        PathProviderCalls.handle((Messages.PathProviderApi) this.owner, message, reply);
    }

    @Override
    public void onStateChanged(int newState) {
        VideoPlayer player = (VideoPlayer) this.owner;
        // The new state is logged before it is stored.
        WelderexLogApi.INSTANCE.info(player.getTag(), "onStateChanged() newState=" + newState);
        player.playerState = newState;
    }
}
