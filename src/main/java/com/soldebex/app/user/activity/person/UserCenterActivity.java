/*
 * Shows the user's profile screen: name, account number, avatar, balance, coupon count and a grid
 * of help shortcuts, each opening another screen. Profile data comes from PersonPresenter, which
 * is asked on every resume and on each USER_CENTER_REFRESH event and answers through getUserInfo.
 * Renaming and avatar changes meet in saveUser: the edit dialog stores the new name in
 * tempEditName, while a picked photo goes through onUriToFileAsyncTransform, onResult and
 * fileUpload, which stores the uploaded URL before saveUser sends both values. The grid's message
 * badge reads the static hasNewMessage, so getUserInfo sets it before refreshing the adapter.
 */
package com.soldebex.app.user.activity.person;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.activity.home.ShareActivity;
import com.soldebex.app.user.activity.intercity.activity.InterCityTripActivity;
import com.soldebex.app.user.activity.message.FantasyActivity;
import com.soldebex.app.user.activity.person.bean.RequestEditUserInfoBean;
import com.soldebex.app.user.activity.person.bean.RequestUploadFileBean;
import com.soldebex.app.user.activity.person.bean.RequestUserInfoBean;
import com.soldebex.app.user.activity.person.center_new.NewTripActivity;
import com.soldebex.app.user.activity.person.feedback.FeedBackActivity;
import com.soldebex.app.user.activity.person.invoice.InvoiceActivity;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.GlideEngine;
import com.soldebex.app.user.util.PictureFileHelp;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.CallBottomDialog;
import com.soldebex.app.user.view.DialogThridUtils;
import com.soldebex.app.user.view.EditDialog;
import com.soldebex.app.user.view.MyCircleImageView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the picture selector's sandbox engine and result listener itself, so both selector flows
 * in setDialog pass this activity for both roles.
 */
