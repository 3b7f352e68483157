/*
 * An item that opinions attach to, with an id, a tag and opinions that may be absent.
 */
package com.melranor.client.models;

import com.annimon.stream.Optional;

import java.io.Serializable;

public interface OpinionDiscussed extends Serializable {

    String getId();

    String getOpinionTag();

    Optional<Opinions> getOpinions();

    void setOpinions(Opinions opinions);
}
