/*
 * Flutter-side wrapper that creates a live-shift player from the binding's application context,
 * then hands it to bindPlayer under the given player id.
 */
package welderex.hub;

import com.aliyun.player.AliLiveShiftPlayer;
import com.aliyun.player.AliPlayerFactory;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class LiveShiftPlayerPlugin extends BasePlayerPlugin {
    public final AliLiveShiftPlayer player;

    public LiveShiftPlayerPlugin(FlutterPlugin.FlutterPluginBinding flutterPluginBinding, String playerId) {
        this.playerId = playerId;
        this.player = AliPlayerFactory.createAliLiveShiftPlayer(this.context = flutterPluginBinding.getApplicationContext());
        bindPlayer(this.player);
    }
}
