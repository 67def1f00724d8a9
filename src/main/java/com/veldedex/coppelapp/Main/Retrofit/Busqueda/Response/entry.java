/*
 * One suggestion entry: frequency, term, full path, full path category ids, top-category flag and
 * value. All six are kept as strings exactly as given.
 */
package com.veldedex.coppelapp.Main.Retrofit.Busqueda.Response;

public class entry {

    /**
     * frequency is text, so numeric use needs parsing, and Integer.parseInt throws on null or
     * non-digit input.
     */
    public String frequency;
    public String term;
    public String fullPath;
    public String fullPathCategoryIds;
    /**
     * A String rather than a boolean, so callers compare text instead of testing a flag.
     */
    public String isTopCategory;
    public String value;

    /**
     * All six arguments are Strings, so the compiler cannot catch a swapped order. Pass them as
     * frequency, term, fullPath, fullPathCategoryIds, isTopCategory, value.
     */
    public entry(String frequency, String term, String fullPath, String fullPathCategoryIds, String isTopCategory, String value) {
        this.frequency = frequency;
        this.term = term;
        this.fullPath = fullPath;
        this.fullPathCategoryIds = fullPathCategoryIds;
        this.isTopCategory = isTopCategory;
        this.value = value;
    }

    //region Get-Set methods
    public String getFrequency() {
        return frequency;
    }

    public String getFullPath() {
        return fullPath;
    }

    public String getFullPathCategoryIds() {
        return fullPathCategoryIds;
    }

    public String getIsTopCategory() {
        return isTopCategory;
    }

    public String getTerm() {
        return term;
    }

    public String getValue() {
        return value;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setFullPathCategoryIds(String fullPathCategoryIds) {
        this.fullPathCategoryIds = fullPathCategoryIds;
    }

    public void setIsTopCategory(String isTopCategory) {
        this.isTopCategory = isTopCategory;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setValue(String value) {
        this.value = value;
    }
    //endregion
}
