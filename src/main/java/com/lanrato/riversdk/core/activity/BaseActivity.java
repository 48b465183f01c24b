package com.lanrato.riversdk.core.activity;

import android.app.Activity;

/**
 * Base Activity of the SDK's own screens.
 */
public class BaseActivity extends Activity {
}
