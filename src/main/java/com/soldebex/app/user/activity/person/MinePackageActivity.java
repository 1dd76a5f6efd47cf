/*
 * Shows the signed-in user's wallet transaction history in a list. On each resume it posts the
 * current user ID to the wallet endpoint, copies the returned consume items into walletInfoList,
 * and asks the inner WalletAdapter to redraw. The adapter holds that same list instance, so the
 * activity's list and the adapter's rows always match. Each row shows a title, a time, a signed
 * amount whose sign and colour depend on payType, a payment label chosen from payWay, and a genre
 * label. The back button in the title bar closes the screen.
 */
package com.soldebex.app.user.activity.person;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.activity.person.bean.RequestMyWalletBean;
import com.soldebex.app.user.bean.ConsumeItemListBean;
import com.soldebex.app.user.bean.WalletConsumeItem;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.util.ViewBindUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class MinePackageActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and stays null until then.
     */
    @BindView(R.id.lv_packages)
    ListView lv_packages;

    @BindView(R.id.btn_recharge)
    Button btn_recharge;

    //余额
    private Double balance;

    WalletAdapter adapter;
    private List<WalletConsumeItem> walletList = new ArrayList<>();
    /**
     * The adapter holds this list by reference. Each successful fetch clears and refills it rather
     * than replacing it, so the adapter keeps seeing the current rows.
     */
    List<ConsumeItemListBean> walletInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_package);
        // This must run after setContentView, because binding looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle(getString(R.string.text_person_package));
        setBlue();
        initView();
    }

    //初始化
    private void initView() {
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        // The adapter starts with the empty shared list, so the list stays blank until the first
        // response arrives.
        adapter = new WalletAdapter(walletInfoList, this);
        lv_packages.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the records every time the screen returns
        // to the foreground, not only on first launch.
        getMyWallet();
    }

    private void getMyWallet() {
        EasyHttp.post(this)
                .api(new RequestMyWalletBean(UserInfoUtil.getInstance().getUserId()))
                .request(new OnHttpListener<ResponseBaseData<RequestMyWalletBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestMyWalletBean.DataBean> result) {
                        // Only an error code of 0 with a non-null data body counts as success.
                        // Anything else, including code 0 with null data, shows the server message
                        // and leaves the rows unchanged.
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                                // Clearing first means a null or empty item list in a successful
                                // reply leaves no stale rows from an earlier load.
                                walletInfoList.clear();
                                if (result.getData().getConsumeItemList()!=null && result.getData().getConsumeItemList().size()>0){
                                    walletInfoList.addAll(result.getData().getConsumeItemList());
                                }
                            // The adapter already holds walletInfoList, so this call mainly serves
                            // to trigger notifyDataSetChanged.
                            adapter.setData(walletInfoList);
                            // With zero records the ListView is set to GONE, so it takes no layout
                            // space at all.
                            if (walletInfoList.size() > 0) {
                                lv_packages.setVisibility(View.VISIBLE);
                            } else {
                                lv_packages.setVisibility(View.GONE);
                            }
                        } else {
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On a network or parsing failure, rows from the previous load stay on
                        // screen.
                        ToastHelper.showNetWarn();
                    }
                });
    }


    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View view) {
        // Only the left (back) button is handled; other title bar events do nothing.
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    /**
     * 钱包记录Adapter
     */
    private class WalletAdapter extends BaseAdapter {
        private List<ConsumeItemListBean> list;
        private Context context;

        public void setData(List<ConsumeItemListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        private WalletAdapter(List<ConsumeItemListBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list != null ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Child views are inflated and looked up only for a fresh row. A recycled row reuses
            // the Holder stored in its tag, which avoids repeated findViewById calls while
            // scrolling.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_list_wallet, parent, false);
                holder = new Holder();
                holder.tv_type = convertView.findViewById(R.id.tv_type);
                holder.tv_chargeDate = convertView.findViewById(R.id.tv_chargeDate);
                holder.tv_wallet = convertView.findViewById(R.id.tv_wallet);
                holder.tv_type_pay = convertView.findViewById(R.id.tv_type_pay);
                holder.pay_way = convertView.findViewById(R.id.pay_way);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            //交易类型
            holder.tv_type.setText(list.get(position).getTitle());
            //交易时间
            holder.tv_chargeDate.setText(list.get(position).getConsumeTimeStr());
            //交易类型
            String payType = list.get(position).getPayType(); //1：支出 2：收入
            String payWay = list.get(position).getPayWay(); //支付方式
            // A payType of "1" is shown as an expense with a minus sign and its own colour. "2"
            // and any other value are shown as income with a plus sign in a second colour. For
            // example, payType "2" with money 20 gives "+", then the converted amount, then the 元
            // suffix.
            if (payType.equals("1")) {
                holder.tv_wallet.setText("-" + DoubleUtils.toDouble(list.get(position).getConsumeMoney()) + "元");
                holder.tv_wallet.setTextColor(Color.parseColor("#F96F3F"));
            } else if (payType.equals("2")) {
                holder.tv_wallet.setText("+" + DoubleUtils.toDouble(list.get(position).getConsumeMoney()) + "元");
                holder.tv_wallet.setTextColor(Color.parseColor("#129B41"));
            } else {
                holder.tv_wallet.setText("+" + DoubleUtils.toDouble(list.get(position).getConsumeMoney()) + "元");
                holder.tv_wallet.setTextColor(Color.parseColor("#129B41"));
            }
            if (TextUtils.isEmpty(payWay)) { //没有支付方式时显示标题
                holder.pay_way.setText(list.get(position).getTitle());
            } else {
                // A payWay of "1" or "2" uses the server-supplied label. For any other non-empty
                // payWay, a payType of "3" shows the offline-recharge label and every other
                // payType shows the balance label.
                if (payWay.equals("1")) {
                    holder.pay_way.setText(list.get(position).getPayWayStr());
                } else if (payWay.equals("2")) {
                    holder.pay_way.setText(list.get(position).getPayWayStr());
                } else if (payType.equals("3")) { //线下充值 = 3
                    holder.pay_way.setText("线下充值");
                } else {
                    holder.pay_way.setText("余额");
                }
            }
            //交易方式
            holder.tv_type_pay.setText(list.get(position).getGenreTypeStr());
            return convertView;
        }

        private class Holder {
            private AppCompatTextView tv_type;
            private AppCompatTextView tv_chargeDate;
            private AppCompatTextView pay_way;
            private AppCompatTextView tv_wallet;
            private AppCompatTextView tv_type_pay;
        }
    }

}
