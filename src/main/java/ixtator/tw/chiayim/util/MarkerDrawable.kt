/*
 * Draws a map marker from a bitmap resource, optionally with a grey label box under the icon and
 * bold white text over the icon's middle. refresh() must be called first: it stores the type,
 * decodes the bitmap, measures the label and sets the intrinsic size. draw() then picks a layout
 * from markerType and draws nothing until some refresh has supplied a drawable id. Null arguments
 * to refresh keep the previously stored values, so later calls may pass only what changed.
 */
package ixtator.tw.chiayim.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ixtator.tw.chiayim.R
import ixtator.tw.chiayim.util.MarkerDrawType.TypeBottomText
import ixtator.tw.chiayim.util.MarkerDrawType.TypeNoText
import ixtator.tw.chiayim.util.MarkerDrawType.TypeSort
import kotlin.math.max

class MarkerDrawable(private val context: Context) : Drawable() {
	/**
	 * Set by typeDefault or typeText and reported as the intrinsic size.
	 */
	private var totalWidth = 0
	private var totalHeight = 0
	/**
	 * Remembered so later refresh calls can omit the id and still rebuild the bitmap.
	 */
	private var drawableId: Int? = null

	/**
	 * Raw pixel offsets, not scaled by density.
	 */
	private val textPaddingX = 20f
	private val textPaddingY = 5f
	private val textMarginTop = 12f

