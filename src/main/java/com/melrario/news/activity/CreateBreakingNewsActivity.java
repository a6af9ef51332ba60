/*
 * Collects a breaking-news report and submits it to the cloud service: the required text, an
 * optional long description, a location, and up to nine images or one video. The media grid is
 * kept at nine items. Chosen images (type 1) or a video (type 2) come first, followed by
 * placeholders (type 4), so every count and check skips type 4. CommitQuestionRecycleViewAdapter
 * does the uploading and gets its signature from a background request whose result comes back
 * through the handler. publish sends the report only once every chosen item is marked uploaded,
 * and the same handler receives the reply, resets the publish guard and closes the screen on
 * success.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.content.BreakingNews;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.CommitQuestionRecycleViewAdapter;
import com.melrario.news.adapter.ImageVideoMultipleItem;
import com.melrario.news.bean.ImageModel;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCreateBreakingNewsRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetSignatureRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.dialog.OutCommitDialog;
import com.melrario.zstj.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 爆料：填写内容，可编辑详细描述（EditBreakingContentActivity），选择最多9张图片或1个视频和所在位置后发布。
 * 图片和视频在选择后由 CommitQuestionRecycleViewAdapter 上传，全部上传完成才能发布。
 */
public class CreateBreakingNewsActivity extends BaseNewsActivity implements View.OnClickListener {

    private static final String TAG = "CreateBreakingNewsActivity";
    /**
     * 内容最多字数
     */
    private static final int TITLE_MAX = 500;
    /**
     * 最多选择的文件数
     */
    private static final int MEDIA_MAX = 9;

    private EditText add_breaking_title_eidt;
    private TextView add_breaking_title_size;
    private TextView breaking_content_text;
    private TextView area_location;
    private TextView index_text;
    private RecyclerView meidia_recycleview;
    /**
     * Holds the nine grid items. Its data list is the only record of which media were chosen, and
     * it also carries each item's upload state and URL.
     */
    private CommitQuestionRecycleViewAdapter mAdapter;
    /**
     * 详细描述
     */
    private String mContent = "";
    /**
     * 所在位置
     */
    private String addressName;
    /**
     * 正在选择的文件类型，1 图片，2 视频
     */
    private int chooseType = 0;
    /**
     * Cleared when a publish request starts and set again when its reply arrives, so further taps
     * on publish in between send nothing.
     */
    private boolean isClick = true;

