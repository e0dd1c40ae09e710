/*
 * Subclasses supply only url(), which turns an item into the address that binding hands to Glide
 * and to the viewer. The item list is kept, not copied, so the owner's later additions show once
 * it notifies the adapter.
 */
package dil.heart.hd.gif.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bts.quotes.photos.R;

import com.bumptech.glide.Glide;

import dil.heart.hd.gif.GifViewActivity;

import java.util.ArrayList;

/**
 * Grid of pictures shared by the home and favourites screens: Glide loads each item's url, and a
 * tap opens it in GifViewActivity.
 */
abstract class ImageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    final ArrayList<T> items;

    ImageAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract String url(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // grid_item root is later cast to ImageView when binding, so that layout's root must be an
        // ImageView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String url = url(items.get(position));
        Glide.with(context).load(url).into((ImageView) holder.itemView);
        // Setting a new listener on each bind keeps a recycled cell from opening the item it
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, GifViewActivity.class).putExtra("url", url));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
