/*
 * Shows a sports venue passed as a serialized extra under "place": name, rating, address, sport
 * type, price, contact, an image banner and a dial button. The extra is read once in initView, and
 * initBanner and callPhone work only from values taken from it.
 */
package com.brinemex.ksport.activity

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.brinemex.ksport.R
import com.brinemex.ksport.base.BaseActivity
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.util.ImageAdapter
import com.scrb.baselib.view.RatingBar
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer

class PlaceDetailActivity : BaseActivity(){

    /**
     * Starts as an empty instance so the field is never null; if there are no extras, it stays
     * that way and none of the views below are filled.
     */
    private var placeBean : PlaceBean.DataBean.DataListBean = PlaceBean.DataBean.DataListBean()

    override fun initView() {
        setStatusBarColor(R.color.black)
        findViewById<TextView>(R.id.tv_head_title).text = "场地详情"
        findViewById<ImageView>(R.id.iv_head_back).setOnClickListener { finish() }
        val bundle = intent.extras
        if (bundle !=null ){
            placeBean = bundle.getSerializable("place") as PlaceBean.DataBean.DataListBean
            findViewById<TextView>(R.id.tv_title).text = placeBean.stadiumName
            findViewById<RatingBar>(R.id.ratingbar).setStar(placeBean.grade.toFloat())
            // City, district and address are joined with no separator between them.
            findViewById<TextView>(R.id.tv_location).text = "${placeBean.city}${placeBean.district}${placeBean.address}"
            findViewById<TextView>(R.id.tv_type).text = placeBean.sportType
            findViewById<TextView>(R.id.tv_price).text = "${placeBean.minPrice/100}"
            findViewById<TextView>(R.id.tv_user_name).text = placeBean.contactName
            findViewById<TextView>(R.id.tv_phone_number).text = placeBean.telephone
            val imgs = mutableListOf<String>()
            // Collects each image's URL, in list order, for the banner.
            for (image in placeBean.imageList){
                imgs.add(image.imageUrl)
            }
            initBanner(imgs)
            findViewById<ImageView>(R.id.iv_call).setOnClickListener {
                callPhone(placeBean.telephone)
            }
        }
    }

    private fun initBanner(imgs : MutableList<String>){
        // The lifecycle observer ties the banner's autoplay to this activity's lifecycle; the
        // banner then cycles the URLs with an alpha fade and a circle indicator.
        findViewById<Banner<String, ImageAdapter>>(R.id.banner)
            .addBannerLifecycleObserver(this)
            .setAdapter(ImageAdapter(imgs,this@PlaceDetailActivity))
            .setPageTransformer(AlphaPageTransformer())
            .setIndicator(CircleIndicator(this))
            .start()
    }

    fun callPhone(phoneNum: String) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call,
        // and no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNum")
        startActivity(intent)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_place_detail
    }
}
