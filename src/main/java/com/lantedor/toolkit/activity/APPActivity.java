/*
 * Tools menu screen that gives each tool entry a NavClickListener whose kind selects the tool.
 */
package com.lantedor.toolkit.activity;

import android.os.Bundle;

import com.lantedor.toolkit.R;

import base.BaseActivity;

import app.translate.NavClickListener;

import com.lantedor.toolkit.databinding.AppBinding;

/**工具列表活动类*/
public final class APPActivity extends BaseActivity {
    public AppBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        setTitle(R.string.tools_title);
        binding = new AppBinding(findViewById(R.id.appRoot));

        // 0 chat, 1 translate, 2 BMI, 3 ping, 4 encode, 5 QD; 6 shows the "explore later" message.
        int[] entries = {R.id.appChat, R.id.appTranslate, R.id.appBmi, R.id.appPing, R.id.appEncode, R.id.appQd, R.id.appMore};
        // The array position becomes the listener's kind, so reordering entries changes which tool
        // each view opens. Every id must exist in activity_app, or findViewById returns null and
        // setOnClickListener throws.
        for (int i = 0; i < entries.length; i++) {
            findViewById(entries[i]).setOnClickListener(new NavClickListener(this, i));
        }
    }
}
