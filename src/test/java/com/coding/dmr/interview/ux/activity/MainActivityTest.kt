/*
 * Drives MainActivity under Robolectric through menu rendering, opening pages from groups and
 * children, an empty page, back navigation and the exit dialog. The helpers turn a group and child
 * index into a list click, read the questions the current ListView shows, and check that the
 * latest dialog holds the bottom ad view. A click that opens a page only queues its fragment
 * transaction, so each such click is followed by idling the main looper.
 */
package com.coding.dmr.interview.ux.activity

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.coding.dmr.interview.App
import com.coding.dmr.interview.R
import com.coding.dmr.interview.model.QuestionModel
import com.coding.dmr.interview.util.Util
import com.coding.dmr.interview.ux.fragment.FragmentQuestionList
import com.google.android.gms.ads.AdView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh activity and an
     * empty back stack.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val menu = activity.findViewById<ExpandableListView>(R.id.menu_list)

    private fun pickChild(group: Int, child: Int) {
        // The group must be expanded for its child to have a flat position. For pickChild(0, 1)
        // the rows are group 0 at 0, child 0 at 1 and child 1 at 2, so position 2 is clicked.
        menu.expandGroup(group)
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownQuestions(): List<QuestionModel> {
        val list = activity.findViewById<ListView>(R.id.listView)
        return (0 until list.adapter.count).map { list.adapter.getItem(it) as QuestionModel }
    }

    private fun exitDialog(): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The dialog's custom view sits in appcompat's custom frame, and its first child must be
        // an AdView with the bottom ad unit id.
        val body = dialog.findViewById<FrameLayout>(android.support.v7.appcompat.R.id.custom)!!.getChildAt(0) as AdView
        assertEquals(activity.getString(R.string.app_id_admob_bottom), body.adUnitId)
        return dialog
    }

    @Test
    fun startsWithTheMenuGroups() {
        assertTrue(activity.application is App)
        // While nothing is expanded, the only rows are the groups.
        val titles = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.menu_title).text.toString() }
        assertEquals(listOf("Java", "Kotlin"), titles)
    }

    @Test
    fun pickingAChildListsItsPage() {
        pickChild(0, 1)
        val page = JSONObject(Util.loadFileFromAssets(activity, "java/collections.json")).getJSONArray("data")
        val questions = shownQuestions()
        assertEquals(page.length(), questions.size)
        assertEquals(page.getJSONObject(0).getString("question"), questions[0].question)
        assertEquals(page.getJSONObject(0).getString("answer"), questions[0].answer)
    }

    @Test
    fun groupWithChildrenExpandsAndGroupWithPageListsIt() {
        menu.performItemClick(null, 0, 0)
        assertTrue(menu.isGroupExpanded(0))
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        // Collapsing puts flat position 1 back on the second group instead of Java's first child.
        menu.collapseGroup(0)
        menu.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("What is the difference between val and var?", shownQuestions()[0].question)
    }

    @Test
    fun missingPageGivesEmptyList() {
        val fragment = FragmentQuestionList()
        fragment.arguments = Bundle().apply { putString("page", "missing.json") }
        // commitNow runs the transaction at once and adds no back stack entry, so no idle is
        // needed.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        assertEquals(0, shownQuestions().size)
    }

    @Test
    fun backPopsATopicThenAsksToExit() {
        pickChild(0, 0)
        pickChild(0, 1)
        // Two picks put two entries on the back stack. The first back pops one and shows the first
        // child's page again; with one entry left, the next back shows the exit dialog instead of
        // popping.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        assertEquals("What is the difference between == and equals()?", shownQuestions()[0].question)

        activity.onBackPressed()
        val dialog = exitDialog()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun showExitDialogShowsTheAdDialog() {
        Util.showExitDialog(activity)
        exitDialog()
    }
}
