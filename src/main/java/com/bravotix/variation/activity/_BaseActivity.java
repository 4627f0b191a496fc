package com.bravotix.variation.activity;

import android.app.Activity;

/** Base of the remind module's pop-up screens. */
public class _BaseActivity extends Activity {
}
