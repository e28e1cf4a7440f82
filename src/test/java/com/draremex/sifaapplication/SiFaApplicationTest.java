/*
 * Checks the application's start-up and how it reacts to network broadcasts under Robolectric. The
 * first test confirms start-up made the sifa folder under the files directory, then saves an exam
 * answer record in the shared database and reads it back by its library record id. The second
 * fakes a connectivity change with wifi down and mobile data up: first with the mobile-data
 * setting off, where no toast appears and a replay still downloads into the user's folder, then
 * with the setting on, where the toast appears.
 */
package com.draremex.sifaapplication;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.gensee.download.VodDownLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import server.DownloadEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SiFaApplicationTest extends AppTestBase {

    @Test
    public void startsAndKeepsAnAnswerInItsDatabase() {
        SiFaApplication app = (SiFaApplication) RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getFilesDir(), "sifa").isDirectory());
        // Uid 34 is the user the record is saved and looked up under.
        SPUtils.getInstance(app).setUid(34);

        Exam exam = new Exam();
        exam.setId("12");
        exam.addUserChoice("C");
        // The choices go in as C then A, yet the assertion below expects AC, so the record orders
        // the choices rather than keeping them in tap order.
        exam.addUserChoice("A");
        ExamRecord record = exam.getExamRecord();
        // The status compares the chosen options with the answer key AC; they match here, giving
        // the RIGHT status asserted below.
        record.setStatus(ExamUtil.computerExamStatus(record.getUserChoiceOptionString(), "AC"));
        SiFaApplication.getDb().save(record);

        ExamRecord stored = ExamUtil.queryRecordForLib(SiFaApplication.getDb(), ExamUtil.getRecordIdForLib(exam, app, 0, 0));
        assertEquals("AC", stored.getUserChoiceOptionString());
        assertEquals(ExamRecord.ExamRecordStatus.RIGHT, stored.getStatus());
        // An id with no saved record gives null rather than an exception.
        assertNull(ExamUtil.queryRecordForLib(SiFaApplication.getDb(), "99"));
    }

    @Test
    public void mobileDataWithoutWifiToastsWhenAllowed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi is reported disconnected and mobile connected, the mobile-only case the broadcast
        // handling checks.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        SPUtils.getInstance(context).setUid(34);
        // The downloader for user 34 exists before the broadcast, so the broadcast can act on it.
        VodDownLoader downLoader = VodDownLoader.instance(context, "34", null, null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast before the toast is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the mobile-data setting still off, no toast is shown.
        assertNull(ShadowToast.getLatestToast());
        // the user's downloader was paused: a replay started again still goes to the user's folder
        assertEquals(0, downLoader.download("pb9001"));
        final File replay = new File(Environment.getExternalStorageDirectory(), "gensee/vod/34/pb9001/pb9001.dat");
        LoginTestHelper.waitFor("the replay in the user's folder", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only once the file holds the full size the server serves.
                return replay.length() == DownloadEndpoints.FILE_SIZE;
            }
        });

        // Turning the setting on makes the same broadcast show the mobile-data toast.
        SPUtils.getInstance(context).set234g(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("正在使用2G/3G/4G", ShadowToast.getTextOfLatestToast());
    }
}
