/*
 * A screen that collects a short video, a face photo and a tongue photo for one order and then
 * submits them. Each picked or recorded item is uploaded as soon as it returns. The server URL
 * that comes back is kept in shipin, face or imgToung, and deleting an item asks the server to
 * remove that URL and then clears the field. The status field is set by tapping one of three
 * areas, and it decides which item the bottom dialog and the next picker result apply to.
 * videoOrPic must be set before every upload or delete, because both requests send it as "state".
 * The next button sends the three stored URLs with the order id from the launching intent, and on
 * success it moves on to WenzhenActivity.
 */
package com.garraria.bianque.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.garraria.bianque.R;
import com.garraria.bianque.app.MyApplication;
import com.garraria.bianque.bean.UpLoadModelBean;
import com.garraria.bianque.utils.CheckNetworkUtils;
import com.garraria.bianque.utils.CreateVideoThumbnailUtils;
import com.garraria.bianque.utils.ImageLoaderUtils;
import com.garraria.bianque.utils.MyOkHttpUtils;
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
import com.vondear.rxtool.RxSPTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Shangchuan2Activity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.jc_video)
    ImageView jcVideo;
    @BindView(R.id.iv_xingji_delete)
    ImageView ivXingjiDelete;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_toung)
    ImageView tvToung;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.layout_lian)
    RelativeLayout layoutLian;
    @BindView(R.id.layout_shipin)
    RelativeLayout layoutShipin;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_xingji_model)
    ImageView ivXingjiModel;
    @BindView(R.id.iv_face_model)
    ImageView ivFaceModel;
    @BindView(R.id.tv_toung_model)
    ImageView tvToungModel;
    @BindView(R.id.layout_shou)
    RelativeLayout layoutShou;
    @BindView(R.id.layout_shiyi)
    ImageView layoutShiyi;
    @BindView(R.id.im_zhengque_mian)
    ImageView imZhengqueMian;
    @BindView(R.id.im_cuowu_mian)
    ImageView imCuowuMian;
    @BindView(R.id.im_zhengque_she)
    ImageView imZhengqueShe;
    @BindView(R.id.im_cuowu_she)
    ImageView imCuowuShe;
    /**
     * Order id read from the launching intent. It is null when the extra is absent, and it is
     * passed on unchanged to the final submit and to WenzhenActivity.
     */
    private String orderId;
    /**
     * Server URL of the uploaded face photo. It is filled only by a successful uploadFile of type
     * "5" and reset to "" by a successful delete.
     */
    private String face;
    /**
     * Server URL of the uploaded tongue photo. It is filled by uploadFile of type "6" and reset by
     * delFiles("6").
     */
    private String imgToung;
    private UpLoadModelBean bean;
    private File video;
    @Override
    int setLayout() {
        return R.layout.activity_shangchuan;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before anything touches the @BindView fields, since they stay null
        // until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    /**
     * Sets up the shared ImagePicker instance: camera cell hidden, a one-image limit and fixed
     * crop output and focus sizes. It then empties the crop cache folder so earlier crops do not
     * pile up.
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
        File cropCacheFolder = imagePicker.getCropCacheFolder(Shangchuan2Activity.this);
        // listFiles returns null when the folder does not exist or cannot be read, which is why
        // the loop is guarded. Only plain files are deleted, and subfolders are left in place.
        File[]files=cropCacheFolder.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if(files[i].isFile()){
                    files[i].delete();
                }

            }
        }

    }

    private void initData() {
        // Returns null when the caller sent no "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
    }

    /*问诊示例视频及图片*/
    private void askDemo() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "askDemo");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("问诊示例视频及图片", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 1) {
                        bean = new Gson().fromJson(response, UpLoadModelBean.class);
                        if(bean!=null){
                            Glide.with(Shangchuan2Activity.this)
                                    .load(bean.getFaceImgRight())
                                    .into(imZhengqueMian);
                            Glide.with(Shangchuan2Activity.this)
                                    .load(bean.getFaceImgWrong())
                                    .into(imCuowuMian);
                            Glide.with(Shangchuan2Activity.this)
                                    .load(bean.getTongueImgRight())
                                    .into(imZhengqueShe);
                            Glide.with(Shangchuan2Activity.this)
                                    .load(bean.getTongueImgWrong())
                                    .into(imCuowuShe);
                            RxSPTool.putString(Shangchuan2Activity.this,"video",bean.getVideo());
                            layoutShiyi.setImageBitmap(CreateVideoThumbnailUtils.createVideoThumbnail(bean.getVideo(),200,100));

                        }
                    } else {
                        ToastUtils.showShortToast(Shangchuan2Activity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Which item the dialog and the picker act on: "1" is the video, "2" the face photo and "3"
     * the tongue photo. It keeps its value until another area is tapped, so onActivityResult reads
     * the value set by the tap that opened the picker.
     */
    String status = "";
    @OnClick({R.id.im_fanhui,R.id.iv_xingji_delete, R.id.jc_video,R.id.layout_shipin,R.id.layout_shou,R.id.layout_lian,R.id.layout_shiyi
            ,R.id.iv_delete,R.id.iv_delete2,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.iv_xingji_delete:
                // This must be assigned before delFiles, because delFiles reads videoOrPic as the
                // "state" parameter when it builds the request.
                videoOrPic = "2";
                delFiles("4");
                // The preview is reset at once, before the server replies. The local videoPath is
                // not cleared here, and only shipin is emptied once the delete succeeds.
                jcVideo.setVisibility(View.GONE);
                ivXingjiDelete.setVisibility(View.GONE);
                ivXingjiModel.setVisibility(View.VISIBLE);
                break;
            case R.id.jc_video:
                // Plays the locally picked video path, not the uploaded URL.
                startActivity(new Intent(this, VideoActivity.class).putExtra("videoPath", videoPath));
                break;
            case R.id.layout_shipin:
                // Records which item the dialog is opened for. The dialog itself carries no such
                // information.
                status = "1";
                showdialog();
                break;
            case R.id.layout_lian:
                status = "2";
                showdialog();
                break;
            case R.id.layout_shou:
                status = "3";
                showdialog();
                break;

            case R.id.iv_delete:
                // These views are reset immediately, while the face URL is cleared only if the
                // server confirms the delete. The local file field stays set.
                ivFace.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                ivFaceModel.setVisibility(View.VISIBLE);
                videoOrPic = "1";
                delFiles("5");
                break;

            case R.id.iv_delete2:
                tvToung.setVisibility(View.GONE);
                ivDelete2.setVisibility(View.GONE);
                tvToungModel.setVisibility(View.VISIBLE);
                videoOrPic = "1";
                delFiles("6");
                break;

            case R.id.layout_shiyi:
                // Opens the player with an empty path, as opposed to jc_video, which passes the
                // picked video.
                startActivity(new Intent(this, VideoActivity.class).putExtra("videoPath", ""));
                break;

            case R.id.tv_next:
                // The check uses the server URLs, not the local files, so submitting works only
                // after all three uploads have succeeded. The enabled state of tvNext set
                // elsewhere does not affect this check.
                if (!TextUtils.isEmpty(shipin)&& !TextUtils.isEmpty(face)&& !TextUtils.isEmpty(imgToung)){
                    askUpload();
                }else {
                    showShortToast("请将数据填写完整");
                }

                break;
        }
    }

    /**
     * Asks the server to delete one uploaded item. type "4", "5" or "6" chooses whether shipin,
     * face or imgToung is sent as "url". The parameters are packed by MyOkHttpUtils.stringToAscii
     * into a single "ciphertext" query parameter. The local field is emptied only when the reply
     * has code 1.
     */
    private void delFiles(final String type) {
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
        // The same "style" value of "2" is sent by uploadFile, so deletes and uploads use the same
        // style and state pair.
        map.put("style", "2");
        map.put("state", videoOrPic);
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
                    if (jsonObject.getInt("code") == 1) {
                        // Clearing the URL is what makes the tv_next check fail until a new upload
                        // succeeds for that item.
                        if (type.equals("4")) {
                            shipin = "";
                        }
                        if (type.equals("5")) {
                            face = "";
                        }
                        if (type.equals("6")) {
                            imgToung = "";
                        }
                        // The server message is shown whether or not the delete succeeded. A reply
                        // that is not JSON only prints a stack trace.
                        showShortToast(jsonObject.getString("msg"));
                    } else {
                        showShortToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /*上传视频及图片*/
    private void askUpload(){
        // The progress view is hidden in both callbacks.
        MyApplication.mSVProgressHUDShow(this,"上传中");
        // Unlike delFiles, this request sends its fields as plain query parameters and does not
        // pack them into a ciphertext.
        OkHttpUtils.get().url(UrlUtils.upload1)
                .addParams("video", shipin)
                .addParams("faceImg",face)
                .addParams("tongueImg",imgToung)
                .addParams("orderId",orderId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(Shangchuan2Activity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                MyApplication.mSVProgressHUDHide();
                Log.e("上传视频或图片", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On code 1 the order id is forwarded to WenzhenActivity and this screen
                    // finishes. Any other code shows the server message and stays, so the user can
                    // retry.
                    if (jsonObject.getInt("code") == 1) {
                        Intent intent = new Intent(Shangchuan2Activity.this, WenzhenActivity.class);
                        intent.putExtra("orderId",orderId);
                        startActivity(intent);
                        ToastUtils.showShortToast(Shangchuan2Activity.this, jsonObject.getString("msg"));
                        finish();
                    } else {
                        ToastUtils.showShortToast(Shangchuan2Activity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }



    View view;

    BottomXingbie paishe;
    RelativeLayout paizhao;
    RelativeLayout xiangce;
    TextView quxiao;
    /**
     * A new layout and a new BottomXingbie are built on every call, so the fields below always
     * refer to the most recently shown dialog. Only the cancel row dismisses it.
     */
    private void showdialog() {
        view = LayoutInflater.from(Shangchuan2Activity.this).inflate(R.layout.paishe, null, false);
        paishe = new BottomXingbie(Shangchuan2Activity.this, view, false, false);
        paizhao = (RelativeLayout) view.findViewById(R.id.layout_paizhao);
        xiangce = (RelativeLayout) view.findViewById(R.id.layout_xiangce);
        quxiao = (TextView) view.findViewById(R.id.tv_quxiao);

        // All three rows route to onClick below, which then branches on status.
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        quxiao.setOnClickListener(this);

        paishe.show();

    }

    @Override
    public void onClick(View v) {
        if (status.equals("1")) {//视频
            switch (v.getId()) {
                case R.id.layout_paizhao:
                    // REQUEST_VIDEO_PICK is passed through and becomes the request code of the
                    // capture intent, which routes the result to the video branch of
                    // onActivityResult.
                    getrecodequanxian(REQUEST_VIDEO_PICK);
                    break;
                case R.id.tv_quxiao:
                    paishe.dismiss();
                    break;
            }
        }
        if (status.equals("2")) {//脸
            switch (v.getId()) {
                case R.id.layout_paizhao:
                    // Face and tongue share IMAGE_PICKER. onActivityResult tells them apart only
                    // by the current status.
                    Intent i=new Intent(this, ImageGridActivity.class)
                            .putExtra("TAKE", true);
                    startActivityForResult(i,IMAGE_PICKER);
                    break;
                case R.id.layout_xiangce:
                    Intent intent1 = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent1,IMAGE_PICKER);

                    break;
                case R.id.tv_quxiao:
                    paishe.dismiss();
                    break;
            }
        }
        if (status.equals("3")) {//舌头
            switch (v.getId()) {
                case R.id.layout_paizhao:
                    tvNext.setBackgroundResource(R.drawable.button_shen);
                    Intent i2 = new Intent(this, ImageGridActivity.class)
                            .putExtra("TAKE", true);
                    startActivityForResult(i2, IMAGE_PICKER);
                    break;
                case R.id.layout_xiangce:
                    Intent intent2 = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent2,IMAGE_PICKER);


                    break;
                case R.id.tv_quxiao:
                    paishe.dismiss();
                    break;
            }
        }
    }


    /**
     * The permissions requested together before recording a video.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,//照相机
            Manifest.permission.RECORD_AUDIO,//麦克风
            Manifest.permission.READ_EXTERNAL_STORAGE,//存储权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Passed to setSelectLimit, so the grid allows at most one image to be selected.
     */
    private static final int MAX_PCITURE = 1;//最大图片选择次数，int类型
    /**
     * Local face photo picked last. It is used only to decide when tvNext is enabled and as the
     * upload source, and deleting does not reset it.
     */
    private File file;
    /**
     * Local tongue photo, with the same role as file for the tongue.
     */
    private File file2;
    /**
     * Server URL of the uploaded video. It is set by uploadFile type "4" and cleared by
     * delFiles("4").
     */
    private String shipin;
    /**
     * Requests camera, microphone and storage access through EasyPermission, then starts system
     * video capture with the given request code.
     */
    private void getrecodequanxian(final int requestVideoPick) {
        EasyPermission.with(this)
                .addPermissions(PERMISSIONS)//添加需要请求的权限
                .addRequestPermissionRationaleHandler(Manifest.permission.RECORD_AUDIO, new RequestPermissionRationalListener() {
                    @Override
                    public void onRequestPermissionRational(String permission, boolean requestPermissionRationaleResult, NextAction nextAction) {
                        // When a rationale would be shown for the microphone, the flow simply
                        // continues to the request.
                        nextAction.next(NextActionType.NEXT);
                    }
                })
                .request(new PermissionRequestListener() {
                    @Override
                    public void onGrant(Map<String, GrantResult> grantResult) {
                        // The values hold one GrantResult for each requested permission.
                        Collection<GrantResult> collection = grantResult.values();
                        // A single denied permission is enough to block recording, even if the
                        // others were granted.
                        if (collection.contains(GrantResult.DENIED)) {
                            Toast.makeText(Shangchuan2Activity.this, "请到授权管理中打开权限", Toast.LENGTH_SHORT).show();
                        } else if (collection.contains(GrantResult.GRANT)) {
                            Intent intent = new Intent();
                            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            /* 限制大小最大20M */
                            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 20 * 1024 * 1024L);
                            /* 限制时长30s */
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                            startActivityForResult(intent, requestVideoPick);

                        }
                    }

                    @Override
                    public void onCancel(String permission) {

                    }
                });
    }

    //访问存储和相机的权限
    private void getquanxian(int requestCode) {
        //在应用安装中 运行时权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//做一个判断
            //如果没有获得权限
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            } else {
                if (status.equals("1")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    /* 限制大小最大20M */
                    intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 20 * 1024 * 1024L);
                    /* 限制时长30s */
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                    startActivityForResult(intent, REQUEST_VIDEO_PICK);
                } else {
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    /**
     * Request code shared by the face and tongue image grids.
     */
    private static final int IMAGE_PICKER = 1000;//返回码，int类型，必须大于0
    /**
     * Request code for video capture. It is handed to getrecodequanxian, which uses it for the
     * capture intent.
     */
    private static  final int REQUEST_VIDEO_PICK = 1111;//返回码，int类型，必须大于0
    private ImagePicker imagePicker;//图片选择器类
    /**
     * The items returned by the last image picker result. It is replaced on every result.
     */
    private ArrayList<ImageItem> images;//图片仓库
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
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
        }
    }

    /**
     * Local path of the last picked video, resolved through VideoUtils.getPath.
     */
    private String videoPath;
    /**
     * "1" for an image and "2" for a video. It is sent as "state" by both uploadFile and delFiles
     * and is read when each request is built.
     */
    String videoOrPic="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_VIDEO_PICK) {
            Uri selectedVideo = data.getData();
            String selectedVideoPath = VideoUtils.getPath(Shangchuan2Activity.this, selectedVideo);
            // videoPath and videoOrPic are assigned before the length check below, so they hold
            // the latest picked video even when that video is then rejected.
            videoPath = selectedVideoPath;
            videoOrPic = "2";

            // tvNext is styled and enabled only once a video path and both local photos exist.
            // Each branch checks the other two items because its own item was just set.
            if(!TextUtils.isEmpty(videoPath)&&file!=null&&file2!=null){
                tvNext.setBackgroundResource(R.drawable.button_shen);
                tvNext.setEnabled(true);
            }

            // Reads the duration straight from the content Uri rather than the resolved path.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(this, selectedVideo);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Integer division truncates the duration in milliseconds. 3999 ms gives 3 and is
            // rejected; 30999 ms gives 30 and is accepted. The accepted range is 4 to 30 seconds
            // inclusive. A video without a duration entry counts as 0 and is rejected.
            int  sizeTime =TextUtils.isEmpty(duration)?0:Integer.parseInt(duration)/1000;
            if(sizeTime>=4&&sizeTime<=30){
                if (!TextUtils.isEmpty(videoPath)) {
                    jcVideo.setVisibility(View.VISIBLE);
                    ivXingjiModel.setVisibility(View.GONE);
                    ivXingjiDelete.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(Uri.fromFile(new File(videoPath)))
                            .into(jcVideo);
                    // Both branches upload. On mobile data the only difference is the extra
                    // warning toast.
                    if (CheckNetworkUtils.isMobile(this)) {
                        uploadFile(new File(videoPath), "4");
                        showShortToast("您现在正在使用手机流量");
                    } else {
                        uploadFile(new File(videoPath), "4");
                    }
                }
            }else {
                showShortToast("请上传4-30秒的视频");
            }

        }else if (data != null && requestCode == IMAGE_PICKER) {
            images = null;
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if(images!=null&&images.size()>0){
                for (int i = 0; i < images.size(); i++) {
                    // The extension test is case-insensitive, so "A.JPG" passes. A path with any
                    // other extension is skipped without a message.
                    if(images.get(i).path.toLowerCase().endsWith(".jpg")||images.get(i).path.toLowerCase().endsWith(".jpeg")
                            ||images.get(i).path.toLowerCase().endsWith(".png")||images.get(i).path.toLowerCase().endsWith(".gif")){

                        if (status.equals("2")) {
                            // Enables tvNext when the video and the tongue photo are already
                            // present, since the face photo is set in this branch.
                            if(!TextUtils.isEmpty(videoPath)&&file2!=null){
                                tvNext.setBackgroundResource(R.drawable.button_shen);
                                tvNext.setEnabled(true);
                            }

                            videoOrPic = "1";
                            ivFaceModel.setVisibility(View.GONE);
                            ivDelete.setVisibility(View.VISIBLE);
                            ivFace.setVisibility(View.VISIBLE);
                            file = new File(images.get(i).path);
                            // Loading skips both the memory cache and the disk cache, so the
                            // preview is decoded from the file each time instead of a cached copy.
                            Glide.with(this).load(file)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存
                                    .into(ivFace);//原图
                            if (file != null) {
                                if (CheckNetworkUtils.isMobile(this)) {
                                    uploadFile(file, "5");
                                    showShortToast("您现在正在使用手机流量");
                                } else {
                                    uploadFile(file, "5");
                                }

                            }
                        }
                        if (status.equals("3")) {
                            // Mirror of the face branch: here the video and the face photo must
                            // already exist.
                            if(!TextUtils.isEmpty(videoPath)&&file!=null){
                                tvNext.setBackgroundResource(R.drawable.button_shen);
                                tvNext.setEnabled(true);
                            }
                            videoOrPic = "1";
                            tvToungModel.setVisibility(View.GONE);
                            ivDelete2.setVisibility(View.VISIBLE);
                            tvToung.setVisibility(View.VISIBLE);
                            file2 = new File(images.get(i).path);
                            // The tongue preview uses Glide's default caching, unlike the face
                            // preview.
                            Glide.with(this).load(file2).into(tvToung);
                            if (file2 != null) {
                                if (CheckNetworkUtils.isMobile(this)) {
                                    uploadFile(file2, "6");
                                    showShortToast("您现在正在使用手机流量");
                                } else {
                                    uploadFile(file2, "6");
                                }
                            }
                        }


                    }

                }

            }

        }



    }

    /**
     * Posts one file as multipart field "file" with style "2" and the current videoOrPic as state.
     * On code 1 the returned "url" goes into shipin, face or imgToung for type "4", "5" or "6".
     * Any other code shows the server message and leaves the field as it was.
     */
    private void uploadFile(File file, final String type) {
        OkHttpUtils.post().url(UrlUtils.upload)
                .addFile("file", file.getName(), file)
                .addParams("style", "2")
                .addParams("state", videoOrPic)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(Shangchuan2Activity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i(UrlUtils.upload + ">>>>", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A network failure or a non-success code leaves the URL empty, so
                            // tv_next keeps refusing to submit even though the preview is shown.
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
                                ToastUtils.showShortToast(Shangchuan2Activity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
