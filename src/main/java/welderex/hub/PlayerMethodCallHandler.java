/*
 * Dispatches Flutter method-channel calls for an audio player to a per-slot PlayerChannelHandler
 * and its AudioPlayerPresenter. Except for resetPlugin, each call first fetches a handler through
 * the inherited getSession and then switches on the method name. openPlayer replaces that handler
 * with a new one, stored in the inherited slots list at the given slotNo. Most branches reply with
 * the handler's current player status. Failures are reported as ERR_UNKNOWN errors, and unknown
 * names as not implemented. Optional numeric arguments fall back to fixed defaults when absent.
 */
package welderex.hub;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public final class PlayerMethodCallHandler extends SessionPluginBase implements MethodChannel.MethodCallHandler {
    public static PlayerMethodCallHandler instance;

    @Override
    public final void onMethodCall(final MethodCall methodCall, final MethodChannel.Result result) {
        // resetPlugin returns before the session lookup below, so it never touches a handler.
        if (methodCall.method.equals("resetPlugin")) {
            resetPlugin(methodCall, result);
            return;
        }
        // openPlayer overwrites this local with a new handler instead of using the one looked up
        // here.
        PlayerChannelHandler playerChannelHandler = (PlayerChannelHandler) getSession(methodCall);
        switch (methodCall.method) {
            case "startPlayer": {
                Integer codId = (Integer) methodCall.argument("codec");
                // A missing codec argument selects ordinal 0 of AudioFormats.Codec; e.g. codec 2
                // selects the third constant.
                AudioFormats.Codec codec = AudioFormats.Codec.values()[codId != null ? codId : 0];
                byte[] inputBuffer = (byte[]) methodCall.argument("fromDataBuffer");
                // When an argument is absent the defaults are block size 4096, sample rate 16000
                // and one channel; a present argument replaces each one.
                Integer bufferSize = 4096;
                if (methodCall.argument("blockSize") != null) {
                    bufferSize = (Integer) methodCall.argument("blockSize");
                }
                // fromURI and fromDataBuffer are both forwarded as given, each null when absent.
                String path = (String) methodCall.argument("fromURI");
                Integer sampleRate = 16000;
                if (methodCall.argument("sampleRate") != null) {
                    sampleRate = (Integer) methodCall.argument("sampleRate");
                }
                Integer numChannels = 1;
                if (methodCall.argument("numChannels") != null) {
                    numChannels = (Integer) methodCall.argument("numChannels");
                }

                try {
                    // A false return becomes ERR_UNKNOWN with a fixed message; a thrown exception
                    // is logged at level 5 and its message is returned instead.
                    Boolean started = playerChannelHandler.presenter.startPlayer(codec, path, inputBuffer, numChannels,
                        sampleRate, bufferSize);
                    if (started) {
                        result.success(playerChannelHandler.getPlayerStatus());
                    } else {
                        result.error("ERR_UNKNOWN", "ERR_UNKNOWN", "startPlayer() error");
                    }

                } catch (Exception e) {
                    playerChannelHandler.log(5, "startPlayer() exception");
                    result.error("ERR_UNKNOWN", "ERR_UNKNOWN", e.getMessage());
                }
                break;
            }
            case "stopPlayer": {
                // Stopping sends stopPlayerCompleted through the presenter's listener, cast to
                // PlayerChannelHandler, before replying with status.
                AudioPlayerPresenter stopPresenter = playerChannelHandler.presenter;
                stopPresenter.stop();
                ((PlayerChannelHandler) stopPresenter.listener).sendCompletion("stopPlayerCompleted", true, true);
                result.success(playerChannelHandler.getPlayerStatus());
                break;
            }
            case "closePlayer": {
                AudioPlayerPresenter closePresenter = playerChannelHandler.presenter;
                // This stops the presenter exactly as stopPlayer does and differs only in the
                // completion name it sends.
                closePresenter.stop();
                ((PlayerChannelHandler) closePresenter.listener).sendCompletion("closePlayerCompleted", true, true);
                result.success(playerChannelHandler.getPlayerStatus());
                break;
            }
            case "pausePlayer": {
                try {
                    // Handles results like startPlayer: false gives a fixed error, and an
                    // exception is logged and returned with its message.
                    Boolean paused = playerChannelHandler.presenter.pausePlayer();
                    if (paused) {
                        result.success(playerChannelHandler.getPlayerStatus());
                    } else {
                        result.error("ERR_UNKNOWN", "ERR_UNKNOWN", "Pause failure");
                    }
                } catch (Exception e) {
                    playerChannelHandler.log(5,
                            "pausePlay exception: " + e.getMessage());
                    result.error("ERR_UNKNOWN", "ERR_UNKNOWN", e.getMessage());
                }
                break;

            }
            case "resumePlayer": {
                try {
                    Boolean resumed = playerChannelHandler.presenter.resumePlayer();
                    if (resumed) {
                        result.success(playerChannelHandler.getPlayerStatus());
                    } else {
                        result.error("ERR_UNKNOWN", "ERR_UNKNOWN", "Resume failure");
                    }
                } catch (Exception e) {
                    playerChannelHandler.log(5,
                            "mediaPlayer resume: " + e.getMessage());
                    result.error("ERR_UNKNOWN", "ERR_UNKNOWN", e.getMessage());
                }
                break;
            }
            case "seekToPlayer": {
                // The value under the duration key is passed to seekTo as the seek target.
                Integer sec = (Integer) methodCall.argument("duration");
                playerChannelHandler.presenter.seekTo(sec);
                result.success(playerChannelHandler.getPlayerStatus());
                break;
            }
            case "setVolume": {
                try {
                    // The argument must arrive as a Double; any other type fails the cast inside
                    // the try and is reported as ERR_UNKNOWN.
                    Double volume = (Double) methodCall.argument("volume");
                    playerChannelHandler.presenter.setVolume(volume);
                    result.success(playerChannelHandler.getPlayerStatus());

                } catch (Exception e) {
                    result.error("ERR_UNKNOWN", "ERR_UNKNOWN", e.getMessage());
                }

                break;
            }
            case "setSpeed": {
                try {
                    Double speed = (Double) methodCall.argument("speed");
                    playerChannelHandler.presenter.setSpeed(speed);
                    result.success(playerChannelHandler.getPlayerStatus());
                } catch (Exception e) {
                    result.error("ERR_UNKNOWN", "ERR_UNKNOWN", e.getMessage());
                }
                break;
            }
            case "setSubscriptionDuration": {
                // A present duration is stored on the presenter even when there is no player, but
                // applied at once only when player is non-null. A missing argument leaves the
                // stored value unchanged and still replies with status.
                if (methodCall.argument("duration") != null) {
                    // The argument is read as an Integer and widened to long, e.g. 10 becomes 10L.
                    long duration = ((Integer) methodCall.argument("duration")).intValue();
                    AudioPlayerPresenter durationPresenter = playerChannelHandler.presenter;
                    durationPresenter.subscriptionDuration = duration;
                    if (durationPresenter.player != null) {
                        durationPresenter.applySubscriptionDuration(duration);
                    }
                }

                result.success(playerChannelHandler.getPlayerStatus());
                break;
            }
            case "getResourcePath": {
                result.success("");
                break;
            }
            case "getProgress": {
                AudioPlayerPresenter audioMediaPlayerPresenter = playerChannelHandler.presenter;
                long currentPosition = 0;
                long duration = 0;
                // With no player both values stay 0, so the reply reports position 0 and duration
                // 0.
                if (audioMediaPlayerPresenter.player != null) {
                    currentPosition = audioMediaPlayerPresenter.player.getPosition();
                    duration = audioMediaPlayerPresenter.player.getDuration();
                }
                // Position is clamped to duration, e.g. position 5200 with duration 5000 is
                // reported as 5000.
                if (currentPosition > duration) currentPosition = duration;
                HashMap progress = new HashMap<String, Object>();
                progress.put("position", currentPosition);
                progress.put("duration", duration);
                // playerStatus is the numeric code PlayerStatusCodes gives for the presenter
                // state, and slotNo identifies which handler answered.
                progress.put("playerStatus", PlayerStatusCodes.toCode(audioMediaPlayerPresenter.getPlayerState()));
                progress.put("slotNo", playerChannelHandler.slotNo);
                result.success(progress);
                break;
            }
            case "getPlayerState": {
                result.success(playerChannelHandler.getPlayerStatus());
                break;
            }
            case "isDecoderSupported": {
                Integer codecI = (Integer) methodCall.argument("codec");
                // Unlike startPlayer, this branch gives no default codec. The reply is the
                // codecSupported entry at the codec's ordinal, which equals codecI.
                AudioFormats.Codec codec5 = AudioFormats.Codec.values()[codecI];
                result.success(AudioPlayerPresenter.codecSupported[codec5.ordinal()]);
                break;
            }
            case "setLogLevel": {
                // setLogLevel does nothing but reply with status.
                result.success(playerChannelHandler.getPlayerStatus());
                break;
            }
            case "openPlayer": {
                // The new handler is stored in slots at slotNo, replacing whatever that position
                // held.
                playerChannelHandler = new PlayerChannelHandler();
                int slotNo = (Integer) methodCall.argument("slotNo");
                slots.set(slotNo, playerChannelHandler);
                playerChannelHandler.slotNo = slotNo;
                AudioPlayerPresenter audioMediaPlayerPresenter = playerChannelHandler.presenter;
                // The id is the counter after incrementing, e.g. a counter of 4 gives id 5.
                AudioPlayerPresenter.instanceCounter++;
                audioMediaPlayerPresenter.instanceId = AudioPlayerPresenter.instanceCounter;
                // Pending volume, speed and seek are reset to -1 on every open.
                audioMediaPlayerPresenter.pendingVolume = -1.0;
                audioMediaPlayerPresenter.pendingSpeed = -1.0;
                audioMediaPlayerPresenter.pendingSeek = -1L;
                ((PlayerChannelHandler) audioMediaPlayerPresenter.listener).sendCompletion("openPlayerCompleted", true, true);
                result.success(playerChannelHandler.getPlayerStatus());
                break;
            }
            case "feed": {
                try {
                    byte[] data = (byte[]) methodCall.argument("data");
                    AudioPlayerPresenter feedPresenter = playerChannelHandler.presenter;
                    PlayerEngine flautoPlayer = feedPresenter.player;
                    // Without a player the call fails before feeding and is reported as
                    // ERR_UNKNOWN with the message feed() : player is null.
                    if (flautoPlayer == null) {
                        throw new Exception("feed() : player is null");
                    }

                    int fed;
                    // An exception from feed is logged on the presenter and rethrown, then logged
                    // again on the handler before the error reply.
                    try {
                        fed = flautoPlayer.feed(data);
                    } catch (Exception e) {
                        feedPresenter.logError("feed() exception");
                        throw e;
                    }
                    // On success the reply is the integer feed returned, not the player status.
                    result.success(fed);
                } catch (Exception e) {
                    playerChannelHandler.log(5, "feed() exception");
                    result.error("ERR_UNKNOWN", "ERR_UNKNOWN", e.getMessage());
                }
                break;
            }
            case "startPlayerFromMic": {
                // Defaults for mic playback are block size 4096, sample rate 48000 and one
                // channel; the sample rate default differs from startPlayer's 16000.
                Integer bufferSize7 = 4096;
                if (methodCall.argument("blockSize") != null) {
                    bufferSize7 = (Integer) methodCall.argument("blockSize");
                }

                Integer sampleRate7 = 48000;
                if (methodCall.argument("sampleRate") != null) {
                    sampleRate7 = (Integer) methodCall.argument("sampleRate");
                }
                Integer numChannels7 = 1;
                if (methodCall.argument("numChannels") != null) {
                    numChannels7 = (Integer) methodCall.argument("numChannels");
                }

                try {
                    AudioPlayerPresenter audioMediaPlayerPresenter1 = playerChannelHandler.presenter;
                    // Any current playback is stopped before a MicPlayerEngine is installed as the
                    // presenter's player.
                    audioMediaPlayerPresenter1.stop();
                    boolean status= false;
                    try {
                        // The engine is assigned to player before start runs, so the presenter
                        // keeps this engine even when start throws.
                        MicPlayerEngine micPlayerEngine = new MicPlayerEngine(audioMediaPlayerPresenter1);
                        audioMediaPlayerPresenter1.player = micPlayerEngine;
                        micPlayerEngine.start(null, sampleRate7, numChannels7, bufferSize7, audioMediaPlayerPresenter1);
                        audioMediaPlayerPresenter1.onPlayerStarted();
                        status = true;

                        }  catch (Exception e) {
                        // Inner failures are logged on the presenter and reported as a
                        // startPlayer() error. The outer catch covers exceptions from stop or from
                        // the status reply.
                        audioMediaPlayerPresenter1.logError("startPlayer() exception");
                        status= false;
                    }


                    if (status) {
                        result.success(playerChannelHandler.getPlayerStatus());
                    } else {
                        result.error("ERR_UNKNOWN", "ERR_UNKNOWN", "startPlayer() error");
                    }
                } catch (Exception e) {
                    playerChannelHandler.log(5, "startPlayerFromMic() exception");
                    result.error("ERR_UNKNOWN", "ERR_UNKNOWN", e.getMessage());
                }
                break;
            }
            default: {
                // Any method name not matched above is answered as not implemented.
                result.notImplemented();
                break;
            }
        }
    }
}
