/*
 * Gson deserializer for left-menu entries that reads the "type" string and resolves it through
 * Util.findEnum, with header passed as the default. It then deserializes the same JSON as the Cell
 * or Header subclass. Unlike the block converter, it never returns null by itself for an unknown
 * type.
 */
package com.melranor.config.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.melranor.config.Util;
import com.melranor.config.prototype_models.LeftMenuItem;

import java.lang.reflect.Type;

public class LeftMenuItemConverter implements JsonDeserializer<LeftMenuItem> {
  @Override
  public LeftMenuItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    LeftMenuItem item;

    // Throws when the "type" field is missing, because get then returns null.
    String typeStr = json.getAsJsonObject().get("type").getAsString();
    LeftMenuItem.Type type = Util.findEnum(LeftMenuItem.Type.class, typeStr, LeftMenuItem.Type.header);
    switch (type){
      case cell:
        item = context.deserialize(json, LeftMenuItem.Cell.class);
        break;

      case header:
      // Every Type constant other than cell is read as a Header.
      default:
        item = context.deserialize(json, LeftMenuItem.Header.class);
        break;
    }

    return item;
  }
}
