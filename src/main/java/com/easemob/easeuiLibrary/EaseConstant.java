package com.easemob.easeuiLibrary;

/**
 * Keys of the easeui library; the demo's {@code Constant} extends this class.
 */
public class EaseConstant {
}
