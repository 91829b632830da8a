package com.lantedor.toolkit.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lantedor.toolkit.R;

import base.BaseActivity;

import app.translate.ChatRequestClickListener;

import g6.v_2;

/**ChatGPT活动类*/
public final class ChatGptActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public final v_2 httpClient = new v_2();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setTitle(R.string.tools_chat);

        EditText input = (EditText) findViewById(R.id.chatInput);
        TextView output = (TextView) findViewById(R.id.chatOutput);
        findViewById(R.id.chatSend).setOnClickListener(new ChatRequestClickListener(input, this, output));
    }
}
