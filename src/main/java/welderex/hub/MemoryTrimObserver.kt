/*
 * Forwards memory-trim callbacks to an image loader's memory cache and tracks network state in
 * hasNetwork. It holds the loader only weakly. When any callback finds the loader has been
 * collected, it calls shutdown. shutdown unregisters this from the context and stops the network
 * observer, at most once.
 */
package welderex.hub

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import coil.memory.MemoryCache
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 响应系统内存回收回调并监听网络状态的观察者
 *
 * 图片加载器被回收后，注销回调并关闭网络监听
 */
class MemoryTrimObserver(
    imageLoader: ImageLoaderImpl,
    val appContext: Context,
    retainWhileOfflineFlag: Boolean
) : ComponentCallbacks2, PlaybackController2.Listener {

    /**
     * Weak, so this observer does not keep the loader alive; a collected loader is noticed only at
     * the next callback.
     */
    val imageLoaderRef: WeakReference<ImageLoaderImpl> = WeakReference(imageLoader)

    val networkObserver: PlaybackController2 =
        retainWhileOfflineFlag.resolveNetworkObserver()

    /**
     * Volatile, so values written by the network callback are visible to other threads. It starts
     * from the observer's state at construction.
     */
    @Volatile
    var hasNetwork: Boolean = networkObserver.isPlaying
    val isShutdown = AtomicBoolean(false)

    /**
     * Any case where the real observer cannot be built falls back to the no-op one instead of
     * failing construction.
     */
    private fun Boolean.resolveNetworkObserver(): PlaybackController2 {
        return if (this) {
            val cm = ContextCompat.getSystemService(appContext, ConnectivityManager::class.java)
            if (cm != null && ContextCompat.checkSelfPermission(
                    appContext,
                    "android.permission.ACCESS_NETWORK_STATE"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    PlaybackController3(cm, this@MemoryTrimObserver)
                } catch (e: Exception) {
                    NoOpNetworkObserver()
                }
            } else {
                NoOpNetworkObserver() // connectivity manager not available or permission not granted
            }
        } else NoOpNetworkObserver() // callback isn't requested
    }

    override fun onPlayingChanged(playing: Boolean) {
        val hasStarted: Boolean = imageLoaderRef.get() != null
        if (hasStarted)
            this.hasNetwork = playing
        else
            shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (imageLoaderRef.get() == null) shutdown()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onLowMemory() = onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)

    override fun onTrimMemory(level: Int) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            // With no memory cache configured, trimming does nothing.
            val mc: MemoryCache? = imageLoader.memoryCache?.value
            mc?.run {
                mc.trimMemory(level)
            }
        } else {
            shutdown()
        }
    }

    fun shutdown() {
        /**
         * getAndSet(true) 原子地返回旧值并将其设为 true，
         * 只有首次调用时旧值为 false，才执行关闭操作
         */
        val hasShutdown = isShutdown.getAndSet(true)
        if (hasShutdown) return
        appContext.unregisterComponentCallbacks(this@MemoryTrimObserver)
        networkObserver.shutdown()
    }
}
