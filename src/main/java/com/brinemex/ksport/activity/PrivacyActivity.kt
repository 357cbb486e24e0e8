/*
 * Shows either the privacy policy or the user agreement, chosen by a type string that callers pass
 * through startActivity; the same string becomes the header title.
 */
package com.brinemex.ksport.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.brinemex.ksport.R
import com.brinemex.ksport.base.BaseActivity

class PrivacyActivity : BaseActivity(){
    
    companion object{
        private const val KEY_TYPE = "type"
        const val TYPE_PRIVACY  = "隐私政策"
        const val TYPE_AGREEMENT = "用户协议"

        /**
         * Callers should pass TYPE_PRIVACY or TYPE_AGREEMENT, since initView compares the extra
         * against TYPE_PRIVACY.
         */
        fun startActivity(context: Context,type :String){
            val intent = Intent(context,PrivacyActivity::class.java)
            intent.putExtra(KEY_TYPE,type)
            context.startActivity(intent)
        }
    }

    private lateinit var type : String

    override fun initView() {
        setStatusBarColor(R.color.black)
        var bundle = intent.extras
        if (bundle != null){
            // toString turns a missing value into the text "null", which then becomes the title.
            type = bundle.getString(KEY_TYPE).toString()
            findViewById<TextView>(R.id.tv_head_title).text = type
        }
        // Any type other than TYPE_PRIVACY, including "null", falls through to the user agreement
        // text.
        if (type == TYPE_PRIVACY){
            findViewById<TextView>(R.id.tv_content).text = resources.getString(R.string.privacy_policy_txt)
        }else{
            findViewById<TextView>(R.id.tv_content).text = resources.getString(R.string.user_agreement_txt)
        }
        findViewById<ImageView>(R.id.iv_head_back).setOnClickListener { finish() }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_privacy
    }
}
