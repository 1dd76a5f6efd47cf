/*
 * Shows the coupons returned for a second query, reloaded on every resume. An empty-state block
 * with its own message appears when nothing comes back. onCreateView wires the list to a backing
 * list it keeps and reads couponType from the arguments. getData picks an endpoint by couponType
 * and passes the parsed list to setData, which refills that list in place. The static instance is
 * released in onDestroy.
 */
package com.brisalor.user.fragment.coupon;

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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisalor.user.R;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.adapter.CouponAdapter;
import com.brisalor.user.travel.module.CouponsInfo;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UsedHistoryCouponFragment extends Fragment {
    /**
     * These are defaults until onCreateView reads the arguments. Bundle.getInt returns 0 for a
     * missing key, and 0 matches no branch in getData, so no request is sent.
     */
    private int type = -1;
    private int couponType = 1;

    /**
     * One shared instance until it is destroyed; state set on it persists across getInstance
     * calls.
     */
    private static UsedHistoryCouponFragment fragment;

    public static UsedHistoryCouponFragment getInstance() {
        if (fragment == null) {
            fragment = new UsedHistoryCouponFragment();
        }

        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it is still this object, so an older instance being
        // destroyed cannot drop a newer one.
        if (fragment == this) {
            fragment = null;
        }
    }

    protected RecyclerView lv_coupons;
    private ImageView tv_ycj;
    private AppCompatTextView tv_zcj;
    private LinearLayout ll_juan;
    private CouponAdapter adapter;
    private List<CouponsInfo> couponsInfos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_history, container, false);

        lv_coupons = view.findViewById(R.id.lv_coupons);
        tv_ycj = view.findViewById(R.id.tv_yhj);
        tv_zcj = view.findViewById(R.id.tv_zcj);
        ll_juan = view.findViewById(R.id.ll_juan);
        lv_coupons.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_coupons.setNestedScrollingEnabled(false);
        couponsInfos = new ArrayList<>();
        // setData mutates this same list object and then passes it back through resetData.
        adapter = new CouponAdapter(getContext(), couponsInfos, 4);
        lv_coupons.setAdapter(adapter);

        // Arguments are read before onResume runs, so the first fetch already uses the caller's
        // couponType.
        Bundle bundle = getArguments();
        if (bundle != null) {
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
        // Values 1 and 2 query the per-user endpoint with type "1" and the value as target. Value
        // 3 queries the pooling endpoint with type "3". Any other value sends nothing.
        if (couponType == 1 || couponType == 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", LocationApplication.uid);
            params.put("type", "1");
            params.put("target", couponType + "");
            // Returns before queuing when detached, since the request and listener are built from
            // the activity.
            if (getActivity() == null) {
                return;
            }
            VolleyRequestUtil.AddRequestPost(getActivity(), "https://api.example/rest/api/user/getAllCouponByType", "usedCoupon",
                    params, new VolleyListenerInterface(getActivity()) {
                        @Override
                        public void onMySuccess(JSONObject result) {
                            try {
                                Gson gson = new Gson();
                                // The coupon array arrives as a JSON string under data. A missing
                                // key or bad JSON throws, is printed, and leaves the rows shown as
                                // they were.
                                List<CouponsInfo> couponsInfos = gson.fromJson(result.getString("data"), new TypeToken<List<CouponsInfo>>() {
                                }.getType());
                                setData(couponsInfos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Failures are ignored, so the list and empty-state block keep their
                        // previous state.
                        @Override
                        public void onMyError(VolleyError error) {

                        }
                    });
        } else if (couponType == 3) {//合乘方式
            Map<String, String> pams = new HashMap<String, String>();
            pams.put("uid", LocationApplication.uid);
            pams.put("type", "3");
            if (getActivity() == null) {
                return;
            }
            VolleyRequestUtil.AddRequestPost(getActivity(), "https://api.example/rest/api/pooling/coupons/getCoupons", "", pams, new VolleyListenerInterface(getActivity()) {
                @Override
                public void onMySuccess(JSONObject result) {
                    try {
                        Gson gson = new Gson();
                        // For the pooling endpoint the array is nested one level deeper, under
                        // data.couponList.
                        List<CouponsInfo> couponsInfos = gson.fromJson(result.getJSONObject("data").getString("couponList"), new TypeToken<List<CouponsInfo>>() {
                        }.getType());
                        setData(couponsInfos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {

                }
            });
        }
    }

    private void setData(List<CouponsInfo> couponsInfoList) {
        // Non-empty data replaces the rows in place and hides the empty block. Null or empty data
        // keeps any old rows and only shows the block with its fixed message.
        if (couponsInfoList != null && couponsInfoList.size() > 0) {
            couponsInfos.clear();
            couponsInfos.addAll(couponsInfoList);
            adapter.resetData(couponsInfos);
            ll_juan.setVisibility(View.GONE);
        } else {
            ll_juan.setVisibility(View.VISIBLE);
            tv_zcj.setText("当前无已过期优惠券");
        }
    }
}
