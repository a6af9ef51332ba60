/*
 * Runs the screen where a user asks a reporter a question. The user fills in a name, a phone
 * number and the question text, can pick a location and a reporter, and can attach up to 9 images
 * or videos shown in a 3-column grid. onCreate reads an optional ReporterInfoVo, binds the views
 * and fills the grid with 9 placeholder items of type 4. It then starts a background request for
 * an upload signature, which the main-thread handler hands to the adapter and the upload center.
 * Chosen media comes back through onActivityResult and is merged into the grid by initData.
 * pushUpdateQuestion checks the form and sends the question on a worker thread, and the handler
 * reports the result.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.PassportUserQuestionFile;
import cn.melrario.redcloud.common.model.app.ReporterInfoVo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.CommitQuestionRecycleViewAdapter;
import com.melrario.news.adapter.ImageVideoMultipleItem;
import com.melrario.news.bean.ImageModel;
import com.melrario.news.common.Config;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetSignatureRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudSubmitQuestionRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.StatusBarUtil;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.videoupload.impl.TXUGCPublishOptCenter;
import com.melrario.news.widget.dialog.FilesChooseDialog;
import com.melrario.news.widget.dialog.OutCommitDialog;
import com.melrario.zstj.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发起提问
 */
public class CommitQuestionsActivity extends BaseNewsActivity implements View.OnClickListener {

    private ImageView title_back_img;
    private TextView create_breaking_push;
    private GridLayoutManager manager;
    private RecyclerView meidia_recycleview;
    private CommitQuestionRecycleViewAdapter commitQuestionRecycleViewAdapter;
    /**
     * Upload signature. It stays null until the GET_SIGNATURE reply arrives in the handler, which
     * stores it here and pushes it to the adapter.
     */
    public String Signature;
    private RelativeLayout get_video,get_img;

