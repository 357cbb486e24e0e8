/*
 * Sets up the message screen's header, status bar and back button, then shows a loading indicator.
 */
package com.brinemex.ksport.activity

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.brinemex.ksport.R
import com.brinemex.ksport.base.BaseActivity

class MessageActivity : BaseActivity(){

    override fun initView() {
        findViewById<TextView>(R.id.tv_head_title).text = "消息中心"
        setStatusBarColor(R.color.black)

        findViewById<ImageView>(R.id.iv_head_back).setOnClickListener { finish() }

        showLoading("加载中")
        // A main-looper Handler hides the indicator after 1000 ms, on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({hideLoading()},1000)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_message
    }
}
