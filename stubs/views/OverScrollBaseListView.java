package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** Stand-in for the over-scroll list view library's base class: a plain ListView. */
public class OverScrollBaseListView extends ListView {
    public OverScrollBaseListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
