/*
 * Carries one catalog entry as plain public fields: name, part number, unique id, the attribute
 * and image-path lists, and both price forms. The constructor stores each list reference as given,
 * and each getter returns the stored object. A list changed through a getter therefore changes the
 * entry.
 */
package com.veldedex.coppelapp.product.Retrofit.Carrito.Response;

import com.veldedex.coppelapp.home.model.CatalogAttribute;
import com.veldedex.coppelapp.home.model.CatalogPrice;

import java.util.List;

/**
 * One catalog entry. Price appears twice, as a list of price objects and as the text price_veldedex,
 * and nothing here keeps the two consistent.
 */
public class catalogEntryView {
    public List<CatalogAttribute> attributes;
    public String name;
    /**
     * partNumber and uniqueID are separate strings, and nothing here ties one to the other.
     */
    public String partNumber;
    /**
     * The paths are plain strings, and nothing here checks or completes them.
     */
    public List<String> pathImages;
    /**
     * Uses the CatalogPrice type from the home model package, so entries here and there share one
     * price class.
     */
    public List<CatalogPrice> price;
    public String price_veldedex;
    public String uniqueID;

    public catalogEntryView(List<CatalogAttribute> attributes, String name, String partNumber, List<String> pathImages, List<CatalogPrice> price, String price_veldedex, String uniqueID) {
        this.attributes = attributes;
        this.name = name;
        this.partNumber = partNumber;
        this.pathImages = pathImages;
        this.price = price;
        this.price_veldedex = price_veldedex;
        this.uniqueID = uniqueID;
    }

    public List<CatalogAttribute> getAttributes() {
        return attributes;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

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
}
