/*
 * Each request first checks whether its context is paused. A paused request is queued as a call to
 * replay; otherwise load decodes the model or takes it from the LRU map, transforms it to the
 * target size, converts it to the asked class and offers it to the listener. The map keeps
 * untransformed bitmaps, so every load runs its transformation again. pauseRequests must come
 * before the requests it should hold back.
 */
package com.didi.nav.driving.glidewrapper.spi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.LruCache
import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didi.nav.driving.glidewrapper.transformation.BitmapTransformationWrapper
import com.didi.nav.driving.glidewrapper.transformation.RoundRectTransformation
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.io.File

/**
 * The image loading behind the wrapper, by the platform's bitmap decoding, on the calling thread.
 * A decoded image is kept in memory by its model, so that a preload makes the later load quick.
 * While a context's requests are paused, its loads wait, and run when they are resumed.
 */
@ServiceProvider(service = GlideWrapperProvider::class)
class GlideWrapperProviderImpl : GlideWrapperProvider {

    /**
     * The cap counts bitmap bytes: a 1080x1920 ARGB_8888 bitmap is 8,294,400 bytes, so two fit and
     * a third evicts the least recently used.
     */
    private val decoded = object : LruCache<Any, Bitmap>(16 * 1024 * 1024) {
        override fun sizeOf(key: Any, value: Bitmap) = value.byteCount
    }
    /**
     * A context is paused while it has an entry, even an empty list.
     */
    private val paused = HashMap<Context, MutableList<() -> Unit>>()

    override fun resumeRequests(builder: GlideWrapperBuilder) {
        // The entry is removed before replaying, so replayed calls find the context unpaused and
        // load. Held calls run in the order they came.
        paused.remove(builder.context)?.forEach { it() }
    }

    override fun pauseRequests(builder: GlideWrapperBuilder) {
        paused.getOrPut(builder.context) { ArrayList() }
    }

    override fun <R> preload(builder: RequestWrapperBuilder<R>) {
        // A size of 0 by 0 keeps the bitmap's own size; the result is dropped, but the decode
        // stays cached and the listener still hears.
        if (!waitWhilePaused(builder) { preload(builder) }) {
            load(builder, 0, 0)
        }
    }

    override fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView) {
        if (!waitWhilePaused(requestBuilder) { into(requestBuilder, imageView) }) {
            val resource = load(requestBuilder, imageView.width, imageView.height)
            // A null result, from a failure or a listener that took the image, leaves the view
            // unchanged.
            if (resource is Bitmap) {
                imageView.setImageBitmap(resource)
            } else if (resource is Drawable) {
                imageView.setImageDrawable(resource)
            }
        }
    }

    override fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        if (!waitWhilePaused(builder) { into(builder, targetWrapper) }) {
            load(builder, targetWrapper.width, targetWrapper.height)?.let { targetWrapper.onResourceReady(it) }
        }
    }

    private fun waitWhilePaused(builder: RequestWrapperBuilder<*>, request: () -> Unit): Boolean {
        // The queued lambda calls the same public method again, so on replay it passes this check
        // once more.
        val waiting = paused[builder.glideWrapperBuilder.context] ?: return false
        waiting.add(request)
        return true
    }

    /**
     * The resource for the target, or null when the load failed or the listener took it.
     */
    private fun <R> load(builder: RequestWrapperBuilder<R>, width: Int, height: Int): R? {
        val context = builder.glideWrapperBuilder.context
        val resource: R
        try {
            val key = builder.model ?: throw GlideWrapperException("no model")
            // The model itself is the key, so a File and a String naming one image are cached
            // apart.
            val bitmap = decoded.get(key) ?: decode(context, key).also { decoded.put(key, it) }
            resource = convert(context, transform(builder.transformation, bitmap, width, height), builder.resourceClass)
        } catch (e: Exception) {
            val error = e as? GlideWrapperException ?: GlideWrapperException(e.toString(), e)
            builder.listener?.onLoadFailed(error, builder.model, true)
            return null
        }
        // A listener returning true has taken the image, so the caller gets null.
        return if (builder.listener?.onResourceReady(resource, builder.model, true) == true) null else resource
    }

    private fun decode(context: Context, model: Any): Bitmap {
        val bitmap = when (model) {
            is Int -> BitmapFactory.decodeResource(context.resources, model)
            is File -> BitmapFactory.decodeFile(model.path)
            is String, is Uri -> {
                val uri = model as? Uri ?: Uri.parse(model as String)
                if (uri.scheme == null || uri.scheme == "file") {
                    BitmapFactory.decodeFile(uri.path)
                } else {
                    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }
            }
            else -> null
        }
        return bitmap ?: throw GlideWrapperException("cannot decode $model")
    }

    private fun transform(transformation: BitmapTransformationWrapper?, bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val targetWidth = if (width > 0) width else bitmap.width
        val targetHeight = if (height > 0) height else bitmap.height
        return when (transformation?.getTransformType()) {
            BitmapTransformationWrapper.CENTER_CROP -> centerCrop(bitmap, targetWidth, targetHeight)
            // Rounding ignores the target size; a wrapper with this type that is not a
            // RoundRectTransformation fails the cast, and load reports it.
            BitmapTransformationWrapper.ROUND_RECT -> roundRect(bitmap, (transformation as RoundRectTransformation).radius)
            else -> bitmap
        }
    }

    private fun centerCrop(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        // The larger ratio makes the image cover the target: 400x200 into 100x100 scales by 0.5 to
        // 200x100, then shifts (100 − 200)/2 = −50 px, cropping 50 px each side.
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate((width - bitmap.width * scale) / 2, (height - bitmap.height * scale) / 2)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    private fun roundRect(bitmap: Bitmap, radius: Int): Bitmap {
        // A new ARGB_8888 bitmap starts transparent, so the corners outside the rounded shape stay
        // clear.
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        Canvas(result).drawRoundRect(bounds, radius.toFloat(), radius.toFloat(), paint)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> convert(context: Context, bitmap: Bitmap, resourceClass: Class<R>): R = when {
        // Bitmap is tested first, so Any gets a Bitmap and Drawable gets a BitmapDrawable; these
        // tests make the casts hold.
        resourceClass.isAssignableFrom(Bitmap::class.java) -> bitmap as R
        resourceClass.isAssignableFrom(BitmapDrawable::class.java) -> BitmapDrawable(context.resources, bitmap) as R
        else -> throw GlideWrapperException("cannot load as ${resourceClass.name}")
    }
}
