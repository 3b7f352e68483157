package com.melranor.new_api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.melranor.cabinet_api.AccessTokenHolder;
import com.melranor.cabinet_api.CabinetApi;
import com.melranor.config.prototype.IStaticData;
import com.melranor.new_api.methodParameters.ConfirmFormParam;
import com.melranor.new_api.methodParameters.DeliveryMethodsListParam;
import com.melranor.new_api.methodParameters.GetAlbumsParam;
import com.melranor.new_api.methodParameters.GetItemsByIdsParam;
import com.melranor.new_api.methodParameters.GetPhotoParam;
import com.melranor.new_api.methodParameters.GetRegionsParam;
import com.melranor.new_api.methodParameters.NewOrderRequestParam;
import com.melranor.new_api.models.BannerList;
import com.melranor.new_api.models.MelranorError;
import com.melranor.new_api.models.RegionList;
import com.melranor.new_api.models.Response;
import com.melranor.new_api.models.ShopItemsResponse;
import com.melranor.new_api.models.feedback.Form;
import com.melranor.new_api.models.feedback.FormConfirm;
import com.melranor.new_api.models.gallery.AlbumsList;
import com.melranor.new_api.models.gallery.PhotoList;
import com.melranor.new_api.models.order.ConfirmPaymentResult;
import com.melranor.new_api.models.order.DeliveryMethods;
import com.melranor.new_api.utills.ErrorParser;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The new API (banners, gallery, items by ids, feedback forms, regions, checkout) over Retrofit 1.
 * Process-wide singleton: {@link #init} must run before the first call; the application does it from
 * the config's static data. Observables answer on the Android main thread.
 */
public class Api {

    /**
     * The key of static data's custom_urls that holds the new API's base URL.
     */
    public static final String URL_KEY = "new_api";

    /**
     * volatile, so a thread that sees a non-null INSTANCE also sees it fully constructed. The
     * lock-free first check in getInstance relies on this.
     */
    private static volatile Api INSTANCE;

    /**
     * Null until init runs; every call made before then throws NullPointerException.
     */
    private Methods methods;

    public static Api getInstance() {
        // Read once into a local, so the common path costs a single volatile read.
        Api localInstance = INSTANCE;
        if (localInstance == null) {
            synchronized (Api.class) {
                // Checked again under the lock, since another thread may have created it between
                // the first check and taking the lock.
                localInstance = INSTANCE;
                if (localInstance == null) {
                    INSTANCE = localInstance = new Api();
                }
            }
        }
        return localInstance;
    }

    /**
     * Points the API at custom_urls["new_api"] of the static data. Calls are sent with the given client
     * and read with the given (shared) Gson, which knows the feedback fields and payment types; the
     * cabinet's access token, when there is one, goes with them.
     */
    public static void init(OkHttpClient client, Gson gson, IStaticData staticData, boolean isDebug) {
        // The static data must hold the base URL in custom_urls under URL_KEY.
        String baseUrl = staticData.customURLs().get(URL_KEY);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setLogLevel(isDebug ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setEndpoint(baseUrl)
                .setConverter(new ResponseConverter(gson))
                .setRequestInterceptor(request -> {
                    AccessTokenHolder tokenHolder = CabinetApi.getInstance().getAccessTokenHolder();
                    if (tokenHolder != null && tokenHolder.checkAccessToken()) {
                        // The token is sent as it is, with no scheme prefix. Requests made without
                        // a valid token go out without the header.
                        request.addHeader("Authorization", tokenHolder.getAccessToken());
                    }
                })
                .build();
        // Calling init again replaces the methods of the one shared instance for every later call.
        getInstance().methods = restAdapter.create(Methods.class);
    }

    /**
     * Work runs on the IO scheduler and results arrive on the main thread, so subscribers may
     * touch views.
     */
    private static <R> Observable<R> onMainThread(Observable<R> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronous: an error the server answered comes back in the Response; a failure with no such
     * answer (no network) is thrown.
     */
    public Response<BannerList> getBanners() throws RetrofitError {
        // Blocks on the network, so it must not run on the main thread.
        try {
            return new Response<>(methods.banners());
        } catch (RetrofitError error) {
            // Only errors that ErrorParser can read out of the reply become a Response; anything
            // else is rethrown unchanged.
            com.annimon.stream.Optional<MelranorError> serverError = ErrorParser.getOptionalError(error);
            if (serverError.isPresent()) {
                return new Response<>(serverError.get());
            }
            throw error;
        }
    }

    public Observable<AlbumsList> getAlbums(GetAlbumsParam param) {
        return onMainThread(methods.albums(param));
    }

    public Observable<PhotoList> getPhotos(GetPhotoParam param) {
        return onMainThread(methods.photos(param));
    }

    /**
     * The items found, in the order of the ids asked; ids the shop no longer has are left out.
     */
    public Observable<ShopItemsResponse> getItemsByIds(GetItemsByIdsParam param) {
        return onMainThread(methods.itemsByIds(param));
    }

    /**
     * The form id is kept as the argument handed back on onBadArgument.
     */
    public Method<String, Form> getForm(String formId) {
        return new Method<>(formId, methods.form(formId));
    }

    /**
     * Sends the answers (field id -> answer) of a form; the server refuses it (onBadArgument) while a
     * required field has no answer.
     */
    public Method<ConfirmFormParam, FormConfirm> postForm(String formId, Map<String, Object> answers) {
        // The same param object is sent and handed back on onBadArgument, so the caller sees
        // exactly what was refused.
        ConfirmFormParam param = new ConfirmFormParam(answers);
        return new Method<>(param, methods.confirmForm(formId, param));
    }

    public Observable<RegionList> getRegions(GetRegionsParam param) {
        return onMainThread(methods.regions(param));
    }

    /**
     * The regions around a point, nearest first; empty when the point is in none of them.
     */
    public Observable<RegionList> getRegionsByCoordinates(double latitude, double longitude) {
        // String.valueOf writes the doubles as Java does. For example, 55.75 becomes "55.75", but
        // 0.0001 becomes "1.0E-4".
        return getRegions(new GetRegionsParam(0, null, null, String.valueOf(latitude), String.valueOf(longitude), null));
    }

    /**
     * The regions whose name holds what the user typed.
     */
    public Observable<RegionList> getRegionsByName(String typedName) {
        return getRegions(new GetRegionsParam(0, null, null, null, null, typedName));
    }

    /**
     * The delivery methods (with their payment types and fields) for the order in the region, and the
     * fields every order needs.
     */
    public Method<DeliveryMethodsListParam, DeliveryMethods> getDeliveryMethods(DeliveryMethodsListParam param) {
        return new Method<>(param, methods.deliveryMethods(param));
    }

    /**
     * Places the order; the server refuses it (onBadArgument) while a required field is not filled.
     */
    public Method<NewOrderRequestParam, ConfirmPaymentResult> sendNewOrder(NewOrderRequestParam param) {
        // The param is handed back on onBadArgument, so the caller can show which order was
        // refused.
        return new Method<>(param, methods.newOrder(param));
    }

    /**
     * The calls as the server takes them (paths under the base URL).
     */
    interface Methods {

        /**
         * The only synchronous call; the others return Observables that run through onMainThread
         * or Method.
         */
        @GET("/banners")
        BannerList banners();

        @POST("/albums")
        Observable<AlbumsList> albums(@Body GetAlbumsParam param);

        @POST("/photos")
        Observable<PhotoList> photos(@Body GetPhotoParam param);

        @POST("/items")
        Observable<ShopItemsResponse> itemsByIds(@Body GetItemsByIdsParam param);

        @GET("/forms/{id}")
        Observable<Form> form(@Path("id") String formId);

        @POST("/forms/{id}")
        Observable<FormConfirm> confirmForm(@Path("id") String formId, @Body ConfirmFormParam param);

        @POST("/regions")
        Observable<RegionList> regions(@Body GetRegionsParam param);

        @POST("/delivery_methods")
        Observable<DeliveryMethods> deliveryMethods(@Body DeliveryMethodsListParam param);

        @POST("/orders")
        Observable<ConfirmPaymentResult> newOrder(@Body NewOrderRequestParam param);
    }

    /**
     * Answers come as {"response": {...}}: the model is read from inside "response".
     */
    static class ResponseConverter implements Converter {

        private final Gson gson;
        private final GsonConverter writer;

        ResponseConverter(Gson gson) {
            this.gson = gson;
            this.writer = new GsonConverter(gson);
        }

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            // try-with-resources closes the body's stream even when parsing fails.
            try (Reader reader = new InputStreamReader(body.in(), "UTF-8")) {
                // An answer without "response" gives a null element here, which Gson reads as
                // null.
                JsonElement json = JsonParser.parseReader(reader).getAsJsonObject().get("response");
                return gson.fromJson(json, type);
            } catch (IOException | JsonParseException e) {
                // Wrapped in ConversionException, the only checked exception the Converter
                // contract allows.
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            // Request bodies are written by plain Gson, not wrapped in "response".
            return writer.toBody(object);
        }
    }
}
