/*
 * Encode screen: each of six buttons gets an EncodeClickListener whose kind is its array position,
 * and a conversion's output reaches the screen through showResult.
 */
package com.lantedor.toolkit.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lantedor.toolkit.R;

import app.translate.EncodeClickListener;

/**编码转换活动类*/
public final class BaseActivity extends base.BaseActivity {
    public EditText inputText;
    private TextView resultText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encode);
        setTitle(R.string.tools_encode);
        inputText = (EditText) findViewById(R.id.encodeInput);
        resultText = (TextView) findViewById(R.id.encodeResult);

        // 0 hex, 1 Base64 without padding, 2 spaced hex, 3 random hex, 4 \\uXXXX escapes, 5 Base64.
        int[] buttons = {R.id.encodeHex, R.id.encodeBase64NoPad, R.id.encodeHexSpaced, R.id.encodeRandom, R.id.encodeUnicode, R.id.encodeBase64};
        // Kind i picks the conversion listed above, so the buttons and kinds have to be reordered
        // together.
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new EncodeClickListener(this, i));
        }
    }

    /**
     * resultText is private, so this is the only way to change the result view from outside.
     */
    public final void showResult(String result) {
        resultText.setText(result);
    }
}
