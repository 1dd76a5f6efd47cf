/*
 * Sends three contact requests with EasyHttp (list, delete and edit) and reports each outcome to
 * one Callback. A response counts as success only when its error code is 0. Other codes show the
 * server message as a toast, and those cases and transport failures both report false. Loaded
 * contacts are kept in infos, which is cleared and refilled on each successful load and handed to
 * the callback. setCallback must be called before any request completes.
 */
package com.soldebex.app.user.activity.intercity.activity;

import androidx.activity.ComponentActivity;

import com.soldebex.app.user.activity.intercity.bean.RequestContactsListBean;
import com.soldebex.app.user.activity.intercity.bean.RequestDelContactsBean;
import com.soldebex.app.user.activity.intercity.bean.RequestEditContactsBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.module.InterContact;
import com.soldebex.app.user.travel.module.InterContactsListBean;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

public class InterPassengerPresenter {
    ComponentActivity context;
    /**
     * The same list instance goes to gainContactList on every load, so a receiver that keeps this
     * reference sees its contents replaced by the next load.
     */
    List<InterContact> infos;

    public InterPassengerPresenter(ComponentActivity context) {
        this.context = context;
        infos = new ArrayList<>();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    public interface Callback {
        void gainContactList(List<InterContact> infos);

        void delContact(boolean flag);

        void editContact(boolean flag, InterContact info, boolean infoEdit);

    }

    public void reqContacts() {
        RequestContactsListBean api = new RequestContactsListBean();
        EasyHttp.post(context).api(api).request(new OnHttpListener<InterContactsListBean>() {
            @Override
            public void onSucceed(InterContactsListBean responseBaseData) {
                if (responseBaseData.getErrorCode() == 0) {
                    // Clearing before addAll replaces the previous contacts rather than appending
                    // to them.
                    infos.clear();
                    infos.addAll(responseBaseData.getData().getContacts());
                    callback.gainContactList(infos);
                } else {
                    ToastHelper.showToast(responseBaseData.getMessage());
                    // A failed list load is reported through delContact(false), the same callback
                    // a failed delete uses.
                    callback.delContact(false);
                }
            }

            @Override
            public void onFail(Exception e) {
                callback.delContact(false);
            }
        });
    }

    public void delContacts(String ids) {
        RequestDelContactsBean api = new RequestDelContactsBean(ids);
        EasyHttp.post(context).api(api).request(new OnHttpListener<ResponseBaseData<RequestDelContactsBean.DataBean>>() {
            @Override
            public void onSucceed(ResponseBaseData<RequestDelContactsBean.DataBean> responseBaseData) {
                if (responseBaseData.getErrorCode() == 0) {
                    // Success reports only true, and no contact data comes back through this
                    // callback.
                    callback.delContact(true);
                } else {
                    ToastHelper.showToast(responseBaseData.getMessage());
                    callback.delContact(false);
                }
            }

            @Override
            public void onFail(Exception e) {
                callback.delContact(false);
            }
        });
    }

    public void editContacts(InterContact interContact, boolean infoEdit) {
        // The edit request is built from the contact's id, ID number, name and phone as they are
        // when the call is made.
        RequestEditContactsBean api = new RequestEditContactsBean(interContact.getId(), interContact.getIdNum(), interContact.getName(), interContact.getPhone());
        EasyHttp.post(context).api(api).request(new OnHttpListener<ResponseBaseData<RequestEditContactsBean.DataBean>>() {
            @Override
            public void onSucceed(ResponseBaseData<RequestEditContactsBean.DataBean> responseBaseData) {
                if (responseBaseData.getErrorCode() == 0) {
                    // The same contact and infoEdit flag come back unchanged in every outcome, so
                    // the receiver can match the reply to its request.
                    callback.editContact(true, interContact, infoEdit);
                } else {
                    ToastHelper.showToast(responseBaseData.getMessage());
                    callback.editContact(false, interContact, infoEdit);
                }
            }

            @Override
            public void onFail(Exception e) {
                // Transport failures show no toast, unlike a nonzero error code.
                callback.editContact(false, interContact, infoEdit);

            }
        });
    }

}
