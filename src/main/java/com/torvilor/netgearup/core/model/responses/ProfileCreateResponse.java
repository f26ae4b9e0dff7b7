/*
 * Wraps a Profile read from the JSON key "profile", together with the errorCode, message and
 * status fields that live on BaseResModel and are assigned directly here. Fluent methods set one
 * value and return this for chaining. equals, hashCode and toString all use the same four values.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.Profile;

import java.util.Objects;

public class ProfileCreateResponse extends BaseResModel {
  /**
   * Null when the reply carries no "profile" key.
   */
  @SerializedName("profile")
  private @Nullable
  Profile profile = null;

  /**
   * Writes the inherited field and returns this, so new
   * ProfileCreateResponse().status(0).errorCode(0) chains.
   */
  public @androidx.annotation.NonNull ProfileCreateResponse errorCode(int errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  public @androidx.annotation.NonNull ProfileCreateResponse message(@androidx.annotation.Nullable String message) {
    this.message = message;
    return this;
  }

  /**
   * Same assignment as setProfile, null allowed, but it returns this.
   */
  public @androidx.annotation.NonNull ProfileCreateResponse profile(@androidx.annotation.Nullable Profile profile) {
    this.profile = profile;
    return this;
  }

  /**
   * Get profile
   *
   * @return profile
   **/

  public @androidx.annotation.Nullable
  Profile getProfile() {
    return profile;
  }

  public void setProfile(@androidx.annotation.Nullable Profile profile) {
    this.profile = profile;
  }

  public @androidx.annotation.NonNull ProfileCreateResponse status(int status) {
    this.status = status;
    return this;
  }


  @Override
  public boolean equals(@androidx.annotation.Nullable Object o) {
    if (this == o) {
      return true;
    }
    // Needs an identical runtime class; null and subclasses yield false.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProfileCreateResponse profileCreateResponse = (ProfileCreateResponse) o;
    // Boxed int values compare numerically; profile falls back to Profile.equals, and two nulls
    // match.
    return Objects.equals(this.errorCode, profileCreateResponse.errorCode)
            && Objects.equals(this.message, profileCreateResponse.message)
            && Objects.equals(this.profile, profileCreateResponse.profile)
            && Objects.equals(this.status, profileCreateResponse.status);
  }

  @Override
  public int hashCode() {
    // Same inputs as equals, so equal instances share a hash.
    return Objects.hash(errorCode, message, profile, status);
  }


  @androidx.annotation.NonNull
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProfileCreateResponse {\n");
    sb.append("    errorCode: ").append(toIndentedString(errorCode)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    // A null profile prints as "profile: null".
    sb.append("    profile: ").append(toIndentedString(profile)).append("\n");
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
    if (o == null) {
      return "null";
    }
    // Indents each line after the first by four spaces; for example, "m\nn" becomes "m\n    n".
    return o.toString().replace("\n", "\n    ");
  }

}
