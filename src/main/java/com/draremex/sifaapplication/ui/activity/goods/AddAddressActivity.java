/*
 * Collects a delivery address (name, phone, province and city, street detail) and posts it to the
 * server. initData pre-fills the form from the first stored delivery address and, if the
 * province/city list is not yet cached under "SigAdds", fetches it in the background. The picker
 * dialog opens only once that cache exists, and its confirm button sets the ids that are sent.
 * Saving checks the phone, then the name, then the detail address before sending. After a
 * successful save the screen either closes or opens MyGoodsActivity, depending on the "userinfo"
 * intent extra.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.GoodsAddress;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.RegUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.CityPicker;
import com.draremex.sifaapplication.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AddAddressActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.id_save)
    TextView tv_save;
    @Bind(R.id.id_user_name)
    EditText user_name;
    @Bind(R.id.id_user_phone)
    EditText user_phone;
    // 省市标签
    @Bind(R.id.id_province)
    TextView tv_privince;
    @Bind(R.id.id_address)
    EditText et_address;

    // 区标签
    @Bind(R.id.id_county)
    TextView tv_county;

    /**
     * Set by saveAddressInfo just before addUserAddress reads them, so they hold the trimmed text
     * from the most recent save attempt.
     */
    private String mUserName;
    private String mMobile;
    private String mAddress;

    /**
     * Sent by addUserAddress: the saved address's province and city, or the picker's once it is
     * confirmed.
     */
    long currentCityId = 34;
    /**
     * Province id sent with currentCityId. It starts at 2 and is replaced by the stored address in
     * initData or by the picker's confirm handler.
     */
    long  currentPosId = 2;

    private UserInfo.DataEntity userinfo;
    /**
     * Read from the "userinfo" intent extra (false if absent). It decides whether the title bar
     * shows its back arrow and where the screen goes after a successful save.
     */
    boolean isUserInfo = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoping_address);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleString("添加收货地址");
        // Only onBack does anything; tag actions from the title bar are ignored.
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onAction(int tag) {

            }

            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both views route to this activity's onClick, which picks the action by view id.
        tv_privince.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        isUserInfo = getIntent().getBooleanExtra("userinfo",false);
        if(!isUserInfo){
            titleBar.showLeft(false);
        }else{
            titleBar.showLeft(true);
        }
        // The list is fetched only when no cached copy exists. The request is asynchronous, so if
        // the user taps the province label before it returns, ll_current_city shows its not-loaded
        // toast instead of the picker.
        String adds = spUtils.getString("SigAdds");
        if (adds == null)
            //加载省市列表数据
            getProvincesAndCities();

        // Default label, kept unless the stored address has both a province and a city. In that
        // case the label and both ids are overwritten together.
        tv_privince.setText("北京市 东城区");

        userinfo = SPUtils.getInstance(getApplicationContext()).getUser();
        // Only the first stored delivery address is used for pre-filling; empty fields leave their
        // inputs untouched.
        if(userinfo.getDeliveryAddr()!=null&&userinfo.getDeliveryAddr().size()>0){
            GoodsAddress address = userinfo.getDeliveryAddr().get(0);
            if(!TextUtils.isEmpty(address.getName()))
                user_name.setText(address.getName());
            if(!TextUtils.isEmpty(address.getMobile()))
                user_phone.setText(address.getMobile());
            if(!TextUtils.isEmpty(address.getProvince())&&!TextUtils.isEmpty(address.getCity())){
                tv_privince.setText(address.getProvince()+"  "+address.getCity());
                currentPosId = address.getProvinceId();
                currentCityId = address.getCityId();
            }
            if(!TextUtils.isEmpty(address.getAddr())){
                et_address.setText(address.getAddr());
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.id_province:
                // The view argument is not read by ll_current_city, so null is passed.
                ll_current_city(null);
                break;
            case R.id.id_save:
                saveAddressInfo();
                break;
        }
    }

    /**
     * 保存收货地址信息
     */
    private void saveAddressInfo(){
        mUserName = user_name.getText().toString().trim();
        mMobile = user_phone.getText().toString().trim();
        //手机号码判断
        if(TextUtils.isEmpty(mMobile)||!RegUtils.isPhone(mMobile)){
            ToastAlone.shortToast(this,"请输入正确手机号");
        }else{
            mAddress = et_address.getText().toString().trim();
            if(TextUtils.isEmpty(mUserName)){
                ToastAlone.shortToast(this,"用户名不能为空");
            }else if(TextUtils.isEmpty(mAddress)){
                ToastAlone.shortToast(this,"详细地址不能为空");
            }else{
                addUserAddress();
            }
        }

    }


    private void ll_current_city(View view) {
        // The picker needs the cached list written by getProvincesAndCities; without it, only a
        // toast is shown.
        if (spUtils.getString("SigAdds") == null) {
            Toast.makeText(this, "很抱歉,报考地信息暂时没有加载出来", Toast.LENGTH_SHORT).show();
        } else {
            //城市选择弹窗
            final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View view1 = View.inflate(this, R.layout.dialog_change_city, null);
            final CityPicker picker = (CityPicker) view1.findViewById(R.id.citypicker);
            TextView textCancle = (TextView) view1.findViewById(R.id.tv_cancel);
            TextView textConfirm = (TextView) view1.findViewById(R.id.tv_confirm);
            textCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            textConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    picker.getCity_code_string();
                    picker.getCity_string();
                    // Confirm copies the picker's province and city codes into the ids sent on
                    // save, then updates the label. Cancel leaves the previous ids and label
                    // unchanged.
                    currentPosId = picker.getProvineCode();
                    currentCityId = picker.getCityCode();
                    //对自定义选择控件赋值
                    showCity(picker.getProvineName(),picker.getCityName());
                }
            });
            // The dialog is full screen width and wraps its content height, and its window is
            // anchored to the bottom with zero offset so it rises like an action sheet.
            dialog.setContentView(view1, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.x = 0;//设置对话框的x,y坐标
            layoutParams.y = 0;
            dialogWindow.setAttributes(layoutParams);
            dialog.show();
        }
    }

    final void showCity(String provinceName,String cityName) {
        tv_privince.setText(provinceName + " "+cityName);
    }

    /**
     * 获取报考省市列表
     */
    private void getProvincesAndCities() {
        // 判断当前网络状态
        if (!NetworkUtils.isNetworkAvailable(AddAddressActivity.this)) {
            // 提示用户检查网络
            ToastAlone.shortToast(this,"请检查网络");
            return;
        }

        // 加载
        RequestService.createApiService()
                .getSigAdds("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "访问报考地数据失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        // This is the value ll_current_city and initData test for null; any
                        // emitted string, even one that is not a usable list, counts as loaded.
                        spUtils.putString("SigAdds",o.toString());

                    }
                });
    }

    private void addUserAddress(){
        // 判断当前网络状态
        if (!NetworkUtils.isNetworkAvailable(AddAddressActivity.this)) {
            // 提示用户检查网络
            ToastAlone.shortToast(this,"请检查网络");
            return;
        }

        // 加载
        RequestService.createApiService()
                .addUserAddress(mUserName,mMobile,currentPosId,currentCityId,mAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or stream failures end here, with no retry.
                        ToastAlone.shortToast(AddAddressActivity.this,"保存失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            // The response is read as JSON from its toString. The save counts as
                            // successful only when "s" is 1 and "data" equals "success". Any other
                            // "s" value shows nothing, and a missing key throws JSONException,
                            // which is only printed.
                            JSONObject jsonObject = new JSONObject(o.toString());
                            if(jsonObject.getInt("s")==1){
                                if(jsonObject.getString("data").equals("success")){
                                    ToastAlone.shortToast(AddAddressActivity.this,"保存成功,下次登录显示");
                                    // Opened with userinfo=true, the screen simply returns to its
                                    // caller. Otherwise it starts MyGoodsActivity and finishes, so
                                    // back does not return to this form.
                                    if(isUserInfo)
                                        finish();
                                    else{
                                        Intent intents = new Intent(AddAddressActivity.this,MyGoodsActivity.class);
                                        startActivity(intents);
                                        finish();
                                    }
                                }else{
                                    ToastAlone.shortToast(AddAddressActivity.this,"保存失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
