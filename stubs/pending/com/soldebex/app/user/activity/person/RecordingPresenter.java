// Build-order placeholder for part 7's RecordingPresenter (moved from the older tree) (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page and PersonPresenter call
// it. With nothing stored the real popUpJudge goes on at once (goNext); so does this one until it is built.
package com.soldebex.app.user.activity.person;

import android.app.Activity;

public class RecordingPresenter {

    public void saveAuthorizationStatus(int value) {
    }

    public void popUpJudge(Activity context, RecordAuthorizeCallback callback) {
        callback.goNext();
    }

    public interface RecordAuthorizeCallback {
        void cancelRecord();

        void toRecordProtect();

        void goNext();
    }
}
