package welderex.hub

/** 共用 Gson 入口，同 GsonProvider */
typealias GsonHelper = GsonProvider
