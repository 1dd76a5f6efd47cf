/*
 * Drives a feedback screen where the user writes up to 200 characters, attaches images, and sends
 * either platform feedback or a complaint about a driver tied to one order. The screen holds at
 * most one linked order: each writer clears complaintOrderBeans and adds a single entry. That
 * entry can come from toDriver before the view exists, from the order picker, or from the
 * presenter callbacks. Adding an image is a chain of calls that shares tempImageName,
 * tempImageCorp and tempAdapterPos: needAddBitmap, then onPermissionResult, then activityResult,
 * cropping, upload, and fileUpload. After a complaint succeeds, reset returns the screen to
 * platform mode.
 */
package com.brisalor.user.activity.person.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.soundcloud.android.crop.Crop;
import com.brisalor.user.R;
import com.brisalor.user.activity.intercity.activity.Inter2_4TravelPresenter;
import com.brisalor.user.bean.feedback.ComplaintAbleOrderBean;
import com.brisalor.user.bean.feedback.ComplaintOrderBean;
import com.brisalor.user.fragment.main.BaseFragment;
import com.brisalor.user.travel.module.InterOrderInfo;
import com.brisalor.user.travel.module.InterPassengerOrderDetailGen2;
import com.brisalor.user.travel.module.OrderInfo;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.EventUtils;
import com.brisalor.user.util.PictureFileHelp;
import com.brisalor.user.util.PictureUtil;
import com.brisalor.user.util.TimeUtils;
import com.brisalor.user.view.PhotoViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedBackFragment extends BaseFragment
		implements FeedBackImageAdapter.CallBack, FeedBackPresenter.GetOrderCallBack,
		FeedBackPresenter.AbleComplaintCallBack, PictureUtil.CallBack, FeedBackPresenter.ComplaintCallBack,
		FeedBackRelationAdapter.CallBack, Inter2_4TravelPresenter.OrderDetailCallBack {
	/**
	 * Single shared instance handed out by getInstance, so fields such as orderId carry over
	 * between uses until reset clears them.
	 */
	private static FeedBackFragment feedBackFragment;

	@BindView(R.id.feedback_plat)
	AppCompatTextView feedback_plat;
	@BindView(R.id.feedback_complaint)
	AppCompatTextView feedback_complaint;
	@BindView(R.id.rl_all_order)
	RecyclerView rl_all_order;
	@BindView(R.id.et_feed_back)
	EditText et_feed_back;
	@BindView(R.id.rl_image)
	RecyclerView rl_image;
	@BindView(R.id.common_btn)
	AppCompatTextView common_btn;
	@BindView(R.id.xing1)
	View xing1;
	@BindView(R.id.tv_txt_num)
	AppCompatTextView tv_txt_num;
	@BindView(R.id.img_num)
	AppCompatTextView img_num;

	/**
	 * True when a driver complaint is selected, false for platform feedback; it decides what
	 * judgeBtnAble requires and what complaint receives.
	 */
	private boolean isComplaintDriver;
	private FeedBackImageAdapter feedBackImageAdapter;
	private PictureUtil pictureUtil;
	/**
	 * File names for the captured photo and its cropped copy, both suffixed with the image slot
	 * index; they must stay unchanged from needAddBitmap until the crop result arrives.
	 */
	private String tempImageName;
	private String tempImageCorp;
	private CharSequence textBeforeChange;
	private FeedBackPresenter feedBackPresenter;
	/**
	 * The same list object is given to feedBackRelationAdapter, so every change to it must be
	 * followed by notifyDataSetChanged.
	 */
	private List<ComplaintOrderBean> complaintOrderBeans;
	private FeedBackRelationAdapter feedBackRelationAdapter;
    /**
     * Order type sent with the complaint and to the order picker; reset sets it back to "1".
     */
    private String orderType = "1";
	private String orderId;
	private final int SUM_TXT_NUM = 200;
	public static final int REQ_CODE_ALL_ORDER = 11020;
	private final String IMAGE_FEED_BACK = "image_feedBack";
	private final String IMAGE_FEED_BACKtempImageCorp = "image_feedBacktempImageCorp";
	private int tempAdapterPos;// 与adapter添加图片的下标保持一致

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static FeedBackFragment getInstance() {
		if (feedBackFragment == null) {
			feedBackFragment = new FeedBackFragment();
		}
		return feedBackFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_feedback, container, false);
		ButterKnife.bind(this, inflate);
		// The adapter gets this exact list, so it has to be created before the adapter is built.
		complaintOrderBeans = new ArrayList();
		feedBackRelationAdapter = new FeedBackRelationAdapter(complaintOrderBeans, getContext(), this);
		AppUtils appUtils = new AppUtils();
		appUtils.setRecycler(feedBackRelationAdapter, rl_all_order, 1, -1, R.drawable.list_divider_small);
		feedBackImageAdapter = new FeedBackImageAdapter(this);
		appUtils.setRecycler(feedBackImageAdapter, rl_image, 2, -1, -1);
		pictureUtil = new PictureUtil();
		feedBackPresenter = new FeedBackPresenter();
		// toDriver must run before this for an order to be prefilled; with no orderId the screen
		// opens in platform mode.
		if (TextUtils.isEmpty(orderId)) {
			changeChoice(false);
		} else {
			// A prefilled orderId requires formComplainDriver to have been set too, since equals
			// is called on it; "1" selects driver mode.
			changeChoice(formComplainDriver.equals("1"));
			ComplaintOrderBean complaintOrderBean = new ComplaintOrderBean(false, endPoint, orderId,
					startTime, startTime, startPoint);
			complaintOrderBeans.clear();
			complaintOrderBeans.add(complaintOrderBean);
			feedBackRelationAdapter.notifyDataSetChanged();
			judgeBtnAble();
		}
		// Shows the trimmed length against the limit, for example "0/200" for an empty box.
		tv_txt_num.setText(AppUtils.getTextTrim(et_feed_back).length() + "/" + SUM_TXT_NUM);
		et_feed_back.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removed at once so the width is computed only on the first layout pass.
						et_feed_back.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						// Splits the width left beside the counter into three image cells; for
						// example (900 - 60) / 3 = 280 px each.
						int width = (et_feed_back.getMeasuredWidth() - tv_txt_num.getMeasuredWidth()) / 3;
						feedBackImageAdapter.setItemWidth(width);
					}
				});
		return inflate;
	}

	@OnClick({ R.id.feedback_all, R.id.feedback_plat, R.id.feedback_complaint, R.id.common_btn })
	void clickView(View view) {
		if (view.getId() == R.id.feedback_all) {
			Intent intent = new Intent(gainActivity(), FeedBackOrderActivity.class);
			// Tells the picker which mode is active: 0 for a driver complaint, 1 for platform
			// feedback.
			intent.putExtra("fromPlat", isComplaintDriver ? 0 : 1);
			if (complaintOrderBeans != null && complaintOrderBeans.size() > 0) {
				intent.putExtra("data", complaintOrderBeans.get(0));
				intent.putExtra("orderType",orderType);
			}
			// Started on the activity, not the fragment, so the result arrives at the activity and
			// reaches this class only through activityResult.
			gainActivity().startActivityForResult(intent, REQ_CODE_ALL_ORDER);
		} else if (view.getId() == R.id.feedback_plat) {
			changeChoice(false);
		} else if (view.getId() == R.id.feedback_complaint) {
			changeChoice(true);
		} else if (view.getId() == R.id.common_btn) {
			// With no linked order, an empty id is sent.
			feedBackPresenter.complaint(complaintOrderBeans.size() > 0 ? complaintOrderBeans.get(0).getOrderId() : "",
					orderType,feedBackImageAdapter.getBitmapUrls(),
					AppUtils.getTextTrim(et_feed_back),
					isComplaintDriver, this);
		}
	}

	private void judgeBtnAble() {
		// Platform feedback only needs non-blank text. A driver complaint also needs a linked
		// order that is not already complained about.
		boolean btnIsAble = isComplaintDriver ? (complaintOrderBeans.size() > 0 && !complaintOrderBeans.get(0).isComplained() && !TextUtils.isEmpty(AppUtils.getTextTrim(et_feed_back))) : !TextUtils.isEmpty(AppUtils.getTextTrim(et_feed_back));
		common_btn.setEnabled(btnIsAble);
	}

	@OnTextChanged(value = R.id.et_feed_back, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
	public void beforeFeedBackChange(Editable s) {
		// Keeps the Editable from before the change.
		textBeforeChange = s;
	}

	@OnTextChanged(value = R.id.et_feed_back, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void feedBackChanged(Editable s) {
		int selectionStart = et_feed_back.getSelectionStart();
		int selectionEnd = et_feed_back.getSelectionEnd();
		// Text over 200 characters is trimmed back to 200. The excess is cut just before the
		// cursor, or from the end when the cursor is too near the start.
		if (s.length() > SUM_TXT_NUM) {
			// Example: 205 characters with the cursor at 120 gives excess 5, so characters 115 to
			// 120 are deleted. With the cursor at 3, end becomes 205 and characters 200 to 205 are
			// deleted.
			int excess = s.length() - SUM_TXT_NUM;
			int end = selectionEnd >= excess ? selectionEnd : s.length();
			s.delete(end - excess, end);
		}
		tv_txt_num.setText(AppUtils.getTextTrim(et_feed_back).length() + "/" + SUM_TXT_NUM);
		judgeBtnAble();
	}

	/**
	 * Sets the mode, swaps which tab looks selected, shows or hides xing1, and re-checks the
	 * button because the rules differ between modes.
	 */
	private void changeChoice(boolean isDriver) {
		isComplaintDriver = isDriver;
		if (isDriver) {
			feedback_plat.setSelected(false);
			feedback_complaint.setSelected(true);
			xing1.setVisibility(View.VISIBLE);
		} else {
			xing1.setVisibility(View.INVISIBLE);
			feedback_plat.setSelected(true);
			feedback_complaint.setSelected(false);
		}
		judgeBtnAble();
	}

	@Override
	public void delBitmap(int adapterPos) {
		feedBackImageAdapter.delBitmap(adapterPos);
	}

	private Activity gainActivity() {
		return getActivity();
	}

	@Override
	public void needAddBitmap(int adapterPos) {
		// Saves the names and slot index, because activityResult and fileUpload run later and read
		// them back.
		tempImageName = gainImageName(IMAGE_FEED_BACK, adapterPos);
		tempImageCorp = gainImageName(IMAGE_FEED_BACKtempImageCorp, adapterPos);
		tempAdapterPos = adapterPos;
		// 开始选择图片
		pictureUtil.setDialog(gainActivity(), tempImageName);
	}

	/**
	 * 进行文件赋値命名
	 *
	 * @param adapterPos 这个是在adapter集合的下标
	 */
	private String gainImageName(String tempImageName, int adapterPos) {
		// For example, the base "image_feedBack" and slot 2 give "image_feedBack_2".
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(tempImageName).append("_").append(adapterPos);
		return String.valueOf(stringBuffer);
	}

	/**
	 * Both branches check the camera permission before acting; the photo branch writes to
	 * tempImageName, which needAddBitmap must have set.
	 */
	public void onPermissionResult(int requestCode) {
		// 10000: 拍照, 10001: 从相册选择
		if (requestCode == 10000
				&& PictureFileHelp.shouldGetPermissionCamera(gainActivity())) {
			PictureFileHelp.takePhoto(gainActivity(), tempImageName);
		}
		if (requestCode == 10001
				&& PictureFileHelp.shouldGetPermissionCamera(gainActivity())) {
			PictureFileHelp.selectPicture(gainActivity());
		}
	}

	/**
	 * Results that are not RESULT_OK are ignored. The gallery and camera branches both crop into
	 * the tempImageCorp file, and the crop branch uploads that file.
	 */
	public void activityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1001:// 从相册选择
				Uri uri = data.getData();
				if (uri != null) {
					// Returns right after starting the crop; when the gallery gives no uri,
					// nothing happens.
					Crop.of(uri, PictureFileHelp.initFile(gainActivity(), tempImageCorp)).asSquare()
							.initStart(gainActivity());
					return;
				}
				break;
			case 1003:// 拍照
				// The crop starts only if the camera file can be read back as a bitmap.
				if (PictureFileHelp.getBitmap(tempImageName) != null) {
					Crop.of(PictureFileHelp.getUri(gainActivity(), tempImageName),
							PictureFileHelp.initFile(gainActivity(), tempImageCorp)).asSquare()
							.initStart(gainActivity());
				}
				break;
			case Crop.REQUEST_CROP:// 获取剪切
				if (PictureFileHelp.getBitmap(tempImageCorp) != null) {
					String photoUrl = PictureFileHelp.getPhotoUrl(tempImageCorp);
					pictureUtil.fileUpload(photoUrl, this);
				}
				break;
			// Replaces the linked order with the one chosen in the picker, together with its type.
			case REQ_CODE_ALL_ORDER:
				orderType = data.getStringExtra("orderType");
				complaintOrderBeans.clear();
				complaintOrderBeans.add((ComplaintOrderBean) data.getSerializableExtra("data"));
				feedBackRelationAdapter.notifyDataSetChanged();
				judgeBtnAble();
				break;
			}
		}
	}

	@Override
	public void fileUpload(String filePath) {
		// Puts the uploaded path into the slot that started the flow in needAddBitmap.
		feedBackImageAdapter.addImage(filePath, tempAdapterPos);
	}

	@Override
	public void complaintSuccess(JSONObject response, boolean isDriver) {
		reset();
	}

	/**
	 * 投诉成功后刷新界面
	 */
	public void reset() {
		// Clearing the text fires feedBackChanged, and changeChoice re-checks the button, so the
		// button ends up disabled.
		feedBackImageAdapter.reset();
		et_feed_back.setText("");
		et_feed_back.clearFocus();
		complaintOrderBeans.clear();
		feedBackRelationAdapter.notifyDataSetChanged();
		changeChoice(false);
        orderType = "1";
		orderId="";
		// Posts a SWITCH_TAB event with an empty payload once the form is cleared.
		EventUtils.post("SWITCH_TAB", "");
	}

	@Override
	public void textShow(int position, int maxNum) {
		// For example, position 2 and maxNum 3 show "2/3".
		img_num.setText(position + "/" + maxNum);
	}

	@Override
	public void removeRelationData(ComplaintOrderBean bean, int position) {
		// Only recomputes the button state after the adapter reports a removal.
		judgeBtnAble();
	}

	private String formComplainDriver;
	private String startTime;
	private String startPoint;
	private String endPoint;
	/**
	 * Stores the order data that onCreateView reads, so it must be called before the view is
	 * created to take effect there.
	 */
	public void toDriver(String orderId, String orderType, String formComplainDriver, String startTime,
			String startPoint, String endPoint) {
		this.orderId = orderId;
		this.orderType = orderType;
		this.formComplainDriver = formComplainDriver;
		this.startTime = startTime;
		this.startPoint = startPoint;
		this.endPoint = endPoint;
	}

	/**
	 * 普通订单逻辑
	 */
	@Override
	public void gainOrder(JSONObject jsonObject) {
		// Parses the "tabOrder" object into OrderInfo and builds the linked entry with the raw
		// start time and the same time formatted as month, day, hour and minute.
		String tabOrder = jsonObject.optString("tabOrder");
		OrderInfo orderInfo = new Gson().fromJson(tabOrder, OrderInfo.class);
		ComplaintOrderBean complaintOrderBean = new ComplaintOrderBean(false, orderInfo.getEnd_point(),
				orderInfo.getOrder_id(), String.valueOf(orderInfo.getStart_time()),TimeUtils.getTime(orderInfo.getStart_time(),"MM月dd日 HH:mm"), orderInfo.getStart_poinit());
		complaintOrderBeans.clear();
		complaintOrderBeans.add(complaintOrderBean);
		feedBackRelationAdapter.notifyDataSetChanged();
		judgeBtnAble();
	}

	/**
	 * 城际订单投诉逻辑
	 */
	@Override
	public void gainOrderDetailData(InterPassengerOrderDetailGen2 interPassengerOrderDetailGen2, String order_type) {
		InterOrderInfo orderInfo = interPassengerOrderDetailGen2.getData().getOrderInfo();
		// Uses a time range "start-end" as the display time and an empty raw time, with the send
		// and pickup addresses as the two points.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(orderInfo.getStartTimeStr()).append("-")
				.append(orderInfo.getEndTimeStr());
		ComplaintOrderBean complaintOrderBean = new ComplaintOrderBean(false, orderInfo.getSendAddress(), orderInfo.getOrderId(),"",
				String.valueOf(stringBuffer), orderInfo.getPickupAddress());
		complaintOrderBeans.clear();
		complaintOrderBeans.add(complaintOrderBean);
		feedBackRelationAdapter.notifyDataSetChanged();
		judgeBtnAble();
	}

	/**
	 * 从可投诉订单中找出当前订单
	 */
	@Override
	public void gainAbleOrder(ComplaintAbleOrderBean complaintAbleOrderBean, int responseType) {
		// Picks the record whose id matches orderId; if none matches, or the records are null or
		// empty, the current list is left unchanged.
		ComplaintAbleOrderBean.DataBean data = complaintAbleOrderBean.getData();
		List<ComplaintOrderBean> records = data.getRecords();
		if (records!=null&&records.size() > 0) {
			for (int i = 0; i < records.size(); i++) {
				if (records.get(i).getOrderId().equals(orderId)) {
					complaintOrderBeans.clear();
					complaintOrderBeans.add(records.get(i));
					feedBackRelationAdapter.notifyDataSetChanged();
					judgeBtnAble();
					break;
				}
			}
		}
	}

	@Override
	public void showBitMap(String url) {
		// Opens a full-screen viewer for the tapped image url.
		PhotoViewDialog photoViewDialog=new PhotoViewDialog(gainActivity());
		photoViewDialog.setData(url);
		photoViewDialog.show();
	}
}
