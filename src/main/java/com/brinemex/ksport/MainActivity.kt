/*
 * Hosts five tab fragments in one container, switched by a radio group of tab buttons. Each tab's
 * fragment is created on its first selection and afterwards only hidden and shown, so every
 * created fragment stays attached. showFragment opens one transaction, hides every existing
 * fragment, then shows or adds the chosen one and commits. A back press asks for a second press
 * within two seconds before leaving.
 */
package com.brinemex.ksport

import android.os.Bundle
import android.util.Log
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentTransaction
import com.brinemex.ksport.base.BaseActivity
import com.brinemex.ksport.fragment.HomeFragment
import com.brinemex.ksport.fragment.MineFragment
import com.brinemex.ksport.fragment.NewsFragment
import com.brinemex.ksport.fragment.NoteFragment
import com.brinemex.ksport.fragment.PlaceFragment

class MainActivity : BaseActivity() {

    private var homeFragment: HomeFragment?=null
    private var newsFragment: NewsFragment?=null
    private var placeFragment: PlaceFragment?=null
    private var noteFragment: NoteFragment?=null
    private var mineFragment: MineFragment?=null

    override fun getLayoutID(): Int {
        return R.layout.activity_main
    }

    override fun onSaveInstanceState(outState : Bundle){

    }

    override fun initView() {
        // The home fragment is shown before its button is checked, and the listener is attached
        // only afterwards, so checking rb_home here does not trigger a second showFragment(0).
        showFragment(0)
        findViewById<RadioButton>(R.id.rb_home).isChecked =true

        Log.e("TAG", "initView: " )
        setStatusBarColor(R.color.black)

        findViewById<RadioGroup>(R.id.rg_tab)
            .setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                    // Positions follow showFragment's branches, not the button order: news maps to
                    // 3, place to 1, note to 2.
                    when(checkedId){
                        R.id.rb_news->{
                            showFragment(3)
                        }

                        R.id.rb_place->{
                            showFragment(1)
                        }
                        R.id.rb_note->{
                            showFragment(2)
                        }

                        R.id.rb_mine ->{
                            showFragment(4)
                        }
                        R.id.rb_home ->{
                            showFragment(0)
                        }


                    }
                }

            })


    }


    /**
     * pos selects one of five fragments (0 home, 1 place, 2 note, 3 news, 4 mine); any other value
     * still hides all fragments and commits without showing one.
     */
    private fun showFragment(pos : Int){
        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragment(transaction)
        when(pos){
            0 ->{
                // show runs only when the fragment already exists; a new fragment is created and
                // added to fl_info only while its field is still null.
                if (homeFragment == null || transaction.show(homeFragment!!) == null){
                    homeFragment = HomeFragment()
                    transaction.add(R.id.fl_info,homeFragment!!)
                }
            }
            1 ->{
                if (placeFragment == null || transaction.show(placeFragment!!) == null){
                    placeFragment = PlaceFragment()
                    transaction.add(R.id.fl_info,placeFragment!!)
                }
            }

            2 ->{
                if (noteFragment == null || transaction.show(noteFragment!!) == null){
                    noteFragment = NoteFragment()
                    transaction.add(R.id.fl_info,noteFragment!!)
                }
            }

            3 ->{
                if (newsFragment == null || transaction.show(newsFragment!!) == null){
                    newsFragment = NewsFragment()
                    transaction.add(R.id.fl_info,newsFragment!!)
                }
            }

            4 ->{
                if (mineFragment == null || transaction.show(mineFragment!!) == null){
                    mineFragment = MineFragment()
                    transaction.add(R.id.fl_info,mineFragment!!)
                }
            }
        }

        // commit schedules the hide, show and add steps to run later on the main thread rather
        // than at once.
        transaction.commit()
    }



     /**
      * Also hides the fragment about to be shown; the later show in the same transaction makes it
      * visible again.
      */
     private fun hideAllFragment(transaction : FragmentTransaction){

         if (homeFragment != null){
             transaction.hide(homeFragment!!)
         }
         if (newsFragment != null){
             transaction.hide(newsFragment!!)
         }
         if (noteFragment != null){
             transaction.hide(noteFragment!!)
         }
         if (placeFragment != null){
             transaction.hide(placeFragment!!)
         }
         if (mineFragment != null){
             transaction.hide(mineFragment!!)
         }
     }


    /**
     * Starts at 0, so the first press always finds more than 2000 ms elapsed and only shows the
     * toast.
     */
    private var lastTime: Long = 0
    override fun onBackPressed() {
        // Example: a press at time t shows the toast and stores t; a press at t+1500 exits, while
        // a press at t+2500 shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastTime > 2000) {
            showToast("再按一次退出程序")
            lastTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

}
