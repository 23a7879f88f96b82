package com.vallenix.android.uni;

public final class Manifest {
  public static final class permission {
    /**
     * Name is prefixed with the application id, com.vallenix.android.kuaiji.
     */
    public static final String MIPUSH_RECEIVE = "com.vallenix.android.kuaiji.permission.MIPUSH_RECEIVE";
  }
}
