/*
 * Loads, shrinks, encodes and decodes bitmaps for uploads and sharing. The companion offers many
 * alias names for reading, compressing and Base64 conversion that route to ImageHelper, where the
 * work is done. decodeBitmap reads content: and file: strings through the application's content
 * resolver and treats other strings as file paths. compressBitmap caps the long side at 1080
 * pixels and then lowers JPEG quality until the bytes fit in 200 KB or quality reaches 30. Base64
 * conversion goes through full-quality JPEG, while drawing a view and saving a share file are
 * handled in the companion alone.
 */
package app.base.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import app.holder.ApplicationHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * 图片工具: 读取、压缩、Base64 编解码 (上传头像、人脸、报修图片)
 */
class ImageUtils {

    companion object {
        /**
         * INSTANCE and instance both hold the companion object itself as static fields, so Java
         * can call its functions through ImageUtils.INSTANCE.
         */
        @JvmField
        val INSTANCE = this

        @JvmField
        val instance = this

        @JvmField
        val helper = ImageHelper

        // 读取本地图片 (文件路径或 content:// 地址)
        fun decodeBitmap(path: String?): Bitmap? = ImageHelper.decodeBitmap(path)
        fun getBitmap(path: String?): Bitmap? = decodeBitmap(path)
        fun loadBitmap(path: String?): Bitmap? = decodeBitmap(path)
        fun getBitmapFromPath(path: String?): Bitmap? = decodeBitmap(path)

        // 压缩到上传允许的大小
        fun compressBitmap(bitmap: Bitmap): Bitmap = ImageHelper.compressBitmap(bitmap)
        fun compress(bitmap: Bitmap): Bitmap = compressBitmap(bitmap)
        fun compressImage(bitmap: Bitmap): Bitmap = compressBitmap(bitmap)

        fun bitmapToBase64(bitmap: Bitmap?): String = ImageHelper.bitmapToBase64(bitmap)
        fun bitmapToString(bitmap: Bitmap?): String = bitmapToBase64(bitmap)
        fun encodeBitmap(bitmap: Bitmap?): String = bitmapToBase64(bitmap)
        fun encodeBase64(bitmap: Bitmap?): String = bitmapToBase64(bitmap)
        fun toBase64(bitmap: Bitmap?): String = bitmapToBase64(bitmap)

        fun base64ToBitmap(base64: String?): Bitmap? = ImageHelper.base64ToBitmap(base64)

        // 把视图画成图片
        fun viewToBitmap(view: View): Bitmap {
            // Draws at the view's current size, so the view must already be laid out; a width or
            // height of 0 makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }

        // 存为缓存目录下的图片文件 (分享用)
        fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): File {
            // Files go under the application's cacheDir/share; mkdirs leaves an existing folder as
            // it is.
            val dir = File(ApplicationHolder.getApplicationOrInit().cacheDir, "share")
            dir.mkdirs()
            // The name carries the current time in milliseconds; PNG gets .png and any other
            // format is given .jpg.
            val file = File(dir, "share_" + System.currentTimeMillis() + if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg")
            // PNG is lossless and ignores the quality of 100; use closes the stream even if
            // compress throws.
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
            return file
        }
    }

    object ImageHelper {
        /**
         * Longest side allowed after compressBitmap, in pixels.
         */
        private const val MAX_SIDE = 1080
        /**
         * Target size for the JPEG bytes: 200 × 1024 = 204,800 bytes.
         */
        private const val MAX_BYTES = 200 * 1024

        @JvmStatic
        fun decodeBitmap(path: String?): Bitmap? {
            // A null or empty path returns null without touching storage.
            if (path.isNullOrEmpty()) return null
            // content: and file: strings are parsed as URIs and read through the content resolver;
            // anything else is treated as a plain file path.
            if (path.startsWith("content:") || path.startsWith("file:")) {
                ApplicationHolder.getApplicationOrInit().contentResolver.openInputStream(android.net.Uri.parse(path)).use {
                    return BitmapFactory.decodeStream(it)
                }
            }
            return BitmapFactory.decodeFile(path)
        }

        @JvmStatic
        fun loadBitmap(path: String?): Bitmap? = decodeBitmap(path)

        @JvmStatic
        fun getLocalBitmap(path: String?): Bitmap? = decodeBitmap(path)

        @JvmStatic
        fun getBitmapFromPath(path: String?): Bitmap? = decodeBitmap(path)

        // 网络图片 (在子线程调用)
        @JvmStatic
        fun getNetBitmap(url: String?): Bitmap? {
            if (url.isNullOrEmpty()) return null
            // A failed connection makes openStream throw instead of returning null; the stream is
            // closed after decoding.
            URL(url).openStream().use { return BitmapFactory.decodeStream(it) }
        }

        // 长边不超过 MAX_SIDE, 再按质量压到 MAX_BYTES 以内
        @JvmStatic
        fun compressBitmap(bitmap: Bitmap): Bitmap {
            // Worked example: 4000×3000 gives scale 1080/4000 = 0.27 and is resized to 1080×810;
            // 800×600 gives 1.35 and is kept as it is.
            val scale = MAX_SIDE.toFloat() / Math.max(bitmap.width, bitmap.height)
            val scaled = if (scale < 1f) {
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            } else bitmap
            var quality = 90
            var bytes = jpeg(scaled, quality)
            // Steps from quality 90 down by 10, so at most seven encodings run (90 through 30); if
            // quality 30 is still over MAX_BYTES, that result is returned.
            while (bytes.size > MAX_BYTES && quality > 30) {
                quality -= 10
                bytes = jpeg(scaled, quality)
            }
            // The result is decoded from the JPEG bytes, so it is a new bitmap carrying the
            // compression loss; the input bitmap is not recycled here.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        @JvmStatic
        fun compressScale(bitmap: Bitmap): Bitmap = compressBitmap(bitmap)

        @JvmStatic
        fun compressImage(bitmap: Bitmap): Bitmap = compressBitmap(bitmap)

        /**
         * A null bitmap yields no Base64 text; otherwise the bitmap is re-encoded as quality-100
         * JPEG, which drops transparency, and written without line breaks.
         */
        @JvmStatic
        fun bitmapToBase64(bitmap: Bitmap?): String =
            if (bitmap == null) "" else Base64.encodeToString(jpeg(bitmap, 100), Base64.NO_WRAP)

        @JvmStatic
        fun encodeBitmap(bitmap: Bitmap?): String = bitmapToBase64(bitmap)

        @JvmStatic
        fun encodeBase64(bitmap: Bitmap?): String = bitmapToBase64(bitmap)

        @JvmStatic
        fun toBase64(bitmap: Bitmap?): String = bitmapToBase64(bitmap)

        @JvmStatic
        fun base64ToBitmap(base64: String?): Bitmap? {
            if (base64.isNullOrEmpty()) return null
            // DEFAULT decoding also accepts the unwrapped output of bitmapToBase64; malformed text
            // throws IllegalArgumentException.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        private fun jpeg(bitmap: Bitmap, quality: Int): ByteArray {
            val out = ByteArrayOutputStream()
            // Encodes into memory only; every JPEG path in ImageHelper goes through this helper.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            return out.toByteArray()
        }
    }
}
