/*
 * Carries a list of FlexOffTime entries read from the JSON key "bedTimes", alongside errorCode,
 * message and status, which this class reads and writes directly on BaseResModel. Fluent methods
 * each assign one value and return this, so calls chain. equals, hashCode and toString are all
 * built on those same four values.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * BedTimeSetResponse
 */
public class BedTimeSetResponse extends BaseResModel {
  /**
   * Gson fills this from "bedTimes"; it stays null when the key is absent or the object is built
   * by hand.
   */
  @SerializedName("bedTimes")
  private @Nullable
  List<FlexOffTime> bedTimes = null;

  /**
   * Keeps the caller's list itself, so later changes to that list show through this object, and
   * addBedTimesItem appends into it.
   */
  public @androidx.annotation.NonNull BedTimeSetResponse bedTimes(@androidx.annotation.Nullable List<FlexOffTime> bedTimes) {
    this.bedTimes = bedTimes;
    return this;
  }

  public @androidx.annotation.NonNull BedTimeSetResponse addBedTimesItem(@androidx.annotation.Nullable FlexOffTime bedTimesItem) {
    // Creates the list on first add: starting from null, two calls leave a list of size two. A
    // null item is stored as an element too.
    if (this.bedTimes == null) {
      this.bedTimes = new ArrayList<>();
    }
    this.bedTimes.add(bedTimesItem);
    return this;
  }

  /**
   * Get bedTimes
   *
   * @return bedTimes
   **/

  public @androidx.annotation.Nullable
  List<FlexOffTime> getBedTimes() {
    return bedTimes;
  }

  public void setBedTimes(@androidx.annotation.Nullable List<FlexOffTime> bedTimes) {
    this.bedTimes = bedTimes;
  }

  /**
   * Overwrites the inherited field and returns this, so new
   * BedTimeSetResponse().status(0).errorCode(0) builds a response in one expression.
   */
  public @androidx.annotation.NonNull BedTimeSetResponse errorCode(int errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  public @androidx.annotation.NonNull BedTimeSetResponse message(@androidx.annotation.Nullable String message) {
    this.message = message;
    return this;
  }

  public @androidx.annotation.NonNull BedTimeSetResponse status(int status) {
    this.status = status;
    return this;
  }


  @Override
  public boolean equals(@androidx.annotation.Nullable Object o) {
    if (this == o) {
      return true;
    }
    // Compares getClass() rather than using instanceof, so a subclass instance never equals a
    // BedTimeSetResponse, even with equal fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BedTimeSetResponse bedTimeSetResponse = (BedTimeSetResponse) o;
    // The ints are boxed for Objects.equals, which compares their values. The lists compare
    // element by element through List.equals, and two nulls count as equal.
    return Objects.equals(this.bedTimes, bedTimeSetResponse.bedTimes)
            && Objects.equals(this.errorCode, bedTimeSetResponse.errorCode)
            && Objects.equals(this.message, bedTimeSetResponse.message)
            && Objects.equals(this.status, bedTimeSetResponse.status);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal responses hash alike.
    return Objects.hash(bedTimes, errorCode, message, status);
  }


  @androidx.annotation.NonNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BedTimeSetResponse {\n");
    sb.append("    bedTimes: ").append(toIndentedString(bedTimes)).append("\n");
    sb.append("    errorCode: ").append(toIndentedString(errorCode)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private @androidx.annotation.NonNull
  String toIndentedString(@androidx.annotation.Nullable Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Example: a nested value that prints "a\nb" becomes "a\n    b", so its later lines sit under
    // this block's four-space field indent.
    return o.toString().replace("\n", "\n    ");
  }

}
