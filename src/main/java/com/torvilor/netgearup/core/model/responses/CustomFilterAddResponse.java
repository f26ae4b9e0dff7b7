/*
 * Holds the CustomFilterState returned under "customFilter", along with the status, errorCode and
 * message fields of BaseResModel, which it touches directly. Methods named after each field assign
 * it and return this for chaining. equals, hashCode and toString read exactly those four values.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;

import java.util.Objects;

public class CustomFilterAddResponse extends BaseResModel {
  /**
   * Starts null; Gson sets it only when the reply includes a "customFilter" key.
   */
  @SerializedName("customFilter")
  private @Nullable
  CustomFilterState customFilter = null;

  /**
   * Assigns the given state, null included, and returns this so further calls can follow.
   */
  public @androidx.annotation.NonNull CustomFilterAddResponse customFilter(@androidx.annotation.Nullable CustomFilterState customFilter) {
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
   * Writes errorCode on the base class; message and status below follow the same pattern.
   */
  public @androidx.annotation.NonNull CustomFilterAddResponse errorCode(int errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  public @androidx.annotation.NonNull CustomFilterAddResponse message(@androidx.annotation.Nullable String message) {
    this.message = message;
    return this;
  }

  public @androidx.annotation.NonNull CustomFilterAddResponse status(int status) {
    this.status = status;
    return this;
  }


  @Override
  public boolean equals(@androidx.annotation.Nullable Object o) {
    if (this == o) {
      return true;
    }
    // Rejects null and any object whose runtime class differs, even a subclass of this one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CustomFilterAddResponse customFilterAddResponse = (CustomFilterAddResponse) o;
    // customFilter is compared through CustomFilterState.equals when non-null, and two nulls count
    // as a match; all four values must match for true.
    return Objects.equals(this.customFilter, customFilterAddResponse.customFilter)
            && Objects.equals(this.errorCode, customFilterAddResponse.errorCode)
            && Objects.equals(this.message, customFilterAddResponse.message)
            && Objects.equals(this.status, customFilterAddResponse.status);
  }

  @Override
  public int hashCode() {
    // Built from the same fields that equals checks, so two equal responses give the same hash.
    return Objects.hash(customFilter, errorCode, message, status);
  }


  @androidx.annotation.NonNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Starts with the class name and brace, then one four-space-indented line per field; a null
    // customFilter shows as "customFilter: null".
    sb.append("class CustomFilterAddResponse {\n");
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
    // Null prints as "null" without calling toString.
    if (o == null) {
      return "null";
    }
    // Each newline in a nested value's text is followed by four spaces, so multi-line values line
    // up under the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
