/*
 * Grid adapter over search results that shows each result's original-size image url, read through
 * getImages().getOrig(), so it expects results that carry images.
 */
package dil.heart.hd.gif.Adapter;

import android.content.Context;

import dil.heart.hd.gif.model.Results;

import java.util.ArrayList;

/**
 * The home grid of search results.
 */
public class DpAdapter extends ImageAdapter<Results> {
    public DpAdapter(Context context, ArrayList<Results> results) {
        super(context, results);
    }

    @Override
    String url(Results item) {
        return item.getImages().getOrig().getUrl();
    }
}
