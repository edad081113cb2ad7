// Stand-in for the Aliyun player SDK (com.aliyun.player.AliLiveShiftPlayer): a live time-shift player; here the same as AliPlayer.
package com.aliyun.player;

import android.content.Context;

public class AliLiveShiftPlayer extends AliPlayer {
    AliLiveShiftPlayer(Context context) { super(context); }
}
