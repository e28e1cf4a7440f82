// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): the SDK's chat input (an EditText that also takes emotion images).
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {
    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
