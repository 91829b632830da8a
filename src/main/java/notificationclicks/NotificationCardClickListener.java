package notificationclicks;

import android.content.Intent;
import android.view.View;

import com.lantedor.toolkit.BrowserActivity;
import com.lantedor.toolkit.activity.DSUActivity;
import com.lantedor.toolkit.activity.MIUIActivity;
import com.lantedor.toolkit.activity.MagiskActivity;
import com.lantedor.toolkit.activity.lspActivity;
import com.lantedor.toolkit.ui.notifications.NotificationsFragment;

/**
 * The root tools tab's five cards: 0 (card1) prepares a DSU image, 1 (card4) the Magisk download page,
 * 2 (card5) the Magisk page, 3 (card3) the LSPosed page, 4 (card6) the MIUI ROM page.
 */
public final class NotificationCardClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int kind;

    public NotificationCardClickListener(NotificationsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Class<?> screen;
        switch (this.kind) {
            case 0:
                screen = DSUActivity.class;
                break;
            case 1:
                screen = BrowserActivity.class;
                break;
            case 2:
                screen = MagiskActivity.class;
                break;
            case 3:
                screen = lspActivity.class;
                break;
            default:
                screen = MIUIActivity.class;
                break;
        }
        this.fragment.startActivity(new Intent(this.fragment.requireContext(), screen));
    }
}
