/*
 * Holds one shared client for the cabinet web API, built on Retrofit with OkHttp and RxJava. init
 * must run before any request method, because it stores the app identifiers, the token and URL
 * holders, and builds the Retrofit interface that every request method calls. Each request method
 * passes a relative URL from the URL holder, and for authorized calls the token from the token
 * holder, to that interface. It then passes the result through wrapObservable, which runs the call
 * on the IO scheduler, delivers on the Android main thread and turns failures into CabinetResponse
 * values that carry a CabinetError.
 */
package com.melranor.cabinet_api;

import com.melranor.cabinet_api.models.error.CabinetError;
import com.melranor.cabinet_api.models.request.CabinetAuthRequest;
import com.melranor.cabinet_api.models.response.CabinetEmptyResponse;
import com.melranor.cabinet_api.models.response.CabinetProfileResponse;
import com.melranor.cabinet_api.models.response.CabinetResponse;
import com.melranor.cabinet_api.models.response.CabinetResponseData;
import com.melranor.cabinet_api.models.response.CabinetTokenResponse;
import com.melranor.cabinet_api.models.response.OrdersResponse;
import com.melranor.cabinet_api.models.response.SignUpFieldsResponse;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CabinetApi {
    /**
     * volatile is what makes the double-checked locking in getInstance work, so another thread
     * never sees a partly constructed instance.
     */
    private static volatile CabinetApi INSTANCE;
    private CabinetApiInterfaces apiInterfaces;
    private OkHttpClient client;
    private String appId;
    private String platform;
    private String locale;
    private CabinetUrlsHolder cabinetUrlsHolder;
    private AccessTokenHolder accessTokenHolder;

    /**
     * Calling init again keeps the same instance but overwrites every setting and rebuilds the
     * Retrofit interface.
     */
    public static void init(OkHttpClient client, String appId, String platform, String locale, boolean isDebug, AccessTokenHolder accessTokenHolder, CabinetUrlsHolder cabinetUrlsHolder){
        getInstance().setParams(client, appId, platform, locale, accessTokenHolder,cabinetUrlsHolder, isDebug);
    }

    /**
     * The lock is taken only while INSTANCE is still null; the second null check inside it stops
     * two threads that raced past the first check from creating two instances.
     */
    public static CabinetApi getInstance() {
        CabinetApi localInstance = INSTANCE;
        if (localInstance == null) {
            synchronized (CabinetApi.class) {
                localInstance = INSTANCE;
                if (localInstance == null) {
                    INSTANCE = localInstance = new CabinetApi();

                }
            }
        }
        return localInstance;
    }

    private void setParams(OkHttpClient client, String appId, String platform, String locale, AccessTokenHolder accessTokenHolder, CabinetUrlsHolder cabinetUrlsHolder, boolean isDebug) {
        this.client = client;
        this.appId = appId;
        this.platform = platform;
        this.locale = locale;
        this.accessTokenHolder = accessTokenHolder;
        this.cabinetUrlsHolder = cabinetUrlsHolder;
        apiInterfaces = buildApi(isDebug);
    }

    /**
     * The base URL is read only here, so a later change in the URL holder takes effect only after
     * init runs again; debug mode logs full requests and responses.
     */
    private CabinetApiInterfaces buildApi(boolean isDebug) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setLogLevel(isDebug ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setEndpoint(cabinetUrlsHolder.getBaseUrl())
                .setRequestInterceptor(request -> {
                    // Added to every request made through this adapter, including the GET and
                    // DELETE calls.
                    request.addHeader("content-type", "application/json");
                })
                .build();
        return restAdapter.create(CabinetApiInterfaces.class);
    }

    public AccessTokenHolder getAccessTokenHolder() {
        return accessTokenHolder;
    }

    /**
     * Because of onErrorReturn, a failed call does not reach subscribers as onError; they receive
     * a normal CabinetResponse whose content is a CabinetError and must check it themselves.
     */
    public <ResponseType extends CabinetResponseData> Observable<CabinetResponse<ResponseType>> wrapObservable(Observable<CabinetResponse<ResponseType>> response) {
        return response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(error -> {
                    RetrofitError retrofitError = (RetrofitError) error;
                    CabinetError cabinetError;
                    try {
                        // Retrofit parses the HTTP error body with its converter; a body that is
                        // not valid JSON throws, and that case is handled like a missing body.
                        cabinetError = (CabinetError) retrofitError.getBodyAs(CabinetError.class);
                    } catch (RuntimeException notJson) {
                        cabinetError = null;
                    }

                    // When there is no error body, such as on network failure, or it does not
                    // parse as CabinetError, such as an HTML error page, a generic ERROR status
                    // with an "Unexpected error" message is used.
                    if (cabinetError == null) {
                        cabinetError = new CabinetError(CabinetResponse.ResponseStatus.ERROR, "Unexpected error");
                        if (retrofitError.getKind() == RetrofitError.Kind.UNEXPECTED) {
                            return new CabinetResponse(cabinetError);
                        } else {
                            return new CabinetResponse(cabinetError);
                        }
                    } else {
                        return new CabinetResponse(cabinetError);

                    }
                });
    }

    public Observable<CabinetResponse<CabinetTokenResponse>> logInCabinet(String login, String password) {
        // The login body combines the user's credentials with the appId, platform and locale
        // stored by init.
        CabinetAuthRequest param = new CabinetAuthRequest(login, password, appId, platform, locale);
        return wrapObservable(apiInterfaces.authorizationMethod(cabinetUrlsHolder.getAuthorizationUrl(), param));
    }

    /**
     * Writes into the caller's map itself, and any appId, platform or locale keys the caller
     * already set are replaced.
     */
    public Observable<CabinetResponse<CabinetTokenResponse>> registerInCabinet(HashMap<String, String> param) {
        param.put("appId", appId);
        param.put("platform", platform);
        param.put("locale", locale);
        return wrapObservable(apiInterfaces.registrationMethod(cabinetUrlsHolder.getRegistrationUrl(), param));
    }

    public Observable<CabinetResponse<CabinetEmptyResponse>> logOut() {
        // The token goes into the Authorization header exactly as the holder returns it; no scheme
        // prefix is added here.
        return wrapObservable(apiInterfaces.logOut(accessTokenHolder.getAccessToken(), cabinetUrlsHolder.getLogOutUrl()));
    }

    public Observable<CabinetResponse<CabinetProfileResponse>> getUserProfile() {
        return wrapObservable(apiInterfaces.getProfile(accessTokenHolder.getAccessToken(), cabinetUrlsHolder.getProfileUrl()));
    }

    public Observable<CabinetResponse<OrdersResponse>> getUserOrders() {
        return wrapObservable(apiInterfaces.getOrders(accessTokenHolder.getAccessToken(), cabinetUrlsHolder.getOrdersUrl()));
    }

    public Observable<CabinetResponse<SignUpFieldsResponse>> getRegistrationFields() {
        // Needs no token, so the field list can be loaded before the user signs up or logs in.
        return wrapObservable(apiInterfaces.getRegistrationFields(cabinetUrlsHolder.getRegFieldsUrl()));
    }

}
