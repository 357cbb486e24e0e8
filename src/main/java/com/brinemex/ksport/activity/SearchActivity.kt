/*
 * Runs a news search. The Enter key, the search button or either preset text stores the query in
 * searchStr, shows a loading state and asks the presenter for the news list. The presenter answers
 * through setNewsData or onError. setNewsData filters the list by the stored query and either
 * shows the results or the empty-result text. Tapping a result opens NewsDetailActivity with the
 * chosen NewsBean.
 */
package com.brinemex.ksport.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.brinemex.ksport.R
import com.brinemex.ksport.adapter.NewsAdapter
import com.brinemex.ksport.base.BaseMvpActivity
import com.brinemex.ksport.mvp.contract.NewsContract
import com.brinemex.ksport.mvp.presenter.NewsPresenter
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.net.ExceptBean

import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseMvpActivity<NewsPresenter>(), NewsContract.View {

    private val adapter = NewsAdapter()
    // Last submitted query, read later by setNewsData when the presenter's result arrives, so it
    // must be set before getNewsData is called.
    private var searchStr = ""

    override fun initView() {
        setStatusBarColor(R.color.black)
        et_search.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, event ->
            if (event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
                search(et_search.text.toString())
                return@OnEditorActionListener true
            }
            false
        })
        iv_back.setOnClickListener {
            finish()
        }
        tv_search.setOnClickListener {
            search(et_search.text.toString())
        }
        tv_text1.setOnClickListener {
            search(tv_text1.text.toString())
        }
        tv_text2.setOnClickListener {
            search(tv_text2.text.toString())
        }

        recycler_talks.adapter = adapter
        recycler_talks.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The bean goes in as a Serializable under the key "news".
            bundle.putSerializable("news", adapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java, bundle)
        }
    }

    private fun search(searchStr: String) {
        showLoading("搜索中")
        this.searchStr = searchStr
        mPresenter.getNewsData()
    }

    private fun filterList(oldList: List<NewsBean>, searchStr: String): List<NewsBean> {
        val newList = ArrayList<NewsBean>()
        if (oldList.isEmpty()) {
            return newList
        } else {
            for (newsBean in oldList) {
                // Case-sensitive substring match against content, title or author.
                if (newsBean.content.contains(searchStr) || newsBean.title.contains(searchStr) || newsBean.author.contains(searchStr)) {
                    newList.add(newsBean)
                }
            }
            // 因为有可能详情文章数量少，因此需要再从之前的数据加入一些
            if (newList.size < 8) {
                // Up to 8 - matches items are taken from the head of oldList, capped at
                // oldList.size; repeats of a match are dropped below.
                for (i in 0 until minOf(8 - newList.size, oldList.size)) {
                    newList.add(oldList[i])
                }
            }
            // Example: 3 matches in a 20-item list add the first 5 items; if 2 of those were
            // already matches, 6 items remain after distinct.
            return newList.distinct()
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_search

    override fun createPresenter(): NewsPresenter = NewsPresenter()

    override fun setNewsData(data: List<NewsBean>) {
        val list = filterList(data, searchStr)
        // filterList never returns null, and it returns an empty list only when data is empty,
        // because any non-empty input gets padded.
        if (list.isNullOrEmpty()) {
            ll_search_hot.visibility = View.GONE
            recycler_talks.visibility = View.GONE
            tv_search_null.visibility = View.VISIBLE
        } else {
            ll_search_hot.visibility = View.GONE
            recycler_talks.visibility = View.VISIBLE
            tv_search_null.visibility = View.GONE
            adapter.setList(list)
        }
        // Pairs with showLoading in search on the success path.
        hideLoading()
    }

    override fun onError(e: ExceptBean) {
        hideLoading()
        showToast(e.errorMsg)
        ll_search_hot.visibility = View.GONE
        tv_search_null.visibility = View.VISIBLE
        recycler_talks.visibility = View.GONE
    }
}
