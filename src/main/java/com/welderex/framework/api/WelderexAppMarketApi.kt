/*
 * Gathers app-market helpers as static calls on a companion object. It reports a channel OAID
 * until one report succeeds, using a ConfigFlag-backed flag. It builds "hd"-prefixed deep-link
 * URLs and passes APK checks, downloads, installs and market opening on to ApkInstaller. A
 * promotion click is routed by whether the target app is installed and by its spread_type. For the
 * "zhy" channel it reads a track id from the Huawei app market's content provider and uploads it;
 * that read is marked @WorkerThread, so it must be called off the main thread.
 */
package com.welderex.framework.api

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri

import androidx.annotation.WorkerThread

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import welderex.hub.ApkInstaller
import welderex.hub.ConfigFlag
import welderex.hub.MetaDataReader

class WelderexAppMarketApi {

    companion object {

        /**
         * 上报渠道OAID，上报成功后不再重复上报
         */
        fun uploadChannelOaid(oaid: String?) {
            // Null, empty or whitespace-only ids return at once, so the later oaid!! cannot meet a
            // null value.
            if (oaid?.trim().isNullOrEmpty()) {
                return
            }
            // Reads and writes of this local go through the ConfigFlag delegate for key "00680",
            // default false. Assigning true inside the task is what lets later calls skip the
            // upload.
            var oaidUploadStatus: Boolean by ConfigFlag("00680", false)

            WelderexLogApi.nLog("uploadChannelOaid() oaid=$oaid oaidUploadStatus=$oaidUploadStatus")
            if (!oaidUploadStatus) {
                // The upload runs on the app's task executor. The flag is set only when
                // clientAscribe returns true, so a failed upload is tried again on the next call.
                WelderexAppThreadApi.executeTask {
                    if (WelderexAppRequestApi.clientAscribe(oaid!!)) {
                        oaidUploadStatus = true
                    }
                }
            }
        }


        /**
         * 组装自己适配出来的Scheme Url
         */
        fun assembleHanfenSchemaUrl(page: String="home", packageName: String, content: String?=null): String? {
            return try {
                // The scheme comes from the last dot segment, stripped of underscores and digits:
                // "com.example.dict_v2" gives "dict_v2", then "dictv", then "hddictv". A name with
                // no dot gives pos 0, so the whole name is used.
                val pos = packageName.lastIndexOf(".") + 1
                var hdSchema = packageName.substring(pos)
                hdSchema = hdSchema.replace("[_0-9]".toRegex(), "")
                hdSchema = "hd$hdSchema"
                // A null content makes the URL end with an empty segment.
                val decodeStr = Uri.decode(content) ?: ""
                val url = if ("stroke" == page) {
                    "$hdSchema://z/${AppBaseApplication.getInstance().packageName}/dict/detail/$decodeStr"
                } else {
                    "$hdSchema://z/${AppBaseApplication.getInstance().packageName}/dict/$page/$decodeStr"
                }
                url
            } catch (e: Exception) {
                // Any exception while building the URL is logged, and the caller gets null.
                WelderexLogApi.exception(ApkInstaller.tag, e)
                null
            }
        }

        //-------------------------------------------Export ApkInstaller Start------------------------------------------------//
        /**
         * 快速检测apk文件的合法性
         */
        fun checkApk(apkFilePath: String) = ApkInstaller.isApkValid(apkFilePath)

        /**
         * 判断是否已经安装应用
         */
        fun isOtherAppInstalled(appPackageName: String) =
            ApkInstaller.checkAppInstalled(appPackageName)

        /**
         * 获取已下载的apkDownloadUri apk文件
         *
         * @return apk保存路径：filePath
         */
        fun getApkDownloadPath(apkDownloadUri: String) =
            ApkInstaller.getApkPathFromUri(apkDownloadUri)

        /**
         * 启动安装apk文件
         */
        fun installApk(apkFilePath: String) = ApkInstaller.installApk(apkFilePath)

        /**
         * 尝试打开应用市场
         */
        fun openMarket(pkgName: String?=null, marketPkgName: String?=null) {
            // Both arguments go to openMarket2 unchanged, including nulls.
            ApkInstaller.openMarket2(pkgName, marketPkgName)
        }

        /***
         * 开始下载apk
         * @param spreadingInfo apk下载信息
         */
        fun startDownloadApk(
            spreadingInfo: AppSpreadingInfo,
            startRegardless: Boolean = false,
            onEndAction: ((String, Int) -> Unit)? = null,
        ) {
            // startRegardless is passed straight through; openPromotionApp sets it to true only
            // after the user agrees to download over mobile data.
            ApkInstaller.startDownloadApk(spreadingInfo, startRegardless, onEndAction)
        }

        /***
         * APP推广应用点击
         */
        fun openPromotionApp(
            context: Context,
            spreadingInfo: AppSpreadingInfo?,
            onEndAction: ((String, Int) -> Unit)? = null
        ) {
            WelderexLogApi.nLog("${ApkInstaller.tag}->openPromotionApp() packageName=${spreadingInfo?.pkgname} tips_url=${spreadingInfo?.tips_url} apk_durl=${spreadingInfo?.apk_durl}")
            // A missing item or package name ends the click after the first log line.
            if (spreadingInfo == null || spreadingInfo.pkgname.isNullOrEmpty()) {
                return
            }
            WelderexLogApi.uLog("[APP导流点击][${spreadingInfo.pkgname}]")
            // An installed app gets any pending download of its apk_durl cancelled and is
            // launched. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. Without a
            // launch intent nothing opens, but the method still returns here.
            if (ApkInstaller.checkAppInstalled(spreadingInfo.pkgname)) {
                WelderexLogApi.uLog("[APP导流直接打开][${spreadingInfo.pkgname}]")
                WelderexAppRequestApi.cancleDownload(spreadingInfo.apk_durl)
                val launchIntent = context.packageManager.getLaunchIntentForPackage(spreadingInfo.pkgname!!)
                if (launchIntent != null) {
                    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(launchIntent)
                }
                return
            }

            WelderexLogApi.uLog("[APP导流应用未安装][${spreadingInfo.pkgname}][${spreadingInfo.spread_type}]")
            // Types 1 and 2 download the APK, type 3 prefers an app market, and type 4 opens
            // tips_url. Any other value does nothing.
            when (spreadingInfo.spread_type) {
                1, 2 -> {
                    // The confirm dialog appears only when WiFi is unavailable and the APK is not
                    // already in the download queue. Choosing cancel starts no download.
                    if (!WelderexRequestClient.isWifiAvailable(AppBaseApplication.getInstance())
                        && !WelderexAppRequestApi.isInDownloadQueue(spreadingInfo.apk_durl)
                    ) {
                        // 非WiFi环境下先确认是否使用移动数据下载
                        WelderexAppUiApi.showNativeCommonDialog(
                            context,
                            null,
                            context.getString(R.string.hub_prompt_download_with_mobile_data_flow),
                            context.getString(R.string.title_confirm),
                            { _, _ ->
                                WelderexAppUiApi.showToast(
                                    context.getString(R.string.hub_download_status_downloading, spreadingInfo.title)
                                )
                                ApkInstaller.startDownloadApk(spreadingInfo, true, onEndAction)
                            },
                            context.getString(R.string.title_cancel)
                        )
                    } else {
                        WelderexAppUiApi.showToast(
                            context.getString(R.string.hub_download_status_downloading, spreadingInfo.title)
                        )
                        ApkInstaller.startDownloadApk(spreadingInfo, false, onEndAction)
                    }
                }

                3 -> {
                    // The channel comes from manifest meta-data. With no channel, the market
                    // lookup is skipped and tips_url is opened.
                    val channel = MetaDataReader.getString("UMENG_CHANNEL")
                    if (!channel.isNullOrEmpty()) {
                        WelderexLogApi.uLog("[APP导流打开应用市场][${spreadingInfo.pkgname}] chanel=$channel")
                        // 各渠道默认对应的应用市场包名
                        val marketsJson = ApkInstaller.channelMarketsJson
                        // channelMarketsJson is parsed as a map from channel to market package. A
                        // parse failure is logged and treated as no defaults.
                        val defaultMarkets: Map<*, *>? = if (marketsJson.isNullOrEmpty()) {
                            null
                        } else {
                            runCatching {
                                WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe().fromJson(marketsJson)
                            }.onFailure {
                                WelderexLogApi.exception(
                                    "WelderexAppJsonApi",
                                    it,
                                    "fromJson() jsonStr=$marketsJson type=${Map::class.java}"
                                )
                            }.getOrNull()
                        }

                        var marketPkgName: String? = null
                        val markets = spreadingInfo.markets
                        // The item's own markets entry for the channel wins over the defaults. For
                        // example, with channel "x" and markets {"x":"p"}, "p" is used even if the
                        // defaults also list "x".
                        if (markets != null && markets.isNotEmpty() && !markets[channel].isNullOrEmpty()) {
                            marketPkgName = markets[channel]
                        } else if (defaultMarkets != null) {
                            marketPkgName = defaultMarkets[channel] as String?
                        }

                        // The market is opened only if that market app is installed. Otherwise
                        // control falls through to opening tips_url with ACTION_VIEW.
                        if (!marketPkgName.isNullOrEmpty() && ApkInstaller.checkAppInstalled(marketPkgName)) {
                            ApkInstaller.openMarket2(spreadingInfo.pkgname, marketPkgName)
                            return
                        }
                    }
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(spreadingInfo.tips_url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }

                4 -> {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(spreadingInfo.tips_url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }

        /**
         * 上传华为应用市场客户端归因数据
         */
        @WorkerThread
        fun uploadClientAttributionTrackId() {
            val channel = WelderexAppEnvApi.getChannel()

            // Only the "zhy" channel queries the Huawei provider; every other channel does
            // nothing.
            if ("zhy" == channel) {
                var trackId: String? = null
                var cursor: Cursor? = null
                try {
                    val value = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
                    val mContext: Context = AppBaseApplication.getInstance()
                    // The app's own package name is passed as the selection argument, with no
                    // selection string.
                    cursor =mContext.contentResolver.query(value, null, null, arrayOf(mContext.packageName), null)
                    val columnCount = 4

                    if (cursor != null) {
                        cursor.moveToFirst()
                        // Index 4 is read only when the cursor has at least five columns. Columns
                        // 1 to 3 are only written to the log.
                        if (cursor.columnCount > columnCount) {
                            val enterAgTime = cursor.getString(1)
                            val installedFinishTime = cursor.getString(2)
                            val startDownloadTime = cursor.getString(3)
                            trackId = cursor.getString(columnCount)

                            WelderexLogApi.nLog("getHuaweiTrackId() enterAgTime=$enterAgTime startDownloadTime=$startDownloadTime installedFinishTime=$installedFinishTime trackId=$trackId")
                        } else {
                            WelderexLogApi.wLog("getHuaweiTrackId() not support")
                        }
                    } else {
                        WelderexLogApi.wLog("getHuaweiTrackId() cursor is null")
                    }
                } catch (e: Exception) {
                    // On a query or read failure trackId stays null, so nothing is uploaded. The
                    // finally block still closes the cursor.
                    WelderexLogApi.exception(ApkInstaller.tag, e)
                } finally {
                    cursor?.close()
                }

                WelderexLogApi.nLog("uploadClientAttributionTrackId() trackId=$trackId")
                // Only a non-empty track id is sent to uploadClientAttribution.
                if (!trackId.isNullOrEmpty()) {
                    WelderexAppRequestApi.uploadClientAttribution(trackId)
                }
            }

        }
        //-------------------------------------------Export ApkInstaller End------------------------------------------------//
    }
}
