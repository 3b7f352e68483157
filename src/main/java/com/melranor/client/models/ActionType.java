package com.melranor.client.models;

/**
 * The action types that config, banners and screens use; the values are the ones config files
 * write.
 */
public class ActionType {
    /** data: item id */
    public static final String OPEN_PRODUCT = "openProduct";
    /** data: category id; opens the category's item list */
    public static final String OPEN_CATALOG = "openCatalog";
    /** data: category id whose sub-categories are loaded into the left menu */
    public static final String OPEN_CATALOG_INSIDE_MENU = "openCatalogInsideMenu";
    /**
     * Config files hold these strings, so changing one breaks every file that uses the old value.
     */
    public static final String OPEN_CART = "openCart";
    public static final String OPEN_GALLERY = "openGallery";
    /** data: form id */
    public static final String OPEN_FEEDBACK_FORM = "openFeedbackForm";
    /** the login screen without a token, the profile when logged in */
    public static final String OPEN_PROFILE = "openProfile";
    /** data: html text */
    public static final String DO_OPEN_HTML_CONTENT = "doOpenHtmlContent";
}
