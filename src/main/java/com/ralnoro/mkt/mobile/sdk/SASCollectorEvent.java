package com.ralnoro.mkt.mobile.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named app event. Attributes stay null until one is added or set, while cartItems is never
 * null.
 */
public class SASCollectorEvent {

    private String eventKey;
    private Map<String, String> attributes;
    private List<Map<String, String>> cartItems;


    /**
     * Event constructor
     */
    public SASCollectorEvent() {
        eventKey = null;
        attributes = null;
        cartItems = new ArrayList<Map<String, String>>();
    }

    /**
     * The attributes map is stored as given, so later changes by the caller show up in this event.
     */
    public SASCollectorEvent(String key, Map<String, String> attributes) {
        this.eventKey = key;
        this.attributes = attributes;
        cartItems = new ArrayList<Map<String, String>>();
    }

    public SASCollectorEvent(String key) {
        this.eventKey = key;
        this.attributes = null;
        cartItems = new ArrayList<Map<String, String>>();
    }

    /**
     * Add key/value pair associated with this event.
     */
    public void addAttribute(String key, String value) {
        if (attributes == null) {
            attributes = new HashMap<String, String>();
        }
        attributes.put(key, value);
    }

    /**
     * Add cart item for this event.  The map is added by reference to the
     * cartItems list rather than a copy.
     * @return index of the cart item added to the list.
     */
    public int addCartItem(Map<String, String> cartItem) {
        // The returned index is the item's current position. Example: a second add returns 1.
        // Indices shift down after removeCartItems.
        cartItems.add(cartItem);
        // return index of last entry
        return cartItems.size() - 1;
    }

    public void clearCartItems() {
        cartItems.clear();
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public List<Map<String, String>> getCartItems() {
        return cartItems;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void removeCartItems(int index) {
        // An out-of-range index is ignored without any error.
        if(index >= 0 && index < cartItems.size()) {
			cartItems.remove(index);
		}
    }

    /**
     * Sets event attributes for this event
     */
    public void setAttributes(HashMap<String, String> attributes) {
        // This stores a copy, so later changes to the argument do not affect the event. The
        // argument must not be null.
        this.attributes = new HashMap<String, String>(attributes);
    }

    /**
     * Sets event key for this event
     */
    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    @NonNull
    @Override
    public String toString() {
        // Unset key or attributes print as "null".
        return String.format("%s %s %s", eventKey, attributes, cartItems);
    }
}
