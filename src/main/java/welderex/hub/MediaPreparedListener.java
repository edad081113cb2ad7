/*
 * Handles the player's prepared event for an AliyunPlayerWrapper by logging, forwarding the event
 * to the owner's listener, then choosing a track and reporting the available tracks to the owner's
 * trackListener. The chosen track is the first media track whose vodDefinition
 * StringReplacer.textEquals accepts, otherwise the player's current VOD track.
 */
package welderex.hub;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.welderex.framework.repo.media.AliyunPlayerWrapper;
import com.welderex.log.api.WelderexLogApi;

/**
 * Listener for when media is prepared.
 */
public final class MediaPreparedListener implements IPlayer.OnPreparedListener {
    public final AliPlayer player;
    public final AliyunPlayerWrapper owner;

    public MediaPreparedListener(AliyunPlayerWrapper owner, AliPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public final void onPrepared() {
        final AliyunPlayerWrapper owner = this.owner;
        final IPlayer player = this.player;
        WelderexLogApi.INSTANCE.debug(owner.logTag(), "onPrepared()");

        final AliyunPlayerWrapper.PlayerListener playerListener = owner.listener;
        if (playerListener != null) {
            playerListener.onPrepared();
        }

        // Read before the media info so it can serve both as the fallback choice and as the track
        // reported when no media info exists.
        TrackInfo defaultVodTrack = player.currentTrack(TrackInfo.Type.TYPE_VOD);
        MediaInfo mediaInfo = player.getMediaInfo();
        if (mediaInfo != null) {
            TrackInfo defaultTrack = null;
            for (TrackInfo it : mediaInfo.getTrackInfos()) {
                if (StringReplacer.textEquals("", it.vodDefinition, true)) {
                    defaultTrack = it;
                    break;
                }
            }

            // Fall back to the current VOD track when no track matches
            TrackInfo selectedTrack = defaultTrack != null ? defaultTrack : defaultVodTrack;
            if (selectedTrack != null) {
                // The track is switched by its own index field, not by its position in the list.
                player.selectTrack(selectedTrack.index);
            }

            AliyunPlayerWrapper.TrackListener trackListener = owner.trackListener;
            if (trackListener != null) {
                trackListener.onTracksAvailable(mediaInfo.getTrackInfos(), selectedTrack);
            }
        }

        // Without media info no track is selected, but the track listener still receives the
        // current VOD track along with a null list.
        if (player.getMediaInfo() == null) {
            AliyunPlayerWrapper.TrackListener trackListener = owner.trackListener;
            if (trackListener != null) {
                trackListener.onTracksAvailable(null, defaultVodTrack);
            }
        }
    }

}
