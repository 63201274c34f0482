/*
 * Checks Util against the app's real assets under Robolectric: menu parsing, loading text and
 * images from assets with the fallback each gives for a missing file, and the share intent.
 */
package com.coding.dmr.interview.util

import android.content.Intent
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun prepareMenuItemReadsChildrenOnlyUnderParentsAndSkipsNonObjects() {
        // The string entry is dropped. B's child is ignored because only is_parent "1" reads
        // children, while B keeps its own page.
        val menu = Util.prepareMenuItem(JSONArray("""[
            {"title": "A", "is_parent": "1", "child": [{"title": "A1", "page": "a1.json"}]},
            "not an object",
            {"title": "B", "is_parent": "0", "page": "b.json", "child": [{"title": "B1"}]}
        ]"""))
        assertEquals(listOf("A", "B"), menu.map { it.title })
        assertEquals(listOf("a1.json"), menu[0].child.map { it.page })
        assertEquals(0, menu[1].child.size)
        assertEquals("b.json", menu[1].page)
    }

    @Test
    fun loadFileFromAssetsGivesTextOrEmpty() {
        assertEquals('[', Util.loadFileFromAssets(context, "menu.json")[0])
        // A missing asset gives an empty string rather than an exception; loadDrawableFromAssets
        // gives null in the same case.
        assertEquals("", Util.loadFileFromAssets(context, "missing.json"))
    }

    @Test
    fun loadDrawableFromAssetsGivesDrawableOrNull() {
        assertNotNull(Util.loadDrawableFromAssets(context, "dot.png"))
        assertNull(Util.loadDrawableFromAssets(context, "missing.png"))
    }

    @Test
    fun shareContentSendsPlainText() {
        Util.shareContent(context, "hello")
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        assertEquals("hello", intent.getStringExtra(Intent.EXTRA_TEXT))
        // The context is the application, not an activity, so the share intent must carry
        // FLAG_ACTIVITY_NEW_TASK for startActivity to accept it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
