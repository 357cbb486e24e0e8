/*
 * Home screen fragment. It shows a horizontal row of places, a vertical news list and a scrolling
 * marquee of the same news. Each refresh runs getData, which fills places from local data and
 * fetches news on a worker thread before posting them back to the UI thread. The ads list mirrors
 * the news list so that a marquee click can map a position to an item. setNewsData and onError are
 * the presenter's callbacks, and both end the refresh the same way.
 */
package com.brinemex.ksport.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brinemex.ksport.R
import com.brinemex.ksport.activity.MessageActivity
import com.brinemex.ksport.activity.NewsDetailActivity
import com.brinemex.ksport.activity.PlaceDetailActivity
import com.brinemex.ksport.activity.SearchActivity
import com.brinemex.ksport.adapter.HomePlaceAdapter
import com.brinemex.ksport.adapter.NewsAdapter
import com.brinemex.ksport.base.BaseMvpFragment
import com.brinemex.ksport.mvp.contract.HomeContract
import com.brinemex.ksport.mvp.presenter.HomePresenter
import com.brinemex.ksport.utils.JsoupUtil
import com.brinemex.ksport.utils.MainJsonData
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.net.ExceptBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sunfusheng.marqueeview.MarqueeView

import java.io.IOException

class HomeFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    private val placeAdapter = HomePlaceAdapter()

    val newsAdapter = NewsAdapter()

    /**
     * Null until initView looks it up; callers use ?. so they do nothing before then.
     */
    var marqueeView: MarqueeView<NewsBean>? = null
    /**
     * Copy of the items last given to the marquee; its order must match the marquee lines, since
     * clicks look up ads[position].
     */
    val ads: MutableList<NewsBean> = ArrayList()

    override fun initView() {
        marqueeView = mView.findViewById<MarqueeView<NewsBean>>(R.id.marquee)


        marqueeView?.setOnItemClickListener(object :MarqueeView.OnItemClickListener{
            override fun onItemClick(position: Int, textView: TextView?) {
                val bundle = Bundle()
                // position is the marquee line index, so with four items in ads, position 2 opens
                // the third; type 1 is passed on as given.
                bundle.putSerializable("news",ads[position])
                bundle.putInt("type",1)
                gotoActivity(NewsDetailActivity::class.java,bundle,true)
            }
        })
        // Keeps both lists from taking focus in touch mode.
        requireView().findViewById<RecyclerView>(R.id.rv_place).isFocusableInTouchMode = false
        requireView().findViewById<RecyclerView>(R.id.rv_news).isFocusableInTouchMode = false

        // Places scroll sideways; news use the default vertical layout.
        requireView().findViewById<RecyclerView>(R.id.rv_place).layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        requireView().findViewById<RecyclerView>(R.id.rv_place).adapter = placeAdapter

        requireView().findViewById<RecyclerView>(R.id.rv_news).layoutManager = LinearLayoutManager(mActivity);
        requireView().findViewById<RecyclerView>(R.id.rv_news).adapter = newsAdapter

        newsAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The item is read from the adapter at the tapped position, so it matches what is on
            // screen.
            bundle.putSerializable("news",newsAdapter.getItem(position))
            bundle.putInt("type",1)
            gotoActivity(NewsDetailActivity::class.java,bundle,true)
        }
        placeAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // Place taps pass the place under the key place, with no type extra.
            bundle.putSerializable("place",placeAdapter.getItem(position))
            gotoActivity(PlaceDetailActivity::class.java,bundle,true)
        }

        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Search and messages open with no extras.
                gotoActivity(SearchActivity::class.java, null, true)
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_message).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                gotoActivity(MessageActivity::class.java, null, true)
            }
        })


    }

    override fun initData() {
        // Starts the refresh animation at once; the listener set next runs getData on each
        // refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData()
            }
        })
    }

    override fun createPresenter(): HomePresenter {
        // A new presenter for each fragment instance; BaseMvpFragment attaches it to this view.
        return HomePresenter()
    }

    private fun getData() {

        // Places come from local data, not from the presenter.
        // Shows the first three places; the list must hold at least three.
        placeAdapter.setList(MainJsonData.getPlaceBean().data.dataList.subList(0,3))


        // News are scraped off the UI thread, then shown on it
        Thread(Runnable {
            // Takes at most the first ten items; a failed fetch shows none.
            val newsList = try { JsoupUtil.getBitKanData().take(10) } catch (e: IOException) { emptyList<NewsBean>() }
            // Adapters and views may only be changed on the UI thread. Nothing is posted once the
            // fragment is detached, and the refresh is ended only while its view is there.
            activity?.runOnUiThread {
                newsAdapter.setList(newsList)
                // ads is refilled in place rather than replaced, so marquee clicks index the same
                // list the marquee was started with; with ten news items, positions 0 to 9 are
                // valid.
                ads.clear()
                ads.addAll(newsList)
                marqueeView?.startWithList(ads)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishRefresh()
            }
        }).start()
    }

    override fun setPlaceData(data: PlaceBean) {

    }

    override fun setNewsData(data: List<NewsBean>) {
        // Presenter callback doing the same update as getData's UI step: replace the list, refill
        // ads, restart the marquee, end the refresh.
        newsAdapter.setList(data);
        ads.clear()
        ads.addAll(data)
        marqueeView?.startWithList(ads)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
    }


    override fun onError(e: ExceptBean) {
        // A failed request shows its message and stops the refresh, so the screen is not left
        // loading.
        showToast(e.errorMsg)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
    }


}
