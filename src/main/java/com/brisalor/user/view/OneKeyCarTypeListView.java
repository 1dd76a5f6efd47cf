/*
 * A slide-in panel for choosing car types. It inflates its own layout, shows the types in a
 * RecyclerView through CarTypeAdapter, and reports the confirmed choice through CallBack. Two
 * lists hold its state: carTypes is the list the adapter displays, and rawData is a snapshot of
 * the last loaded or confirmed list. Cancel restores the display from the snapshot. Confirm copies
 * the adapter's current list into the snapshot and passes only the selected items on.
 * updateCarType loads new data into both lists and resets the adapter's flag.
 */
package com.brisalor.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisalor.user.R;
import com.brisalor.user.bean.CarType;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键呼叫，选择车型View
 */

public class OneKeyCarTypeListView extends RelativeLayout {
    @BindView(R.id.select_car_type_cancel)
    AppCompatTextView select_car_type_cancel;
    @BindView(R.id.select_car_type_sure)
    AppCompatTextView select_car_type_sure;
    @BindView(R.id.recycler_car_type)
    RecyclerView recycler_car_type;
    @BindView(R.id.fl_call_dj)
    ViewGroup fl_call_dj;
    @BindView(R.id.text_call_another)
    AppCompatTextView text_call_another;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    private CarTypeAdapter carTypeAdapter;
    /**
     * Handed to the adapter in init, so it is only ever changed in place with clear and addAll.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private List<CarType> carTypes;
    /**
     * Snapshot used by cancel to throw away selection toggles made since the last updateCarType or
     * confirm.
     */
    private List<CarType> rawData;
    private CallBack callBack;
    /**
     * init reads this before any setter can run, so the group always starts hidden until
     * setShowDj(true) is called.
     */
    boolean isShowDj = false;

    public OneKeyCarTypeListView(Context context) {
        super(context);
        init();
    }

    public OneKeyCarTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OneKeyCarTypeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Stores the flag and applies it at once. The null check covers the bound group being cleared
     * by unbind.
     */
    public void setShowDj(boolean showDj) {
        isShowDj = showDj;
        if (fl_call_dj != null) {
            fl_call_dj.setVisibility(showDj ? VISIBLE : GONE);
        }
    }

    /**
     * A null or empty string clears the label and hides the delete icon. Any other text is shown
     * with the delete icon visible.
     */
    public void setCallAnother(String str) {
        if (str != null && !str.equals("")) {
            this.text_call_another.setText(str);
            this.iv_delete.setVisibility(VISIBLE);
        } else {
            this.text_call_another.setText("");
            this.iv_delete.setVisibility(GONE);
        }
    }

    /**
     * Returns the trimmed label text, which is "" after setCallAnother("") or a delete tap.
     */
    public String getCallAnother() {
        return text_call_another.getText().toString().trim();
    }

    @Deprecated
    public boolean isCallAnother() {
        return !TextUtils.isEmpty(AppUtils.getTextTrim(text_call_another));
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this panel.
     * ButterKnife.bind must run before recycler_car_type and fl_call_dj are touched below.
     */
    private void init() {
        carTypes = new ArrayList<>();
        rawData = new ArrayList<>();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_car_type_list, this, true);
        ButterKnife.bind(this, view);
        recycler_car_type.setLayoutManager(new LinearLayoutManager(getContext()));
        carTypeAdapter = new CarTypeAdapter(carTypes, getContext(), new CarTypeAdapter.AdapterCallBack() {
            // With four or more types, the list height is fixed to the padding plus four rows. For
            // example, a 100px item with 10px top and bottom padding gives 420px and the rest
            // scrolls. With fewer types the layout's own height is kept.
            @Override
            public void gainItemHeight(int itemHeight) {
                //车型不少于4个时，列表高度固定为4项的高度
                if (carTypes.size() >= 4)
                    recycler_car_type.getLayoutParams().height = recycler_car_type.getPaddingTop() + recycler_car_type.getPaddingBottom() + itemHeight * 4;

            }

            // Lets the adapter reach the RecyclerView it is attached to.
            @Override
            public RecyclerView gainRecyclerView() {
                return recycler_car_type;
            }
        });
        recycler_car_type.setAdapter(carTypeAdapter);
        fl_call_dj.setVisibility(isShowDj ? VISIBLE : GONE);
    }

    public void setCarTypeCallback(CarTypeAdapter.CarTypeCallback carTypeCallback) {
        this.carTypeAdapter.setCarTypeCallback(carTypeCallback);
    }

    /**
     * Every branch except an empty confirm falls through to disMiss at the end, so tapping the
     * label or the delete icon also hides the panel.
     */
    @OnClick({R.id.select_car_type_cancel, R.id.select_car_type_sure, R.id.iv_delete, R.id.text_call_another})
    public void click(View view) {

        if (view.getId() == R.id.text_call_another) {
            callBack.toCallOther();
        } else if (view.getId() == R.id.iv_delete) {
            setCallAnother("");
        } else if (view.getId() == R.id.select_car_type_cancel) {
            // Cancel puts back the snapshot and refreshes the list, undoing toggles made since the
            // last load or confirm.
            carTypes.clear();
            carTypes.addAll(rawData);
            carTypeAdapter.notifyDataSetChanged();
            disMiss();
        } else if (view.getId() == R.id.select_car_type_sure) {
            // The local list shadows the field. The adapter's list is copied into the snapshot
            // before the check below, so the toggles are kept even when nothing is selected.
            List<CarType> carTypes = carTypeAdapter.getInfos();
            rawData.clear();
            rawData.addAll(carTypes);
            List<CarType> selectTypes = new ArrayList<>();
            for (CarType carType : carTypes) {
                if (carType.isIs_selected()) {
                    selectTypes.add(carType);
                }
            }
            // With no selection, a toast is shown and the method returns early, so the panel stays
            // visible.
            if (selectTypes.size() == 0) {
                ToastHelper.showToast("请至少选择一种车型");
                return;
            }
            if (callBack != null) {
                callBack.sureType(selectTypes);
            }
        }
        disMiss();
    }

    /**
     * Hides the panel but keeps it in the hierarchy, so it can be shown again with its state
     * intact.
     */
    private void disMiss() {
        setVisibility(GONE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces both the displayed list and the snapshot with the contents of list, then resets the
     * adapter's flag for the new data.
     */
    public void updateCarType(List<CarType> list) {
        this.carTypes.clear();
        this.carTypes.addAll(list);
        carTypeAdapter.notifyDataSetChanged();
        rawData.clear();
        rawData.addAll(list);
        carTypeAdapter.resetDabiaoFlag();
    }

    public int getDabiaoFlag() {
        return carTypeAdapter.getDabiaoFlag();
    }

    /**
     * sureType receives only the items marked selected, and the list is never empty because
     * confirm returns early when nothing is selected.
     */
    public interface CallBack {
        void sureType(List<CarType> carTypes);

        void toCallOther();
    }
}
