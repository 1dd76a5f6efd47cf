/*
 * Shows a selectable list of car types in a RecyclerView and hides itself once the user confirms
 * or cancels. updateCarType fills the shared list and stores a deep copy in rawData. A confirm
 * with at least one selection replaces that copy with the current state and passes the selected
 * items to CallBack.sureType, while cancel reloads the copy so that unconfirmed toggles are
 * undone. A separate text line with a delete icon holds a "call for someone else" value, set
 * through setCallAnother and cleared by the icon.
 */
package com.soldebex.app.user.view;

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

import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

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


    /**
     * A null or empty text clears the line and hides the delete icon; any other text is shown with
     * the icon visible, so the icon appears only while there is something to delete.
     */
    public void setCallAnother(String text) {
        if (text == null || text.equals("")) {
            text_call_another.setText("");
            iv_delete.setVisibility(GONE);
        } else {
            text_call_another.setText(text);
            iv_delete.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns true when the trimmed text is non-empty, so a value made only of spaces counts as
     * not set.
     */
    @Deprecated
    public boolean isCallAnother() {
        return !TextUtils.isEmpty(AppUtils.getTextTrim(text_call_another));
    }

    /**
     * The one list object handed to the adapter in init; it is refilled in place and never
     * reassigned.
     */
    private List<CarType> carTypes;
    private CallBack callBack;
    private CarTypeAdapter carTypeAdapter;
    /**
     * Deep copy of the last loaded or confirmed list, which cancel uses to roll back selections.
     */
    private List<CarType> rawData;
    private Gson gson;

    /**
     * Read only once, in init, where false hides fl_call_dj.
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

    private void init() {
        carTypes = new ArrayList<>();
        gson = new Gson();
        // Inflates the layout into this view and binds the annotated fields and the click handler;
        // this must happen before the RecyclerView and adapter are set up below, because those
        // steps use the bound fields.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_car_type_list, this, true));
        recycler_car_type.setLayoutManager(new LinearLayoutManager(getContext()));
        carTypeAdapter = new CarTypeAdapter(carTypes, getContext(), new CarTypeAdapter.AdapterCallBack() {
            @Override
            public void gainItemHeight(int height) {
                // Caps the visible list at four rows. With padding of 10 top and 10 bottom and an
                // item height of 120, the height becomes 10 + 10 + 480 = 500. With fewer than four
                // items, the layout height is left as it is.
                if (carTypes.size() >= 4) {
                    recycler_car_type.getLayoutParams().height = recycler_car_type.getPaddingTop() + recycler_car_type.getPaddingBottom() + height * 4;
                }
            }

            @Override
            public RecyclerView gainRecyclerView() {
                return recycler_car_type;
            }
        });
        recycler_car_type.setAdapter(carTypeAdapter);
        // 控制 fl_call_dj 的显示
        fl_call_dj.setVisibility(isShowDj ? VISIBLE : GONE);
    }

    public void setCarTypeCallback(CarTypeAdapter.CarTypeCallback callback) {
        carTypeAdapter.setCarTypeCallback(callback);
    }


    @OnClick({R.id.select_car_type_cancel, R.id.select_car_type_sure, R.id.text_call_another, R.id.iv_delete})
    public void click(View view) {
        if (view.getId() == R.id.text_call_another) {
            callBack.toCallOther();
        } else if (view.getId() == R.id.iv_delete) {
            setCallAnother("");
        } else if (view.getId() == R.id.select_car_type_cancel) {
            // 点击取消，回滚数据
            updateCarType(rawData);
            disMiss();
        } else if (view.getId() == R.id.select_car_type_sure) {
            // Collects the items the adapter reports as selected; with none selected, a toast asks
            // for at least one and the method returns early, which keeps the panel open.
            List<CarType> infos = carTypeAdapter.getInfos();
            List<CarType> selectCars = new ArrayList<>();
            for (CarType carType : infos) {
                if (carType.isIs_selected()) {
                    selectCars.add(carType);
                }
            }
            if (selectCars.size() == 0) {
                ToastHelper.showToast("请至少选择一种车型");
                return;
            }

            // 缓存数据，当用户点击取消时可以用来回滚数据
            rawData = gson.fromJson(gson.toJson(infos), new TypeToken<List<CarType>>() {
            }.getType());

            // The snapshot is taken just above, before the callback, so a later cancel restores
            // this confirmed state rather than the state from the previous load.
            if (null != callBack) {
                callBack.sureType(selectCars);
            }
        }
        // Reached by every branch except the early return, so tapping the delete icon or the
        // call-another text also closes the panel.
        disMiss();
    }

    private void disMiss() {
        this.setVisibility(GONE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Clears and refills the list instead of replacing it, so the adapter keeps working on the
     * same object, and then notifies it. It snapshots the incoming list through a JSON round trip,
     * so later toggles on the shown items do not change the copy, and finally resets the adapter's
     * dabiao flag.
     */
    public void updateCarType(List<CarType> carTypes) {

        this.carTypes.clear();
        this.carTypes.addAll(carTypes);
        carTypeAdapter.notifyDataSetChanged();

        // 缓存数据，当用户点击取消时可以用来回滚数据
        rawData = gson.fromJson(gson.toJson(carTypes), new TypeToken<List<CarType>>() {
        }.getType());

        carTypeAdapter.resetDabiaoFlag();
    }

    public int getDabiaoFlag() {
        return carTypeAdapter.getDabiaoFlag();
    }

    public interface CallBack {
        void sureType(List<CarType> carTypeList);

        void toCallOther();
    }
}
