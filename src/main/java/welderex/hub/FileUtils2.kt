/*
 * File and network helpers that log any exception under the object's simple class name instead of
 * throwing it.
 */
package welderex.hub

import android.content.Context
import android.net.ConnectivityManager
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.io.FileOutputStream

internal object FileUtils2 {
	private val tagLazy by lazy {
		FileUtils2::class.java.simpleName
	}
	fun getTag() = tagLazy

	fun deleteRecursively(path: String?) {
		if (path.isNullOrEmpty()) {
			return
		}

		try {
			File(path).apply {
				if (isFile) {
					delete()
				} else if (isDirectory) {
					// The directory's contents are deleted, including nested subdirectories;
					// the directory itself stays.
					listFiles()?.forEach {
						// Each child is removed with its whole subtree; a null listing, such as
						// from an I/O error, deletes nothing.
						it.deleteRecursively()
					}
				}
			}
		} catch (e: Exception) {
			WelderexLogApi.exception(getTag(), e)
		}
	}

	/**
	 * context 为 null 时返回 true, 否则返回网络是否已连接且可用
	 */
	fun isNetworkAvailable(context: Context?): Boolean {
		if (context == null) {
			// A missing context counts as connected.
			return true
		}
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
		val networkInfo = cm?.activeNetworkInfo // 获取网络信息
		// False when the service or the active network is missing; true only if the network is
		// both connected and available.
		return networkInfo?.isConnected == true && networkInfo.isAvailable
	}

	//将byte[]保存到文件
	fun writeBytesToFile(path: String?, bytes: ByteArray?) {
		if (path.isNullOrEmpty() || bytes == null || bytes.isEmpty()) {
			return
		}
		try {
			File(path).apply {
				// Deleting first replaces any old content; a missing parent directory makes
				// createNewFile throw, which is logged and nothing is written.
				if (exists()) {
					delete()
				}
				createNewFile()
				FileOutputStream(this).use {
					it.write(bytes)
					it.flush()
				}
			}
		} catch (e: Exception) {
			WelderexLogApi.exception(getTag(), e)
		}
	}
}
