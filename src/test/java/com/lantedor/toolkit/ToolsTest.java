/*
 * Exercises the tools list and the screens it opens, with the stub server started before each
 * test. open taps an entry on APPActivity and builds whatever activity the resulting intent names.
 * The tests then drive the chat, translate, BMI and encode screens through their views or
 * generated bindings. Replies arrive off the main thread, so waitFor sleeps and idles the main
 * looper until a view changes. TaskRunnable is also run directly to feed a reply body and an
 * exception into the translate screen.
 */
package com.lantedor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.tasks.TaskRunnable;

import com.lantedor.toolkit.activity.APPActivity;
import com.lantedor.toolkit.activity.BaseActivity;
import com.lantedor.toolkit.activity.ChatGptActivity;
import com.lantedor.toolkit.activity.PingActivity;
import com.lantedor.toolkit.activity.QDActivity;
import com.lantedor.toolkit.activity.TQ;
import com.lantedor.toolkit.activity.TranslateActivity;

import com.lantedor.toolkit.databinding.TranslateBinding;

import com.lantedor.toolkit.databinding.ActivityBmiBinding;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Order matters: open(i) and the screens array in the first test both index into it, with 2
     * being the BMI screen (TQ) and 4 the encode screen (BaseActivity).
     */
    private static final int[] ENTRIES = {R.id.appChat, R.id.appTranslate, R.id.appBmi, R.id.appPing, R.id.appEncode, R.id.appQd};

    @Before
    public void setUp() throws Exception {
        server.StubServer.start();
    }

    /** Taps entry i of the tools list and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(int entry) throws Exception {
        // A fresh list for every call, so its started-activity stack holds only this tap's intent.
        APPActivity list = Robolectric.buildActivity(APPActivity.class).setup().get();
        list.findViewById(ENTRIES[entry]).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // T is unchecked; if the caller's type differs from the class the entry opens, the
        // assignment at the call site throws ClassCastException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Unlike StartTest.waitFor this one does not assert. After 300 tries of 20 ms (about 6 s) it
     * returns, and the caller's next assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void toolsListOpensEachScreenAndTheLastEntryShowsSnackbar() throws Exception {
        Class<?>[] screens = {ChatGptActivity.class, TranslateActivity.class, TQ.class, PingActivity.class, BaseActivity.class, QDActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], open(i).getClass());
        }
        assertEquals("Ping", open(3).getTitle().toString());
        assertEquals("QD", open(5).getTitle().toString());

        APPActivity list = Robolectric.buildActivity(APPActivity.class).setup().get();
        // The last entry starts nothing and shows a snackbar instead; idling lets the snackbar's
        // text view be added before it is looked up.
        list.findViewById(R.id.appMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("前面的区域，以后再来探索吧", text(list, com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void chatSendsMessageAndShowsReply() throws Exception {
        ChatGptActivity chat = open(0);
        ((EditText) chat.findViewById(R.id.chatInput)).setText("你好, how are you?");
        chat.findViewById(R.id.chatSend).performClick();
        // The reply is fetched in the background, and the stub server sends the message back with
        // an "Echo: " prefix.
        waitFor(() -> !text(chat, R.id.chatOutput).isEmpty());
        assertEquals("Echo: 你好, how are you?", text(chat, R.id.chatOutput));
    }

    @Test
    public void chatRejectsBlankMessage() throws Exception {
        ChatGptActivity chat = open(0);
        ((EditText) chat.findViewById(R.id.chatInput)).setText("  \n ");
        // Whitespace and a newline count as blank, so the toast is shown at once without a
        // request.
        chat.findViewById(R.id.chatSend).performClick();
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());
        // Leaves time for any reply to arrive, so that empty output shows no request was made.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(chat, R.id.chatOutput));
    }

    /** Sets the text and language positions, taps translate and waits for the progress bar to go. */
    private static void translate(TranslateActivity activity, String input, int from, int to) throws InterruptedException {
        TranslateBinding b = activity.binding;
        b.inputText.setText(input);
        b.fromSpinner.setSelection(from);
        b.toSpinner.setSelection(to);
        b.translateButton.performClick();
        // The progress bar is visible while a request runs and hidden afterwards, so its leaving
        // marks completion.
        waitFor(() -> b.progressBar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void translateShowsResultAndLanguageButtonsSetSpinners() throws Exception {
        TranslateActivity activity = open(1);
        TranslateBinding b = activity.binding;
        // Spinner positions, not codes: the from list begins with "auto", while the to list leaves
        // it out, so to position p is languages entry p + 1, as the later asserts show.
        translate(activity, "Hello world", 0, 0);
        assertEquals(View.GONE, b.progressBar.getVisibility());
        assertEquals("你好世界", b.resultText.getText().toString());
        translate(activity, "谢谢你", 1, 1);
        assertEquals("thanks you", b.resultText.getText().toString());

        b.toSpinner.setSelection(0);
        // Reset sets the pair to zh-CN into en, and the first button sets auto into zh-CN; both
        // are read back through the same offset rule.
        b.resetButton.performClick();
        assertEquals("zh-CN", activity.languages.get(b.fromSpinner.getSelectedItemPosition()).getSecond());
        assertEquals("en", activity.languages.get(b.toSpinner.getSelectedItemPosition() + 1).getSecond());
        b.firstButton.performClick();
        assertEquals("auto", activity.languages.get(b.fromSpinner.getSelectedItemPosition()).getSecond());
        assertEquals("zh-CN", activity.languages.get(b.toSpinner.getSelectedItemPosition() + 1).getSecond());
    }

    @Test
    public void translateChecksTextLengthAndReplyCodes() throws Exception {
        TranslateActivity activity = open(1);
        TranslateBinding b = activity.binding;
        b.inputText.setText("");
        b.translateButton.performClick();
        assertEquals("请输入要翻译的文本", ShadowToast.getTextOfLatestToast());
        // 256 characters is one over the limit; the request is refused before the progress bar
        // shows, as the GONE check confirms.
        b.inputText.setText("a".repeat(256));
        b.translateButton.performClick();
        assertEquals("文本长度不能超过255个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, b.progressBar.getVisibility());

        // Exactly 255 characters is accepted, and the stub server sends the text back unchanged.
        translate(activity, "a".repeat(255), 2, 1);
        assertEquals("a".repeat(255), b.resultText.getText().toString());
        // From position 3 and to position 3 map to ja and ko. The stub server refuses that pair,
        // and the screen shows its message after the error prefix.
        translate(activity, "こんにちは", 3, 3);
        assertEquals("错误：不支持的语言: ja -> ko", ShadowToast.getTextOfLatestToast());

        // A reply body whose code is 500 yields the generic unknown-error toast rather than the
        // body's msg.
        new TaskRunnable(activity, 19, "{\"code\":500,\"data\":\"x\",\"msg\":\"busy\"}").run();
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        // The exception message is cut to its first 20 characters, "connection refused b", with
        // "..." appended after the failure prefix.
        new TaskRunnable(activity, 20, new java.io.IOException("connection refused by peer host")).run();
        assertEquals("翻译失败: connection refused b...", ShadowToast.getTextOfLatestToast());
    }

    private static String bmi(TQ tq, int sex, String height, String weight) {
        ActivityBmiBinding b = tq.binding;
        // A negative sex leaves both buttons untouched, so an earlier choice stays in force.
        if (sex >= 0) (sex == 0 ? b.maleButton : b.femaleButton).performClick();
        b.heightEdit.setText(height);
        b.weightEdit.setText(weight);
        b.calculateButton.performClick();
        return b.resultText.getText().toString();
    }

    @Test
    public void bmiShowsStandardWeightBmiAndBand() throws Exception {
        TQ tq = open(2);
        ActivityBmiBinding b = tq.binding;
        // The standard weights fit (height − 80) × 0.7 for men and (height − 70) × 0.6 for women:
        // 175 gives 66.5 and 160 gives 54.0. BMI is kg over metres squared, 70 / 1.75² = 22.86,
        // shown as 22.9.
        assertEquals("标准体重：66.5 kg\nBMI：22.9\n健康状态：正常体重", bmi(tq, 0, "175", "70"));
        assertEquals(View.VISIBLE, b.resultCard.getVisibility());
        assertTrue(b.maleButton.isChecked() && !b.femaleButton.isChecked());
        // The chosen sex shows: the checked button's colour is not the other's.
        assertNotEquals(b.maleButton.getBackgroundTintList().getColorForState(b.maleButton.getDrawableState(), 0),
                b.femaleButton.getBackgroundTintList().getColorForState(b.femaleButton.getDrawableState(), 0));
        // 45 / 1.6² = 17.58 shows as 17.6, and together with 27.3 (70 kg) and 33.2 (85 kg) the
        // four cases cover four bands.
        assertEquals("标准体重：54.0 kg\nBMI：17.6\n健康状态：低体重", bmi(tq, 1, "160", "45"));
        assertTrue(b.femaleButton.isChecked() && !b.maleButton.isChecked());
        assertTrue(bmi(tq, 1, "160", "70").endsWith("BMI：27.3\n健康状态：超重"));
        assertTrue(bmi(tq, 1, "160", "85").endsWith("BMI：33.2\n健康状态：肥胖"));
        // A BMI between 24.9 and 25 (24.95 here) is still normal.
        assertTrue(bmi(tq, 0, "175", "76.4").endsWith("BMI：24.9\n健康状态：正常体重"));
    }

    @Test
    public void bmiValidatesFieldsAndSex() throws Exception {
        TQ tq = open(2);
        ActivityBmiBinding b = tq.binding;
        // A height that is not a number sets the height error only; the weight of 70 is valid and
        // gets none.
        bmi(tq, -1, "abc", "70");
        assertEquals("请输入有效身高", b.heightLayout.getError().toString());
        assertNull(b.weightLayout.getError());
        // Editing the field clears its error before any new calculation.
        b.heightEdit.setText("0");
        assertNull(b.heightLayout.getError());
        // A height of 0 is refused like a non-number, and a negative weight sets the weight error.
        bmi(tq, -1, "0", "70");
        assertEquals("请输入有效身高", b.heightLayout.getError().toString());
        bmi(tq, -1, "175", "-3");
        assertEquals("请输入有效体重", b.weightLayout.getError().toString());
        b.weightEdit.setText("70");
        assertNull(b.weightLayout.getError());

        // Valid fields, but this screen has had no sex chosen, so only the toast shows and the
        // result card stays hidden.
        bmi(tq, -1, "175", "70");
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, b.resultCard.getVisibility());
    }

    @Test
    public void encodeConvertsInputEachWay() throws Exception {
        BaseActivity encode = open(4);
        // In UTF-8, "hi中" is the five bytes 68 69 e4 b8 ad. Base64 of five bytes is seven
        // characters plus one "=" pad, which the no-pad button drops.
        encode.inputText.setText("hi中");
        int[] buttons = {R.id.encodeHex, R.id.encodeBase64NoPad, R.id.encodeHexSpaced, R.id.encodeUnicode, R.id.encodeBase64};
        String[] results = {"6869e4b8ad", "aGnkuK0", "68 69 e4 b8 ad", "\\u0068\\u0069\\u4e2d", "aGnkuK0="};
        for (int i = 0; i < buttons.length; i++) {
            encode.findViewById(buttons[i]).performClick();
            assertEquals(results[i], text(encode, R.id.encodeResult));
        }
        encode.findViewById(R.id.encodeRandom).performClick();
        String first = text(encode, R.id.encodeResult);
        // The random button gives 16 upper-case hex digits, and a second press must give a
        // different value.
        assertTrue(first, first.matches("[0-9A-F]{16}"));
        encode.findViewById(R.id.encodeRandom).performClick();
        assertTrue(!first.equals(text(encode, R.id.encodeResult)));
    }
}
