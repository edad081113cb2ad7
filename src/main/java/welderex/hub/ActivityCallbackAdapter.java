/*
 * Implements five callback interfaces in one class over a single stored target, and casts that
 * target to whatever type the invoked callback needs. The option-picker callback turns a
 * three-level province, city and district choice from the user-center activity into an
 * uploadUserInfo call. The player error callback logs the failure and notifies the player's
 * listeners. A callback whose cast does not match the target's runtime type throws
 * ClassCastException, so each instance can serve only the callbacks that fit its target.
 */
package welderex.hub;

import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.paging.ItemKeyedDataSource;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.welderex.account.ui.WelderexUserCenterActivity;
import com.welderex.log.api.WelderexLogApi;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.Messages;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

/* One callback class serving several targets; the behaviour used depends on the wrapped object. */
public final class ActivityCallbackAdapter implements DoubleFunction, Function, OnOptionSelectedListener, IPlayer.OnErrorListener, BasicMessageChannel.MessageHandler {
    /**
     * Set once by the constructor, and its runtime type decides which callbacks can succeed.
     */
    public final Object target;

    public ActivityCallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * The three indices address nested lists: province is provinceOptions[option1], city is
     * cityOptions[option1][option2], and district is districtOptions[option1][option2][option3].
     * For example, 2, 0, 1 picks the third province, its first city and that city's second
     * district. An index out of range throws IndexOutOfBoundsException.
     */
    @Override
    public final void onOptionSelected(int option1, int option2, int option3) {
        // Valid only when the target is a WelderexUserCenterActivity.
        WelderexUserCenterActivity welderexUserCenterActivity = (WelderexUserCenterActivity) this.target;
        Intrinsics.checkNotNullParameter(welderexUserCenterActivity, "this$0");
        TextView schoolNameView = ((AccountInfoBinding) welderexUserCenterActivity.getBinding()).tvSchoolName;
        CharSequence text = schoolNameView != null ? schoolNameView.getText() : null;
        // A non-empty school name is blanked before the region is uploaded, and a null view or
        // empty text skips this step.
        if (!(text == null || text.length() == 0)) {
            TextView schoolNameView2 = ((AccountInfoBinding) welderexUserCenterActivity.getBinding()).tvSchoolName;
            if (schoolNameView2 != null) {
                schoolNameView2.setText("");
            }
        }
        List provinceOptions = welderexUserCenterActivity.provinceOptions;
        // Intrinsics.checkNotNull throws NullPointerException if an option list is still null.
        Intrinsics.checkNotNull(provinceOptions);
        String province = (String) provinceOptions.get(option1);
        List cityOptions = welderexUserCenterActivity.cityOptions;
        Intrinsics.checkNotNull(cityOptions);
        String city = (String) ((List) cityOptions.get(option1)).get(option2);
        List districtOptions = welderexUserCenterActivity.districtOptions;
        Intrinsics.checkNotNull(districtOptions);
        // Only the three region values and the empty string after them are filled, and the other
        // arguments are null.
        welderexUserCenterActivity.uploadUserInfo(null, null, null, null, null, province, city, (String) ((List) ((List) districtOptions.get(option1)).get(option2)).get(option3), "", null);
    }

    /**
     * Always throws UnsupportedOperationException, whatever the argument.
     */
    @Override
    public final Object apply(Object p) {
        // Valid only when the target is a Function.
        // R8 把库类 ItemKeyedDataSource 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("ItemKeyedDataSource.d");
    }

    /**
     * Always throws UnsupportedOperationException, whatever the value.
     */
    @Override
    public final double invoke(double value) {
        // Valid only when the target is an Rgb.
        // R8 把库类 Rgb 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("Rgb.c");
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Casts the target to VideoPlayer and logs the message and code under the player's tag. It
        // then calls onError() with no arguments on each listener in clist, and a null clist means
        // only the log line is written.
        VideoPlayer videoPlayer = (VideoPlayer) this.target;
        Intrinsics.checkNotNullParameter(videoPlayer, "this$0");
        WelderexLogApi.INSTANCE.info(videoPlayer.getTag(), "onError() msg=" + errorInfo.getMsg() + " error code=" + errorInfo.getCode());
        ArrayList<PlayerListener> arrayList = videoPlayer.clist;
        if (arrayList != null) {
            for (PlayerListener playerListener : arrayList) {
                errorInfo.getMsg();
                playerListener.onError();
            }
        }
    }

    /**
     * Always throws UnsupportedOperationException and sends no reply.
     */
    @Override
    public final void onMessage(Object msg, BasicMessageChannel.Reply reply) {
        // Valid only when the target is a Messages.SharedPreferencesApi.
        // R8 把库类 Messages.SharedPreferencesApi 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("SharedPreferencesApi channel");
    }
}
