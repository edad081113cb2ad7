/*
 * Copies an assets folder tree to a file-system path, one level and one file at a time, and gives
 * day-based date helpers that use the default calendar, locale and time zone. Copy errors are
 * caught and their stack traces printed, so callers get no signal of failure. parseTodayTime is
 * the only method that throws.
 */
package welderex.hub

import android.content.Context
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil

object FileDateUtils : IntProvider {
    /**
     * assets全部文件拷贝
     *
     * @param context Context
     * @param oldPath String  原文件路径  如：/aa
     * @param newPath String  复制后路径  如：xx:/bb/cc
     */
    @JvmStatic
    fun copyAssetDirectory(context: Context, oldPath: String, newPath: String) {
        // An empty source or target path returns without copying anything.
        if (oldPath.isEmpty() || newPath.isEmpty()) return
        try {
            if(!File(newPath).exists()){
                // 如果文件夹不存在，则创建
                File(newPath).mkdirs()
            }
            // A null listing throws at !!, and the catch below swallows that exception.
            val fileNames = context.assets.list(oldPath) //获取assets目录下的所有文件
            fileNames!!.forEach {
                val src = File.separator
                val oldFullPath = "$oldPath$src$it" //原文件路径
                val newFullPath = "$newPath$src$it"//复制到新的文件路径
                // assets 中的目录才会列出子项
                if (context.assets.list(oldFullPath)?.isNotEmpty() == true) {
                    copyAssetDirectory(context, oldFullPath, newFullPath)
                } else {
                    copyAssetFile(context, oldFullPath, newFullPath)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * assets单个文件拷贝
     *
     * @param context Context
     * @param oldPath String 原文件路径  如：/aa
     * @param newPath String  如：xx:/bb
     */
    @JvmStatic
    fun copyAssetFile(context: Context, oldPath: String, newPath: String) {
        if (oldPath.isEmpty() || newPath.isEmpty()) return
        var inStream: BufferedInputStream? = null
        var outStream: BufferedOutputStream? = null
        try {
            inStream = BufferedInputStream(context.assets.open(oldPath))
            outStream = BufferedOutputStream(FileOutputStream(File(newPath)))
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            val buffer = ByteArray(1024)
            var len: Int
            while ((inStream.read(buffer).also { len = it }) != -1) {
                outStream.write(buffer, 0, len)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // The nested finally closes the input even when closing the output throws.
                try {
                    outStream?.close()
                } finally {
                    inStream?.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Counts started days, rounded up. A gap of 1 ms gives 1, exactly 172,800,000 ms gives 2, and
     * equal times give 0. Argument order does not matter, because of abs.
     */
    @JvmStatic
    fun daysBetween(startDate: Long, endDate: Long): Int {
        // 毫秒差除以每日毫秒数得天数，向上取整
        return ceil(abs(endDate - startDate) / 8.64E7f).toInt()
    }

    @JvmStatic
    fun formatDate(date: Long, format: String?): String {
        // A null format falls back to "yyyy-MM-dd".
        return SimpleDateFormat(
            format ?: "yyyy-MM-dd",
            Locale.getDefault()
        ).format(Date(date))
    }

    /**
     * 将今天的日期与给定的时分（HH:mm）拼接后解析为毫秒时间戳
     */
    @JvmStatic
    @Throws(Exception::class)
    fun parseTodayTime(date: String): Long {
        val calendar = Calendar.getInstance()
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val mTodayDate = simpleDateFormat.format(calendar.time)
        // The first 11 characters of the formatted now are "yyyy-MM-dd " with its trailing space.
        // So "08:30" becomes today's date plus " 08:30:00". Malformed input makes parse throw.
        return simpleDateFormat.parse(
            StringBuffer().append(mTodayDate.subSequence(0, 11)).append(date).append(":00").toString()
        )!!.time
    }

    @JvmStatic
    fun todayStartMillis() = startOfDay(System.currentTimeMillis())

    @JvmStatic
    fun startOfDay(createTime: Long): Long {
        // Zeroes the hour, minute, second and millisecond of the given instant, giving local
        // midnight of that day.
        return Calendar.getInstance().apply {
            timeInMillis = createTime
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    override fun provide(): Int {
        return 16
    }
}
