package cn.telleto.android.digitize.module.collection.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.SignIn
import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.ui.collection.ui.CollectionGridActivity
import com.welderex.collection.ui.collection.ui.WordInputActivity
import com.welderex.collection.ui.collection.ui.CollectionWordActivity as FolderActivity
import welderex.hub.HubDatabase
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Steps the collection job tests share. */
internal object CollectionSteps {

    /** The home screen with a new user signed in through the app (collections are behind sign-in), once the work the
     *  sign-in starts has ended (it gives the user the guest's folders and their default folder); the phone number. */
    fun signedIn(): Pair<FragmentActivity, String> {
        val main = AppStart.runToMainScreen { _, _ -> }.last() as FragmentActivity
        later()
        return main to SignIn.asNewUser(main).also { InputKit.settle() }
    }

    /** Past the app's two-minute wait between syncs (its last sync time is a static, also kept from a previous test). */
    fun later() =
        CollectionRequestApi::class.java.getDeclaredField("lastSyncTime").apply { isAccessible = true }.setLong(null, 0)

    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts the collection screen [from] asked for last, as DictSteps.follow; [closeAll] ends it after the test. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = InputKit.started(from) ?: error("${from.javaClass.simpleName} started nothing")
        assertEquals(type.name, intent.component?.className)
        return start(type, intent)
    }

    /** Starts [type] as the host starts it for [intent]. */
    fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /** Ends the collection screens a test opened (their data listeners are static and would outlive it), then its work. */
    fun closeAll() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        InputKit.settle()
    }

    /** From the home screen: searches [word], opens its suggestion [uwid] and taps the word page's collect star; the word page. */
    fun collect(main: FragmentActivity, word: String, uwid: String): FragmentActivity {
        main.findViewById<View>(R.id.ll_search).performClick()
        val search = DictSteps.follow(main, WordSearchActivity::class.java)
        search.findViewById<EditText>(R.id.search_view).setText(word)
        idleUntil { (search.currentFragment as? SearchSuggestionFragment)?.inputKey == word }
        val page = DictSteps.openEntry(search, uwid) {
            (search.currentFragment as SearchSuggestionFragment).suggestJsInterface!!.findWordByUwid("""{"uwid":"$uwid"}""")
        }.requireActivity()
        page.findViewById<View>(R.id.iv_collect).performClick()
        idleUntil { true }
        return page
    }

    /** Another device: none of the collections are on it yet, and its app process is new (it has not synced). */
    fun anotherDevice() {
        HubDatabase.DatabaseOps.getDatabase(true)!!.run {
            execSQL("delete from table_scb_word_new")
            execSQL("delete from table_scb_categoery_new")
        }
        later()
    }

    /** Home's "my collection", once its folders show and its sync has ended (its folder tab loads before the sync too). */
    fun openCollection(main: Activity): CollectionActivity {
        main.findViewById<View>(R.id.ll_home_collection).performClick()
        val collection = follow(main, CollectionActivity::class.java)
        idleUntil { collection.allFragment?.adapter?.data?.isNotEmpty() == true && collection.loadingDialog?.isShowing != true }
        return collection
    }

    /** The folder list of "my collection" (names and counts). */
    fun folders(collection: CollectionActivity) = collection.allFragment!!.requireView().findViewById<RecyclerView>(R.id.recycle_view)

    /** Opens the folder at [row] of "my collection"; its words once shown. */
    fun openFolder(collection: CollectionActivity, row: Int): CollectionWordActivity {
        folders(collection).also { rows(it, R.id.info_name) }.getChildAt(row).performClick()
        val words = follow(collection, CollectionWordActivity::class.java)
        idleUntil { words.mainFragment?.contentAdapter?.data?.isNotEmpty() == true }
        return words
    }

    /** The words a folder's page lists. */
    fun words(page: Activity) = rows(page.findViewById(R.id.content_rv), R.id.word_tv).map { it.take(60) }

    /** Taps the confirm button of the app's common two-button dialog. */
    fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        idleUntil { true }
    }

    /** The texts of the views [id] in the rows of [list], after laying it out. */
    fun rows(list: RecyclerView, id: Int): List<String> {
        DictSteps.layOut(list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /** Types [text] into the app's input dialog (DialogHelper.showInputDialog) and confirms it. */
    fun answerInputDialog(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.et_input)!!.setText(text)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }
    }

    fun allViews(v: View): List<View> = views(v)

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The Compose nodes on [activity] and in the dialogs shown over it, merged as a user sees them. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        // Compose's global snapshot manager starts once per process, on the first test's main thread: apply the
        // state written off the main thread here, as it would, so that the screen recomposes
        Snapshot.sendApplyNotifications()
        return (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap(::views).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /** The texts the Compose screen shows. */
    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Taps the Compose element that shows [text] (or the clickable element around it). */
    fun tap(activity: Activity, text: String) {
        var node: SemanticsNode? = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { true }
    }

    /** Types [text] into the Compose text field, a key at a time. */
    fun type(activity: Activity, text: String) = (1..text.length).forEach { n ->
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text.take(n)))
        idleUntil { true }
    }

    /** The new module's folder grid (started by promo type 13's action) and its default word folder, opened from it. */
    fun openGridFolder(main: Activity): Pair<CollectionGridActivity, FolderActivity> {
        val grid = start(CollectionGridActivity::class.java, Intent("action.dict.jycc").setPackage(main.packageName))
        val default = grid.getString(R.string.collection_name_default_scb_english)
        idleUntil { texts(grid).contains(default) }
        tap(grid, default)
        val folder = follow(grid, FolderActivity::class.java)
        // its manage button works once the folder's words have loaded
        idleUntil { folder.findViewById<TextView>(R.id.tv_toolbar_right1).text == folder.getString(R.string.title_manage) }
        return grid to folder
    }

    /** Taps [item] in a folder page's toolbar menu. */
    fun menu(folder: FolderActivity, item: Int) {
        folder.findViewById<View>(R.id.tv_toolbar_right1).performClick()
        folder.mainFragment!!.toolbarPopup!!.contentView.findViewById<View>(item).performClick()
        idleUntil { true }
    }

    /** Types [words] into the folder's import screen and saves them; the folder page that opens after, once it lists them. */
    fun typeInto(folder: FolderActivity, words: String): FolderActivity {
        menu(folder, R.id.collect_setting_import_ll)
        return typeWords(follow(folder, WordInputActivity::class.java), words)
    }

    /** Types [words] into the import screen [input] and saves them; the folder page that opens after, once it lists them. */
    fun typeWords(input: WordInputActivity, words: String): FolderActivity {
        type(input, words)
        tap(input, "完成")
        val save = input.getString(R.string.save_collection)
        idleUntil { texts(input).contains(save) }
        tap(input, save)
        return follow(input, FolderActivity::class.java).also { page -> idleUntil { page.mainFragment?.adapter?.data?.isNotEmpty() == true } }
    }

    /** In the edit or move list a folder page shows (either module), ticks [word] and taps the list's action (delete or move); the list's view. */
    fun pick(page: FragmentActivity, word: String): View {
        val shown = page.supportFragmentManager.fragments.last { it.isVisible && it.javaClass.simpleName.startsWith("CollectionSubstance") }.requireView()
        val list = shown.findViewById<RecyclerView>(R.id.content_rv)
        list.getChildAt(rows(list, R.id.content_word).indexOfFirst { it.contains(word) }).performClick()
        shown.findViewById<View>(R.id.tv_toolbar_right2).performClick()
        idleUntil { true }
        return shown
    }

    /** In the move dialog the page shows, makes the folder [name] and moves the picked words there. */
    fun moveToNewFolder(page: FragmentActivity, name: String) {
        val dialog = page.supportFragmentManager.findFragmentByTag("DialogMoveCollectionSubstance")!!.requireView()
        dialog.findViewById<View>(R.id.add_icon).performClick()
        answerInputDialog(name)
        val targets = dialog.findViewById<RecyclerView>(R.id.collection_list)
        targets.getChildAt(rows(targets, R.id.collection_name).indexOf(name)).performClick()
        dialog.findViewById<View>(R.id.sure_btn).performClick()
        idleUntil { true }
    }
}
