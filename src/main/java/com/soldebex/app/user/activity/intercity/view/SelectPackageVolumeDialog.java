package com.soldebex.app.user.activity.intercity.view;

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
import com.soldebex.app.user.activity.intercity.bean.PackageWeight;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with a wheel of the parcel volume options (their labels); ok reports the option
 * under the wheel to the callback.
 */
public class SelectPackageVolumeDialog {

    private DisplayMetrics displayMetrics;
    private Dialog dialog;
    private WheelView wheel;
    private Context context;
    private List<PackageWeight> list = new ArrayList<>();

    public SelectPackageVolumeDialog(Context context) {
        this.context = context;
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    public SelectPackageVolumeDialog build(final Callback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_inter_select_wheel, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        if (dialog.getWindow() != null)
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout lay_bg_base = view.findViewById(R.id.lay_bg_base);
        lay_bg_base.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
        ((AppCompatTextView) view.findViewById(R.id.tv_wheel_title)).setText("托运体积");
        wheel = view.findViewById(R.id.wheel_select);
        wheel.setCyclic(false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.isEmpty()) {
                    int position = wheel.getCurrentItem();
                    callback.selectVolumeItemSelected(position, list.get(position));
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Requires build(); the wheel starts again at the first option.
     */
    public void resetList(List<PackageWeight> options) {
        list = options != null ? options : new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (PackageWeight option : list) {
            labels.add(option.getLabel());
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(labels));
        wheel.setCurrentItem(0);
    }

    public void show() {
        if (dialog != null && context != null)
            dialog.show();
    }

    public interface Callback {
        void selectVolumeItemSelected(int position, PackageWeight value);
    }
}
