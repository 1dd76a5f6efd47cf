/*
 * Shows a paged list of the user's invoices with pull-to-refresh, plus two buttons that open
 * MineInvoiceActivity with different flags. onResume requests page 1, and getData is also the
 * refresh helper's callback for other pages. Each reply goes to setData, which receives an empty
 * list on an error code, null data or a failure. setData clears the list on page 1 and appends
 * otherwise, then switches between the empty view and the list header. invoiceInfoList is one list
 * shared with the adapter, so it is changed in place and then the adapter is notified. Tapping a
 * row sends its InvoiceInfo to InvoiceDetailActivity.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.MyRecyclerViewDirection;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.utils.CommonRefreshUtil;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.activity.person.bean.RequestInVoiceBean;
import com.soldebex.app.user.bean.InvoiceInfo;
import com.soldebex.app.user.http.ResponseBaseData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InvoiceActivity extends BaseActivity implements CommonRefreshUtil.Callback {

    @BindView(R.id.lay_none)
    LinearLayout lay_none;
    @BindView(R.id.ln_invoice_kpjl)
    ViewGroup ln_invoice_kpjl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_invoice)
    RecyclerView list_invoice;

    /**
     * Registered in onCreate against refreshLayout, with this activity as the callback.
     */
    private CommonRefreshUtil commonRefreshUtil;
    /**
     * The adapter holds this same instance. Assigning a new list here instead of clearing it would
     * leave the adapter drawing the old one.
     */
    private List<InvoiceInfo> invoiceInfoList;
    private InvoiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        setTitle("发票中心");
        setBlue();
        // Binding must come before the lines below that use list_invoice and refreshLayout, which
        // stay null until then.
        ButterKnife.bind(this);
        setNavBtn(R.mipmap.ic_back_black, "", 0, "");
        setRightTextColor(ContextCompat.getColor(this, R.color.color_white));

        list_invoice.setLayoutManager(new LinearLayoutManager(this));
        list_invoice.addItemDecoration(new MyRecyclerViewDirection(this));

        // The list is created before the adapter so that both share one instance.
        invoiceInfoList = new ArrayList<>();
        adapter = new InvoiceAdapter(this, invoiceInfoList);
        adapter.setListener(new ClickItemListener() {
            @Override
            public void getData(InvoiceInfo info) {
                goDetail(info);
            }
        });
        list_invoice.setAdapter(adapter);

        commonRefreshUtil = new CommonRefreshUtil();
        commonRefreshUtil.setPullRefresher(refreshLayout, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume. Returning from the detail screen or the other invoice
        // screens therefore shows fresh data and restarts paging.
        getData(1);
    }

    /**
     * Both buttons open the same screen. The boolean extra "chargeInvoice" is false for ll_cxfp
     * and true for ln_czfp.
     */
    @OnClick({R.id.ll_cxfp, R.id.ln_czfp})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_cxfp: {
                Intent intent = new Intent(this, MineInvoiceActivity.class);
                intent.putExtra("chargeInvoice", false);
                startActivity(intent);
                break;
            }
            case R.id.ln_czfp: {
                Intent intent = new Intent(this, MineInvoiceActivity.class);
                intent.putExtra("chargeInvoice", true);
                startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        switch (titleBar) {
            case LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The listener captures page, so each reply is merged under the page number it was requested
     * for, even if replies arrive out of order.
     */
    @Override
    public void getData(int page) {
        EasyHttp.get(this)
                .api(new RequestInVoiceBean(page))
                .request(new OnHttpListener<ResponseBaseData<RequestInVoiceBean.DataBean>>() {
                    @Override public void onSucceed(ResponseBaseData<RequestInVoiceBean.DataBean> data) {
                        // A non-zero error code or null data is handled like an empty page, so the
                        // refresh or load-more spinner still stops.
                        if (data.getErrorCode() == 0 && data.getData() != null) {
                            setData(data.getData().getTabInvoiceList(), page);
                        } else {
                            setData(new ArrayList<>(), page);
                        }
                    }

                    @Override public void onFail(Exception e) {
                        setData(new ArrayList<>(), page);
                    }

                });
    }

    /**
     * Page 1 replaces the contents and ends the refresh animation; any other page is appended and
     * ends load-more. For example, 10 rows from page 1 followed by a page-2 reply of 5 leaves 15
     * rows.
     */
    private void setData(List<InvoiceInfo> incomingList, int page) {
        Logger.w("setData >>>>>> " + page);
        // Page 1 is a refresh, later pages are appended
        if (page == 1) {
            invoiceInfoList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        invoiceInfoList.addAll(incomingList);
        adapter.notifyDataSetChanged();

        // The count is read after the merge. An empty page 1 shows lay_none and hides the list
        // header, while an empty later page keeps the earlier rows visible.
        if (list_invoice.getAdapter().getItemCount() <= 0) {
            lay_none.setVisibility(View.VISIBLE);
            ln_invoice_kpjl.setVisibility(View.GONE);
        } else {
            lay_none.setVisibility(View.GONE);
            ln_invoice_kpjl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The whole InvoiceInfo travels as the "info" extra, which InvoiceDetailActivity reads back
     * with getSerializableExtra.
     */
    private void goDetail(InvoiceInfo info) {
        Intent intent = new Intent(this, InvoiceDetailActivity.class);
        intent.putExtra("info", info);
        startActivity(intent);
    }

    /**
     * Lets the adapter hand a tapped row's item back to the activity.
     */
    private interface ClickItemListener {
        void getData(InvoiceInfo invoiceInfo);
    }

    /**
     * An inner adapter that renders rows straight from the shared list. Its holders reach the
     * adapter's listener and list directly.
     */
    public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceHolder> {
        private Context context;
        private List<InvoiceInfo> list;
        /**
         * Applied to getTime() parsed as epoch milliseconds. It gives the date plus hours and
         * minutes, with no seconds.
         */
        private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        private ClickItemListener listener;

        private InvoiceAdapter(Context context, List<InvoiceInfo> list) {
            this.list = list;
            this.context = context;
        }

        private void setListener(ClickItemListener listener) {
            this.listener = listener;
        }

        @Override
        public InvoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InvoiceHolder(LayoutInflater.from(context).inflate(R.layout.item_list_invoice, parent, false));
        }

        @Override
        public void onBindViewHolder(InvoiceHolder holder, int position) {
            // Each bind reads the item fresh from the shared list, so rows match its contents
            // after notifyDataSetChanged.
            InvoiceInfo dataBean = list.get(position);
            String jylx = dataBean.getInvoice_content();
            // Anything other than a top-up is shown as a trip
            if (!jylx.equals("充值")) {
                jylx = "出行";
            }
            holder.invoice_company.setText(jylx);

            holder.invoice_money.setText(DoubleUtils.toDouble(Double.valueOf(dataBean.getInvoice_amount())) + "元");

            // getTime is parsed as a long and formatted as milliseconds since the epoch;
            // DateFormat.format accepts a Number this way.
            holder.invoice_time.setText(simpleDateFormat.format(Long.valueOf(dataBean.getTime())));
            holder.invoice_status.setText(getStatus(dataBean.getInvoice_flg()));

            // The tag is reset on every bind because holders are recycled. clickItem relies on it
            // to find the tapped item.
            holder.ll_item.setTag(position);
            holder.invoice_describe.setText(dataBean.getCompany_title());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Status 2 and status 3 each have their own label. Every other value, for example 0 or 1,
         * falls through to the default label.
         */
        private String getStatus(int status) {
            switch (status) {
                case 2:
                    return "已开票";
                case 3:
                    return "开票失败";
                default:
                    return "已申请";
            }
        }

        /**
         * An inner class of the adapter, so clickItem can read the adapter's listener and list
         * without extra references.
         */
        protected class InvoiceHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.invoice_company)
            AppCompatTextView invoice_company;
            @BindView(R.id.invoice_money)
            AppCompatTextView invoice_money;
            @BindView(R.id.invoice_time)
            AppCompatTextView invoice_time;
            @BindView(R.id.invoice_status)
            AppCompatTextView invoice_status;
            @BindView(R.id.ll_item)
            ViewGroup ll_item;
            @BindView(R.id.invoice_describe)
            AppCompatTextView invoice_describe;

            private InvoiceHolder(View v) {
                super(v);
                // Fills the fields below from v and attaches clickItem to ll_item.
                ButterKnife.bind(this, v);
            }

            @OnClick(R.id.ll_item)
            void clickItem(View v) {
                if (listener != null) {
                    // The tag holds the position set in onBindViewHolder. For example, tapping the
                    // third row reads 2 and passes list.get(2).
                    int position = (Integer) v.getTag();
                    listener.getData(list.get(position));
                }
            }
        }
    }
}
