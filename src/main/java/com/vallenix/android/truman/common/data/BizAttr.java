package com.vallenix.android.truman.common.data;

/**
 * A business attribute change the engine sends (onBizAttrAction); pages read what they need from it.
 */
public class BizAttr {
}
