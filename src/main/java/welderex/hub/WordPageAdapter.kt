package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import com.welderex.log.api.WelderexLogApi

class WordPageAdapter(
	fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
	internal val fragmentCache = HashMap<String, WordPageFragment>()
	private val tag by lazy(WordPageAdapterNameSupplier)
	internal var currentUwid: String? = null
	internal var uwids: List<String>? = null

	/**
	 * A uwid that is not a number, or having no list at all, gives id 0.
	 */
	override fun getItemId(position: Int): Long {
		val uwid = uwids?.get(position)?.toLongOrNull()
		return uwid ?: 0L
	}

	/**
	 * Ids are matched back to uwids by their decimal string form.
	 */
	override fun containsItem(itemId: Long): Boolean {
		return uwids?.contains(itemId.toString()) ?: false
	}

	override fun getItemCount(): Int {
		return uwids?.size ?: 0
	}

	internal fun submitUwids(uwids: List<String>?) {
		// Drop every cached fragment except the one for the current word
		val iterator = fragmentCache.keys.iterator()
		while (iterator.hasNext()) {
			val key: String = iterator.next()
			if (currentUwid != key) {
				iterator.remove()
			}
		}
		WelderexLogApi.error(tag, "fragmentCacheMap = ${fragmentCache.keys}")
		// The list and the refresh change together, inline (callers are on the main thread and read
		// uwids right after to move the pager).
		this.uwids = uwids
		notifyDataSetChanged()
	}

	override fun createFragment(position: Int): Fragment {
		// getItemCount is 0 while uwids is null, so the adapter only reaches this once a list is
		// set.
		val uwid = uwids!![position]
		WelderexLogApi.error(tag, "createFragment position=$position uwid=$uwid")
		val fragment = WordPageFragment()
		val bundle = Bundle()
		bundle.putString("extra_uwid", uwid)
		fragment.arguments = bundle
		// Cached by uwid so that submitUwids can keep the current word's fragment.
		fragmentCache[uwids!![position]] = fragment
		return fragment
	}
}
