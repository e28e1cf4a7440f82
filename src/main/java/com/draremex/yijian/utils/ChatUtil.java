/*
 * Turns chat text that holds bracketed emoticon tags into styled text, with each recognised tag
 * drawn as an icon. The constructor fills chatImgMap, mapping each tag's resource text to a
 * drawable id. convert scans the input with the shared lazy pattern and looks up each full match
 * in that map. getInstance keeps one shared instance, built from the first context it receives.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.draremex.yijian.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatUtil {
	/**
	 * Set only by getInstance and never cleared, so the context it holds stays referenced for the
	 * rest of the process.
	 */
	private static ChatUtil instance;
	private final Context context;
	//匹配【】中的表情文字，绘制时替换成对应的图标
	private static Pattern pattern = Pattern.compile("【.*?】");
	//获取表情对应的名称字符串以及对应的图标
	HashMap<String,Integer> chatImgMap;
	public ChatUtil(Context context){
		this.context = context;
		chatImgMap = new HashMap<String,Integer>();
		//初始化这个map
		initChatImg();
		
	}
	/**
	 * A key only works in convert if the resource text equals the full match, brackets included.
	 * If two resources share the same text, the later put replaces the earlier icon.
	 */
	private void initChatImg() {
		//构建表情文字与之对应的图标
		chatImgMap.put(getString(R.string.brow_nh_cn_text), R.drawable.brow_nh);
		chatImgMap.put(getString(R.string.brow_zj_cn_text), R.drawable.brow_zj);
		chatImgMap.put(getString(R.string.brow_gx_cn_text), R.drawable.brow_gx);
		chatImgMap.put(getString(R.string.brow_sx_cn_text), R.drawable.brow_sx);
		chatImgMap.put(getString(R.string.brow_tkl_cn_text), R.drawable.brow_tkl);
		chatImgMap.put(getString(R.string.brow_tml_cn_text), R.drawable.brow_tml);
		chatImgMap.put(getString(R.string.brow_zt_cn_text), R.drawable.brow_zt);
		chatImgMap.put(getString(R.string.brow_fd_cn_text), R.drawable.brow_fd);
		chatImgMap.put(getString(R.string.brow_gz_cn_text), R.drawable.brow_gz);
		chatImgMap.put(getString(R.string.brow_fn_cn_text), R.drawable.brow_fn);
		chatImgMap.put(getString(R.string.brow_zdsk_cn_text), R.drawable.brow_zdsk);
		chatImgMap.put(getString(R.string.brow_wl_cn_text), R.drawable.brow_wl);
		chatImgMap.put(getString(R.string.brow_lh_cn_text), R.drawable.brow_lh);
		chatImgMap.put(getString(R.string.brow_bs_cn_text), R.drawable.brow_bs);
		chatImgMap.put(getString(R.string.brow_yw_cn_text), R.drawable.brow_yw);
		chatImgMap.put(getString(R.string.brow_dx_cn_text), R.drawable.brow_dx);
		chatImgMap.put(getString(R.string.brow_xh_cn_text), R.drawable.brow_xh);
		chatImgMap.put(getString(R.string.brow_lw_cn_text), R.drawable.brow_lw);
		chatImgMap.put(getString(R.string.emotion_bz_cn_text), R.drawable.emotion_bz);
		chatImgMap.put(getString(R.string.emotion_fd_cn_text), R.drawable.emotion_fd);
		chatImgMap.put(getString(R.string.emotion_gg_cn_text), R.drawable.emotion_gg);
		chatImgMap.put(getString(R.string.emotion_gz_cn_text), R.drawable.emotion_gz);
		chatImgMap.put(getString(R.string.emotion_hx_cn_text), R.drawable.emotion_hx);
		chatImgMap.put(getString(R.string.emotion_jk_cn_text), R.drawable.emotion_jk);
		chatImgMap.put(getString(R.string.emotion_jy_cn_text), R.drawable.emotion_jy);
		chatImgMap.put(getString(R.string.emotion_kb_cn_text), R.drawable.emotion_kb);
		chatImgMap.put(getString(R.string.emotion_kl_cn_text), R.drawable.emotion_kl);
		chatImgMap.put(getString(R.string.emotion_ll_cn_text), R.drawable.emotion_ll);
		chatImgMap.put(getString(R.string.emotion_qd_cn_text), R.drawable.emotion_qd);
		chatImgMap.put(getString(R.string.emotion_qh_cn_text), R.drawable.emotion_qh);
		chatImgMap.put(getString(R.string.emotion_qq_cn_text), R.drawable.emotion_qq);
		chatImgMap.put(getString(R.string.emotion_rb_cn_text), R.drawable.emotion_rb);
		chatImgMap.put(getString(R.string.emotion_se_cn_text), R.drawable.emotion_se);
		chatImgMap.put(getString(R.string.emotion_tx_cn_text), R.drawable.emotion_tx);
		chatImgMap.put(getString(R.string.emotion_xu_cn_text), R.drawable.emotion_xu);
		chatImgMap.put(getString(R.string.emotion_yun_cn_text), R.drawable.emotion_yun);
	}
	/**
	 * The context passed on the first call is the one kept; later calls return the same instance
	 * and ignore their argument.
	 */
	public static ChatUtil getInstance(Context context){
		if(instance == null){
			instance= new ChatUtil(context);
		}
		return instance;
		
	}
	/**
	 * Prints each bracketed span of a sample sentence. Because the quantifier is lazy, "【a】b【c】"
	 * yields two matches instead of one span covering both.
	 */
	public static void main(String[] args){
		String exp = "老师，给我们桥梁的视频吧【鼓啊啊啊掌】梁的视频【伤心】梁的视频";
		Matcher matcher = pattern.matcher(exp);
		while(matcher.find()){
			System.out.println(matcher.group());
		}
	}
	public CharSequence convert(String input){
		// The builder starts as a copy of the whole input, so plain text and tags not in the map
		// stay as written.
		SpannableStringBuilder sp = new SpannableStringBuilder(input); 
		Matcher matcher = pattern.matcher(input);
		while(matcher.find()){
			//sp中设置一个Span,确定对应的图片
			String text = matcher.group();
			if(chatImgMap.containsKey(text)){
				int resId = chatImgMap.get(text);
				Drawable d = context.getResources().getDrawable(resId);
				// Every icon gets fixed 50 by 50 pixel bounds, whatever the text size.
				d.setBounds(0, 0, 50, 50);
				ImageSpan span = new ImageSpan(d,ImageSpan.ALIGN_BOTTOM);
				// The span covers exactly the matched tag, so its characters are drawn as the
				// icon. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the
				// span.
				sp.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return sp;
	}

	private String getString(int resId) {
		return context.getString(resId);
	}
}
