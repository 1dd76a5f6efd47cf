/*
 * Shows a one-time consent dialog that lists the groups of runtime permissions the app does not
 * yet hold, and records the user's agreement before handing control back to the caller. The
 * constructor only stores the activity and callback, so builder must run next: it inflates the
 * layout, creates the Dialog, fills the permission list and wires the click handlers. After that,
 * show displays the dialog only while AppInit reports no recorded agreement. Button taps go
 * through onClick, which records agreement or refusal and reports it through the Callback.
 */
package com.brisalor.user.activity.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.user.R;
import com.soldebex.app.user.activity.appointment.MyRecyclerViewDirection;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog implements View.OnClickListener{
    private final String PERMISSION_SP_NAME = "permission_sp_name";
    private Callback callback;
    private final String read = "用户协议与隐私政策";
    private Activity context;
    private Display display;
    private Dialog dialog;
    private AppCompatTextView permission_tip;
    private AppCompatTextView tv_permission_start;
    private RecyclerView rv_permission;
    private ViewGroup lLayout_bg;
    private CheckBox cb_agreement;
    private View tv_permission_refuse;
    //常用权限列表
    private List<PermissionBean> permissionBeans;

    /**
     * @param context  上下文
     * @param callback 回调
     */
    public PermissionDialog(Activity context, Callback callback) {
        this.callback = callback;
        this.context = context;
        // The default display is read once here so that builder can size the dialog relative to
        // the screen width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 显示
     */
    public boolean show(Activity activity) {
        // The return value says whether agreement is still pending, not whether the dialog
        // appeared. It is true even when the activity is null or finishing and nothing is shown,
        // and false once agreement is recorded.
        if (!AppInit.getInstance().isAgree()) {
            if (null != activity && !activity.isFinishing()) {
                dialog.show();
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * 隐藏
     */
    public void dismiss() {
        // Depends on builder having run, since the Dialog is only created there; the same holds
        // for show and setCancelable.
        dialog.dismiss();
    }

    /**
     * 设置窗口是否可以点击被取消
     */
    public PermissionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Returns this so calls can be chained, for example new PermissionDialog(a,
     * cb).builder(a).setCancelable(false).show(a).
     */
    public  PermissionDialog  builder(Activity activity){
        View data = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null);
        permission_tip = data.findViewById(R.id.permission_tip);
        tv_permission_start = data.findViewById(R.id.tv_permission_start);
        rv_permission = data.findViewById(R.id.rv_permission);
        lLayout_bg = data.findViewById(R.id.lLayout_bg);
        cb_agreement = data.findViewById(R.id.cb_agreement);
        // The Dialog must exist before setContentView and before any call to show, dismiss or
        // setCancelable.
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(data);
        // The permission list is built once here, so it reflects the grants held at build time and
        // later grants do not refresh the rows.
        setRecycle();
        tv_permission_start.setOnClickListener(this);
        permission_tip.setText(Html.fromHtml("<font color=\"#aeaeae\">阅读并同意《</font>" + "<font color=\"#50B1E5\">" + read + "</font>" + "<font color=\"#aeaeae\">》</font>"));
        permission_tip.setOnClickListener(this);
        // The card width is 85% of the display width, cut down to an int; on a 1080 px wide screen
        // this gives 918 px, while the height wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_permission_refuse = data.findViewById(R.id.tv_permission_refuse);
        tv_permission_refuse.setOnClickListener(this);
        return  this;
    }

    private void setRecycle() {
        // The layout manager, adapter and divider use the activity passed to the constructor, not
        // the activity passed to builder.
        rv_permission.setLayoutManager(new LinearLayoutManager(context));
        //获取需要动态申请的权限
        permissionBeans = getPermissions();
        PermissionAdapter permissionAdapter = new PermissionAdapter(permissionBeans, context);
        rv_permission.setAdapter(permissionAdapter);
        rv_permission.addItemDecoration(new MyRecyclerViewDirection(context, R.drawable.list_divider_big));
    }

    /**
     * 判断列表中是否有尚未授予的权限
     */
    public boolean lacksPermissions(Context context, List<String> permissions) {
        // Stops at the first denied permission and logs only that one. An empty list returns
        // false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                LogUtils.i(permission + " is lack");
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context context, String permission) {
        // A permission counts as missing only when the check returns PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


    /**
     * 获取尚未授予的权限分组
     */
    private List<PermissionBean> getPermissions() {
        // Builds up to five rows in a fixed order: audio, location, phone, camera, storage. A
        // group is added when any one of its permissions is denied. For example, with fine
        // location granted and coarse location denied, the location row still appears. If every
        // permission is held, the list is empty and the dialog shows no rows.
        List<PermissionBean> permissionBeans = new ArrayList<>();
        List<String> permissionRecord = new ArrayList<>();
        permissionRecord.add(Manifest.permission.RECORD_AUDIO);
        if (lacksPermissions(context, permissionRecord)) {
            permissionBeans.add(new PermissionBean(R.drawable.permission_voice, "语音权限", "紧急情况，录音取证", permissionRecord));
        }
        List<String> permissionLocation = new ArrayList<>();
        permissionLocation.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionLocation.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (lacksPermissions(context, permissionLocation)) {
            permissionBeans.add(new PermissionBean(R.drawable.permission_position, "位置权限", "提高定位准确度，出行更效率", permissionLocation));
        }
        List<String> permissionPhone = new ArrayList<>();
        permissionPhone.add(Manifest.permission.GET_ACCOUNTS);
        permissionPhone.add(Manifest.permission.READ_PHONE_STATE);
        permissionPhone.add(Manifest.permission.CALL_PHONE);
        if (lacksPermissions(context, permissionPhone)) {
            permissionBeans.add(new PermissionBean(R.drawable.permission_call, "电话权限", "方便司乘实时沟通，保障优质服务", permissionPhone));
        }
        List<String> permissionImage = new ArrayList<>();
        permissionImage.add(Manifest.permission.CAMERA);
        if (lacksPermissions(context, permissionImage)) {
            permissionBeans.add(new PermissionBean(R.drawable.permission_camera, "相机权限", "提供拍照上传头像照片服务", permissionImage));
        }
        List<String> permissionNet = new ArrayList<>();
        permissionNet.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionNet.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionNet.add(Manifest.permission.ACCESS_WIFI_STATE);
        permissionNet.add(Manifest.permission.WRITE_SETTINGS);
        if (lacksPermissions(context, permissionNet)) {
            permissionBeans.add(new PermissionBean(R.drawable.permission_save, "存储权限", "访问本地图片，更改用户头像", permissionNet));
        }
        return permissionBeans;
    }

    @Override
    public void onClick(View v) {
        // The start button does nothing beyond a toast until the agreement box is checked.
        if (v.getId() == R.id.tv_permission_start) {
            if (!cb_agreement.isChecked()) {
                ToastHelper.showToast("请先阅读《用户协议与隐私政策》");
                return;
            }
            // Initialisation runs and agreement is saved before the dialog closes and the callback
            // fires, so the callback already sees the agreed state and a later show returns false.
            AppInit.getInstance().appInit("click dialog");
            AppInit.getInstance().setAgree();
            dismiss();
            callback.setPermission();
        } else if (v.getId() == R.id.permission_tip) {
            // Tapping the agreement text ticks the box and asks the caller to open the agreement
            // content, passing the same title shown in the link.
            cb_agreement.setChecked(true);
            callback.toPermissionTip(read);
        } else if (v.getId() == R.id.tv_permission_refuse) {
            // Refusal does not record agreement, so a later show will display the dialog again.
            callback.refusePermission();
            dismiss();
        }
    }

    /**
     * Implemented by the host screen. setPermission follows a confirmed agreement, toPermissionTip
     * asks it to show the agreement text, and refusePermission follows the refuse button.
     */
    public interface Callback {
        void setPermission();

        void toPermissionTip(String content);

        void refusePermission();
    }

    /**
     * Binds each PermissionBean row to the item_permission layout through PermissionHolder.
     */
    private class PermissionAdapter extends BaseRecyclerAdapter<PermissionBean>{
        public PermissionAdapter(List<PermissionBean> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public BaseHolder<PermissionBean> getHolder(View view, int viewType) {
            return new PermissionHolder(view,context);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_permission;
        }
    }

    /**
     * These permission_tip, permission_name and permission_icon fields belong to one list row and
     * are separate from the dialog's own permission_tip link.
     */
    private class PermissionHolder extends BaseHolder<PermissionBean>{
        AppCompatTextView permission_tip;
        AppCompatTextView permission_name;
        ImageView permission_icon;

        public PermissionHolder(View itemView, Context context) {
            super(itemView, context);
            permission_tip = itemView.findViewById(R.id.permission_tip);
            permission_name = itemView.findViewById(R.id.permission_name);
            permission_icon = itemView.findViewById(R.id.permission_icon);
        }

        @Override
        public void setData(PermissionBean permissionBean, int pos) {
            // Each row shows the bean's reason text, its group name and its icon resource.
            permission_tip.setText(permissionBean.getPermissionTip());
            permission_name.setText(permissionBean.getPermissionName());
            permission_icon.setImageResource(permissionBean.getIcon());
        }
    }
}
