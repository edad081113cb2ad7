/*
 * Runs one of several deferred actions chosen by an integer code, with a target and an argument
 * fixed at construction. Code 1 logs the measured width of a collection toolbar's title container
 * and then sizes the title, subtitle and action text to match that width. Code 0 and every code
 * other than 1 throw UnsupportedOperationException. Before the container has been measured its
 * width reads 0, which selects the smaller sizes.
 */
package welderex.hub;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.welderex.collection.databinding.LayoutToolbarCollectBinding;
import com.welderex.collection.ui.collection.ui.CollectionCategoryEditFragment;
import com.welderex.framework.base.AppBaseFragment;
import com.welderex.log.api.WelderexLogApi;

import java.util.HashMap;

public final class DatabaseActionRunnable implements Runnable {

    public final int action;

    public final Object target;
    public final Object argument;

    public DatabaseActionRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object argument = this.argument;
        Object target = this.target;
        switch (action) {
            case 0:
                // R8 把库类 Camera2CameraControl 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("Camera2CameraControl.c");
                return;
            case 1:
                // target must be the category edit fragment and argument its toolbar binding, or
                // these casts throw ClassCastException.
                AppBaseFragment fragment = (CollectionCategoryEditFragment) target;
                LayoutToolbarCollectBinding binding = (LayoutToolbarCollectBinding) argument;
                WelderexLogApi logApi = WelderexLogApi.INSTANCE;
                String tag = fragment.getLogTag();
                View titleContainer = binding.titleContainer;
                logApi.info(tag, "setTitle width = " + titleContainer.getMeasuredWidth());
                // The width is in pixels, while setTextSize takes scaled sp. For example, a
                // 600-pixel container gets 15, 13 and 13 sp, and a 720-pixel container gets 17, 15
                // and 15 sp. A width of exactly 640 takes the smaller sizes.
                int measuredWidth = titleContainer.getMeasuredWidth();
                TextView actionText = binding.actionText;
                TextView subText = binding.subText;
                TextView titleText = binding.titleText;
                // narrow toolbars get smaller text
                if (measuredWidth <= 640) {
                    titleText.setTextSize(15.0f);
                    subText.setTextSize(13.0f);
                    actionText.setTextSize(13.0f);
                } else {
                    titleText.setTextSize(17.0f);
                    subText.setTextSize(15.0f);
                    actionText.setTextSize(15.0f);
                }
                return;
            default:
                // 此分支是 sqflite 插件 Database 的内部 lambda（R8 合并到这里）；该插件类不在本树中，本构建用不到此分支
                throw new UnsupportedOperationException("sqflite Database");
        }
    }
}
