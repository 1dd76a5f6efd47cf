/*
 * Builds the bottom panel for booking a car ahead of time: a car type list, a departure time
 * field, an optional flight number row, a call-for-someone-else field, a scrolling safety tip
 * strip and a confirm button. The constructor only stores the host ViewGroup and screen metrics.
 * build() inflates the layout and wires every child view, so it must run before any setter, show()
 * or dismiss(). show() attaches the panel's root to the host with a fade-in and starts the safety
 * tips. dismiss() detaches it and stops them. Selections are read back through the adapter, which
 * holds this class's own copy of the car types.
 */
package com.soldebex.app.user.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.SecurityPresenter;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.bean.SecurityRecord;
import com.soldebex.app.user.fragment.main.CarHailingPresenter;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.travel.module.OrderInfo;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectAppointCarTypeView implements
        SecurityPresenter.Callback,
        ScrollTextView.Callback,
        OrderUnfinishTopView.Callback {


    /**
     * Shown and hidden together with ln_air by setAirShow.
     */
    View view_air_ln;
    ViewGroup ln_air;
    private RecyclerView recyclerView;
    private DisplayMetrics displayMetrics;
    private LinearLayout lay_base_bg;
    /**
     * The exact list object the adapter was given; resetTypes and clearAdapterData change it in
     * place and then call notifyDataSetChanged, so the adapter sees the new contents without being
     * replaced.
     */
    private List<CarType> mCarTypes;
    private CarTypeAdapter adapter;
    protected ImageView iv_delete;
    private AppCompatTextView text_call_another;
    private ScrollTextView scrollTextView;
    private SecurityPresenter securityPresenter;
    private View air_delete;

    /**
     * Used without a null check by the flight row click and by toTravelPage, so it must be set
     * before those can fire; only the safety tip paths check it for null.
     */
    private Callback callback;
    private CarHailingPresenter carHailingPresenter;
    private CarHailingPresenter.TimeCallBack timeCallBack;

    public String getFlightNo() {
        return flightNoStr;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Reads the measured size, which is 0 until the view has been through a layout pass; build
     * must have run or getView() is null.
     */
    public int getHeight() {
        return getView().getMeasuredHeight();
    }

    private String flightNoStr;

    boolean isAirShow = false;
    private AppCompatTextView tv_air_no;

    private Context context;

    /**
     * Screen metrics give the panel its full width in build; without a WindowManager they stay at
     * their defaults and the width would be 0.
     */
    public SelectAppointCarTypeView(Context context, ViewGroup frameLayout, CarHailingPresenter carHailingPresenter, CarHailingPresenter.TimeCallBack timeCallBack) {
        this.context = context;
        this.frameLayout = frameLayout;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        this.carHailingPresenter = carHailingPresenter;
        this.timeCallBack = timeCallBack;
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }

    }

    private LinearLayout ll_confir_bottom_layout;

    /**
     * Requires build; passing enable = false stops the field from opening the time picker.
     */
    public void setTime(String time, boolean enable) {
        tv_select_time.setText(time);
        tv_select_time.setEnabled(enable);
    }

    private View btn_select_carType_ok;

    private AppCompatTextView tv_select_time;

    /**
     * Keeps the raw value, null included, for getFlightNo and for the input callback; an empty or
     * null value shows the placeholder label and hides the clear button.
     */
    public void setFlightNoStr(String string) {
        this.flightNoStr = string;
        tv_air_no.setText(TextUtils.isEmpty(string) ? "航班号" : string);
        if (!TextUtils.isEmpty(string))
            air_delete.setVisibility(View.VISIBLE);
        else air_delete.setVisibility(View.GONE);
    }

    /**
     * When shown, each of the three text fields is capped at 40dp converted to pixels (at density
     * 3.0 that is 120px), and the row label is reset to the placeholder.
     */
    public void setAirShow(boolean isAirShow) {
        if (isAirShow) {
            int width = AppUtils.dip2px(context, 40);
            tv_select_time.setMaxWidth(width);
            text_call_another.setMaxWidth(width);
            tv_air_no.setMaxWidth(width);
        }
        view_air_ln.setVisibility(isAirShow ? View.VISIBLE : View.GONE);
        ln_air.setVisibility(isAirShow ? View.VISIBLE : View.GONE);
        this.isAirShow = isAirShow;
        if (isAirShow) {
            tv_air_no.setText("航班号");
            // Hands the current flight number to the host so its input can start from the existing
            // value.
            ln_air.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.showAirNoInput(flightNoStr);
                }
            });
        }
    }

    private boolean isShow = false;
    private View view;

    public View getView() {
        return view;
    }

    /**
     * Inflates a fresh layout on every call and replaces all stored view references and the
     * adapter. The car types are copied, so later changes to the caller's list don't reach the
     * adapter.
     */
    public SelectAppointCarTypeView build(final List<CarType> carTypes, ComponentActivity componentActivity) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_select_car_appoint_type, null);
        tv_select_time = view.findViewById(R.id.tv_select_time);
        ln_air = view.findViewById(R.id.ln_air);

        ll_confir_bottom_layout = view.findViewById(R.id.ll_confir_bottom_layout);
        view_air_ln = view.findViewById(R.id.view_air_ln);
        tv_air_no = view.findViewById(R.id.tv_air_no);
        // Opens the presenter's time picker with timeCallBack, the callback the constructor was
        // given.
        tv_select_time.setOnClickListener((v -> {
            carHailingPresenter.setAirTimeSelect(componentActivity, false, timeCallBack);
        }));

        text_call_another = view.findViewById(R.id.text_call_another);
        tv_dialog_car_type_btn = view.findViewById(R.id.tv_dialog_car_type_btn);
        iv_delete = view.findViewById(R.id.iv_delete);
        // Goes through setCallAnother so that clearing the text also hides this icon.
        iv_delete.setOnClickListener(view -> {
            setCallAnother("");
        });
        btn_select_carType_ok = view.findViewById(R.id.btn_select_carType_ok);
        tv_select_car_call_type = view.findViewById(R.id.tv_select_car_call_type);
        recyclerView = view.findViewById(R.id.list_type);
        recyclerView.setNestedScrollingEnabled(false);
        air_delete = view.findViewById(R.id.air_delete);
        air_delete.setVisibility(View.GONE);

        // Even an empty listener makes the bottom bar clickable, so taps on it are consumed and do
        // not reach views underneath.
        ll_confir_bottom_layout.setOnClickListener(view -> {

        });
        air_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFlightNoStr("");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        lay_base_bg = view.findViewById(R.id.lay_base_bg);
        // The root gets parameters that match the host's layout type: full screen width, pinned to
        // the bottom and centred horizontally. Any other host type keeps whatever parameters the
        // inflated root carries.
        if (frameLayout instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    displayMetrics.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            lay_base_bg.setLayoutParams(params);
        }
        if (frameLayout instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    displayMetrics.widthPixels, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lay_base_bg.setLayoutParams(params);
        }
        mCarTypes = new ArrayList<>();
        mCarTypes.addAll(carTypes);
        adapter = new CarTypeAdapter(mCarTypes, LocationApplication.getContext(), new CarTypeAdapter.AdapterCallBack() {
            @Override
            public void gainItemHeight(int height) {

                // With four or more types the list is capped at four rows plus padding. For
                // example, a 150px row with 20px top and bottom padding gives 640px. This checks
                // the list the adapter currently holds.
                if (mCarTypes.size() >= 4) {
                    recyclerView.getLayoutParams().height = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom() + 4 * height;
                } else {
                    recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }

            @Override
            public RecyclerView gainRecyclerView() {
                return SelectAppointCarTypeView.this.recyclerView;
            }
        });
        recyclerView.setAdapter(adapter);
        // The presenter is given the strip view it drives; gainSecurityRecords on this class
        // starts the scrolling.
        scrollTextView = view.findViewById(R.id.scrollTextView);
        securityPresenter = new SecurityPresenter(componentActivity, scrollTextView);
        return this;
    }

    public void setCarTypeCallback(CarTypeAdapter.CarTypeCallback carTypeCallback) {
        adapter.setCarTypeCallback(carTypeCallback);
    }

    /**
     * Needs the adapter from build; the stored list is emptied in place so the adapter's data
     * clears too.
     */
    public void clearAdapterData() {
        if (mCarTypes != null)
            mCarTypes.clear();
        else mCarTypes = new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

    public List<CarType> getSelected() {
        return adapter.getSelectCarTypes();
    }

    /**
     * Quick repeat taps are dropped. If any unpaid orders are known, the payment prompt is shown
     * first, and the caller's listener still runs afterwards. checkOrder returning true would
     * suppress both.
     */
    public SelectAppointCarTypeView clickSelectCarTypeOk(final View.OnClickListener listener) {
        btn_select_carType_ok.setOnClickListener(view -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if (!checkOrder()) {
                if (unpaidTabOrderList != null && unpaidTabOrderList.size() > 0) {
                    setDialogUserDifine();
                }
                listener.onClick(view);
            }
        });
        return this;
    }

    protected CustomDialog dialogUserDifine;

    /**
     * Creates a new dialog on each call. Confirm opens TravelActivity2_3 for the first unpaid
     * order and acts only while the button reports a pressed state; cancel just closes.
     */
    private void setDialogUserDifine() {
        dialogUserDifine = null;
        if (dialogUserDifine == null) {
            dialogUserDifine = new CustomDialog(AppUtils.getActivity())
                    .builder(true)
                    .setBottomTitle("订单提示", "当前用户存在未支付订单，现在去支付")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.isPressed()) {
                                Intent intent = new Intent(AppUtils.getActivity(), TravelActivity2_3.class);
                                intent.putExtra("orderId", unpaidTabOrderList.get(0).getOrder_id());
                                AppUtils.getActivity().startActivity(intent);
                                dialogUserDifine.dismiss();
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogUserDifine.dismiss();
                        }
                    });
        }
        dialogUserDifine.show();
    }

    /**
     * If no adapter exists yet, it builds one with the same four-row height cap as build and
     * attaches it; otherwise the list contents are swapped in place. Both paths end with a full
     * data refresh.
     */
    public void resetTypes(List<CarType> carTypes) {
        if (adapter == null) {
            mCarTypes = new ArrayList<>();
            mCarTypes.addAll(carTypes);
            adapter = new CarTypeAdapter(mCarTypes, LocationApplication.getContext(), new CarTypeAdapter.AdapterCallBack() {
                        @Override
                        public void gainItemHeight(int height) {
                            if (mCarTypes.size() >= 4) {
                                recyclerView.getLayoutParams().height = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom() + 4 * height;
                            } else {
                                recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                        }

                        @Override
                        public RecyclerView gainRecyclerView() {
                            return SelectAppointCarTypeView.this.recyclerView;
                        }
                    }
            );
            recyclerView.setAdapter(adapter);
        } else {
            mCarTypes.clear();
            mCarTypes.addAll(carTypes);
        }
        adapter.notifyDataSetChanged();
    }

    public ArrayList<Integer> getSelectCarTypePoisions() {
        return adapter.getSelectPositions();
    }

    private List<SecurityRecord> records;

    /**
     * hasGainRecords is cleared so the records passed in start scrolling again. The strip is
     * looked up again because dismiss nulls it. The root is added only when it has no parent,
     * since adding a view that already has one throws; repeated calls therefore only set the flag.
     */
    public void show(List<SecurityRecord> securityRecords) {
        hasGainRecords = false;
        if (scrollTextView == null) {
            scrollTextView = view.findViewById(R.id.scrollTextView);
        }
        if (securityRecords != null) {
            records = securityRecords;
            gainSecurityRecords(securityRecords);
        }

        if (lay_base_bg.getParent() == null) {
            frameLayout.addView(lay_base_bg);

            ObjectAnimator animator = ObjectAnimator.ofFloat(lay_base_bg, "alpha", 0.f, 1.f);
            animator.setDuration(300);
            animator.start();
            lay_base_bg.setVisibility(View.VISIBLE);
        }
        isShow = true;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Resets the time field to its default label, stops the safety tip presenter and removes the
     * root from the host. The strip reference is nulled, so show must run before
     * gainSecurityRecords is used again.
     */
    public void dismiss() {
        isShow = false;
        Log.d("diamiss", "----------执行");
        ObjectAnimator animator = ObjectAnimator.ofFloat(lay_base_bg, "alpha", 1.f, 0.f);
        animator.setDuration(300);
        animator.start();
        tv_select_time.setText("现在出发");
        lay_base_bg.setVisibility(View.GONE);
        frameLayout.removeView(lay_base_bg);
        securityPresenter.stopSafeTip();
        scrollTextView = null;
    }

    private AppCompatTextView tv_dialog_car_type_btn;

    public void setCallBtnText(String text) {
        tv_dialog_car_type_btn.setText(text);
    }

    public void callAnother(final View.OnClickListener listener) {
        text_call_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Null or "" clears the text and hides the delete icon; whitespace-only text counts as present
     * here, so "  " shows the icon while isCallAnother, which trims, returns false.
     */
    public void setCallAnother(String another) {
        if (another != null && !another.equals("")) {
            text_call_another.setText(another);
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            text_call_another.setText("");
            iv_delete.setVisibility(View.GONE);
        }
    }

    public String getCallAnother() {
        return text_call_another.getText().toString().trim();
    }

    public boolean isCallAnother() {
        return !TextUtils.isEmpty(AppUtils.getTextTrim(text_call_another));
    }

    /**
     * Does nothing when no order ids are held; otherwise opens the first one tagged with the
     * selectTag key.
     */
    private void gotoTr() {
        if (tabOrderIdList != null && tabOrderIdList.size() > 0) {
            Intent intent = new Intent(context, TravelActivity2_3.class);
            intent.putExtra("orderKey", "selectTag");
            intent.putExtra("orderId", tabOrderIdList.get(0));
            context.startActivity(intent);
        }
    }

    private AppCompatTextView tv_select_car_call_type;

    public AppCompatTextView getTv_select_car_call_type() {
        return tv_select_car_call_type;
    }

    public View getBtn_select_carType_ok() {
        return btn_select_carType_ok;
    }

    private List<OrderInfo> unpaidTabOrderList;
    /**
     * Starts empty, so gotoTr does nothing until ids are added.
     */
    private List<String> tabOrderIdList = new ArrayList<>();

    /**
     * Unfinished-order notifications from OrderUnfinishTopView have no effect in this class.
     */
    @Override
    public void hasUnFinishOrder(String orderID, int status, int serviceType) {

    }

    @Override
    public void noUnFinishOrder() {

    }

    /**
     * Forwards the order id to the host; callback must be non-null here.
     */
    @Override
    public void toTravelPage(String string) {
        callback.toTravelPage(string);
    }

    /**
     * Returns false here, so the confirm button always proceeds; being protected, a subclass can
     * return true to block the confirm listener and the unpaid prompt.
     */
    protected boolean checkOrder() {
        return false;
    }


    /**
     * Lets records start the scrolling strip once per show; show clears it.
     */
    private boolean hasGainRecords = false;

    /**
     * Only the first call after show acts. A non-empty list starts scrolling and routes taps on a
     * tip to the host, while null or empty hides the strip.
     */
    @Override
    public void gainSecurityRecords(List<SecurityRecord> securityRecords) {
        if (!hasGainRecords) {
            hasGainRecords = true;
            if (securityRecords != null && securityRecords.size() > 0) {
                scrollTextView.startScroll(securityRecords, new ScrollTextView.Callback() {
                    @Override
                    public void safeToUrl(String url, String title) {
                        if (callback != null)
                            callback.safeToUrl(url, title);
                    }
                });
            } else scrollTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Same null-checked forwarding as the strip's own tap callback.
     */
    @Override
    public void safeToUrl(String url, String title) {
        if (callback != null)
            callback.safeToUrl(url, title);
    }

    /**
     * Implemented by the host to open an order page, to edit the flight number and to open a
     * safety tip link.
     */
    public interface Callback {
        void toTravelPage(String orderID);

        void showAirNoInput(String string);

        void safeToUrl(String url, String title);
    }

    private ViewGroup frameLayout;

    /**
     * Forces the confirm button back to enabled and clickable before returning it, and logs both
     * states.
     */
    public View getClickOkView() {
        btn_select_carType_ok.setClickable(true);
        btn_select_carType_ok.setEnabled(true);
        ILog.p("timer getClickOkView " + btn_select_carType_ok + " " + btn_select_carType_ok.isEnabled() + " " + btn_select_carType_ok.isClickable());
        return btn_select_carType_ok;
    }

}
