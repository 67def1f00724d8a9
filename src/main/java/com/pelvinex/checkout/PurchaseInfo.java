/*
 * Carries purchase data through a Parcel as JSON text, in the same layout as Profile. One string
 * from data.toString() is written, and the private constructor parses it back. Only data is
 * written, so extras stays behind. Methods step the static errorIds and errorGroups counters
 * modulo 128.
 */
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Parcelable purchase data backed by a JSON object.
 */

@SuppressWarnings("unused")
public class PurchaseInfo implements Parcelable {

  private static char[] actions = new char[]{};
  private static long values = -1050514559246767365L;


  private static int errorIds = 1;
  private static int errorGroups = 0;

  public static final Creator<PurchaseInfo> CREATOR = new Creator() {
    @Override
    public PurchaseInfo createFromParcel(Parcel parcel) {
      return new PurchaseInfo(parcel);
    }

    @Override
    public PurchaseInfo[] newArray(int size) {
      // Math.max clamps a negative size to zero, so newArray(-3) returns an empty array instead of
      // throwing NegativeArraySizeException.
      return new PurchaseInfo[Math.max(size, 0)];
    }
  };

  static {
    int step = errorIds + 85;
    errorGroups = step % 128;
    if (step % 2 != 0) {
      // Throws ArithmeticException
      int trap = 72 / 0;
    }
  }

  private Map<String, Object> extras = new HashMap<>();
  private JSONObject data = new JSONObject();

  @Override
  public int describeContents() {
    int source = errorIds;
    int step = source + 89;
    errorGroups = step % 128;
    int next = source + 41;
    errorGroups = next % 128;
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    int step = errorGroups + 21;
    errorIds = step % 128;
    parcel.writeString(data.toString());
    int next = errorGroups + 45;
    errorIds = next % 128;
  }

  /**
   * Parse failures fall back to an empty JSONObject rather than failing the read.
   */
  private PurchaseInfo(Parcel parcel) {
    try {
      data = new JSONObject(parcel.readString());
    } catch (Exception ignore) {
      data = new JSONObject();
    }
  }
}
