package com.melranor.new_api;

import com.annimon.stream.Optional;
import com.melranor.new_api.models.MelranorError;
import com.melranor.new_api.utills.ErrorParser;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One call of the new API with its argument, made when invoked.
 *
 * @param <P> the argument
 * @param <R> the answer
 */
public class Method<P, R> {

    /**
     * Kept only to hand back on onBadArgument, so the caller can tell which request was refused.
     */
    private final P argument;
    private final Observable<R> call;

    public Method(P argument, Observable<R> call) {
        this.argument = argument;
        this.call = call;
    }

    /**
     * Makes the call off the main thread and tells the handler on the main thread how it ended: an
     * error the server answered (in an error reply) goes to onBadArgument, any other failure to
     * onException.
     */
    public Subscription invoke(Handler<P, R> handler) {
        // Keep the returned Subscription and unsubscribe it when the caller goes away; after that
        // no handler callback runs.
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler::onResult, throwable -> {
                    Optional<MelranorError> error = ErrorParser.getOptionalError(throwable);
                    if (error.isPresent()) {
                        handler.onBadArgument(error.get(), argument);
                    } else {
                        // Throwables that are not Exceptions, such as Errors, are wrapped, so the
                        // handler always gets an Exception.
                        handler.onException(throwable instanceof Exception
                                ? (Exception) throwable
                                : new Exception(throwable));
                    }
                });
    }
}
