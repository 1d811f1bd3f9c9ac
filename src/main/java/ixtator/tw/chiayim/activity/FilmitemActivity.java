/*
 * Shows a menu of four film entries plus a back image, all handled by one click listener. Each
 * entry starts FilmActivity with a Bundle whose "url" holds a different video file link. The back
 * image finishes this activity. FilmActivity reads that same "url" key, so the key name must match
 * on both sides.
 */
package ixtator.tw.chiayim.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ixtator.tw.chiayim.R;

public class FilmitemActivity extends Activity implements View.OnClickListener {
    private LinearLayout LinearLayout_f1, LinearLayout_f2, LinearLayout_f3, LinearLayout_f4;
    private ImageView image_returnz;

    @Override
    protected void onResume() {
        super.onResume();

        // setHideOverlayWindows was added in Android 12 (API 31), so the check keeps older devices
        // from calling it; it hides other apps' overlay windows above this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 隱藏外部App的彈提示窗
            getWindow().setHideOverlayWindows(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filmitem);
        iniView();
    }

    /**
     * Must be called after setContentView in onCreate, since it looks up views from
     * activity_filmitem; registering this activity as the listener sends every tap to onClick.
     */
    private void iniView() {
        image_returnz = findViewById(R.id.image_returnz);
        LinearLayout_f1 = findViewById(R.id.LinearLayout_f1);
        LinearLayout_f2 = findViewById(R.id.LinearLayout_f2);
        LinearLayout_f3 = findViewById(R.id.LinearLayout_f3);
        LinearLayout_f4 = findViewById(R.id.LinearLayout_f4);

        image_returnz.setOnClickListener(this);
        LinearLayout_f1.setOnClickListener(this);
        LinearLayout_f2.setOnClickListener(this);
        LinearLayout_f3.setOnClickListener(this);
        LinearLayout_f4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // View does not override equals, so these are identity checks against the stored views; a
        // tap on any other view does nothing.
        if (v.equals(image_returnz)) {
            this.finish();
        } else if (v.equals(LinearLayout_f1)) {
            // Tapping the first entry puts the 01 file link under "url" and starts FilmActivity,
            // which loads it. This activity is not finished, so Back returns here.
            Bundle bundle = new Bundle();
            /* 將要傳遞的資料放入bundle中 */
            bundle.putString("url", "http://app.example/files/01.mp4");
            /* 建立Intent物件 */
            Intent intent = new Intent();
            /* 利用Bundle物件傳遞資料 */
            intent.setClass(FilmitemActivity.this, FilmActivity.class);
            /* 將bundle物件hold給intent */
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v.equals(LinearLayout_f2)) {
            // Same steps as the first entry, differing only in the file link; the third and fourth
            // entries follow the same pattern.
            Bundle bundle = new Bundle();
            /* 將要傳遞的資料放入bundle中 */
            bundle.putString("url", "http://app.example/files/02.mp4");
            /* 建立Intent物件 */
            Intent intent = new Intent();
            /* 利用Bundle物件傳遞資料 */
            intent.setClass(FilmitemActivity.this, FilmActivity.class);
            /* 將bundle物件hold給intent */
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v.equals(LinearLayout_f3)) {
            Bundle bundle = new Bundle();
            /* 將要傳遞的資料放入bundle中 */
            bundle.putString("url", "http://app.example/files/03.mp4");
            /* 建立Intent物件 */
            Intent intent = new Intent();
            /* 利用Bundle物件傳遞資料 */
            intent.setClass(FilmitemActivity.this, FilmActivity.class);
            /* 將bundle物件hold給intent */
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v.equals(LinearLayout_f4)) {
            Bundle bundle = new Bundle();
            /* 將要傳遞的資料放入bundle中 */
            bundle.putString("url", "http://app.example/files/04.mp4");
            /* 建立Intent物件 */
            Intent intent = new Intent();
            /* 利用Bundle物件傳遞資料 */
            intent.setClass(FilmitemActivity.this, FilmActivity.class);
            /* 將bundle物件hold給intent */
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }
}
