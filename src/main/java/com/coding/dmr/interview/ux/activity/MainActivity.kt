/*
 * Builds the topic menu from an asset, opens a question list fragment when a menu entry has a
 * page, and hands the back button to Util.doBack. Group clicks and child clicks both go through
 * showPage, which swaps the container's fragment and records the swap on the back stack, so each
 * page that is picked can be backed out of.
 */
package com.coding.dmr.interview.ux.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ExpandableListView

import com.coding.dmr.interview.R
import com.coding.dmr.interview.adapter.MenuListAdapter
import com.coding.dmr.interview.util.Util
import com.coding.dmr.interview.ux.fragment.FragmentQuestionList

import org.json.JSONArray

/**
 * Shows the menu read from menu.json; picking an entry that has a page lists its questions.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val items = Util.prepareMenuItem(JSONArray(Util.loadFileFromAssets(this, "menu.json")))
        val menuList = findViewById<ExpandableListView>(R.id.menu_list)
        menuList.setAdapter(MenuListAdapter(this, items))
        // A group with children expands by itself; one without children opens its own page.
        menuList.setOnGroupClickListener { _, _, groupPosition, _ ->
            items[groupPosition].child.isEmpty() && showPage(items[groupPosition].page)
        }
        menuList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            showPage(items[groupPosition].child[childPosition].page)
        }
    }

    /**
     * Returns whether the click was consumed. An empty page gives false, so a group with neither
     * children nor a page falls back to the list's default handling.
     */
    private fun showPage(page: String): Boolean {
        if (page.isEmpty()) return false
        val fragment = FragmentQuestionList()
        fragment.arguments = Bundle().apply { putString("page", page) }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
        return true
    }

    override fun onBackPressed() {
        Util.doBack(this)
    }
}
