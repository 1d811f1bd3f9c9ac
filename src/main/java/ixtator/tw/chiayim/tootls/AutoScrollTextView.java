package ixtator.tw.chiayim.tootls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one line of textList at a time and slides to the next every 3 seconds while attached.
 */
public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> textList = new ArrayList<>();
    private int index = 0;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 1) {
                index = (index + 1) % textList.size();
                setText(textList.get(index));
                handler.postDelayed(this, 3000);
            }
        }
    };

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setTextList(List<String> list) {
        handler.removeCallbacks(scroll);
        textList = list == null ? new ArrayList<>() : list;
        index = 0;
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
        handler.postDelayed(scroll, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
