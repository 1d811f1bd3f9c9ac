/*
 * Shows one feedback reply taken from the launching intent and closes when the return arrow is
 * tapped. onCreate inflates the view binding, makes its root the content view, then copies each
 * getter of the reply bean into its own text view.
 */
package ixtator.tw.chiayim.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ixtator.tw.chiayim.data.ReplyComments;
import ixtator.tw.chiayim.databinding.ActivityReplyBinding;

/**
 * Detail of one feedback reply, passed as the Serializable extra "data". tv_r1..tv_r11 show the
 * bean's fields in their declared order (ID .. STATUS).
 */
public class ReplyActivity extends AppCompatActivity {
    ActivityReplyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The intent must carry extras, and "data" must hold a ReplyComments.DATABean. Without
        // extras getExtras() returns null and this line throws. A value of another type fails the
        // cast, and a missing bean makes the first setText call below throw.
        ReplyComments.DATABean bean = (ReplyComments.DATABean) getIntent().getExtras().getSerializable("data");
        binding.tvR1.setText(bean.getID());
        binding.tvR2.setText(bean.getSERIAL());
        binding.tvR3.setText(bean.getCATE());
        binding.tvR4.setText(bean.getAREA());
        binding.tvR5.setText(bean.getCRTDATE());
        binding.tvR6.setText(bean.getNAME());
        binding.tvR7.setText(bean.getTITLE());
        binding.tvR8.setText(bean.getTEL());
        binding.tvR9.setText(bean.getCONTENT());
        binding.tvR10.setText(bean.getREPLY());
        binding.tvR11.setText(bean.getSTATUS());

        binding.imageReturn.setOnClickListener(v -> finish());
    }
}
