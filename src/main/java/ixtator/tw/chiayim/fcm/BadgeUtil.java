package ixtator.tw.chiayim.fcm;

import android.content.Context;
import android.content.Intent;

public class BadgeUtil {
    /**
     * Sends the launcher badge broadcast only when a launcher handles it; 0 clears the badge. Any
     * failure is swallowed, so callers need no try.
     */
    public static void setBadgeCount(Context context, int count, int iconResId) {
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null || launch.getComponent() == null) {
                return;
            }
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
            if (BroadcastHelper.canResolveBroadcast(context, intent)) {
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
