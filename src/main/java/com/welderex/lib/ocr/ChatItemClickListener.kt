/*
 * Item click listener for the translation chat list: a click fetches the item at that position
 * from the adapter's nullable items and reads the module's translation listener.
 */
package com.welderex.lib.ocr

import android.view.View
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import welderex.hub.ClickableAdapter
import welderex.hub.TranslationChatAdapter

class ChatItemClickListener (private val chatAdapter: TranslationChatAdapter) : ClickableAdapter.ItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            val chatContentInfo = chatAdapter.items?.get(position)
            WelderexOcrPpModule.translationListener
        }

    }
