/*
 * Lays out items in a single horizontal row and disables vertical scrolling, so the list only pans
 * sideways.
 */
package com.welderex.account.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class OtherLoginViewLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
