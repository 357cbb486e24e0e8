/*
 * Base for the app's fragments. It keeps the host activity from onAttach, inflates getLayoutId in
 * onCreateView and runs the init hooks once the view exists. EventBus registration is tied to the
 * view: it is made in onCreateView and undone in onDestroyView, so it repeats if the view is
 * recreated. It also offers a single loading dialog and toast, a login check read from SpUtils,
 * and navigation that can require login first.
 */
package com.brinemex.ksport.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.brinemex.ksport.activity.LoginActivity
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import com.scrb.baselib.view.MyLoading
import com.scrb.baselib.view.TipsToast

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment() {
    lateinit var mActivity: Activity
        protected set
    protected lateinit var mView:View
    private var toast:TipsToast? = null
    private var dialog:Dialog? = null

    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()
    protected abstract fun initData()
    protected open  fun initAdapter(){

    }
    protected open  fun initPresenter(){

    }
    protected open  fun removePresenter(){

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is cast to Activity here, so mActivity is set before any view or helper that
        // uses it.
        mActivity = context as Activity
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = LayoutInflater.from(mActivity).inflate(getLayoutId(), container, false)
        EventBus.getDefault().register(this)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initView()
        initAdapter()
        initData()
    }

    /**
     * 显示Toast
     * @param msg
     */
    fun showToast(msg: String?) {
        if (toast == null) {
            toast = TipsToast(mActivity)
        }
        toast!!.setText(msg!!)
        toast!!.show()
    }
    /**
     * 隐藏Toast
     */
    fun hideToast() {
        if (toast != null) {
            toast!!.cancel()
        }
        toast = null
    }
    fun showLoading(message: String?){
        if (dialog == null) {
            // 创建一个自定义的dialog
            dialog = MyLoading.createLoadingDialog(mActivity, message!!)
        }
    }

    fun hideLoading(){
        if (dialog != null) {
            MyLoading.closeDialog(dialog)
            dialog = null
        }
    }

    fun isLogin(): Boolean {
        return SpUtils.getLoginState(mActivity)
    }

    fun getUserId():Int {
        // Callers get -1 in place of a stored id when the user is not logged in.
        return if(isLogin()){
            SpUtils.getUserInfo(context).id
        }else {
            -1
        }
    }


    fun showLoginDialog(){
        val myDialog = MyDialog(mActivity, "您还未登录，是否去登录", DialogType.NORMAL_DIALOG)
        myDialog.setDialogListener(object:MyDialog.OnDialogListener{
            override fun onSure(content: String?) {
                gotoActivity(LoginActivity::class.java)
            }
        })
        myDialog.show()
    }

    /**
     * 跳转页面
     */
    @JvmOverloads
    fun gotoActivity(clz: Class<*>, bundle: Bundle? = null,isJudge:Boolean? = null) {
        // Only an explicit isJudge of true checks login; null or false start the activity
        // directly. A logged-out user gets the login dialog instead, and its confirm button calls
        // this method again without isJudge.
        if(isJudge!=null && isJudge && !isLogin()){
            showLoginDialog()
            return
        }

        val intent = Intent()
        intent.setClass(mActivity, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    override fun onDestroyView() {
        // Undoes what onCreateView and onViewCreated set up, the presenter first and then the
        // EventBus registration.
        removePresenter()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?){

    }
}
