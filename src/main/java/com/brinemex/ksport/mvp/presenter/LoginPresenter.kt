/*
 * Validates the login form and submits the phone and password read from the view through
 * LoginModel. login does not call checkForm, so the fields are only checked if checkForm runs
 * first and returns true. The server's raw string reply is wrapped into a BaseBean<User> before it
 * reaches the view.
 */
package com.brinemex.ksport.mvp.presenter

import android.text.TextUtils

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.constant.Constant
import com.brinemex.ksport.mvp.contract.LoginContract
import com.brinemex.ksport.mvp.model.LoginModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.util.VerificationUtils

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter {
    private val model = LoginModel()

    override fun login() {
        if (isViewAttached()){
            model.login(mView!!.getPhone(), mView!!.getPassWord(), 1, Constant.PROJECT_NAME)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<String>() {
                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }

                        override fun onRequestSuccess(response: String) {
                            val baseBean = BaseBean<User>()
                            // Success needs an exact match with the quoted text "S", quote marks
                            // included: that reply sets success true, while a bare S or any other
                            // text sets false. msg keeps the raw reply and data is an empty User
                            // either way.
                            if (response == "\"S\"") {
                                baseBean.success = true
                                baseBean.msg = response
                                baseBean.data = User()
                            } else {
                                baseBean.success = false
                                baseBean.msg = response
                                baseBean.data = User()
                            }

                            mView?.login(baseBean, mView!!.getPhone())
                        }
                    })
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows. Example: a
     * 10-digit phone fails the length test and shows the format message without calling
     * matcherAccount. Returns false when no view is attached.
     */
    override fun checkForm(): Boolean {
        if (isViewAttached()){
            val phone: String? = mView?.getPhone()
            val pwd: String? = mView?.getPassWord()
            if (TextUtils.isEmpty(phone)) {
                mView?.showToastView("请输入手机号")
                return false
            } else if (phone?.length == 11) {
                if (!VerificationUtils.matcherAccount(phone)) {
                    mView?.showToastView("手机号格式不正确")
                    return false
                }
            } else {
                mView?.showToastView("手机号格式不正确")
                return false
            }

            if (TextUtils.isEmpty(pwd)) {
                mView?.showToastView("请输入密码")
                return false
            }

            if (!mView!!.getIsCheck()) {
                mView?.showToastView("请先阅读同意用户协议与隐私政策")
                return false
            }
            return true
        }else{
            return false
        }

    }
}
