/*
 * Shows a user's coupon list in a RecyclerView and fetches it again each time the fragment
 * resumes. onCreateView builds the views and reads couponType from the arguments. On each resume
 * getData picks a request by couponType and posts it through EasyHttp. A reply with errorCode 0
 * and non-null data goes to setData, which fills the list or shows the empty-state layout. One
 * instance is cached in a static field until its own onDestroy runs.
 */
package com.soldebex.app.user.fragment.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.fragment.bean.RequestPollingCouponsBean;
import com.soldebex.app.user.fragment.bean.RequestTypeCouponBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.adapter.CouponAdapter;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryCouponFragment extends Fragment {
    /**
     * One shared instance held in a static field, so arguments set on it apply to every later
     * getInstance caller until that fragment is destroyed.
     */
    private static HistoryCouponFragment fragment;
    protected RecyclerView lv_coupons;
    private AppCompatTextView tv_zcj;
    private ImageView tv_ycj;
    private int type = -1;
    /**
     * Selects the request in getData: 1 or 2 use the typed-coupon path, 3 uses the pooling path,
     * and any other value sends nothing.
     */
    private int couponType = 1;
    private List<CouponsInfo> couponsInfos;
    private CouponAdapter adapter;
    private LinearLayout ll_juan;

    /**
     * Creates the instance lazily; after onDestroy has cleared the field, the next call builds a
     * fresh fragment.
     */
    public static HistoryCouponFragment getInstance() {
        if (fragment == null) {
            fragment = new HistoryCouponFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the cached instance clears the field; an instance created another way, such as by
        // the system restoring state, leaves it alone.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_history, container, false);
        lv_coupons = (RecyclerView) view.findViewById(R.id.lv_coupons);
        tv_zcj = view.findViewById(R.id.tv_zcj);
        tv_ycj = view.findViewById(R.id.tv_yhj);
        ll_juan = view.findViewById(R.id.ll_juan);

        lv_coupons.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off, so scroll gestures are not shared with an enclosing
        // nested-scrolling parent.
        lv_coupons.setNestedScrollingEnabled(false);
        // couponsInfos is created before the adapter, so setData always has a list to clear and
        // refill.
        couponsInfos = new ArrayList<>();
        adapter = new CouponAdapter(getActivity(), couponsInfos, 3);
        lv_coupons.setAdapter(adapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments that carry only "type" set
            // couponType to 0, and getData then sends no request.
            type = bundle.getInt("type");
            couponType = bundle.getInt("couponType");
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    public void getData() {
        if (couponType == 1 || couponType == 2) {
            if (getActivity() == null) return;
            // The fragment is passed to EasyHttp as the owner of the request. couponType becomes
            // the target string, so 2 gives target "2" with type "0".
            EasyHttp.post(this)
                    .api( new RequestTypeCouponBean(UserInfoUtil.getInstance().getUserId(), "0", String.valueOf(couponType)))
                    .request(new OnHttpListener<ResponseBaseData<List<CouponsInfo>>>() {

                        @Override
                        public void onSucceed(ResponseBaseData<List<CouponsInfo>> result) {
                            // Only errorCode 0 is handled; any other code, or null data, leaves
                            // the current rows and the empty-state layout unchanged.
                            if (result.getErrorCode() == 0) {
                                //出行或者租车优惠券通过这个接口获取

                                if (result.getData() != null) {
                                    List<CouponsInfo> couponsInfoList = result.getData();
                                    setData(couponsInfoList);
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        } else if (couponType == 3) {
            if (getActivity() == null) return;
            EasyHttp.post(this)
                    .api( new RequestPollingCouponsBean(UserInfoUtil.getInstance().getUserId(), "2"))
                    .request(new OnHttpListener<ResponseBaseData<RequestPollingCouponsBean.DataBean>>() {

                        @Override
                        public void onSucceed(ResponseBaseData<RequestPollingCouponsBean.DataBean> result) {
                            if (result.getErrorCode() == 0) {
                                //拼车优惠券通过这个接口获取
                                if (result.getData() != null) {
                                    List<CouponsInfo> couponsInfoList = result.getData().getCouponList();
                                    setData(couponsInfoList);
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        }

    }


    /**
     * A non-empty list replaces the shown rows and hides the empty-state layout. A null or empty
     * list shows that layout and sets its text, but rows added by an earlier call stay in the
     * list.
     */
    private void setData(List<CouponsInfo> couponsInfoList) {
        if (couponsInfoList != null && couponsInfoList.size() > 0) {
            couponsInfos.clear();
            couponsInfos.addAll(couponsInfoList);
            adapter.resetData(couponsInfos);
            ll_juan.setVisibility(View.GONE);
        } else {
            ll_juan.setVisibility(View.VISIBLE);
            tv_zcj.setText("当前无已使用优惠券");
        }
    }

}
