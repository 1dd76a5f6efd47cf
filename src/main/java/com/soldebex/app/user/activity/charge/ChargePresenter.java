/*
 * Wraps the recharge and invoice HTTP calls, each posting a request bean through EasyHttp and
 * passing the result to a caller-supplied callback. Requests are tied to the given lifecycle owner
 * or activity. Three fields hold list results that build up across paged calls: offset 1 starts a
 * fresh list, and any other offset appends to the list kept from earlier calls. On a network
 * failure each method only shows a warning toast and never calls its callback, so callers get no
 * empty result in that case.
 */
package com.soldebex.app.user.activity.charge;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.soldebex.app.user.activity.charge.bean.RequestPayRechargeBean;
import com.soldebex.app.user.activity.charge.bean.RequestRechargeInfoBean;
import com.soldebex.app.user.activity.charge.bean.RequestRechargeRuleBean;
import com.soldebex.app.user.activity.charge.bean.RequestUnInvoiceBean;
import com.soldebex.app.user.activity.charge.bean.RequestUnRechargeBean;
import com.soldebex.app.user.activity.intercity.bean.invoice.ChargeRuleWapper;
import com.soldebex.app.user.activity.intercity.bean.invoice.TabOrdersBean;
import com.soldebex.app.user.activity.intercity.bean.invoice.UnRechargeWapper;
import com.soldebex.app.user.bean.RechargeWapper;
import com.soldebex.app.user.core.tcp.bean.Constants;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargePresenter {
    /**
     * Trip invoice orders gathered across getInvoice pages. It is created or cleared when offset
     * is 1 and replaced by a new empty list when the server reports an error.
     */
    private List<TabOrdersBean> tabOrders;
    /**
     * Recharge invoice orders gathered across getUnRecharge pages, managed the same way as
     * tabOrders.
     */
    List<UnRechargeWapper.TabOrder> tempTabOrders ;
    /**
     * Starts as an empty list so getRechargeInfo can append without a null check. The same
     * instance is handed to the wallet callback on every call.
     */
    private List<RechargeWapper.UserRechargeListInfo.RechargeItem> recordList = new ArrayList<>();

    public ChargePresenter() {

    }

    /**
     * 获取充值规则
     *
     * @param lifecycleOwner
     * @param chargeCallback
     */
    public void getReChargeRule(LifecycleOwner lifecycleOwner, ChargeCallback chargeCallback) {
        // Only errorCode 0 passes the rule list on. Any other code is dropped without a toast or a
        // callback.
        EasyHttp.post(lifecycleOwner).api(new RequestRechargeRuleBean()).request(new OnHttpListener<ChargeRuleWapper>() {
            @Override
            public void onSucceed(ChargeRuleWapper result) {
                if (result.getErrorCode() == 0) {
                    if (chargeCallback != null) {
                        chargeCallback.getRules(result.getData().getRuleList());
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // No callback here, so the caller receives no rules after a network failure.
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * 获取发票
     *
     * @param activity
     * @param offset
     * @param invoiceCallBack
     */
    public void getInvoice(ComponentActivity activity, int offset, InvoiceCallBack invoiceCallBack) {
        EasyHttp.post(activity).api(new RequestUnInvoiceBean(String.valueOf(offset))).request(new OnHttpListener<ResponseBaseData<RequestUnInvoiceBean.DataBean>>() {
            @Override
            public void onSucceed(ResponseBaseData<RequestUnInvoiceBean.DataBean> result) {
                if (result.getErrorCode() == 0 && result.getData() != null) {
                    // Offset 1 is the first page. For example, if offset 1 returns 10 orders and
                    // offset 2 returns 5, the callback receives 15 orders after the second call.
                    if (offset == 1) {
                        if (tabOrders == null) {
                            tabOrders = new ArrayList<>();
                        } else {
                            tabOrders.clear();
                        }
                    }
                    // A null page leaves the list as it was, but the callback still fires with the
                    // accumulated list.
                    if (result.getData().getTabOrders() != null){
                        tabOrders.addAll(result.getData().getTabOrders());
                    }
                    invoiceCallBack.getTravelInvoiceData(tabOrders, offset);
                } else {
                    // On an error code or missing data, the server message is shown and the
                    // callback gets a new empty list, which drops every page gathered so far.
                    ToastHelper.showToast(result.getMessage());
                    tabOrders =  new ArrayList<>();
                    invoiceCallBack.getTravelInvoiceData(tabOrders, offset);
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * 获取充值发票
     *
     * @param lifecycleOwner
     * @param offset
     * @param invoiceCallBack
     */
    public void getUnRecharge(LifecycleOwner lifecycleOwner, int offset, InvoiceCallBack invoiceCallBack) {
        EasyHttp.post(lifecycleOwner).api(new RequestUnRechargeBean(String.valueOf(offset))).request(new OnHttpListener<UnRechargeWapper>() {
            @Override
            public void onSucceed(UnRechargeWapper result) {
                // The null check on result comes first, so a null response takes the error branch
                // without a toast and still calls the callback with an empty list.
                if (result != null&&result.getErrorCode() == 0) {
                    if (offset == 1) {
                        if (tempTabOrders == null) {
                            tempTabOrders = new ArrayList<>();
                        } else {
                            tempTabOrders.clear();
                        }
                    }
                    if (result.getData().getRecharges() != null){
                        tempTabOrders.addAll(result.getData().getRecharges());
                    }
                    // The callback gets the accumulated list instance itself, not a snapshot.
                    invoiceCallBack.getChargeInvoiceList(tempTabOrders);

                } else {
                    if (result != null) {
                        ToastHelper.showToast(result.getMessage());
                    }
                    tempTabOrders = new ArrayList<>();
                    invoiceCallBack.getChargeInvoiceList(tempTabOrders);
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * 获取充值信息
     *
     * @param lifecycleOwner
     * @param offset
     * @param walletShow
     */
    public void getRechargeInfo(LifecycleOwner lifecycleOwner, int offset, WalletShowApi walletShow) {
        EasyHttp.post(lifecycleOwner).api(new RequestRechargeInfoBean(String.valueOf(offset))).request(new OnHttpListener<RechargeWapper>() {
            @Override
            public void onSucceed(RechargeWapper result) {
                if (result!=null&&result.getErrorCode() == 0) {
                    // With no callback, nothing is done, and recordList is not updated either.
                    if (walletShow == null) return;
                    RechargeWapper.UserRechargeListInfo data = result.getData();
                    List<RechargeWapper.UserRechargeListInfo.RechargeItem> tempList = result.getData().getRechargeList();
                    // A null or empty page leaves recordList untouched even when offset is 1,
                    // while the totals below are still reported.
                    if (tempList != null && tempList.size() > 0) {
                        if (offset == 1) {
                            recordList.clear();
                        }
                        recordList.addAll(tempList);
                    }
                    // Cash and the two totals come from the latest response. The record list holds
                    // every page gathered so far.
                    walletShow.gainRechargeInfo(data.getCash(), data.getTotalGiveRecharge(), data.getTotalPayRecharge(), recordList);

                }
            }

            @Override
            public void onFail(Exception e) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * 充值
     *
     * @param lifecycleOwner
     * @param payWay
     * @param rechargeTagId
     * @param chargeCallback
     */
    public void payRecharge(LifecycleOwner lifecycleOwner, int payWay, String rechargeTagId, ChargeCallback chargeCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("payWay", String.valueOf(payWay));
        param.put("rechargeTagId", rechargeTagId);
        param.put("truePay", Constants.TRUE_PAY);
        // The bean's constructor order is payWay as a string, the tag id, then Constants.TRUE_PAY.
        // This bean is what EasyHttp posts.
        EasyHttp.post(lifecycleOwner).api(new RequestPayRechargeBean(String.valueOf(payWay), rechargeTagId, Constants.TRUE_PAY)).request(new OnHttpListener<ResponseBaseData<RequestPayRechargeBean.DataBean>>() {
            @Override
            public void onSucceed(ResponseBaseData<RequestPayRechargeBean.DataBean> result) {
                // A nonzero code shows the server message and reports false with null data. Code 0
                // reports true with the parsed DataBean.
                if (result.getErrorCode() != 0) {
                    ToastHelper.showToast(result.getMessage());
                    chargeCallback.payRecharge(false, null);
                } else {
                    chargeCallback.payRecharge(true, result.getData());
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * The two methods are called by different requests: payRecharge by payRecharge, and getRules
     * by getReChargeRule.
     */
    public interface ChargeCallback {
        void payRecharge(boolean res, RequestPayRechargeBean.DataBean dataBean);

        void getRules(List<ChargeRuleWapper.ChargeRule> ruleList);
    }

    /**
     * Filled by getInvoice and getUnRecharge. Each method receives the presenter's accumulated
     * list.
     */
    public interface InvoiceCallBack {
        //行程
        void getTravelInvoiceData(List<TabOrdersBean> list, int offset);

        //充值
        void getChargeInvoiceList(List<UnRechargeWapper.TabOrder> tempTabOrders);
    }

    /**
     * Called only on errorCode 0 with a non-null callback.
     */
    public interface WalletShowApi {
        //            更新充值信息和  充值/消费记录
        void gainRechargeInfo(double cash, double totalGiveRecharge, double totalPayRecharge,
                              List<RechargeWapper.UserRechargeListInfo.RechargeItem> tempList);
    }
}
