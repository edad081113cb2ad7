package welderex.hub;

import android.view.View;

import androidx.arch.core.util.Function;
import androidx.paging.PageKeyedDataSource;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.welderex.framework.repo.media.AliyunPlayerWrapper;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.media.player.WelderexVideoPlayer;

import io.flutter.util.ViewUtils;

import java.util.List;

/**
 * target is cast differently in each callback: to a Function, an AliyunPlayerWrapper, a
 * WelderexVideoPlayer or a Class array. So an instance works only for the interface that matches its
 * target.
 */
public final class PlayerCallbacks implements Function, IPlayer.OnErrorListener, IPlayer.OnPreparedListener, ViewUtils.ViewVisitor {
   public final Object target;

   public PlayerCallbacks(Object target) {
      this.target = target;
   }

   @Override
   public final Object apply(Object input) {
      // R8 把库类 PageKeyedDataSource 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
      throw new UnsupportedOperationException("PageKeyedDataSource.e");
   }

   @Override
   public final void onError(ErrorInfo info) {
      AliyunPlayerWrapper wrapper = (AliyunPlayerWrapper)this.target;
      NullChecks.checkParameterNotNull(wrapper, "this$0");
      WelderexLogApi.INSTANCE.debug(wrapper.logTag(), "onError() msg=" + info.getMsg() + " code=" + info.getCode());
      AliyunPlayerWrapper.PlayerListener listener = wrapper.listener;
      // Errors are always logged, but the listener is notified only when one is set.
      if (listener != null) {
         listener.onError(info.getCode() != null ? info.getCode().getValue() : 0, info.getMsg());
      }
   }

   @Override
   public final void onPrepared() {
      // 同 WelderexVideoPlayer.setUpPlayer 内联的 onPrepared：记日志并通知回调（选轨在播放器内进行）
      WelderexVideoPlayer player = (WelderexVideoPlayer)this.target;
      WelderexLogApi.INSTANCE.info(WelderexVideoPlayer.class.getSimpleName(), "onPrepared()");
      PlayerEventListener callback = player.getCallback();
      if (callback != null) {
         callback.onPrepared();
      }
   }

   @Override
   public final boolean run(View view) {
      // 同 flutter ViewUtils.hasChildViewOfType 的访问器：view 属于任一给定类型即为 true
      for (Class viewType : (Class[])this.target) {
         if (viewType.isInstance(view)) {
            return true;
         }
      }
      return false;
   }
}
