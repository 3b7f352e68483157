/*
 * Payment service entry for cloudpayments that stores the publicId given to its only constructor.
 */
package com.melranor.new_api.models.order;

/**
 * модель оплаты через cloude payments
 */

public class CloudePaymant extends PaymentTypeService {

    public static final String cloudpaymentsId = "cloudpayments";

    public String publicId;

    public CloudePaymant(String publicId) {
        this.publicId = publicId;
    }

}
