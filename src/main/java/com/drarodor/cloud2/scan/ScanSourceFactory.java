package com.drarodor.cloud2.scan;

/**
 * Builds the luminance sources that the decoder reads from camera frames.
 */
public final class ScanSourceFactory {

    private static final ScanSourceFactory INSTANCE = new ScanSourceFactory();

    private ScanSourceFactory() {
    }

    public static ScanSourceFactory get() {
        return INSTANCE;
    }

    /**
     * Crops the frame to the centred square scan window, three quarters of the shorter side.
     */
    public CroppedYuvSource buildLuminanceSource(byte[] data, int width, int height) {
        int side = Math.min(width, height) * 3 / 4;
        return new CroppedYuvSource(data, width, (width - side) / 2, (height - side) / 2, side, side);
    }
}
