package com.melranor.client.models;

import java.io.Serializable;

/**
 * Serializable base of the models that travel in bundles (ShopCategory); T is the model itself.
 */
public class Extralable<T extends Extralable<T>> implements Serializable {
}
