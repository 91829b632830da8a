/*
 * Shows two cards whose taps go to MinecraftNavListener instances built with this activity and an
 * index: 0 for card1 and 1 for card2.
 */
package com.lantedor.toolkit.activity;

import android.os.Bundle;

import com.google.android.material.card.MaterialCardView;
import com.lantedor.toolkit.R;

import base.BaseActivity;

import app.translate.MinecraftNavListener;

/**MINECRAFT活动类*/
public final class MinecraftActivity extends BaseActivity {
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc);
        setTitle("Minecraft");
        
        MaterialCardView pvm = (MaterialCardView) findViewById(R.id.card1);
        pvm.setOnClickListener(new MinecraftNavListener(this, 0));
        
        MaterialCardView res = (MaterialCardView) findViewById(R.id.card2);
        res.setOnClickListener(new MinecraftNavListener(this, 1));
    }
}
