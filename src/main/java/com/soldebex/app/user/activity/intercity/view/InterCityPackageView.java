/*
 * Card view that collects a shipment's details: sender and receiver, goods name, weight and
 * optional volume picked from server-supplied lists, and for the special type an order time.
 * Constructors only inflate the layout, and setCallback must follow: it sets the type that decides
 * which rows are visible, resets the fields and fetches both lists through the stored activity.
 * Tapping the weight or volume row opens its picker. If that list is still missing, the tap flags
 * a refetch so the picker opens when the data arrives. Selections and goods name edits call
 * Callback.judgeBtnEnable, and allNotNone checks the fields the current type requires.
 */
package com.soldebex.app.user.activity.intercity.view;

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

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.bean.PackageWeight;
import com.soldebex.app.user.activity.intercity.bean.PackageWeightBean;
import com.soldebex.app.user.activity.intercity.bean.RequestGoodsVollumeListBean;
import com.soldebex.app.user.activity.intercity.bean.RequestGoodsWeightListBean;
import com.soldebex.app.user.businesscar.view.BusinessCarTimeDialog;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.util.DateUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Describe 快递类型
 */
public class InterCityPackageView extends CardView implements SelectPackageWeightDialog.Callback, SelectPackageVolumeDialog.Callback, View.OnClickListener {
    EditText inter_et_package_name;
    RelativeLayout rl_package_weight;
    private SelectPackageWeightDialog selectPackageWeightDialog;
    private SelectPackageVolumeDialog selectPackageVolumeDialog;
    AppCompatTextView inter_tv_package_weight_value;
    RelativeLayout rl_package_volume;
    AppCompatTextView inter_package_tv_start_price, inter_package_tv_end_price;
    RelativeLayout rl_receive, rl_send;
    AppCompatTextView inter_tv_receive, inter_tv_send, inter_tv_receive_phone, inter_tv_send_phone, inter_tv_package_volume;
    /**
     * Current sender and receiver names and numbers, filled by setSend, setReceive and
     * resetAllData; the names are handed to the host when their row is tapped.
     */
    private String currentSend, currentReceive, currentSendNumber, currentReceiveNumber;
    private Callback callback;
    /**
     * Activity passed to setCallback; it owns both HTTP requests and is used to build the picker
     * and time dialogs, so it must be set before any of them.
     */
    private ComponentActivity activityWeakReference;
    /**
     * Values for type: TYPE_NORMAL shows the send and door rows and hides the time row,
     * TYPE_SEPCIAL shows only the order time row.
     */
    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_SEPCIAL = 2;
    private int type;
    private View ll_package_send, ll_package_door, rl_package_select_time;
    private AppCompatTextView tv_package_select_order_time, inter_tv_package_volume_val;
    private BusinessCarTimeDialog dialog_select_time;
    private TimePickerView pvTime;


    /**
     * All three constructors only inflate and bind views; everything that needs the host, the type
     * or the activity waits for setCallback.
     */
    public InterCityPackageView(Context context) {
        super(context);
        init();
    }

