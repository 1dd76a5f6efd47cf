/*
 * Shared base for the air and station feed fragments: it inflates the subclass layout, binds the
 * common views, creates the presenters, and refreshes unfinished-order and security data on every
 * resume. Subclasses supply the layout, feed type, view setup and AboutCarPresenter callback, and
 * receive picked positions and cities through the abstract gain methods. choicePos and choiceCity
 * start picker activities with fixed request codes, and onActivityResult uses those codes to route
 * each result to the matching gain method. A command observer lives from onCreate to onDestroy and
 * turns an insertPolice command into a commonPresenter call for the unfinished order.
 */
package com.soldebex.app.user.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.activity.home.OrderPresenter;
import com.soldebex.app.user.activity.home.SecurityPresenter;
import com.soldebex.app.user.activity.person.CommandModel;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.bean.SecurityRecord;
import com.soldebex.app.user.businesscar.activity.CityActivity;
import com.soldebex.app.user.businesscar.moudle.city.City;
import com.soldebex.app.user.travel.activity.SelectPositionActivity;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.view.OrderUnfinishTopView;
import com.soldebex.app.user.view.ScrollTextView;

import java.util.List;

public abstract class FeedBaseFragment extends BaseFragment implements SecurityPresenter.Callback, ScrollTextView.Callback, OrderPresenter.Callback, OrderUnfinishTopView.Callback {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, which is why onPause and
     * onDestroy check it.
     */
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.orderUnfinishTopView)
    OrderUnfinishTopView orderUnfinishTopView;

    private SecurityPresenter securityPresenter;
    private CommonPresenter commonPresenter;

    protected boolean isChangePlace;
    protected String sendShowTime;
    protected String receiveShowTime;
    /**
     * The unfinished-order id, status and type are read by the command observer and by safeToUrl;
     * this class never assigns them, so they keep their defaults until other code sets them.
     */
    protected String unFinishOrderId;

    protected City city = null;

    protected AboutCarPresenter aboutCarPresenter;

    protected OrderPresenter orderPresenter;

    /**
     * The four request codes must stay distinct, because onActivityResult picks the gain method
     * only by comparing against them.
     */
    protected final int REQUEST_CODE_FROM_SEND = 1234;
    protected final int REQUEST_CODE_PICK_TO = 1235;
    protected final int REQUEST_PICK_CITY = 1236;
    protected final int REQUEST_SEND_CITY = 1237;

    protected FeedType feedType;
    protected int unFinishOrderStatus;
    protected int unFinishOrderType;
    protected String startCityCode;
    protected LatLng sendFromLatlng;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ILog.p("insertPolice observe ");
        // observeForever is tied to no lifecycle, so the matching removeObserver in onDestroy is
        // what stops commands from reaching a destroyed fragment.
        CommandModel.getInstance().getCommand().observeForever(commandObserve);
        // This runs before onCreateView, so gainAboutCarCallback is called while no subclass views
        // are bound yet.
        aboutCarPresenter = new AboutCarPresenter(this, gainAboutCarCallback());

    }

    @Override
    public void onPause() {
        super.onPause();
        if (orderUnfinishTopView != null)
            orderUnfinishTopView.stopPolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CommandModel.getInstance().getCommand().removeObserver(commandObserve);

        if (orderUnfinishTopView != null)
            orderUnfinishTopView.destroy();

    }

    protected abstract AboutCarPresenter.Callback gainAboutCarCallback();

    protected abstract int getFeedLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getFeedLayoutId(), container, false);

        ILog.p("FeedBase onCreateView ");

        // Binding comes before initView so the subclass sees filled fields; it also fills
        // scrollTextView, which SecurityPresenter receives below.
        ButterKnife.bind(this, v);

        isChangePlace = false;
        initView(v);

        // feedType is set after initView but before setUpView, so only setUpView can rely on it.
        feedType = getFeedType();

        setUpView(false);

        commonPresenter = new CommonPresenter();
        // Presenters are rebuilt each time the view is created; onResume, which follows, uses them
        // through refreshData.
        securityPresenter = new SecurityPresenter(this, scrollTextView);

        orderPresenter = new OrderPresenter(getActivity());
        orderPresenter.setCallback(this);

        return v;
    }

    protected enum FeedType {
        FEED_AIR, FEED_STATION
    }

    protected abstract FeedType getFeedType();

    protected abstract void initView(View v);

    protected abstract void setUpView(boolean needSetCityName);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (securityPresenter != null)
            securityPresenter.stopSafeTip();

        // Both show times are reset to empty text whenever the view goes away, so a recreated view
        // starts without the old times.
        sendShowTime = "";
        receiveShowTime = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public void refreshData() {
        // refreshData is public and may be called while the fragment is detached; isAdded skips
        // the work in that case.
        if (isAdded()) {
            orderUnfinishTopView.checkOrder(OrderUnfinishTopView.TYPE.ALL_ABOUT, this);
            orderPresenter.checkOrder("feed base refresh");
            securityPresenter.getSecurityList("driver", 2, this::gainSecurityRecords);
        }
    }

    @Override
    public void inCheckOrder(String s) {

    }

    @Override
    public void gainSecurityRecords(List<SecurityRecord> allEntities) {
        // A null or empty list hides the ticker; otherwise the records scroll and a tap on one
        // opens it through safeToUrl.
        if (allEntities != null && allEntities.size() > 0) {
            scrollTextView.startScroll(allEntities, this::safeToUrl);
        } else {
            scrollTextView.setVisibility(View.GONE);
        }
    }

    protected void choicePos(int request, int type) {

        Intent i = new Intent(getActivity(), SelectPositionActivity.class);

        i.putExtra("type", type);

        startActivityForResult(i, request);

    }

    protected void choiceCity(int request, City city) {
        Intent i = new Intent(getActivity(), CityActivity.class);

        City currentCity = new City();

        // The picker is handed the device's current city, taken from the last AMap location held
        // by LocationApplication.
        currentCity.setCityCode(LocationApplication.getInstance().getAMapLocation().getCityCode());
        currentCity.setCityName(LocationApplication.getInstance().getAMapLocation().getCity());
        i.putExtra("currentCity", currentCity);
        startActivityForResult(i, request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker, or one that returns no data, leaves the fragment unchanged.
        if (resultCode != FragmentActivity.RESULT_OK || data == null) return;

        if (requestCode == REQUEST_CODE_FROM_SEND || requestCode == REQUEST_CODE_PICK_TO) {
            // Both position pickers return latitude, longitude, position and poiId extras; they
            // are read once here and then routed by request code.
            LatLng markerPoi = new LatLng(data.getExtras().getDouble("latitude"),
                    data.getExtras().getDouble("longitude"));
            String position = data.getExtras().getString("position");
            String poiId = data.getExtras().getString("poiId");

            if (requestCode == REQUEST_CODE_FROM_SEND) {
                gainFromSendPos(markerPoi, position, poiId);
            } else if (requestCode == REQUEST_CODE_PICK_TO) {
                gainPickToPos(markerPoi, position, poiId);
            }
        } else if (requestCode == REQUEST_PICK_CITY || requestCode == REQUEST_SEND_CITY) {
            // The city pickers return a serialized City under the selectCity key.
            City city = (City) data.getSerializableExtra("selectCity");
            if (requestCode == REQUEST_PICK_CITY) {
                gainPickUpCity(city);
            } else if (requestCode == REQUEST_SEND_CITY) {
                gainSendCity(city);
            }
        }

    }

    @Override
    public void safeToUrl(String url, String title) {
        Intent i = new Intent(getActivity(), CommonWebActivity.class);
        i.putExtra("web_url", url);
        i.putExtra("web_title", title);
        i.putExtra("hasBottom", true);

        // The share and alarm options depend on the unfinished order's status and type, as judged
        // by commonPresenter.
        i.putExtra("showShare", commonPresenter.showShare(unFinishOrderStatus, unFinishOrderType));
        i.putExtra("showAlarm", commonPresenter.showAlarm(unFinishOrderStatus, unFinishOrderType));
        i.putExtra("showService", true);
        i.putExtra("showProtect", true);
        startActivity(i);
    }

    protected abstract void getLocation(String address);

    protected abstract void gainFromSendPos(LatLng latLng, String pName, String poiId);

    protected abstract void gainPickToPos(LatLng latLng, String pName, String poiId);

    protected abstract void gainPickUpCity(City city);

    protected abstract void gainSendCity(City city);

    private Observer<String> commandObserve = new Observer<String>() {
        @Override
        public void onChanged(String s) {

            ILog.p("insertPolice onChanged " + s);

            // Only the insertPolice command acts; isInter on the order type picks between the
            // inter and regular call, both given this fragment and unFinishOrderId.
            if (s.equals("insertPolice")) {
                if (commonPresenter.isInter(unFinishOrderType)) {
                    commonPresenter.insertPoliceInter(FeedBaseFragment.this, unFinishOrderId);
                } else {
                    commonPresenter.insertPolice(FeedBaseFragment.this, unFinishOrderId);
                }
            }

        }
    };

}
