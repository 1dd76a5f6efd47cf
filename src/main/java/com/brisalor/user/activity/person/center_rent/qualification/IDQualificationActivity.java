/*
 * Shows and submits an identity-card verification. onCreate binds the views, and initView sizes
 * the two photo previews and fills four read-only fields from the UserIdAuthBean in the launching
 * Intent; its auth state decides whether the add-card area or the stored photos are shown. Tapping
 * the add-card area opens ScanCardActivity, and its result bean refills the fields, records the
 * front and back photo paths in fileUrl1/fileUrl2 and shows the photos. Submit posts message 0 to
 * ThisHandler, which builds the form with setMap and passes it to verification for a POST whose
 * reply is shown as a toast. The two paths are saved and restored when the screen is recreated.
 */
package com.brisalor.user.activity.person.center_rent.qualification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.LocationApplication;
import com.brisalor.user.bean.IDDataQualificationBean;
import com.brisalor.user.bean.UserIdAuthBean;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.PictureFileHelp;
import com.soldebex.app.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 身份证认证
 */
public class IDQualificationActivity extends BaseActivity{

    /**
     * Holds the plus-sign overlay drawable that initView sets.
     */
    @BindView(R.id.img_layer)ImageView img_layer;
    /**
     * lay_picture and lay_add_card are shown alternately; initData and setAnalySisData switch
     * them.
     */
    @BindView(R.id.lay_picture) LinearLayout lay_picture;
    @BindView(R.id.lay_add_card) FrameLayout lay_add_card;
    @BindView(R.id.img_pic_front)ImageView img_pic_front;
    @BindView(R.id.img_pic_back)ImageView img_pic_back;
    @BindView(R.id.btn_card_submit) Button btn_submit;
    /**
     * List order follows the ids: index 0 name, 1 birth date, 2 ID number, 3 validity.
     * setAnalySisData, initData and setMap all rely on these indices.
     */
    @BindViews({R.id.text_qualification,R.id.text_id_birth,R.id.text_id_number,R.id.text_id_time})
    List<EditText> list_text;

    /**
     * Request code passed to PictureFileHelp when storage permission is missing.
     */
    private static final int REQ_CODE_PERMISSION= 0x1111;//动态权限处理
    private Context mContext;

    /**
     * Read from the Intent extra "data"; its auth value picks the initial layout.
     */
    protected UserIdAuthBean authBean;//认证的对象
    /**
     * Set only in onActivityResult; setMap reads the photo paths and the extra card fields from
     * it.
     */
    protected IDDataQualificationBean idDataQualificationBean;//分析完成后的对象
    private ThisHandler handler;

    /**
     * Front and back photo paths from the latest scan; they start as empty strings, not null, and
     * are written to the saved state.
     */
    private String fileUrl1 = "";
    private String fileUrl2 = "";

