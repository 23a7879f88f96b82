/*
 * Runnable that updateLayout posts to scroll the material view to a stored offset after the queued
 * layout has run.
 */
package com.vallenix.android.uni.ui.question;

final class MaterialWrapper$3 implements Runnable {

    private MaterialWrapper wrapper;
    private int scrollY;

    MaterialWrapper$3(MaterialWrapper wrapper, int scrollY) {
        this.wrapper = wrapper;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        wrapper.materialScroll.scrollTo(0, scrollY);
    }
}
