/*
 * Splash screen. After a 1250 ms delay it reads the first-run flag. On first run it shows an
 * agreement dialog; agreeing clears the flag and continues, while refusing shows a notice that
 * reopens the same dialog, so agreeing is the only way onward. It then calls the API's H with the
 * channel switch on Rx schedulers. A result goes to SplashRequest.init, which opens MainActivity
 * through its callback. A failure opens MainActivity at once.
 */
package com.brinemex.ksport.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.crush.skipupdate.SplashCallback
import com.crush.skipupdate.SplashRequest
import com.brinemex.ksport.MainActivity
import com.brinemex.ksport.R
import com.brinemex.ksport.base.BaseActivity
import com.brinemex.ksport.base.MyApplication
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.FirstDialog
import com.scrb.baselib.view.MyDialog

import io.reactivex.functions.Consumer

/**
 * 欢迎页
 */

class WelcomeActivity : BaseActivity() {
    override fun initView() {
        setTransparencyBar()
        runApp()
    }

    //判断App是否第一次运行
    private fun runApp() {
        // Posted on the main looper because the branches show dialogs and start activities.
        Handler(Looper.getMainLooper()).postDelayed({
            if (SpUtils.getFirst(this)) {//是首次运行
                showFirstDialog()
            } else {//非首次运行
                checkWebURL()
            }
        }, 1250)
    }

    private fun checkWebURL() {
        // Both the success and the error path end in MainActivity plus finish, so this screen is
        // not left on the back stack.
        RetrofitUtil.getInstance().Api().H(MyApplication.channelSwitch).compose(RxThreadUtil.rxObservableSchedulerHelper()).subscribe(Consumer {
            SplashRequest.init(this, it, object : SplashCallback {
                override fun onStartMainActivity() {
                    startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                    finish()
                }
            })
        }, Consumer<Throwable> {
            startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
            finish()
        })
    }

    override fun getLayoutID(): Int = R.layout.activity_welcome

    /**
     * 弹出首次Dialog
     */
    private fun showFirstDialog() {
        val dialog = FirstDialog(this)
        dialog.setOnDialogListener(object : FirstDialog.OnDialogListener {
            override fun onNotAgree() {
                showDialog()
            }

            override fun onAgree() {
                // Saved before the request, so the next launch skips the dialog even if this one
                // goes on to fail.
                SpUtils.saveIsFirst(false, this@WelcomeActivity)
                checkWebURL()
            }

            override fun onUserAgreement() {
                PrivacyActivity.startActivity(this@WelcomeActivity, PrivacyActivity.TYPE_AGREEMENT)
            }

            override fun onPrivacy() {
                PrivacyActivity.startActivity(this@WelcomeActivity, PrivacyActivity.TYPE_PRIVACY)
            }

        })
        dialog.show()
    }

    private fun showDialog() {
        val dialog = MyDialog(
            this,
            "您需要同意" + resources.getString(R.string.app_name) + "《用户协议》与《隐私政策》，才可以使用相关服务",
            DialogType.ONLY_BTN_DIALOG
        )
        dialog.setDialogListener(object : MyDialog.OnDialogListener {
            // Confirming the notice reopens the agreement dialog instead of closing the app.
            override fun onSure(str: String) {
                showFirstDialog()
            }
        })
        dialog.show()
    }

}
