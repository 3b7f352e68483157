/*
 * Accepts an exception only when it is a RetrofitError of kind NETWORK, so other Retrofit failures
 * and non-Retrofit exceptions test false.
 */
package com.melranor.new_api.utills;

import com.annimon.stream.function.Predicate;

import retrofit.RetrofitError;

public class NetworkErrorPredicate implements Predicate<Exception> {

    @Override
    public boolean test(Exception e) {
        if (e instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) e;
            if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                return true;
            }
        }
        return false;
    }
}
