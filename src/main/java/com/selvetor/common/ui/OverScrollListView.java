/*
 * Makes OverScrollBaseListView available in this package through the Context-and-AttributeSet
 * constructor that layout inflation calls, with nothing added.
 */
package com.selvetor.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import views.OverScrollBaseListView;

public class OverScrollListView extends OverScrollBaseListView {
    /** 构造 */
    public OverScrollListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
