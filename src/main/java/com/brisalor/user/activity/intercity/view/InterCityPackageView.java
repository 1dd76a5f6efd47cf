/*
 * Builds a card form for sending a parcel: it inflates its layout, routes row clicks to itself,
 * and reports contact-row taps, text edits, option picks and an order time to a host Callback.
 * setCallback must come first, since it stores the type, activity reference and callback, sets
 * which rows show, clears the fields and posts two requests that load the weight and volume option
 * lists. A tap on the weight or volume row opens a picker dialog, or, if its list has not arrived
 * yet, raises a flag so the request's success handler opens it instead. The host reads the choices
 * back through the getters and uses allNotNone to judge completeness.
 */
package com.brisalor.user.activity.intercity.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.brisalor.user.R;
import com.brisalor.user.activity.intercity.bean.PackageWeight;
import com.brisalor.user.activity.intercity.bean.PackageWeightBean;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.businesscar.view.BusinessCarTimeDialog;
import com.brisalor.user.util.DateUtils;
import com.brisalor.user.util.HttpUtil;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 寄包裹view
 */
public class InterCityPackageView extends CardView implements SelectPackageWeightDialog.Callback, SelectPackageVolumeDialog.Callback, View.OnClickListener {
    RelativeLayout rl_send;
    AppCompatTextView inter_tv_send,inter_tv_send_phone;
    RelativeLayout rl_receive;
    AppCompatTextView inter_tv_receive,inter_tv_receive_phone;

    EditText inter_et_package_name;

    AppCompatTextView inter_tv_package_weight_value;
    AppCompatTextView inter_package_tv_start_price,inter_package_tv_end_price;
    private AppCompatTextView tv_package_select_order_time;

    private AppCompatTextView inter_tv_package_volume_val;//体积的值

    RelativeLayout rl_package_weight;

    RelativeLayout rl_package_volume;

    /**
     * Sender and receiver names and phone numbers as last set by resetAllData, setSend or
     * setReceive; the names are what choiceSend and choiceReceive receive.
     */
    private String currentSend,currentReceive,currentSendNumber,currentReceiveNumber;
    /**
     * Expected to be TYPE_NORMAL or TYPE_SEPCIAL; any other value leaves row visibility as
     * inflated and makes allNotNone use its second branch.
     */
    private int type;//类型

    AppCompatTextView inter_tv_package_volume;

    public final static int TYPE_NORMAL=1;
    public final static int TYPE_SEPCIAL=2;

    private Callback callback;

    /**
     * Option lists from the server; null means not loaded yet, and getWeight and getVolume skip
     * their request once a list is set.
     */
    private List<PackageWeight> weightList;
    private List<PackageWeight> volumeList;



    /**
     * Built on first show and then reused, so they keep the list passed at that first show.
     */
    private SelectPackageWeightDialog selectPackageWeightDialog;
    private SelectPackageVolumeDialog selectPackageVolumeDialog;

    /**
     * Dialogs are built only while this reference still returns an activity.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * Last picks from the dialogs, returned by the getters; resetAllData clears only the volume
     * pick.
     */
    private PackageWeight currentPackageWeight;
    private PackageWeight currentPackageVolume;

    private View ll_package_send;
    private View ll_package_door;

    private View rl_package_select_time;
    private BusinessCarTimeDialog dialog_select_time;
    private TimePickerView pvTime;


    private boolean queryWeightDataAgain=false;//点击时数据还未获取到，获取成功后再弹出对应的dialog
    /**
     * Same pending-open flag as above, for the volume row.
     */
    private boolean queryVolumeDataAgain=false;

    public InterCityPackageView(Context context) {
        super(context);
        init();
    }

    public InterCityPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InterCityPackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Precondition for the rest of the view: setUIByType reads the type just stored, resetAllData
     * restores the defaults, and initData fetches any option list not yet loaded, so a repeated
     * call refetches nothing already held.
     */
    public void setCallback(Callback callback, WeakReference<Activity> activityWeakReference,int type){
        this.type=type;
        this.callback = callback;
        this.activityWeakReference=activityWeakReference;
        setUIByType();
        resetAllData();
        initData();

    }


