/*
 * Password-reset screen driven by a presenter. The view supplies phone, code and new password
 * through getters, and the presenter validates them and answers through senCode, resetPassword or
 * onError, each of which hides the loading dialog the click handlers opened. Requesting a code is
 * gated by isCanGetCode and a 60-second countdown that a main-thread Handler runs by reposting
 * mRunnable each second. onDestroy removes any pending countdown post.
 */
package com.brinemex.ksport.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brinemex.ksport.R
import com.brinemex.ksport.base.BaseMvpActivity
import com.brinemex.ksport.mvp.contract.FindPasswordContract
import com.brinemex.ksport.mvp.presenter.FindPasswordPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.net.ExceptBean

class FindPasswordActivity : BaseMvpActivity<FindPasswordPresenter>()
    ,FindPasswordContract.View
{
    override fun getLayoutID(): Int {
        return R.layout.activity_find_password
    }

    override fun initView() {
        setStatusBarColor(R.color.black)
        findViewById<TextView>(R.id.tv_head_title).text ="修改密码"
        findViewById<ImageView>(R.id.iv_head_back)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    finish()
                }

            })



        findViewById<TextView>(R.id.tv_get_code)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Short-circuit order: the presenter's check runs only while no countdown is
                    // active.
                    if (isCanGetCode && mPresenter.checkCode()){
                        showLoading("获取验证码中")
                        mPresenter.sendCode()
                    }

                }

            })


        findViewById<TextView>(R.id.iv_sure)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {

                    if (mPresenter.checkForm()){
                        showLoading("重置密码中")
                        mPresenter.resetPassword()
                    }
                }

            })

    }

    private var second = 60
    private var isCanGetCode = true
    private val mHandler = Handler(Looper.getMainLooper())
    // Each run decrements first. After a successful send sets second to 60, the first run shows
    // '59s后重试' and reposts; the run that reaches 0 restores the label and re-enables the code
    // button, about 60 s after the send.
    private val mRunnable = object : Runnable {
        override fun run() {
            second--
            if (second > 0) {
                findViewById<TextView>(R.id.tv_get_code).text = second.toString() + "s后重试"
                mHandler.postDelayed(this, 1000)
                isCanGetCode = false
            } else {
                findViewById<TextView>(R.id.tv_get_code).text = "获取验证码"
                isCanGetCode = true
            }
        }
    }


    override fun createPresenter(): FindPasswordPresenter {
        return FindPasswordPresenter()
    }

    // Success is decided by comparing the text with '修改密码成功'; any other string is shown as is and
    // the screen stays open.
    override fun resetPassword(data: String) {
        hideLoading()
        if (data == "修改密码成功"){
            showToast("修改密码成功")
            finish()
        }
        else{
            showToast(data)
        }
    }

    // second is reset to 60 before posting, so each successful send starts a full countdown. The
    // first tick comes 1000 ms later.
    override fun senCode(data: BaseBean<*>) {
        hideLoading()
        if (data.isSuccess){
            showToast("验证码已发送至您的手机")
            isCanGetCode = false
            second =60
            mHandler.postDelayed(mRunnable,1000)
        }else{
            showToast(data.msg)
        }
    }
    private var isShowPsd:Boolean =false
    override fun getPassword(): String {
        return findViewById<EditText>(R.id.et_password).text.toString()
    }

    override fun getPhone(): String {
        return findViewById<EditText>(R.id.et_phone).text.toString()
    }

    override fun getCode(): String {
        return findViewById<EditText>(R.id.et_code).text.toString()
    }

    override fun showToastView(msg: String) {
        showToast(msg)
    }

    // Only hides the loading dialog; no message is shown here.
    override fun onError(e: ExceptBean) {
        hideLoading()
    }
    // Pending mRunnable posts are removed so the countdown does not touch views after the activity
    // is destroyed.
    override fun onDestroy() {
        mHandler.removeCallbacks(mRunnable)
        super.onDestroy()
    }

}
