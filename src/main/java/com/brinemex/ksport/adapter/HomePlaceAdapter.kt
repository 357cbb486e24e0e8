/*
 * Binds each venue entry to a home-screen row, filling name, city and a location line, then
 * loading an image through GlideUtils. BaseQuickAdapter calls convert on every bind, so the views
 * are looked up again each time.
 */
package com.brinemex.ksport.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brinemex.ksport.R
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.util.GlideUtils

class HomePlaceAdapter: BaseQuickAdapter<PlaceBean.DataBean.DataListBean, BaseViewHolder>(R.layout.item_home_place) {
    override fun convert(holder: BaseViewHolder, item: PlaceBean.DataBean.DataListBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.stadiumItemName
        holder.itemView.findViewById<TextView>(R.id.tv_city).text = item.city
        // District and address are joined with no separator, so "A" and "B" show as "AB".
        holder.itemView.findViewById<TextView>(R.id.tv_detail).text = item.district+item.address
        // Only the first image is shown; an item whose imageList is empty loads none.
        GlideUtils.intoNormal(context,item.imageList.firstOrNull()?.imageUrl,holder.itemView.findViewById(R.id.iv_pic))
    }
}
