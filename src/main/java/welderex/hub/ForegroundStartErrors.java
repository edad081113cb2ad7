/*
 * Reads the detail message of a ForegroundServiceStartNotAllowedException, which is null when none
 * was set.
 */
package welderex.hub;

import android.app.ForegroundServiceStartNotAllowedException;

/**
 * 前台启动错误工具类
 */
public final class ForegroundStartErrors {

    /**
     * 获取前台启动不被允许异常的消息
     */
    public static String getExceptionMessage(ForegroundServiceStartNotAllowedException e) {
        return e.getMessage();
    }
}
