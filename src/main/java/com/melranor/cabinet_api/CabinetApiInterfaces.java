/*
 * Declares the cabinet endpoints for Retrofit. Every method takes its path at run time, placed
 * into "/{url}" with encode=false so slashes in the value stay path separators. Calls that need a
 * login carry the token in the Authorization header. Each method returns an Observable of
 * CabinetResponse typed by its payload.
 */
package com.melranor.cabinet_api;

import com.melranor.cabinet_api.models.request.CabinetAuthRequest;
import com.melranor.cabinet_api.models.response.CabinetEmptyResponse;
import com.melranor.cabinet_api.models.response.CabinetProfileResponse;
import com.melranor.cabinet_api.models.response.CabinetResponse;
import com.melranor.cabinet_api.models.response.CabinetTokenResponse;
import com.melranor.cabinet_api.models.response.OrdersResponse;
import com.melranor.cabinet_api.models.response.SignUpFieldsResponse;

import java.util.HashMap;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface CabinetApiInterfaces {

    @GET("/{url}")
    Observable<CabinetResponse<SignUpFieldsResponse>> getRegistrationFields(@Path(value = "url", encode = false) String url);

    @GET("/{url}")
    Observable<CabinetResponse<CabinetProfileResponse>> getProfile(@Header("Authorization") String token, @Path(value = "url", encode = false) String url);

    @GET("/{url}")
    Observable<CabinetResponse<OrdersResponse>> getOrders(@Header("Authorization") String token, @Path(value = "url", encode = false) String url);


    /**
     * The map is sent as the JSON request body, one field for each key.
     */
    @POST("/{url}")
    Observable<CabinetResponse<CabinetTokenResponse>> registrationMethod(@Path(value = "url", encode = false) String url, @Body HashMap<String, String> params);

    /**
     * The request object is serialized as the JSON body, holding the credentials and app fields.
     */
    @POST("/{url}")
    Observable<CabinetResponse<CabinetTokenResponse>> authorizationMethod(@Path(value = "url", encode = false) String url, @Body CabinetAuthRequest params);

    /**
     * Logout is a DELETE request with only the token header and no body.
     */
    @DELETE("/{url}")
    Observable<CabinetResponse<CabinetEmptyResponse>> logOut(@Header("Authorization") String token, @Path(value = "url", encode = false) String url);

}
