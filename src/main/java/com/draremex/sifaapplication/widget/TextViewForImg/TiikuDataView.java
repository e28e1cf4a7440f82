/*
 * Displays question text that may contain HTML: setText turns any String containing "<" into
 * styled text, drawing each image as a light grey placeholder sized from maxImageWidth instead of
 * loading it.
 */
package com.draremex.sifaapplication.widget.TextViewForImg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 题目、选项、解析的文本：内容是 HTML 时按 HTML 显示，图片不超过 maxImageWidth.
 */
public class TiikuDataView extends TextView {
    /**
     * Stays 0 until setMaxImageWidth is called, and only text set afterwards uses the new width,
     * because placeholders are sized while the text is parsed.
     */
    private int maxImageWidth;

    public TiikuDataView(Context context) {
        super(context);
    }

    public TiikuDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

    public void setImageClickable(boolean imageClickable) {
        setClickable(imageClickable);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spanned or other non-String text passes through untouched, so text that was already
        // parsed is not parsed again.
        if (text instanceof String && ((String) text).contains("<")) {
            text = Html.fromHtml((String) text, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // 图片不从网络加载，按最大宽度占位
                    Drawable drawable = new ColorDrawable(0xffdadada);
                    // Example: maxImageWidth 600 gives a 600 by 300 placeholder; when unset, the
                    // fallback width 1 gives 1 by 0.
                    int width = maxImageWidth > 0 ? maxImageWidth : 1;
                    drawable.setBounds(0, 0, width, width / 2);
                    return drawable;
                }
            }, null);
        }
        super.setText(text, type);
    }
}
