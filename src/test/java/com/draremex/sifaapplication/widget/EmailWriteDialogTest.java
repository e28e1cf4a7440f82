/*
 * Tests the e-mail dialog for a live course's handout, opened from the 我的模块 course row that
 * LiveTestBase builds. write() taps the handout button, types an address and confirms. The tests
 * then check either the mail the backend recorded and the address kept in preferences, or the
 * refusal of a malformed address.
 */
package com.draremex.sifaapplication.widget;

import android.widget.EditText;

import com.draremex.sifaapplication.LiveTestBase;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EmailWriteDialogTest extends LiveTestBase {

    /** 我的模块: the handout button of live 9001 (goods 34119), an address, 确定. */
    private EmailWriteDialog write(String mobile, String email) throws Exception {
        // Goods 34119, first row. The row's download layout is the handout button.
        courseRow(mobile, 34119, 0).findViewById(R.id.id_down_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EmailWriteDialog);
        EmailWriteDialog dialog = (EmailWriteDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_email)).setText(email);
        dialog.findViewById(R.id.id_know).performClick();
        return dialog;
    }

    @Test
    public void theHandoutRequestReachesTheServer() throws Exception {
        // Counting existing mails first lets the test pass whatever mails the backend already
        // holds; a missing array counts as zero.
        final int before = backend.data().has("mails") ? backend.data().getAsJsonArray("mails").size() : 0;
        write("13800113001", "student@example.com");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EmailSendSuccessDialog);
        // Once the success dialog shows, no sending-progress dialog may still be showing.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof EmailSendingDialog && shown.isShowing());
        }
        JsonArray mails = backend.data().getAsJsonArray("mails");
        assertEquals(before + 1, mails.size());
        // The new mail is appended, so it sits at the old count's index.
        JsonObject mail = mails.get(before).getAsJsonObject();
        assertEquals("student@example.com", mail.get("receiver").getAsString());
        assertEquals("民法总则精讲（一） 讲义", mail.get("subject").getAsString());
        // A successful send also keeps the address in preferences.
        assertEquals("student@example.com", SPUtils.getInstance(app).getEmail());
    }

    @Test
    public void aWrongAddressStaysInTheDialog() throws Exception {
        // An address with nothing after the @ is refused in the dialog itself.
        EmailWriteDialog dialog = write("13800113002", "student@");
        assertTrue(dialog.isShowing());
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());
        // The refused address must not be saved.
        assertFalse("student@".equals(SPUtils.getInstance(app).getEmail()));
    }
}
