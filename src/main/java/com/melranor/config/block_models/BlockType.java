/*
 * Kinds of screen block a BlockModel subclass tags itself with.
 */
package com.melranor.config.block_models;

public enum BlockType {
    label, catalog_search, image_pager, menu, BUTTON, catalog_items, TABLE_VIEW, KT_TOP_BAR, KT_TO_CART_BAR, KT_CALL_BUTTON, YOUTUBE, SEGMENTED_CONTROL
}
