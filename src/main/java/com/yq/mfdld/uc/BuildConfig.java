package com.yq.mfdld.uc;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
