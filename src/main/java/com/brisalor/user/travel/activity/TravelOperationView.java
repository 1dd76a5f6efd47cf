/*
 * A trip screen's action bar that shows or hides its option rows (alarm, recording, share,
 * service, change of destination, complaint) and passes taps on them to a Callback. It also runs a
 * voice-recording flow across four dialogs that initDialog builds: a recording panel, a save
 * dialog, a delete confirmation and a leave-trip hint. RecordUtil writes audio to a temporary file
 * at mFilePath, which is later renamed, deleted, or saved under a default name. mStartRecording
 * and recordIndex together decide whether leaving the trip or ending it saves an unfinished
 * recording. initDialog must run before any recording control is used, and setCallback before any
 * row is tapped.
 */
package com.brisalor.user.travel.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisalor.user.R;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.util.AppUtils;
import com.brisalor.user.util.RecordUtil;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.util.ToastHelper;

import java.io.File;
import java.util.Date;

/**
 * Inflates its layout into itself, so callers only add this view and then call initDialog and
 * setCallback.
 */
public class TravelOperationView extends RelativeLayout {
    private AnimationDrawable animationDrawable;
    private RecordUtil recordUtil;
    private RxTimerUtil recordingUtil;
    private CustomDialog deleteDialog;
    private CustomDialog hintDialog;
    AppCompatTextView tvRecordingState;
    private Chronometer chronometer;
    AppCompatTextView tvRecordingDelete;
    AppCompatTextView tvRecordingSave;
    private Dialog recordDialog;
    ImageView ivRecordingControl;
    private File mTempFile;
    private EditText etRecording;
    private String audioName = null;
    private Dialog saveDialog;
    private String newRecordPath;
    /**
     * Path of the current temporary recording, set when recording starts; the save, auto-save and
     * delete steps all act on this file.
     */
    private String mFilePath = null;
    @BindView(R.id.ll_travel_alarm)
    ViewGroup ll_travel_alarm;
    @BindView(R.id.view_travel_alarm)
    View view_travel_alarm;
    @BindView(R.id.ll_travel_recording)
    LinearLayout ll_travel_recording;
    @BindView(R.id.iv_travel_recording)
    ImageView iv_travel_recording;
    @BindView(R.id.ll_travel_share)
    ViewGroup ll_travel_share;
    @BindView(R.id.ll_travel_service)
    ViewGroup ll_travel_service;
    @BindView(R.id.view_travel_service)
    View view_travel_service;
    @BindView(R.id.view_change_end)
    View view_change_end;
    @BindView(R.id.ll_change_end)
    View ll_change_end;
    @BindView(R.id.ll_travel_complaint)
    ViewGroup ll_travel_complaint;
    @BindView(R.id.view_travel_complaint)
    View view_travel_complaint;
    @BindView(R.id.tv_travel_recording)
    AppCompatTextView tv_travel_recording;
    @BindView(R.id.view_travel_recording)
    View view_travel_recording;
    @BindView(R.id.lay_order_options)
    CardView lay_order_options;
    /**
     * 2 marks a recording that is running or stopped but not yet saved or deleted, 1 is set when
     * Save or Delete is tapped, and 3 can arrive only through setRecordIndex; backIsRecord and
     * showAutoSaveDialog branch on it.
     */
    private int recordIndex;
    private String wavStr = ".wav";
    /**
     * Time text captured when recording starts, reused by autoSaveRecord so the default file name
     * reflects the start time.
     */
    private String timeStr;
    /**
     * True means the next tap on the control button starts recording; the click handler flips it
     * after onRecord has read the old value.
     */
    private boolean mStartRecording = true;
    private Callback callback;

    public TravelOperationView(Context context) {
        super(context);
        init(context);
    }

