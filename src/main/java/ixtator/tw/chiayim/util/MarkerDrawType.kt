/*
 * Selects a MarkerDrawable layout: icon only, icon with label, or icon with label and centered
 * text.
 */
package ixtator.tw.chiayim.util

enum class MarkerDrawType{
	TypeNoText,
	TypeBottomText,
	TypeSort
}
