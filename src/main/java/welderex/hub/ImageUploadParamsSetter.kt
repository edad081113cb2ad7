/*
 * Fills a JSON object with upload fields. It sets style only for images, and a filename that is a
 * timestamp with .png for images or .mp3 otherwise. It also sets the MD5 of the bytes and the
 * given data type.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi

import org.json.JSONObject

internal class ImageUploadParamsSetter(val isImage:Boolean,val data:ByteArray,val dataType:String,val style:Int):(JSONObject)->Unit{
    override fun invoke(cdata:JSONObject) {
        if(isImage){
            cdata.put("style",style)
        }
        cdata.put("filename","${WelderexAppEnvApi.getTs()}${if(isImage)".png" else ".mp3"}")
        cdata.put("md5",WelderexAppStringApi.getMD5String(data))
        cdata.put("dtype",dataType)
    }
}
