/*
 * Manages one Tesseract OCR engine and the scan history for a text-scanning screen. initTesseract
 * creates the engine on its first successful init and onCleared shuts it down, so tessApi is
 * usable only between the two. The companion decodes scan-code strings into integers written in a
 * 36-symbol alphabet. It also stores and lists saved pages per logged-in user in
 * table_scan_history_info and switches the flash of a legacy Camera or a CameraX camera.
 */
package welderex.hub

import android.database.Cursor
import android.hardware.Camera
import android.hardware.Camera.Parameters
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import com.googlecode.tesseract.android.TessBaseAPI
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class TextScanViewModel : BaseViewModel() {
    /**
     * Path of eng.traineddata inside the tessdata/ storage folder, resolved on first access.
     */
    @JvmField
    val tessDataFileLazy: Lazy<String> =
        lazy { java.io.File(com.welderex.framework.api.WelderexAppFileApi.getFileStoragePath("tessdata/"), "eng.traineddata").path }
    /**
     * Null until initTesseract succeeds, and null again after onCleared releases it.
     */
    @JvmField
    var tessApi: TessBaseAPI? = null
    @JvmField
    var tessEngineMode = 1

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(getTag(), "TextScanViewModel cache onCleared()")
        // stop, clear and end release the engine; nulling the field lets a later initTesseract
        // build a new one.
        if (tessApi != null) {
            tessApi!!.stop()
            tessApi!!.clear()
            tessApi!!.end()
            tessApi = null
        }
    }

    /**
     * 初始化Tess 引擎
     */
    fun initTesseract() : Boolean {
        // Once init succeeds, later calls return true without re-initializing.
        var rt = true
        WelderexLogApi.error(getTag(), "initTesserate: ${System.currentTimeMillis()}")
        // Reset to 1 on every call, whether or not an engine already exists.
        tessEngineMode = 1
        if (tessApi == null) {
            val api = TessBaseAPI()
            rt = false
            try {
                // init loads the eng data from the files directory; if it throws, the finally
                // block still ends the half-built engine and the exception reaches the caller.
                rt = api.init(
                    FileUtil.getFilesDirPath(BaseApplication.getInstance()),
                    "eng", 0
                )
            } finally {
                // A failed init (false, or thrown for missing data) keeps no engine, so the next call inits again.
                if (rt) tessApi = api else api.end()
            }
        }
        //预测中文时需要
        if ("eng" == "chi_sim") {
            tessApi?.setVariable("textord_use_cjk_fp_model", "1")
        }
        WelderexLogApi.error(getTag(), "initTesserate end: ${System.currentTimeMillis()}")
        // True when an engine was already held or was just created, false when init reported
        // failure.
        return rt
    }

    /**
     * Turns the torch of a CameraX camera off when it has a flash unit.
     */
    fun turnOffTorch(camera: androidx.camera.core.Camera?): Boolean {
        // True means the torch-off request was issued; enableTorch completes asynchronously, so
        // the torch may still be on when this returns.
        if (camera != null && camera.cameraInfo.hasFlashUnit()) {
            camera.cameraControl.enableTorch(false)
            return true
        }
        return false
    }

    companion object {
        /**
         * Computed once from the class's simple name and read through getTag.
         */
        @JvmField
        val tagLazy: Lazy<String> = lazy { TextScanViewModel::class.java.simpleName }

        /**
         * 36 distinct symbols, each worth the digit equal to its position, so "W" is 0, "1" is 1
         * and "B" is 35.
         */
        @JvmField
		val digitAlphabet = arrayOf(
            "W",
            "1",
            "Q",
            "L",
            "4",
            "5",
            "N",
            "7",
            "S",
            "Y",
            "V",
            "Z",
            "D",
            "C",
            "U",
            "I",
            "G",
            "R",
            "T",
            "O",
            "P",
            "3",
            "X",
            "6",
            "J",
            "K",
            "2",
            "H",
            "8",
            "F",
            "E",
            "A",
            "0",
            "M",
            "9",
            "B"
        )

        /**
         * Returns -1 for empty or non-matching input, 0 for the bare prefix, and otherwise the
         * value of what follows the prefix, read most significant symbol first. The prefix test is
         * case-sensitive, and the suffix must use digitAlphabet's upper-case symbols.
         */
        @JvmStatic
        fun decodeScanCode(result: String): Int {
            var result = result
            val scanCodePrefix = "https://b.scan-code.example/A".uppercase()
            var scanCode = -1
            if (!TextUtils.isEmpty(result)) {
                if (result.startsWith(scanCodePrefix, false)) {
                    if (result.equals(scanCodePrefix, true)) {
                        scanCode = 0
                    } else {
                        // replace drops every occurrence of the prefix, not only the leading one,
                        // before the rest is decoded.
                        result = result.replace(scanCodePrefix, "")
                        val chars = HashMap<String, Int>()
                        var i = 0
                        val digitAlphabetLength = digitAlphabet.size
                        while (i < digitAlphabetLength) {
                            val symbol = digitAlphabet[i]
                            chars[symbol] = i
                            i++
                        }
                        val length = result.length
                        scanCode = 0
                        for (charPosition in 0 until length) {
                            val char: String = result[charPosition].toString()
                            if (!chars.containsKey(char)) {
                                // Any symbol outside the alphabet, including a lower-case letter,
                                // makes the whole code -1.
                                return -1
                            }
                            val index = chars[char]!!
                            // Place value comes from position: for the suffix "1Q", "1" (digit 1)
                            // at exponent 1 gives 36 and "Q" (digit 2) gives 2, so the result is
                            // 38. Suffixes longer than six symbols reach place values beyond the
                            // Int range.
                            val exponent = result.length - charPosition - 1
                            val digitValue =
                                if (exponent == 0) index else index * Math.pow(
                                    digitAlphabetLength.toDouble(),
                                    exponent.toDouble()
                                ).toInt()
                            scanCode += digitValue
                        }
                    }
                }
            }
            return scanCode
        }

        /**
         * Lists the pages saved for the current user, newest modify_time first, skipping rows
         * whose state is 3. On a database error it logs and returns the pages read so far.
         */
        @JvmStatic
        fun getScanHistory(): ArrayList<Int> {
            val historyInfos = ArrayList<Int>()
            val accountId = WelderexAppAccountApi.getCurrentLoginUserUid()
            var cursor: Cursor? = null
            try {
                val db: SQLiteDatabase? = BaseApplication.getInstance().getDatabase3(false)
                var querySql: String? =
                    null
                // Without a database no query runs and the cursor stays null.
                if (db != null) {
                    querySql =
                        "select * from table_scan_history_info where uid=? and state!=? order by modify_time desc;"
                    cursor = db.rawQuery(querySql, arrayOf<String?>(accountId, "3"))
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast()) {
                        val page: Int = cursor.getInt(cursor.getColumnIndex("page"))
                        historyInfos.add(page)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(ScanHistoryDao.getTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return historyInfos
        }

        /**
         * 保存结果缓存数据
         */
        @JvmStatic
        fun saveHistoryPage(page: Int) {
            val accountId = WelderexAppAccountApi.getCurrentLoginUserUid()
            // The write holds the ScanHistoryDao.Companion lock, so it cannot interleave with
            // other code synchronized on that object; the reads in getScanHistory do not take this
            // lock.
            synchronized(ScanHistoryDao.Companion) {
                try {
                    val db = BaseApplication.getInstance().getDatabase3(true)
                    if (db != null) {
                        // replace into overwrites an existing row that collides on a unique key;
                        // each write stores the page as text, the current timestamp and state 2.
                        val sql =
                            "replace into table_scan_history_info(uid,page,modify_time,state) values (?,?,?,?);"
                        db.execSQL(
                            sql, arrayOf<Any>(
                                accountId,
                                page.toString(),
                                WelderexAppEnvApi.getTs(),
                                2
                            )
                        )
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(ScanHistoryDao.getTag(), e)
                }
            }
        }

        /**
         * 开启闪光灯
         */
        @JvmStatic
        fun turnOnTorch(mCamera: Camera?): Boolean {
            // Returns true only when it switched the mode to torch; a null camera, null
            // parameters, no flash modes, torch already on or no torch support all return false.
            if (mCamera != null) {
                val parameters = mCamera.getParameters() ?: return false
                val flashModes = parameters.getSupportedFlashModes()
                // Check if camera flash exists
                if (flashModes == null) {
                    return false
                }
                val flashMode = parameters.getFlashMode()
                if (Parameters.FLASH_MODE_TORCH != flashMode) {
                    // Turn on the flash
                    if (flashModes.contains(Parameters.FLASH_MODE_TORCH)) {
                        parameters.setFlashMode(Parameters.FLASH_MODE_TORCH)
                        mCamera.setParameters(parameters)
                        return true
                    }
                }
            }
            return false
        }

        /**
         * 关闭了一个摄像头的闪存灯。
         */
        @JvmStatic
        fun turnOffFlash(mCamera: Camera?): Boolean {
            // Mirrors turnOnTorch: true only when the mode actually changed to off.
            if (mCamera == null) return false

            val parameters = mCamera.getParameters() ?: return false
            val flashModes = parameters.getSupportedFlashModes()
            val flashMode = parameters.getFlashMode()
            // Check if camera flash exists
            if (flashModes == null) {
                return false
            }
            if (Parameters.FLASH_MODE_OFF != flashMode) {
                // Turn off the flash
                if (flashModes.contains(Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Parameters.FLASH_MODE_OFF)
                    mCamera.setParameters(parameters)
                    return true
                }
            }
            return false
        }

        fun getTag(): String {
            return tagLazy.value
        }
    }
}
