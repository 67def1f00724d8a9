/*
 * Holds one category item from a categories reply: name, part number, unique id, image paths,
 * cImagen, thumbnail, attributes and prices, with a getter and setter for each. It can be built
 * empty and filled field by field through the setters, or all at once through the nine-argument
 * constructor. Both forms store references as given, with no copying, checks or defaults.
 */
package com.veldedex.coppelapp.Main.Retrofit.Categorias.Response;

import com.veldedex.coppelapp.home.model.CategoryAttribute;
import com.veldedex.coppelapp.home.model.CategoryPrice;

import java.util.List;

/**
 * Category item. Its attributes and prices are the category types (CategoryAttribute, CategoryPrice),
 * not the catalog entry ones that catalogEntryView uses.
 */
public class CatalogGroupView {

    public List<CategoryAttribute> attributes;
    public String name;
    public String partNumber;
    public List<String> pathImages;
    public List<CategoryPrice> price;
    /**
     * A single string kept beside the price list; nothing here keeps the two in step.
     */
    public String price_veldedex;
    public String uniqueID;
    /**
     * cImagen and thumbnail are image strings separate from pathImages; none of the three is
     * derived from another.
     */
    public String cImagen;
    public String thumbnail;

    /**
     * Leaves every field null, so each getter returns null until its setter runs or the public
     * field is assigned.
     */
    public CatalogGroupView() {
    }

 //region get-set
    public List<CategoryAttribute> getAttributes() {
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

    public List<CategoryPrice> getPrice() {
        return price;
    }

    public String getPrice_veldedex() {
        return price_veldedex;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getcImagen() {
        return cImagen;
    }

    public void setAttributes(List<CategoryAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here.
     */
    public void setPathImages(List<String> pathImages) {
        this.pathImages = pathImages;
    }

    public void setPrice(List<CategoryPrice> price) {
        this.price = price;
    }

    public void setPrice_veldedex(String price_veldedex) {
        this.price_veldedex = price_veldedex;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setcImagen(String cImagen) {
        this.cImagen = cImagen;
    }
    //endregion


    public CatalogGroupView(List<CategoryAttribute> attributes, String name, String partNumber, List<String> pathImages, List<CategoryPrice> price, String price_veldedex, String uniqueID, String cImagen, String thumbnail) {
        // Six of the nine arguments are Strings (name, partNumber, price_veldedex, uniqueID,
        // cImagen, thumbnail), so a swapped pair compiles. The lists are stored by reference, not
        // copied.
        this.attributes = attributes;
        this.name = name;
        this.partNumber = partNumber;
        this.pathImages = pathImages;
        this.price = price;
        this.price_veldedex = price_veldedex;
        this.uniqueID = uniqueID;
        this.cImagen = cImagen;
        this.thumbnail=thumbnail;

    }
}