    public TravelOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TravelOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the recorder helper and the one timer reused for every recording; the dialog views
     * stay null until initDialog runs.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_travel_operation, null);
        this.addView(v);
        // Binding must follow addView, since the @BindView ids live in the inflated child.
        ButterKnife.bind(this, this);
        recordUtil = new RecordUtil();
        recordingUtil = new RxTimerUtil();
    }

    /**
     * Shows or hides the recording row together with its divider, icon and label.
     */
    public void showRecord(boolean isShow) {
        view_travel_recording.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ll_travel_recording.setVisibility(isShow ? View.VISIBLE : View.GONE);
        iv_travel_recording.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tv_travel_recording.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the save-name dialog once; saveRecordData later reads etRecording, so this must run
     * before Save is tapped.
     */
    private void showRecordingSaveDialog(Activity activity) {
        View v = null;
        try {
            saveDialog = new Dialog(getContext(), R.style.BottomDialog);
            v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_record, null);
            saveDialog.setContentView(v);
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) v.getLayoutParams();
            // Full screen width minus a 16dp side allowance; for example, with a 1080px screen and
            // dip2px returning 48, the width is 1032px.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(getContext(), 16.0f);
            layoutParams.bottomMargin = AppUtils.dip2px(getContext(), 8.0f);
            v.setLayoutParams(layoutParams);
            saveDialog.setCanceledOnTouchOutside(false);
            Window window = saveDialog.getWindow();
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        v.findViewById(R.id.btn_recording_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRecordData();
            }
        });
        v.findViewById(R.id.btn_recording_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
            }
        });
        etRecording = (EditText) v.findViewById(R.id.et_recording);
        etRecording.setHint(getContext().getString(R.string.default_file_name));
    }

    /**
     * Resetting the base to now makes the chronometer read zero elapsed time.
     */
    private void clearTime() {
        chronometer.setBase(SystemClock.elapsedRealtime());
    }

    private void stopChronometer() {
        chronometer.stop();
    }

    /**
     * Stops the voice animation only if it is running, so callers can use it in any state.
     */
    private void stopAnimation() {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    public void showRecordDialog() {
        recordDialog.show();
    }

    private void stopTravelClick() {
        recordingUtil.cancel();
    }

    public void setRecordIndex(int recordIndex) {
        this.recordIndex = recordIndex;
    }

    /**
     * Save and Delete stay disabled and greyed out until a recording is stopped, which stops them
     * acting on a missing or still-running file.
     */
    private void textClickFalse() {
        tvRecordingDelete.setClickable(false);
        tvRecordingSave.setClickable(false);
        tvRecordingDelete.setTextColor(ContextCompat.getColor(getContext(), R.color.crop__selector_pressed));
        tvRecordingSave.setTextColor(ContextCompat.getColor(getContext(), R.color.crop__selector_pressed));
    }

    /**
     * Creates the bottom recording panel and wires its controls; the Save and Delete handlers
     * expect saveDialog and deleteDialog, which initDialog builds right after this.
     */
    public void showRecordingDialog(final Activity activity) {
        View v = null;
        try {
            recordDialog = new Dialog(activity, R.style.BottomDialog);
            v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recording, null);
            recordDialog.setContentView(v);
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) v.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(getContext(), 16.0f);
            layoutParams.bottomMargin = AppUtils.dip2px(activity, 8.0f);
            v.setLayoutParams(layoutParams);
            // Tapping outside closes the panel, which leaves recording state as it is;
            // intravelEndToSaveRecord relies on the panel being hidden.
            recordDialog.setCanceledOnTouchOutside(true);
            Window window = recordDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivRecordingControl = (ImageView) v.findViewById(R.id.iv_recording_control);
        ivRecordingControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPermission returns true when something is missing, so this branch asks for
                // permissions and neither records nor flips the state.
                if (checkPermission()) {
                    requestPermission(activity);
                } else {
                    onRecord();
                    // Example: the first tap starts recording and flips the flag to false; the
                    // second tap stops it and flips it back to true, which sets recordIndex to 2
                    // so the stopped but unsaved file is still auto-saved later.
                    mStartRecording = !mStartRecording;
                    if (mStartRecording) {
                        recordIndex = 2;
                    }
                }
            }
        });
        ImageView ivRecordingCancel = (ImageView) v.findViewById(R.id.iv_recording_cancel);
        ivRecordingCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                recordDialog.dismiss();
            }
        });

        tvRecordingSave = (AppCompatTextView) v.findViewById(R.id.tv_recording_save);
        tvRecordingSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the recording as handled by the user so that backIsRecord no longer
                // auto-saves it; the file is renamed only when the save dialog confirms.
                recordIndex = 1;
                stopAnimation();
                animationDrawable.stop();
                saveDialog.show();
            }
        });
        tvRecordingDelete = (AppCompatTextView) v.findViewById(R.id.tv_recording_delete);
        tvRecordingDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the confirmation is shown, so even if the delete is cancelled,
                // leaving the trip will not auto-save.
                recordIndex = 1;
                deleteDialog.show();
            }
        });
        tvRecordingState = (AppCompatTextView) v.findViewById(R.id.tv_recording_state);
        chronometer = (Chronometer) v.findViewById(R.id.chronometer);
        ImageView iv_recording = (ImageView) v.findViewById(R.id.iv_recording);
        iv_recording.setBackgroundResource(R.drawable.anim_voice);
        animationDrawable = (AnimationDrawable) iv_recording.getBackground();
        // Both actions start disabled; the stop branch of onRecord enables them.
        tvRecordingDelete.setClickable(false);
        tvRecordingSave.setClickable(false);
    }

    public void showAlarm(boolean isShow) {
        view_travel_alarm.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ll_travel_alarm.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts only when the panel has been built and is not on screen; it forces recordIndex to 2 so
     * that backIsRecord saves whatever recording is pending.
     */
    public void intravelEndToSaveRecord() {
        if (recordDialog != null && !recordDialog.isShowing()) {
            recordIndex = 2;
            backIsRecord();
        }
    }

    /**
     * When isShowShare is false the share row keeps its current visibility; the divider's final
     * state is set by the isShowChangeEnd branch below, which runs in every case.
     */
    public void showChangeEnd(boolean isShowShare, boolean isShowChangeEnd) {
        if (isShowShare) {
            ll_travel_share.setVisibility(isShowShare ? View.VISIBLE : View.GONE);
            view_change_end.setVisibility(isShowShare ? View.VISIBLE : View.GONE);

        }
        if (isShowChangeEnd) {
            view_change_end.setVisibility(View.VISIBLE);
            ll_change_end.setVisibility(View.VISIBLE);
        } else {
            view_change_end.setVisibility(View.GONE);
            ll_change_end.setVisibility(View.GONE);
        }
        // The service divider shows whenever either of the two rows is requested.
        view_travel_service.setVisibility(isShowShare || isShowChangeEnd ? View.VISIBLE : View.GONE);
    }

    /**
     * Order matters only in that all four dialogs must exist before the user can reach Save,
     * Delete or the hint.
     */
    public void initDialog(Activity activity) {
        showRecordingDialog(activity);
        showRecordingDeleteDialog(activity);
        showRecordingSaveDialog(activity);
        showHintDialog(activity);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Only the recording row is handled locally; each other row calls the callback, so setCallback
     * must have run first.
     */
    @OnClick({R.id.ll_change_end, R.id.ll_travel_alarm, R.id.ll_travel_recording, R.id.ll_travel_service, R.id.ll_travel_share,
            R.id.ll_travel_complaint})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.ll_travel_recording:
                showRecordDialog();
                break;
            case R.id.ll_travel_alarm:
                callback.showAlarmPhoneDialog();
                break;
            case R.id.ll_travel_share:
                callback.getShareTripData();
                break;
            case R.id.ll_travel_service:
                callback.connectService();
                break;
            case R.id.ll_change_end:
                callback.changEnd();
                break;
            case R.id.ll_travel_complaint:
                callback.travelComplaint();
                break;
        }
    }

    /**
     * True when any one of the three permissions is not granted.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The request result goes to the activity's permission callback under code 1002, so a granted
     * request still needs another tap to start recording.
     */
    private void requestPermission(Activity activity) {
        String[] permissions = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,};
        ActivityCompat.requestPermissions(activity, permissions, 1002);
    }

    /**
     * The card accepts input only while it is VISIBLE; INVISIBLE and GONE both disable it.
     */
    public void setOperationVisibility(int visibility) {
        lay_order_options.setVisibility(visibility);
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            lay_order_options.setEnabled(false);
        } else {
            lay_order_options.setEnabled(true);
        }
    }

    public void showComplaint(boolean isShow) {
        if (isShow) {
            view_travel_complaint.setVisibility(View.VISIBLE);
            ll_travel_complaint.setVisibility(View.VISIBLE);
        } else {
            view_travel_complaint.setVisibility(View.GONE);
            ll_travel_complaint.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the bar's recording label from the running-time text back to its normal text and
     * color.
     */
    private void recordTextNormal() {
        tv_travel_recording.setText("录音");
        tv_travel_recording.setTextColor(ContextCompat.getColor(getContext(), R.color.default_text));
    }

    /**
     * Each tick adds one to a counter that starts at zero on every call and shows it through
     * AppUtils.getStringTime; the single-element array lets the anonymous callback change it.
     */
    private void startTravelClick() {
        final long[] travelTime = {0};
        recordingUtil.interval(0, 1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                travelTime[0] = travelTime[0] + 1;
                tv_travel_recording.setText(AppUtils.getStringTime(travelTime[0]));
            }
        });
    }

    /**
     * Whatever mStartRecording is, this saves only when recordIndex is 2, so a recording the user
     * has already saved or deleted is left alone.
     */
    public void backIsRecord() {
        if ((!mStartRecording && recordIndex == 2) || (mStartRecording && recordIndex == 2)) {
            autoSaveRecord();
        }
    }


    /**
     * Confirming saves any pending recording through backIsRecord and then lets the host finish.
     */
    private void showHintDialog(final Activity activity) {
        hintDialog = new CustomDialog(activity);
        hintDialog.builder(true).setBottomTitle("离开行程", activity.getString(R.string.text_hint))
                .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(activity.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backIsRecord();
                        callback.recordFinish();
                    }
                });
    }

    /**
     * Only a pageIndex of 15 looks at recording state; any other value finishes through
     * callback.recordFinish right away.
     */
    public void showAutoSaveDialog(int pageIndex) {
        try {
            if (pageIndex == 15) {
                // A pending recording makes the user confirm through the hint dialog, whose
                // positive button saves it and finishes.
                if ((!mStartRecording && recordIndex == 2) || (mStartRecording && recordIndex == 2)) {
                    hintDialog.show();
                } else if ((!mStartRecording && recordIndex == 3) || (mStartRecording && recordIndex == 3)) {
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

    /**
     * Stops audio, the tick timer and the chronometer, then saves the temporary file under a
     * default name and resets every indicator to idle.
     */
    private void autoSaveRecord() {
        RecordUtil.stopRecording();
        stopTravelClick();
        stopChronometer();
        // Resetting the flag makes the next tap on the control start a new recording instead of
        // stopping one.
        mStartRecording = true;
        ivRecordingControl.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_recording));
        // Example: if the username is u1, the default name text is rec and timeStr is T, the file
        // moves to AUDIO_PATH followed by =u1=recT.wav.
        String tempName = "=" + LocationApplication.username + "=" + getContext().getString(R.string.text_record_name);
        String newPath = RecordUtil.AUDIO_PATH + tempName + timeStr + wavStr;
        recordUtil.renameRecordFile(mFilePath, newPath);
        clearTime();
        tvRecordingState.setText(getContext().getString(R.string.text_start_record));
        iv_travel_recording.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_record_normal));
        tv_travel_recording.setText("录音");
        tv_travel_recording.setTextColor(ContextCompat.getColor(getContext(), R.color.default_text));
        stopAnimation();
        textClickFalse();
    }

    /**
     * Reads mStartRecording before the click handler flips it: true starts a new recording, false
     * stops the current one.
     */
    public void onRecord() {
        if (mStartRecording) {
            ivRecordingControl.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_pause));
            // Creates the recordings directory on first use; mkdir builds only the last path
            // segment.
            mTempFile = new File(RecordUtil.FILE_PATH);
            if (!mTempFile.exists()) {
                mTempFile.mkdir();
            }
            recordTextNormal();
            textClickFalse();
            startTravelClick();
            // The chronometer must be reset before the minute is worked out, so the value below
            // comes out as 0.
            clearTime();
            // Just after the reset, elapsed time is about 0 ms, so minute is 0 and the format is
            // "00:%s"; the chronometer fills %s with its own elapsed text, giving a display such
            // as 00:00:05.
            int minute = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60);
            String format = "0" + String.valueOf(minute) + ":%s";
            chronometer.setFormat(format);
            chronometer.start();
            // The start time is captured here because autoSaveRecord builds its name from it after
            // the recording ends.
            timeStr = RecordUtil.getTime(new Date(System.currentTimeMillis()));
            recordIndex = 2;
            tvRecordingState.setText(getContext().getString(R.string.text_recording));
            tv_travel_recording.setTextColor(ContextCompat.getColor(getContext(), R.color.light_red));
            iv_travel_recording.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_recording_red));
            stopAnimation();
            animationDrawable.start();
            // The temporary path must be set before recording starts, since rename and delete
            // later act on mFilePath.
            mFilePath = RecordUtil.setFileNameAndPath();
            RecordUtil.startRecording();
        } else {
            stopTravelClick();
            ivRecordingControl.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_recording));
            tvRecordingDelete.setClickable(true);
            tvRecordingSave.setClickable(true);
            tvRecordingDelete.setTextColor(ContextCompat.getColor(getContext(), R.color.light_green_blue));
            tvRecordingSave.setTextColor(ContextCompat.getColor(getContext(), R.color.light_green_blue));
            tvRecordingState.setText(getContext().getString(R.string.text_start_record));
            animationDrawable.stop();
            recordTextNormal();
            iv_travel_recording.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_record_normal));
            RecordUtil.stopRecording();
            stopChronometer();
        }
    }

    /**
     * With an empty trimmed name, the default name plus the current time is used. A name that
     * already exists only shows a toast and leaves the file unrenamed and the dialogs open.
     */
    private void saveRecordData() {
        try {
            audioName = etRecording.getText().toString().trim();
            if (!TextUtils.isEmpty(audioName)) {
                if (RecordUtil.isFileExisted(audioName)) {
                    ToastHelper.showToast(getContext().getString(R.string.text_repeat));
                    return;
                } else {
                    // Example: a name of trip with username u1 gives AUDIO_PATH followed by
                    // =u1=trip.wav; the existence check above looks at the typed name as given.
                    newRecordPath = RecordUtil.AUDIO_PATH + "=" + LocationApplication.username + "=" + audioName + wavStr;
                    setNewPath();
                }
            } else {
                // With no name, the default name plus the current time is used, not the start time
                // kept in timeStr.
                String tempName = "=" + LocationApplication.username + "=" + getContext().getString(R.string.text_record_name);
                newRecordPath = RecordUtil.AUDIO_PATH + tempName + RecordUtil.getTime(new Date(System.currentTimeMillis())) + wavStr;
                setNewPath();
            }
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
     * Moves the temporary file to newRecordPath, resets the recording labels and buttons, clears
     * the name field and closes both the save and recording dialogs.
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

    /**
     * Confirming removes the temporary file at mFilePath and returns the panel to idle before
     * closing it.
     */
    private void showRecordingDeleteDialog(Activity activity) {
        deleteDialog = new CustomDialog(activity);
        deleteDialog.builder(true).setBottomTitle("删除录音", activity.getString(R.string.text_delete_recording))
                .setNegativeButton(activity.getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                .setPositiveButton(activity.getString(R.string.delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecordUtil.deleteRecord(mFilePath);
                        recordTextNormal();
                        textClickFalse();
                        clearTime();
                        recordDialog.dismiss();
                    }
                });
    }

    /**
     * Hooks the host screen supplies for each row action and for finishing after any recording has
     * been handled.
     */
    public interface Callback {
        void showAlarmPhoneDialog();

        void getShareTripData();

        void changEnd();

        void connectService();

        void travelComplaint();

        void recordFinish();
    }
}
