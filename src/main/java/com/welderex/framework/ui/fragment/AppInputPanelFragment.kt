/*
 * Shows a row of input-method buttons (keyboard, handwriting, voice, OCR, help and two wildcard
 * symbols) for an attached search EditText, plus a content panel that holds the handwriting or
 * voice child fragment. Button clicks go through the show*Panel methods into
 * updateInputMenuStatus. That method selects one button, switches the EditText's inputType between
 * its saved value and TYPE_NULL, and relies on updateInputPanelHeight and
 * updateKeyboardPanelStatus to size, reveal or hide the panel. An ImeVisibilityMonitor is built in
 * onLayoutReady, installed in onResume and detached in onPause; the keyboard height it reports is
 * stored so the other panels open at that height. attachSearchView must supply the EditText and
 * SearchCallbacks first, because the text-editing and initialization methods return early while
 * searchView is null.
 */
package com.welderex.framework.ui.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.ViewCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.constant.AppInputType
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppInputPanelBinding
import welderex.hub.ConfigFlag
import welderex.hub.HidePanelRunnable
import welderex.hub.ImeVisibilityMonitor
import welderex.hub.UiTaskRunnable
import welderex.hub.isVisible
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 包含键盘和各输入方式的面板
 */
class AppInputPanelFragment() : AppBaseViewBindingFragment<AppInputPanelBinding>() {

    /**
     * Buttons to reveal in onFirstViewShown; null skips the loop, so every button keeps the
     * visibility the layout gives it.
     */
    var inputTypes: Array<AppInputType>? = null
    private val rect by lazy { Rect() }
    /**
     * Persisted across launches and defaults to 0, meaning the soft keyboard has not been measured
     * yet. initKeyboardInputType replaces 0 with 260dp before opening a non-keyboard panel.
     */
    private var softKeyboardHeight: Int by ConfigFlag<Int>("00673", 0)
    /**
     * Set to the reported height on a show and reset to 0 on a hide. The monitor callback acts
     * only on a change between 0 and non-zero, so repeated reports of the same state are ignored.
     */
    var keyboardHeight = 0     // 出现键盘中（此值不为空是键盘出现，为空时是键盘消失）

    /**
     * Callers use this secondary constructor. When Android recreates the fragment it uses the
     * no-arg primary constructor, and inputTypes stays null.
     */
    constructor(inputTypes: Array<AppInputType>) : this() {
        this.inputTypes = inputTypes
    }

    /**
     * 软键盘显示状态监听
     */
    private lateinit var keyboardHelper: ImeVisibilityMonitor

    // /////////////////////////////// 暴露的属性和方法 ////////////////////////////////////////////////////
    var searchView: EditText? = null
    /**
     * The EditText's own inputType, captured in attachSearchView and written back whenever the
     * keyboard returns; null falls back to TYPE_CLASS_TEXT.
     */
    var savedInputType: Int? = null
    var floatingSearchListener: AppFloatingSearchFragment.SearchCallbacks? = null
    /**
     * When false, initKeyboardInputType only hides the keyboard and opens no panel;
     * attachSearchView sets it to true.
     */
    var autoShowKeyboard: Boolean = false
    /**
     * Panel that initKeyboardInputType opens instead of the keyboard when autoShowKeyboard is
     * true; attachSearchView resets it to null.
     */
    var defaultInputType: AppInputType? = null

    /**
     * 其它手写、语音等输入方式的面板高度统一设置位已显示的软键盘高度
     */
    private fun getSoftKeyboardHeight2(): Int {
        return softKeyboardHeight
    }

