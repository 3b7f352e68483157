/*
 * Gson deserializer that chooses a concrete BlockModel subclass from the JSON object's
 * "block_type" string, then hands the same JSON back to the context to fill that subclass. The
 * result is null when the string names no BlockType constant, or names a constant that has no case
 * in the switch.
 */
package com.melranor.config.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.melranor.config.block_models.BlockModel;
import com.melranor.config.block_models.BlockType;
import com.melranor.config.block_models.CatalogSearchModel;
import com.melranor.config.block_models.CollectionViewModel;
import com.melranor.config.block_models.ImagesPagerModel;
import com.melranor.config.block_models.Menu;

import java.lang.reflect.Type;

public class BlockConverter implements JsonDeserializer<BlockModel> {
  @Override
  public BlockModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // Starts as null, so any BlockType constant without a case below falls through to a null
    // result.
    BlockModel model = null;

    // Throws when the element is not a JSON object, or when "block_type" is missing, because get
    // then returns null.
    String typestr = json.getAsJsonObject().get("block_type").getAsString();
    BlockType type;
    
    try {
      // valueOf matches constant names exactly and case-sensitively, so "menu" maps to menu but
      // "Menu" throws and yields null.
      type = BlockType.valueOf(typestr);
    } catch (IllegalArgumentException e) {
      // неизвестный тип блока: вернем null
      return null;
    }

    switch (type) {

      case catalog_items:
        // Passing the concrete class instead of BlockModel keeps the context from dispatching the
        // same element back to this converter.
        model = context.deserialize(json, CollectionViewModel.class);
        break;

      case image_pager:
        model = context.deserialize(json, ImagesPagerModel.class);
        break;

      case catalog_search:
        model = context.deserialize(json, CatalogSearchModel.class);
        break;

      case menu:
        model = context.deserialize(json, Menu.class);
        break;
    }

    return model;
  }
}
