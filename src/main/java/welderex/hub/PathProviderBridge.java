/*
 * One object that fills two roles around a single target. As a Flutter message handler it forwards
 * each message and reply to PathProviderDispatcher, with the target as the path provider API. As a
 * future resolver it passes the completer to Camera2CameraControl.f. The target must be of the
 * type that the role in use casts it to.
 */
package welderex.hub;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.pathprovider.Messages;

public final class PathProviderBridge implements BasicMessageChannel.MessageHandler, CallbackToFutureAdapter.Resolver {
    public final Object target;

    public PathProviderBridge(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        PathProviderDispatcher.dispatch(
          (Messages.PathProviderApi) this.target,
          obj,
          reply
        );
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Camera2CameraControl.f((Camera2CameraControl) this.target, completer);
    }

}
