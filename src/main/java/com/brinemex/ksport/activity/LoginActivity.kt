/*
 * Login screen bound to LoginPresenter. The view exposes the phone, the password and the agreement
 * checkbox through getters, and the presenter checks the form and replies through login or
 * onError. On success, the phone, user info, login flag and account are stored through SpUtils
 * before MainActivity opens. Other links open registration, password reset, and the agreement or
 * privacy pages.
 */
package com.brinemex.ksport.activity

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brinemex.ksport.MainActivity
import com.brinemex.ksport.R
import com.brinemex.ksport.base.BaseMvpActivity
import com.brinemex.ksport.mvp.contract.LoginContract
import com.brinemex.ksport.mvp.presenter.LoginPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.SpUtils

class LoginActivity : BaseMvpActivity<LoginPresenter>()
    ,LoginContract.View{


    override fun getLayoutID(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        setStatusBarColor(R.color.black)
        findViewById<TextView>(R.id.iv_login)
            .setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // checkForm reads the getters below and can report problems through
                    // showToastView. The loading dialog opened here is closed by hideLoading in
                    // login or onError.
                    if (mPresenter.checkForm()){
                        showLoading("登录中")
                        mPresenter.login()
                    }
                }

            })

        findViewById<ImageView>(R.id.iv_head_back)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    finish()
                }

            })
        findViewById<TextView>(R.id.tv_head_title).text ="登录"

        findViewById<TextView>(R.id.tv_go_register)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    gotoActivity(RegisterActivity::class.java)
                }

            })

        findViewById<TextView>(R.id.tv_go_find)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    gotoActivity(FindPasswordActivity::class.java)
                }

            })

        findViewById<TextView>(R.id.tv_agree)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // this@LoginActivity names the activity, because plain this inside the
                    // anonymous listener is the listener object.
                    PrivacyActivity.startActivity(this@LoginActivity, PrivacyActivity.TYPE_AGREEMENT)
                }

            })

        findViewById<TextView>(R.id.tv_privacy)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    PrivacyActivity.startActivity(this@LoginActivity, PrivacyActivity.TYPE_PRIVACY)
                }

            })

    }


    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    /**
     * The phone passed back by the presenter is stored alongside the returned user data.
     */
    override fun login(data: BaseBean<User>, phone: String) {
        hideLoading()
        if (data.isSuccess){
            // All four saves run before navigation, so the stored login state is written before
            // MainActivity starts.
            SpUtils.savePhone(phone,this)
            SpUtils.saveUserInfo(this,data.data)
            SpUtils.saveLoginState(true,this)
            SpUtils.saveAccount(this,data.data)
            showToast("登录成功")
            gotoActivity(MainActivity::class.java)
        }
        else{
            // On failure the result's msg is shown and the screen stays open.
            showToast(data.msg)
        }
    }

    override fun getPassWord(): String {
        return findViewById<EditText>(R.id.et_password)
            .text.toString()
    }

    override fun getPhone(): String {
        return findViewById<EditText>(R.id.et_phone).text.toString()

    }

    override fun showToastView(msg: String) {
        showToast(msg)
    }

    /**
     * Lets the presenter see whether the agreement box is ticked.
     */
    override fun getIsCheck(): Boolean {
        return findViewById<CheckBox>(R.id.cb_agree).isChecked
    }


    /**
     * Only closes the loading dialog; no error text is shown here.
     */
    override fun onError(e: ExceptBean) {
        hideLoading()
    }

}
