/*
 * Runs the in-app update check. getVersion posts the current version through EasyHttp and reports
 * the parsed UpdateBean through Callback. openUpdateDialog turns such a bean into an XUpdate
 * prompt that uses a custom downloader. Each step reads the activity from a WeakReference, and
 * instances come only from Builder.build, which stores that reference and the callback. The static
 * isShowingDialog flag is raised when the prompt is handed to XUpdate and lowered when the
 * download is cancelled or moved to the background.
 */
package com.soldebex.app.user.update;

import android.content.Context;
import android.graphics.Color;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.UpdateBean;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.aria.AriaDownloader;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.lang.ref.WeakReference;

/**
 * 检查更新流程
 */
public class UpdateUtil {
    private final static String TAG = "UpdateUtil";
    /**
     * True when needPromotion is 1. It disables background update and marks the entity as forced.
     */
    private boolean isForce;
    /**
     * Static, so every instance shares one value.
     */
    public static boolean isShowingDialog = false;
    private String apkUrl, upVersionName, note;
    private int upVersionCode;
    private UpdateManager updateManager;
    /**
     * Server flag copied from the response: 1 is read as up to date, 0 as an update available.
     */
    private int isNew;
    private Callback callback;
    /**
     * Weak so this helper does not hold the activity alive, which means get() may return null once
     * the activity is gone.
     */
    private WeakReference<FragmentActivity> weakReference;

    private UpdateUtil() {

    }

    public static class Builder {
        /**
         * The constructor is private, so this is the only way to create an instance. Both
         * arguments are stored as given.
         */
        public UpdateUtil build(WeakReference<FragmentActivity> weakReference, Callback callback) {
            UpdateUtil updateUtil = new UpdateUtil();
            updateUtil.callback = callback;
            updateUtil.weakReference = weakReference;
            return updateUtil;
        }
    }

    /**
     * Sends the request asynchronously and returns at once, and the result arrives later through
     * the callback. If the activity is already gone, nothing is sent and no callback fires.
     */
    public UpdateUtil getVersion(String versionCode, String version, String extra) {
        ComponentActivity activity = weakReference.get();
        if (activity != null) {
            // Sends phone type "2" and an empty channel along with the given version values.
            EasyHttp.post(activity)
                    .api(new RequestUpdateVersionBean("2", versionCode, version, ""))
                    .request(new OnHttpListener<UpdateBean>() {
                        @Override
                        public void onSucceed(UpdateBean updateBean) {
                            // A nonzero errorCode is treated as a failure even though the HTTP
                            // call itself succeeded, so the caller gets gainUpdateError.
                            if (updateBean.getErrorCode() == 0) {
                                isNew = updateBean.getData().getIsNew();
                                // isNew 1 means the app is up to date (the caller then skips the
                                // prompt); every other value offers the update.
                                if (isNew == 1) {
                                    if (callback != null) {
                                        callback.gainUpdateVal(true, updateBean);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.gainUpdateVal(false, updateBean);
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    callback.gainUpdateError();
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            if (callback != null) {
                                callback.gainUpdateError();
                            }
                            // After the callback, also shows an error toast using the activity
                            // captured before the request.
                            getVersionError(activity);
                        }
                    });
        }
        return this;
    }

    /**
     * Does nothing for a null bean. Each call builds a fresh UpdateManager and reads the weak
     * reference several times, so the activity must still exist here.
     */
    public void openUpdateDialog(UpdateBean updateBean) {
        if (updateBean != null) {
            isForce = updateBean.getData().getNeedPromotion() == 1;
            updateManager = XUpdate.newBuild(weakReference.get())
                    .supportBackgroundUpdate(!isForce)
                    .updateHttpService(AriaDownloader.getUpdateHttpService(weakReference.get()))
                    .updateDownLoader(new GLUpdateDownloader())
                    .promptThemeColor(ContextCompat.getColor(weakReference.get(), R.color.guoli_black))
                    .promptButtonTextColor(Color.WHITE)
                    .promptTopDrawable(ContextCompat.getDrawable(weakReference.get(), R.drawable.updatedialog_bg))
                    .build();
            updateManager.update(getUpdateEntityFromAssets(updateBean));
            // Cleared again only by the downloader's cancel or background paths.
            isShowingDialog = true;
        }
    }

    /**
     * Inner, not static, so it can reach the enclosing instance's callback. Downloading itself is
     * left to the default implementation.
     */
    public class GLUpdateDownloader extends DefaultUpdateDownloader {

        @Override
        public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener) {
            super.startDownload(updateEntity, downloadListener);
        }

        @Override
        public void cancelDownload() {
            // The parent cancel runs first, then the callback hears that the dialog closed.
            super.cancelDownload();
            if (callback != null) {
                callback.updateDialogCancel();
            }
            UpdateUtil.isShowingDialog = false;
        }

        @Override
        public void backgroundDownload() {
            super.backgroundDownload();
            if (callback != null) {
                callback.updateDialogCancel();
            }
            UpdateUtil.isShowingDialog = false;
        }
    }


    /**
     * 获得版本更新的实体
     *
     * @return 获得版本更新的实体
     */
    private UpdateEntity getUpdateEntityFromAssets(UpdateBean updateBean) {
        UpdateEntity updateEntity = new UpdateEntity();
        // Also refreshes the instance fields from the bean, so they reflect the most recent dialog
        // opened.
        isNew = updateBean.getData().getIsNew();
        apkUrl = updateBean.getData().getUrl();
        isForce = updateBean.getData().getNeedPromotion() == 1;
        upVersionName = updateBean.getData().getVersionName();
        upVersionCode = updateBean.getData().getVersionCode();
        note = updateBean.getData().getNote();
        // hasUpdate is true only when isNew is 0. For example, isNew 1 gives false, so XUpdate
        // treats the version as current. The prompt can be neither ignored nor downloaded
        // silently.
        updateEntity.setVersionName(upVersionName)
                .setMd5(updateBean.getData().getMd5())
                .setSize(updateBean.getData().getSize())
                .setVersionCode(upVersionCode)
                .setUpdateContent(note)
                .setHasUpdate(isNew == 0 ? true : false)
                .setForce(isForce)
                .setIsIgnorable(false)
                .setIsSilent(false)
                .setDownloadUrl(apkUrl);
        return updateEntity;
    }


    /**
     * gainUpdateVal receives true when the server's isNew is 1. gainUpdateError covers both
     * transport failures and nonzero error codes, and updateDialogCancel follows a cancel or
     * background download.
     */
    public interface Callback {
        void gainUpdateVal(boolean upToDate, UpdateBean bean);

        void gainUpdateError();

        void startDownload(boolean mboolean);

        void updateDialogCancel();
    }

    /**
     * Reads the message from the given context's resources and shows it through ToastHelper.
     */
    private void getVersionError(final Context context) {
        ToastHelper.showToast(context.getString(R.string.text_update_error));
    }
}
