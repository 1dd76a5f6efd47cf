/*
 * Base fragment with dialog and image helpers for subclasses. A single spinner progress dialog is
 * shown and hidden through showWaitingDialog and dismissWaitingDialog; it cannot be cancelled by
 * the user. Three alert dialogs cover a plain message, a retake-photo prompt and a
 * network-settings prompt, and image compression is delegated to FileUtils. showCameraAction is
 * empty here and runs from the retake button, so it does nothing unless a subclass overrides it.
 */
package com.brisalor.user.fragment.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.brisalor.user.util.FileUtils;

import java.io.File;

public class BaseFragment extends Fragment {
	
	protected void showCameraAction(){
		
	}
	/**
	 * Created lazily from getActivity() on first use and reused afterwards, so each call only
	 * replaces its message.
	 */
	private ProgressDialog mWaitDialog;
	
	
	 /**
     * 显示加载对话框
     */
    protected void showWaitingDialog(String msg) {
        // Exceptions from building or showing the dialog are printed and swallowed, so the caller
        // continues without a dialog.
        try {
            if (mWaitDialog == null) {
                mWaitDialog = new ProgressDialog(getActivity());
                mWaitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mWaitDialog.setIndeterminate(false);
                mWaitDialog.setCancelable(false);
            }
            mWaitDialog.setMessage(msg);
            // Shown only if not already visible, so repeated calls just update the text.
            if (!mWaitDialog.isShowing())
                mWaitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载对话框
     */
    protected void dismissWaitingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }
	
	
	protected void compressImage(String srcPath, File comPressFile){
		long start_time = 0;
        long end_time = 0;
        start_time = System.currentTimeMillis();
        // Writes a compressed copy of srcPath to comPressFile's absolute path.
        FileUtils.compressImage(srcPath, comPressFile.getAbsolutePath()) ;
        end_time = System.currentTimeMillis();
	}
	
	/**
	 * 显示信息
	 * 类似警告
	 */
	protected void showTextDialog(String title, String text,String rightButton){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(text);
		builder.setTitle(title);
		builder.setPositiveButton(rightButton, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog mTokenDialog = builder.create();
		mTokenDialog.show();
	}
	
	/**
	 * 重拍
	 */
	protected void showReCameraDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("您拍摄的照片不清晰，或光线太暗\n换一张试试");
		builder.setTitle("检测不到人脸");
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The cancel button closes the whole host activity as well as the dialog.
				getActivity().finish();
			}
		});
		builder.setNegativeButton("重拍", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showCameraAction();
			}
		});
		
		AlertDialog mTokenDialog = builder.create();
		mTokenDialog.show();
		// Colors are set after show(), because AlertDialog.getButton returns the buttons only once
		// the dialog has been shown.
		mTokenDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
		mTokenDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
	}

	/**
	 * 打开网络设置
	 */
	protected void showNetworkSettingDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("网络连接出现问题，请检查您的网络设定后再重试");
		builder.setTitle("网络不可用");
		builder.setPositiveButton("设定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Opens the system wireless settings screen in a new activity on top of this one.
				Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("好", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		AlertDialog mTokenDialog = builder.create();
		mTokenDialog.show();
	}
}
