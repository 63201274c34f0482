/*
 * Walks the whole path from the menu to the details screen: it opens a page through MainActivity,
 * clicks a question row, captures the intent that row starts, then launches DetailsActivity with
 * that intent.
 */
package com.coding.dmr.interview.ux.activity

import android.os.Looper
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import com.coding.dmr.interview.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {

    @Test
    fun tappingAQuestionShowsItsDetails() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<ExpandableListView>(R.id.menu_list)
        // With no group expanded, flat position 1 is the second group, which has no children, so
        // its page opens.
        menu.performItemClick(null, 1, 1)
        // Runs the fragment transaction that showPage queued with commit().
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<ListView>(R.id.listView)
        list.adapter.getView(1, null, list).performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("Q2", intent.getStringExtra("id"))
        assertEquals("What is a data class?", intent.getStringExtra("question"))

        // Feeding the captured intent back in shows that the screen displays exactly what was
        // sent.
        val details = Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
        assertEquals("Q2", details.title)
        assertEquals("What is a data class?", details.findViewById<TextView>(R.id.question_id).text.toString())
        assertEquals(intent.getStringExtra("answer"), details.findViewById<TextView>(R.id.answer_id).text.toString())
    }
}
