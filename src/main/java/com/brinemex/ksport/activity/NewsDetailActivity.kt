/*
 * Displays one news item passed in the launching Intent under the key "news": its title, content
 * and picture go into the layout's views, and the back button closes the screen.
 */
package com.brinemex.ksport.activity

import android.widget.ImageView
import android.widget.TextView
import com.brinemex.ksport.R
import com.brinemex.ksport.base.BaseActivity
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.util.GlideUtils

class NewsDetailActivity : BaseActivity(){

    private var newsBean : NewsBean? = null

    override fun initView() {
        setStatusBarColor(R.color.black)
        // If there are no extras or no "news" entry, this stays null and the views below receive
        // null.
        newsBean = intent.extras?.getSerializable("news") as NewsBean?
        findViewById<TextView>(R.id.tv_head_title).text = "文章详情"
        findViewById<TextView>(R.id.tv_title).text = newsBean?.title
        findViewById<TextView>(R.id.tv_content).text = newsBean?.content
        GlideUtils.intoNormal(this@NewsDetailActivity,newsBean?.picture,findViewById<ImageView>(R.id.iv_img))
        findViewById<ImageView>(R.id.iv_head_back).setOnClickListener { finish() }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_news_detail
    }

    override fun initData() {
    }

}
