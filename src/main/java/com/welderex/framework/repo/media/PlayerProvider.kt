/*
 * Creates a new AliPlayer for the application instance; AliyunPlayerWrapper uses it as its lazy
 * initializer.
 */
package com.welderex.framework.repo.media

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.welderex.framework.base.AppBaseApplication

object PlayerProvider : () -> AliPlayer {
    override operator fun invoke(): AliPlayer {
        return AliPlayerFactory.createAliPlayer(AppBaseApplication.getInstance())
    }
}