    /**
     * Order matters: type is stored before setUIByType reads it, and the activity before initData,
     * whose requests are issued through it. Calling it again clears the form and refetches only
     * lists that are still null.
     */
    public void setCallback(Callback callback, ComponentActivity app, int type) {
        this.type = type;
        this.callback = callback;
        this.activityWeakReference = app;
        setUIByType();
        resetAllData();
        initData();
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
     * Server lists for the pickers; null until the first successful response, then kept for the
     * life of the view so later taps skip the request.
     */
    private List<PackageWeight> weightList;
    private List<PackageWeight> volumeList;

    /**
     * Set when a row is tapped before its list has loaded; the next successful response opens the
     * picker and clears the flag. An error-coded response returns before clearing it, so a later
     * successful fetch still opens the picker.
     */
    private boolean queryWeightDataAgain = false;
    private boolean queryVolumeDataAgain = false;

    /**
     * Requests the volume list only while it is null. A non-zero error code or a null list is
     * ignored, leaving volumeList null so the next tap retries; a failed request shows no message.
     */
    private void getVolume() {
        if (null == volumeList)
            EasyHttp.post(activityWeakReference).api(new RequestGoodsVollumeListBean()).request(new OnHttpListener<PackageWeightBean>() {
                @Override
                public void onSucceed(PackageWeightBean result) {
                    if (0 != result.getErrorCode())
                        return;
                    if (null == result.getData().getList())
                        return;
                    volumeList = result.getData().getList();
                    if (queryVolumeDataAgain) {
                        showVolumeDialog(volumeList);
                    }
                    queryVolumeDataAgain = false;
                }

                @Override
                public void onFail(Exception e) {

                }

            });
    }

    /**
     * Same flow as getVolume for the weight list, except that a failed request shows the exception
     * message as a toast.
     */
    private void getWeight() {
        if (null == weightList)
            EasyHttp.post(activityWeakReference).api(new RequestGoodsWeightListBean()).request(new OnHttpListener<PackageWeightBean>() {
                @Override
                public void onSucceed(PackageWeightBean result) {
                    if (0 != result.getErrorCode())
                        return;
                    if (null == result.getData().getList())
                        return;
                    weightList = result.getData().getList();
                    if (queryWeightDataAgain) {
                        showWeightDialog(weightList);
                    }
                    queryWeightDataAgain = false;

                }

                @Override
                public void onFail(Exception e) {
                    ToastHelper.showToast(e.getMessage());
                }
            });
    }

    /**
     * Starts both fetches; each returns at once if its list is cached, so calling this from a row
     * tap only refetches what is missing.
     */
    public void initData() {
        getWeight();
        getVolume();
    }

    /**
     * The time row's click listener is attached only for TYPE_SEPCIAL; a type matching neither
     * constant leaves all three rows as the layout defines them.
     */
    private void setUIByType() {
        if (type == TYPE_NORMAL) {
            ll_package_door.setVisibility(View.VISIBLE);
            ll_package_send.setVisibility(View.VISIBLE);
            rl_package_select_time.setVisibility(View.GONE);
        } else if (type == TYPE_SEPCIAL) {
            rl_package_select_time.setVisibility(View.VISIBLE);
            rl_package_select_time.setOnClickListener(this);
            ll_package_door.setVisibility(View.GONE);
            ll_package_send.setVisibility(View.GONE);
        }
    }

    /**
     * Objects from the last picker selections; allNotNone checks the displayed text instead of
     * these fields.
     */
    private PackageWeight currentPackageWeight;
    private PackageWeight currentPackageVolume;

    /**
     * Called by the volume dialog on selection: stores the item, shows its value and lets the host
     * recheck its button.
     */
    @Override
    public void selectVolumeItemSelected(int pos, PackageWeight weight) {
        currentPackageVolume = weight;
        inter_tv_package_volume_val.setText(weight.getValue());
        if (callback != null) {
            callback.judgeBtnEnable();
        }
    }

    @Override
    public void selectWeightItemSelected(int pos, PackageWeight weight) {
        currentPackageWeight = weight;
        inter_tv_package_weight_value.setText(weight.getValue());
        if (callback != null)
            callback.judgeBtnEnable();
    }


    /**
     * Dispatches by view id: the send and receive rows pass the current name to the host, the
     * weight and volume rows open their picker or trigger a refetch, and the time row only has
     * this listener for the special type.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_send) {
            if (callback != null) {
                callback.choiceSend(currentSend);
            }
        } else if (view.getId() == R.id.rl_receive) {
            if (callback != null) {
                callback.choiceReceive(currentReceive);
            }
        } else if (view.getId() == R.id.rl_package_weight) {
            // Example: tapping weight before its list arrives sets the flag, initData refetches
            // the weight list (and volume too if missing), and onSucceed then calls
            // showWeightDialog.
            if (weightList == null) {
                //如果不存在，再次信求，获取出返回值时候对话框显示
                queryWeightDataAgain = true;
                initData();
            } else {
                showWeightDialog(weightList);
            }
        } else if (view.getId() == R.id.rl_package_volume) {
            if (volumeList == null) {
                //如果不存在，再次信求，获取出返回值时候对话框显示
                queryVolumeDataAgain = true;
                initData();
            } else {
                showVolumeDialog(volumeList);
            }
        } else if (view.getId() == R.id.rl_package_select_time) {
            selectTime();
        }
    }

    /**
     * Rebuilds the time dialog on every call from the stored activity, passing seven day labels
     * from getDays and 1000*60*15 = 900,000 ms as the third build argument.
     */
    public void selectTime() {
        dialog_select_time = null;
        if (dialog_select_time == null) {
            if (activityWeakReference != null) {
                dialog_select_time = new BusinessCarTimeDialog(activityWeakReference)
                        .build(true, getDays(7), 1000 * 60 * 15, 0)
                        .ok(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_package_select_order_time.setText(dialog_select_time.getTimeString());
                                if (callback != null) {
                                    callback.setOrderTime(dialog_select_time.getTimeString(), dialog_select_time.getTs());
                                }
                                dialog_select_time.dismiss();
                            }
                        })
                        .cancel(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog_select_time.dismiss();
                            }
                        });
            }
        }
        // The dialog is only built when activityWeakReference is non-null, so setCallback must
        // have run before this.
        dialog_select_time.show();
    }

    /**
     * Index 0 and 1 get fixed labels for today and tomorrow; later indexes get a month-day string
     * from DateUtils.getTime with an offset of i days in milliseconds. For days = 7 the largest
     * offset is 24*60*60*1000*6 = 518,400,000, inside int range.
     */
    private List<String> getDays(int days) {
        List<String> res = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            //抓取一周
            String day;
            if (i == 0) {
                day = "今天";
                res.add(day);
            } else if (i == 1) {
                day = "明天";
                res.add(day);
            } else {
                day = DateUtils.getTime("MM月dd日", 24 * 60 * 60 * 1000 * (i));
                res.add(day);
            }
        }
        return res;
    }


    //判断是否都不为空
    public boolean allNotNone() {
        // TYPE_NORMAL needs sender phone, receiver name, goods name and weight; any other type
        // needs order time, sender phone, receiver phone, goods name and weight. Volume is never
        // required.
        if (type == TYPE_NORMAL) {
            return
                    !TextUtils.isEmpty(inter_tv_send_phone.getText())

                            && !TextUtils.isEmpty(inter_tv_receive.getText())
                            && !TextUtils.isEmpty(inter_et_package_name.getText())
                            && !TextUtils.isEmpty(inter_tv_package_weight_value.getText())//重量

                    ;
        } else {
            return
                    !TextUtils.isEmpty(tv_package_select_order_time.getText())
                            && !TextUtils.isEmpty(inter_tv_send_phone.getText())
                            && !TextUtils.isEmpty(inter_tv_receive_phone.getText())

                            && !TextUtils.isEmpty(inter_et_package_name.getText())
                            && !TextUtils.isEmpty(inter_tv_package_weight_value.getText());
        }
    }

    /**
     * Price setters only replace the displayed text; resetAllData clears both.
     */
    public void setSendPrice(String price) {
        inter_package_tv_start_price.setText(price);
    }

    public void settoHomePrice(String price) {
        inter_package_tv_end_price.setText(price);
    }

    /**
     * Prefills the sender from the logged-in user and clears everything else. The cached lists and
     * the picked weight object are kept, and currentReceive is not cleared.
     */
    public void resetAllData() {
        currentSend = UserInfoUtil.getInstance().getNickName();
        currentSendNumber = UserInfoUtil.getInstance().getUserName();
        inter_tv_send.setText(currentSend);
        inter_tv_send_phone.setText(currentSendNumber);
        // Clearing the weight text makes allNotNone false until a new weight is picked, even
        // though currentPackageWeight still holds the old object.
        inter_tv_receive.setText("");
        inter_tv_receive_phone.setText("");
        inter_et_package_name.setText("");
        inter_tv_package_weight_value.setText("");
        inter_tv_package_volume_val.setText("");
        currentPackageVolume = null;
        inter_package_tv_start_price.setText("");
        inter_package_tv_end_price.setText("");
    }

    /**
     * Host hooks: choiceSend and choiceReceive get the current name when a contact row is tapped,
     * judgeBtnEnable fires after each selection or goods name edit, and setOrderTime receives the
     * picked time text and its timestamp.
     */
    public interface Callback {
        void choiceSend(String sender);

        void choiceReceive(String sender);

        void judgeBtnEnable();

        void setOrderTime(String time, long ts);
    }

    private void init() {
        // Inflated with attachToRoot true, so the layout's children belong to this card and
        // initView finds them through this view's findViewById.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_inter_package, this, true);
        initView(view);
    }

    private void initView(View view) {
        rl_send = findViewById(R.id.rl_send);
        inter_tv_send = findViewById(R.id.inter_tv_send);
        inter_tv_send_phone = findViewById(R.id.inter_tv_send_phone);
        rl_receive = findViewById(R.id.rl_receive);
        inter_tv_receive = findViewById(R.id.inter_tv_receive);
        inter_tv_receive_phone = findViewById(R.id.inter_tv_receive_phone);
        inter_et_package_name = findViewById(R.id.inter_et_package_name);
        inter_tv_package_volume_val = findViewById(R.id.inter_tv_package_volume_val);
        // Asks the host to recheck its button after every edit, including the clear done by
        // resetAllData inside setCallback; before setCallback the callback is null and edits
        // notify nobody.
        inter_et_package_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (callback != null) {
                    callback.judgeBtnEnable();
                }
            }
        });
        rl_package_weight = findViewById(R.id.rl_package_weight);
        inter_tv_package_weight_value = findViewById(R.id.inter_tv_package_weight_value);
        rl_package_volume = findViewById(R.id.rl_package_volume);
        inter_package_tv_start_price = findViewById(R.id.inter_package_tv_start_price);
        inter_package_tv_end_price = findViewById(R.id.inter_package_tv_end_price);
        inter_tv_package_volume = findViewById(R.id.inter_tv_package_volume);
        // Hint built from HTML font tags: grey text around an orange middle segment marking volume
        // as optional, followed by the unit.
        inter_tv_package_volume.setText(Html.fromHtml("<font color=\"#aaaaaa\">选择货物体积</font><font color=\"#ff9933\">非必填</font><font color=\"#aaaaaa\">(m3)</font>"));
        rl_package_volume.setOnClickListener(this);
        rl_package_weight.setOnClickListener(this);
        rl_receive.setOnClickListener(this);
        rl_send.setOnClickListener(this);
        ll_package_send = findViewById(R.id.ll_package_send);
        ll_package_door = findViewById(R.id.ll_package_door);
        rl_package_select_time = findViewById(R.id.rl_package_select_time);
        tv_package_select_order_time = findViewById(R.id.tv_package_select_order_time);
    }

    /**
     * An empty name with a non-empty number becomes a single space, so the name text is non-empty;
     * an empty number leaves the name as given.
     */
    public void setSend(String send, String sendPhone) {
        if (TextUtils.isEmpty(send) && !TextUtils.isEmpty(sendPhone)) {
            send = " ";
        }
        this.currentSend = send;
        this.currentSendNumber = sendPhone;

        inter_tv_send.setText(send);
        inter_tv_send_phone.setText(sendPhone);
    }


    /**
     * Same substitution as setSend. It matters for TYPE_NORMAL, where allNotNone requires receiver
     * name text: setReceive("", "123") shows " " and that check passes.
     */
    public void setReceive(String receive, String receivePhone) {
        if (TextUtils.isEmpty(receive) && !TextUtils.isEmpty(receivePhone)) {
            receive = " ";
        }
        this.currentReceive = receive;
        this.currentReceiveNumber = receivePhone;
        inter_tv_receive.setText(receive);
        inter_tv_receive_phone.setText(receivePhone);
    }

    /**
     * The dialog is created and filled only once and later calls just show it again; this holds
     * because weightList is never reassigned once non-null.
     */
    private void showWeightDialog(List<PackageWeight> weightList) {
        if (null == selectPackageWeightDialog) {
            if (null != activityWeakReference) {
                selectPackageWeightDialog = new SelectPackageWeightDialog(activityWeakReference).build(this);
                selectPackageWeightDialog.resetList(weightList);
            }
        }
        selectPackageWeightDialog.show();
    }

    /**
     * Volume counterpart of showWeightDialog, with the same build-once behaviour.
     */
    private void showVolumeDialog(List<PackageWeight> weightList) {
        if (null == selectPackageVolumeDialog) {
            if (null != activityWeakReference) {
                selectPackageVolumeDialog = new SelectPackageVolumeDialog(activityWeakReference).build(this);
                selectPackageVolumeDialog.resetList(weightList);
            }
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
     * Returns the goods name field's current text as a String.
     */
    public String getGoodsName() {
        return String.valueOf(inter_et_package_name.getText());
    }

}
