/*
 * Lists the user's wallet transactions. On every onResume it posts the uid to the wallet endpoint
 * and maps the whole JSON reply onto WalletInfoWraper. On errorCode 0 it refills walletInfoList,
 * the same list the inner adapter holds, and toggles between the ListView and an empty-state
 * layout. A nonzero code shows the server message as a toast, a parsing failure shows a data
 * warning, and a network failure shows a network warning. The adapter renders each row with a sign
 * and colour taken from the item's payType and a payment label taken from its payWay.
 */
package com.brisalor.user.activity.person;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.help.Urls;
import com.brisalor.user.activity.intercity.utils.DoubleUtils;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.ConsumeItemListBean;
import com.brisalor.user.bean.WalletConsumeItem;
import com.brisalor.user.bean.WalletInfoWraper;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.ViewBindUtil;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MinePackageActivity extends BaseActivity {
    @BindView(R.id.lv_packages)
    ListView lv_packages;
    @BindView(R.id.btn_recharge)
    Button btn_recharge;
    ThisAdapter adapter;

    private List<WalletConsumeItem> walletList = new ArrayList<>();
    private Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private Double balance;
    private LinearLayout lay_none;
    /**
     * A single list shared with the adapter: the response handler clears and refills it, then
     * passes the same instance back through setData.
     */
    List<ConsumeItemListBean> walletInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_package);
        // Binds lv_packages and btn_recharge through MinePackageActivity_ViewBinding; this must
        // come before initView, which sets the adapter on lv_packages.
        ButterKnife.bind(this);
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle(getString(R.string.text_person_package));
        setBlue();
        // Cancels pending requests in the shared Volley queue under the tag given here before this
        // screen issues its own request.
        if (LocationApplication.getRequestQueue() != null) {
            LocationApplication.getRequestQueue().cancelAll("");
        }
        initView();
    }

    private void initView() {
        // Runs a second binding pass over the decor view through ViewBindUtil, after Butter
        // Knife's pass.
        ViewBindUtil.bindViews(this, getWindow().getDecorView());

        adapter = new ThisAdapter(walletInfoList, this);
        lv_packages.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, so returning to the screen always reloads the transaction list.
        getMyWallet();
    }

    private void getMyWallet() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", LocationApplication.uid);
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.mobility.example/rest/api" + Urls.GET_MYWALLET, "", map, new VolleyListenerInterface(this) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    WalletInfoWraper wraper = JsonUtils.fromJsonToO(result.toString(), WalletInfoWraper.class);
                    if (wraper.getErrorCode() == 0) {
                        // Cleared before refilling so repeated resumes don't duplicate rows; a
                        // null or empty item list leaves it empty, which selects the empty-state
                        // branch below.
                        walletInfoList.clear();
                        if (wraper.getData().getConsumeItemList() != null && wraper.getData().getConsumeItemList().size() > 0) {
                            walletInfoList.addAll(wraper.getData().getConsumeItemList());
                        }
                        // The adapter already holds this instance, so the call mainly serves to
                        // trigger notifyDataSetChanged.
                        adapter.setData(walletInfoList);
                        if (walletInfoList.size() > 0) {
                            lv_packages.setVisibility(View.VISIBLE);
                            lay_none.setVisibility(View.GONE);
                        } else {
                            lv_packages.setVisibility(View.GONE);
                            lay_none.setVisibility(View.VISIBLE);
                        }
                    } else
                        ToastHelper.showToast(wraper.getMessage());
                } catch (Exception e) {
                    // Also reached when data is null on errorCode 0, which is then reported as a
                    // data warning.
                    e.printStackTrace();
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Log.e("onErrorResponse", error.toString());
                ToastHelper.showNetWarn();
            }
        });
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBarId, View v) {
        if (titleBarId.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    /**
     * ListView adapter over ConsumeItemListBean rows; getCount and getItem tolerate a null list
     * and return 0 and null.
     */
    private class ThisAdapter extends BaseAdapter {
        private List<ConsumeItemListBean> list;

        private Context context;

        public void setData(List<ConsumeItemListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        private ThisAdapter(List<ConsumeItemListBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list != null ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Inflates a row and caches its view lookups in a Holder only for new rows; recycled
            // rows read the Holder back from the tag set here.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_list_wallet, parent, false);
                holder = new Holder();
                holder.tv_type = (AppCompatTextView) convertView.findViewById(R.id.tv_type);
                holder.tv_chargeDate = (AppCompatTextView) convertView.findViewById(R.id.tv_chargeDate);

                holder.tv_wallet = (AppCompatTextView) convertView.findViewById(R.id.tv_wallet);
                holder.tv_type_pay = (AppCompatTextView) convertView.findViewById(R.id.tv_type_pay);
                holder.pay_way = (AppCompatTextView) convertView.findViewById(R.id.pay_way);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv_type.setText(list.get(position).getTitle());
            holder.tv_chargeDate.setText(list.get(position).getConsumeTimeStr());
            String payType = list.get(position).getPayType();
            String payWay = list.get(position).getPayWay();
            if (payType.equals("1")) {
                holder.tv_wallet.setText("-" + DoubleUtils.toDouble(list.get(position).getConsumeMoney()) + "元");
                holder.tv_wallet.setTextColor(Color.parseColor("#FFBC48"));
            } else if (payType.equals("2")) {
                holder.tv_wallet.setText("+" + DoubleUtils.toDouble(list.get(position).getConsumeMoney()) + "元");
                holder.tv_wallet.setTextColor(Color.parseColor("#7CD000"));
            } else {
                holder.tv_wallet.setText("+" + DoubleUtils.toDouble(list.get(position).getConsumeMoney()) + "元");
                holder.tv_wallet.setTextColor(Color.parseColor("#7CD000"));
            }
            // An empty payWay falls back to the row title, and payWay "1" or "2" shows the bean's
            // own payWayStr. Any other payWay gets a fixed label that depends on whether payType
            // is "3".
            if (TextUtils.isEmpty(payWay)) {
                holder.pay_way.setText(list.get(position).getTitle());
            } else {
                if (payWay.equals("1")) {
                    holder.pay_way.setText(list.get(position).getPayWayStr());
                } else if (payWay.equals("2")) {
                    holder.pay_way.setText(list.get(position).getPayWayStr());
                } else if (payType.equals("3")) {
                    holder.pay_way.setText("线下充值");
                } else {
                    holder.pay_way.setText("余额");
                }
            }
            // The third text line comes directly from the bean's genre string.
            holder.tv_type_pay.setText(list.get(position).getGenreTypeStr());
            return convertView;
        }

        private class Holder {
            private AppCompatTextView tv_type, tv_chargeDate, tv_wallet, tv_type_pay, pay_way;

        }
    }
}
