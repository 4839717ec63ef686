/*
 * Constant EnumSets of ZXing formats in three groups: eleven linear formats, QR Code alone and
 * Data Matrix alone. The private constructor means only these static groups are used.
 */
package com.drarodor.cloud2.decoder;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * The barcode formats the scanner looks for, grouped as the decode thread adds them.
 */
public final class DecodeFormatManager
{
  public static final Collection<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.UPC_A,
      BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.CODABAR,
      BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
      BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
  public static final Collection<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
  public static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);

  private DecodeFormatManager()
  {
  }
}
