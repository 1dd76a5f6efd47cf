/*
 * Drives an audio recording panel shown as bottom dialogs: a recording dialog with a start/stop
 * control, a chronometer and an animation, plus save, delete and leave-confirmation dialogs, all
 * built once in the constructor. Taps on the control go through record() to onRecord(), which
 * alternates between starting and stopping RecordUtil recording, a one-second RxTimerUtil tick and
 * the chronometer. The mStartRecording flag, the recordIndex state and mFilePath are shared by
 * every handler, so saving, deleting and auto-saving act on the file from the latest start. Each
 * stage is reported to the Callback, and recordFinish() tells the host when it may leave.
 */
package com.brisalor.user.travel.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.brisalor.user.R;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.PermissionUtil;
import com.brisalor.user.util.RecordUtil;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.util.ToastHelper;

import java.io.File;
import java.util.Date;

public class RecordManager {

    /**
     * Application context from LocationApplication, used for resources, colors and drawables;
     * dialogs are built on the Activity passed to the constructor instead.
     */
    Context context;
    private Callback callback;
    /**
     * Panel state read by showAutoSaveDialog and backIsRecord: 2 is set when a recording starts
     * and again after it stops, 1 when save or delete is tapped, and 3 only comes in through
     * setRecordIndex.
     */
    private int recordIndex;
    private CustomDialog deleteDialog, hintDialog;
    private Dialog recordDialog, saveDialog;
    private EditText etRecording;
    private Chronometer chronometer;
    private AnimationDrawable animationDrawable;
    private File mTempFile;
    private RecordUtil recordUtil;
    private RxTimerUtil recordingUtil;
    private String wavStr = ".wav";
    /**
     * Path returned by RecordUtil.setFileNameAndPath at each start; rename, delete and auto-save
     * all act on this path, so a start must set it before any of them run.
     */
    private String mFilePath = null;
    /**
     * True while idle, meaning the next control tap starts a recording; onRecord reads it before
     * record() flips it, and autoSaveRecord puts it back to true.
     */
    private boolean mStartRecording = true;
    private String audioName = null;
    private String newRecordPath;
    /**
     * Timestamp taken when recording starts; auto-save names the file with it, while a manual save
     * with an empty name takes a fresh timestamp instead.
     */
    private String timeStr;
    private PermissionUtil permissionUtil;
    ImageView ivRecordingControl;
    AppCompatTextView tvRecordingDelete, tvRecordingSave, tvRecordingState;

    /**
     * Builds all four dialogs at once so later handlers can show and dismiss them without null
     * checks; the Activity is needed for the dialog windows, and the permission code is passed
     * through to the record-permission request.
     */
    public RecordManager(Callback callback, Activity context, int RECORD_AUDIO_PERMISSION_CODE) {
        this.callback = callback;
        this.context = LocationApplication.getContext();
        this.recordUtil = new RecordUtil();
        this.recordingUtil = new RxTimerUtil();
        permissionUtil = new PermissionUtil();
        showRecordingDialog(context, RECORD_AUDIO_PERMISSION_CODE);
        showRecordingDeleteDialog(context);
        showRecordingSaveDialog(context);
        showHintDialog(context);
    }

