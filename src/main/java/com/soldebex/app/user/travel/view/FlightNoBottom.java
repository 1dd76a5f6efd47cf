/*
 * Bottom dialog for typing a flight number. It registers itself with CustomDialog as the source of
 * its content. gainContentView inflates the input, setNoStr prefills it and getNo reads it back
 * trimmed.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.util.AppUtils;

/**
 * <p/>
 * Description 航班号输入弹窗
 */
public class FlightNoBottom extends CustomDialog implements CustomDialog.ChildBottomApi {
	/**
	 * Assigned only in gainContentView, so setNoStr and getNo need that to have run first.
	 */
	EditText et_fligt_no;


	public FlightNoBottom(Context context) {
		super(context);
		setChildBottomApi(this);
	}



	public FlightNoBottom setNoStr(String str_no) {
		et_fligt_no.setText(str_no);
		// Puts the cursor after the prefilled text; null or empty text skips this.
		if(!TextUtils.isEmpty(str_no))et_fligt_no.setSelection(str_no.length());
		return this;
	}

	@Override
	public View gainContentView() {
		// Inflated with the application context and no parent view.
		View view = LayoutInflater.from(LocationApplication.getContext()).inflate(R.layout.view_bottom_flight_no, null);
		et_fligt_no = (EditText) view.findViewById(R.id.et_fligt_no);


		return view;
	}


	public String getNo() {


		return AppUtils.getTextTrim(et_fligt_no);

	}
}
