/*
 * Lets the user pick a school by typing part of its name. The city and district arguments are read
 * in onCreate. initData loads the "base.school" lexicon on the IO dispatcher, looks up the
 * tab-separated school names for that city and district, and stores them in schoolList.
 * searchWatcher then reads schoolList, filters it by substring and hands highlighted matches to
 * SchoolAdapter. Typing before loading finishes finds schoolList still null and shows no rows.
 */
package com.welderex.account.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DialogSchoolAssociateBinding
import welderex.hub.PickerViewFactory
import welderex.hub.SchoolClickListener
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 输入学校名称之后，自动筛选学校信息
 * **/
class DialogSchoolFinder : AppBaseViewBindingDialogFragment<DialogSchoolAssociateBinding>(), View.OnClickListener {

	private var schoolCity: String? = null
	private var schoolDistrict: String? = null

	/**
	 * 学校数据源
	 * **/
	private var schoolList: List<String>? = null


	@JvmField var onQueryChanged: ((CharSequence) -> Unit)? = null
	/**
	 * 学校筛选适配器
	 * **/
	private var adapter: SchoolAdapter? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		// Either argument may be null; loading is skipped only when both are null or empty.
		this.schoolCity = arguments?.getString("extra_school_city")
		this.schoolDistrict = arguments?.getString("extra_school_district")
		super.onCreate(savedInstanceState)
	}

	override fun initViews() {
		binding.rightBtn.setOnClickListener(this)
		binding.inputSchool.addTextChangedListener(searchWatcher)
		adapter = SchoolAdapter()
		val layoutManager = LinearLayoutManager(context)
		binding.initSchoolList.layoutManager = layoutManager
		binding.initSchoolList.adapter = adapter
	}

	override fun initData() {
		launch {
			// One of the two values is enough; the missing one becomes an empty segment in the
			// lookup key.
			if (schoolCity.isNullOrEmpty() && schoolDistrict.isNullOrEmpty()) return@launch
			withContext(Dispatchers.IO) {
				// If decompression fails, the block returns early and schoolList keeps its
				// previous value.
				val decompress  = WelderexAppLexiconApi.decompressLexicon(true, "data/", "base.school", true)
				if (!decompress) {
					WelderexLogApi.eLog("$logTag->decompressLexicon() base.school.agdz missing!")
					return@withContext
				}
				var fetchList: List<String>? = null
				val localADict = WelderexAppLexiconApi.loadLexiconForAdgz("base.school")
				var targetInfo: Any? = null
				if (localADict == null) {
					WelderexLogApi.eLog("getSchoolList failed localADict is null!")
				} else if (schoolCity.isNullOrEmpty() && schoolDistrict.isNullOrEmpty()) {
					WelderexLogApi.eLog("getSchoolList failed schoolCity=$schoolCity and schoolDistrict=$schoolDistrict is null!")
				} else {
					// Key example: city "X" and district "Y" give "a_X_Y"; a null city with
					// district "Y" gives "a__Y".
					val fetchResult = localADict.searchByKey2("a_${schoolCity ?: ""}_${schoolDistrict ?: ""}")
					if (fetchResult != null) {
						// A stored value of "A\tB" yields ["A", "B"]; a missing key leaves
						// fetchList null.
						val splitSequence = fetchResult.split("\t")
						fetchList = splitSequence
					}
				}
				// Assigned even when the lookup fails, which resets schoolList to null.
				schoolList = fetchList
			}
			adapter?.apply {
				// An empty list is passed as null, which getItemCount turns into zero rows.
				items = if (schoolList.isNullOrEmpty()) null else schoolList
				notifyDataSetChanged()
			}
		}
	}

	override fun getWindowParams(): Triple<Int, Int, Float>? = null

	override fun onClick(view: View?) {
		when (view?.id) {
			R.id.right_btn -> dismiss()
			// Clearing the input fires afterTextChanged, which restores the full unfiltered list.
			R.id.iv_school_del -> binding.inputSchool.setText("")
			else -> {}
		}
	}

	/**
	 * Filters schoolList on every edit and toggles the clear icon, which shows only while there is
	 * text.
	 */
	private val searchWatcher: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		@SuppressLint("NotifyDataSetChanged")
		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			binding.ivSchoolDel.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
		}

		@SuppressLint("NotifyDataSetChanged")
		override fun afterTextChanged(s: Editable?) {
			// Empty input restores the unfiltered source, which may still be null.
			if (s.isNullOrEmpty()) {
				adapter?.apply {
					items = schoolList
					notifyDataSetChanged()
				}
				return
			}
			val str = s.toString()
			val cur = ArrayList<CharSequence>()
			schoolList?.forEach {
				// The match is a case-sensitive substring test. Example: query "ab" in "xabc"
				// gives index 1, so the colour span covers 1 to 3.
				val indexOf = it.indexOf(str)
				if (indexOf != -1) {
					val spannableString = SpannableString(it)
					val colorSpan = ForegroundColorSpan(Color.parseColor("#444444"))
					spannableString.setSpan(
						colorSpan,
						it.indexOf(str),
						it.indexOf(str) + str.length,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE
					)
					// Only matching names are kept, in their original order; if nothing matches,
					// an empty list is shown.
					cur.add(spannableString)
				}
			}
			adapter?.apply {
				items = cur
				notifyDataSetChanged()
			}
		}
	}

	override fun onDestroyView() {
		// Removing the watcher stops edits after the view is torn down from touching the binding
		// or adapter.
		binding.inputSchool.removeTextChangedListener(searchWatcher)
		super.onDestroyView()
	}


	/**
	 * 学校列表
	 * **/
	inner class SchoolAdapter : RecyclerView.Adapter<SchoolViewHolder>() {

		/**
		 * Holds either plain names or spanned highlighted matches; null means no rows.
		 */
		@JvmField var items: List<CharSequence>? = null

		override fun getItemCount(): Int = items?.size ?: 0

		override fun onCreateViewHolder(
			parent: ViewGroup,
			viewType: Int
		): SchoolViewHolder {
			val view = LayoutInflater.from(context)
				.inflate(R.layout.item_layout_school_name, parent, false)
			return SchoolViewHolder(view)
		}

		override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
			// The non-null assertion relies on getItemCount returning 0 while items is null, so no
			// bind happens then.
			holder.nameView.text = items!![position]
			// Each bind installs a new listener carrying this row's position, so a recycled view
			// never keeps a stale index.
			holder.itemView.setOnClickListener(SchoolClickListener(this@DialogSchoolFinder,this, position))
		}
	}

	/**
	 * 学校列表ViewHolder
	 * **/
	inner class SchoolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val nameView: TextView = itemView.findViewById(R.id.tv_school_name)
	}


	companion object {
		const val DEFAULT_STATE = 0

		private val tag by lazy { "DialogSchoolFinder" }

	}

}