    /**
     * Created on the main thread. Both background requests post their results here, with the
     * request object itself as msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获取签名
                case MelrarioCloudCommand.GET_SIGNATURE: {
                    MelrarioCloudGetSignatureRequest request = (MelrarioCloudGetSignatureRequest) msg.obj;
                    // If the request fails, no signature is given to the adapter.
                    if (request.isOperationSuccess()) {
                        mAdapter.setSignature(request.getSignature());
                    }
                }
                break;
                //发布爆料
                case MelrarioCloudCommand.CREATE_BREAKING_NEWS: {
                    dismissLoadingDlg();
                    // Publishing is re-enabled whatever the outcome, so the user can retry after a
                    // failure.
                    isClick = true;
                    MelrarioCloudCreateBreakingNewsRequest request = (MelrarioCloudCreateBreakingNewsRequest) msg.obj;
                    // Success needs both a completed request and a result of "1". A failed request
                    // that carries a fail code shows the server's message, and any other case
                    // shows the generic retry text.
                    if (request.isOperationSuccess() && "1".equals(request.getResult())) {
                        T.show(CreateBreakingNewsActivity.this, "爆料成功，请等待审核", 1);
                        // RESULT_OK tells the caller that a report was submitted and is awaiting
                        // review.
                        setResult(RESULT_OK);
                        finish();
                    } else if (!request.isOperationSuccess() && request.getFailCode() != null) {
                        T.show(CreateBreakingNewsActivity.this, request.getFailMessage(), 2);
                    } else {
                        T.show(CreateBreakingNewsActivity.this, "爆料失败，请重试", 2);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_breaking_news);
        UIHelper.initWindowByDrawble(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        add_breaking_title_eidt = (EditText) findViewById(R.id.add_breaking_title_eidt);
        add_breaking_title_size = (TextView) findViewById(R.id.add_breaking_title_size);
        breaking_content_text = (TextView) findViewById(R.id.breaking_content_text);
        area_location = (TextView) findViewById(R.id.area_location);
        index_text = (TextView) findViewById(R.id.index_text);
        meidia_recycleview = (RecyclerView) findViewById(R.id.meidia_recycleview);
        // The counter starts at 0/500 and is refreshed on every edit.
        add_breaking_title_size.setText("0/" + TITLE_MAX);
        add_breaking_title_eidt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                add_breaking_title_size.setText(s.length() + "/" + TITLE_MAX);
                // Over-long text is only flagged here. publish is what rejects it.
                if (s.length() > TITLE_MAX) {
                    T.show(CreateBreakingNewsActivity.this, "字数超过限制", 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.breaking_content_layout).setOnClickListener(this);
        findViewById(R.id.get_img).setOnClickListener(this);
        findViewById(R.id.get_video).setOnClickListener(this);
        area_location.setOnClickListener(this);

        // Three columns, so the nine items form a 3x3 grid.
        meidia_recycleview.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new CommitQuestionRecycleViewAdapter(this, this, null);
        meidia_recycleview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.add_layout:
                        // Tapping an empty cell opens the video picker if a video is already
                        // chosen, and the image picker otherwise. filesChoose then refuses a
                        // second video.
                        filesChoose(hasVideo() ? PictureMimeType.ofVideo() : PictureMimeType.ofImage());
                        break;
                    case R.id.image_delete:
                        // 删除后在末尾补一个占位项，保持九个格子
                        mAdapter.getData().remove(position);
                        // Because the deleted position is removed and a placeholder is appended at
                        // the end, chosen items stay at the front.
                        mAdapter.getData().add(new ImageVideoMultipleItem(new ImageModel(), 4));
                        mAdapter.notifyDataSetChanged();
                        updateIndex();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText("爆料");
            TextView ok_img = (TextView) findViewById(R.id.ok_img);
            ok_img.setVisibility(View.VISIBLE);
            ok_img.setText("发布");
            ok_img.setOnClickListener(this);
            // The title-bar back button goes through the same exit confirmation as the hardware
            // back key.
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outSelect();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 九个占位项，然后获取视频上传签名
     */
    @Override
    protected void initData() {
        List<ImageVideoMultipleItem> list = new ArrayList<ImageVideoMultipleItem>();
        for (int i = 0; i < MEDIA_MAX; i++) {
            list.add(new ImageVideoMultipleItem(new ImageModel(), 4));
        }
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();
        updateIndex();
        // The upload signature is fetched once per screen. The adapter receives it when the
        // handler gets GET_SIGNATURE.
        MelrarioCloudGetSignatureRequest request = new MelrarioCloudGetSignatureRequest();
        request.setHandler(handler);
        new Thread(request).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_img:
                publish();
                break;
            case R.id.breaking_content_layout: {
                Bundle bundle = new Bundle();
                bundle.putString("editText", mContent);
                // The current description is passed in so the editor opens with it. The edited
                // text comes back in onActivityResult under request code 8197.
                IntentSelector.openActivity(this, EditBreakingContentActivity.class, bundle, 8197, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            }
            break;
            case R.id.area_location:
                // The chosen address comes back in onActivityResult under request code 1.
                IntentSelector.openActivity(this, BaiduLocationPOIActivity.class, null, 1, IntentSelector.JUMP_TRANSLATEE_TOALPH_IN);
                break;
            case R.id.get_img:
                // Images are refused once a video is chosen or all nine cells are filled.
                if (hasVideo()) {
                    T.show(this, "图片和视频不能同时上传", 0, 2);
                } else if (getMediaSize() >= MEDIA_MAX) {
                    T.show(this, "上传图片已达上限", 0, 2);
                } else {
                    filesChoose(PictureMimeType.ofImage());
                }
                break;
            case R.id.get_video:
                // A video needs an empty grid. Any chosen item blocks it, and the message depends
                // on whether that item is already a video.
                if (getMediaSize() > 0) {
                    T.show(this, hasVideo() ? "只能上传一个视频" : "图片和视频不能同时上传", 0, 2);
                } else {
                    filesChoose(PictureMimeType.ofVideo());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 已选的图片和视频数，不含占位项
     */
    private int getMediaSize() {
        // Counts every non-placeholder item, e.g. two images and seven placeholders give 2.
        int size = 0;
        for (ImageVideoMultipleItem item : mAdapter.getData()) {
            if (item.getItemType() != 4) {
                size++;
            }
        }
        return size;
    }

    private boolean hasVideo() {
        for (ImageVideoMultipleItem item : mAdapter.getData()) {
            if (item.getItemType() == 2) {
                return true;
            }
        }
        return false;
    }

    private void updateIndex() {
        index_text.setText(getMediaSize() + "/" + MEDIA_MAX);
    }

    /**
     * 打开图片、视频选择，视频只能选一个，图片最多选到剩余的格子数
     */
    private void filesChoose(int filesType) {
        // Stored so that addMedia can tell whether the returned files are videos.
        chooseType = filesType;
        int maxNum;
        if (chooseType == PictureMimeType.ofVideo()) {
            if (getMediaSize() > 0) {
                T.show(this, hasVideo() ? "只能上传一个视频" : "图片和视频不能同时上传", 0, 2);
                return;
            }
            maxNum = 1;
        } else {
            // Images may fill only the free cells, e.g. with six chosen the picker allows at most
            // three more.
            maxNum = MEDIA_MAX - getMediaSize();
            if (maxNum <= 0) {
                T.show(this, "上传图片已达上限", 0, 2);
                return;
            }
        }
        PictureSelector.create(CreateBreakingNewsActivity.this)
                .openGallery(chooseType)
                .theme(R.style.picture_default_style1)
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .isCamera(false)
                .compress(chooseType == PictureMimeType.ofImage())
                .minimumCompressSize(300)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is matched by its request code. The picker result is taken whatever the
        // result code, and addMedia returns early on a null or empty list.
        if (requestCode == 1 && resultCode == BaiduLocationPOIActivity.RESULT_LOCATION && data != null) {
            addressName = data.getStringExtra("address");
            area_location.setText(addressName);
        } else if (requestCode == 8197 && resultCode == 8198 && data != null) {
            String content = data.getStringExtra("editText");
            mContent = content != null ? content : "";
            // An empty description puts the hint text back.
            breaking_content_text.setText(!mContent.isEmpty() ? mContent : "添加详细描述（选填）");
        } else if (requestCode == 188) {
            addMedia(PictureSelector.obtainMultipleResult(data));
        }
    }

    /**
     * 把选择的文件放到占位项的位置
     */
    private void addMedia(List<LocalMedia> selectList) {
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        // The list is rebuilt from chosen items only, so new files follow the existing ones
        // instead of filling placeholders in place.
        List<ImageVideoMultipleItem> list = new ArrayList<ImageVideoMultipleItem>();
        for (ImageVideoMultipleItem item : mAdapter.getData()) {
            if (item.getItemType() != 4) {
                list.add(item);
            }
        }
        for (LocalMedia localMedia : selectList) {
            // Files beyond the ninth are dropped, even if the picker returned more.
            if (list.size() >= MEDIA_MAX) {
                break;
            }
            ImageModel model = new ImageModel();
            model.setmPath(localMedia.getPath());
            model.setmCompressed(localMedia.isCompressed());
            if (localMedia.isCompressed()) {
                model.setmCompressPath(localMedia.getCompressPath());
            }
            if (chooseType == PictureMimeType.ofVideo()) {
                // 宽不小于高为横屏视频 1，否则为竖屏视频 2
                model.setVideoType(localMedia.getWidth() >= localMedia.getHeight() ? 1 : 2);
                // The cover path is null when no frame could be read or saved.
                model.setCoverImagePath(getCoverImagePath(model.getmPath()));
                list.add(new ImageVideoMultipleItem(model, 2));
            } else {
                list.add(new ImageVideoMultipleItem(model, 1));
            }
        }
        // The list is padded back to nine items with placeholders.
        while (list.size() < MEDIA_MAX) {
            list.add(new ImageVideoMultipleItem(new ImageModel(), 4));
        }
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();
        updateIndex();
    }

    /**
     * 取视频的第一帧作为封面，保存到应用目录，失败时返回null
     */
    private String getCoverImagePath(String videoPath) {
        if (videoPath == null || videoPath.isEmpty()) {
            return null;
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            Bitmap bitmap = media.getFrameAtTime();
            if (bitmap == null) {
                return null;
            }
            // Each cover gets a timestamped name in the app's files directory so that successive
            // covers don't overwrite each other.
            String coverPath = getFilesDir() + File.separator + System.currentTimeMillis() + "corve.png";
            OutputStream outputStream = new FileOutputStream(coverPath);
            // For PNG the quality argument has no effect, because the output is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            return coverPath;
        } catch (Exception e) {
            L.e(TAG, "获取视频封面失败：" + videoPath);
            return null;
        } finally {
            try {
                // The retriever is released on every path, including the early return when no
                // frame is available.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发布爆料：需要登录，内容必填，已选的文件必须都上传完成
     */
    private void publish() {
        // Without a stored login flag, the login screen opens and nothing is sent.
        if (!(boolean) SPUtils.get(AppContext.getInstance(), "login_status", false)) {
            IntentSelector.openActivity(this, UserLoginActivity.class, new Bundle(), 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
            return;
        }
        // The text is trimmed so that whitespace-only input counts as empty and is not counted
        // toward the 500 limit.
        String title = add_breaking_title_eidt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            add_breaking_title_eidt.requestFocus();
            T.show(this, "请输入爆料内容", 1);
            return;
        }
        if (title.length() > TITLE_MAX) {
            T.show(this, "字数超过限制", 1);
            return;
        }
        BreakingNews breakingNews = new BreakingNews();
        breakingNews.setTitle(title);
        breakingNews.setContent(mContent);
        breakingNews.setBreakingNewsArea(addressName);
        List<String> imgList = new ArrayList<String>();
        for (ImageVideoMultipleItem item : mAdapter.getData()) {
            // Placeholders are skipped. Any chosen item whose upload state is not 2 (finished)
            // stops publishing before anything is sent.
            if (item.getItemType() == 4) {
                continue;
            }
            ImageModel model = item.getModel();
            if (model == null || model.getIsUpdate() != 2) {
                T.show(this, getString(R.string.choose_file_not_complete), 1);
                return;
            }
            // Image URLs are collected in grid order. A video item fills the single video URL,
            // cover and type fields instead.
            if (item.getItemType() == 1) {
                imgList.add(model.getUrl());
            } else {
                breakingNews.setVideoUrl(model.getUrl());
                breakingNews.setVideoImg(model.getCoverImageUrl());
                breakingNews.setVideoType(model.getVideoType());
            }
        }
        breakingNews.setImgList(imgList);
        // Validation runs on every tap, but only one request can be in flight until the handler
        // sets isClick again.
        if (!isClick) {
            return;
        }
        isClick = false;
        KeyBoardUtils.closeKeybord(add_breaking_title_eidt, this);
        showLoadingDlg("正在提交，请稍后...");
        // When no token is stored, "-1" is sent.
        String userToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
        MelrarioCloudCreateBreakingNewsRequest request = new MelrarioCloudCreateBreakingNewsRequest(breakingNews, userToken);
        request.setHandler(handler);
        // The reply reaches the handler as CREATE_BREAKING_NEWS.
        new Thread(request).start();
    }

    /**
     * 有未发布的内容时先确认再退出
     */
    private void outSelect() {
        // The screen closes without asking only when the title, description and media are all
        // empty. The title is not trimmed here, so spaces count as unsaved input.
        if (add_breaking_title_eidt.getText().toString().isEmpty() && TextUtils.isEmpty(mContent) && getMediaSize() == 0) {
            finish();
            return;
        }
        OutCommitDialog dialog = new OutCommitDialog(this);
        dialog.show();
        // Only confirming in the dialog closes the screen. Cancelling keeps the draft.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes through the exit check instead of closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            outSelect();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        mAdapter.setVideocanclePublish();
        super.onDestroy();
    }
}
