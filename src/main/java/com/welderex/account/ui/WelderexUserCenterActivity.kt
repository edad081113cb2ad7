/*
 * Shows and edits the logged-in user's profile: nickname, avatar, gender, birth year, area,
 * school, grade and education. initViews calls reloadUserInfo, which fills the rows from the
 * cached account and, when a network is available, also launches UserInfoLoader. Unless dict mode
 * is on, initData4 builds nested province, city and district lists from a lexicon on the IO
 * dispatcher, and the area picker uses them. Row clicks open pickers, a school finder dialog or
 * other activities. uploadUserInfo submits changes and, on success, updates only the rows whose
 * values were passed. selectedCity and selectedDistrict come from the stored or uploaded area and
 * gate the school finder, and the loaded lexicon is released in onDestroy.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.hub.AccountInfoBinding
import welderex.hub.ActivityCallbackAdapter
import welderex.hub.AgeSelectCallback
import welderex.hub.ConfigFlag
import welderex.hub.EducationSelectCallback
import welderex.hub.GenderSelectCallback
import welderex.hub.GradeSelectCallback
import welderex.hub.LexiconDict
import welderex.hub.LoginRepository
import welderex.hub.MaskUtils
import welderex.hub.PickerViewFactory
import welderex.hub.ToolbarClickListener
import welderex.hub.UserInfoLoader
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelderexUserCenterActivity : AppBaseViewBindingActivity<AccountInfoBinding>(), View.OnClickListener {

    /**
     * Read through ConfigFlag with key "0026", default false; refreshUserInfoViews hides the
     * education row when true and hides the school and grade rows when false.
     */
    private val isPrimaryEducation: Boolean by ConfigFlag("0026", false)
    /**
     * Lazy, so isDict is evaluated once on first use and then shared by initData4 and
     * refreshUserInfoViews; when true the lexicon is never loaded and the area, school, grade and
     * education rows are hidden.
     */
    private val isDictLazy: Lazy<Boolean> = lazy { WelderexAppEnvApi.isDict() }

    /**
     * Overwritten by each load method from WelderexAppAccountApi; while it is null, the rows keep
     * whatever text they already had.
     */
    private var userInfo: AppAccountInfo? = null
    /**
     * Set only when an area is shown or uploaded; the school row refuses to open while both this
     * and selectedDistrict are null or empty.
     */
    private var selectedCity: String? = null
    private var selectedDistrict: String? = null
    @JvmField
    internal var provinceOptions: List<String>? = null
    @JvmField
    internal var cityOptions: List<List<String>>? = null
    @JvmField
    internal var districtOptions: List<List<List<String>>>? = null
    /**
     * Kept for the activity's lifetime so onDestroy can release it; it stays null if decompression
     * fails or loading returns null.
     */
    private var localDict: LexiconDict? = null

    override fun initViews() {
        themeStyle = 1
        binding.toolbarInclude.tvTitle.text = getString(R.string.persion_profile)

        reloadUserInfo()

        // 设置点击监听
        binding.llUserIcon.setOnClickListener(this)
        binding.rlUserName.setOnClickListener(this)
        binding.rlGenderName.setOnClickListener(this)
        binding.rlAgeName.setOnClickListener(this)
        binding.rlAreaName.setOnClickListener(this)
        binding.rlSchoolName.setOnClickListener(this)
        binding.rlGradeName.setOnClickListener(this)
        binding.rlEducationName.setOnClickListener(this)
        binding.itemLoginDevicesManager.setOnClickListener(this)
        binding.itemAccountInfoManager.setOnClickListener(this)
        binding.tvUserProtocol.setOnClickListener(this)
        binding.tvSecretProtocol.setOnClickListener(this)
        binding.itemLoginAddressManagement.setOnClickListener(this)
        binding.toolbarInclude.btnToolbar.setOnClickListener(ToolbarClickListener(this, 2))
        binding.itemLoginAddressManagement.setVisible(WelderexAppEnvApi.isSupportWelderexMallApp())
        // isEducationalDevices may throw; the failure is logged and the privacy row stays visible.
        try {
            if (WelderexAppEnvApi.isEducationalDevices()) binding.llUserPrivacy.setVisible(false)
        } catch (t: Throwable) {
            WelderexLogApi.exception(logTag, t)
        }
    }

    override fun initData4() {
        // In dict mode no area data is built, and refreshUserInfoViews hides the rows that would
        // use it.
        if (!isDictLazy.value) {
            launch {
                withContext(Dispatchers.IO) {
                    val adgzFromAuth = WelderexAppLexiconApi.decompressLexicon(true, "data/", "base.school", true)
                    if (!adgzFromAuth) {
                        WelderexLogApi.eLog(logTag + "->decompressLexicon() base.school.agdz missing!")
                        // Leaves only the IO block, so localDict stays null and the check after
                        // withContext hides the area and school rows.
                        return@withContext
                    }
                    localDict = WelderexAppLexiconApi.loadLexiconForAdgz("base.school")
                    val dict = localDict
                    if (dict == null) {
                        WelderexLogApi.eLog("parserExtraUserData failed localADict is null!")
                    } else {
                        // 省 -> 市 -> 区 三级选项
                        val provinces = dict.searchByKey2("p")?.split("\t")
                        val cities = mutableListOf<List<String>>()
                        val districts = mutableListOf<List<List<String>>>()
                        provinces?.forEach {
                            // A province whose city key is missing adds no entry to cities or
                            // districts.
                            dict.searchByKey2("p_$it")?.split("\t")?.also { list ->
                                cities.add(list)
                                val districtList = mutableListOf<List<String>>()
                                list.forEach { city: String ->
                                    val districtsOfCity = dict.searchByKey2("c_$city")?.split("\t")
                                    districtsOfCity?.also {
                                        districtList.add(districtsOfCity)
                                    } ?: run {
                                        // A city with no district key gets a single empty string,
                                        // so its district list still sits at the same index as the
                                        // city.
                                        districtList.add(mutableListOf(""))
                                    }
                                }
                                districts.add(districtList)
                            }
                        }
                        provinceOptions = provinces
                        cityOptions = cities
                        districtOptions = districts
                    }
                }
                // Runs back on the launching context after withContext returns; a null lexicon
                // hides the area and school rows.
                localDict?. also {  } ?: run {
                    binding.rlAreaName.setVisibility(View.GONE)
                    binding.rlSchoolName.setVisibility(View.GONE)
                }
            }
        }
    }

    internal fun loadUserNickname() {
        // Re-reads the account on every call, so each refresh shows the latest cached login.
        userInfo = WelderexAppAccountApi.getLoginUserInfo()
        userInfo?.also { info ->
            binding.tvUserName.text = info.nickname
        }
    }

    internal fun loadUserIcon() {
        userInfo = WelderexAppAccountApi.getLoginUserInfo()
        userInfo?.also { info ->
            WelderexAppUiApi.loadNetImage(binding.ivUserIcon, info.iconUrl, R.drawable.ic_account_icon_user_default)
        }
    }

    internal fun refreshUserInfoViews() {
        // Hides rows by the config flag first; dict mode below then hides all four rows whatever
        // the flag says.
        if (!isPrimaryEducation) binding.run { rlSchoolName.setVisibility(View.GONE); rlGradeName.setVisibility(View.GONE) }
        else binding.rlEducationName.setVisibility(View.GONE)
        if (isDictLazy.value) binding.run {
            rlAreaName.setVisibility(View.GONE)
            rlSchoolName.setVisibility(View.GONE)
            rlGradeName.setVisibility(View.GONE)
            rlEducationName.setVisibility(View.GONE)
            tvAreaIcon.setVisibility(View.GONE)
        }
        userInfo?. also { userInfo: AppAccountInfo ->
            userInfo.gender.takeUnless { value: String? -> value.isNullOrEmpty() }?.also { gender: String ->
                binding.tvGenderName.setText(gender)
            }
            userInfo.birth.takeUnless { value: String? -> value.isNullOrEmpty() }?.also { birth: String ->
                binding.tvAgeName.setText(birth)
            }
            val province = userInfo.province
            val city = userInfo.city
            val district = userInfo.district
            // Shows the area if any part is non-empty, joining the parts with no separator:
            // province "P", null city and district "D" give "PD". selectedCity may then be null.
            if (!province.isNullOrEmpty() || !city.isNullOrEmpty() || !district.isNullOrEmpty()) {
                (province.orEmpty() + city.orEmpty() + district.orEmpty()).also { locationInfo: String ->
                    binding.tvAreaName.setText(locationInfo)
                    selectedCity = city
                    selectedDistrict = district
                }
            }
            userInfo.school.takeUnless { value: String? -> value.isNullOrEmpty() }?.also { school ->
                binding.tvSchoolName.setText(school)
            }
            userInfo.education.takeUnless { value: String? -> value.isNullOrEmpty() }?.also { education ->
                binding.tvEducationName.setText(education)
            }
            // 年级序号转为年级名称，超出范围时取最后一项
            userInfo.grade.takeUnless { value: String? -> value.isNullOrEmpty() }?.let { grade: String ->
                grade.toIntOrNull()?.let { index: Int ->
                    val gradeArray = AppBaseApplication.application.resources.getStringArray(R.array.array_account_module_grade)
                    // The stored grade is an index into the grade array: "2" gives item 2, any
                    // index at or past the end gives the last item, and non-numeric text leaves
                    // the row unchanged.
                    if (index >= gradeArray.size) gradeArray[gradeArray.size - 1] else gradeArray[index]
                }
            }?.takeIf { !it.isNullOrEmpty() }?.also { gradeR: String ->
                binding.tvGradeName.setText(gradeR)
            }
        }
    }

    private fun reloadUserInfo() {
        // Fills the views from local data first, so the screen has content before, or without, the
        // network refresh.
        loadUserNickname()
        loadUserIcon()
        refreshUserInfoViews()
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            return
        }
        // The result of this load is handled inside UserInfoLoader, which receives this activity.
        launch { UserInfoLoader(this@WelderexUserCenterActivity).load() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled: 10001 comes back from the profile web editor and reloads the
        // data, while 10004 comes back from account info and passes RESULT_OK to this screen's
        // caller before closing.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                10001 -> reloadUserInfo()
                10004 -> {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        // Called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Avatar and nickname share one editor, and its result comes back as 10001.
            R.id.ll_user_icon, R.id.rl_user_name -> startActivityForResult(
                Intent(this, WelderexSetUserInfoWebActivity::class.java),
                10001
            )

            R.id.rl_gender_name -> {
                val genderers = listOf(
                    getString(R.string.gender_men),
                    getString(R.string.gender_women)
                )
                PickerViewFactory.PickerBuilder.buildPickerView(this, title = getString(R.string.warn_child_gender_select), listener = GenderSelectCallback(this, genderers))
                    .setPickerData(genderers, null, null).show()
            }

            R.id.rl_age_name -> {
                // The current year comes from server time; if the formatted text is not a number,
                // the click does nothing.
                val nowYear = WelderexAppEnvApi.getDateFormat(WelderexAppEnvApi.getServertime(), "yyyy").toIntOrNull()?: return
                val years = mutableListOf<String>()
                // The range is inclusive, so nowYear 1960 gives 11 entries from 1950 to 1960.
                for(year in 1950..nowYear) {
                    years.add(year.toString());
                }
                PickerViewFactory.PickerBuilder.buildPickerView(this, title = getString(R.string.child_age_select), listener = AgeSelectCallback(this, years)).setPickerData(years, null, null).show()
            }

            R.id.rl_area_name -> {
                PickerViewFactory.PickerBuilder
                    .buildPickerView(this, title = getString(R.string.child_school_area_select), listener = ActivityCallbackAdapter(this))
                    .apply {
                        // With the lexicon not yet loaded or absent, the picker is shown without
                        // data.
                        provinceOptions?.also {
                            setPickerData(it, cityOptions, districtOptions)
                        }
                    }.show()
            }

            R.id.item_login_address_management -> {
                with(Intent()) {
                    // Restricts the implicit action to this app's own package.
                    setPackage(packageName)
                    action = "action.dict.user.address"
                    startActivity(this)
                }
            }

            R.id.rl_school_name -> {
                // At least one of city or district must be known before the finder can search.
                if (selectedCity.isNullOrEmpty() && selectedDistrict.isNullOrEmpty()) {
                    WelderexAppUiApi.showSnackbar(window, getString(R.string.please_input_school_area_first))
                    return
                }
                val city = selectedCity
                val district = selectedDistrict
                DialogSchoolFinder().apply {
                    arguments = Bundle().apply {
                        putString("extra_school_city", city)
                        putString("extra_school_district", district)
                    }
                }.apply {
                    show(supportFragmentManager, "DialogSchoolFinder")
                    // The callback is assigned after show; a chosen query closes the dialog and is
                    // uploaded as the school name.
                    onQueryChanged = { query ->
                        dismiss()
                        uploadUserInfo(school = query.toString())
                    }
                }
            }

            R.id.rl_grade_name -> {
                // The callback receives the same array that the picker displays, so picked
                // positions line up with the names.
                val gradesarr = resources.getStringArray(R.array.array_account_module_grade)
                PickerViewFactory.PickerBuilder
                    .buildPickerView(this, title = getString(R.string.child_grade_select), listener = GradeSelectCallback(this, gradesarr))
                    .setPickerData(gradesarr.toList(), null, null)
                    .show()
            }

            R.id.rl_education_name -> {
                val educationarr = resources.getStringArray(R.array.array_account_module_education)
                PickerViewFactory.PickerBuilder
                    .buildPickerView(this, title = getString(R.string.child_education_select), listener = EducationSelectCallback(this, educationarr))
                    .setPickerData(educationarr.toList(), null, null)
                    .show()
            }

            R.id.item_account_info_manager -> {
                startActivityForResult(Intent(this, WelderexUserInfoActivity::class.java), 10004)
            }

            R.id.item_login_devices_manager -> startActivity(Intent(this, WelderexDevicesActivity::class.java))

            R.id.tv_user_protocol -> WelderexUserPolicyApi.showUserServicesAgreement(this, WelderexAppEnvApi.getAtypeId().toString())

            R.id.tv_secret_protocol -> WelderexUserPolicyApi.showUserPrivacyPolicy(this, WelderexAppEnvApi.getAtypeId().toString())
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // On pads the screen follows the sensor; on other devices the orientation is left as set
        // elsewhere.
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onDestroy() {
        // Frees the lexicon before the base class tears down; if it never loaded, nothing is done.
        localDict?.release()
        super.onDestroy()
    }

    /**
     * 联网更新用户信息
     * @param gender 性别
     * @param birth 显示的年份
     * @param birthValue 提交的年份
     * @param grade 显示的年级
     * @param gradeValue 提交的年级
     * @param province 省
     * @param city 城市
     * @param district 区域
     * @param school 学校
     * @param education 学历
     */
    fun uploadUserInfo(
        gender: String? = null,
        birth: String? = null,
        birthValue: String? = null,
        grade: String? = null,
        gradeValue: String? = null,
        province: String? = null,
        city: String? = null,
        district: String? = null,
        school: String? = null,
        education: String? = null,
    ) {
        // The UI work stays on the main thread while the request runs on the IO dispatcher and is
        // awaited.
        launch(Dispatchers.Main) {
            showLoadingDialogById(R.string.userinfo_uploading)
            val bean = async(Dispatchers.IO) {
                // Sends birthValue and gradeValue, which can differ from the birth and grade text
                // shown in the rows; the first three arguments are always empty strings.
                LoginRepository.updateUserProfile(
                    "", "", "", gender, birthValue, gradeValue, province, city, district, school, education
                )
            }.await()
            dismissLoadingDialog()
            bean.run {
                // State 1 counts as success, and only the non-empty arguments change their rows.
                if (bean.state == 1) {
                    if (!gender.isNullOrEmpty()) binding.tvGenderName.setText(gender)
                    if (!birth.isNullOrEmpty()) binding.tvAgeName.setText(birth)
                    if (!grade.isNullOrEmpty()) binding.tvGradeName.setText(grade)
                    // Unlike refreshUserInfoViews, an uploaded area is shown only when all three
                    // parts are non-empty, and it is joined by MaskUtils.concat.
                    if (!province.isNullOrEmpty() && !city.isNullOrEmpty() && !district.isNullOrEmpty()) {
                        MaskUtils.concat(province, city, district).also {
                            binding.tvAreaName.setText(it)
                            selectedCity = city
                            selectedDistrict = district
                        }
                    }
                    if (!school.isNullOrEmpty()) binding.tvSchoolName.setText(school)
                    if (!education.isNullOrEmpty()) binding.tvEducationName.setText(education)
                    WelderexAppUiApi.showSnackbar(window, R.string.save_success)
                } else WelderexAppUiApi.showSnackbar(window, msg)
            }
        }
    }
}
