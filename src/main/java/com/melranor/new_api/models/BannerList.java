/*
 * The banners answer; Gson leaves banners null when the key is absent.
 */
package com.melranor.new_api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerList extends ResponseBase {

    @SerializedName("banners")
    public List<Banner> banners;
}
