package com.melranor.client.models;

import java.io.Serializable;

/**
 * A news article; opinions on it are of type "article" (see Opinion.getObjectType).
 */
public class NewsRecord implements Serializable {
}
