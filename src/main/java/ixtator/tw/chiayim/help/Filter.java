/*
 * Restricts an EditText to letters, digits and CJK ideographs, capped at 20 characters.
 */
package ixtator.tw.chiayim.help;

import android.text.InputFilter;
import android.widget.EditText;

import ixtator.tw.chiayim.tootls.RegexInputFilter;

public class Filter {
    /**
     *
     * @param editText 要設定的editText
     */
    public static void filter(EditText editText){
        // Both filters apply, so input must satisfy the regex filter and the 20-character length
        // cap.
        InputFilter[] filters = {new RegexInputFilter("^[a-zA-Z0-9\\u4E00-\\u9FA5]+$"),new InputFilter.LengthFilter(20)};
        editText.setFilters(filters);
    }
}
