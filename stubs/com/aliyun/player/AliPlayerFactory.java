// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayerFactory): makes players.
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {
    private AliPlayerFactory() { }

    public static AliPlayer createAliPlayer(Context context) { return new AliPlayer(context); }

    public static AliLiveShiftPlayer createAliLiveShiftPlayer(Context context) { return new AliLiveShiftPlayer(context); }
}
