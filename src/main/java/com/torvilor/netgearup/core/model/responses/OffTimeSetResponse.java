/*
 * Represents a reply holding a list of FlexOffTime entries under the JSON key "offtimes",
 * alongside the errorCode, message and status fields of BaseResModel, which it writes directly.
 * Chainable methods assign one value each and return this. addOfftimesItem builds the list lazily.
 * equals, hashCode and toString all compare or print the same four values.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * OffTimeSetResponse
 */
public class OffTimeSetResponse extends BaseResModel {

  /**
   * Null by default; Gson replaces it only when "offtimes" is present in the JSON.
   */
  @SerializedName("offtimes")
  private @Nullable
  List<FlexOffTime> offtimes = null;

  /**
   * Writes the inherited field and returns this, so calls like status(0).errorCode(0) chain.
   */
  public @androidx.annotation.NonNull OffTimeSetResponse errorCode(int errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  public @androidx.annotation.NonNull OffTimeSetResponse message(@androidx.annotation.Nullable String message) {
    this.message = message;
    return this;
  }

  /**
   * Stores the caller's list by reference, so changes the caller makes later, and items added
   * through addOfftimesItem, affect that same list.
   */
  public @androidx.annotation.NonNull OffTimeSetResponse offtimes(@androidx.annotation.Nullable List<FlexOffTime> offtimes) {
    this.offtimes = offtimes;
    return this;
  }

  public @androidx.annotation.NonNull OffTimeSetResponse addOfftimesItem(@androidx.annotation.Nullable FlexOffTime offtimesItem) {
    // Creates an empty ArrayList on the first add; after three adds from null the list holds three
    // items, null entries included.
    if (this.offtimes == null) {
      this.offtimes = new ArrayList<>();
    }
    this.offtimes.add(offtimesItem);
    return this;
  }

  /**
   * Get offtimes
   *
   * @return offtimes
   **/

  public @androidx.annotation.Nullable
  List<FlexOffTime> getOfftimes() {
    return offtimes;
  }

  public void setOfftimes(@androidx.annotation.Nullable List<FlexOffTime> offtimes) {
    this.offtimes = offtimes;
  }

  public @androidx.annotation.NonNull OffTimeSetResponse status(int status) {
    this.status = status;
    return this;
  }


  @Override
  public boolean equals(@androidx.annotation.Nullable Object o) {
    if (this == o) {
      return true;
    }
    // Null, other types and subclasses are all unequal because the runtime classes must match
    // exactly.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OffTimeSetResponse offTimeSetResponse = (OffTimeSetResponse) o;
    // Boxed ints compare by value; the offtimes lists compare element by element, and two null
    // lists match.
    return Objects.equals(this.errorCode, offTimeSetResponse.errorCode)
            && Objects.equals(this.message, offTimeSetResponse.message)
            && Objects.equals(this.offtimes, offTimeSetResponse.offtimes)
            && Objects.equals(this.status, offTimeSetResponse.status);
  }

  @Override
  public int hashCode() {
    // Uses exactly the fields equals compares, so equal responses give equal hashes.
    return Objects.hash(errorCode, message, offtimes, status);
  }


  @androidx.annotation.NonNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OffTimeSetResponse {\n");
    sb.append("    errorCode: ").append(toIndentedString(errorCode)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    // A null list prints "null"; a list's multi-line text is indented through toIndentedString.
    sb.append("    offtimes: ").append(toIndentedString(offtimes)).append("\n");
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
    // Returns "null" for a missing value rather than calling toString on it.
    if (o == null) {
      return "null";
    }
    // Puts four spaces after each newline; for example, "p\nq" becomes "p\n    q".
    return o.toString().replace("\n", "\n    ");
  }

}
