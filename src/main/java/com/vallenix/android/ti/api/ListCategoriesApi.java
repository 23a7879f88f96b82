package com.vallenix.android.ti.api;

/**
 * Lists the keypoint categories of a question bank, filtered by Filter.
 */
public class ListCategoriesApi {

    /**
     * Which questions the categories count: all (SMART practice), wrong ones, collected ones or
     * those with notes. name is the filter's path segment in the API.
     */
    public enum Filter {
        SMART("categories"),
        ERROR("errors"),
        COLLECT("collects"),
        NOTES("notes");

        public final String name;

        Filter(String name) {
            this.name = name;
        }
    }
}
