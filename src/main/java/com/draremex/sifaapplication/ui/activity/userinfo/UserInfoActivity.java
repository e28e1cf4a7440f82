/*
 * Edits the signed-in user's profile: nickname, gender, exam location and avatar, plus a link to
 * the delivery-address editor. initData copies the stored user's values into the old* fields, and
 * isChange compares them with the live form, so leaving with edits asks whether to save through
 * saveUserInfo. Location choices come from a region list cached in preferences under SigAdds and
 * fetched when missing. The avatar runs its own chain: camera or album, then the system crop
 * activity writing to a fixed file, then decode, display and upload, with the returned URL stored
 * on the user at once.
 */
package com.draremex.sifaapplication.ui.activity.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.base.DefaultSubscribe;
import com.draremex.sifaapplication.bean.Address;
import com.draremex.sifaapplication.bean.ApiResponse;
import com.draremex.sifaapplication.bean.goods.GoodsAddress;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.goods.AddAddressActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.PhotoUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.CityPicker;
import com.draremex.sifaapplication.widget.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends BaseActivity {
    Context mContext;
    /*自己选择要跳转到的地点,默认是北京*/
    long currentCityId = 34;
    /**
     * Province id paired with currentCityId; both start as the ids that the fallback pairs with
     * the 北京 label and are overwritten from the stored user or the picker. saveUserInfo sends them
     * and isChange compares them with the old ids.
     */
    long currentPosId = 2;
    /*选择的省市名称, 保存成功后存入用户*/
    String[] pickedCity;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_city_name)
    TextView city_name;
    @Bind(R.id.id_nike_name)
    EditText iv_nike_name;
    @Bind(R.id.id_iv_photo)
    ImageView iv_photo;
    @Bind(R.id.id_radio_group)
    RadioGroup iv_radio_group;
    @Bind(R.id.id_gender_man)
    RadioButton iv_radio_man;
    @Bind(R.id.id_gender_women)
    RadioButton iv_radio_women;
    @Bind(R.id.id_camera)
    ImageView iv_camera;
    @Bind(R.id.id_user_acount)
    TextView user_acount;
    @Bind(R.id.id_sign_linearlayout)
    LinearLayout sign_linearlayout;
    @Bind(R.id.id_address_layout)
    LinearLayout address_layout;
    @Bind(R.id.id_user_address)
    TextView tv_address;
    /**
     * Gender code sent on save, "m" or "f"; initListener keeps it in step with the radio group.
     */
    String gendar = "m";
    /**
     * Values loaded from the stored user in initData, against which isChange measures the live
     * form. The two ids start at -1 and every branch of initData replaces them.
     */
    private String oldHeadUrl = "";
    private String oldnickname = "";
    private long oldprovinceid = -1;
    private String oldgendar = "m";
    private long oldcityid = -1;
    String url = "";
    private boolean flag = false;
    /**
     * Request codes that tell the album pick, camera capture and crop results apart in
     * onActivityResult.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 1881;
    private static final int CAMERA_WITH_DATA = 1882;
    private static final int PHOTO_CROP_RESOULT = 1883;
    /**
     * Width and height in pixels asked of the crop activity.
     */
    private static final int ICON_SIZE = 450;
    private static final int REQUEST_CAMERA = 1;
    /**
     * Built anew by initPhotoSelect on each avatar tap; the camera, album and cancel branches of
     * onClick dismiss it.
     */
    private PopupWindow camera_pop_window;
    /**
     * Crop output file URI, set by startPhotoZoom and read back when the crop result arrives.
     */
    private Uri imageUri;
    private File mCurrentPhotoFile;            // Photo file
    /**
     * Where the camera is told to write its photo; it names the same path as IMAGE_FILE_PHOTO,
     * which lets the capture branch read that path back.
     */
    private Uri mAvatarUri;
    /**
     * Directory created before capture or crop; the two paths under it hold the raw camera photo
     * and the cropped avatar, and each use overwrites them.
     */
    private static final String IMAGE_FILE = Environment.getExternalStorageDirectory() + "/sifa/Images";
    private static final String IMAGE_FILE_PHOTO = Environment.getExternalStorageDirectory() + "/sifa/Images/avatar_test";
    private static final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/sifa/Images/avatar_crop";
    /**
     * Static, so a decoded crop outlives this instance; onResume shows it whenever it is set.
     */
    private static Bitmap bitmap;
    /**
     * Stored user read from SPUtils; saves and uploads change this object and write it back.
     */
    UserInfo.DataEntity userinfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // The region list is fetched only when no cached copy exists under SigAdds; the city
        // picker refuses to open until one does.
        if(spUtils.getString("SigAdds")==null) {
            getProvincesAndCities();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes from the stored user on each resume, so a newly stored avatar URL shows up; it
        // uses mContext, which initData sets.
        if (SPUtils.getInstance(mContext.getApplicationContext()).getUser() != null) {
            userinfo = SPUtils.getInstance(mContext.getApplicationContext()).getUser();

            if (!TextUtils.isEmpty(userinfo.getHeadImageUrl())) {
                Glide.with(this).load(userinfo.getHeadImageUrl()).into(iv_photo);
                // The camera badge shows only while the user has no avatar URL.
                iv_camera.setVisibility(View.GONE);


            } else {
                iv_photo.setImageResource(R.drawable.default_avatar);
                iv_camera.setVisibility(View.VISIBLE);

            }
            // The stored nickname is written back only while the field still holds the loaded
            // value, so text the user has typed is not overwritten.
            if (!TextUtils.isEmpty(userinfo.getNickName())
                    && oldnickname.equals(iv_nike_name.getText().toString())) {
                iv_nike_name.setText(userinfo.getNickName());
            }

        }
        // A cropped bitmap held in the static field is set on the view after the URL load has been
        // requested.
        if (bitmap != null) {
            iv_photo.setImageBitmap(bitmap);
        }



    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitleString("个人信息");
        titleBar.setRightTxt(R.string.user_info_save);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onLeftAction() {
                // Leaving with nothing changed just closes; otherwise the save dialog decides. The
                // right action has no handler here, so saving happens only through that dialog.
                if (!isChange()) {
                    finish();
                } else {
                    showSaveDiaolog();
                }
            }

            @Override
            public void onRightAction() {

            }
        });

    }

    @Override
    protected void initView() {
        super.initView();




    }

    @Override
    protected void initData() {
        super.initData();
        // mContext is first set here, and onResume and the dialogs depend on it.
        mContext = this;
        userinfo = SPUtils.getInstance(mContext.getApplicationContext()).getUser();
        /* 原来的头像地址*/
        if (!TextUtils.isEmpty(userinfo.getHeadImageUrl())) {
            oldHeadUrl = userinfo.getHeadImageUrl();
        }
        /* 原来的用户昵称*/
        if (!TextUtils.isEmpty(userinfo.getNickName())) {
            oldnickname = userinfo.getNickName();
        }
        /* 原来的用户性别*/
        if (!TextUtils.isEmpty(userinfo.getGendar())) {
            oldgendar = userinfo.getGendar();
        }
        /* 原来地点*/
        if (!(userinfo.getProvinceId() == 0 && userinfo.getCityId() == 0)) {
            // A stored location is used only when an id is non-zero and both names are present.
            // Otherwise the old ids become 2 and 34, the same as the current-id defaults, so
            // isChange sees no location change until one is picked; a user with ids 0 and 0 gets
            // old 2/34 against current 2/34.
            if (!TextUtils.isEmpty(userinfo.getProvince()) && !TextUtils.isEmpty(userinfo.getCity())) {
                oldprovinceid = userinfo.getProvinceId();
                oldcityid = userinfo.getCityId();
                /*自己选择要跳转到的地点,默认是北京*/
                currentPosId = userinfo.getProvinceId();
                currentCityId = userinfo.getCityId();
                showCity(userinfo.getProvince(),userinfo.getCity());
            }else {
                oldprovinceid = 2;
                oldcityid = 34;
                city_name.setText("北京");
            }
        }else {
            oldprovinceid = 2;
            oldcityid = 34;
            city_name.setText("北京");
        }


        /*原来的手机号码*/
        user_acount.setText(userinfo.getMobile());
         /* 原来的用户昵称*/
        iv_nike_name.setText(oldnickname);
        /* 原来的用户性别*/
        if ("m".equals(oldgendar)) {
            // A stored gender other than m or f leaves both buttons unchecked; gendar then stays
            // m, which differs from the loaded value, so isChange reports a change.
            iv_radio_man.setChecked(true);
        } else if ("f".equals(oldgendar)) {
            iv_radio_women.setChecked(true);
        }
        /*拿到地址之后显示地址*/
        if (userinfo.getDeliveryAddr() != null && userinfo.getDeliveryAddr().size() > 0) {
            // Only the first delivery address is shown; a blank one reads 暂无, and with no
            // addresses the view keeps its layout text.
            GoodsAddress address = userinfo.getDeliveryAddr().get(0);
            if (!TextUtils.isEmpty(address.getAddr())) {
                tv_address.setText(address.getAddr());
            }else {
                tv_address.setText("暂无");
            }
        }


    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both views route to this activity's onClick.
        iv_photo.setOnClickListener(this);
        address_layout.setOnClickListener(this);
        iv_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.id_gender_man) {
                    gendar = "m";
                }
                if (checkedId == R.id.id_gender_women) {
                    gendar = "f";
                }
            }
        });

        // Syncs gendar with a button already checked, covering a check made before the listener
        // was attached.
        if (iv_radio_man.isChecked()) {
            gendar = "m";
        }
        if (iv_radio_women.isChecked()) {
            gendar = "f";
        }
    }


    /**
     * 地址联动
     */
    @OnClick(R.id.id_current_city)
    public void ll_current_city(View v) {
        // The picker needs the cached region list; without it only a toast appears.
        if(spUtils.getString("SigAdds")==null){
            Toast.makeText(this,"很抱歉,报考地信息暂时没有加载出来",Toast.LENGTH_SHORT).show();
        }else {
            final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            //填充对话框的布局
            View inflate = View.inflate(this, R.layout.dialog_change_city, null);
            //初始化控件
           final CityPicker citypicker = (CityPicker) inflate.findViewById(R.id.citypicker);
           TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
           TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker's array is read as province name, city name, province id and city
                    // id at indices 0 to 3; the names are shown now and kept for saveUserInfo, and
                    // the ids are parsed to longs.
                    String city[] = citypicker.getCity();
                    showCity(city[0],city[1]);
                    pickedCity = city;
                    currentPosId = Long.parseLong(city[2]);
                    currentCityId = Long.parseLong(city[3]);
                    dialog.cancel();
                }
            });
            //将布局设置给Dialog
            dialog.setContentView(inflate, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), -2));
            //获取对话框所在的窗体
            Window dialogWindow = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Zero offsets keep the sheet flush with the bottom edge; the content spans the screen
            // width, with -2 meaning WRAP_CONTENT for its height.
            lp.x = 0;
            lp.y = 0;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            dialog.show();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Handles both the screen's views and the popup's three options, since initPhotoSelect
        // registers this activity on them.
        switch (v.getId()) {
            case R.id.id_iv_photo:
                initPhotoSelect();
                break;
            case R.id.id_address_layout:
                /*选择或编辑地址*/
                Intent intent2 = new Intent(UserInfoActivity.this, AddAddressActivity.class);
                /*名字识别*/
                intent2.putExtra("userinfo", true);
                startActivity(intent2);

                break;
            case R.id.tv_camera:
                try {
                    // The directory must exist before the camera can write the photo file into it.
                    File dir = new File(IMAGE_FILE);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                    mAvatarUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/sifa/Images/avatar_test"));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mAvatarUri);
                    // The result arrives as CAMERA_WITH_DATA; the photo itself is in the file, not
                    // in the returned intent.
                    startActivityForResult(intent, CAMERA_WITH_DATA);
                } catch (ActivityNotFoundException e) {
                }
                // The popup closes whether or not a camera app was found.
                camera_pop_window.dismiss();

                break;
            case R.id.tv_album:
                try {
                    // With no gallery app the exception is swallowed and nothing opens.
                    startActivityForResult(getPhotoPickIntent(), PHOTO_PICKED_WITH_DATA);
                } catch (ActivityNotFoundException e) {
                }
                camera_pop_window.dismiss();


                break;
            case R.id.tv_cancel:
                camera_pop_window.dismiss();

                break;

        }
    }

    /**
     * 资料是否已修改
     */
    final boolean isChange() {
        // A stored avatar URL that differs from the loaded one counts as a change; a successful
        // upload stores a new URL, so leaving after one prompts unless the URL came back the same.
        if (!oldHeadUrl.equals(TextUtils.isEmpty(userinfo.getHeadImageUrl()) ? "" : userinfo.getHeadImageUrl())) {

            return true;

        }
        // The nickname is compared trimmed, so added spaces alone are no change.
        if (!oldnickname.equals(iv_nike_name.getText().toString().trim())) {

            return true;

        }

        if (!oldgendar.equals(gendar)) {

            return true;
        }

        // Ids are compared as longs; picking the same location as before counts as unchanged.
        if(oldprovinceid!=currentPosId){
            return true;
        }

        if(oldcityid!=currentCityId){
            return true;
        }
        return false;
    }

    final void showCity(String province, String city) {
        city_name.setText(province+" "+city);
    }

    final void showSaveDiaolog() {
        CancleAndSureDialog cancleAndSureDialog = new CancleAndSureDialog(mContext);
        // No leaves without saving; yes calls saveUserInfo, which closes the screen only on status
        // 200, so a failed save keeps the user here.
        cancleAndSureDialog.setTitleAndContent("", "资料已修改,是否保存");
        cancleAndSureDialog.setLeftButtonName("否");
        cancleAndSureDialog.setRightButtonName("是");
        cancleAndSureDialog.setDialogCancleListener(new CancleAndSureDialog.DialogCancleListener() {
            @Override
            public void setCancle() {
                finish();
            }
        });
        cancleAndSureDialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                saveUserInfo();

            }
        });
        cancleAndSureDialog.show();
    }

    /**
     * Sends nickname, gender and both location ids; the avatar is not part of this call. On status
     * 200 the stored user takes them and the screen closes. Other statuses and errors just hide the
     * loading view.
     */
    final void saveUserInfo() {
        String nick = iv_nike_name.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            nick = "";
        }
        // Final copy for the callback, which writes exactly what was sent into the stored user.
        final String savedNick = nick;

        // Runs on the io scheduler and delivers on the main thread, so the callbacks can touch
        // views.
        RequestService.createApiService()
                .saveUser(nick, gendar, currentPosId, currentCityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscribe<ApiResponse<Boolean>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(ApiResponse<Boolean> apiResponse) {
                        if (apiResponse != null) {
                            if (apiResponse.getStatus()==200) {
                                // The stored user, which this screen and the Me tab read, takes what was saved.
                                userinfo.setNickName(savedNick);
                                userinfo.setGendar(gendar);
                                userinfo.setProvinceId(currentPosId);
                                userinfo.setCityId(currentCityId);
                                // Names change only after a picker confirmation; without one, the
                                // stored names are kept as they are.
                                if (pickedCity != null) {
                                    userinfo.setProvince(pickedCity[0]);
                                    userinfo.setCity(pickedCity[1]);
                                }
                                SPUtils.getInstance(UserInfoActivity.this).saveUser(userinfo);
                                finish();
                                Toast.makeText(UserInfoActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    private void getProvincesAndCities() {


        RequestService.createApiService()
                .getSigAdds("")
                .map(new Func1<Object, ApiResponse<List<Address.DataEntity>>>() {
                    @Override
                    public ApiResponse<List<Address.DataEntity>> call(Object answer) {
                        // The API hands the answer over untyped; it is read as the status and the regions.
                        Gson gson = new Gson();
                        // The answer is serialised back to JSON and parsed with the full generic
                        // type, so nested maps become Address.DataEntity objects; a shape mismatch
                        // throws inside map and reaches onError.
                        return gson.fromJson(gson.toJson(answer), new TypeToken<ApiResponse<List<Address.DataEntity>>>() {}.getType());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscribe<ApiResponse<List<Address.DataEntity>>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(ApiResponse<List<Address.DataEntity>> apiResponse) {
                        if (apiResponse != null) {
                            if(apiResponse.getStatus()==200){
                                List<Address.DataEntity> dataEntities = apiResponse.getData();
                                //dataEntities 不为空的话,保存地址到磁盘
                                if(!dataEntities.isEmpty()){
                                    // An empty answer leaves SigAdds unset, so the next onCreate
                                    // fetches again.
                                    String strDataEntities =new Gson().toJson(dataEntities);
                                    spUtils.putString("SigAdds",strDataEntities);

                                }

                                }
                            }

                        }
                    });

    }


    /**
     * 拍照获取
     */

    private void initPhotoSelect() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.camera_option_pop, null);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_camera.setOnClickListener(this);
        tv_album.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // A new full-screen, focusable popup is built on every tap and shown at the bottom of the
        // window; its three options call back into onClick.
        camera_pop_window = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        ColorDrawable dw = new ColorDrawable();
        camera_pop_window.setBackgroundDrawable(dw);
        camera_pop_window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip every branch but still reach the superclass.
        if (resultCode == Activity.RESULT_OK) {   //resultCode == RESULT_OK 即code=-1

            ByteArrayOutputStream base64 = new ByteArrayOutputStream();
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:

                    // 调用系统裁剪图片
                    Uri uri = data.getData();
                    // The picked image's content URI goes straight to the crop step.
                    startPhotoZoom(uri);
                    break;
                case CAMERA_WITH_DATA:

                    // The camera photo is read back from the file the capture wrote. A non-zero
                    // EXIF rotation is applied and the rotated copy is saved and cropped.
                    // Otherwise, or when the copy cannot be saved, the original file is cropped.
                    Bitmap pic_origin = PhotoUtil.readBitmapFromPath(this, IMAGE_FILE_PHOTO);
                    int degree = PhotoUtil.getExifOrientation(IMAGE_FILE_PHOTO);
                    if (degree != 0) {
                        Bitmap pic_new = PhotoUtil.rotaingImageView(pic_origin, degree);
                        if (mCurrentPhotoFile == null) {
                            mCurrentPhotoFile = new File(IMAGE_FILE_LOCATION);
                        }
                        mCurrentPhotoFile = PhotoUtil.saveBitmaptoSdCard(pic_new, this, "/sifa/images");
                        //裁剪旋转后的图片
                        startPhotoZoom(mCurrentPhotoFile != null ? Uri.fromFile(mCurrentPhotoFile) : mAvatarUri);
                    } else {
                        startPhotoZoom(mAvatarUri);
                    }


                    break;
                case PHOTO_CROP_RESOULT:
                    try {
                        // The crop was written to imageUri, a file URI, which converts to a
                        // java.io.File for the upload; an exception anywhere in this branch is
                        // swallowed and skips the remaining steps.
                        File tempFile = new File(new URI(imageUri.toString()));
                        // Kept in the static field so onResume goes on showing it.
                        bitmap = getBitmapFromUri(imageUri, this);
                        /**显示裁剪后的头像*/
                        iv_photo.setImageBitmap(bitmap);
                        // 上传图片
                        updoadImg(tempFile);
                    } catch (Exception e) {
                    }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(bitmap!=null&&bitmap.isRecycled()){
            bitmap.recycle();
        bitmap=null;
        }
    }

    public void startPhotoZoom(Uri uri) {
        File dir = new File(IMAGE_FILE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Output always goes to the fixed crop file and overwrites the previous crop.
        imageUri = Uri.fromFile(
                new File(IMAGE_FILE_LOCATION));
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.setDataAndType(uri, "image/*");
        crop.putExtra("crop", "true");
        crop.putExtra("circleCrop", "true"); // 是否裁剪成圆形
        // A 1 to 1 aspect with outputs of ICON_SIZE gives a 450 by 450 square.
        crop.putExtra("aspectX", 1);
        crop.putExtra("aspectY", 1);
        crop.putExtra("outputX", ICON_SIZE);
        crop.putExtra("outputY", ICON_SIZE);
        crop.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        crop.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        crop.putExtra("noFaceDetection", true);
        // With return-data false the image is written to EXTRA_OUTPUT instead of returned in the
        // intent, which is why the crop branch reads imageUri.
        crop.putExtra("return-data", false);
        startActivityForResult(crop, PHOTO_CROP_RESOULT);
    }

    /**
     * 从相册选择图片
     */
    public static Intent getPhotoPickIntent() {
        // Picks from the shared external image collection; the result carries the chosen item's
        // content URI.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return i;
    }

    /**
     * 裁剪出来的bitmap
     */
    private Bitmap getBitmapFromUri(Uri uri, Context context) {
        Bitmap bitmap = null;
        InputStream in = null;
        // Returns null when the stream cannot be opened or decoded; the finally block closes any
        // stream that was opened.
        try {
            ContentResolver cr = getContentResolver();
            in = cr.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private void updoadImg(File file) {
        // Without a network a toast is shown and nothing is uploaded.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            //创建 RequestBody，用于封装构建RequestBody

            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // The cropped file is sent whole as one body typed multipart/form-data, with an empty
            // second argument.
            RequestService.createApiService()
                    .uploadPhoto(requestFile, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscribe<ApiResponse<String>>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                        }

                        @Override
                        public void onNext(ApiResponse<String> apiResponse) {
                            if (apiResponse != null) {
                                if (apiResponse.getStatus()==200) {
                                    // The returned URL becomes the stored avatar at once, apart
                                    // from the profile save; isChange then sees it differ from
                                    // oldHeadUrl.
                                    String photoUrl = apiResponse.getData();
                                    userinfo.setHeadImageUrl(photoUrl);
                                    SPUtils.getInstance(UserInfoActivity.this).saveUser(userinfo);

                                }
                            }
                        }
                    });


        } else {
            Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();

        }
    }

}
