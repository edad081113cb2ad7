/*
 * Describes one downloadable package and validates its fields before use.
 */
package cn.telleto.android.digitize.pojo

import android.text.TextUtils

class PackageInfo{
    var package_id = -1
    var package_name: String? = null
    var package_size: Long = 0
    var package_md5: String? = null
    var package_crc: String? = null
    var package_type = -1
    var package_extension: String? = null
    var download_type = -1
    var temppath: String? = null
    var dsd_url: String? = null
    var durl: String? = null

    /**
     * Accepts only download_type 0 or 1, a non-empty name and temppath, a positive size and a
     * non-negative package_type. Type 0 also needs md5 and crc, and type 1 needs durl. For
     * example, type 1 with size 1024 and an empty durl fails.
     */
    fun check():Boolean{
        if(download_type != 0 && download_type != 1)
            return false
        if(TextUtils.isEmpty(package_name) || TextUtils.isEmpty(temppath) || package_size <= 0)
            return false
        if(download_type == 0){
            if(TextUtils.isEmpty(package_md5) || TextUtils.isEmpty(package_crc))
                return false
        }else {
            if(TextUtils.isEmpty(durl))
                return false
        }
        if(package_type < 0)
            return false
        return true
    }
}
