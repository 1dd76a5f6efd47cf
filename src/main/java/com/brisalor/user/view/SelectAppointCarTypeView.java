/*
 * Manages a bottom panel for choosing car types for a booking; build() inflates it and looks up
 * its child views, and show() and dismiss() attach it to and detach it from a host ViewGroup.
 * build() must run before any other method that touches a view. It creates a CarTypeAdapter over a
 * private copy of the car types and a SecurityPresenter that drives the scrolling safety tips.
 * Taps on the time, flight-number, passenger and confirm controls go out through
 * CarHailingPresenter, the nested Callback, or listeners supplied by the host. The panel also acts
 * as callback for the presenter, the scrolling text and the unfinished-order view, forwarding
 * travel-page and link requests to its own Callback.
 */
package com.brisalor.user.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.user.R;
import com.brisalor.user.activity.home.SecurityPresenter;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.CarType;
import com.brisalor.user.bean.SecurityRecord;
import com.brisalor.user.fragment.main.CarHailingPresenter;
import com.brisalor.user.travel.activity.TravelActivity2_3;
import com.brisalor.user.travel.module.OrderInfo;
import com.brisalor.user.travel.view.CustomDialog;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callback interfaces so the safety presenter, the scrolling text and the
 * unfinished-order view can call back into the panel; noUnFinishOrder and hasUnFinishOrder do
 * nothing here.
 */
public class SelectAppointCarTypeView implements SecurityPresenter.Callback, ScrollTextView.Callback, OrderUnfinishTopView.Callback {


    /**
     * Read by the confirm button: when non-empty, the unpaid-order dialog is shown and its confirm
     * action uses the first entry's order id.
     */
    private List<OrderInfo> unpaidTabOrderList;

    @Override
    public void noUnFinishOrder() {
    }
    /**
     * Last value given to setFlightNoStr; it is handed to showAirNoInput when the flight row is
     * tapped, so the input can start from it.
     */
    private String flightNoStr ;
    public String getFlightNo(){
        return flightNoStr;
    }
    @Override
    public void toTravelPage(String data) {
        // Forwards with no null check, so setCallback must have been called before this is
        // triggered.
        callback.toTravelPage(data);
    }

    @Override
    public void hasUnFinishOrder(String type, int orderCount, int unpaidCount) {

    }

    /**
     * Implemented by the host to handle flight-number entry, opening the travel page, and opening
     * a safety-tip link.
     */
    public interface Callback {

       public  void showAirNoInput(String flightNo);
        void toTravelPage(String data);
        void safeToUrl(String title, String url);

    }


