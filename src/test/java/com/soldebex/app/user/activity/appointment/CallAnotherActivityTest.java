/*
 * Checks that the call-for-another screen refuses a name without a valid number. With no number
 * the confirm button is disabled; a short number enables it, but the screen still refuses it.
 */
package com.soldebex.app.user.activity.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.soldebex.app.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallAnotherActivityTest {

    @Test
    public void anEmptyOrWrongNumberIsRefused() {
        CallAnotherActivity screen = Robolectric.buildActivity(CallAnotherActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.text_name)).setText("李四");
        assertFalse(screen.layout.rightBtn.isEnabled());
        // performClick runs the click listener even on a disabled view, so it is the screen's own
        // check that shows the toast.
        screen.layout.rightBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.text_number)).setText("1390000");
        assertTrue(screen.layout.rightBtn.isEnabled());
        screen.layout.rightBtn.performClick();
        assertFalse(screen.isFinishing());
        // A fresh NumberSetPreference on the same screen reads back what was stored; it is empty
        // and the screen stays open, so nothing was saved.
        assertEquals(0, new com.soldebex.app.user.util.NumberSetPreference(screen).getNumbers().size());
    }
}
