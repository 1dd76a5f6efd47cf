package com.brisalor.user.activity.person.center_rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.brisalor.user.R;
import com.brisalor.user.activity.appointment.CarModeActivity;
import com.brisalor.user.activity.person.center_rent.qualification.IDQualificationActivity;
import com.brisalor.user.activity.person.center_rent.qualification.ScanCardActivity;
import com.brisalor.user.bean.UserIdAuthBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.SignedInUser;
import com.soldebex.app.user.domain.TshareCar;
import com.soldebex.app.user.domain.TshareStore;
import com.soldebex.app.user.fragment.main.FeedRideTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

/** Rental screens: car models of a store, the user's violations, the ID-card check. */
@RunWith(RobolectricTestRunner.class)
public class RentalTest {
    private Store store;

    @Before
    public void setUp() {
        // Every test starts signed in and keeps the store the screens read from and write to.
        store = FeedRideTest.signIn();
    }

    @After
    public void tearDown() {
        // Stops the application's timer so it does not keep running into the next test.
        LocationApplication.getInstance().stopTimer();
    }

    /**
     * Lays the list out on a 1080×1920 area so its rows are bound and reachable through
     * getChildAt.
     */
    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Returns the resource id the row's battery drawable was built from, read through
     * Robolectric's drawable shadow.
     */
    private static int battery(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.mode_battery_item_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void carModelsOfAStoreAreListedAndTheTappedOneReturned() {
        // Gson reads this relaxed JSON, with unquoted keys and single quotes, as two cars. The
        // first has battery 80 and the second battery 15, and each has its own per-minute and
        // per-kilometre price.
        List<TshareCar> cars = new Gson().fromJson("[{carBrand:'比亚迪',carModel:'秦',carPlateNumber:'京B1',battery:80,"
                + "payRule:{payRule2:{minuteValue:0.5,mileageValue:1.2}}},{carBrand:'北汽',carModel:'EU5',carPlateNumber:'京B2',"
                + "battery:15,payRule:{payRule2:{minuteValue:0.4,mileageValue:1}}}]", new TypeToken<ArrayList<TshareCar>>() {
        }.getType());
        TshareStore shop = new TshareStore();
        shop.setStoreName("国贸门店");
        // The car list travels as one Serializable extra and the store as another.
        CarModeActivity screen = Robolectric.buildActivity(CarModeActivity.class,
                new Intent().putExtra("cars", (Serializable) cars).putExtra("store", shop)).setup().get();
        assertEquals("国贸门店", ((TextView) screen.findViewById(R.id.text_store_group)).getText().toString());
        RecyclerView list = list(screen, R.id.list_car_mode);
        // Both rows fit within the 1920 px layout, so both exist as children.
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        // each row's battery icon is the one for its charge (80 %, 15 %)
        assertEquals(R.mipmap.battery_high, battery(list.getChildAt(0)));
        assertEquals(R.mipmap.battery_low, battery(second));
        // The name is brand followed directly by model, with no space: 北汽 and EU5 give 北汽EU5.
        assertEquals("北汽EU5", ((TextView) second.findViewById(R.id.text_car_name)).getText().toString());
        // The second car's rule is minuteValue 0.4 and mileageValue 1, and it is expected to show
        // the mileage as 1.0.
        assertEquals("￥0.4/分钟+1.0/公里", ((TextView) second.findViewById(R.id.text_car_rule)).getText().toString());
        // Tapping the row's confirm button must finish with RESULT_OK and the chosen car under the
        // "data" extra; plate 京B2 identifies it.
        second.findViewById(R.id.text_btn_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("京B2", ((TshareCar) shadowOf(screen).getResultIntent().getSerializableExtra("data")).getCarPlateNumber());
    }

    @Test
    public void theUsersViolationsAreListedAndOpenTheirDetail() throws Exception {
        // One violation record holds its car and its order nested inside, in the shape the screens
        // read.
        JsonObject mine = JsonParser.parseString("{tshareUserViolation:{id:'V1',date:1900000000000,area:'长安街',act:'闯红灯',"
                + "fen:'6',money:'200',handled:'0',status:'1'},carInfo:{carPlateNumber:'京B1',carBrand:'比亚迪',carGroupName:'经济型',"
                + "tagList:['纯电']},orderInfo:{startPointName:'国贸门店',endPointName:'西单门店'}}").getAsJsonObject();
        // The uid marks the owner. V2 is a deep copy with another uid, so only V1 should be
        // listed.
        mine.addProperty("uid", LocationApplication.uid);
        store.table("violations").put("V1", mine);
        JsonObject other = mine.deepCopy();
        other.addProperty("uid", "someone else");
        store.table("violations").put("V2", other);

        MineIllegalActivity screen = Robolectric.buildActivity(MineIllegalActivity.class).setup().get();
        // The list loads through the backend, so the test polls until the list becomes visible
        // before reading it.
        SignedInUser.await(() -> screen.findViewById(R.id.lv_illegals).getVisibility() == View.VISIBLE);
        RecyclerView list = list(screen, R.id.lv_illegals);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("闯红灯", ((TextView) row.findViewById(R.id.item_regulation_type)).getText().toString());
        // This record, with handled '0' and status '1', is expected to show the status text 未处理.
        assertEquals("未处理", ((TextView) row.findViewById(R.id.item_regulation_status)).getText().toString());
        row.findViewById(R.id.item_base_bg).performClick();
        // Robolectric records the started intent rather than opening the screen, so the detail
        // screen is built by hand from that intent.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(IllegalDetailActivity.class.getName(), detail.getComponent().getClassName());

        IllegalDetailActivity page = Robolectric.buildActivity(IllegalDetailActivity.class, detail).setup().get();
        assertEquals("京B1", ((TextView) page.findViewById(R.id.tv_car_no)).getText().toString());
        // The amount gets the 元 suffix, and the return-car address comes from the order's
        // endPointName.
        assertEquals("200元", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("西单门店", ((TextView) page.findViewById(R.id.tv_refound_car_address)).getText().toString());
    }

    @Test
    public void anIdCheckSendsTheScannedNameAndNumber() throws Exception {
        // The storage permissions are granted first, so the add-card tap can go on to open the
        // scan screen.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IDQualificationActivity screen = Robolectric.buildActivity(IDQualificationActivity.class,
                new Intent().putExtra("data", new UserIdAuthBean())).setup().get();
        screen.findViewById(R.id.lay_add_card).performClick();
        // The start of the scan screen waits in the main looper, so the looper is run before the
        // test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ScanCardActivity.class.getName(), scan.getComponent().getClassName());

        ScanCardActivity camera = Robolectric.buildActivity(ScanCardActivity.class, scan).setup().get();
        ((ZXingView) camera.findViewById(R.id.zxingview_card)).onScanQRCodeSuccess(
                "{name:'张三',num:'110101199001011234',birth:'1990-01-01',validDay:'2020.01.01-2040.01.01',fileUrl1:'a.jpg',fileUrl2:'b.jpg'}");
        assertTrue(camera.isFinishing());
        // The two screens were built separately, so the scan screen's result is passed to the ID
        // screen by hand.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals("张三", ((EditText) screen.findViewById(R.id.text_qualification)).getText().toString());

        screen.findViewById(R.id.btn_card_submit).performClick();
        // The submit goes through the backend, so the test waits for the screen to close. The
        // idAuth record keyed by uid must then carry the scanned name, number and first image as
        // realname, idCard and idPic1.
        SignedInUser.await(screen::isFinishing);
        JsonObject sent = store.table("idAuth").get(LocationApplication.uid);
        assertEquals("张三", sent.get("realname").getAsString());
        assertEquals("110101199001011234", sent.get("idCard").getAsString());
        assertEquals("a.jpg", sent.get("idPic1").getAsString());
    }
}
