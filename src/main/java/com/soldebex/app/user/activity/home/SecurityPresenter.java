/*
 * Loads safety tip records for a domain and area type, caching each successful server response in
 * a static map shared by all instances for the life of the process. A cached key is answered
 * synchronously without a request. The presenter can also stop the scrolling tip view.
 */
package com.soldebex.app.user.activity.home;

import androidx.lifecycle.LifecycleOwner;

import com.soldebex.app.user.activity.home.bean.RequestSecurityListBean;
import com.soldebex.app.user.bean.SecurityBean;
import com.soldebex.app.user.bean.SecurityRecord;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.ScrollTextView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecurityPresenter {
    /**
     * Keys are domain + "_" + areaType; for example domain "a" and areaType 2 give "a_2". Entries
     * are never removed.
     */
    private static HashMap<String,SecurityBean> recordSecurityMap=new HashMap<>();
    private LifecycleOwner owner;
    private ScrollTextView scrollTextView;
    private Callback callback;

    public SecurityPresenter(LifecycleOwner owner, ScrollTextView scrollTextView){
        this.scrollTextView=scrollTextView;
        this.owner=owner;
    }

    public void stopSafeTip() {
        if(scrollTextView!=null){
            scrollTextView.stopScroll();
        }
    }

    /**
     * Turns a response into a record list. A missing response, data or record list becomes an
     * empty list, so callers never receive null. Returns without calling back when callback is
     * null.
     */
    private void dealJson(SecurityBean json, Callback callback){
        if(callback==null) return;
        if(json!=null&&json.getData()!=null&&json.getData().getRecords()!=null){
            callback.gainSecurityRecords(json.getData().getRecords());
        }else{
            callback.gainSecurityRecords(new ArrayList<>());
        }
    }

    public void getSecurityList(String domain,int areaType,Callback callback){
        if(recordSecurityMap.containsKey(domain+"_"+areaType)){
             dealJson(recordSecurityMap.get(domain+"_"+areaType),callback);
        }else{
            EasyHttp.post(owner).api(new RequestSecurityListBean(domain,String.valueOf(areaType))).request(new OnHttpListener<SecurityBean>() {
                @Override
                public void onSucceed(SecurityBean securityBean) {
                    // Any successful response is cached, even one without records, so that key is
                    // not requested again. Failures are not cached, so a later call retries.
                    recordSecurityMap.put(domain+"_"+areaType,securityBean);
                    dealJson(securityBean,callback);
                }

                @Override
                public void onFail(Exception e) {
                    ToastHelper.showNetWarn();
                    // A failure delivers an empty list after the warning; this path needs a
                    // non-null callback.
                    callback.gainSecurityRecords(new ArrayList<>());
                }
            });
        }
    }

    public interface Callback{
        void gainSecurityRecords(List<SecurityRecord> securityRecords);
    }
}
