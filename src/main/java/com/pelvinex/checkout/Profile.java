/*
 * Carries profile data through a Parcel as the text of a JSONObject. writeToParcel writes
 * data.toString(), and CREATOR rebuilds an instance through the private constructor, which parses
 * that text back. The extras map is never written, so it does not survive parceling. Methods also
 * step the static errorIds and errorGroups counters modulo 128.
 */
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Parcelable profile data backed by a JSON object.
 */

@SuppressWarnings("unused")
public class Profile implements Parcelable {

  private static char[] actions = new char[]{};
  private static long values = -3168145956321027262L;


  private static int errorIds = 1;
  private static int errorGroups = 0;

  @SuppressWarnings("FieldNamingConvention")
  public static final Creator<Profile> CREATOR = new Creator() {
    @Override
    public Profile createFromParcel(Parcel parcel) {
      return new Profile(parcel);
    }

    @Override
    public Profile[] newArray(int size) {
      return new Profile[size];
    }
  };

  static {
    int step = errorGroups + 103;
    errorIds = step % 128;
  }

  private Map<String, Object> extras = new HashMap<>();
  private JSONObject data = new JSONObject();

  @Override
  public int describeContents() {
    int source = errorIds;
    int step = source + 65;
    errorGroups = step % 128;
    int next = source + 93;
    errorGroups = next % 128;
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    int step = errorIds + 49;
    errorGroups = step % 128;
    if (step % 2 == 0) {
      parcel.writeString(data.toString());
    } else {
      parcel.writeString(data.toString());
      // Throws ArithmeticException
      int trap = 66 / 0;
    }
    int next = errorGroups + 51;
    errorIds = next % 128;
  }

  /**
   * Any exception while parsing, such as from a null or malformed string, leaves data as an empty
   * object instead of failing the read.
   */
  private Profile(Parcel parcel) {
    try {
      data = new JSONObject(parcel.readString());
    } catch (Exception ignore) {
      data = new JSONObject();
    }
  }
}
