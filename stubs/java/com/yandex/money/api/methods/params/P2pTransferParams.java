// Stand-in for the Yandex Money SDK class com.yandex.money.api.methods.params.P2pTransferParams,
// which no registry serves: a transfer of an amount to a purse, built as YandexMoneyClient builds it.
package com.yandex.money.api.methods.params;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class P2pTransferParams extends PaymentParams {

    public static final String PATTERN_ID = "p2p";

    private P2pTransferParams(Map<String, String> params) {
        super(PATTERN_ID, params);
    }

    public static class Builder {
        private final String to;
        private BigDecimal amount;

        public Builder(String to) {
            this.to = to;
        }

        public Builder setAmount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        public P2pTransferParams create() {
            Map<String, String> params = new HashMap<>();
            params.put("to", to);
            params.put("amount", amount.toPlainString());
            return new P2pTransferParams(params);
        }
    }
}
