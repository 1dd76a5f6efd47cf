/*
 * Every constructor runs init, which inflates the layout into this FrameLayout, wires the class
 * list and hides the panel. setInterScanData then fills the texts and rows and stores the
 * callback. showView and disMissView only toggle visibility, and hiding with GONE also frees the
 * space the panel took.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.QrCodeDriverOrder;
import com.soldebex.app.user.travel.module.InterDriverClassInfo;

import java.util.ArrayList;

/**
 * 扫码下单面板（城际）：扫到城际司机的二维码后显示司机、线路和当天的班次，每个班次可选乘车或寄件。
 * The sheet starts hidden; the home screen fills it and calls showView.
 */
public class InterScanOrderView extends FrameLayout {

    private AppCompatTextView tv_inter_scan_driver;
    private AppCompatTextView tv_inter_scan_line;
    private AppCompatTextView tv_inter_scan_date;
    /**
     * One adapter serves the panel's whole lifetime; setInterScanData replaces its rows rather
     * than creating a new adapter.
     */
    private final ClassAdapter adapter = new ClassAdapter();
    private Callback callback;

    public InterScanOrderView(Context context) {
        super(context);
        init(context);
    }

    public InterScanOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InterScanOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the returned view is this panel and the lookups below search
        // its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_inter_scan_order, this, true);
        tv_inter_scan_driver = view.findViewById(R.id.tv_inter_scan_driver);
        tv_inter_scan_line = view.findViewById(R.id.tv_inter_scan_line);
        tv_inter_scan_date = view.findViewById(R.id.tv_inter_scan_date);
        RecyclerView rv_inter_scan_class = view.findViewById(R.id.rv_inter_scan_class);
        rv_inter_scan_class.setLayoutManager(new LinearLayoutManager(context));
        rv_inter_scan_class.setAdapter(adapter);
        // Only these two ids in a row pass clicks on to the child listener below.
        adapter.addChildClickViewIds(R.id.tv_class_person, R.id.tv_class_goods);
        adapter.setOnItemChildClickListener((a, v, position) -> {
            // The callback is read at click time, so taps made before setInterScanData are
            // ignored.
            if (callback == null) return;
            InterDriverClassInfo.DataBean bean = adapter.getItem(position);
            if (v.getId() == R.id.tv_class_goods) {
                callback.selectPickGoods(position, bean);
            } else {
                callback.selectPickPerson(position, bean);
            }
        });
        view.findViewById(R.id.iv_inter_scan_close).setOnClickListener(v -> disMissView());
        setVisibility(GONE);
    }

    public void setInterScanData(QrCodeDriverOrder driverOrder, Callback callback) {
        this.callback = callback;
        // The callback is stored even for a null order; the texts and rows then keep whatever the
        // last order set.
        if (driverOrder == null) return;
        // Nickname and plate number are joined by two spaces, and the start and end points by an
        // arrow.
        tv_inter_scan_driver.setText(String.format("%s  %s", driverOrder.getNikename(), driverOrder.getCar_plate_number()));
        tv_inter_scan_line.setText(String.format("%s ⇀ %s", driverOrder.getStartPointStr(), driverOrder.getEndPointStr()));
        tv_inter_scan_date.setText(driverOrder.getDriverClassDateStr());
        // A missing class list becomes an empty one, so the rows of an earlier order are cleared
        // rather than kept.
        adapter.setList(driverOrder.getDriverClassList() == null ? new ArrayList<>() : driverOrder.getDriverClassList());
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    public void disMissView() {
        setVisibility(GONE);
    }

    public interface Callback {
        void selectPickGoods(int position, InterDriverClassInfo.DataBean dataBean);

        void selectPickPerson(int position, InterDriverClassInfo.DataBean dataBean);
    }

    private static class ClassAdapter extends BaseQuickAdapter<InterDriverClassInfo.DataBean, BaseViewHolder> {
        ClassAdapter() {
            super(R.layout.item_inter_scan_class);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, InterDriverClassInfo.DataBean item) {
            holder.setText(R.id.tv_class_time, item.getStartTimeStr());
            // Each row shows the class start time and the seats left, for example 余座 3 for three
            // free seats.
            holder.setText(R.id.tv_class_seat, "余座 " + item.getAvailableSeatNo());
        }
    }
}
