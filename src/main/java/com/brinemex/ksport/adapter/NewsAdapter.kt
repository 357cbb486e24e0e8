/*
 * Fills a news row from a NewsBean. Author, content, title and publishTime go into their TextViews
 * exactly as stored, with no formatting, and the picture URL is loaded through
 * GlideUtils.intoRound. convert runs on each bind and repeats the findViewById lookups.
 */
package com.brinemex.ksport.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brinemex.ksport.R
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.util.GlideUtils

class NewsAdapter : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_new_news) {
    override fun convert(holder: BaseViewHolder, item: NewsBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.author
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = item.content
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = item.publishTime
        GlideUtils.intoRound(context, item.picture,holder.itemView.findViewById(R.id.iv_pic))
    }
}
