/*
 * Shows a full-screen dialog listing the items passed in through FromQRcodeAdapter in a vertical
 * RecyclerView. A tap on the OK button goes to doConfirm and a tap on the rl layout goes to
 * doCancel of a listener the caller sets. The views are looked up by ButterKnife only once
 * onCreate has inflated the layout, so they are null before that.
 */
package com.soldebex.app.user.activity.intercity.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.adapter.FromQRcodeAdapter;
import com.soldebex.app.user.activity.intercity.bean.ShowInfoItemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫二维码后动态插入布局的弹框
 */
public class AfterScanQRcodeDialog extends Dialog {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which onCreate hands to the
     * adapter.
     */
    List<ShowInfoItemsBean> showInfoItems = new ArrayList<>();
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    FromQRcodeAdapter adapter;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.rl)
    RelativeLayout rl;

    public AfterScanQRcodeDialog(Context context, List<ShowInfoItemsBean> showInfoItems) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        this.showInfoItems = showInfoItems;

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Must be set before either view is tapped, because both click handlers call it without a null
     * check.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode_after_scan, null);
        setContentView(view);
        // Binding has to follow inflation so the ids resolve inside this view.
        ButterKnife.bind(this, view);
        //获取Dialog所在的窗体
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The window takes the full screen size in pixels. Its background is made transparent so
        // only the layout's own drawing shows.
        lp.width = d.widthPixels; // 宽度为屏幕宽度
        lp.height = d.heightPixels; // 高度为屏幕高度
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
        // The adapter is created here rather than in the constructor, after the RecyclerView has
        // been bound.
        adapter = new FromQRcodeAdapter(showInfoItems, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListenerInterface.doConfirm();
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doCancel();
            }
        });
    }
}