    private void showHintDialog(Activity context) {
        hintDialog = new CustomDialog(context);
        hintDialog.builder(true)
                .setBottomTitle("离开行程", context.getString(R.string.text_hint))
                .setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setPositiveButton(context.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Auto-saves only when recordIndex is 2 (a take running or stopped but unsaved),
                // then lets the host leave.
                backIsRecord();
                callback.recordFinish();
            }
        });
    }

    /**
     * Only code 15 consults the panel state: with recordIndex 2 it asks for confirmation through
     * hintDialog, with 3 it saves silently and finishes, otherwise it finishes at once; any other
     * code finishes at once. Each pair of clauses tests mStartRecording both ways, so only
     * recordIndex decides.
     */
    public void showAutoSaveDialog(int code) {
        try {
            if (code == 15) {
                if (!mStartRecording && recordIndex == 2 ||
                        mStartRecording && recordIndex == 2) {
                    hintDialog.show();
                } else if (!mStartRecording && recordIndex == 3 ||
                        mStartRecording && recordIndex == 3) {
                    autoSaveRecord();
                    hintDialog.dismiss();
                    recordDialog.dismiss();
                    callback.recordFinish();
                } else {
                    callback.recordFinish();
                }
            } else {
                callback.recordFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRecordingSaveDialog(Activity context) {

        View inflate = null;
        try {
            // The save dialog cannot be closed by touching outside, so it ends only through its
            // save or cancel buttons.
            saveDialog = new Dialog(context, R.style.BottomDialog);
            inflate = LayoutInflater.from(context).inflate(R.layout.dialog_save_record, null);
            saveDialog.setContentView(inflate);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) inflate.getLayoutParams();
            // Width is the display width minus AppUtils.dip2px(context, 16), leaving a margin
            // beside the centered card.
            params.width = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(context, 16);
            params.bottomMargin = AppUtils.dip2px(context, 8);

            inflate.setLayoutParams(params);
            saveDialog.setCanceledOnTouchOutside(false);
            saveDialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        inflate.findViewById(R.id.btn_recording_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRecordData();
            }
        });

        inflate.findViewById(R.id.btn_recording_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
            }
        });
        // Only the hint shows the default name; the text stays empty, so an untouched field takes
        // the timestamped-name branch in saveRecordData.
        etRecording = (EditText) inflate.findViewById(R.id.et_recording);
        etRecording.setHint(context.getString(R.string.default_file_name));
    }

    public void showRecordingDialog(Activity context, int code) {
        View inflate = null;
        try {
            recordDialog = new Dialog(context, R.style.BottomDialog);
            // Inflated with the application context (this.context), while the Dialog itself uses
            // the Activity parameter, which shadows the field inside this method.
            inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_recording, null);
            recordDialog.setContentView(inflate);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) inflate.getLayoutParams();
            params.width = this.context.getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(this.context, 16);
            params.bottomMargin = AppUtils.dip2px(context, 8);

            inflate.setLayoutParams(params);
            recordDialog.setCanceledOnTouchOutside(true);
            recordDialog.getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }


        ivRecordingControl = (ImageView) inflate.findViewById(R.id.iv_recording_control);
        ivRecordingControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result of checkRecordPermission decides between requesting the permission
                // with the caller's code and calling record().
                boolean recordPermission = permissionUtil.checkRecordPermission(context);
                if (recordPermission) {
                    permissionUtil.requestRecordPermission(context, code);
                } else {
                    record();
                }
            }
        });

        ((ImageView) inflate.findViewById(R.id.iv_recording_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the dialogs; recording, the tick and the chronometer keep their
                // state, and showRecordDialog brings the same panel back.
                deleteDialog.dismiss();
                recordDialog.dismiss();
            }
        });

        tvRecordingSave = (AppCompatTextView) inflate.findViewById(R.id.tv_recording_save);
        tvRecordingSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the state off 2, so while it stays 1 a back press with code 15 finishes
                // without prompting and backIsRecord does not auto-save.
                recordIndex = 1;
                stopAnimation();
                animationDrawable.stop();
                saveDialog.show();
            }
        });
        tvRecordingDelete = (AppCompatTextView) inflate.findViewById(R.id.tv_recording_delete);
        tvRecordingDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordIndex = 1;
                deleteDialog.show();
            }
        });
        tvRecordingState = (AppCompatTextView) inflate.findViewById(R.id.tv_recording_state);
        chronometer = (Chronometer) inflate.findViewById(R.id.chronometer);

        ImageView iv_recording = (ImageView) inflate.findViewById(R.id.iv_recording);
        iv_recording.setBackgroundResource(R.drawable.anim_voice);
        animationDrawable = (AnimationDrawable) iv_recording.getBackground();

        // Save and delete start disabled; they are enabled only in the stop branch of onRecord and
        // disabled again by textClickFalse.
        tvRecordingDelete.setClickable(false);
        tvRecordingSave.setClickable(false);
    }

    /**
     * onRecord runs before the flip, so it sees true for a start and false for a stop. Trace from
     * idle: the first tap starts and leaves the flag false with recordIndex 2; the second tap
     * stops, the flag returns to true, and recordIndex is set to 2 again so the unsaved take can
     * still be auto-saved.
     */
    public void record() {
        onRecord();
        mStartRecording = !mStartRecording;
        if (mStartRecording) {
            recordIndex = 2;
        }
    }

    /**
     * Stops recording, the tick and the chronometer, then renames the file at mFilePath. Example:
     * with username u, timeStr T and the record-name string N, the target is AUDIO_PATH + "=u=" +
     * N + T + ".wav".
     */
    private void autoSaveRecord() {
        RecordUtil.stopRecording();
        stopTravelClick();
        stopChronometer();
        // Reset so the next control tap starts a new recording rather than stopping one.
        mStartRecording = true;
        ivRecordingControl.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recording));
        String namePrefix = "=" + LocationApplication.username + "=" + context.getString(R.string.text_record_name);
        String recordPath = RecordUtil.AUDIO_PATH + namePrefix + timeStr + wavStr;
        recordUtil.renameRecordFile(mFilePath, recordPath);
        clearTime();
        tvRecordingState.setText(context.getString(R.string.text_start_record));
        callback.onAutoSaveRecord();
        stopAnimation();
        textClickFalse();
    }

    public void onRecord() {
        if (mStartRecording) {
            ivRecordingControl.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pause));
            // Creates the FILE_PATH directory only if it is missing; File.mkdir does not create
            // parent directories.
            mTempFile = new File(RecordUtil.FILE_PATH);
            if (!mTempFile.exists()) {
                mTempFile.mkdir();
            }

            recordTextNormal();
            textClickFalse();
            startTravelClick();
            clearTime();

            // clearTime just set the base to now, so this is 0 minutes and the format becomes
            // "00:%s"; the chronometer fills %s with its own elapsed time.
            int time = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60);

            chronometer.setFormat("0" + String.valueOf(time) + ":%s");
            chronometer.start();
            timeStr = RecordUtil.getTime(new Date(System.currentTimeMillis()));
            recordIndex = 2;
            tvRecordingState.setText(context.getString(R.string.text_recording));
            callback.onRecord();
            stopAnimation();
            animationDrawable.start();
            // mFilePath is captured before startRecording so a later stop, delete or rename all
            // refer to this take.
            mFilePath = RecordUtil.setFileNameAndPath();
            RecordUtil.startRecording();
        } else {
            // Stop branch: cancels the one-second tick and enables save and delete, coloring them
            // light_green_blue to show they now act on the stopped file.
            stopTravelClick();
            ivRecordingControl.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recording));
            tvRecordingDelete.setClickable(true);
            tvRecordingSave.setClickable(true);
            tvRecordingDelete.setTextColor(ContextCompat.getColor(context, R.color.light_green_blue));
            tvRecordingSave.setTextColor(ContextCompat.getColor(context, R.color.light_green_blue));
            tvRecordingState.setText(context.getString(R.string.text_start_record));
            animationDrawable.stop();
            recordTextNormal();
            callback.onStopRecord();
            RecordUtil.stopRecording();
            stopChronometer();
        }
    }

    private void saveRecordData() {
        try {
            audioName = etRecording.getText().toString().trim();
            // The text is trimmed, so a name of only spaces counts as empty and gets the default
            // timestamped name.
            if (!TextUtils.isEmpty(audioName)) {
                // A duplicate name only shows a toast and returns, so the dialogs stay open and
                // another name can be entered.
                if (RecordUtil.isFileExisted(audioName)) {
                    ToastHelper.showToast(context.getString(R.string.text_repeat));
                    return;
                } else {
                    // Example: user u and name trip give AUDIO_PATH + "=u=trip.wav".
                    newRecordPath = RecordUtil.AUDIO_PATH + "=" + LocationApplication.username + "=" + audioName + wavStr;
                    setNewPath();
                }
            } else {
                String namePrefix = "=" + LocationApplication.username + "=" + context.getString(R.string.text_record_name);
                newRecordPath = RecordUtil.AUDIO_PATH + namePrefix + RecordUtil.getTime(new Date(System.currentTimeMillis())) + wavStr;
                setNewPath();
            }
            // These steps repeat what setNewPath already did.
            recordTextNormal();
            textClickFalse();
            clearTime();
            etRecording.setText("");
            saveDialog.dismiss();
            recordDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the file from the latest start to newRecordPath and resets the panel: chronometer
     * base, button state, input text and both dialogs.
     */
    private void setNewPath() {
        recordUtil.renameRecordFile(mFilePath, newRecordPath);
        recordTextNormal();
        textClickFalse();
        clearTime();
        etRecording.setText("");
        saveDialog.dismiss();
        recordDialog.dismiss();
    }

    public void showRecordDialog() {
        recordDialog.show();
    }

    private void startTravelClick() {
        // One-element array so the anonymous listener can increment the count; the first tick
        // comes at 0 ms with count 1, then one per second.
        long[] count = {0};
        recordingUtil.interval(0, 1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                count[0]++;
                callback.showRecordTime(AppUtils.getStringTime(count[0]));
            }
        });
    }

    /**
     * Cancels the interval from startTravelClick; the shown time restarts from 1 on the next start
     * because each start makes a new counter array.
     */
    private void stopTravelClick() {
        recordingUtil.cancel();
    }

    private void showRecordingDeleteDialog(Activity context) {
        deleteDialog = new CustomDialog(context);
        deleteDialog.builder(true)
                .setBottomTitle("删除录音", context.getString(R.string.text_delete_recording))
                .setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton(context.getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the file at mFilePath and resets the panel like a save, but leaves
                // mStartRecording and recordIndex as they were.
                RecordUtil.deleteRecord(mFilePath);
                recordTextNormal();
                textClickFalse();
                clearTime();
                recordDialog.dismiss();
            }
        });
    }

    private void clearTime() {
        // Resetting the base to now makes the displayed time read zero; stop() alone does not, so
        // this follows each start, save, delete and auto-save.
        chronometer.setBase(SystemClock.elapsedRealtime());
    }

    private void stopChronometer() {
        chronometer.stop();
    }

    private void recordTextNormal() {
        callback.showNormalRecord();
    }

    private void textClickFalse() {
        tvRecordingDelete.setClickable(false);
        tvRecordingSave.setClickable(false);
        // Disabled buttons take the crop__selector_pressed color so they look inactive.
        tvRecordingDelete.setTextColor(ContextCompat.getColor(context, R.color.crop__selector_pressed));
        tvRecordingSave.setTextColor(ContextCompat.getColor(context, R.color.crop__selector_pressed));
    }

    private void stopAnimation() {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * Called from the hint dialog and intravelEndToSaveRecord; it auto-saves whenever recordIndex
     * is 2, whether the take is still running or already stopped.
     */
    public void backIsRecord() {
        if (!mStartRecording && recordIndex == 2 ||
                mStartRecording && recordIndex == 2) {
            autoSaveRecord();
        }
    }

    /**
     * Acts only when the panel exists and is hidden: it forces recordIndex to 2 so backIsRecord
     * auto-saves; with the panel showing, nothing happens.
     */
    public void intravelEndToSaveRecord() {
        if (recordDialog != null) {
            if (!recordDialog.isShowing()) {
                recordIndex = 2;
                backIsRecord();
            }
        }
    }

    /**
     * The only way recordIndex can become 3, which makes showAutoSaveDialog(15) save without
     * asking.
     */
    public void setRecordIndex(int recordIndex) {
        this.recordIndex = recordIndex;
    }

    /**
     * Host hooks: recordFinish when leaving, onRecord and onStopRecord from the two branches of
     * onRecord, showNormalRecord from every reset, and onAutoSaveRecord after an auto-save rename.
     */
    public interface Callback {

        void recordFinish();

        void onStopRecord();

        void onRecord();

        /**
         * Receives AppUtils.getStringTime of the tick count, starting at 1 for the first tick of
         * each recording.
         */
        void showRecordTime(String timeStr);

        void showNormalRecord();

        void onAutoSaveRecord();
    }
}
