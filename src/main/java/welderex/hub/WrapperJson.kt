package welderex.hub

import com.google.gson.Gson

/** 共用的 Gson */
object WrapperJson {
    @JvmStatic
    val gson: Gson get() = GsonProvider.provideGson()
}
