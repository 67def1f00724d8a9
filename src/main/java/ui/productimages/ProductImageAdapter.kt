/*
 * Shows image URLs in a RecyclerView and loads each one into its holder's ImageView with Glide on
 * bind. A tap on a row goes to the ImageListener set through setImageListener, with the holder's
 * adapter position, and then disables that row's image view.
 */
package ui.productimages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R

class ProductImageAdapter(
    private val context: Context,
    private val imageUrls: List<String>?
) :
    RecyclerView.Adapter<ProductImageAdapter.ImageViewHolder>() {
    interface ImageListener {
        fun onImagePressed(position: Int, backgroundLayout: View)
    }

    inner class ImageViewHolder(itemView: View, private val imageList: List<String>) :
        RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val imageView: ImageView

        init {
            itemView.setOnClickListener(this)
            imageView = itemView.findViewById(R.id.img_banner)
        }

        override fun onClick(v: View) {
            try {
                // If no listener was set this throws; the catch prints the trace and the image
                // stays enabled. adapterPosition can be NO_POSITION (-1) while the holder is being
                // removed.
                imageListener!!.onImagePressed(adapterPosition, v)
                imageView.isEnabled = false
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Glide.with(context.applicationContext)
            .load(
                imageUrls!![position]
            ).into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.producto_detalle_image,
            parent, false
        )
        return ImageViewHolder(view, imageUrls!!)
    }

    fun setImageListener(imageListener: ImageListener) {
        // Stored per adapter instance; the latest call replaces it.
        this.imageListener = imageListener
    }

    override fun getItemCount(): Int {
        // A null URL list counts as empty, so RecyclerView creates and binds no rows, and the !!
        // in those methods is not reached.
        return imageUrls?.size ?: 0
    }

    private var imageListener: ImageListener? = null
}
