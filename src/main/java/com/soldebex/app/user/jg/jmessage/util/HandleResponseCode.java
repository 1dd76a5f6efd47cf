package com.soldebex.app.user.jg.jmessage.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Tells the user that an IM call failed, with the code the IM service answered.
 */
public class HandleResponseCode {

    public static void onHandle(Context context, int status, boolean isCenter) {
        // Status 0 shows nothing. Any other code, negative ones too, is put into the toast text.
        if (status == 0) {
            return;
        }
        Toast toast = Toast.makeText(context, "消息发送失败(" + status + ")", Toast.LENGTH_SHORT);
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
