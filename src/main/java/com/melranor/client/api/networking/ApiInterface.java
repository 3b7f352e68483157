/*
 * Contract for running one named API method with JSON arguments and getting a JSON reply. Its
 * single method lets a lambda implement it.
 */
package com.melranor.client.api.networking;

import com.melranor.base.utils.ExecutingException;

import org.json.JSONObject;

@com.annimon.stream.function.FunctionalInterface
public interface ApiInterface {

	public static final String EXTRA_SORTING_ID = "extra_sorting";
	public static final String EXTRA_REGION_ID = "extra_regionId";


	public JSONObject DoApiRequest(String method, JSONObject args) throws NetworkingException, ExecutingException;


}
