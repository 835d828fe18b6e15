/*
 * Turns an Optional donor lookup into a Boolean: true when the donor is absent or its name is
 * null, and false otherwise. For example, a stored donor with a name yields false.
 */
package com.norvevik.viewsparkdonor.ui;

import com.norvevik.viewspark.database.models.Donor;

final class ResultMapper implements rx.functions.Func1 {
  private static final ResultMapper INSTANCE = new ResultMapper();

  private ResultMapper() {}

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object result) {
    return !((com.google.common.base.Optional) result).isPresent()
        || ((Donor) ((com.google.common.base.Optional) result).get()).getName() == null;
  }
}
