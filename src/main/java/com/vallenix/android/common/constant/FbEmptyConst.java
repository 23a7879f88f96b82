package com.vallenix.android.common.constant;

import unnamed.BaseForm;

/**
 * Empty things shared by requests that send nothing.
 */
public final class FbEmptyConst {

    /** The form of a request without parameters: the common empty form. */
    public static class EMPTY_FORM extends BaseForm.EmptyForm {
    }

    public static final EMPTY_FORM EMPTY_FORM_INSTANCE = new EMPTY_FORM();

    private FbEmptyConst() {
    }
}
