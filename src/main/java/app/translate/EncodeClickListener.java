package app.translate;

import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.lantedor.toolkit.activity.BaseActivity;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class EncodeClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public EncodeClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                EditText editText = this.activity.inputText;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtInputText");
                    throw null;
                }
                // The bytes are UTF-8, so a character beyond ASCII turns into several entries; 'é'
                // becomes the two bytes 0xC3 and 0xA9.
                byte[] bytes = editText.getText().toString().getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // Case 2 differs from this one only by the separator and the formatter passed to
                // joinToString.
                this.activity.showResult(ArraysKt.joinToString(bytes, "", "", "", -1, "...", ByteFormatters.COMPACT));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                EditText editText2 = this.activity.inputText;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtInputText");
                    throw null;
                }
                byte[] bytes2 = editText2.getText().toString().getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes2, "this as java.lang.String).getBytes(charset)");
                // NO_WRAP keeps line breaks out and NO_PADDING drops the padding. For the
                // bytes 0x68 0x69 this gives "aGk", while the default case gives "aGk=".
                String encodeToString = Base64.encodeToString(bytes2, Base64.NO_PADDING | Base64.NO_WRAP);
                Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(...)");
                this.activity.showResult(StringsKt.replace(encodeToString, "=", "", false));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                EditText editText3 = this.activity.inputText;
                if (editText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtInputText");
                    throw null;
                }
                byte[] bytes3 = editText3.getText().toString().getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes3, "this as java.lang.String).getBytes(charset)");
                // A limit of -1 means no cap, so the "..." truncation marker never appears, here
                // or in case 0.
                this.activity.showResult(ArraysKt.joinToString(bytes3, " ", "", "", -1, "...", ByteFormatters.SPACED));
                return;
            case 3:
                // Sixteen random hexadecimal digits
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                StringBuilder builder = new StringBuilder();
                for (int count = 0; count < 16; count++) {
                    // Both ends of IntRange are inclusive, so 0..15 covers exactly the 16
                    // positions of the digit alphabet, and each pick is one uppercase hex digit.
                    IntRange intRange = new IntRange(0, 15);
                    Random random = Random.Default;
                    Intrinsics.checkNotNullParameter(random, "random");
                    int index;
                    try {
                        index = RangesKt.random(intRange, random);
                    } catch (IllegalArgumentException e) {
                        throw new NoSuchElementException(e.getMessage());
                    }
                    builder.append("0123456789ABCDEF".charAt(index));
                }
                String hex = builder.toString();
                Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
                this.activity.showResult(hex);
                return;
            case 4:
                // Each character as a \\uXXXX escape, padded to four hex digits
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                EditText editText4 = this.activity.inputText;
                if (editText4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtInputText");
                    throw null;
                }
                String input = editText4.getText().toString();
                // The list is sized to the input length because each UTF-16 char adds exactly one
                // escape; a character outside the Basic Multilingual Plane therefore gives two
                // escapes, one per surrogate.
                ArrayList arrayList = new ArrayList(input.length());
                int position = 0;
                while (true) {
                    if (position < input.length()) {
                        char charAt = input.charAt(position);
                        CharsKt.checkRadix(16);
                        // Radix 16 gives lowercase digits with no leading zeros: 'A' (65) gives
                        // "41" and 'é' (233) gives "e9".
                        String num = Integer.toString(charAt, 16);
                        Intrinsics.checkNotNullExpressionValue(num, "toString(this, checkRadix(radix))");
                        CharSequence str;
                        // A char is at most 0xFFFF, so num never has more than four digits;
                        // exactly four are kept as they are.
                        if (4 <= num.length()) {
                            str = num.subSequence(0, num.length());
                        } else {
                            StringBuilder sb = new StringBuilder(4);
                            IntIterator it = new IntRange(1, 4 - num.length()).iterator();
                            while (it.hasNext()) {
                                it.nextInt();
                                sb.append('0');
                            }
                            sb.append((CharSequence) num);
                            str = sb;
                        }
                        arrayList.add("\\u" + str.toString());
                        position++;
                    } else {
                        // Escapes are joined with no separator; empty input gives an empty list
                        // and shows an empty string.
                        this.activity.showResult(CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null));
                        return;
                    }
                }
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                EditText editText5 = this.activity.inputText;
                if (editText5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtInputText");
                    throw null;
                }
                byte[] bytes4 = editText5.getText().toString().getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes4, "this as java.lang.String).getBytes(charset)");
                // NO_WRAP alone keeps the padding '='.
                String encodeToString2 = Base64.encodeToString(bytes4, Base64.NO_WRAP);
                Intrinsics.checkNotNullExpressionValue(encodeToString2, "encodeToString(...)");
                this.activity.showResult(encodeToString2);
                return;
        }
    }
}
