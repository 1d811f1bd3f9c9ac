/*
 * A TextSwitcher that creates its own single-line TextViews through makeView and animates each
 * change of text, sliding the new text in from the left and the old text out to the right.
 */
package ixtator.tw.chiayim.tootls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * The switcher of activity_main (AutoScrollTextView_switcher), bound by ActivityMainBinding only; the headlines
 * scroll through tv_marquee (help/CarAnimHelper).
 */
public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView to create the switcher's two children, so it must come before
        // any setText, which needs those children to exist.
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right));
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        return textView;
    }
}