public class UserCenterActivity extends AppCompatActivity implements PersonPresenter.InfoCallback,
        UriToFileTransformEngine, OnResultCallbackListener<LocalMedia> {

    @BindView(R.id.img_person)
    MyCircleImageView img_person;

    @BindView(R.id.text_person)
    AppCompatTextView text_person;
    @BindView(R.id.text_person_status)
    AppCompatTextView text_person_status;

    @BindView(R.id.text_person_number)
    AppCompatTextView text_person_number;

    @BindView(R.id.user_center_cash)
    AppCompatTextView user_center_cash;

    @BindView(R.id.rl_my_wallet)
    ViewGroup rl_my_wallet;

    @BindView(R.id.rl_my_itinerary)
    ViewGroup rl_my_itinerary;

    @BindView(R.id.rl_aide)
    ViewGroup rl_aide;

    @BindView(R.id.list_help)
    RecyclerView list_help;

    @BindView(R.id.img_user_back)
    ImageView img_user_back;

    @BindView(R.id.tv_bus_org)
    AppCompatTextView tv_bus_org;

    @BindView(R.id.lay_coupons)
    LinearLayout lay_coupons;

    @BindView(R.id.coupon_numbers)
    AppCompatTextView coupon_numbers;

    @BindView(R.id.tv_assistant)
    AppCompatTextView tv_assistant;

    @BindView(R.id.rl_title_view)
    View rl_title_view;

    @BindView(R.id.lay_trip)
    LinearLayout lay_trip;

    @BindView(R.id.lay_interCity_trip)
    LinearLayout lay_interCity_trip;

    @BindView(R.id.lay_invoice)
    LinearLayout lay_invoice;

    @BindView(R.id.lay_package)
    LinearLayout lay_package;

    /**
     * 修改姓名dialog
     */
    private EditDialog editDialog;

    /**
     * 选择照片获取dialog
     */
    private ActionSheetDialog changeHead;


    private ListHelpItemAdapter listHelpItemAdapter;

    /**
     * Name that saveUser sends; seeded from the stored nickname by updateNickName, replaced by the
     * edit dialog, and reset to empty when the server rejects a save.
     */
    private String tempEditName = "";

    private Context mContext;

    /**
     * Passed to PictureFileHelp.takePhoto when the camera permission answer comes back.
     */
    protected final String user_head = "user_head";

    private Dialog mDialog;
    private PersonPresenter personPresenter;
    /**
     * This is never assigned, so the call-permission request uses request code 0, for which
     * onRequestPermissionsResult opens the dialer.
     */
    private int MY_PERMISSION_REQUEST_CALL_PHONE;

    /**
     * Static, so it outlives any one instance; getUserInfo writes the server flag here and
     * onBindViewHolder shows the notification badge only when it equals 1.
     */
    public static int hasNewMessage;


    /**
     * 帮助
     */
    private enum HelpType {
        deposit_service, description, question, share, notification, feedback, exchange
    }

    /**
     * One help-grid cell: its label, the drawable resource id shown as its icon, and the type that
     * startNext acts on.
     */
    private class ListHelp {
        private String name;
        private int id;
        private HelpType type;

        public ListHelp(String name, int id, HelpType type) {
            this.name = name;
            this.id = id;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public HelpType getType() {
            return type;
        }

        public void setType(HelpType type) {
            this.type = type;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the window flags are in place before content is set;
        // TRANSPARENT leaves the status bar colour as it is and only applies the full-screen,
        // dark-icon flags.
        setPageStatusBarColor(Color.TRANSPARENT, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        mContext = this;
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        // Must exist before onResume, which calls getUserInfo on it without a null check.
        personPresenter = new PersonPresenter(this, this);
        // The window lays out under the status bar, so the title bar is pushed down by the status
        // bar height; the params are changed in place before the first layout pass.
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) rl_title_view.getLayoutParams();
        mParams.topMargin = AppUtils.getStatusBarHeight();
        updateNickName();
        initEvent();
    }

    private void initEvent() {
        // Tied to this activity's lifecycle, so each event triggers a fresh profile request while
        // the screen is alive.
        LiveEventBus.get("USER_CENTER_REFRESH",String.class).observe(this,message->{
            if(personPresenter!=null){
                personPresenter.getUserInfo();
            }
        });
    }

    /**
     * Only non-empty stored values replace what is shown, so an empty nickname keeps both the
     * current text and the current tempEditName.
     */
    private void updateNickName() {
        String usrName = UserInfoUtil.getInstance().getNickName();
        String number = UserInfoUtil.getInstance().getUserName();
        if (!TextUtils.isEmpty(usrName)) {
            tempEditName = usrName;
            text_person.setText(usrName);
        }
        if (!TextUtils.isEmpty(number)) {
            text_person_number.setText(number);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen becomes visible; the answer arrives in getUserInfo.
        personPresenter.getUserInfo();
    }

    @OnClick({R.id.img_user_back, R.id.img_person, R.id.text_person, R.id.img_user_setting, R.id.lay_coupons, R.id.ll_yhq, R.id.lay_trip, R.id.lay_interCity_trip, R.id.lay_invoice, R.id.lay_package, R.id.ll_ye, R.id.layout_wallet})
    public void viewOnClicked(View view) {
        // One Intent is made per click and only the cases that open a screen give it a target
        // class.
        Intent intent = new Intent();
        switch (view.getId()) {
            // 用户头像
            case R.id.img_person:
                setDialog();
                break;
            // 用户昵称
            case R.id.text_person:
                editUserName(text_person.getText().toString());
                break;
            // 返回
            case R.id.img_user_back:
                finish();
                break;
            // 点击个人设置
            case R.id.img_user_setting:
                intent.setClass(mContext, PersonSettingsActivity.class);
                startActivity(intent);
                break;
            // 点击优惠券
            case R.id.lay_coupons:
            // Both coupon views open the same screen and report the same counter event.
            case R.id.ll_yhq:
                intent.setClass(mContext, CouponActivity.class);
                startActivity(intent);
                Report.getInstance().bpForCounter("Coupons", "");
                break;
            //点击余额
            case R.id.ll_ye:
                // ll_ye and layout_wallet both open WalletActivity; only ll_ye reports a counter
                // event.
                Report.getInstance().bpForCounter("Balance", "");
                intent.setClass(mContext, WalletActivity.class);
                startActivity(intent);
                break;
            //点击钱包
            case R.id.layout_wallet:
                intent.setClass(mContext, WalletActivity.class);
                startActivity(intent);
                break;
            //新版出行
            case R.id.lay_trip:
                intent.setClass(mContext, NewTripActivity.class);
                startActivity(intent);
                break;
            //跨城出行
            case R.id.lay_interCity_trip:
                intent.setClass(mContext, InterCityTripActivity.class);
                startActivity(intent);
                break;
            // 我的发票
            case R.id.lay_invoice:
                intent.setClass(mContext, InvoiceActivity.class);
                startActivity(intent);
                break;
            // 我的套餐
            case R.id.lay_package:
                intent.setClass(mContext, MinePackageActivity.class);
                startActivity(intent);
                break;

        }
    }


    /**
     * 改变头像
     */
    private void setIvAvatar() {
        try {
            String headerImage = UserInfoUtil.getInstance().getHeaderImage();
            // Skips a null URL and the literal text null; otherwise Glide loads the URL built by
            // AppUtils.gainImgUrl and shows the default photo if loading fails.
            if (headerImage != null && !"null".equals(headerImage)) {
                Glide.with(this)
                        .load(AppUtils.gainImgUrl(headerImage))
                        .error(R.mipmap.default_photo)
                        .into(img_person);
            }
            // Re-reads the stored name too, so getUserInfo and a successful saveUser refresh
            // avatar and name through this one call.
            updateNickName();
        } catch (Exception e) {
            // Any exception is only printed, leaving the shown avatar and name as they were.
            e.printStackTrace();
        }
    }

    /**
     * 修改人名弹出框
     *
     * @param msg 人名
     */
    private void editUserName(String msg) {
        // Built once and reused; the confirm listener takes the new name from the clicked view's
        // tag, stores it in tempEditName and calls saveUser.
        if (editDialog == null) {
            editDialog = new EditDialog(this).builder()
                    .setSure(getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tempEditName = v.getTag().toString();
                            saveUser();
                        }
                    });
        }
        // Each open prefills the dialog with the name currently shown.
        editDialog.setMsg(msg);
        editDialog.show();
    }

    /**
     * 获取照片方式弹出框
     */
    private void setDialog() {
        String[] btnTexts = new String[]{getString(R.string.take_photo), getString(R.string.select_picture)};
        // The sheet is built once, but its item listener is set again on every open.
        if (changeHead == null) {
            changeHead = new ActionSheetDialog(this, btnTexts, null);
            changeHead.layoutAnimation(null);
            changeHead.isTitleShow(false);
        }
        changeHead.show();
        changeHead.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    // Camera capture of one image; the file is copied into the sandbox by
                    // onUriToFileAsyncTransform and the result arrives in onResult.
                    case 0:
                        PictureSelector.create(UserCenterActivity.this)
                                .openCamera(SelectMimeType.ofImage())
                                .setSandboxFileEngine(UserCenterActivity.this)
                                .forResult(UserCenterActivity.this);
                        break;

                    // Gallery pick limited to one image, previewed with Glide; the result takes
                    // the same path as the camera.
                    case 1:
                        PictureSelector.create(UserCenterActivity.this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setSandboxFileEngine(UserCenterActivity.this)
                                .setMaxSelectNum(1)
                                .forResult(UserCenterActivity.this);
                        break;
                    default:
                        break;
                }
                // The sheet closes for any position, including ones with no action.
                changeHead.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //  判读是否有相机权限
        if (requestCode == PictureFileHelp.PERMISSION_CODE_TAKE_PHOTO && PictureFileHelp.shouldGetPermissionCamera(UserCenterActivity.this)) {
            // Retakes the photo only when the camera request code comes back and
            // PictureFileHelp.shouldGetPermissionCamera returns true.
            PictureFileHelp.takePhoto(this, user_head);
        }
        //  判断是否已开启相册读写权限
        if (requestCode == PictureFileHelp.PERMISSION_CODE_SELECT_PICTURE && PictureFileHelp.shouldGetPermissionCamera(UserCenterActivity.this)) {
            PictureFileHelp.selectPicture(this);
        }
        //  拨号盘不需要电话权限，授权与否都打开
        if (requestCode == MY_PERMISSION_REQUEST_CALL_PHONE) {
            // Dials the stored service number, the same number the consult dialog shows.
            Intent phoneIntent = new Intent("android.intent.action.DIAL");
            phoneIntent.setData(Uri.parse("tel:" + UserInfoUtil.getInstance().getServiceNumber()));
            startActivity(phoneIntent);
        }

    }


    /**
     * 头像上传
     *
     * @param filePath 头像在本地的路径
     */
    private void fileUpload(String filePath) {
        File file = null;
        // Picker paths may be content URIs; those are resolved to a file path through
        // PictureFileUtils.getPath, and anything else is used as a file path directly.
        if (PictureMimeType.isContent(filePath)) {
            file = new File(PictureFileUtils.getPath(UserCenterActivity.this, Uri.parse(filePath)));
        } else {
            file = new File(filePath);
        }
        EasyHttp.post(this)
                .api(new RequestUploadFileBean(file))
                .request(new OnHttpListener<ResponseBaseData<RequestUploadFileBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestUploadFileBean.DataBean> responseData) {
                        // Error code 0 means success; the URL is stored before saveUser because
                        // saveUser reads the header image from UserInfoUtil. If tempEditName is
                        // empty at that moment, saveUser only shows a toast, so the URL is kept
                        // locally but not sent.
                        if (responseData.getErrorCode() == 0) {
                            if (responseData.getData().getFileUrl() != null) {
                                UserInfoUtil.getInstance().setHeaderImage(responseData.getData().getFileUrl());
                                saveUser();
                            }
                        } else {
                            ToastHelper.showToast(responseData.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        Log.e("onErrorResponse", e.toString());
                        ToastHelper.showToast("上传失败");
                    }
                });
    }

    private void saveUser() {
        // An empty name blocks the request whether it came from the edit dialog or from an avatar
        // upload.
        if ("".equals(tempEditName)) {
            ToastHelper.showToast("用户昵称不能为空");
        } else {
            // Sends user id, stored header image and tempEditName together, so a name change also
            // resends the current avatar and an avatar change resends the current name.
            EasyHttp.post(this)
                    .api(new RequestEditUserInfoBean(UserInfoUtil.getInstance().getUserId(), UserInfoUtil.getInstance().getHeaderImage(), tempEditName))
                    .request(new OnHttpListener<ResponseBaseData<RequestEditUserInfoBean.DataBean>>() {
                        @Override
                        public void onSucceed(ResponseBaseData<RequestEditUserInfoBean.DataBean> responseData) {
                            if (responseData.getErrorCode() == 0) {
                                // On success the name is shown, saved from the view text, and
                                // setIvAvatar then reloads the avatar and re-reads the stored
                                // name.
                                text_person.setText(tempEditName);
                                UserInfoUtil.getInstance().setNickName(text_person.getText().toString());
                                setIvAvatar();
                            } else {
                                // On rejection the pending name is cleared while the shown name
                                // stays; the next updateNickName run reseeds it from the stored
                                // nickname.
                                tempEditName = "";
                                ToastHelper.showToast(responseData.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Network failures are only logged; the user sees no toast.
                            Logger.e("onErrorResponse", e.getMessage());
                        }
                    });
        }
    }

    private void initView() {
        boolean hasAbout = CommonPresenter.hasAbout();
        boolean hasInter = CommonPresenter.hasInter();
        // The four branches come down to two: aboutInter whenever hasInter is true, appoint
        // otherwise; hasAbout does not change the outcome.
        if (hasAbout && hasInter) {
            //跨城、出行
            aboutInter();
        } else if (hasInter) {
            //跨城
            aboutInter();
        } else if (hasAbout) {
            //出行
            appoint();
        } else {
            appoint();
        }
        //设置RecyclerView不嵌套滑动
        list_help.setNestedScrollingEnabled(false);

        // The adapter keeps the list built by setListRent; getUserInfo later calls
        // notifyDataSetChanged on it to redraw the badge.
        listHelpItemAdapter = new ListHelpItemAdapter(UserCenterActivity.this, setListRent());
        list_help.setAdapter(listHelpItemAdapter);
        tv_assistant.setText("橙子助手");

    }

    /**
     * 有跨城、出行
     */
    private void aboutInter() {
        lay_trip.setVisibility(View.VISIBLE);
        lay_interCity_trip.setVisibility(View.VISIBLE);
        // Both layouts use four columns, so the six help items fill one row of four and a second
        // row of two.
        list_help.setLayoutManager(new GridLayoutManager(UserCenterActivity.this, 4));
    }

    /**
     * 无跨城、出行界面
     */
    private void appoint() {
        lay_trip.setVisibility(View.VISIBLE);
        list_help.setLayoutManager(new GridLayoutManager(UserCenterActivity.this, 4));
        // Invisible keeps the entry's space in the row, and disabling it keeps taps from reaching
        // its click handler.
        lay_interCity_trip.setVisibility(View.INVISIBLE);
        lay_interCity_trip.setEnabled(false);
    }

    /**
     * List order is grid order: description, question, share, notification, feedback, exchange;
     * the item variable numbers do not follow it.
     */
    private List<ListHelp> setListRent() {
        List<ListHelp> listHelps = new ArrayList<>();
        ListHelp item0 = new ListHelp("用车说明", R.drawable.ic_car_description, HelpType.description);
        ListHelp item3 = new ListHelp("客服咨询", R.drawable.contact_person_service, HelpType.question);
        ListHelp item4 = new ListHelp("分享邀请", R.drawable.ic_new_share, HelpType.share);
        ListHelp item1 = new ListHelp("消息中心", R.drawable.ic_notification, HelpType.notification);
        ListHelp item5 = new ListHelp("意见反馈", R.drawable.ic_feedback, HelpType.feedback);
        ListHelp item6 = new ListHelp("兑换中心", R.drawable.ic_exchange_center, HelpType.exchange);

        listHelps.add(item0);
        listHelps.add(item3);
        listHelps.add(item4);
        listHelps.add(item1);
        listHelps.add(item5);
        listHelps.add(item6);
        return listHelps;
    }

    /**
     * Fills grid cells from ListHelp items; each cell's row layout carries its ListHelp as tag so
     * the click handler knows which item was tapped.
     */
    public class ListHelpItemAdapter extends RecyclerView.Adapter<ListHelpItemAdapter.Holder> {
        private Context context;
        private List<ListHelp> items;

        private ListHelpItemAdapter(Context context, List<ListHelp> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_user_help, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ListHelp item = items.get(position);
            // Holder.item reads this tag back from the clicked view, so it must sit on the same
            // view that has the click binding.
            holder.lay_help_item.setTag(item);

            holder.img_help_item.setImageResource(item.getId());
            holder.text_help_item.setText(item.getName());

            // Only the notification cell can show the badge; every other cell hides it explicitly
            // because holders are reused across positions.
            if (item.type == HelpType.notification) {
                holder.msg_notify_icon.setVisibility(hasNewMessage == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.msg_notify_icon.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return (items != null) ? items.size() : 0;
        }

        protected class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.img_help_item)
            ImageView img_help_item;
            @BindView(R.id.text_help_item)
            AppCompatTextView text_help_item;

            @BindView(R.id.lay_help_item)
            LinearLayout lay_help_item;
            @BindView(R.id.msg_notify_icon)
            View msg_notify_icon;

            private Holder(View itemView) {
                super(itemView);
                // Fills the fields through the generated binding, which also sends debounced row
                // clicks to item.
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.lay_help_item)
            void item(View view) {
                // A cell with no tag is ignored.
                ListHelp listHelp = (ListHelp) view.getTag();
                if (listHelp != null) {
                    this.startNext(listHelp.getType());
                }
            }

            private void startNext(HelpType type) {
                // Each type opens its own screen; share and notification also report a counter
                // event.
                switch (type) {
                    //用车说明
                    case description: {
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("web_title", "用车说明");
                        intent.putExtra("web_url", "https://adminapi.ridehail.example/rest/manager/share/instructions");
                        UserCenterActivity.this.startActivity(intent);
                        break;
                    }
                    //意见反馈
                    case feedback: {
                        Intent intent = new Intent(context, FeedBackActivity.class);
                        startActivity(intent);
                        break;
                    }
                    //客服咨询
                    case question:
                        // A new dialog is built on every tap and shows the stored service number.
                        CallBottomDialog callBottomDialog = new CallBottomDialog(UserCenterActivity.this);
                        callBottomDialog.setCallBack(number -> {
                            // When CALL_PHONE is missing, it asks for the permission and the
                            // dialer opens once the user answers. The dialog is dismissed either way.
                            if (ContextCompat.checkSelfPermission(UserCenterActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(UserCenterActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSION_REQUEST_CALL_PHONE);
                            } else {
                                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                                phoneIntent.setData(Uri.parse("tel:" + UserInfoUtil.getInstance().getServiceNumber()));
                                startActivity(phoneIntent);
                            }
                            callBottomDialog.dismiss();
                        }).builder(true).hideAll();
                        callBottomDialog.setNumber(UserInfoUtil.getInstance().getServiceNumber());
                        callBottomDialog.show();
                        break;
                    case share:
                        Intent intentShare = new Intent(UserCenterActivity.this, ShareActivity.class);
                        startActivity(intentShare);
                        Report.getInstance().bpForCounter("Personal_Center_Invite_friends", "");
                        break;
                    case notification:
                        Intent intentNotify = new Intent();
                        intentNotify.setClass(context, FantasyActivity.class);
                        startActivity(intentNotify);
                        Report.getInstance().bpForCounter("Personal_Center_Message_Center", "");
                        break;
                    case exchange:
                        Intent intentExchange = new Intent();
                        intentExchange.setClass(context, ExchangeCenterActivity.class);
                        startActivity(intentExchange);
                        break;
                }
            }
        }
    }


    @Override
    public void getUserInfo(RequestUserInfoBean.DataBean dataBean) {
        // Written before notifyDataSetChanged below, so the rebound notification cell sees the new
        // flag.
        hasNewMessage = dataBean.getHasNewMessage();
        // The organization comes from UserInfoUtil rather than dataBean and is only shown when
        // non-empty.
        if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getBusinessOrganization())) {
            tv_bus_org.setText(UserInfoUtil.getInstance().getBusinessOrganization());
        }
        // Reloads avatar and name from UserInfoUtil.
        setIvAvatar();
        // Cash is formatted by AppUtils.getCashString; the coupon count is shown as plain decimal
        // text.
        user_center_cash.setText(AppUtils.getCashString(dataBean.getCash()));
        coupon_numbers.setText(String.valueOf(dataBean.getTabCouponSize()));
        listHelpItemAdapter.notifyDataSetChanged();
    }

    /**
     * 用户点击获取照片框时create的其他外部自定义沙河文件处理引擎
     *
     * @param context
     * @param srcPath 原始图片地址
     */
    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        // Copies the picked file into the app sandbox and reports the source path with its sandbox
        // path to the selector; with no callback nothing is copied.
        Log.e("TAG", "onUriToFileAsyncTransform : " + srcPath);
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }

    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result != null && !result.isEmpty()) {
            // Only the first picked item is uploaded, and a null or empty result does nothing;
            // fileUpload resolves the path if it is a content URI.
            fileUpload(result.get(0).getPath());
        }
    }


    /**
     * Cancelling the picker leaves the avatar unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * 设置背景颜色
     *
     * @param color            颜色
     * @param isNeedShowGray   状态栏图标颜色，true 深色、false 白色
     */
    public void setPageStatusBarColor(@ColorInt int color, boolean isNeedShowGray) {
        // Below Lollipop the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //获取Window实例
            Window window = getWindow();
            if (color != Color.TRANSPARENT) {
                window.setStatusBarColor(color);
            }
            // Both variants keep LAYOUT_FULLSCREEN, so content always draws under the status bar;
            // only the second flag differs, which sets the icon tint.
            if (isNeedShowGray) {
                //使图标变成深色即灰色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //还原使图标变成白色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    protected void loading() {
        // Shows the wait dialog only if none has been created yet and the activity is not
        // finishing; the instance is kept afterwards.
        if (mDialog == null) {
            if (!isFinishing()) {
                mDialog = DialogThridUtils.showWaitDialog(this, "正在加载...", false, true);
            }
        }
    }

    protected void dismissLoading() {
        // Closes the dialog both directly and through DialogThridUtils.closeDialog, and does
        // nothing while the activity is finishing.
        if (mDialog != null && !isFinishing()) {
            mDialog.dismiss();
            DialogThridUtils.closeDialog(mDialog);
        }
    }

}
