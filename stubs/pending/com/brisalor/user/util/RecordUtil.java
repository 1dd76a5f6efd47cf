// Build-order placeholder for part 4's RecordUtil (missing; part 4 writes it at this path): compiled only while no real
// file stands there (tools/sources.sh); the recording list reads the recordings folder it names and calls the file
// helpers below, which do nothing here.
package com.brisalor.user.util;

import com.soldebex.app.user.LocationApplication;

import java.io.File;
import java.util.Date;

public class RecordUtil {
    public static final String RECORD_PATH = new File(LocationApplication.getContext().getFilesDir(), "record").getPath();
    public static final String AUDIO_PATH = RECORD_PATH + "/record";

    public static String getEditTime(Date date) {
        return "";
    }

    public static String getTime(Date date) {
        return "";
    }

    public static boolean isFileExisted(String name) {
        return false;
    }

    public static void renameRecordFile(String oldPath, String newPath) {
    }

    public static void deleteRecord(String path) {
    }
}
