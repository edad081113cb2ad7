/*
 * Describes a downloadable file by its name, checksums, length, version, URL, servers and slices.
 */
package cn.telleto.android.digitize.pojo

class DsdBean {
    var fileName: String? = null
    var crc: String? = null
    var length = 0L
    var md5: String? = null
    var ver: String? = null
    var url: String? = null

    var serverList: List<ServerInfo>? = null
    var sliceList: ArrayList<SliceInfo>? = null

    /**
     * True only with non-empty crc and md5, a positive length and a non-null sliceList, which may
     * be empty.
     */
    fun check(): Boolean {
        return if (!crc.isNullOrEmpty() && !md5.isNullOrEmpty()) {
            if (length > 0L && sliceList != null) {
                true
            } else false
        } else false
    }
}
