/*
 * QD tool screen. It sets only its title and inflates no layout, so the content area stays empty.
 */
package com.lantedor.toolkit.activity;

import android.os.Bundle;

import com.lantedor.toolkit.R;

import base.BaseActivity;

/**QD活动类*/
public final class QDActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tools_qd);
    }
}
