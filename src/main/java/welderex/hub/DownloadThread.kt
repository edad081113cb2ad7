/*
 * Prepares one DownloadTask on its own thread, then hands it to the task's start or resume method
 * or reports a status code. A stored package record looked up by type and name picks the path:
 * download_type 0 resumes a sliced download from pending slice and server rows, and 1 resumes a
 * direct download from the temp file's size. Without a record, a new one is built from dsdBean for
 * a sliced download or from the sdk URL's reported size for a direct one, saved, and started
 * fresh.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.PackageInfo
import cn.telleto.android.digitize.pojo.ServerInfo
import cn.telleto.android.digitize.pojo.SliceInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.net.HttpURLConnection
import java.net.URL
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 开启下载线程
 */
class DownloadThread(val task: DownloadTask) : Thread() {
	/**
	 * A null offLinePackage ends the thread with no status sent.
	 */
	override fun run() {
		// 下载的文件包
		val dlPackage = task.offLinePackage ?: return
		val packageName = dlPackage.package_name
		// 数据库已下载的包进行匹配
		task.packageInfo = PackageDbHelper.getPackageInfo(dlPackage.package_type, packageName)
		// A record with any other download_type, or no record, falls through to the fresh-download
		// path below.
		if (task.packageInfo != null && task.packageInfo!!.download_type == 0) { // 若数据库存在下载包且为切片下载
			// 读取未完成的切片
			val slicePackageName = dlPackage.package_name
			val slicePackageType = dlPackage.package_type
			var crcList: ArrayList<SliceInfo>? = null
			// A null or empty name or a negative type skips the query and leaves crcList null,
			// which the check below reports as status 3.
			if (slicePackageName != null && slicePackageName.isNotEmpty() && slicePackageType >= 0) {
				val list = ArrayList<SliceInfo>()
				var cursor: Cursor? = null
				try {
					BaseApplication.ensureInitialized()
					val database: SQLiteDatabase? = BaseApplication.getDatabase(false)
					// Only slices with slice_stat 0 are read, so the resume covers just those
					// still pending.
					cursor = database?.rawQuery(
						"select * from table_download_info_slice where slice_package = ? and package_type = ? and slice_stat = ?",
						arrayOf(slicePackageName, slicePackageType.toString(), 0.toString()))
					if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
						cursor!!.moveToFirst()
						while (!cursor.isAfterLast) {
							val info = SliceInfo()
							// Columns are read by position, so this relies on the table's column
							// order matching indexes 0 to 10.
							info.slice_id = cursor.getInt(0)
							info.package_name = cursor.getString(1)
							info.slice_name = cursor.getString(2)
							info.slice_crc = cursor.getString(3)
							info.slice_md5 = cursor.getString(4)
							info.slice_size = cursor.getLong(5)
							info.slice_complete_size = cursor.getLong(6)
							info.slice_ppos = cursor.getLong(7)
							info.slice_pos = cursor.getLong(8)
							info.slice_stat = cursor.getInt(9)
							info.package_type = cursor.getInt(10)
							if (info.check()) {
								list.add(info)
							}
							cursor.moveToNext()
						}
					}
					// Set only after the loop finishes; an exception leaves crcList null.
					crcList = list
				} catch (e: Exception) {
					WelderexLogApi.exception(DownloadInfoDao.tag, e)
				} finally {
					WelderexAppDBApi.closeCursor(cursor)
				}
			}
			task.sliceList = crcList

			// 读取服务器地址
			val serverPackageName = dlPackage.package_name
			val serverPackageType = dlPackage.package_type
			var serverList: ArrayList<ServerInfo>? = null
			if (serverPackageName != null && !TextUtils.isEmpty(serverPackageName) && serverPackageType >= 0) {
				val list = ArrayList<ServerInfo>()
				var cursor: Cursor? = null
				try {
					BaseApplication.ensureInitialized()
					val database: SQLiteDatabase? = BaseApplication.getDatabase(false)
					// Server rows are read the same way, with columns 0 to 3 taken by position.
					cursor = database?.rawQuery(
						"select * from table_server_info where server_pack=? and package_type=?",
						arrayOf(serverPackageName, serverPackageType.toString()))
					if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
						cursor!!.moveToFirst()
						while (!cursor.isAfterLast) {
							val info = ServerInfo()
							info.server_id = cursor.getInt(0)
							info.package_name = cursor.getString(1)
							info.server_url = cursor.getString(2)
							info.package_type = cursor.getInt(3)
							if (info.check()) {
								list.add(info)
							}
							cursor.moveToNext()
						}
					}
					serverList = list
				} catch (e: Exception) {
					WelderexLogApi.exception(DownloadInfoDao.tag, e)
				} finally {
					WelderexAppDBApi.closeCursor(cursor)
				}
			}
			task.serverList = serverList

