package com.barcode.encoding;

/**
 * Thrown when a barcode cannot be encoded.
 */
public class BarcodeWriteException extends Exception {

    public BarcodeWriteException(Throwable cause) {
        super(cause);
    }
}
