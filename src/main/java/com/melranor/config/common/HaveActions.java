package com.melranor.config.common;

import com.melranor.client.models.Action;

/**
 * Implemented by views that accept a handler for Action events.
 */
public interface HaveActions {
    void setActionHandler(Handler<Action> handler);
}
