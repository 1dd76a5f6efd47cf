/*
 * Shows the user's past coupons in a list fetched from the server each time the fragment resumes.
 * onCreateView builds the RecyclerView and CouponAdapter over one shared couponsInfos list and
 * reads the type and couponType arguments. couponType then decides which request getData sends.
 * Both request paths feed setData, which either refills the shared list or shows the ll_juan
 * placeholder. A static field holds one reusable instance until that instance is destroyed.
 */
package com.soldebex.app.user.fragment.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class UsedHistoryCouponFragment extends Fragment {


    /**
     * Shared single instance; getInstance hands back the same fragment object until that fragment
     * is destroyed.
     */
    private static UsedHistoryCouponFragment fragment;
    /**
     * Read from the "type" argument in onCreateView; the shown code never reads it afterwards.
     */
    private int type = -1;
    /**
     * Picks the request: 1 or 2 send a typed coupon request, 3 sends the polling request, and any
     * other value makes getData send nothing.
     */
    private int couponType = 1;
    private CouponAdapter adapter;
    private List<CouponsInfo> couponsInfos;
    protected RecyclerView lv_coupons;
    private ImageView tv_ycj;
    private AppCompatTextView tv_zcj;
    private LinearLayout ll_juan;

    /**
     * Lazily creates the shared instance, so repeated calls get the same fragment until onDestroy
     * clears the static field.
     */
    public static UsedHistoryCouponFragment getInstance() {
        if (fragment == null) {
            fragment = new UsedHistoryCouponFragment();
        }
        return fragment;
    }


    public UsedHistoryCouponFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the static field when this object is the one held there, so destroying a
        // different instance does not drop the shared one.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_history, container, false);
        lv_coupons = view.findViewById(R.id.lv_coupons);
        tv_ycj = view.findViewById(R.id.tv_yhj);
        tv_zcj = view.findViewById(R.id.tv_zcj);
        ll_juan = view.findViewById(R.id.ll_juan);
        //初始化recyclerlViewer
        lv_coupons.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_coupons.setNestedScrollingEnabled(false);
        couponsInfos = new ArrayList<>();
        // The adapter is built over couponsInfos itself, so refilling that list in setData changes
        // what the adapter shows.
        adapter = new CouponAdapter(getContext(), couponsInfos, 4);
        lv_coupons.setAdapter(adapter);

        // Arguments are read only after the views exist; without a Bundle, couponType keeps its
        // default of 1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a Bundle without "couponType" sets it
            // to 0 and getData then sends no request.
            type = bundle.getInt("type");
            couponType = bundle.getInt("couponType");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning to this screen always reloads the list.
        getData();
    }

    public void getData() {
        // 优惠券
        if (couponType == 1 || couponType == 2) {
            // Skips the request when the fragment is not attached to an activity.
            if (getActivity() == null) return;
            EasyHttp.post(this)
                    .api(new RequestTypeCouponBean(UserInfoUtil.getInstance().getUserId(), "1", String.valueOf(couponType)))
                    .request(new OnHttpListener<ResponseBaseData<List<CouponsInfo>>>() {
                        @Override
                        public void onSucceed(ResponseBaseData<List<CouponsInfo>> result) {
                            // Only a zero error code with non-null data reaches setData; any other
                            // response is ignored and the current list stays as it is.
                            if (result.getErrorCode() == 0 && result.getData() != null) {
                                List<CouponsInfo> data = result.getData();
                                // 处理获取的优惠券数据
                                setData(data);
                            }
                        }

                        // A network failure is ignored, leaving the list and placeholder
                        // unchanged.
                        @Override
                        public void onFail(Exception e) {
                        }
                    });
        }
        else if (couponType == 3) {
            if (getActivity() == null) return;
            // The polling request carries only the user id and a fixed "3", and its coupons arrive
            // nested in a DataBean's coupon list.
            EasyHttp.post(this)
                    .api(new RequestPollingCouponsBean(UserInfoUtil.getInstance().getUserId(), "3"))
                    .request(new OnHttpListener<ResponseBaseData<RequestPollingCouponsBean.DataBean>>() {
                        @Override
                        public void onSucceed(ResponseBaseData<RequestPollingCouponsBean.DataBean> result) {
                            if (result.getErrorCode() == 0 && result.getData() != null) {
                                List<CouponsInfo> data = result.getData().getCouponList();
                                // 处理获取的优惠券数据
                                setData(data);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                        }
                    });
        }
    }

    private void setData(List<CouponsInfo> data) {
        // A non-empty result replaces the list contents and hides the placeholder; for example,
        // three coupons clear the old entries, add the three and hand the list to resetData.
        if (data != null && data.size() > 0) {
            couponsInfos.clear();
            couponsInfos.addAll(data);
            adapter.resetData(couponsInfos);
            ll_juan.setVisibility(View.GONE);
        } else {
            ll_juan.setVisibility(View.VISIBLE);
            tv_zcj.setText("当前无已过期优惠券");
        }
    }
}
