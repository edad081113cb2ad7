/*
 * Turns a MediaPlayer error into a readable message for Flutter. The what and extra codes become
 * labels, which are joined into one text and sent with the player's playerId as audio.onError over
 * the AudioPlugin's MethodChannel.
 */
package welderex.hub;

import android.media.MediaPlayer;

import io.flutter.plugin.common.MethodChannel;

public final class AudioPlayerErrorListener implements MediaPlayer.OnErrorListener
{
   public final MediaPlayerController wrappedPlayer;

   public AudioPlayerErrorListener(MediaPlayerController wrappedPlayer)
   {
      this.wrappedPlayer = wrappedPlayer;
   }

   @Override
   public final boolean onError(MediaPlayer mediaPlayer, int what, int extra)
   {
      MediaPlayerController wrappedPlayer = this.wrappedPlayer;
      // A what of 100 gets the MEDIA_ERROR_SERVER_DIED label, and any other number is kept in the
      // text as unknown.
      String whatDetail = what != 100 ? StringConcat.concat("MEDIA_ERROR_UNKNOWN {what:", what, '}') : "MEDIA_ERROR_SERVER_DIED";
      String extraDetail;
      switch (extra)
      {
         case MediaPlayer.MEDIA_ERROR_IO:
            extraDetail = "MEDIA_ERROR_IO";
            break;
         case MediaPlayer.MEDIA_ERROR_MALFORMED:
            extraDetail = "MEDIA_ERROR_MALFORMED";
            break;
         case MediaPlayer.MEDIA_ERROR_SYSTEM:
            extraDetail = "MEDIA_ERROR_SYSTEM";
            break;
         case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
            extraDetail = "MEDIA_ERROR_TIMED_OUT";
            break;
         case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            extraDetail = "MEDIA_ERROR_UNSUPPORTED";
            break;
         // Extras outside the five known error codes keep their number in the label instead of
         // being lost.
         default:
            extraDetail = StringConcat.concat("MEDIA_ERROR_UNKNOWN {extra:", extra, '}');
      }
      String errorMessage = Util2.concat4("MediaPlayer error with what:", whatDetail, " extra:", extraDetail);
      AudioPlugin audioPlugin = wrappedPlayer.audioPlugin;
      MethodChannel channel = audioPlugin.channel;
      channel.invokeMethod("audio.onError", MapBuilder.of(ArrayUtils2.toList(
         new PairValue[] { new PairValue<>("playerId", wrappedPlayer.playerId), new PairValue<>("value", errorMessage) })));
      // Returning false reports the error as not handled, so MediaPlayer goes on to call its
      // completion listener if one is set.
      return false;
   }
}
