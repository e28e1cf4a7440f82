/*
 * A two-button confirm dialog whose title, message and button labels the caller sets after
 * construction. The layout is inflated and bound in the constructor, so those setters already work
 * before show(). Clicks reach the caller through two stored listener objects, one per button. Each
 * setDialog… overload wraps its own callback type into one of them and replaces whatever was
 * stored before. Cancel fires its listener and then closes the dialog; sure fires its listener but
 * leaves the dialog open, so the sure callback decides whether to close it.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;

public class CancleAndSureDialog extends Dialog {

    @Bind(R.id.id_content)
    TextView tv_content;
    @Bind(R.id.id_title)
    TextView tv_title;
    @Bind(R.id.id_cancle)
    TextView tv_cancle;
    @Bind(R.id.id_sure)
    TextView tv_sure;

    private Context mContext;

    public CancleAndSureDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(){
        // This has to come before setContentView, or the window feature request throws. It drops
        // the system title bar, so the layout's own title view is the only title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        // Binds the @Bind fields and @OnClick handlers against the content just set, so it must
        // follow setContentView; until this runs the TextView fields are null.
        ButterKnife.bind(this);
        // An empty BitmapDrawable has no bitmap, so the default dialog frame background is
        // replaced by nothing and only the layout's own background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the display width, truncated: a 1080-pixel-wide screen gives 864. The
        // height keeps whatever the layout gives it.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
    }

    public void setTitleAndContent(String title,String content){
        tv_title.setText(title);
        tv_content.setText(content);
    }

    @OnClick(R.id.id_cancle)
    public void setCancle(View view){
        // Both callbacks run in order, setCancle then onCancleCall, so a listener can override
        // either one. The dialog is dismissed even when no listener is set.
        if(dialogCancleListener != null){
            dialogCancleListener.setCancle();
            dialogCancleListener.onCancleCall();
        }
        dismiss();
    }

    @OnClick(R.id.id_sure)
    public void setSure(View view){
        // Unlike cancel, this never dismisses the dialog; with no listener stored, the button does
        // nothing.
        if(dialogSureListener != null){
            dialogSureListener.setSure();
            dialogSureListener.onSureCall();
        }
    }

    public void setRightButtonName(String name){
        tv_sure.setText(name);
    }

    public void setLeftButtonName(String name){
        tv_cancle.setText(name);
    }

    private DialogSureListener dialogSureListener;

    public void setDialogSureListener(DialogSureListener dialogSureListener) {
        this.dialogSureListener = dialogSureListener;
    }

    private DialogCancleListener dialogCancleListener;

    public void setDialogCancleListener(DialogCancleListener dialogCancleListener) {
        this.dialogCancleListener = dialogCancleListener;
    }

    /**
     * One listener for both buttons.
     */
    public void setDialogSureListener(final onDialogClickListener listener) {
        // Replaces both stored listeners at once; a later setDialogCancleListener call overrides
        // only the cancel half.
        setDialogSureListener(new DialogSureListener() {
            @Override
            public void setSure() {
                listener.onClickSure();
            }
        });
        setDialogCancleListener(new DialogCancleListener() {
            @Override
            public void setCancle() {
                listener.onClickCancle();
            }
        });
    }

    public void setDialogSureListener(final ChooseSureListenter listener) {
        // Sets only the sure side; the stored cancel listener is left as it was.
        setDialogSureListener(new DialogSureListener() {
            @Override
            public void setSure() {
                listener.chooseSure();
            }
        });
    }

    /**
     * The listener gets the sure button as its view.
     */
    public void setDialogSureListener(final View.OnClickListener listener) {
        setDialogSureListener(new DialogSureListener() {
            @Override
            public void setSure() {
                listener.onClick(tv_sure);
            }
        });
    }

    /**
     * The listener gets the cancel button as its view.
     */
    public void setDialogCancleListener(final View.OnClickListener listener) {
        setDialogCancleListener(new DialogCancleListener() {
            @Override
            public void setCancle() {
                listener.onClick(tv_cancle);
            }
        });
    }

    /**
     * The screens name the sure click setSure or onSureCall; both are called.
     */
    public static abstract class DialogSureListener {
        /**
         * Empty defaults let a subclass override just the one method it needs, since both are
         * called on each click.
         */
        public void setSure() {
        }

        public void onSureCall() {
        }
    }

    /**
     * The screens name the cancel click setCancle or onCancleCall; both are called.
     */
    public static abstract class DialogCancleListener {
        public void setCancle() {
        }

        public void onCancleCall() {
        }
    }

    public interface onDialogClickListener {
        void onClickSure();

        void onClickCancle();
    }

    public interface ChooseSureListenter {
        void chooseSure();
    }
}
