/*
 * Drives registration. checkForm and checkCode validate what the view holds and toast the first
 * problem found, while sendCode and register read the same view fields and send them through
 * RegisterModel. The validators return false when no view is attached and never start a request
 * themselves, so callers run them before sendCode or register. register turns the server's plain
 * string reply into a BaseBean<User> for the view.
 */
package com.brinemex.ksport.mvp.presenter

import android.text.TextUtils
import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.constant.Constant
import com.brinemex.ksport.mvp.contract.RegisterContract
import com.brinemex.ksport.mvp.model.RegisterModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.util.VerificationUtils

class RegisterPresenter : BasePresenter<RegisterContract.View>(), RegisterContract.Presenter {

    private val mModel: RegisterModel = RegisterModel()

    override fun register() {
        if (!isViewAttached()) return

        // The password getter is read twice to fill both password arguments, and 1 and the project
        // name are passed as fixed values.
        mModel.register(mView!!.getPhone(), mView!!.getPassword(), mView!!.getPassword(), mView!!.getCode(), 1, Constant.PROJECT_NAME)
            .`as`(mView!!.bindAutoDispose())
            .subscribe(object : RequestSubscribe<String>() {
                override fun onRequestSuccess(response: String) {

                    val baseBean = BaseBean<User>()

                    // Success is decided by exact equality with the reply, which must include the
                    // surrounding quote characters. Any other text, including the same message
                    // without quotes, is reported as a failure, with the reply kept as msg.
                    if (response == "\"注册成功\"") {
                        baseBean.success = true
                        baseBean.msg = response
                        // Both branches attach an empty User, so the view never receives a null
                        // data field from this method.
                        baseBean.data = User()
                    } else {
                        baseBean.success = false
                        baseBean.msg = response
                        baseBean.data = User()
                    }
                    mView?.register(baseBean)
                }

                override fun onRequestError(e: ExceptBean) {
                    mView?.onError(e)
                }
            })
    }

    override fun sendCode() {
        if (!isViewAttached()) return
        mModel.sendCode(mView!!.getPhone(), 1, Constant.PROJECT_CODE)
            .`as`(mView!!.bindAutoDispose())
            .subscribe(object : RequestSubscribe<BaseBean<*>>() {
                override fun onRequestSuccess(response: BaseBean<*>) {
                    mView?.senCode(response)
                }

                override fun onRequestError(e: ExceptBean) {
                    mView?.onError(e)
                }
            })
    }

    override fun checkForm(): Boolean {
        if (!isViewAttached()) return false
        val phone = mView?.getPhone()
        val password = mView?.getPassword()
        val code = mView?.getCode()
        if (TextUtils.isEmpty(phone)) {
            mView?.showToastView("请输入手机号")
            return false
        }

        // In the else branch phone?.length equals 11, so Kotlin smart-casts phone to non-null for
        // matcherAccount. A ten- or twelve-digit entry stops here with the format toast.
        if (phone?.length != 11) {
            mView?.showToastView("手机号格式不正确")
            return false
        } else {
            if (!VerificationUtils.matcherAccount(phone)) {
                mView?.showToastView("手机号格式不正确")
                return false
            }
        }

        if (TextUtils.isEmpty(password)) {
            mView?.showToastView("请输入密码")
            return false
        }
        if (TextUtils.isEmpty(code)) {
            mView?.showToastView("请输入密码")
            return false
        }
        if (password != code) {
            mView?.showToastView("两次密码输入不正确")
            return false
        }
        // The agreement checkbox is checked last, so any field error is reported before it.
        if (!mView!!.getIsCheck()) {
            mView?.showToastView("请先阅读同意用户协议与隐私政策")
            return false
        }
        return true
    }

    override fun checkCode(): Boolean {
        if (!isViewAttached()) return false
        val phone = mView?.getPhone()
        if (TextUtils.isEmpty(phone)) {
            mView?.showToastView("请输入手机号")
            return false
        }

        if (phone?.length != 11) {
            mView?.showToastView("手机号格式不正确")
            return false
        } else {
            if (!VerificationUtils.matcherAccount(phone)) {
                mView?.showToastView("手机号格式不正确")
                return false
            }
        }
        return true
    }
}
