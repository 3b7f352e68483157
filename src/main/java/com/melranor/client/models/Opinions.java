package com.melranor.client.models;

import java.io.Serializable;

/**
 * The opinions attached to an OpinionDiscussed entity.
 */
public class Opinions implements Serializable {
}
