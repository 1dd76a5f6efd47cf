/*
 * Shows a coupon list that the caller pushes in through refView; the fragment does not load
 * coupons itself. onCreateView finds the list, the empty-state layout and the link that opens
 * HistoryCouponActivity with type 0 and couponType 3. refView builds a CouponAdapter only while no
 * adapter holds items. onDestroyView empties the adapter, so a recreated view accepts new data.
 */
package com.soldebex.app.user.activity.intercity.fragment;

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
import com.soldebex.app.user.travel.module.CouponsInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 优惠券列表
 */
public class SpellCouponsFragment extends Fragment {
    /**
     * A single static instance is reused across calls. It is released when the fragment is
     * destroyed, so the next call creates a new one.
     */
    private static SpellCouponsFragment spellCouponsFragment;
    protected RecyclerView listView;
    protected LinearLayout coupon_look_ll;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    protected LinearLayout ll_have_not;

    public static SpellCouponsFragment getInstance() {
        if (spellCouponsFragment == null) {
            spellCouponsFragment = new SpellCouponsFragment();
        }
        return spellCouponsFragment;
    }

    protected CouponAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
        listView = rootView.findViewById(R.id.lv_coupons);
        coupon_look_ll = rootView.findViewById(R.id.coupon_look_ll);
        ll_have_not = rootView.findViewById(R.id.ll_have_not);
        coupon_look_ll = rootView.findViewById(R.id.coupon_look_ll);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        listView.setNestedScrollingEnabled(false);

        coupon_look_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HistoryCouponActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("couponType",3);
                startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    // 列表已有数据时不再刷新
    public void refView(List<CouponsInfo> couponsInfos) {
        // Returns while the fragment is not attached, since getContext and the views are needed
        // below.
        if (!isAdded()) return;
        // Example: a first call with three coupons builds the adapter and later calls are ignored;
        // a first call with null or an empty list leaves a zero-item adapter, so the next call
        // builds it again.
        if (adapter != null && adapter.getItemCount() > 0) return;
        if (couponsInfos != null && couponsInfos.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            ll_have_not.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            ll_have_not.setVisibility(View.VISIBLE);
        }
        // A new list is filled so the adapter never holds the caller's list object, and null input
        // still gives an empty list.
        List<CouponsInfo> couponList = new ArrayList<>();
        if (couponsInfos != null && couponsInfos.size() > 0) {
            couponList.addAll(couponsInfos);
        }
        adapter = new CouponAdapter(getContext(),couponList, 5);
        listView.setAdapter(adapter);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the adapter drops its item count to zero, which lets refView fill the next
        // view.
        if (adapter != null) adapter.clearData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Compares with this so that a newer instance already stored by getInstance is not
        // cleared.
        if (spellCouponsFragment == this) {
            spellCouponsFragment = null;
        }
    }
}
