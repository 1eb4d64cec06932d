package com.selrador.mobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name string; it must match the manifest entry exactly.
   */
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.selrador.mobile.ic.permission.MIPUSH_RECEIVE";
  }
}
