/*
 * Shows the intercity runs (driver classes) that match a trip passed in through intent extras, and
 * lets the user book one of them. The trip is its start and end places and coordinates, time,
 * range, passenger count and an optional line and station ids. On resume, and whenever the user
 * changes the start, end, time or passenger count, pageNO is reset to 1 and refreshData queries by
 * line id when one is set, otherwise by coordinates. Results arrive 10 per page, build up in two
 * lists and are handed to the adapter. The order button books through getLineInfoByAddressGen2,
 * and a class tapped in the adapter books through getDriverClassInfo. Both paths open a confirm
 * screen under FINISH_CODE, and an OK result from it closes this page.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.bean.RequestDriverClassesByAddressBean;
import com.soldebex.app.user.activity.intercity.bean.RequestDriverClassesByLineGen2Bean;
import com.soldebex.app.user.activity.intercity.bean.inter2bean.DriverClass;
import com.soldebex.app.user.activity.intercity.bean.inter2bean.DriverClassBean;
import com.soldebex.app.user.core.utils.JsonUtils;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.activity.SelectPositionActivity;
import com.soldebex.app.user.travel.module.InterDriverClassInfo;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.ChoicePersonNumView;
import com.soldebex.app.user.view.ChoiceTimeView_15;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Inter2ConfirmTravelPage extends BaseActivity
  implements Inter2ConfirmTravelAdapter.Callback, ChoiceTimeView_15.CallBack, ChoicePersonNumView.CallBack
{
  /**
   * Request code for the confirm-order screens. An OK result under this code finishes this page in
   * onActivityResult.
   */
  private int FINISH_CODE = 100;

  @BindView(R.id.recycle_inter_2_order_confirm)
  RecyclerView recycle_inter_2_order_confirm;

  /**
   * Only the left title-bar button is handled, and it closes the page.
   */
  @Override
  protected void HandleTitleBarEvent(TitleBar titleBar, View v)
  {
    switch (titleBar)
    {
      case LEFT:
        finish();
        break;
    }
  }

  @OnClick({R.id.inter2_order})
  void clickView(View view)
  {
    view.getId();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // ButterKnife.bind must run before getIntentData, because that method writes to bound views.
    // The adapter must exist before onResume starts the first request, whose success calls
    // inter2ConfirmTravelAdapter.updateData.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.inter2_confirm_travel);
    ButterKnife.bind(this);
    setBlue();
    setTitle("确认行程");
    setNavBtn(R.mipmap.ic_back_black, "");
    getIntentData();
    inter2ConfirmTravelAdapter = new Inter2ConfirmTravelAdapter(this);
    recycle_inter_2_order_confirm.setAdapter(inter2ConfirmTravelAdapter);
    recycle_inter_2_order_confirm.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    choicePersonView.setCallBack(this);
    choiceTimeview.setCallBack(this);
    setPullRefresher();
  }

  @BindView(R.id.refreshLayout)
  RefreshLayout refreshLayout;

  /**
   * Pulling down resets to page 1 and reloads. Pulling up requests the current pageNO, which
   * afterGetData already moved past the last loaded page.
   */
  private void setPullRefresher()
  {

    refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    refreshLayout.setOnRefreshListener(new OnRefreshListener()
    {
      @Override
      public void onRefresh(RefreshLayout refreshLayout)
      {
        pageNO = 1;
        refreshData();
      }
    });
    //上拉加载更多
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
    {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout)
      {
        refreshData();
      }
    });
  }

  /**
   * Called after every response or failure, so it stops both the refresh and the load-more
   * spinners, whichever gesture started the request.
   */
  private void refreshComplete()
  {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  @Override
  protected void onResume()
  {
    // Reloads the first page each time the page comes to the front. loading() shows progress, and
    // dismissLoading in the request callbacks hides it.
    super.onResume();
    pageNO = 1;
    loading();
    refreshData();
  }

  @BindView(R.id.tv_from)
  AppCompatTextView tv_from;
  @BindView(R.id.tv_to)
  AppCompatTextView tv_to;
  @BindView(R.id.inter_chengche_time)
  AppCompatTextView inter_chengche_time;
  @BindView(R.id.view_person)
  View view_person;
  @BindView(R.id.inter_ren)
  AppCompatTextView inter_ren;

  //传参
  private LatLng startLatLng, endLatLng;
  private String startPos, endPos;
  /**
   * Appointment time from KEY_APPOINT_TIME, 0 if absent. It is sent as the startTime string and
   * replaced by clickTimeConfirm.
   */
  private long ts;
  private String showTime;
  /**
   * Defaults to 1 when the extra is missing. It is sent as personNum and shown with a "人" suffix.
   */
  private int personNum;
  /**
   * Sent as needRange in both queries and replaced by the range picked in the time picker.
   */
  private String range;

  /**
   * Copies the trip parameters from the launching intent into fields and header views. A
   * KEY_IS_BRING_GOODS of "1" marks a goods order. For a goods order the passenger row is hidden,
   * and the time arrow drops its END_OF rule and aligns to the parent end with a 10dp margin. For
   * a passenger order the count is shown, e.g. 2 becomes "2人".
   */
  private void getIntentData()
  {
    startLatLng = getIntent().getParcelableExtra("KEY_START_LATLNG");
    endLatLng = getIntent().getParcelableExtra("KEY_END_LATLNG");
    startPos = getIntent().getStringExtra("KEY_START_POS");
    endPos = getIntent().getStringExtra("KEY_END_POS");
    ts = getIntent().getLongExtra("KEY_APPOINT_TIME", 0);
    showTime = getIntent().getStringExtra("KEY_TIME_SHOW");
    personNum = getIntent().getIntExtra("KEY_PERSON_NUM", 1);
    range = getIntent().getStringExtra("KEY_RANGE");
    tv_from.setText(startPos);
    tv_to.setText(endPos);
    inter_chengche_time.setText(showTime);
    // hasExtra keeps equals from being called on a missing extra here.
    if (getIntent().hasExtra("KEY_IS_BRING_GOODS") && getIntent().getStringExtra("KEY_IS_BRING_GOODS").equals("1"))
    {
      view_person.setVisibility(View.GONE);
      rl_choice_person.setVisibility(View.GONE);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_time_xuanze.getLayoutParams();
      layoutParams.removeRule(RelativeLayout.END_OF);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
      layoutParams.setMarginEnd(AppUtils.dip2px(getApplicationContext(), 10));
    }
    else
    {
      view_person.setVisibility(View.VISIBLE);
      inter_ren.setText(String.valueOf(personNum).concat("人"));
    }
    //已有的线路数据
    lineId = getIntent().getStringExtra("KEY_LINE_ID");
    startStationId = getIntent().getStringExtra("KEY_START_STATION_ID");
    endStationId = getIntent().getStringExtra("KEY_END_STATION_ID");
  }


  @BindView(R.id.rl_choice_person)
  View rl_choice_person;
  @BindView(R.id.choiceTimeview)
  ChoiceTimeView_15 choiceTimeview;
  @BindView(R.id.choicePersonView)
  ChoicePersonNumView choicePersonView;

  /**
   * One handler for every tappable row, dispatched on the view id.
   */
  @OnClick({R.id.inter2_order, R.id.rl_select_start, R.id.rl_select_end, R.id.ll_time, R.id.rl_choice_person})
  public void click(View view)
  {
    if (view.getId() == R.id.inter2_order)
    { //确认下单
      toNext(true);
    }
    else if (view.getId() == R.id.rl_select_start)
    {
      Intent i = new Intent(this, SelectPositionActivity.class);
      i.putExtra("type", 0);
      // Type 0 asks the picker for a start place and type 1 for an end place. The request code
      // routes the result back to the matching branch of onActivityResult.
      startActivityForResult(i, REQUEST_CODE_START);
    }
    else if (view.getId() == R.id.rl_select_end)
    {
      Intent i = new Intent(this, SelectPositionActivity.class);
      i.putExtra("type", 1);
      startActivityForResult(i, REQUEST_CODE_END);
    }
    else if (view.getId() == R.id.ll_time)
    {
      //选择时间
      showTimeView();
    }
    else if (view.getId() == R.id.rl_choice_person)
    {
      //选择乘车人
      if (personNum == 0)
      {
        // A count of 0 is raised to 1 before it seeds the picker, so the picker never opens at
        // zero.
        personNum = 1;
      }
      choicePersonView.setCurrentNum(personNum);
      choicePersonView.showView();
    }
  }

  private void showTimeView()
  {
    choiceTimeview.setData();
    choiceTimeview.showView();
  }

  private final int REQUEST_CODE_START = 1234;
  private final int REQUEST_CODE_END = 1235;

  @BindView(R.id.img_time_xuanze)
  View img_time_xuanze;

  /**
   * appoint true books a reservation for the current route. false books immediately against
   * driverClass, which takeOrder sets beforehand.
   */
  private void toNext(boolean appoint)
  {
    if (appoint)
    {
      //预约下单
      judgeAppointJump(ts, lineId, startPos, startLatLng, endLatLng, endPos);
    }
    else
    {
      //即时下单
      judgeUnAppointJump();
    }
  }

  /**
   * Needs driverClass set by takeOrder. It fetches class info by class id and end and start
   * station ids. On a non-null result it opens the goods or passenger confirm screen, depending on
   * KEY_IS_BRING_GOODS. A null result opens nothing.
   */
  private void judgeUnAppointJump()
  {
    InterCityConfirmOrderPresenter presenter = new InterCityConfirmOrderPresenter(this, null);
    //即时下单
    presenter.getDriverClassInfo(driverClass.getDriverClassId(), driverClass.getEndStationId()
      , driverClass.getStartStationId(), "", (dataBean, response, tag) -> {
        if (dataBean != null)
        {
          Intent intent;
          if (getIntent().getStringExtra("KEY_IS_BRING_GOODS").equals("1"))
          {
            intent = new Intent(this, Inter2_4ConfirmOrderGoodsActivity.class);
          }
          else
          {
            intent = new Intent(this, Inter2_4ConfirmOrderActivity.class);
          }
          // Copying the original extras first lets the later putExtra calls replace KEY_PERSON_NUM
          // with the current count.
          intent.putExtras(getIntent().getExtras());
          intent.putExtra("KEY_PERSON_NUM", personNum);
          intent.putExtra("KEY_INTER_CONFIRM_DATA", JsonUtils.toJson(dataBean));
          intent.putExtra("KEY_DRIVER_CLASS", driverClass);
          intent.putExtra("KEY_IS_APPOINT", "0");
          startActivityForResult(intent, FINISH_CODE);
        }
      });
  }


  /**
   * Sends the end station id, line id, both addresses with latitude before longitude, and the
   * start station id. On a non-null result it opens the confirm screen with KEY_IS_APPOINT "1" and
   * the line id given here. That line id is "" once a new place has been picked.
   */
  private void judgeAppointJump(long ts, String lineId, String startPos, LatLng startLatLng, LatLng endLatLng,
                                String endPos)
  {
    InterCityConfirmOrderPresenter presenter = new InterCityConfirmOrderPresenter(this, null);
    presenter.getLineInfoByAddressGen2(endStationId, lineId, startPos, startLatLng.latitude, startLatLng.longitude,
      endPos, endLatLng.latitude, endLatLng.longitude, startStationId, 1, "", new InterCityConfirmOrderPresenter.DriverClassInfoCallback()
      {
        @Override
        public void gainDriverClassInfoData(InterDriverClassInfo.DataBean dataBean, String response, String tag)
        {
          if (dataBean != null)
          {
            Intent intent;
            if (getIntent().getStringExtra("KEY_IS_BRING_GOODS").equals("1"))
            {
              intent = new Intent(Inter2ConfirmTravelPage.this, Inter2_4ConfirmOrderGoodsActivity.class);
            }
            else
            {
              intent = new Intent(Inter2ConfirmTravelPage.this, Inter2_4ConfirmOrderActivity.class);
            }
            intent.putExtras(getIntent().getExtras());
            intent.putExtra("KEY_PERSON_NUM", personNum);
            intent.putExtra("KEY_LINE_ID", lineId);
            intent.putExtra("KEY_IS_APPOINT", "1");
            intent.putExtra("KEY_INTER_CONFIRM_DATA", JsonUtils.toJson(dataBean));
            startActivityForResult(intent, FINISH_CODE);
          }
        }
      });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored, so a cancelled picker leaves the route unchanged.
    if (resultCode == RESULT_OK)
    {
      if (requestCode == FINISH_CODE)
      {//关闭当前。
        finish();
      }
      else if (requestCode == REQUEST_CODE_START)
      {
        // Picking a new place clears lineId, so this reload and later ones use the
        // coordinate-based query. lineId is cleared even when the picker returns no extras, though
        // then nothing is reloaded.
        lineId = "";
        if (data != null && data.getExtras() != null)
        {
          // The picker returns "latitude", "longitude" and "position" extras. The new coordinates
          // are used directly by noLineRequest.
          startLatLng = new LatLng(data.getExtras().getDouble("latitude"),
            data.getExtras().getDouble("longitude"));
          String position = data.getExtras().getString("position");
          startPos = position;
          tv_from.setText(position);
          pageNO = 1;
          refreshData();
        }
      }
      else if (requestCode == REQUEST_CODE_END)
      {
        lineId = "";
        if (data != null && data.getExtras() != null)
        {
          endLatLng = new LatLng(data.getExtras().getDouble("latitude"),
            data.getExtras().getDouble("longitude"));
          endPos = data.getExtras().getString("position");
          tv_to.setText(endPos);
          pageNO = 1;
          refreshData();
        }
      }
    }
  }

  /**
   * Classes gathered across pages. refreshData creates it before page 1, and afterGetData clears
   * it when a page-1 response succeeds.
   */
  private List<DriverClass> driverClassList;
  /**
   * Recommended classes, paged and cleared in step with driverClassList.
   */
  private List<DriverClass> recommendedDriverClassList;
  /**
   * Next page to request. It is reset to 1 whenever the query criteria change and incremented
   * after each successful response.
   */
  private int pageNO;
  private Inter2ConfirmTravelAdapter inter2ConfirmTravelAdapter;
  /**
   * An empty value selects the coordinate-based query in refreshData.
   */
  private String lineId = "";
  private String startStationId;
  private String endStationId;

  /**
   * Adapter callback for a tapped class. It remembers the class and starts the immediate-booking
   * path.
   */
  @Override
  public void takeOrder(DriverClass driverClass, boolean appoint)
  {
    this.driverClass = driverClass;
    toNext(false);
  }

  private DriverClass driverClass;

  /**
   * Read from the intent on every call. The request beans turn it into isGoodsOrder "1" or "0".
   */
  @Override
  public boolean isTakeGoods()
  {
    return getIntent().getStringExtra("KEY_IS_BRING_GOODS").equals("1");
  }

  @Override
  public void toLineInfoPage(DriverClass driverClass)
  {
    // Opens the line info page for the tapped class's own line id, not for the lineId field.
    Intent i = new Intent(this, Inter2_7LinInfoActivity.class);
    i.putExtra("lineId", driverClass.getLineId());
    startActivity(i);
  }

  /**
   * Line-based query with a fixed page size of 10, sending the current page, passenger count and
   * ts as strings. On failure it only hides progress and stops the spinners.
   */
  private void getDriverClassesByLineGen2(String lineId, String startStationId, String endStationId)
  {
    RequestDriverClassesByLineGen2Bean reqBean = new RequestDriverClassesByLineGen2Bean();
    HashMap<String, String> params = new HashMap<>();
    reqBean.setIsGoodsOrder(isTakeGoods() ? "1" : "0");
    reqBean.setLineId(lineId);
    reqBean.setNeedRange(range);
    reqBean.setPageNo(String.valueOf(pageNO));
    reqBean.setPageSize("10");
    reqBean.setPersonNum(String.valueOf(personNum));
    reqBean.setStartTime(String.valueOf(ts));
    reqBean.setStartStationId(startStationId);
    reqBean.setEndStationId(endStationId);
    EasyHttp.post(this).api(reqBean).request(new OnHttpListener<DriverClassBean>()
    {
      @Override
      public void onSucceed(DriverClassBean result)
      {
        dismissLoading();
        afterGetData(result);
      }

      @Override
      public void onFail(Exception e)
      {
        dismissLoading();
        refreshComplete();
      }
    });
  }

  private void afterGetData(DriverClassBean result)
  {
    // Nothing changes unless the success flag is set and the status code is 0. A failure still
    // stops the spinners below.
    if (result.isSuccess() && result.getStatusCode() == 0)
    {
      DriverClassBean.ClassData data = result.getData();
      List<DriverClass> thisDriverClassList = data.getDriverClassList();
      List<DriverClass> thisRecommendedDriverClassList = data.getRecommendedDriverClassList();
      // Page 1 replaces both lists and later pages append. For example, after pages 1 and 2
      // succeed, both lists hold both pages and pageNO is 3.
      if (pageNO == 1)
      {
        driverClassList.clear();
        recommendedDriverClassList.clear();
      }
      driverClassList.addAll(thisDriverClassList);

      //兜底班次
      recommendedDriverClassList.addAll(thisRecommendedDriverClassList);

      // The adapter always receives the full accumulated lists, not just the newest page.
      inter2ConfirmTravelAdapter.updateData(driverClassList, recommendedDriverClassList);
      pageNO++;
    }
    refreshComplete();
  }

  //没有线路信息的情况下就按照 getDriverClassesByAddress 来获取班次信息。
  private void noLineRequest()
  {
    RequestDriverClassesByAddressBean reqBean = new RequestDriverClassesByAddressBean();
    reqBean.setStartTime(String.valueOf(ts));
    reqBean.setNeedRange(range);
    reqBean.setPersonNum(String.valueOf(personNum));
    Gps gps = CoordUtil.gd2BdLng(startLatLng.latitude, startLatLng.longitude);
    reqBean.setPickupLat(String.valueOf(gps.getWgLat()));
    reqBean.setPickupLng(String.valueOf(gps.getWgLon()));
    reqBean.setSendAddress(endPos);
    gps = CoordUtil.gd2BdLng(endLatLng.latitude, endLatLng.longitude);
    reqBean.setSendLng(String.valueOf(gps.getWgLon()));
    reqBean.setSendLat(String.valueOf(gps.getWgLat()));
    // Remembers which page was requested. pageNO is restored to it before afterGetData, so the
    // increment follows the page that actually came back. For example, if page 2 returns after a
    // criteria change set pageNO to 1, pageNO goes back to 2 and then becomes 3.
    final int page = pageNO;
    reqBean.setPageNo(String.valueOf(pageNO));
    reqBean.setPageSize("10");
    reqBean.setIsGoodsOrder(isTakeGoods() ? "1" : "0");
    EasyHttp.post(this).api(reqBean).request(new OnHttpListener<DriverClassBean>()
    {
      @Override
      public void onSucceed(DriverClassBean result)
      {
        dismissLoading();
        pageNO = page;
        afterGetData(result);
      }

      @Override
      public void onFail(Exception e)
      {
        dismissLoading();
        // Unlike the line-based query, a failure here also shows the exception text as a toast.
        ToastHelper.showToast(e.toString());
        refreshComplete();
      }
    });
  }

  private void refreshData()
  {
    // Creates the lists lazily before the first page, so afterGetData can clear or append without
    // null checks.
    if (pageNO == 1)
    {
      if (driverClassList == null)
      {
        driverClassList = new ArrayList<>();
      }
      if (recommendedDriverClassList == null)
      {
        recommendedDriverClassList = new ArrayList<>();
      }
    }
    if (!TextUtils.isEmpty(lineId))
    {
      getDriverClassesByLineGen2(lineId, startStationId, endStationId);
    }
    else
    {
      noLineRequest();
    }
  }

  /**
   * Only the line id is restored, which keeps the query mode across recreation.
   */
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
    lineId = savedInstanceState.getString("KEY_LINE_ID");

  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putString("KEY_LINE_ID", lineId);
    outState.putString("KEY_START_STATION_ID", startStationId);
    outState.putString("KEY_END_STATION_ID", endStationId);
  }

  /**
   * Applies the picked passenger count to the label and reloads from page 1, because personNum is
   * a query parameter.
   */
  @Override
  public void clickConfirmPerson()
  {//确认乘车人数
    choicePersonView.disMissView();
    personNum = choicePersonView.getCurrentNum();
    inter_ren.setText(String.valueOf(personNum).concat("人"));
    pageNO = 1;
    refreshData();
  }

  @Override
  public void clickClosePersonView()
  {
    choicePersonView.disMissView();
  }

  /**
   * The picked range and timestamp replace the values from the intent, and the list reloads from
   * page 1 with them.
   */
  @Override
  public void clickTimeConfirm(String choicedRange, String showTime, String appointTime, long timeStamp)
  {
    choiceTimeview.disMissView();
    this.range = choicedRange;
    this.ts = timeStamp;
    inter_chengche_time.setText(showTime);
    pageNO = 1;
    refreshData();

  }

  /**
   * Closing the time picker keeps the previous selection, and none of the arguments are applied.
   */
  @Override
  public void clickClose(String showTime, String appointTime, String pickupTime, long timeStamp)
  {
    choiceTimeview.disMissView();
  }
}