    /**
     * Any title-bar event closes the screen.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idqualification);
        mContext = this;
        //状态栏设置
        setBlue();
        //标题栏设置
        setNavBtn(R.mipmap.ic_back_black,"");
        setTitle("身份证认证");

        // ThisHandler keeps this activity so it can call verification when message 0 arrives.
        handler = new ThisHandler(this);

        // Binding must come before initView, which touches the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated screen can show the photos again without a new scan.
        outState.putString("fileUrl1",fileUrl1);
        outState.putString("fileUrl2",fileUrl2);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The bundle values reach showFileUrl through locals that shadow the fields; the two
        // blocks below load from the fields themselves.
        String fileUrl1 = savedInstanceState.getString("fileUrl1");
        String fileUrl2 = savedInstanceState.getString("fileUrl2");
        showFileUrl(fileUrl1,fileUrl2);
        // Loads run asynchronously, and a bitmap is set only when one arrives.
        if (this.fileUrl1 != null && img_pic_front != null){
            Glide.with(this).asBitmap().load(AppUtils.gainImgUrl(this.fileUrl1)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null){
                        img_pic_front.setImageBitmap(resource);
                    }
                }
            });
        }
        if (this.fileUrl2 != null && img_pic_back != null){
            Glide.with(this).asBitmap().load(AppUtils.gainImgUrl(this.fileUrl2)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null){
                        img_pic_back.setImageBitmap(resource);
                    }
                }
            });
        }
    }

    @OnClick({R.id.lay_add_card,R.id.btn_card_submit})
    public void clicked(View view){
        switch (view.getId()){
            case R.id.lay_add_card://上传身份证
                // With storage permission, the scanner opens with flag 0 and request code 999.
                // Without it, only the permission request is made, and the user must tap again to
                // open the scanner.
                if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)){
                    Intent intent = new Intent(IDQualificationActivity.this, ScanCardActivity.class);
                    intent.putExtra("flag", 0);
                    startActivityForResult(intent,999);
                }else {
                    PictureFileHelp.requestPermissionCamera(this, REQ_CODE_PERMISSION);
                }
                break;
            case R.id.btn_card_submit://提交验证
                // Submission goes through the handler instead of a direct call; handleMessage runs
                // verification(setMap()) for what 0.
                handler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Locks the screen to portrait on every resume; the check skips the call when it is
        // already portrait.
        if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any OK result that carries a serializable "data" extra
        // is cast to IDDataQualificationBean and treated as a scan result.
        if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("data") != null){//上传照片
            idDataQualificationBean = (IDDataQualificationBean) data.getSerializableExtra("data");
            setAnalySisData(idDataQualificationBean);
        }
    }

    /**
     * 设置分析数据到界面
     */
    private void setAnalySisData(IDDataQualificationBean bean){
        if (bean != null){
            list_text.get(0).setText(bean.getName() != null ? bean.getName():"");
            list_text.get(1).setText(bean.getBirth() != null ? bean.getBirth():"");
            list_text.get(2).setText(bean.getNum() != null ? bean.getNum():"");
            list_text.get(3).setText(bean.getValidDay() != null ? bean.getValidDay():"");
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setEnabled(true);
            lay_add_card.setVisibility(View.GONE);
            lay_picture.setVisibility(View.VISIBLE);

            // Stored in the fields so onSaveInstanceState can keep them.
            fileUrl1 = bean.getFileUrl1();
            fileUrl2 = bean.getFileUrl2();
            showFileUrl(fileUrl1,fileUrl2);
        }else {
            ToastHelper.showToast(getString(R.string.text_analysis_error));
        }
    }

