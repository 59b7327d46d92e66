/*
 * Runs one queued network call on a worker thread and delivers the outcome to a ResponseCallback.
 * run renames the thread after the redacted request URL, enters the call's timeout and fetches the
 * response. It then hands the response to onResponse, or reports a failure to onFailure. On every
 * outcome the dispatcher is told the task finished and the thread's old name is restored.
 */
package net.rentarex;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import http.HttpResponse;
import http.ResponseCallback;

import kotlin.ExceptionsKt;

import platform.PlatformLogger;
import platform.Platforms;

public final class AsyncCallTask implements Runnable {
    public volatile AtomicInteger callCount;
    public final NetworkCall call;
    public final ResponseCallback responseCallback;

    public AsyncCallTask(NetworkCall networkCall, ResponseCallback callback) {
        this.call = networkCall;
        this.responseCallback = callback;
        this.callCount = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        try {
            String str = "OkHttp " + this.call.request.url.redacted();
            NetworkCall networkCall = this.call;
            Thread currentThread = Thread.currentThread();
            String name = currentThread.getName();
            currentThread.setName(str);
            try {
                networkCall.timeout.enter();
                boolean signalledCallback = false;
                try {
                    HttpResponse response = networkCall.fetchResponse();
                    // The flag is set only after a response arrives. An IOException thrown from
                    // inside onResponse is therefore logged rather than reported back as a call
                    // failure.
                    signalledCallback = true;
                    this.responseCallback.onResponse(networkCall, response);
                } catch (IOException e) {
                    if (signalledCallback) {
                        PlatformLogger logger = Platforms.current;
                        Platforms.current.log("Callback failure for " + NetworkCall.describe(networkCall), 4, e);
                    } else {
                        this.responseCallback.onFailure(networkCall, e);
                    }
                } catch (Throwable th) {
                    // Any other throwable cancels the call. If the callback has not yet been
                    // signalled, it also receives an IOException reading "canceled due to", with
                    // the cause attached as suppressed. The original throwable is then rethrown.
                    networkCall.cancel();
                    if (!signalledCallback) {
                        IOException canceled = new IOException("canceled due to " + th);
                        ExceptionsKt.addSuppressed(canceled, th);
                        this.responseCallback.onFailure(networkCall, canceled);
                    }
                    throw th;
                } finally {
                    // Runs even when an exception is rethrown, so the dispatcher always learns
                    // this task has ended.
                    networkCall.client.dispatcher.finished(this);
                }
            } finally {
                currentThread.setName(name);
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
