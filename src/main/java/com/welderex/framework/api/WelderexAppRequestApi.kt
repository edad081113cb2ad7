package com.welderex.framework.api

import com.welderex.log.api.WelderexLogApi
import com.welderex.request.pojo.WelderexResponseInfo
import welderex.hub.AgentType
import welderex.hub.BiAction
import welderex.hub.ConfigFlag
import welderex.hub.Function4
import welderex.hub.ListMerger
import welderex.hub.RequestHeaders
import welderex.hub.RequestHub
import welderex.hub.UnaryFunction
import welderex.hub.UrlParams
import org.json.JSONArray
import org.json.JSONObject

class WelderexAppRequestApi {
    companion object {
        fun byteArrayRequest(url: String?, cdata: String?,isEncrypt: Boolean,isPost: Boolean, headers: RequestHeaders?=null): ByteArray? {
            return RequestHub.helper.requestBuffer(url, cdata,isEncrypt,isPost,headers)
        }

        inline fun <reified T> jsonBeanRequest(domain:String, api:String, xn: UnaryFunction<JSONObject, Unit>?=null):T{
            val originUrl=UrlParams.builder.buildSignedUrl(domain,api, WelderexAppEnvApi.ts)
            return try {
                WelderexAppReflectApi.createModelBean<T>(WelderexAppRequestApi.byteArrayRequest(originUrl, null, true, false)?.decodeToString(),xn) as T
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.helper.getLogTag(), e)
                // Any failure while requesting or building the bean is logged and turns into null,
                // so callers should treat T as nullable.
                null as T
            }
        }
        inline fun <reified T> jsonBeanDataUploadRequest(domain:String, api:String,byteArray: ByteArray, xn: UnaryFunction<JSONObject, Unit>?=null):T {
            val originUrl=UrlParams.builder.buildSignedUrl(domain, api, WelderexAppEnvApi.ts)
            return try {
                // The upload body is the byte array run through decodeToBaseString, and the
                // response goes through the same extension before parsing. The request is an
                // encrypted POST.
                val bytarys=WelderexAppRequestApi.byteArrayRequest(originUrl, byteArray.decodeToBaseString(),true,true)?.decodeToBaseString()
                // A missing response returns null here without logging. Only exceptions reach the
                // log below.
                if(bytarys==null){
                    return null as T
                }
                WelderexAppReflectApi.createModelBean<T>(bytarys,xn) as T
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestHub.helper.getLogTag(), e)
                null as T
            }
        }
        /**
         * 缓存请求响应数据
         */
        fun cacheResponseData(requestCacheKey: String, responseData: String) {
            // Cache write failures are logged and swallowed. Entries are grouped under "request_"
            // plus gtypeId.
            runCatching {
                ListMerger.instance.put(
                    "request_${WelderexAppEnvApi.gtypeId}",
                    requestCacheKey,
                    responseData,
                    WelderexAppEnvApi.ts
                )
            }.onFailure { WelderexLogApi.exception(RequestHub.helper.getLogTag(),it) }
        }
        /**
         *授权凭证 默认入参未传采用 WelderexAppEnvApi.appGrant
         */
        fun auth(grant:String?=null)=RequestHub.helper.verifyGrant(JSONArray().apply { put(
            if(grant.isNullOrEmpty()) WelderexAppEnvApi.appGrant else grant
        )})
        /**
         * 异步请求资源
         */
        fun asynchronousRequestResourcesAndAutoCache(dtype:String,downloadCallback: Function4<Int, Int, Int, Boolean, Unit>? = null,vararg url:String){
            RequestHub.helper.downloadFiles(dtype,downloadCallback,url.toList())
        }
        /**
         * asr识别请求, cid为空或无音频数据时返回null
         */
        fun asrReq(asrMode:String,pcmData: ByteArray?,ts:String): WelderexResponseInfo? {
            return RequestHub.helper.let {
                val cid=it.fetchCid()
                // No request is sent when the cid is null or empty or there is no PCM data.
                if(cid==null || cid.isEmpty() || pcmData==null){
                    return null
                }
                val initUrl = "api/%s?".format(asrMode)
                // This throws if clientId is unset, but only after the cid and audio checks pass.
                val clientId = WelderexAppEnvApi.clientId!!
                val baseUrl = UrlParams.builder.buildBaseUrl("asr.", ConfigFlag("0009", "").getValue(UrlParams.builder.hosts[1]))
                // Dict builds leave out the ver parameter.
                val versionParam = if(WelderexAppEnvApi.isDict) "" else "&ver=" + WelderexAppEnvApi.version

                // With asrMode "x", the path reads "api/x?dzip=5&atype=…". The ts comes from the
                // caller, not from WelderexAppEnvApi.ts.
                val originUrl = baseUrl + initUrl + "dzip=5&atype=" + WelderexAppEnvApi.atypeId +
                        versionParam + "&cid=" + clientId + "&ts=" + ts

                RequestHub.helper.requestDataV5(originUrl,pcmData)
            }
        }

        /**
         * ai流式输出
         *
         * isStream 流式/非流式
         * agent agent类型
         * prompt 提示词
         */
        fun aiStreamRequest(isStream:Boolean,agent: AgentType, prompt:String, onMessage: BiAction<Boolean, String, Unit>, onError: UnaryFunction<Throwable, Unit>){

            RequestHub.helper.runAgent(isStream,agent,prompt,onMessage,onError)
        }
        /**
         * 远程同步应用数据
         */
        fun appDataSync()=RequestHub.helper.syncAppData()
    }
}