    private void initView(){
        //加号遮罩层
        img_layer.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_add));

        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Two previews share the screen width minus a margin. For example, with a 1080 px screen
        // and dip2px returning 45, width = (1080 - 45) / 2 = 517 and height = (int)(517 * 9.0 /
        // 16) = 290.
        int width = (metrics.widthPixels - AppUtils.dip2px(this,15))/2;
        int height = (int) (width * 9.0 /16);
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) img_pic_front.getLayoutParams();
        linearParams.width = width;
        linearParams.height = height;
        LinearLayout.LayoutParams linearParams1 =(LinearLayout.LayoutParams) img_pic_back.getLayoutParams();
        linearParams1.width = width;
        linearParams1.height = height;
        img_pic_front.setLayoutParams(linearParams);
        img_pic_back.setLayoutParams(linearParams1);

        //设置数据
        initData();

        // The fields are never editable; their text comes only from the beans.
        for (EditText editText : list_text){
            editText.setEnabled(false);
        }
        // This runs after initData, so even for auth 0 or 2 the button stays disabled until a scan
        // result reaches setAnalySisData.
        btn_submit.setEnabled(false);
    }

    /**
     * 设置界面显示的数据
     */
    private void initData(){
        // The same "data" extra key is used for this bean as for the scanner's result.
        authBean = (UserIdAuthBean) getIntent().getSerializableExtra("data");
        if (authBean != null){
            // Auth 0 and 2 (failed) get the same upload layout. Any other value, which the comment
            // below calls under review or approved, hides submit and shows the stored photos.
            if (authBean.getAuth() == 0){
                lay_add_card.setVisibility(View.VISIBLE);
                lay_picture .setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
                btn_submit.setEnabled(true);
            }else if (authBean.getAuth() ==2){//认证失败
                lay_add_card.setVisibility(View.VISIBLE);
                lay_picture .setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
                btn_submit.setEnabled(true);
            }else {//审核中和审核成功
                btn_submit.setVisibility(View.GONE);
                lay_add_card.setVisibility(View.GONE);
                lay_picture .setVisibility(View.VISIBLE);
                showFileUrl(authBean.getIdPic1(),authBean.getIdPic2());
            }
            list_text.get(0).setText(authBean.getRealname() != null ? authBean.getRealname():"");
            list_text.get(1).setText(authBean.getBirthday() != null ? authBean.getBirthday():"");
            list_text.get(2).setText(authBean.getIdCard() != null ? authBean.getIdCard():"");
            // Validity is shown only when both dates exist, written as start + "-" + end.
            if (authBean.getIdNoStartDate() != null && authBean.getIdNoEndDate() != null){
                list_text.get(3).setText(authBean.getIdNoStartDate() + "-" + authBean.getIdNoEndDate());
            }
        }else {
            // With no bean, submit is hidden and the add-card area can't be tapped, so nothing can
            // be sent.
            btn_submit .setVisibility(View.GONE);
            lay_add_card.setEnabled(false);
        }

    }

    /**
     * Reacts only to what 0; the null check stops handling when no activity is held.
     */
    private static class ThisHandler extends Handler {
        private IDQualificationActivity activity;
        private ThisHandler(IDQualificationActivity activity){
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity == null) return;
            if(msg.what == 0){
                activity.verification(activity.setMap());
            }
        }
    }

    /**
     * 验证身份证
     */
    private void verification(HashMap<String, String> map){
        if (map == null) return;
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.ride-app.example/rest/api/user/authIDNumber", "", map, new VolleyListenerInterface(this) {
            @Override
            public void onMySuccess(JSONObject result) {
                try{
                    if(result.getInt("errorCode")==0){
                        ToastHelper.showToast(result.getString("message"));
                        finish();
                    }else{
                        ToastHelper.showToast(result.getString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    uploadError();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                uploadError();
            }
        });
    }

    /**
     * 重置上传数据
     */
    private void resetUpload() {
        fileUrl1 = "";
        fileUrl2 = "";
    }

    /**
     * 显示照片
     */
    private void showFileUrl(String fileUrl1,String fileUrl2){
        if (fileUrl1 != null && img_pic_front != null){
            Glide.with(this).asBitmap().load(AppUtils.gainImgUrl(fileUrl1)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null){
                        img_pic_front.setImageBitmap(resource);
                    }
                }
            });
        }
        if (fileUrl2 != null && img_pic_back != null){
            Glide.with(this).asBitmap().load(AppUtils.gainImgUrl(fileUrl2)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null){
                        img_pic_back.setImageBitmap(resource);
                    }
                }
            });
        }
    }

    /**
     * 准备验证请求
     */
    private HashMap<String, String> setMap(){
        HashMap<String, String> map = null;
        try{
            map = new HashMap<>();
            map.put("uid", LocationApplication.uid);
            map.put("idNoPic1",idDataQualificationBean.getFileUrl1() != null ? idDataQualificationBean.getFileUrl1():"");
            map.put("idNoPic2",idDataQualificationBean.getFileUrl2() != null ? idDataQualificationBean.getFileUrl2():"");
            map.put("address",idDataQualificationBean.getAddress() != null ? idDataQualificationBean.getAddress():"住址");
            map.put("nationality",idDataQualificationBean.getNationality() != null ? idDataQualificationBean.getNationality():"");
            map.put("issue",idDataQualificationBean.getIssue() != null ? idDataQualificationBean.getIssue():"");
            map.put("sex",idDataQualificationBean.getSex() != null ? idDataQualificationBean.getSex():"");
            map.put("num",list_text.get(2).getText().toString().trim());
            map.put("name",list_text.get(0).getText().toString().trim());
            map.put("validDay",list_text.get(3).getText().toString().trim());
            map.put("birth",list_text.get(1).getText().toString().trim());
        }catch (Exception e){
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 提交照片错误数据
     */
    private void uploadError(){
        ToastHelper.showToast(getString(R.string.text_upload_image));
    }
}
