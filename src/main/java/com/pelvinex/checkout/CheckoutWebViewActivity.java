/*
 * Links a checkout session to this activity. onCreate reads a string extra from the launching
 * intent and passes it, with this activity, to CheckoutSessions.bindActivity. onBackPressed passes
 * the same kind of extra with null. decodeString builds the extra's key at run time, and each
 * method steps the static counters flowState and flowCounter modulo 128.
 */
package com.pelvinex.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity for managing the base <code>WebView</code>.
 */
public class CheckoutWebViewActivity extends Activity {

  private static int stringOffset = -1513327651;
  private static int xorKey = 64;
  private static int charOffset = 1576970464;
  private static int flowCounter;
  private static int flowState = 1;
  private static byte[] encodedBytes = {};

  /**
   * Builds size characters, where size is lengthSeed plus xorKey, or an encodedBytes entry plus
   * xorKey when that sum is -1. The first character is firstChar plus charOffset. Each later
   * character adds the byte at off, shifted by byteOffset and XORed with xorMask, to the previous
   * one, with off moving downward.
   */
  private static String decodeString(byte xorMask, short byteOffset, int startIndex, int lengthSeed, int firstChar) {
    StringBuilder builder = new StringBuilder();
    int bias = xorKey;
    int size = lengthSeed + bias;
    boolean sizeFromTable = size == -1;
    if (sizeFromTable) {
      int step = flowCounter + 47;
      flowState = step % 128;
      if (step % 2 == 0) throw new NullPointerException();
      byte[] encodedBytesLocal = encodedBytes;
      if (encodedBytesLocal == null) throw new NullPointerException();
      size = (byte) (encodedBytesLocal[stringOffset + startIndex] + bias);
    }

    // A size of zero or less returns an empty string without reading encodedBytes.
    if (size > 0) {
      int step = flowCounter + 37;
      flowState = step % 128;
      int off;
      if (step % 2 == 0)
        off = ((startIndex << size) / 2 & stringOffset) + (sizeFromTable ? 1 : 0);
      else
        off = startIndex + size - 2 + stringOffset + (sizeFromTable ? 1 : 0);

      // Decode the first char
      char xored = (char) (firstChar + charOffset);
      builder.append(xored);

      int i = 1;
      while (i < size) {
        byte[] encodedBytesLocal = encodedBytes;
        if (encodedBytesLocal == null) throw new NullPointerException();

        xored += (byte) (encodedBytesLocal[off] + byteOffset) ^ xorMask;
        builder.append(xored);
        ++i;
        --off;
      }
    }
    return builder.toString();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    int step = flowState + 119;
    flowCounter = step % 128;
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String key;
    if (step % 2 == 0) {
      key = decodeString((byte) -76, (short) -95, 1513327651, -47, -1576970353);
    } else {
      key = decodeString((byte) 16, (short) 117, 1513327651, 1, -1576970353);
    }
    CheckoutSessions.bindActivity(intent.getStringExtra(key.intern()), this);
    int next = flowState + 85;
    flowCounter = next % 128;
    if (next % 2 != 0) {
      // Throws ArithmeticException
      int trap = 74 / 0;
    }
  }

  @Override
  public void onBackPressed() {
    int step = flowCounter + 121;
    flowState = step % 128;
    // Super is not called, so the default back handling does not run, and the session gets null
    // where onCreate gave this activity.
    CheckoutSessions.bindActivity(getIntent().getStringExtra(decodeString((byte) 30, (short) 117, 1513327667, -42, -1576970353).intern()), null);
    int next = flowCounter + 93;
    flowState = next % 128;
  }

}
