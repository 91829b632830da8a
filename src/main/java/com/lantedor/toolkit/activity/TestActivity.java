package com.lantedor.toolkit.activity;

import android.os.Bundle;
import android.view.View;

import app.navigation.DynamicProvider;
import base.BaseActivity;
import com.lantedor.toolkit.R;
import kotlin.Pair;

/** The OTA help screen: five cards, each opening the screen its action (DynamicProvider kind 8) names. */
public final class TestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        for (Object item : new DynamicProvider(8, this).getItems()) {
            Pair<?, ?> card = (Pair<?, ?>) item;
            findViewById((Integer) card.getFirst()).setOnClickListener((View.OnClickListener) card.getSecond());
        }
    }
}
