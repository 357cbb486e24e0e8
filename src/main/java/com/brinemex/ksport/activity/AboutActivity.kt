/*
 * Shows an about screen with a back button and an update row. The update check is simulated: a
 * loading dialog appears, and after one second it is hidden and a no-update toast is shown, with
 * no request made.
 */
package com.brinemex.ksport.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brinemex.ksport.R
import com.brinemex.ksport.base.BaseActivity

class AboutActivity :BaseActivity() {
    override fun getLayoutID(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        setStatusBarColor(R.color.black)

        findViewById<TextView>(R.id.tv_head_title).text ="关于我们"
        findViewById<ImageView>(R.id.iv_head_back)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    finish()
                }

            })

        findViewById<RelativeLayout>(R.id.rl_update)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    showLoading("检查更新中")
                    // Posting to the main looper runs hideLoading and the toast on the UI thread
                    // after 1000 ms; each tap queues its own delayed run.
                    Handler(Looper.getMainLooper())
                        .postDelayed(object :Runnable{
                            override fun run() {
                                hideLoading()
                                showToast("暂无更新")
                            }
                        },1000)
                }

            })

    }
}
