/*
 * A fragment that shows a row of input-method buttons and, optionally, an inline search field with
 * commit, back and mark buttons. newInstance stores the settings in arguments, and onCreate reads
 * them back. onLayoutReady then shows the buttons for the supported types and wires every
 * listener. Each button click goes through switchInputPanel2. That method tints the icons, chooses
 * between the system keyboard and keyboard_container (which hosts the voice or handwriting child
 * fragment), and records the active inputType. Child callbacks edit searchInput through insertText
 * and clearLastCharacter, and results leave through InputListener; onResume reopens the keyboard
 * and onStop closes every panel.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.content.Intent
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity
import cn.telleto.android.digitize.module.robot.ui.RobotChatActivity
import cn.telleto.android.digitize.module.set.ui.UsingHelpActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DeviceUtils
import welderex.hub.InputFocusListener
import welderex.hub.PermissionHelper
import welderex.hub.PermissionPreferences

/**
 * Implementing View.OnClickListener lets the single onClick below dispatch every button by its
 * view id.
 */
class WelderexInputFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * These values serve two roles: the active panel kept in inputType and the entries of
         * supportedInputTypes; TYPE_INPUT_NONE makes showInputPanel hide the panels instead of
         * opening one.
         */
        const val TYPE_INPUT_KEYBOARD = 0
        const val TYPE_INPUT_VOICE = 1
        const val TYPE_INPUT_HAND_WRITING = 2
        const val TYPE_INPUT_OCR = 3
        const val TYPE_INPUT_WILDCARD_COMPONENT = 4
        const val TYPE_INPUT_HELP = 5
        const val TYPE_INPUT_NONE = 999

        /**
         * Keys for the arguments bundle that newInstance writes and onCreate reads back.
         */
        private const val ARG_INPUT_TYPE = "input_type"
        private const val ARG_SHOW_INPUT_VIEW = "show_inside_input_view"
        private const val ARG_DEFAULT_SHOW = "input_default_show"
        private const val ARG_INPUT_SUPPORT_TYPES = "input_support_types"

        /**
         * Removes the character just before the cursor. A one-character field is cleared whatever
         * the cursor position, and a null or empty field is left as is. Example: "abc" with the
         * cursor at 2 runs delete(1, 2) and leaves "ac"; with the cursor at 0 nothing is deleted.
         * Called from the onClear and onDeleteRequested callbacks of the child fragments.
         */
        private fun clearLastCharacter(fragment: WelderexInputFragment) {
            val editText = fragment.searchInput
            if (editText != null) {
                val content = editText.text
                if (content != null && content.isNotEmpty()) {
                    if (content.length == 1) {
                        editText.setText("")
                    } else {
                        val s = editText.editableText
                        val index = editText.selectionStart
                        if (index > 0) {
                            s.delete(index - 1, index)
                        }
                    }
                }
            }
        }

        /**
         * ARG_DEFAULT_SHOW is always written as true; the other three values come straight from
         * the caller.
         */
        fun newInstance(inputType: Int, showInputView: Boolean, inputSupportTypes: IntArray): WelderexInputFragment {
            val fragment = WelderexInputFragment()
            val args = Bundle()
            args.putInt(ARG_INPUT_TYPE, inputType)
            args.putBoolean(ARG_SHOW_INPUT_VIEW, showInputView)
            args.putBoolean(ARG_DEFAULT_SHOW, true)
            args.putIntArray(ARG_INPUT_SUPPORT_TYPES, inputSupportTypes)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A miss returns null from getOrPut without storing anything, so a lookup made before the view
     * exists is tried again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private val identity: String get() = logTag

    override fun findCachedView(viewId: Int): View? =
        viewCache.getOrPut(viewId) { view?.findViewById(viewId) ?: return null }

    /**
     * Created on first use, then reused each time the handwriting panel is swapped into
     * keyboard_container; its listener is set again on every switch.
     */
    private val handWritingFragment by lazy {
        HandWritingFragment().apply {
            arguments = Bundle()
        }
    }
    private val voiceInputFragment by lazy {
        VoiceInputFragment().apply {
            arguments = Bundle()
        }
    }
    var searchInput: EditText? = null
    /**
     * The height given to keyboard_container, so the custom panels take the same space as the last
     * measured soft keyboard. It is stored through the PermissionPreferences delegate and defaults
     * to 220dp.
     */
    private var keyboardHeight: Int by PermissionPreferences("093", WelderexAppUiApi.dip2px(220f))
    private val statusBarHeight by lazy {
        WelderexAppUiApi.getStatusBarHeight(context)
    }
    private val buttonHeight by lazy {
        WelderexAppUiApi.dip2px(48f)
    }

    /**
     * The panel picked most recently; it changes only through setInputType, and onClick and
     * showInputPanel read it.
     */
    private var inputType = TYPE_INPUT_KEYBOARD
    var supportedInputTypes: IntArray? = null
    var showInsideInputView: Boolean = false
    var commitButton: Button? = null
    var backButton: ImageView? = null
    var markButton: ImageView? = null
    fun getSearchText(): String = searchInput?.text?.toString() ?: ""
    var inputListener: InputListener? = null

    /**
     * onTextCommitted fires from the commit button; onSearchAction fires from the IME search or
     * send action and from the back button, and does nothing by default.
     */
    interface InputListener {
        fun onTextCommitted(text: String?)
        fun onSearchAction() {}
    }

    override fun onFirstViewShown() {
    }

    override fun getLayoutResId() = R.layout.fragment_input

    override fun onLayoutReady() {
        //显示支持的输入方式按钮
        supportedInputTypes?.forEach {
            // Each supported type reveals its button; integers that match no case are ignored. If
            // supportedInputTypes is null, both blocks are skipped and the layout defaults remain.
            when (it) {
                TYPE_INPUT_KEYBOARD -> {
                    findCachedView(R.id.iv_keyboard)!!.visibility = View.VISIBLE
                }

                TYPE_INPUT_VOICE -> {
                    findCachedView(R.id.iv_voice)!!.visibility = View.VISIBLE
                }

                TYPE_INPUT_HAND_WRITING -> {
                    findCachedView(R.id.iv_edit)!!.visibility = View.VISIBLE

                }

                TYPE_INPUT_OCR -> {
                    findCachedView(R.id.iv_ocr)!!.visibility = View.VISIBLE

                }

                TYPE_INPUT_WILDCARD_COMPONENT -> {
                    findCachedView(R.id.ll_wildcard)!!.visibility = View.VISIBLE
                }

                TYPE_INPUT_HELP -> {
                    findCachedView(R.id.iv_help)!!.visibility = View.VISIBLE
                }
            }
            // left_space is hidden whenever the wildcard area is visible. It is recomputed on
            // every pass, so the final state depends on whether TYPE_INPUT_WILDCARD_COMPONENT
            // appeared anywhere in the array.
            findCachedView(R.id.left_space)!!.visibility =
                if (findCachedView(R.id.ll_wildcard)!!.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        supportedInputTypes?.size?.let {

            // A single supported type with no wildcard area hides the whole ll_keyboard row.
            // Example: intArrayOf(TYPE_INPUT_KEYBOARD) hides it, while
            // intArrayOf(TYPE_INPUT_KEYBOARD, TYPE_INPUT_VOICE) shows it.
            if ((supportedInputTypes?.size == 1) && (findCachedView(R.id.ll_wildcard)!!.visibility != View.VISIBLE)) {
                findCachedView(R.id.ll_keyboard)!!.visibility = View.GONE
            } else
                findCachedView(R.id.ll_keyboard)!!.visibility = View.VISIBLE
        }

        // Runs after the loop, so it overrides TYPE_INPUT_HELP on devices where
        // DeviceUtils.isMHWKResoution is true.
        if (DeviceUtils.isMHWKResoution(BaseApplication.context)) {
            findCachedView(R.id.iv_help)!!.visibility = View.GONE
        }

        // The inline field exists only in this mode. Otherwise searchInput, commitButton,
        // backButton and markButton stay null unless a caller assigns these public fields.
        if (showInsideInputView) {
            val view = (findCachedView(R.id.input_view_stub) as ViewStub).inflate()

            view?.let {
                searchInput = it.findViewById(R.id.search_view)
                commitButton = it.findViewById(R.id.btn_commit)
                backButton = it.findViewById(R.id.iv_input_back)
                markButton = it.findViewById(R.id.iv_input_mark)
                commitButton?.setOnClickListener(this)
                backButton?.setOnClickListener(this)
                markButton?.setOnClickListener(this)

                // Every host activity except RobotChatActivity gets the default hint.
                if (activity !is RobotChatActivity) {
                    setSearchHint(getString(R.string.msg_robot_hint_default))
                }
            }
        }

        WelderexLogApi.error(identity, "onFocusChange() searchInput=$searchInput")

        searchInput?.onFocusChangeListener = InputFocusListener(this)
        //回车键监听
        searchInput?.setOnEditorActionListener { _, actionId, _ ->
            WelderexLogApi.error(identity, "onEditorAction() actionId=$actionId")
            // Search and send are consumed by returning true; every other action returns false so
            // the default editor handling still runs. In inline mode the field is cleared after
            // the listener is notified.
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND -> {
                    inputListener?.onSearchAction()
                    if (searchInput != null && showInsideInputView) {
                        searchInput!!.setText("")
                    }
                    return@setOnEditorActionListener true;
                }
                else ->
                    return@setOnEditorActionListener false;
            }
        }

        //绑定点击事件
        findCachedView(R.id.iv_keyboard)!!.setOnClickListener(this)
        // Listeners are bound even for hidden buttons, and the `!!` calls require the layout to
        // contain every one of these ids.
        findCachedView(R.id.iv_edit)!!.setOnClickListener(this)
        findCachedView(R.id.iv_voice)!!.setOnClickListener(this)
        findCachedView(R.id.iv_ocr)!!.setOnClickListener(this)
        findCachedView(R.id.iv_help)!!.setOnClickListener(this)

        findCachedView(R.id.iv_star)!!.setOnClickListener(this)
        findCachedView(R.id.iv_mark)!!.setOnClickListener(this)
    }


    /**
     * Pressing the button of the active panel while keyboard_container is visible closes
     * everything; any other press opens that panel. For the keyboard button the container is GONE
     * while the system keyboard is up, so a second press shows the keyboard again instead of
     * hiding it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_keyboard -> {
                if (inputType == TYPE_INPUT_KEYBOARD && isKeyboardVisible) {
                    switchInputPanel2(false, false, false, false)
                } else {
                    switchInputPanel2(true, true, false, false)
                }

            }
            R.id.iv_edit -> {
                if (inputType == TYPE_INPUT_HAND_WRITING && isKeyboardVisible) {
                    switchInputPanel2(false, false, false, false)
                } else {
                    switchInputPanel2(true, false, false, true)
                }

            }
            R.id.iv_voice -> {
                // Under request code 1001, the panel switch runs only inside the callback passed
                // to requestPermission for RECORD_AUDIO.
                PermissionHelper.requestPermission(this, Manifest.permission.RECORD_AUDIO, 1001) {
                    if (inputType == TYPE_INPUT_VOICE && isKeyboardVisible) {
                        switchInputPanel2(false, false, false, false)
                    } else {
                        switchInputPanel2(true, false, true, false)
                    }
                }
            }
            R.id.iv_ocr -> {
                // Closes every panel (show is false) and then, through the ocr flag, requests the
                // camera and opens text recognition.
                switchInputPanel2(false, false, false, false, true)
            }
            R.id.iv_help -> {
                WelderexLogApi.error(identity, "showSearchHelpView()")
                WelderexLogApi.uLog("详情页点击如何查字典")
                startActivity(Intent(context, UsingHelpActivity::class.java))
            }

            // Sends the current text to the listener before clearing the field, so the listener
            // receives the full query.
            R.id.btn_commit -> {
                inputListener?.onTextCommitted(searchInput!!.text.toString())
                if (searchInput != null && showInsideInputView) {
                    searchInput!!.setText("")
                }
            }
            R.id.iv_input_back -> {
                inputListener?.onSearchAction()
            }
            // Inserts the mark string at the cursor, then reopens the panel for the current
            // inputType so typing can go on.
            R.id.iv_input_mark -> {
                val text = getString(R.string.flag_mark)
                insertText(text)
                showInputPanel()
            }
            R.id.iv_star -> {
                val text = getString(R.string.ic_wildcard_star)
                insertText(text)
                showInputPanel()
            }
            R.id.iv_mark -> {
                val text = getString(R.string.flag_mark)
                insertText(text)
                showInputPanel()
            }
        }
    }

    /**
     * If there are no arguments, the field defaults remain: keyboard type, no inline view and a
     * null supported-types array.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            setInputType(it.getInt(ARG_INPUT_TYPE, TYPE_INPUT_KEYBOARD))
            showInsideInputView = it.getBoolean(ARG_SHOW_INPUT_VIEW)
            supportedInputTypes = it.getIntArray(ARG_INPUT_SUPPORT_TYPES)
        }
    }


    override fun onResume() {
        super.onResume()

        // Runs only for the keyboard type and only when DeviceUtils.isMHWKResoution is false; any
        // exception is logged and never rethrown.
        if (inputType == TYPE_INPUT_KEYBOARD && !DeviceUtils.isMHWKResoution(BaseApplication.context)) {
            try {
                val et = searchInput
                if (et != null) {
                    // Selecting the whole text means new typing replaces the previous query.
                    et.setSelection(0, et.length())
                    if (inputType != TYPE_INPUT_NONE) {
                        setInputType(TYPE_INPUT_KEYBOARD)
                        showInputPanel()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(identity, e)
            }
        }
    }

    /**
     * Panels and the soft keyboard are closed before super.onStop, while the views can still be
     * reached.
     */
    override fun onStop() {
        hideInputPanel2()
        super.onStop()
    }

    fun hideInputPanel2() {
        // runCatching discards any failure, so callers such as onStop never throw from here.
        runCatching {
            WelderexLogApi.info(identity, "hideInputPanel()")
            switchInputPanel2(
                show = false,
                showKeyboard = false,
                showVoice = false,
                showHandWriting = false,
                ocr = false
            )
        }
    }

    /**
     * Reports whether the custom panel container is visible, not the system soft keyboard.
     */
    val isKeyboardVisible: Boolean
        get() = findCachedView(R.id.keyboard_container)!!.visibility == View.VISIBLE

    /**
     * Maps inputType to panel flags with ocr always false: keyboard opens the system keyboard,
     * voice or handwriting opens that child fragment, and TYPE_INPUT_NONE hides everything.
     */
    fun showInputPanel() {
        WelderexLogApi.info(identity, "showInputPanel inputType is " + inputType)
        when (inputType) {

            TYPE_INPUT_NONE -> {
                hideInputPanel2()
            }
            else -> {
                val showKeyboard = inputType == TYPE_INPUT_KEYBOARD
                val showVoice = inputType == TYPE_INPUT_VOICE
                val showHandWriting = inputType == TYPE_INPUT_HAND_WRITING
                switchInputPanel2(true, showKeyboard, showVoice, showHandWriting, false)
            }
        }
    }

    /**
     * Inserts at selectionStart; any exception from the insert is logged and the text is left
     * unchanged.
     */
    private fun insertText(text: String?) {
        searchInput ?: return
        try {
            val offset = searchInput!!.selectionStart
            val str = text
            searchInput!!.text.insert(offset, str)
        } catch (ex: Exception) {
            WelderexLogApi.exception(identity, ex)
        }
    }

    /**
     * A null or empty hint clears it to null instead of setting an empty string.
     */
    fun setSearchHint(searchHint: String?) {
        searchInput?.hint = if (searchHint.isNullOrEmpty()) null else searchHint
    }


    fun setInputType(inputType: Int) {
        this.inputType = inputType
        WelderexLogApi.info(identity, "inputType Changed:$inputType")
    }

    /**
     * As with the hint, a null or empty value sets the button text to null.
     */
    fun setCommitText(commitText: String?) {
        commitButton?.text = if (commitText.isNullOrEmpty()) null else commitText

    }

    /**
     * 切换面板
     */
    fun switchInputPanel2(
        show: Boolean,
        showKeyboard: Boolean,
        showVoice: Boolean,
        showHandWriting: Boolean,
        ocr: Boolean = false
    ) {

        // The flags are not exclusive: every true flag calls setInputType in the order keyboard,
        // voice, handwriting, so the last one wins. Whatever the flags, the three icons are tinted
        // theme or gray first.
        if (show) {
            findCachedView(R.id.iv_keyboard)?.let {
                (it as ImageView).setColorFilter((resolveColor(if (showKeyboard) R.color.theme_color else R.color.base_gray)))
            }
            findCachedView(R.id.iv_voice)?.let {
                (it as ImageView).setColorFilter(resolveColor(if (showVoice) R.color.theme_color else R.color.base_gray))
            }
            findCachedView(R.id.iv_edit)?.let {
                (it as ImageView).setColorFilter(resolveColor(if (showHandWriting) R.color.theme_color else R.color.base_gray))
            }

            if (showKeyboard) {
                setInputType(TYPE_INPUT_KEYBOARD)

                // Restores an editable text type so the system IME can attach; the custom-panel
                // path below sets TYPE_NULL instead.
                searchInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                // The container is hidden because the system keyboard takes the space instead.
                findCachedView(R.id.keyboard_container)?.visibility = View.GONE
                WelderexLogApi.error(identity, "keyboard_container.visibility = View.GONE")

                WelderexAppKeyboardApi.showKeyboard(searchInput)
                val rect = Rect()
                activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
                // Estimates the keyboard height as decor height minus visible frame height, minus
                // the status bar, minus buttonHeight in inline mode, with a floor of 260dp.
                // Example: decor 1920, visible frame 1000 tall, status bar 60, buttonHeight 144
                // gives 1920 - 1000 - 60 - 144 = 716. That value is saved because it differs from
                // the stored one, is at most 960 (half of 1920) and is above 50.
                val bottom = rect.bottom - rect.top
                // Falls back to 200 when there is no activity window.
                val height = activity?.window?.decorView?.height ?: 200
                var diff = height - bottom - statusBarHeight - if (showInsideInputView) buttonHeight else 0
                val minHeight = WelderexAppUiApi.dip2px(260f)
                if (diff < minHeight) {
                    diff = minHeight
                }
                WelderexLogApi.error(
                        identity,
                        "switchInputPanel() statusBarHeight = $statusBarHeight old keyboardHeight=$keyboardHeight new keyboardHeight=$diff"
                )
                if (diff != keyboardHeight && diff <= height / 2 && diff > 50) {
                    keyboardHeight = diff
                }
            } else {

                // TYPE_NULL keeps the soft keyboard from opening on focus while a custom panel is
                // shown.
                searchInput?.inputType = InputType.TYPE_NULL

                WelderexAppKeyboardApi.hideKeyboard(searchInput)

                // Sizes the container to full width and the stored keyboardHeight, so switching
                // between the system keyboard and a custom panel keeps the layout height steady.
                val layoutParams = findCachedView(R.id.keyboard_container)!!.layoutParams
                val params = if (layoutParams is LinearLayout.LayoutParams) layoutParams else null
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                params?.height = keyboardHeight
                findCachedView(R.id.keyboard_container)?.layoutParams = params
                findCachedView(R.id.keyboard_container)?.visibility = View.VISIBLE
                WelderexLogApi.error(identity, "keyboard_container.visibility = View.VISIBLE")
            }

            if (showVoice) {

                setInputType(TYPE_INPUT_VOICE)
                // Voice results are inserted at the cursor, and a clear request deletes one
                // character before it.
                voiceInputFragment.callback = object : VoiceInputFragment.VoiceInputListener {
                    override fun onTextConfirmed(text: String) {
                        insertText(text)
                        WelderexLogApi.uLog("语音输入:$text")
                    }

                    override fun onClear() {
                        clearLastCharacter(this@WelderexInputFragment)
                    }
                }
                // Puts the shared voice fragment into keyboard_container, which the code above has
                // made visible.
                AppBaseFragment.switchChildFragment(
                        this, R.id.keyboard_container, voiceInputFragment, false
                )

            }
            // Same wiring as voice: each recognized character is inserted at the cursor, and a
            // delete request removes one character.
            if (showHandWriting) {
                setInputType(TYPE_INPUT_HAND_WRITING)
                handWritingFragment.listener = object : HandWritingFragment.HandWritingListener {
                    override fun onDeleteRequested() {
                        clearLastCharacter(this@WelderexInputFragment)
                    }

                    override fun onCharacterRecognized(character: String) {
                        insertText(character)
                        WelderexLogApi.uLog("笔画输入:$character")
                    }
                }
                AppBaseFragment.switchChildFragment(
                        this, R.id.keyboard_container, handWritingFragment, false
                )
            }
        } else {
            //隐藏键盘
            searchInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

            // The hide path restores the text input type, hides both the container and the system
            // keyboard, and grays all three icons.
            findCachedView(R.id.keyboard_container)?.visibility = View.GONE
            WelderexLogApi.error(identity, "keyboard_container.visibility = View.GONE")

            WelderexAppKeyboardApi.hideKeyboard(searchInput)

            findCachedView(R.id.iv_keyboard)?.let {
                (it as ImageView).setColorFilter(resolveColor(R.color.base_gray))
            }
            findCachedView(R.id.iv_edit)?.let {
                (it as ImageView).setColorFilter(resolveColor(R.color.base_gray))

            }
            findCachedView(R.id.iv_voice)?.let {
                (it as ImageView).setColorFilter(resolveColor(R.color.base_gray))

            }
        }
        // Handled outside the show branch. Under request code 1003, TextRecognitionActivity starts
        // only from the callback passed to requestPermission for CAMERA.
        if (ocr) {
            PermissionHelper.requestPermission(
                    this,
                    Manifest.permission.CAMERA,
                    1003
            ) {
                startActivity(Intent(context, TextRecognitionActivity::class.java))
            }
        }

    }

    /**
     * Shows or hides the inline back and mark buttons; showing them also opens the system keyboard
     * path, while hiding them leaves the panels unchanged.
     */
    fun setInsideViewsVisible(visible: Boolean) {
        backButton?.visibility = if (visible) View.VISIBLE else View.GONE
        markButton?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            switchInputPanel2(true, true, false, false, false)
        }
    }
}
