/*
 * Builds the search-range picker for MapActivity. Once the activity is resumed, it finds the
 * txtCustomRange label and creates two MaterialDialogs: a list with 100, 200 and 300 metre presets
 * plus a custom entry, and an input dialog that accepts integers from 1 to 500. Every accepted
 * choice is written into the label first, and act.customRange then receives the label text parsed
 * back to an Int, with a fallback of 300. The list's adapter is swapped for WrapperAdapter, which
 * restyles each row and passes every DialogAdapter call on to the adapter the library created.
 */
package ixtator.tw.chiayim.util

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.internal.list.DialogAdapter
import com.afollestad.materialdialogs.list.listItems
import ixtator.tw.chiayim.R
import ixtator.tw.chiayim.activity.MapActivity
import ixtator.tw.chiayim.databinding.DialogCustomRangeBinding

class CustomRangeHelper(act: MapActivity) {
    /**
     * This is assigned only inside the resumed coroutine; setDistance checks whether it is set,
     * but hideCustomRange and showCustomRange throw UninitializedPropertyAccessException if they
     * are called before then.
     */
    lateinit var txtCustomRange: TextView

    init {
        // The block suspends until the activity reaches RESUMED, so the views already exist when
        // findViewById runs; the dialogs are built once.
        act.lifecycleScope.launchWhenResumed {
            txtCustomRange = act.findViewById(R.id.txtCustomRange)
            val dialogViewBinding = DialogCustomRangeBinding.inflate(act.layoutInflater)
            val inputDialog = MaterialDialog(act).apply {
                cornerRadius(10f)
                customView(view = dialogViewBinding.root, noVerticalPadding = true)
            }
            dialogViewBinding.txtCancel.setOnClickListener {
                inputDialog.dismiss()
            }

            dialogViewBinding.txtSearch.setOnClickListener {
                // Empty or non-numeric text becomes null: "abc" and "600" both lead to the toast,
                // while " 250 " is accepted as 250.
                val input =
                    dialogViewBinding.edtCustomRange.text.toString().trim().toIntOrNull()
                if (input != null && input in 1..500) {
                    // The label keeps the trimmed text as it was typed, so "0250" shows with its
                    // leading zero while customRange receives 250.
                    txtCustomRange.text = dialogViewBinding.edtCustomRange.text.toString().trim()

                    inputDialog.dismiss()
                    act.customRange(
                        txtCustomRange.text.toString().trim().toIntOrNull() ?: 300
                    )
                } else {
                    Toast.makeText(act, "範圍有誤！", Toast.LENGTH_LONG).show()
                }
            }

            val dialog = MaterialDialog(act).apply {
                listItems(
                    items = listOf(
                        "100公尺",
                        "200公尺",
                        "300公尺",
                        "自定範圍"
                    )
                ) { _, _, text ->
                    when (text) {
                        "100公尺" -> {
                            txtCustomRange.text = "100"
                        }
                        "200公尺" -> {
                            txtCustomRange.text = "200"
                        }
                        "300公尺" -> {
                            txtCustomRange.text = "300"
                        }
                        else -> {
                            inputDialog.show()
                            // Leaving here skips customRange; the custom value is applied later by
                            // the txtSearch click handler.
                            return@listItems
                        }

                    }
                    act.customRange(
                        txtCustomRange.text.toString().trim().toIntOrNull() ?: 300
                    )
                }

                (this.view.contentLayout.recyclerView?.adapter)?.let {
                    // The adapter that listItems installed is wrapped after the fact, so the rows
                    // get restyled while the dialog's own DialogAdapter calls still reach the
                    // original adapter through the wrapper.
                    this.view.contentLayout.recyclerView?.adapter =
                        WrapperAdapter(it as RecyclerView.Adapter<RecyclerView.ViewHolder>)
                }

                cornerRadius(10f)
            }

            txtCustomRange.setOnClickListener {
                // The width limit is given as a dimension resource and is set again before each
                // show.
                dialog.maxWidth(R.dimen.dp_150)
                dialog.show()
            }
        }
    }

    /**
     * The number is written to the label as it is; if the label has not been found yet, the call
     * does nothing.
     */
    fun setDistance(km: Int) {
        if (::txtCustomRange.isInitialized) {
            txtCustomRange.text = km.toString()
        }
    }

    fun hideCustomRange() {
        txtCustomRange.visibility = View.GONE
    }

    fun showCustomRange() {
        txtCustomRange.visibility = View.VISIBLE
    }

    inner class WrapperAdapter(val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        DialogAdapter<CharSequence, ((MaterialDialog, Int, text: CharSequence) -> Unit)?> {

        /**
         * The holder comes from the wrapped adapter; any cast that fails (item view not a
         * ViewGroup, first child not a TextView, or layout params not LinearLayout) is swallowed,
         * and the holder is returned unchanged.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val vh = adapter.onCreateViewHolder(parent, viewType)
            // Restyle the list item text; item layouts without a TextView child are left as they are
            try {
                (vh.itemView as ViewGroup).getChildAt(0).apply {
                    val tv = (this as TextView)
                    tv.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        parent.context.resources.getDimension(R.dimen.dp_6)
                    )
                    val ll = tv.layoutParams as LinearLayout.LayoutParams
                    ll.gravity = Gravity.CENTER
                    tv.layoutParams = ll
                }
            } catch (e: Throwable) {
            }
            return vh
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binding is delegated so the wrapped adapter's item click handling stays in place.
            adapter.onBindViewHolder(holder, position)
        }

        override fun getItemCount(): Int {
            return adapter.itemCount
        }

        /**
         * Each DialogAdapter method is forwarded by casting the wrapped adapter; if that adapter
         * does not implement DialogAdapter, the cast throws ClassCastException.
         */
        override fun checkAllItems() {
            (adapter as DialogAdapter<*, *>).checkAllItems()
        }

        override fun checkItems(indices: IntArray) {
            (adapter as DialogAdapter<*, *>).checkItems(indices)
        }

        override fun disableItems(indices: IntArray) {
            (adapter as DialogAdapter<*, *>).disableItems(indices)
        }

        override fun isItemChecked(index: Int): Boolean {
            return (adapter as DialogAdapter<*, *>).isItemChecked(index)
        }

        override fun positiveButtonClicked() {
            (adapter as DialogAdapter<*, *>).positiveButtonClicked()
        }

        /**
         * The new items and listener go to the wrapped adapter, and getItemCount reads its size
         * from there.
         */
        override fun replaceItems(
            items: List<CharSequence>,
            listener: ((MaterialDialog, Int, text: CharSequence) -> Unit)?
        ) {
            (adapter as DialogAdapter<CharSequence, ((MaterialDialog, Int, text: CharSequence) -> Unit)?>)
                .replaceItems(items, listener)
        }

        override fun toggleAllChecked() {
            (adapter as DialogAdapter<*, *>).toggleAllChecked()
        }

        override fun toggleItems(indices: IntArray) {
            (adapter as DialogAdapter<*, *>).toggleItems(indices)
        }

        override fun uncheckAllItems() {
            (adapter as DialogAdapter<*, *>).uncheckAllItems()
        }

        override fun uncheckItems(indices: IntArray) {
            (adapter as DialogAdapter<*, *>).uncheckItems(indices)
        }
    }

}
