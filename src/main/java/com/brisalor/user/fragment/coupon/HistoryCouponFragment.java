/*
 * Shows a list of coupons fetched from the server each time the fragment resumes, with an
 * empty-state block when nothing comes back. onCreateView builds the list over a backing list it
 * keeps and reads couponType from the arguments. onResume then calls getData, which picks one of
 * two POST requests by couponType and passes the parsed list to setData. setData refills the
 * backing list in place and hands it to the adapter.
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

public class HistoryCouponFragment extends Fragment {
    /**
     * These are defaults for when no arguments are set. With arguments, onCreateView overwrites
     * both, and Bundle.getInt yields 0 for a missing key, so a bundle without couponType makes
     * getData send nothing.
     */
    private int type = -1;
    private int couponType = 1;

    /**
     * This instance is created lazily and nothing in this class resets it, so getInstance returns
     * the same object, fields included, for the life of the process.
     */
    private static HistoryCouponFragment fragment;

    public static HistoryCouponFragment getInstance() {
        if (fragment == null) {
            fragment = new HistoryCouponFragment();
        }

        return fragment;
    }

    protected RecyclerView lv_coupons;
    private AppCompatTextView tv_zcj;
    private ImageView tv_ycj;
    private LinearLayout ll_juan;
    private CouponAdapter adapter;
    private List<CouponsInfo> couponsInfos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_history, container, false);

        lv_coupons = view.findViewById(R.id.lv_coupons);
        tv_zcj = view.findViewById(R.id.tv_zcj);
        tv_ycj = view.findViewById(R.id.tv_yhj);
        ll_juan = view.findViewById(R.id.ll_juan);
        lv_coupons.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_coupons.setNestedScrollingEnabled(false);
        // The adapter is built over this same list object; setData clears and refills it in place
        // before passing it to resetData.
        couponsInfos = new ArrayList<>();
        adapter = new CouponAdapter(getActivity(), couponsInfos, 3);
        lv_coupons.setAdapter(adapter);

        // Arguments are read after the view exists but before onResume, so the first getData
        // already sees the caller's couponType.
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
        // Refetches on every resume, so coming back to the screen reloads the list.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lv_coupons = null;
        tv_zcj = null;
        tv_ycj = null;
        ll_juan = null;
        adapter = null;
    }

    public void getData() {
        // Values 1 and 2 go to the per-user endpoint with the value sent as target and type "0".
        // Value 3 goes to the pooling endpoint with type "2". Any other value, for example 0 from
        // a missing argument, sends no request.
        if (couponType == 1 || couponType == 2) {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", LocationApplication.uid);
            params.put("type", "0");
            params.put("target", couponType + "");
            // Returns before queuing when the fragment is detached, since both the request and its
            // listener are built from the activity.
            if (getActivity() == null) {
                return;
            }
            VolleyRequestUtil.AddRequestPost(getActivity(), "https://api.example/rest/api/user/getAllCouponByType", "historyCoupon",
                    params, new VolleyListenerInterface(getActivity()) {
                        @Override
                        public void onMySuccess(JSONObject result) {
                            try {
                                Gson gson = new Gson();
                                // Here the data field holds the coupon array as a JSON string. A
                                // missing key or malformed array throws, the exception is printed,
                                // and the rows shown stay unchanged.
                                List<CouponsInfo> couponsInfos = gson.fromJson(result.getString("data"), new TypeToken<List<CouponsInfo>>() {
                                }.getType());
                                setData(couponsInfos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Errors are ignored, so a failed request leaves the list and the
                        // empty-state block as they were.
                        @Override
                        public void onMyError(VolleyError error) {

                        }
                    });
        } else if (couponType == 3) { //合乘方式
            Map<String, String> pams = new HashMap<String, String>();
            pams.put("uid", LocationApplication.uid);
            pams.put("type", "2");
            if (getActivity() == null) {
                return;
            }
            VolleyRequestUtil.AddRequestPost(getActivity(), "https://api.example/rest/api/pooling/coupons/getCoupons", "", pams, new VolleyListenerInterface(getActivity()) {
                @Override
                public void onMySuccess(JSONObject result) {
                    try {
                        Gson gson = new Gson();
                        // For this endpoint the array sits under data.couponList rather than
                        // directly under data.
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
        // A response can arrive after onDestroyView has nulled the adapter and views; returning
        // here keeps it from touching them.
        if (adapter == null) {
            return;
        }

        // An empty or null result keeps whatever rows were shown before and only reveals the
        // empty-state block with its message; a non-empty result hides it again.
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
