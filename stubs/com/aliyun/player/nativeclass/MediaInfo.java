// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.MediaInfo): a prepared media and its tracks.
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final String videoId;
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    public MediaInfo(String videoId) { this.videoId = videoId; }

    public String getVideoId() { return videoId; }
    public List<TrackInfo> getTrackInfos() { return trackInfos; }
}
