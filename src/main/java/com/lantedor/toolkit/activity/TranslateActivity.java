/*
 * Translation screen that fills two spinners from the languages list and hands the reset, first
 * and translate buttons to TranslateClickListener kinds 0, 1 and 2. It uses an OkHttpClient built
 * once per activity instance.
 */
package com.lantedor.toolkit.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.lantedor.toolkit.R;

import base.BaseActivity;

import app.translate.TranslateClickListener;
import app.translate.TrustAllHostnameVerifier;
import app.translate.TrustAllManager;

import kotlin.Pair;

import com.lantedor.toolkit.databinding.TranslateBinding;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**翻译活动类*/
public final class TranslateActivity extends BaseActivity {
    public static final X509TrustManager[] trustManagers = {new TrustAllManager()};
    public TranslateBinding binding;
    /** Pair(name, code). The source spinner lists all of them, the target spinner from index 1 (no auto). */
    public final List<Pair> languages = Arrays.asList(
            new Pair("自动检测", "auto"), new Pair("中文", "zh-CN"), new Pair("英语", "en"), new Pair("日语", "ja"),
            new Pair("韩语", "ko"), new Pair("法语", "fr"), new Pair("德语", "de"), new Pair("俄语", "ru"));
    /**
     * Built while the activity object is constructed, before onCreate runs.
     */
    public final OkHttpClient httpClient = clientBuilder().build();

    private static OkHttpClient.Builder clientBuilder() {
        try {
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, trustManagers, new SecureRandom());
            return new OkHttpClient.Builder().sslSocketFactory(ssl.getSocketFactory(), trustManagers[0])
                    .hostnameVerifier(new TrustAllHostnameVerifier());
        } catch (GeneralSecurityException e) {
            // The checked exception is rethrown unchecked so this builder can be called from a
            // field initializer. It then makes constructing the activity fail.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        setTitle(R.string.tools_translate);
        binding = new TranslateBinding(findViewById(R.id.translateRoot));

        // Names are added in list order, so source spinner position p maps to languages.get(p).
        List<String> names = new ArrayList<>();
        for (Pair language : languages) {
            names.add((String) language.getFirst());
        }
        binding.fromSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        // The target list skips index 0, so its position p maps to languages.get(p + 1). For
        // example, position 0 is 中文 with code zh-CN.
        binding.toSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                names.subList(1, names.size())));

        binding.resetButton.setOnClickListener(new TranslateClickListener(this, 0));
        binding.firstButton.setOnClickListener(new TranslateClickListener(this, 1));
        binding.translateButton.setOnClickListener(new TranslateClickListener(this, 2));
    }
}
