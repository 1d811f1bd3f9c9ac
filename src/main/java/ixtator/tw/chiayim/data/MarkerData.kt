/*
 * Pairs a map marker with optional drawables for its open and closed icons.
 */
package ixtator.tw.chiayim.data

import org.osmdroid.views.overlay.Marker
import ixtator.tw.chiayim.util.MarkerDrawable

data class MarkerData(
    val marker: Marker,
    val openIcon: MarkerDrawable?,
    val closeIcon: MarkerDrawable?,
)
