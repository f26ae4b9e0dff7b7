/*
 * Carries the CustomFilterState from the "customFilter" key of an update reply, plus the status,
 * errorCode and message held on BaseResModel, which it assigns directly. Each fluent method writes
 * one value and returns the same object for chaining. Value equality, hashing and the printed form
 * all use those four values.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;

import java.util.Objects;

/**
 * CustomFilterUpdateResponse
 */
public class CustomFilterUpdateResponse extends BaseResModel {
  /**
   * Stays null when the JSON lacks "customFilter" or the object is built without setting it.
   */
  @SerializedName("customFilter")
  private @Nullable
  CustomFilterState customFilter = null;

  /**
   * Same effect as setCustomFilter but returns this, so a response can be assembled in one chain.
   */
  public @androidx.annotation.NonNull CustomFilterUpdateResponse customFilter(@androidx.annotation.Nullable CustomFilterState customFilter) {
    this.customFilter = customFilter;
    return this;
  }

  /**
   * Get customFilter
   *
   * @return customFilter
   **/

  public @androidx.annotation.Nullable
  CustomFilterState getCustomFilter() {
    return customFilter;
  }

  public void setCustomFilter(@androidx.annotation.Nullable CustomFilterState customFilter) {
    this.customFilter = customFilter;
  }

  /**
   * Assigns the inherited errorCode field and hands back this instance.
   */
  public @androidx.annotation.NonNull CustomFilterUpdateResponse errorCode(int errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  public @androidx.annotation.NonNull CustomFilterUpdateResponse message(@androidx.annotation.Nullable String message) {
    this.message = message;
    return this;
  }

  public @androidx.annotation.NonNull CustomFilterUpdateResponse status(int status) {
    this.status = status;
    return this;
  }


  @Override
  public boolean equals(@androidx.annotation.Nullable Object o) {
    if (this == o) {
      return true;
    }
    // getClass() equality means a subclass instance is never equal to this one, keeping equals
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CustomFilterUpdateResponse customFilterUpdateResponse = (CustomFilterUpdateResponse) o;
    // The int fields are boxed and compared by value; the filter state uses its own equals, and
    // null matches null.
    return Objects.equals(this.customFilter, customFilterUpdateResponse.customFilter)
            && Objects.equals(this.errorCode, customFilterUpdateResponse.errorCode)
            && Objects.equals(this.message, customFilterUpdateResponse.message)
            && Objects.equals(this.status, customFilterUpdateResponse.status);
  }

  @Override
  public int hashCode() {
    // Hashes the same four values equals compares, so equal instances always share a hash code.
    return Objects.hash(customFilter, errorCode, message, status);
  }


  @androidx.annotation.NonNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // For example, status 1 yields a line "    status: 1" between the header and the closing
    // brace.
    sb.append("class CustomFilterUpdateResponse {\n");
    sb.append("    customFilter: ").append(toIndentedString(customFilter)).append("\n");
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
    // A missing value becomes the text "null" instead of a NullPointerException.
    if (o == null) {
      return "null";
    }
    // Text "x\ny" becomes "x\n    y", indenting every line after the first by four spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
