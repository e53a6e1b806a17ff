/*
 * Collects the inputs for one consultation order: a 4–30 second video, a face photo, a tongue
 * photo, and up to 30 optional case images shown in a four-column grid. Tapping a slot sets
 * status, opens a camera-or-album bottom sheet and asks for permissions through EasyPermission.
 * The chosen capture or picker screen then returns to onActivityResult. Each pick is uploaded
 * right away by uploadFile, by compressVideo followed by uploadFile, or by uploadFile2, and the
 * returned url goes into shipin, face, imgToung or listImage. Every finished upload posts message
 * 123, which takes the loading dialog down and lets checkBtn enable Next once all three urls
 * exist. Next sends the urls and the orderId through askUpload and then moves on to
 * WenzhenActivity.
 */
package com.garraria.bianque.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iceteck.silicompressorr.SiliCompressor;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.garraria.bianque.R;
import com.garraria.bianque.adapter.ShangChuanAdapter;
import com.garraria.bianque.app.MyApplication;
import com.garraria.bianque.bean.UpLoadModelBean;
import com.garraria.bianque.listener.onNormalRequestListener;
import com.garraria.bianque.utils.CheckListUtils;
import com.garraria.bianque.utils.CheckNetworkUtils;
import com.garraria.bianque.utils.ImageLoaderUtils;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.OkGoUtils;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.utils.VideoUtils;
import com.garraria.bianque.utils.per.EasyPermission;
import com.garraria.bianque.utils.per.GrantResult;
import com.garraria.bianque.utils.per.NextAction;
import com.garraria.bianque.utils.per.NextActionType;
import com.garraria.bianque.utils.per.PermissionRequestListener;
import com.garraria.bianque.utils.per.RequestPermissionRationalListener;
import com.garraria.bianque.view.BottomXingbie;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShangchuanActivity extends BaseActivity implements View
        .OnClickListener {
    /**
     * Request code for face and tongue photos, whether they come from the album or from the picker
     * opened with the TAKE extra.
     */
    private static final int IMAGE_PICKER = 1000;
    /**
     * Request code shared by video recording and by choosing a video from the gallery, so both
     * land in the same onActivityResult branch and get the same duration check.
     */
    private static final int REQUEST_VIDEO_PICK = 1111;
    /**
     * Requested together before recording a video: camera and microphone for the capture, and
     * storage to read the recorded file.
     */
    private static final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.layout_shipin)
    RelativeLayout layoutShipin;
    @BindView(R.id.jc_video)
    ImageView jcVideo;
    @BindView(R.id.iv_xingji_model)
    ImageView ivXingjiModel;
    @BindView(R.id.iv_xingji_delete)
    ImageView ivXingjiDelete;
    @BindView(R.id.iv_face_model)
    ImageView ivFaceModel;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_toung_model)
    ImageView tvToungModel;
    @BindView(R.id.tv_toung)
    ImageView tvToung;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.layout_lian)
    RelativeLayout layoutLian;
    @BindView(R.id.layout_shou)
    RelativeLayout layoutShou;
    @BindView(R.id.im_cuowu_mian)
    ImageView imCuowuMian;
    @BindView(R.id.im_zhengque_mian)
    ImageView imZhengqueMian;
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.im_cuowu_she)
    ImageView imCuowuShe;
    @BindView(R.id.im_zhengque_she)
    ImageView imZhengqueShe;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.layout_shiyi)
    ImageView layoutShiyi;
    /**
     * Both picker fields are filled from ImagePicker.getInstance(), the library's shared picker,
     * so a setting made through one is seen by the other. This is why limits are set again just
     * before each pick.
     */
    private ImagePicker imagePicker;
    private ImagePicker imagePicker2;
    private ArrayList<ImageItem> images;
    /**
     * Local face photo most recently picked; it is previewed and uploaded as type "5".
     */
    private File file;
    /**
     * Local tongue photo most recently picked; it is previewed and uploaded as type "6".
     */
    private File file2;
    /**
     * Local path of the chosen video. The play button passes it to VideoActivity, and Next refuses
     * to go on while it is empty.
     */
    private String videoPath;
    /**
     * Server url of the uploaded video, set by uploadFile type "4" and cleared by delFiles type
     * "4". Together with face and imgToung, it decides whether checkBtn enables Next.
     */
    private String shipin;
    /**
     * Server url of the tongue photo. clickPic uses its first six characters as the folder part of
     * the viewer url.
     */
    private String imgToung;
    /**
     * Server url of the face photo. It is set by uploadFile type "5" and cleared only when the
     * server confirms a delete.
     */
    private String face;
    BottomXingbie paishe;
    RelativeLayout paizhao;
    RelativeLayout xiangce;
    View view;
    TextView quxiao;
    /**
     * Tells the shared permission and result code which slot the next pick is for: "1" video, "2"
     * face, "3" tongue, "000" case-image grid.
     */
    String status = "";
    /**
     * Sent as the "state" parameter on uploads and deletes: "1" for photos, "2" for video. It is
     * one shared field, so it always holds the value written last.
     */
    String videoOrPic = "";
    /**
     * One loading dialog is shared by every upload; each handler message 123 dismisses it.
     */
    ZLoadingDialog dialog;
    private File video;
    private UpLoadModelBean bean;
    private String orderId;
    private ShangChuanAdapter shangChuanAdapter;
    /**
     * Request code for adding images to the case-image grid.
     */
    private static final int RECYCLERVIEW_LIST = 12121;
    /**
     * Local case-image files in pick order; the grid adapter is handed this same list object.
     */
    List<File> list = new ArrayList<>();
    /**
     * Face and tongue slots each take a single image.
     */
    private static final int MAX_PCITURE = 1;
    /**
     * Grows by one url plus a trailing comma for every accepted case-image upload; askUpload only
     * logs it and sends listImage instead.
     */
    private String case_image = "";
    /**
     * Server urls of the case images, kept sorted by uploadFile2 and joined by
     * CheckListUtils.listToString2 for askUpload.
     */
    List<String> listImage = new ArrayList<>();
    /**
     * Counts the times listImage was emptied; an upload answer sent before the last emptying
     * belongs to the old list and is not added.
     */
    int clearNum = 0;
    int selNum = 0;

    /**
     * Created on the main thread, so message 123 is handled there even when it is sent from
     * compressVideo's worker thread; the dialog and Next button are only touched on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 123 is the only message used: it means one upload attempt finished, whether
            // it worked or not.
            switch (msg.what) {
                case 123:
                    dialog.dismiss();
                    // Re-evaluates Next after every upload, because that is when shipin, face or
                    // imgToung may have gained a value.
                    checkBtn();
                    break;
            }
        }
    };

    @Override
    int setLayout() {
        return R.layout.activity_shangchuan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dialog = new ZLoadingDialog(this);
        initData();
        initListener();
    }

    /**
     * Sets up the picker for the face and tongue slots: multi-select mode capped at one image, no
     * camera tile, 1000 by 1000 crop output with an 800 by 800 focus frame. It then deletes the
     * plain files left in the crop cache folder and leaves any subfolders.
     */
    private void initListener() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new ImageLoaderUtils());
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(MAX_PCITURE);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);

        File cropCacheFolder = imagePicker.getCropCacheFolder(this);
        // listFiles returns null when the folder is missing or cannot be read, hence the check
        // before the loop.
        File[] files = cropCacheFolder.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }

    private void initData() {
        // The order id arrives from the caller and is needed later by askUpload; nothing here
        // checks that it is present.
        orderId = getIntent().getStringExtra("orderId");
        initListener2();
        // Four columns per row in the case-image grid.
        rvList.setLayoutManager(new GridLayoutManager(this, 4));
        shangChuanAdapter = new ShangChuanAdapter(this);
        rvList.setAdapter(shangChuanAdapter);
        shangChuanAdapter.setAddListener(new ShangChuanAdapter.itemOnClickListener() {
            @Override
            public void onImgClick(View v, int num) {
                imagePicker2.setSelectLimit(30 - num);
                // The "000" status makes the permission callback open the picker with
                // RECYCLERVIEW_LIST instead of IMAGE_PICKER.
                status = "000";
                getquanxian(RECYCLERVIEW_LIST);
                selNum = num;
            }
        });

        shangChuanAdapter.setDeleteListener(new ShangChuanAdapter.itemDeleteOnClickListener() {
            @Override
            public void onImgDeleteClick(View v, int position) {
                list.remove(position);
                shangChuanAdapter.notifyDataSetChanged();
                listImage.clear();
                clearNum++;
                for (int j = 0; j < list.size(); j++) {
                    uploadFile2(list.get(j));
                }
            }
        });
    }

    /**
     * Sets up the picker for the case-image grid: camera tile shown, up to 30 images, and the same
     * crop sizes and crop-cache cleanup as initListener. It runs first during onCreate, so
     * initListener's settings override these until a grid pick sets the limit again.
     */
    private void initListener2() {
        imagePicker2 = ImagePicker.getInstance();
        imagePicker2.setMultiMode(true);
        imagePicker2.setImageLoader(new ImageLoaderUtils());
        imagePicker2.setShowCamera(true);
        imagePicker2.setSelectLimit(30);    // 选中数量限制
        imagePicker2.setOutPutX(1000);
        imagePicker2.setOutPutY(1000);
        imagePicker2.setFocusWidth(800);
        imagePicker2.setFocusHeight(800);

        File cropCacheFolder = imagePicker2.getCropCacheFolder(this);
        File[] files = cropCacheFolder.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }

    @OnClick({R.id.im_fanhui, R.id.iv_delete, R.id.iv_delete2, R.id.iv_face, R.id.iv_xingji_delete,
            R.id.jc_video, R.id.layout_lian, R.id.layout_shipin, R.id.tv_toung, R.id.layout_shou,
            R.id.tv_next, R.id.layout_shiyi})
    public void onViewClicked(View view) {
        // Deletes and slot taps set videoOrPic or status before anything else, because delFiles
        // and the later picker callbacks read those shared fields.
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            //图片删除
            case R.id.iv_delete:
                // Hides the face preview and shows the placeholder at once; face is cleared only
                // if the server confirms the delete.
                ivFace.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                ivFaceModel.setVisibility(View.VISIBLE);
                videoOrPic = "1";
                // Type "5" makes delFiles send and then clear face.
                delFiles("5");
                break;
            //口舌删除
            case R.id.iv_delete2:
                tvToung.setVisibility(View.GONE);
                ivDelete2.setVisibility(View.GONE);
                tvToungModel.setVisibility(View.VISIBLE);
                videoOrPic = "1";
                delFiles("6");
                break;
            //面部
            case R.id.iv_face:
                // Opens the uploaded face photo in a full-screen viewer; nothing happens until the
                // upload has returned a url.
                clickPic("2");
                break;
            //视频删除
            case R.id.iv_xingji_delete:
                videoOrPic = "2";
                // Type "4" makes delFiles send and then clear shipin; videoOrPic is set to "2"
                // first because delFiles sends it as state.
                delFiles("4");
                jcVideo.setVisibility(View.GONE);
                ivXingjiDelete.setVisibility(View.GONE);
                ivXingjiModel.setVisibility(View.VISIBLE);
                break;
            //播放视频
            case R.id.jc_video:
                // Plays the local file, not the uploaded copy.
                startActivity(new Intent(this, VideoActivity.class).putExtra("videoPath", videoPath));
                break;
            //脸
            case R.id.layout_lian:
                // Status "2" marks the face slot for the bottom sheet, the permission callback and
                // onActivityResult.
                status = "2";
                showdialog();
                break;
            //视频
            case R.id.layout_shipin:
                // Status "1" makes the camera button record video and the album button open a
                // video chooser.
                status = "1";
                showdialog();
                break;
            //口舌
            case R.id.tv_toung:
                clickPic("3");
                break;
            //口舌图片选择
            case R.id.layout_shou:
                // Status "3" routes the next image result to the tongue slot.
                status = "3";
                showdialog();
                break;
            case R.id.tv_next:
                // The first check looks at local picks and urls together. The second catches the
                // case where a video was picked but its compression or upload has not yet produced
                // shipin.
                if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(face) || TextUtils.isEmpty(imgToung)) {
                    showShortToast("请将数据填写完整");
                } else if (!TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(shipin)) {
                    showShortToast("数据上传中");
                } else {
                    askUpload();
                }
                break;
            case R.id.layout_shiyi:
                startActivity(new Intent(this, VideoActivity.class).putExtra("videoPath", ""));
                break;

        }
    }

    /**
     * Builds the viewer url as UrlUtils.url3 + "/file/" + first six characters of the stored name
     * + "/ask/image/" + name. For example, "abcdefxy.jpg" gives url3 +
     * "/file/abcdef/ask/image/abcdefxy.jpg". The name must be at least six characters long. Any
     * status other than "2" shows the tongue photo.
     */
    private void clickPic(String status) {
        if (status.equals("2")) {
            if (!TextUtils.isEmpty(face)) {
                String folder = face.substring(0, 6);
                String url = UrlUtils.url3 + "/file/" + folder + "/ask/image/" + face;
                new PhotoPagerConfig.Builder(this)
                        .addSingleBigImageUrl(url)
                        .setPosition(0)
                        .setSavaImage(false)
                        .build();
            }
        } else {
            if (!TextUtils.isEmpty(imgToung)) {
                String folder = imgToung.substring(0, 6);
                String url = UrlUtils.url3 + "/file/" + folder + "/ask/image/" + imgToung;
                new PhotoPagerConfig.Builder(this)
                        .addSingleBigImageUrl(url)
                        .setPosition(0)
                        .setSavaImage(false)
                        .build();
            }
        }

    }

    /**
     * 删除文件
     */
    private void delFiles(String type) {
        // Asks the server to delete an uploaded file. Type uses the same codes as uploadFile: "4"
        // video, "5" face, "6" tongue. The url is taken from the matching field, and state comes
        // from videoOrPic as it is at call time.
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "delFile");
        if (type.equals("4")) {
            map.put("url", shipin);
        }
        if (type.equals("5")) {
            map.put("url", face);
        }
        if (type.equals("6")) {
            map.put("url", imgToung);
        }
        map.put("style", "2");
        map.put("state", videoOrPic);
        // The whole map, including the "delFile" mapping, travels as the single ciphertext
        // parameter made by MyOkHttpUtils.stringToAscii.
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a code of 1 clears the stored url; any other code leaves it as it was.
                    if (jsonObject.getInt("code") == 1) {
                        if (type.equals("4")) {
                            shipin = "";
                        }
                        if (type.equals("5")) {
                            face = "";
                        }
                        if (type.equals("6")) {
                            imgToung = "";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after any parsed or unparsed answer. A network error reaches the empty
                // onError instead, so the fields and the button stay unchanged.
                checkBtn();
            }
        });
    }

    /**
     * Decides only from the server urls, not from local picks. Next is enabled with the
     * button_shen background when all three are non-empty, and disabled with button_qian
     * otherwise.
     */
    private void checkBtn() {
        if (!TextUtils.isEmpty(shipin) && !TextUtils.isEmpty(face) && !TextUtils.isEmpty(imgToung)) {
            tvNext.setBackgroundResource(R.drawable.button_shen);
            tvNext.setEnabled(true);
        } else {
            tvNext.setBackgroundResource(R.drawable.button_qian);
            tvNext.setEnabled(false);
        }
    }

    /**
     * 上传问诊
     */
    private void askUpload() {
        // The progress HUD is hidden both on network error and on any answer, before the answer is
        // parsed.
        MyApplication.mSVProgressHUDShow(this, "上传中");
        OkHttpUtils.get().url(UrlUtils.upload1)
                .addParams("video", shipin)
                .addParams("faceImg", face)
                .addParams("tongueImg", imgToung)
                .addParams("case_image", CheckListUtils.listToString2(listImage))
                .addParams("orderId", orderId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(ShangchuanActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.i("gggggggggg", case_image);
                MyApplication.mSVProgressHUDHide();
                Log.e("上传视频或图片", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success, this page is finished after WenzhenActivity starts, so going
                    // back skips it; askStyle is sent as an empty string.
                    if (jsonObject.getInt("code") == 1) {
                        Intent intent = new Intent(ShangchuanActivity.this, WenzhenActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("askStyle", "");
                        startActivity(intent);
                        ShangchuanActivity.this.finish();
                    } else {
                        ToastUtils.showShortToast(ShangchuanActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a fresh bottom sheet on each call and makes this activity the listener for its
     * camera, album and cancel buttons. The status set by the caller decides what those buttons
     * open.
     */
    private void showdialog() {
        view = LayoutInflater.from(this).inflate(R.layout.paishe, null, false);
        paishe = new BottomXingbie(this, view, false, false);
        paizhao = view.findViewById(R.id.layout_paizhao);
        xiangce = view.findViewById(R.id.layout_xiangce);
        quxiao = view.findViewById(R.id.tv_quxiao);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        paishe.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_paizhao:
                // Only the video slot goes through the four-permission request; photo slots open
                // the picker straight away with the TAKE extra set.
                if (status.equals("1")) {
                    getrecodequanxian(REQUEST_VIDEO_PICK);
                } else {
                    Intent i = new Intent(this, ImageGridActivity.class).putExtra("TAKE", true);
                    startActivityForResult(i, IMAGE_PICKER);
                }
                paishe.dismiss();
                break;
            case R.id.layout_xiangce:
                // Which screen opens is chosen inside getquanxian from status.
                getquanxian(IMAGE_PICKER);
                paishe.dismiss();
                break;
            case R.id.tv_quxiao:
                paishe.dismiss();
                break;
        }
    }

    /**
     * Requests camera, microphone and storage together, then starts the system video recorder. A
     * denial only shows a toast, and cancelling does nothing.
     */
    private void getrecodequanxian(final int requestVideoPick) {
        EasyPermission.with(this)
                .addPermissions(PERMISSIONS)
                .addRequestPermissionRationaleHandler(Manifest.permission.RECORD_AUDIO, new RequestPermissionRationalListener() {
                    @Override
                    public void onRequestPermissionRational(String permission, boolean requestPermissionRationaleResult, NextAction nextAction) {
                        // The rationale step continues the request without showing anything first.
                        nextAction.next(NextActionType.NEXT);
                    }
                })
                .request(new PermissionRequestListener() {
                    @Override
                    public void onCancel(String stopPermission) {
                    }

                    @Override
                    public void onGrant(Map<String, GrantResult> result) {
                        Collection<GrantResult> values = result.values();

                        // Denial is checked first, so one denied permission out of four blocks
                        // recording even if the rest were granted.
                        if (values.contains(GrantResult.DENIED)) {
                            Toast.makeText(ShangchuanActivity.this, "请到授权管理中打开权限", Toast.LENGTH_SHORT).show();
                        } else if (values.contains(GrantResult.GRANT)) {
                            Intent intent = new Intent();
                            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The L suffix makes the size limit a long, the type
                            // MediaStore.EXTRA_SIZE_LIMIT expects.
                            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 20 * 1024 * 1024L); //限制大小是20M=20*1024*1024
                            // The recorder is asked to stop at 30 seconds; onActivityResult checks
                            // the 4–30 second range again for every video.
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                            startActivityForResult(intent, REQUEST_VIDEO_PICK);

                        }
                    }
                });
    }


    /**
     * Asks only for storage read access. A denial opens the app's settings page. Once access is
     * granted, status picks the screen: "1" a video chooser, "000" the picker for the grid,
     * anything else the picker for a face or tongue photo.
     */
    private void getquanxian(final int requestCode) {

        EasyPermission.with(ShangchuanActivity.this)
                .addPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addRequestPermissionRationaleHandler(Manifest.permission.RECORD_AUDIO, new RequestPermissionRationalListener() {
                    @Override
                    public void onRequestPermissionRational(String permission, boolean requestPermissionRationaleResult, NextAction nextAction) {
                        nextAction.next(NextActionType.NEXT);
                    }
                })
                .request(new PermissionRequestListener() {
                    @Override
                    public void onCancel(String stopPermission) {
                    }

                    @Override
                    public void onGrant(Map<String, GrantResult> result) {
                        Collection<GrantResult> values = result.values();
                        if (values.contains(GrantResult.DENIED)) {
                            EasyPermission.openSettingPage(ShangchuanActivity.this);
                        } else if (values.contains(GrantResult.GRANT)) {
                            if (status.equals("1")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                intent.setType("video/*");
                                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 20 * 1024 * 1024L); //限制大小是20M=20*1024*1024
                                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                startActivityForResult(intent, REQUEST_VIDEO_PICK);
                            } else if (status.equals("000")) {
                                Intent intent = new Intent(ShangchuanActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, RECYCLERVIEW_LIST);
                            } else {
                                Intent intent = new Intent(ShangchuanActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, IMAGE_PICKER);
                            }
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 100 is handled here: the image picker opens when the first permission
        // in the answer was granted, and a toast appears otherwise.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    ToastUtils.showShortToast(this, "请打开权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == RECYCLERVIEW_LIST) {
            images = null;
            // The picker returns its picks as a serialized list of ImageItem under
            // EXTRA_RESULT_ITEMS.
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    // Only paths ending in .jpg, .jpeg, .png or .gif, in any case, are kept; other
                    // picks are dropped without a message.
                    if (images.get(i).path.toLowerCase().endsWith((".jpg")) || images.get(i).path.toLowerCase().endsWith((".jpeg"))
                            || images.get(i).path.toLowerCase().endsWith((".png")) || images.get(i).path.toLowerCase().endsWith((".gif"))) {
                        File file3 = new File(images.get(i).path);
                        list.add(file3);
                        // The adapter is handed the same list object after each accepted file.
                        shangChuanAdapter.setList(list);
                    }
                }
                // Every file in list is uploaded again, not only the new picks, because listImage
                // is cleared here. Once all answers arrive, listImage holds one URL per file.
                // The dialog is shown once per file and dismissed by each upload's message 123.
                listImage.clear();
                clearNum++;
                for (int j = 0; j < list.size(); j++) {
                    dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                            .setLoadingColor(Color.parseColor("#EE7668"))//颜色
                            .setHintText("正在上传文件...")
                            .setCanceledOnTouchOutside(false)
                            .setHintTextSize(16) // 设置字体大小
                            .setHintTextColor(Color.GRAY)  // 设置字体颜色
                            .setDurationTime(0.5) // 设置动画时间百分比
                            .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                            .show();

                    uploadFile2(list.get(j));
                }

            }
        } else if (data != null && requestCode == REQUEST_VIDEO_PICK) {
            if (data.getData() != null) {
                Uri selectedVideo = data.getData();
                // VideoUtils.getPath turns the returned uri into a file path; an empty result
                // leads to the message-123 branch below.
                videoPath = VideoUtils.getPath(this, selectedVideo);
                videoOrPic = "2";
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                // Duration is read through the uri, so it works even when no file path could be
                // found.
                mmr.setDataSource(this, selectedVideo);
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Duration metadata is in milliseconds and integer division truncates. So 3999 ms
                // counts as 3 s and is rejected, while 30999 ms counts as 30 s and is accepted. A
                // video without a duration entry counts as 0 s and is rejected.
                int second = TextUtils.isEmpty(duration) ? 0 : Integer.parseInt(duration) / 1000;
                if (second >= 4 && second <= 30) {
                    dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                            .setLoadingColor(Color.parseColor("#EE7668"))//颜色
                            .setHintText("正在上传文件...")
                            .setCanceledOnTouchOutside(false)
                            .setHintTextSize(16) // 设置字体大小
                            .setHintTextColor(Color.GRAY)  // 设置字体颜色
                            .setDurationTime(0.5) // 设置动画时间百分比
                            .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                            .show();
                    if (!TextUtils.isEmpty(videoPath)) {
                        jcVideo.setVisibility(View.VISIBLE);
                        ivXingjiModel.setVisibility(View.GONE);
                        ivXingjiDelete.setVisibility(View.VISIBLE);
                        // Glide shows a thumbnail of the local video file in the play view.
                        Glide.with(this).load(Uri.fromFile(new File(videoPath))).into(jcVideo);
                        // Both network types compress and upload; on mobile data a toast warning
                        // about data charges is also shown.
                        if (CheckNetworkUtils.isMobile(this)) {
                            compressVideo(videoPath);
                            showShortToast("您现在正在使用非WiFi网络，继续播放将产生流量费用");
                        } else {
                            compressVideo(videoPath);
                        }
                    } else {
                        // No file to upload: nothing else would take the loading dialog down.
                        handler.sendEmptyMessage(123);
                    }
                } else {
                    showShortToast("请上传4-30秒的视频");
                }
            }
        } else if (data != null && requestCode == IMAGE_PICKER) {
            images = null;
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    // Same extension filter as the grid branch: only .jpg, .jpeg, .png and .gif
                    // paths are used, and other picks are dropped silently.
                    if (images.get(i).path.toLowerCase().endsWith((".jpg")) || images.get(i).path.toLowerCase().endsWith((".jpeg"))
                            || images.get(i).path.toLowerCase().endsWith((".png")) || images.get(i).path.toLowerCase().endsWith((".gif"))) {
                        if (status.equals("2")) {
                            videoOrPic = "1";
                            ivFaceModel.setVisibility(View.GONE);
                            ivDelete.setVisibility(View.VISIBLE);
                            ivFace.setVisibility(View.VISIBLE);
                            file = new File(images.get(i).path);
                            // Both Glide caches are skipped, so the preview always reads the file
                            // as it is now, even if a new pick lands at a path shown before.
                            Glide.with(this).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFace);
                            if (file != null) {
                                dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                                        .setLoadingColor(Color.parseColor("#EE7668"))//颜色
                                        .setHintText("正在上传文件...")
                                        .setCanceledOnTouchOutside(false)
                                        .setHintTextSize(16) // 设置字体大小
                                        .setHintTextColor(Color.GRAY)  // 设置字体颜色
                                        .setDurationTime(0.5) // 设置动画时间百分比
                                        .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                                        .show();
                                if (CheckNetworkUtils.isMobile(this)) {
                                    // Type "5" makes uploadFile store the returned url in face;
                                    // the toast on mobile data is the only difference between the
                                    // two branches.
                                    uploadFile(file, "5");
                                    showShortToast("您现在正在使用手机流量");
                                } else {
                                    uploadFile(file, "5");
                                }
                            }
                        }
                        if (status.equals("3")) {
                            videoOrPic = "1";
                            tvToungModel.setVisibility(View.GONE);
                            ivDelete2.setVisibility(View.VISIBLE);
                            tvToung.setVisibility(View.VISIBLE);
                            file2 = new File(images.get(i).path);
                            Glide.with(this).load(file2).into(tvToung);
                            if (file2 != null) {
                                dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                                        .setLoadingColor(Color.parseColor("#EE7668"))//颜色
                                        .setHintText("正在上传文件...")
                                        .setCanceledOnTouchOutside(false)
                                        .setHintTextSize(16) // 设置字体大小
                                        .setHintTextColor(Color.GRAY)  // 设置字体颜色
                                        .setDurationTime(0.5) // 设置动画时间百分比
                                        .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                                        .show();
                                if (CheckNetworkUtils.isMobile(this)) {
                                    showShortToast("您现在正在使用手机流量");
                                    // Type "6" makes uploadFile store the returned url in
                                    // imgToung.
                                    uploadFile(file2, "6");
                                } else {
                                    uploadFile(file2, "6");
                                }

                            }

                        }
                    }
                    // Puts the shared picker back to a single image after a grid pick may have
                    // raised the limit.
                    imagePicker.setSelectLimit(MAX_PCITURE);
                }
            }
        }

    }

    /**
     * 压缩本地视频
     */
    private void compressVideo(final String videoPath) {
        // Compression blocks, so it runs on a new thread; results reach the UI only through the
        // handler or the upload callback.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The compressed copy is written to the public Pictures directory, and its
                    // path is returned.
                    String path = SiliCompressor.with(ShangchuanActivity.this).compressVideo(videoPath, Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .getPath());
                    // An empty result skips the upload, so shipin stays unset and Next stays
                    // disabled; message 123 still takes the loading dialog down.
                    if (!TextUtils.isEmpty(path)) {
                        // Set again because videoOrPic is shared and a photo pick during
                        // compression may have changed it to "1".
                        videoOrPic = "2";
                        uploadFile(new File(path), "4");
                    } else {
                        handler.sendEmptyMessage(123);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(123);
                }
            }
        }.start();
    }

    /**
     * 上传文件
     */
    private void uploadFile(File file, final String type) {
        // Multipart POST of the file with style "2" and the state in videoOrPic at call time. Type
        // picks the field that gets the returned url: "4" shipin, "5" face, "6" imgToung.
        OkHttpUtils.post().url(UrlUtils.upload).addFile("file", file.getName(), file)
                .addParams("style", "2")
                .addParams("state", videoOrPic)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(ShangchuanActivity.this, "网络异常");
                // Errors also send message 123, so the loading dialog never waits on a failed
                // request.
                handler.sendEmptyMessage(123);
            }

            @Override
            public void onResponse(String response) {
                Log.i(UrlUtils.upload + ">>>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 1) {
                        if (type.equals("4")) {
                            shipin = jsonObject.getString("url");
                        }
                        if (type.equals("5")) {
                            face = jsonObject.getString("url");
                        }
                        if (type.equals("6")) {
                            imgToung = jsonObject.getString("url");
                        }
                    } else {
                        // A code other than 1 shows the server's msg and leaves the matching url
                        // field unchanged.
                        ToastUtils.showShortToast(ShangchuanActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent after every answer, even one that could not be parsed, so the dialog comes
                // down and Next is checked again.
                handler.sendEmptyMessage(123);
            }
        });
    }

    private void uploadFile2(File file) {
        // Tags this upload with the current clearing round. If the request goes out while clearNum
        // is 2 and a delete raises it to 3, this answer is dropped when it arrives.
        final int sentAt = clearNum;
        HttpParams params = new HttpParams();
        params.put("file", file);
        // The empty boolean array fills OkGo's optional replace flag and leaves its default in
        // place.
        params.put("style", "2", new boolean[]{});
        // Case images are always sent with state "1", whatever videoOrPic holds.
        params.put("state", "1", new boolean[]{});
        OkGoUtils.normalRequest(UrlUtils.upload, this, params, new onNormalRequestListener<String>() {
            @Override
            public void onUploadProgress(Progress progress) {
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 1 && sentAt == clearNum) {
                        case_image = case_image + jsonObject.getString("url") + ",";
                        listImage.add(jsonObject.getString("url"));
                        // Answers can arrive in any order; sorting keeps listImage in url order,
                        // so it is the same whichever upload finishes first.
                        Collections.sort(listImage);
                    } else if (jsonObject.getInt("code") != 1) {
                        ToastUtils.showShortToast(ShangchuanActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(123);
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request adds nothing to listImage, so that file's url stays missing
                // until the list is rebuilt by a later pick or delete.
                ToastUtils.showShortToast(ShangchuanActivity.this, "网络异常");
                handler.sendEmptyMessage(123);
            }
        });
    }

}
