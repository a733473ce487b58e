/*
 * Robolectric test that calls b.getColorStateList with an appcompat selector and b.getDrawable
 * with a browser icon, once at the real SDK level and again with Build.VERSION.SDK_INT forced to
 * 22.
 */
package android.support.v7.c.a;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import net.jalvalix.smartbrowser.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BTest {
    /**
     * Selector whose resolved colours check compares: its default colour and the colour it gives
     * for the pressed state.
     */
    private static final int SELECTOR = android.support.v7.appcompat.R.color.abc_search_url_text;

    /**
     * The fallback 0 passed to getColorForState differs from the expected opaque black, so the
     * second assertion fails if no pressed-state entry matches.
     */
    private static void check(ColorStateList list) {
        assertEquals(0xff7fa87f, list.getDefaultColor());
        assertEquals(0xff000000, list.getColorForState(new int[]{android.R.attr.state_pressed}, 0));
    }

    @Test
    public void answersColourStateListsCachedBelowApi23AndDrawables() {
        Context context = RuntimeEnvironment.getApplication();
        check(b.getColorStateList(context, SELECTOR));
        assertNotNull(b.getDrawable(context, R.drawable.ic_default_website));
        // SDK_INT is a static field shared by every test in the process, so it is saved here and
        // put back in finally even when an assertion fails.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            ColorStateList list = b.getColorStateList(context, SELECTOR);
            check(list);
            // At SDK 22 a second call must return the very same instance, not just an equal list.
            assertSame(list, b.getColorStateList(context, SELECTOR));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
