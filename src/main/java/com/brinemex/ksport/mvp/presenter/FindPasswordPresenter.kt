/*
 * Drives the reset-password screen. checkCode and checkForm validate what the attached view holds
 * and show a toast for the first problem. sendCode asks the server to send a code to the phone,
 * and resetPassword submits the phone, password and code. Both requests read their inputs from the
 * view when called, not in advance, and are bound to it through bindAutoDispose, so replies that
 * arrive after the view goes away are not delivered. Success and error are passed back to the
 * view's callbacks.
 */
package com.brinemex.ksport.mvp.presenter

import android.text.TextUtils
import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.constant.Constant
import com.brinemex.ksport.mvp.contract.FindPasswordContract
import com.brinemex.ksport.mvp.model.FindPasswordModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.util.VerificationUtils

class FindPasswordPresenter : BasePresenter<FindPasswordContract.View>(), FindPasswordContract.Presenter {

    /**
     * Created together with the presenter and used for all of its requests.
     */
    private val mModel: FindPasswordModel = FindPasswordModel()

    override fun resetPassword() {
        if (!isViewAttached()) return
        // The same password is passed for both password arguments, so no separate confirmation is
        // read from the view.
        mModel.resetPassword(mView!!.getPhone(), mView!!.getPassword(), mView!!.getPassword(), mView!!.getCode(), Constant.PROJECT_NAME)
            .`as`(mView!!.bindAutoDispose())
            .subscribe(object : RequestSubscribe<String>() {
                override fun onRequestSuccess(response: String) {
                    // The reply is a JSON string: the view gets the bare success text, or the reply as it came.
                    if (response == "\"修改密码成功\"") {
                        mView?.resetPassword("修改密码成功")
                    } else {
                        mView?.resetPassword(response)
                    }
                }

                override fun onRequestError(e: ExceptBean) {
                    mView?.onError(e)
                }
            })
    }

    override fun sendCode() {
        if (!isViewAttached()) return
        // Unlike resetPassword, this sends Constant.PROJECT_CODE instead of PROJECT_NAME.
        mModel.sendCode(mView!!.getPhone(), 2, Constant.PROJECT_CODE)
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

    /**
     * The order is phone through checkCode, then the code, then the password. Only the first
     * failure is toasted, and a detached view fails at the first step.
     */
    override fun checkForm(): Boolean {
        if (!checkCode()) return false
        if (TextUtils.isEmpty(mView?.getCode())) {
            mView?.showToastView("请输入验证码")
            return false
        }
        if (TextUtils.isEmpty(mView?.getPassword())) {
            mView?.showToastView("请输入密码")
            return false
        }
        return true
    }

    /**
     * Validates only the phone, the one field sendCode reads from the view.
     */
    override fun checkCode(): Boolean {
        if (!isViewAttached()) return false
        val phone = mView?.getPhone()
        if (TextUtils.isEmpty(phone)) {
            mView?.showToastView("请输入手机号")
            return false
        }
        // A 10-digit number such as 1390000000 fails on length before the pattern is tried. An
        // 11-digit number must still pass matcherAccount.
        if (phone?.length != 11 || !VerificationUtils.matcherAccount(phone)) {
            mView?.showToastView("手机号格式不正确")
            return false
        }
        return true
    }
}
