/*
 * Fetches one content item's detail on a background thread and shows its pictures in a swipeable
 * pager. initData starts a query request, and its result comes back to the main thread through
 * nHandler. handleContentDetail then fills mPictures, refreshes the adapter and captions, and
 * switches the page state. Page changes and the initial load both go through showPictureText,
 * which keeps the index and description in step with the visible page. The load error listener
 * resets the background and sends the same query again.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentPicture;

import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryContentDetailRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.PicassoUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图集新闻：按 "news_detail" 里的内容ID查询详情，左右滑动浏览图片，显示序号、标题和图片说明
 */
public class ImageNewsActivity extends BaseNewsActivity {

    private static final String TAG = "ImageNewsActivity";

    private ViewPager mViewPager;
    private TextView mIndex;
    private TextView mImageTitle;
    private TextView mImageDesc;
    private List<ContentPicture> mPictures = new ArrayList<ContentPicture>();
    private String mNewsId;

    /**
     * The handler is created with the activity on the main thread. Results that arrive after
     * finish are dropped, so views of a closing activity are not touched.
     */
    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            if (msg.what == MelrarioCloudCommand.GET_CONTENT_DETAIL) {
                handleContentDetail((MelrarioCloudQueryContentDetailRequest) msg.obj);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_news);
        UIHelper.initWindowByDrawble(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        mNewsId = getIntent().getStringExtra("news_detail");
        initTitleBar(mNewsId);
        initCommentView();
        mIndex = (TextView) findViewById(R.id.image_index);
        mImageTitle = (TextView) findViewById(R.id.image_title);
        mImageDesc = (TextView) findViewById(R.id.image_desc);
        mViewPager = (ViewPager) findViewById(R.id.image_pager);
        // mPagerAdapter is set by a field initializer when the instance is constructed, before
        // onCreate runs, so it is not null here.
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPictureText(position);
            }
        });
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BackGroundType.DEFAULT);
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // "news_detail" 必须是数字形式的内容ID
        MelrarioCloudQueryContentDetailRequest request = new MelrarioCloudQueryContentDetailRequest(Integer.parseInt(mNewsId));
        request.setHandler(nHandler);
        // The request runs on a plain thread. nHandler acts only on GET_CONTENT_DETAIL messages.
        new Thread(request).start();
    }

    private void handleContentDetail(MelrarioCloudQueryContentDetailRequest request) {
        // A failed request shows the error background. A successful request with a null result
        // shows a toast and closes the page instead.
        if (!request.isOperationSuccess()) {
            L.e(TAG, "获取图集详情失败");
            showContent(BackGroundType.DEFAULT_ERROR);
            return;
        }
        mContent = request.getResult();
        if (mContent == null) {
            T.showShort(this, "数据异常", 2);
            finish();
            return;
        }
        mImageTitle.setText(mContent.getTitle());
        // The list is cleared before it is refilled, so a repeated load replaces the pictures
        // instead of appending. A null picture list leaves it empty and the captions blank.
        mPictures.clear();
        if (mContent.getContentPictureList() != null) {
            mPictures.addAll(mContent.getContentPictureList());
        }
        mPagerAdapter.notifyDataSetChanged();
        // Returns to the first picture. showPictureText is called directly because ViewPager does
        // not fire onPageSelected when the current item is already 0.
        mViewPager.setCurrentItem(0);
        showPictureText(0);
        if (mContent.getCommentCount() != null) {
            updateComment(mContent.getCommentCount());
        }
        showContent(BackGroundType.CONTENT);
    }

    /**
     * 显示第 position 张图片的序号和说明，例如 "2/5"
     */
    private void showPictureText(int position) {
        // With no pictures, both texts are cleared instead of showing "1/0" or reading an element
        // that does not exist.
        if (mPictures.isEmpty()) {
            mIndex.setText("");
            mImageDesc.setText("");
            return;
        }
        // position is zero-based, so position 1 of 5 pictures shows "2/5".
        mIndex.setText((position + 1) + "/" + mPictures.size());
        String desc = mPictures.get(position).getDescription();
        mImageDesc.setText(desc != null ? desc : "");
    }

    /**
     * Builds one PhotoView per page on demand and removes it when the pager destroys that page.
     * The view itself is the page key, so isViewFromObject compares by identity.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mPictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            PicassoUtils.loadImage(ImageNewsActivity.this, photoView, mPictures.get(position).getImgPath(), -1,
                    AppUtils.getImageForbg_moment_big(), null);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 数据整体替换后重新创建页面
            return POSITION_NONE;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending results are discarded so a late reply cannot reach handleContentDetail after the
        // views are gone.
        nHandler.removeCallbacksAndMessages(null);
    }
}
