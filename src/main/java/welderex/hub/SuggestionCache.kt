/*
 * Decides whether a word id may be offered as a suggestion, and caches word and suggestion data in
 * a local SQLite database. matchesBinFilter reads a packaged bitmap asset for a dtype and tests
 * the bit for one uwid; isSuggestible and isNotSuggestionWord choose which assets and base ids to
 * test, by app type. saveWordData stores word rows encrypted per uwid, and queryWordData decrypts
 * them; suggestion blobs always use dtype 17204. Writes to each table are serialized on its own
 * holder object (TagHolder2 or SuggestionTagHolder); reads take no lock.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictData
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

object SuggestionCache {

    /**
     * True when the uwid's bit is not set in bin/17204.bin with base id 587726849, and also when
     * the asset or the lookup fails.
     */
    fun isNotSuggestionWord(uwid: String): Boolean {
        return !matchesBinFilter(587726849, uwid, "17204")
    }

    /**
     * Returns true only when the asset exists, uwid parses as a number and its bit is set; a null
     * uwid returns false at once. defaultLastUwid is the id stored at bit 0. When it is null,
     * 99999999 is used for a dtype ending in _ex and 587726849 otherwise. Every false result past
     * the null check is logged as an error.
     */
    fun matchesBinFilter(defaultLastUwid: Int?, uwid: String?, dtype: String): Boolean {
        if (uwid == null) return false

        val binFileName = "bin/$dtype.bin"
        val binData = FontManager.getInstance ().loadAssetBytes(binFileName)
        val justSentence = binFileName.endsWith("_ex.bin")

        if (binData != null) {
            try {
                val uwidInt = uwid.toLong()
                val lastUwidInt = defaultLastUwid ?: if (justSentence) 99999999 else 587726849
                // one bit per uwid, counted from the base id, highest bit first
                val byteIndex = ((uwidInt - lastUwidInt) / 8).toInt()
                // For example, uwid 587726859 with base 587726849 gives offset 10, so byte 1 and
                // bit 2, and the test reads the third-highest bit of binData[1].
                val bitIndex = ((uwidInt - lastUwidInt) % 8).toInt()

                // Shift, mask and shift evaluate left to right, moving the chosen bit to the top
                // and then down to bit 0. A byte index past either end of the array throws; the
                // exception is caught and logged, and the method returns false.
                if (((binData[byteIndex].toInt() shl bitIndex) and 0x80 shr 7) == 1) {
                    return true
                }
            } catch (e: Exception) {
                WelderexLogApi.info("checkUwidWithDtype uwid:$uwid ,dtype$dtype", e.message)
            }
        }

        WelderexLogApi.error("[sugg]", "checkUwidWithDtype() uwid=$uwid isSentence=$justSentence binFileName=$binFileName match=false")

        return false
    }

    /**
     * Chooses the filter by WelderexAppEnvApi.atypeId. App types other than 8205, 8027 and 10034
     * fall through to an exclusion list.
     */
    fun isSuggestible(uwid: String, dtype: String): Boolean {
        val atype = WelderexAppEnvApi.atypeId
        if (atype == 8205) {
            if (DictDataHelper.isLegacyVersion(uwid)) {
                return true
            }

            // For 8205, an id passes if it is a legacy-version id or has a set bit in bin/8205.bin
            // (base 99999999). Otherwise bin/8219.bin and bin/8220.bin are checked with the
            // default base.
            return if (matchesBinFilter(99999999, uwid, "8205")) {
                true
            } else {
                val hadA2 = matchesBinFilter(null, uwid, "8219")
                val hadA3 = matchesBinFilter(null, uwid, "8220")

                // A hit in 8220 always passes. A hit only in 8219 passes just when 4404224 is
                // authorized and 2100481 is not. With no hit in either, the requested dtype's
                // asset decides, with base 99999999.
                if (hadA2 || hadA3) {
                    (WelderexAppAuthApi.isAuthorize("4404224") && !WelderexAppAuthApi.isAuthorize("2100481")) || !hadA2 || hadA3
                } else {
                    matchesBinFilter(99999999, uwid, dtype)
                }
            }
        } else if (WelderexAppEnvApi.atypeId == 8027) {
            return matchesBinFilter(null, uwid, dtype)
        } else if (WelderexAppEnvApi.atypeId == 10034) {
            if (dtype == "10034") {
                // Here a non-numeric uwid throws instead of returning false. The range holds 955
                // ids, 673447937 through 673448891, and other dtypes always pass.
                val id = uwid.toLong()
                return id >= 673447937 && id < 673447937 + 955
            } else {
                return true
            }
        }

        // Any other app type passes unless the uwid appears in the 17001_alone index list; a null
        // or empty list lets every uwid pass.
        val filterTag = "17001_alone"
        val filterList = DictDataHelper.readIndexList(filterTag, "17204", 8)
        return (filterList.isNullOrEmpty() || !filterList.contains(uwid))
    }

    /**
     * Returns null when no row matches, when decryption yields nothing, or when any step throws; a
     * null dtype queries 17204. Only the first matching row is read, and the cursor is closed in
     * every case.
     */
    fun queryWordData(uwid: String, dtype: String?): DictData? {
        val actualDtype = dtype ?: "17204"
        var cursor: Cursor? = null
        var result: DictData? = null

        try {
            val db: SQLiteDatabase? = BaseApplication.getInstance ().let { BaseApplication.getDatabase3(false) }
            cursor = db?.rawQuery(
                "select uwid,key,dtype,data,gzip,cachetime,dataver,md5 from table_word where uwid=? and dtype = ?;",
                arrayOf(uwid, actualDtype)
            )

            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                val dataBlob = cursor.getBlob(cursor.getColumnIndex("data"))
                val md5 = cursor.getString(cursor.getColumnIndex("md5"))
                val key = cursor.getString(cursor.getColumnIndex("key"))
                val dtypeVal = cursor.getInt(cursor.getColumnIndex("dtype"))
                val gzip = cursor.getInt(cursor.getColumnIndex("gzip"))

                // The uwid is the decryption key input, matching what saveWordData passes to
                // encryptWordData.
                val decoded = WelderexAppDBApi.decryptWordData(dataBlob, uwid)
                if (decoded != null && decoded.isNotEmpty()) {
                    val dataStr = String(decoded, Charsets.UTF_8)
                    val dataVer = cursor.getString(cursor.getColumnIndex("dataver"))

                    result = DictData().apply {
                        wordData = dataStr
                        this.uwid = uwid
                        this.key = key
                        this.dataVer = dataVer
                        this.md5 = md5
                        dtypeId = dtypeVal.toString()
                        // The row is marked overdue when servertime exceeds cachetime by more than
                        // 86,400,000 (24 * 1000 * 60 * 60). saveWordData writes servertime into
                        // cachetime, so both values come from the same clock.
                        if (cursor.getLong(cursor.getColumnIndex("cachetime")) + 24 * 1000 * 60 * 60 < WelderexAppEnvApi.servertime) {
                            cacheDataOverdue = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TagHolder2.tagName, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }

        return result
    }

    /**
     * An empty key skips the query and returns null, as do a missing row and any exception. The
     * lookup always uses dtype 17204.
     */
    fun querySuggestionData(key: String): ByteArray? {
        var cursor: Cursor? = null
        var resultData: ByteArray? = null

        if (key.isNotEmpty()) {
            try {
                val db: SQLiteDatabase? = BaseApplication.getInstance().let { BaseApplication.getDatabase3(false) }
                cursor = db?.rawQuery(
                    "select data from table_suggestion_info where dtype=? and key=?;",
                    arrayOf("17204", key)
                )

                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    resultData = cursor.getBlob(cursor.getColumnIndex("data"))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(SuggestionTagHolder.tagName, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }

        return resultData
    }

    fun saveWordData(data: DictData) {
        // Locks on TagHolder2 so concurrent saves do not interleave. An empty wordData or uwid
        // makes the call a no-op.
        synchronized(TagHolder2) {
            val wordData = data.wordData
            if (wordData.isNullOrEmpty()) return

            val uwid = data.uwid
            if (uwid.isNullOrEmpty()) return

            try {
                val db: SQLiteDatabase? = BaseApplication.getInstance().let { BaseApplication.getDatabase3(true) }
                val wordByte = wordData.toByteArray(Charsets.UTF_8)
                // Encrypted with the uwid as key input, so queryWordData must be given the same
                // uwid to read it back.
                val encrypted = WelderexAppDBApi.encryptWordData(wordByte, uwid)

                if (encrypted != null && encrypted.isNotEmpty() && db != null) {
                    // REPLACE overwrites any row that conflicts on a unique key. gzip is always
                    // written as 1, and cachetime as the current servertime.
                    val sql = "replace into table_word(dtype,uwid,key,data,gzip,dataver,cachetime,md5) VALUES(?,?,?,?,?,?,?,?);"
                    val args = arrayOf(
                        data.dtypeId,
                        data.uwid,
                        data.key,
                        encrypted,
                        1,
                        data.dataVer,
                        WelderexAppEnvApi.servertime,
                        data.md5
                    )
                    db.execSQL(sql, args)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TagHolder2.tagName, e)
            }
        }
    }

    fun saveSuggestionData(key: String, data: ByteArray) {
        // Empty data is ignored. Otherwise the blob is stored under dtype 17204 with a null
        // dataver and a cachetime taken from WelderexAppEnvApi.ts rather than servertime; a null
        // database skips the write without any log.
        synchronized(SuggestionTagHolder) {
            if (data.isNotEmpty()) {
                try {
                    val db: SQLiteDatabase? = BaseApplication.getInstance().let { BaseApplication.getDatabase3(true) }
                    val sql = "replace into table_suggestion_info(dtype,key,data,dataver,cachetime) VALUES(?,?,?,?,?);"
                    val args = arrayOf<Any?>("17204", key, data, null, WelderexAppEnvApi.ts)
                    db?.execSQL(sql, args)
                } catch (e: Exception) {
                    WelderexLogApi.exception(SuggestionTagHolder.tagName, e)
                }
            }
        }
    }
}
