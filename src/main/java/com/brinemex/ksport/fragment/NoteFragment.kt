/*
 * Keeps a two-side score board where buttons add 1, 2 or 3 points to side A or B, and the totals
 * can be undone step by step, reset or saved. gradeA and gradeB hold the totals, while historys
 * records each addition in order so onBack can reverse the latest one. Every change goes through
 * onSet, which writes both totals to the screen and logs the history. Saving stores the totals
 * with the entered match name and the current time through SpUtils, then resets the board.
 */
package com.brinemex.ksport.fragment

import android.util.Log
import com.brinemex.ksport.R
import com.brinemex.ksport.activity.NoteHistoryActivity
import com.brinemex.ksport.base.BaseFragment
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.entity.SportNote
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import kotlinx.android.synthetic.main.fragment_note.*

class NoteFragment : BaseFragment() {
    private var gradeA = 0
    private var gradeB = 0
    // Each entry is positive for points added to A and negative for points added to B; for
    // example, B+2 is stored as -2.
    private var historys = ArrayList<Int>()

    override fun initView() {
        tv_a_1.setOnClickListener {
            onAdd(1, 0)
        }
        tv_a_2.setOnClickListener {
            onAdd(2, 0)
        }
        tv_a_3.setOnClickListener {
            onAdd(3, 0)
        }
        tv_b_1.setOnClickListener {
            onAdd(0, 1)
        }
        tv_b_2.setOnClickListener {
            onAdd(0, 2)
        }
        tv_b_3.setOnClickListener {
            onAdd(0, 3)
        }
        iv_back.setOnClickListener { onBack() }
        iv_reset.setOnClickListener { onReset() }
        iv_save.setOnClickListener { onSave() }
        iv_history.setOnClickListener {
            gotoActivity(NoteHistoryActivity::class.java)
        }
    }

    //添加
    private fun onAdd(a: Int, b: Int) {
        if (a != 0) {
            gradeA += a
            historys.add(a)
        }
        if (b != 0) {
            gradeB += b
            historys.add(-b)
        }
        onSet(gradeA, gradeB)
    }

    //退回
    private fun onBack() {
        // With an empty history, undo does nothing, so it can never step back past the last reset.
        if (historys.size > 0) {
            val value = historys[historys.size - 1]
            if (value > 0) {
                gradeA -= value
            } else {
                // The value is negative here, so adding it subtracts: undoing B+3 adds -3 to
                // gradeB.
                gradeB += value
            }
            historys.removeAt(historys.size - 1)
            onSet(gradeA, gradeB)
        }
    }

    //重置
    private fun onReset() {
        onSet(0, 0)
        historys.clear()
        gradeA = 0
        gradeB = 0
    }

    private fun onSet(a: Int, b: Int) {
        tv_grade_a.text = "" + a
        tv_grade_b.text = "" + b

        OnLog()
    }


    //保存
    private fun onSave() {
        val dialog = MyDialog(mActivity, "请输入比赛名称", DialogType.EDITTEXT_DIALOG)
        dialog.setDialogListener(object : MyDialog.OnDialogListener {
            override fun onSure(content: String?) {
                // The note takes gradeA and gradeB as they are when the dialog is confirmed;
                // onReset then zeroes them and clears the undo history.
                val note = SportNote(content, System.currentTimeMillis(), gradeA, gradeB)
                SpUtils.saveScore(mActivity, note)
                onReset()
                showToast("保存成功")
            }
        })
        dialog.show()
    }

    private fun OnLog() {
        Log.e("计分版", "-------------------------------------------------")
        for (score in historys) {
            Log.e("计分版", score.toString())
        }
        Log.e("计分版", "-------------------------------------------------")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_note
    }

    override fun initData() {

    }


}
