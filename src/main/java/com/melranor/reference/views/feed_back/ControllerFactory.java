/*
 * Maps a feedback field model to the controller that renders it.
 */
package com.melranor.reference.views.feed_back;

import com.melranor.new_api.models.feedback.Field;

public interface ControllerFactory {

    IFeedBackFieldController<?, ?> build(Field<?> field);
}
