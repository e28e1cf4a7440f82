/*
 * Turns chat messages into styled text in which bracketed emotion tokens are drawn as images. The
 * constructor builds a table once, mapping each token's string-resource text to its drawable.
 * convert then scans the message for bracketed runs and covers each run found in the table with a
 * 50-by-50 ImageSpan. One shared instance is handed out through getInstance.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.draremex.sifaapplication.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatUtil {
    /**
     * Set by the first getInstance call and never replaced. It keeps that call's Context for the
     * life of the process, and contexts passed to later calls are ignored.
     */
    private static ChatUtil instance;
    private final Context context;
    /**
     * convert looks up the whole match, brackets included. A key therefore only hits when the
     * resource text carries the same brackets and matches the message text exactly in the current
     * locale.
     */
    HashMap<String, Integer> chatImgdMap = new HashMap<>(18);

    public ChatUtil(Context context) {
        this.context = context;
        initChatImg();
    }

    /**
     * Fills the table with the brow and emotion entries. A later put with the same resource text
     * would overwrite an earlier one, so each token text must be distinct.
     */
    private void initChatImg() {
        chatImgdMap.put(getString(R.string.brow_nh_cn_text), R.drawable.brow_nh);
        chatImgdMap.put(getString(R.string.brow_zj_cn_text), R.drawable.brow_zj);
        chatImgdMap.put(getString(R.string.brow_gx_cn_text), R.drawable.brow_gx);
        chatImgdMap.put(getString(R.string.brow_sx_cn_text), R.drawable.brow_sx);
        chatImgdMap.put(getString(R.string.brow_tkl_cn_text), R.drawable.brow_tkl);
        chatImgdMap.put(getString(R.string.brow_tml_cn_text), R.drawable.brow_tml);
        chatImgdMap.put(getString(R.string.brow_zt_cn_text), R.drawable.brow_zt);
        chatImgdMap.put(getString(R.string.brow_fd_cn_text), R.drawable.brow_fd);
        chatImgdMap.put(getString(R.string.brow_gz_cn_text), R.drawable.brow_gz);
        chatImgdMap.put(getString(R.string.brow_fn_cn_text), R.drawable.brow_fn);
        chatImgdMap.put(getString(R.string.brow_zdsk_cn_text), R.drawable.brow_zdsk);
        chatImgdMap.put(getString(R.string.brow_wl_cn_text), R.drawable.brow_wl);
        chatImgdMap.put(getString(R.string.brow_lh_cn_text), R.drawable.brow_lh);
        chatImgdMap.put(getString(R.string.brow_bs_cn_text), R.drawable.brow_bs);
        chatImgdMap.put(getString(R.string.brow_yw_cn_text), R.drawable.brow_yw);
        chatImgdMap.put(getString(R.string.brow_dx_cn_text), R.drawable.brow_dx);
        chatImgdMap.put(getString(R.string.brow_xh_cn_text), R.drawable.brow_xh);
        chatImgdMap.put(getString(R.string.brow_lw_cn_text), R.drawable.brow_lw);

        chatImgdMap.put(getString(R.string.emotion_bz_cn_text), R.drawable.emotion_bz);
        chatImgdMap.put(getString(R.string.emotion_fd_cn_text), R.drawable.emotion_fd);
        chatImgdMap.put(getString(R.string.emotion_gg_cn_text), R.drawable.emotion_gg);
        chatImgdMap.put(getString(R.string.emotion_gz_cn_text), R.drawable.emotion_gz);
        chatImgdMap.put(getString(R.string.emotion_hx_cn_text), R.drawable.emotion_hx);
        chatImgdMap.put(getString(R.string.emotion_jk_cn_text), R.drawable.emotion_jk);
        chatImgdMap.put(getString(R.string.emotion_jy_cn_text), R.drawable.emotion_jy);
        chatImgdMap.put(getString(R.string.emotion_kb_cn_text), R.drawable.emotion_kb);
        chatImgdMap.put(getString(R.string.emotion_kl_cn_text), R.drawable.emotion_kl);
        chatImgdMap.put(getString(R.string.emotion_ll_cn_text), R.drawable.emotion_ll);
        chatImgdMap.put(getString(R.string.emotion_qd_cn_text), R.drawable.emotion_qd);
        chatImgdMap.put(getString(R.string.emotion_qh_cn_text), R.drawable.emotion_qh);
        chatImgdMap.put(getString(R.string.emotion_qq_cn_text), R.drawable.emotion_qq);
        chatImgdMap.put(getString(R.string.emotion_rb_cn_text), R.drawable.emotion_rb);
        chatImgdMap.put(getString(R.string.emotion_se_cn_text), R.drawable.emotion_se);
        chatImgdMap.put(getString(R.string.emotion_tx_cn_text), R.drawable.emotion_tx);
        chatImgdMap.put(getString(R.string.emotion_xu_cn_text), R.drawable.emotion_xu);
        chatImgdMap.put(getString(R.string.emotion_yun_cn_text), R.drawable.emotion_yun);


    }

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static ChatUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ChatUtil(context);
        }
        return instance;
    }

    /**
     * Prints each bracketed run the pattern finds in a sample string, which shows the matching
     * that convert relies on.
     */
    public static void main(String[] args) {

        Pattern pattern = Pattern.compile("【.*?】");
        Matcher m = pattern.matcher("老师，给我们桥梁的视频吧【鼓啊啊啊掌】梁的视频【伤心】梁的视频");
        while (m.find()) {
            System.out.println(m.group());
        }

    }


    /**
     * Returns a builder that still holds every original character. Text with no known tokens comes
     * back with no spans at all.
     */
    public CharSequence convert(String msg) {

        SpannableStringBuilder sps = new SpannableStringBuilder(msg);

        // The reluctant .*? stops at the first closing bracket. "a【x】b【y】" therefore yields "【x】"
        // and then "【y】", not one match spanning both.
        Pattern pattern = Pattern.compile("【.*?】");
        Matcher m = pattern.matcher(msg);
        while (m.find()) {
            System.out.println(m.group());
            Integer integer = chatImgdMap.get(m.group());
            // bracketed text that is not a known emotion stays plain text
            if (integer == null) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(integer);
            // An ImageSpan draws its drawable at the drawable's bounds, and the default bounds are
            // empty, so without this call nothing shows. The 50-pixel size is fixed and does not
            // follow the text size.
            drawable.setBounds(0, 0, 50, 50);
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // The span covers the whole match, so the token text stays in the builder but is drawn
            // as the image. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside
            // the span.
            sps.setSpan(imageSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sps;
    }

    private String getString(int resId) {
        return context.getString(resId);
    }
}
