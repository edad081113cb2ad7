/*
 * Calls the account backend for verification codes, login, account verification, profile fetch and
 * profile edit, and calls the public WeChat userinfo endpoint once. Each method returns its result
 * directly. Most backend calls go through jsonBeanRequest, which signs the URL, puts the stored
 * user's uid, auth and mobile plus the cid into a JSON body that a per-call block extends, and
 * turns any failure into a state -17 bean. A successful login then runs in a fixed order: verify
 * the account, save it, fetch user info, broadcast the login status and start a background data
 * sync. The one piece of shared state is the stored login user, which request bodies read and the
 * fetch and edit paths rewrite.
 */
package welderex.hub

import android.content.Intent
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.account.repo.network.pojo.AccountUserBean
import com.welderex.account.repo.network.pojo.AccountWxLoginBean
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.VerifyRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONObject

/**
 * Every member is in the companion object, so callers use LoginRepository.method() and never
 * create an instance.
 */
class LoginRepository {

    companion object {

        /**
         * Used only by this class's own log lines; jsonBeanRequest logs under RequestHelper.tag()
         * instead.
         */
        private val logTag: String by lazy { LoginRepository::class.java.simpleName }

        /**
         * 请求验证码(短信或语音)
         *
         * @return AppBaseRequestBean
         */
        fun requestVerifyCode(mob: String, voice: Boolean): AppBaseRequestBean {
            // Always uses the autobind path on the passport host.
            return syncRequestUrlVerifyCode("autobind.php?", mob, voice)
        }


        /**
         * 登录账号
         */
        fun loginAccount(
            thirdPartType: Int,
            mobile: String?,
            smsVerifyCode: String?,
            oauthId: String?,
            oauthName: String?,
            oauthIcon: String?,
            oauthToken: String?,
            thirdpartCode: String?,
            thirdpartOpenid: String?,
            thirdpartToken: String?
        ): AccountLoginBean {
            // Autobind is chosen in two cases: an icon is present together with a mobile or a
            // third-party code, or there is no icon and a name is present without an id. Examples:
            // icon "i" plus mobile "m" gives autobind; icon "i" alone gives login; id null with
            // name "n" gives autobind; id "1" with name "n" gives login.
            val path = if (!oauthIcon.isNullOrEmpty()) {
                if (!mobile.isNullOrEmpty() || !thirdpartCode.isNullOrEmpty()) {
                    "autobind.php?"
                } else {
                    "login.php?"
                }
            } else {
                if (oauthId.isNullOrEmpty() && !oauthName.isNullOrEmpty()) {
                    "autobind.php?"
                } else {
                    "login.php?"
                }
            }
            // All the other arguments pass through unchanged. Which oauth fields end up in the
            // body is decided in syncRequestUrlAccountLogin.
            return syncRequestUrlAccountLogin(
                path, thirdPartType, oauthToken, mobile, smsVerifyCode, oauthId, oauthName,
                oauthIcon, thirdpartCode, thirdpartOpenid, thirdpartToken
            )
        }

        /**
         * 登录账号
         */
        fun loginAccountShort(
            mobile: String?,
            oauthId: String?,
            oauthName: String?,
            oauthIcon: String?,
            oauthToken: String?,
            thirdPartType: Int,
            smsVerifyCode: String?
        ): AccountLoginBean {
            // The three thirdpart arguments are null, so the oauth object can only come from
            // oauthToken, or from oauthId together with oauthIcon.
            return loginAccount(
                thirdPartType, mobile, smsVerifyCode, oauthId, oauthName,
                oauthIcon, oauthToken, null, null, null
            )
        }

        /**
         * 手机号+验证码登录（code），或账号密码登录（pwd；account 为账号名，loginName 为邮箱登录名）
         */
        fun loginAccountShort(
            mobile: String?,
            account: String? = null,
            pwd: String? = null,
            code: String? = null,
            loginName: String? = null
        ): AccountLoginBean {
            // An empty or null pwd means a mobile-plus-code login. Every oauth field is null, so
            // loginAccount chooses login.php and the body carries only mob and smsv.
            if (pwd.isNullOrEmpty()) {
                return loginAccount(-1, mobile, code, null, null, null, null, null, null, null)
            }
            // The password path builds its own parameters and skips jsonBeanRequest. Only mobile,
            // loginName (as the email) and pwd reach saveLoginAccount; account does not.
            val params = LoginParamsBuilder(-1, null, mobile, null, pwd, account, loginName, null, null, null)
            return loginWithParams(params, mobile, loginName, pwd)
        }

        /**
         * 用 LoginParamsBuilder 组装的参数登录（账号密码、闪验等）。成功后与验证码登录相同：
         * 二次验证、保存账号、刷新用户信息并广播登录状态；失败时返回服务端结果或 -17。
         */
        fun loginWithParams(params: LoginParamsBuilder, mobile: String?, email: String?, password: String?): AccountLoginBean {
            // The bean becomes state -17 with the no_network message if the request or parsing
            // throws, or if parsing returns null.
            val bean = try {
                WelderexAppJsonApi.fromJson<AccountLoginBean>(WelderexAppRequestApi.stringRequest("passport.", "login.php?", params))
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
                null
            } ?: AccountLoginBean().also {
                it.state = -17
                it.msg = AppBaseApplication.getAppContext().getString(R.string.no_network)
            }
            // Any server state other than 1 is returned as it is, so callers see the server's own
            // state and msg.
            if (bean.state != 1) return bean
            // Only the verify state is checked here. Unlike syncRequestUrlAccountLogin, this path
            // stores none of the verify result's order or payment data.
            if (syncRequestUrlAccountLoginVerify(bean).state != 1) {
                return AccountLoginBean().also {
                    it.state = -17
                    it.msg = AppBaseApplication.getAppContext().getString(R.string.no_network)
                }
            }
            // The account is saved with thirdPartType -1 and no oauth id. fetchUserInfo runs after
            // the save and builds its body from getLoginUserInfo, so the uid and auth it sends are
            // whatever the stored user holds at that point.
            saveLoginAccount(bean, -1, mobile, email, password, null)
            fetchUserInfo()
            // The action is the app id followed by ".account.status.receiver", and receivers get
            // user_is_login set to true.
            val intent = Intent(String.format("%s.account.status.receiver", AppIdResolver.getAppId(AppBaseApplication)))
            intent.putExtra("user_is_login", true)
            AppBaseApplication.getAppContext().sendBroadcast(intent)
            AccountRequests.refresh()
            // The sync runs as a background task, so this method returns before the sync finishes.
            // The returned bean holds only state 1, not the server's user data.
            WelderexAppThreadApi.executeTask { RequestHub.appDataSync() }
            return AccountLoginBean().also { it.state = 1 }
        }

        /**
         * 获取用户详细信息
         */
        fun fetchUserInfo(): AppBaseRequestBean {
            return syncRequestUrlFetchUserInfo()
        }

        /**
         * 修改用户信息
         * [name] 姓名
         * [nickName] 昵称
         * [headerUrl] 頭像
         * [gender] 性别
         * [birthday] 生日
         * [grade] 教育阶段
         * [provinceCode] 省份
         * [city] 城市
         * [district] 地区
         * [schoolName] 学校名称
         * [education] 学历
         */
        fun updateUserProfile(
            name: String?,
            nickName: String?,
            headerUrl: String?,
            gender: String?,
            birthday: String?,
            grade: String?,
            provinceCode: String?,
            city: String?,
            district: String?,
            schoolName: String?,
            education: String?
        ): AppBaseRequestBean {
            // education is passed before schoolName because syncRequestUrlEditUserDetails takes
            // education first and then school.
            return syncRequestUrlEditUserDetails(
                "ui.php?",
                name, nickName, headerUrl, gender, birthday, grade, provinceCode, city, district, education, schoolName
            )
        }

        fun updateUserBasicProfile(name: String?, nickName: String?, headerUrl: String?, grade: Int): AppBaseRequestBean {
            // Only name, nickname and head can be sent from here. school is null, so the school
            // key is left out as well.
            return syncRequestUrlEditUserDetails(
                "ui.php?",
                name, nickName, headerUrl, null, null, null, null, null, null, null, null
            )
        }


        fun fetchWxUserInfo(openId: String?, accessToken: String?): AccountWxLoginBean {
            // The argument order swaps here: the callee takes the access token first and the
            // openid second.
            return syncRequestUrlFetchWxUserInfo(accessToken, openId)
        }

        /**
         * 拼装公共请求参数并同步请求接口, 失败时返回 state=-17 的默认对象
         */
        private inline fun <reified T : Any> jsonBeanRequest(
            host: String,
            path: String,
            noinline cdataBlock: ((JSONObject) -> Unit)? = null
        ): T {
            // The URL is signed with the current env timestamp first. If signing returns an empty
            // string, no request is made and the -17 default is returned.
            val urlStr = UrlBuilder.buildSignedUrl(host, path, WelderexAppEnvApi.ts)
            try {
                WelderexLogApi.debug(
                    RequestHelper.tag(),
                    "jsonBeanRequest() T::class.java=${T::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                // uid, auth and mob are added only for a stored user whose uid is neither empty
                // nor "0". Otherwise the body carries none of them.
                val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                val sdata = JSONObject()
                if (userInfo != null) {
                    val uid = userInfo.uid
                    if (!uid.isNullOrEmpty() && userInfo.uid != "0") {
                        sdata.put("uid", userInfo.uid)
                        sdata.put("auth", userInfo.auth)
                        sdata.put("mob", userInfo.mobile)
                    }
                }

                // Without a cid nothing is sent at all, and control falls straight through to the
                // -17 default. Every call made through here therefore needs a cid.
                val cidValue = RequestHelper.fetchCid()
                if (!cidValue.isNullOrEmpty()) {
                    sdata.put("cid", cidValue)
                    // Env params are added before the caller's block runs, so the block can
                    // replace any shared key. For example, the login block overwrites mob.
                    UrlParams.builder.addEnvParams(sdata)
                    cdataBlock?.invoke(sdata)
                    val cdata = sdata.toString()

                    // Three checks run in order: the URL is not empty, the helper's call-limit
                    // check passes, and the user has agreed to the protocol. If any check fails,
                    // the result is null and no network request is made.
                    val jsonBean: T? = if (urlStr.isNullOrEmpty()) {
                        null
                    } else if (!RequestHelper.onApiCallLimitedCheck(urlStr)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$urlStr")
                        null
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the examplecorp privacy policy. url=$urlStr")
                        null
                    } else {
                        // T chooses how the response is handled: ByteArray takes the raw buffer,
                        // String takes the raw text, and any other type is parsed as JSON. For the
                        // last two, an empty response gives null.
                        val responseBean: T? = if ((T::class.java as Class<*>) == ByteArray::class.java) {
                            WelderexRequestClient.requestNetBuffer(urlStr, cdata, true, true) as? T
                        } else {
                            val jsonStr = WelderexRequestClient.requestNetData(urlStr, cdata, true, true)
                            if (jsonStr.isNullOrEmpty()) {
                                null
                            } else if ((T::class.java as Class<*>) == String::class.java) {
                                jsonStr as? T
                            } else {
                                try {
                                    fromJsonOrNull<T>(jsonStr)
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog("${RequestHelper.tag()}->requestServerData() url=$urlStr cdata=$cdata sdata=$jsonStr")
                                    WelderexLogApi.exception(RequestHelper.tag(), e)
                                    null
                                }
                            }
                        }
                        // The call-limit helper records a success only when the response is not
                        // null.
                        if (responseBean != null) {
                            RequestHelper.onApiCallSuccess(urlStr)
                        }
                        responseBean
                    }

                    // Only AppBaseRequestBean results are returned from here, and any state other
                    // than -1 goes straight back to the caller. On -1 the method does not retry;
                    // it falls through to the -17 default.
                    if (jsonBean is AppBaseRequestBean) {
                        if (jsonBean.state != -1) {
                            return jsonBean
                        }
                        //*** 本地时间异常, 用服务器时间校准
                        WelderexAppEnvApi.setServertime(jsonBean.servertime?.toLongOrNull() ?: 0L)
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$urlStr).")
                    }
                }
            } catch (e: Exception) {
                // An exception thrown anywhere above, including inside the caller's block, is
                // logged and ends in the -17 default.
                RequestErrorLogger.log(RequestHelper, WelderexLogApi, e)
            }
            // The default is created by reflection, so T needs a public no-argument constructor.
            // The cast on the next line needs T to extend AppBaseRequestBean, as the debug line
            // above notes.
            val defaultBean = T::class.java.newInstance()
            val baseBean = defaultBean as AppBaseRequestBean
            baseBean.state = -17
            ToastUtil2.setMessage(AppBaseApplication, R.string.hub_prompt_no_network, baseBean)
            return defaultBean
        }

        /**
         * Parse errors are caught and logged here together with the raw text, so callers' try
         * blocks never see them. The result is null for empty input, invalid JSON or a JSON null.
         */
        private inline fun <reified T : Any> fromJsonOrNull(jsonStr: String?): T? {
            if (jsonStr.isNullOrEmpty()) {
                return null
            }
            val result = runCatching {
                WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(jsonStr)
            }
            result.exceptionOrNull()?.let {
                WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$jsonStr type=${T::class.java}")
            }
            return result.getOrNull()
        }

        private fun syncRequestUrlVerifyCode(path: String, mobile: String, isVoiceCall: Boolean): AppBaseRequestBean {
            val jsonBean = jsonBeanRequest<AppBaseRequestBean>("passport.", path) { sdata ->
                sdata.put("mob", mobile.trim().toString())
                sdata.put("action", if (isVoiceCall) "voiceverify" else "getvcode")
            }
            // On success a new state-1 bean is returned, which drops any msg or other fields the
            // server sent.
            if (jsonBean.state == 1) {
                return AppBaseRequestBean(1, null)
            }
            return jsonBean
        }

        private fun syncRequestUrlAccountLogin(
            path: String,
            thirdPartType: Int,
            oauthToken: String?,
            mobile: String?,
            smsVerifyCode: String?,
            oauthId: String?,
            oauthName: String?,
            oauthIcon: String?,
            thirdpartCode: String?,
            thirdpartOpenid: String?,
            thirdpartToken: String?
        ): AccountLoginBean {
            // Only the first matching oauth source is sent, checked in this order: token, code,
            // openid with token, then id plus icon. If none matches, no oauth object is sent.
            // Example: with both oauthToken and thirdpartCode set, oauth holds only thrd and
            // winfo.
            val jsonBean = jsonBeanRequest<AccountLoginBean>("passport.", path) { sdata ->
                if (!oauthToken.isNullOrEmpty()) {
                    val oauthData = JSONObject()
                    oauthData.put("thrd", thirdPartType)
                    oauthData.put("winfo", oauthToken)
                    sdata.put("oauth", oauthData)

                } else if (!thirdpartCode.isNullOrEmpty()) {
                    val oauthData = JSONObject()
                    oauthData.put("thrd", thirdPartType)
                    oauthData.put("code", thirdpartCode)
                    sdata.put("oauth", oauthData)

                } else if (!thirdpartOpenid.isNullOrEmpty()) {
                    val oauthData = JSONObject()
                    oauthData.put("thrd", thirdPartType)
                    oauthData.put("openid", thirdpartOpenid)
                    oauthData.put("token", thirdpartToken)
                    sdata.put("oauth", oauthData)

                } else if (!oauthId.isNullOrEmpty() && !oauthIcon.isNullOrEmpty()) {
                    val oauthData = JSONObject()
                    oauthData.put("thrd", thirdPartType)
                    oauthData.put("openid", oauthId)
                    oauthData.put("name", oauthName)
                    oauthData.put("icon", oauthIcon)
                    sdata.put("oauth", oauthData)
                }

                // mob and smsv are always put. In Android's JSONObject, put with a null value
                // removes the key, so a null mobile also drops the mob that jsonBeanRequest added
                // from the stored user.
                sdata.put("mob", mobile?.trim())
                sdata.put("smsv", smsVerifyCode?.trim())
            }
            if (jsonBean.state == 1) {

                //*** 自动领取体验期
                if (WelderexAppEnvApi.isSupportAutoGetExperiencePeriod()) {
                    // Uses the uid and auth from the login response and runs before the verify
                    // call.
                    WelderexAppRequestApi.experience(false, jsonBean.user?.uid, jsonBean.user?.auth)
                }

                //*** 调用接口二次验证账号信息, 然后存入最新的用户信息
                val verifyBean = syncRequestUrlAccountLoginVerify(jsonBean)
                // If verify fails, the successful login is discarded and -17 is returned, so
                // nothing is saved locally.
                if (verifyBean.state != 1) {
                    val failBean = AccountLoginBean()
                    failBean.state = -17
                    failBean.msg = AppBaseApplication.getAppContext().getString(R.string.no_network)
                    return failBean
                }
                // This path saves the real thirdPartType and oauthId; email and password are null.
                saveLoginAccount(jsonBean, thirdPartType, mobile, null, null, oauthId)
                fetchUserInfo()

                run {
                    // The values of the verify sdata map are collected and the keys dropped. The
                    // list, which may hold null entries, is passed to OrderInfoLookup.save.
                    val sdata = verifyBean.sdata
                    if (sdata != null) {
                        val levels = ArrayList<com.welderex.framework.repo.db.pojo.AppOrderInfo?>()
                        for (key in sdata.keys) {
                            levels.add(sdata[key])
                        }
                        OrderInfoLookup.save(levels)
                    }

                }
                //*** 存入积分全面升级标记
                PreferenceDelegate.write(
                    0,
                    verifyBean.upcouponLimit ?: false,
                    "1204"
                )
                //*** 支付签约状态
                WelderexAppAuthApi.setUserPaymentSignStatus(verifyBean.signstatus ?: 0)
                //*** 连续包月签约类型, 默认0
                WelderexAppAuthApi.setUserPaymentSignType(verifyBean.signtype ?: 0)
                //*** 服务器下发积分升级权限证书
                WelderexAppAuthApi.setUserPaymentUpcouponCert(verifyBean.upcouponCert ?: "")
                //*** 包月下发的服务器证书
                WelderexAppAuthApi.setUserPaymentUnlimitedCert(verifyBean.unlimitedCert ?: "")
                //*** 包月系列最新证书下发的时间
                WelderexAppAuthApi.setUserUnlimitedCertLastTs(verifyBean.unlimitedCertlastts ?: "")
                //*** 词典增量下载标记
                @Suppress("UNCHECKED_CAST")
                WelderexAppAuthApi.setUserLegacyDictionaryAuth(verifyBean.upcouponCertList as Map<String, String>?)
                //*** 是否为年度会员-来自扫书
                WelderexAppAuthApi.setOneYearMembershipFromBookScan(verifyBean.oneYearMembership ?: false)
                //*** 购买题量包
                WelderexAppAuthApi.setLimitedPurchaseQuantityList(verifyBean.hadbuyquantityList)

                // The action is built from the app id, for example
                // "<package>.account.status.receiver".
                val action = String.format("%s.account.status.receiver", AppIdResolver.getAppId(AppBaseApplication))
                val intent = Intent(action)
                intent.putExtra("user_is_login", true)
                AppBaseApplication.getAppContext().sendBroadcast(intent)

                AccountRequests.refresh()
                WelderexAppThreadApi.executeTask { RequestHub.appDataSync() }

                when {
                    // The first matching condition picks the analytics event. An icon gives
                    // app_413_ plus a suffix from thirdPartType (0 qq, 1 sinaw, 2 wx, 3 huawei, 7
                    // honor, any other value nothing, leaving "app_413_"). After that come id,
                    // then mobile with name, then openid. A plain mobile-plus-code login matches
                    // none and sends no event.
                    !oauthIcon.isNullOrEmpty() -> {
                        val userSocialName = when (thirdPartType) {
                            0 -> "qq"
                            1 -> "sinaw"
                            2 -> "wx"
                            3 -> "huawei"
                            7 -> "honor"
                            else -> ""
                        }
                        UserPrefsHelper.getInstance().onEvent("app_413_$userSocialName")
                    }
                    !oauthId.isNullOrEmpty() -> UserPrefsHelper.getInstance().onEvent("app_412")
                    !mobile.isNullOrEmpty() && !oauthName.isNullOrEmpty() -> UserPrefsHelper.getInstance().onEvent("app_411")
                    !thirdpartOpenid.isNullOrEmpty() -> UserPrefsHelper.getInstance().onEvent("app_410")
                }

                // The server's login bean is not returned; callers get only state 1.
                val successBean = AccountLoginBean()
                successBean.state = 1
                return successBean
            }
            // For state 6 the aliflash values are copied into flashmob and flashticket, so callers
            // read a single pair of fields.
            if (jsonBean.state == 6) {
                jsonBean.flashmob = jsonBean.aliflashmob
                jsonBean.flashticket = jsonBean.aliflashticket
            }
            return jsonBean
        }

        private fun syncRequestUrlAccountLoginVerify(bean: AccountLoginBean): VerifyRequestBean {
            // The block runs after the stored user's values are added, so these uid and auth
            // values from the login response replace them.
            return jsonBeanRequest("grant.", "verify.php?") { sdata ->
                sdata.put("uid", bean.user?.uid)
                sdata.put("auth", bean.user?.auth)
            }
        }

        private fun syncRequestUrlFetchUserInfo(): AppBaseRequestBean {
            val urlPath = "ui.php?"
            // Uses the uc host with action get. The stored user is changed only when the state is
            // 1.
            val jsonBean = jsonBeanRequest<AccountUserBean>("uc.", urlPath) { sdata ->
                sdata.put("action", "get")
            }
            if (jsonBean.state == 1) {
                val userSql = WelderexAppAccountApi.getLoginUserInfo()
                val userInfo = jsonBean.ui
                // A server field overwrites the stored user only when it is non-empty, so blank
                // fields never erase local data. username is recomputed each time: the mobile, or
                // the email when the mobile is empty. If no user is stored, none of this runs.
                userSql?.apply {
                    if (!userInfo?.mob.isNullOrEmpty()) mobile = userInfo?.mob
                    if (!userInfo?.head.isNullOrEmpty()) iconUrl = userInfo?.head
                    if (!userInfo?.email.isNullOrEmpty()) email = userInfo?.email
                    if (!userInfo?.name.isNullOrEmpty()) name = userInfo?.name
                    username = if (mobile.isNullOrEmpty()) email else mobile
                    if (!userInfo?.nickname.isNullOrEmpty()) nickname = userInfo?.nickname
                    if (!userInfo?.gender.isNullOrEmpty()) gender = userInfo?.gender
                    if (!userInfo?.birth.isNullOrEmpty()) birth = userInfo?.birth
                    if (!userInfo?.grade.isNullOrEmpty()) grade = userInfo?.grade
                    if (!userInfo?.province.isNullOrEmpty()) province = userInfo?.province
                    if (!userInfo?.city.isNullOrEmpty()) city = userInfo?.city
                    if (!userInfo?.district.isNullOrEmpty()) district = userInfo?.district
                    if (!userInfo?.school.isNullOrEmpty()) school = userInfo?.school
                    if (!userInfo?.education.isNullOrEmpty()) education = userInfo?.education
                }
                // created is stored under a key that ends in the current uid, so each account
                // keeps its own value.
                val created = userInfo?.created
                if (!created.isNullOrEmpty()) {
                    PreferenceDelegate.write(0, created, "00682_" + WelderexAppAccountApi.getCurrentLoginUserUid())
                }
                // thirdpart is stored on the user as a JSON string produced by Moshi's Map
                // adapter. With an empty indent, the compact adapter is used. An empty map leaves
                // the stored value as it was, and a serialization error stores null.
                if (userInfo?.thirdpart != null) {
                    if (userInfo?.thirdpart!!.isNotEmpty() && userSql != null) {
                        val thirdpart = userInfo?.thirdpart
                        userSql.thirdpart = if (thirdpart == null) {
                            null
                        } else {
                            val indent = ""
                            val result = runCatching {
                                val adapter = if (indent.isEmpty()) {
                                    WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe()
                                } else {
                                    WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe().indent(indent)
                                }
                                adapter.toJson(thirdpart)
                            }
                            result.exceptionOrNull()?.let {
                                WelderexLogApi.exception("WelderexAppJsonApi", it)
                            }
                            result.getOrNull()
                        }
                    }
                }
                // haspwd is copied without the empty check that the fields above use.
                userSql?.haspwd = userInfo!!.haspwd
                WelderexAppAccountApi.saveUserInfo(userSql)

                val key = "1208"
                // An absent schoolicon is stored as an empty string, which replaces any earlier
                // value.
                PreferenceDelegate.write(0, userInfo!!.schoolicon ?: "", key)
                return AppBaseRequestBean(1, null)
            }
            return jsonBean
        }

        private fun syncRequestUrlEditUserDetails(
            path: String,
            name: String?,
            nickname: String?,
            head: String?,
            gender: String?,
            birth: String?,
            grade: String?,
            province: String?,
            city: String?,
            district: String?,
            education: String?,
            school: String?
        ): AppBaseRequestBean {
            val urlPath = path
            // The stored user is read before the request and edited inside the block. saveUserInfo
            // runs only when the server returns state 1.
            val userInfo = WelderexAppAccountApi.getLoginUserInfo()
            val jsonBean = jsonBeanRequest<AppBaseRequestBean>("uc.", urlPath) { sdata ->
                val infoData = JSONObject()
                // A field is sent and copied to the stored user only when it is non-empty. school
                // is the exception: it is checked only for null, so an empty school is still sent
                // and stored.
                if (!name.isNullOrEmpty()) {
                    infoData.put("name", name)
                    userInfo?.name = name
                }
                if (!nickname.isNullOrEmpty()) {
                    infoData.put("nickname", nickname)
                    userInfo?.nickname = nickname
                }
                if (!head.isNullOrEmpty()) {
                    infoData.put("head", head)
                    userInfo?.iconUrl = head
                }
                if (!gender.isNullOrEmpty()) {
                    infoData.put("gender", gender)
                    userInfo?.gender = gender
                }
                if (!birth.isNullOrEmpty()) {
                    infoData.put("birth", birth)
                    userInfo?.birth = birth
                }
                if (!grade.isNullOrEmpty()) {
                    infoData.put("grade", grade)
                    userInfo?.grade = grade
                }
                if (!province.isNullOrEmpty()) {
                    infoData.put("province", province)
                    userInfo?.province = province
                }
                if (!city.isNullOrEmpty()) {
                    infoData.put("city", city)
                    userInfo?.city = city
                }
                if (!district.isNullOrEmpty()) {
                    infoData.put("district", district)
                    userInfo?.district = district
                }
                if (!education.isNullOrEmpty()) {
                    infoData.put("education", education)
                    userInfo?.education = education
                }
                if (school != null) {
                    infoData.put("school", school)
                    userInfo?.school = school
                }

                // info is always sent, even as an empty object when no field is given.
                sdata.put("info", infoData)
                sdata.put("action", "update")
            }
            if (jsonBean.state == 1) {
                //*** 存入缓存
                WelderexAppAccountApi.saveUserInfo(userInfo)
                return AppBaseRequestBean(1, null)
            }
            return jsonBean
        }

        private fun syncRequestUrlFetchWxUserInfo(accessToken: String?, openid: String?): AccountWxLoginBean {
            try {
                // This call goes straight to the WeChat endpoint without jsonBeanRequest, so the
                // signing, the common body and the three checks do not apply.
                val urlStr = "https://api.weixin.qq.com/sns/userinfo?access_token=${accessToken}&openid=${openid}&lang=zh-CN"
                // The logged URL hides the access token; only urlStr carries the real one.
                WelderexLogApi.error(
                    logTag,
                    "userinfo url: https://api.weixin.qq.com/sns/userinfo?access_token=***&openid=${openid}&lang=zh-CN"
                )
                val jsonStr = WelderexAppRequestApi.stringRequest(urlStr, null, false)
                var jsonBean: AccountWxLoginBean? = null
                if (!jsonStr.isNullOrEmpty()) {
                    jsonBean = fromJsonOrNull<AccountWxLoginBean>(jsonStr)
                }
                if (jsonBean != null) {
                    // A parsed response counts as success only when unionid is non-empty.
                    // Otherwise a fresh -17 bean replaces it, dropping any error fields the
                    // response carried.
                    if (!jsonBean.unionid.isNullOrEmpty()) {
                        jsonBean.state = 1
                    } else {
                        jsonBean = AccountWxLoginBean()
                        jsonBean.state = -17
                        jsonBean.msg = AppBaseApplication.getAppContext().getString(R.string.no_network)
                    }
                    return jsonBean
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            // This point is reached on an empty response, a failed parse or an exception, and all
            // three give the same -17 no_network bean.
            val jsonBean = AccountWxLoginBean()
            jsonBean.state = -17
            jsonBean.msg = AppBaseApplication.getAppContext().getString(R.string.no_network)
            return jsonBean
        }
    }
}
