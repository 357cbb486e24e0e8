/*
 * Lists stored records in a RecyclerView with pull-to-refresh: initView attaches the adapter,
 * header and refresh listener, and initData fills the adapter from SpUtils.getScore and is also
 * what the refresh listener runs.
 */
package com.brinemex.ksport.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinemex.ksport.R
import com.brinemex.ksport.adapter.NoteAdapter
import com.brinemex.ksport.base.BaseActivity
import com.scrb.baselib.util.SpUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class NoteHistoryActivity : BaseActivity(){

    /**
     * Created with the activity, so the same adapter instance is attached in initView and refilled
     * by each initData call.
     */
    private val adapter = NoteAdapter()

    override fun initView() {
        setStatusBarColor(R.color.black)
        findViewById<RecyclerView>(R.id.rv_note).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_note).layoutManager = LinearLayoutManager(this)

        findViewById<TextView>(R.id.tv_head_title).text = "记录"

        findViewById<ImageView>(R.id.iv_head_back).setOnClickListener { finish() }

        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener { initData() }
    }

    override fun initData() {
        adapter.setList(SpUtils.getScore(this))
        // Ends the refresh animation after a 1000 ms delay.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh(1000)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_note_history
    }
}
