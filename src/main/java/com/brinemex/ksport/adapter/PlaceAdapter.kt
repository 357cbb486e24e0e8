/*
 * Binds a venue entry to the full place-list row: name, grade with the 分 suffix, a
 * city+district+address line, a price, a star rating and the first image. The grade string feeds
 * both the label and the RatingBar.
 */
package com.brinemex.ksport.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brinemex.ksport.R
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.util.GlideUtils
import com.scrb.baselib.view.RatingBar

class PlaceAdapter : BaseQuickAdapter<PlaceBean.DataBean.DataListBean, BaseViewHolder>(R.layout.item_place) {
    override fun convert(holder: BaseViewHolder, item: PlaceBean.DataBean.DataListBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.stadiumItemName
        // A null or empty grade is written back into the item as "4.0". The change stays in the
        // list data, so later binds skip this branch, and toFloat below gets a number to parse.
        if (item.grade == null || item.grade.isEmpty()) {
            item.grade = "4.0"
        }

        holder.itemView.findViewById<TextView>(R.id.tv_grade).text = item.grade + "分"
        holder.itemView.findViewById<TextView>(R.id.tv_location).text = item.city + item.district + item.address
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = (item.minPrice / 100).toString()
        holder.itemView.findViewById<RatingBar>(R.id.ratingbar).setStar(item.grade.toFloat())
        // An empty imageList loads no image, as in the home list.
        GlideUtils.intoNormal(context, item.imageList.firstOrNull()?.imageUrl, holder.itemView.findViewById(R.id.iv_img))
    }
}
