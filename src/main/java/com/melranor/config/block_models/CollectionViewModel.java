/*
 * Holds the Gson-filled settings for a catalog items block: an optional title, the API method that
 * supplies its content with optional string arguments, a result limit and card colors. The API
 * method decides, through getTypeOf, whether the block shows items or categories. The limit
 * defaults to 10 and colors to an empty Colors object when their keys are absent.
 */
package com.melranor.config.block_models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionViewModel extends BlockModel {

    @SerializedName("title")
    @Nullable
    private String title;

    @SerializedName("api_method")
    private ApiMethods api_method;

    @SerializedName("api_method_arg")
    @Nullable
    private List<String> methodArg;

    /**
     * The default of 10 applies only when limit is missing from the JSON.
     */
    @SerializedName("limit")
    @Nullable
    private Integer limit = 10;

    @SerializedName("colors")
    private Colors colors = new Colors();

    public CollectionViewModel() {
        super(BlockType.catalog_items);
    }

    public Colors getColors() {
        return colors;
    }

    public ApiMethods getApiMethod() {
        return api_method;
    }

    @Nullable
    public List<String> getMethodArg() {
        return methodArg;
    }

    @Nullable
    public Integer getLimit() {
        return limit;
    }

    public void setLimit(@Nullable Integer limit) {
        this.limit = limit;
    }

    /**
     * Throws NullPointerException if api_method was never set, because the switch in getTypeOf
     * cannot take null.
     */
    public ContentType getContentType(){
        return getTypeOf(api_method);
    }

    /**
     * Maps each API method to its content kind; for example, get_marketing_items gives item and
     * get_popular_categories gives category.
     */
    public static ContentType getTypeOf(ApiMethods apiMethods){
        switch (apiMethods){
            case get_categories_by_id:
            case get_popular_categories:
                return ContentType.category;
            case get_marketing_items:
            case get_items_by_id:
                return ContentType.item;
        }

        // Reached only by a constant the switch does not list; all four current constants return
        // above.
        throw new UnsupportedOperationException();
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public enum ApiMethods {
        get_items_by_id,
        get_marketing_items,

        get_categories_by_id,
        get_popular_categories,
    }

    public enum ContentType{
        item, category
    }

    /**
     * A non-static inner class holding optional color strings for the cards, so each getter may
     * return null.
     */
    public class Colors {
        @SerializedName("card_background")
        @Nullable
        private String cardBackground;
        @SerializedName("old_price_color")
        @Nullable
        private String oldPriceColor;
        @SerializedName("price_color")
        @Nullable
        private String priceColor;
        @SerializedName("text_color")
        @Nullable
        private String textColor;

        @Nullable
        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(@Nullable String textColor) {
            this.textColor = textColor;
        }

        @Nullable
        public String getPriceColor() {
            return priceColor;
        }

        @Nullable
        public String getOldPriceColor() {
            return oldPriceColor;
        }

        @Nullable
        public String getCardBackground() {
            return cardBackground;
        }
    }
}
