package com.melranor.reference.productPage;

import android.support.annotation.StringRes;

import com.melranor.reference.R;

/**
 * The parts a product page can have below its price, each under its own heading.
 */
public enum DetailsType {
    MODIFICATIONS(R.string.modifications),
    DESCRIPTION(R.string.product_description);

    /**
     * String resource id; ProductDetailsBase shows it as the part's heading.
     */
    @StringRes
    public final int title;

    DetailsType(@StringRes int title) {
        this.title = title;
    }
}
