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
      AliyunPlayerWrapper.Listener listener = wrapper.listener;
      // Errors are always logged, but the listener is notified only when one is set.
      if (listener != null) {
         info.getMsg();
         listener.onPlayError();
      }
   }

   @Override
   public final void onPrepared() {
      WelderexVideoPlayer.handlePrepared((WelderexVideoPlayer)this.target);
   }

   @Override
   public final boolean run(View view) {
      return ViewUtils.b((Class[])this.target, view);
   }
}
