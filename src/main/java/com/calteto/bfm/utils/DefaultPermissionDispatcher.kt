/*
 * Wraps the Android runtime-permission flow for one AppCompatActivity and one set of permissions,
 * routing each outcome to a caller-supplied callback. executeWithCheck calls onGrantedAction
 * straight away when every permission is already held. Otherwise handlePermission either calls
 * onShowRationale or launches the system request. The launcher registered in the constructor later
 * receives the result map and picks the granted, denied or never-ask callback. The rationale path
 * does not launch a request by itself; only askForPermission does.
 */
package com.calteto.bfm.utils

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker

class DefaultPermissionDispatcher(
    target: AppCompatActivity,
    private val permissions: Array<String>,
    val onShowRationale: (request: DefaultPermissionDispatcher) -> Unit,
    val onGrantedAction: (request: DefaultPermissionDispatcher) -> Unit,
    val onDeniedAction: (request: DefaultPermissionDispatcher) -> Unit,
    val onNeverAskAction: (request: DefaultPermissionDispatcher) -> Unit,
) {
    /**
     * Registration happens at construction because AndroidX only accepts registerForActivityResult
     * before the activity reaches STARTED, so the dispatcher must be created during activity
     * setup.
     */
    private val callback: ActivityResultLauncher<Array<String>> =
        target.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            object : ActivityResultCallback<Map<String, Boolean>> {

                override fun onActivityResult(result: Map<String, Boolean>) {
                    // An empty result map calls none of the four callbacks.
                    if (result.isNotEmpty()) {
                        // For example, a result of {CAMERA=true, LOCATION=false} is not all
                        // granted, so only LOCATION is passed to the rationale check below.
                        if (!result.entries.all { permission -> permission.value }) {
                            // The rationale check covers every denied permission, so
                            // onNeverAskAction fires unless all of them report a rationale.
                            if (
                                !shouldShowRequestPermissionRationale(
                                    target,
                                    result.filterValues { granted -> !granted }.keys.toTypedArray()
                                )
                            ) {
                                onNeverAskAction(this@DefaultPermissionDispatcher)
                            } else {
                                onDeniedAction(this@DefaultPermissionDispatcher)
                            }
                        } else {
                            // Reached only when every entry in the result map is true.
                            onGrantedAction(this@DefaultPermissionDispatcher)
                        }
                    }
                }
            }
        )

    private fun handlePermission(
        target: AppCompatActivity
    ) {
        // The check covers every requested permission, including ones already granted, not just
        // the missing ones.
        if (shouldShowRequestPermissionRationale(target, permissions)) {
            onShowRationale(this)
        } else {
            askForPermission()
        }
    }

    fun askForPermission() {
        // The outcome arrives asynchronously in onActivityResult of the launcher above, not as a
        // return value here.
        callback.launch(permissions)
    }

    /**
     * Runs the granted action if all permissions are held, otherwise shows
     * the rationale or requests the permissions
     */
    fun executeWithCheck(
        target: AppCompatActivity,
    ) {
        // When everything is already held, no system dialog or rationale appears.
        if (hasSelfPermissions(target, permissions)) {
            onGrantedAction(this)
        } else {
            handlePermission(target)
        }
    }

    /**
     * Checks if [permission] is already granted
     */
    private fun hasSelfPermission(context: Context, permission: String): Boolean {
        return PermissionChecker.checkSelfPermission(context, permission) ==
                PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * Checks if each of [permissions] is already granted.
     * Returns true only if all permissions are granted
     */
    private fun hasSelfPermissions(context: Context, permissions: Array<String>): Boolean {
        // An empty permissions array returns true, so executeWithCheck would call onGrantedAction
        // directly.
        for (permission in permissions) {
            if (!hasSelfPermission(context, permission)) {
                return false
            }
        }
        return true
    }

    /**
     * Check if should show rationale
     */
    private fun shouldShowRequestPermissionRationale(
        activity: AppCompatActivity,
        permission: String
    ): Boolean {
        return activity.shouldShowRequestPermissionRationale(permission)
    }

    /**
     * Check if should show rationale for every one of [permissions]
     */
    private fun shouldShowRequestPermissionRationale(
        activity: AppCompatActivity,
        permissions: Array<String>
    ): Boolean {
        // This returns false at the first permission without a rationale, and an empty array
        // returns true.
        for (permission in permissions) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) return false
        }
        return true
    }
}
