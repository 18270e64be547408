package com.tencent.datura;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
