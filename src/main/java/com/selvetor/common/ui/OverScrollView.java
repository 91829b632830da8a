/*
 * A ScrollView subclass whose only constructor takes the Context and AttributeSet that layout
 * inflation passes. It adds no behaviour of its own.
 */
package com.selvetor.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class OverScrollView extends ScrollView {

    public OverScrollView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

}
