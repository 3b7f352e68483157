// Stand-in for the Yandex Money SDK class com.yandex.money.api.methods.params.PaymentParams,
// which no registry serves: the parameters of one payment, handed to ru.yandex.money.android.PaymentActivity.
package com.yandex.money.api.methods.params;

import java.io.Serializable;
import java.util.Map;

public class PaymentParams implements Serializable {

    private final String patternId;
    private final Map<String, String> params;

    public PaymentParams(String patternId, Map<String, String> params) {
        this.patternId = patternId;
        this.params = params;
    }

    public String getPatternId() {
        return patternId;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
