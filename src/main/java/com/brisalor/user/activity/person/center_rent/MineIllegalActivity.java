/*
 * Lists the user's traffic violations and opens one in detail when it is tapped. initView sets up
 * the RecyclerView, shows the empty-state layout and calls getIllegalInfo, which posts the user id
 * to the server. On a reply with errorCode 0, the violations array inside data is parsed with Gson
 * into illegalList, a new ThisAdapter is set, and either the list or the empty view is shown
 * depending on its size; any other code, or a network error, shows the empty view. Each row passes
 * its Violation to IllegalDetailActivity for display.
 */
package com.brisalor.user.activity.person.center_rent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.appointment.MyRecyclerViewDirection;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.help.Urls;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.bean.IllegalInfo;
import com.brisalor.user.bean.Violation;
import com.soldebex.app.user.util.AppUtils;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MineIllegalActivity extends BaseActivity {
    private LinearLayout ll_no_illegal;
    private RecyclerView lv_illegals;
    private ThisAdapter adapter;
    /**
     * Replaced wholesale by each successful response; the adapter keeps its own copy, so later
     * changes to this list do not reach the rows.
     */
    private List<Violation> illegalList = new ArrayList<>();
    private Double balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_illegal);
        setNavBtn(R.mipmap.ic_back_black, 0);
        setTitle(getString(R.string.mine_illegal_title));
        setBlue();
        setTitleBarColor(getResources().getColor(R.color.app_main_color));
        initView();
    }

    private void initView() {
        lv_illegals = findViewById(R.id.lv_illegals);
        ll_no_illegal = findViewById(R.id.ll_no_illegal);
        lv_illegals.setLayoutManager(new LinearLayoutManager(this));
        lv_illegals.addItemDecoration(new MyRecyclerViewDirection(this, R.drawable.list_divider_big));
        // The empty state stays visible until a reply arrives, and also stays if parsing throws.
        ll_no_illegal.setVisibility(View.VISIBLE);
        lv_illegals.setVisibility(View.GONE);
        getIllegalInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 查询违章
    private void getIllegalInfo() {
        Map<String, String> map = new HashMap<>();
        // The only parameter is the user id held in LocationApplication.uid, sent under the key
        // uid.
        map.put("uid".trim(), LocationApplication.uid);
        String url = "https://userapi.rideservice.example/rest/api" + Urls.GET_ILLEGAL_INFO;
        VolleyRequestUtil.RequestPost(MineIllegalActivity.this, url,
                "", map, new VolleyListenerInterface(this) {
                    @Override
                    public void onMySuccess(JSONObject jsonObject) {
                        Log.d("onResponse", jsonObject.toString());
                        try {
                            // errorCode 0 marks success; any other code is treated like an empty
                            // result.
                            if (jsonObject.getInt("errorCode") == 0) {
                                // The date pattern only affects Date-typed fields during parsing;
                                // the adapter reads the violation date itself as numeric text.
                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:SS").create();
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The TypeToken keeps the List<Violation> element type, so Gson
                                // builds Violation objects rather than generic maps.
                                illegalList = gson.fromJson(data.getString("violations"), new TypeToken<List<Violation>>() {
                                }.getType());
                                // A fresh adapter is built on each reply instead of updating the
                                // old one.
                                adapter = new ThisAdapter(MineIllegalActivity.this, illegalList);
                                lv_illegals.setAdapter(adapter);
                                if (illegalList.size() > 0) {
                                    ll_no_illegal.setVisibility(View.GONE);
                                    lv_illegals.setVisibility(View.VISIBLE);
                                } else {
                                    ll_no_illegal.setVisibility(View.VISIBLE);
                                    lv_illegals.setVisibility(View.GONE);
                                }
                            } else {
                                ll_no_illegal.setVisibility(View.VISIBLE);
                                lv_illegals.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError volleyError) {
                        Log.e("onErrorResponse", volleyError.toString());
                        ll_no_illegal.setVisibility(View.VISIBLE);
                        lv_illegals.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    /**
     * Binds violations to item_regulation_list rows; each row shows the time, place, act and
     * handled state, plus a cost line with the points and the fine highlighted.
     */
    private class ThisAdapter extends RecyclerView.Adapter<ThisAdapter.ThisHolder> {
        private Context context;
        private List<Violation> list;
        /**
         * Row times use a shorter dash-separated pattern than the detail screen.
         */
        private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        private ThisAdapter(Context context, List<Violation> list) {
            this.context = context;
            // Copies the given list, so the adapter's rows stay fixed even if the caller's list
            // changes.
            this.list = new ArrayList<>();
            this.list.addAll(list);
        }


        @Override
        public ThisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThisHolder(LayoutInflater.from(context).inflate(R.layout.item_regulation_list, parent, false));
        }

        @Override
        public void onBindViewHolder(final ThisHolder holder, int position) {
            IllegalInfo illegalInfo = list.get(position).getTshareUserViolation();
            // The date is epoch milliseconds stored as text, parsed with Long.valueOf before
            // formatting.
            holder.item_regulation_time.setText(simpleDateFormat.format(Long.valueOf(illegalInfo.getDate())));
            holder.item_regulation_address.setText(illegalInfo.getArea());
            // Only the value 1 counts as handled; handled rows are gray and the others orange.
            if (illegalInfo.getHandled().equals("1")) {
                holder.item_regulation_status.setText("已处理");
                holder.item_regulation_status.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            } else {
                holder.item_regulation_status.setText("未处理");
                holder.item_regulation_status.setTextColor(ContextCompat.getColor(context, R.color.selected_orange));
            }
            holder.item_regulation_type.setText(illegalInfo.getAct());
            // setData's span offsets depend on this exact wording: one character comes before the
            // points, and four characters lie between the points and the fine.
            String total = "扣" + illegalInfo.getFen() + "分 罚款" + illegalInfo.getMoney() + "元";
            setData(holder.text_detail_cost, total, illegalInfo.getFen(), illegalInfo.getMoney(), R.color.selected_orange);
            holder.item_base_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than using the bound
                    // position, so the row opened matches the item now at that place; the id
                    // passed is the nested record's id.
                    goDetail(list.get(holder.getAdapterPosition()).getTshareUserViolation().getId(), list.get(holder.getAdapterPosition()));
                }
            });
        }

        /**
         * Sends the id and the whole violation as extras; the detail screen reads the violation
         * back with getSerializableExtra.
         */
        private void goDetail(String illegalId, Violation violation) {
            Intent intent = new Intent(MineIllegalActivity.this, IllegalDetailActivity.class);
            intent.putExtra("illegalId", illegalId);
            intent.putExtra("violation", violation);
            startActivity(intent);
        }

        /**
         * Colours the two numbers text1 and text2 inside value and sets their size to
         * AppUtils.sp2px(context, 18) pixels. The first span runs from 1 to text1.length()+1, just
         * after the leading character; the second starts at text1.length()+5, past the four
         * characters between the numbers. For points 3 and fine 200 the text is 扣3分 罚款200元, so the
         * spans cover [1,2) for 3 and [6,9) for 200.
         */
        private void setData(AppCompatTextView text, String value, String text1, String text2, int colorId) {
            SpannableStringBuilder builder = new SpannableStringBuilder(value);
            ForegroundColorSpan forcusColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorId));//需要高亮的文字内容颜色设置
            ForegroundColorSpan forcusColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, colorId));//需要高亮的文字内容颜色设置
            builder.setSpan(forcusColorSpan, 1, text1.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(forcusColorSpan2, text1.length() + 5, text1.length() + 5 + text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(AppUtils.sp2px(context, 18.0F)), 1, text1.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(AppUtils.sp2px(context, 18.0F)), text1.length() + 5, text1.length() + 5 + text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(builder);
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        /**
         * Looks up the row's views once per holder, so binding does not search the layout again.
         */
        protected class ThisHolder extends RecyclerView.ViewHolder {
            private LinearLayout item_base_bg;

            private AppCompatTextView item_regulation_time, item_regulation_status, item_regulation_address,
                    item_regulation_type, text_detail_cost;

            public ThisHolder(View view) {
                super(view);
                item_base_bg = view.findViewById(R.id.item_base_bg);
                item_regulation_time = view.findViewById(R.id.item_regulation_time);
                item_regulation_status = view.findViewById(R.id.item_regulation_status);
                item_regulation_address = view.findViewById(R.id.item_regulation_address);
                item_regulation_type = view.findViewById(R.id.item_regulation_type);
                text_detail_cost = view.findViewById(R.id.text_detail_cost);
            }
        }

    }
}
