/*
 * Walks the profile editor end to end. A logged-in user opens it from the Me tab, changes the
 * avatar, city, nickname and gender, and saves on back. The changes are then checked on the
 * server's user record and on a reopened screen. Album and crop run as outside activities, so the
 * test answers their requests with receiveResult and writes the cropped picture itself. The
 * upload, region loading and saving are asynchronous, and each is awaited with waitFor before the
 * next step depends on it. A second test calls the API directly to check that the server refuses
 * bad input.
 */
package com.draremex.sifaapplication.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.draremex.sifaapplication.AppTestBase;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.ApiResponse;
import com.draremex.sifaapplication.ui.activity.userinfo.UserInfoActivity;
import com.draremex.sifaapplication.ui.fragment.MeFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.CityPicker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.draremex.sifaapplication.MeTestHelper.click;
import static com.draremex.sifaapplication.MeTestHelper.latestDialog;
import static com.draremex.sifaapplication.MeTestHelper.login;
import static com.draremex.sifaapplication.MeTestHelper.server;
import static com.draremex.sifaapplication.MeTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends AppTestBase {

    @Test
    public void editsOfNicknameGenderCityAndAPickedAvatarReachTheServer() throws Exception {
        // The server-side user record; its fields are read later to see what reached the server.
        final JsonObject user = server().user(login("13800000301", 2).get("mobile").getAsString());
        // Kept as a controller so the host can be paused and resumed at the end.
        ActivityController<AppCompatActivity> home = Robolectric.buildActivity(AppCompatActivity.class).setup();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        final UserInfoActivity screen = open(home.get());
        assertEquals("13800000301", ((TextView) screen.findViewById(R.id.id_user_acount)).getText().toString());

        // avatar: album, then the system crop writes its picture where the screen asked
        click(screen, R.id.id_iv_photo);
        // The avatar row shows a popup, and its album entry starts the system picker.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker is answered with an image URI, after which the screen asks for a crop.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop activity never runs here, so the test writes a 4×4 PNG to the path the crop
        // should fill before reporting success.
        File cropped = new File(Environment.getExternalStorageDirectory(), "sifa/Images/avatar_crop");
        FileOutputStream out = new FileOutputStream(cropped);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The crop result carries no data; the screen is expected to read the picture from the
        // file.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor("the avatar upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the server's URL, once the app has its answer and has saved it
                String url = user.get("headImageUrl").getAsString();
                // Both sides must match and be non-empty, so this passes only after the upload has
                // been answered and the app has saved the returned URL.
                return url.length() > 0 && url.equals(SPUtils.getInstance(RuntimeEnvironment.getApplication()).getUser().getHeadImageUrl());
            }
        });
        assertTrue(user.get("headImageUrl").getAsString().endsWith(".png"));
        assertEquals(user.get("headImageUrl").getAsString(),
                SPUtils.getInstance(RuntimeEnvironment.getApplication()).getUser().getHeadImageUrl());

        // The city picker fills from the stored region list, so the test waits until that list is
        // stored before opening the picker.
        waitFor("the regions", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SPUtils.getInstance(RuntimeEnvironment.getApplication()).getString("SigAdds") != null;
            }
        });
        click(screen, R.id.id_current_city);
        Dialog cityDialog = latestDialog();
        CityPicker picker = (CityPicker) cityDialog.findViewById(R.id.citypicker);
        NumberPicker provinces = (NumberPicker) picker.getChildAt(0);
        // NumberPicker.setValue does not notify its listener, so onValueChange is called by hand
        // to refill the city column for province index 4 before city index 1 is chosen.
        provinces.setValue(4);
        picker.onValueChange(provinces, 0, 4);
        ((NumberPicker) picker.getChildAt(1)).setValue(1);
        click(cityDialog.findViewById(R.id.tv_confirm));
        assertEquals("广东 深圳", ((TextView) screen.findViewById(R.id.id_city_name)).getText().toString());

        ((EditText) screen.findViewById(R.id.id_nike_name)).setText("小番茄");
        // Nickname and gender are changed without saving, so the back button finds unsaved edits
        // and asks.
        click(screen, R.id.id_gender_women);
        // back with changes: asked whether to save, yes
        click(screen, R.id.top_title_leftbtn);
        // Confirming the save prompt; the screen finishes once the save has gone through.
        click(latestDialog().findViewById(R.id.id_sure));
        waitFor("the save", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals("小番茄", user.get("nickName").getAsString());
        assertEquals("f", user.get("gendar").getAsString());
        // Province wheel index 4 reaches the server as provinceId 6.
        assertEquals(6, user.get("provinceId").getAsLong());
        assertEquals("深圳", user.get("city").getAsString());

        // back on the Me tab, and the screen opened again: what was saved shows
        home.pause().resume();
        assertEquals("小番茄", ((TextView) home.get().findViewById(R.id.id_phone_num)).getText().toString());
        UserInfoActivity again = open(home.get());
        assertEquals("小番茄", ((EditText) again.findViewById(R.id.id_nike_name)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.id_gender_women)).isChecked());
        assertEquals("广东 深圳", ((TextView) again.findViewById(R.id.id_city_name)).getText().toString());
    }

    /** The Me tab's avatar row opens the screen. */
    private static UserInfoActivity open(Activity home) throws Exception {
        // Robolectric only records the intent the tab starts, so the activity is built from that
        // intent here.
        click(home, R.id.id_to_photo);
        return Robolectric.buildActivity(UserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theServerRefusesAnUnknownCityAndAFileThatIsNoPicture() throws Exception {
        login("13800000302", 2);
        // With 38 as the region, the expected answer is a refusal with status 0.
        ApiResponse<Boolean> saved = RequestService.createApiService().saveUser("a", "m", 2, 38).toBlocking().first();
        assertEquals(0, saved.getStatus());
        // A multipart body of plain text is sent as the photo, and the server is expected to
        // refuse it with status 0.
        ApiResponse<String> upload = RequestService.createApiService()
                .uploadPhoto(RequestBody.create(MediaType.parse("multipart/form-data"), "not a picture"), "").toBlocking().first();
        assertEquals(0, upload.getStatus());
    }
}
