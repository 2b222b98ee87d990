/*
 * Checks the nullable-receiver extensions. The three visibility setters each switch a View's
 * visibility and do nothing on null. stripBlankLines removes blank lines and a trailing line
 * break, and returns an empty string for null.
 */
package talrarix

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewExtTest {

    @Test
    fun visibilityExtensionsSwitchTheViewAndIgnoreNull() {
        val view = View(RuntimeEnvironment.getApplication())
        view.setGone()
        assertEquals(View.GONE, view.visibility)
        view.setInvisible()
        assertEquals(View.INVISIBLE, view.visibility)
        view.setVisible()
        assertEquals(View.VISIBLE, view.visibility)
        (null as View?).setGone()
    }

    @Test
    fun stripBlankLinesDropsBlankLinesAndOnlyAFinalLineBreak() {
        // The input holds "a", an empty line, a whitespace-only line, "b" and a final break; the
        // two blank lines go, leaving "a\nb".
        assertEquals("a\nb", "a\n\n  \nb\n".stripBlankLines())
        // Without a final line break the last two lines stay apart.
        assertEquals("a\nb\nc", "a\nb\nc".stripBlankLines())
        assertEquals("", (null as String?).stripBlankLines())
    }
}
