package com.vallenix.android.ke.detail.spec;

import java.util.List;

/** One choice of a lecture's specifications (a subject, a term...): its title and its items. */
public class Spec {
    private String labelTitle;
    private List<SpecItem> specItems;

    public String getLabelTitle() {
        return labelTitle;
    }

    public List<SpecItem> getSpecItems() {
        return specItems;
    }
}
