/*
 * Base activity for the file screens. onCreate inflates the subclass's getLayoutId and only then
 * calls initData, so views exist there; the bundle is null on a first launch.
 */
package com.file.pitch.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** Base of the file module's screens: shows getLayoutId(), then initData. */
public abstract class ZFileActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initData(@Nullable Bundle bundle);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData(savedInstanceState);
    }
}