			// A sliced resume needs a pending slice, a server and the temp file; lacking any of
			// them gives status 3 instead of restarting.
			if (crcList == null || crcList.isEmpty() || serverList == null || serverList.isEmpty() || !FileHelpers.FileUtil.fileExists(task.packageInfo!!.temppath)) {
				WelderexLogApi.error("DownLoadTask", "切片下载: sliceList、serverList以及临时文件不全存在")
				task.sendStatus(3, 0, 0, null) // 下载错误
				return
			}
			task.startDownload(task.packageInfo!!.download_type)
			return
		} else if (task.packageInfo != null && task.packageInfo!!.download_type == 1) { // 若数据库存在下载包且为直接下载
			if (!FileHelpers.FileUtil.fileExists(task.packageInfo!!.temppath)) {
				WelderexLogApi.error("DownLoadTask", "直接下载: 临时文件不存在")
				task.sendStatus(3, 0, 0, null) // 下载错误
				return
			}
			// Only the missing bytes must fit: a 100 MB package with 40 MB already in the temp
			// file needs 60 MB, so 50 MB free gives status 5.
			val baseLength = FileHelpers.FileUtil.getAvailableStorage()
			// 已经下载的大小
			val downloadSize = FileHelpers.FileUtil.sizeOf( task.packageInfo!!.temppath)
			// 需要下载的大小 > 本地可用空间
			if (task.packageInfo!!.package_size - downloadSize > baseLength) {
				task.sendStatus(5, 0, 0, null) // 空间不足
				return
			}
			// The temp file's size is the offset to resume durl from.
			task.resumeDownload(downloadSize, task.packageInfo!!.durl)
			return
		}

		// 无下载包或下载包文件不存在
		if (dlPackage.package_name.isNullOrEmpty()) {
			WelderexLogApi.error("DownLoadTask", "本地无临时下载文件，开始下载。")
			task.sendStatus(3, 0, 0, null) // 下载错误
			return
		}
		// 临时目录文件
		val tempDirPath = FileUtils.getDirPath(BaseApplication.getInstance(), "download/") + dlPackage.package_name + ".temp"
		// Free storage is read once for both the sliced and direct size checks below.
		val baseLength =  FileHelpers.FileUtil.getAvailableStorage()
		// 切片检查
		val dsdBean = dlPackage.dsdBean
		// A stop requested by now ends the thread before any size check, database write or
		// request, with no status sent.
		if (task.stopped) {
			return
		}

		// dsdBean already carries the length, slices and servers, so no size request is made for
		// the sliced path.
		if (dsdBean != null) {
			// 文件大小 > 本地可用空间
			if (dsdBean.length > baseLength) {
				task.sendStatus(5, 0, 0, null) // 空间不足
				return
			}
			task.sliceList = dsdBean.sliceList
			task.serverList = dsdBean.serverList
			// The record and its slices and servers are saved together by savePackage before
			// startDownload runs.
			task.packageInfo = PackageInfo().apply {
				package_name = task.offLinePackage!!.package_name
				download_type = 0
				package_extension = task.offLinePackage!!.extension
				package_size = dsdBean.length
				temppath = tempDirPath
				durl = dsdBean.url
				package_md5 = dsdBean.md5
				package_crc = dsdBean.crc
				package_type = task.offLinePackage!!.package_type
			}
			// 检查对象是否有效
			if (task.packageInfo!!.check() &&
				PackageDbHelper.savePackage(task.packageInfo!!, task.sliceList, task.serverList)) {
				// 数据库保存信息
				task.startDownload(task.packageInfo!!.download_type)
				return
			}

			WelderexLogApi.error("DownLoadTask", "切片下载: 保存数据库失败")
			task.sendStatus(3, 0, 0, null)
			return
		}

		// 本版本的 OffLineCiku 没有 durl：直连下载只有 sdk 地址可用（createCiku 建的包都带 dsdBean，走上面的切片下载）
		val url = task.offLinePackage!!.sdk_durl
		var package_size: Long = -1
		// A null or empty URL skips the request and leaves package_size at -1.
		var urlInValid = url == null || url.isEmpty()

		if (!urlInValid) {
			val tempUrl = if (1 == task.offLinePackage!!.package_type &&
				!task.offLinePackage!!.sdk_durl.isNullOrEmpty()) { // 该类型有sdk地址时使用sdk地址
				WelderexLogApi.error("DownLoadTask", "sdk apk download getFileSize: ${task.offLinePackage!!.sdk_durl}")
				task.offLinePackage!!.sdk_durl
			} else {
				url
			}
			var connection: HttpURLConnection? = null
			try {
				val mURL = URL(tempUrl)
				connection = mURL.openConnection() as HttpURLConnection
				connection.setRequestProperty("User-Agent", "Internet Explorer")
				// HttpURLConnection reports -1 when the length is unknown, and an exception also
				// leaves package_size at -1.
				package_size = connection.contentLength.toLong()
			} catch (e: Exception) {
				WelderexLogApi.exception("DownLoadTask", e)
			} finally {
				if (connection != null) {
					try {
						connection.disconnect()
					} catch (e: Exception) {
						WelderexLogApi.exception("DownLoadTask", e)
					}
				}
			}
		}
		// 获自取文件大小为负数
		if (package_size <= 0) {
			// Covers a missing URL, a failed request and an unknown length.
			task.sendStatus(4, 0, 0, null)
			return
		}

		// 文件大小比本地可用空间大
		if (package_size > baseLength) {
			task.sendStatus(5, 0, 0, null)
			return
		}
		// Direct downloads keep empty md5 and crc and download_type 1.
		task.packageInfo = PackageInfo().apply {
			package_name = task.offLinePackage!!.package_name
			download_type = 1
			package_extension = task.offLinePackage!!.extension
			this@apply.package_size = package_size
			temppath = tempDirPath
			durl = url
			package_md5 = ""
			package_crc = ""
			package_type = task.offLinePackage!!.package_type
		}

		if (task.packageInfo!!.check()) {
			val info = task.packageInfo!!
			// 数据库保存信息
			val saved = synchronized(DownloadInfoDao) {
				// The insert holds DownloadInfoDao's monitor, and an exception turns into saved =
				// false.
				try {
					BaseApplication.ensureInitialized()
					val database: SQLiteDatabase? = BaseApplication.getDatabase(true)
					database?.execSQL(
						"insert into table_package_info (package_name,download_type,package_extension,package_size,temppath,durl,dsd_url,package_md5,package_crc,package_type) values (?,?,?,?,?,?,?,?,?,?)",
						arrayOf<Any?>(
							info.package_name,
							info.download_type,
							info.package_extension,
							info.package_size,
							info.temppath,
							info.durl,
							info.dsd_url,
							info.package_md5,
							info.package_crc,
							info.package_type))
					true
				} catch (e: Exception) {
					WelderexLogApi.exception(DownloadInfoDao.tag, e)
					false
				}
			}
			if (saved) {
				// A new direct download starts at offset 0.
				task.resumeDownload(0, task.packageInfo!!.durl)
				return
			}
		}

		// Reached when check() fails or the insert throws.
		WelderexLogApi.error("DownLoadTask", "直接下载：保存数据库失败")
		task.sendStatus(3, 0, 0, null)
	}
}
