/*
 * Grid adapter over favourite urls kept as plain strings, so each item is already the address to
 * load and open.
 */
package dil.heart.hd.gif.Adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The favourites grid of saved urls.
 */
public class FavAdapter extends ImageAdapter<String> {
    public FavAdapter(Context context, ArrayList<String> urls) {
        super(context, urls);
    }

    @Override
    String url(String item) {
        return item;
    }
}
