/*
 * The Builder collects the texts, the listeners and whether the dialog can be cancelled, and
 * build() hands that Builder itself to a new CustomDialog, whose onCreateView reads it when the
 * view is made. The Builder lives only in the fragment instance, not in its arguments, so a
 * fragment that the system recreates has none and closes itself. Title and confirm text are string
 * resource ids; content and cancel text are plain strings.
 */
package com.draremex.yijian.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.draremex.yijian.R;

/**
 * A title, a text and two buttons, set up through its Builder; each button closes the dialog before
 * its listener runs.
 */
public class CustomDialog extends DialogFragment {

    /**
     * Set only by Builder.build. The fields are read in onCreateView, so Builder changes made
     * before the view is created still show.
     */
    private Builder mBuilder;

    public interface ConfirmClickListener {
        void onConfirmClick();
    }

    public interface CancelClickListener {
        void onCancelClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBuilder == null) {
            // Recreated by the system without its builder: nothing to show.
            dismiss();
            return null;
        }
        // Turns off the dialog window's own title; the layout's title view is used instead.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_custom, container, false);
        // 0 means no title was set, and the layout's own title text is kept.
        if (mBuilder.mTitle != 0) {
            ((TextView) view.findViewById(R.id.id_title)).setText(mBuilder.mTitle);
        }
        ((TextView) view.findViewById(R.id.id_content)).setText(mBuilder.mContent);
        TextView confirm = (TextView) view.findViewById(R.id.id_sure);
        // setText with an int looks up a resource, so confirmContent must be set to a string id
        // before the dialog is shown.
        confirm.setText(mBuilder.mConfirmContent);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes whether or not a listener was set.
                dismiss();
                if (mBuilder.mConfirmListener != null) {
                    mBuilder.mConfirmListener.onConfirmClick();
                }
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.id_cancle);
        // A cancel text that was never set leaves the button blank.
        cancel.setText(mBuilder.mCancelContent);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mBuilder.mCancelListener != null) {
                    mBuilder.mCancelListener.onCancelClick();
                }
            }
        });
        return view;
    }

    public static class Builder {
        private int mTitle;
        private String mContent;
        private int mConfirmContent;
        private String mCancelContent;
        /**
         * Defaults to true, so the back key dismisses the dialog unless cancelable(false) is
         * called.
         */
        private boolean mCancelable = true;
        private ConfirmClickListener mConfirmListener;
        private CancelClickListener mCancelListener;

        public Builder title(int title) {
            mTitle = title;
            return this;
        }

        public Builder content(String content) {
            mContent = content;
            return this;
        }

        public Builder confirmContent(int confirmContent) {
            mConfirmContent = confirmContent;
            return this;
        }

        public Builder cancelContent(String cancelContent) {
            mCancelContent = cancelContent;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOnConfirmListener(ConfirmClickListener listener) {
            mConfirmListener = listener;
            return this;
        }

        public Builder setOnCancelListener(CancelClickListener listener) {
            mCancelListener = listener;
            return this;
        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog();
            dialog.mBuilder = this;
            // Applied at build time; changing mCancelable on the Builder afterwards has no effect
            // on this dialog.
            dialog.setCancelable(mCancelable);
            return dialog;
        }
    }
}
