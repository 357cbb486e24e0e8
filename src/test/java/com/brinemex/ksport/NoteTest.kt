/*
 * Tests the scoreboard tab and its saved history. The board keeps two team scores and one undo
 * history shared by both teams. Each point button adds its value, and back removes the latest
 * addition, whichever team got it. Save asks for a name in a dialog, stores a SportNote through
 * SpUtils and zeroes the board. Reset clears both the scores and the undo history. The history
 * screen reads the stored notes and reads them again on refresh.
 */
package com.brinemex.ksport

import android.app.AlertDialog
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brinemex.ksport.activity.NoteHistoryActivity
import com.brinemex.ksport.fragment.NoteFragment
import com.scrb.baselib.entity.SportNote
import com.scrb.baselib.util.SpUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

class NoteTest : AppTest() {
    @Test
    fun scoreboardCountsUndoesAcrossTeamsSavesAndResets() {
        val main = start(MainActivity::class.java)
        main.window.decorView.click(R.id.rb_note)
        val board = main.supportFragmentManager.fragments.first { it is NoteFragment }.view!!
        // Both scores are joined as A:B, for example 1:3.
        fun score() = board.text(R.id.tv_grade_a) + ":" + board.text(R.id.tv_grade_b)
        // A+1, B+3 and A+2 give 3:3. The first back undoes the A+2 and the second undoes the B+3,
        // which leaves 1:0.
        for (id in listOf(R.id.tv_a_1, R.id.tv_b_3, R.id.tv_a_2)) board.click(id)
        assertEquals("3:3", score())
        board.click(R.id.iv_back)
        assertEquals("1:3", score())
        board.click(R.id.iv_back)
        assertEquals("1:0", score())
        board.click(R.id.tv_b_2)

        board.click(R.id.iv_save)
        val dialog = dialog()
        // The name is typed into the first EditText found in the dialog.
        dialog.window!!.decorView.first<EditText>()!!.setText("周末友谊赛")
        dialog.press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("保存成功", toast())
        // The newest saved game is the last one in the stored list.
        val saved = SpUtils.getScore(app).last()
        assertEquals(listOf("周末友谊赛", 1, 2), listOf(saved.name, saved.scoreA, saved.scoreB))
        assertEquals("0:0", score())

        board.click(R.id.tv_a_3)
        board.click(R.id.iv_reset)
        // Back after a reset changes nothing, so reset also emptied the undo history.
        board.click(R.id.iv_back)
        assertEquals("0:0", score())
        board.click(R.id.iv_history)
        assertEquals(NoteHistoryActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun historyListsSavedGamesAndRereadsOnRefresh() {
        SpUtils.saveScore(app, SportNote("决赛", 1765872000000, 88, 86))
        val history = start(NoteHistoryActivity::class.java).window.decorView
        val list = history.findViewById<RecyclerView>(R.id.rv_note)
        assertEquals("记录", history.text(R.id.tv_head_title))
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("决赛", row.text(R.id.tv_name))
        // The expected text uses the same pattern, to the minute and in the default time zone.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(1765872000000), row.text(R.id.tv_time))
        assertEquals("88", row.text(R.id.tv_score_A))
        assertEquals("86", row.text(R.id.tv_score_B))

        SpUtils.saveScore(app, SportNote("半决赛", 1765785600000, 70, 75))
        history.findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        // The refresh reads storage again, so the game saved after the screen opened shows up as a
        // second row.
        waitUntil { list.adapter!!.itemCount == 2 }
    }
}
