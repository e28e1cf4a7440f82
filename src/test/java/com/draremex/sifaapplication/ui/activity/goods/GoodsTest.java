/*
 * Robolectric tests that drive the goods screens against the test server inherited from
 * GoodsTestSupport: the goods detail, payment, the user's owned courses and modules, the delivery
 * address form and the new-user gift. Each test opens activities through Robolectric and presses
 * their public views with the inherited click. It then polls with waitFor until the asynchronous
 * requests have landed, and checks both the screen and the server's JSON data. The goods helper
 * fetches the same list entities the app passes on, so the detail screen gets a real "goods"
 * extra. Payment is checked by counting the server's orders per user and paid flag, and no payment
 * app is involved.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.draremex.sifaapplication.GoodsTestSupport;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.CityPicker;
import com.draremex.sifaapplication.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends GoodsTestSupport {

    /** A goods item as the discover list hands it on ("goods" extra). */
    private SailGoods.DataEntity goods(long goodsId) {
        // Fetches the list through the app's own API service with the fixed arguments shown,
        // blocking on the first emission, and returns the first entry whose id matches.
        for (SailGoods.DataEntity g : RequestService.createApiService().getGoodsList(5L, 100355L).toBlocking().first().getData()) {
            if (g.getGoodsId() == goodsId) return g;
        }
        // An id absent from the server's list fails the test here, instead of opening the detail
        // screen with a null extra.
        throw new AssertionError(goodsId);
    }

    private <A extends android.app.Activity> A start(Class<A> type, Intent intent) {
        // setClass overwrites any component already on the intent, so both a captured
        // started-activity intent and a bare new Intent work; setup() takes the activity through
        // create, start and resume before get() returns it.
        return Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Callable<Boolean> count(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A condition for waitFor: it stays false while no adapter is set, so it can be
                // polled before the list is bound, and it wants exactly n items, not at least n.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == n;
            }
        };
    }

    private int orders(JsonObject user, boolean paid) {
        int n = 0;
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            // Compares the uid JSON elements with equals and the paid flag exactly, so an order
            // counts only for this user in the requested paid state.
            if (order.get("uid").equals(user.get("uid")) && order.get("paid").getAsBoolean() == paid) n++;
        }
        return n;
    }

    /** The goods' detail screen, once its detail has come (the description is loaded). */
    private GoodsDetailActivity detail(long id) throws Exception {
        // The goods entity comes from the server list, which is what the detail screen expects in
        // its "goods" extra.
        final GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent().putExtra("goods", goods(id)));
        waitFor("the detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The description WebView gets loadDataWithBaseURL only once the detail response
                // has been applied, so waiting on it means later steps act on a loaded screen.
                return shadowOf(detail.tv_course_introduce).getLastLoadDataWithBaseURL() != null;
            }
        });
        return detail;
    }

    @Test
    public void aGoodsDetailShowsItsModulesTeachersAndRatings() throws Exception {
        final GoodsDetailActivity detail = detail(34119);
        waitFor("the ratings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The score text is filled by a later response than the description, so the
                // ratings are awaited on their own.
                return detail.mTvEvaluateScore.getText().toString().equals("4.00");
            }
        });
        assertEquals(4f, detail.mRatingbar.getRating(), 0.001f);
        assertEquals("立即购买", detail.tv_buy.getText().toString());

        // Each tab click replaces the content of the same detailList, so its item count is read
        // right after each click.
        click(detail.sheet_layout);
        assertEquals(5, detail.detailList.getAdapter().getItemCount());   // the lives of modules 7001, 7002, 7008
        click(detail.teacher_layout);
        assertEquals(8, detail.detailList.getAdapter().getItemCount());
        click(detail.mTvCourseEvaluate);
        // 10-point scores of at least 8 with 15 characters or more
        assertEquals(2, detail.detailList.getAdapter().getItemCount());
        // With two ratings listed, the empty-state view must stay hidden.
        assertEquals(View.GONE, detail.mRlEvaluateEmptyRoot.getVisibility());
    }

    @Test
    public void buyingCreatesAnUnpaidOrderAndAPaidResultLeadsToMyCourses() throws Exception {
        // The returned user JSON supplies the uid that orders() filters on.
        final JsonObject user = login("13800000011");
        GoodsDetailActivity detail = detail(36003);
        click(detail.tv_buy);
        // The buy tap only records the started intent; the pay screen is built from it with a
        // controller, so the test can later drive its pause and resume.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsPayActivity.class.getName(), pay.getComponent().getClassName());
        ActivityController<GoodsPayActivity> controller = Robolectric.buildActivity(GoodsPayActivity.class, pay).setup();
        GoodsPayActivity activity = controller.get();

        click(activity.alipay_layout);
        click(activity.tv_pay);
        // No payment result is simulated for this path, so the order created by the pay tap stays
        // unpaid and the count rises to exactly 1.
        waitFor("an Alipay order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders(user, false) == 1;
            }
        });
        // WeChat present on the device: the order is made, the request reaches no WeChat app
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[0];
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        // The pause/resume cycle passes through onResume again, now with the package registered on
        // the shadow package manager.
        controller.pause().resume();
        click(activity.wechat_pay_layout);
        click(activity.tv_pay);
        waitFor("a WeChat order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders(user, false) == 2;
            }
        });
        // With BUY_SUCCESS still false, a resume shows no dialog.
        controller.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(Constants.BUY_SUCCESS);

        // paid, as only a test may say: the order on the server and WeChat's answer to the app
        pay(user, 36003);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // A PayResp with errCode 0, delivered to the entry activity, is what sets the static
        // Constants.BUY_SUCCESS flag checked next.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        assertTrue(Constants.BUY_SUCCESS);
        // This resume shows the success dialog and consumes the flag, as the assertion two lines
        // down confirms.
        controller.pause().resume();
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertFalse(Constants.BUY_SUCCESS);
        // The dialog's id_know button is what leads on to MyGoodsActivity.
        click(success.findViewById(R.id.id_know));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyGoodsActivity.class.getName(), next.getComponent().getClassName());
        final MyGoodsActivity mine = start(MyGoodsActivity.class, next);
        // Exactly one course is listed: the order that was marked paid, not the two unpaid ones.
        waitFor("my courses", count(mine.goods_list, 1));
    }

    @Test
    public void myCoursesListWhatTheServerSaysTheUserOwnsAndItsModulesOpen() throws Exception {
        JsonObject user = login("13800000021");
        // An order made straight through the API, with getS() 1, is still unpaid, so the
        // owned-course screen below must show its empty layout.
        assertEquals(1, RequestService.createApiService().createOrder("weixin", "34119").toBlocking().first().getS());
        final MyGoodsActivity none = start(MyGoodsActivity.class, new Intent());
        waitFor("an empty list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return none.no_data_layout.getVisibility() == View.VISIBLE;
            }
        });
        // Marking the order paid on the server is what makes the goods owned; myModules then opens
        // its module screen.
        pay(user, 34119);
        MyModuleActivity modules = myModules();
        waitFor("its modules", count(modules.module_list, 2));   // type 1 modules 7001 and 7002
        // Takes the first module row's nested expandable list of lives, after the wait above
        // ensures the two rows exist.
        ExpandableListView lives = (ExpandableListView) modules.module_list.getLayoutManager().findViewByPosition(0).findViewById(R.id.id_course_list);
        assertEquals(3, lives.getExpandableListAdapter().getGroupCount());
        // getGroupView is called directly with a null convertView, so the first group's row is
        // inflated fresh and its status text can be read.
        assertEquals("回放", ((TextView) lives.getExpandableListAdapter().getGroupView(0, false, null, lives).findViewById(R.id.id_course_status)).getText().toString());
    }

    @Test
    public void aTextVersionCourseOpensItsModules() throws Exception {
        buy(login("13800000022"), 34120);
        MyModuleActivity text = myModules();
        // myModules is typed MyModuleActivity, so the text version's UserGoodsActivity is a
        // subclass of it; the assertion pins that this goods opens that class.
        assertEquals(UserGoodsActivity.class, text.getClass());
        waitFor("its modules", count(text.module_list, 1));
    }

    @Test
    public void anAddressIsSaved() throws Exception {
        JsonObject user = login("13800000031");
        GoodsPaySuccessActivity paid = start(GoodsPaySuccessActivity.class, new Intent());
        click(paid.tv_addr);
        final AddAddressActivity address = start(AddAddressActivity.class, shadowOf(paid).getNextStartedActivity());
        waitFor("the regions", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The region data arrives asynchronously and is stored under SigAdds; the wait
                // keeps the province picker from being opened before it exists.
                return SPUtils.getInstance(address).getString("SigAdds") != null;
            }
        });
        address.user_name.setText("张三");
        // A ten-digit number is refused with the toast checked below, and nothing is saved; the
        // eleven-digit number follows.
        address.user_phone.setText("1380000003");
        click(address.tv_save);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        address.user_phone.setText("13800000031");
        address.et_address.setText("长安街1号");
        click(address.tv_privince);
        Dialog picker = ShadowDialog.getLatestDialog();
        CityPicker cities = (CityPicker) picker.findViewById(R.id.citypicker);
        // The picker's first child is the province column.
        NumberPicker provinces = (NumberPicker) cities.getChildAt(0);
        provinces.setValue(1);
        // NumberPicker.setValue does not notify its change listener, so onValueChange is called by
        // hand with old value 0 and new value 1 to update the dependent columns.
        cities.onValueChange(provinces, 0, 1);
        click(picker.findViewById(R.id.tv_confirm));
        // After a pick the province and city are joined with one space; the prefilled form at the
        // next login uses two, and both forms are pinned.
        assertEquals("上海 上海", address.tv_privince.getText().toString());
        click(address.tv_save);
        waitFor("the saved address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "保存成功,下次登录显示".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The server keeps the addresses in the user's deliveryAddr array; the first entry is the
        // one just saved.
        JsonObject saved = server.user("13800000031").getAsJsonArray("deliveryAddr").get(0).getAsJsonObject();
        assertEquals("上海", saved.get("province").getAsString());
        assertEquals("长安街1号", saved.get("addr").getAsString());
        // A successful save goes on to MyGoodsActivity.
        assertEquals(MyGoodsActivity.class.getName(), shadowOf(address).getNextStartedActivity().getComponent().getClassName());

        // at the next login the form comes filled with it, and saving it keeps its region
        login("13800000031");
        // The second login makes the form come prefilled from the saved address, so only the
        // street is changed before saving.
        AddAddressActivity again = start(AddAddressActivity.class, new Intent());
        assertEquals("上海  上海", again.tv_privince.getText().toString());
        again.et_address.setText("南京路2号");
        click(again.tv_save);
        waitFor("the address saved again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "南京路2号".equals(server.user("13800000031").getAsJsonArray("deliveryAddr").get(0).getAsJsonObject().get("addr").getAsString());
            }
        });
        // Saving the prefilled form must keep the province it was loaded with.
        assertEquals("上海", server.user("13800000031").getAsJsonArray("deliveryAddr").get(0).getAsJsonObject().get("province").getAsString());
    }

    @Test
    public void theNewUserGiftListsAndIsClaimed() throws Exception {
        login("13800000041");
        final NewUserWelcomeGiftActivity gift = start(NewUserWelcomeGiftActivity.class, new Intent());
        waitFor("the gift and special lists", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both lists must be bound with one item each before the discount text and the
                // claim button are checked.
                return gift.new_user_list.getAdapter().getItemCount() == 1 && gift.specle_goods.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("已优惠100.0元", gift.tv_jizhe.getText().toString());
        assertFalse(SPUtils.getInstance(gift).getBoolean("IS_CLICK_GET_FREE_VIDEO_EXAM"));
        // The claim tap flips the IS_CLICK_GET_FREE_VIDEO_EXAM preference from false to true and
        // relabels the button.
        click(gift.get_video_exam_layout);
        assertTrue(SPUtils.getInstance(gift).getBoolean("IS_CLICK_GET_FREE_VIDEO_EXAM"));
        assertEquals("已领取", gift.tv_get_free_video_exam.getText().toString());
    }
}
