package com.brinemex.ksport.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brinemex.ksport.R
import com.brinemex.ksport.activity.NewsDetailActivity
import com.brinemex.ksport.adapter.NewsAdapter
import com.brinemex.ksport.base.BaseMvpFragment
import com.brinemex.ksport.mvp.contract.NewsContract
import com.brinemex.ksport.mvp.presenter.NewsPresenter
import com.brinemex.ksport.utils.JsoupUtil
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.net.ExceptBean
import kotlinx.android.synthetic.main.fragment_news.*
import java.io.IOException

class NewsFragment : BaseMvpFragment<NewsPresenter>(), NewsContract.View {
    private  val newsAdapter = NewsAdapter()

    override fun initView() {
        rv_news.layoutManager = LinearLayoutManager(mActivity)
        rv_news.adapter = newsAdapter
        newsAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putSerializable("news", newsAdapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java,bundle,true)
        }
    }

    override fun initData() {
        // This shows the refresh spinner. Both load paths below end it with finishRefresh.
        refresh_view.autoRefresh()
        // The fetch runs on a worker thread; a failed fetch shows no news. The adapter and refresh
        // view are touched only inside runOnUiThread, which is not called once the fragment is
        // detached; the refresh is ended only while its view is there.
        Thread(Runnable {
            val data = try { JsoupUtil.getBitKanData() } catch (e: IOException) { emptyList<NewsBean>() }
            activity?.runOnUiThread(Runnable {
                newsAdapter.setList(data)
                refresh_view?.finishRefresh()
            })
        }).start()
    }

    override fun createPresenter(): NewsPresenter {
        return NewsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_news
    }

    // The presenter path replaces the whole list, the same as the direct fetch.
    override fun setNewsData(data: List<NewsBean>) {
        newsAdapter.setList(data)
        refresh_view.finishRefresh()
    }

    override fun onError(e: ExceptBean) {
        showToast(e.errorMsg)
        refresh_view.finishRefresh()
    }
}
