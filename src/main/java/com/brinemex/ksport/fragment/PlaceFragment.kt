/*
 * Shows a list of places in a RecyclerView and opens a detail screen for the tapped entry.
 * initView wires the layout manager, adapter and click listener. initData starts the
 * pull-to-refresh animation, fills the adapter from MainJsonData.getPlaceBean() and stops the
 * animation again in the same call. The presenter callbacks setPlaceData and onError also end the
 * refresh, and onError shows the error message as a toast. Each hook finds its views through
 * requireView(), so it must run only after the fragment's view exists.
 */
package com.brinemex.ksport.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brinemex.ksport.R
import com.brinemex.ksport.activity.PlaceDetailActivity
import com.brinemex.ksport.adapter.PlaceAdapter
import com.brinemex.ksport.base.BaseMvpFragment
import com.brinemex.ksport.mvp.contract.PlaceContract
import com.brinemex.ksport.mvp.presenter.PlacePresenter
import com.brinemex.ksport.utils.MainJsonData
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.net.ExceptBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PlaceFragment : BaseMvpFragment<PlacePresenter>(), PlaceContract.View {


    /**
     * Created with the fragment and kept for its lifetime, so the click listener and initData work
     * on the same adapter instance.
     */
    private val placeAdapter = PlaceAdapter()

    override fun initView() {

        requireView().findViewById<RecyclerView>(R.id.rv_place).layoutManager =
            LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_place).adapter = placeAdapter

        placeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bundle = Bundle()
                // The clicked item travels under the key "place"; whatever reads this bundle has
                // to use the same key.
                bundle.putSerializable(
                    "place",
                    placeAdapter.getItem(position)
                )
                gotoActivity(
                    PlaceDetailActivity::class.java,
                    bundle,
                    true
                )
            }
        })


    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()

        placeAdapter.setList(MainJsonData.getPlaceBean().data.dataList)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
    }

    override fun setPlaceData(data: PlaceBean) {
        // Only stops the refresh indicator; the list on screen comes from initData, not from data.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
    }

    override fun onError(e: ExceptBean) {
        showToast(e.errorMsg)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
    }

    override fun createPresenter(): PlacePresenter {
        return PlacePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_place
    }
}
