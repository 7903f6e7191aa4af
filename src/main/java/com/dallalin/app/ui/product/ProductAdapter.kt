/*
 * Binds Product items to item_product cards, filling the image, category, name, prices, and the
 * discount and condition badges, and reports taps through onClick. As a ListAdapter it takes new
 * lists through submitList and diffs them in the background with DIFF. DIFF matches items by id
 * and rebinds only those whose data changed. The optional width is converted from dp to pixels
 * when each card view is created.
 */
package com.dallalin.app.ui.product

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dallalin.app.R
import com.dallalin.app.data.model.Product
import com.dallalin.app.util.Formatter
import com.squareup.picasso.Picasso

/**
 * Product cards. A card width in dp fixes each card's width, as the home tab's horizontal list
 * needs; without it the card fills its grid cell.
 */
class ProductAdapter(
    private val cardWidthDp: Int? = null,
    private val onClick: (Product) -> Unit
) : ListAdapter<Product, ProductAdapter.ProductViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
        // Density converts dp to pixels, so 160 dp on a 2.0-density screen gives 320 px. The view
        // already has layout params because inflate was given the parent.
        cardWidthDp?.let { view.layoutParams.width = (it * parent.resources.displayMetrics.density).toInt() }
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imgProduct = view.findViewById<ImageView>(R.id.imgProduct)
        private val txtCategory = view.findViewById<TextView>(R.id.txtCategory)
        private val txtName = view.findViewById<TextView>(R.id.txtName)
        private val txtPrice = view.findViewById<TextView>(R.id.txtPrice)
        private val txtOldPrice = view.findViewById<TextView>(R.id.txtOldPrice)
        private val badgeDiscount = view.findViewById<TextView>(R.id.badgeDiscount)
        private val badgeCondition = view.findViewById<TextView>(R.id.badgeCondition)

        fun bind(product: Product) {
            Picasso.get().load(product.firstImage)
                .placeholder(R.drawable.ic_placeholder_image)
                .error(R.drawable.ic_placeholder_image)
                .into(imgProduct)
            txtCategory.text = product.categoryLabel
            txtName.text = product.name
            txtPrice.text = Formatter.price(product.finalPrice)

            // Recycled cards may come from a discounted product, so both states are set.
            val discountVisibility = if (product.hasDiscount) View.VISIBLE else View.GONE
            txtOldPrice.visibility = discountVisibility
            badgeDiscount.visibility = discountVisibility
            txtOldPrice.text = Formatter.price(product.price)
            // The strike-through flag is ORed in on every bind; setting it again changes nothing,
            // so a recycled card still has one line.
            txtOldPrice.paintFlags = txtOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // toInt drops the fraction, so a discount of 12.5 shows as "-12%".
            badgeDiscount.text = "-${product.discountPercent.toInt()}%"

            // Only two states exist: any product that is not isUsed is labelled New.
            badgeCondition.text = if (product.isUsed) "Used" else "New"
            badgeCondition.setBackgroundResource(if (product.isUsed) R.drawable.badge_used else R.drawable.badge_new)

            // The listener is replaced on every bind, so a recycled card reports its current
            // product rather than the one it first showed.
            itemView.setOnClickListener { onClick(product) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Product>() {
            override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.id == newItem.id
            // Uses Product's own equals, so what counts as a content change depends on how Product
            // defines equality.
            override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
        }
    }
}
