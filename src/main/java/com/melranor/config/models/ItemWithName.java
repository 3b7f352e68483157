/*
 * Contract for a named entry with a URL and the Action run when it is tapped.
 */
package com.melranor.config.models;

import com.melranor.client.models.Action;

public interface ItemWithName {

  String url();
  String name();
  Action onClick();
}
