/*
 * Lets the user enter a flight number and pick a departure date, then looks the flight up on the
 * server. The user confirms one of the returned flights in a dialog, and the airport at the
 * relevant end of that flight is then looked up. Both the flight and the airport go back to the
 * caller through setResult. Control runs onClick, getAir, confirmDialog, the dialog's OK listener,
 * getAirDetailByName, getData and finish. The OK button is enabled only while both fields are
 * non-empty, and isGo decides the flight type sent and which airport code is looked up.
 */
package com.brisalor.user.activity.appointment;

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

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.home.HomeActivity;
import com.brisalor.user.bean.Airplane;
import com.brisalor.user.bean.TabAirport;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.StatusBarCompatUtils;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.view.ConfirmTravelDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class InputAirplaneMsgActivity extends BaseActivity implements View.OnClickListener {

    protected EditText text_air_code;
    protected AppCompatTextView text_air_time;
    protected ImageView img_clear;
    protected AppCompatTextView button_ok;

    protected SimpleDateFormat simpleDateFormat_dialog = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    /**
     * Formats the picked date as year-month-day joined by dashes; the same text is shown in the
     * time field and sent as flightDate.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    /**
     * Built lazily on the first tap of the time field and reused afterwards, so its date range is
     * fixed when it is first built.
     */
    TimePickerView pvTime;
    protected List<Airplane> airplane;
    protected ArrayList<TabAirport> tabAirports;
    /**
     * True while a getFlightInfo request is pending; both the success and error callbacks reset
     * it, so the next OK tap can send again.
     */
    private boolean is_getair = false;
    /**
     * 1 when the launching intent carries isGo=true, otherwise 2, which also covers an absent
     * extra.
     */
    private int isGo=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatUtils.resetStatusBarIconColor(this, true);
        setContentView(R.layout.activity_input_airplane_msg);
        setTitle("航班号");
        setNavBtn(R.mipmap.ic_back_gray, 0);
        initView();
        // Set at the end of onCreate, before any click can reach getAir, so requests always see
        // this value.
        isGo=getIntent().getBooleanExtra("isGo", false) ? 1 : 2;
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar type, View v) {
        if (type.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    private void initView() {
        text_air_code = (EditText) findViewById(R.id.text_air_code);
        text_air_time = (AppCompatTextView) findViewById(R.id.text_air_time);
        img_clear = (ImageView) findViewById(R.id.img_clear);
        button_ok = (AppCompatTextView) findViewById(R.id.button_ok);
        text_air_time.setOnClickListener(this);
        button_ok.setOnClickListener(this);
        text_air_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the code field holds text; every edit also
                // re-evaluates the OK button.
                if (s.toString().equals("")) {
                    img_clear.setVisibility(View.GONE);
                } else {
                    img_clear.setVisibility(View.VISIBLE);
                }
                setEnable(checkEnable());
            }
        });
        img_clear.setOnClickListener(this);
    }

    /**
     * 判断按钮能否使用
     */
    private boolean checkEnable() {
        // Both values are trimmed, so whitespace-only input counts as empty. The time field is
        // filled only by the picker.
        String code = text_air_code.getText().toString().trim();
        String time = text_air_time.getText().toString().trim();
        if (code.equals("") || time.equals("")) {
            return false;
        }
        return true;
    }


    /**
     * 设置按钮是否可以使用
     */
    private void setEnable(boolean enable) {
        // Background and enabled state change together, so a grey button is also untappable.
        if (enable) {
            button_ok.setBackground(ContextCompat.getDrawable(this,R.drawable.radius_blue_bg));
            button_ok.setEnabled(true);
        } else {
            button_ok.setBackground(ContextCompat.getDrawable(this,R.drawable.radius_gray_bg));
            button_ok.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_air_time:
                // The keyboard is hidden first so it does not cover the picker.
                hide();
                setTimePick();
                break;
            case R.id.img_clear:
                text_air_code.setText("");
                break;
            case R.id.button_ok:
                // Re-checks both fields at tap time before any request is sent.
                if (!text_air_code.getText().toString().trim().equals("") && !text_air_time.getText().toString().trim().equals("")) {
                    getAir();
                }
                break;
        }
    }

    private void hide() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when an input method is active and some view has focus. It requests the
        // keyboard for the code field, makes that field visible, and then hides the soft input
        // using the field's window token.
        if (imm != null && imm.isActive() && getCurrentFocus() != null) {
            imm.showSoftInput(text_air_code, InputMethodManager.SHOW_FORCED);
            text_air_code.setVisibility(View.VISIBLE);
            imm.hideSoftInputFromWindow(text_air_code.getWindowToken(), 0);
        }
    }

    //TimePikcer时间选择
    private void setTimePick() {
        if (pvTime == null) {
            Calendar start_calendar = Calendar.getInstance();
            // Adding 0 days leaves the start at the current moment.
            start_calendar.add(Calendar.DATE, 0);
            Calendar end_calendar = Calendar.getInstance();
            // The end is set to day-of-month plus 6, and lenient Calendar rolls an overflow into
            // the next month. For example, day 28 of a 30-day month becomes day 4 of the next
            // month, so the range is always today plus six days.
            end_calendar.set(Calendar.DATE, start_calendar.get(Calendar.DATE) + 6);
            pvTime = new TimePickerBuilder(InputAirplaneMsgActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Re-checks the button after a date is chosen, because this path changes the
                    // text without any TextWatcher on this field.
                    text_air_time.setText(simpleDateFormat.format(date));
                    setEnable(checkEnable());
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                    .setRangDate(start_calendar, end_calendar)//起始终止年月日设定
                    .setTitleText("航班起飞时间")//标题文字
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_title_black))//取消按钮文字颜色
                    .setCancelText("取消")
                    .setSubmitColor(ContextCompat.getColor(this, R.color.text_blue))//确定按钮文字颜色
                    .setSubmitText("确定")
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))//悬浮窗口的绑定显示
                    .build();
        }

        pvTime.show();
    }

    /**
     * Sends the trimmed number, the dashed date, and isGo as the string "1" or "2".
     */
    private void getAir() {
        HashMap<String, String> map = new HashMap<>();
        map.put("flightNo", text_air_code.getText().toString().trim());
        map.put("flightDate", text_air_time.getText().toString().trim());
        map.put("flightType", isGo+ "");
        // While a lookup is pending, further taps do nothing beyond building the map.
        if (!is_getair) {
            is_getair = true;
            VolleyRequestUtil.AddRequestPost(this,
                    "https://userapi.example/rest/api/travel/mobile/getFlightInfo",
                    "", map,
                    new VolleyListenerInterface(this) {
                        @Override
                        public void onMySuccess(JSONObject result) {
                            is_getair = false;
                            try {
                                // Any errorCode other than 0 shows the server's message. Parse
                                // failures from Gson or missing keys are only printed, and the
                                // screen stays as it was.
                                if (result.getInt("errorCode") == 0) {
                                    LogUtils.i("getFlightInfo===success===" + result.toString());
                                    if (result.getJSONObject("data") != null) {
                                        // flightInfos is read as JSON text and parsed by Gson into
                                        // a list of Airplane.
                                        airplane = new Gson().fromJson(result.getJSONObject("data").getString("flightInfos")
                                                , new TypeToken<List<Airplane>>() {
                                                }.getType());
                                        if (airplane != null) {
                                            // An empty list reaches confirmDialog, whose
                                            // data.get(0) throws; the catch below only prints the
                                            // exception, so no dialog appears.
                                            confirmDialog(airplane);
                                        }
                                    }
                                } else {
                                    ShowToast(result.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            is_getair = false;
                            ShowToast("网络连接错误,请稍后重试");
                        }
                    });
        }
    }

    /**
     * Posts the given value under the key "code". On errorCode 0 with a non-null tabAirports list,
     * it hands off to getData, which ends the activity.
     */
    private void getAirDetailByName(String airportName){
        HashMap<String, String> map = new HashMap<>();
        map.put("code", airportName);
        VolleyRequestUtil.AddRequestPost(this,
                "https://userapi.example/rest/api/travel/mobile/findAirByAirportCode",
                "", map,
                new VolleyListenerInterface(this) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            if (result.getInt("errorCode") == 0) {
                                LogUtils.i("getAirByName===success===" + result.toString());
                                tabAirports = new Gson().fromJson(result.getJSONObject("data").getString("tabAirports"), new TypeToken<ArrayList<TabAirport>>() {
                                }.getType());
                                if (tabAirports != null) {
                                    getData();
                                }
                            } else ShowToast(result.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ShowToast("网络连接错误,请稍后重试");
                    }
                });
    }
    /**
     * Kept as a field because the OK listener and getData read the dialog's selected flight after
     * the dialog is built.
     */
    private ConfirmTravelDialog dialog_confirm;

    private void confirmDialog(List<Airplane> data) {
        // The dialog receives the whole list plus the first flight's number.
        dialog_confirm = new ConfirmTravelDialog(this).builder(
                data, data.get(0).getFlightNo())
                .cancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .ok(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Airplane select_airport = dialog_confirm.getSelectedItem();
                        LogUtils.d("getSelectedItem()===" + dialog_confirm.getSelectedItem().getAirToName());
                        if(null!=select_airport) {
                            // With isGo 1 the arrival airport code is looked up; otherwise the
                            // departure airport code is used.
                            getAirDetailByName(isGo==1 ? select_airport.getAirToCode() : select_airport.getAirFromCode());
                        }
                    }
                });
        dialog_confirm.show();
    }


    private void getData(){
        // Takes the first airport of the lookup. An empty list throws here, inside the caller's
        // try, so the exception is only printed and the activity stays open.
        TabAirport tabAirport = tabAirports.get(0);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("airplane",dialog_confirm.getSelectedItem());
        if(tabAirport!=null){
            intent.putExtra("airport", tabAirport);
        }
        // RESULT_OK with the chosen flight and, when present, the airport is what the caller
        // receives before this screen closes.
        setResult(RESULT_OK,intent );
        finish();
    }

    /**
     * Hides the keyboard before finishing an activity that this one started with the given request
     * code.
     */
    @Override
    public void finishActivity(int requestCode) {
        hide();
        super.finishActivity(requestCode);
    }

}
