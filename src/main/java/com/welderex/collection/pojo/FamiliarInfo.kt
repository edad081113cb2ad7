/*
 * Plain record of a familiarity level with its ids, status and modification time.
 */
package com.welderex.collection.pojo

class FamiliarInfo {
    var stat: Int = 0
    var uid: String? = null
    var uwid: String? = null
    var level: Int = 0
    var modify_time: Long = 0
}
