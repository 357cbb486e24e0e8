/*
 * Collects a phone number and feedback text. The header confirm button validates the form, then
 * shows a loading dialog for one second, reports success and closes the screen. The input is not
 * sent anywhere in this code.
 */
package com.brinemex.ksport.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brinemex.ksport.R
import com.brinemex.ksport.base.BaseActivity
import com.scrb.baselib.util.VerificationUtils

class FeedbackActivity : BaseActivity(){
    override fun getLayoutID(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        setStatusBarColor(R.color.black)
        // The confirm text in the shared header is made visible for this screen.
        findViewById<TextView>(R.id.tv_head_sure).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_head_title).text = "意见反馈"

        findViewById<TextView>(R.id.tv_head_sure)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Invalid input only produces checkForm's toast; no loading dialog is shown.
                    if (checkForm()){
                        showLoading("反馈中")
                        Handler(Looper.getMainLooper())
                            .postDelayed(object : Runnable{
                                override fun run() {
                                    hideLoading()
                                    showToast("反馈成功")
                                    finish()
                                }
                            },1000)
                    }
                }
            })
        findViewById<ImageView>(R.id.iv_head_back)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    finish()
                }

            })

    }

    /**
     * Checks run in order and stop at the first failure with its own toast: empty phone, length
     * other than 11, matcherAccount rejecting the number, then empty content. For example, the
     * 10-digit '1380013800' fails the length check before matcherAccount is called.
     */
    fun checkForm() :Boolean {
        val phone = findViewById<EditText>(R.id.et_phone).text.toString()
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        if (TextUtils.isEmpty(phone)){
            showToast("请输入手机号")
            return false
        }
        if (phone.length != 11){
            showToast("手机号格式不正确")
            return false
        }
        if (!VerificationUtils.matcherAccount(phone)){
            showToast("手机号格式不正确")
            return false
        }

        if (TextUtils.isEmpty(content)){
            showToast("请输入反馈内容")
            return false
        }
        return true

    }
}
