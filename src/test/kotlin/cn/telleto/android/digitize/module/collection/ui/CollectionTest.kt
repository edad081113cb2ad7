package cn.telleto.android.digitize.module.collection.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectionTest {

    /** Job 35: logged in, "my collection" opens the collections; a word put in the default word book is counted there. */
    @Test
    fun collectionListsTheFavouriteWord() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo("1001", "token"))
        DBCollectionApi.initUserDefaultCollection()
        DBCollectionApi.addCollectionWord(1, DBCollectionApi.getDefaultCollectionFid(1), "w100")

        main.findViewById<View>(R.id.ll_home_collection).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CollectionActivity::class.java.name, intent.component?.className)
        val collection = Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get()
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

        val list = collection.allFragment!!.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        val row = list.getChildAt(0)
        assertEquals(collection.getString(R.string.collection_name_default_scb_english), row.findViewById<TextView>(R.id.info_name).text.toString())
        assertEquals(collection.getString(R.string.collection_name_default_sub_num, 1), row.findViewById<TextView>(R.id.info_num).text.toString())
        WelderexAppAccountApi.quitCurrentAccount()
    }
}
