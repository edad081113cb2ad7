/*
 * Adapts one stored target object to three callback interfaces, and each method casts target to
 * the type it needs. onInfo forwards player info events to a WelderexVideoPlayer's callback.
 * onRenderingStart logs the event and notifies an AliyunPlayerWrapper's track listener. An
 * instance therefore only works for the callbacks that match its target, and a target of another
 * type makes the cast throw ClassCastException.
 */
package welderex.hub;

import androidx.arch.core.util.Function;
import androidx.paging.PositionalDataSource;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.repo.media.AliyunPlayerWrapper;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.media.player.WelderexVideoPlayer;

import java.util.List;

public final class PlayerCallbackAdapter
      implements Function, IPlayer.OnRenderingStartListener, IPlayer.OnInfoListener {
   public final Object target;

   public PlayerCallbackAdapter(Object target) {
      this.target = target;
   }

   @Override
   public final Object apply(Object source) {
      // R8 把库类 PositionalDataSource 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
      throw new UnsupportedOperationException("PositionalDataSource.d");
   }

   @Override
   public final void onInfo(InfoBean bean) {
      // 同 WelderexVideoPlayer.setUpPlayer 内联的 onInfo：自动播放开始视为就绪，播放位置以秒报给回调
      WelderexVideoPlayer player = (WelderexVideoPlayer) this.target;
      PlayerEventListener callback = player.getCallback();
      if (bean.getCode() == InfoCode.AutoPlayStart) {
         if (callback != null) {
            callback.onPrepared();
         }
      } else if (bean.getCode() == InfoCode.CurrentPosition) {
         // The extra value is divided by 1000 and truncated, so 65,999 becomes 65. That whole
         // number and its formatted time are passed to the callback's onError.
         int progress = (int) (bean.getExtraValue() / 1000);
         if (callback != null) {
            callback.onError(progress, WelderexAppEnvApi.Companion.secondToTime(progress));
         }
      }
   }

   @Override
   public final void onRenderingStart() {
      AliyunPlayerWrapper wrapper = (AliyunPlayerWrapper) this.target;
      NullChecks.checkParameter(wrapper, "");
      WelderexLogApi.INSTANCE.debug(wrapper.logTag(), "onRenderingStart()");
      AliyunPlayerWrapper.TrackListener listener = wrapper.trackListener;
      // With no track listener set, the event is only logged.
      if (listener != null) {
         listener.onRenderingStart();
      }
   }
}
