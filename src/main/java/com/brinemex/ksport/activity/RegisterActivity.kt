/*
 * Runs the registration screen as the view half of an MVP pair. Its buttons ask RegisterPresenter
 * to validate and then either send a code or register. The presenter reports back through
 * register, senCode or onError, and each of these hides the loading indicator. A Handler-driven
 * countdown blocks new code requests for about 60 seconds after a successful send.
 */
package com.brinemex.ksport.activity

import android.os.Handler
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brinemex.ksport.R
import com.brinemex.ksport.base.BaseMvpActivity
import com.brinemex.ksport.mvp.contract.RegisterContract
import com.brinemex.ksport.mvp.presenter.RegisterPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.net.ExceptBean

class RegisterActivity : BaseMvpActivity<RegisterPresenter>(), RegisterContract.View{

    override fun createPresenter(): RegisterPresenter {
        return RegisterPresenter()
    }

    /**
     * Seconds left in the countdown; reset to 60 on each successful send.
     */
    private var second = 60
    /**
     * Gates the get-code button; false from a successful send until the countdown reaches zero.
     */
    private var isCanGetCode : Boolean = true
    private val mHandler = Handler(Looper.getMainLooper())
    // Counts down once per second until a new code may be requested
    private val mRunnable = object : Runnable{
        // Worked case: after a send, second is 60. The first tick makes it 59 and shows the retry
        // label, and each later tick repeats this. The tick that takes it to 0 restores the
        // original label and reopens requests.
        override fun run() {
            second--
            if (second > 0){
                findViewById<TextView>(R.id.tv_get_code).text = "$second"+"s后重试"
                mHandler.postDelayed(this,1000)
                isCanGetCode = false
            }else{
                findViewById<TextView>(R.id.tv_get_code).text = "获取验证码"
                isCanGetCode = true
            }
        }

    }

    override fun initView() {
        setStatusBarColor(R.color.black)
        findViewById<ImageView>(R.id.iv_head_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_head_title).text = "注册"
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            // Taps during the countdown are ignored; otherwise checkCode must pass before loading
            // is shown and the code is requested.
            if (isCanGetCode){
                if (mPresenter.checkCode()){
                    showLoading("获取验证码中")
                    mPresenter.sendCode()
                }
            }
        }

        findViewById<TextView>(R.id.iv_register).setOnClickListener { 
            if (mPresenter.checkForm()){
                showLoading("注册中")
                mPresenter.register()
            }
        }

        findViewById<TextView>(R.id.tv_agree).setOnClickListener { PrivacyActivity.startActivity(this, PrivacyActivity.TYPE_AGREEMENT) }
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener { PrivacyActivity.startActivity(this, PrivacyActivity.TYPE_PRIVACY) }
    }

    override fun register(data: BaseBean<*>) {
        hideLoading()
        if (data.isSuccess){
            showToast("注册成功")
            finish()
        }else{
            showToast(data.msg)
        }
    }

    override fun senCode(data: BaseBean<*>) {
        hideLoading()
        if (data.isSuccess){
            showToast("验证码已发送至您的手机")
            isCanGetCode = false
            second = 60
            // The first tick is posted one second out, so the label keeps its old text for that
            // first second.
            mHandler.postDelayed(mRunnable,1000)
        }else{
            showToast(data.msg)
        }
    }

    override fun getPassword(): String {
        return findViewById<EditText>(R.id.et_password).text.toString()
    }

    override fun getPhone(): String {
        return findViewById<EditText>(R.id.et_phone).text.toString()
    }

    override fun getCode(): String {
        return findViewById<EditText>(R.id.et_pwd).text.toString()
    }

    override fun showToastView(msg: String) {
        showToast(msg)
    }

    override fun getIsCheck(): Boolean {
        return findViewById<CheckBox>(R.id.cb_agree).isChecked
    }

    /**
     * Only hides the loading indicator; no message is shown.
     */
    override fun onError(e: ExceptBean) {
        hideLoading()
    }

    override fun onDestroy() {
        // Removing the pending tick stops the countdown from touching views after the activity is
        // destroyed.
        mHandler.removeCallbacks(mRunnable)
        super.onDestroy()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_register
    }
}
