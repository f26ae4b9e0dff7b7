/*
 * Holds a PlatformFilterState read from the JSON key "platformFilter", with the errorCode, message
 * and status fields of BaseResModel assigned directly. Each fluent method writes one value and
 * returns this, so a response can be built in a single chain. equals, hashCode and toString all
 * work from those four values.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;

import java.util.Objects;

public class PlatformFilterUpdateResponse extends BaseResModel {
  /**
   * Null until Gson finds "platformFilter" in the reply or a setter assigns it.
   */
  @SerializedName("platformFilter")
  private @Nullable
  PlatformFilterState platformFilter = null;

  /**
   * Writes the inherited errorCode and returns this; message and status behave the same.
   */
  public @androidx.annotation.NonNull PlatformFilterUpdateResponse errorCode(int errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  public @androidx.annotation.NonNull PlatformFilterUpdateResponse message(@androidx.annotation.Nullable String message) {
    this.message = message;
    return this;
  }

  /**
   * Fluent form of setPlatformFilter that accepts null and returns this.
   */
  public @androidx.annotation.NonNull PlatformFilterUpdateResponse platformFilter(@androidx.annotation.Nullable PlatformFilterState platformFilter) {
    this.platformFilter = platformFilter;
    return this;
  }

  /**
   * Get platformFilter
   *
   * @return platformFilter
   **/

  public @androidx.annotation.Nullable
  PlatformFilterState getPlatformFilter() {
    return platformFilter;
  }

  public void setPlatformFilter(@androidx.annotation.Nullable PlatformFilterState platformFilter) {
    this.platformFilter = platformFilter;
  }

  public @androidx.annotation.NonNull PlatformFilterUpdateResponse status(int status) {

    this.status = status;
    return this;
  }


  @Override
  public boolean equals(@androidx.annotation.Nullable Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same runtime class, so a subclass instance with identical fields is still
    // unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlatformFilterUpdateResponse platformFilterUpdateResponse = (PlatformFilterUpdateResponse) o;
    // errorCode and status are boxed and compared by value; platformFilter uses its own equals,
    // and null equals null.
    return Objects.equals(this.errorCode, platformFilterUpdateResponse.errorCode)
            && Objects.equals(this.message, platformFilterUpdateResponse.message)
            && Objects.equals(this.platformFilter, platformFilterUpdateResponse.platformFilter)
            && Objects.equals(this.status, platformFilterUpdateResponse.status);
  }

  @Override
  public int hashCode() {
    // Hashes the same four values equals compares, so equal objects always collide as required.
    return Objects.hash(errorCode, message, platformFilter, status);
  }


  @androidx.annotation.NonNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Prints a header line, one indented "name: value" line per field, then a closing brace; for
    // example "    errorCode: 0".
    sb.append("class PlatformFilterUpdateResponse {\n");
    sb.append("    errorCode: ").append(toIndentedString(errorCode)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    platformFilter: ").append(toIndentedString(platformFilter)).append("\n");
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
    // A null value renders as "null" and is never dereferenced.
    if (o == null) {
      return "null";
    }
    // Each newline gains four trailing spaces, keeping a nested multi-line printout aligned with
    // the field lines.
    return o.toString().replace("\n", "\n    ");
  }

}
