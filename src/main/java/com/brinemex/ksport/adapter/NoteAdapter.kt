/*
 * Shows saved game records in the history list. Each row gets the note's name and its time, turned
 * into text by DateFormatUtils.long2Str.
 */
package com.brinemex.ksport.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brinemex.ksport.R
import com.scrb.baselib.entity.SportNote
import com.scrb.baselib.util.DateFormatUtils

class NoteAdapter: BaseQuickAdapter<SportNote, BaseViewHolder>(R.layout.item_note_history) {
    override fun convert(holder: BaseViewHolder, item: SportNote) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = DateFormatUtils.long2Str(item.time,true)
        // Both scores are shown as plain numbers via toString, so a score of 3 reads "3".
        holder.itemView.findViewById<TextView>(R.id.tv_score_A).text = item.scoreA.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_score_B).text = item.scoreB.toString()
    }
}
