/*
 * Builds a search dialog once the activity is resumed and wires the top-menu search view to open
 * it. The dialog holds an address field, a time-range slider, a typed radius field and three
 * preset radius checkboxes. Slider moves turn both thumb values into "HH:mm" strings kept in
 * startTime and endTime. Typing a radius clears the checkboxes, and checking a box clears the
 * typed radius and the other boxes, so only one radius source is active at a time. Search passes
 * the address, both times and the radius to the activity's searchPlace.
 */
package ixtator.tw.chiayim.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.slider.RangeSlider
import java.util.concurrent.TimeUnit
import ixtator.tw.chiayim.R
import ixtator.tw.chiayim.activity.MapActivity
import ixtator.tw.chiayim.databinding.DialogSearchPlaceBinding
import ixtator.tw.chiayim.help.Filter

class SearchPlaceHelper(val act: MapActivity, val onTopMenuClick: () -> Unit) :
    CompoundButton.OnCheckedChangeListener {

    lateinit var binding: DialogSearchPlaceBinding
    lateinit var dialog: MaterialDialog
    /**
     * These defaults are what Search sends if the slider never moves; after that they hold the
     * last formatted slider bounds.
     */
    private var startTime = "00:00"
    private var endTime = "23:50"

    /**
     * Unchecking the boxes re-enters onCheckedChanged with isChecked false, which does nothing.
     */
    private fun resetCheckbox() {
        binding.apply {
            ckb100.isChecked = false
            ckb200.isChecked = false
            ckb300.isChecked = false
        }
    }

    init {
        val layout = act.findViewById<LinearLayout>(R.id.topMenuSearchPlace)
        // Everything below runs only after the activity is resumed, and binding and dialog stay
        // uninitialized until then.
        act.lifecycleScope.launchWhenResumed {
            binding = DialogSearchPlaceBinding.inflate(act.layoutInflater)

            Filter.filter(binding.edtAddress)

            binding.rangeSliderTime.apply {
                // The slider value is taken as seconds, so 30600 becomes 30,600,000 ms, which is 8
                // h and 510 min, and 510 % 60 gives "08:30".
                setLabelFormatter { value: Float ->
                    val millis = value * 1000
                    return@setLabelFormatter String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millis.toLong()),
                        TimeUnit.MILLISECONDS.toMinutes(millis.toLong()) % TimeUnit.HOURS.toMinutes(1)
                    )
                }
                // Both thumbs are read on every change, so startTime and endTime both stay in step
                // even when only one thumb moved.
                addOnChangeListener { slider, value, fromUser ->
                    val values = slider.values
                    values.getOrNull(0)?.let {
                        val millis = it * 1000
                        val formatString = String.format(
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millis.toLong()),
                            TimeUnit.MILLISECONDS.toMinutes(millis.toLong()) % TimeUnit.HOURS.toMinutes(1)
                        )
                        startTime = formatString
                    }
                    values.getOrNull(1)?.let {
                        val millis = it * 1000
                        val formatString = String.format(
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millis.toLong()),
                            TimeUnit.MILLISECONDS.toMinutes(millis.toLong()) % TimeUnit.HOURS.toMinutes(1)
                        )
                        endTime = formatString
                    }
                    binding.txtTime.text = "$startTime~$endTime"
                }
            }

            binding.edtKm.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // When onCheckedChanged sets this field to "", the length is 0, so the
                    // checkbox that was just checked is not cleared again.
                    if (s?.length != 0) {
                        resetCheckbox()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // All three boxes share one listener, which gives them radio-button behavior.
            binding.ckb100.setOnCheckedChangeListener(this@SearchPlaceHelper)
            binding.ckb200.setOnCheckedChangeListener(this@SearchPlaceHelper)
            binding.ckb300.setOnCheckedChangeListener(this@SearchPlaceHelper)

            binding.txtCancel.setOnClickListener {
                dialog.dismiss()
            }

            binding.txtSearch.setOnClickListener {
                // A typed radius takes precedence over the preset checkboxes
                val radius = if (binding.edtKm.text.toString().trim().isNotEmpty()) {
                    binding.edtKm.text.toString().trim()
                } else {
                    // If more than one box were checked, the first in this order would win. With
                    // no box checked, a toast is shown and the dialog stays open.
                    when {
                        binding.ckb100.isChecked -> "100"

                        binding.ckb200.isChecked -> "200"

                        binding.ckb300.isChecked -> "300"

                        else -> {
                            Toast.makeText(it.context, "請選擇或輸入顯示範圍", Toast.LENGTH_LONG)
                                .show()
                            return@setOnClickListener
                        }
                    }
                }
                // Typed text that is not an integer, such as "1.5", falls back to a radius of 300.
                act.searchPlace(
                    binding.edtAddress.text.toString().trim(),
                    startTime,
                    endTime,
                    radius.toIntOrNull() ?: 300
                )
                dialog.dismiss()
            }

            dialog = MaterialDialog(act).apply {
                cornerRadius(10f)

                customView(
                    view = binding.root, noVerticalPadding = true
                )
            }

            // The callback runs before the address field gets focus and the dialog is shown.
            layout.setOnClickListener {
                onTopMenuClick.invoke()
                binding.edtAddress.requestFocus()
                dialog.show()
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.edtKm.setText("")
            listOf(binding.ckb100, binding.ckb200, binding.ckb300).forEach {
                if (it != buttonView) {
                    it.isChecked = false
                }
            }
        }
    }

    /**
     * Only call this after binding has been set. A preset value checks its box, and the checkbox
     * listener then clears the text field. Any other value is typed into edtKm, and the text
     * watcher then clears the boxes.
     */
    fun updateRadius(radius: Int) {
        when (radius) {
            100 -> {
                binding.ckb100.isChecked = true
            }
            200 -> {
                binding.ckb200.isChecked = true
            }
            300 -> {
                binding.ckb300.isChecked = true
            }
            else -> {
                binding.edtKm.setText(radius.toString())
            }
        }
    }
}
