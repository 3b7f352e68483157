package com.melranor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melranor.new_api.Handler;
import com.melranor.new_api.Method;
import com.melranor.new_api.models.MelranorError;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * Waits, under Robolectric's paused main looper, for work that runs in the background and answers
 * on the main thread.
 */
public final class MainLooper {

    private MainLooper() {
    }

    public static void idleUntil(BooleanSupplier done) {
        // 500 tries × 20 ms sleep is the "10 s" of the message. idle() runs only tasks already due
        // and does not advance the clock.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("no answer in 10 s");
        }
    }

    /**
     * The first value of the observable; its error is thrown as a RuntimeException.
     */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        // Only the first value counts. An error lands in the same reference and is told apart by
        // type, so a value that is itself a Throwable is thrown too.
        observable.first().subscribe(result::set, result::set);
        // A null value never ends the wait and times out.
        idleUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new RuntimeException((Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T value = (T) result.get();
        return value;
    }

    /**
     * How a new-API method ended: its result, the MelranorError the server answered or the exception.
     */
    public static <P, R> Object end(Method<P, R> method) {
        AtomicReference<Object> end = new AtomicReference<>();
        // Whichever callback runs first sets the end. A null result times out.
        method.invoke(new Handler<P, R>() {
            @Override
            public void onResult(R result) {
                end.set(result);
            }

            @Override
            public void onBadArgument(MelranorError error, P argument) {
                end.set(error);
            }

            @Override
            public void onException(Exception error) {
                end.set(error);
            }
        });
        idleUntil(() -> end.get() != null);
        return end.get();
    }
}
