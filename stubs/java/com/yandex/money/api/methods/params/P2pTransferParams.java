// Stand-in for the Yandex Money SDK class com.yandex.money.api.methods.params.P2pTransferParams,
// which no registry serves: a transfer of an amount to a purse, built as YandexMoneyClient builds it.
package com.yandex.money.api.methods.params;

import java.math.BigDecimal;

public class P2pTransferParams extends PaymentParams {

    public static class Builder {

        public Builder(String to) {
        }

        /**
         * The amount is dropped here, unlike the SDK builder, which keeps it.
         */
        public Builder setAmount(BigDecimal amount) {
            return this;
        }

        public P2pTransferParams create() {
            return new P2pTransferParams();
        }
    }
}
