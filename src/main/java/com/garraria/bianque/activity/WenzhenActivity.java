/*
 * Drives a step-by-step question chat for the order whose id arrives in the launching intent.
 * questions() fetches the server's question list, shows it up to the first unanswered entry, and
 * sets the bottom controls from that entry's questionStyle. Answers come from option taps, from
 * one picked image compressed with Luban, or from a video compressed with SiliCompressor; media go
 * through uploadFile(), and the returned url becomes the answer. answer() sends the pending answer
 * and, on success, clears the shared lists and calls questions() again, so each round rebuilds
 * both adapters and restarts the countdown to the service end time.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.iceteck.silicompressorr.SiliCompressor;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.garraria.bianque.R;
import com.garraria.bianque.adapter.LiaoTianAdapter2;
import com.garraria.bianque.adapter.LiaotianAdapter;
import com.garraria.bianque.adapter.answerListAdapter;
import com.garraria.bianque.app.MyApplication;
import com.garraria.bianque.bean.WenZhenDocBean;
import com.garraria.bianque.dailog.LoadingDialog;
import com.garraria.bianque.utils.ButtonUtils;
import com.garraria.bianque.utils.CheckListUtils;
import com.garraria.bianque.utils.CountDownTimerUtils;
import com.garraria.bianque.utils.DateFormatUtils;
import com.garraria.bianque.utils.DateUtils;
import com.garraria.bianque.utils.ImageLoaderUtils;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.TimeCalculateUtils;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.utils.VideoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WenzhenActivity extends BaseActivity {

    LiaotianAdapter adapter;
    @BindView(R.id.rv_liaotian)
    RecyclerView rvLiaotian;
    @BindView(R.id.rv_answer_list)
    RecyclerView rvAnswerList;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.tv_no)
    TextView tvNo;
    List<Integer> list = new ArrayList<>();
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    private answerListAdapter answerListAdapter;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    /**
     * Parsed response of the latest questions() call; initBottom() reads its full question list,
     * not the visible prefix.
     */
    private WenZhenDocBean bean;
    /**
     * Answer options of the last visible question; answer() clears it before reloading, so it must
     * already have been created by a questions() response.
     */
    private List<WenZhenDocBean.ListBean.AnswerListBean> list3;
    /**
     * Id and style of the question currently awaiting an answer, both taken from the last entry of
     * list2 as strings; the style drives every branch in the click handlers.
     */
    private String questionId;
    private String questionStyle;
    private ImagePicker imagePicker;
    private ArrayList<ImageItem> images;
    private String videoPath;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    private LiaoTianAdapter2 adapter1;
    /**
     * Visible part of the chat: either a subList view of bean's list ending at the first
     * unanswered question, or the whole list. Clearing a subList view also removes those entries
     * from the list behind it.
     */
    List<WenZhenDocBean.ListBean> list2 = new ArrayList<>();
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_chat_time)
    TextView tvChatTime;
    /**
     * Pending answer text sent by answer(): an option id, a joined list of ids, the fixed reply
     * "没有", or an uploaded file url.
     */
    private String answer = "";
    private String orderId;
    /**
     * Upload kind sent with the file: "1" after an image is chosen, "2" after a video.
     */
    private String state = "";
    /**
     * Option ids tapped for a multiple-choice question; result holds what CheckListUtils.getList
     * returns for them.
     */
    List<String> id_list = new ArrayList<>();
    List<String> result = new ArrayList<>();
    /**
     * Parts of the remaining service time, parsed in questions() and turned into milliseconds by
     * initTimer().
     */
    private int sec, min, second, hour, day;
    /**
     * Last "msg" from answer(); when it equals "无下一题", option taps and the confirm button do
     * nothing and the bottom bar stays hidden.
     */
    private String message = "";
    private Runnable runnable;
    /**
     * Index of the first question with no answer content, or -1 if none was found in the last
     * load.
     */
    int openIndex = -1;
    private LoadingDialog loadingDialog;
    private Handler handler = new Handler();
    private CountDownTimer timer;
    private View view;
    @BindView(R.id.timer)
    TextView time;
    String type;
    private String askStyle = "";

    @Override
    int setLayout() {
        return R.layout.activity_wenzhen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        askStyle = getIntent().getStringExtra("askStyle");
        initData();
        initListener();
        // Reloads the questions once, 60 seconds after creation. questions() removes this callback
        // when the order is audited or the service time is over, and onDestroy() removes it too.
        runnable = new Runnable() {
            @Override
            public void run() {
                //询问时间到点
                questions(orderId);
            }
        };
        handler.postDelayed(runnable, 1000 * 60);
    }

    private void initListener() {
        // ImagePicker is a shared instance, so these settings apply to every later
        // ImageGridActivity opened from here. Multi mode is on, but the limit of 1 lets the user
        // pick one image.
        imagePicker = ImagePicker.getInstance();
        //选择多张图片
        imagePicker.setMultiMode(true);
        //设置图片加载器
        imagePicker.setImageLoader(new ImageLoaderUtils());
        //设置是否支持显示摄像头
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        //裁剪后的图片保存路径
        File cropCacheFolder = imagePicker.getCropCacheFolder(this);

        //移除裁切图片的缓存
        File[] files = cropCacheFolder.listFiles();
        // Only plain files in the crop cache are deleted; subfolders stay, and a null listing (for
        // example, a missing folder) is skipped.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }

    private void initData() {
        //问题
        questions(orderId);
    }

    /**
     * Must run after answerListAdapter is created in questions(); when the adapter is still null,
     * no tap listener is set.
     */
    private void initAnswer() {
        if (answerListAdapter != null) {
            answerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped row turns red only for the view of that moment; the next reload
                    // builds a new adapter and drops this marking.
                    view.findViewById(R.id.tv_answer).setBackgroundResource(R.drawable.hong_bg);
                    if (!message.equals("无下一题")) {
                        if (questionStyle.equals("1")) {
                            layoutBottom.setVisibility(View.GONE);
                        }
                        if (questionStyle.equals("2")) {
                            // A single-choice tap sends the answer at once, with no confirm step.
                            answer = list3.get(position).getAnswerId() + "";
                            answer();
                        }
                        if (questionStyle.equals("3")) {
                            // For multiple choice, each tap appends the id, and the joined string
                            // gets one trailing "、". The confirm branch in onViewClicked removes
                            // exactly one final character before sending.
                            String ids = list3.get(position).getAnswerId() + "";
                            id_list.add(ids);
                            result = CheckListUtils.getList(id_list);
                            answer = CheckListUtils.listToString1(result) + "、";
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the pending answer for questionId under this order. The fields are packed into one
     * "ciphertext" query parameter by MyOkHttpUtils.stringToAscii. The result reaches the screen
     * only through the questions() reload.
     */
    private void answer() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "answer");
        map.put("userId", SharedPreferenceUtil.getIntData(UrlUtils.userId) + "");
        map.put("askId", orderId);
        map.put("questionId", questionId);
        map.put("answer", answer);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShortToast(WenzhenActivity.this, "数据异常");
            }

            @Override
            public void onResponse(String response) {
                Log.e("回答问诊问题", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // message is saved before the code check, so a reply such as "无下一题" takes
                    // effect in the next questions() response and in later clicks.
                    message = jsonObject.getString("msg");
                    if (jsonObject.getInt("code") == 1) {
                        // Shared state is reset before the reload, so old options and
                        // multiple-choice picks cannot leak into the next question.
                        list2.clear();
                        list3.clear();
                        id_list.clear();
                        answer = "";
                        questions(orderId);
                    } else {
                        ToastUtils.showShortToast(WenzhenActivity.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the whole question history for the order and rebuilds the screen from it. It is called
     * on create, after 60 seconds, and after each accepted answer, so everything below must stand
     * being run more than once. The progress HUD is hidden on both success and error.
     */
    private void questions(String orderId) {
        MyApplication.mSVProgressHUDShow(this, "加载中");
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "questions");
        map.put("orderId", orderId);
        map.put("userId", SharedPreferenceUtil.getIntData(UrlUtils.userId) + "");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                MyApplication.mSVProgressHUDHide();
            }

            @Override
            public void onResponse(String response) {
                MyApplication.mSVProgressHUDHide();
                Log.e("问诊问题", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 1) {

                        bean = new Gson().fromJson(response, WenZhenDocBean.class);
                        //聊天时间最上面
                        try {
                            // Builds the header time label by comparing the month and day fields
                            // of the start time with today's, split on "-" from yyyy-MM-dd. For
                            // example, day fields 15 today and 14 at start give a difference of 1,
                            // so the label becomes "昨天" plus the time.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = sdf.parse(bean.getStartTime());
                            String s = dateToString(date);
                            String[] start = s.split("-");
                            String[] data = getData().split("-");

                            long startTime = DateFormatUtils.str2Long(bean.getStartTime(), true);
                            String afterStart = DateUtils.getTime(startTime + "");
                            // The year is not compared. If the start day field is larger than
                            // today's in the same month, none of the branches below matches, and
                            // the label keeps its old text.
                            if (data[1].equals(start[1])) {
                                if (Integer.parseInt(data[2]) - Integer.parseInt(start[2]) == 1) {
                                    tvChatTime.setText("昨天" + afterStart);
                                } else if (data[2].equals(start[2])) {
                                    tvChatTime.setText(afterStart);
                                } else if (Integer.parseInt(data[2]) - Integer.parseInt(start[2]) > 1) {
                                    tvChatTime.setText(DateUtils.getTime2(DateFormatUtils.str2Long(bean.getStartTime(), true)) + "");
                                }
                            } else {
                                tvChatTime.setText(DateUtils.getTime2(DateFormatUtils.str2Long(bean.getStartTime(), true)) + "");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // An audit flag of 1 hides the countdown and stops the pending 60-second
                        // reload.
                        if (bean.getIfAudit() == 1) {
                            llTime.setVisibility(View.GONE);
                            handler.removeCallbacks(runnable);
                        } else {
                            llTime.setVisibility(View.VISIBLE);
                            //结束时间算差
                            String calculateTime = TimeCalculateUtils.getTime(getTime(System.currentTimeMillis()), bean.getEndTime());
                            if (!TextUtils.isEmpty(calculateTime)) {
                                String[] strTime = calculateTime.split(":");
                                //第一个为天数
                                day = Math.abs(Integer.parseInt(strTime[0]));
                                //第二个为小时
                                hour = Math.abs(Integer.parseInt(strTime[1]));
                                //第三个为分钟
                                min = Math.abs(Integer.parseInt(strTime[2]));
                                //第四个为秒
                                sec = Math.abs(Integer.parseInt(strTime[3]));
                                initTimer();
                            } else {
                                tvTime.setVisibility(View.GONE);
                                time.setText("本次服务已结束");
                                handler.removeCallbacks(runnable);
                            }
                        }

                        // A new chat adapter is built on each load and takes the doctor and user
                        // avatars, the doctor id and the order id from this response.
                        rvLiaotian.setLayoutManager(new LinearLayoutManager(WenzhenActivity.this, LinearLayoutManager.VERTICAL, false));
                        adapter1 = new LiaoTianAdapter2(WenzhenActivity.this, bean.getDoctorHeadImg(), bean.getUserHeadImg(), bean.getDoctorId() + "", orderId);
                        rvLiaotian.setAdapter(adapter1);

                        // Stops at the first question whose answer content is empty and shows it
                        // as the last item. For example, with four questions and index 2
                        // unanswered, list2 holds entries 0–2. If every question is answered,
                        // list2 is the full list.
                        for (int i = 0; i < bean.getList().size(); i++) {
                            if (TextUtils.isEmpty(bean.getList().get(i).getAcontent())) {
                                openIndex = i;
                                list2 = bean.getList().subList(0, openIndex + 1);
                                adapter1.setNewData(list2);
                                break;
                            } else {
                                list2 = bean.getList();
                                adapter1.setNewData(list2);
                            }
                        }

                        LinearLayoutManager manager = new LinearLayoutManager(WenzhenActivity.this);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvAnswerList.setLayoutManager(manager);
                        answerListAdapter = new answerListAdapter(WenzhenActivity.this);
                        rvAnswerList.setAdapter(answerListAdapter);
                        // The current question is always the last visible entry; its options fill
                        // the horizontal answer list, and its id and style become the target of
                        // the next answer().
                        if (list2 != null && list2.size() > 0) {
                            list3 = new ArrayList<>();
                            int last = list2.size() - 1;
                            List<WenZhenDocBean.ListBean.AnswerListBean> answerList = list2.get(last).getAnswerList();
                            list3.addAll(answerList);
                            answerListAdapter.setNewData(list3);
                            questionId = list2.get(last).getQuestionId() + "";
                            questionStyle = list2.get(last).getQuestionStyle() + "";
                        }

                        // The listener is attached only after answerListAdapter exists, which is
                        // why initAnswer() is called here and not in onCreate.
                        initAnswer();

                        // Style 1 hides the bottom bar. Styles 2–5 let initBottom() decide its
                        // visibility, and each style then shows its own controls: 2 shows options
                        // only, 3 shows options plus confirm, and 4 and 5 show the picker and "没有"
                        // buttons. Style 6 hides all three controls.
                        if (questionStyle.equals("1")) {
                            layoutBottom.setVisibility(View.GONE);
                            tvTishi.setVisibility(View.GONE);
                        }
                        //单选
                        if (questionStyle.equals("2")) {
                            initBottom();
                            rvAnswerList.setVisibility(View.VISIBLE);
                            tvYes.setVisibility(View.GONE);
                            tvNo.setVisibility(View.GONE);
                        }
                        //多选
                        if (questionStyle.equals("3")) {
                            initBottom();
                            rvAnswerList.setVisibility(View.VISIBLE);
                            tvYes.setVisibility(View.VISIBLE);
                            tvNo.setVisibility(View.GONE);
                        }
                        //有图上传
                        if (questionStyle.equals("4")) {
                            initBottom();
                            rvAnswerList.setVisibility(View.GONE);
                            tvYes.setVisibility(View.VISIBLE);
                            tvNo.setVisibility(View.VISIBLE);
                            tvYes.setText("选择图片");
                        }
                        //有视频上传
                        if (questionStyle.equals("5")) {
                            initBottom();
                            rvAnswerList.setVisibility(View.GONE);
                            tvYes.setVisibility(View.VISIBLE);
                            tvNo.setVisibility(View.VISIBLE);
                            tvYes.setText("选择视频");
                        }
                        if (questionStyle.equals("6")) {
                            tvYes.setVisibility(View.GONE);
                            rvAnswerList.setVisibility(View.GONE);
                            tvNo.setVisibility(View.GONE);
                        }
                        //无下一题
                        if (message.equals("无下一题")) {
                            // Runs last, so a "无下一题" reply from answer() hides the bar even if a
                            // style branch above just showed it.
                            layoutBottom.setVisibility(View.GONE);
                            tvTishi.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showShortToast(WenzhenActivity.this, jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //获取日期
    private String getData() {
        // Gives today's date as yyyy-MM-dd, the same pattern dateToString() uses, so both split
        // into year, month and day at the same indices.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }


    private void initBottom() {
        // Checks the last question of the full list, not of list2. The bar shows only while that
        // question still has empty answer content. An empty list makes size -1, and get() then
        // throws.
        int size = bean.getList().size() - 1;
        if (!TextUtils.isEmpty(bean.getList().get(size).getAcontent())) {
            layoutBottom.setVisibility(View.GONE);
            tvTishi.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
            tvTishi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.im_fanhui, R.id.tv_no, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                // When type is set, MainActivity is started instead of just finishing this screen.
                if (type != null) {
                    startActivity(new Intent(WenzhenActivity.this, MainActivity.class));
                } else {
                    finish();
                }

                break;
            case R.id.tv_no:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_no)) {
                    // For image or video questions, this button sends the fixed reply "没有" instead
                    // of a file; other styles ignore it. The fast-double-click guard keeps one tap
                    // from sending twice.
                    if (questionStyle.equals("4") || questionStyle.equals("5")) {
                        answer = "没有";
                        answer();
                    }
                }
                break;
            case R.id.tv_yes:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_yes)) {
                    // The confirm button's role depends on the style: 4 opens the image grid
                    // (request 1000), 5 opens the system content picker for videos (request 100),
                    // and 3 sends the collected options.
                    if (!message.equals("无下一题")) {
                        if (!TextUtils.isEmpty(questionStyle)) {
                            if (questionStyle.equals("4")) {
                                Intent intent = new Intent(WenzhenActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, 1000);
                            } else if (questionStyle.equals("5")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                intent.setType("video/*");
                                startActivityForResult(intent, 100);
                            } else if (questionStyle.equals("3")) {
                                if (!TextUtils.isEmpty(answer)) {
                                    // Drops the trailing "、" added by the option tap handler. The
                                    // answer is cleared right away, but answer() has already read
                                    // the field to build its request.
                                    answer = answer.substring(0, answer.length() - 1);
                                    answer();
                                    answer = "";
                                }
                            }
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the video picker. The content Uri is turned into a file path by
        // VideoUtils, and state "2" marks the upload as a video.
        if (data != null && requestCode == 100) {
            //拿到路径
            Uri selectedVideo = data.getData();
            videoPath = VideoUtils.getPath(WenzhenActivity.this, selectedVideo);
            state = "2";
            compressVideo(videoPath);
        } else if (data != null && requestCode == 1000) {
            images = null;
            //取得所选图片
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images.size() > 0 && images != null) {
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).path.toLowerCase().endsWith(".jpg") || images.get(i).path.toLowerCase().endsWith(".jpeg") ||
                            images.get(i).path.toLowerCase().endsWith(".png") || images.get(i).path.toLowerCase().endsWith(".gif")) {
                        File file = new File(images.get(i).path);
                        if (file != null) {
                            state = "1";
                            // 压缩
                            Luban.get(this).load(file).setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    uploadFile(file);
                                    tvYes.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();        //启动压缩
                        }
                    }
                }
            }
        }
    }


    /**
     * Compression runs on a new thread so the UI thread is not blocked. The output goes to the
     * public Pictures directory, and upload starts only when SiliCompressor returns a non-empty
     * path.
     */
    private void compressVideo(String videoPath) {
        //视频压缩是耗时操作，最好开线程
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String path = SiliCompressor.with(WenzhenActivity.this).compressVideo(videoPath,
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
                    //压缩地址
                    if (!TextUtils.isEmpty(path)) {
                        uploadFile(new File(path));

                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }


    private void uploadFile(File file) {
        // Posts the file as multipart field "file", with style "2" and the current state. On code
        // 1 the returned "url" becomes the answer and is sent, so uploading and answering form one
        // chain.
        OkHttpUtils.post().url(UrlUtils.upload).addFile("file", file.getName(), file).addParams("style", "2").addParams("state", state).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(WenzhenActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.i(UrlUtils.upload + ">>>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 1) {
                        answer = jsonObject.getString("url");
                        answer();
                    } else {
                        ToastUtils.showShortToast(WenzhenActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initTimer() {
        // Turns the parsed day, hour, minute and second fields into milliseconds. The int math
        // overflows when the total passes about 24 days (2,147,483,647 ms).
        int countTime = (day * 24 * 60 * 60 + hour * 60 * 60 + min * 60 + sec) * 1000;
        Log.i("fdddddddddddddd111111", countTime + "");
        // Each reload of the questions comes here again, so the countdown it replaces is stopped.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(countTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining whole seconds each tick, formatted by CountDownTimerUtils.
                time.setText(CountDownTimerUtils.formatTime((int) (millisUntilFinished / 1000)));
            }


            @Override
            public void onFinish() {

                // When the countdown ends, the screen shows the same ended state as an empty time
                // difference in questions(), and the pending reload is cancelled.
                tvTime.setVisibility(View.GONE);
                time.setText("本次服务已结束");
                handler.removeCallbacks(runnable);
            }
        };
        timer.start();
    }

    /**
     * Splits milliseconds into whole days, hours, minutes and seconds with no zero padding. For
     * example, 90,061,000 ms gives "1天  1:1:1:1".
     */
    public String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return days + "天  " + hours + ":" + minutes + ":" + seconds;
    }

    //    Date => String
    public String dateToString(Date data) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the delayed refresh and the countdown from running after the activity is gone.
        handler.removeCallbacks(runnable);
        if (timer != null) {
            timer.cancel();
        }
    }

    //毫秒数转换为时间
    public String getTime(long timeStamp) {
        // Formats a millisecond timestamp as yyyy-MM-dd HH:mm:ss. questions() uses it to pass the
        // current time to TimeCalculateUtils in the same pattern as the server's start time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timeStamp)); // 时间戳转换成时间

    }


}
