// The app server's endpoint areas (stand-in for the app's own server, see AppServer.kt).
// To add an area: write <Area>Api.kt in this package (stubs/server/appserver/), e.g.
//     object DictApi : Area {
//         override fun routes(r: Routes) {
//             r.on("datacenter.", "centerdict.php") { call -> ok("sdata" to lookUp(call.str("uwid"))) }
//         }
//     }
// and add its object to AREAS below, one line. The prefix and api are written as the app writes them
// (UrlParams.buildSignedUrl(prefix, "api?")): "uc." + "getcid.php", "agentify." + "llm/v2/cms/translate".
// A handler reads the request through Call (query, the JSON cdata, cid/uid/auth) and answers ok(..), fail(..),
// json(..) or bytes(..) (Call.kt). State other areas read lives in ServerState (ServerState.kt).
package appserver

interface Area {
    fun routes(r: Routes)
}

val AREAS: List<Area> = listOf(
    StartApi,
    LexiconPackApi,
    HomeApi,
    SyncApi,
    AccountApi,
    FeedbackApi,
    AiApi,
    DictApi,
    LessonApi,
    SpeechApi,
    CollectionApi,
    PayApi,
    ShopApi,
    HandwritingApi,
    OcrDataApi,
)
