/*
 * Shows a single image from a URL passed in the intent, inside a zoomable PhotoView with the theme
 * background. The activity closes itself if the URL fails validation or Picasso cannot load the
 * image.
 */
package com.news.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.news.R;
import com.news.utils.AppUtils;
import com.news.utils.ThemeUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FullImageActivity extends BaseActivity {

    public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";

    @BindView(R.id.iv_fullImage)
    PhotoView fullImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        ButterKnife.bind(this);

        fullImage.setBackgroundColor(ThemeUtil.getMainBackgroundColor());
        // The attacher is created before the image exists. On success, update() makes it adjust to
        // the drawable that was loaded.
        final PhotoViewAttacher attacher = new PhotoViewAttacher(fullImage);

        // The extra is read once for validation and again for loading.
        if (AppUtils.isUrlValid(getIntent().getStringExtra(KEY_IMAGE_URL))) {
            Picasso.with(this).load(getIntent().getStringExtra(KEY_IMAGE_URL)).into(fullImage, new Callback() {
                @Override
                public void onSuccess() {
                    attacher.update();
                }

                @Override
                public void onError() {
                    // On a failed load the screen closes instead of staying blank.
                    finish();
                }
            });
        } else {
            finish();
        }
    }

}
