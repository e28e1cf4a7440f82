/*
 * Shows a titleless notice dialog with two text lines and two buttons, cancel and exchange, and
 * forwards button taps to optional listeners. Only the public constructor inflates the layout and
 * binds the fields, so the setters depend on it having run. Callers set the texts and call
 * canExchange or noExchange to set the exchange button's label, enabled state and background; both
 * button handlers dismiss the dialog.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;

public class KnowDialog extends Dialog {
    /**
     * Set only by the public constructor; used to load the exchange button backgrounds.
     */
    private Context mContext;
    @Bind(R.id.id_need_tomato_size)
    TextView needTextView;
    @Bind(R.id.id_overplus)
    TextView overplusTextView;
    @Bind(R.id.id_cancle)
    TextView cancleTextView;
    @Bind(R.id.id_exchange)
    TextView exchangeTextView;

    private ExchageTomatoListener exchangeListener;
    private RuleListener ruleListener;
    private DialogSureListener sureListener;

    public KnowDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    protected KnowDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected KnowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_know);
        ButterKnife.bind(this);
        // An empty BitmapDrawable replaces the window's default background, so only the layout's
        // own background shows.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    public void setFirstText(String needSize) {
        needTextView.setText(needSize);
    }
    public void setNextText(String needSize) {
        overplusTextView.setText(needSize);
    }
    public void setCancleText(String needSize) {
        cancleTextView.setText(needSize);
    }



    /**
     * Disabling the view keeps the exchange click handler from firing until canExchange enables it
     * again.
     */
    public void noExchange() {
        exchangeTextView.setText(R.string.no_exchange);
        exchangeTextView.setEnabled(false);
        exchangeTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_reset_sure));

    }

    public void canExchange() {
        exchangeTextView.setText(R.string.exchange_tomato);
        exchangeTextView.setEnabled(true);
        exchangeTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_login_button));

    }

    @OnClick(R.id.id_cancle)
    public void x_cancle(View view) {
        dismiss();
        if (cancleTextView.getText().toString().equals("番茄获取规则")){
            if (ruleListener!=null){
                ruleListener.onRule();
            }
        }
    }

    @OnClick(R.id.id_exchange)
    public void x_exchange(View view) {
        if (exchangeListener!=null){
            exchangeListener.onExchage();
        }
        if (sureListener!=null){
            sureListener.onSureCall();
        }
        dismiss();
    }

    public void setExchangeListener(ExchageTomatoListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    public interface ExchageTomatoListener {
        void onExchage();
    }

    public void setRuleListener(RuleListener ruleListener) {
        this.ruleListener = ruleListener;
    }

    public interface RuleListener{
        void onRule();
    }

    /**
     * Writes to the same view as setFirstText.
     */
    public void setTitleAndContent(String content) {
        needTextView.setText(content);
    }

    public void setDialogSureListener(DialogSureListener sureListener) {
        this.sureListener = sureListener;
    }

    public interface DialogSureListener {
        void onSureCall();
    }
}
