/*
 * Shows a fixed list of image URLs, one page each, for a RecyclerView-backed pager. Each page
 * inflates item_gallery_image and loads its URL with Picasso, showing the placeholder drawable
 * while loading and when a load fails.
 */
package com.dallalin.app.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dallalin.app.R
import com.squareup.picasso.Picasso

/**
 * One page per image URL for the detail screen's pager.
 */
class GalleryPagerAdapter(
    private val images: List<String>
) : RecyclerView.Adapter<GalleryPagerAdapter.ImageViewHolder>() {

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imgGallery)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_image, parent, false)
    )

    /**
     * Calling into on a recycled holder's view cancels Picasso's earlier load for that view, so a
     * reused page never ends up with the old image.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Picasso.get().load(images[position])
            .placeholder(R.drawable.ic_placeholder_image)
            .error(R.drawable.ic_placeholder_image)
            .into(holder.image)
    }

    override fun getItemCount() = images.size
}
