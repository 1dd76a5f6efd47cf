/*
 * Lists the current user's saved audio recordings from RecordUtil.RECORD_PATH and lets each row be
 * played, renamed or deleted. onCreate scans the folder into recordList, and the inner
 * RecordAdapter holds that same list object, so a change to recordList followed by a notify call
 * is what refreshes the screen. The edit button stores its row in currentEditIndex before showing
 * the one shared rename dialog. The dialog's save handler reads that index, builds a new path and
 * calls setNewPath to rename the file and update the bean. A single MediaPlayerUtils instance
 * serves every row and is released in onPause and onDestroy.
 */
package com.brisalor.user.activity.person;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.soldebex.app.user.LocationApplication;
import com.brisalor.user.bean.RecordBean;
import com.soldebex.app.user.util.AppUtils;
import com.brisalor.user.util.MediaPlayerUtils;
import com.brisalor.user.util.RecordUtil;
import com.soldebex.app.user.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineRecordingActivity extends BaseActivity {
    private static final String TAG = "MineRecordingActivity";
    /**
     * Shared by reference with RecordAdapter, so removals and renames made here appear once the
     * adapter is notified.
     */
    private List<RecordBean> recordList = new ArrayList<>();
    private RecyclerView rvRecording;
    private RecordAdapter recordAdapter;
    private Context mContext;
    private Dialog saveDialog;
    private EditText etRecording;
    private Button btnRecordingCancel;
    private Button btnRecordingSave;
    /**
     * Row chosen by the last edit click; the save handler reads it, so it must be set before
     * saveDialog is shown.
     */
    private int currentEditIndex;
    /**
     * One player for all rows; each play click initialises it again with that row's file Uri and
     * position.
     */
    private MediaPlayerUtils mediaPlayerUtils = new MediaPlayerUtils();
    private RecordUtil recordUtil=new RecordUtil();
    private String newRecordPath;
    private String wavStr=".wav";
    private String audioName;
    /**
     * Bean being renamed, taken from recordList by the save handler just before setNewPath uses
     * it.
     */
    RecordBean myRecordBean;
    private ImageView luyin;
    private AppCompatTextView luyin_tv;
    private LinearLayout ll_0, ll_1;

    /**
     * Only the left title-bar button is handled, and it closes the screen.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recording);
        mContext=this;
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle(getString(R.string.text_recording_title));
        setBlue();
        initView();
        // The scan runs after initView because getAllFileName ends in showData, which needs
        // rvRecording to be found already.
        getAllFileName(RecordUtil.RECORD_PATH);

        // The dialog is built once here and reused for every rename; the adapter's edit button
        // only shows it.
        showEditDialog();
        // When the scan found nothing, both empty-state layouts are made visible; otherwise their
        // visibility stays as the layout declares it.
        if (recordList.size()<=0||recordList==null){
            ll_0.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);
        }

    }
    private void initView(){
        rvRecording=findViewById(R.id.rv_recording);
        luyin=findViewById(R.id.luyin);
        luyin_tv=findViewById(R.id.luyin_tv);
        ll_0=findViewById(R.id.ll_0);
        ll_1=findViewById(R.id.ll_1);
    }

    /**
     * Fills recordList with the files whose name, split on "=", has the current username as its
     * second part. A missing folder is created and the method returns without calling showData, so
     * no adapter is set on that run. Example: for user alice, a file named "x=alice=trip.wav"
     * gives nameParts {"x", "alice", "trip.wav"}, and the shown name is what getAudioName returns
     * for "trip.wav".
     */
    private void getAllFileName(String path){
        File file =new File(path);
        if(!file.exists()){
            file.mkdir();
        }else{
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a readable directory; the list then
            // stays empty and showData is not reached.
            if(files == null) {
                return;
            }
            for(int i =0; i < files.length; i++){
                // A name with exactly two "=" separated parts that matches the username makes
                // nameParts[2] throw, so any matching file needs at least three parts.
                String[] nameParts = files[i].getName().toString().split("=");
                if (nameParts.length>1){
                    if (!TextUtils.isEmpty(nameParts[1])){
                        if (LocationApplication.username.equals(nameParts[1])){
                            RecordBean recordBean = new RecordBean();
                            recordBean.setRecordName(mediaPlayerUtils.getAudioName(nameParts[2]));
                            recordBean.setRecordPath(files[i].getAbsolutePath());
                            // Duration is read by opening the file through a file Uri, and the
                            // shown time comes from the file's last-modified stamp.
                            Uri uri = Uri.fromFile(files[i]);
                            recordBean.setTotalDuration(mediaPlayerUtils.getTotalDuration(this, uri));
                            recordBean.setRecordTime(RecordUtil.getEditTime(new Date(files[i].lastModified())));
                            recordList.add(recordBean);
                        }
                    }
                }

            }
            // showData is reached whether or not any file matched, so the adapter is set even for
            // an empty list.
            if (recordList!=null){
                showData();
            }
        }
    }

    /**
     * The first call wires the layout manager, a vertical divider and the adapter; later calls
     * only notify the existing adapter, so the divider is added once.
     */
    private void showData(){
        if (recordAdapter==null){
            recordAdapter =new RecordAdapter(mContext,recordList);
            rvRecording.setLayoutManager(new LinearLayoutManager(this));
            rvRecording.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            rvRecording.setAdapter(recordAdapter);
        }else{
            recordAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds the rename dialog: its content is the screen width less 16dp wide, has an 8dp bottom
     * margin, is centred, and is dismissed by a touch outside it.
     */
    private void showEditDialog(){
        saveDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_save_record, null);
        saveDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(mContext, 16f);
        layoutParams.bottomMargin = AppUtils.dip2px(mContext, 8f);
        contentView.setLayoutParams(layoutParams);
        saveDialog.setCanceledOnTouchOutside(true);
        saveDialog.getWindow().setGravity(Gravity.CENTER);
        etRecording=contentView.findViewById(R.id.et_recording);
        btnRecordingCancel=contentView.findViewById(R.id.btn_recording_cancel);
        btnRecordingSave=contentView.findViewById(R.id.btn_recording_save);
        btnRecordingCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
            }
        });
        btnRecordingSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is looked up when Save is clicked, so it is whichever row's edit button
                // was pressed last.
                myRecordBean = recordList.get(currentEditIndex);
                audioName = etRecording.getText().toString().trim();
                if (!TextUtils.isEmpty(audioName)) {
                    // A name that RecordUtil reports as existing is refused with a toast and the
                    // dialog stays open; otherwise, for name "trip" and user alice, the path
                    // becomes AUDIO_PATH + "=alice=trip.wav".
                    if (recordUtil.isFileExisted(audioName)) {
                        ToastHelper.showToast(getString(R.string.text_repeat));
                    } else {
                        newRecordPath = RecordUtil.AUDIO_PATH + "=" + LocationApplication.username + "=" + audioName + wavStr;
                        setNewPath();
                    }
                } else {
                    String recordName = getString(R.string.text_record_name);
                    // With an empty name audioName is "", so the new file is the prefix, the
                    // username and the default record name followed by the current time plus
                    // ".wav".
                    newRecordPath = RecordUtil.AUDIO_PATH + "=" + LocationApplication.username + "=" + audioName + recordName + recordUtil.getTime(new Date(System.currentTimeMillis())) + wavStr;
                    setNewPath();
                }
            }
        });
    }

    /**
     * Renames the file on disk first, then points the bean at the new path and refreshes only that
     * row; the name shown is the new file name's part after the username, as the list shows it.
     */
    private void setNewPath() {
        recordUtil.renameRecordFile(myRecordBean.getRecordPath(), newRecordPath);
        File file =new File(newRecordPath);
        // Index 2 is the part after the username; for "…=alice=trip.wav" the split gives three
        // parts and "trip.wav" goes to getAudioName, matching how getAllFileName builds names.
        myRecordBean.setRecordName(mediaPlayerUtils.getAudioName(file.getName().split("=")[2]));
        myRecordBean.setRecordPath(newRecordPath);
        recordAdapter.notifyItemChanged(currentEditIndex);
        // The field is cleared so the next opening starts empty.
        etRecording.setText("");
        saveDialog.dismiss();
    }

    /**
     * Binds each RecordBean to an item_record row and wires its play, edit and delete controls,
     * using the activity's player, dialog and currentEditIndex directly.
     */
    public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {
        private Context context;
        private List<RecordBean> recordList;

        public RecordAdapter(Context context, List<RecordBean> recordList) {
            this.context = context;
            this.recordList = recordList;
        }

        @Override
        public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordHolder holder, final int position) {
            // The line view is hidden on every bind, so a reused holder starts with it hidden
            // until playback starts.
            holder.tvRecordLine.setVisibility(View.INVISIBLE);
            final RecordBean recordBean = recordList.get(position);
            holder.tvRecordName.setText(recordBean.getRecordName());
            holder.tvRecordTime.setText(recordBean.getRecordTime());
            holder.tvRecordDuration.setText(AppUtils.timeFormat(recordBean.getTotalDuration()));
            holder.chronometerRecord.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometerRecord) {
                    // The value passed is milliseconds since the base set in animStart, so a base
                    // set 65 s earlier passes 65000 to timeFormat.
                    chronometerRecord.setText(AppUtils.timeFormat(SystemClock.elapsedRealtime() - chronometerRecord.getBase()));
                }
            });
            holder.flRecordPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    File file = new File(recordBean.getRecordPath());
                    Uri uri = Uri.fromFile(file);
                    // The callbacks below are attached after initMediaPlayer and switch this
                    // holder's views between the playing and stopped states.
                    mediaPlayerUtils.initMediaPlayer(mContext, uri, position);
                    mediaPlayerUtils.setControlAnimaState(new MediaPlayerUtils.ControlAnimaState() {
                        @Override
                        public void animStart() {
                            // The base is reset to now so the chronometer counts from zero for
                            // this playback.
                            holder.chronometerRecord.setBase(SystemClock.elapsedRealtime());
                            holder.chronometerRecord.start();
                            holder.chronometerRecord.setVisibility(View.VISIBLE);
                            holder.tvRecordLine.setVisibility(View.VISIBLE);
                            holder.ivRecordPlayer.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pause_blue));
                        }

                        @Override
                        public void animStop() {
                            holder.chronometerRecord.stop();
                            // Clearing the text removes the last tick's value once playback stops.
                            holder.chronometerRecord.setText("");
                            holder.tvRecordLine.setVisibility(View.INVISIBLE);
                            holder.ivRecordPlayer.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_play));
                        }
                    });

                }
            });
            holder.ibtnRecordEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured when the row was bound; storing it here tells the save
                    // handler which bean to rename.
                    currentEditIndex = position;
                    // The current name is shown only as a hint and the field is cleared, so saving
                    // with no input takes the default-name branch of the save handler.
                    etRecording.setHint(recordBean.getRecordName());
                    saveDialog.show();
                    etRecording.setText("");
                    // Closes this row's swiped-open menu behind the dialog.
                    holder.smlRecord.quickClose();
                }
            });
            holder.ibtnRecordDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file is deleted first, then the bean at the bound position is removed
                    // from the shared list and the whole list is rebound, which refreshes the
                    // positions captured by the other rows' listeners.
                    recordUtil.deleteRecord(recordBean.getRecordPath());
                    recordList.remove(position);
                    recordAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return recordList.size();
        }

        /**
         * Holds the row views, looked up once for each inflated item_record layout.
         */
        class RecordHolder extends RecyclerView.ViewHolder {
            public FrameLayout flRecordPlayer;
            public ImageView ivRecordPlayer;
            public AppCompatTextView tvRecordName;
            public AppCompatTextView tvRecordTime;
            public Chronometer chronometerRecord;
            public AppCompatTextView tvRecordLine;
            public AppCompatTextView tvRecordDuration;
            public ImageButton ibtnRecordEdit;
            public ImageButton ibtnRecordDelete;
            public SwipeMenuLayout smlRecord;

            public RecordHolder(View itemView) {
                super(itemView);
                smlRecord=itemView.findViewById(R.id.sml_record);
                flRecordPlayer = itemView.findViewById(R.id.fl_record_player);
                ivRecordPlayer = itemView.findViewById(R.id.iv_record_player);
                tvRecordName = itemView.findViewById(R.id.tv_record_name);
                tvRecordTime = itemView.findViewById(R.id.tv_record_time);
                chronometerRecord = itemView.findViewById(R.id.chronometer_record);
                tvRecordLine = itemView.findViewById(R.id.tv_record_line);
                tvRecordDuration = itemView.findViewById(R.id.tv_record_duration);
                ibtnRecordEdit = itemView.findViewById(R.id.ibtn_record_edit);
                ibtnRecordDelete = itemView.findViewById(R.id.ibtn_record_delete);
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Audio is released whenever the screen leaves the foreground, and again in onDestroy.
        mediaPlayerUtils.releaseAudio();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayerUtils.releaseAudio();
    }

}
