package welderex.hub

/** 附录常考词列表的适配器，即 FuluCkxxAdapter */
typealias IndexListAdapter = FuluCkxxAdapter

/** 当前高亮的词条名 */
var FuluCkxxAdapter.highlightedName: String?
    get() = highLightName
    set(value) {
        highLightName = value
    }
