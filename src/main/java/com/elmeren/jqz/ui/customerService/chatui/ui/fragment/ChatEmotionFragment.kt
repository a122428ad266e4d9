/*
 * Each time the view is created, the emoji list is parsed from assets with Gson and each entry's
 * charX is kept. The emojis are laid out in a seven-column grid, and clicks go to the shared
 * GlobalOnItemClickManagerUtils listener.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.Fragment
import com.elmeren.jqz.ui.customerService.chatui.adapter.EmotionGridViewAdapter
import com.elmeren.jqz.ui.customerService.chatui.util.GlobalOnItemClickManagerUtils
import com.fenvinix.store.data.model.cloudChat.EmojiJsonBean
import com.google.gson.Gson

/**
 * The emoji panel of the chat: a grid of the emojis in assets/emoji.json, the last cell deletes.
 */
class ChatEmotionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Each cell is one seventh of the screen width, in whole pixels: a 1080 px screen gives
        // 154 px cells.
        val itemWidth = context.resources.displayMetrics.widthPixels / COLUMNS
        val emotions = context.assets.open("emoji.json").reader().use {
            Gson().fromJson(it, Array<EmojiJsonBean>::class.java)
        }.mapNotNull { it.charX }
        return GridView(context).apply {
            numColumns = COLUMNS
            adapter = EmotionGridViewAdapter(context, emotions, itemWidth)
            // The listener writes into whichever EditText was last attached to the shared
            // instance.
            onItemClickListener = GlobalOnItemClickManagerUtils.getInstance(context).getOnItemClickListener()
        }
    }

    companion object {
        private const val COLUMNS = 7
    }
}