    /**
     * Posts an empty form to the volume list endpoint, skipped once volumeList is set. A reply
     * with a nonzero error code or no list stores nothing, so the next volume-row tap fetches
     * again; request errors are ignored.
     */
    private void getVolume(){
        if(volumeList==null){
            HttpUtil.gainInstance(1).post("https://userapi.carpool.example/rest/api/pooling/line/getGoodsVolumeList",new HashMap<String,String>(),"", new HttpUtil.CallBack() {
                @Override
                public void success(String code, String description) {
                    PackageWeightBean bean= JsonUtils.fromJsonToO(code,PackageWeightBean.class);
                    if(bean.getErrorCode()==0&&bean.getData().getList()!=null){
                        volumeList=bean.getData().getList();
                        if(queryVolumeDataAgain){
                            showVolumeDialog(volumeList);
                        }
                        // Cleared only after a usable list arrives, so a failed reply leaves the
                        // dialog still pending for the next successful fetch.
                        queryVolumeDataAgain=false;
                    }
                }

                @Override
                public void error(String code, String description) {
                }
            });
        }


    }


    /**
     * Same flow as getVolume for the weight list, except that a failed request shows its code
     * string in a toast.
     */
    private void getWeight(){
        if(weightList==null){
            HttpUtil.gainInstance(1).post("https://userapi.carpool.example/rest/api/pooling/line/getGoodsWeightList",new HashMap<String,String>(),"", new HttpUtil.CallBack() {
                @Override
                public void success(String code, String description) {
                    PackageWeightBean bean=JsonUtils.fromJsonToO(code,PackageWeightBean.class);
                    if(bean.getErrorCode()==0&&bean.getData().getList()!=null){
                        weightList=bean.getData().getList();
                        if(queryWeightDataAgain){
                            showWeightDialog(weightList);
                        }
                        queryWeightDataAgain=false;

                    }
                }

                @Override
                public void error(String code, String description) {
                    ToastHelper.showToast(code);
                }
            });
        }
    }

    /**
     * Each fetch checks its own list, so a row tap requests only the lists still missing; a
     * weight-row tap can also load the volume list.
     */
    public void initData(){
        getWeight();
        getVolume();
    }

    /**
     * TYPE_NORMAL shows the two delivery rows and hides the time row; TYPE_SEPCIAL does the
     * reverse and is the only case where the time row gets a click listener.
     */
    private void setUIByType(){
        if(type==TYPE_NORMAL){
            ll_package_door.setVisibility(VISIBLE);
            ll_package_send.setVisibility(VISIBLE);
            rl_package_select_time.setVisibility(GONE);

        }else if(type==TYPE_SEPCIAL){
            rl_package_select_time.setVisibility(VISIBLE);
            rl_package_select_time.setOnClickListener(this);
            ll_package_door.setVisibility(GONE);
            ll_package_send.setVisibility(GONE);

        }
    }

    @Override
    public void selectVolumeItemSelected(int position, PackageWeight weight) {
        // Stores the pick and shows its value, then lets the host recheck its button state.
        currentPackageVolume=weight;
        inter_tv_package_volume_val.setText(currentPackageVolume.getValue());

        if(callback!=null){
            callback.judgeBtnEnable();
        }


    }

    @Override
    public void selectWeightItemSelected(int position, PackageWeight weight) {
        this.currentPackageWeight=weight;
        inter_tv_package_weight_value.setText(currentPackageWeight.getValue());
        if(callback!=null){
            callback.judgeBtnEnable();
        }

    }

