/*
 * Application entry point. In onCreate it stores itself in a static instance, then reads the
 * channel setting from manifest meta-data, then sets up the shared Retrofit client. getInstance
 * returns null until onCreate has run. channelSwitch is public, mutable companion state.
 */
package com.brinemex.ksport.base

import android.app.Application
import android.content.pm.PackageManager

import com.brinemex.ksport.constant.Constant
import com.scrb.baselib.retrofit.RetrofitUtil

class MyApplication : Application() {
    companion object {
        var channelSwitch: String? = null
        private var instance: MyApplication? = null
        private fun setInstance(app: MyApplication?) {
            instance = app
        }
        fun getInstance(): MyApplication? {
            return instance
        }
    }

    override fun onCreate() {
        super.onCreate()
        setInstance(this)
        // 获取到配置信息
        getMetaData()
        // 初始化Retrofit
        initRetrofit()

        // 初始化greenDao
        initGreenDao()
        // 初始化U-Mengs统计
        initUM()
    }

    private fun initRetrofit() {
        RetrofitUtil.getInstance().initRetrofit()
    }

    private fun getMetaData() {
        try {
            val appInfo = packageManager.getApplicationInfo(packageName,
                PackageManager.GET_META_DATA)
            // A missing CHANNEL_SWITCH key gives null, which falls back to SWITCH_HW; if the
            // package lookup throws, channelSwitch stays null.
            channelSwitch = appInfo.metaData.getString("CHANNEL_SWITCH")
            if (channelSwitch == null) {
                channelSwitch = Constant.SWITCH_HW
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun initGreenDao() {
    }

    private fun initUM() {
    }

}
