/*
 * Collects a flight number and a departure date, asks the server for matching flights, and lets
 * the user pick one in a confirm dialog. The chosen flight then drives a second request for
 * airport details, and getData returns both the flight and the first airport to the caller with
 * setResult and closes the screen. The text watcher and the date picker both call
 * setEnable(checkEnable()), so the OK button is enabled only while both fields hold non-blank
 * text. The isGo extra decides whether the destination or the origin airport code is looked up,
 * and is_getair keeps a second flight query from starting while one is pending.
 */
package com.soldebex.app.user.activity.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.bean.RequestAirCodeDetailBean;
import com.soldebex.app.user.activity.appointment.bean.RequestAirMessageBean;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.home.MainActivity;
import com.soldebex.app.user.bean.Airplane;
import com.soldebex.app.user.bean.TabAirport;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.StatusBarCompatUtils;
import com.soldebex.app.user.view.ConfirmTravelDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 航班信息
 */
public class InputAirplaneMsgActivity extends BaseActivity implements View.OnClickListener {
    protected EditText text_air_code;
    protected AppCompatTextView text_air_time;
    protected ImageView img_clear;
    protected AppCompatTextView button_ok;
    protected SimpleDateFormat simpleDateFormat_dialog = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    /**
     * Formats the picked date as yyyy-MM-dd into text_air_time; getAir sends that text unchanged
     * as the flight date.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    protected ArrayList<TabAirport> tabAirports;
    protected List<Airplane> airplane;
    private ConfirmTravelDialog dialog_confirm;
    /**
     * Besides being sent as flightType, this value picks the airport code in confirmDialog: 1 uses
     * the destination code, 2 uses the origin code.
     */
    private int isGo = 1;//	往返标记：1去程，2返程
    /**
     * Guards getAir so only one flight query is in flight; its answer clears it for the next one.
     */
    private boolean is_getair = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatUtils.resetStatusBarIconColor(this, true);
        setContentView(R.layout.activity_input_airplane_msg);
        setTitle("航班号");
        setNavBtn(R.mipmap.ic_back_gray, 0);
        InputAirplaneMsgActivity.this.initView();
        // A missing isGo extra reads as false, so the screen then treats the trip as a return (2);
        // the value is only read after the user presses OK, so setting it after initView is
        // enough.
        isGo = getIntent().getBooleanExtra("isGo", false) ? 1 : 2;
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        // LEFT falls through into an empty default, so only the left button has any effect.
        switch (titleBar) {
            case LEFT:
                finish();
            default:
        }
    }

    private void initView() {
        text_air_code = (EditText) findViewById(R.id.text_air_code);
        text_air_time = (AppCompatTextView) findViewById(R.id.text_air_time);
        img_clear = (ImageView) findViewById(R.id.img_clear);
        button_ok = (AppCompatTextView) findViewById(R.id.button_ok);
        text_air_time.setOnClickListener(this);
        button_ok.setOnClickListener(this);
        //航班号
        text_air_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon test uses the untrimmed text, so "  " shows the clear icon while
                // checkEnable, which trims, still keeps OK disabled.
                if (s.toString().equals(""))
                    img_clear.setVisibility(View.GONE);
                else
                    img_clear.setVisibility(View.VISIBLE);
                setEnable(checkEnable());
            }
        });
        img_clear.setOnClickListener(this);
    }

    /**
     * Both values are trimmed first, so a flight number of only spaces counts as empty and returns
     * false.
     */
    private boolean checkEnable() {
        String code = text_air_code.getText().toString().trim();
        String time = text_air_time.getText().toString().trim();
        if (code.equals("") || time.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Background and enabled state change together so the button's colour matches whether it can
     * be tapped.
     */
    private void setEnable(boolean enable) {
        if (enable) {
            button_ok.setBackground(ContextCompat.getDrawable(this,R.drawable.radius_blue_bg));
            button_ok.setEnabled(true);
        } else {
            button_ok.setBackground(ContextCompat.getDrawable(this,R.drawable.radius_gray_bg));
            button_ok.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_ok:
                // Repeats the checkEnable test so a query never goes out with a blank flight
                // number or date.
                if (!text_air_code.getText().toString().trim().equals("") && !text_air_time.getText().toString().trim().equals("")) {
                    getAir();
                }
                break;
            case R.id.img_clear:
                // Setting empty text fires afterTextChanged, which hides this icon and disables
                // OK.
                text_air_code.setText("");
                break;
            case R.id.text_air_time:
                // The keyboard is closed first so it does not cover the picker that opens next.
                hide();
                setTimePick();
                break;
        }
    }

    private void hide() {
        InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only while the input method is active and some view has focus; the keyboard is then
        // hidden using the window token of the flight number field.
        if (im != null && im.isActive() && getCurrentFocus() != null) {
            im.showSoftInput(text_air_code, InputMethodManager.SHOW_FORCED);
            text_air_code.setVisibility(View.VISIBLE);
            im.hideSoftInputFromWindow(text_air_code.getWindowToken(), 0);
        }
    }


    /**
     * Built on first use and reused afterwards, so the date range is fixed when the picker first
     * opens.
     */
    TimePickerView pvTime;

    private void setTimePick() {
        if (pvTime == null) {
            Calendar nowDay = Calendar.getInstance();
            // Adding zero days leaves nowDay at the current moment, which becomes the earliest
            // date the picker allows.
            nowDay.add(Calendar.DAY_OF_MONTH, 0);
            Calendar endDay = Calendar.getInstance();
            // Calendar is lenient by default, so a day past the month's end rolls over: on 29
            // January, day 35 is set and becomes 4 February, giving a range of today plus six
            // days.
            endDay.set(Calendar.DATE, nowDay.get(Calendar.DATE) + 6);

            pvTime = new TimePickerBuilder(InputAirplaneMsgActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // setType shows only year, month and day, so the stored text is a date such as
                    // 2-digit month and day without a time.
                    text_air_time.setText(simpleDateFormat.format(date));
                    setEnable(checkEnable());
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(nowDay, endDay)
                    .setTitleText("航班起飞时间")
                    .setCancelColor(ContextCompat.getColor(this,R.color.color_title_black))
                    .setCancelText("取消")
                    .setSubmitColor(ContextCompat.getColor(this,R.color.text_blue))
                    .setSubmitText("确定")
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))//非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                    .build();
        }
        pvTime.show();
    }

    private void getAir() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("flightNo", text_air_code.getText().toString().trim());
        map.put("flightDate", text_air_time.getText().toString().trim());
        map.put("flightType", isGo + "");
        // The check comes after the map is filled, so a tap during a pending query builds the map
        // and then returns without a request.
        if (is_getair) return;
        is_getair = true;
        EasyHttp.post(this)
                .api(new RequestAirMessageBean(text_air_code.getText().toString().trim(),
                        text_air_time.getText().toString().trim(), String.valueOf(isGo)))
                .request(new OnHttpListener<ResponseBaseData<RequestAirMessageBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestAirMessageBean.DataBean> result) {
                        // The flag is cleared first in both callbacks, so the next tap can query
                        // again whatever the outcome.
                        is_getair = false;
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            airplane = result.getData().getFlightInfos();
                            // A null or empty flight list shows nothing: confirmDialog reads item 0.
                            if (airplane != null && !airplane.isEmpty()) {
                                confirmDialog(airplane);
                            }
                        } else {
                            // A non-zero error code or missing data shows the server's message
                            // instead of a dialog.
                            ShowToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        is_getair = false;
                        ShowToast("网络连接错误,请稍后重试");
                    }
                });
    }

    /**
     * Looks up airport details for the code chosen in confirmDialog; only a non-empty airport list
     * reaches getData, which ends the screen.
     */
    private void getAirDetailByName(String Name) {
        EasyHttp.post(this)
                .api(new RequestAirCodeDetailBean(Name))
                .request(new OnHttpListener<ResponseBaseData<RequestAirCodeDetailBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestAirCodeDetailBean.DataBean> result) {
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            tabAirports = result.getData().getTabAirports();
                            if (tabAirports != null && !tabAirports.isEmpty()) {
                                getData();
                            }
                        } else {
                            ShowToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ShowToast("网络连接错误,请稍后重试");
                    }
                });
    }

    private void confirmDialog(List<Airplane> airplane) {
        // The dialog gets the whole flight list, plus the first flight's number, which is why
        // callers must pass a non-empty list.
        dialog_confirm = new ConfirmTravelDialog(this).builder(airplane, airplane.get(0).getFlightNo())
                .cancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).ok(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Airplane selectedItem = dialog_confirm.getSelectedItem();
                        LogUtils.d("getSelectedItem()===" + (selectedItem == null ? null : selectedItem.getAirToName()));
                        if (selectedItem != null) {
                            // With isGo 1 the destination airport is looked up, with 2 the
                            // departure airport.
                            String air_name = isGo == 1 ? selectedItem.getAirToCode() : selectedItem.getAirFromCode();
                            getAirDetailByName(air_name);
                        }
                    }
                });
        dialog_confirm.show();
    }


    /**
     * Relies on the caller having checked that tabAirports is non-empty and on dialog_confirm
     * still holding the user's selection, which is sent back as the airplane extra.
     */
    private void getData() {
        TabAirport tabAirport = tabAirports.get(0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("airplane", dialog_confirm.getSelectedItem());
        if (tabAirport != null)
            intent.putExtra("airport", tabAirport);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs only when finishActivity(int) is called for a child activity, not on this screen's own
     * finish().
     */
    @Override
    public void finishActivity(int requestCode) {
        hide();
        super.finishActivity(requestCode);
    }
}
