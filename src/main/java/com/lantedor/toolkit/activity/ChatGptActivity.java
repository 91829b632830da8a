/*
 * Chat screen: the send button's listener receives the input field, this activity and the output
 * view, and ChatResponseHandler later shows the reply in that view on the UI thread.
 */
package com.lantedor.toolkit.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lantedor.toolkit.R;

import base.BaseActivity;

import app.translate.ChatRequestClickListener;

import okhttp3.OkHttpClient;

/**ChatGPT活动类*/
public final class ChatGptActivity extends BaseActivity {
    /**
     * Created with the activity and kept for its whole lifetime.
     */
    public final OkHttpClient httpClient = new OkHttpClient();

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
