/*
 * Shows a single photo full screen in a zoomable view, using a file path read from the EXTRA_PATH
 * intent extra. Glide loads the file at high priority into a ZoomImageView created in code and
 * added to the layout. Tapping the photo shows or hides the toolbar.
 */
package com.normelia.file.app.dupicatephoto;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.normelia.file.app.base.ToolBarActivity;
import com.sweep.ease.app.R;

import java.io.File;

import unnamed.StatusBarUtil;
import unnamed.StringDecoder;
import unnamed.ZoomImageView;

public class TCSimilarPhotoDetailActivity extends ToolBarActivity {

    public static final String EXTRA_PATH = StringDecoder.decodeA( "", "");

    private Toolbar toolbar;

    /**
     * Starts false, so the toolbar is visible at first.
     */
    private boolean controlsHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_);
        initViews();
    }

    private void initViews() {
        toolbar = findViewById(R.id.a3u);
        ViewGroup rootView = findViewById(R.id.a3n);
        rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        setupToolBar(toolbar, getString(R.string.q3));
        loadPhoto();
    }

    private void onPhotoTap(ImageView view, float x, float y) {
        // Each tap flips the flag, so two taps bring the toolbar back.
        controlsHidden = !controlsHidden;
        if (controlsHidden) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int idRes = item.getItemId();
        // The toolbar's up button closes the screen.
        if (idRes == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadPhoto() {
        RelativeLayout parent = findViewById(R.id.abk);
        // A missing extra gives null and an empty one gives "". TextUtils.isEmpty catches both,
        // and the view is then added without an image.
        String path = "";
        if (getIntent() != null) {
            path = getIntent().getStringExtra(EXTRA_PATH);
        }
        ZoomImageView imageView = new ZoomImageView(this);
        if (!TextUtils.isEmpty(path)) {
            Glide.with(this).load(new File(path)).priority(Priority.HIGH).dontAnimate().into(imageView);
        }
        imageView.setOnPhotoTapListener(this::onPhotoTap);
        parent.addView(imageView);
    }
}
