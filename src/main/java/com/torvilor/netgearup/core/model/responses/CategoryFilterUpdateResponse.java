/*
 * Wraps one CategoryFilterState read from the JSON key "categoryFilter", together with errorCode,
 * message and status, which it accesses directly on BaseResModel. Chainable methods set one value
 * each and return the same instance. equals, hashCode and toString rest on those four values.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;

import java.util.Objects;

public class CategoryFilterUpdateResponse extends BaseResModel {
  /**
   * Null unless Gson finds the "categoryFilter" key or a setter supplies a value.
   */
  @SerializedName("categoryFilter")
  private @Nullable
  CategoryFilterState categoryFilter = null;

  /**
   * Chaining twin of setCategoryFilter: the same assignment, but it returns this.
   */
  public @androidx.annotation.NonNull CategoryFilterUpdateResponse categoryFilter(@androidx.annotation.Nullable CategoryFilterState categoryFilter) {
    this.categoryFilter = categoryFilter;
    return this;
  }

  /**
   * Get categoryFilter
   *
   * @return categoryFilter
   **/

  public @androidx.annotation.Nullable
  CategoryFilterState getCategoryFilter() {
    return categoryFilter;
  }

  public void setCategoryFilter(@androidx.annotation.Nullable CategoryFilterState categoryFilter) {
    this.categoryFilter = categoryFilter;
  }

  /**
   * These three write the inherited field and return this, so a response can be assembled in one
   * expression.
   */
  public @androidx.annotation.NonNull CategoryFilterUpdateResponse errorCode(int errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  public @androidx.annotation.NonNull CategoryFilterUpdateResponse message(@androidx.annotation.Nullable String message) {
    this.message = message;
    return this;
  }

  public @androidx.annotation.NonNull CategoryFilterUpdateResponse status(int status) {
    this.status = status;
    return this;
  }


  @Override
  public boolean equals(@androidx.annotation.Nullable Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required; null, any other type and subclasses all give false.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CategoryFilterUpdateResponse categoryFilterUpdateResponse = (CategoryFilterUpdateResponse) o;
    // errorCode and status are boxed ints compared by value; categoryFilter relies on
    // CategoryFilterState's own equals when non-null.
    return Objects.equals(this.categoryFilter, categoryFilterUpdateResponse.categoryFilter)
            && Objects.equals(this.errorCode, categoryFilterUpdateResponse.errorCode)
            && Objects.equals(this.message, categoryFilterUpdateResponse.message)
            && Objects.equals(this.status, categoryFilterUpdateResponse.status);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, keeping the two consistent when instances
    // go in sets or serve as map keys.
    return Objects.hash(categoryFilter, errorCode, message, status);
  }


  @androidx.annotation.NonNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Writes one line per field between braces; for example, status 1 produces the line "
    // status: 1".
    sb.append("class CategoryFilterUpdateResponse {\n");
    sb.append("    categoryFilter: ").append(toIndentedString(categoryFilter)).append("\n");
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
    // Null yields "null" and no toString call is made on it.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline, so a multi-line CategoryFilterState printout stays
    // indented inside this block.
    return o.toString().replace("\n", "\n    ");
  }

}