	private var mBitmap: Bitmap? = null
	private val textBound = Rect()
	/**
	 * Filled from bottomPaint in typeText; the draw methods reuse it for the label position.
	 */
	private val fontMetrics = Paint.FontMetrics()
	/**
	 * Draws the icon, the label box and the label text; its color is reset before each step.
	 */
	private val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		textSize = 11.dp
		textAlign = Paint.Align.CENTER
	}
	private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		textSize = 13.dp
		textAlign = Paint.Align.CENTER
		color = Color.WHITE
		typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
	}

	private var mBottomText = "無資料"
	private var mCenterText = "無資料"
	private var markerType = TypeNoText

	/**
	 * TypeBottomText and TypeSort are measured the same way; they differ only in draw().
	 */
	fun refresh(markerType: MarkerDrawType?, drawableId: Int? = null, centerText: String? = null, bottomText: String? = null) {
		markerType?.also {
			this.markerType = markerType
		}
		when(this.markerType) {
			TypeNoText -> typeDefault(drawableId)
			TypeBottomText-> typeText(drawableId, centerText, bottomText)
			TypeSort -> typeText(drawableId, centerText, bottomText)
		}
	}

	override fun draw(canvas: Canvas) {
		mBitmap?.also {
			when(markerType) {
				TypeSort -> drawSort(it, canvas)
				else -> drawDefault(it, canvas)
			}
		}
	}

	private fun drawSort(bitmap: Bitmap, canvas: Canvas) {
		val startX = bounds.left.toFloat() + totalWidth / 2
		// Centers the icon, margin and text ascent in the bounds; e.g. totalHeight 160, icon 100,
		// ascent -30, margin 12 gives startY = top + 80 - 71 = top + 9.
		val startY = bounds.top.toFloat() + totalHeight / 2 - (-fontMetrics.ascent + bitmap.height + textMarginTop) / 2

		drawIcon(canvas, bitmap, startX, startY)
		drawCenterText(startX, startY, bitmap, canvas)
	}

	private fun drawDefault(bitmap: Bitmap, canvas: Canvas) {
		val startX = bounds.left.toFloat() + totalWidth / 2
		// TypeNoText's height is the icon alone, so the icon starts at the top.
		val startY = if (markerType == TypeNoText) bounds.top.toFloat() else bounds.top.toFloat() + totalHeight / 2 - (-fontMetrics.ascent + bitmap.height + textMarginTop) / 2

		drawIcon(canvas, bitmap, startX, startY)
		if (this.markerType == TypeBottomText) drawBottomText(startX, startY, bitmap, canvas)
	}

	override fun getOpacity() = PixelFormat.OPAQUE

	/**
	 * Only bottomPaint receives alpha and color filter, so centerPaint text is unaffected.
	 */
	override fun setAlpha(alpha: Int) {
		bottomPaint.alpha = alpha
	}

	override fun setColorFilter(colorFilter: ColorFilter?) {
		bottomPaint.colorFilter = colorFilter
	}

	override fun getIntrinsicHeight() = totalHeight
	override fun getIntrinsicWidth() = totalWidth

	private fun typeDefault(drawableId: Int?) {
		drawableId?.also { this.drawableId = it }
		this.drawableId?.also {
			// Decodes a new bitmap on every refresh call.
			val bitmap = BitmapFactory.decodeResource(context.resources, it)
			totalWidth = bitmap.width
			totalHeight = bitmap.height
			mBitmap = bitmap
		}
	}

	private fun typeText(drawableId: Int?, centerText: String?, bottomText: String?) {
		drawableId?.also { this.drawableId = it }
		centerText?.also { mCenterText = it }
		bottomText?.also { this.mBottomText = it }
		this.drawableId?.also {
			val options = BitmapFactory.Options()
			val bitmap = BitmapFactory.decodeResource(context.resources, it, options)

			// Measures with bottomPaint's 11dp size so the label metrics match drawBottomText.
			bottomPaint.color = Color.BLACK
			bottomPaint.getFontMetrics(fontMetrics)
			bottomPaint.getTextBounds(mBottomText, 0, mBottomText.length, textBound)

			// Width is the wider of the icon or the padded label; e.g. icon 80, label 100 gives
			// 100 + 40 = 140.
			totalWidth = max(bitmap.width.toFloat(), textBound.width() + textPaddingX * 2).toInt()
			// Icon, margin, one text line and top and bottom padding, truncated to Int.
			totalHeight = (bitmap.height + textMarginTop + fontMetrics.descent - fontMetrics.ascent + textPaddingY * 2).toInt()
			mBitmap = bitmap
		}
	}

	private fun drawIcon(canvas: Canvas, bitmap: Bitmap, startX: Float, startY: Float) {
		// Centers the bitmap on startX with its top edge at startY.
		canvas.drawBitmap(
			bitmap,
			startX - bitmap.width / 2,
			startY,
			bottomPaint
		)
	}

	private fun drawBottomText(startX: Float, startY: Float, bitmap: Bitmap, canvas: Canvas) {
		bottomPaint.color = ContextCompat.getColor(context, R.color.grey)
		// The box extends textPaddingX beside and textPaddingY above and below the measured label.
		canvas.drawRect(
			startX - textBound.width() / 2 - textPaddingX,
			startY + bitmap.height + textMarginTop - textPaddingY,
			startX + textBound.width() / 2 + textPaddingX,
			startY + bitmap.height + textMarginTop + fontMetrics.descent - fontMetrics.ascent + textPaddingY,
			bottomPaint
		)

		bottomPaint.color = Color.WHITE
		// The baseline sits the ascent below icon bottom plus margin, so the text top lands
		// textMarginTop under the icon.
		canvas.drawText(
			mBottomText,
			startX,
			startY + bitmap.height - fontMetrics.ascent + textMarginTop,
			bottomPaint
		)
	}

	private fun drawCenterText(startX: Float, startY: Float, bitmap: Bitmap, canvas: Canvas) {
		// Draws the same label box and label text as drawBottomText before adding the center text.
		bottomPaint.color = ContextCompat.getColor(context, R.color.grey)
		canvas.drawRect(
			startX - textBound.width() / 2 - textPaddingX,
			startY + bitmap.height + textMarginTop - textPaddingY,
			startX + textBound.width() / 2 + textPaddingX,
			startY + bitmap.height + textMarginTop + fontMetrics.descent - fontMetrics.ascent + textPaddingY,
			bottomPaint
		)

		bottomPaint.color = Color.WHITE
		canvas.drawText(
			mBottomText,
			startX,
			startY + bitmap.height - fontMetrics.ascent + textMarginTop,
			bottomPaint
		)

		// 画图标中间的文字
		centerPaint.getTextBounds(mCenterText, 0, mCenterText.length, textBounds)
		// The baseline is set at the icon's midpoint plus half the text bounds height, so the
		// glyphs are roughly centered.
		canvas.drawText(
			mCenterText,
			startX,
			(startY + bitmap.height / 2.0F + textBounds.height() / 2.0F),
			centerPaint
		)
	}

	/**
	 * Kept apart from textBound so that measuring the center text does not change the label width
	 * used for the box.
	 */
	private val textBounds: Rect = Rect()
}
