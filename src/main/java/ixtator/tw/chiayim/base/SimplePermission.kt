/*
 * Runs a callback once a set of runtime permissions is held, and asks for them first when needed.
 * checkSuccess runs the callback at once if every permission is already granted. Otherwise it adds
 * a headless PermissionFragment that carries the permissions, the message and the callback, and
 * the fragment's onCreate launches the system request. When the result arrives, the fragment
 * removes itself. It then runs the callback only if every requested permission was granted, and
 * otherwise shows a dialog that leads to the app's settings.
 */
package ixtator.tw.chiayim.base

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object SimplePermission {

    fun checkSuccess(
        activity: AppCompatActivity,
        permissions: Array<String>,
        deniedMessage: String,
        onGranted: Runnable
    ) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted.run()
            return
        }
        val fragment = PermissionFragment()
        fragment.permissions = permissions
        fragment.deniedMessage = deniedMessage
        fragment.onGranted = onGranted
        // The commit is synchronous, and the fragment's onCreate reads these three fields, so they
        // must all be set before this call.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss()
    }

    /**
     * Headless: asks once and removes itself when the answer comes. After a recreation it has no
     * request to finish, so it only removes itself.
     */
    class PermissionFragment : Fragment() {
        var permissions: Array<String>? = null
        var deniedMessage = ""
        var onGranted: Runnable? = null

        /**
         * The launcher is registered while the fragment is being constructed, because the Activity
         * Result API requires registration before the fragment reaches onCreate.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val act = activity
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (act == null) return@registerForActivityResult
            // An empty result map counts as denied, because all{} alone would be true for an empty
            // map.
            if (result.isNotEmpty() && result.values.all { it }) {
                onGranted?.run()
            } else {
                act.areYouSureDialog(deniedMessage, "前往設定") { act.goDetailSetting() }
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val perms = permissions
            if (perms == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                launcher.launch(perms)
            }
        }
    }
}
