/*
 * Collects user feedback, either general platform feedback or a complaint against a driver tied to
 * one trip, with a description of up to 200 characters and up to 3 pictures. The host can preset a
 * trip through toDriver before the view is created, or the user picks one in
 * FeedBackOrderActivity, whose result comes back through activityResult; presenter callbacks can
 * also replace the linked trip. Submitting first uploads each picture with EasyHttp. Once every
 * upload has answered, a PIC_UPLOAD_END event reaches the observer set in initEvent, which sends
 * the complaint with the collected file URLs. The send button is rechecked by judgeBtnAble after
 * every change to mode, text or linked trip.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.activity.Inter2_4TravelPresenter;
import com.soldebex.app.user.activity.person.bean.RequestUploadFileBean;
import com.soldebex.app.user.bean.feedback.ComplaintAbleOrderBean;
import com.soldebex.app.user.bean.feedback.ComplaintOrderBean;
import com.soldebex.app.user.core.utils.EventUtils;
import com.soldebex.app.user.core.utils.picselect.FullyGridLayoutManager;
import com.soldebex.app.user.core.utils.picselect.adapter.GridImageAdapter;
import com.soldebex.app.user.core.views.progress.ProgressDialog;
import com.soldebex.app.user.fragment.main.BaseFragment;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.module.InterOrderInfo;
import com.soldebex.app.user.travel.module.InterPassengerOrderDetailGen2;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.GlideEngine;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FeedBackFragment extends BaseFragment implements FeedBackPresenter.AbleComplaintCallBack,
        FeedBackPresenter.ComplaintCallBack, FeedBackRelationAdapter.CallBack,
        Inter2_4TravelPresenter.OrderDetailCallBack, UriToFileTransformEngine, OnResultCallbackListener<LocalMedia> {

    @BindView(R.id.feedback_plat)
    AppCompatTextView feedback_plat;
    @BindView(R.id.feedback_complaint)
    AppCompatTextView feedback_complaint;
    @BindView(R.id.rl_all_order)
    RecyclerView rl_all_order;
    @BindView(R.id.et_feed_back)
    EditText et_feed_back;
    @BindView(R.id.rl_image)
    RecyclerView rl_image;
    @BindView(R.id.common_btn)
    AppCompatTextView common_btn;
    @BindView(R.id.xing1)
    View xing1;
    @BindView(R.id.tv_txt_num)
    AppCompatTextView tv_txt_num;

    /**
     * Holds at most one linked trip; every path in this class that fills it clears it first, and
     * index 0 is what the button check and the submission read.
     */
    private List<ComplaintOrderBean> complaintOrderBeans;
    private FeedBackRelationAdapter feedBackRelationAdapter;
    /**
     * Order type sent with the complaint and to the trip picker; it starts as "1", reset puts it
     * back to "1", and the picker result or toDriver overwrite it.
     */
    private String orderType = "1";
    private FeedBackPresenter feedBackPresenter;
    /**
     * Request code for the trip picker, matched in activityResult.
     */
    public static final int REQ_CODE_ALL_ORDER = 11020;
    private ImageEngine imageEngine;//图片选择器引擎

    /**
     * Picture list handed to the grid adapter; onResult refreshes the adapter's data, and
     * submission uploads whatever the adapter returns.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Shared cap of 3 pictures for the grid adapter and the gallery picker.
     */
    private int maxSelectNum = 3;
    private PictureSelectorStyle selectorStyle;//图片选择器配置主题
    private GridImageAdapter mAdapter;
    private ActionSheetDialog choosePicDialog;
    private final int SUM_TXT_NUM = 200;//问题描述字数限制

    /**
     * True for a driver complaint, false for platform feedback; set only through changeChoice, so
     * the tabs, the marker and the button state stay in step.
     */
    private boolean isComplaintDriver;//是否投诉司机
    /**
     * Trip details preset by toDriver; onCreateView reads them to prefill the linked trip, and
     * orderId is also the key gainAbleOrder searches for.
     */
    private String orderId, formComplainDriver, startTime, startPoint, endPoint;

    private CharSequence textBeforeChange;
    /**
     * Number of upload requests in the current submission that have answered, whether they
     * succeeded or not; compared with the picture count so PIC_UPLOAD_END fires once.
     */
    int count = 0;

    public static FeedBackFragment getInstance() {
        return new FeedBackFragment();
    }

    /**
     * File URLs returned by successful uploads, in the order the responses arrive; replaced by a
     * new list at each submission and read by the PIC_UPLOAD_END observer.
     */
    ArrayList<String> filePathList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before anything below touches the view fields.
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        initEvent();
        complaintOrderBeans = new ArrayList<>();
        feedBackRelationAdapter = new FeedBackRelationAdapter(complaintOrderBeans, getContext(), this);
        new AppUtils().setRecycler(feedBackRelationAdapter, rl_all_order, RecyclerView.VERTICAL, -1, R.drawable.list_divider_small);
        initRecycler();
        feedBackPresenter = new FeedBackPresenter(this);
        // With no preset trip the form opens in platform mode. Otherwise it opens in driver mode
        // when formComplainDriver is "1" and shows the preset trip, with startTime passed for both
        // time arguments of the bean.
        if (TextUtils.isEmpty(orderId)) {
            changeChoice(false);
        } else {
            changeChoice(formComplainDriver.equals("1"));
            ComplaintOrderBean complaintOrderBean = new ComplaintOrderBean(false,
                    endPoint,
                    orderId,
                    startTime,
                    startTime,
                    startPoint);
            complaintOrderBeans.clear();
            complaintOrderBeans.add(complaintOrderBean);
            feedBackRelationAdapter.notifyDataSetChanged();
            judgeBtnAble();
        }
        // Shows the initial counter, e.g. "0/200" for an empty box.
        tv_txt_num.setText(AppUtils.getTextTrim(et_feed_back).length() + "/" + SUM_TXT_NUM);
        return view;
    }

    private void initRecycler() {
        imageEngine = GlideEngine.createGlideEngine();
        selectorStyle = new PictureSelectorStyle();
        // Four pictures per row, with 8dp spacing added below.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(gainActivity(), 4, RecyclerView.VERTICAL, false);
        rl_image.setLayoutManager(manager);
        // Change animations are off, so a changed picture cell is redrawn in place instead of
        // cross-fading.
        RecyclerView.ItemAnimator itemAnimator = rl_image.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rl_image.addItemDecoration(new GridSpacingItemDecoration(4, AutoSizeUtils.dp2px(gainActivity(), 8), false));
        mAdapter = new GridImageAdapter(getContext(), mData);
        mAdapter.setSelectMax(maxSelectNum);
        rl_image.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Previews the tapped picture, with the whole current selection available in the
                // preview.
                PictureSelector.create(gainActivity())
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setSelectorUIStyle(selectorStyle)
                        .setLanguage(0)
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                setDialog();
            }
        });
    }

    @OnClick({R.id.feedback_all, R.id.feedback_plat, R.id.feedback_complaint, R.id.common_btn})
    void clickView(View view) {
        if (view.getId() == R.id.feedback_all) {
            //跳转投诉行程
            Intent intent = new Intent(gainActivity(), FeedBackOrderActivity.class);
            // The picker gets 1 for platform feedback and 0 for a driver complaint, plus the
            // current trip and order type when a trip is linked.
            intent.putExtra("fromPlat", !isComplaintDriver ? 1 : 0);
            if (complaintOrderBeans != null && complaintOrderBeans.size() > 0) {
                intent.putExtra("data", complaintOrderBeans.get(0));
                intent.putExtra("orderType", orderType);
            }
            // Started from the activity, so the result arrives at the activity and reaches this
            // fragment only when the activity forwards it to activityResult.
            gainActivity().startActivityForResult(intent, REQ_CODE_ALL_ORDER);
        } else if (view.getId() == R.id.feedback_plat) {
            changeChoice(false);
        } else if (view.getId() == R.id.feedback_complaint) {
            changeChoice(true);
        } else if (view.getId() == R.id.common_btn) {
            // Submission starts with the picture upload; the complaint itself is sent later by the
            // PIC_UPLOAD_END observer.
            picFileUpload(mAdapter.getData());
        }
    }

    /**
     * Enables the send button only when the trimmed description is not empty and, in driver mode,
     * a linked trip exists that is not already complained about; platform feedback needs no trip.
     */
    private void judgeBtnAble() {
        boolean orderRequirementMet;
        if (isComplaintDriver) {
            if (complaintOrderBeans.size() > 0) {
                orderRequirementMet = !complaintOrderBeans.get(0).isComplained();
            } else {
                orderRequirementMet = false;
            }
        } else {
            orderRequirementMet = true;
        }
        common_btn.setEnabled(orderRequirementMet && !TextUtils.isEmpty(AppUtils.getTextTrim(et_feed_back)));
    }

    @OnTextChanged(value = R.id.et_feed_back, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    public void beforeFeedBackChange(Editable s) {// 输入文本之前调用
        textBeforeChange = s;
    }

    @OnTextChanged(value = R.id.et_feed_back, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void feedBackChanged(Editable s) {// 输入后的文本
        int selectionEnd = et_feed_back.getSelectionEnd();
        // Text over 200 characters is trimmed back to 200. The excess is cut just before the
        // cursor, or from the end when the cursor is too near the start.
        if (s.length() > SUM_TXT_NUM) {
            int excess = s.length() - SUM_TXT_NUM;
            int end = selectionEnd >= excess ? selectionEnd : s.length();
            s.delete(end - excess, end);
        }
        tv_txt_num.setText(AppUtils.getTextTrim(et_feed_back).length() + "/" + SUM_TXT_NUM);
        // Rechecked on every edit, so emptying the box disables the button at once.
        judgeBtnAble();
    }


    /**
     * Switches between driver complaint (true) and platform feedback (false), marks the matching
     * tab as selected, shows the xing1 marker only in driver mode and recomputes the button.
     */
    private void changeChoice(boolean b) {
        isComplaintDriver = b;
        if (isComplaintDriver) {
            feedback_plat.setSelected(false);
            feedback_complaint.setSelected(true);
            xing1.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so the layout does not shift when the mode
            // changes.
            xing1.setVisibility(View.INVISIBLE);
            feedback_plat.setSelected(true);
            feedback_complaint.setSelected(false);
        }
        judgeBtnAble();
    }

    private Activity gainActivity() {
        return getActivity();
    }

    @Override
    public void onCancel() {

    }

    /**
     * On RESULT_OK for REQ_CODE_ALL_ORDER the linked trip and order type are replaced by the
     * returned ones; any other result leaves the form unchanged.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQ_CODE_ALL_ORDER) {
            orderType = data.getStringExtra("orderType");
            complaintOrderBeans.clear();
            complaintOrderBeans.add((ComplaintOrderBean) data.getSerializableExtra("data"));
            feedBackRelationAdapter.notifyDataSetChanged();
            judgeBtnAble();
        }
    }

    @Override
    public void complaintSuccess(boolean success) {//投诉提交成功
        // After a successful submission the form is cleared and a tab switch is requested.
        reset(true);
    }


    /**
     * Clears pictures, text, linked trip and preset orderId, returns to platform mode with order
     * type "1", and posts SWITCH_TAB for other listeners only when needCallBack is true.
     */
    public void reset(boolean needCallBack) {

        mAdapter.reset();
        et_feed_back.setText("");
        et_feed_back.clearFocus();
        complaintOrderBeans.clear();
        feedBackRelationAdapter.notifyDataSetChanged();
        changeChoice(false);

        orderType = "1";
        orderId = "";
        if (needCallBack) {
            EventUtils.post("SWITCH_TAB", "");
        }
    }

    @Override
    public void removeRelationData(ComplaintOrderBean complaintOrderBean, int position) {
        // Only the button state is recomputed here after an order is removed from the related
        // list.
        judgeBtnAble();
    }

    /**
     * Stores a trip to prefill. The trip fields are only shown by onCreateView, so this must run
     * before the view is created for the trip to appear; orderType and orderId still take effect
     * later in submission and in gainAbleOrder.
     */
    public void toDriver(String orderId, String orderType,
                         String formComplainDriver,
                         String startTime,
                         String startPoint,
                         String endPoint) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.formComplainDriver = formComplainDriver;
        this.startTime = startTime;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    /**
     * Builds the linked trip from a detail response, with an empty first time argument and a range
     * made of the start and end strings joined by a dash, e.g. "A" and "B" give "A-B"; it replaces
     * any linked trip.
     */
    @Override
    public void gainOrderDetailData(InterPassengerOrderDetailGen2 data, String orderType) {
        InterOrderInfo orderInfo = data.getData().getOrderInfo();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(orderInfo.getStartTimeStr());
        stringBuffer.append("-");
        stringBuffer.append(orderInfo.getEndTimeStr());
        ComplaintOrderBean complaintOrderBean = new ComplaintOrderBean(false,
                orderInfo.getSendAddress(),
                orderInfo.getOrderId(),
                "",
                String.valueOf(stringBuffer),
                orderInfo.getPickupAddress());
        complaintOrderBeans.clear();
        complaintOrderBeans.add(complaintOrderBean);
        feedBackRelationAdapter.notifyDataSetChanged();
        judgeBtnAble();
    }

    /**
     * Looks for the record whose id equals the preset orderId and makes the first match the linked
     * trip; with no match or no records the linked trip stays as it was.
     */
    @Override
    public void gainAbleOrder(ComplaintAbleOrderBean complaintAbleOrderBean, int complainType) {
        List<ComplaintOrderBean> records = complaintAbleOrderBean.getData().getRecords();
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getOrderId().equals(orderId)) {
                    complaintOrderBeans.clear();
                    complaintOrderBeans.add(records.get(i));
                    feedBackRelationAdapter.notifyDataSetChanged();
                    judgeBtnAble();
                    return;
                }
            }
        }
    }


    /**
     * Shows a two-item sheet with the camera at position 0 and the gallery at 1. The dialog is
     * built once and reused, while the item listener is set again on each call. Both pickers
     * receive the current selection and report back through onResult, with this fragment copying
     * picked files into the sandbox.
     */
    public void setDialog() {
        String[] items = new String[]{getString(R.string.take_photo), getString(R.string.select_picture)};
        if (choosePicDialog == null) {
            choosePicDialog = new ActionSheetDialog(gainActivity(), items, null);
            choosePicDialog.layoutAnimation(null);
            choosePicDialog.isTitleShow(false);
        }
        // The sheet is not shown on an activity that is finishing.
        if (!gainActivity().isFinishing()) {
            choosePicDialog.show();
        }
        choosePicDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // 进入相机界面 单独拍照
                    PictureSelector.create(gainActivity())
                            .openCamera(SelectMimeType.ofImage())
                            .setSandboxFileEngine(FeedBackFragment.this)
                            .setSelectedData(mAdapter.getData()).forResult(FeedBackFragment.this);
                } else if (position == 1) {
                    // 单独从相册中获取
                    PictureSelector.create(gainActivity())
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSandboxFileEngine(FeedBackFragment.this)
                            .setMaxSelectNum(maxSelectNum)
                            .setSelectedData(mAdapter.getData())
                            .forResult(FeedBackFragment.this);
                }
                // Dismissed after either choice.
                choosePicDialog.dismiss();
            }
        });
    }

    //等待画面
    public void showProgressBar() {
        // Errors from the loading dialog are printed and caught here, so they never reach the
        // upload flow.
        try {
            ProgressDialog.showLoading(gainActivity(),true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //等待画面结束
    public void dismissProgressBar() {
        try {
            ProgressDialog.stopLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uploads every picture as its own request and counts each answer, whether success, server
     * error or failure; the answer that brings count up to the picture count posts PIC_UPLOAD_END.
     * For example, with 3 pictures where the second fails, the third answer posts the event and
     * filePathList holds 2 URLs. With no pictures the event is posted at once, so the complaint
     * goes out without files.
     */
    public void picFileUpload(List<LocalMedia> picList) {
        showProgressBar();
        File mFile = null;
        count = 0;
        filePathList = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        if (picList != null && picList.size() > 0) {
            for (LocalMedia pic : picList) {
                // Content URIs are resolved to a file path before upload; any other path is used
                // as a file path directly.
                if (PictureMimeType.isContent(pic.getPath())) {
                    mFile = new File(PictureFileUtils.getPath(gainActivity(), Uri.parse(pic.getPath())));
                } else {
                    mFile = new File(pic.getPath());
                }
                fileList.add(mFile);
                EasyHttp.post(this)
                        .api(new RequestUploadFileBean(mFile))
                        .request(new OnHttpListener<ResponseBaseData<RequestUploadFileBean.DataBean>>() {

                            @Override
                            public void onSucceed(ResponseBaseData<RequestUploadFileBean.DataBean> result) {
                                if (result.getErrorCode() == 0) {
                                    String filePath = result.getData().getFileUrl();
                                    filePathList.add(filePath);
                                    count++;
                                    if (count == picList.size()) {
                                        EventUtils.post("PIC_UPLOAD_END", "");
                                    }
                                } else {
                                    // A non-zero error code shows the server message and still
                                    // counts toward completion.
                                    ToastHelper.showToast(result.getMessage());
                                    count++;
                                    if (count == picList.size()) {
                                        EventUtils.post("PIC_UPLOAD_END", "");
                                    }
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                count++;
                                if (count == picList.size()) {
                                    EventUtils.post("PIC_UPLOAD_END", "");
                                }
                            }
                        });
            }
        } else {
            EventUtils.post("PIC_UPLOAD_END", "");
        }
    }

    /**
     * Copies each picked item into the app sandbox and reports the source path together with its
     * sandbox path to the picker's callback; with a null callback nothing is copied.
     */
    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        Log.e("TAG", "onUriToFileAsyncTransform : " + srcPath);
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }

    private void initEvent() {


        // Bound to this fragment's view lifecycle; the event triggers the actual complaint submission
        // after the uploads.
        LiveEventBus.get("PIC_UPLOAD_END", String.class)
                .observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String string) {
                        // Ends the loading dialog, then sends the complaint with the linked trip's
                        // id (empty when there is none), the order type, the uploaded URLs, the
                        // trimmed text and the mode, passing this fragment as the callback.
                        dismissProgressBar();
                        Log.e("TAG", "接到event，上传反馈");
                        feedBackPresenter.complaint(complaintOrderBeans.size() > 0 ? complaintOrderBeans.get(0).getOrderId() : "",
                                orderType, filePathList, AppUtils.getTextTrim(et_feed_back),
                                isComplaintDriver, FeedBackFragment.this);
                    }
                });


    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // Adapter changes are posted to the UI thread.
        gainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the new selection reaches the adapter's maximum, one more position than the
                // old picture count is reported removed; e.g. 1 old picture and 3 new ones remove
                // 2 positions from 0 and insert 3. The data is then replaced wholesale.
                boolean isAdapterUpdate = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isAdapterUpdate ? oldSize + 1 : oldSize);

                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }
}
