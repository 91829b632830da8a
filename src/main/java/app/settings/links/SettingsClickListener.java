/*
 * Handles clicks on the settings screen, and the action code fixed at construction decides what a
 * click does. Code 0 shows a help dialog with a fixed message and an OK button. Code 1 opens one
 * web page through an ACTION_VIEW intent, and every other code opens a second page the same way.
 */
package app.settings.links;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import com.lantedor.toolkit.R;
import com.lantedor.toolkit.ui.settings.Settings;

import kotlin.jvm.internal.Intrinsics;

import handlers.DialogButtonListener;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Read on each click: 0 and 1 have their own branches, and any other value, negative ones
     * included, takes the default branch.
     */
    public final int action;
    public final Settings settings;

    public SettingsClickListener(Settings settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Fragment settings = this.settings;
        switch (action) {
            case 0:
                // checkNotNullParameter throws a NullPointerException if settings was passed as
                // null, and each branch repeats this check before using the fragment.
                Intrinsics.checkNotNullParameter(settings, "this$0");
                Context context = settings.getContext();
                // getContext returns null while the fragment is detached from its host, and then
                // the click does nothing.
                if (context != null) {
                    FragmentCallback fragmentCallback17 = new FragmentCallback(17, settings);
                    String string = context.getString(R.string.help_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setTitle(string);
                    String message = "作者是一个即将中专毕业的学生，作者起出写这个软件，就是体积小，更方便实用的工具，谢谢您的支持与使用~。但是，请记住玩机百宝箱";
                    alertBuilder.setMessage(message);
                    // The OK button goes through DialogButtonListener, which is built with code 2
                    // and a FragmentCallback made from code 17 and this fragment.
                    DialogButtonListener buttonListener2 = new DialogButtonListener(2, fragmentCallback17);
                    alertBuilder.setPositiveButton(android.R.string.ok, buttonListener2);
                    Dialog dialog = alertBuilder.create();
                    Intrinsics.checkNotNullExpressionValue(dialog.getContext(), "getContext(...)");
                    dialog.show();
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(settings, "this$0");
                Uri parse = Uri.parse("http://www.coolapk.com/u/10000001");
                // Calling startActivity on a Fragment throws if the fragment is not attached, and
                // an ActivityNotFoundException follows if no installed app can view the URI.
                settings.startActivity(new Intent("android.intent.action.VIEW", parse));
                break;
            default:
                Intrinsics.checkNotNullParameter(settings, "this$0");
                Uri parse2 = Uri.parse("https://b23.tv/Example1");
                settings.startActivity(new Intent("android.intent.action.VIEW", parse2));
                break;
        }
    }
}