    /**
     * Reveals the configured buttons and resets the panel state, then runs the initial
     * input-method selection after a short delay.
     */
    override fun onFirstViewShown() {
        // 如果初始就有设置面板中按钮的参数，就生效，没有就根据默认初始显示
        inputTypes?.let {
            WelderexLogApi.nLog("${getLogTag()}->setInputPanelMenus() isVisible=$isVisible isAdded=$isAdded isActive=$isActive viewBindingViewInited=$dataLoaded")
            try {
                // Bindings are touched only once the fragment is added and its view data is
                // loaded; otherwise no button is revealed. Any exception is logged, not rethrown.
                if (isAdded && dataLoaded) {
                    // Visibility is only ever set to true here, so a type missing from inputTypes
                    // keeps its layout visibility. TYPE_FUZZY_QUERY reveals the contentWildcard
                    // container rather than a single icon.
                    it.forEach { type ->
                        when (type) {
                            AppInputType.TYPE_KEYBOARD -> {
                                setVisible(binding!!.ivInputKeyboard, true)
                            }

                            AppInputType.TYPE_HWR -> {
                                setVisible(binding!!.ivInputHwr, true)
                            }

                            AppInputType.TYPE_ASR -> {
                                setVisible(binding!!.ivInputAsr, true)
                            }

                            AppInputType.TYPE_OCR -> {
                                setVisible(binding!!.ivInputOcr, true)
                            }

                            AppInputType.TYPE_FUZZY_QUERY -> {
                                setVisible(binding!!.contentWildcard, true)
                            }

                            AppInputType.TYPE_USE_HELP -> {
                                setVisible(binding!!.ivInputHelp, true)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        // 初始默认不显示面板
        updateKeyboardPanelStatus(show = false, isInitData = true)

        // The status call above uses show=false and isInitData=true, so it only dismisses floating
        // layers and shows the root; it skips the hide-and-reset branch.
        launch {
            // Runs after the status update above. If no search view is attached yet,
            // initKeyboardInputType returns at once.
            delay(50)
            // 初始化文本框输入流程
            initKeyboardInputType()
        }
    }

    /**
     * Wires every click with a 300 ms debounce and builds the keyboard monitor. The monitor is
     * installed only in onResume; if onResume reads keyboardHelper before this runs, the lateinit
     * access throws and is logged there.
     */
    override fun onLayoutReady() {
        binding!!.ivInputKeyboard.setOnDebouncedClickListener(300) {
            // isFromUser=true lets a second tap on the already selected keyboard button close the
            // keyboard instead of reopening it.
            showKeyboardPanel(isFromUser = true)
        }

        binding!!.ivInputHwr.setOnDebouncedClickListener(300) {
            showHwrPanel()
        }

        binding!!.ivInputAsr.setOnDebouncedClickListener(300) {
            showAsrPanel()
        }

        binding!!.ivInputOcr.setOnDebouncedClickListener(300) {
            showOcrPanel()
        }

        binding!!.ivInputHelp.setOnDebouncedClickListener(300) {
            WelderexLogApi.dLog("${getLogTag()}->showHelpPanel()")
            // Passing null hides the keyboard, collapses the panel and deselects all buttons; the
            // help button opens nothing of its own.
            updateInputMenuStatus(null)
        }

        binding!!.ivInputStar.setOnDebouncedClickListener(300) {
            WelderexLogApi.dLog("${getLogTag()}->inputStar()")
            // 给搜索输入框注入符号
            onSearchKeyInput(getString(R.string.hub_fuzzy_star))
        }

        binding!!.ivInputMark.setOnDebouncedClickListener(300) {
            WelderexLogApi.dLog("${getLogTag()}->inputMark()")
            // Inserted at the cursor, the same way as the star symbol.
            onSearchKeyInput(getString(R.string.hub_fuzzy_mark))
        }

        // 键盘状态变更监听
        val activity = requireActivity()
        this.keyboardHelper = ImeVisibilityMonitor(activity) { isShowing: Boolean, height: Int ->
            WelderexLogApi.debug(
                tag = getLogTag(),
                msg = "initKeyboardStatusChangedListener() keyboardHeight=$height isKeyboardVisible=$isShowing"
            )
            // Reports are ignored while the scope is inactive or the fragment is hidden, so
            // keyboardHeight does not change in that state.
            if (isActive && isVisible) {
                if (isShowing) {
                    // Only the first show report after a hide counts. For example, reports of 800
                    // then 820 record 800, and 820 is ignored until a hide resets keyboardHeight
                    // to 0.
                    if (keyboardHeight == 0) {
                        keyboardHeight = height
                        // Writes the persisted value only when it differs, so the handwriting and
                        // voice panels open at the last measured keyboard height.
                        if (getSoftKeyboardHeight2() != height) {
                            softKeyboardHeight = height
                        }
                        updateKeyboardPanelStatus(true, false)
                    }
                } else if (keyboardHeight != 0) {
                    keyboardHeight = 0
                    // The panel collapses only when the keyboard button is selected. When
                    // handwriting or voice is selected, updateInputMenuStatus hides the system
                    // keyboard itself, and that hide must not close their panel.
                    if (binding!!.ivInputKeyboard.isSelected) {
                        updateKeyboardPanelStatus(false, false)
                    }
                }
            }
        }
    }

    /**
     * 初始化输入面板相关UI后
     * 添加搜索框监听
     * @param editText 搜索框
     * @param onFloatingSearchListener 搜索框变化监听
     */
    fun attachSearchView(
        editText: EditText?,
        onFloatingSearchListener: AppFloatingSearchFragment.SearchCallbacks,
    ) {
        // editText must be non-null: the !! inside this log call throws before any state changes.
        WelderexLogApi.nLog(
            "${getLogTag()}->attachSearchView() old searchView=${searchView?.id} editText=${editText!!.id} " +
                    "autoShowKeyboard=$autoShowKeyboard defaultInputType=$defaultInputType " +
                    "isVisible=$isVisible isAdded=$isAdded isActive=$isActive"
        )
        // Gives the IME a search action and wraps text onto up to 9 lines instead of scrolling it
        // horizontally.
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editText.setHorizontallyScrolling(false)
        editText.maxLines = 9

        searchView = editText

        // Captured here so later restores return the caller's type rather than TYPE_NULL.
        savedInputType = editText.inputType
        this@AppInputPanelFragment.floatingSearchListener = onFloatingSearchListener

        onFloatingSearchListener.hideKeyboard()

        // Together with defaultInputType being cleared below, this makes an attach always end in
        // showKeyboardPanel(false) when initKeyboardInputType runs.
        autoShowKeyboard = true

        onFloatingSearchListener.resetSearch()

        defaultInputType = null

        // While the fragment is not visible, nothing opens here; the delayed call launched in
        // onFirstViewShown does the initialization.
        if (isVisible) {
            initKeyboardInputType()
        }
    }

    /**
     *  输入面板菜单状态更新
     *
     *  @param inputType 当前输入的类型，为null时不显示键盘
     *
     *  其它手写、语音等输入方式的面板高度统一设置位已显示的软键盘高度
     */
    private fun updateInputMenuStatus(inputType: AppInputType?) {
        WelderexLogApi.debug(getLogTag(), "updateInputMenuStatus() inputType=${inputType}")

        // null closes everything at once: the keyboard is hidden, then the panel, the inputType is
        // restored and all buttons are deselected.
        if (inputType == null) {
            WelderexAppKeyboardApi.hideKeyboard(searchView)
            updateKeyboardPanelStatus(false, false)
            return
        }

        // Launched because updateInputPanelHeight can suspend for 300 ms before the panel slides
        // in.
        launch {
            // At most one of the three buttons ends up selected; OCR selects none of them.
            binding!!.ivInputKeyboard.isSelected = inputType == AppInputType.TYPE_KEYBOARD
            binding!!.ivInputHwr.isSelected = inputType == AppInputType.TYPE_HWR
            binding!!.ivInputAsr.isSelected = inputType == AppInputType.TYPE_ASR

            // 先隐藏键盘 -> 然后更新输入面板高度（出现动画）-> 然后显示输入界面（移动动画）
            if (inputType == AppInputType.TYPE_KEYBOARD) {
                // Keyboard path: the panel is sized to the stored height but kept hidden, the
                // original inputType is restored, and then the system keyboard is shown.
                val height = getSoftKeyboardHeight2()
                updateInputPanelHeight(height, inputType)

                val restoredInputType = savedInputType
                if (restoredInputType != null) {
                    // 告诉搜索框重新显示为原键盘
                    searchView?.inputType = restoredInputType
                } else {
                    searchView?.inputType = InputType.TYPE_CLASS_TEXT
                }

                WelderexAppKeyboardApi.showKeyboard(searchView)
            } else {
                // TYPE_NULL gives the field no text input type, so the system keyboard is not used
                // while a custom panel supplies input.
                WelderexAppKeyboardApi.hideKeyboard(searchView)
                // 告诉搜索框不显示原键盘
                searchView?.inputType = InputType.TYPE_NULL

                updateInputPanelHeight(getSoftKeyboardHeight2(), inputType)
            }
        }
    }

    /**
     * 二级输入方式面板高度更新
     * @param panelHeight 输入面板显示高度（键盘、手写等）
     * @param inputType  当前输入类型
     */
    private suspend fun updateInputPanelHeight(
        panelHeight: Int,
        inputType: AppInputType,
    ) {
        WelderexLogApi.debug(
            getLogTag(),
            "updateInputPanelHeight() panelHeight=${panelHeight} inputType=$inputType"
        )

        // 设置输入面板高度
        var panelLayoutParams = binding!!.contentInputPanel.layoutParams
        // A stored height of 0 produces a zero-height panel; initKeyboardInputType replaces 0 with
        // 260dp only on its own path.
        panelLayoutParams.height = panelHeight
        binding!!.contentInputPanel.layoutParams = panelLayoutParams

        // 先隐藏键盘 -> 然后更新输入面板高度（出现动画）-> 然后显示输入界面（如果键盘就保留面板位置即可）
        if (inputType == AppInputType.TYPE_KEYBOARD) {
            // For the keyboard the panel stays hidden; the height set above matters only for the
            // other types.
            setVisible(binding!!.contentInputPanel, false)
        } else {
            // Dismisses floating layers and shows the root before the panel appears.
            updateKeyboardPanelStatus(show = true, isInitData = false)
            // 面板未显示时先等待300ms
            if (!binding!!.contentInputPanel.isVisible) {
                // A hidden panel waits 300 ms before appearing; a panel that is already visible
                // switches content at once.
                delay(300)
            }
            when (inputType) {
                AppInputType.TYPE_ASR, AppInputType.TYPE_HWR -> {
                    // 向上移动的动画
                    val vContainer = binding!!.contentInputPanel
                    // Setting translationY to the panel's own height places it below its final
                    // position; it then slides up over 300 ms. If it is already shown, only the
                    // child fragment changes.
                    val isShown = vContainer.isVisible
                    if (!isShown) {
                        vContainer.translationY = vContainer.height.toFloat() // 保证从底部开始
                        vContainer.visibility = View.VISIBLE
                        vContainer.animate()
                            .translationY(0f)
                            .setDuration(300)
                            .start()
                    }
                }

                else -> {
                    // Any other type, such as OCR, hides the panel.
                    setVisible(binding!!.contentInputPanel, false)
                }
            }
        }
    }

    /**
     * 更新输入面板显示隐藏状态
     * @param show 是否显示输入面板
     * @param isInitData 是否初始化数据
     */
    private fun updateKeyboardPanelStatus(show: Boolean, isInitData: Boolean) {
        WelderexLogApi.dLog("${getLogTag()}->updateKeyboardPanelStatus() show=$show isInitData=$isInitData isVisible=$isVisible")
        // Does nothing while the fragment is not visible, including the initial call from
        // onFirstViewShown.
        if (!isVisible) return
        try {
            // 在设置显示前，让已经出现的浮层隐藏
            floatingSearchListener?.dismissAll()
            // 显示输入面板本身
            setVisible(binding!!.root, true)

            // 隐藏输入面板并重置按钮状态
            if (!show && !isInitData) {
                // Reached only for a real hide: show=false and not the initial call.
                setVisible(binding!!.contentInputPanel, false)

                // 取消搜索框原键盘的禁用
                val restoredInputType = savedInputType
                if (restoredInputType != null) {
                    // 告诉搜索框重新显示为原键盘
                    searchView?.inputType = restoredInputType
                } else {
                    searchView?.inputType = InputType.TYPE_CLASS_TEXT
                }

                binding!!.ivInputKeyboard.isSelected = false
                binding!!.ivInputAsr.isSelected = false
                binding!!.ivInputHwr.isSelected = false
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    /**
     * 优先让搜索框为准备显示键盘的状态
     */
    private fun initKeyboardInputType() {
        WelderexLogApi.debug(
            getLogTag(),
            "initKeyboardInputType() searchView=${searchView?.id} defaultInputType=$defaultInputType"
        )
        // Without an attached search view this does nothing; attachSearchView calls it again once
        // one is set.
        val s = searchView ?: return
        if (this.autoShowKeyboard) {
            val inputType = this.defaultInputType
            // A default of null or TYPE_KEYBOARD goes to showKeyboardPanel(false), which always
            // selects the keyboard because isFromUser is false.
            if (inputType != null && inputType != AppInputType.TYPE_KEYBOARD) {
                val height = getSoftKeyboardHeight2()
                // An unmeasured height of 0 is replaced by 260dp, so the first handwriting or
                // voice panel has a usable size before the keyboard has ever been seen.
                if (height == 0) {
                    softKeyboardHeight = WelderexAppUiApi.dip2px(260f)
                }
                // Only HWR, ASR and OCR are handled; any other non-keyboard default opens nothing.
                when (inputType) {
                    AppInputType.TYPE_HWR -> {
                        showHwrPanel()
                    }

                    AppInputType.TYPE_ASR -> {
                        showAsrPanel()
                    }

                    AppInputType.TYPE_OCR -> {
                        showOcrPanel()
                    }

                    else -> {
                    }
                }
            } else {
                showKeyboardPanel(false)
            }
        } else {
            // 直接隐藏键盘
            WelderexAppKeyboardApi.hideKeyboard(s)

            // A default panel is used only when autoShowKeyboard is true; here it is only
            // reported.
            if (defaultInputType != null) {
                WelderexLogApi.wLog(getLogTag() + "->attachSearchView() defaultInputType not effective when autoShowKeyboard=false")
            }
        }
    }

    /**
     * 点击软键盘的删除后
     */
    fun onSearchKeyBackspace() {
        WelderexLogApi.nLog("${getLogTag()}->onSearchKeyBackspace()")
        // Edits the attached EditText directly, as the backspace key of a custom panel.
        val s = searchView ?: return
        try {
            val editText = s
            val text = editText.text
            if (text == null || text.isEmpty()) {
                return
            }

            // A single character clears the whole text whatever the cursor position, so "a" with
            // the cursor at 0 still becomes empty.
            if (text.length == 1) {
                editText.setText("")
                return
            }

            val editable = editText.editableText
            val index = editText.selectionStart

            // Deletes the character before the cursor: "cat" with the cursor at 2 runs delete(1,
            // 2) and leaves "ct". A cursor at 0, or -1 when there is none, deletes nothing.
            if (index > 0) {
                editable.delete(index - 1, index)
            } else {
                return
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    /**
     * 点击软键盘的输入内容后
     * @param input 待输入的内容
     */
    fun onSearchKeyInput(input: CharSequence?) {
        WelderexLogApi.nLog("${getLogTag()}->onSearchKeyInput() input=$input isAppend=true")
        val s = searchView ?: return
        try {
            val editText = s
            val editable = editText.text
            var index = editText.selectionStart

            // selectionStart is -1 when the field has no cursor; the input then goes at the start.
            // For example, "ab" with the cursor at 1 and "*" gives "a*b".
            if (index < 0) {
                index = 0
            }

            editable.insert(index, input)
        } catch (e: Throwable) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    /**
     * 点击了语音按钮后
     */
    private fun showAsrPanel() {
        // With RECORD_AUDIO granted, tapping a selected voice button closes everything and tapping
        // an unselected one selects voice. In both cases the voice fragment is switched into the
        // panel container when the callbacks supply one.
        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
            val isSelected = binding!!.ivInputAsr.isSelected
            updateInputMenuStatus(if (isSelected) null else AppInputType.TYPE_ASR)

            val asrInputFragment = floatingSearchListener?.createVoiceInput()
            WelderexLogApi.nLog("${getLogTag()}->action->showAsrPanel() asrInputFragment=${asrInputFragment?.getLogTag()}")
            if (asrInputFragment == null) return

            AppBaseFragment.switchChildFragment(
                parent = this@AppInputPanelFragment,
                containerId = R.id.content_input_panel,
                fragment = asrInputFragment,
                showAnim = false,
            )
        } else {
            // 没有权限时先申请权限
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInFragment(
                this,
                Manifest.permission.RECORD_AUDIO,
                requestCode = 1001,
                permissionGrantCallBack = {
                },
                deniedCallback = {
                    // 没有权限时，什么都不用做
                })
        }
    }

    /**
     * 点击了手写按钮后
     */
    private fun showHwrPanel() {
        // Same toggle as voice, without a permission check: a selected handwriting button closes,
        // an unselected one selects handwriting.
        val isSelected = binding!!.ivInputHwr.isSelected
        updateInputMenuStatus(if (isSelected) null else AppInputType.TYPE_HWR)

        val hwrInputFragment = floatingSearchListener?.createHandWriting()
        WelderexLogApi.nLog("${getLogTag()}->action->showHwrPanel() asrInputFragment=${hwrInputFragment?.getLogTag()}")
        if (hwrInputFragment == null) return

        AppBaseFragment.switchChildFragment(
            parent = this@AppInputPanelFragment,
            containerId = R.id.content_input_panel,
            fragment = hwrInputFragment,
            showAnim = false,
        )
    }

    /**
     * 点击了键盘按钮后
     * @param isFromUser 是否用户主动操作
     */
    internal fun showKeyboardPanel(isFromUser: Boolean) {
        WelderexLogApi.dLog("${getLogTag()}->showKeyboardPanel() ivInputKeyboard isSelected=${binding!!.ivInputKeyboard.isSelected} isFromUser=$isFromUser")
        // An automatic call (isFromUser=false) always opens the keyboard; only a user tap on an
        // already selected button closes it.
        updateInputMenuStatus(if (binding!!.ivInputKeyboard.isSelected && isFromUser) null else AppInputType.TYPE_KEYBOARD)
    }

    /**
     * 点击了OCR按钮后
     */
    private fun showOcrPanel() {
        WelderexLogApi.dLog("${getLogTag()}->showOcrPanel()")
        // When the camera permission is granted, the keyboard and panel are closed and an activity
        // for action "action.dict.ocr" in this app's package is started.
        WelderexAppPermissionApi.doSomethingWithCheckPermissionInFragment(
            this,
            Manifest.permission.CAMERA,
            requestCode = 1003,
            permissionGrantCallBack = {
                updateInputMenuStatus(null)

                val intent = Intent()
                intent.setPackage(context?.packageName)
                intent.setAction("action.dict.ocr")
                startActivity(intent)
            },
            deniedCallback = {
                // 没有权限时，什么都不用做
            })
    }

    /**
     * 暂时隐藏输入面板
     */
    fun hideInputPanel() {
        WelderexLogApi.dLog("${getLogTag()}->hideInputPanel() isVisible=$isVisible isAdded=$isAdded isActive=$isActive")
        // Skipped while the fragment is not visible; otherwise the hide is deferred by posting it
        // to the root view.
        if (!isVisible) return

        binding!!.root.post(HidePanelRunnable(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        try {
            // 取消软键盘状态监听
            val helper = keyboardHelper
            // isInstalled is cleared first, so a second onPause skips the detach. The global
            // layout listener is removed only below API 30; the insets listener and insets
            // animation callback are cleared at every API level.
            if (helper.isInstalled) {
                helper.isInstalled = false
                if (Build.VERSION.SDK_INT < 30) {
                    helper.contentView().viewTreeObserver.removeOnGlobalLayoutListener(helper.globalLayoutListener)
                }
                ViewCompat.setOnApplyWindowInsetsListener(helper.contentView(), null)
                ViewCompat.setWindowInsetsAnimationCallback(helper.contentView(), null)
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Reattaches the monitor detached in onPause; any failure, including an uninitialized
            // keyboardHelper, is logged.
            keyboardHelper.install()
        } catch (e: Throwable) {
            WelderexLogApi.exception(getLogTag(), e)
        }

        try {
            // Posted through the search view, so nothing is queued while none is attached.
            searchView?.post(UiTaskRunnable(this, 1))
        } catch (e: Throwable) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

}
