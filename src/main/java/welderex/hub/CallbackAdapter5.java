/*
 * Serves as the listener for several callback interfaces at once, and the callback that fires
 * decides the behavior. Each method casts owner to the type it needs, so an instance only works
 * for the callbacks that match the owner it was built with; any other call ends in a
 * ClassCastException. Failures go to a photo translation activity, tab setup labels a lesson unit
 * list, and player state changes are logged and then stored on the player.
 */
package welderex.hub;

import android.content.Context;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.aliyun.player.IPlayer;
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


public final class CallbackAdapter5 implements TabLayoutMediator.TabConfigurationStrategy,
        DoubleFunction, OnFailureListener, IPlayer.OnStateChangedListener {
    /**
     * Set once in the constructor; its runtime type decides which callbacks this instance can
     * serve.
     */
    public final Object owner;

    public CallbackAdapter5(Object o) {
        this.owner = o;
    }

    @Override
    public void onFailure(Exception e) {
        PhotoHmsTranslationActivity activity = (PhotoHmsTranslationActivity) this.owner;
        activity.handleFailure();
    }

    // RadialTextsView.SelectionValidator（包内接口，本类无法实现）
    public boolean isValidSelection(int i) {
        // R8 把库类 RadialPickerLayout 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("RadialPickerLayout.isValidSelection");
    }


    @Override
    public double invoke(double value) {
        // R8 把库类 Rgb 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("Rgb.k");
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position 0 gets the introduction label and position 1 the dictionary label; any later
        // tab keeps whatever text it already has.
        Context activity = (LessonUnitListActivity) this.owner;
        if (position != 0) {
            if (position == 1) {
                tab.setText(activity.getString(R.string.lesson_dictionary));
            }
        } else {
            tab.setText(activity.getString(R.string.lesson_introduce));
        }
    }


    @Override
    public void onStateChanged(int newState) {
        VideoPlayer player = (VideoPlayer) this.owner;
        // The state is logged under the player's own tag before it is stored.
        WelderexLogApi.INSTANCE.info(player.getTag(), "onStateChanged() newState=" + newState);
        player.setPlayerState(newState);
    }
}
