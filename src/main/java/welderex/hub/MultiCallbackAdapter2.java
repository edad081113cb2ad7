package welderex.hub;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.telleto.android.digitize.module.dict.ui.BihuaWebPagerDialogFragment;

import com.aliyun.player.IPlayer;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welderex.framework.repo.media.AliyunPlayerWrapper;
import com.welderex.log.api.WelderexLogApi;

import java.lang.reflect.Type;

import org.apache.commons.lang3.reflect.TypeUtils;
import org.apache.commons.lang3.reflect.Typed;

/**
 * Shared callback whose behaviour depends on the object it was created with.
 */
public final class MultiCallbackAdapter2 implements TabLayoutMediator.TabConfigurationStrategy, CanvasCompat.CanvasOperation, IPlayer.OnSnapShotListener, Typed {

    /**
     * Each interface method casts this to a different type, so only the method matching the
     * wrapped object may be called; getType needs a Type.
     */
    public final Object delegate;

    public MultiCallbackAdapter2(Object delegate) {
        this.delegate = delegate;
    }

    @Override // org.apache.commons.lang3.reflect.Typed
    public final Type getType() {
        // R8 把库类 TypeUtils 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("TypeUtils.a");
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        BihuaWebPagerDialogFragment bihuaWebPagerDialogFragment = (BihuaWebPagerDialogFragment) this.delegate;
        String bihuaKey = bihuaWebPagerDialogFragment.bihuaKey;
        // The tab at position shows that character of bihuaKey, so position must be below its
        // length; a null key leaves the tab without text.
        tab.setText(bihuaKey != null ? Character.valueOf(bihuaKey.charAt(position)).toString() : null);
    }

    @Override // com.aliyun.player.IPlayer.OnSnapShotListener
    public final void onSnapShot(Bitmap bitmap, int width, int height) {
        AliyunPlayerWrapper aliyunPlayerWrapper = (AliyunPlayerWrapper) this.delegate;
        WelderexLogApi.INSTANCE.debug(aliyunPlayerWrapper.logTag(), "onSnapShot()");
        AliyunPlayerWrapper.TrackListener trackListener = aliyunPlayerWrapper.trackListener;
        // The snapshot is always logged but only forwarded when a track listener is set.
        if (trackListener != null) {
            trackListener.onSnapshot(bitmap);
        }
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        // R8 把库类 NavigationView 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        if (true) throw new UnsupportedOperationException("NavigationView.a");
    }
}
