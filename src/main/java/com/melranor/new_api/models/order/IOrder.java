/*
 * Read-only view of a client order; it extends Serializable.
 */
package com.melranor.new_api.models.order;

import com.annimon.stream.Optional;

import java.io.Serializable;
import java.util.Map;

/**
 * интерфейс для ордера клиента
 */

public interface IOrder extends Serializable {

    /**
     * Wrapped in an Optional so an implementation can report a missing date.
     */
    Optional<Long> getDate();

    String getStatus();

    float getCost();

    int getCount();

    String getId();

    Map<String, String> getUserData();


}
