/*
 * Runs one command string through "su -c" and returns its standard output as text. The result is
 * an empty string when the process cannot start, when reading or waiting fails, or when anything
 * at all was written to stderr, even if stdout had content. invoke returns invokeSuspend's value
 * directly, so callers receive the String with no suspension.
 */
package app.ota;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class ShellCommandCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String command;

    public ShellCommandCoroutine(String string, Continuation continuation) {
        super(2, continuation);
        this.command = string;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShellCommandCoroutine(this.command, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShellCommandCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String string;
        ResultKt.throwOnFailure(result);
        try {
            // The whole command is one argument to su -c, so the shell under su parses it; "ls
            // /data" runs as su -c "ls /data".
            Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", this.command});
            InputStream inputStream = process.getInputStream();
            Charset charset = Charsets.UTF_8;
            Reader reader = new InputStreamReader(inputStream, charset);
            // stdout is read to end of stream first and stderr after it, both decoded as UTF-8
            // through BufferedReaders of 8192 chars.
            string = TextStreamsKt.readText(reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 8192));
            InputStream errorStream = process.getErrorStream();
            Reader reader2 = new InputStreamReader(errorStream, charset);
            String string2 = TextStreamsKt.readText(reader2 instanceof BufferedReader ? (BufferedReader) reader2 : new BufferedReader(reader2, 8192));
            // The exit code is ignored: exit status 1 with empty stderr still returns stdout.
            process.waitFor();
            if (string2.length() > 0) {
                // Thrown only to reach the catch below, which replaces the output with an empty
                // string.
                throw new Exception(string2);
            }
        }
        catch (Exception exception) {
            string = "";
        }
        return string;
    }
}