    private String province,city;
    private String detailAddr,addressName;
    private GridLayoutManager manager2;
    private TextView user_name,user_phone;
    private EditText input_user_phone,input_user_name;
    private TextView index_text;
    private EditText add_breaking_title_eidt;
    private TextView add_breaking_title_size,input_reporter_name;
    private TextView area_location;
    private RelativeLayout reporter_layout;
    /**
     * Only CheckBoxClick writes this value.
     */
    private int mBreaktype = 2;
    private ReporterInfoVo infoVo;
    private int chooseType = 0;//1表示图片  2表示视频
    /**
     * -1 means no reporter has been chosen. onActivityResult only replaces it with ids above -1,
     * so a reply without an id keeps the previous choice.
     */
    private int reporter_id = -1;
    /**
     * An empty string means no reporter has been chosen. Both outSelect and pushUpdateQuestion
     * test for this.
     */
    private String reporter_name = "";
    private RelativeLayout title_bar;
    private TextView img_text1,img_text2;
    private ImageView img_icon1,img_icon2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.commit_questions_activity);
        UIHelper.initWindowByDrawble(this);
        if (this.getWindow() != null) {
            StatusBarUtil.setTextDark(this.getWindow(), true);
        }
        // instanceof also rejects a missing extra, so infoVo stays null when the screen is opened
        // without a reporter.
        if (getIntent().getSerializableExtra("params_to_ask_question") instanceof ReporterInfoVo) {
            infoVo = (ReporterInfoVo) getIntent().getSerializableExtra("params_to_ask_question");
        }
        // initView must run after infoVo is read, because it prefills the reporter id and name
        // from it. The signature request is started last, so the adapter is already built when the
        // reply arrives.
        initView();
        initDate();
        initTitleDayNight();
        initGetSignature();
    }

    private void CheckBoxClick(int breaktype) {
        mBreaktype = breaktype;
    }

    @Override
    public void initView() {
        title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        input_user_phone = (EditText) findViewById(R.id.input_user_phone);
        add_breaking_title_eidt = (EditText) findViewById(R.id.add_breaking_title_eidt);
        add_breaking_title_size = (TextView) findViewById(R.id.add_breaking_title_size);
        // Limits the question to 500 characters. The listener keeps add_breaking_title_size
        // showing the current count against that limit.
        add_breaking_title_eidt.addTextChangedListener( new TextTouchListener(add_breaking_title_size, 500));
        input_user_name = findViewById(R.id.input_user_name);
        input_user_name.requestFocus();
        area_location = findViewById(R.id.area_location);
        meidia_recycleview = findViewById(R.id.meidia_recycleview);
        reporter_layout = findViewById(R.id.reporter_layout);
        input_reporter_name = findViewById(R.id.input_reporter_name);
        index_text = findViewById(R.id.index_text);
        get_img = findViewById(R.id.get_img);
        get_video = findViewById(R.id.get_video);
        img_icon1 = findViewById(R.id.img_icon1);
        img_icon2 = findViewById(R.id.img_icon2);
        img_text1 = findViewById(R.id.img_text1);
        img_text2 = findViewById(R.id.img_text2);
        // Both fields are filled separately, so a ReporterInfoVo with only a name or only an id
        // still prefills what it has.
        if (infoVo != null && infoVo.getReporterId() != null) {
            reporter_id = infoVo.getReporterId();
        }
        if (infoVo != null && infoVo.getReporterName() != null) {
            reporter_name = infoVo.getReporterName();
        }
        if (!reporter_name.isEmpty()) {
            input_reporter_name.setText(reporter_name);
        }
        //选择位置
        area_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is answered in onActivityResult, but only when the result code is
                // BaiduLocationPOIActivity.RESULT_LOCATION.
                IntentSelector.openActivity(CommitQuestionsActivity.this, BaiduLocationPOIActivity.class ,null, 1, IntentSelector.JUMP_TRANSLATEE_TOALPH_IN);
            }
        });
        //记者名录
        reporter_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("reporter_id", reporter_id);
                // Request code 8199 is answered in onActivityResult. The current reporter_id is
                // passed so the list screen can show the current choice.
                IntentSelector.openActivity(CommitQuestionsActivity.this, QuestionReporterActivity.class , bundle, 8199, IntentSelector.JUMP_TRANSLATEE_TOALPH_IN);
            }
        });
        //选择图片
        get_img.setOnClickListener(view -> {
            // getImgAndVideoListSize counts the real items and skips placeholders. The picker
            // opens only while fewer than 9 are attached, which is the same cap the video button
            // uses.
            int meidiaNumber = getImgAndVideoListSize();
            if (meidiaNumber < 9){
                filesChoose(PictureMimeType.ofImage());
            }else {
                T.show(CommitQuestionsActivity.this, "上传视频、图片已达上限", 0, 2);
            }
        });
        //选择视频
        get_video.setOnClickListener(view -> {
            int meidiaNumber = getImgAndVideoListSize();
            if (meidiaNumber < 9){
                filesChoose(PictureMimeType.ofVideo());
            }else {
                T.show(CommitQuestionsActivity.this, "上传视频、图片已达上限", 0, 2);
            }
        });
    }

    public void initDate() {
        Config.getInstance().getUserInfoVo(this);
        // Signature is normally still null here, because initGetSignature runs later in onCreate.
        // The handler fills it in through setSignature once the reply arrives.
        initAdapter(Signature);
        // Passing null takes the empty branch of initData, which seeds the grid with 9
        // placeholders.
        initData(null);
    }

    public void initAdapter(String signature ) {
        // 每行3列
        manager = new GridLayoutManager(this, 3);
        manager2 = new GridLayoutManager(this, 3);
        commitQuestionRecycleViewAdapter = new CommitQuestionRecycleViewAdapter(this, this ,signature);
        meidia_recycleview.setLayoutManager(manager);
        commitQuestionRecycleViewAdapter.openLoadAnimation(1);
        meidia_recycleview.setAdapter(commitQuestionRecycleViewAdapter);
        meidia_recycleview.setItemAnimator(new DefaultItemAnimator());

        commitQuestionRecycleViewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.add_layout:
                        filesChoose(PictureMimeType.ofVideo());
                        break;

                    //删除视频、图片
                    case R.id.image_delete:
                        // num is the index of the last cell. With a 9-cell grid it is 8 before the
                        // removal.
                        int num = adapter.getData().size() - 1;
                        ImageVideoMultipleItem imageVideoMultipleItem = (ImageVideoMultipleItem) adapter.getItem(num);
                        imageVideoMultipleItem.getItemType();
                        // Removes the tapped cell and then puts a placeholder back at the old last
                        // index, so the grid keeps its size. For example, deleting position 2 of 9
                        // leaves 8 cells, and the placeholder goes in at index 8 to make 9 again.
                        commitQuestionRecycleViewAdapter.getData().remove(position);
                        commitQuestionRecycleViewAdapter.notifyItemRemoved(position);
                        commitQuestionRecycleViewAdapter.notifyItemRangeChanged(position, commitQuestionRecycleViewAdapter.getItemCount());
                        ImageModel imageModel4 = new ImageModel();

                        // 4 表示添加占位项
                        ImageVideoMultipleItem item4 = new ImageVideoMultipleItem(imageModel4, 4);
                        commitQuestionRecycleViewAdapter.addData(num, item4);
                        commitQuestionRecycleViewAdapter.notifyItemChanged(num);
                        //重新计算占位个数
                        if (index_text != null) {
                            String num_size = getImgAndVideoListSize() + "/" + 9;
                            index_text.setText(num_size);
                            get_img.setBackgroundResource(R.drawable.question_bg4);
                            get_video.setBackgroundResource(R.drawable.question_bg4);
                            img_icon1.setImageResource(R.drawable.icon_find_journalist_upload_pictures);
                            img_icon2.setImageResource(R.drawable.icon_find_journalist_upload_videos);
                            img_text1.setTextColor(getResources().getColor(R.color.coclor_1398FF));
                            img_text2.setTextColor(getResources().getColor(R.color.coclor_1398FF));
                        }
                        break;
                }
            }
        });

    }
    /**
     * Runs the request on a new thread. The result comes back to the handler as a GET_SIGNATURE
     * message carrying the request object.
     */
    public void initGetSignature() {
        MelrarioCloudGetSignatureRequest getUserFileSign = new MelrarioCloudGetSignatureRequest();
        getUserFileSign.setHandler(handler);
        Thread taskRunnerThread = new Thread(getUserFileSign);
        taskRunnerThread.start();
    }

    /**
     * Keeps the grid as real items first, then placeholders up to 9 cells. When the adapter
     * already has data, mList is the adapter's own list and is changed in place before being set
     * again.
     */
    public void initData(List<ImageVideoMultipleItem> mListData) {
        List<ImageVideoMultipleItem> mList;
        if (  commitQuestionRecycleViewAdapter.getData().size() ==0){
            mList = new ArrayList<ImageVideoMultipleItem>();
        }else {
            mList = commitQuestionRecycleViewAdapter.getData();
        }
        int mDefauleProSize =0;
        // New picks arrive here from onActivityResult. Example: 3 files plus 6 placeholders, then
        // 2 new picks. Stripping leaves 3, adding gives 5, and 4 placeholders are appended to make
        // 9.
        if (mListData != null && mListData.size()!= 0){
            if (mList.size() >= 0){
                // 先移除添加占位项，再追加新选择的文件
                for (int i = mList.size() - 1; i >= 0; i--) {
                    if(mList.get(i).getItemType() == 4){
                        mList.remove(i);
                    }
                }
                mList.addAll(mListData);
                if(mList.size() < 9){
                    mDefauleProSize = 9 - mList.size();
                    for(int i = 0; i < mDefauleProSize; i++){
                        ImageModel imageModel2 = new ImageModel();
                        ImageVideoMultipleItem item2 = new  ImageVideoMultipleItem(imageModel2, 4);
                        mList.add(item2);
                    }
                }
                commitQuestionRecycleViewAdapter.setNewData(mList);
                commitQuestionRecycleViewAdapter.notifyDataSetChanged();
            }
        }else{
            // Appends nine placeholders to whatever mList already holds. At startup the adapter is
            // empty, so the result is exactly nine.
            for(int i = 0; i < 9; i++){
                ImageModel imageModel = new ImageModel();
                ImageVideoMultipleItem item = new ImageVideoMultipleItem(imageModel, 4);
                mList.add(item);
            }
            commitQuestionRecycleViewAdapter.setVideocanclePublish();
            commitQuestionRecycleViewAdapter.setNewData(mList);
            commitQuestionRecycleViewAdapter.notifyDataSetChanged();
        }
        // Shows "n/9". At 9 real items both pick buttons switch to the disabled drawables and grey
        // text; below 9 they use the enabled look.
        if (index_text != null) {
            String num_size = getImgAndVideoListSize() + "/" + 9;
            index_text.setText(num_size);
            if(getImgAndVideoListSize() >= 9){
                get_img.setBackgroundResource(R.drawable.question_bg5);
                get_video.setBackgroundResource(R.drawable.question_bg5);
                img_icon1.setImageResource(R.drawable.icon_find_journalist_upload_pictures_disalbe);
                img_icon2.setImageResource(R.drawable.icon_find_journalist_upload_videos_disalbe);
                img_text1.setTextColor(getResources().getColor(R.color.coclor_eaeaea));
                img_text2.setTextColor(getResources().getColor(R.color.coclor_eaeaea));
            }else {
                get_img.setBackgroundResource(R.drawable.question_bg4);
                get_video.setBackgroundResource(R.drawable.question_bg4);
                img_icon1.setImageResource(R.drawable.icon_find_journalist_upload_pictures);
                img_icon2.setImageResource(R.drawable.icon_find_journalist_upload_videos);
                img_text1.setTextColor(getResources().getColor(R.color.coclor_1398FF));
                img_text2.setTextColor(getResources().getColor(R.color.coclor_1398FF));
            }
        }
    }

    private void showOpinionDialog() {
        FilesChooseDialog filesChooseDialog = new FilesChooseDialog(this);
        // Sends the dialog's choice to filesChoose with the matching media type.
        filesChooseDialog.setOnCallBack(new FilesChooseDialog.CallBack() {
            @Override
            public void onCallBack(int code) {
                switch (code) {
                    case FilesChooseDialog.CHOOSE_VIDEO://选择视频
                        filesChoose(PictureMimeType.ofVideo());
                        break;
                    case FilesChooseDialog.CHOOSE_IMAGE://选择图片
                        filesChoose(PictureMimeType.ofImage());
                        break;
                }
            }
        });
    }

    public  void filesChoose(int filesType) {
        // The picker result in onActivityResult reads chooseType to decide whether the new items
        // become images (1) or videos (2).
        chooseType = filesType;
        int surplusSize = getImgAndVideoListSize();
        int maxNum = 0;
        // A video pick allows one file at a time. Other picks allow the free slots, for example 4
        // attached gives 5. At 9 attached, maxNum stays 0.
        if (chooseType == 2 && surplusSize < 9) {
            maxNum = 1;
        } else {
            if (surplusSize < 9) {
                maxNum = 9 - surplusSize;
            }
        }
        PictureSelector.create(CommitQuestionsActivity.this)
                .openGallery(chooseType)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.OfVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style1)// 主题样式设置
                .maxSelectNum(maxNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪
                .circleDimmedLayer(true)// 是否圆形裁剪
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .compress(chooseType == 1)// 是否压缩
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .cropCompressQuality(80)// 裁剪压缩质量
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .forResult(188);// 结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stores the chosen address. addressName is later sent with the question and is null if no
        // location was picked.
        if (requestCode == 1 && resultCode == BaiduLocationPOIActivity.RESULT_LOCATION){
            detailAddr = data.getStringExtra("detailAddr");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            addressName = data.getStringExtra("address");
            area_location.setText(addressName);
        }else if(requestCode == 8199 && data != null){
            String mreporter_name = data.getStringExtra("reporterName");
            Integer mreporter_id_id = data.getIntExtra("reporterId", -1);
            // The name and the id are each replaced only when present and valid, so a partial or
            // empty reply keeps the earlier selection.
            if (mreporter_name != null && !mreporter_name.isEmpty()) {
                reporter_name = mreporter_name;
                if (input_reporter_name != null) {
                    input_reporter_name.setText(reporter_name);
                }
            }
            if (mreporter_id_id != null && mreporter_id_id > -1) {
                reporter_id = mreporter_id_id;
            }
        }

        // This check is separate from the branches above, so any result with code 188 is handled
        // here whatever happened before.
        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data); // 图片选择结果回调
            List<ImageVideoMultipleItem> listData = new ArrayList<>();
            if (selectList != null && selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    ImageModel mSelectPicture = new ImageModel();
                    mSelectPicture.setmCompressed(localMedia.isCompressed());
                    // The compressed path is set only when the picker actually compressed the
                    // file. The original path is always kept.
                    if (localMedia.isCompressed()) {
                        mSelectPicture.setmCompressPath(localMedia.getCompressPath());
                    }
                    mSelectPicture.setmPath(localMedia.getPath());
                    if (chooseType == 1) {
                        ImageVideoMultipleItem item = new ImageVideoMultipleItem(mSelectPicture, 1);
                        listData.add(item);
                    } else if (chooseType == 2) {
                        // Width at least height gives videoType 1, which includes square videos;
                        // portrait gives 2. For example, 1920x1080 gives 1 and 720x1280 gives 2.
                        if (localMedia.getWidth() >= localMedia.getHeight()) {
                            mSelectPicture.setVideoType(1);
                        } else {
                            mSelectPicture.setVideoType(2);
                        }
                        // Extracts a frame to a PNG now, on the main thread, so the video cell has
                        // a local cover path. The path is null if extraction fails.
                        mSelectPicture.setCoverImagePath(getCorveImagePath(mSelectPicture));
                        ImageVideoMultipleItem item = new ImageVideoMultipleItem(mSelectPicture, 2);
                        listData.add(item);
                    }

                }
                // initData is called only when at least one item was built. A cancelled picker or
                // an empty result leaves the grid unchanged.
                if (listData.size() > 0) {
                    initData(listData);
                }
            }
        }
    }

    /*
     *获取当前视频的第一针为封面
     */
    public String getCorveImagePath(ImageModel startimageModel ) {
        // Builds a cover image from a frame of a local video, writes it as a PNG in the app's
        // files directory and returns its path. It returns null on a missing path or a write
        // error.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        String videoPath = "";
        if (startimageModel.getmPath() != null && !startimageModel.getmPath().isEmpty()) {
            videoPath = startimageModel.getmPath();
        }
        String corve_path = "";

        if(!videoPath.equals("")){
            media.setDataSource(videoPath);
            Bitmap bitmap =media.getFrameAtTime();
            // The retriever is released as soon as the bitmap is taken, and the else branch
            // releases it as well.
            releaseRetriever(media);
            long time = System.currentTimeMillis();
            // The current time in milliseconds keeps the file names apart, for example
            // "<filesDir>/1700000000000corve.png".
            String corveFilePath = this.getFilesDir() + File.separator + time + "corve.png";
            // 如果该文件已存在，则先删除
            File file = new File(corveFilePath);

            if (file.exists()) {
                file.delete();
            }

            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(corveFilePath);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
                File corve_file2 = new File(corveFilePath);
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                options.skipMemoryCache(true);
                corve_path = corveFilePath;
            } catch (Exception e) {

                Log.e("TAG", "", e);
                // The finally block below still closes the stream before this null is returned.
                return null;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        Log.e("TAG", "", e);
                    }
                }
            }
        }else {
            releaseRetriever(media);
            corve_path = null;
        }

        return corve_path;
    }

    /**
     * Swallows and logs any exception from release, so cleanup cannot crash the caller.
     */
    private void releaseRetriever(MediaMetadataRetriever media) {
        try {
            media.release();
        } catch (Exception e) {
            Log.e("TAG", "", e);
        }
    }

    public void initTitleDayNight() {
        title_back_img = (ImageView) findViewById(R.id.title_back_img);
        create_breaking_push  = (TextView) findViewById(R.id.create_breaking_push);
        // The submit button is routed through the activity's onClick, which calls
        // pushUpdateQuestion.
        create_breaking_push.setOnClickListener(this);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outSelect();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //点击返回键事件，弹出弹窗
            case KeyEvent.KEYCODE_BACK:
                // The back key goes to outSelect instead of super.onKeyDown, so leaving by key and
                // leaving by the title arrow both pass the same unsaved-input check.
                outSelect();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void outSelect() {
        // These locals shadow the user_name and user_phone TextView fields inside this method.
        String user_name = "";
        if (input_user_name.getText() != null) {
            user_name = input_user_name.getText().toString();
        }
        String breaking_title = "";
        if (add_breaking_title_eidt.getText() != null) {
            breaking_title = add_breaking_title_eidt.getText().toString();
        }
        String user_phone = "";
        if (input_user_phone.getText() != null) {
            user_phone = input_user_phone.getText().toString();
        }
        // Leaves at once only when every text field is empty, no reporter is set and no media is
        // attached. Anything entered triggers a confirmation dialog, where onCommit finishes the
        // screen and onCancel stays.
        if (user_name.equals("") && breaking_title.equals("") && user_phone.equals("") && reporter_name.equals("") && getImgAndVideoListSize() <= 0) {
            finish();
        } else {
            OutCommitDialog dialog = new OutCommitDialog(CommitQuestionsActivity.this);
            dialog.show();
            dialog.setOnCallBack(new OutCommitDialog.CallBack() {
                @Override
                public void onCommit() {
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /*
    提问/留言
     */
    private void pushUpdateQuestion() {
        String input_user_nameStr = "";
        if (input_user_name.getText() != null) {
            input_user_nameStr = input_user_name.getText().toString();
        }
        String add_breaking_title_eidtStr = "";
        if (add_breaking_title_eidt.getText() != null) {
            add_breaking_title_eidtStr = add_breaking_title_eidt.getText().toString();
        }
        String input_user_phoneStr = "";
        if (input_user_phone.getText() != null) {
            input_user_phoneStr = input_user_phone.getText().toString();
        }
        // Name, question, phone and reporter are required. Location and media are optional.
        if (input_user_nameStr.equals("") || add_breaking_title_eidtStr.equals("")  || input_user_phoneStr.equals("") || reporter_name.equals("")) {
            T.show(this, "必填项不能为空" ,1);
            return;
        }
        if (input_user_phone.getText() != null) {
            input_user_phoneStr = input_user_phone.getText().toString();
            if (input_user_phoneStr.length() > 0) {
                // Only the length is checked. Any input of 11 or more characters passes, digits or
                // not.
                if (input_user_phoneStr.length() < 11) {
                    T.show(this, "请输入正确的手机号", 0, 2);
                    return;
                }
            }
        }

        //收集已上传的文件，跳过类型3和添加占位项4
        List<ImageVideoMultipleItem> mListData = commitQuestionRecycleViewAdapter.getData();
        List<PassportUserQuestionFile> fileList = new ArrayList<PassportUserQuestionFile>();
        for (int i = 0; i < mListData.size(); i++) {
            ImageVideoMultipleItem imageVideoMultipleItem = mListData.get(i);
            // Skips item types 3 and 4. Every other item must have a model whose isUpdate is 2. If
            // even one does not, the whole submission stops with a toast and nothing is sent.
            if (imageVideoMultipleItem.getItemType() != 3
                    && imageVideoMultipleItem.getItemType() != 4){
                ImageModel model = imageVideoMultipleItem.getModel();
                if(model != null && model.getIsUpdate() == 2){
                    PassportUserQuestionFile file = new PassportUserQuestionFile();
                    // The item type is sent as the file type. Images send only a URL; videos also
                    // send fileId, cover URL and orientation type.
                    file.setFileType(imageVideoMultipleItem.getItemType());
                    if (imageVideoMultipleItem.getItemType() == 1) {
                        file.setFileUrl(model.getUrl());
                    } else if (imageVideoMultipleItem.getItemType() == 2) {
                        file.setFileUrl(model.getUrl());
                        file.setFileId(model.getFileId());
                        file.setFileCover(model.getCoverImageUrl());
                        file.setVideoType(model.getVideoType());
                    }
                    fileList.add(file);
                }else{
                    T.show(this, getString(R.string.choose_file_not_complete), 1);
                    return;
                }
            }
        }
        showLoadingDlg("正在提交，请稍后...");
        // Falls back to "-1" when no token is stored.
        String userToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
        MelrarioCloudSubmitQuestionRequest submitQuestionRequest = new MelrarioCloudSubmitQuestionRequest(input_user_nameStr, input_user_phoneStr , add_breaking_title_eidtStr , addressName,
                reporter_id, fileList, userToken);
        // Runs the request on a new thread. The reply comes back as a COMMIT_QUESTION message,
        // which closes the loading dialog shown above.
        submitQuestionRequest.setHandler(handler);
        Thread taskRunnerThread = new Thread(submitQuestionRequest);
        taskRunnerThread.start();
    }

    /**
     * Created when the activity is constructed, so it runs on the main thread. The worker threads
     * send their finished request objects to it in msg.obj, and it is safe to touch views from
     * here.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获取签名
                case MelrarioCloudCommand.GET_SIGNATURE: {
                    MelrarioCloudGetSignatureRequest getUserFileSign = (MelrarioCloudGetSignatureRequest) msg.obj;
                    Boolean success = getUserFileSign.isOperationSuccess();
                    if (success) {
                        Signature = getUserFileSign.getSignature();
                        // The upload center gets the signature as soon as it is known. The adapter
                        // is updated only if it already exists.
                        TXUGCPublishOptCenter.getInstance().prepareUpload(Signature);
                        if(commitQuestionRecycleViewAdapter != null){
                            commitQuestionRecycleViewAdapter.setSignature(Signature);
                        }
                    }
                }
                break;
                //发起提问
                case MelrarioCloudCommand.COMMIT_QUESTION: {
                    MelrarioCloudSubmitQuestionRequest getUserFileSign = (MelrarioCloudSubmitQuestionRequest) msg.obj;
                    Boolean success = getUserFileSign.isOperationSuccess();
                    // isOperationSuccess reports whether the request itself completed. getSuccess
                    // is the server's verdict. The screen closes only when both are true.
                    if (success) {
                        Boolean status = getUserFileSign.getSuccess();
                        if (status) {
                            dismissLoadingDlg();
                            T.show(CommitQuestionsActivity.this, "您的提问已成功提交，请耐心等待记者联系！", 1);
                            finish();
                        }
                    } else {
                        dismissLoadingDlg();
                        T.show(CommitQuestionsActivity.this, "提问失败，请重试", 1);
                    }
                }
                break;

            };
        }
    };

    /**
     * Counts every item whose type is not 4, type 3 included. The result is the number of real
     * items in the grid, and the helper list it builds is used only for its size.
     */
    private Integer getImgAndVideoListSize() {
        List<ImageVideoMultipleItem> mListData = commitQuestionRecycleViewAdapter.getData();
        List<PassportUserQuestionFile> fileList = new ArrayList<PassportUserQuestionFile>();
        for (int i = 0; i < mListData.size(); i++) {
            ImageVideoMultipleItem imageVideoMultipleItem = mListData.get(i);
            if (imageVideoMultipleItem.getItemType() == 4) {
                continue;
            }
            PassportUserQuestionFile f = new PassportUserQuestionFile();
            f.setFileType(imageVideoMultipleItem.getItemType());
            fileList.add(f);
        }
        return fileList.size();
    }

    //判断EditText是否可以垂直滑动,供外部判断用
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // A difference of 0 means the content exactly fills the visible area, so there is nothing
        // to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // True when the text can scroll up (scrollY above 0) or down (scrollY still below the
        // largest offset minus 1).
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_breaking_push://提交事件
                pushUpdateQuestion();
                break;
        }
    }

    /**
     * Shows a live "(typed/limit)" counter with the typed number in red. A toast warns once the
     * text is longer than the limit.
     */
    public class TextTouchListener implements TextWatcher {
        /**
         * The TextView that shows the counter. It is not the count parameter of the TextWatcher
         * callbacks.
         */
        TextView count;
        int countSize;

        public TextTouchListener(TextView count, int countSize) {
            this.count = count;
            this.countSize = countSize;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String countSizeStr = "";
            if (s != null && s.length() > 0) {
                // Both branches produce the same markup. For example, 12 characters with a limit
                // of 500 show "(12/500)" with 12 in red.
                if( s.length() == countSize){
                    countSizeStr = "(<font color='#d72007'>" + s.length() + "</font>/" + countSize + ")";
                    this.count.setText(Html.fromHtml(countSizeStr));
                }else {
                    countSizeStr = "(<font color='#d72007'>"+s.length()+"</font>/"+countSize+")";
                    this.count.setText(Html.fromHtml(countSizeStr));
                }
            }else {
                // Empty or null text shows "(0/limit)".
                countSizeStr = "(<font color='#d72007'>0"+"</font>/"+countSize+")";
                this.count.setText(Html.fromHtml(countSizeStr));
            }
            if (s.length() > countSize) {
                T.show(CommitQuestionsActivity.this, "字数超过限制",1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
