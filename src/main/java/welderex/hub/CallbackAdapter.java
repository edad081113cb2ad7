/*
 * Bundles four callback interfaces into one class whose single target field is cast to the type
 * each callback needs. An instance therefore works only for the callbacks that match its target,
 * and a casting callback fails with ClassCastException for any other target. Completion events are
 * logged with the player duration and passed to the video player's listeners, tab setup reads
 * titles from the activity, and errors go to a Flutter method channel result. The message-channel
 * and rotation callbacks throw UnsupportedOperationException whenever they are invoked.
 */
package welderex.hub;

import androidx.camera.view.CameraController;
import androidx.camera.view.RotationProvider;

import cn.telleto.android.digitize.module.lesson.ui.StudyWordsIndexActivity;

import com.aliyun.player.IPlayer;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welderex.log.api.WelderexLogApi;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.sharedpreferences.Messages;

public final class CallbackAdapter
    implements RotationProvider.Listener,
        TabLayoutMediator.TabConfigurationStrategy,
        IPlayer.OnCompletionListener,
        BasicMessageChannel.MessageHandler {
  public final Object target;

  public CallbackAdapter(final Object target) {
    this.target = target;
  }

  /**
   * Target must be a MethodChannel.Result, and the error is sent with null details.
   */
  public final void reportError(final String errorCode, final String errorMessage) {
    ((MethodChannel.Result) target).error(errorCode, errorMessage, null);
  }

  @Override
  public final void onCompletion() {
    final VideoPlayer videoPlayer = (VideoPlayer) target;
    var builder = new StringBuilder();
    builder.append("onCompletion() duration=");
    final IPlayer player = videoPlayer.getPlayer();
    // A null player appends the text null, giving onCompletion() duration=null. A duration of
    // 120000 gives duration=120000.
    builder.append(player != null ? Long.valueOf(player.getDuration()) : null);
    WelderexLogApi.INSTANCE.info(videoPlayer.getTag(), builder.toString());
    final var list = videoPlayer.clist;
    // The log line is written before this check, so it appears even when no listeners are
    // registered.
    if (list == null) return;
    for (final var listener : list) {
      listener.onCompletion();
    }
  }

  @Override
  public final void onConfigureTab(final TabLayout.Tab tab, final int position) {
    final String[] titles = ((StudyWordsIndexActivity) target).tabTitles;
    // Position indexes the titles array directly, so it must be below the array length. Null
    // titles leave the tab text null.
    tab.setText(titles != null ? titles[position] : null);
  }

  @Override
  public final void onMessage(final Object message, final BasicMessageChannel.Reply reply) {
    // R8 把库类 Messages.SharedPreferencesApi 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
    throw new UnsupportedOperationException("SharedPreferencesApi channel");
  }

  @Override
  public final void onRotationChanged(int rotation) {
    // R8 把库类 CameraController 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
    if (true) throw new UnsupportedOperationException("CameraController.a");
  }
}
