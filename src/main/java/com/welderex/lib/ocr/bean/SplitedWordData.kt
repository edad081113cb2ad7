/*
 * Holds one split-out word with its id, plus an optional symbol and definition.
 */
package com.welderex.lib.ocr.bean

class SplitedWordData (
    var uwid: String,
    var word: String,
) {
    var symbol: String? = null
    var def: String? = null
    constructor(uwid:String, word: String, symbol: String, def: String):this(uwid, word) {
        this.symbol = symbol
        this.def = def
    }
}
