/*
 * Turns server responses into local state and fills HTML page templates with page parameters. The
 * update-side methods copy limit lists, offline package lists, price-page resources and app update
 * info into ObservableState keys, preferences, the database and ResourceCache, and decide whether
 * to show update or maintenance dialogs; handlerUpdateData stores the maintenance JSON that
 * showMaintainDialog later reads back. The template methods build a JSONObject from their
 * arguments and stored settings and put its text in place of the quoted '##BASEOPTENVPARAM##'
 * token, so the page script receives it as an object literal. Everything lives in the companion
 * object and is called without an instance, and UpdateHelper only forwards to two of those
 * methods.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils
import android.util.Base64

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FreeLimitsList
import cn.telleto.android.digitize.pojo.LimitListInfo
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.pojo.PricePageBean
import cn.telleto.android.digitize.pojo.ServerMaintainInfo
import cn.telleto.android.digitize.pojo.UpdateBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.network.NetworkRequests

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi

import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import cn.telleto.android.digitize.pojo.ServerAppInfo

/**
 * get WebView Inject
 * words屏的html模版拼接数据的参数
 */
class HtmlInjector {

    companion object {

        val tag: String by lazy { HtmlInjector::class.java.simpleName }

        /**
         * A null or empty value leaves servertime unchanged; any other text is parsed with toLong,
         * so a non-numeric value throws NumberFormatException to the caller. showMaintainDialog
         * divides the stored value by 1000 before comparing it with maintenance times.
         */
        fun setServerTime(servertime: String?) {
            if (!servertime.isNullOrEmpty()) {
                WelderexAppEnvApi.servertime = servertime.toLong()
            }
        }

        /**
         * Sets the free-use count for rightId to the server's daily_limits when limited is 1 and
         * to a fixed 2000 otherwise; for example limited 0 with daily_limits 3 still stores 2000.
         * Non-empty tips are stored under the pv key, and empty tips leave the earlier value in
         * place.
         */
        fun updateFreeLimit(rightId: Int, pv: String, info: FreeLimitsList) {
            if (info.limited == 1) {
                FeatureFlags.setFreeLimit(rightId, info.daily_limits)
            } else {
                FeatureFlags.setFreeLimit(rightId, 2000)
            }
            if (!info.tips.isNullOrEmpty()) {
                ObservableState.putValue(pv, info.tips!!)
            }
        }

        /**
         * A null list changes nothing. Each non-null entry is passed to updateFreeLimit with its
         * own right id and ObservableState key, so entries the server leaves out keep their
         * earlier limits and tips; vip_chart is handled differently, storing just its image under
         * key 123.
         */
        fun updateLimitList(info: LimitListInfo?) {
            if (info == null) return
            info.vip_chart?.let { it.img?.let { ObservableState.putValue("123", it) } }
            info.dict?.let { updateFreeLimit(103, "014_01", it) }
            info.audio?.let { updateFreeLimit(104, "014_02", it) }
            info.bishun?.let { updateFreeLimit(105, "014_03", it) }
            info.worddaily_cn?.let { updateFreeLimit(106, "014_04", it) }
            info.worddaily_en?.let { updateFreeLimit(107, "014_05", it) }
            info.course?.let { updateFreeLimit(101, "012", it) }
            info.reading?.let { updateFreeLimit(102, "013", it) }
            info.bianxi?.let { updateFreeLimit(108, "015_01", it) }
            info.view?.let { updateFreeLimit(140, "015_25", it) }
            info.jinfan?.let { updateFreeLimit(109, "015_02", it) }
            info.geshici?.let { updateFreeLimit(110, "015_03", it) }
            info.jielong?.let { updateFreeLimit(11, "015_04", it) }
            info.zuci?.let { updateFreeLimit(112, "015_05", it) }
            info.bushou?.let { updateFreeLimit(113, "015_06", it) }
            info.shipinweike?.let { updateFreeLimit(120, "015_08", it) }
            info.didaobiaoda?.let { updateFreeLimit(117, "015_09", it) }
            info.yufajujiao?.let { updateFreeLimit(116, "015_10", it) }
            info.ciyubianxi?.let { updateFreeLimit(114, "015_07", it) }
            info.ciyudapei?.let { updateFreeLimit(118, "015_12", it) }
            info.wenhuabaike?.let { updateFreeLimit(121, "015_13", it) }
            info.duanyudaquan?.let { updateFreeLimit(122, "015_14", it) }
            info.meiriyiyi?.let { updateFreeLimit(133, "015_28", it) }
            info.cihuikuochong?.let { updateFreeLimit(134, "015_29", it) }
            info.yongfashuoming?.let { updateFreeLimit(124, "015_16", it) }
            info.translate?.let { updateFreeLimit(142, "015_26", it) }
            info.picture_translate?.let { updateFreeLimit(143, "015_35", it) }
            info.audio_translate?.let { updateFreeLimit(144, "015_34", it) }
            info.jycc?.let { updateFreeLimit(185, "015_36", it) }
            info.yffx?.let { updateFreeLimit(5215, "015_37", it) }
            info.yfdq?.let { updateFreeLimit(186, "015_38", it) }
            info.htch?.let { updateFreeLimit(336, "015_39", it) }
            info.cgcz?.let { updateFreeLimit(184, "015_40", it) }
        }

        /**
         * updatePackgageInfo
         * @param dataArr
         */
        fun updateOfflinePackageInfo(dataArr: List<OffLinePackageInfo>?) {
            // Works in two passes: first it writes the server list into
            // table_offline_package_info, then it checks the downloaded files for a newer server
            // version. A null list does nothing, and an empty list skips the database pass and
            // finds nothing in the second.
            if (dataArr == null) return
            // Holding the OfflinePackageDao monitor keeps concurrent calls from interleaving their
            // writes, and the whole list is written inside one transaction.
            synchronized(OfflinePackageDao) {
                if (!dataArr.isEmpty()) {
                    val db = BaseApplication.application.getDatabase(true)
                    var cursor: Cursor? = null
                    try {
                        db?.beginTransaction()
                        for (info in dataArr) {
                            // Entries lacking an id or a packagename are skipped in both passes,
                            // since those two columns together identify a row.
                            if (info.id.isNullOrEmpty() || info.packagename.isNullOrEmpty()) continue
                            // With a null database no query runs and cursor stays null, and every
                            // write below also goes through db?, so nothing is written.
                            cursor = if (db != null) {
                                db.rawQuery("select * from table_offline_package_info where id=? and packagename=?;",
                                    arrayOf(info.id!!, info.packagename!!))
                            } else {
                                null
                            }
                            // A new id and packagename pair gets a row whose localver starts at
                            // 1.0.0; an existing row has only its ver changed, so the localver it
                            // already holds is kept.
                            if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                db?.execSQL("insert into table_offline_package_info (id,packagename,word,summary,ver,localver,size) values (?,?,?,?,?,?,?);",
                                    arrayOf(info.id, info.packagename, info.word, info.summary, info.v,
                                            "1.0.0", info.size))
                            } else {
                                db?.execSQL("update table_offline_package_info set ver=? where id=? and packagename=?;",
                                    arrayOf(info.v, info.id, info.packagename))
                            }
                            // The cursor is closed per entry because the variable is reused for
                            // the next query; the finally block closes the last one again if the
                            // loop threw.
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                        db?.setTransactionSuccessful()
                    } catch (e: Exception) {
                        // Any failure is logged and swallowed, so setTransactionSuccessful is
                        // skipped for the whole batch, while the finally block still hands the
                        // database to commitTransaction.
                        WelderexLogApi.exception(OfflinePackageDao.tag, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                        WelderexAppDBApi.commitTransaction(db)
                    }
                }
            }
            for (info in dataArr) {
                if (info.packagename.isNullOrEmpty()) continue
                if (info.id.isNullOrEmpty()) continue
                var cpre: String
                // Package names containing .adgz are looked for under the data directory and all
                // others under cache; a package whose file is absent there is not considered for
                // the update notice.
                val packDownloadSuc: Boolean =
                    if (info.packagename!!.contains(".adgz")) {
                        cpre = FileUtils.getDirPath(BaseApplication.application, "data/")
                        FileUtils.exists(File(cpre, info.packagename!!).absolutePath)
                    } else {
                        cpre = FileUtils.getDirPath(BaseApplication.application, "cache/")
                        FileUtils.exists(File(cpre, info.packagename!!).absolutePath)
                    }
                if (!packDownloadSuc) {
                    continue
                }
                // A version missing on either side skips the package, as does a server version
                // that is not newer than the local one; for example server 1.0.0 against local
                // 1.0.0 compares to 0 and is skipped.
                val localPackageVer = OfflinePackageStore.getLocalVersion(info.id!!, info.packagename!!)
                if (TextUtils.isEmpty(info.v) || TextUtils.isEmpty(localPackageVer) || info.v == null || localPackageVer == null) {
                    continue
                }
                if (VersionUtils.compare(info.v!!, localPackageVer) <= 0) {
                    continue
                }
                // The delegate key includes the package id, so each package remembers the last
                // server version it was flagged for; an empty value means it has not been flagged
                // yet.
                var lastCheckVersion: String by BooleanPref("offline_pkg_version_" + info.id, String())
                if (lastCheckVersion.isNotEmpty() && VersionUtils.compare(info.v!!, lastCheckVersion) <= 0) {
                    // This skips only this package. Once the recorded version for a package
                    // already covers the server version, the packages after it are still checked.
                    continue
                }
                // Raises the 086_1 flag, records this server version for the package and stops, so
                // at most one package is flagged per call. For example local 1.0.0, server 1.2.0
                // and nothing recorded sets the flag and records 1.2.0; a later call with the same
                // 1.2.0 skips the package.
                ObservableState.putValue("086_1", true)
                lastCheckVersion = info.v!!
                break
            }
        }

        /**
         * 更新设置广告数据等
         * @param httpResult
         */
        @Throws(Exception::class)
        fun updatePricePageResources(httpResult: PricePageBean) {
            // Treats two maps keyed by dtype the same way, except that notice entries are written
            // as ad_detail.html and page entries as index.html. Entries without html are skipped
            // entirely, and their earlier cached files stay as they were.
            val gson = WrapperJson.gson
            if (httpResult.notice_page_feedback != null && !httpResult.notice_page_feedback!!.isEmpty()) {
                for (dtype in httpResult.notice_page_feedback!!.keys) {
                    val info = httpResult.notice_page_feedback!![dtype]
                    if (info != null && !info.html.isNullOrEmpty()) {
                        // For notice entries md5 is asserted non-null, so an entry with html but
                        // no md5 throws out of the method and the entries after it are not saved.
                        ResourceCache.saveConfig(dtype, info.md5!!,
                            gson.toJson(httpResult.notice_page_feedback!![dtype]))
                        ResourceCache.saveFile(dtype, "ad_detail.html", info.html!!.toByteArray())
                        // url_prefix and rules are written only when non-empty, in both loops; an
                        // empty value leaves any file saved by an earlier call in place.
                        if (!info.url_prefix.isNullOrEmpty()) {
                            ResourceCache.saveFile(dtype, "url_prefix", info.url_prefix!!.toByteArray())
                        }
                        if (!info.rules.isNullOrEmpty()) {
                            ResourceCache.saveFile(dtype, "rules", info.rules!!.toByteArray())
                        }
                    }
                }
            }

            if (httpResult.page_feedback != null && !httpResult.page_feedback!!.isEmpty()) {
                for (dtype in httpResult.page_feedback!!.keys) {
                    val resourceInfo = httpResult.page_feedback!![dtype]
                    if (resourceInfo != null && !resourceInfo.html.isNullOrEmpty()) {
                        ResourceCache.saveConfig(dtype, resourceInfo.md5, gson.toJson(resourceInfo))
                        ResourceCache.saveFile(dtype, "index.html", resourceInfo.html!!.toByteArray())
                        if (!resourceInfo.url_prefix.isNullOrEmpty()) {
                            ResourceCache.saveFile(dtype, "url_prefix", resourceInfo.url_prefix!!.toByteArray())
                        }
                        if (!resourceInfo.rules.isNullOrEmpty()) {
                            ResourceCache.saveFile(dtype, "rules", resourceInfo.rules!!.toByteArray())
                        }
                    }
                }
            }
        }

        @Throws(Exception::class)
        fun handlerUpdateData(activity: BaseActivity?, bean: UpdateBean?) {
            // bean must be non-null; a null app returns before anything is stored, including the
            // maintenance JSON at the end.
            val d = bean!!.app ?: return
            val localVer = VersionUtils.getVersionName()
            val version = d.version

            // Local helper, called once right away; it stores two values and resets
            // need_restart_main_page to the text false for user 0.
            fun updateForceLearningCfg() {
                ObservableState.putValue("092", d.jycs)
                ObservableState.putValue("158", d.maxAuthts ?: 0L)
                JobNetworkHelper.putUserString("0",
                    "oxford_learnerdict_17204",
                    "need_restart_main_page",
                    java.lang.Boolean.FALSE.toString())
            }
            updateForceLearningCfg()
            ObservableState.putValue("109", d.jyctz)
            ObservableState.putValue("110", d.bsdhtz)
            ObservableState.putValue("111", d.ccjgyzc)
            ObservableState.putValue("112", d.xxtg)
            ObservableState.putValue("152_0", d.aimall)
            ObservableState.putValue("152_1", d.authgoods_id.toString())
            ObservableState.putValue("152_2", d.noauthgoods_id.toString())
            ObservableState.putValue("152_3", d.aimallbanner.toString())
            // The cover image is downloaded to image/tikuzhan_ad.png only when a URL is given,
            // while key 152_4 is set either way, to an empty string when there is no URL.
            if (!d.tikuzhancover.isNullOrEmpty()) {
                NetworkRequests.downloadBytes(d.tikuzhancover!!,
                    FileUtils.getDirPath(activity, "image/") + "tikuzhan_ad.png")
            }
            ObservableState.putValue("152_4", d.tikuzhancover ?: "")
            ObservableState.putValue("152_5", d.ystikuzhanUrl ?: "")
            ObservableState.putValue("152_6", d.tftikuzhanUrl ?: "")
            // xxtg_details is turned into JSON and cached under 00421 only when present; otherwise
            // the earlier cached text is kept.
            d.xxtg_details?.let {
                val detailStr = WrapperJson.gson.toJson(it)
                DataCache.save(0, detailStr, "00421")
            }
            WelderexLogApi.debug(tag,
                "handlerUpdateData homepage_update_ttl = ${d.homepage_update_ttl}")
            // The refresh interval is stored with a floor of 30 * 60 = 1800: a null or 600 becomes
            // 1800, while 3600 is kept.
            ObservableState.putValue("099",
                (d.homepage_update_ttl ?: 0L).let { if (it < 30 * 60L) 30 * 60L else it })
            if (!d.questionnaire.isNullOrEmpty()) {
                JobNetworkHelper.putString("oxford_learnerdict_17204",
                    "auth_dialog_close_times",
                    d.questionnaire.toString())
            }
            // The five market_score values are stored only when the object is present, so a
            // missing object keeps the previous ones.
            d.market_score?.let {
                ObservableState.putValue("019", it.nd_play_sound)
                ObservableState.putValue("020", it.nd_play_bihua)
                ObservableState.putValue("021", it.voice_evaluation)
                ObservableState.putValue("022", it.game_clearance)
                ObservableState.putValue("023", it.after_buy)
            }

            // A dict_ver newer than the one stored under 076, which defaults to 1, clears the
            // cached word and sentence tables. The new dict_ver is stored whether or not it was
            // newer.
            if (!bean.app?.dict_ver.isNullOrEmpty()) {
                var dictDataVer: String by ObservableState("076", "1")
                // Versions are compared part by part as version numbers.
                if (VersionUtils.compare(bean.app?.dict_ver!!, dictDataVer) > 0) {
                    // Each delete runs under its own WordDao lock and try, so a failure clearing
                    // table_word is logged and table_sentence is still cleared.
                    synchronized(WordDao) {
                        try {
                            val db = BaseApplication.application.getDatabase(true)
                            db?.execSQL("DELETE FROM table_word")
                        } catch (e: Exception) {
                            WelderexLogApi.exception(WordDao.tag, e)
                        }
                    }
                    synchronized(WordDao) {
                        try {
                            val db = BaseApplication.application.getDatabase(true)
                            db?.execSQL("DELETE FROM table_sentence")
                        } catch (e: Exception) {
                            WelderexLogApi.exception(WordDao.tag, e)
                        }
                    }
                }
                dictDataVer = bean.app?.dict_ver!!
            }

            if (!(bean.app?.fulu_url.isNullOrEmpty())) {
                ObservableState.putValue("077", bean.app?.fulu_url!!)
            }
            if (!(bean.app?.fulu_url_prefix.isNullOrEmpty())) {
                ObservableState.putValue("078", bean.app?.fulu_url_prefix!!)
            }
            // The check reads bean.app but serialises d; d is bean.app, so both name the same
            // object.
            if (bean.app?.share_info != null) {
                JobNetworkHelper.putString("oxford_learnerdict_17204",
                    "dictation_share_info",
                    WrapperJson.gson.toJson(d.share_info).toString())
            }
            if (!TextUtils.isEmpty(d.sugg_modified_at)) {
                JobNetworkHelper.putUserString("0",
                    "oxford_learnerdict_17204",
                    "suggestion_data_version",
                    (d.sugg_modified_at).toString())
            }
            if (!(d.market_popup.isNullOrEmpty())) {
                JobNetworkHelper.putUserString("0",
                    "oxford_learnerdict_17204",
                    "market_popup",
                    WrapperJson.gson.toJson(d.market_popup).toString())
            }
            // res_packages is passed on as received, null included.
            ResourceCache.updateResPackages(d.res_packages)
            // Both versions are compared as version numbers. An update is offered only when a
            // download URL is also present.
            if (!version.isNullOrEmpty() && VersionUtils.compare(version, localVer) > 0 && !bean.app?.durl.isNullOrEmpty()) {
                // Key 018 holds the time of the last update dialog as given by
                // System.currentTimeMillis, and limits the non-forced dialogs below to one per 24
                // * 60 * 60 * 1000 = 86,400,000 ms.
                var lastUpdateTime: Long by ObservableState("018", 0L)
                val nowTime = System.currentTimeMillis()

                // Builds a numbered list from d.ac with one item per line: entries a and b give
                // 1：a<br>2：b<br>. A null or empty list gives an empty text.
                val stringBuilder = StringBuilder()
                if (d.ac != null && !d.ac!!.isEmpty()) {
                    for (i in 0 until d.ac!!.size) {
                        stringBuilder.append((i + 1)).append("：").append(d.ac!![i]).append("<br>")
                    }
                }
                // 全角字符转半角
                val ac = stringBuilder.toString()
                // Each character with a code from 65281 through 65374 is moved down by 65248, for
                // example 65281 to 33, so the full-width colon appended above becomes an ASCII
                // colon; code 12288 becomes a plain space.
                val c: CharArray = ac.toCharArray()
                for (i in c.indices) {
                    if (c[i].code == 12288) { // 空白
                        c[i] = ' '
                    } else if (c[i].code in 65281..65374) {
                        c[i] = (c[i].code - 65248).toChar()
                    }
                }
                val acString = String(c)
                // When a newer sv and its svmd5 are given, only an already downloaded
                // download/17204.apk can lead to a dialog here; if that file is missing or its
                // digest differs, this call shows no update dialog, because the else branch with
                // the forced-update logic is not taken.
                if (!d.sv.isNullOrEmpty() && !d.svmd5.isNullOrEmpty() && VersionUtils.compare(d.sv ?: "0", localVer) > 0) {
                    val file = FileUtils.getDirPath(BaseApplication.application, "download/") + "17204.apk"
                    if (File(file).exists()) {
                        val f = File(file)
                        // The MD5 is computed over the whole file in 1024-byte reads; any error is
                        // logged and yields null, which counts as a mismatch.
                        val md5: String? = if (f.isFile) {
                            try {
                                val digest = MessageDigest.getInstance("MD5")
                                val inputStream = FileInputStream(f)
                                val buffer = ByteArray(1024)
                                var len = inputStream.read(buffer)
                                while (len > 0) {
                                    digest.update(buffer, 0, len)
                                    len = inputStream.read(buffer)
                                }
                                inputStream.close()
                                // BigInteger drops leading zero bytes, so %032x pads the hex back
                                // to 32 digits; a digest whose first byte is 0x0a still starts
                                // with 0a.
                                String.format("%032x", BigInteger(1, digest.digest()))
                            } catch (e: Exception) {
                                WelderexLogApi.exception(StringUtils.tag, e)
                                null
                            }
                        } else {
                            null
                        }
                        // The digest is compared ignoring case. On a match the dialog is shown
                        // only when more than 24 hours have passed since key 018, and the method
                        // returns in either case, so update_maintain_json is not written on this
                        // path.
                        if (!md5.isNullOrEmpty() && md5.equals(d.svmd5, true)) {
                            if (lastUpdateTime + 24 * 60 * 60 * 1000 < nowTime) {
                                lastUpdateTime = nowTime
                                activity?.let { bsa ->
                                    bsa.launch {
                                        DictionaryPurchases.showConfirmDialog(bsa,
                                            false,
                                            d.update_title,
                                            acString,
                                            d.positiveText,
                                            d.negativeText)
                                    }
                                }
                            }
                            return
                        }
                        // A file that does not match svmd5, or is not a regular file, is deleted.
                        FileUtils.delete(file)
                    }
                } else {
                    // force becomes true only when vlimit is newer than the installed version:
                    // vlimit 2.0.0 against 1.5.0 forces, against 2.0.0 it does not. A forced
                    // update stores its texts under the force_update preferences and shows the
                    // dialog regardless of the 24-hour limit.
                    var force = false

                    val vo = d.vlimit
                    if (!TextUtils.isEmpty(vo)) {
                        if (VersionUtils.compare(vo!!, localVer) > 0) {
                            force = true
                        }
                    }
                    if (force) {
                        BooleanPref.put("version_force_update", vo)
                        BooleanPref.put("content_force_update", acString)
                        BooleanPref.put("title_force_update", d.update_title)
                        BooleanPref.put("negative_force_update", d.negativeText)
                        BooleanPref.put("positive_force_update", d.positiveText)
                    }
                    if (lastUpdateTime + 24 * 60 * 60 * 1000 < System.currentTimeMillis() || force) {
                        lastUpdateTime = nowTime
                        activity?.let { bsa ->
                            bsa.launch {
                                // Empty server texts fall back to bundled strings, and the
                                // negative button defaults to exit_app for a forced update and to
                                // next_again otherwise.
                                DictionaryPurchases.showConfirmDialog(bsa,
                                    force,
                                    d.update_title.takeUnless { it.isNullOrEmpty() }
                                        ?: BaseApplication.application.getString(R.string.update_dialog_title),
                                    acString,
                                    d.positiveText.takeUnless { s -> s.isNullOrEmpty() }
                                        ?: BaseApplication.application.getString(R.string.upgrade_sure),
                                    d.negativeText.takeUnless { s -> s.isNullOrEmpty() }
                                        ?: BaseApplication.application.getString(if (force) { R.string.exit_app } else { R.string.next_again }))
                            }
                        }
                    }
                }
            } else {
                // With no update offered the stored force fields are reset: the version and
                // content become empty and the title and both button texts take their bundled
                // defaults.
                val dialog = BaseApplication.application.getString(R.string.check_update_success_has_no_version)
                WelderexLogApi.error(tag, dialog)
                BooleanPref.put("version_force_update", String())
                BooleanPref.put("content_force_update", String())
                BooleanPref.put("title_force_update", BaseApplication.application.getString(R.string.update_dialog_title))
                BooleanPref.put("negative_force_update", BaseApplication.application.getString(R.string.exit_app))
                BooleanPref.put("positive_force_update", BaseApplication.application.getString(R.string.upgrade_sure))
            }
            // Stores the maintenance info as JSON for showMaintainDialog, or an empty string when
            // absent, which makes that method return without a dialog.
            if (bean.app?.maintain != null) {
                JobNetworkHelper.putString("oxford_learnerdict_17204",
                    "update_maintain_json",
                    WrapperJson.gson.toJson(bean.app?.maintain).toString())
            } else {
                JobNetworkHelper.putString("oxford_learnerdict_17204",
                    "update_maintain_json",
                    "")
            }
        }

        fun showMaintainDialog(activity: BaseActivity?) {
            // 104_ holds the last one-time warning shown and update_maintain_shown_ts the day a
            // tip was last shown; maintainJson is what handlerUpdateData wrote.
            var warningShown: String by ObservableState("104_", "")
            var lastShowTs: Long by ObservableState("update_maintain_shown_ts", 0L)
            val maintainJson: String by PreferenceDelegate4("update_maintain_json", "")
            if (maintainJson.isEmpty()) return
            val info =
                WrapperJson.gson.fromJson(maintainJson, ServerMaintainInfo::class.java)
                    ?: return
            // The window check is inclusive at both ends in servertime / 1000 units; a missing
            // start or end counts as 0, so with both missing only a serTime of exactly 0 falls
            // inside.
            val serTime = WelderexAppEnvApi.servertime / 1000
            val sTime = info.start ?: 0L
            val eTime = info.end ?: 0L
            if (serTime <= eTime && sTime <= serTime) {
                // Inside the window, an exit action shows content with button as the negative text
                // and no positive text, while any other action shows warningContent with button as
                // the positive text; both dialogs pass true as the second argument.
                if (info.action == "exit") {
                    activity?.let { bsa ->
                        bsa.launch {
                            DictionaryPurchases.showConfirmDialog(bsa,
                                true,
                                info.title,
                                info.content,
                                null,
                                info.button)
                        }
                    }
                } else {
                    activity?.let { bsa ->
                        bsa.launch {
                            DictionaryPurchases.showConfirmDialog(bsa,
                                true,
                                info.title,
                                info.warningContent,
                                info.button,
                                null)
                        }
                    }
                }
            } else if (!info.warningContent.isNullOrEmpty()) {
                // Outside the window a non-empty warningContent is shown as a tip. With
                // warningOneTime it is shown once per distinct text, the text being recorded when
                // shown; otherwise it is shown at most once per DateUtils.getToday value.
                var canShow = true
                if (info.warningOneTime == true) {//只显示1次
                    if (warningShown != info.warningContent) {
                        warningShown = info.warningContent.toString()
                    } else {
                        canShow = false
                    }
                } else if (lastShowTs == DateUtils.getToday()) {//每天最多显示1次
                    canShow = false
                }
                if (canShow) {
                    DictionaryPurchases.showTipDialog(activity,
                        info.title,
                        info.warningContent,
                        info.button,
                        { },
                        null, null)
                    // The day is recorded on every shown tip, one-time warnings included.
                    lastShowTs = DateUtils.getToday()
                }
            }
        }

        /**
         * init Lesson Data
         * @param htmlBytes:
         * @param cdata: 替换到html模版中的参数
         * */
        @Throws(JSONException::class)
        fun initLessonData(htmlBytes: ByteArray?, cdata: JSONObject?): String? {
            // A null cdata returns null; otherwise htmlBytes must be non-null because it is
            // asserted, and the template is decoded with the platform default charset.
            if (cdata == null) {
                WelderexLogApi.eLog("initLessonData failed htmlBytes length=${htmlBytes?.size} is null or cdata=$cdata is null!")
                return null
            }
            var html = String(htmlBytes!!)
            // The single quotes are part of the token, so the quoted placeholder is replaced by
            // bare JSON text and reaches the page as an object rather than a string; a template
            // without the token is returned unchanged.
            if (html.contains("'##BASEOPTENVPARAM##'")) {
                html = html.replace("'##BASEOPTENVPARAM##'", cdata.toString())
            }
            return html
        }

        /**
         * init Word Data
         * @param baseEnvParamefMap: 包含 htmlData(base64) 与 exampleUwid
         * */
        @Throws(JSONException::class)
        fun initWordPageHtmlDataBase64(baseEnvParamefMap: JSONObject, wordExtraInfo: WordExtraInfo?, videoInfos: JSONArray?, setInjectLoadCellBack: ((JSONObject) -> Unit)?): String? {
            // htmlData is a Base64 template: a missing key gives an empty string and so an empty
            // page, and malformed Base64 makes Base64.decode throw IllegalArgumentException.
            val st = baseEnvParamefMap.optString("htmlData")
            val exampleUwid = baseEnvParamefMap.optJSONArray("exampleUwid")
            val htmlBytes = Base64.decode(st, Base64.DEFAULT)
            if (htmlBytes == null) return null
            var html = String(htmlBytes)

            // The stored font size is an Int here and goes into cdata and the user config as a
            // number.
            val fontSize: Int by PreferenceDelegate4("word_font_size_eng", 20)
            WelderexLogApi.debug(tag, "fontSize: $fontSize")
            if (html.contains("'##BASEOPTENVPARAM##'")) {
                val cdata = JSONObject()
                cdata.put("env", "appwebview")
                // JSONObject.put with a null value removes the key, so optional fields such as
                // currentid or senseId are simply absent when wordExtraInfo or the field is null.
                if (!wordExtraInfo?.pagetype.isNullOrEmpty()) cdata.put("pagetype",
                    wordExtraInfo?.pagetype)
                cdata.put("initFontSize", fontSize)
                cdata.put("auto_wordFinder", wordExtraInfo?.wordfinder)
                cdata.put("currentid", wordExtraInfo?.word_uwid)
                cdata.put("aimuwid", wordExtraInfo?.auto_uwid)
                cdata.put("senseId", wordExtraInfo?.senseId)
                cdata.put("activeDtype", wordExtraInfo?.activeDtype)
                wordExtraInfo?.aimsense?.let {
                    cdata.put("aimsense", it)
                }
                wordExtraInfo?.autosense?.let {
                    cdata.put("auto_sense", JSONArray(it))
                }
                // A non-empty auto_uwid that contains [ is passed as the raw text; any other value
                // is wrapped in a one-element array, so abc becomes ["abc"].
                if (!TextUtils.isEmpty(wordExtraInfo?.auto_uwid)) {
                    val autoUwid: String? = wordExtraInfo?.auto_uwid
                    if (wordExtraInfo == null || autoUwid == null || !autoUwid.contains("[")) {
                        val autoUwidArray = JSONArray()
                        autoUwidArray.put(wordExtraInfo?.auto_uwid)
                        cdata.put("auto_uwid", autoUwidArray)
                    } else {
                        cdata.put("auto_uwid", wordExtraInfo.auto_uwid)
                    }
                } else {
                    //确定词条释义序号索引
                    val senseIndex: Int = wordExtraInfo?.posIndex?.toIntOrNull() ?: 0
                    // Without auto_uwid, sense positions are sent instead. A null or non-numeric
                    // posIndex counts as 0 and is passed on, and only a negative number such as -1
                    // leaves auto_senseIndex out; when posIndex is null, senseIndex is sent in its
                    // place.
                    if (senseIndex >= 0) {
                        val senseIndex1 = wordExtraInfo?.posIndex ?: wordExtraInfo?.senseIndex
                        cdata.put("auto_senseIndex", senseIndex1)
                    }
                    val subsenseIndex: Int =
                        wordExtraInfo?.senseIndex?.toIntOrNull() ?: 0
                    // The same rule applies to senseIndex: null or non-numeric counts as 0 and the
                    // raw value is sent, while a negative number leaves auto_subsenseIndex out.
                    if (subsenseIndex >= 0) {
                        //确定词条释义序号下义项序号索引
                        cdata.put("auto_subsenseIndex", wordExtraInfo?.senseIndex)
                    }
                    // A senseId that parses as a JSON array replaces the plain string put earlier;
                    // runCatching swallows a parse failure and leaves that string in place.
                    runCatching {
                        if (wordExtraInfo?.senseId != null) {
                            val senseId = wordExtraInfo.senseId
                            if (!senseId.isNullOrEmpty()) {
                                cdata.put("senseId", JSONArray(senseId))
                            }
                        }
                    }
                }

                // dtype is taken from gtype, while activeDtype was already sent under its own key
                // above.
                cdata.put("dtype", wordExtraInfo?.gtype)
                cdata.put("serverTime", WelderexAppEnvApi.ts)
                if (videoInfos != null) {
                    cdata.put("video", videoInfos)
                }
                // 添加自定义模块
                val userConfigAdd = JSONObject()
                userConfigAdd.put("fontSize", fontSize)
                val format = String.format("key_word_recoder_score_%s", wordExtraInfo?.word_uwid)
                val scoreStr = LocalConfig.read("oxford_learnerdict_17204", format)
                // A saved score appears both in _userConfig and in _other; with no saved score
                // both leave it out.
                if (scoreStr.isNotEmpty()) userConfigAdd.put("score", scoreStr)
                val voiceSpeed: String by ObservableState("057", "1")
                userConfigAdd.put("video_speed", voiceSpeed)
                val videoAuto: Int by ObservableState("055", 0)
                userConfigAdd.put("video_auto", videoAuto.toString())
                val videoPlayAgain: Int by ObservableState("056", 0)
                userConfigAdd.put("video_playAgain", videoPlayAgain.toString())
                val showContent: Int by ObservableState("053", 1)
                userConfigAdd.put("showContent", showContent.toString())
                val wordThemeZici: Int by ObservableState("043_02", 0)
                val wordThemeGushici: Int by ObservableState("044_02", 0)
                val wordThemeYanyu: Int by ObservableState("045", 0)
                userConfigAdd.put("theme_type", wordThemeZici.toString())
                val wordHideDef: Boolean by ObservableState("046", true)
                // showTilde is sent as the text 1 or 0 following key 046, which defaults to true.
                if (wordHideDef) {
                    userConfigAdd.put("showTilde", "1")
                } else {
                    userConfigAdd.put("showTilde", "0")
                }
                val showHf: Boolean by ObservableState("111", true)
                // zuci is 1 only when key 111 is true and the device is not an educational device.
                userConfigAdd.put("zuci",
                    if (showHf && !WelderexAppEnvApi.isEducationalDevices()) {
                        "1"
                    } else {
                        "0"
                    })
                val fontFamily: String by ObservableState("153", "hdfzkai")
                userConfigAdd.put("fontFamily", fontFamily)
                cdata.put("_userConfig", userConfigAdd)
                val other: JSONObject = JSONObject()
                if (scoreStr.isNotEmpty()) other.put("score", scoreStr)

                cdata.put("_other", other)

                val wordWebChineseConfig: String by ObservableState("098_1", "1")
                val wordWebEnglishConfig: String by ObservableState("098_2", "1")
                val wordWebExpConfig: String by ObservableState("098_3", "1")
                val wordWebMeansConfig: String by ObservableState("098_4", "1")
                val wordWebStudentConfig: String by ObservableState("098_5", "0")
                // Content sections start at 0 and are switched to 1 for each code in key 058; the
                // default set 059, 060 and 065 turns on BrE, NAmE and sound. Codes outside the
                // when, such as 061, change nothing, while chinese, english, exp, means and
                // student come from their own keys.
                val wordDefCongfig: Set<String> by ObservableState("058",
                    setOf("059", "060", "065"))
                val contentInfo = JSONObject()
                contentInfo.put("chinese", wordWebChineseConfig)
                contentInfo.put("english", wordWebEnglishConfig)
                contentInfo.put("exp", wordWebExpConfig)
                contentInfo.put("means", wordWebMeansConfig)
                contentInfo.put("student", wordWebStudentConfig)
                contentInfo.put("BrE", "0")
                contentInfo.put("NAmE", "0")
                contentInfo.put("ifg", "0")
                contentInfo.put("idiom", "0")
                contentInfo.put("phraseVerb", "0")
                contentInfo.put("sound", "0")
                contentInfo.put("illustration", "0")
                contentInfo.put("syn", "0")
                contentInfo.put("reference", "0")
                contentInfo.put("help", "0")
                contentInfo.put("origin", "0")
                contentInfo.put("splitPoint", "0")
                for (key in wordDefCongfig) {
                    when (key) {
                        "059" -> contentInfo.put("BrE", "1")
                        "060" -> contentInfo.put("NAmE", "1")
                        "062" -> contentInfo.put("ifg", "1")
                        "063" -> contentInfo.put("idiom", "1")
                        "064" -> contentInfo.put("phraseVerb", "1")
                        "065" -> contentInfo.put("sound", "1")
                        "066" -> contentInfo.put("illustration", "1")
                        "067" -> contentInfo.put("syn", "1")
                        "068" -> contentInfo.put("reference", "1")
                        "069" -> contentInfo.put("help", "1")
                        "070" -> contentInfo.put("origin", "1")
                        "071" -> contentInfo.put("splitPoint", "1")
                    }
                }

                //显示内容设置
                val setting: JSONObject = JSONObject()
                // Display settings are read only for the first entry of DictConfig.dtypes. A
                // missing or empty show_setting reads as {}, so chinese, english and exp each
                // default to 1; malformed stored JSON throws JSONException out of the method.
                val key = DictConfig.dtypes[0]
                var showSettingStatus = LocalConfig.read(key.toString(),
                    "show_setting")
                if (showSettingStatus.isEmpty()) {
                    showSettingStatus = "{}"
                }
                val jsonObject = JSONObject(showSettingStatus)
                val chinese = if (jsonObject.has("chinese")) {
                    jsonObject.optString("chinese")
                } else {
                    "1"
                }
                val exp = if (jsonObject.has("exp")) {
                    jsonObject.optString("exp")
                } else {
                    "1"
                }
                val english = if (jsonObject.has("english")) {
                    jsonObject.optString("english")
                } else {
                    "1"
                }

                val data = JSONObject()
                data.put("chinese", chinese)
                data.put("english", english)
                data.put("exp", exp)
                setting.put(key.toString(), data)
                cdata.put("setting", setting)

                cdata.put("content", contentInfo)
                // Only sentence ids already in VocabularyBook are listed, each with the string 1;
                // an empty or missing exampleUwid leaves wordPageScbStatus out.
                if (exampleUwid != null && exampleUwid.length() > 0) {//例句处理
                    val json = JSONObject()
                    for (i in 0 until exampleUwid.length()) {
                        val sentenceUwid: String = exampleUwid.getString(i)
                        if (VocabularyBook.isAdded(sentenceUwid)) {
                            json.put(sentenceUwid, "1")
                        }
                    }
                    cdata.put("wordPageScbStatus", json)
                }

                // For atypeId 8205 a permission array is sent when the entry has a word_uwid.
                // 17204 wins if DictEntryChecker finds the entry with 99999999; otherwise, if both
                // 8219 and 8220 have it, 8219 is chosen only when 4404224 is authorized and
                // 2100481 is not, else 8220. With one of them that one is used, and with neither
                // the array is empty.
                if (WelderexAppEnvApi.atypeId == 8205) {
                    if (wordExtraInfo?.word_uwid != null) {
                        val permission = JSONArray()
                        if (DictEntryChecker.exists(99999999,
                                wordExtraInfo.word_uwid!!,
                                "17204")) {
                            permission.put("17204")
                        } else {
                            val ientransp = DictEntryChecker.exists(null,
                                wordExtraInfo.word_uwid!!,
                                "8219")
                            val ientranspreview = DictEntryChecker.exists(null,
                                wordExtraInfo.word_uwid!!,
                                "8220")
                            if (ientransp && ientranspreview) {
                                if (WelderexAppAuthApi.isAuthorize("2100481")) {
                                    permission.put("8220")
                                } else if (WelderexAppAuthApi.isAuthorize("4404224")) {
                                    permission.put("8219")
                                } else {
                                    permission.put("8220")
                                }
                            } else {
                                if (ientranspreview) {
                                    permission.put("8220")
                                } else if (ientransp) {
                                    permission.put("8219")
                                }
                            }
                        }
                        cdata.put("permission", permission)
                    }
                }

                // The book list order comes from word_detail_book_list_sort_data, defaulting to
                // the bundled json/book_list.json text; if both are empty, _dtypesConfig is left
                // out. The JSON is read for en and zh arrays of dtype codes.
                val dictsString: String =
                    FileUtils.readAsset(BaseApplication.application, "json/book_list.json") ?: String()
                val bookSortData: String by PreferenceDelegate4("word_detail_book_list_sort_data",
                    dictsString)
                if (bookSortData.isNotEmpty()) {
                    val dtypesConfig = JSONObject()
                    dtypesConfig.put("active", wordExtraInfo?.activeDtype)
                    val dtypesJson = JSONObject(bookSortData)
                    var isFreeUwid = false
                    // wordExtraInfo is asserted non-null here whenever a book list exists, so a
                    // null throws NullPointerException.
                    if (!wordExtraInfo!!.word_uwid.isNullOrEmpty()) {
                        val uwid = wordExtraInfo.word_uwid!!
                        // A word already opened free today, found under 103_<uwid>_<today>, stays
                        // free. Otherwise keys matching 103%<today> are counted; % is the SQL LIKE
                        // wildcard, so every 103_*_<today> marker counts. The word is free while
                        // that count is below the limit for right 103: limit 5 with 4 used is
                        // free, with 5 used it is not.
                        val imfNum = JobNetworkHelper.getString("oxford_learnerdict_17204",
                            "103_" + uwid + "_" + DateUtils.getToday())
                        if (!imfNum.isNullOrEmpty()) {
                            WelderexLogApi.error(FeatureFlags.tag, "canFreeUse() is in today word list.")
                            isFreeUwid = true
                        } else {
                            val freeWordCount = FeatureFlags.getFreeLimit(103)
                            // 统计今日已免费使用的次数
                            val countKey = "103%" + DateUtils.getToday()
                            val uid = WelderexAppAccountApi.currentLoginUserUid
                            var cursor: Cursor? = null
                            var hasPlayCount = 0
                            try {
                                val db = BaseApplication.application.getDatabase(false)
                                cursor = db?.rawQuery("select count(*) from table_key_value_info where uid=? and domain=? and key like ?;",
                                    arrayOf(uid, "oxford_learnerdict_17204", countKey))
                                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    cursor!!.moveToFirst()
                                    hasPlayCount = cursor.getInt(0)
                                }
                            } catch (e: Exception) {
                                // A query failure is logged and the count stays 0, which makes the
                                // word free whenever the limit is above 0.
                                WelderexLogApi.exception(KeyValueDao.tag, e)
                            } finally {
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                            WelderexLogApi.iLog(FeatureFlags.tag + "->canFreeUse() uwid=" + uwid +
                                    " hasPlayCount=" + hasPlayCount + " freeCount=" + freeWordCount)
                            isFreeUwid = hasPlayCount < freeWordCount
                        }
                    }
                    WelderexLogApi.iLog("$tag->initWordPageHtmlDataBase64() uwid=${wordExtraInfo.word_uwid} isFreeUwid=$isFreeUwid")
                    //权限过滤
                    val permissionArray = JSONArray()
                    // A dtype is kept when it is authorized, when the word is free today, or when
                    // word_uwid is in FreeWordRepository's list; otherwise it is dropped. en codes
                    // are added before zh codes, each in the stored order.
                    val enJsonArr = dtypesJson.optJSONArray("en")
                    if (enJsonArr != null) {
                        for (i in 0 until enJsonArr.length()) {
                            val d = enJsonArr.optString(i)
                            val tt = DictConfig.authIds[d]
                            if (!WelderexAppAuthApi.isAuthorize(tt, true) && !isFreeUwid) {
                                if (wordExtraInfo.word_uwid !in FreeWordRepository.instance.wordIds) continue
                            }
                            permissionArray.put(d)
                        }
                    }
                    val zhJsonArr = dtypesJson.optJSONArray("zh")
                    if (zhJsonArr != null) {
                        for (i in 0 until zhJsonArr.length()) {
                            val d = zhJsonArr.optString(i)
                            val tt = DictConfig.authIds[d]
                            if (!WelderexAppAuthApi.isAuthorize(tt, true) && !isFreeUwid) {
                                if (wordExtraInfo.word_uwid !in FreeWordRepository.instance.wordIds) continue
                            }
                            permissionArray.put(d)
                        }
                    }
                    // A free use is recorded only for words that are not in FreeWordRepository's
                    // list, so words from that list do not use up the daily count.
                    if (isFreeUwid) {
                        if (wordExtraInfo.word_uwid !in FreeWordRepository.instance.wordIds) {
                            FeatureFlags.recordFreeUse(103,
                                wordExtraInfo.word_uwid!!)
                        }
                    }
                    // 17200 is appended once when at least one dtype passed; with none the
                    // permission array stays empty.
                    if (permissionArray.length() > 0) {
                        permissionArray.put("17200")
                        WelderexLogApi.info(tag,
                            "Not free uwid,check permissionArray any auth. arr=$permissionArray")
                    }
                    dtypesJson.put("permission", permissionArray)
                    dtypesConfig.put("dtypes", dtypesJson)

                    cdata.put("_dtypesConfig", dtypesConfig)
                }

                val briefInterpretation: Int by ObservableState("072", 1)
                // Key 072 picks the language: 0 gives ecn, 1 gives cn, and any other value gives
                // en.
                val lang: String = when (briefInterpretation) {
                    0 -> {
                        "ecn"
                    }
                    1 -> {
                        "cn"
                    }
                    else -> {
                        "en"
                    }
                }
                cdata.put("lang", lang)
                // hasTabs defaults to 1 when wordExtraInfo or its hasTabs is null or empty.
                cdata.put("hasTabs",
                    if (!wordExtraInfo?.hasTabs.isNullOrEmpty()) wordExtraInfo?.hasTabs else "1")
                // The callback gets the finished cdata before it is serialised, so anything it
                // adds or changes reaches the page.
                setInjectLoadCellBack?.invoke(cdata)
                html = html.replace("'##BASEOPTENVPARAM##'", cdata.toString())
            }
            // The theme token has no quotes and is replaced even when the parameter token was
            // absent; it becomes the bare number from key 043_02, for example 0.
            if (html.contains("##BASETHEMEENVPARAM##")) {
                val wordThemeZici: Int by ObservableState("043_02", 0)
                html = html.replace("##BASETHEMEENVPARAM##", wordThemeZici.toString())
            }
            return html
        }

        /**
         * init Word Data
         * @param htmlBytes:
         * @param baseEnvParamefMap: 当前词条 id
         * */
        @Throws(JSONException::class)
        fun initWordPageHtmlData(htmlBytes: ByteArray?, baseEnvParamefMap: String, hasChaJuCallback: Int?, hasStatistic: Int?): String? {
            // htmlBytes is asserted non-null. Unlike the Base64 variant, the font size is sent as
            // a string, and no word info, permissions or book list are added.
            var html = String(htmlBytes!!)

            val fontSize: Int by PreferenceDelegate4("word_font_size_eng", 20)
            val fontSizeStr = fontSize.toString()
            if (html.contains("'##BASEOPTENVPARAM##'")) {
                val cdata = JSONObject()
                cdata.put("env", "appwebview")
                cdata.put("initFontSize", fontSizeStr)
                // A null hasChaJuCallback or hasStatistic removes the key rather than storing
                // null.
                cdata.put("hasChaju", hasChaJuCallback)
                cdata.put("hasStatistic", hasStatistic)
                val autoUwid = ""
                if (!TextUtils.isEmpty(autoUwid)) {
                    if (autoUwid.contains("[")) {
                        cdata.put("auto_uwid", autoUwid)
                    } else {
                        val autoUwidArray = JSONArray()
                        autoUwidArray.put(autoUwid)
                        cdata.put("auto_uwid", autoUwidArray)
                    }
                }
                cdata.put("currentid", baseEnvParamefMap)
                val userConfig = JSONObject()
                if (!TextUtils.isEmpty(fontSize.toString())) {
                    userConfig.put("fontSize", fontSizeStr)
                }
                // These four settings are sent as empty strings.
                userConfig.put("show_zhuyin", "")
                userConfig.put("style_type", "")
                userConfig.put("showTilde", "")
                userConfig.put("showPjump", "")
                val wordThemeZici: Int by ObservableState("043_02", 0)
                userConfig.put("theme_type", wordThemeZici.toString())
                val voiceSpeed: String by ObservableState("057", "1")
                userConfig.put("video_speed", voiceSpeed)
                val videoPlayAgain: Int by ObservableState("056", 0)
                userConfig.put("video_playAgain", videoPlayAgain.toString())
                cdata.put("_userConfig", userConfig)
                val tagData = WelderexAppEnvApi.userTagData
                if (!tagData.isNullOrEmpty()) {
                    // userTagData is parsed with Moshi; a parse failure is logged and treated as
                    // no tags, and renqun is added only when the parsed tags pass valueCheck.
                    val tagInfo: AppUserLabelInfo? = runCatching {
                        WelderexAppJsonApi.moshi.adapter(AppUserLabelInfo::class.java).nullSafe().fromJson(tagData)
                    }.onFailure {
                        WelderexLogApi.exception("WelderexAppJsonApi", it,
                            "fromJson() jsonStr=$tagData type=${AppUserLabelInfo::class.java}")
                    }.getOrNull()
                    if (tagInfo != null && tagInfo.valueCheck()) {
                        val renqunK = JSONObject()
                        var tagKey: String? = null
                        try {
                            // The crowd key is looked up by schoolStage first, then role, then
                            // grade, taking the first hit; with no hit the key is null, put
                            // removes it, and renqun is sent as an empty object.
                            tagKey = CrowdLabels.keyMap[tagInfo.schoolStage]
                                ?: CrowdLabels.keyMap[tagInfo.role] ?: CrowdLabels.keyMap[tagInfo.grade]
                        } catch (e: Exception) {
                            WelderexLogApi.exception(BaseViewModel.TAG, e)
                        }
                        renqunK.put("key", tagKey)
                        cdata.put("renqun", renqunK)
                    }
                }
                html = html.replace("'##BASEOPTENVPARAM##'", cdata.toString())
            }
            return html
        }

        /**
         * 初始化扩充词条在固定书和扩充书籍界面js端会调用到的参数
         */
        @Throws(JSONException::class)
        fun initWordPageHtmlDataFuluAndBianxi(htmlBytes: ByteArray?, currentid: String?, exampleUwid: JSONArray?, aimuwid: String?, hasChaJuCallback: Int?, hasStatistic: Int?): String? {
            WelderexLogApi.error(tag,
                "initWordPageHtmlDataFuluAndBianxi()")
            var html = String(htmlBytes!!)
            // Builds a smaller parameter set than the other word pages: currentid is sent as both
            // q and currentid, the language follows key 072 as in initWordPageHtmlDataBase64, and
            // only video speed and replay go into _userConfig.
            if (html.contains("'##BASEOPTENVPARAM##'")) {
                val cdata = JSONObject()
                cdata.put("env", "appwebview")
                cdata.put("q", currentid)
                cdata.put("aimuwid", aimuwid)
                cdata.put("currentid", currentid)
                cdata.put("hasChaju", hasChaJuCallback)
                cdata.put("hasStatistic", hasStatistic)
                val briefInterpretation: Int by ObservableState("072", 1)
                val lang: String = when (briefInterpretation) {
                    0 -> {
                        "ecn"
                    }
                    1 -> {
                        "cn"
                    }
                    else -> {
                        "en"
                    }
                }

                cdata.put("lang", lang)
                val userConfig = JSONObject()
                val voiceSpeed: String by ObservableState("057", "1")
                userConfig.put("video_speed", voiceSpeed)
                val videoPlayAgain: Int by ObservableState("056", 0)
                userConfig.put("video_playAgain", videoPlayAgain.toString())
                cdata.put("_userConfig", userConfig)
                if (exampleUwid != null && exampleUwid.length() > 0) {
                    val json = JSONObject()
                    for (i in 0 until exampleUwid.length()) {
                        val sentenceUwid: String = exampleUwid.getString(i)
                        if (VocabularyBook.isAdded(sentenceUwid)) {
                            // Saved sentences are marked with the number 1 here, where
                            // initWordPageHtmlDataBase64 uses the string 1.
                            json.put(sentenceUwid, 1)
                        }
                    }
                    cdata.put("wordPageScbStatus", json)
                }
                html = html.replace("'##BASEOPTENVPARAM##'", cdata.toString())
            }
            return html
        }

        /**
         * 初始化扩充词条固定书js端会调用到的参数
         */
        @Throws(JSONException::class)
        fun initWordPageHtmlDataFulu(htmlBytes: ByteArray?, currentid: String): String? {
            // Fixed-book pages pass currentid as aimuwid as well, no example ids, and 0 for both
            // hasChaju and hasStatistic.
            return initWordPageHtmlDataFuluAndBianxi(htmlBytes, currentid, null, currentid, 0, 0)
        }
    }

    private fun simpleClassName(): String? =
        HtmlInjector::class.simpleName

    /**
     * newContent is shown as given with no fallback.
     */
    private suspend fun showUpgradeDialog(activity: BaseActivity, appInfo: ServerAppInfo, newContent: String) {
        // Empty texts from the server fall back to the bundled strings.
        DictionaryPurchases.launcher.showAppUpgrade(
            activity,
            false,
            if (appInfo.update_title.isNullOrEmpty()) getAppString(BaseApplication.instance, R.string.update_dialog_title) else appInfo.update_title.orEmpty(),
            newContent,
            if (appInfo.positiveText.isNullOrEmpty()) getAppString(BaseApplication.instance, R.string.upgrade_sure) else appInfo.positiveText.orEmpty(),
            if (appInfo.negativeText.isNullOrEmpty()) getAppString(BaseApplication.instance, R.string.next_again) else appInfo.negativeText.orEmpty()
        )
    }

    /**
     * 供下载等请求使用：服务器返回 state == -1（本地时间偏差较大）时，用返回的 servertime 校准本地时间
     */
    object UpdateHelper {
        /**
         * Forwards to setServerTime, so a null or empty time is ignored.
         */
        fun syncServerTime(servertime: String?) = HtmlInjector.setServerTime(servertime)

        // 词库包接口返回的离线包列表，按 updateOfflinePackageInfo 的规则写入缓存
        fun saveOfflinePackages(packages: List<OffLinePackageInfo>?) = HtmlInjector.updateOfflinePackageInfo(packages)
    }
}
