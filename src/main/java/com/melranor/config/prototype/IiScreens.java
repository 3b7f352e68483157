/*
 * Gives access to the design's screens; only the main page is exposed.
 */
package com.melranor.config.prototype;

public interface IiScreens {
  IScreen mainPage();
}
