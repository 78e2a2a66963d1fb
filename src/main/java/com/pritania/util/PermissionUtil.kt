/*
 * Decides whether a runtime permission is already granted and, if it is not, shows an explanatory
 * dialog whose confirm action requests it. On later attempts, the dialog's action may send the
 * user to the settings page instead. A first-request flag for each permission, kept in
 * SpPermission, chooses between the two paths. The check returns at once, and any grant arrives
 * later through the activity's permission-result callback, tagged with one of the request codes
 * below.
 */
package com.pritania.util

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.pritania.BaseActivity
import com.pritania.cache.permission.PermissionPageManagement
import com.pritania.cache.permission.SpPermission
import com.pritania.cache.permission.SpUpdatePermission

class PermissionUtil {

    /**
     * Request codes passed to requestPermissions; the activity's result callback sees the same
     * value and can use it to tell which permission was answered.
     */
    val REQUEST_RECORD_AUDIO_CODE = 1001
    val REQUEST_CAMERA_CODE = 1010
    val REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 10001
    val REQUEST_READ_EXTERNAL_STORAGE_CODE = 10002

    /**
     * Returns true only when the permission is already granted; otherwise it returns false
     * straight away and leaves the request to the dialog.
     */
    fun checkPermission(activity: BaseActivity, permission: String, dialogStr: String): Boolean {
        return if (ContextCompat.checkSelfPermission(activity, permission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The lambda runs only from the dialog's action. Permissions other than the four
            // matched below still show the dialog, but its action then does nothing.
            DialogUtil.showPermissionAlertDialog(activity, dialogStr) {
                when (permission) {
                    Manifest.permission.CAMERA -> {
                        // The first time, request directly and record that the request was made,
                        // so later calls take the else branch.
                        if (!SpPermission.isShowPermissionCamera()) {
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_CODE)
                            SpPermission.saveShowPermissionCamera(true)
                        } else {
                            // After an earlier request, a false rationale result routes to the
                            // settings page rather than requesting again; a true result asks once
                            // more.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                PermissionPageManagement.goToSetting(activity)
                            } else {
                                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_CODE)
                            }
                        }
                    }
                    Manifest.permission.RECORD_AUDIO -> {
                        if (!SpPermission.isShowPermissionRecordAudio()) {
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO_CODE)
                            SpPermission.saveShowPermissionRecordAudio(true)
                        } else {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                PermissionPageManagement.goToSetting(activity)
                            } else {
                                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO_CODE)
                            }
                        }
                    }
                    // Write and read storage share one "already asked" flag, so asking for either
                    // one moves both onto the settings-or-rationale path.
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        if (!SpPermission.isShowPermissionStorage()) {
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_WRITE_EXTERNAL_STORAGE_CODE)
                            SpPermission.saveShowPermissionStorage(true)
                            // Only the write branch also records this in SpUpdatePermission.
                            SpUpdatePermission.saveShowPermissionStorage()
                        } else {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                PermissionPageManagement.goToSetting(activity)
                            } else {
                                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_WRITE_EXTERNAL_STORAGE_CODE)
                            }
                        }
                    }

                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        if (!SpPermission.isShowPermissionStorage()) {
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_READ_EXTERNAL_STORAGE_CODE)
                            SpPermission.saveShowPermissionStorage(true)
                        } else {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                PermissionPageManagement.goToSetting(activity)
                            } else {
                                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_READ_EXTERNAL_STORAGE_CODE)
                            }
                        }
                    }
                }
            }
            // Returned before the user responds, so callers must wait for the permission result
            // rather than retry on this value.
            false
        } else {
            true
        }

    }
}