    /**
     * For weight and volume, a missing list sets the pending flag and starts fetching instead of
     * opening the dialog; the fetch's success handler opens it later.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_send) {
            if(callback!=null){
                callback.choiceSend(currentSend);
            }

        } else if (v.getId() == R.id.rl_receive) {
            if(callback!=null){
                callback.choiceReceive(currentReceive);
            }
        }else if(v.getId()==R.id.rl_package_weight){
            if (weightList==null){
                queryWeightDataAgain=true;
                initData();
                return;
            }
            showWeightDialog(weightList);
        } else if (v.getId() == R.id.rl_package_volume) {
            if (volumeList==null){
                queryVolumeDataAgain=true;
                initData();
                return;
            }
            showVolumeDialog(volumeList);
        } else if (v.getId() == R.id.rl_package_select_time) {
            selectTime();
        }
    }

    /**
     * A fresh dialog is built on every call because the field is nulled first. It gets the seven
     * day labels from getDays and a value of 15*60*1000 = 900000 ms. On OK, the chosen time text
     * is shown and passed to the callback together with its timestamp.
     */
    public void selectTime(){
        dialog_select_time=null;
        if (dialog_select_time==null && activityWeakReference.get() != null){
            //从今天起7天
            List<String> days = getDays(7);
            dialog_select_time = new BusinessCarTimeDialog(activityWeakReference.get())
                    .build(true, days, 15*60*1000, 0)
                    .ok(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            tv_package_select_order_time.setText(dialog_select_time.getTimeString());

                            if(callback!=null){
                                callback.setOrderTime(dialog_select_time.getTimeString(),dialog_select_time.getTs());
                            }

                            dialog_select_time.dismiss();
                        }
                    }).cancel(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_select_time.dismiss();
                        }
                    });
        }
        dialog_select_time.show();
    }

    /**
     * 获取从今天起maxDayCount天的日期文字
     */
    private List<String> getDays(int maxDayCount){
        // Indices 0 and 1 get fixed labels; each later index is formatted from an offset of i
        // days, e.g. i=3 gives 3*24*60*60*1000 = 259200000 ms.
        List<String> dayStrings=new ArrayList<>();
        for (int i=0;i<maxDayCount;i++){
            // The trailing L makes the last multiply long; the int product i*86400 stays small for
            // the seven days asked for here.
            long ts=i*24*60*60*1000L;

            if (i==0){
                dayStrings.add("今天");
            }else
            if (i==1){
                dayStrings.add("明天");
            }else {
                String formatter = "MM月dd日";
                // DateUtils.getTime adds the offset to the current time, so this formats now plus
                // the offset.
                String day=DateUtils.getTime(formatter, ts);
                dayStrings.add(day);
            }
        }
        return dayStrings;
    }

    /**
     * Normal type needs sender phone, receiver name, package name and weight text; the other
     * branch needs the order time, both phones, package name and weight instead of the receiver
     * name. Volume is never required.
     */
    public boolean allNotNone(){
        if(type==TYPE_NORMAL){
            return !TextUtils.isEmpty(inter_tv_send_phone.getText())&&!TextUtils.isEmpty(inter_tv_receive.getText())&&!TextUtils.isEmpty(inter_et_package_name.getText())&&!TextUtils.isEmpty(inter_tv_package_weight_value.getText());

        }else{
            return !TextUtils.isEmpty(tv_package_select_order_time.getText())&&!TextUtils.isEmpty(inter_tv_send_phone.getText())&&!TextUtils.isEmpty(inter_tv_receive_phone.getText())
                    &&!TextUtils.isEmpty(inter_et_package_name.getText())&&!TextUtils.isEmpty(inter_tv_package_weight_value.getText());
        }
    }

    /**
     * Shows the price string as given, with no formatting.
     */
    public void setSendPrice(String price){
        inter_package_tv_start_price.setText(price);
    }
    public void settoHomePrice(String price){
        inter_package_tv_end_price.setText(price);
    }

    /**
     * Leaves the order-time text and the loaded option lists untouched.
     */
    public void resetAllData(){
        // Sender defaults to the logged-in user. The selected weight object is not cleared here,
        // only the visible text.
        currentSend= LocationApplication.nickname;
        currentReceive=null;
        currentReceiveNumber=null;
        currentPackageVolume=null;
        currentSendNumber= LocationApplication.username;
        inter_tv_send.setText(LocationApplication.nickname);
        inter_tv_send_phone.setText(LocationApplication.username);
        inter_tv_receive.setText("");
        inter_tv_receive_phone.setText("");
        inter_et_package_name.setText("");
        inter_tv_package_weight_value.setText("");
        inter_tv_package_volume_val.setText("");
        inter_package_tv_start_price.setText("");
        inter_package_tv_end_price.setText("");
    }

    private void init() {
        LayoutInflater infalter = LayoutInflater.from(getContext());
        // attachToRoot is true, so the layout's views become children of this card and initView
        // can find them through this view's findViewById.
        View view = infalter.inflate(R.layout.layout_inter_package, this, true);
        initView(view);
    }

    private void initView(View master) {

        rl_send =  findViewById(R.id.rl_send);
        inter_tv_send = (AppCompatTextView) findViewById(R.id.inter_tv_send);
        inter_tv_send_phone = (AppCompatTextView) findViewById(R.id.inter_tv_send_phone);
        rl_receive =  findViewById(R.id.rl_receive);
        inter_tv_receive =  findViewById(R.id.inter_tv_receive);
        inter_tv_receive_phone =  findViewById(R.id.inter_tv_receive_phone);

        inter_et_package_name=findViewById(R.id.inter_et_package_name);

        inter_tv_package_volume_val=(AppCompatTextView)findViewById(R.id.inter_tv_package_volume_val);

        // Each edit to the package name asks the host to recheck its button, since the name is
        // part of allNotNone.
        inter_et_package_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(callback!=null){
                    callback.judgeBtnEnable();
                }

            }
        });

        rl_package_weight =  findViewById(R.id.rl_package_weight);
        inter_tv_package_weight_value = findViewById(R.id.inter_tv_package_weight_value);

        rl_package_volume =  findViewById(R.id.rl_package_volume);

        inter_package_tv_start_price=(AppCompatTextView)findViewById(R.id.inter_package_tv_start_price);
        inter_package_tv_end_price=(AppCompatTextView)findViewById(R.id.inter_package_tv_end_price);

        inter_tv_package_volume=(AppCompatTextView)findViewById(R.id.inter_tv_package_volume);

        String volume="<font color=\"#aaaaaa\">选择货物体积</font><font color=\"#ff9933\">非必填</font><font color=\"#aaaaaa\">(m3)</font>";
        // Html.fromHtml lets one label carry three differently coloured parts.
        inter_tv_package_volume.setText(Html.fromHtml(volume));

        // The time row is not wired here; setUIByType adds its listener for the special type only.
        rl_package_volume.setOnClickListener(this);

        rl_package_weight.setOnClickListener(this);

        rl_receive.setOnClickListener(this);
        rl_send.setOnClickListener(this);

        ll_package_send=findViewById(R.id.ll_package_send);
        ll_package_door=findViewById(R.id.ll_package_door);

        rl_package_select_time=findViewById(R.id.rl_package_select_time);

        tv_package_select_order_time=(AppCompatTextView)findViewById(R.id.tv_package_select_order_time);
    }

    /**
     * A blank name given with a phone becomes a single space, keeping the name text non-empty for
     * a phone-only contact.
     */
    public void setSend(String send, String number) {
        //这里的地址等同于联系人，所以需要倆个值
        if(TextUtils.isEmpty(send)&&!TextUtils.isEmpty(number)){
            send=" ";
        }
        currentSend = send;
        currentSendNumber = number;
        inter_tv_send.setText(send);
        inter_tv_send_phone.setText(number);
    }

    /**
     * Same rule as setSend; here it matters to allNotNone, whose normal-type check needs
     * inter_tv_receive non-empty, and TextUtils.isEmpty(" ") is false.
     */
    public void setReceive(String receive, String number) {
        if(TextUtils.isEmpty(receive)&&!TextUtils.isEmpty(number)){
            receive=" ";
        }
        currentReceive = receive;
        currentReceiveNumber = number;
        inter_tv_receive.setText(receive);
        inter_tv_receive_phone.setText(number);
    }


    /**
     * resetList runs only when the dialog is first built; later calls reuse it with that first
     * list.
     */
    private void showWeightDialog(List<PackageWeight> list){
        if(selectPackageWeightDialog==null && activityWeakReference.get() != null){
            selectPackageWeightDialog = new SelectPackageWeightDialog(activityWeakReference.get()).build(this);
            selectPackageWeightDialog.resetList(list);
        }
        selectPackageWeightDialog.show();
    }

    private void showVolumeDialog(List<PackageWeight> list){
        if(selectPackageVolumeDialog==null && activityWeakReference.get() != null){
            selectPackageVolumeDialog = new SelectPackageVolumeDialog(activityWeakReference.get()).build(this);
            selectPackageVolumeDialog.resetList(list);
        }
        selectPackageVolumeDialog.show();
    }


    public String getCurrentSend() {
        return currentSend;
    }

    public String getCurrentReceive() {
        return currentReceive;
    }

    public String getCurrentSendNumber() {
        return currentSendNumber;
    }

    public String getCurrentReceiveNumber() {
        return currentReceiveNumber;
    }

    public PackageWeight getCurrentPackageWeight() {
        return currentPackageWeight;
    }

    public PackageWeight getCurrentPackageVolume() {
        return currentPackageVolume;
    }

    /**
     * Appending "" turns the Editable into a String; an empty field gives "".
     */
    public String getGoodsName(){
        return inter_et_package_name.getText()+"";
    }

    /**
     * Implemented by the host: the send and receive methods are called on those row taps with the
     * current name, judgeBtnEnable after any field or pick change, and setOrderTime with the text
     * and timestamp from the time dialog.
     */
    public interface Callback{
        void choiceSend(String others);
        void choiceReceive(String others);
        void judgeBtnEnable();
        void setOrderTime(String time,long timestamp);
    }
}
