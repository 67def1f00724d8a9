/*
 * Holds one catalog entry: name, part number, unique id, long description, image paths, attribute
 * list and prices. Every value is stored exactly as passed and exposed through plain getters and
 * setters, with no checks or defaults. Because the fields are public, callers may read or write
 * them directly as well as through the accessors.
 */
package com.veldedex.coppelapp.Main.Retrofit.Busqueda.Response;

import com.veldedex.coppelapp.home.model.CatalogAttribute;
import com.veldedex.coppelapp.home.model.CatalogPrice;

import java.util.List;

public class catalogEntryView {

    /**
     * Lists are kept by reference, not copied, so later changes to the caller's list show through
     * here and through the getters.
     */
    public List<CatalogAttribute> attributes;
    public String name;
    public String partNumber;
    public List<String> pathImages;
    /**
     * Prices come both as a list of price objects and as the single string price_veldedex. Neither
     * is derived from the other here.
     */
    public List<CatalogPrice> price;
    public String price_veldedex;
    public String uniqueID;
    public String longDescription;


    /**
     * Five of the eight arguments are Strings (name, partNumber, price_veldedex, uniqueID,
     * longDescription). A swapped pair of them still compiles, so callers must follow this exact
     * order.
     */
    public catalogEntryView(List<CatalogAttribute> attributes, String name, String partNumber, List<String> pathImages, List<CatalogPrice> price, String price_veldedex, String uniqueID, String longDescription) {
        this.attributes = attributes;
        this.name = name;
        this.partNumber = partNumber;
        this.pathImages = pathImages;
        this.price = price;
        this.price_veldedex = price_veldedex;
        this.uniqueID = uniqueID;
        this.longDescription = longDescription;
    }


 //region get set
    public List<CatalogAttribute> getAttributes() {
        return attributes;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getName() {
        return name;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public List<String> getPathImages() {
        return pathImages;
    }

    /**
     * Returns the stored list itself, or null if null was passed. Nothing here falls back to
     * price_veldedex when it is empty.
     */
    public List<CatalogPrice> getPrice() {
        return price;
    }

    public String getPrice_veldedex() {
        return price_veldedex;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setAttributes(List<CatalogAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * Replaces the reference; the previous list is not cleared or merged.
     */
    public void setPathImages(List<String> pathImages) {
        this.pathImages = pathImages;
    }

    public void setPrice(List<CatalogPrice> price) {
        this.price = price;
    }

    public void setPrice_veldedex(String price_veldedex) {
        this.price_veldedex = price_veldedex;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
    //endregion
}
