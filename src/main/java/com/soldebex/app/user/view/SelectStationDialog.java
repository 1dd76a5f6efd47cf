/*
 * Shows a bottom dialog with a non-cyclic wheel of station names taken from TabStation items.
 * build() must run before show(), ok() or resetList(), because it creates the dialog and the
 * wheel. ok() hands the caller the TabStation at the wheel's current index as the clicked view's
 * tag. This relies on the names being added in the same order as the list.
 */
package com.soldebex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.TabStation;

import java.util.ArrayList;
import java.util.List;

public class SelectStationDialog {

    private DisplayMetrics displayMetrics;
    private AppCompatTextView btn_ok;
    private Dialog dialog;
    private WheelView list_select_station;
    private Context context;
    private List<TabStation> list;

    /**
     * Screen metrics set the dialog content to full screen width in build.
     */
    public SelectStationDialog(Context context, List<TabStation> list) {
        this.context = context;
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        this.list = list;
    }

    /**
     * The dialog can't be cancelled by back or an outside tap, so only the two buttons close it.
     * The content is as wide as the screen and sits at the bottom of the window.
     */
    public SelectStationDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_station, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        AppCompatTextView btn_cancel = view.findViewById(R.id.btn_cancel);
        LinearLayout lay_bg_base = view.findViewById(R.id.lay_bg_base);
        lay_bg_base.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
        list_select_station = view.findViewById(R.id.list_select_station);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok = view.findViewById(R.id.btn_ok);
        // With a null or empty list the wheel gets no adapter.
        if (list != null && list.size() > 0) {
            List<String> strings = new ArrayList<>();
            for (TabStation station : list
                    ) {
                strings.add(station.getName());
            }
            list_select_station.setCyclic(false);
            ArrayWheelAdapter wheelAdapter = new ArrayWheelAdapter<>(strings);
            list_select_station.setAdapter(wheelAdapter);
        }
        return this;
    }

    /**
     * Replaces the list even when the new one is empty. The wheel then keeps its old adapter, but
     * ok stops passing a selection because the list is empty.
     */
    public void resetList(List<TabStation> tabStationList) {
        this.list = tabStationList;
        if (list != null && list.size() > 0) {
            List<String> strings = new ArrayList<>();
            for (TabStation station : list
                    ) {
                strings.add(station.getName());
            }
            list_select_station.setCyclic(false);
            ArrayWheelAdapter wheelAdapter = new ArrayWheelAdapter<>(strings);
            list_select_station.setAdapter(wheelAdapter);
        }
    }

    /**
     * Index i on the wheel maps to list.get(i). The dialog closes on every tap, even when the list
     * is empty and the listener is not called.
     */
    public void ok(final View.OnClickListener listener) {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() > 0) {
                    v.setTag(list.get(list_select_station.getCurrentItem()));
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Does nothing if build was never called.
     */
    public void show() {
        if (dialog != null && context != null)
            dialog.show();
    }
}
