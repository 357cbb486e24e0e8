/*
 * Shows the account page: a header with the avatar, nickname and signature, plus rows that open
 * other screens, clear the cache, sign out or delete the account. The header is built from the
 * login state and user record stored in SpUtils. updateView reads them and is called after each
 * change to them. On resume, a logged-in user's record is fetched again through MinePresenter, and
 * the reply lands in setUserInfo. Account deletion also goes through the presenter and ends in
 * setLogoutData, while signing out only clears local state and makes no presenter call.
 */
package com.brinemex.ksport.fragment

import android.os.Handler
import android.os.Looper
import com.brinemex.ksport.R
import com.brinemex.ksport.activity.AboutActivity
import com.brinemex.ksport.activity.FeedbackActivity
import com.brinemex.ksport.activity.FindPasswordActivity
import com.brinemex.ksport.activity.LoginActivity
import com.brinemex.ksport.activity.PrivacyActivity
import com.brinemex.ksport.base.BaseMvpFragment
import com.brinemex.ksport.mvp.contract.MineContract
import com.brinemex.ksport.mvp.presenter.MinePresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.CaCheUtil
import com.scrb.baselib.util.GlideUtils
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseMvpFragment<MinePresenter>(), MineContract.View {
    override fun initView() {
        rl_user.setOnClickListener {
            // When the user is already logged in, tapping the header does nothing; only a
            // logged-out user is sent to the login screen.
            if (isLogin()) return@setOnClickListener
            gotoActivity(LoginActivity::class.java)
        }
        rl_about.setOnClickListener {
            gotoActivity(AboutActivity::class.java, null, true)
        }
        rl_privacy.setOnClickListener {
            PrivacyActivity.startActivity(mActivity, PrivacyActivity.TYPE_PRIVACY)
        }
        rl_agreement.setOnClickListener {
            PrivacyActivity.startActivity(mActivity, PrivacyActivity.TYPE_AGREEMENT)
        }
        rl_find_password.setOnClickListener {
            gotoActivity(FindPasswordActivity::class.java, null, true)
        }
        rl_cache.setOnClickListener {
            // The loading dialog is hidden and the done toast shown by a task posted 1000 ms after
            // clearAllCache is called, so the wait is fixed rather than tied to the clearing
            // itself.
            showLoading("清理缓存中")
            CaCheUtil.clearAllCache(mActivity)
            Handler(Looper.getMainLooper()).postDelayed({
                hideLoading()
                showToast("清理完成")
            }, 1000)
        }
        rl_feedback.setOnClickListener {
            gotoActivity(FeedbackActivity::class.java, null, true)
        }
        rl_exit.setOnClickListener {
            // Signing out and deleting the account both need a logged-in user; otherwise the login
            // prompt dialog is shown instead.
            if (isLogin()) showExitDialog() else showLoginDialog()
        }
        rl_logout.setOnClickListener {
            if (isLogin()) showLogoutDialog() else showLoginDialog()
        }
    }

    private fun showExitDialog() {
        val dialog = MyDialog(mActivity, "确认要退出登录吗", DialogType.NORMAL_DIALOG)
        dialog.setDialogListener( object : MyDialog.OnDialogListener{
            override fun onSure(content: String?) {
                // Clearing the flag and the stored user, then calling updateView, switches the
                // header back to the logged-out placeholder.
                SpUtils.saveLoginState(false, mActivity)
                SpUtils.saveUserInfo(mActivity, null)
                updateView()
                showToast("退出成功")
            }
        })
        dialog.show()
    }

    private fun showLogoutDialog() {
        val dialog = MyDialog(mActivity, "确认要注销账号吗", DialogType.NORMAL_DIALOG)
        dialog.setDialogListener( object : MyDialog.OnDialogListener{
            override fun onSure(content: String?) {
                // The account to delete is identified by the phone number saved locally; the
                // outcome arrives in setLogoutData.
                mPresenter.getLogoutData(SpUtils.getPhone(mActivity))
            }

        })
        dialog.show()
    }


    override fun onResume() {
        super.onResume()
        if (isLogin()) {
            val user = SpUtils.getUserInfo(mActivity)
            // The fetched record reaches setUserInfo later; the updateView call below first fills
            // the header from the cached record so it does not wait for the reply.
            mPresenter.getUserInfo(user.id)
        }
        updateView()
    }

    private fun updateView() {
        if (isLogin()) {
            val user = SpUtils.getUserInfo(mActivity)
            GlideUtils.intoHead(mActivity, user.head, iv_head)
            // The nickname is read from a separately stored name, not from the user record that
            // supplies the avatar and signature.
            tv_nick_name.text = SpUtils.getUserName(activity)
            tv_signature.text = user.signature
        } else {
            iv_head.setImageResource(R.mipmap.ic_head_null)
            tv_nick_name.text = "马上登录"
            tv_signature.text = "点击登录 享受更多精彩信息"
        }
    }

    override fun initData() {

    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun setUserInfo(data: BaseBean<User>) {
        if (data.isSuccess) {
            // On success the reply replaces both the stored user and the account before the header
            // is redrawn; a failed reply leaves the cached values and the view unchanged.
            SpUtils.saveUserInfo(mActivity, data.data)
            SpUtils.saveAccount(mActivity, data.data)
            updateView()
        }
    }

    override fun setLogoutData(data: String) {
        // Success is detected by the reply text containing the deletion-success phrase; any other
        // text leaves the login state untouched, and the reply is shown as a toast either way.
        if (data.contains("注销成功")) {
            SpUtils.saveLoginState(false, mActivity)
            SpUtils.saveUserInfo(mActivity, null)
            updateView()
        }
        showToast(data)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun onError(e: ExceptBean) {

    }
}