    protected CustomDialog dialogUserDifine;
    /**
     * Needs build() to have run, and reads 0 until the panel has been measured in a layout pass.
     */
    public int getHeight(){
        return getView().getMeasuredHeight();
    }
    /**
     * Shows a confirm/cancel dialog on AppUtils.getActivity(); confirm opens TravelActivity2_3
     * with the first unpaid order's id, but only when the button reports isPressed() at click
     * time. Both buttons dismiss the dialog.
     */
    private void setDialogUserDifine() {
            dialogUserDifine = null;
        if (dialogUserDifine == null) {
            dialogUserDifine = new CustomDialog(AppUtils.getActivity())
                    .builder(true)
                    .setBottomTitle("订单提示", "当前用户存在未支付订单，现在去支付")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.isPressed()) {
                                Intent intent = new Intent(AppUtils.getActivity(), TravelActivity2_3.class);
                                    intent.putExtra("orderId", unpaidTabOrderList.get(0).getOrder_id());
                                AppUtils.getActivity().startActivity(intent);

                                dialogUserDifine.dismiss();
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUserDifine.dismiss();
                        }
                    });
        }

        dialogUserDifine.show();
    }

    private CarHailingPresenter.TimeCallBack timeCallBack;
    private CarHailingPresenter carHailingPresenter;
    private Context context;
    private View view;
    private View air_delete;
    private RecyclerView recyclerView;
    private CarTypeAdapter adapter;
    private ScrollTextView scrollTextView;
    private AppCompatTextView tv_select_car_call_type;
    private View btn_select_carType_ok;
    private DisplayMetrics displayMetrics;
    private LinearLayout lay_base_bg;
    private ViewGroup frameLayout;
    private List<CarType> mCarTypes;
    /**
     * True from show() until dismiss().
     */
    private boolean isShow = false;
    private AppCompatTextView tv_select_time;
    protected ImageView iv_delete;
    private AppCompatTextView text_call_another;
    private AppCompatTextView tv_dialog_car_type_btn;
    private SecurityPresenter securityPresenter;
    private List<String> tabOrderIdList = new ArrayList<>();
    /**
     * Guards gainSecurityRecords so the tip scroll starts at most once per showing; show() resets
     * it to false.
     */
    private boolean hasGainRecords = false;
    private List<SecurityRecord> records;
    ViewGroup ln_air;
    View view_air_ln;
    private AppCompatTextView tv_air_no;

    /**
     * 是否显示航班号栏
     */
 boolean isAirShow = false;
    /**
     * When enabled, caps the time, passenger and flight labels at 40dp converted to pixels, shows
     * the row and its divider, resets the label to 航班号 and makes a tap pass the current
     * flightNoStr to showAirNoInput. Disabling only hides the row and divider; the max widths set
     * earlier stay.
     */
    public void setAirShow(boolean isAirShow){
        if(isAirShow){
            int width= AppUtils.dip2px(context,40);
            tv_select_time.setMaxWidth(width);
            text_call_another.setMaxWidth(width);
            tv_air_no.setMaxWidth(width);            
        }
        view_air_ln.setVisibility(isAirShow?View.VISIBLE:View.GONE);
        ln_air.setVisibility(isAirShow?View.VISIBLE:View.GONE);
        this.isAirShow = isAirShow;
        if(isAirShow){
            tv_air_no.setText("航班号");
            ln_air.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
               callback.showAirNoInput(flightNoStr);
                }
            });
        }
}
    public View getView() {
        return view;
    }


    /**
     * 设置航班号
     * @param s
     */
    public void setFlightNoStr(String s){
        // Null or empty puts the 航班号 placeholder back and hides the clear button; any other value
        // is shown as given with the clear button visible. The Callback is not notified.
        flightNoStr = s;
        tv_air_no.setText(TextUtils.isEmpty(s)?"航班号":s);
        if(!TextUtils.isEmpty(s)){
            air_delete.setVisibility(View.VISIBLE);
        }else{
            air_delete.setVisibility(View.GONE);
        }


    }

    /**
     * Only stores references and reads screen metrics; no view exists until build(). If the
     * WindowManager is null, displayMetrics keeps its zero defaults, so the panel width set in
     * build() would be 0.
     */
    public SelectAppointCarTypeView(Context context, ViewGroup frameLayout, CarHailingPresenter carHailingPresenter, CarHailingPresenter.TimeCallBack timeCallBack) {
        this.context = context;
        this.frameLayout = frameLayout;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();

        this.carHailingPresenter = carHailingPresenter;
        this.timeCallBack = timeCallBack;
        if (null != wm) {

            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }
    /**
     * Needs build(); enabled false stops the label taking taps, which otherwise open the time
     * picker through carHailingPresenter.
     */
    public void setTime(String time,boolean enabled){
        tv_select_time.setText(time);
        tv_select_time.setEnabled(enabled);
    }
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public SelectAppointCarTypeView build( final List<CarType> carTypes, Activity activity) {
        // Inflated with no parent; show() attaches lay_base_bg to the host instead.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_select_car_appoint_type, null);

        tv_select_time = (AppCompatTextView) view.findViewById(R.id.tv_select_time);
        ln_air = view.findViewById(R.id.ln_air);
        view_air_ln = view.findViewById(R.id.view_air_ln);
        tv_air_no  = view.findViewById(R.id.tv_air_no);
        // The activity is passed as a WeakReference, so the picker call holds no strong reference
        // to it.
        tv_select_time.setOnClickListener(v ->
                carHailingPresenter.setAirTimeSelect(new WeakReference<>(activity), false, timeCallBack));


        text_call_another = view.findViewById(R.id.text_call_another);
        tv_dialog_car_type_btn = view.findViewById(R.id.tv_dialog_car_type_btn);
        iv_delete = view.findViewById(R.id.iv_delete);
        // Clearing through setCallAnother("") also hides iv_delete.
        iv_delete.setOnClickListener(v -> setCallAnother(""));

        btn_select_carType_ok = view.findViewById(R.id.btn_select_carType_ok);
        tv_select_car_call_type = view.findViewById(R.id.tv_select_car_call_type);
        recyclerView = view.findViewById(R.id.list_type);
        recyclerView.setNestedScrollingEnabled(false);
        air_delete = view.findViewById(R.id.air_delete);
        air_delete.setVisibility(View.GONE);
        air_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFlightNoStr("");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        lay_base_bg = (LinearLayout) view.findViewById(R.id.lay_base_bg);
        // Sizes the panel to the full screen width and anchors it bottom-centre for FrameLayout
        // and RelativeLayout hosts; any other host type gets no params from here.
        if (frameLayout instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
            lay_base_bg.setLayoutParams(layoutParams);
        }
        if (frameLayout instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lay_base_bg.setLayoutParams(layoutParams);
        }
        mCarTypes = new ArrayList<>();
        // The adapter is handed this private list, so resetTypes() can clear and refill it without
        // touching the caller's list.
        mCarTypes.addAll(carTypes);
        adapter = new CarTypeAdapter(mCarTypes, LocationApplication.getContext(), new CarTypeAdapter.AdapterCallBack() {
            @Override
            public void gainItemHeight(int height) {
                // Caps the list at four rows and lets the rest scroll: six types with 120px items
                // and 10px top and bottom padding give 10 + 10 + 4 × 120 = 500px; with three types
                // the height stays WRAP_CONTENT.
                if (mCarTypes.size() >= 4) {
                    recyclerView.getLayoutParams().height = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom() + (4 * height);
                } else {
                    recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            @Override
            public RecyclerView gainRecyclerView() {
                return recyclerView;
            }
        });
        recyclerView.setAdapter(adapter);
        scrollTextView = (ScrollTextView) view.findViewById(R.id.scrollTextView);
        // The presenter receives the scrollTextView instance found in this inflated layout.
        securityPresenter = new SecurityPresenter(scrollTextView);
        return this;
    }
    
    public void setCarTypeCallback(CarTypeAdapter.CarTypeCallback carTypeCallback) {
        adapter.setCarTypeCallback(carTypeCallback);
    }

    /**
     * Delegates to the adapter, so build() or resetTypes() must have created it.
     */
    public List<CarType> getSelected() {
        return adapter.getSelectCarTypes();
    }

    public SelectAppointCarTypeView clickSelectCarTypeOk(View.OnClickListener listener) {
        ILog.p("timer clickSelectCarTypeOk "+listener);
        btn_select_carType_ok.setOnClickListener(v -> {
            ILog.p("timer clickSelectCarTypeOk onclick ");

            // checkOrder() returns false in this class, so the block runs; a subclass can override
            // it to return true and ignore the click. When unpaid orders exist, the dialog is
            // shown and the listener still runs afterwards.
            if (!checkOrder()) {
                ILog.p("timer clickSelectCarTypeOk onclick in "+listener);
                if (unpaidTabOrderList!=null && unpaidTabOrderList.size()>0) {//存在未支付订单，提示去支付
                    setDialogUserDifine();
                }
                listener.onClick(v);
            }
        });
        return this;
    }

    protected boolean checkOrder() {
        //true 不走预约接单 false 走预约接单
        return false;
    }

    /**
     * With no adapter yet, one is made here, which still needs recyclerView from build();
     * otherwise the existing list is cleared and refilled in place. Both paths end with
     * notifyDataSetChanged so the adapter reloads its rows.
     */
    public void resetTypes(final List<CarType> carTypes) {
        if (adapter == null) {
            mCarTypes = new ArrayList<>();
            mCarTypes.addAll(carTypes);
            adapter = new CarTypeAdapter(mCarTypes, LocationApplication.getContext(), new CarTypeAdapter.AdapterCallBack() {
                @Override
                public void gainItemHeight(int height) {
                    // Checks the size of the list the adapter currently holds.
                    if (mCarTypes.size() >= 4) {
                        recyclerView.getLayoutParams().height = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom() + (4 * height);
                    } else {
                        recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                }

                @Override
                public RecyclerView gainRecyclerView() {
                    return recyclerView;
                }
            });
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

    /**
     * Resets hasGainRecords so records given here, or later by the presenter, can start the scroll
     * once. A null list leaves the tip view as it was. The panel is added only when it has no
     * parent, since adding a view that already has one throws; repeated show() calls just keep it
     * visible.
     */
    public void show(List<SecurityRecord> records) {
        hasGainRecords = false;
        if (scrollTextView == null) {
            scrollTextView = (ScrollTextView) view.findViewById(R.id.scrollTextView);
        }
        if (records != null) {
            this.records = records;
            gainSecurityRecords(records);
        }
        if (lay_base_bg.getParent() == null) {

            frameLayout.addView(lay_base_bg);
            ObjectAnimator animator = ObjectAnimator.ofFloat(lay_base_bg, "alpha", 0, 1);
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
     * The fade-out has no visible effect, because the panel is hidden and removed right away.
     * scrollTextView is nulled here and looked up again by the next show().
     */
    public void dismiss() {
        isShow = false;
        Log.d("diamiss", "----------执行");
            ObjectAnimator animator = ObjectAnimator.ofFloat(lay_base_bg, "alpha", 1, 0);//透明度设置为1到0的动画
            animator.setDuration(300);
            animator.start();
        // Resets the time label so the next showing starts at 现在出发.
        tv_select_time.setText("现在出发");
        lay_base_bg.setVisibility(View.GONE);
        // Once removed, the panel has no parent, so the next show() adds it back.
        frameLayout.removeView(lay_base_bg);
        securityPresenter.stopSafeTip();
        scrollTextView = null;
    }

    public void setCallBtnText(String type) {
        tv_dialog_car_type_btn.setText(type);
    }

    /**
     * Replaces any earlier listener on the passenger label.
     */
    public void callAnother(final View.OnClickListener listener) {
        text_call_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Null and "" both clear the label and hide iv_delete; text made only of spaces counts as a
     * value here, though getCallAnother() trims it to "".
     */
    public void setCallAnother(String type) {
        if (type != null && !type.equals("")) {
            text_call_another.setText(type);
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
        return  !TextUtils.isEmpty(AppUtils.getTextTrim(text_call_another));
    }

    /**
     * Opens TravelActivity2_3 for the first id in tabOrderIdList with orderKey set to selectTag;
     * does nothing when the list is null or empty.
     */
    private void gotoTr() {
        if (tabOrderIdList != null && tabOrderIdList.size() > 0) {
            Intent intent = new Intent(context, TravelActivity2_3.class);
            intent.putExtra("orderKey", "selectTag");
            intent.putExtra("orderId", tabOrderIdList.get(0));
            context.startActivity(intent);
        }
    }

    public AppCompatTextView getTv_select_car_call_type() {
        return tv_select_car_call_type;
    }

    public View getBtn_select_carType_ok() {
        return btn_select_carType_ok;
    }

    @Override
    public void gainSecurityRecords(List<SecurityRecord> records) {
        // Runs at most once per showing; a null or empty list hides the tip view instead of
        // scrolling, and tapping a scrolled tip reaches safeToUrl.
        if (!hasGainRecords) {
            hasGainRecords = true;
            if (records != null && records.size() > 0) {
                scrollTextView.startScroll(records, this::safeToUrl);
            } else {
                scrollTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void safeToUrl(String title, String url) {
        // The request is dropped when no Callback has been set.
        if (callback != null) {
            callback.safeToUrl(title, url);
        }
    }

    public View getClickOkView() {
        // Fetching the button makes it clickable and enabled again, even if a caller had disabled
        // it.
        btn_select_carType_ok.setClickable(true);
        btn_select_carType_ok.setEnabled(true);
        ILog.p("timer getClickOkView "+btn_select_carType_ok + " " +btn_select_carType_ok.isEnabled() + " " +btn_select_carType_ok.isClickable());
        return btn_select_carType_ok;
    }

}
