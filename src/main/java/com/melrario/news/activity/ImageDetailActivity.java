/*
 * Shows one image full screen from the string passed in the "news_detail" extra. A loading spinner
 * is shown while PicassoUtils loads it and is hidden when loading succeeds or fails. Tapping the
 * photo or the surrounding ptr_layout closes the screen, and finish is overridden so it always
 * closes with a fade.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.PicassoUtils;
import com.melrario.zstj.R;
import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailActivity extends BaseNewsActivity
{

    private String TAG = ImageDetailActivity.class.getSimpleName();
    protected ImageLoader mImageLoader = ImageLoader.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        //转场动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // The fade transition is set before super.onCreate so the screen fades in when it opens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image);
        initView();
    }

    @Override
    protected void initView()
    {
        Intent intent = getIntent();
        String detailBean = intent.getStringExtra("news_detail");
        // With a missing or empty extra nothing loads and no close listeners are attached.
        if (detailBean != null&& !detailBean.isEmpty())
        {
            final ImageView imageView = (ImageView)findViewById(R.id.image);
            final View spinner=findViewById(R.id.loading);
            spinner.setVisibility(View.VISIBLE);
            PicassoUtils.loadImage(this, imageView, detailBean,-1,
                    AppUtils.getImageForbg_moment_big(),new Callback() {
                        @Override
                        public void onSuccess() {
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            spinner.setVisibility(View.GONE);
                        }
                    });
            // Same view as imageView, viewed as a PhotoView to get the tap callback.
            PhotoView photoView = (PhotoView)findViewById(R.id.image);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y)
                {
                    finish();
                }

            });

            findViewById(R.id.ptr_layout).setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }
    }

    @Override
    public void finish()
    {
        // Routes every close, including the taps above, through the two-argument finish with fade
        // animations.
        finish(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
