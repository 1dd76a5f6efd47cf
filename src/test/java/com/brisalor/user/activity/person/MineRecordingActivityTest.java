/*
 * A Robolectric test of the recordings screen. Two .wav files are placed in
 * RecordUtil.RECORD_PATH, but only one with the signed-in passenger's number is expected in the
 * list, shown under its name part. Renaming it through the row's edit dialog must update the row.
 * It must also survive a fresh launch of the screen, which rereads the folder.
 */
package com.brisalor.user.activity.person;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.user.util.RecordUtil;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.person.LoggedInPassenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MineRecordingActivityTest {

    @Test
    public void showsTheSavedRecordingsOfThePassenger() throws Exception {
        LoggedInPassenger.signIn();
        File folder = new File(RecordUtil.RECORD_PATH);
        folder.mkdirs();
        // File names follow record=<phone>=<name>.wav. This file is expected to show as 早班车, while
        // the other phone number's file must not appear.
        new File(folder, "record=13800001234=早班车.wav").createNewFile();
        new File(folder, "record=13900000000=别人的.wav").createNewFile();
        // setup() takes the activity through create, start and resume, so the list is filled
        // before the first assertion.
        MineRecordingActivity activity = Robolectric.buildActivity(MineRecordingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_recording);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("早班车", nameShown(list));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibtn_record_edit).performClick();
        // The edit button opens the rename dialog, which is fetched as the most recent dialog
        // shown.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_recording)).setText("周一通勤");
        rename.findViewById(R.id.btn_recording_save).performClick();
        assertEquals("周一通勤", nameShown(list));
        activity.finish();
        // A new activity instance has no memory of the old one, so this checks that the rename
        // reached the stored recording itself.
        assertEquals("周一通勤", nameShown(Robolectric.buildActivity(MineRecordingActivity.class).setup().get().findViewById(R.id.rv_recording)));
    }

    private static String nameShown(RecyclerView list) {
        // Without a measure and layout pass the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_record_name)).getText().toString();
    }
}
