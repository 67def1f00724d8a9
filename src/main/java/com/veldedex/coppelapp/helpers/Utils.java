package com.veldedex.coppelapp.helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Utils {

    /**
     * Package-private, so only this package can create instances.
     */
    Utils() {}

    /**
     * Converts the given items into a mutable list.
     *
     * @param <T> The object type within the list.
     * @return Mutable List. Could be empty.
     */
    @SafeVarargs
    public static <T> List<T> asMutableList(T... objects) {
        // Returns a new ArrayList, so add and remove work, unlike with Arrays.asList.
        ArrayList<T> list = new ArrayList<>();
        Collections.addAll(list, objects);
        return list;
    }

}
