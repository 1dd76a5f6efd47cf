/*
 * Shows the user's invoice history as a paged list with pull-to-refresh and load-more, and opens
 * MineInvoiceActivity in its charge or non-charge mode. getData posts the page offset to the
 * invoice endpoint, parses tabInvoiceList with Gson and hands the result to setData. setData
 * clears the list on page 1 or appends otherwise, ends the matching refresh or load-more animation
 * and toggles the empty view. A row tap goes from the holder's clickItem through ClickItemListener
 * to goDetail, which opens the detail screen with the chosen InvoiceInfo.
 */
package com.brisalor.user.activity.person.invoice;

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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brisalor.user.R;
import com.brisalor.user.activity.appointment.MyRecyclerViewDirection;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.intercity.utils.CommonRefreshUtil;
import com.brisalor.user.activity.intercity.utils.DoubleUtils;
import com.brisalor.user.bean.InvoiceInfo;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class InvoiceActivity extends BaseActivity implements CommonRefreshUtil.Callback {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout ;

    @BindView(R.id.list_invoice)
    RecyclerView list_invoice;
    @BindView(R.id.ln_invoice_kpjl)
    ViewGroup ln_invoice_kpjl;

    @BindView(R.id.lay_none)
    LinearLayout lay_none;


    /**
     * The same list object the adapter reads; setData changes it in place and then notifies the
     * adapter.
     */
    private List<InvoiceInfo> invoiceInfoList;
    private InvoiceAdapter adapter;

    private CommonRefreshUtil commonRefreshUtil ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        setTitle("发票中心");
        setBlue();
        ButterKnife.bind(this);
        // Toolbar
        setNavBtn(R.mipmap.ic_back_black, "", 0, "");
        setRightTextColor(ContextCompat.getColor(this, R.color.color_white));
        list_invoice.setLayoutManager(new LinearLayoutManager(this));
        list_invoice.addItemDecoration(new MyRecyclerViewDirection(InvoiceActivity.this));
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
        // Passes this activity as the refresher's callback, since it implements
        // CommonRefreshUtil.Callback through getData.
        commonRefreshUtil.setPullRefresher(refreshLayout,this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from a detail or request screen replaces
        // the list with fresh data.
        getData(1);
    }

    @OnClick({R.id.ll_cxfp, R.id.ln_czfp})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_cxfp:
                Intent intent = new Intent(this, MineInvoiceActivity.class);
                // The two buttons open the same MineInvoiceActivity and differ only in the
                // chargeInvoice extra: false here and true below.
                intent.putExtra("chargeInvoice",false);
                startActivity(intent);
                break;
            case R.id.ln_czfp:
                Intent intent1 = new Intent(this, MineInvoiceActivity.class);
                intent1.putExtra("chargeInvoice",true);
                startActivity(intent1);
                break;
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

    @Override
    public void getData(int offset) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        // offset is the page number, and page 1 means a fresh load in setData.
        VolleyRequestUtil.AddRequestPost(InvoiceActivity.this,"https://userapi.app.example/rest/api/user/getInvoice","",map, new VolleyListenerInterface(InvoiceActivity.this) {
            @Override
            public void onMySuccess(JSONObject result) {
                try{
                    int errorCode = result.getInt("errorCode");
                    // Any nonzero errorCode is handled like an empty page, so the indicators still
                    // stop and the empty view can appear.
                    if (errorCode == 0) {
                        JSONObject object = result.getJSONObject("data");
                        String tabInvoiceList = object.getString("tabInvoiceList");
                        Gson gson = new Gson();
                        List<InvoiceInfo> list = gson.fromJson(tabInvoiceList, new TypeToken<List<InvoiceInfo>>(){}.getType());
                        setData(list,offset);
                    } else {
                        setData(new ArrayList<InvoiceInfo>(),offset);
                    }
                }catch (Exception e){
                    // A missing data field or bad JSON also ends as an empty page rather than
                    // leaving the refresh spinner running.
                    setData(new ArrayList<InvoiceInfo>(),offset);
                    e.printStackTrace();
                }


            }

            @Override
            public void onMyError(VolleyError error) {
                // Network failures take the same path, so the spinner is stopped on failure too.
                setData(new ArrayList<InvoiceInfo>(),offset);
            }
        });
    }

    private void setData(List<InvoiceInfo> list ,int offset){
        // Example: offset 1 with 3 results leaves exactly those 3 rows, and offset 2 with 3
        // results appends them after the rows already shown.
        if(offset == 1){
            invoiceInfoList.clear();
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
        invoiceInfoList.addAll(list);
        // Must run before the empty check below, which reads the count back through the adapter;
        // an empty later page still shows the rows loaded earlier.
        adapter.notifyDataSetChanged();

        // 如果执行到这里没有数据那就设置无数据的view
        if(list_invoice.getAdapter().getItemCount() <= 0){
            lay_none.setVisibility(View.VISIBLE);
            ln_invoice_kpjl.setVisibility(View.GONE);
        }else{
            lay_none.setVisibility(View.GONE);
            ln_invoice_kpjl.setVisibility(View.VISIBLE);
        }
    }

    private void goDetail(InvoiceInfo info) {
        Intent intent = new Intent(InvoiceActivity.this, InvoiceDetailActivity.class);
        // InvoiceInfo goes into the intent as an extra, so it must be Serializable or Parcelable.
        intent.putExtra("info", info);
        startActivity(intent);
    }

    /**
     * Binds invoice rows from the list it was given; because that is invoiceInfoList, the
     * activity's in-place changes appear after notifyDataSetChanged.
     */
    public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceHolder> {

        private Context context;
        private List<InvoiceInfo> list;

        private ClickItemListener listener;
        private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm" , Locale.CHINA);

        private InvoiceAdapter(Context context, List<InvoiceInfo> list) {
            this.list = list;
            this.context = context;
        }

        private void setListener(ClickItemListener listener) {
            this.listener = listener;
        }

        private void resetData(List<InvoiceInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public InvoiceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new InvoiceHolder(LayoutInflater.from(context).inflate(R.layout.item_list_invoice, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(InvoiceHolder invoiceHolder, int i) {
            InvoiceInfo info = list.get(i);
            String invoice_content = info.getInvoice_content();
            // invoice_content must not be null, since equals is called on it; content equal to the
            // charge label keeps that label, and any other content shows one fixed label.
            invoiceHolder.invoice_company.setText(invoice_content.equals("充值")?invoice_content:"出行");
            String money = DoubleUtils.toDouble(Double.valueOf(info.getInvoice_amount())) + "元";
            invoiceHolder.invoice_money.setText(money);
            invoiceHolder.invoice_time.setText(simpleDateFormat.format(Long.valueOf(info.getTime())));
            invoiceHolder.invoice_status.setText(getStatus(info.getInvoice_flg()));
            // The row's position is stored as the tag and clickItem reads it back to pick the
            // invoice, so tapping row 4 gives list.get(4).
            invoiceHolder.ll_item.setTag(i);
            invoiceHolder.invoice_describe.setText(info.getCompany_title());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Statuses 2 and 3 have their own texts; 1 and any unknown value share the default text.
         */
        private String getStatus(int status) {
            String msg;
            switch (status) {
                case 2:
                    msg = "已开票";
                    break;
                case 3:
                    msg = "开票失败";
                    break;
                case 1:
                default:
                    msg = "已申请";
                    break;
            }
            return msg;

        }

        protected class InvoiceHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.invoice_company)
            AppCompatTextView invoice_company;

            @BindView(R.id.invoice_money)
            AppCompatTextView invoice_money;

            @BindView(R.id.invoice_time)
            AppCompatTextView invoice_time;

            @BindView(R.id.invoice_status)
            AppCompatTextView invoice_status;

            @BindView(R.id.invoice_describe)
            AppCompatTextView invoice_describe;

            @BindView(R.id.ll_item)
            ViewGroup ll_item;

            private InvoiceHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.ll_item)
            void clickItem(View view) {
                if (listener != null) {
                    // The tag is the binding position set in onBindViewHolder, not the current
                    // adapter position.
                    int position = (int) view.getTag();
                    listener.getData(list.get(position));
                }
            }
        }
    }

    /**
     * Private hook through which the adapter hands the tapped invoice back to the activity.
     */
    private interface ClickItemListener {
        void getData(InvoiceInfo info);
    }
}
