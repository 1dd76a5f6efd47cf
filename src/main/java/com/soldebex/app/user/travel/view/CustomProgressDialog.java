package com.soldebex.app.user.travel.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;

public class CustomProgressDialog extends Dialog {
	private Context context = null;
	private CustomProgressDialog customProgressDialog = null;

	public CustomProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Each dialog made here holds only itself as its customProgressDialog, so the instance methods
	 * below act on this one and nothing static keeps it, or its screen, alive.
	 */
	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog customProgressDialog = null;
		try {
			customProgressDialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
			customProgressDialog.customProgressDialog = customProgressDialog;
			customProgressDialog.setContentView(R.layout.travel_progress_dialog);
			// If setup throws, the exception is only printed and the possibly half-set-up dialog
			// is still returned.
			customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return customProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		try {

			if (customProgressDialog == null) {
				return;
			}

			ImageView imageView = (ImageView) customProgressDialog.findViewById(R.id.loadingImageView);
			AnimationDrawable animationDrawable1 = (AnimationDrawable) imageView.getBackground();

			animationDrawable1.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignores the title and returns the dialog's customProgressDialog unchanged.
	 */
	public CustomProgressDialog setTitile(String strTitle) {
		return customProgressDialog;
	}

	/**
	 * Writes into the customProgressDialog's message view; a missing view is skipped silently.
	 */
	public CustomProgressDialog setMessage(String strMessage) {
		try {
			AppCompatTextView tvMsg = (AppCompatTextView) customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
			if (tvMsg != null)
				tvMsg.setText(strMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return customProgressDialog;
	}

}
