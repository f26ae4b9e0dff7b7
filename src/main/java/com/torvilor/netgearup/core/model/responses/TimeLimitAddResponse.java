/*
 * Adds the timeLimits list, which is null until Gson sets it. The status method writes the
 * inherited status and returns this, so a caller can chain it.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;

import java.util.List;

/**
 * TimeLimitAddResponse
 */
public class TimeLimitAddResponse extends BaseResModel {

  @SerializedName("timeLimits")
  private @Nullable
  List<TimeLimit> timeLimits = null;

  public @Nullable
  List<TimeLimit> getTimeLimits() {
    return timeLimits;
  }

  public @androidx.annotation.NonNull TimeLimitAddResponse status(int status) {
    this.status = status;
    return this;
  }
}
