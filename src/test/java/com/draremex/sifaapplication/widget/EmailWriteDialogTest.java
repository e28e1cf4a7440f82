package com.draremex.sifaapplication.widget;

import android.app.Activity;
import android.widget.EditText;

import com.draremex.sifaapplication.LiveTestBase;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EmailWriteDialogTest extends LiveTestBase {

    private EmailWriteDialog write(String email) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EmailWriteDialog dialog = new EmailWriteDialog(activity, 9004);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.id_email)).setText(email);
        dialog.findViewById(R.id.id_know).performClick();
        return dialog;
    }

    @Test
    public void theHandoutRequestReachesTheServer() throws Exception {
        signIn("13800113001");
        final int before = backend.data().has("mails") ? backend.data().getAsJsonArray("mails").size() : 0;
        write("student@example.com");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EmailSendSuccessDialog);
        JsonArray mails = backend.data().getAsJsonArray("mails");
        assertEquals(before + 1, mails.size());
        JsonObject mail = mails.get(before).getAsJsonObject();
        assertEquals("student@example.com", mail.get("receiver").getAsString());
        assertEquals("犯罪构成精讲 讲义", mail.get("subject").getAsString());
        assertEquals("student@example.com", SPUtils.getInstance(app).getEmail());
    }

    @Test
    public void aWrongAddressStaysInTheDialog() throws Exception {
        signIn("13800113002");
        EmailWriteDialog dialog = write("student@");
        assertTrue(dialog.isShowing());
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse("student@".equals(SPUtils.getInstance(app).getEmail()));
    }
}
