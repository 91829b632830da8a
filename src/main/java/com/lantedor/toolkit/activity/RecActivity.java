/*
 * Recommendation screen with three cards, each given a RecNavListener whose kind picks the page it
 * opens.
 */
package com.lantedor.toolkit.activity;

import android.os.Bundle;

import com.google.android.material.card.MaterialCardView;
import com.lantedor.toolkit.R;

import base.BaseActivity;

import app.translate.RecNavListener;

/**ROM与模块推荐活动类*/
public final class RecActivity extends BaseActivity {
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec);
        
        // 0 opens the MIUI ROM page, 1 the Magisk page, 2 the LSPosed page.
        MaterialCardView miui = (MaterialCardView) findViewById(R.id.card1);
        // Swapping these kind numbers swaps the cards' targets, and each card id must be present
        // in activity_rec or the cast result is null and the next call throws.
        miui.setOnClickListener(new RecNavListener(this, 0));
        
        MaterialCardView magisk = (MaterialCardView) findViewById(R.id.card2);
        magisk.setOnClickListener(new RecNavListener(this, 1));
        
        MaterialCardView lsp = (MaterialCardView) findViewById(R.id.card3);
        lsp.setOnClickListener(new RecNavListener(this, 2));
    }
}
