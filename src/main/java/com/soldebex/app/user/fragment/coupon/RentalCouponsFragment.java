/*
 * Shows the rental coupon screen. onCreateView inflates the same layout as the order coupons
 * fragment and wires the look-up row to HistoryCouponActivity. onDestroyView clears the adapter's
 * data if an adapter has been set. One instance is cached in a static field.
 */
package com.soldebex.app.user.fragment.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.person.coupon.HistoryCouponActivity;
import com.soldebex.app.user.travel.adapter.CouponAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RentalCouponsFragment extends Fragment {

    /**
     * Filled lazily by getInstance and not reset here, so callers share one fragment.
     */
    private static RentalCouponsFragment rentalCouponsFragment;
    protected CouponAdapter adapter;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    protected LinearLayout ll_have_not;
    protected RecyclerView listView;
    protected LinearLayout coupon_look_ll;

    public static RentalCouponsFragment getInstance() {
        if(rentalCouponsFragment ==null){
            rentalCouponsFragment  =new RentalCouponsFragment();
        }
        return rentalCouponsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        listView = (RecyclerView) view.findViewById(R.id.lv_coupons);
        coupon_look_ll = (LinearLayout)view. findViewById(R.id.coupon_look_ll);
        ll_have_not = (LinearLayout) view.findViewById(R.id.ll_have_not);
        coupon_look_ll = (LinearLayout) view.findViewById(R.id.coupon_look_ll);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setNestedScrollingEnabled(false);
        // This is the same launch as the order list but with couponType 2, which
        // HistoryCouponFragment sends as target "2" on its typed-coupon request.
        coupon_look_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HistoryCouponActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("couponType", 2);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adapter is null until one is assigned, so the check avoids calling clearData on null.
        if (adapter != null) {
            adapter.clearData();
        }
    }
}
