// Build-order placeholder for part 3's SelectAppointCarTypeView (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page builds it. Until it is built no car
// type panel shows.
package com.soldebex.app.user.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.bean.SecurityRecord;
import com.soldebex.app.user.fragment.main.CarHailingPresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectAppointCarTypeView {
    private final AppCompatTextView tv_select_car_call_type;
    private final View btn_select_carType_ok;

    public SelectAppointCarTypeView(Context context, ViewGroup frameLayout, CarHailingPresenter carHailingPresenter, CarHailingPresenter.TimeCallBack timeCallBack) {
        tv_select_car_call_type = new AppCompatTextView(context);
        btn_select_carType_ok = new View(context);
    }

    public SelectAppointCarTypeView build(List<CarType> carTypes, ComponentActivity componentActivity) {
        return this;
    }

    public SelectAppointCarTypeView clickSelectCarTypeOk(View.OnClickListener listener) {
        return this;
    }

    public void setCallback(Callback callback) {
    }

    public void setCarTypeCallback(CarTypeAdapter.CarTypeCallback carTypeCallback) {
    }

    public void setCallBtnText(String text) {
    }

    public void callAnother(View.OnClickListener listener) {
    }

    public void setCallAnother(String another) {
    }

    public String getCallAnother() {
        return "";
    }

    public boolean isCallAnother() {
        return false;
    }

    public void setAirShow(boolean isAirShow) {
    }

    public void setFlightNoStr(String string) {
    }

    public void setTime(String time, boolean enable) {
    }

    public void resetTypes(List<CarType> carTypes) {
    }

    public List<CarType> getSelected() {
        return new ArrayList<>();
    }

    public ArrayList<Integer> getSelectCarTypePoisions() {
        return new ArrayList<>();
    }

    public AppCompatTextView getTv_select_car_call_type() {
        return tv_select_car_call_type;
    }

    public View getBtn_select_carType_ok() {
        return btn_select_carType_ok;
    }

    public void gainSecurityRecords(List<SecurityRecord> securityRecords) {
    }

    public void show(List<SecurityRecord> securityRecords) {
    }

    public boolean isShow() {
        return false;
    }

    public void dismiss() {
    }

    public int getHeight() {
        return 0;
    }

    public interface Callback {
        void toTravelPage(String orderID);

        void showAirNoInput(String string);

        void safeToUrl(String url, String title);
    }
}
