// Stands in for PictureSelector's PictureSelectionModel (com.luck.picture.lib, not served by the
// registry): the options of one pick. The system picker shows the media, so only the media kind,
// single or multiple choice and the most files to keep apply; the options of the library's own
// gallery screen (theme, grid, preview, crop, compress, sound, zoom) are accepted and unused.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {

    private final Activity mActivity;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = 2;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** 1 picks one file, 2 picks several. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.sContext = mActivity.getApplicationContext();
        PictureSelector.sMimeType = mMimeType;
        PictureSelector.sMaxSelectNum = mSelectionMode == 1 ? 1 : mMaxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Every media kind other than video asks the system picker for images only, while the
        // library can also offer audio or all media.
        intent.setType(mMimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*");
        // The system picker takes no count, so more files than the maximum can come back, unlike
        // the library's gallery, which stops at maxSelectNum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PictureSelector.sMaxSelectNum > 1);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
