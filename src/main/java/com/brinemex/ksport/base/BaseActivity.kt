/*
 * Base for the app's activities. onCreate sets the layout from getLayoutID, registers with the
 * default EventBus and runs the init hooks in a fixed order; onDestroy removes the presenter and
 * unregisters. It keeps at most one loading dialog and one reusable toast per activity. It also
 * tracks whether the status bar was made transparent, so that text-colour changes use the matching
 * StatusBarUtil call.
 */
package com.brinemex.ksport.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.scrb.baselib.util.StatusBarUtil
import com.scrb.baselib.view.MyLoading
import com.scrb.baselib.view.TipsToast

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {
    protected lateinit var mContext: Context
    private var toast: TipsToast? = null
    private var dialog: Dialog? = null

    protected abstract fun getLayoutID(): Int
    protected abstract fun initView()
    protected open fun initData(){

    }
    protected fun initAdapter(){

    }
    protected open fun initPresenter() {

    }
    protected open fun removePresenter(){

    }

    /**
     * 跳转页面
     */
    protected fun gotoActivity(clz: Class<*>?, bundle: Bundle? = null) {
        // clz is forced non-null, so passing null throws before any Intent is started.
        val intent = Intent()
        intent.setClass(this,clz!!)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }
    fun showLoading(message: String){
        // While a dialog is held, later calls do nothing, so a new message does not appear until
        // hideLoading clears the dialog.
        if (dialog == null) {
            // 创建一个自定义的dialog
            dialog = MyLoading.createLoadingDialog(this, message)
        }
    }

    fun hideLoading(){
        if (dialog != null) {
            MyLoading.closeDialog(dialog)
            dialog = null
        }
    }

    /**
     * 显示Toast
     * @param msg
     */
    fun showToast(msg: String?) {
        if (toast == null) {
            toast = TipsToast(this)
        }
        toast!!.setText(msg!!)
        toast!!.show()
    }

    /**
     * 隐藏Toast
     */
    protected fun hideToast() {
        if (toast != null) {
            toast!!.cancel()
        }
        toast = null
    }
    fun setStatusBarColor(statusColor:Int) {
        StatusBarUtil.setStatusBarColor(this, statusColor)
    }
    private var isTransparencyBar = false
    fun setTransparencyBar() {
        StatusBarUtil.transparencyBar(this)
        isTransparencyBar = true
    }
    /**
     * 修改状态栏字体的颜色
     * @param isDarkFont true深色字体，false浅色字体
     */
    fun setBarTextColorIsDark(isDarkFont:Boolean){
        // The flag is set only by setTransparencyBar, so that method must run first for the native
        // light-status-bar path to be taken.
        if(isTransparencyBar){
            StatusBarUtil.setAndroidNativeLightStatusBar(this,isDarkFont)
        }else{
            StatusBarUtil.changeStatusBarTextColor(this,isDarkFont)
        }
    }



    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutID())
        // Registering needs at least one @Subscribe method, which onMessageEvent supplies; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        mContext = this
        initPresenter()
        initView()
        initAdapter()
        initData()
    }
    override fun onDestroy() {
        super.onDestroy()
        removePresenter()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {

    }
}
