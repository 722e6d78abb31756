package com.zaldanor.android.picturexx.business;

/**
 * Ids of the bindable names of this module's data-binding layouts. Its layouts declare no variables,
 * so the only id is _all (0), the one the bindings of included layouts report a change under; the
 * module's DataBinderMapperImpl names it the same in convertBrIdToString.
 */
public class BR {
  public static final int _all = 0;
}
