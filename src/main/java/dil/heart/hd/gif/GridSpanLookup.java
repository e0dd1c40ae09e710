package dil.heart.hd.gif;

import android.support.v7.widget.GridLayoutManager;

/**
 * Every grid cell takes one span.
 */
public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
