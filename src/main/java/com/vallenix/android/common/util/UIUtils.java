package com.vallenix.android.common.util;

import unnamed.DensityUtils;

/**
 * The name the com.vallenix.android.common.util callers use for {@link DensityUtils}.
 */
public class UIUtils extends DensityUtils {
}
