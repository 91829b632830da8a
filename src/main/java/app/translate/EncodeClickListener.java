package app.translate;

import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.lantedor.toolkit.activity.BaseActivity;

import h5.f_2;

import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * Runs one conversion chosen by the action index and hands the result to showResult. Every case
 * except 3 reads BaseActivity's input text; case 3 ignores it.
 */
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
                final int i = BaseActivity.DEFAULT_VALUE;
                f_2.s("this$0", this.activity);
                EditText editText = this.activity.inputText;
                // The input field must be set before a click. If it is null, the branch ends in a
                // throw and nothing is shown.
                if (editText == null) {
                    f_2.f1("edtInputText");
                    throw null;
                }
                byte[] bytes = editText.getText().toString().getBytes(x5.a_2.a);
                f_2.r("this as java.lang.String).getBytes(charset)", bytes);
                // Case 2 differs from this one only by the separator and the formatter passed to
                // C1.
                this.activity.showResult(e5.j_2.C1(bytes, "", o.ByteFormatters.COMPACT));
                return;
            case 1:
                final int i2 = BaseActivity.DEFAULT_VALUE;
                f_2.s("this$0", this.activity);
                EditText editText2 = this.activity.inputText;
                if (editText2 == null) {
                    f_2.f1("edtInputText");
                    throw null;
                }
                byte[] bytes2 = editText2.getText().toString().getBytes(x5.a_2.a);
                f_2.r("this as java.lang.String).getBytes(charset)", bytes2);
                // Flag 3 is NO_PADDING combined with NO_WRAP, so no line breaks appear. For the
                // bytes 0x68 0x69 this gives "aGk", while the default case gives "aGk=".
                String encodeToString = Base64.encodeToString(bytes2, 3);
                f_2.r("encodeToString(...)", encodeToString);
                this.activity.showResult(x5.j_2.Q1(encodeToString, "=", ""));
                return;
            case 2:
                final int i3 = BaseActivity.DEFAULT_VALUE;
                f_2.s("this$0", this.activity);
                EditText editText3 = this.activity.inputText;
                if (editText3 == null) {
                    f_2.f1("edtInputText");
                    throw null;
                }
                byte[] bytes3 = editText3.getText().toString().getBytes(x5.a_2.a);
                f_2.r("this as java.lang.String).getBytes(charset)", bytes3);
                this.activity.showResult(e5.j_2.C1(bytes3, " ", o.ByteFormatters.SPACED));
                return;
            case 3:
                // Sixteen random hexadecimal digits
                final int i5 = BaseActivity.DEFAULT_VALUE;
                f_2.s("this$0", this.activity);
                StringBuilder builder = new StringBuilder();
                for (int count = 0; count < 16; count++) {
                    u5.c_2 intRange = new u5.c_2(0, 15);
                    s5.d_2 random = s5.e_2.h;
                    f_2.s("random", random);
                    int index;
                    try {
                        // The index must stay within 0 to 15 to fit the sixteen-character alphabet
                        // below. An IllegalArgumentException from the draw surfaces as
                        // NoSuchElementException.
                        index = f_2.u0(random, intRange);
                    } catch (IllegalArgumentException e) {
                        throw new NoSuchElementException(e.getMessage());
                    }
                    // Sixteen independent draws give 64 bits, and the digits are always uppercase.
                    builder.append("0123456789ABCDEF".charAt(index));
                }
                String hex = builder.toString();
                f_2.r("toString(...)", hex);
                this.activity.showResult(hex);
                return;
            case 4:
                // Each character as a \\uXXXX escape, padded to four hex digits
                final int i7 = BaseActivity.DEFAULT_VALUE;
                f_2.s("this$0", this.activity);
                EditText editText4 = this.activity.inputText;
                if (editText4 == null) {
                    f_2.f1("edtInputText");
                    throw null;
                }
                String input = editText4.getText().toString();
                ArrayList arrayList = new ArrayList(input.length());
                int position = 0;
                while (true) {
                    if (position < input.length()) {
                        char charAt = input.charAt(position);
                        f_2.u(16);
                        String num = Integer.toString(charAt, 16);
                        f_2.r("toString(this, checkRadix(radix))", num);
                        CharSequence str;
                        // A char is at most 0xFFFF, so this branch only ever sees exactly four
                        // digits.
                        if (4 <= num.length()) {
                            str = num.subSequence(0, num.length());
                        } else {
                            StringBuilder sb = new StringBuilder(4);
                            u5.b_2 it = new u5.c_2(1, 4 - num.length()).iterator();
                            while (it.j) {
                                it.a();
                                sb.append('0');
                            }
                            sb.append((CharSequence) num);
                            str = sb;
                        }
                        arrayList.add("\\u" + str.toString());
                        position++;
                    } else {
                        // Empty input leaves the list empty, so nothing is joined.
                        this.activity.showResult(e5.m_2.R1(arrayList, "", null, null, null, 62));
                        return;
                    }
                }
            default:
                final int i9 = BaseActivity.DEFAULT_VALUE;
                f_2.s("this$0", this.activity);
                EditText editText5 = this.activity.inputText;
                if (editText5 == null) {
                    f_2.f1("edtInputText");
                    throw null;
                }
                byte[] bytes4 = editText5.getText().toString().getBytes(x5.a_2.a);
                f_2.r("this as java.lang.String).getBytes(charset)", bytes4);
                // Flag 2 is NO_WRAP alone, so the padding '=' is kept.
                String encodeToString2 = Base64.encodeToString(bytes4, 2);
                f_2.r("encodeToString(...)", encodeToString2);
                this.activity.showResult(encodeToString2);
                return;
        }
    }
}
