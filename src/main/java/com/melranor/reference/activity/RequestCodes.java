/*
 * Holds request codes numbered 0 through 9, each used once, plus two string constants: a result
 * key and a fully qualified activity class name.
 */
package com.melranor.reference.activity;

public class RequestCodes {
    public static final short SCAN_CODE = 0;
    public static final short REGION_CODE = 1;
    public static final short REGISTER_APP_CODE = 2;
    public static final short FILTER_CODE = 3;
    public static final short FILTER_FRAGMENT_CODE = 4;
    public static final short MAKE_ORDER = 5;
    public static final short VIDEO_PLAY = 6;
    public static final short PAYPAL_ORDER = 7;
    public static final short REQUEST_LOCATION = 8;
    public static final short YANDEX_ORDER = 9;
    public static final String BARCODE_RESULT = "Barcode";
    /**
     * The class is named as text rather than as a class literal, so no compile-time reference to
     * it is needed.
     */
    public static final String BARCODE_ACTIVITY_CLASS = "com.google.android.gms.samples.vision.barcodereader.BarcodeCaptureActivity";
}
